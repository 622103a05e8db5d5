package com.welnezo.shuishen.BlueToothPage;

public class Utils {

    // 小写十六进制，每个字节两位；空数组或 null 返回 null
    public static String bytesToHexString(byte[] src) {
        if (src == null || src.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : src) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
