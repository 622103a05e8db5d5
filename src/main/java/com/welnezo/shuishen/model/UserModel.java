/*
 * Holds the logged-in user's profile as strings, with getters and setters. channelid and
 * information have setters only, so once set they cannot be read back through this class.
 */
package com.welnezo.shuishen.model;

/**
 *  登录用户model
 */
public class UserModel {
	private String headerimage;	// 头像
	private String channelid;
	private String mobile;
	private String information;
	private String nickname;
	private String email;
	private String area;
	private String token;
	private String userid;
	public String getHeaderimage() {
		return headerimage;
	}
	public void setHeaderimage(String headerimage) {
		this.headerimage = headerimage;
	}
	/**
	 * With no matching getter, a value set here stays inside the object.
	 */
	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setInformation(String information) {
		this.information = information;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
}
