/*
 * Holds an int that can be changed in place, so one Number object can be shared and updated as a
 * running count. Wider and floating arguments are cast to int before they are stored or added, and
 * the accessors widen or narrow the stored int with Java casts. equals compares after the other
 * Number's intValue, hashCode is the int itself, and clone builds a separate holder.
 */
package com.garderen.rms.common.util;

public class MutableInteger extends Number implements MutableNumber {
	public MutableInteger() {
		setValue(0);
	}
	public MutableInteger(int value) {
		setValue(value);
	}
	public MutableInteger(MutableNumber value) {
		setValue(value);
	}
	public MutableInteger(Number value) {
		setValue(value);
	}
	
	public void setValue(Number value) {
		setValue(value.intValue());
	}
	public void setValue(MutableNumber value) {
		setValue(value.intValue());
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
		m_value = (int)value;
	}
	public void setValue(float value) {
		// Floating values truncate toward zero: 7.9 stores 7 and -7.9 stores -7; NaN stores 0.
		m_value = (int)value;
	}
	public void setValue(double value) {
		m_value = (int)value;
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
		return m_value;
	}
	@Override
	public long longValue() {
		return m_value;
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
		// The long is cut to its low 32 bits before adding, so sumValue(4294967301L) adds 5.
		m_value += (int)val;
	}
	public void sumValue(float val) {
		m_value += (int)val;
	}
	public void sumValue(double val) {
		m_value += (int)val;
	}
	public void sumValue(Number val) {
		m_value += val.intValue();
	}
	public void sumValue(MutableNumber val) {
		m_value += val.intValue();
	}
	
	public String toString() {
		return Integer.toString(m_value);
	}
	public int hashCode() {
		return m_value;
	}
	public boolean equals(Object oNum) {
		boolean bEq = false;
		if (oNum instanceof Number) {
			// The other Number is converted with intValue, so a MutableInteger holding 3 equals a
			// Double holding 3.9.
			bEq = ((Number)oNum).intValue() == m_value;
		}
		return bEq;
	}
	public Object clone() {
		MutableInteger copy = new MutableInteger(m_value);
		return copy;
	}
	
	private int m_value = 0;
}
