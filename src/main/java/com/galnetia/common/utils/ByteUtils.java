package com.galnetia.common.utils;

/**
 * Integers in the camera protocol are little-endian: the first byte holds bits 0-7.
 */
public class ByteUtils {

    /** value as 4 little-endian bytes. */
    public static byte[] int2ByteArray(int value) {
        return int2ByteArray(value, 4);
    }

    /** The low len bytes of value, little-endian. */
    public static byte[] int2ByteArray(int value, int len) {
        byte[] b = new byte[len];
        for (int i = 0; i < len && i < 4; i++) {
            b[i] = (byte) (value >>> (8 * i));
        }
        return b;
    }

    /** Little-endian bytes (at most 4 are read) as an int; 2 bytes give 0 to 65535. */
    public static int byteArray2Int(byte[] b) {
        int value = 0;
        for (int i = 0; i < b.length && i < 4; i++) {
            value |= (b[i] & 0xFF) << (8 * i);
        }
        return value;
    }
}
