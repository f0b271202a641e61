/*
 * Decodes four bytes as a little-endian int; {1,0,0,0} gives 1, and null gives -99.
 */
package com.netease.htprotect.bytes;

public class ByteConverter {
    public static int bytesToInt(byte[] b) {
        if (b == null) {
            return -99;
        }
        return 0 | (b[3] & 0xFF) << 24
                | (b[2] & 0xFF) << 16
                | (b[1] & 0xFF) << 8
                | (b[0] & 0xFF);
    }
}
