/*
 * Defines a fixed set of sixteen activity property constants, numbered 0 to 15, each one shared
 * instance that pairs an int value with a name string. getInstance turns an int back into its
 * constant, and toString turns a constant into its name. Both are switches over the same _VAL
 * constants, so adding a property needs a VAL, STR and instance field, a case in each switch and a
 * raised MAX_VAL. readResolve sends deserialized objects back through getInstance so they are
 * replaced by the matching static instance. Any value outside 0 to 15 fails with
 * VgnIllegalArgumentException.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * WfActivityProp is typesafe enum of the properties of WfActivity object
 */
public final class WfActivityProp extends EnumObject implements IObjectProp,
		ITranslatableConst {

	// instances of each property
	public static final int ID_VAL = 0;

	/**
	 * The _STR fields hold the names that toString returns, and the _VAL fields hold the numbers.
	 * The numbers are compile-time constants, which is what lets them serve as case labels in both
	 * switches.
	 */
	public static final String ID_STR = "id";

	/**
	 * Instances are built in declaration order during class initialization, one private
	 * constructor call each. These fields are the only instances the class creates itself.
	 */
	public static final WfActivityProp ID = new WfActivityProp(ID_VAL);

	public static final int NAME_VAL = 1;

	public static final String NAME_STR = "name";

	public static final WfActivityProp NAME = new WfActivityProp(NAME_VAL);

	public static final int DESCRIPTION_VAL = 2;

	public static final String DESCRIPTION_STR = "description";

	public static final WfActivityProp DESCRIPTION = new WfActivityProp(
			DESCRIPTION_VAL);

	public static final int STATE_VAL = 3;

	public static final String STATE_STR = "state";

	public static final WfActivityProp STATE = new WfActivityProp(STATE_VAL);

	public static final int PRIORITY_VAL = 4;

	public static final String PRIORITY_STR = "priority";

	public static final WfActivityProp PRIORITY = new WfActivityProp(
			PRIORITY_VAL);

	public static final int LAST_STATE_TIME_VAL = 5;

	public static final String LAST_STATE_TIME_STR = "lastStateTime";

	public static final WfActivityProp LAST_STATE_TIME = new WfActivityProp(
			LAST_STATE_TIME_VAL);

	public static final int START_TIME_VAL = 6;

	public static final String START_TIME_STR = "startTime";

	public static final WfActivityProp START_TIME = new WfActivityProp(
			START_TIME_VAL);

	public static final int END_TIME_VAL = 7;

	public static final String END_TIME_STR = "endTime";

	public static final WfActivityProp END_TIME = new WfActivityProp(
			END_TIME_VAL);

	public static final int TIMEOUT_TIME_VAL = 8;

	public static final String TIMEOUT_TIME_STR = "timeoutTime";

	public static final WfActivityProp TIMEOUT_TIME = new WfActivityProp(
			TIMEOUT_TIME_VAL);

	/**
	 * Value 9 here: getInstance(9) returns EFFECTIVE_TIMEOUT_TIME, and its toString gives
	 * effectiveTimeoutTime.
	 */
	public static final int EFFECTIVE_TIMEOUT_TIME_VAL = 9;

	public static final String EFFECTIVE_TIMEOUT_TIME_STR = "effectiveTimeoutTime";

	public static final WfActivityProp EFFECTIVE_TIMEOUT_TIME = new WfActivityProp(
			EFFECTIVE_TIMEOUT_TIME_VAL);

	public static final int CATEGORY_VAL = 10;

	public static final String CATEGORY_STR = "category";

	public static final WfActivityProp CATEGORY = new WfActivityProp(
			CATEGORY_VAL);

	/**
	 * These numbers belong to this class alone; the PROCESS_ID_VAL of another property class can
	 * hold a different value, so an int means nothing without its class.
	 */
	public static final int PROCESS_ID_VAL = 11;

	public static final String PROCESS_ID_STR = "processId";

	public static final WfActivityProp PROCESS_ID = new WfActivityProp(
			PROCESS_ID_VAL);

	public static final int PROCESS_NAME_VAL = 12;

	public static final String PROCESS_NAME_STR = "processName";

	public static final WfActivityProp PROCESS_NAME = new WfActivityProp(
			PROCESS_NAME_VAL);

	public static final int HTTP_URL_VAL = 13;

	public static final String HTTP_URL_STR = "httpUrl";

	public static final WfActivityProp HTTP_URL = new WfActivityProp(
			HTTP_URL_VAL);

	public static final int PAYLOAD_READ_ONLY_VAL = 14;

	public static final String PAYLOAD_READ_ONLY_STR = "payloadReadOnly";

	public static final WfActivityProp PAYLOAD_READ_ONLY = new WfActivityProp(
			PAYLOAD_READ_ONLY_VAL);

	public static final int ASSIGNEE_NAME_VAL = 15;

	public static final String ASSIGNEE_NAME_STR = "assigneeName";

	public static final WfActivityProp ASSIGNEE_NAME = new WfActivityProp(
			ASSIGNEE_NAME_VAL);

	/**
	 * MIN_VAL and MAX_VAL bound the gap-free range 0 to 15 that both switches cover. MAX_VAL must
	 * equal the highest _VAL, because PROP_COUNT is derived from it.
	 */
	public static final int MIN_VAL = 0;

	public static final int MAX_VAL = 15;

	/**
	 * Number of properties (used internally)
	 */
	protected static final int PROP_COUNT = MAX_VAL + 1;

	/**
	 * Access a count of the number of properties.
	 * 
	 * @return the number of properties.
	 */
	public static int getPropCount() {
		// Returns 16, which is MAX_VAL + 1. It equals the number of constants only because the
		// values start at 0 and have no gaps.
		return PROP_COUNT;
	}

	/**
	 * Private constructor
	 * 
	 * @param val
	 *            the int value of this instance
	 */
	private WfActivityProp(int val) {
		// The constructor is private and the class is final, so new instances come only from the
		// static fields above or from deserialization.
		super(val);
	}

	/**
	 * Resolve to a single instance during deserialization.
	 */
	public Object readResolve() throws ObjectStreamException {
		// Java serialization uses the object returned here in place of the one it read. A
		// deserialized property therefore becomes the shared constant, and == comparisons keep
		// working. A stored value with no case makes getInstance throw, which fails the read.
		return getInstance(this.getValue());
	}

	/**
	 * Access the single instance of object based on an int value
	 * 
	 * @param val
	 *            the integer value for the property you want
	 * @return the WfActivityProp instance
	 * @throws VgnIllegalArgumentException
	 *             when the int value isn't a legal WfActivityProp
	 */
	public static WfActivityProp getInstance(int val)
			throws VgnIllegalArgumentException {
		// Case labels must be distinct constants, so two properties given the same _VAL would not
		// compile. For example, getInstance(3) returns STATE, while getInstance(16) or
		// getInstance(-1) falls to default.
		switch (val) {
		case ID_VAL:
			return WfActivityProp.ID;
		case NAME_VAL:
			return WfActivityProp.NAME;
		case DESCRIPTION_VAL:
			return WfActivityProp.DESCRIPTION;
		case STATE_VAL:
			return WfActivityProp.STATE;
		case PRIORITY_VAL:
			return WfActivityProp.PRIORITY;
		case LAST_STATE_TIME_VAL:
			return WfActivityProp.LAST_STATE_TIME;
		case START_TIME_VAL:
			return WfActivityProp.START_TIME;
		case END_TIME_VAL:
			return WfActivityProp.END_TIME;
		case TIMEOUT_TIME_VAL:
			return WfActivityProp.TIMEOUT_TIME;
		case EFFECTIVE_TIMEOUT_TIME_VAL:
			return WfActivityProp.EFFECTIVE_TIMEOUT_TIME;
		case CATEGORY_VAL:
			return WfActivityProp.CATEGORY;
		case PROCESS_ID_VAL:
			return WfActivityProp.PROCESS_ID;
		case PROCESS_NAME_VAL:
			return WfActivityProp.PROCESS_NAME;
		case HTTP_URL_VAL:
			return WfActivityProp.HTTP_URL;
		case PAYLOAD_READ_ONLY_VAL:
			return WfActivityProp.PAYLOAD_READ_ONLY;
		case ASSIGNEE_NAME_VAL:
			return WfActivityProp.ASSIGNEE_NAME;
		default:
			// The rejected value is passed as text, for example "16". The exception must be
			// unchecked, because toString throws it without declaring it.
			MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
			throw new VgnIllegalArgumentException(mo);
		}
	}

	/**
	 * Returns a string representation of the instance.
	 * 
	 * @return the name of property
	 */
	public String toString() {
		// This reverses getInstance: PRIORITY has value 4, so it returns priority.
		switch (getValue()) {
		case ID_VAL:
			return ID_STR;
		case NAME_VAL:
			return NAME_STR;
		case DESCRIPTION_VAL:
			return DESCRIPTION_STR;
		case STATE_VAL:
			return STATE_STR;
		case PRIORITY_VAL:
			return PRIORITY_STR;
		case LAST_STATE_TIME_VAL:
			return LAST_STATE_TIME_STR;
		case START_TIME_VAL:
			return START_TIME_STR;
		case END_TIME_VAL:
			return END_TIME_STR;
		case TIMEOUT_TIME_VAL:
			return TIMEOUT_TIME_STR;
		case EFFECTIVE_TIMEOUT_TIME_VAL:
			return EFFECTIVE_TIMEOUT_TIME_STR;
		case CATEGORY_VAL:
			return CATEGORY_STR;
		case PROCESS_ID_VAL:
			return PROCESS_ID_STR;
		case PROCESS_NAME_VAL:
			return PROCESS_NAME_STR;
		case HTTP_URL_VAL:
			return HTTP_URL_STR;
		case PAYLOAD_READ_ONLY_VAL:
			return PAYLOAD_READ_ONLY_STR;
		case ASSIGNEE_NAME_VAL:
			return ASSIGNEE_NAME_STR;
		default:
			// This branch is reached only if an instance carries a value with no case above. The
			// message is built the same way as in getInstance.
			MsgObject mo = VgnUtilMsg.getMsgObject("42", String
					.valueOf(getValue()));
			throw new VgnIllegalArgumentException(mo);
		}
	}

}
