/*
 * Pairs two byte arrays in final fields, kept as the references passed in.
 */
package app.util.bytes;

public final class BytePair {

    public final byte[] first;
    public final byte[] second;

    public BytePair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
