package com.garderen.as.ui.serviceprovider.common.registry;

import com.garderen.as.ui.spf.PropertySheet;

/**
 * Property sheet that is also authorizable. This class inherits from a
 * {@link PropertySheet} and {@link IAuthorizable}.
 */
public class AuthzPropertySheet extends PropertySheet implements IAuthorizable {

	// The capabilities required to view the property sheet
	private String[] requiredCapabilities;

	// The role based capabilities required to view the property sheet
	private String[] requiredRoleBasedCapabilities;


	/**
	 * Constructor
	 */
	public AuthzPropertySheet() {
	}

	/**
	 * This constructor creates an authorizable property sheet with all the
	 * relevant properties passed to it.
	 * 
     * @param title
     *            The title of the properties page.
     * @param width
     *            Width of the properties page.
     * @param height
     *            Height of the properties page.
     * @param url
     *            URL for the properties page.
     * @param displayWeighting
     *            The display weighting of the property sheet.
	 * @param requiredCapabilities
	 *            Capabilities required to view the property sheet. Can be null.
	 * @param requiredRoleBasedCapabilities
	 *            Role based capabilities required to view the property sheet. Can be
	 *            null.
	 */
	public AuthzPropertySheet(String title, int width, int height, String url,
			int displayWeighting, String[] requiredCapabilities,
			String[] requiredRoleBasedCapabilities) {
		// The base constructor stores title, size, URL and weighting before the capability arrays
		// are set.
		super(title, width, height, url, displayWeighting);
		// Null is accepted for either array and stored unchanged. The arrays are not copied, so
		// later changes to the passed arrays are visible through the getters.
		setRequiredCapabilities(requiredCapabilities);
		setRequiredRoleBasedCapabilities(requiredRoleBasedCapabilities);
	}

	/**
	 * @see com.garderen.as.ui.serviceprovider.common.registry.IAuthorizable#getRequiredCapabilities()
	 */
	public String[] getRequiredCapabilities() {
		// Returns the stored reference itself, which may be null. When a derived sheet has the
		// same title, SPATSMerger replaces this whole sheet rather than merging these arrays.
		return requiredCapabilities;
	}

	/**
	 * Set's the list of capabilities that are required in order to view the
	 * property sheet.
	 * 
	 * @param requiredCapabilities
	 *            Required capabilities to view the property sheet.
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
	 * view the property sheet.
	 * 
	 * @param requiredRoleBasedCapabilities
	 *            Required role based capabilities to view the property sheet.
	 */
	public void setRequiredRoleBasedCapabilities(
			String[] requiredRoleBasedCapabilities) {
		this.requiredRoleBasedCapabilities = requiredRoleBasedCapabilities;
	}

}
