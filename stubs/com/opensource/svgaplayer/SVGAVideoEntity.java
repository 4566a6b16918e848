// Stand-in for SVGAPlayer's SVGAVideoEntity (host animation renderer): a parsed animation; keeps the file's bytes.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final byte[] data;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
