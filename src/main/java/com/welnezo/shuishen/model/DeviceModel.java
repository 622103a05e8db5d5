/*
 * Holds one set of control values for a device: its id, time, flag, switch, humidification,
 * humidifier lamp, fan, mode and lamp, all as plain strings with matching getters and setters. It
 * does not implement Serializable, so it cannot be put into an Intent or Bundle as a Serializable.
 */
package com.welnezo.shuishen.model;

/**
 *  设备控制model
 */
public class DeviceModel {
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
	/**
	 * The accessors store and return values as given, with no check or conversion. Every field is
	 * null until set.
	 */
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
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
