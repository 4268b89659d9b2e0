/*
 * Defines the two property keys of a workflow group, id with code 0 and name with code 1, as
 * shared instances. getInstance maps a code to its constant and toString maps a constant to its
 * name. readResolve keeps deserialized copies mapped back to those two constants, and any other
 * code throws VgnIllegalArgumentException.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
* Standard properties that can be specified in a group object
**/
public final class WfGroupProp extends EnumObject implements IObjectProp, ITranslatableConst
{
	// Prop static values


public static final int ID_VAL = 0;
public static final String ID_STR = "id";
public static final WfGroupProp ID = new WfGroupProp(ID_VAL);


public static final int NAME_VAL = 1;
public static final String NAME_STR = "name";
public static final WfGroupProp NAME = new WfGroupProp(NAME_VAL);


	// Range and count constants
	public static final int MIN_VAL = ID_VAL;
	public static final int MAX_VAL = NAME_VAL;
	/**
	 * 1 - 0 + 1 = 2, matching the two constants.
	 */
	protected static final int PROP_COUNT = MAX_VAL - MIN_VAL + 1;
	public static int getPropCount()
	{
		return PROP_COUNT;
	}

	
	// Constructors, etc.

	private WfGroupProp(int value)
	{
		super(value);
	}

	public Object readResolve() throws ObjectStreamException
	{
		return getInstance( getValue() );
	}
	
	/**
	 * WfGroupBundle.getPropInstance relies on this lookup, so a new code needs a case here before
	 * it is accepted there.
	 */
	public static WfGroupProp getInstance(int value) throws VgnIllegalArgumentException
	{
		switch(value)
		{
			case ID_VAL:
				return ID;
			case NAME_VAL:
				return NAME;
			default:
				throw new VgnIllegalArgumentException( VgnUtilMsg.getMsgObject("42", String.valueOf( value )) );
		}
	}

	public String toString()
	{
		switch(getValue())
		{
			case ID_VAL:
				return ID_STR;
			case NAME_VAL:
				return NAME_STR;
			default:
				throw new VgnIllegalArgumentException( VgnUtilMsg.getMsgObject("42", String.valueOf( getValue() )) );
		}
	}
}
