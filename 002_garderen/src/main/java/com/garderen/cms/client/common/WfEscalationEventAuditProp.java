/*
 * Defines a closed set of eighteen property keys for escalation event audit records, each a shared
 * instance pairing an int code from 0 to 17 with a name string. The constructor is private, so the
 * static constants are the only instances and callers can compare them by identity. getInstance
 * maps an int back to its constant and toString maps a constant to its name, through two matching
 * switches. readResolve sends deserialized copies through getInstance so the shared constants
 * survive a round trip. Any int outside the listed codes makes either switch throw
 * VgnIllegalArgumentException.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
* Provides access to standard fields in an escalation event audit
* @see com.garderen.cms.client.common.WfEscalationEventAudit
**/
public final class WfEscalationEventAuditProp extends EnumObject implements IObjectProp, ITranslatableConst
{
	// Prop static values


public static final int TIMESTAMP_VAL = 0;
/**
 * Each property uses three members: the int code the switches test, the name string toString
 * returns, and the shared instance built from the code. Adding a property needs all three plus a
 * case in both switches.
 */
public static final String TIMESTAMP_STR = "timestamp";
public static final WfEscalationEventAuditProp TIMESTAMP = new WfEscalationEventAuditProp(TIMESTAMP_VAL);


/**
 * Codes 0 through 11 match WfEventAuditProp in number and name, and this class continues with 12
 * to 17, but the instances of the two classes are separate objects.
 */
public static final int EVENT_TYPE_VAL = 1;
public static final String EVENT_TYPE_STR = "eventType";
public static final WfEscalationEventAuditProp EVENT_TYPE = new WfEscalationEventAuditProp(EVENT_TYPE_VAL);


public static final int ACTIVITY_ID_VAL = 2;
public static final String ACTIVITY_ID_STR = "activityId";
public static final WfEscalationEventAuditProp ACTIVITY_ID = new WfEscalationEventAuditProp(ACTIVITY_ID_VAL);


public static final int ACTIVITY_NAME_VAL = 3;
public static final String ACTIVITY_NAME_STR = "activityName";
public static final WfEscalationEventAuditProp ACTIVITY_NAME = new WfEscalationEventAuditProp(ACTIVITY_NAME_VAL);


public static final int ACTIVITY_CATEGORY_VAL = 4;
public static final String ACTIVITY_CATEGORY_STR = "activityCategory";
public static final WfEscalationEventAuditProp ACTIVITY_CATEGORY = new WfEscalationEventAuditProp(ACTIVITY_CATEGORY_VAL);


public static final int PROCESS_ID_VAL = 5;
public static final String PROCESS_ID_STR = "processId";
public static final WfEscalationEventAuditProp PROCESS_ID = new WfEscalationEventAuditProp(PROCESS_ID_VAL);


public static final int PROCESS_NAME_VAL = 6;
public static final String PROCESS_NAME_STR = "processName";
public static final WfEscalationEventAuditProp PROCESS_NAME = new WfEscalationEventAuditProp(PROCESS_NAME_VAL);


public static final int PROCESS_MGR_ID_VAL = 7;
public static final String PROCESS_MGR_ID_STR = "processMgrId";
public static final WfEscalationEventAuditProp PROCESS_MGR_ID = new WfEscalationEventAuditProp(PROCESS_MGR_ID_VAL);


public static final int PROCESS_MGR_NAME_VAL = 8;
public static final String PROCESS_MGR_NAME_STR = "processMgrName";
public static final WfEscalationEventAuditProp PROCESS_MGR_NAME = new WfEscalationEventAuditProp(PROCESS_MGR_NAME_VAL);


public static final int PROCESS_MGR_VERSION_VAL = 9;
public static final String PROCESS_MGR_VERSION_STR = "processMgrVersion";
public static final WfEscalationEventAuditProp PROCESS_MGR_VERSION = new WfEscalationEventAuditProp(PROCESS_MGR_VERSION_VAL);


public static final int REQUESTER_NAME_VAL = 10;
public static final String REQUESTER_NAME_STR = "requesterName";
public static final WfEscalationEventAuditProp REQUESTER_NAME = new WfEscalationEventAuditProp(REQUESTER_NAME_VAL);


public static final int TIMEOUT_TIME_VAL = 11;
public static final String TIMEOUT_TIME_STR = "timeoutTime";
public static final WfEscalationEventAuditProp TIMEOUT_TIME = new WfEscalationEventAuditProp(TIMEOUT_TIME_VAL);


/**
 * The parent fields start at 12 and run on without gaps, which the PROP_COUNT arithmetic below
 * depends on.
 */
public static final int PARENT_ACTIVITY_ID_VAL = 12;
public static final String PARENT_ACTIVITY_ID_STR = "parentActivityId";
public static final WfEscalationEventAuditProp PARENT_ACTIVITY_ID = new WfEscalationEventAuditProp(PARENT_ACTIVITY_ID_VAL);


public static final int PARENT_PROCESS_ID_VAL = 13;
public static final String PARENT_PROCESS_ID_STR = "parentProcessId";
public static final WfEscalationEventAuditProp PARENT_PROCESS_ID = new WfEscalationEventAuditProp(PARENT_PROCESS_ID_VAL);


public static final int PARENT_PROCESS_MGR_ID_VAL = 14;
public static final String PARENT_PROCESS_MGR_ID_STR = "parentProcessMgrId";
public static final WfEscalationEventAuditProp PARENT_PROCESS_MGR_ID = new WfEscalationEventAuditProp(PARENT_PROCESS_MGR_ID_VAL);


public static final int PARENT_PROCESS_MGR_NAME_VAL = 15;
public static final String PARENT_PROCESS_MGR_NAME_STR = "parentProcessMgrName";
public static final WfEscalationEventAuditProp PARENT_PROCESS_MGR_NAME = new WfEscalationEventAuditProp(PARENT_PROCESS_MGR_NAME_VAL);


public static final int PARENT_PROCESS_MGR_VERSION_VAL = 16;
public static final String PARENT_PROCESS_MGR_VERSION_STR = "parentProcessMgrVersion";
public static final WfEscalationEventAuditProp PARENT_PROCESS_MGR_VERSION = new WfEscalationEventAuditProp(PARENT_PROCESS_MGR_VERSION_VAL);


public static final int EXCEPTION_DESCRIPTION_VAL = 17;
public static final String EXCEPTION_DESCRIPTION_STR = "exceptionDescription";
public static final WfEscalationEventAuditProp EXCEPTION_DESCRIPTION = new WfEscalationEventAuditProp(EXCEPTION_DESCRIPTION_VAL);


