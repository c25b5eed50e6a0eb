/*
 * Holds saved account settings as four strings: a key, a remember value, the user ID and the
 * password, set and read through getters and setters that do no checks.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

/**
 * 账户设置参数(包括Remember My ID、Remember My Password)
 * */
public class UserVO {
	private String myKey;
	private String remember;
	private String userId; //用户ID
	private String userPw; //用户密码
	
	
	/**
	 * Lists the fields as key, ID, remember, password, which is not their declaration order.
	 */
	@Override
	public String toString() {
		return "UserVO [myKey=" + myKey + ", userId=" + userId + ", remember=" + remember + ", userPw=" + userPw + "]";
	}
	public String getMyKey() {
		return myKey;
	}
	public void setMyKey(String myKey) {
		this.myKey = myKey;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getRemember() {
		return remember;
	}
	public void setRemember(String remember) {
		this.remember = remember;
	}
	public String getUserPw() {
		return userPw;
	}
	public void setUserPw(String userPw) {
		this.userPw = userPw;
	}
	

}
