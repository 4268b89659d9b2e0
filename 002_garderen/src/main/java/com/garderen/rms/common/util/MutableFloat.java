/*
 * Holds a float that can be changed in place, so one Number object can be shared and updated as a
 * running total. Every setValue and sumValue overload converts its argument to float, with double
 * input rounded down to float precision. The accessors narrow with Java casts, equals compares
 * after the other Number's floatValue, hashCode uses the float's bit pattern, and clone builds a
 * separate holder.
 */
package com.garderen.rms.common.util;

public class MutableFloat extends Number implements MutableNumber {
	public MutableFloat() {
		setValue(0.0F);
	}
	public MutableFloat(float value) {
		setValue(value);
	}
	public MutableFloat(MutableNumber value) {
		setValue(value);
	}
	public MutableFloat(Number value) {
		setValue(value);
	}
	
	public void setValue(Number value) {
		setValue(value.floatValue());
	}
	public void setValue(MutableNumber value) {
		setValue(value.floatValue());
	}
	public void setValue(byte value) {
		m_value = value;
	}
	public void setValue(short value) {
		m_value = value;
	}
	public void setValue(int value) {
		m_value = value;
	}
	public void setValue(long value) {
		// Integers above 2^24 may round, e.g. 16777217 is stored as 16777216.
		m_value = value;
	}
	public void setValue(float value) {
		m_value = value;
	}
	public void setValue(double value) {
		// The double is rounded to the nearest float, keeping only about 7 significant digits.
		m_value = (float)value;
	}

	@Override
	public byte byteValue() {
		return (byte)m_value;
	}
	@Override
	public short shortValue() {
		return (short)m_value;
	}
	@Override
	public int intValue() {
		return (int)m_value;
	}
	@Override
	public long longValue() {
		return (long)m_value;
	}
	@Override
	public float floatValue() {
		return m_value;
	}
	@Override
	public double doubleValue() {
		return m_value;
	}

	public void sumValue(byte val) {
		m_value += val;
	}
	public void sumValue(short val) {
		m_value += val;
	}
	public void sumValue(int val) {
		m_value += val;
	}
	public void sumValue(long val) {
		m_value += val;
	}
	public void sumValue(float val) {
		m_value += val;
	}
	public void sumValue(double val) {
		m_value += (float)val;
	}
	public void sumValue(Number val) {
		m_value += val.floatValue();
	}
	public void sumValue(MutableNumber val) {
		m_value += val.floatValue();
	}
	
	public String toString() {
		return Float.toString(m_value);
	}
	public int hashCode() {
		return Float.floatToIntBits(m_value);
	}
	public boolean equals(Object oNum) {
		boolean bEq = false;
		if (oNum instanceof Number) {
			// The other Number is converted to float first, so a Double 0.1 matches a MutableFloat
			// set from 0.1 because both round to the same float.
			bEq = ((Number)oNum).floatValue() == m_value;
		}
		return bEq;
	}
	public Object clone() {
		MutableFloat copy = new MutableFloat(m_value);
		return copy;
	}
	
	private float m_value = 0;
}
