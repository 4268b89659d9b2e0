package com.garderen.as.ui.common.property.commands;

import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.util.MsgObject;

import java.util.Locale;

/**
 * Commands that implementer for this interface should
 * provide the required methods to determine the popup's HTML path and
 * restrictions on access to popup on new or dirty objects.
 */
public interface PopupCommand {

	/**
	 * Context and path together give the popup location; PublishCommand uses context "/jobsp".
	 */
	String getForwardingContext(PropertyPage page, String hbId);
	String getForwardingPath(PropertyPage page, String hbId);
	/**
	 * Each isAllowed check returning false pairs with the matching message getter below.
	 */
	boolean isAllowedOnNewObject(PropertyPage page, String commandId);
	MsgObject getNotAllowedOnNewObjectMsg(Locale locale);
	boolean isAllowedOnDirtyObject(PropertyPage page, String commandId);
	MsgObject getNotAllowedOnDirtyObjectMsg(Locale locale);
	
}
