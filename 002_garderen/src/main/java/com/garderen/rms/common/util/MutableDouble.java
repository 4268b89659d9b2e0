/*
 * Holds a double that can be changed in place, so one Number object can be shared and updated as a
 * running total. Integer and float arguments widen into the stored double, while the accessors
 * narrow it with plain Java casts. equals converts the other Number with doubleValue before
 * comparing, hashCode folds the 64-bit pattern into an int, and clone builds a separate holder.
 */
package com.garderen.rms.common.util;

public class MutableDouble extends Number implements MutableNumber {
	public MutableDouble() {
		setValue(0.0);
	}
	public MutableDouble(double value) {
		setValue(value);
	}
	public MutableDouble(MutableNumber value) {
		setValue(value);
	}
	public MutableDouble(Number value) {
		setValue(value);
	}
	
	public void setValue(Number value) {
		setValue(value.doubleValue());
	}
	public void setValue(MutableNumber value) {
		setValue(value.doubleValue());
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
		// A long beyond 2^53 can lose low digits, e.g. 9007199254740993 is stored as
		// 9007199254740992.
		m_value = value;
	}
	public void setValue(float value) {
		m_value = value;
	}
	public void setValue(double value) {
		m_value = value;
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
		// The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2; NaN gives 0 and
		// out-of-range values clamp to the int limits.
		return (int)m_value;
	}
	@Override
	public long longValue() {
		return (long)m_value;
	}
	@Override
	public float floatValue() {
		return (float)m_value;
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
		m_value += val;
	}
	public void sumValue(Number val) {
		m_value += val.doubleValue();
	}
	public void sumValue(MutableNumber val) {
		m_value += val.doubleValue();
	}
	
	public String toString() {
		return Double.toString(m_value);
	}
	public int hashCode() {
		long bits = Double.doubleToLongBits(m_value);
		// Mixes the upper 32 bits into the lower 32 so values that differ only in high bits still
		// hash apart.
		int  hashCode = (int)(bits ^ (bits >>> 32));
		return hashCode;
	}
	public boolean equals(Object oNum) {
		boolean bEq = false;
		if (oNum instanceof Number) {
			// Comparison uses primitive ==, so NaN matches nothing, itself included, while 0.0 and
			// -0.0 count as equal.
			bEq = ((Number)oNum).doubleValue() == m_value;
		}
		return bEq;
	}
	public Object clone() {
		MutableDouble copy = new MutableDouble(m_value);
		return copy;
	}
	
	private double m_value = 0;
}
