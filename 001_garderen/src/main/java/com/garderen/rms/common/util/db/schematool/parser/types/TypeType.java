/*
 * Type-safe enumeration of the column data type names. Each constant pairs an int code with its
 * text name, and a static Hashtable maps every name to its shared constant. valueOf turns parsed
 * text back into that instance, while getType and toString give its code and name. The constructor
 * is private, so the seventeen constants declared here are the only instances.
 */
package com.garderen.rms.common.util.db.schematool.parser.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class TypeType implements Serializable {

  public static final int VALUE_0_TYPE = 0;

  public static final TypeType VALUE_0 = new TypeType(VALUE_0_TYPE, "bit");

  public static final int VALUE_1_TYPE = 1;

  public static final TypeType VALUE_1 = new TypeType(VALUE_1_TYPE, "tinyint");

  public static final int VALUE_2_TYPE = 2;

  public static final TypeType VALUE_2 = new TypeType(VALUE_2_TYPE, "smallint");

  public static final int VALUE_3_TYPE = 3;

  public static final TypeType VALUE_3 = new TypeType(VALUE_3_TYPE, "int");

  public static final int VALUE_4_TYPE = 4;

  public static final TypeType VALUE_4 = new TypeType(VALUE_4_TYPE, "bigint");

  public static final int VALUE_5_TYPE = 5;

  public static final TypeType VALUE_5 = new TypeType(VALUE_5_TYPE, "bigint.deprecated");

  public static final int VALUE_6_TYPE = 6;

  public static final TypeType VALUE_6 = new TypeType(VALUE_6_TYPE, "numeric");

  public static final int VALUE_7_TYPE = 7;

  public static final TypeType VALUE_7 = new TypeType(VALUE_7_TYPE, "float");

  public static final int VALUE_8_TYPE = 8;

  public static final TypeType VALUE_8 = new TypeType(VALUE_8_TYPE, "double");

  public static final int VALUE_9_TYPE = 9;

  public static final TypeType VALUE_9 = new TypeType(VALUE_9_TYPE, "char");

  public static final int VALUE_10_TYPE = 10;

  public static final TypeType VALUE_10 = new TypeType(VALUE_10_TYPE, "varchar");

  public static final int VALUE_11_TYPE = 11;

  public static final TypeType VALUE_11 = new TypeType(VALUE_11_TYPE, "longstring");

  public static final int VALUE_12_TYPE = 12;

  public static final TypeType VALUE_12 = new TypeType(VALUE_12_TYPE, "blob");

  public static final int VALUE_13_TYPE = 13;

  public static final TypeType VALUE_13 = new TypeType(VALUE_13_TYPE, "clob");

  public static final int VALUE_14_TYPE = 14;

  public static final TypeType VALUE_14 = new TypeType(VALUE_14_TYPE, "date");

  public static final int VALUE_15_TYPE = 15;

  public static final TypeType VALUE_15 = new TypeType(VALUE_15_TYPE, "time");

  public static final int VALUE_16_TYPE = 16;

  public static final TypeType VALUE_16 = new TypeType(VALUE_16_TYPE, "datetime");

  /**
   * Static fields initialize in textual order, so this must stay below the constants. Above them,
   * init would pass null values, and Hashtable rejects a null value with a NullPointerException,
   * failing class initialization.
   */
  private static Hashtable _memberTable = init();

  /**
   * The -1 default is never seen by callers, since the only constructor overwrites it with the
   * constant's code.
   */
  private int type = -1;

  private String stringValue = null;

  // Private constructor prevents construction outside of this class.
  private TypeType(int type, String value) {
    this.type = type;
    stringValue = value;
  }

  /**
   * Returns an enumeration over the values of this enumerated type. The values will be of type
   * <code>TypeType</code>.
   * 
   * @return an enumeration over the values of this enumerated type.
   */
  public static Enumeration enumerate() {
    // Values come back in the Hashtable's own order, not in code order, so callers needing
    // ordering should sort by getType().
    return _memberTable.elements();
  }

  public int getType() {
    return type;
  }

  /**
   * Each key must equal the string given to its constant's constructor, or valueOf and toString
   * disagree. Lookup is case-sensitive: "int" finds VALUE_3, but "INT" does not.
   */
  private static Hashtable init() {
    Hashtable members = new Hashtable();
    members.put("bit", VALUE_0);
    members.put("tinyint", VALUE_1);
    members.put("smallint", VALUE_2);
    members.put("int", VALUE_3);
    members.put("bigint", VALUE_4);
    members.put("bigint.deprecated", VALUE_5);
    members.put("numeric", VALUE_6);
    members.put("float", VALUE_7);
    members.put("double", VALUE_8);
    members.put("char", VALUE_9);
    members.put("varchar", VALUE_10);
    members.put("longstring", VALUE_11);
    members.put("blob", VALUE_12);
    members.put("clob", VALUE_13);
    members.put("date", VALUE_14);
    members.put("time", VALUE_15);
    members.put("datetime", VALUE_16);
    return members;
  }

  // Return the string value of this type safe enumeration.
  public String toString() {
    return stringValue;
  }

  /**
   * Returns the enumerated type for a String.
   * 
   * @param string String identifer for the type.
   * @throws IllegalArgumentException Invalid string supplied.
   * @return an enumerated type.
   */
  public static TypeType valueOf(String string) {
    Object obj = null;
    // A null name skips the lookup, because Hashtable.get throws on a null key, and it then
    // reaches the exception below with the text 'null' in the message.
    if (string != null) {
      obj = _memberTable.get(string);
    }
    // An unknown name also lands here. For example, valueOf("varchar") returns VALUE_10 with
    // getType() 10, while valueOf("Varchar") throws IllegalArgumentException.
    if (obj == null) {
      String err = "'" + string + "'" + " is not a valid TypeType";
      throw new IllegalArgumentException(err);
    }
    return ((TypeType) obj);
  }
}
