package com.netease.nimlib.v.r.a;

import android.media.MediaRecorder;

/** Record type: container, encoder and file suffix. */
public enum c_2 {
    AAC(MediaRecorder.OutputFormat.AAC_ADTS, MediaRecorder.AudioEncoder.AAC, ".aac");

    final int outputFormat;
    final int encoder;
    final String suffix;

    c_2(int outputFormat, int encoder, String suffix) {
        this.outputFormat = outputFormat;
        this.encoder = encoder;
        this.suffix = suffix;
    }
}
