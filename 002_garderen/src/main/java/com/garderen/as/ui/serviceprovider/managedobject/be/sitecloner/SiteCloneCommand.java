/*
 * Supplies the site property page's command that opens the site cloner in a popup. It forwards to
 * the /managedobject context and /secure/siteCloneDispatcher.do, passing an spfMask and the page's
 * object id. The button and the allowed checks keep it off for new or unsaved sites, with a
 * message telling the user to save first.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyPageButton;
import com.garderen.as.ui.common.property.commands.PopupCommand;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.common.property.events.ButtonCommandEvent;
import com.garderen.as.ui.common.property.events.ISubmitEventNotifier;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.util.Locale;

/**
 * Provides a menu item command for the site cloner on the site property page.
 * 
 */
public class SiteCloneCommand extends RefreshCommand implements PopupCommand {

	/**
	 * get the forwarding context
	 */
	public String getForwardingContext(PropertyPage parent, String args) {
		return "/managedobject";
	}

	/**
	 * Get the forwarding path
	 */
	public String getForwardingPath(PropertyPage parent, String args) {

		// Default mask, replaced by the other mask when the notifier's current mask starts with
		// "00000".
		String mask = "000101^doClone";

		ISubmitEventNotifier notifier = parent.getSubmitEventNotifier();
		if (notifier != null) {
			String currMask = notifier.getMask();
			// A current mask such as "000001..." selects "000100^doClone"; a null mask, no
			// notifier, or any other prefix keeps the default.
			if (currMask != null && currMask.startsWith("00000")) {
				mask = "000100^doClone";
			}
		}

		// For object id 42 with the default mask this gives
		// "/secure/siteCloneDispatcher.do?spfMask=000101^doClone&spfAId=42".
		return "/secure/siteCloneDispatcher.do"
				+ "?spfMask=" + mask
				+ "&spfAId=" + parent.getObjectId();

	}

	/** is this command available on a new object */
	public boolean isAllowedOnNewObject(PropertyPage parent, String args) {
		return false;
	}

	/** get the notAllowedOnNewObjectMsg */
	public MsgObject getNotAllowedOnNewObjectMsg(Locale locale) {
		return CustomerMsg.getMsgObject("You must save the site before launching the site cloner");
	}

	/** is this command available on a dirty object */
	public boolean isAllowedOnDirtyObject(PropertyPage parent, String args) {
		return false;
	}

	/** get the notAllowedOnDirtyObjectMsg */
	public MsgObject getNotAllowedOnDirtyObjectMsg(Locale locale) {
		return CustomerMsg.getMsgObject("You must save the site before launching the site cloner");
	}


	public void listen(ButtonCommandEvent event) throws ValidationException,
			ApplicationException, AuthorizationException {
		PropertyPageButton thisButton = event.getThisButton();
		String objectId = event.getObjectId();
		// A null object id is treated the same as a new object.
		boolean isNew = ((objectId == null) || event.isNewObject());
		if (!isNew) {
			// The button is enabled only for a saved, unchanged site, matching the new and dirty
			// checks above that both return false.
			if (event.isDirtyObject())
				thisButton.setEnabled(false);
			else {
				thisButton.setEnabled(true);
			}
		} else {
			thisButton.setEnabled(false);
		}
	}


}
