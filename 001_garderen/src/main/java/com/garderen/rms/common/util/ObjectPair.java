/*
 * Two public, freely reassignable object slots; reset() clears both slots to null.
 */
package com.garderen.rms.common.util;

public class ObjectPair
{
	public ObjectPair(Object first, Object second)
	{
		super();
		set(first, second);
	}
	public void reset()
	{
		set(null, null);
	}
	public void set(Object first, Object second)
	{
		m_first = first;
		m_second = second;
	}
	public Object m_first = null;
	public Object m_second = null;
}

// ObjectPair
