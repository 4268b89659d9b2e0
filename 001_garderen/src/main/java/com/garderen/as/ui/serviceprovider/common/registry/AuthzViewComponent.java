package com.garderen.as.ui.serviceprovider.common.registry;

import com.garderen.as.ui.spf.ButtonGroup;

/**
 * One component of a view template (read by Castor): it names a button, group or item to place,
 * optionally carries its own button, and lists the capabilities needed to see it. Defaults follow
 * ButtonURLAction (image "", text label shown, no separator).
 */
public class AuthzViewComponent implements IAuthorizable {
	private String name;
	private String imageURL = "";
	private ButtonGroup group;
	private AuthzButtonURLAction button;
	private boolean showTextLabel = true;
	private boolean showSeparator = false;
	private String[] requiredCapabilities;
	private String[] requiredRoleBasedCapabilities;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public ButtonGroup getGroup() {
		return group;
	}

	public void setGroup(ButtonGroup group) {
		this.group = group;
	}

	public AuthzButtonURLAction getButton() {
		return button;
	}

	public void setButton(AuthzButtonURLAction button) {
		this.button = button;
	}

	public boolean isShowTextLabel() {
		return showTextLabel;
	}

	public void setShowTextLabel(boolean showTextLabel) {
		this.showTextLabel = showTextLabel;
	}

	public boolean isShowSeparator() {
		return showSeparator;
	}

	public void setShowSeparator(boolean showSeparator) {
		this.showSeparator = showSeparator;
	}

	public String[] getRequiredCapabilities() {
		return requiredCapabilities;
	}

	public void setRequiredCapabilities(String[] requiredCapabilities) {
		this.requiredCapabilities = requiredCapabilities;
	}

	public String[] getRequiredRoleBasedCapabilities() {
		return requiredRoleBasedCapabilities;
	}

	public void setRequiredRoleBasedCapabilities(String[] requiredRoleBasedCapabilities) {
		this.requiredRoleBasedCapabilities = requiredRoleBasedCapabilities;
	}
}
