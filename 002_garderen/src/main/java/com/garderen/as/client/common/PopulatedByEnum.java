/*
 * Provides a fixed set of two populated-by values, CRITERION and INTERACTION, each pairing an int
 * code with its string name. The values are looked up by name through a static table, and a
 * no-argument constructor plus setStringValue allow bean-style creation. Instances built that way
 * are copies, so compare them by getType rather than with ==.
 */
package com.garderen.as.client.common;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class PopulatedByEnum
  implements Serializable
{
  public static final int CRITERION_TYPE = 0;
  public static final int INTERACTION_TYPE = 1;
  public static final PopulatedByEnum CRITERION = new PopulatedByEnum(0, "CRITERION");

  public static final PopulatedByEnum INTERACTION = new PopulatedByEnum(1, "INTERACTION");

  /**
   * This must stay declared after CRITERION and INTERACTION. Static initializers run in order, and
   * init() would otherwise put null values, which Hashtable rejects.
   */
  private static Hashtable _memberTable = init();

  private int type = -1;
  private String stringValue = null;

  /**
   * Leaves the type at -1 and the string value null until setStringValue is called.
   */
  public PopulatedByEnum() {
  }

  private PopulatedByEnum(int type, String value) {
    this.type = type;
    this.stringValue = value;
  }

  public static Enumeration enumerate() {
    return _memberTable.elements();
  }

  public String getStringValue() {
    return this.stringValue;
  }

  public int getType() {
    return this.type;
  }

  /**
   * Throws IllegalArgumentException for an unknown name and leaves this object unchanged in that
   * case.
   */
  public void setStringValue(String stringValue) {
    PopulatedByEnum objType = valueOf(stringValue);
    this.type = objType.type;
    this.stringValue = objType.stringValue;
  }

  private static Hashtable init() {
    Hashtable members = new Hashtable();
    members.put("CRITERION", CRITERION);
    members.put("INTERACTION", INTERACTION);
    return members;
  }

  public String toString()
  {
    return this.stringValue;
  }

  /**
   * Leading and trailing whitespace is trimmed, but matching is case-sensitive: " CRITERION "
   * resolves, while "criterion" throws.
   */
  public static PopulatedByEnum valueOf(String string) {
    Object obj = null;

    if (string != null) {
      obj = _memberTable.get(string.trim());
    }
    if (obj == null) {
      String err = "'" + string + "' is not a valid PopulatedByEnum";

      throw new IllegalArgumentException(err);
    }

    return (PopulatedByEnum)obj;
  }
}
