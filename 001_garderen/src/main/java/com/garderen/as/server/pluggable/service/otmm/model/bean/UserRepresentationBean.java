/*
 * Wraps one user bean inside the user_resource root; with no annotation, its key is the bean name
 * "user".
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName("user_resource")
public class UserRepresentationBean implements Serializable
{
	private TeamsUserBean user;

	public TeamsUserBean getUser()
	{
		return user;
	}

	public void setUser( TeamsUserBean user)
	{
		this.user = user;
	}
}
