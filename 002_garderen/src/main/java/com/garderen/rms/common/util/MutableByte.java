/*
 * Holds a byte that can be changed in place, so one Number object can be handed around and updated
 * as a running count or total. Every setValue and sumValue overload narrows its argument to byte,
 * and the six Number accessors widen the stored byte back out. equals matches any Number whose
 * byteValue is the same, hashCode is the byte itself, and clone builds a separate holder with the
 * same value.
 */
package com.garderen.rms.common.util;

public class MutableByte extends Number implements MutableNumber {
	public MutableByte() {
		setValue((byte) 0);
	}
	public MutableByte(byte value) {
		setValue(value);
	}
	public MutableByte(MutableNumber value) {
		setValue(value);
	}
	public MutableByte(Number value) {
		setValue(value);
	}
	
	public void setValue(Number value) {
		setValue(value.byteValue());
	}
	public void setValue(MutableNumber value) {
		setValue(value.byteValue());
	}
	public void setValue(byte value) {
		m_value = value;
	}
	public void setValue(short value) {
		// Narrowing keeps only the low 8 bits, so setValue(300) stores 44 and setValue(128) stores
		// -128.
		m_value = (byte)value;
	}
	public void setValue(int value) {
		m_value = (byte)value;
	}
	public void setValue(long value) {
		m_value = (byte)value;
	}
	public void setValue(float value) {
		m_value = (byte)value;
	}
	public void setValue(double value) {
		m_value = (byte)value;
	}

	@Override
	public byte byteValue() {
		return m_value;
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
		m_value += (byte)val;
	}
	public void sumValue(int val) {
		// The argument is narrowed before adding and += narrows the sum again, so sumValue(300)
		// adds 44 and adding 1 to 127 leaves -128.
		m_value += (byte)val;
	}
	public void sumValue(long val) {
		m_value += (byte)val;
	}
	public void sumValue(float val) {
		m_value += (byte)val;
	}
	public void sumValue(double val) {
		m_value += (byte)val;
	}
	public void sumValue(Number val) {
		m_value += val.byteValue();
	}
	public void sumValue(MutableNumber val) {
		m_value += val.byteValue();
	}
	
	public String toString() {
		return Byte.toString(m_value);
	}
	public int hashCode() {
		return m_value;
	}
	public boolean equals(Object oNum) {
		boolean bEq = false;
		if (oNum instanceof Number) {
			bEq = ((Number)oNum).byteValue() == m_value;
		}
		return bEq;
	}
	public Object clone() {
		MutableByte copy = new MutableByte(m_value);
		return copy;
	}
	
	private byte m_value = 0;
}
