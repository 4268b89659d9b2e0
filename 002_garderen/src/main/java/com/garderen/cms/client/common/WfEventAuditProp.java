/*
 * Defines twelve property keys, codes 0 to 11, for general workflow event audit records, each a
 * shared instance pairing an int code with a name string. Callers take instances from the static
 * constants or look them up by code through getInstance, and toString gives the name back. Both
 * lookups use parallel switches that must list the same codes. readResolve sends deserialized
 * copies back through getInstance so that only the constants are handed out, and unknown codes
 * throw VgnIllegalArgumentException.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
* Standard properties that can be specified in an event audit object
* @see com.garderen.cms.client.common.WfEventAudit
**/
public final class WfEventAuditProp extends EnumObject implements IObjectProp, ITranslatableConst
{
	// Prop static values


public static final int TIMESTAMP_VAL = 0;
/**
 * Every property is described by a code, a name and a shared instance; a new one needs all three
 * and a case in each switch.
 */
public static final String TIMESTAMP_STR = "timestamp";
public static final WfEventAuditProp TIMESTAMP = new WfEventAuditProp(TIMESTAMP_VAL);


public static final int EVENT_TYPE_VAL = 1;
public static final String EVENT_TYPE_STR = "eventType";
public static final WfEventAuditProp EVENT_TYPE = new WfEventAuditProp(EVENT_TYPE_VAL);


public static final int ACTIVITY_ID_VAL = 2;
public static final String ACTIVITY_ID_STR = "activityId";
public static final WfEventAuditProp ACTIVITY_ID = new WfEventAuditProp(ACTIVITY_ID_VAL);


public static final int ACTIVITY_NAME_VAL = 3;
public static final String ACTIVITY_NAME_STR = "activityName";
public static final WfEventAuditProp ACTIVITY_NAME = new WfEventAuditProp(ACTIVITY_NAME_VAL);


public static final int ACTIVITY_CATEGORY_VAL = 4;
public static final String ACTIVITY_CATEGORY_STR = "activityCategory";
public static final WfEventAuditProp ACTIVITY_CATEGORY = new WfEventAuditProp(ACTIVITY_CATEGORY_VAL);


public static final int PROCESS_ID_VAL = 5;
public static final String PROCESS_ID_STR = "processId";
public static final WfEventAuditProp PROCESS_ID = new WfEventAuditProp(PROCESS_ID_VAL);


public static final int PROCESS_NAME_VAL = 6;
public static final String PROCESS_NAME_STR = "processName";
public static final WfEventAuditProp PROCESS_NAME = new WfEventAuditProp(PROCESS_NAME_VAL);


public static final int PROCESS_MGR_ID_VAL = 7;
public static final String PROCESS_MGR_ID_STR = "processMgrId";
public static final WfEventAuditProp PROCESS_MGR_ID = new WfEventAuditProp(PROCESS_MGR_ID_VAL);


public static final int PROCESS_MGR_NAME_VAL = 8;
public static final String PROCESS_MGR_NAME_STR = "processMgrName";
public static final WfEventAuditProp PROCESS_MGR_NAME = new WfEventAuditProp(PROCESS_MGR_NAME_VAL);


public static final int PROCESS_MGR_VERSION_VAL = 9;
public static final String PROCESS_MGR_VERSION_STR = "processMgrVersion";
public static final WfEventAuditProp PROCESS_MGR_VERSION = new WfEventAuditProp(PROCESS_MGR_VERSION_VAL);


public static final int REQUESTER_NAME_VAL = 10;
public static final String REQUESTER_NAME_STR = "requesterName";
public static final WfEventAuditProp REQUESTER_NAME = new WfEventAuditProp(REQUESTER_NAME_VAL);


/**
 * TIMEOUT_TIME is the highest code here, at 11. WfEscalationEventAuditProp uses the same numbers
 * for its first twelve properties and adds more after it.
 */
public static final int TIMEOUT_TIME_VAL = 11;
public static final String TIMEOUT_TIME_STR = "timeoutTime";
public static final WfEventAuditProp TIMEOUT_TIME = new WfEventAuditProp(TIMEOUT_TIME_VAL);


	// Range and count constants
	public static final int MIN_VAL = TIMESTAMP_VAL;
	/**
	 * Raising the highest code requires updating MAX_VAL, because PROP_COUNT is derived from it.
	 */
	public static final int MAX_VAL = TIMEOUT_TIME_VAL;
	/**
	 * Gives 11 - 0 + 1 = 12, which matches the number of constants only while the codes stay
	 * contiguous.
	 */
	protected static final int PROP_COUNT = MAX_VAL - MIN_VAL + 1;
	public static int getPropCount()
	{
		return PROP_COUNT;
	}

	
	// Constructors, etc.

	private WfEventAuditProp(int value)
	{
		super(value);
	}

	/**
	 * Replaces an instance rebuilt by Java serialization with the constant for its code, so
	 * identity comparisons stay valid.
	 */
	public Object readResolve() throws ObjectStreamException
	{
		return getInstance( getValue() );
	}
	
	/**
	 * For example, 5 returns PROCESS_ID, while 12 or -1 fall to the default branch and throw.
	 */
	public static WfEventAuditProp getInstance(int value) throws VgnIllegalArgumentException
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
			default:
				// The offending value goes into the message as a string argument.
				throw new VgnIllegalArgumentException( VgnUtilMsg.getMsgObject("42", String.valueOf( value )) );
		}
	}

	/**
	 * Returns the plain name, for example "requesterName" for code 10, rather than an
	 * object-identity string.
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
			default:
				// Reachable only if a code gains a constant but no case here.
				throw new VgnIllegalArgumentException( VgnUtilMsg.getMsgObject("42", String.valueOf( getValue() )) );
		}
	}
}
