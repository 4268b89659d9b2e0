/*
 * Defines sixteen tracked-property constants for object labels, each pairing a string name with an
 * int code from 1 to 16 and one shared instance. A static block fills three maps (name to
 * instance, code to instance, code to name), so callers can get an instance from either key with
 * getInstance and turn an instance back into its name with toString. Deserialization goes through
 * readResolve, which swaps the copy read from the stream for the shared instance with the same
 * code, so instances can be compared by identity.
 */
package com.garderen.as.client.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * The constructor is protected, so subclasses can create instances with other codes, but any code
 * without entries in the maps gets null from getInstance, toString and readResolve.
 */
public class ObjectLabelTrackedProp extends EnumObject implements ITrackedProp {

  /**
   * Held fixed so that streams written by one build of this class stay readable by another; change
   * it only if the serialized form changes incompatibly.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Each *_STR name below is the key getInstance(String) accepts and the text toString returns.
   * Matching is exact and case-sensitive, so "Name" finds OBJECT_LABEL_DATA_NAME while "name"
   * finds nothing.
   */
  public static final String OBJECT_LABEL_DATA_STR = "ObjectLabelData";

  public static final String OBJECT_LABEL_DATA_NAME_STR = "Name";

  public static final String OBJECT_LABEL_DATA_PARENT_LABEL_STR = "ParentLabel";

  public static final String OBJECT_LABEL_DATA_DOMAIN_LABEL_STR = "DomainLabel";

  public static final String OBJECT_LABEL_DATA_DESCRIPTION_STR = "Description";

  public static final String OBJECT_LABEL_DATA_PUBLISHABLE_STR = "Publishable";

  public static final String MEMBER_DATA_STR = "MemberData";

  public static final String MEMBER_DATA_MEMBER_ID_STR = "MemberMemberId";

  public static final String PROPERTY_DATA_STR = "PropertyData";

  public static final String PROPERTY_DATA_PROPERTY_NAME_STR = "PropertyPropertyName";

  public static final String PROPERTY_DATA_PROPERTY_VALUE_STR = "PropertyPropertyValue";

  public static final String LOCALIZED_DATA_STR = "LocalizedData";

  public static final String LOCALIZED_DATA_LOCALE_STR = "LocalizedLocale";

  public static final String LOCALIZED_DATA_NAME_STR = "LocalizedName";

  public static final String ASPECT_DATA_STR = "AspectData";

  public static final String ASPECT_DATA_ASPECT_NAME_STR = "AspectAspectName";

  /* Integer values of the strings above */

  static final public int OBJECT_LABEL_DATA_VAL = 1;

  /**
   * Codes must stay unique because valObjMap and valStrMap key on them: a repeated code would make
   * the later put overwrite the earlier one, and one constant could no longer be found by
   * getInstance(int) or named by toString.
   */
  static final public int OBJECT_LABEL_DATA_NAME_VAL = 2;

  static final public int OBJECT_LABEL_DATA_PARENT_LABEL_VAL = 3;

  static final public int OBJECT_LABEL_DATA_DOMAIN_LABEL_VAL = 4;

  static final public int OBJECT_LABEL_DATA_DESCRIPTION_VAL = 5;

  static final public int OBJECT_LABEL_DATA_PUBLISHABLE_VAL = 6;

  static final public int MEMBER_DATA_VAL = 7;

  static final public int MEMBER_DATA_MEMBER_ID_VAL = 8;

  static final public int PROPERTY_DATA_VAL = 9;

  static final public int PROPERTY_DATA_PROPERTY_NAME_VAL = 10;

  static final public int PROPERTY_DATA_PROPERTY_VALUE_VAL = 11;

  static final public int LOCALIZED_DATA_VAL = 12;

  static final public int LOCALIZED_DATA_LOCALE_VAL = 13;

  static final public int LOCALIZED_DATA_NAME_VAL = 14;

  static final public int ASPECT_DATA_VAL = 15;

  static final public int ASPECT_DATA_ASPECT_NAME_VAL = 16;

