/*
 * Fixed set of five translation group properties, in the style of a type-safe enum, used as query
 * and sort fields: each entry pairs an int value from 1 to 5 with a string name. Three static maps
 * filled at class load translate name to instance, value to instance and value to name.
 * getInstance and toString read these maps, and readResolve uses the value map so a deserialized
 * entry is replaced by the shared constant.
 */
package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Map;

public class TranslationGroupProp extends EnumObject implements IObjectProp, ITranslatableConst

{
  // internal string values of each enum entry

  public static final String TRANSLATION_GROUP_ID_STR = "TranslationGroupId";


  public static final String OBJECT_TYPE_ID_STR = "ObjectTypeId";


  public static final String MEMBER_CONTENT_MGMT_ID_STR = "MemberContentMgmtId";


  public static final String MEMBER_LOCALE_STR = "MemberLocale";


  public static final String MEMBER_SHARABLE_TRANSLATION_STR = "MemberSharableTranslation";


  // internal values of each enum entry

  public static final int TRANSLATION_GROUP_ID_VAL = 1;


  public static final int OBJECT_TYPE_ID_VAL = 2;


  public static final int MEMBER_CONTENT_MGMT_ID_VAL = 3;


  public static final int MEMBER_LOCALE_VAL = 4;


  public static final int MEMBER_SHARABLE_TRANSLATION_VAL = 5;


  /**
   * Used only as the initial capacity of the three maps, so a wrong count affects sizing, not
   * lookups.
   */
  private static final int PROP_COUNT = 5;

  // java enum entries

  public static final TranslationGroupProp TRANSLATION_GROUP_ID = new TranslationGroupProp(1);


  /**
   * Each constructor argument repeats the matching _VAL constant; the two must stay equal or value
   * lookups will miss or return the wrong entry.
   */
  public static final TranslationGroupProp OBJECT_TYPE_ID = new TranslationGroupProp(2);


  public static final TranslationGroupProp MEMBER_CONTENT_MGMT_ID = new TranslationGroupProp(3);


  public static final TranslationGroupProp MEMBER_LOCALE = new TranslationGroupProp(4);


  public static final TranslationGroupProp MEMBER_SHARABLE_TRANSLATION = new TranslationGroupProp(5);


  // container map (for map-lookup get method for each entry)

  private static Map<String,TranslationGroupProp> strObjMap = new HashMap<String,TranslationGroupProp>(PROP_COUNT);

  /**
   * The two value maps are keyed by boxed Integer, so lookups box the int the same way.
   */
  private static Map<Integer,TranslationGroupProp> valObjMap = new HashMap<Integer,TranslationGroupProp>(PROP_COUNT);

  private static Map<Integer,String> valStrMap = new HashMap<Integer,String>(PROP_COUNT);

  /**
   * Static initializers run in text order, so these blocks see the constants above already built;
   * moving the maps and blocks above the constants would store nulls.
   */
  static
  {
    strObjMap.put(TRANSLATION_GROUP_ID_STR, TRANSLATION_GROUP_ID);
    strObjMap.put(OBJECT_TYPE_ID_STR, OBJECT_TYPE_ID);
    strObjMap.put(MEMBER_CONTENT_MGMT_ID_STR, MEMBER_CONTENT_MGMT_ID);
    strObjMap.put(MEMBER_LOCALE_STR, MEMBER_LOCALE);
    strObjMap.put(MEMBER_SHARABLE_TRANSLATION_STR, MEMBER_SHARABLE_TRANSLATION);
  }

  static
  {
    valObjMap.put(new Integer(TRANSLATION_GROUP_ID_VAL), TRANSLATION_GROUP_ID);
    valObjMap.put(new Integer(OBJECT_TYPE_ID_VAL), OBJECT_TYPE_ID);
    valObjMap.put(new Integer(MEMBER_CONTENT_MGMT_ID_VAL), MEMBER_CONTENT_MGMT_ID);
    valObjMap.put(new Integer(MEMBER_LOCALE_VAL), MEMBER_LOCALE);
    valObjMap.put(new Integer(MEMBER_SHARABLE_TRANSLATION_VAL), MEMBER_SHARABLE_TRANSLATION);
  }

  static
  {
    valStrMap.put(new Integer(TRANSLATION_GROUP_ID_VAL), TRANSLATION_GROUP_ID_STR);
    valStrMap.put(new Integer(OBJECT_TYPE_ID_VAL), OBJECT_TYPE_ID_STR);
    valStrMap.put(new Integer(MEMBER_CONTENT_MGMT_ID_VAL), MEMBER_CONTENT_MGMT_ID_STR);
    valStrMap.put(new Integer(MEMBER_LOCALE_VAL), MEMBER_LOCALE_STR);
    valStrMap.put(new Integer(MEMBER_SHARABLE_TRANSLATION_VAL), MEMBER_SHARABLE_TRANSLATION_STR);
  }

  /**
   * Private, so the five constants are the only instances apart from deserialized copies, which
   * readResolve swaps out.
   */
  private TranslationGroupProp(int value)
  {
    super(value);
  }


  public int getValue()
  {
    return super.getValue();
  }

  // return java enum object based on enum value (integer)

  public static TranslationGroupProp getInstance(int value)
  {
    // Returns null rather than throwing for a value outside 1 to 5; for example 2 yields
    // OBJECT_TYPE_ID and 7 yields null.
    return valObjMap.get(new Integer(value));
  }


  // return java enum object based on enum string value

  public static TranslationGroupProp getInstance(String value)
  {
    // Matching is exact and case-sensitive, so "objecttypeid" gives null, as does a null name.
    return strObjMap.get(value);
  }

  // return enum value as a string for each enum object

  public String toString()
  {
    // Looks up the name by value, so OBJECT_TYPE_ID prints as "ObjectTypeId".
    return valStrMap.get(new Integer(getValue()));
  }


  // return enum object from value (integer) for object-stream objects

  public Object readResolve()

    throws ObjectStreamException

  {
    Object returnObj = null;

    // Returns the shared constant for this value, so identity comparisons keep working after
    // deserialization.
    returnObj = TranslationGroupProp.getInstance(this.getValue());

    return returnObj;

  }

}
