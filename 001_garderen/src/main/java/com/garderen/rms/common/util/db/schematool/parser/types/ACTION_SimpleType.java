package com.garderen.rms.common.util.db.schematool.parser.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Type-safe enumeration of schema actions. Each constant pairs an int code from getType(), usable
 * in a switch, with the string that valueOf() accepts and toString() returns.
 */
public class ACTION_SimpleType implements Serializable {

  public static final int CREATETABLE_TYPE = 0;

  public static final ACTION_SimpleType CREATETABLE = new ACTION_SimpleType(CREATETABLE_TYPE,
      "createTable");

  public static final int DROPTABLE_TYPE = 1;

  public static final ACTION_SimpleType DROPTABLE = new ACTION_SimpleType(DROPTABLE_TYPE,
      "dropTable");

  public static final int TRUNCATETABLE_TYPE = 2;

  public static final ACTION_SimpleType TRUNCATETABLE = new ACTION_SimpleType(TRUNCATETABLE_TYPE,
      "truncateTable");

  public static final int CREATEINDEX_TYPE = 3;

  public static final ACTION_SimpleType CREATEINDEX = new ACTION_SimpleType(CREATEINDEX_TYPE,
      "createIndex");

  public static final int DROPINDEX_TYPE = 4;

  public static final ACTION_SimpleType DROPINDEX = new ACTION_SimpleType(DROPINDEX_TYPE,
      "dropIndex");

  public static final int CREATETRIGGER_TYPE = 5;

  public static final ACTION_SimpleType CREATETRIGGER = new ACTION_SimpleType(CREATETRIGGER_TYPE,
      "createTrigger");

  public static final int DROPTRIGGER_TYPE = 6;

  public static final ACTION_SimpleType DROPTRIGGER = new ACTION_SimpleType(DROPTRIGGER_TYPE,
      "dropTrigger");

  public static final int INSERTDATA_TYPE = 7;

  public static final ACTION_SimpleType INSERTDATA = new ACTION_SimpleType(INSERTDATA_TYPE,
      "insertData");

  public static final int EXECTARGET_TYPE = 8;

  public static final ACTION_SimpleType EXECTARGET = new ACTION_SimpleType(EXECTARGET_TYPE,
      "execTarget");

  public static final int ADDCOLUMN_TYPE = 9;

  public static final ACTION_SimpleType ADDCOLUMN = new ACTION_SimpleType(ADDCOLUMN_TYPE,
      "addColumn");

  /**
   * Must stay below every constant. Static initializers run in textual order, so calling init()
   * earlier would put null values, and Hashtable rejects those with a NullPointerException during
   * class initialization.
   */
  private static Hashtable _memberTable = init();

  private int type = -1;

  private String stringValue = null;

  // Private constructor prevents construction outside of this class.
  private ACTION_SimpleType(int type, String value) {
    this.type = type;
    stringValue = value;
  }

  /**
   * Returns an enumeration over the values of this enumerated type. The values will be of type
   * <code>ACTION_SimpleType</code>.
   * 
   * @return an enumeration over the values of this enumerated type.
   */
  public static Enumeration enumerate() {
    // Hashtable order is neither declaration order nor type-code order, so callers must not rely
    // on the sequence.
    return _memberTable.elements();
  }

  public int getType() {
    return type;
  }

  private static Hashtable init() {
    Hashtable members = new Hashtable();
    // Each key must equal the string given to that constant's constructor; otherwise
    // valueOf(x.toString()) would not return x.
    members.put("createTable", CREATETABLE);
    members.put("dropTable", DROPTABLE);
    members.put("truncateTable", TRUNCATETABLE);
    members.put("createIndex", CREATEINDEX);
    members.put("dropIndex", DROPINDEX);
    members.put("createTrigger", CREATETRIGGER);
    members.put("dropTrigger", DROPTRIGGER);
    members.put("insertData", INSERTDATA);
    members.put("execTarget", EXECTARGET);
    members.put("addColumn", ADDCOLUMN);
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
  public static ACTION_SimpleType valueOf(String string) {
    // Lookup is exact and case-sensitive. Both null and unknown strings throw
    // IllegalArgumentException, so this never returns null.
    Object obj = null;
    if (string != null) {
      obj = _memberTable.get(string);
    }
    if (obj == null) {
      String err = "'" + string + "'" + " is not a valid ACTION_SimpleType";
      throw new IllegalArgumentException(err);
    }
    return ((ACTION_SimpleType) obj);
  }
}
