/*
 * Builds the login request. Credentials, a device uuid, the OS type and several platform tokens
 * are set through setters. getBody then serializes every field, including productCode and appCode
 * inherited from BaseUcenterRequestEntity, into JSON for the fixed login path.
 */
package com.galnetia.Snap.data.entity.req.user;

import com.google.gson.Gson;

public class AuthenCrossRequestEntity extends BaseUcenterRequestEntity {

	private String areaInfo;
	private String baiduChanelToken;
	private String baiduUserToken;
	private String gcmToken;
	/**
	 * A primitive int, so Gson always writes it, as 0 when it was never set.
	 */
	private int iosChannel;// ios渠道号
	private String iosSandboxToken;
	private String iosToken;
	private String osType;

	/**
	 * user and pwd go into the body under exactly these names, because Gson keys each value by its
	 * field name.
	 */
	private String pwd;
	private String user;
	/**
	 * Starts as an empty string, so the uuid key is present in the body even if setUuid is never
	 * called. Setting it to null removes the key.
	 */
	private String uuid = "";
	private String xgToken;

	/**
	 * Leaves all fields at their defaults. Callers fill them through the setters before calling
	 * getBody.
	 */
	public AuthenCrossRequestEntity() {
	}

	@Override
	public String getBody() {
		// Gson reads fields, not getters, so the getters and setters here don't shape the JSON.
		return new Gson().toJson(this);
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getAreaInfo() {
		return areaInfo;
	}

	public String getBaiduChanelToken() {
		return baiduChanelToken;
	}

	public String getBaiduUserToken() {
		return baiduUserToken;
	}

	public String getGcmToken() {
		return gcmToken;
	}

	public int getIosChannel() {
		return iosChannel;
	}

	public String getIosSandboxToken() {
		return iosSandboxToken;
	}

	public String getIosToken() {
		return iosToken;
	}

	@Override
	public String getName() {
		return "3.10：客户登录接口(新)";
	}

	public String getOsType() {
		return osType;
	}

	public String getPwd() {
		return pwd;
	}

	@Override
	public String getUrl() {
		return "/user/app/customer/AuthenCross.json";
	}

	public String getUser() {
		return user;
	}

	public String getUuid() {
		return uuid;
	}

	public String getXgToken() {
		return xgToken;
	}

	public void setAreaInfo(String areaInfo) {
		this.areaInfo = areaInfo;
	}

	public void setBaiduChanelToken(String baiduChanelToken) {
		this.baiduChanelToken = baiduChanelToken;
	}

	public void setBaiduUserToken(String baiduUserToken) {
		this.baiduUserToken = baiduUserToken;
	}

	public void setGcmToken(String gcmToken) {
		this.gcmToken = gcmToken;
	}

	public void setIosChannel(int iosChannel) {
		this.iosChannel = iosChannel;
	}

	public void setIosSandboxToken(String iosSandboxToken) {
		this.iosSandboxToken = iosSandboxToken;
	}

	public void setIosToken(String iosToken) {
		this.iosToken = iosToken;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setXgToken(String xgToken) {
		this.xgToken = xgToken;
	}

}
