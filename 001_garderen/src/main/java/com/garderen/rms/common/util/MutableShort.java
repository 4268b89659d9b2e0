/*
 * Holds one short that callers can overwrite or add to in place, and reads it back through the
 * usual Number conversions. Every constructor and setter stores into the single short field,
 * narrowing wider arguments with a cast that keeps only the low 16 bits. Each sumValue overload
 * adds in int or long arithmetic and then casts back to short, so results wrap instead of
 * overflowing. Nothing is synchronized.
 */
package com.garderen.rms.common.util;

/**
 * Mutable, unsynchronized short.
 *
 */
public class MutableShort extends Number implements MutableNumber
{
	public MutableShort()
	{
		setValue( (short) 0 );
	}
	public MutableShort( short value )
	{
		setValue( value );
	}
	public MutableShort( MutableNumber value )
	{
		setValue( value );
	}
	public MutableShort( Number value )
	{
		setValue( value );
	}
	public void setValue( Number value )
	{
		setValue( value.shortValue() );
	}
	public void setValue( MutableNumber value )
	{
		setValue( value.shortValue() );
	}
	public void setValue( byte value )
	{
		m_value = (short) value;
	}
	public void setValue( short value )
	{
		m_value = value;
	}
	public void setValue( int value )
	{
		m_value = (short) value;
	}
	public void setValue( long value )
	{
		m_value = (short) value;
	}
	public void setValue( float value )
	{
		m_value = (short) value;
	}
	public void setValue( double value )
	{
		m_value = (short) value;
	}
	public byte byteValue()
	{
		return (byte) m_value;
	}
	public short shortValue()
	{
		return m_value;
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
		return (float) m_value;
	}
	public double doubleValue()
	{
		return (double) m_value;
	}
	public void sumValue( byte val )
	{
		// The sum is computed as an int and cast back, so 32767 plus 1 stores -32768.
		m_value = (short) (m_value + val);
	}
	public void sumValue( short val )
	{
		m_value = (short) (m_value + val);
	}
	public void sumValue( int val )
	{
		m_value = (short) (m_value + val);
	}
	public void sumValue( long val )
	{
		m_value = (short) (m_value + val);
	}
	public void sumValue( float val )
	{
		// The float goes to int and then to short before the addition: 1.9f adds 1, and 70000.0f
		// adds 4464, the low 16 bits of 70000.
		m_value = (short) (m_value + (short) (int) val);
	}
	public void sumValue( double val )
	{
		m_value = (short) (m_value + (short) (int) val);
	}
	public void sumValue( Number val )
	{
		m_value = (short) (m_value + val.shortValue());
	}
	public void sumValue( MutableNumber val )
	{
		m_value = (short) (m_value + val.shortValue());
	}
	public String toString()
	{
		return Short.toString( m_value );
	}
	public int hashCode()
	{
		return (int) m_value;
	}
	public boolean equals( Object oNum )
	{
		boolean bEq = false;

		if ( oNum instanceof Number )
		{
			// Compares against shortValue() of the other Number, so an Integer holding 65537
			// equals a MutableShort holding 1.
			bEq = ( ( (Number) oNum ).shortValue() == m_value );
		}

		return bEq;
	}
	public Object clone()
	{
		MutableShort copy = new MutableShort( m_value );

		return copy;
	}
	private short		m_value = (short) 0;
}

// MutableShort
