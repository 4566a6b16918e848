/*
 * Copies a jar entry by entry and passes every class through an ASM ClassRemapper, which moves
 * types under org/jetbrains/kotlin/com/intellij/ to com/intellij/; all other entries are written
 * back byte for byte. The one companion class named in main also goes through
 * DowngradeRemovedError, which, only inside reportRemovedError, turns reads of
 * CompilerMessageSeverity.ERROR into WARNING. main counts that class and throws unless it was seen
 * exactly once.
 */
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Makes org.jetbrains.kotlin:kotlin-android-extensions (kotlinx.android.synthetic) usable from
 * kotlin-maven-plugin 1.9.x:
 *  1. the jar is built for kotlin-compiler-embeddable (IntelliJ classes shaded to
 *     org.jetbrains.kotlin.com.intellij), but kotlin-maven-plugin runs the plain kotlin-compiler
 *     (com.intellij): relocate those references back;
 *  2. since Kotlin 1.8 the plugin reports "The Android extensions ... compiler plugin is no longer
 *     supported" as an ERROR (AndroidComponentRegistrar.Companion.reportRemovedError), then registers
 *     its extensions as before: report it as a WARNING instead.
 * Usage: java -cp asm.jar:asm-commons.jar RelocateIntellij.java in.jar out.jar
 */
public class RelocateIntellij {
    public static void main(String[] args) throws Exception {
        final String from = "org/jetbrains/kotlin/com/intellij/";
        final String to = "com/intellij/";
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // A prefix swap on internal names:
                // org/jetbrains/kotlin/com/intellij/psi/PsiElement becomes
                // com/intellij/psi/PsiElement, and any name without the prefix comes back
                // unchanged.
                return name.startsWith(from) ? to + name.substring(from.length()) : name;
            }
        };
        // Counts how many times the companion class was seen; it is checked after the loop.
        int patched = 0;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Reads only the current entry, because the stream ends at the entry's end; the
                // next getNextEntry then moves on.
                byte[] bytes = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // Flags 0 means no frames or max stack are recomputed. That is enough here,
                    // because renaming types and swapping one field name leave the instruction
                    // layout as it was.
                    ClassWriter cw = new ClassWriter(0);
                    ClassVisitor cv = new ClassRemapper(cw, remapper);
                    if (e.getName().equals("org/jetbrains/kotlin/android/synthetic/AndroidComponentRegistrar$Companion.class")) {
                        // The patcher wraps the remapper, so it sees each event before names are
                        // remapped; its owner test uses endsWith, so it matches either prefix.
                        cv = new DowngradeRemovedError(cv);
                        patched++;
                    }
                    new ClassReader(bytes).accept(cv, 0);
                    bytes = cw.toByteArray();
                }
                // Each entry, class or not, is written under its original name with the bytes that
                // may have been rewritten.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(bytes);
                out.closeEntry();
            }
        }
        // A count other than one, whether zero or a duplicate, throws after the output jar has
        // already been written.
        if (patched != 1) {
            throw new IllegalStateException("AndroidComponentRegistrar$Companion not found in " + args[0]);
        }
    }

    static final class DowngradeRemovedError extends ClassVisitor {
        DowngradeRemovedError(ClassVisitor cv) {
            super(Opcodes.ASM9, cv);
        }

        @Override
        public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] exc) {
            MethodVisitor mv = super.visitMethod(access, name, desc, sig, exc);
            // Every method except reportRemovedError passes through untouched.
            if (!name.equals("reportRemovedError")) {
                return mv;
            }
            return new MethodVisitor(Opcodes.ASM9, mv) {
                @Override
                public void visitFieldInsn(int opcode, String owner, String field, String fdesc) {
                    // Only a static read of ERROR from a CompilerMessageSeverity owner is swapped.
                    // The field descriptor is kept as it is, so the rewritten read expects a
                    // WARNING field of the same type.
                    if (opcode == Opcodes.GETSTATIC && owner.endsWith("/CompilerMessageSeverity") && field.equals("ERROR")) {
                        field = "WARNING";
                    }
                    super.visitFieldInsn(opcode, owner, field, fdesc);
                }
            };
        }
    }
}
