package com.galnetia.common.utils;

/**
 * IPv4 addresses as the camera protocol and Android's int addresses carry them: byte 0 (the int's
 * low byte) is the first number of the dotted text.
 */
public class IpUtils {

    /** "a.b.c.d" as {a, b, c, d}; anything else throws IllegalArgumentException. */
    public static byte[] ip2byte(String ip) {
        String[] parts = ip == null ? new String[0] : ip.trim().split("\\.");
        if (parts.length != 4) {
            throw new IllegalArgumentException("bad ip " + ip);
        }
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++) {
            int v = Integer.parseInt(parts[i]);
            if (v < 0 || v > 255) {
                throw new IllegalArgumentException("bad ip " + ip);
            }
            b[i] = (byte) v;
        }
        return b;
    }

    /** {a, b, c, d} as "a.b.c.d". */
    public static String ip2String(byte[] b) {
        return (b[0] & 0xFF) + "." + (b[1] & 0xFF) + "." + (b[2] & 0xFF) + "." + (b[3] & 0xFF);
    }

    /** An Android int address (e.g. DhcpInfo.serverAddress) as dotted text. */
    public static String ip2String(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >>> 24) & 0xFF);
    }
}
