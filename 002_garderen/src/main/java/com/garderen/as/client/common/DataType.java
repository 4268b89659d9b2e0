/*
 * Fixed set of column data types, each a shared DataType instance identified by an int from 1 to
 * 11 and by a name string. Three static maps link value to instance, name to instance and value to
 * name, and a fourth links value to a localizable message for display. getInstance, toString,
 * getDisplayName and readResolve all go through these maps, so a value missing from them yields
 * null. The is-methods test the value directly.
 */
package com.garderen.as.client.common;

import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public class DataType
  extends EnumObject
  implements Serializable
{
  /**
   * Name strings; each matches the key under which the instance of the same value is stored in
   * strObjMap and valStrMap.
   */
  public static final String STRING_STR = "STRING";
  public static final String DECIMAL_STR = "DECIMAL";
  public static final String INT_STR = "INT";
  public static final String TINY_INT_STR = "TINY_INT";
  public static final String DATE_STR = "DATE";
  public static final String BOOLEAN_STR = "BOOLEAN";
  public static final String CLOB_STR = "CLOB";
  public static final String BLOB_STR = "BLOB";
  public static final String FILE_PATH_STR = "FILE_PATH";
  public static final String GUID_STR = "GUID";
  public static final String COMPOUND_REFERENCE_STR = "COMPOUND_REFERENCE";
  /**
   * Int codes; these are the values passed to the constructor, the keys of the value maps and the
   * cases tested by the is-methods.
   */
  public static final int STRING_VAL = 1;
  public static final int DECIMAL_VAL = 2;
  public static final int INT_VAL = 3;
  public static final int TINY_INT_VAL = 4;
  public static final int DATE_VAL = 5;
  public static final int BOOLEAN_VAL = 6;
  public static final int CLOB_VAL = 7;
  public static final int BLOB_VAL = 8;
  public static final int FILE_PATH_VAL = 9;
  public static final int GUID_VAL = 10;
  public static final int COMPOUND_REFERENCE_VAL = 11;
  public static final int MIN_VAL = 1;
  public static final int MAX_VAL = 10;
  /**
   * Number of defined types, one per value from 1 to 11.
   */
  protected static final int PROP_COUNT = 11;
  /**
   * The instances are created before the static blocks below run, since static initialization
   * follows source order; moving the maps or blocks above these lines would put null values into
   * the maps.
   */
  public static final DataType STRING = new DataType(1);
  public static final DataType DECIMAL = new DataType(2);
  public static final DataType INT = new DataType(3);
  public static final DataType TINY_INT = new DataType(4);
  public static final DataType DATE = new DataType(5);
  public static final DataType BOOLEAN = new DataType(6);
  public static final DataType CLOB = new DataType(7);
  public static final DataType BLOB = new DataType(8);
  public static final DataType FILE_PATH = new DataType(9);
  public static final DataType GUID = new DataType(10);
  public static final DataType COMPOUND_REFERENCE = new DataType(11);
  private static HashMap strObjMap = new HashMap(11);
  
  static
  {
    strObjMap.put("STRING", STRING);
    strObjMap.put("DECIMAL", DECIMAL);
    strObjMap.put("INT", INT);
    strObjMap.put("TINY_INT", TINY_INT);
    strObjMap.put("DATE", DATE);
    strObjMap.put("BOOLEAN", BOOLEAN);
    strObjMap.put("CLOB", CLOB);
    strObjMap.put("BLOB", BLOB);
    strObjMap.put("FILE_PATH", FILE_PATH);
    strObjMap.put("GUID", GUID);
    strObjMap.put("COMPOUND_REFERENCE", COMPOUND_REFERENCE);
  }
  
  private static HashMap valObjMap = new HashMap(11);
  
  static
  {
    valObjMap.put(new Integer(1), STRING);
    valObjMap.put(new Integer(2), DECIMAL);
    valObjMap.put(new Integer(3), INT);
    valObjMap.put(new Integer(4), TINY_INT);
    valObjMap.put(new Integer(5), DATE);
    valObjMap.put(new Integer(6), BOOLEAN);
    valObjMap.put(new Integer(7), CLOB);
    valObjMap.put(new Integer(8), BLOB);
    valObjMap.put(new Integer(9), FILE_PATH);
    valObjMap.put(new Integer(10), GUID);
    valObjMap.put(new Integer(11), COMPOUND_REFERENCE);
  }
  
  private static HashMap valStrMap = new HashMap(11);
  
  static
  {
    valStrMap.put(new Integer(1), "STRING");
    valStrMap.put(new Integer(2), "DECIMAL");
    valStrMap.put(new Integer(3), "INT");
    valStrMap.put(new Integer(4), "TINY_INT");
    valStrMap.put(new Integer(5), "DATE");
    valStrMap.put(new Integer(6), "BOOLEAN");
    valStrMap.put(new Integer(7), "CLOB");
    valStrMap.put(new Integer(8), "BLOB");
    valStrMap.put(new Integer(9), "FILE_PATH");
    valStrMap.put(new Integer(10), "GUID");
    valStrMap.put(new Integer(11), "COMPOUND_REFERENCE");
  }
  
  /**
   * Message objects per value, localized on demand by getDisplayName.
   */
  private static HashMap valMsgMap = new HashMap(11);
  
  static
  {
    valMsgMap.put(new Integer(1), ClientCommonMsg.getMsgObject("16"));
    valMsgMap.put(new Integer(2), ClientCommonMsg.getMsgObject("17"));
    valMsgMap.put(new Integer(3), ClientCommonMsg.getMsgObject("18"));
    valMsgMap.put(new Integer(4), ClientCommonMsg.getMsgObject("19"));
    valMsgMap.put(new Integer(5), ClientCommonMsg.getMsgObject("20"));
    valMsgMap.put(new Integer(6), ClientCommonMsg.getMsgObject("21"));
    valMsgMap.put(new Integer(7), ClientCommonMsg.getMsgObject("23"));
    valMsgMap.put(new Integer(8), ClientCommonMsg.getMsgObject("22"));
    valMsgMap.put(new Integer(9), ClientCommonMsg.getMsgObject("24"));
    valMsgMap.put(new Integer(10), ClientCommonMsg.getMsgObject("25"));
    valMsgMap.put(new Integer(11), ClientCommonMsg.getMsgObject("26"));
  }
  
  /**
   * Subset of the types that leaves out BOOLEAN and COMPOUND_REFERENCE.
   */
  public static DataType[] EXTENSIBLE_TYPES = new DataType[] { STRING, DECIMAL, INT, TINY_INT, DATE, BLOB, CLOB, FILE_PATH, GUID };
  
  /**
   * Creates an instance with value 0, which none of the maps hold, so toString and getDisplayName
   * return null for it and readResolve resolves it to null.
   */
  public DataType()
  {
    this(0);
  }
  
  protected DataType(int v)
  {
    super(v);
  }
  
  public int getValue()
  {
    return super.getValue();
  }
  
  /**
   * Returns the shared instance for v, or null outside 1 to 11; for example getInstance(3) returns
   * INT.
   */
  public static DataType getInstance(int v)
  {
    DataType returnVal = (DataType)valObjMap.get(new Integer(v));
    return returnVal;
  }
  
  /**
   * Lookup by exact, case-sensitive name: "INT" gives INT, while "int" gives null.
   */
  public static DataType getInstance(String v)
  {
    DataType returnVal = (DataType)strObjMap.get(v);
    return returnVal;
  }
  
  public boolean isString()
  {
    return getValue() == 1;
  }
  
  public boolean isDecimal()
  {
    return getValue() == 2;
  }
  
  public boolean isInt()
  {
    return getValue() == 3;
  }
  
  public boolean isTinyInt()
  {
    return getValue() == 4;
  }
  
  public boolean isDate()
  {
    return getValue() == 5;
  }
  
  public boolean isBoolean()
  {
    return getValue() == 6;
  }
  
  public boolean isCLOB()
  {
    return getValue() == 7;
  }
  
  public boolean isBLOB()
  {
    return getValue() == 8;
  }
  
  public boolean isFilePath()
  {
    return getValue() == 9;
  }
  
  public boolean isGUID()
  {
    return getValue() == 10;
  }
  
  public boolean isCompoundReference()
  {
    return getValue() == 11;
  }
  
  /**
   * True only for DECIMAL, INT and TINY_INT (values 2 to 4); STRING and every other value,
   * including 0, fall to false.
   */
  public boolean isNumerical()
  {
    boolean returnVal = false;
    switch (getValue())
    {
    case 2: 
    case 3: 
    case 4: 
      returnVal = true;
      break;
    case 1: 
    default: 
      returnVal = false;
    }
    return returnVal;
  }
  
  public String toString()
  {
    String returnVal = (String)valStrMap.get(new Integer(getValue()));
    return returnVal;
  }
  
  /**
   * Localizes the message mapped to this value on each call; returns null when the value has no
   * message, as for the no-argument constructor's value 0.
   */
  public String getDisplayName()
  {
    MsgObject mo = (MsgObject)valMsgMap.get(new Integer(getValue()));
    if (mo == null) {
      return null;
    }
    return mo.localize();
  }
  
  /**
   * Replaces a deserialized copy with the shared instance of the same value, so == comparisons
   * against the constants hold.
   */
  public Object readResolve()
    throws ObjectStreamException
  {
    return getInstance(getValue());
  }
}
