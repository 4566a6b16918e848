// Stand-in for an unpublished toast helper library, under the obfuscated name the code calls it by
// (e.c.a.m): init with the Application, set the gravity, show a short toast on the main thread.
package e.c.a;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class m {
    private static Application application;
    private static Handler handler;
    private static int gravity = -1;
    private static int xOffset;
    private static int yOffset;

    public static void a(Application app) {
        application = app;
        handler = new Handler(Looper.getMainLooper());
    }

    public static void a(int gravity, int xOffset, int yOffset) {
        m.gravity = gravity;
        m.xOffset = xOffset;
        m.yOffset = yOffset;
    }

    public static void a(final CharSequence text) {
        if (application == null) {
            throw new IllegalStateException("e.c.a.m.a(Application) was not called");
        }
        handler.post(() -> {
            Toast toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
            if (gravity != -1) {
                toast.setGravity(gravity, xOffset, yOffset);
            }
            toast.show();
        });
    }
}