	// Range and count constants
	public static final int MIN_VAL = TIMESTAMP_VAL;
	/**
	 * MAX_VAL must name the highest code, so a property appended after 17 has to update it here.
	 */
	public static final int MAX_VAL = EXCEPTION_DESCRIPTION_VAL;
	/**
	 * Counts the codes on the assumption that they run without gaps from MIN_VAL to MAX_VAL: 17 -
	 * 0 + 1 gives 18, one per constant.
	 */
	protected static final int PROP_COUNT = MAX_VAL - MIN_VAL + 1;
	public static int getPropCount()
	{
		return PROP_COUNT;
	}

	
	// Constructors, etc.

	private WfEscalationEventAuditProp(int value)
	{
		super(value);
	}

	/**
	 * When an instance is restored by Java serialization, returning the matching constant from
	 * getInstance replaces the fresh copy, so identity checks such as prop == TIMESTAMP still hold
	 * afterwards.
	 */
	public Object readResolve() throws ObjectStreamException
	{
		return getInstance( getValue() );
	}
	
	/**
	 * Maps an int code to its shared constant. For example, 12 returns PARENT_ACTIVITY_ID, while a
	 * negative number or anything above 17 reaches the default branch.
	 */
	public static WfEscalationEventAuditProp getInstance(int value) throws VgnIllegalArgumentException
	{
		switch(value)
		{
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
			case PARENT_ACTIVITY_ID_VAL:
				return PARENT_ACTIVITY_ID;
			case PARENT_PROCESS_ID_VAL:
				return PARENT_PROCESS_ID;
			case PARENT_PROCESS_MGR_ID_VAL:
				return PARENT_PROCESS_MGR_ID;
			case PARENT_PROCESS_MGR_NAME_VAL:
				return PARENT_PROCESS_MGR_NAME;
			case PARENT_PROCESS_MGR_VERSION_VAL:
				return PARENT_PROCESS_MGR_VERSION;
			case EXCEPTION_DESCRIPTION_VAL:
				return EXCEPTION_DESCRIPTION;
			default:
				// The rejected value is turned into a string and passed as the argument of a
				// VgnUtilMsg message, so the exception text carries the offending number.
				throw new VgnIllegalArgumentException( VgnUtilMsg.getMsgObject("42", String.valueOf( value )) );
		}
	}

	/**
	 * Returns the property's plain name rather than an identity-based string; for example, the
	 * constant with code 9 gives "processMgrVersion". It mirrors getInstance case by case, so both
	 * switches must list the same codes.
	 */
	public String toString()
	{
		switch(getValue())
		{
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
			case EXCEPTION_DESCRIPTION_VAL:
				return EXCEPTION_DESCRIPTION_STR;
			// The constructor is private and each constant is built from a listed code, so this
			// branch is reached only if a new code has a constant but no case here.
			default:
				throw new VgnIllegalArgumentException( VgnUtilMsg.getMsgObject("42", String.valueOf( getValue() )) );
		}
	}
}
