package com.cyvozo.inf.an.logan;

import java.io.File;

/** Uploads one prepared log file; Logan runs it on its worker and waits for finish(). */
public abstract class LogSendTask implements Runnable {

    private File mLogFile;
    private boolean mFinished;

    public abstract void sendLog(File logFile);

    void setLogFile(File logFile) {
        mLogFile = logFile;
        mFinished = false;
    }

    @Override
    public void run() {
        if (mLogFile != null) {
            sendLog(mLogFile);
        }
    }

    /** Marks the current upload as done. */
    public synchronized void finish() {
        mFinished = true;
        notifyAll();
    }

    synchronized boolean isFinished() {
        return mFinished;
    }
}
