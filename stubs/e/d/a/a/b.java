// Stand-in for an unidentified library that the app initialises at start-up with its Application
// (called by its obfuscated name e.d.a.a.b.a in ZmTeacherApplication); nothing else of it is used.
package e.d.a.a;

import android.app.Application;

public final class b {
    public static void a(Application application) {
    }
}
