package com.galnetia.Snap.manager.user;

public class IUserManager {

	public long id;
	
	public String account;
	
	public String nickName;
	
	public String avatar;
	
	public String uid;
	
	public String loginPlatform;
	
	public String token;
	
	
	/**
	 * Starts with id -1, empty strings and platform "Galnetia", so no field is null.
	 */
	public IUserManager(){
		id = -1;
		account = "";
		nickName = "";
		avatar = "";
		uid = "";
		token = "";
		loginPlatform = "Galnetia";
	}
	
	
	public long getId() {
		return id;
	}

	public IUserManager(
			long id,//userId
			String account,//邮箱账号/谷歌账号
			String nickName,//昵称
			String avatar,//头像url
			String uid,//userId
			String loginPlatform//登陆平台：邮箱还是google
			){
		this.id = id;
		this.account = account;
		this.nickName = nickName;
		this.avatar = avatar;
		this.uid = uid;
		// The token always starts empty. No constructor takes one.
		this.token = "";
		this.loginPlatform = loginPlatform;
	
	}
}
