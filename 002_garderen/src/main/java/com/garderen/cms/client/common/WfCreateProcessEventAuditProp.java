/*
 * Defines seventeen property constants, numbered 0 to 16, for an audit record of a created
 * process, each one shared instance with an int value and a name string. getInstance maps an int
 * to its constant, toString maps a constant to its name, and readResolve routes a deserialized
 * copy through getInstance so the static instance is used instead. Values 0 to 11 match the names
 * and numbers in WfAssignmentEventAuditProp. Values 12 to 16 describe the parent activity, the
 * parent process and its manager. Adding a property needs a VAL, STR and instance field, a case in
 * both switches and a raised MAX_VAL.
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
 * WfCreateProcessEventAuditProp is typesafe enum of the properties of
 * WfCreateProcessEventAudit object
 */
public final class WfCreateProcessEventAuditProp extends EnumObject implements
		IObjectProp, ITranslatableConst {

	// instances of each property
	public static final int TIMESTAMP_VAL = 0;

	/**
	 * The _STR fields hold the names returned by toString. The _VAL fields are compile-time
	 * constants used as case labels in both switches.
	 */
	public static final String TIMESTAMP_STR = "timestamp";

	/**
	 * Created during class initialization in declaration order, one private constructor call each.
	 * These fields are the only instances the class makes itself.
	 */
	public static final WfCreateProcessEventAuditProp TIMESTAMP = new WfCreateProcessEventAuditProp(
			TIMESTAMP_VAL);

	public static final int EVENT_TYPE_VAL = 1;

	public static final String EVENT_TYPE_STR = "eventType";

	public static final WfCreateProcessEventAuditProp EVENT_TYPE = new WfCreateProcessEventAuditProp(
			EVENT_TYPE_VAL);

	public static final int ACTIVITY_ID_VAL = 2;

	public static final String ACTIVITY_ID_STR = "activityId";

	public static final WfCreateProcessEventAuditProp ACTIVITY_ID = new WfCreateProcessEventAuditProp(
			ACTIVITY_ID_VAL);

	public static final int ACTIVITY_NAME_VAL = 3;

	public static final String ACTIVITY_NAME_STR = "activityName";

	public static final WfCreateProcessEventAuditProp ACTIVITY_NAME = new WfCreateProcessEventAuditProp(
			ACTIVITY_NAME_VAL);

	public static final int ACTIVITY_CATEGORY_VAL = 4;

	public static final String ACTIVITY_CATEGORY_STR = "activityCategory";

	public static final WfCreateProcessEventAuditProp ACTIVITY_CATEGORY = new WfCreateProcessEventAuditProp(
			ACTIVITY_CATEGORY_VAL);

	/**
	 * The numbers are local to this class: processId is 5 here but 11 in WfActivityProp. An int
	 * must be looked up with the class it came from.
	 */
	public static final int PROCESS_ID_VAL = 5;

	public static final String PROCESS_ID_STR = "processId";

	public static final WfCreateProcessEventAuditProp PROCESS_ID = new WfCreateProcessEventAuditProp(
			PROCESS_ID_VAL);

	public static final int PROCESS_NAME_VAL = 6;

	public static final String PROCESS_NAME_STR = "processName";

	public static final WfCreateProcessEventAuditProp PROCESS_NAME = new WfCreateProcessEventAuditProp(
			PROCESS_NAME_VAL);

	public static final int PROCESS_MGR_ID_VAL = 7;

	public static final String PROCESS_MGR_ID_STR = "processMgrId";

	public static final WfCreateProcessEventAuditProp PROCESS_MGR_ID = new WfCreateProcessEventAuditProp(
			PROCESS_MGR_ID_VAL);

	public static final int PROCESS_MGR_NAME_VAL = 8;

	public static final String PROCESS_MGR_NAME_STR = "processMgrName";

	public static final WfCreateProcessEventAuditProp PROCESS_MGR_NAME = new WfCreateProcessEventAuditProp(
			PROCESS_MGR_NAME_VAL);

	public static final int PROCESS_MGR_VERSION_VAL = 9;

	public static final String PROCESS_MGR_VERSION_STR = "processMgrVersion";

	public static final WfCreateProcessEventAuditProp PROCESS_MGR_VERSION = new WfCreateProcessEventAuditProp(
			PROCESS_MGR_VERSION_VAL);

	public static final int REQUESTER_NAME_VAL = 10;

	public static final String REQUESTER_NAME_STR = "requesterName";

	public static final WfCreateProcessEventAuditProp REQUESTER_NAME = new WfCreateProcessEventAuditProp(
			REQUESTER_NAME_VAL);

	public static final int TIMEOUT_TIME_VAL = 11;

	public static final String TIMEOUT_TIME_STR = "timeoutTime";

	public static final WfCreateProcessEventAuditProp TIMEOUT_TIME = new WfCreateProcessEventAuditProp(
			TIMEOUT_TIME_VAL);

	/**
	 * Values 12 to 16 are specific to this class and describe the parent of the created process.
	 * They continue the range without gaps.
	 */
	public static final int PARENT_ACTIVITY_ID_VAL = 12;

	public static final String PARENT_ACTIVITY_ID_STR = "parentActivityId";

	public static final WfCreateProcessEventAuditProp PARENT_ACTIVITY_ID = new WfCreateProcessEventAuditProp(
			PARENT_ACTIVITY_ID_VAL);

	public static final int PARENT_PROCESS_ID_VAL = 13;

	public static final String PARENT_PROCESS_ID_STR = "parentProcessId";

	public static final WfCreateProcessEventAuditProp PARENT_PROCESS_ID = new WfCreateProcessEventAuditProp(
			PARENT_PROCESS_ID_VAL);

	public static final int PARENT_PROCESS_MGR_ID_VAL = 14;

	public static final String PARENT_PROCESS_MGR_ID_STR = "parentProcessMgrId";

	public static final WfCreateProcessEventAuditProp PARENT_PROCESS_MGR_ID = new WfCreateProcessEventAuditProp(
			PARENT_PROCESS_MGR_ID_VAL);

	public static final int PARENT_PROCESS_MGR_NAME_VAL = 15;

	public static final String PARENT_PROCESS_MGR_NAME_STR = "parentProcessMgrName";

	public static final WfCreateProcessEventAuditProp PARENT_PROCESS_MGR_NAME = new WfCreateProcessEventAuditProp(
			PARENT_PROCESS_MGR_NAME_VAL);

	/**
	 * Value 16 is the highest here and must stay equal to MAX_VAL, so that getPropCount and the
	 * switches agree.
	 */
	public static final int PARENT_PROCESS_MGR_VERSION_VAL = 16;

	public static final String PARENT_PROCESS_MGR_VERSION_STR = "parentProcessMgrVersion";

	public static final WfCreateProcessEventAuditProp PARENT_PROCESS_MGR_VERSION = new WfCreateProcessEventAuditProp(
			PARENT_PROCESS_MGR_VERSION_VAL);

	/**
	 * MIN_VAL and MAX_VAL bound the valid range 0 to 16. PROP_COUNT is derived from MAX_VAL, so
	 * the two must move together.
	 */
	public static final int MIN_VAL = 0;

	public static final int MAX_VAL = 16;

    /**
     * Number of properties (used internally)
     */
    protected static final int PROP_COUNT = MAX_VAL + 1;

    /**
     * Access a count of the number of properties.
     *
     * @return the number of properties.
     */
    public static int getPropCount()
    {
      // Returns 17, that is MAX_VAL + 1. This is the number of constants only because the values
      // start at 0 and have no gaps.
      return PROP_COUNT;
    }

	/**
	 * Private constructor
	 *
	 * @param val
	 *            the int value of this instance
	 */
	private WfCreateProcessEventAuditProp(int val) {
		// Private in a final class, so instances come only from the static fields or from
		// deserialization.
		super(val);
	}

	/**
	 * Resolve to a single instance during deserialization.
	 */
	public Object readResolve() throws ObjectStreamException {
		// Java serialization uses the returned object instead of the one it read, so a
		// deserialized property becomes the shared constant and == comparisons hold. A stored
		// value with no case makes getInstance throw and the read fail.
		return getInstance(this.getValue());
	}

	/**
	 * Access the single instance of object based on an int value
	 *
	 * @param val
	 *            the integer value for the property you want
	 * @return the WfCreateProcessEventAuditProp instance
	 * @throws VgnIllegalArgumentException
	 *             when the int value isn't a legal WfCreateProcessEventAuditProp
	 */
	public static WfCreateProcessEventAuditProp getInstance(int val)
			throws VgnIllegalArgumentException {
		// Duplicate _VAL values would not compile, since case labels must be distinct. For
		// example, getInstance(14) returns PARENT_PROCESS_MGR_ID, while getInstance(17) or a
		// negative value reaches default.
		switch (val) {
		case TIMESTAMP_VAL:
			return WfCreateProcessEventAuditProp.TIMESTAMP;
		case EVENT_TYPE_VAL:
			return WfCreateProcessEventAuditProp.EVENT_TYPE;
		case ACTIVITY_ID_VAL:
			return WfCreateProcessEventAuditProp.ACTIVITY_ID;
		case ACTIVITY_NAME_VAL:
			return WfCreateProcessEventAuditProp.ACTIVITY_NAME;
		case ACTIVITY_CATEGORY_VAL:
			return WfCreateProcessEventAuditProp.ACTIVITY_CATEGORY;
		case PROCESS_ID_VAL:
			return WfCreateProcessEventAuditProp.PROCESS_ID;
		case PROCESS_NAME_VAL:
			return WfCreateProcessEventAuditProp.PROCESS_NAME;
		case PROCESS_MGR_ID_VAL:
			return WfCreateProcessEventAuditProp.PROCESS_MGR_ID;
		case PROCESS_MGR_NAME_VAL:
			return WfCreateProcessEventAuditProp.PROCESS_MGR_NAME;
		case PROCESS_MGR_VERSION_VAL:
			return WfCreateProcessEventAuditProp.PROCESS_MGR_VERSION;
		case REQUESTER_NAME_VAL:
			return WfCreateProcessEventAuditProp.REQUESTER_NAME;
		case TIMEOUT_TIME_VAL:
			return WfCreateProcessEventAuditProp.TIMEOUT_TIME;
		case PARENT_ACTIVITY_ID_VAL:
			return WfCreateProcessEventAuditProp.PARENT_ACTIVITY_ID;
		case PARENT_PROCESS_ID_VAL:
			return WfCreateProcessEventAuditProp.PARENT_PROCESS_ID;
		case PARENT_PROCESS_MGR_ID_VAL:
			return WfCreateProcessEventAuditProp.PARENT_PROCESS_MGR_ID;
		case PARENT_PROCESS_MGR_NAME_VAL:
			return WfCreateProcessEventAuditProp.PARENT_PROCESS_MGR_NAME;
		case PARENT_PROCESS_MGR_VERSION_VAL:
			return WfCreateProcessEventAuditProp.PARENT_PROCESS_MGR_VERSION;
		default:
			// The rejected value is passed as text, for example "17". The exception is unchecked,
			// as toString throws it without declaring it.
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
		// This reverses getInstance: PARENT_PROCESS_MGR_VERSION has value 16 and returns
		// parentProcessMgrVersion.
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
		case PARENT_ACTIVITY_ID_VAL:
			return PARENT_ACTIVITY_ID_STR;
		case PARENT_PROCESS_ID_VAL:
			return PARENT_PROCESS_ID_STR;
		case PARENT_PROCESS_MGR_ID_VAL:
			return PARENT_PROCESS_MGR_ID_STR;
		case PARENT_PROCESS_MGR_NAME_VAL:
			return PARENT_PROCESS_MGR_NAME_STR;
		case PARENT_PROCESS_MGR_VERSION_VAL:
			return PARENT_PROCESS_MGR_VERSION_STR;
		default:
			// This branch is reached only by an instance whose value has no case above. It is
			// reported the same way as in getInstance.
			MsgObject mo = VgnUtilMsg.getMsgObject("42", String
					.valueOf(getValue()));
			throw new VgnIllegalArgumentException(mo);
		}
	}

}
