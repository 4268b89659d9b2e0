/*
 * Holds one long that callers can overwrite or add to in place, and reads it back through the
 * usual Number conversions. Every constructor and setter stores into the single long field, and
 * the Number and MutableNumber setters first convert their argument with longValue(). Each
 * sumValue overload converts its argument to long before adding it, so a fractional part is
 * dropped first. Nothing is synchronized.
 */
package com.garderen.rms.common.util;

/**
 * Mutable, unsynchronized long.
 *
 */
public class MutableLong extends Number implements MutableNumber
{
	public MutableLong()
	{
		setValue( (long) 0 );
	}
	public MutableLong( long value )
	{
		setValue( value );
	}
	public MutableLong( MutableNumber value )
	{
		setValue( value );
	}
	public MutableLong( Number value )
	{
		setValue( value );
	}
	public void setValue( Number value )
	{
		setValue( value.longValue() );
	}
	public void setValue( MutableNumber value )
	{
		setValue( value.longValue() );
	}
	public void setValue( byte value )
	{
		m_value = (long) value;
	}
	public void setValue( short value )
	{
		m_value = (long) value;
	}
	public void setValue( int value )
	{
		m_value = (long) value;
	}
	public void setValue( long value )
	{
		m_value = value;
	}
	public void setValue( float value )
	{
		m_value = (long) value;
	}
	public void setValue( double value )
	{
		m_value = (long) value;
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
		return (int) m_value;
	}
	public long longValue()
	{
		return m_value;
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
		m_value = m_value + (long) val;
	}
	public void sumValue( short val )
	{
		m_value = m_value + (long) val;
	}
	public void sumValue( int val )
	{
		m_value = m_value + (long) val;
	}
	public void sumValue( long val )
	{
		m_value = m_value + val;
	}
	public void sumValue( float val )
	{
		// The float is truncated before the addition, so adding 0.5f leaves the value unchanged.
		m_value = m_value + (long) val;
	}
	public void sumValue( double val )
	{
		m_value = m_value + (long) val;
	}
	public void sumValue( Number val )
	{
		m_value = m_value + val.longValue();
	}
	public void sumValue( MutableNumber val )
	{
		m_value = m_value + val.longValue();
	}
	public String toString()
	{
		return Long.toString( m_value );
	}
	public int hashCode()
	{
		// Folds the high 32 bits into the low 32 bits: 4294967296L (bit 32 set) gives 4294967296 ^
		// 1, whose low int is 1.
		return (int) (m_value ^ (m_value >> 32));
	}
	public boolean equals( Object oNum )
	{
		boolean bEq = false;

		if ( oNum instanceof Number )
		{
			// Compares against longValue() of the other Number, so a Double holding 3.7 equals a
			// MutableLong holding 3.
			bEq = ( ( (Number) oNum ).longValue() == m_value );
		}

		return bEq;
	}
	public Object clone()
	{
		MutableLong copy = new MutableLong( m_value );

		return copy;
	}
	private long		m_value = (long) 0;
}

// MutableLong
