package com.garderen.rms.common.util;

/**
 * A Number whose double value can be changed. Every setter and sum widens its argument to double,
 * so long values beyond 2^53 may lose low-order digits. The narrowing accessors cast m_value:
 * intValue saturates, so 1e10 gives Integer.MAX_VALUE, and byteValue goes through int, so 300.7
 * gives 44.
 */
public class MutableDouble extends Number implements MutableNumber
{
  /**
   * Default ctor that intitializes the value to zero.
   */
  public MutableDouble()
  {
    setValue(0.0);
  }

  /**
   * Designated ctor which takes a value to initialize the
   * type specific value.
   */
  public MutableDouble(double value)
  {
    setValue(value);
  }

  /**
   * Designated ctor which takes a MutableNumber from which to
   * recover the type specific value.
   * @param value The MutableNumber source for the value.
   * @see setValue(MutableNumber value)
   */
  public MutableDouble(MutableNumber value)
  {
    setValue(value);
  }  

  /**
   * Designated ctor which takes a Number from which to
   * recover the type specific value.
   * @param value The Number source for the value.
   * @see setValue(Number value)
   */
  public MutableDouble(Number value)
  {
    // Reads the source's doubleValue; a null value throws NullPointerException.
    setValue(value);
  }

  /**
   * Setter which takes a Number from which to
   * recover the type specific value.
   * @param value The Number source for the value.
   */
  public void setValue(Number value) {setValue(value.doubleValue());}

  /**
   * Setter which takes a MutableNumber from which to
   * recover the type specific value.
   * @param value The MutableNumber source for the value.
   */
  public void setValue(MutableNumber value) {setValue(value.doubleValue());}

  /**
   * Setter which takes a byte to initialize the type specific value.
   * @param value The byte with which to initialize the current value.
   */
  public void setValue(byte value) { m_value = value; }

  /**
   * setValue(byte)
   * @see setValue(byte)
   */
  public void setValue(short value) { m_value = value; }

  /**
   * setValue(byte)
   * @see setValue(byte)
   */
  public void setValue(int value) { m_value = value; }

  /**
   * setValue(byte)
   * @see setValue(byte)
   */
  public void setValue(long value) { m_value = value; }

  /**
   * setValue(byte)
   * @see setValue(byte)
   */
  public void setValue(float value) { m_value = value; }

  /**
   * setValue(byte)
   * @see setValue(byte)
   */
  public void setValue(double value) { m_value = value; }

  /**
   * Returns the type specific value translated to a byte.
   */
  public byte byteValue() {return (byte)m_value;}

  /**
   * Translates the type specific value to a short.
   */
  public short shortValue() {return (short)m_value;}

  /**
   * Translates the type specific value to an int.
   */
  public int intValue() {return (int)m_value;}
  
  /**
   * Translates the type specific value to a long.
   */
  public long longValue() {return (long)m_value;}

  /**
   * Translates the type specific value to a float.
   */
  public float floatValue() {return (float)m_value;}

  /**
   * Translates the type specific value to a double.
   */
  public double doubleValue() {return m_value;}
  
  /**
   * Add the byte to the type specific value.
   * @param val The byte to be added to this value.
   */
  public void sumValue(byte val) { m_value += val; }

  /**
   * sumValue(byte)
   * @see sumValue(byte)
   */
  public void sumValue(short val) { m_value += val; }

  /**
   * sumValue(byte)
   * @see sumValue(byte)
   */
  public void sumValue(int val) { m_value += val; }

  /**
   * sumValue(byte)
   * @see sumValue(byte)
   */
  public void sumValue(long val) { m_value += val; }

  /**
   * sumValue(byte)
   * @see sumValue(byte)
   */
  public void sumValue(float val) { m_value += val; }

  /**
   * sumValue(byte)
   * @see sumValue(byte)
   */
  public void sumValue(double val) { m_value += val; }

  /**
  * Add the Number to the type specific value.
   * @param val The Number to be added to this value.
   */
  public void sumValue(Number val) { m_value += val.doubleValue(); }

  /**
   * Add the MutableNumber to the type specific value.
   * @param val The MutableNumber to be added to this value.
   */
  public void sumValue(MutableNumber val) { m_value += val.doubleValue(); }

  /**
   * Returns the string representation of the type specific value,
   * as produced by Double.toString(double).
   */
  public String toString() { return Double.toString(m_value); }

  /**
   * Returns the hash value for the type specific value.
   */
  public int hashCode()
  {
    // Same formula as Double.hashCode, folding the high 32 bits into the low 32. For 1.0 the bits
    // are 0x3FF0000000000000, which gives 0x3FF00000.
    long bits = Double.doubleToLongBits(m_value);
    int hashCode = (int)(bits ^ (bits >>> 32));
    return hashCode;
  }

  /*
   * Compares this object to the specified object. The result is true if and
   * only if the argument is not null and is a Number object that contains
   * the same double value.
   * @param oNum the object to compare with.
   */
  public boolean equals(Object oNum)
  {
    boolean bEq = false;
    if( oNum instanceof Number )
    {
      // Compared with ==, so an Integer of 3 equals a MutableDouble of 3.0. null fails the
      // instanceof test.
      bEq = ( ( (Number)oNum ).doubleValue() == m_value );
    }
    return bEq;
  }
  
  /**
   * Returns a copy of this MutableDouble with the same type specific
   * value as this instance.
   */
  public Object clone()
  {
    MutableDouble copy = new MutableDouble(m_value);
    return copy;
  }

    // type specific member stored for val
    private double m_value = 0;
}
