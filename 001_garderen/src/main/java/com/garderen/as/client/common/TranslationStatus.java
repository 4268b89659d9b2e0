/*
 * Four translation states, not applicable, up to date, stale and source, held as a type-safe enum
 * with int values 1 to 4. Static maps filled at class load link values to instances, names to
 * instances, values to names and values to localizable messages. Unlike the property enum, both
 * getInstance methods throw VgnIllegalArgumentException for unknown input instead of returning
 * null. readResolve goes through the name so deserialized objects are replaced by the shared
 * constants.
 */
package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Map;

public class TranslationStatus extends EnumObject implements ITranslatableConst
{

 public static final int NOT_APPLICABLE_VAL = 1;

 public static final String NOT_APPLICABLE_STR = "NotApplicable";

 public static final TranslationStatus NOT_APPLICABLE = new TranslationStatus(1);


 public static final int UP_TO_DATE_VAL = 2;

 public static final String UP_TO_DATE_STR = "UpToDate";

 public static final TranslationStatus UP_TO_DATE = new TranslationStatus(2);


 public static final int STALE_VAL = 3;

 public static final String STALE_STR = "Stale";

 public static final TranslationStatus STALE = new TranslationStatus(3);


 public static final int SOURCE_VAL = 4;

 public static final String SOURCE_STR = "Source";

 public static final TranslationStatus SOURCE = new TranslationStatus(4);


 /**
  * Private, so the four constants are the only instances outside deserialization.
  */
 private TranslationStatus(int val)
 {
  super(val);
 }

 /**
  * Only the initial capacity of the four maps; it does not limit how many entries they hold.
  */
 private static final int STATUS_COUNT = 4;

  // map of values and the actual TranslationStatus instances

  private static Map<Integer,TranslationStatus> valObjMap = new HashMap<Integer,TranslationStatus>(STATUS_COUNT);

  /**
   * Runs after the constants above exist because static initializers execute in text order;
   * placing these blocks first would store nulls.
   */
  static
  {
    valObjMap.put(new Integer(NOT_APPLICABLE_VAL), NOT_APPLICABLE);
    valObjMap.put(new Integer(UP_TO_DATE_VAL), UP_TO_DATE);
    valObjMap.put(new Integer(STALE_VAL), STALE);
    valObjMap.put(new Integer(SOURCE_VAL), SOURCE);
  }

  // map of strings and the actual TranslationStatus instances

  private static Map<String,TranslationStatus> strObjMap = new HashMap<String,TranslationStatus>(STATUS_COUNT);

  static
  {
    strObjMap.put(NOT_APPLICABLE_STR, NOT_APPLICABLE);
    strObjMap.put(UP_TO_DATE_STR, UP_TO_DATE);
    strObjMap.put(STALE_STR, STALE);
    strObjMap.put(SOURCE_STR, SOURCE);
  }

  // map of values and their String equivalents

  private static Map<Integer,String> valStrMap = new HashMap<Integer,String>(STATUS_COUNT);

  static
  {
    valStrMap.put(new Integer(NOT_APPLICABLE_VAL), NOT_APPLICABLE_STR);
    valStrMap.put(new Integer(UP_TO_DATE_VAL), UP_TO_DATE_STR);
    valStrMap.put(new Integer(STALE_VAL), STALE_STR);
    valStrMap.put(new Integer(SOURCE_VAL), SOURCE_STR);
  }

  // map of values and their associated messages

  private static Map<Integer, MsgObject> valMsgMap = new HashMap<Integer, MsgObject>(STATUS_COUNT);

  static
  {
    // The message objects are fetched once at class load; getDisplayName localizes them again on
    // each call.
    valMsgMap.put(new Integer(NOT_APPLICABLE_VAL), ClientCommonMsg.getMsgObject("160"));
    valMsgMap.put(new Integer(UP_TO_DATE_VAL), ClientCommonMsg.getMsgObject("161"));
    valMsgMap.put(new Integer(STALE_VAL), ClientCommonMsg.getMsgObject("162"));
    valMsgMap.put(new Integer(SOURCE_VAL), ClientCommonMsg.getMsgObject("163"));
  }

  // returns a valid instance of this class for the int value passed in as a parameter
  // objects of this type are statically defined in this class

  public static TranslationStatus getInstance(int val) throws VgnIllegalArgumentException

  {
    // For example getInstance(3) returns STALE, while getInstance(9) finds nothing and throws with
    // a message built from "9".
    TranslationStatus returnVal = valObjMap.get(new Integer(val));

    if (returnVal == null)
    {
      MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
      throw new VgnIllegalArgumentException(mo);
    }

    return returnVal;
  }


  // returns a valid instance of this class for the string value passed in as a parameter
  // objects of this type are statically defined in this class

  public static TranslationStatus getInstance(String val) throws VgnIllegalArgumentException

  {
    // Name match is exact and case-sensitive; a null or unknown name misses the map and takes the
    // exception path.
    TranslationStatus returnVal = strObjMap.get(val);

    if (returnVal == null)
    {
      MsgObject mo = VgnUtilMsg.getMsgObject("42", val);
      throw new VgnIllegalArgumentException(mo);
    }

    return returnVal;
  }


  public int getValue()
  {
    return super.getValue();
  }

  public String toString()
  {
    // Every constant has a name entry, so this returns its _STR text, for example "Stale" for
    // value 3.
    return valStrMap.get(getValue());
  }


  public String getDisplayName()
  {
   // Falls back to an empty string when no message is mapped; each of the four current values has
   // one.
   MsgObject mo = valMsgMap.get(new Integer(getValue()));
   if (mo == null)
     return "";
   else
     return mo.localize();
  }

  /**
   * These checks compare int values rather than references.
   */
  public boolean isNotApplicable()
  {
    return getValue() == NOT_APPLICABLE_VAL;
  }


  public boolean isUpToDate()
  {
    return getValue() == UP_TO_DATE_VAL;
  }


  public boolean isStale()
  {
    return getValue() == STALE_VAL;
  }


  public boolean isSource()
  {
    return getValue() == SOURCE_VAL;
  }


  public Object readResolve()
    throws ObjectStreamException
  {
    Object returnObj = null;

    // Converts value to name and back; an unknown value gives a null name, which getInstance
    // rejects with an exception instead of returning null.
    returnObj = TranslationStatus.getInstance(toString());

    return returnObj;
  }
}
