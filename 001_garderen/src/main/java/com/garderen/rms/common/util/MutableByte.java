package com.garderen.rms.common.util;

/**
 * A Number whose byte value can be changed.
 */
public class MutableByte extends Number implements MutableNumber
{
  /**
   * Default ctor that intitializes the byte to zero.
   */
  public MutableByte()
  {
    // Every setter and sum keeps the value in byte range by wrapping. Wider arguments are narrowed
    // to byte before adding, so a value of 100 after sumValue(300) is 100 + 44 = 144, stored as
    // -112. Float and double arguments are cast through int, so 300.7 becomes 44.
    setValue((byte)0);
  }

  /**
   * Designated ctor which takes a byte to initialize the value.
   */
  public MutableByte(byte value)
  {
    setValue(value);
  }

  /**
   * Designated ctor which takes a MutableNumber from which to
   * recover the byte value to initialize the type specific value.
   * @param value The MutableNumber source for the value.
   * @see setValue(MutableNumber value)
   */
  public MutableByte(MutableNumber value)
  {
    // Narrowed through the source's byteValue, the same as the Number constructor.
    setValue(value);
  }  

  /**
   * Designated ctor which takes a Number from which to
   * recover the byte value to initialize the type specific value.
   * @param value The Number source for the value.
   * @see setValue(Number value)
   */
  public MutableByte(Number value)
  {
    // The Number is narrowed by its byteValue, so an Integer of 300 gives 44 and one of 200 gives
    // -56. A null value throws NullPointerException.
    setValue(value);
  }

  /**
   * Setter which takes a Number from which to
   * recover the byte value to initialize the type specific value.
   * @param value The Number source for the value.
   */
  public void setValue(Number value) { setValue(value.byteValue()); }

  /**
   * Setter which takes a MutableNumber from which to
   * recover the byte value to initialize the type specific value.
   * @param value The MutableNumber source for the value.
   */
  public void setValue(MutableNumber value) { setValue(value.byteValue()); }

  /**
   * Setter which takes a byte to initialize the type specific value.
   * @param value The byte with which to initialize the current value.
   */
  public void setValue(byte value) { m_value = value; }

  /**
   * setValue(byte)
   * @see setValue(byte)
   */
  public void setValue(short value) { m_value = (byte)value; }

  /**
   * setValue(byte)
   * @see setValue(byte)
   */
  public void setValue(int value) { m_value = (byte)value; }

  /**
   * setValue(byte)
   * @see setValue(byte)
   */
  public void setValue(long value) { m_value = (byte)value; }

  /**
   * setValue(byte)
   * @see setValue(byte)
   */
  public void setValue(float value) { m_value = (byte)value; }

  /**
   * setValue(byte)
   * @see setValue(byte)
   */
  public void setValue(double value) { m_value = (byte)value; }

  /**
   * Returns the type specific value used for storage.
   */
  public byte byteValue() {return m_value;}

  /**
   * Translates the type specific value to a short.
   */
  public short shortValue() {return (short)m_value;}

  /**
   * Translates the type specific value to an int.
   */
  public int intValue() {return m_value;}
  
  /**
   * Translates the type specific value to a long.
   */
  public long longValue() {return m_value;}

  /**
   * Translates the type specific value to a float.
   */
  public float floatValue() {return m_value;}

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
  public void sumValue(short val) { m_value += (byte)val; }

  /**
   * sumValue(byte)
   * @see sumValue(byte)
   */
  public void sumValue(int val) { m_value += (byte)val; }

  /**
   * sumValue(byte)
   * @see sumValue(byte)
   */
  public void sumValue(long val) { m_value += (byte)val; }

  /**
   * sumValue(byte)
   * @see sumValue(byte)
   */
  public void sumValue(float val) { m_value += (byte)val; }

  /**
   * sumValue(byte)
   * @see sumValue(byte)
   */
  public void sumValue(double val) { m_value += (byte)val; }

  /**
  * Add the Number to the type specific value.
   * @param val The Number to be added to this value.
   */
  public void sumValue(Number val) { m_value += val.byteValue(); }

  /**
   * Add the MutableNumber to the type specific value.
   * @param val The MutableNumber to be added to this value.
   */
  public void sumValue(MutableNumber val) { m_value += val.byteValue(); }

  /**
   * Returns a String object representing the type specific value
   * as a signed decimal integer.
   */
  public String toString() { return Byte.toString(m_value); }

  /**
   * Returns the hashCode as defined * by java.lang.Byte.
   */
  public int hashCode() { return (int)m_value; }

  /*
   * Compares this object to the specified object. The result is true if and
   * only if the argument is not null and is a Number object that contains
   * the same byte value.
   * @param oNum the object to compare with.
   */
  public boolean equals(Object oNum)
  {
    boolean bEq = false;
    if( oNum instanceof Number )
    {
      // Any Number matches when its byteValue equals m_value, so a MutableByte of 44 equals an
      // Integer of 300, though Integer.equals does not return true the other way. null fails the
      // instanceof test.
      bEq = ( ( (Number)oNum ).byteValue() == m_value );
    }
    return bEq;
  }
  
  /**
   * Returns a copy of this MutableByte with the same type specific
   * value as this instance.
   */
  public Object clone() { MutableByte copy = new MutableByte(m_value); return copy; }

    // type specific member stored for val
    private byte m_value=0;
}
