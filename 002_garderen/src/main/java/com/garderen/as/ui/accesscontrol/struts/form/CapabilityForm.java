package com.garderen.as.ui.accesscontrol.struts.form;

import com.garderen.authz.client.Capability;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Struts formbean memento between client and server for an instance of a 
 * capability.  Used on the user properties sheet, when assigning rights to the user
 * 
 */
public class CapabilityForm extends ActionForm
{
	/**
	 * Name fields and the capability carry across requests, since reset() leaves them as they are.
	 */
	private String applicationName = null;
	private String capabilityName = null;
	private Capability capability = null;
	/**
	 * Grant and deny are separate flags, so both may be true or both false at once.
	 */
	private boolean grant = false;
	private boolean deny = false;
	
	/**
	 * Gets the applicationName.
	 * @return Returns a String
	 */
	public String getApplicationName() {
		return applicationName;
	}
	/**
	 * Sets the applicationName.
	 * @param applicationName The applicationName to set
	 */
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	/**
	 * Gets the capabilityName.
	 * @return Returns a String
	 */
	public String getCapabilityName() {
		return capabilityName;
	}
	/**
	 * Sets the capabilityName.
	 * @param capabilityName The capabilityName to set
	 */
	public void setCapabilityName(String capabilityName) {
		this.capabilityName = capabilityName;
	}

	/**
	 * Gets the grant.
	 * @return Returns a boolean
	 */
	public boolean isGrant() {
		return grant;
	}
	/**
	 * Sets the grant.
	 * @param grant The grant to set
	 */
	public void setGrant(boolean grant) {
		this.grant = grant;
	}
    
    
	/**
	 * Gets the deny.
	 * @return Returns a boolean
	 */
	public boolean isDeny() {
		return deny;
	}
	/**
	 * Sets the deny.
	 * @param deny The deny to set
	 */
	public void setDeny(boolean deny) {
		this.deny = deny;
	}

	/**
	 * Gets the capability.
	 * @return Returns a Capability
	 */
	public Capability getCapability() {
		return capability;
	}
	/**
	 * Sets the capability.
	 * @param capability The capability to set
	 */
	public void setCapability(Capability capability) {
		this.capability = capability;
	}
	/* (non-Javadoc)
	 * @see org.apache.struts.action.ActionForm#reset(org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		// Struts calls reset before filling the form from the request, and an unchecked checkbox
		// is not submitted. Clearing both flags here makes a cleared box read as false instead of
		// keeping its old value.
		grant = false;
		deny = false;
	}
}
