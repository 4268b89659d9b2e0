package com.garderen.as.client.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Enumeration class containing attribute level persistence type.
 */
public class AttributePersistenceType extends EnumObject implements Serializable {

  // ============================
  // Static Fields

  // The string representations of the values.
  public static final String DEFAULT_STR = "Default";

  public static final String TRANSIENT_STR = "Transient";

  // The integer values
  public static final int DEFAULT_VAL = 0;

  public static final int TRANSIENT_VAL = 1;

  // The objects representing the enumeration
  public static final AttributePersistenceType DEFAULT = new AttributePersistenceType(
    DEFAULT_VAL);
  public static final AttributePersistenceType TRANSIENT = new AttributePersistenceType(
    TRANSIENT_VAL);

  // Other local data
  private static final int PROP_COUNT = 2;
  private static Map<Integer, AttributePersistenceType> valObjMap;
  private static Map<Integer, String> valStrMap;
  private static Map<String, AttributePersistenceType> strObjMap;

  static {
    valObjMap = new HashMap<Integer, AttributePersistenceType>(
      PROP_COUNT);
    valObjMap.put(DEFAULT_VAL, DEFAULT);
    valObjMap.put(TRANSIENT_VAL, TRANSIENT);

    valStrMap = new HashMap<Integer, String>(PROP_COUNT);
    valStrMap.put(DEFAULT_VAL, DEFAULT_STR);
    valStrMap.put(TRANSIENT_VAL, TRANSIENT_STR);

    strObjMap = new HashMap<String, AttributePersistenceType>(
      PROP_COUNT);
    strObjMap.put(DEFAULT_STR, DEFAULT);
    strObjMap.put(TRANSIENT_STR, TRANSIENT);
  }

  /**
   * Privatized constructor.
   * 
   * @param value
   */
  private AttributePersistenceType(int value) {
    super(value);
  }

  /**
   * Returns the integer value of this persistence type.
   * 
   * @return the integer value.
   */
  public int getValue() {
    return super.getValue();
  }

  // ============================
  // Static Methods

  /**
   * Get the object instance given the value .
   * 
   * @param value
   *          The value for which the corresponding persistence type is
   *          required.
   * @return AttributePersistenceType Object.
   */
  public static AttributePersistenceType getInstance(int value) {
    return valObjMap.get(value);
  }

  /**
   * Get the object instance given the string value.
   * 
   * @param name
   *          The string for which the corresponding persistence type is
   *          required.
   * @return AttributePersistenceType Object.
   */
  public static AttributePersistenceType getInstance(String name) {
    return strObjMap.get(name);
  }

  // ============================
  // Public Methods
  /**
   * Check if this is an Default instance.
   * 
   * @return boolean true if instance of Default otherwise false.
   */
  public boolean isDefault() {
    return this.getValue() == DEFAULT_VAL;
  }

  /**
   * Check if this is an Transient instance.
   * 
   * @return boolean true if instance of Transient otherwise false.
   */
  public boolean isTransient() {
    return this.getValue() == TRANSIENT_VAL;
  }

  public String toString() {
    return valStrMap.get(this.getValue());
  }

  // Keeps the constants unique after deserialization
  public Object readResolve() throws ObjectStreamException {
    return getInstance(getValue());
  }

}
