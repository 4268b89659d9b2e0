package com.garderen.as.client.common;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Type-safe enumeration of cache levels. Each level has an int type and a string name.
 */
public class CacheLevelEnum
	implements Serializable
{
	public static final int CACHE_NONE_TYPE = 0;
	public static final String CACHE_NONE_STR = "CACHE_NONE";
	public static final CacheLevelEnum CACHE_NONE = new CacheLevelEnum(CACHE_NONE_TYPE, CACHE_NONE_STR);

	public static final int CACHE_UNLIMITED_TYPE = 1;
	public static final String CACHE_UNLIMITED_STR = "CACHE_UNLIMITED";
	public static final CacheLevelEnum CACHE_UNLIMITED = new CacheLevelEnum(CACHE_UNLIMITED_TYPE, CACHE_UNLIMITED_STR);

	public static final int CACHE_TIME_LIMITED_TYPE = 2;
	public static final String CACHE_TIME_LIMITED_STR = "CACHE_TIME_LIMITED";
	public static final CacheLevelEnum CACHE_TIME_LIMITED = new CacheLevelEnum(CACHE_TIME_LIMITED_TYPE, CACHE_TIME_LIMITED_STR);

    // Hashtable used to convert string consts to CacheLevelEnum objects
    //
    private static Hashtable _memberTable = init();

	private int type = -1;
	private String stringValue = null;

	/**
	 * Leaves type at -1 and stringValue null until setStringValue is called.
	 */
	public CacheLevelEnum()
	{
	}

	private CacheLevelEnum(int type, String value)
	{
		this.type = type;
		this.stringValue = value;
	}

	/**
	 * Returns an enumeration of all possible instances of CacheLevelEnum
	 * 
	 * @return an Enumeration over all possible instances of CacheLevelEnum
	 */
	public static Enumeration enumerate()
	{
		// Hashtable order is unspecified, so callers must not rely on the order of the levels.
		return _memberTable.elements();
	}

	/**
	 * Returns the string value of this CacheLevelEnum
	 * 
	 * @return String
	 */
	public String getStringValue()
	{
		return this.stringValue;
	}

	/**
	 * Returns the type of this CacheLevelEnum
	 * 
	 * @return int
	 */
	public int getType()
	{
		return this.type;
	}

	/**
	 * Sets the stringValue based on the string passed in
	 * 
	 * @param stringValue
	 */
	public void setStringValue(String stringValue)
	{
		// Throws IllegalArgumentException for an unknown or null name, leaving this instance
		// unchanged.
		CacheLevelEnum objType = valueOf(stringValue);

		this.type = objType.type;
		this.stringValue = objType.stringValue;
	}

	/**
	 * Runs during static initialization, so the constants must stay declared above _memberTable.
	 * Otherwise they are still null here and Hashtable.put throws NullPointerException.
	 */
	private static Hashtable init()
	{
		Hashtable members = new Hashtable();
		members.put(CACHE_NONE_STR, CACHE_NONE);
		members.put(CACHE_UNLIMITED_STR, CACHE_UNLIMITED);
		members.put(CACHE_TIME_LIMITED_STR, CACHE_TIME_LIMITED);
		return members;
	}

	/**
	 * returns string value of enum.
	 */
	@Override
	public String toString()
	{
		return this.stringValue;
	}

	/**
	 * Returns the CacheLevelEnum for the specified string.
	 * 	 
	 * @param s
	 * @return CacheLevelEnum
	 */
	public static CacheLevelEnum valueOf(String s)
	{
		Object obj = null;
		if (s != null)
		{
			// Surrounding whitespace is ignored, but matching is case-sensitive.
			obj = _memberTable.get((String) s.trim());
		}
		if (obj == null)
		{
			String err = "'" + s + "' is not a valid CacheLevelEnum";
			throw new IllegalArgumentException(err);
		}
		return (CacheLevelEnum) obj;
	}

	/**
	 * Returns true if the specified CacheLevelEnum represents the same enum
	 * as this CacheLevelEnum.
	 *
	 * @param other
	 * @return true if same enum else false
	 */
	public boolean equals(CacheLevelEnum other)
	{
		// Compares by type only. This overloads equals(Object) rather than overriding it, and a
		// null argument throws NullPointerException.
		return (this.getType() == other.getType());
	}
}
