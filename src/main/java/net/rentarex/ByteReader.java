/*
 * Declares a byte source that fills caller buffers and reports completion.
 */
package net.rentarex;

public interface ByteReader {
    public int read(byte[] b);

    public boolean isComplete();
}
