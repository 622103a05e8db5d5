/*
 * One alarm on the device: hour, minute and the switch, each stored as the string it was set to,
 * with no range or format check.
 */
package com.welnezo.shuishen.Beans;

// 设备上的一个闹钟，kaiguan 是开关
public class Bean_naozhong {
    String hour;
    String minute;
    String kaiguan;

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getKaiguan() {
        return kaiguan;
    }

    public void setKaiguan(String kaiguan) {
        this.kaiguan = kaiguan;
    }
}
