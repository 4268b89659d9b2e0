package com.garderen.as.ui.common.property.commands;

import java.util.Locale;

/**
 * Initiates the static file publish wizard
 */
public class PublishStaticFileCommand extends PublishCommand {

	/**
	 * Returns the localized display name of the object type this command publishes. 
	 * @return String
	 */
	protected String getTypeName(Locale locale) {
	  // Keeps PublishCommand's site job dispatcher path and checks; only the type name differs.
	  return PropertyCommandMsg.getMsgObject("9").localize(locale);
	}
}
