/*
 * Defines the eight tracked properties of the Extensible Object API as fixed instances, each
 * wrapping an int code from 1 to 8 and having a string name. Three static maps, filled once when
 * the class loads, translate name to instance, code to instance, and code back to name. The two
 * getInstance lookups and toString read only these maps, and readResolve uses the code lookup so a
 * deserialized copy is swapped for the matching constant. Adding a property needs a new name, a
 * new code, a new instance and an entry in each of the three maps.
 */
package com.garderen.as.client.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * Tracked properties of the Extensible Object API.
 */
public class ExtensibleObjectTrackedProp extends EnumObject implements ITrackedProp
{
  /**
   * Names are the keys of strObjMap and the results of toString, and lookups by name match case
   * exactly.
   */
  public static final String VCM_ID_STR                   = "VcmId";
  public static final String INTERNAL_KEY_STR             = "InternalKey";
  public static final String EXTENSIBLE_ATTRIBUTE_STR     = "ExtensibleAttribute";
  public static final String EXTENSIBLE_DOUBLE_STR        = "ExtensibleDouble";
  public static final String EXTENSIBLE_DATE_STR          = "ExtensibleDate";
  public static final String EXTENSIBLE_STRING_STR        = "ExtensibleString";
  public static final String EXTENSIBLE_GUID_STR          = "ExtensibleGuid";
  public static final String EXTENSIBLE_BLOB_STR          = "ExtensibleBlob";

  /**
   * Codes must stay distinct, since valObjMap and valStrMap key on them and a repeated code would
   * replace the earlier entry.
   */
  public static final int    VCM_ID_VAL                   = 1;
  public static final int    INTERNAL_KEY_VAL             = 2;
  public static final int    EXTENSIBLE_ATTRIBUTE_VAL     = 3;
  public static final int    EXTENSIBLE_DOUBLE_VAL        = 4;
  public static final int    EXTENSIBLE_DATE_VAL          = 5;
  public static final int    EXTENSIBLE_STRING_VAL        = 6;
  public static final int    EXTENSIBLE_GUID_VAL          = 7;
  public static final int    EXTENSIBLE_BLOB_VAL          = 8;

  /**
   * The instances are declared before the maps and the static block, so all of them already exist
   * when the block puts them in.
   */
  public static final ExtensibleObjectTrackedProp VCM_ID   = new ExtensibleObjectTrackedProp(
                                                               VCM_ID_VAL);
  public static final ExtensibleObjectTrackedProp INTERNAL_KEY = new ExtensibleObjectTrackedProp(
                                                               INTERNAL_KEY_VAL);
  public static final ExtensibleObjectTrackedProp EXTENSIBLE_ATTRIBUTE = new ExtensibleObjectTrackedProp(
                                                               EXTENSIBLE_ATTRIBUTE_VAL);
  public static final ExtensibleObjectTrackedProp EXTENSIBLE_DOUBLE = new ExtensibleObjectTrackedProp(
                                                               EXTENSIBLE_DOUBLE_VAL);
  public static final ExtensibleObjectTrackedProp EXTENSIBLE_DATE = new ExtensibleObjectTrackedProp(
                                                               EXTENSIBLE_DATE_VAL);
  public static final ExtensibleObjectTrackedProp EXTENSIBLE_STRING = new ExtensibleObjectTrackedProp(
                                                               EXTENSIBLE_STRING_VAL);
  public static final ExtensibleObjectTrackedProp EXTENSIBLE_GUID = new ExtensibleObjectTrackedProp(
                                                               EXTENSIBLE_GUID_VAL);
  public static final ExtensibleObjectTrackedProp EXTENSIBLE_BLOB = new ExtensibleObjectTrackedProp(
                                                               EXTENSIBLE_BLOB_VAL);
  /**
   * Sets only the starting capacity of the three maps and does not limit how many entries they can
   * hold.
   */
  protected static final int PROP_COUNT                    = 8;

  private static HashMap     strObjMap                     = new HashMap(PROP_COUNT);

  private static HashMap     valObjMap                     = new HashMap(PROP_COUNT);

  private static HashMap     valStrMap                     = new HashMap(PROP_COUNT);

