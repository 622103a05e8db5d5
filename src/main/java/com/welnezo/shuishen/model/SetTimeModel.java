/*
 * Describes one timed setting for a device. It has the same control values as DeviceModel (switch,
 * humidification, humidifier lamp, fan, mode and lamp) plus a number, a date, a repeat time, an
 * hour and a minute. A parallel set of is- fields records, for each of mode, humidification, fan,
 * lamp and switch, whether it is applied. Everything is a String, and the class is Serializable,
 * so it can be passed between screens as an extra.
 */
package com.welnezo.shuishen.model;

import java.io.Serializable;

public class SetTimeModel implements Serializable {
	private String id;             //  设定id
	private String time;		    //  时间
	private String device_id; 	// 设备id
	private String device_flag; 	// 设备类型标识
	private String device_switch; // 开关
	private String humidification; // 加湿
	private String humilamp; // 加湿灯
	private String fan; // 风扇
	private String pattern; // 模式
	private String lamp; // 灯
	private String number; // 编号
	private String riqi; // 日期
	private String repeat_time; // 重复时间 
	private String isSxSx;
	
	/**
	 * The is- flags are strings, not booleans, so the code that fills them decides their values.
	 * Nothing here checks them.
	 */
	private String isMoshi; // 是否应用模式
	private String isJiashi; // 是否应用加湿
	private String isFengshan; // 是否应用风扇
	private String isLamp; // 是否应用灯光
	private String isSwitch; // 是否应用开关
	
	/**
	 * hour and minute are stored apart from time, and no accessor keeps the two in step.
	 */
	private String hour;            //   小时
	private String minute;		    //  分钟
	
	
	/**
	 * The accessors just store and return values, and every field starts null.
	 */
	public String getIsSwitch() {
		return isSwitch;
	}
	public void setIsSwitch(String isSwitch) {
		this.isSwitch = isSwitch;
	}
	public String getIsLamp() {
		return isLamp;
	}
	public void setIsLamp(String isLamp) {
		this.isLamp = isLamp;
	}
	public String getIsFengshan() {
		return isFengshan;
	}
	public void setIsFengshan(String isFengshan) {
		this.isFengshan = isFengshan;
	}
	public String getIsJiashi() {
		return isJiashi;
	}
	public void setIsJiashi(String isJiashi) {
		this.isJiashi = isJiashi;
	}
	public String getIsMoshi() {
		return isMoshi;
	}
	public void setIsMoshi(String isMoshi) {
		this.isMoshi = isMoshi;
	}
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
	
	public String getIsSxSx() {
		return isSxSx;
	}
	public void setIsSxSx(String isSxSx) {
		this.isSxSx = isSxSx;
	}
	public String getRiqi() {
		return riqi;
	}
	public void setRiqi(String riqi) {
		this.riqi = riqi;
	}
	public String getNumber() {
		return number;
	}
	
	public void setNumber(String number) {
		this.number = number;
	}
	public String getDevice_flag() {
		return device_flag;
	}
	public void setDevice_flag(String device_flag) {
		this.device_flag = device_flag;
	}
	public String getDevice_id() {
		return device_id;
	}
	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}
	public String getDevice_switch() {
		return device_switch;
	}
	public void setDevice_switch(String device_switch) {
		this.device_switch = device_switch;
	}
	public String getFan() {
		return fan;
	}
	public void setFan(String fan) {
		this.fan = fan;
	}
	public String getHumidification() {
		return humidification;
	}
	public void setHumidification(String humidification) {
		this.humidification = humidification;
	}
	public String getHumilamp() {
		return humilamp;
	}
	public void setHumilamp(String humilamp) {
		this.humilamp = humilamp;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLamp() {
		return lamp;
	}
	public void setLamp(String lamp) {
		this.lamp = lamp;
	}
	public String getPattern() {
		return pattern;
	}
	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
	public String getRepeat_time() {
		return repeat_time;
	}
	public void setRepeat_time(String repeat_time) {
		this.repeat_time = repeat_time;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
