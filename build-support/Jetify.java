import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Rewrites pre-AndroidX AARs (android.support.*) to AndroidX with the served jetifier-processor
 * and its default configuration. Usage: java -cp <jetifier jars> Jetify.java in1.aar out1.aar [in2 out2 ...]
 */
public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> files = new LinkedHashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        // the processor's default arguments, spelled out (Java cannot leave them out)
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        processor.transform(files, true);
    }
}
