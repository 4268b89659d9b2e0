/*
 * Defines a fixed set of three cache levels, each pairing an int code with a string name. A static
 * table built once from those constants maps names to instances for valueOf and enumerate.
 * setStringValue lets an instance made by the public no-arg constructor copy both fields from the
 * matching constant.
 */
package com.garderen.as.client.common;

import java.io.Serializable;
import java.util.Collections;
import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class CacheLevelEnum implements Serializable
{
	public final static int CACHE_NONE_TYPE = 0;
	public final static String CACHE_NONE_STR = "CACHE_NONE";
	public final static CacheLevelEnum CACHE_NONE = new CacheLevelEnum(
			CACHE_NONE_TYPE, CACHE_NONE_STR);
	public final static int CACHE_UNLIMITED_TYPE = 1;
	public final static String CACHE_UNLIMITED_STR = "CACHE_UNLIMITED";
	public final static CacheLevelEnum CACHE_UNLIMITED = new CacheLevelEnum(
			CACHE_UNLIMITED_TYPE, CACHE_UNLIMITED_STR);
	public final static int CACHE_TIME_LIMITED_TYPE = 2;
	public final static String CACHE_TIME_LIMITED_STR = "CACHE_TIME_LIMITED";
	public final static CacheLevelEnum CACHE_TIME_LIMITED = new CacheLevelEnum(
			CACHE_TIME_LIMITED_TYPE, CACHE_TIME_LIMITED_STR);

	/**
	 * Declared after the three constants, so static initialization runs init() once they are
	 * already non-null.
	 */
	private static ConcurrentMap<String, CacheLevelEnum> _memberTable = init();
	/**
	 * -1 marks an instance from the no-arg constructor before setStringValue is called.
	 */
	private int type = -1;

	private String stringValue = null;

	public CacheLevelEnum()
	{
	}

	private CacheLevelEnum(int type, String value)
	{
		this.type = type;
		stringValue = value;
	}

	public static Enumeration<CacheLevelEnum> enumerate()
	{
		// Order follows the hash map's iteration, not the numeric codes.
		return Collections.enumeration(_memberTable.values());
	}

	public String getStringValue()
	{
		return stringValue;
	}

	public int getType()
	{
		return type;
	}

	public void setStringValue(String stringValue)
	{
		// An unknown name throws IllegalArgumentException here, before either field changes.
		CacheLevelEnum objType = valueOf(stringValue);
		type = objType.type;
		this.stringValue = objType.stringValue;
	}

	private static ConcurrentMap<String, CacheLevelEnum> init()
	{
		ConcurrentMap<String, CacheLevelEnum> members = new ConcurrentHashMap<String, CacheLevelEnum>(
				3);
		members.put(CACHE_NONE_STR, CACHE_NONE);
		members.put(CACHE_UNLIMITED_STR, CACHE_UNLIMITED);
		members.put(CACHE_TIME_LIMITED_STR, CACHE_TIME_LIMITED);

		return members;
	}

	@Override
	public String toString()
	{
		return stringValue;
	}

	public static CacheLevelEnum valueOf(String string)
	{
		CacheLevelEnum obj = null;

		// Surrounding whitespace is ignored, so " CACHE_NONE " resolves to CACHE_NONE; null skips
		// the lookup and reaches the exception.
		if (string != null)
			obj = _memberTable.get(string.trim());

		if (obj == null)
		{
			String err = "'" + string + "' is not a valid CacheLevelEnum";
			throw new IllegalArgumentException(err);
		}
		return obj;
	}

	/**
	 * Compares only the int codes, so a bean-style copy equals its constant; this overloads rather
	 * than overrides Object.equals.
	 */
	public boolean equals(CacheLevelEnum cacheLevel)
	{
		return getType() == cacheLevel.getType();
	}

}
