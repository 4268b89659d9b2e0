/*
 * Defines a fixed set of numbered switch and system states as single instances, each with a
 * display string cached at class load. Static setup builds every instance and its text in
 * declaration order, then fills two lookup maps, one keyed by value and one by upper-cased text.
 * Both getInstance overloads and deserialisation resolve through these maps, so callers get the
 * shared constant. Display text comes from a message lookup localised for US English, with the JVM
 * id added for the starting, ready and error states.
 */
package com.garderen.as.client.common;

public final class SwitchState extends com.garderen.util.EnumObject
{
	/**
	 * These values are parsed at run time, so they are not compile-time constants and are assigned
	 * in textual order; toMsgObject reads all three while each _STR field below is built, so they
	 * must stay above the first toString call.
	 */
	public static final int STARTING_VAL = Integer.parseInt("14");
	public static final int READY_VAL = Integer.parseInt("15");
	public static final int ERROR_VAL = Integer.parseInt("18");
	public static final SwitchState STARTING = new SwitchState(STARTING_VAL);
	/**
	 * Display text is fixed when the class loads. For starting, ready and error it includes the
	 * com.garderen.jvmid property as it stood at that moment.
	 */
	public static final String STARTING_STR = STARTING.toString();
	public static final int ENABLED_VAL = Integer.parseInt("1");
	public static final SwitchState ENABLED = new SwitchState(ENABLED_VAL);
	public static final String ENABLED_STR = ENABLED.toString();
	public static final int DISABLED_VAL = Integer.parseInt("2");
	public static final SwitchState DISABLED = new SwitchState(DISABLED_VAL);
	public static final String DISABLED_STR = DISABLED.toString();
	public static final int ON_VAL = Integer.parseInt("3");
	public static final SwitchState ON = new SwitchState(ON_VAL);
	public static final String ON_STR = ON.toString();
	public static final int OFF_VAL = Integer.parseInt("4");
	public static final SwitchState OFF = new SwitchState(OFF_VAL);
	public static final String OFF_STR = OFF.toString();
	public static final int TRUE_VAL = Integer.parseInt("5");
	public static final SwitchState TRUE = new SwitchState(TRUE_VAL);
	public static final String TRUE_STR = TRUE.toString();
	public static final int FALSE_VAL = Integer.parseInt("6");
	public static final SwitchState FALSE = new SwitchState(FALSE_VAL);
	public static final String FALSE_STR = FALSE.toString();
	public static final int ACTIVE_VAL = Integer.parseInt("7");
	public static final SwitchState ACTIVE = new SwitchState(ACTIVE_VAL);
	public static final String ACTIVE_STR = ACTIVE.toString();
	public static final int INACTIVE_VAL = Integer.parseInt("8");
	public static final SwitchState INACTIVE = new SwitchState(INACTIVE_VAL);
	public static final String INACTIVE_STR = INACTIVE.toString();

	public static final SwitchState READY = new SwitchState(READY_VAL);
	public static final String READY_STR = READY.toString();
	public static final int RUNNING_VAL = Integer.parseInt("16");
	public static final SwitchState RUNNING = new SwitchState(RUNNING_VAL);
	public static final String RUNNING_STR = RUNNING.toString();
	public static final int PENDING_UPDATE_VAL = Integer.parseInt("17");
	public static final SwitchState PENDING_UPDATE = new SwitchState(PENDING_UPDATE_VAL);
	public static final String PENDING_UPDATE_STR = PENDING_UPDATE.toString();
	public static final SwitchState ERROR = new SwitchState(ERROR_VAL);
	public static final String ERROR_STR = ERROR.toString();
	public static final int UPDATE_FAILED_VAL = Integer.parseInt("19");
	public static final SwitchState UPDATE_FAILED = new SwitchState(UPDATE_FAILED_VAL);
	public static final String UPDATE_FAILED_STR = UPDATE_FAILED.toString();

	/**
	 * Initial capacity for the two maps, matching the 14 states put into each below; it is not a
	 * limit.
	 */
	protected static final int PROP_COUNT = 14;
	private static final java.util.HashMap<String, com.garderen.as.client.common.SwitchState> strObjMap = new java.util.HashMap<>(PROP_COUNT);
	private static final java.util.HashMap<Integer, com.garderen.as.client.common.SwitchState> valObjMap = new java.util.HashMap<>(PROP_COUNT);

