package com.garderen.as.ui.common.property.commands;

import java.util.Locale;

/**
 * Initiates the site publish wizard
 */
public class PublishSiteCommand extends PublishChannelCommand {

	/**
	 * Returns the localized display name of the object type this command publishes. 
	 * @return String
	 */
	protected String getTypeName(Locale locale) {
		// Keeps the channel dispatcher path from PublishChannelCommand; only the type name
		// differs.
		return PropertyCommandMsg.getMsgObject("11").localize(locale);
	}
}
