/*
 * Holds the device's music state: play state, play mode, progress and name as strings, and the
 * track id as an int. These are plain fields with getters and setters; nothing is checked or
 * converted.
 */
package com.welnezo.shuishen.Beans;

// 设备当前的音乐状态
public class Bean_music {
    String statue;        // 播放状态
    String model;         // 播放模式
    String musicProgress; // 进度
    String musicName;
    /**
     * Unlike music_id in the song-list entries, this id is an int and reads 0 when never set.
     */
    int musicid;

    public String getStatue() {
        return statue;
    }

    public void setStatue(String statue) {
        this.statue = statue;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMusicProgress() {
        return musicProgress;
    }

    public void setMusicProgress(String musicProgress) {
        this.musicProgress = musicProgress;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public int getMusicid() {
        return musicid;
    }

    public void setMusicid(int musicid) {
        this.musicid = musicid;
    }
}
