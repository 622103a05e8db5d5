/*
 * Converts strings to numbers, returning the caller's default instead of failing. A null or empty
 * string, or text that the matching parse method rejects, gives the default. The Double and Long
 * variants return boxed values.
 */
package com.welnezo.shuishen.utils;

import android.text.TextUtils;

/**
 * 类型转换工具类
 *
 */
public class SDTypeParseUtil {

    // ================转换
    public static float getFloatFromString(String content, float defValue) {

        if (!TextUtils.isEmpty(content)) {
            try {
                return Float.parseFloat(content);
            } catch (Exception e) {
            }
        }
        return defValue;
    }

    public static Double getDoubleFromString(String content, double defValue) {

        if (!TextUtils.isEmpty(content)) {
            try {
                return Double.parseDouble(content);
            } catch (Exception e) {
            }
        }
        // Reached on empty input or a parse error; the primitive default is boxed to Double.
        return (Double) defValue;
    }

    public static Long getLongFromString(String content, long defValue) {

        if (!TextUtils.isEmpty(content)) {
            try {
                return Long.parseLong(content);
            } catch (Exception e) {
            }
        }
        return (Long) defValue;
    }

    /**
     * Example: "12" gives 12, while "1.5", "" or null give defValue.
     */
    public static int getIntFromString(String content, int defValue) {

        if (!TextUtils.isEmpty(content)) {
            try {
                return Integer.parseInt(content);
            } catch (Exception e) {
            }
        }
        return defValue;
    }
}
