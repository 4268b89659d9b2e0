/*
 * Sets the contract shared by the mutable short, int, long and float holders: set the value from
 * any primitive, a Number or another MutableNumber, read it back as any primitive, and add to it
 * in place. Each implementation converts incoming values to its own stored type.
 */
package com.garderen.rms.common.util;

/**
 * Mutable, unsynchronized numeric value.
 *
 */
public interface MutableNumber extends Cloneable
{

	// from number
	public void				setValue( Number value );
	public void				setValue( MutableNumber value );
	public void				setValue( byte value );
	public void				setValue( short value );
	public void				setValue( int value );
	public void				setValue( long value );
	public void				setValue( float value );
	public void				setValue( double value );

	public byte				byteValue();
	public short			shortValue();
	public int				intValue();
	public long				longValue();
	public float			floatValue();
	public double			doubleValue();

	/**
	 * Each implementation converts the argument to its stored type before adding, so the same call
	 * can add different amounts in different holders.
	 */
	public void				sumValue( byte value );
	public void				sumValue( short value );
	public void				sumValue( int value );
	public void				sumValue( long value );
	public void				sumValue( float value );
	public void				sumValue( double value );
	public void				sumValue( Number value );
	public void				sumValue( MutableNumber value );

	// from object
	public Object			clone();

}

// MutableNumber
