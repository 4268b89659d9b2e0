/*
 * Holds a short that can be changed in place, so one Number object can be shared and updated as a
 * small running count. Wider and floating arguments are narrowed to short, and the accessors widen
 * the stored value back out or cut it to a byte. equals compares after the other Number's
 * shortValue, hashCode is the short itself, and clone builds a separate holder.
 */
package com.garderen.rms.common.util;

public class MutableShort extends Number implements MutableNumber {
	public MutableShort() {
		setValue((short)0);
	}
	public MutableShort(short value) {
		setValue(value);
	}
	public MutableShort(MutableNumber value) {
		setValue(value);
	}
	public MutableShort(Number value) {
		setValue(value);
	}
	
	public void setValue(Number value) {
		setValue(value.shortValue());
	}
	public void setValue(MutableNumber value) {
		setValue(value.shortValue());
	}
	public void setValue(byte value) {
		m_value = value;
	}
	public void setValue(short value) {
		m_value = value;
	}
	public void setValue(int value) {
		// Keeps the low 16 bits, e.g. setValue(40000) stores -25536.
		m_value = (short)value;
	}
	public void setValue(long value) {
		m_value = (short)value;
	}
	public void setValue(float value) {
		m_value = (short)value;
	}
	public void setValue(double value) {
		m_value = (short)value;
	}

	@Override
	public byte byteValue() {
		return (byte)m_value;
	}
	@Override
	public short shortValue() {
		return m_value;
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
		// Compound assignment narrows the sum back to short, so 30000 plus 10000 leaves -25536.
		m_value += val;
	}
	public void sumValue(long val) {
		m_value += val;
	}
	public void sumValue(float val) {
		// The float is truncated toward zero and narrowed to short before it is added, so
		// sumValue(2.9f) adds 2.
		m_value += (short)val;
	}
	public void sumValue(double val) {
		m_value += (short)val;
	}
	public void sumValue(Number val) {
		m_value += val.shortValue();
	}
	public void sumValue(MutableNumber val) {
		m_value += val.shortValue();
	}
	
	public String toString() {
		return Short.toString(m_value);
	}
	public int hashCode() {
		return m_value;
	}
	public boolean equals(Object oNum) {
		boolean bEq = false;
		if (oNum instanceof Number) {
			bEq = ((Number)oNum).shortValue() == m_value;
		}
		return bEq;
	}
	public Object clone() {
		MutableShort copy = new MutableShort(m_value);
		return copy;
	}
	
	private short m_value = 0;
}
