/*
 * Byte helpers for Bluetooth frames: turning time strings into single bytes, joining arrays,
 * packing a 16-bit big-endian value, and converting between bytes and hex text decoded as GBK.
 */
package com.welnezo.shuishen.utils;

import java.nio.charset.Charset;

/**
 * 蓝牙帧的工具方法
 */
public class Utils {

    // "08"、"23" 这样的十进制时间串转成同值的一个字节，设备回传时按十六进制解析得到同一个数
    public static byte minuteJz(String time) {
        // parseInt reads the string as decimal and the cast keeps the low 8 bits, so "23" gives
        // 0x17. Text that is not a number throws NumberFormatException.
        return (byte) Integer.parseInt(time);
    }

    public static byte timeJz(String time) {
        return (byte) Integer.parseInt(time);
    }

    // a 在前，b 在后
    public static byte[] bytes2Bytes(byte[] a, byte[] b) {
        byte[] all = new byte[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    // 两个字节，高位在前
    public static byte[] intToobytes(int value) {
        // Only the low 16 bits survive: 300 gives {0x01, 0x2C}, and 70000 gives {0x11, 0x70}.
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    // 每个字节两位小写十六进制
    public static String byteToHexstring(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF keeps a negative byte positive, so (byte) -1 prints as "ff", not
            // "ffffffff".
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    // 十六进制串转成字节，按 GBK 解码
    public static String hexToStringGBK(String hex) {
        // A string of odd length loses its last digit, because length / 2 rounds down.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return new String(bytes, Charset.forName("GBK"));
    }
}
