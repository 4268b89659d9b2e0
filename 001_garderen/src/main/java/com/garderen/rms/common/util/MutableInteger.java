/*
 * Holds one int that callers can overwrite or add to in place, and reads it back through the usual
 * Number conversions. Every constructor and setter stores into the single int field, and the
 * Number and MutableNumber setters first convert their argument with intValue(). Each sumValue
 * overload narrows or truncates its argument to int before adding it. Reading the value as byte or
 * short keeps only the low bits. Nothing is synchronized.
 */
package com.garderen.rms.common.util;

/**
 * Mutable, unsynchronized integer.
 *
 */
public class MutableInteger extends Number implements MutableNumber
{
	public MutableInteger()
	{
		setValue( 0 );
	}
	public MutableInteger( int value )
	{
		setValue( value );
	}
	public MutableInteger( MutableNumber value )
	{
		setValue( value );
	}
	public MutableInteger( Number value )
	{
		setValue( value );
	}
	public void setValue( Number value )
	{
		setValue( value.intValue() );
	}
	public void setValue( MutableNumber value )
	{
		setValue( value.intValue() );
	}
	public void setValue( byte value )
	{
		m_value = (int) value;
	}
	public void setValue( short value )
	{
		m_value = (int) value;
	}
	public void setValue( int value )
	{
		m_value = value;
	}
	public void setValue( long value )
	{
		// Only the low 32 bits of the long are kept, so 4294967297L is stored as 1.
		m_value = (int) value;
	}
	public void setValue( float value )
	{
		// The cast truncates toward zero: 2.9f becomes 2 and -2.9f becomes -2.
		m_value = (int) value;
	}
	public void setValue( double value )
	{
		m_value = (int) value;
	}
	public byte byteValue()
	{
		return (byte) m_value;
	}
	public short shortValue()
	{
		return (short) m_value;
	}
	public int intValue()
	{
		return m_value;
	}
	public long longValue()
	{
		return (long) m_value;
	}
	public float floatValue()
	{
		return (float) m_value;
	}
	public double doubleValue()
	{
		return (double) m_value;
	}
	public void sumValue( byte val )
	{
		m_value = m_value + (int) val;
	}
	public void sumValue( short val )
	{
		m_value = m_value + (int) val;
	}
	public void sumValue( int val )
	{
		// int addition wraps on overflow: Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
		m_value = m_value + val;
	}
	public void sumValue( long val )
	{
		m_value = m_value + (int) val;
	}
	public void sumValue( float val )
	{
		// The argument is truncated before it is added, so adding 0.6f twice leaves the value
		// unchanged.
		m_value = m_value + (int) val;
	}
	public void sumValue( double val )
	{
		m_value = m_value + (int) val;
	}
	public void sumValue( Number val )
	{
		m_value = m_value + val.intValue();
	}
	public void sumValue( MutableNumber val )
	{
		m_value = m_value + val.intValue();
	}
	public String toString()
	{
		return Integer.toString( m_value );
	}
	public int hashCode()
	{
		return m_value;
	}
	public boolean equals( Object oNum )
	{
		boolean bEq = false;

		if ( oNum instanceof Number )
		{
			// Compares against intValue() of the other Number, so a Double holding 3.7 equals a
			// MutableInteger holding 3.
			bEq = ( ( (Number) oNum ).intValue() == m_value );
		}

		return bEq;
	}
	public Object clone()
	{
		MutableInteger copy = new MutableInteger( m_value );

		return copy;
	}
	private int		m_value = 0;
}

// MutableInteger
