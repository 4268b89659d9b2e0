/*
 * Base class for system console Struts actions, holding string names shared by the console actions
 * and a required-value check that reports missing input through the console message catalog.
 */
package com.garderen.as.ui.sysconsole.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.common.action.VgnAction;
import com.garderen.as.ui.sysconsole.SysConsoleMsg;
import com.garderen.util.MsgObject;

public abstract class SysConsoleAction extends VgnAction {
	/**
	 * Changing a value here changes the name read or written by every user of the constant, and
	 * code that writes the literal directly would then no longer match.
	 */
	public static final String RP_ALARMS = "vgnAlarmList";
	public static final String AUDIT = "audit";
	public static final String AUDIT_BEAN = "auditBean";
	public static final String AUDIT_ID = "auditId";
	public static final String AUDIT_LIST = "auditList";
	public static final String CHANGEPENDING = "changePending";
	public static final String CHANGEPENDING_BEAN = "changePendingBean";
	public static final String CHANGEPENDING_ID = "changePendingId";
	public static final String CHANGEPENDING_NAME = "changePendingName";
	public static final String CHANGEPENDING_LIST = "changePendingList";
	public static final String SHAREDACTION = "sharedAction";
	public static final String SHAREDACTION_BEAN = "sharedActionBean";
	public static final String SHAREDACTION_ID = "sharedActionId";
	public static final String SHAREDACTION_TYPE = "sharedActionType";
	public static final String SHAREDACTION_NAME = "sharedActionName";
	public static final String SHAREDACTION_OWNER = "sharedActionOwner";
	public static final String SHAREDACTION_LIST = "sharedActionList";
	public static final String SHAREDACTION_AGENTTYPE = "sharedActionAgentType";
	public static final String SHAREDACTION_AGENTNAME = "sharedActionAgentName";
	public static final String SHAREDACTION_REASSIGNUSER = "sharedActionReassignUser";
	public static final String SHAREDACTION_CHECKITEM = "checkItem";
	public static final String SHAREDACTION_AGENTTYPE_USER = "user";
	public static final String SHAREDACTION_AGENTTYPE_GROUP = "group";
	public static final String SHAREDACTION_AGENTTYPE_ROLE = "role";
	public static final String OP = "op";
	public static final String OP_BEAN = "opBean";
	public static final String OP_ID = "opId";
	public static final String OP_NAME = "opName";
	public static final String OP_LIST = "opList";
	public static final String ITEM = "item";
	public static final String ITEM_BEAN = "itemBean";
	public static final String ITEM_ID = "itemId";
	public static final String ITEM_LIST = "itemList";

	public SysConsoleAction() {
	}

	/**
	 * Rejects null and any value whose toString is empty, throwing ApplicationException with
	 * INVALID_PARAMETER and the catalog message for key 32 filled in with name. For example,
	 * notNull("opId", "") throws, while notNull("opId", 0) passes because Integer 0 prints as "0",
	 * which has length 1; whitespace such as " " also passes.
	 */
	public static void notNull(String name, Object value) throws ApplicationException {
		if (value == null || value.toString().length() == 0) {
			// Key 32 is SysConsoleMsg.ERR_NULL_PARAMETER, and the cast makes the single-argument
			// overload explicit so that name is wrapped in a one-element array.
			MsgObject msgObject = SysConsoleMsg.getMsgObject("32",
					(Object) name);
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
					com.garderen.as.ui.sysconsole.actions.SysConsoleAction.class, msgObject);
		}
	}
}
