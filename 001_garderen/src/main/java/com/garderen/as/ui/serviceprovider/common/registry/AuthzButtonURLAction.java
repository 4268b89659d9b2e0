package com.garderen.as.ui.serviceprovider.common.registry;

import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.TargetWindow;

/**
 * Button URL action that is also authorizable. This class inherits from
 * {@link ButtonURLAction} and an {@link IAuthorizable} specification. Encodes
 * both the base URL action for the image/textlabel combo as well as the
 * required capabilities and role based capabilities that are required to view
 * the button.
 * 
 * The clone implementor is used to make new copy of a base class object.
 */
public class AuthzButtonURLAction extends ButtonURLAction implements
		IAuthorizable, Cloneable {
	// The capabilities required to view the button
	private String[] requiredCapabilities;

	// The role based capabilities required to view the button
	private String[] requiredRoleBasedCapabilities;

	/**
	 * Constructor
	 */
	public AuthzButtonURLAction() {
	}

	/**
	 * This constructor creates an authorizable button action with all the
	 * relevant properties passed to it.
	 * 
	 * @param imageURL
	 *            Button image URL.
	 * @param textLabel
	 *            Button text label.
	 * @param action
	 *            URL template for the button.
	 * @param targetWindow
	 *            Target window for the URL.
	 * @param requiredCapabilities
	 *            Capabilities required to view the button. Can be null.
	 * @param requiredRoleBasedCapabilities
	 *            Role based capabilities required to view the button. Can be
	 *            null.
	 * @throws IllegalArgumentException
	 *             If the arguments are rejected by {@link ButtonURLAction}.
	 */
	public AuthzButtonURLAction(String imageURL, String textLabel,
			String action, TargetWindow targetWindow,
			String[] requiredCapabilities, String[] requiredRoleBasedCapabilities)
			throws IllegalArgumentException {
		// The base constructor runs first, and the capability arrays are set only after it. If it
		// rejects the arguments with IllegalArgumentException, no object is produced.
		super(imageURL, textLabel, action, targetWindow);
		// Both arrays are stored as given and not copied, and null is kept as is. Later changes a
		// caller makes to the passed arrays show through the getters.
		setRequiredCapabilities(requiredCapabilities);
		setRequiredRoleBasedCapabilities(requiredRoleBasedCapabilities);
	}

	/**
	 * @see com.garderen.as.ui.serviceprovider.common.registry.IAuthorizable#getRequiredCapabilities()
	 */
	public String[] getRequiredCapabilities() {
		// Returns the stored array itself, which may be null. Changing its elements changes this
		// button's requirements.
		return requiredCapabilities;
	}

	/**
	 * Set's the list of capabilities that are required in order to view the
	 * button.
	 * 
	 * @param requiredCapabilities
	 *            Required capabilities to view the button.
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
	 * view the button.
	 * 
	 * @param requiredRoleBasedCapabilities
	 *            Required role based capabilities to view the button.
	 */
	public void setRequiredRoleBasedCapabilities(
			String[] requiredRoleBasedCapabilities) {
		this.requiredRoleBasedCapabilities = requiredRoleBasedCapabilities;
	}

	/**
	 * Implements Clone.
	 */
	public Object clone() {
		Object newButton = null;
		try {
			// This method does no copying of its own for the two capability arrays. Whether the
			// copy shares them depends only on the superclass clone.
			newButton = super.clone();
		} catch (CloneNotSupportedException e) {
			// This should never happen.
		}
		// If the superclass refuses the copy, the exception is swallowed and null is returned.
		return newButton;
	}
}
