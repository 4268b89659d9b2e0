/*
 * Lists capabilities and checks them through an IAuthzOps. The IAuthzOps is either passed to the
 * constructor or fetched from ConfigUtil on the first call that finds it null. After that it is
 * reused. AuthzException is rethrown as ApplicationException.
 */
package com.garderen.as.ui.serviceprovider.role.struts.logic;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzResult;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.config.client.common.ConfigException;

public class CapabilityLogic {

	/**
	 * Splits at the first colon: "app:cap:x" gives application "app" and name "cap:x". A string
	 * with no colon makes substring(0, -1) throw StringIndexOutOfBoundsException.
	 */
	public static Capability fromString(String capability) {
		String appName = capability.substring(0, capability.indexOf(':'));
		String capName = capability.substring(capability.indexOf(':') + 1);
		return new Capability(appName, capName);
	}

	private IAuthzOps mAuthzOps = null;

	/**
	 * Leaves mAuthzOps null, so the first method call runs init.
	 */
	public CapabilityLogic() {
	}

	/**
	 * Lets callers share an IAuthzOps they already hold, which avoids a second ConfigUtil lookup.
	 */
	public CapabilityLogic(IAuthzOps authzOps) {
		mAuthzOps = authzOps;
	}

	public Capability[] getCapabilities() throws ApplicationException {
		if (mAuthzOps == null) {
			init();
		}

		Capability[] allCaps = new Capability[0];

		try {
			allCaps = mAuthzOps.getCapabilities();
		} catch (AuthzException ae) {
			throw ApplicationException.getOne(this, ae);
		}

		return allCaps;
	}

	public boolean hasCapability(Capability capability)
			throws ApplicationException {
		if (mAuthzOps == null) {
			init();
		}

		boolean hasCapability = false;
		AuthzResult result = null;

		try {
			result = mAuthzOps.hasCapability(capability);
		} catch (AuthzException ae) {
			throw ApplicationException.getOne(this, ae);
		}

		hasCapability = result.isOk();

		return hasCapability;
	}

	public boolean hasCapabilities(Capability[] capabilities)
			throws ApplicationException {
		if (mAuthzOps == null) {
			init();
		}

		boolean hasCapabilities = false;
		AuthzResult result = null;

		try {
			// One call answers for the whole array, and the result is whatever isOk reports for
			// it.
			result = mAuthzOps.hasCapabilities(capabilities);
		} catch (AuthzException ae) {
			throw ApplicationException.getOne(this, ae);
		}

		hasCapabilities = result.isOk();

		return hasCapabilities;
	}

	/**
	 * Wraps a ConfigException as an EJB_ERROR with message "2". The cause it passes on is the
	 * exception that caused the ConfigException, not the ConfigException itself.
	 */
	private void init() throws ApplicationException {
		try {
			mAuthzOps = ConfigUtil.getAuthzOps();
		} catch (ConfigException ce) {
			Throwable t = ce.getCausedByException();

			throw ApplicationException
					.getOne(ASErrorCode.EJB_ERROR, this,
							ServiceProviderRoleLogicMsg
									.getMsgObject("2"),
							t);
		}
	}
}
