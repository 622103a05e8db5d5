/*
 * Carries one home-list device entry with only general fields: owner id, device id, time, name,
 * model, type description, flag, brand, code and description. These match the names ListMainModel
 * uses, but without its ssId and sb box fields. It implements Serializable, so it can be passed as
 * an Intent or Bundle extra.
 */
package com.welnezo.shuishen.model;

import java.io.Serializable;

/**
 * 首页各个设备的 model
 */
public class SbListModel implements Serializable{
	private String buid;			// user id
	private String device_id;		// 设备id
	
	
	private String time;			//	时间戳
	private String device_name;		// 设备名称
	private String device_model;		// 设备型号
	private String type_description;		// 设备描述
	private String device_flag;		// 设备类型标志 	
	private String device_brand;	// 设备品牌
	private String device_code;		// 设备代码
	private String description;
	
	
	
	/**
	 * Plain accessors with no validation. A field that was never set stays null and is serialized
	 * as null. With no serialVersionUID declared, any change to the field set changes the derived
	 * one.
	 */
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
