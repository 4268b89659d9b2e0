/*
 * Holds a group name and the role bundles assigned to it, for passing between the role logic and
 * the UI.
 */
package com.garderen.as.ui.serviceprovider.role.struts.logic;

import com.garderen.authz.client.AuthzRoleBundle;

import java.io.Serializable;

public class GroupBean implements Serializable {

	private String name;
	private AuthzRoleBundle[] roles;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * roles starts null, so the indexed accessors throw NullPointerException until setRoles(array)
	 * has been called.
	 */
	public AuthzRoleBundle getRoles(int index) {
		return roles[index];
	}

	public AuthzRoleBundle[] getRoles() {
		return roles;
	}

	public void setRoles(int index, AuthzRoleBundle roles) {
		this.roles[index] = roles;
	}

	public void setRoles(AuthzRoleBundle[] roles) {
		this.roles = roles;
	}

}
