package com.garderen.as.server.pluggable.service.otmm.model.bean;

/**
 * The signed-in user as the media server reports it. The accessor binds the key "user_id".
 */
public class TeamsUserBean {

	private String user_id;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
