/*
 * Defines four operation constants with codes 0 to 3 and mixed-case names. getInstance maps a code
 * or a name to the shared constant, toString maps it back, and readResolve keeps one instance per
 * code across serialization. A lookup that fails throws VgnIllegalArgumentException, built from a
 * message object that carries the rejected value as text.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final class WfDefaultCode extends EnumObject
    implements ITranslatableConst
{
	public static final int CREATE_OP_VAL = 0;

	public static final String CREATE_OP_STR = "CreateOp";
	
	public static final WfDefaultCode CREATE_OP = new WfDefaultCode(CREATE_OP_VAL);

	public static final int MODIFY_OP_VAL = 1;

	public static final String MODIFY_OP_STR = "ModifyOp";
	
	public static final WfDefaultCode MODIFY_OP = new WfDefaultCode(MODIFY_OP_VAL);

	public static final int REMOVE_OP_VAL = 2;

	public static final String REMOVE_OP_STR = "RemoveOp";
	
	public static final WfDefaultCode REMOVE_OP = new WfDefaultCode(REMOVE_OP_VAL);

	public static final int ESCALATION_OP_VAL = 3;

	public static final String ESCALATION_OP_STR = "EscalationOp";
	
	public static final WfDefaultCode ESCALATION_OP = new WfDefaultCode(ESCALATION_OP_VAL);

	/**
	 * Codes run from 0 to 3 without gaps, so VALUE_COUNT of 4 is MAX_VAL - MIN_VAL + 1.
	 */
	public static final int MIN_VAL = CREATE_OP_VAL;
	public static final int MAX_VAL = ESCALATION_OP_VAL;
	protected static final int VALUE_COUNT = 4;
	public static int getValueCount()
	{
		return VALUE_COUNT;
	}

	private WfDefaultCode(int val)
	{
		super(val);
	}

	public Object readResolve()
		throws ObjectStreamException
	{
		return getInstance(getValue());
	}

	public static WfDefaultCode getInstance(int val)
		throws VgnIllegalArgumentException
	{
		switch (val)
		{
			case 0:
				return CREATE_OP;

			case 1:
				return MODIFY_OP;

			case 2:
				return REMOVE_OP;

			case 3:
				return ESCALATION_OP;

		} // switch val

		// The rejected value goes into the message as text, so getInstance(7) reports "7".
		MsgObject mo = VgnUtilMsg.getMsgObject("42",
			String.valueOf(val));
		throw new VgnIllegalArgumentException(mo);
	}

	public static WfDefaultCode getInstance(String val)
		throws VgnIllegalArgumentException
	{
		// Calling equals on the constant lets a null argument fall through without a
		// NullPointerException. Null matches no name, so unlike WfDataType it is rejected, and
		// String.valueOf renders it as "null" in the message. Names are case-sensitive: "createop"
		// throws.
		if (CREATE_OP_STR.equals(val))
		{
			return CREATE_OP;
		}
		if (MODIFY_OP_STR.equals(val))
		{
			return MODIFY_OP;
		}
		if (REMOVE_OP_STR.equals(val))
		{
			return REMOVE_OP;
		}
		if (ESCALATION_OP_STR.equals(val))
		{
			return ESCALATION_OP;
		}

		MsgObject mo = VgnUtilMsg.getMsgObject("42",
			String.valueOf(val));
		throw new VgnIllegalArgumentException(mo);
	}

	public boolean isCreateOp()
	{
		return getValue() == CREATE_OP_VAL;
	}
	
	public boolean isModifyOp()
	{
		return getValue() == MODIFY_OP_VAL;
	}
	
	public boolean isRemoveOp()
	{
		return getValue() == REMOVE_OP_VAL;
	}
	
	public boolean isEscalationOp()
	{
		return getValue() == ESCALATION_OP_VAL;
	}
	
	public String toString()
	{
		switch (getValue())
		{
			case CREATE_OP_VAL:
				return CREATE_OP_STR;

			case MODIFY_OP_VAL:
				return MODIFY_OP_STR;

			case REMOVE_OP_VAL:
				return REMOVE_OP_STR;

			case ESCALATION_OP_VAL:
				return ESCALATION_OP_STR;

			// Each constant has a case above, so only a code without a case reaches this branch.
			default:
			{
				MsgObject mo = VgnUtilMsg.getMsgObject(
					"42", String.valueOf(getValue()));
				throw new VgnIllegalArgumentException(mo);
			}
		} // switch getValue
	}
}
