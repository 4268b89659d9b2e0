/*
 * Holds one float that callers can overwrite or add to in place, and reads it back through the
 * usual Number conversions. Every constructor and setter stores into the single float field, and
 * the Number and MutableNumber setters first convert their argument with floatValue(). Each
 * sumValue overload converts its argument to float and adds it to the stored value. Reading the
 * value as byte, short, int or long uses a Java cast, which truncates toward zero. Nothing is
 * synchronized, so an instance shared between threads needs outside locking.
 */
package com.garderen.rms.common.util;

/**
 * Mutable, unsynchronized float.
 *
 */
public class MutableFloat extends Number implements MutableNumber
{
	public MutableFloat()
	{
		setValue( (float) 0 );
	}
	public MutableFloat( float value )
	{
		setValue( value );
	}
	public MutableFloat( MutableNumber value )
	{
		setValue( value );
	}
	public MutableFloat( Number value )
	{
		setValue( value );
	}
	public void setValue( Number value )
	{
		setValue( value.floatValue() );
	}
	public void setValue( MutableNumber value )
	{
		setValue( value.floatValue() );
	}
	public void setValue( byte value )
	{
		m_value = (float) value;
	}
	public void setValue( short value )
	{
		m_value = (float) value;
	}
	public void setValue( int value )
	{
		m_value = (float) value;
	}
	public void setValue( long value )
	{
		// A float holds only 24 significant bits, so large longs are rounded: 16777217L is stored
		// as 16777216.0f.
		m_value = (float) value;
	}
	public void setValue( float value )
	{
		m_value = value;
	}
	public void setValue( double value )
	{
		m_value = (float) value;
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
		return (long) m_value;
	}
	public float floatValue()
	{
		return m_value;
	}
	public double doubleValue()
	{
		return m_value;
	}
	public void sumValue( byte val )
	{
		m_value = m_value + (float) val;
	}
	public void sumValue( short val )
	{
		m_value = m_value + (float) val;
	}
	public void sumValue( int val )
	{
		m_value = m_value + (float) val;
	}
	public void sumValue( long val )
	{
		m_value = m_value + (float) val;
	}
	public void sumValue( float val )
	{
		m_value = m_value + val;
	}
	public void sumValue( double val )
	{
		m_value = m_value + (float) val;
	}
	public void sumValue( Number val )
	{
		m_value = m_value + val.floatValue();
	}
	public void sumValue( MutableNumber val )
	{
		m_value = m_value + val.floatValue();
	}
	public String toString()
	{
		return Float.toString( m_value );
	}
	public int hashCode()
	{
		// The hash is the raw bit pattern of the float, so equal values of this class give equal
		// hashes.
		return Float.floatToIntBits( m_value );
	}
	public boolean equals( Object oNum )
	{
		boolean bEq = false;

		if ( oNum instanceof Number )
		{
			// The other Number is read with floatValue() and compared with ==, so a MutableInteger
			// holding 3 equals a MutableFloat holding 3.0, and NaN equals nothing.
			bEq = ( ( (Number) oNum ).floatValue() == m_value );
		}

		return bEq;
	}
	public Object clone()
	{
		// The copy is built through the float constructor, so it shares no state with this
		// instance.
		MutableFloat copy = new MutableFloat( m_value );

		return copy;
	}
	private float		m_value = (float) 0;
}

// MutableFloat
