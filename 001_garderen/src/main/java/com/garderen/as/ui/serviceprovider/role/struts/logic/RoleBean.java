/*
 * Holds a role's id, name, description, capabilities, assigned users and groups, an HTML fragment
 * of actions and an extended role id, for the role UI. The array properties have both whole-array
 * and indexed accessors. The indexed ones read and write the current array in place.
 */
package com.garderen.as.ui.serviceprovider.role.struts.logic;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.server.logic.role.RoleConstants;
import com.garderen.authz.client.AuthzGroupBundle;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.authz.client.Capability;

import java.io.Serializable;

public class RoleBean implements Serializable {

	private String id;
	private String name;
	private String description;
	/**
	 * Starts as a copy of RoleConstants.DEFAULT_CAPABILITIES. An indexed set before
	 * setCapabilities(array) writes into this bean's own copy.
	 */
	private Capability[] capabilities = RoleConstants.DEFAULT_CAPABILITIES.clone();
	/**
	 * users and groups start as empty arrays, so the whole-array getters return empty rather than
	 * null until a setter passes null. Any indexed set on them throws
	 * ArrayIndexOutOfBoundsException until a larger array has been set.
	 */
	private AuthzUserBundle[] users = new AuthzUserBundle[0];
	private AuthzGroupBundle[] groups = new AuthzGroupBundle[0];
	private String actionsHTML;
	private AppObjectId extendedRoleId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Capability getCapabilities(int index) {
		return capabilities[index];
	}

	public Capability[] getCapabilities() {
		return capabilities;
	}

	/**
	 * The index must be below the current array's length, which starts as the length of
	 * DEFAULT_CAPABILITIES.
	 */
	public void setCapabilities(int index, Capability capabilities) {
		this.capabilities[index] = capabilities;
	}

	/**
	 * Stores the given array itself, so later indexed sets change the caller's array.
	 */
	public void setCapabilities(Capability[] capabilities) {
		this.capabilities = capabilities;
	}

	public AuthzUserBundle getUsers(int index) {
		return users[index];
	}

	public AuthzUserBundle[] getUsers() {
		return users;
	}

	public void setUsers(int index, AuthzUserBundle users) {
		this.users[index] = users;
	}

	public void setUsers(AuthzUserBundle[] users) {
		// Stores the caller's array, so indexed sets afterwards write into it.
		this.users = users;
	}

	public AuthzGroupBundle getGroups(int index) {
		return groups[index];
	}

	public AuthzGroupBundle[] getGroups() {
		return groups;
	}

	public void setGroups(int index, AuthzGroupBundle groups) {
		this.groups[index] = groups;
	}

	public void setGroups(AuthzGroupBundle[] groups) {
		// Same as setUsers: the bean keeps the array it is given.
		this.groups = groups;
	}

	public String getActionsHTML() {
		return actionsHTML;
	}

	/**
	 * Stored as given; this bean does not check or escape the HTML.
	 */
	public void setActionsHTML(String actionsHTML) {
		this.actionsHTML = actionsHTML;
	}

	public AppObjectId getExtendedRoleId() {
		return extendedRoleId;
	}

	/**
	 * No default, so getExtendedRoleId returns null until this setter is called.
	 */
	public void setExtendedRoleId(AppObjectId extendedRoleId) {
		this.extendedRoleId = extendedRoleId;
	}
}
