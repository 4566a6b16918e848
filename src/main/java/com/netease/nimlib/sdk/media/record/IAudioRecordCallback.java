package com.netease.nimlib.sdk.media.record;

import java.io.File;

/** Callback of the voice recorder {@link AudioRecorder}; called on the thread that started the recording. */
public interface IAudioRecordCallback {
    /** Cancelled: the file is deleted. */
    void onRecordCancel();

    /** Started, recording into file. */
    void onRecordStart(File file, RecordType type);

    /** Finished: the file holds duration milliseconds of voice. */
    void onRecordSuccess(File file, long duration, RecordType type);

    /** Failed (no microphone, or no valid audio when stopped). */
    void onRecordFail();

    /** Ready: the recorder is about to start. */
    void onRecordReady();

    /** The maximum length (seconds) was reached; the recording is then finished. */
    void onRecordReachedMaxTime(int maxSeconds);
}