  /**
   * Runs after the fields above are set in textual order, so moving the map fields below this
   * block would leave them null here.
   */
  static
  {
    strObjMap.put(VCM_ID_STR, VCM_ID);
    strObjMap.put(INTERNAL_KEY_STR, INTERNAL_KEY);
    strObjMap.put(EXTENSIBLE_ATTRIBUTE_STR, EXTENSIBLE_ATTRIBUTE);
    strObjMap.put(EXTENSIBLE_DOUBLE_STR, EXTENSIBLE_DOUBLE);
    strObjMap.put(EXTENSIBLE_DATE_STR, EXTENSIBLE_DATE);
    strObjMap.put(EXTENSIBLE_STRING_STR, EXTENSIBLE_STRING);
    strObjMap.put(EXTENSIBLE_GUID_STR, EXTENSIBLE_GUID);
    strObjMap.put(EXTENSIBLE_BLOB_STR, EXTENSIBLE_BLOB);

    valObjMap.put(new Integer(VCM_ID_VAL), VCM_ID);
    valObjMap.put(new Integer(INTERNAL_KEY_VAL), INTERNAL_KEY);
    valObjMap.put(new Integer(EXTENSIBLE_ATTRIBUTE_VAL), EXTENSIBLE_ATTRIBUTE);
    valObjMap.put(new Integer(EXTENSIBLE_DOUBLE_VAL), EXTENSIBLE_DOUBLE);
    valObjMap.put(new Integer(EXTENSIBLE_DATE_VAL), EXTENSIBLE_DATE);
    valObjMap.put(new Integer(EXTENSIBLE_STRING_VAL), EXTENSIBLE_STRING);
    valObjMap.put(new Integer(EXTENSIBLE_GUID_VAL), EXTENSIBLE_GUID);
    valObjMap.put(new Integer(EXTENSIBLE_BLOB_VAL), EXTENSIBLE_BLOB);

    valStrMap.put(new Integer(VCM_ID_VAL), VCM_ID_STR);
    valStrMap.put(new Integer(INTERNAL_KEY_VAL), INTERNAL_KEY_STR);
    valStrMap.put(new Integer(EXTENSIBLE_ATTRIBUTE_VAL), EXTENSIBLE_ATTRIBUTE_STR);
    valStrMap.put(new Integer(EXTENSIBLE_DOUBLE_VAL), EXTENSIBLE_DOUBLE_STR);
    valStrMap.put(new Integer(EXTENSIBLE_DATE_VAL), EXTENSIBLE_DATE_STR);
    valStrMap.put(new Integer(EXTENSIBLE_STRING_VAL), EXTENSIBLE_STRING_STR);
    valStrMap.put(new Integer(EXTENSIBLE_GUID_VAL), EXTENSIBLE_GUID_STR);
    valStrMap.put(new Integer(EXTENSIBLE_BLOB_VAL), EXTENSIBLE_BLOB_STR);
  }

  /**
   * Protected, so outside the package and its subclasses instances come only from the constants,
   * which the maps and readResolve rely on.
   */
  protected ExtensibleObjectTrackedProp(int value)
  {
    super(value);
  }

  // ------------------------------------------------------------------------
  // Public Methods
  // ------------------------------------------------------------------------

  /**
   * @see com.garderen.util.EnumObject#getValue()
   */
  public int getValue()
  {
    return super.getValue();
  }

  /**
   * Returns an instance of ExtensibleObjectTrackedProp for the specified
   * integer value.
   *
   * @param value Integer enum value.
   * @return ExtensibleObjectTrackedProp object
   */
  public static ExtensibleObjectTrackedProp getInstance(int value)
  {
    // Integer keys compare by value, so a fresh box finds the entry: getInstance(4) returns
    // EXTENSIBLE_DOUBLE, while a code with no entry, such as 9, returns null.
    ExtensibleObjectTrackedProp returnVal = (ExtensibleObjectTrackedProp) valObjMap.get(new Integer(value));

    return returnVal;
  }

  /**
   * Returns an instance of ExtensibleObjectTrackedProp for the specified string
   * value.
   *
   * @param name The string value of the enumerated type.
   * @return ExtensibleObjectTrackedProp object
   */
  public static ExtensibleObjectTrackedProp getInstance(String name)
  {
    // Matches the exact string, so "ExtensibleDate" returns EXTENSIBLE_DATE but "extensibledate"
    // or null returns null.
    ExtensibleObjectTrackedProp returnVal = (ExtensibleObjectTrackedProp) strObjMap.get(name);

    return returnVal;
  }

  /**
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    // Maps the code back to its name, so an instance with code 6 prints "ExtensibleString".
    String returnVal = (String) valStrMap.get(new Integer(getValue()));

    return returnVal;
  }

  /**
   * @see com.garderen.util.EnumObject#readResolve()
   */
  public Object readResolve() throws ObjectStreamException
  {
    // Returns the shared constant for the deserialized code, so == comparisons against the
    // constants still hold after serialization.
    return getInstance(getValue());
  }
}
