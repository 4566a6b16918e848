/*
 * Pairs a MediaRecorder container and encoder with the file suffix that AudioRecorder appends. The
 * single AAC type writes ADTS AAC files ending in .aac.
 */
package com.netease.nimlib.sdk.media.record;

import android.media.MediaRecorder;

/** Record type: container, encoder and file suffix. */
public enum RecordType {
    AAC(MediaRecorder.OutputFormat.AAC_ADTS, MediaRecorder.AudioEncoder.AAC, ".aac");

    final int outputFormat;
    final int encoder;
    final String suffix;

    RecordType(int outputFormat, int encoder, String suffix) {
        this.outputFormat = outputFormat;
        this.encoder = encoder;
        this.suffix = suffix;
    }
}
