/*
 * Carries one entry of the home device list. It holds general device data such as owner id, device
 * id, name, model, brand and code, plus sb-prefixed fields with the box's ip, switch, mode, fan,
 * humidification, lamps, temperature and humidity. Every value is a String with a plain getter and
 * setter, so callers parse and check numbers themselves. Being Serializable, it can be handed
 * between screens as an Intent or Bundle extra.
 */
package com.welnezo.shuishen.model;

import java.io.Serializable;

/**
 * 首页各个设备的 model
 */
public class ListMainModel implements Serializable{

	/**
	 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing
	 * or retyping a field makes copies serialized earlier unreadable.
	 */
	private String buid;			// user id
	private String device_id;		// 设备id
	private String ssId;
	
	private String time;			//	时间戳
	private String device_name;		// 设备名称
	private String device_model;		// 设备型号
	private String type_description;		// 设备描述
	private String device_flag;		// 设备类型标志 	
	private String device_brand;	// 设备品牌
	private String device_code;		// 设备代码
	private String description;

	/**
	 * The sb fields are independent of the general device fields above: setting device_id does not
	 * fill sbId, and the reverse holds too.
	 */
	private String sbId;    		// 水生箱id
	private String sbIp;    		// 水生箱ip
	private String sbIpName;    // 水生箱无线ip
	private String sbSwitch; // 开关
	private String sbKs;
	private String sbMs;    // 水生箱模式
	private String sbFs;    // 水生箱风扇
	private String sbjs; // 水生箱加湿
	private String sbLamp;    //   水生箱台灯
	private String sbJslamp;    //   水生箱加湿灯
	/**
	 * Temperature and humidity are kept as text, so their unit and number format are whatever the
	 * caller stored.
	 */
	private String sbWd;    // 水生箱温度 
	private String sbSd;    // 水生箱湿度
	
	/**
	 * The accessors only store and return the value. Fields stay null until set.
	 */
	public String getSbId() {
		return sbId;
	}
	public void setSbId(String sbId) {
		this.sbId = sbId;
	}
	public String getSbIp() {
		return sbIp;
	}
	public void setSbIp(String sbIp) {
		this.sbIp = sbIp;
	}
	public String getSbIpName() {
		return sbIpName;
	}
	public void setSbIpName(String sbIpName) {
		this.sbIpName = sbIpName;
	}
	public String getSsId() {
		return ssId;
	}
	public void setSsId(String ssId) {
		this.ssId = ssId;
	}
	public String getSbSwitch() {
		return sbSwitch;
	}
	public void setSbSwitch(String sbSwitch) {
		this.sbSwitch = sbSwitch;
	}
	public String getSbKs() {
		return sbKs;
	}
	public void setSbKs(String sbKs) {
		this.sbKs = sbKs;
	}
	public String getSbMs() {
		return sbMs;
	}
	public void setSbMs(String sbMs) {
		this.sbMs = sbMs;
	}
	public String getSbFs() {
		return sbFs;
	}
	public void setSbFs(String sbFs) {
		this.sbFs = sbFs;
	}
	public String getSbjs() {
		return sbjs;
	}
	public void setSbjs(String sbjs) {
		this.sbjs = sbjs;
	}
	public String getSbLamp() {
		return sbLamp;
	}
	public void setSbLamp(String sbLamp) {
		this.sbLamp = sbLamp;
	}
	public String getSbJslamp() {
		return sbJslamp;
	}
	public void setSbJslamp(String sbJslamp) {
		this.sbJslamp = sbJslamp;
	}
	public String getSbWd() {
		return sbWd;
	}
	public void setSbWd(String sbWd) {
		this.sbWd = sbWd;
	}
	public String getSbSd() {
		return sbSd;
	}
	public void setSbSd(String sbSd) {
		this.sbSd = sbSd;
	}
	public String getBuid() {
		return buid;
	}
	public void setBuid(String buid) {
		this.buid = buid;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDevice_brand() {
		return device_brand;
	}
	public void setDevice_brand(String device_brand) {
		this.device_brand = device_brand;
	}
	public String getDevice_code() {
		return device_code;
	}
	public void setDevice_code(String device_code) {
		this.device_code = device_code;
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
	public String getType_description() {
		return type_description;
	}
	public void setType_description(String type_description) {
		this.type_description = type_description;
	}
	public String getDevice_model() {
		return device_model;
	}
	public void setDevice_model(String device_model) {
		this.device_model = device_model;
	}
	public String getDevice_name() {
		return device_name;
	}
	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}

}
