/*
 * Defines sixteen property constants, numbered 0 to 15, for an assignment event audit record, each
 * one shared instance with an int value and a name string. getInstance maps an int to its
 * constant, toString maps a constant to its name, and readResolve swaps a deserialized copy for
 * the matching static instance through getInstance. Values 0 to 11 carry the same names and
 * numbers as in WfCreateProcessEventAuditProp. Values 12 to 15 hold the old and new resource id
 * and name. A new property needs a VAL, STR and instance field, a case in both switches and a
 * raised MAX_VAL, or getPropCount and the switches fall out of step.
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
 * WfAssignmentEventAuditProp is typesafe enum of the properties of
 * WfAssignmentEventAudit object
 */
public final class WfAssignmentEventAuditProp extends EnumObject implements
		IObjectProp, ITranslatableConst {

	// instances of each property
	public static final int TIMESTAMP_VAL = 0;

	/**
	 * The _STR fields are the names that toString returns. The _VAL fields are compile-time
	 * constants, so both switches can use them as case labels.
	 */
	public static final String TIMESTAMP_STR = "timestamp";

	/**
	 * Built during class initialization in declaration order. Each field calls the private
	 * constructor once, and these are the only instances the class makes itself.
	 */
	public static final WfAssignmentEventAuditProp TIMESTAMP = new WfAssignmentEventAuditProp(
			TIMESTAMP_VAL);

	public static final int EVENT_TYPE_VAL = 1;

	public static final String EVENT_TYPE_STR = "eventType";

	public static final WfAssignmentEventAuditProp EVENT_TYPE = new WfAssignmentEventAuditProp(
			EVENT_TYPE_VAL);

	public static final int ACTIVITY_ID_VAL = 2;

	public static final String ACTIVITY_ID_STR = "activityId";

	public static final WfAssignmentEventAuditProp ACTIVITY_ID = new WfAssignmentEventAuditProp(
			ACTIVITY_ID_VAL);

	public static final int ACTIVITY_NAME_VAL = 3;

	public static final String ACTIVITY_NAME_STR = "activityName";

	public static final WfAssignmentEventAuditProp ACTIVITY_NAME = new WfAssignmentEventAuditProp(
			ACTIVITY_NAME_VAL);

	public static final int ACTIVITY_CATEGORY_VAL = 4;

	public static final String ACTIVITY_CATEGORY_STR = "activityCategory";

	public static final WfAssignmentEventAuditProp ACTIVITY_CATEGORY = new WfAssignmentEventAuditProp(
			ACTIVITY_CATEGORY_VAL);

	/**
	 * This numbering is separate from other property classes: processId is 5 here but 11 in
	 * WfActivityProp. Values must not be mixed across classes.
	 */
	public static final int PROCESS_ID_VAL = 5;

	public static final String PROCESS_ID_STR = "processId";

	public static final WfAssignmentEventAuditProp PROCESS_ID = new WfAssignmentEventAuditProp(
			PROCESS_ID_VAL);

	public static final int PROCESS_NAME_VAL = 6;

	public static final String PROCESS_NAME_STR = "processName";

	public static final WfAssignmentEventAuditProp PROCESS_NAME = new WfAssignmentEventAuditProp(
			PROCESS_NAME_VAL);

	public static final int PROCESS_MGR_ID_VAL = 7;

	public static final String PROCESS_MGR_ID_STR = "processMgrId";

	public static final WfAssignmentEventAuditProp PROCESS_MGR_ID = new WfAssignmentEventAuditProp(
			PROCESS_MGR_ID_VAL);

	public static final int PROCESS_MGR_NAME_VAL = 8;

	public static final String PROCESS_MGR_NAME_STR = "processMgrName";

	public static final WfAssignmentEventAuditProp PROCESS_MGR_NAME = new WfAssignmentEventAuditProp(
			PROCESS_MGR_NAME_VAL);

	public static final int PROCESS_MGR_VERSION_VAL = 9;

	public static final String PROCESS_MGR_VERSION_STR = "processMgrVersion";

	public static final WfAssignmentEventAuditProp PROCESS_MGR_VERSION = new WfAssignmentEventAuditProp(
			PROCESS_MGR_VERSION_VAL);

	public static final int REQUESTER_NAME_VAL = 10;

	public static final String REQUESTER_NAME_STR = "requesterName";

	public static final WfAssignmentEventAuditProp REQUESTER_NAME = new WfAssignmentEventAuditProp(
			REQUESTER_NAME_VAL);

	public static final int TIMEOUT_TIME_VAL = 11;

	public static final String TIMEOUT_TIME_STR = "timeoutTime";

	public static final WfAssignmentEventAuditProp TIMEOUT_TIME = new WfAssignmentEventAuditProp(
			TIMEOUT_TIME_VAL);

	/**
	 * Values 12 to 15 are specific to this class and describe the resource an assignment moved
	 * from and to. They keep the range contiguous up to MAX_VAL.
	 */
	public static final int OLD_RESOURCE_ID_VAL = 12;

	public static final String OLD_RESOURCE_ID_STR = "oldResourceId";

	public static final WfAssignmentEventAuditProp OLD_RESOURCE_ID = new WfAssignmentEventAuditProp(
			OLD_RESOURCE_ID_VAL);

	public static final int OLD_RESOURCE_NAME_VAL = 13;

	public static final String OLD_RESOURCE_NAME_STR = "oldResourceName";

	public static final WfAssignmentEventAuditProp OLD_RESOURCE_NAME = new WfAssignmentEventAuditProp(
			OLD_RESOURCE_NAME_VAL);

	public static final int NEW_RESOURCE_ID_VAL = 14;

	public static final String NEW_RESOURCE_ID_STR = "newResourceId";

	public static final WfAssignmentEventAuditProp NEW_RESOURCE_ID = new WfAssignmentEventAuditProp(
			NEW_RESOURCE_ID_VAL);

	public static final int NEW_RESOURCE_NAME_VAL = 15;

	public static final String NEW_RESOURCE_NAME_STR = "newResourceName";

	public static final WfAssignmentEventAuditProp NEW_RESOURCE_NAME = new WfAssignmentEventAuditProp(
			NEW_RESOURCE_NAME_VAL);

	/**
	 * MIN_VAL and MAX_VAL give the valid range 0 to 15. MAX_VAL has to track the highest _VAL,
	 * since PROP_COUNT is computed from it.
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
		// Returns 16, that is MAX_VAL + 1. This equals the number of constants only while the
		// values run from 0 without gaps.
		return PROP_COUNT;
	}

	/**
	 * Private constructor
	 * 
	 * @param val
	 *            the int value of this instance
	 */
	private WfAssignmentEventAuditProp(int val) {
		// Private in a final class, so code elsewhere cannot add instances.
		super(val);
	}

	/**
	 * Resolve to a single instance during deserialization.
	 */
	public Object readResolve() throws ObjectStreamException {
		// Java serialization replaces the deserialized object with the one returned here, so
		// callers keep seeing the shared constants and == stays valid. An unknown stored value
		// makes getInstance throw and the read fail.
		return getInstance(this.getValue());
	}

	/**
	 * Access the single instance of object based on an int value
	 * 
	 * @param val
	 *            the integer value for the property you want
	 * @return the WfAssignmentEventAuditProp instance
	 * @throws VgnIllegalArgumentException
	 *             when the int value isn't a legal WfAssignmentEventAuditProp
	 */
	public static WfAssignmentEventAuditProp getInstance(int val)
			throws VgnIllegalArgumentException {
		// Two properties with the same _VAL would not compile, because case labels must differ.
		// For example, getInstance(12) returns OLD_RESOURCE_ID, and getInstance(16) goes to
		// default.
		switch (val) {
		case TIMESTAMP_VAL:
			return WfAssignmentEventAuditProp.TIMESTAMP;
		case EVENT_TYPE_VAL:
			return WfAssignmentEventAuditProp.EVENT_TYPE;
		case ACTIVITY_ID_VAL:
			return WfAssignmentEventAuditProp.ACTIVITY_ID;
		case ACTIVITY_NAME_VAL:
			return WfAssignmentEventAuditProp.ACTIVITY_NAME;
		case ACTIVITY_CATEGORY_VAL:
			return WfAssignmentEventAuditProp.ACTIVITY_CATEGORY;
		case PROCESS_ID_VAL:
			return WfAssignmentEventAuditProp.PROCESS_ID;
		case PROCESS_NAME_VAL:
			return WfAssignmentEventAuditProp.PROCESS_NAME;
		case PROCESS_MGR_ID_VAL:
			return WfAssignmentEventAuditProp.PROCESS_MGR_ID;
		case PROCESS_MGR_NAME_VAL:
			return WfAssignmentEventAuditProp.PROCESS_MGR_NAME;
		case PROCESS_MGR_VERSION_VAL:
			return WfAssignmentEventAuditProp.PROCESS_MGR_VERSION;
		case REQUESTER_NAME_VAL:
			return WfAssignmentEventAuditProp.REQUESTER_NAME;
		case TIMEOUT_TIME_VAL:
			return WfAssignmentEventAuditProp.TIMEOUT_TIME;
		case OLD_RESOURCE_ID_VAL:
			return WfAssignmentEventAuditProp.OLD_RESOURCE_ID;
		case OLD_RESOURCE_NAME_VAL:
			return WfAssignmentEventAuditProp.OLD_RESOURCE_NAME;
		case NEW_RESOURCE_ID_VAL:
			return WfAssignmentEventAuditProp.NEW_RESOURCE_ID;
		case NEW_RESOURCE_NAME_VAL:
			return WfAssignmentEventAuditProp.NEW_RESOURCE_NAME;
		default:
			// The message gets the rejected value as text, such as "16". The thrown exception is
			// unchecked, since toString throws it without a throws clause.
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
		// This mirrors getInstance in reverse: NEW_RESOURCE_NAME has value 15 and returns
		// newResourceName.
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
		case OLD_RESOURCE_ID_VAL:
			return OLD_RESOURCE_ID_STR;
		case OLD_RESOURCE_NAME_VAL:
			return OLD_RESOURCE_NAME_STR;
		case NEW_RESOURCE_ID_VAL:
			return NEW_RESOURCE_ID_STR;
		case NEW_RESOURCE_NAME_VAL:
			return NEW_RESOURCE_NAME_STR;
		default:
			// This branch runs only for an instance whose value has no case above. It reports that
			// value the same way getInstance does.
			MsgObject mo = VgnUtilMsg.getMsgObject("42", String
					.valueOf(getValue()));
			throw new VgnIllegalArgumentException(mo);
		}
	}

}
