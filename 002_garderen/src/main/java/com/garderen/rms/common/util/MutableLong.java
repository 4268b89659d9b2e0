/*
 * Holds a long that can be changed in place, so one Number object can be shared and updated as a
 * running count. Smaller integer types widen into the stored long, while float and double
 * arguments are truncated to long before they are stored or added. equals compares after the other
 * Number's longValue, hashCode folds the two 32-bit halves together, and clone builds a separate
 * holder.
 */
package com.garderen.rms.common.util;

public class MutableLong extends Number implements MutableNumber {
	public MutableLong() {
		setValue(0L);
	}
	public MutableLong(long value) {
		setValue(value);
	}
	public MutableLong(MutableNumber value) {
		setValue(value);
	}
	public MutableLong(Number value) {
		setValue(value);
	}
	
	public void setValue(Number value) {
		setValue(value.longValue());
	}
	public void setValue(MutableNumber value) {
		setValue(value.longValue());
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
		m_value = value;
	}
	public void setValue(float value) {
		// Truncates toward zero and clamps to the long range; NaN stores 0, so 1.5e19 stores
		// Long.MAX_VALUE.
		m_value = (long)value;
	}
	public void setValue(double value) {
		m_value = (long)value;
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
		m_value += val;
	}
	public void sumValue(float val) {
		m_value += (long)val;
	}
	public void sumValue(double val) {
		m_value += (long)val;
	}
	public void sumValue(Number val) {
		m_value += val.longValue();
	}
	public void sumValue(MutableNumber val) {
		m_value += val.longValue();
	}
	
	public String toString() {
		return Long.toString(m_value);
	}
	public int hashCode() {
		// XORs the high 32 bits onto the low 32; after the int cast only the low half of the
		// shifted value remains.
		return (int)(m_value ^(m_value >> 32));
	}
	public boolean equals(Object oNum) {
		boolean bEq = false;
		if (oNum instanceof Number) {
			// The other Number goes through longValue, so a Double 2.7 matches a MutableLong
			// holding 2.
			bEq = ((Number)oNum).longValue() == m_value;
		}
		return bEq;
	}
	public Object clone() {
		MutableLong copy = new MutableLong(m_value);
		return copy;
	}
	
	private long m_value = 0;
}
