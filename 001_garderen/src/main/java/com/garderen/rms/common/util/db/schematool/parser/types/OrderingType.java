package com.garderen.rms.common.util.db.schematool.parser.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Describes the order elements.
 */

public class OrderingType implements Serializable {

  /**
   * Codes 0 to 2 are what getType() returns. A deserialized instance is a different object from
   * these constants, so compare by getType() rather than ==.
   */
  public static final int ASC_TYPE = 0;

  public static final OrderingType ASC = new OrderingType(ASC_TYPE, "ASC");

  public static final int DESC_TYPE = 1;

  public static final OrderingType DESC = new OrderingType(DESC_TYPE, "DESC");

  public static final int NONE_TYPE = 2;

  public static final OrderingType NONE = new OrderingType(NONE_TYPE, "NONE");

  /**
   * Must follow the constants so that init() sees them initialized.
   */
  private static Hashtable _memberTable = init();

  private int type = -1;

  private String stringValue = null;

  // Private constructor prevents construction outside of this class.
  private OrderingType(int type, String value) {
    this.type = type;
    stringValue = value;
  }

  /**
   * Returns an enumeration over the values of this enumerated type. The values will be of type
   * <code>OrderingType</code>.
   * 
   * @return an enumeration over the values of this enumerated type.
   */
  public static Enumeration enumerate() {
    return _memberTable.elements();
  }

  public int getType() {
    return type;
  }

  private static Hashtable init() {
    Hashtable members = new Hashtable();
    // Keys match the constructor strings, so valueOf(x.toString()) returns x.
    members.put("ASC", ASC);
    members.put("DESC", DESC);
    members.put("NONE", NONE);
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
  public static OrderingType valueOf(String string) {
    // Exact and case-sensitive: "asc" throws IllegalArgumentException, as does null.
    Object obj = null;
    if (string != null) {
      obj = _memberTable.get(string);
    }
    if (obj == null) {
      String err = "'" + string + "'" + " is not a valid OrderingType";
      throw new IllegalArgumentException(err);
    }
    return ((OrderingType) obj);
  }
}
