/*
 * Data holder for a device control request, with scalar values kept as Strings and nested music,
 * alarm-list, Fulizi and weather beans. Fields are package-private and reached through plain
 * getters and setters that store and return references unchanged. Field names such as Mac, Switch
 * and NaoZhongS keep the same spelling and case as the keys listed in the comment above, including
 * Wearher.
 */
package com.welnezo.shuishen.Beans;

import java.util.List;

//请求设置控制
//        {
//        "Mac":     设备ID唯一
//        "Switch":     开关
//        "FenShan":     风扇
//        "Dianliang":     电量
//        "Days":     使用天数
//        "music": Bean_music    音乐
//        "NaoZhongS": [ Bean_naozhong]    闹钟
//        "Fulizi":  Bean_fulizi  辅沐子资料
//        "Wearher" : Bean_weather 天气情况
//        }


public class Bean_kongzhi {
    String  Mac;
    /**
     * Switch, FenShan, Dianliang and Days are Strings, so a caller must parse them before treating
     * them as numbers or on/off flags.
     */
    String Switch;
    String FenShan;
    String Dianliang;
    String  Days;
    Bean_music  music;
    /**
     * Starts null because no default list is created, so callers must check before iterating.
     */
    List<Bean_naozhong>   NaoZhongS;
    Bean_fulizi  Fulizi;
    Bean_weather Wearher;

    public String getDianliang() {
        return Dianliang;
    }

    public void setDianliang(String dianliang) {
        Dianliang = dianliang;
    }

    public String getDays() {
        return Days;
    }

    public void setDays(String days) {
        Days = days;
    }

    public Bean_music getMusic() {
        return music;
    }

    public void setMusic(Bean_music music) {
        this.music = music;
    }

    public List<Bean_naozhong> getNaoZhongS() {
        return NaoZhongS;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getNaoZhongS.
     */
    public void setNaoZhongS(List<Bean_naozhong> naoZhongS) {
        NaoZhongS = naoZhongS;
    }

    public Bean_fulizi getFulizi() {
        return Fulizi;
    }

    public void setFulizi(Bean_fulizi fulizi) {
        Fulizi = fulizi;
    }

    public Bean_weather getWearher() {
        return Wearher;
    }

    public void setWearher(Bean_weather wearher) {
        Wearher = wearher;
    }

    public String getSwitch() {
        return Switch;
    }

    public void setSwitch(String aSwitch) {
        Switch = aSwitch;
    }

    public String getFenShan() {
        return FenShan;
    }

    public void setFenShan(String fenShan) {
        FenShan = fenShan;
    }

    public String getMac() {
        return Mac;
    }

    public void setMac(String mac) {
        Mac = mac;
    }
}
