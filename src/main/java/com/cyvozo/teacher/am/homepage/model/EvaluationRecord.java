/*
 * Describes one voice recording: a waveform string, a duration, a local file path and a remote
 * URL. EVALUATION_RECORD is a shared string constant that callers can use.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;

public class EvaluationRecord implements Serializable {

    public static final String EVALUATION_RECORD = "evaluation_record";

    private String waveform;
    /**
     * Stored as an int. This class does not say what unit it uses.
     */
    private int voiceDuration;
    private String filePath;
    private String voiceUrl;

    public EvaluationRecord() {
    }

    public String getFilePath() {
        return filePath;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public String getWaveform() {
        return waveform;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public void setWaveform(String waveform) {
        this.waveform = waveform;
    }

    @Override
    public String toString() {
        return "EvaluationRecord{" +
                "waveform='" + waveform + '\'' +
                ", voiceDuration=" + voiceDuration +
                ", filePath='" + filePath + '\'' +
                ", voiceUrl='" + voiceUrl + '\'' +
                '}';
    }

    /**
     * Sets the waveform, path and duration. voiceUrl stays null until setVoiceUrl is called.
     */
    public EvaluationRecord(String waveform, String filePath, int voiceDuration) {
        this.waveform = waveform;
        this.filePath = filePath;
        this.voiceDuration = voiceDuration;
    }
}