  /**
   * The shared instances are built here, before the maps below exist. This works because the
   * constructor only stores the code and the static block registers each instance afterwards. A
   * constant declared without a matching put in all three maps can't be reached through
   * getInstance and prints as null.
   */
  static final public ObjectLabelTrackedProp OBJECT_LABEL_DATA = new ObjectLabelTrackedProp(
      OBJECT_LABEL_DATA_VAL);

  static final public ObjectLabelTrackedProp OBJECT_LABEL_DATA_NAME = new ObjectLabelTrackedProp(
      OBJECT_LABEL_DATA_NAME_VAL);

  static final public ObjectLabelTrackedProp OBJECT_LABEL_DATA_PARENT_LABEL = new ObjectLabelTrackedProp(
      OBJECT_LABEL_DATA_PARENT_LABEL_VAL);

  static final public ObjectLabelTrackedProp OBJECT_LABEL_DATA_DOMAIN_LABEL = new ObjectLabelTrackedProp(
      OBJECT_LABEL_DATA_DOMAIN_LABEL_VAL);

  static final public ObjectLabelTrackedProp OBJECT_LABEL_DATA_DESCRIPTION = new ObjectLabelTrackedProp(
      OBJECT_LABEL_DATA_DESCRIPTION_VAL);
  static final public ObjectLabelTrackedProp OBJECT_LABEL_DATA_PUBLISHABLE = new ObjectLabelTrackedProp(
      OBJECT_LABEL_DATA_PUBLISHABLE_VAL);

  static final public ObjectLabelTrackedProp MEMBER_DATA = new ObjectLabelTrackedProp(
      MEMBER_DATA_VAL);

  static final public ObjectLabelTrackedProp MEMBER_DATA_MEMBER_ID = new ObjectLabelTrackedProp(
      MEMBER_DATA_MEMBER_ID_VAL);

  static final public ObjectLabelTrackedProp PROPERTY_DATA = new ObjectLabelTrackedProp(
      PROPERTY_DATA_VAL);

  static final public ObjectLabelTrackedProp PROPERTY_DATA_PROPERTY_NAME = new ObjectLabelTrackedProp(
      PROPERTY_DATA_PROPERTY_NAME_VAL);

  static final public ObjectLabelTrackedProp PROPERTY_DATA_PROPERTY_VALUE = new ObjectLabelTrackedProp(
      PROPERTY_DATA_PROPERTY_VALUE_VAL);

  static final public ObjectLabelTrackedProp LOCALIZED_DATA = new ObjectLabelTrackedProp(
      LOCALIZED_DATA_VAL);

  static final public ObjectLabelTrackedProp LOCALIZED_DATA_LOCALE = new ObjectLabelTrackedProp(
      LOCALIZED_DATA_LOCALE_VAL);

  static final public ObjectLabelTrackedProp LOCALIZED_DATA_NAME = new ObjectLabelTrackedProp(
      LOCALIZED_DATA_NAME_VAL);

  static final public ObjectLabelTrackedProp ASPECT_DATA = new ObjectLabelTrackedProp(
      ASPECT_DATA_VAL);

  static final public ObjectLabelTrackedProp ASPECT_DATA_ASPECT_NAME = new ObjectLabelTrackedProp(
      ASPECT_DATA_ASPECT_NAME_VAL);

  /**
   * Within this class it is used only as the initial capacity of the three maps; a HashMap grows
   * past its initial capacity as entries are added.
   */
  static final protected int PROP_COUNT = 15;

  /**
   * Name-to-instance lookup for getInstance(String). It is filled once in the static block, and
   * this class never changes it afterwards.
   */
  private static HashMap<String,ObjectLabelTrackedProp> strObjMap = 
    new HashMap<String,ObjectLabelTrackedProp>(PROP_COUNT);

  /**
   * Code-to-instance lookup used by getInstance(int) and, through that method, by readResolve.
   */
  private static HashMap<Integer,ObjectLabelTrackedProp> valObjMap = 
    new HashMap<Integer,ObjectLabelTrackedProp>(PROP_COUNT);

