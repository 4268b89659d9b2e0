package com.garderen.as.ui.serviceprovider.role.struts.logic;

import com.garderen.authz.client.AuthzRoleBundle;

import java.io.Serializable;

/**
 * A user's id, names and assigned roles, kept on the user property page while it is edited.
 */
public class UserBean implements Serializable {

	private String id;
	private String firstName;
	private String lastName;
	private AuthzRoleBundle[] roles;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public AuthzRoleBundle[] getRoles() {
		return roles;
	}

	public void setRoles(AuthzRoleBundle[] roles) {
		this.roles = roles;
	}
}
