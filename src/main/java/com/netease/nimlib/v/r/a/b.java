package com.netease.nimlib.v.r.a;

import java.io.File;

/** Callback of the voice recorder {@link a}; called on the thread that started the recording. */
public interface b {
    /** Cancelled: the file is deleted. */
    void a();

    /** Started, recording into file. */
    void a(File file, c_2 type);

    /** Finished: the file holds duration milliseconds of voice. */
    void a(File file, long duration, c_2 type);

    /** Failed (no microphone, or no valid audio when stopped). */
    void b();

    /** Ready: the recorder is about to start. */
    void c();

    /** The maximum length (seconds) was reached; the recording is then finished. */
    void a(int maxSeconds);
}
