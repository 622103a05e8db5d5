/*
 * Plain value holder for the sleep-report values a device sends back: five String fields, each
 * with a getter and setter that pass the value through unchanged.
 */
package com.welnezo.shuishen.BlueToothRes0919;

/**
 * 用来接受设备传回的睡眠报告请求的json实体类
 */

public class InfoBeanForZhiShui {
    /**
     * Times and the score are kept as received strings; any parsing or formatting is left to the
     * code that reads them.
     */
    String ChuangShangShiJian;
    String QiChuangShiJian;
    String ShenShuiMianShiJian;
    String ShuiMianShiJian;
    /**
     * No range is checked for the score.
     */
    String ShuiMianPingFen;

    public String getShuiMianPingFen() {
        return ShuiMianPingFen;
    }

    public void setShuiMianPingFen(String shuiMianPingFen) {
        ShuiMianPingFen = shuiMianPingFen;
    }

    public String getChuangShangShiJian() {
        return ChuangShangShiJian;
    }

    public void setChuangShangShiJian(String chuangShangShiJian) {
        ChuangShangShiJian = chuangShangShiJian;
    }

    public String getShuiMianShiJian() {
        return ShuiMianShiJian;
    }

    public void setShuiMianShiJian(String shuiMianShiJian) {
        ShuiMianShiJian = shuiMianShiJian;
    }

    public String getQiChuangShiJian() {
        return QiChuangShiJian;
    }

    public void setQiChuangShiJian(String qiChuangShiJian) {
        QiChuangShiJian = qiChuangShiJian;
    }

    public String getShenShuiMianShiJian() {
        return ShenShuiMianShiJian;
    }

    public void setShenShuiMianShiJian(String shenShuiMianShiJian) {
        ShenShuiMianShiJian = shenShuiMianShiJian;
    }
}
