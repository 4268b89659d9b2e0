/*
 * Seeds the UnmanagedObject base with a new ExtendedRoleData, which getData returns by casting the
 * stored base data back to that type.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ExtendedRoleData;

import java.io.Serializable;

public abstract class ExtendedRoleBase extends UnmanagedObject
		implements Serializable {

	public ExtendedRoleBase() {
		super(new ExtendedRoleData());
	}

	public ExtendedRoleData getData() {
		return (ExtendedRoleData) getBaseData();
	}
}
