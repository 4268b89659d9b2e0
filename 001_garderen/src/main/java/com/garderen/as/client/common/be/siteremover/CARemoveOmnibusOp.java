/*
 * Removes a registered omnibus operation whose process id is passed to the constructor and read
 * back as the source object id. execute looks the operation up, adds its display name to the
 * message arguments, removes it and returns true. When no operation is found, nothing is removed
 * and execute returns false. The action declares no parameters.
 */
package com.garderen.as.client.common.be.siteremover;

import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteRemoveAction;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

import java.util.Map;

public class CARemoveOmnibusOp extends ConcreteRemoveAction {

	public CARemoveOmnibusOp(String processId) {
		super(processId);
	}

	public void defineParamTypes() {
	}

	protected boolean execute(String user, Map<String, Object> params)
		throws ApplicationException, ValidationException,
		AuthorizationException {
		boolean ret = false;
		
		String processId = getSourceObjectId();
		// The same ObjectId is used for the lookup and the removal, so both address the same
		// operation.
		ObjectId opId = new ObjectId(processId);
		VcmSystem.OmnibusOp omnibusOp = VcmSystem.getOmnibusOpInfo(opId);
		if (omnibusOp != null) {
			addToMsgArgs(omnibusOp.getDisplayName());
			VcmSystem.removeOmnibusOp(opId);
			ret = true;
		}
		
		return ret;
	}

	/**
	 * BEMsg entry "24" is the result message, while getDisplayName below uses entry "25".
	 */
	public MsgObject getMsgObject() {
		return BEMsg.getMsgObject("24");
	}

	public MsgObject getDisplayName() {
		return BEMsg.getMsgObject("25");
	}

}
