/*
 * Defines a fixed set of fifteen named property keys, each a singleton carrying an int code from 0
 * to 14 and a string name. getInstance turns a code into its singleton, and toString turns a
 * singleton back into its name. readResolve sends deserialization through getInstance, so a
 * deserialized key is swapped for the matching constant. A code that matches no key is rejected
 * with a VgnIllegalArgumentException built from message key "42" and the offending code.
 */
package com.garderen.cms.client.common;

import com.garderen.util.IObjectProp;

/**
 * The class is final and its constructor is private, so the static constants below are the only
 * instances this class creates, and keys can be compared by identity.
 */
public final class WfDataEventAuditProp extends com.garderen.util.EnumObject
		implements IObjectProp, com.garderen.translate.ITranslatableConst {
	/**
	 * Each key is declared as a triple: the int code, the string name that toString returns, and
	 * the singleton built from that code.
	 */
	public static final int TIMESTAMP_VAL = 0;

	public static final String TIMESTAMP_STR = "timestamp";

	public static final WfDataEventAuditProp TIMESTAMP = new WfDataEventAuditProp(
			TIMESTAMP_VAL);

	public static final int EVENT_TYPE_VAL = 1;

	public static final String EVENT_TYPE_STR = "eventType";

	public static final WfDataEventAuditProp EVENT_TYPE = new WfDataEventAuditProp(
			EVENT_TYPE_VAL);

	public static final int ACTIVITY_ID_VAL = 2;

	public static final String ACTIVITY_ID_STR = "activityId";

	public static final WfDataEventAuditProp ACTIVITY_ID = new WfDataEventAuditProp(
			ACTIVITY_ID_VAL);

	public static final int ACTIVITY_NAME_VAL = 3;

	public static final String ACTIVITY_NAME_STR = "activityName";

	public static final WfDataEventAuditProp ACTIVITY_NAME = new WfDataEventAuditProp(
			ACTIVITY_NAME_VAL);

	public static final int ACTIVITY_CATEGORY_VAL = 4;

	public static final String ACTIVITY_CATEGORY_STR = "activityCategory";

	public static final WfDataEventAuditProp ACTIVITY_CATEGORY = new WfDataEventAuditProp(
			ACTIVITY_CATEGORY_VAL);

	public static final int PROCESS_ID_VAL = 5;

	public static final String PROCESS_ID_STR = "processId";

	public static final WfDataEventAuditProp PROCESS_ID = new WfDataEventAuditProp(
			PROCESS_ID_VAL);

	public static final int PROCESS_NAME_VAL = 6;

	public static final String PROCESS_NAME_STR = "processName";

	public static final WfDataEventAuditProp PROCESS_NAME = new WfDataEventAuditProp(
			PROCESS_NAME_VAL);

	public static final int PROCESS_MGR_ID_VAL = 7;

	public static final String PROCESS_MGR_ID_STR = "processMgrId";

	public static final WfDataEventAuditProp PROCESS_MGR_ID = new WfDataEventAuditProp(
			PROCESS_MGR_ID_VAL);

	public static final int PROCESS_MGR_NAME_VAL = 8;

	public static final String PROCESS_MGR_NAME_STR = "processMgrName";

	public static final WfDataEventAuditProp PROCESS_MGR_NAME = new WfDataEventAuditProp(
			PROCESS_MGR_NAME_VAL);

	public static final int PROCESS_MGR_VERSION_VAL = 9;

	public static final String PROCESS_MGR_VERSION_STR = "processMgrVersion";

	public static final WfDataEventAuditProp PROCESS_MGR_VERSION = new WfDataEventAuditProp(
			PROCESS_MGR_VERSION_VAL);

	public static final int REQUESTER_NAME_VAL = 10;

	public static final String REQUESTER_NAME_STR = "requesterName";

	public static final WfDataEventAuditProp REQUESTER_NAME = new WfDataEventAuditProp(
			REQUESTER_NAME_VAL);

	public static final int TIMEOUT_TIME_VAL = 11;

	public static final String TIMEOUT_TIME_STR = "timeoutTime";

	public static final WfDataEventAuditProp TIMEOUT_TIME = new WfDataEventAuditProp(
			TIMEOUT_TIME_VAL);

	public static final int NAMES_VAL = 12;

	public static final String NAMES_STR = "names";

	public static final WfDataEventAuditProp NAMES = new WfDataEventAuditProp(
			NAMES_VAL);

	public static final int OLD_VALUES_VAL = 13;

	public static final String OLD_VALUES_STR = "oldValues";

	public static final WfDataEventAuditProp OLD_VALUES = new WfDataEventAuditProp(
			OLD_VALUES_VAL);

	public static final int NEW_VALUES_VAL = 14;

	public static final String NEW_VALUES_STR = "newValues";

	public static final WfDataEventAuditProp NEW_VALUES = new WfDataEventAuditProp(
			NEW_VALUES_VAL);

	/**
	 * MIN_VAL and MAX_VAL bound the valid codes. A key added after NEW_VALUES needs MAX_VAL moved
	 * and a case in both switches, or getInstance and toString will reject its code.
	 */
	public static final int MIN_VAL = TIMESTAMP_VAL;

	public static final int MAX_VAL = NEW_VALUES_VAL;

	/**
	 * MAX_VAL + 1 gives 15 here. That equals the number of keys only because the codes start at 0
	 * and have no gaps.
	 */
	protected static final int PROP_COUNT = MAX_VAL + 1;

	public static int getPropCount() {
		return PROP_COUNT;
	}

	/**
	 * Private so no caller can create a key with an arbitrary code; the code is handed to
	 * EnumObject, and the switches below read it back through getValue.
	 */
	private WfDataEventAuditProp(int val) {
		super(val);
	}

	/**
	 * Serialization hook that replaces each deserialized object with the constant for its code,
	 * keeping one instance per code. An unknown code in the stream makes getInstance throw, and
	 * that exception propagates out of deserialization.
	 */
	public Object readResolve() throws java.io.ObjectStreamException {
		return getInstance(getValue());
	}

	/**
	 * Maps a code to its constant; for example, 13 returns OLD_VALUES. Any unlisted code, such as
	 * -1 or 15, falls out of the switch to the throw below.
	 */
	public static WfDataEventAuditProp getInstance(int val)
			throws com.garderen.util.VgnIllegalArgumentException {
		switch (val) {
		case TIMESTAMP_VAL:
			return TIMESTAMP;
		case EVENT_TYPE_VAL:
			return EVENT_TYPE;
		case ACTIVITY_ID_VAL:
			return ACTIVITY_ID;
		case ACTIVITY_NAME_VAL:
			return ACTIVITY_NAME;
		case ACTIVITY_CATEGORY_VAL:
			return ACTIVITY_CATEGORY;
		case PROCESS_ID_VAL:
			return PROCESS_ID;
		case PROCESS_NAME_VAL:
			return PROCESS_NAME;
		case PROCESS_MGR_ID_VAL:
			return PROCESS_MGR_ID;
		case PROCESS_MGR_NAME_VAL:
			return PROCESS_MGR_NAME;
		case PROCESS_MGR_VERSION_VAL:
			return PROCESS_MGR_VERSION;
		case REQUESTER_NAME_VAL:
			return REQUESTER_NAME;
		case TIMEOUT_TIME_VAL:
			return TIMEOUT_TIME;
		case NAMES_VAL:
			return NAMES;
		case OLD_VALUES_VAL:
			return OLD_VALUES;
		case NEW_VALUES_VAL:
			return NEW_VALUES;
		}
		// Reached only for unmatched codes: the message object is built from key "42" with the
		// code rendered as text, then handed to the exception.
		com.garderen.util.MsgObject mo = com.garderen.util.VgnUtilMsg.getMsgObject(
				"42", String.valueOf(val));
		throw new com.garderen.util.VgnIllegalArgumentException(mo);
	}

	/**
	 * Returns the name for this constant; for example, PROCESS_MGR_ID gives "processMgrId". The
	 * throw after the switch is reached only if the stored value matches no case.
	 */
	public String toString() {
		switch (getValue()) {
		case TIMESTAMP_VAL:
			return TIMESTAMP_STR;
		case EVENT_TYPE_VAL:
			return EVENT_TYPE_STR;
		case ACTIVITY_ID_VAL:
			return ACTIVITY_ID_STR;
		case ACTIVITY_NAME_VAL:
			return ACTIVITY_NAME_STR;
		case ACTIVITY_CATEGORY_VAL:
			return ACTIVITY_CATEGORY_STR;
		case PROCESS_ID_VAL:
			return PROCESS_ID_STR;
		case PROCESS_NAME_VAL:
			return PROCESS_NAME_STR;
		case PROCESS_MGR_ID_VAL:
			return PROCESS_MGR_ID_STR;
		case PROCESS_MGR_NAME_VAL:
			return PROCESS_MGR_NAME_STR;
		case PROCESS_MGR_VERSION_VAL:
			return PROCESS_MGR_VERSION_STR;
		case REQUESTER_NAME_VAL:
			return REQUESTER_NAME_STR;
		case TIMEOUT_TIME_VAL:
			return TIMEOUT_TIME_STR;
		case NAMES_VAL:
			return NAMES_STR;
		case OLD_VALUES_VAL:
			return OLD_VALUES_STR;
		case NEW_VALUES_VAL:
			return NEW_VALUES_STR;
		}
		com.garderen.util.MsgObject mo = com.garderen.util.VgnUtilMsg.getMsgObject(
				"42", String.valueOf(getValue()));
		throw new com.garderen.util.VgnIllegalArgumentException(mo);
	}

}