	/**
	 * Runs after every field above, so each instance and its display text exist before being
	 * stored. Text keys are upper-cased here and again at lookup, which makes string lookup
	 * case-insensitive; a key equal to an earlier one would replace it.
	 */
	static
	{
		strObjMap.put(ENABLED_STR.toUpperCase(), ENABLED);
		strObjMap.put(DISABLED_STR.toUpperCase(), DISABLED);
		strObjMap.put(ON_STR.toUpperCase(), ON);
		strObjMap.put(OFF_STR.toUpperCase(), OFF);
		strObjMap.put(TRUE_STR.toUpperCase(), TRUE);
		strObjMap.put(FALSE_STR.toUpperCase(), FALSE);
		strObjMap.put(ACTIVE_STR.toUpperCase(), ACTIVE);
		strObjMap.put(INACTIVE_STR.toUpperCase(), INACTIVE);
		strObjMap.put(STARTING_STR.toUpperCase(), STARTING);
		strObjMap.put(READY_STR.toUpperCase(), READY);
		strObjMap.put(RUNNING_STR.toUpperCase(), RUNNING);
		strObjMap.put(PENDING_UPDATE_STR.toUpperCase(), PENDING_UPDATE);
		strObjMap.put(ERROR_STR.toUpperCase(), ERROR);
		strObjMap.put(UPDATE_FAILED_STR.toUpperCase(), UPDATE_FAILED);

		valObjMap.put(ENABLED_VAL, ENABLED);
		valObjMap.put(DISABLED_VAL, DISABLED);
		valObjMap.put(ON_VAL, ON);
		valObjMap.put(OFF_VAL, OFF);
		valObjMap.put(TRUE_VAL, TRUE);
		valObjMap.put(FALSE_VAL, FALSE);
		valObjMap.put(ACTIVE_VAL, ACTIVE);
		valObjMap.put(INACTIVE_VAL, INACTIVE);
		valObjMap.put(STARTING_VAL, STARTING);
		valObjMap.put(READY_VAL, READY);
		valObjMap.put(RUNNING_VAL, RUNNING);
		valObjMap.put(PENDING_UPDATE_VAL, PENDING_UPDATE);
		valObjMap.put(ERROR_VAL, ERROR);
		valObjMap.put(UPDATE_FAILED_VAL, UPDATE_FAILED);
	}

	private SwitchState(int val)
	{
		super(val);
	}

	/**
	 * Swaps a deserialised copy for the shared instance with the same value, so callers get the
	 * same object as the constant; an unknown value makes getInstance throw.
	 */
	public Object readResolve() throws java.io.ObjectStreamException
	{
		return getInstance(getValue());
	}

	/**
	 * Values 9 to 13, and anything outside 1 to 19, have no instance, so getInstance(10) throws
	 * with a message built from the rejected number.
	 */
	public static SwitchState getInstance(int val) throws com.garderen.util.VgnIllegalArgumentException
	{
		SwitchState returnVal = valObjMap.get(val);

		if (returnVal == null)
		{
			com.garderen.util.MsgObject mo = com.garderen.util.VgnUtilMsg.getMsgObject("42",String.valueOf(val));
			throw new com.garderen.util.VgnIllegalArgumentException(mo);
		}

		return returnVal;
	}

	/**
	 * Matches case-insensitively against the display texts fixed at class load; for starting,
	 * ready and error the text includes the JVM id as it then stood. A null argument throws
	 * NullPointerException from toUpperCase.
	 */
	public static SwitchState getInstance(String val) throws com.garderen.util.VgnIllegalArgumentException
	{
		SwitchState returnVal = strObjMap.get(val.toUpperCase());

		if (returnVal == null)
		{
			com.garderen.util.MsgObject mo = com.garderen.util.VgnUtilMsg.getMsgObject("42", val);
			throw new com.garderen.util.VgnIllegalArgumentException(mo);
		}

		return returnVal;
	}

	public boolean isEnabled()
	{
		return equals(ENABLED);
	}

	public boolean isDisabled()
	{
		return equals(DISABLED);
	}

	public boolean isOn()
	{
		return equals(ON);
	}

	public boolean isOff()
	{
		return equals(OFF);
	}

	public boolean isTrue()
	{
		return equals(TRUE);
	}

	public boolean isFalse()
	{
		return equals(FALSE);
	}

	public boolean isActive()
	{
		return equals(ACTIVE);
	}

	public boolean isInactive()
	{
		return equals(INACTIVE);
	}

	public String toString()
	{
		return (toMsgObject().localize(java.util.Locale.US));
	}

	public com.garderen.util.MsgObject toMsgObject()
	{
		return toMsgObject(this);
	}
	
	/**
	 * Builds the message from the state's number as text, for example "15" for READY, and passes
	 * the com.garderen.jvmid property for the three system states only. The property is read on
	 * each call, so toString can differ from READY_STR if the property has changed since class
	 * load.
	 */
	public static com.garderen.util.MsgObject toMsgObject(SwitchState state)
	{
		// system states carry the JVM id in their message
		if ((STARTING_VAL == state.getValue()) || (READY_VAL == state.getValue())
				|| (ERROR_VAL == state.getValue()))
		{
			return SwitchMsg.getMsgObject(Integer.toString(state.getValue()),
					java.lang.System.getProperty("com.garderen.jvmid"));
		} else
		{
			return SwitchMsg.getMsgObject(Integer.toString(state.getValue()));
		}

	}


	/**
	 * Returns the difference of the two values, which is negative when this state's number is
	 * lower; ENABLED (1) against ERROR (18) gives -17.
	 */
	public int compare(SwitchState that)
	{
		return _val - that._val;
	}

}
