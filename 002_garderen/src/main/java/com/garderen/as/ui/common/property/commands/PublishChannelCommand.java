package com.garderen.as.ui.common.property.commands;

import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.events.ISubmitEventNotifier;

import java.util.Locale;

/**
 * Initiates the channel publish wizard
 */
public class PublishChannelCommand extends PublishCommand {

	/**
	 * Returns the context relative URL that will
	 * initiate this wizard. This takes the published object's type into
	 * consideration and forwards the URL to correct mask
	 * @param page source PPF
	 * @param hbId the HBID identifying an object to publish
	 * @return a context relative path
	 */
	public String getForwardingPath(PropertyPage page, String hbId) {
	  // Same mask rule as PublishCommand; only the dispatcher path differs. The default mask is
	  // kept when there is no notifier, its mask is null, or it does not start with "00000". page
	  // must not be null.
	  String mask = "000101^doPublish";
		ISubmitEventNotifier notifier = page.getSubmitEventNotifier();
		if(notifier != null) {
			String currMask = notifier.getMask();
			if(currMask != null && currMask.startsWith("00000"))
				mask = "000100^doPublish";
		}
		return "/secure/jobChannelDispatcher.do?publishAction=publish&spfMask=" + mask;
	}

	/**
	 * Returns the localized display name of the object type this command publishes. 
	 * @return String
	 */
	protected String getTypeName(Locale locale) {
		// Replaces the type name used in the not-allowed messages.
		return PropertyCommandMsg.getMsgObject("10").localize(locale);
	}
}
