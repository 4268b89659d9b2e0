package com.garderen.as.ui.serviceprovider.common.registry;

import com.garderen.as.ui.spf.TextLinkURLAction;

/**
 * Text link URL action that is also authorizable.
 * 
 * This class inherits from an {@link IAuthorizable} specification.
 * 
 * The clone implementor is used to make new copy of a base class object.
 */
public class AuthzTextLinkURLAction extends TextLinkURLAction implements IAuthorizable, Cloneable {

	// The capabilities required to view the link
	private String[] requiredCapabilities;

	// The role based capabilities required to view the link
	private String[] requiredRoleBasedCapabilities;
	
	/**
	 * @see com.garderen.as.ui.serviceprovider.common.registry.IAuthorizable#getRequiredCapabilities()
	 */
	public String[] getRequiredCapabilities() {
		// Returns the stored reference, which may be null. There is no constructor that sets it,
		// so both lists stay null until the setters are called.
		return requiredCapabilities;
	}

	/**
	 * Set's the list of capabilities that are required in order to view the
	 * link.
	 * 
	 * @param requiredCapabilities
	 *            Required capabilities to view the link.
	 */
	public void setRequiredCapabilities(String[] requiredCapabilities) {
		this.requiredCapabilities = requiredCapabilities;
	}

	/**
	 * @see com.garderen.as.ui.serviceprovider.common.registry.IAuthorizable#getRequiredRoleBasedCapabilities()
	 */
	public String[] getRequiredRoleBasedCapabilities() {
		return requiredRoleBasedCapabilities;
	}

	/**
	 * Set's the list of role based capabilities that are required in order to
	 * view the link.
	 * 
	 * @param requiredRoleBasedCapabilities
	 *            Required role based capabilities to view the link.
	 */
	public void setRequiredRoleBasedCapabilities(
			String[] requiredRoleBasedCapabilities) {
		this.requiredRoleBasedCapabilities = requiredRoleBasedCapabilities;
	}

	/**
	 * Implements Clone.
	 */
	public Object clone() {
		Object newLink = null;
		try {
			// This method does no copying of its own for the capability arrays. If the superclass
			// refuses the copy, null is returned.
			newLink = super.clone();
		} catch (CloneNotSupportedException e) {
			// This should never happen.
		}
		return newLink;
	}
}
