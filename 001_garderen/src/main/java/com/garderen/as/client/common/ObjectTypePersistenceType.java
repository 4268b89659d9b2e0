/*
 * Defines two shared constants, database (0) and transient (1), built on EnumObject. The private
 * constructor means no other instances exist. Three static maps, filled in the static block, link
 * the int values, names and instances. getInstance resolves either key and returns null for an
 * unknown one, toString returns the name, and readResolve swaps deserialized copies for the shared
 * constants.
 */
package com.garderen.as.client.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
* The persistence type of managed objects of this type. This attribute
* determines whether the managed objects are stored in a database or in no
* persistent storage.
* <P>
*/
public class ObjectTypePersistenceType extends EnumObject implements Serializable
{
  public static final String DATABASE_STR = "Database";
  public static final String TRANSIENT_STR = "Transient";

  public static final int DATABASE_VAL = 0;
  public static final int TRANSIENT_VAL = 1;

  public static final ObjectTypePersistenceType DATABASE = new ObjectTypePersistenceType(DATABASE_VAL);
  public static final ObjectTypePersistenceType TRANSIENT = new ObjectTypePersistenceType(TRANSIENT_VAL);

  /**
   * Sizes the three maps to the number of constants.
   */
  private static final int PROP_COUNT = 2;

  private static Map<Integer, ObjectTypePersistenceType> valObjMap = new HashMap<Integer, ObjectTypePersistenceType>(PROP_COUNT);
  private static Map<Integer, String> valStrMap = new HashMap<Integer, String>(PROP_COUNT);
  private static Map<String, ObjectTypePersistenceType> strObjMap = new HashMap<String, ObjectTypePersistenceType>(PROP_COUNT);

  static
  {
    valObjMap.put(DATABASE_VAL, DATABASE);
    valObjMap.put(TRANSIENT_VAL, TRANSIENT);

    valStrMap.put(DATABASE_VAL, DATABASE_STR);
    valStrMap.put(TRANSIENT_VAL, TRANSIENT_STR);

    // Name lookup is an exact HashMap match, so "Database" resolves but "database" returns null.
    strObjMap.put(DATABASE_STR, DATABASE);
    strObjMap.put(TRANSIENT_STR, TRANSIENT);
  }

  private ObjectTypePersistenceType(int value)
  {
    super(value);
  }

  public int getValue()
  {
    return super.getValue();
  }

  public static ObjectTypePersistenceType getInstance(int value)
  {
    ObjectTypePersistenceType objectType = valObjMap.get(value);
    return objectType;
  }

  public static ObjectTypePersistenceType getInstance(String value)
  {
    ObjectTypePersistenceType objectType = strObjMap.get(value);
    return objectType;
  }

  public boolean isDatabase()
  {
    return (getValue() == DATABASE_VAL);
  }

  public boolean isTransient()
  {
    return (getValue() == TRANSIENT_VAL);
  }

  public String toString()
  {
    String str = valStrMap.get(getValue());
    return str;
  }

  /**
   * Maps the deserialized value back to its constant, so 1 returns TRANSIENT itself and ==
   * comparisons hold after a round trip.
   */
  public Object readResolve() throws ObjectStreamException
  {
    return getInstance(getValue());
  }
}