  /**
   * Code-to-name lookup, read only by toString.
   */
  private static HashMap<Integer,String> valStrMap = 
    new HashMap<Integer,String>(PROP_COUNT);

  static {
    // Runs once when the class is initialized. Static initializers run in text order, so every
    // instance and every map above already exists at this point.
    strObjMap.put(OBJECT_LABEL_DATA_STR, OBJECT_LABEL_DATA);
    strObjMap.put(OBJECT_LABEL_DATA_NAME_STR, OBJECT_LABEL_DATA_NAME);
    strObjMap.put(OBJECT_LABEL_DATA_PARENT_LABEL_STR,
        OBJECT_LABEL_DATA_PARENT_LABEL);
    strObjMap.put(OBJECT_LABEL_DATA_DOMAIN_LABEL_STR,
        OBJECT_LABEL_DATA_DOMAIN_LABEL);
    strObjMap.put(OBJECT_LABEL_DATA_DESCRIPTION_STR,
        OBJECT_LABEL_DATA_DESCRIPTION);
    strObjMap.put(OBJECT_LABEL_DATA_PUBLISHABLE_STR, OBJECT_LABEL_DATA_PUBLISHABLE);
    strObjMap.put(MEMBER_DATA_STR, MEMBER_DATA);
    strObjMap.put(MEMBER_DATA_MEMBER_ID_STR, MEMBER_DATA_MEMBER_ID);
    strObjMap.put(PROPERTY_DATA_STR, PROPERTY_DATA);
    strObjMap.put(PROPERTY_DATA_PROPERTY_NAME_STR, PROPERTY_DATA_PROPERTY_NAME);
    strObjMap.put(PROPERTY_DATA_PROPERTY_VALUE_STR,
        PROPERTY_DATA_PROPERTY_VALUE);
    strObjMap.put(LOCALIZED_DATA_STR, LOCALIZED_DATA);
    strObjMap.put(LOCALIZED_DATA_LOCALE_STR, LOCALIZED_DATA_LOCALE);
    strObjMap.put(LOCALIZED_DATA_NAME_STR, LOCALIZED_DATA_NAME);
    strObjMap.put(ASPECT_DATA_STR, ASPECT_DATA);
    strObjMap.put(ASPECT_DATA_ASPECT_NAME_STR, ASPECT_DATA_ASPECT_NAME);

    // The int codes are autoboxed to Integer keys, so the lookups with new Integer(value) below
    // find them through Integer.equals.
    valObjMap.put(OBJECT_LABEL_DATA_VAL, OBJECT_LABEL_DATA);
    valObjMap.put(OBJECT_LABEL_DATA_NAME_VAL, OBJECT_LABEL_DATA_NAME);
    valObjMap.put(OBJECT_LABEL_DATA_PARENT_LABEL_VAL,
        OBJECT_LABEL_DATA_PARENT_LABEL);
    valObjMap.put(OBJECT_LABEL_DATA_DOMAIN_LABEL_VAL,
        OBJECT_LABEL_DATA_DOMAIN_LABEL);
    valObjMap.put(OBJECT_LABEL_DATA_DESCRIPTION_VAL,
        OBJECT_LABEL_DATA_DESCRIPTION);
    valObjMap.put(OBJECT_LABEL_DATA_PUBLISHABLE_VAL, OBJECT_LABEL_DATA_PUBLISHABLE);
    valObjMap.put(MEMBER_DATA_VAL, MEMBER_DATA);
    valObjMap.put(MEMBER_DATA_MEMBER_ID_VAL, MEMBER_DATA_MEMBER_ID);
    valObjMap.put(PROPERTY_DATA_VAL, PROPERTY_DATA);
    valObjMap.put(PROPERTY_DATA_PROPERTY_NAME_VAL, PROPERTY_DATA_PROPERTY_NAME);
    valObjMap.put(PROPERTY_DATA_PROPERTY_VALUE_VAL,
        PROPERTY_DATA_PROPERTY_VALUE);
    valObjMap.put(LOCALIZED_DATA_VAL, LOCALIZED_DATA);
    valObjMap.put(LOCALIZED_DATA_LOCALE_VAL, LOCALIZED_DATA_LOCALE);
    valObjMap.put(LOCALIZED_DATA_NAME_VAL, LOCALIZED_DATA_NAME);
    valObjMap.put(ASPECT_DATA_VAL, ASPECT_DATA);
    valObjMap.put(ASPECT_DATA_ASPECT_NAME_VAL, ASPECT_DATA_ASPECT_NAME);

    // Example: MEMBER_DATA_MEMBER_ID_VAL (8) maps to "MemberMemberId". So
    // MEMBER_DATA_MEMBER_ID.toString() returns that name, and
    // getInstance("MemberMemberId").getValue() returns 8.
    valStrMap.put(OBJECT_LABEL_DATA_VAL, OBJECT_LABEL_DATA_STR);
    valStrMap.put(OBJECT_LABEL_DATA_NAME_VAL, OBJECT_LABEL_DATA_NAME_STR);
    valStrMap.put(OBJECT_LABEL_DATA_PARENT_LABEL_VAL,
        OBJECT_LABEL_DATA_PARENT_LABEL_STR);
    valStrMap.put(OBJECT_LABEL_DATA_DOMAIN_LABEL_VAL,
        OBJECT_LABEL_DATA_DOMAIN_LABEL_STR);
    valStrMap.put(OBJECT_LABEL_DATA_DESCRIPTION_VAL,
        OBJECT_LABEL_DATA_DESCRIPTION_STR);
    valStrMap.put(OBJECT_LABEL_DATA_PUBLISHABLE_VAL, OBJECT_LABEL_DATA_PUBLISHABLE_STR);    
    valStrMap.put(MEMBER_DATA_VAL, MEMBER_DATA_STR);
    valStrMap.put(MEMBER_DATA_MEMBER_ID_VAL, MEMBER_DATA_MEMBER_ID_STR);
    valStrMap.put(PROPERTY_DATA_VAL, PROPERTY_DATA_STR);
    valStrMap
        .put(PROPERTY_DATA_PROPERTY_NAME_VAL, PROPERTY_DATA_PROPERTY_NAME_STR);
    valStrMap.put(PROPERTY_DATA_PROPERTY_VALUE_VAL,
        PROPERTY_DATA_PROPERTY_VALUE_STR);
    valStrMap.put(LOCALIZED_DATA_VAL, LOCALIZED_DATA_STR);
    valStrMap.put(LOCALIZED_DATA_LOCALE_VAL, LOCALIZED_DATA_LOCALE_STR);
    valStrMap.put(LOCALIZED_DATA_NAME_VAL, LOCALIZED_DATA_NAME_STR);
    valStrMap.put(ASPECT_DATA_VAL, ASPECT_DATA_STR);
    valStrMap.put(ASPECT_DATA_ASPECT_NAME_VAL, ASPECT_DATA_ASPECT_NAME_STR);
  }

  /**
   * Only hands the code to EnumObject. It must not read the maps, because the constants are built
   * while the maps are still null.
   */
  protected ObjectLabelTrackedProp(int value) {
    super(value);
  }

  public int getValue() {
    return (super.getValue());
  
  }

  /**
   * Returns the shared instance for a code, or null for any code that isn't registered, such as 0
   * or 17.
   */
  public static ObjectLabelTrackedProp getInstance(int value) {
    return valObjMap.get(new Integer(value));
  }

  /**
   * Exact, case-sensitive lookup by name. It returns null for an unknown name and for null.
   */
  public static ObjectLabelTrackedProp getInstance(String name) {
    return strObjMap.get(name);
  }

  /**
   * Returns the registered name for this instance's code, for example "LocalizedLocale" for code
   * 13, or null if the code has no entry.
   */
  public String toString() {
    return valStrMap.get(new Integer(getValue()));
  }

 

  /**
   * Java serialization calls this after it reads an object. Returning the registered instance for
   * the code means code that compares constants with == still works after deserialization. An
   * unknown code resolves to null.
   */
  public Object readResolve()
      throws ObjectStreamException {
    return getInstance(getValue());
  }
}
