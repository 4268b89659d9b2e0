/*
 * Wraps an extended role's data object in a bean and looks up existing roles, by id or by role
 * name, through an operations interface obtained from OpsFactory.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ExtendedRoleData;
import com.garderen.as.client.ejb.IExtendedRoleOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.MsgObject;

import java.io.Serializable;

/**
 * Java Bean implementation for an extended role. Existing roles are looked up
 * by id or by role name.
 */
public class ExtendedRole extends PersistableUnmanagedObject implements Serializable {
	public ExtendedRole() {
		super(new ExtendedRoleData());
	}

	/**
	 * The cast holds as long as the base data is the ExtendedRoleData supplied by the constructor;
	 * getDataObjectClass names the same class.
	 */
	public ExtendedRoleData getData() {
		return (ExtendedRoleData) getBaseData();
	}

	/**
	 * Each lookup requests a fresh operations object, and nothing is cached between calls.
	 */
	public static ExtendedRole findById(AppObjectId id) throws ApplicationException,
			ValidationException {

		return getLocalOps().findById(id);

	}

	public static ExtendedRole findByRoleName(String roleName)
			throws ApplicationException, ValidationException {

		return getLocalOps().findByRoleName(roleName);

	}

	protected Class getLogicInterface() {
		return IExtendedRoleOps.class;
	}

	protected Class getDataObjectClass() {
		return ExtendedRoleData.class;
	}

	// Obtains the role operations, wrapping creation failures in a bean-level error
	private static IExtendedRoleOps getLocalOps() throws ApplicationException {
		// If OpsFactory fails, the error is rethrown as a new ApplicationException built from the
		// message object keyed "10" and the original exception, and attributed to ExtendedRole.
		try {
			return (IExtendedRoleOps) OpsFactory.create(IExtendedRoleOps.class);
		}
		catch (ApplicationException ae) {
			MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");
			throw ApplicationException.getOne(ExtendedRole.class, mo, ae);
		}
	}

}
