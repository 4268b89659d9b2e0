package com.garderen.util;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Base of the type-safe enum classes: each constant is an instance holding an int value.
 */
public abstract class EnumObject implements Serializable
{
	private static final long serialVersionUID = 1L;

	protected int _val;

	protected EnumObject()
	{
	}

	protected EnumObject(int val)
	{
		_val = val;
	}

	public int getValue()
	{
		return _val;
	}

	/**
	 * Serialization replaces a read copy with what this returns. Subclasses return their shared
	 * instance for the value, so that the constants can be compared with ==.
	 */
	public Object readResolve() throws ObjectStreamException
	{
		return this;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj != null && obj.getClass() == getClass() && ((EnumObject) obj)._val == _val;
	}

	@Override
	public int hashCode()
	{
		return getClass().hashCode() * 31 + _val;
	}
}
