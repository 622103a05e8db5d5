/*
 * Holds one customer-service chat message: message id, type, content and reply time, the sender's
 * id, nickname and avatar, and an image location, all as plain strings. Unlike the list models it
 * does not implement Serializable, so it cannot travel in an Intent extra as a Serializable.
 */
package com.welnezo.shuishen.model;

/**
 * 与客服的Chat model
 */
public class LxkfMode {
	private String response_id; //  消息id
	private String bu_id;	// 用户id
	private String bu_nickname;	// 用户昵称  
	private String bu_headerimage; // 头像
	private String response_type;		// 消息类型
	private String response_content; 	// 消息内容
	private String response_time; 	// 回复消息时间	
	
	/**
	 * imgLocation is stored apart from the message content, and setting one leaves the other
	 * unchanged.
	 */
	private String imgLocation; 	//  图片位置
	
	
	public String getBu_id() {
		return bu_id;
	}
	public void setBu_id(String bu_id) {
		this.bu_id = bu_id;
	}
	public String getImgLocation() {
		return imgLocation;
	}
	public void setImgLocation(String imgLocation) {
		this.imgLocation = imgLocation;
	}
	public String getResponse_content() {
		return response_content;
	}
	public void setResponse_content(String response_content) {
		this.response_content = response_content;
	}
	public String getResponse_id() {
		return response_id;
	}
	public void setResponse_id(String response_id) {
		this.response_id = response_id;
	}
	public String getResponse_time() {
		return response_time;
	}
	public void setResponse_time(String response_time) {
		this.response_time = response_time;
	}
	public String getResponse_type() {
		return response_type;
	}
	public void setResponse_type(String response_type) {
		this.response_type = response_type;
	}
	public String getBu_headerimage() {
		return bu_headerimage;
	}
	public void setBu_headerimage(String bu_headerimage) {
		this.bu_headerimage = bu_headerimage;
	}
	public String getBu_nickname() {
		return bu_nickname;
	}
	public void setBu_nickname(String bu_nickname) {
		this.bu_nickname = bu_nickname;
	}
}
