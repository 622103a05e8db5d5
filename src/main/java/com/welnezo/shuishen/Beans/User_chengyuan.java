/*
 * Per-member record of sleep-related values, all stored as Strings with no parsing or validation,
 * and each null until set. Ten fields are public and also have a getter and setter, while
 * shuimiam_quality is package-private and reached only through its accessors outside the package.
 * Setters assign directly, so a value written through a field or its setter is seen through the
 * other.
 */
package com.welnezo.shuishen.Beans;

public class User_chengyuan {
    public String name;
    /**
     * A String, so a caller must parse it before doing any numeric comparison.
     */
    public String fenshu;
    public String color;
    public String shenshuimian;
    public String dabai;
    public String qilai;
    public String rushui;
    public String onbad;
    public String toSleep;
    public String zhiliang;
    /**
     * Separate from zhiliang, so setting one leaves the other unchanged.
     */
    String shuimiam_quality;



    public String getShuimiam_quality() {
        return shuimiam_quality;
    }

    public void setShuimiam_quality(String shuimiam_quality) {
        this.shuimiam_quality = shuimiam_quality;
    }

    public String getZhiliang() {
        return zhiliang;
    }

    public void setZhiliang(String zhiliang) {
        this.zhiliang = zhiliang;
    }

    public String getOnbad() {
        return onbad;
    }

    public void setOnbad(String onbad) {
        this.onbad = onbad;
    }

    public String getToSleep() {
        return toSleep;
    }

    public void setToSleep(String toSleep) {
        this.toSleep = toSleep;
    }

    public String getRushui() {
        return rushui;
    }

    public void setRushui(String rushui) {
        this.rushui = rushui;
    }

    public String getQilai() {
        return qilai;
    }

    public void setQilai(String qilai) {
        this.qilai = qilai;
    }

    public String getShenshuimian() {
        return shenshuimian;
    }

    public void setShenshuimian(String shenshuimian) {
        this.shenshuimian = shenshuimian;
    }

    public String getDabai() {
        return dabai;
    }

    public void setDabai(String dabai) {
        this.dabai = dabai;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFenshu() {
        return fenshu;
    }

    public void setFenshu(String fenshu) {
        this.fenshu = fenshu;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
