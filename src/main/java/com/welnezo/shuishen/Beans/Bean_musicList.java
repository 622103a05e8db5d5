/*
 * One entry of the device's song list, with every field kept as the string it was set to.
 * MyAdapter compares bofang with "1" to mark the playing song, so any other value, null included,
 * counts as not playing.
 */
package com.welnezo.shuishen.Beans;

// 歌曲列表的一首，bofang 为 "1" 时是正在播放的
public class Bean_musicList {
    String music_id;
    String music_zongshu; // 歌曲总数
    String music_name;
    String bofang;

    public String getMusic_id() {
        return music_id;
    }

    public void setMusic_id(String music_id) {
        this.music_id = music_id;
    }

    public String getMusic_zongshu() {
        return music_zongshu;
    }

    public void setMusic_zongshu(String music_zongshu) {
        this.music_zongshu = music_zongshu;
    }

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public String getBofang() {
        return bofang;
    }

    public void setBofang(String bofang) {
        this.bofang = bofang;
    }
}
