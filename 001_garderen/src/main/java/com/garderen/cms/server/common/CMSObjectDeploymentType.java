/*
 * Type-safe enumeration of CMS object deployment types, with the single value CMS_NATIVE (0).
 * getInstance maps an int to the shared constant, and readResolve keeps deserialized copies
 * identical to that constant, so comparing with == stays valid.
 */
package com.garderen.cms.server.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;

public final class CMSObjectDeploymentType extends EnumObject
{
	public static final int CMS_NATIVE_VAL = 0;

	public static final String CMS_NATIVE_STR = "CMSNative";

	public static final CMSObjectDeploymentType CMS_NATIVE = new CMSObjectDeploymentType(CMS_NATIVE_VAL);

	public static final int MIN_VAL = CMS_NATIVE_VAL;

	public static final int MAX_VAL = CMS_NATIVE_VAL;

	/**
	 * With MIN_VAL and MAX_VAL both 0, this is 0 - 0 + 1 = 1.
	 */
	protected static final int VALUE_COUNT = MAX_VAL - MIN_VAL + 1;

	public static int getValueCount()
	{
		return VALUE_COUNT;
	}

	private CMSObjectDeploymentType(int val)
	{
		super(val);
	}

	public Object readResolve() throws ObjectStreamException
	{
		return getInstance(getValue());
	}

	/**
	 * Any value other than 0, for example 1, throws IllegalArgumentException.
	 */
	public static CMSObjectDeploymentType getInstance(int val) throws IllegalArgumentException
	{
		switch (val)
		{
		case CMS_NATIVE_VAL:
			return CMS_NATIVE;
		default:
			throw new IllegalArgumentException("Invalid value: " + val);
		}
	}

	public boolean isCMSNative()
	{
		return getValue() == CMS_NATIVE_VAL;
	}

	/**
	 * Returns "CMSNative" for the only valid value.
	 */
	public String toString()
	{
		switch (getValue())
		{
		case CMS_NATIVE_VAL:
			return CMS_NATIVE_STR;
		default:
			throw new IllegalArgumentException("Invalid value: " + getValue());
		}
	}
}
