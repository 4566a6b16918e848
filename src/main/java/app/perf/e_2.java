package app.perf;

import android.net.Uri;

/** Listener of the voice player {@link i_2}. */
public interface e_2 {
    /** Stopped. */
    void a(Uri uri);

    /** Paused. */
    void b(Uri uri);

    /** Played to its end. */
    void c(Uri uri);

    /** Started. */
    void d(Uri uri);
}
