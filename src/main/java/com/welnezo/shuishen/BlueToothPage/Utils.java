/*
 * Guards the shared hex conversion, so that a null or empty array yields null instead of being
 * passed on.
 */
package com.welnezo.shuishen.BlueToothPage;

public class Utils {

    // 小写十六进制，每个字节两位；空数组或 null 返回 null
    public static String bytesToHexString(byte[] src) {
        if (src == null || src.length == 0) {
            return null;
        }
        return com.welnezo.shuishen.utils.Utils.byteToHexstring(src);
    }
}
