package com.garderen.as.client.common;

import com.garderen.logging.Priority;
import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * Represents the level of an alarm entry.
 * 
 */

public final class AlarmLevel extends EnumObject implements ITranslatableConst {

  /**
   * The Inactive level.
   */
  public final static int INACTIVE_VAL = Integer.parseInt("1");
  /**
   * The values rise with severity, from 1 to 4. compare() and exceeds() depend on that numeric
   * order.
   */
  public final static AlarmLevel INACTIVE = new AlarmLevel(INACTIVE_VAL);
  public final static String INACTIVE_STR = "Inactive";

  /**
   * The Information level.
   */
  public final static int INFORMATION_VAL = Integer.parseInt("2");
  public final static AlarmLevel INFORMATION = new AlarmLevel(INFORMATION_VAL);
  public final static String INFORMATION_STR = "Information";

  /**
   * The Warning level.
   */
  public final static int WARNING_VAL = Integer.parseInt("3");
  public final static AlarmLevel WARNING = new AlarmLevel(WARNING_VAL);
  public final static String WARNING_STR = "Warning";

  /**
   * The Error level.
   */
  public final static int ERROR_VAL = Integer.parseInt("4");
  public final static AlarmLevel ERROR = new AlarmLevel(ERROR_VAL);
  public final static String ERROR_STR = "Error";

  protected static final int PROP_COUNT = 4;

  /**
   * All three maps must list the same levels. A new level needs entries in each of them and a
   * matching PROP_COUNT.
   */
  private static HashMap valObjMap = new HashMap(PROP_COUNT); // integer
                                                              // wrapper to
                                                              // object
  private static HashMap valStrMap = new HashMap(PROP_COUNT); // integer
                                                              // wrapper to
                                                              // string
  private static HashMap strObjMap = new HashMap(PROP_COUNT); // uppercase
                                                              // string to
                                                              // object

  static {
    // Names are stored in upper case so that getInstance(String) ignores case. For example,
    // "warning" returns WARNING.
    strObjMap.put(INACTIVE_STR.toUpperCase(), INACTIVE);
    strObjMap.put(INFORMATION_STR.toUpperCase(), INFORMATION);
    strObjMap.put(WARNING_STR.toUpperCase(), WARNING);
    strObjMap.put(ERROR_STR.toUpperCase(), ERROR);
    valStrMap.put(new Integer(INACTIVE_VAL), INACTIVE_STR);
    valStrMap.put(new Integer(INFORMATION_VAL), INFORMATION_STR);
    valStrMap.put(new Integer(WARNING_VAL), WARNING_STR);
    valStrMap.put(new Integer(ERROR_VAL), ERROR_STR);
    valObjMap.put(new Integer(INACTIVE_VAL), INACTIVE);
    valObjMap.put(new Integer(INFORMATION_VAL), INFORMATION);
    valObjMap.put(new Integer(WARNING_VAL), WARNING);
    valObjMap.put(new Integer(ERROR_VAL), ERROR);
  }

  private AlarmLevel(int val) {
    super(val);
  }

  /**
   * Swaps a deserialized copy for the shared constant, so equality between levels holds after
   * serialization. A value outside 1 to 4 throws here.
   */
  @Override
  public Object readResolve() throws ObjectStreamException {
    return getInstance(getValue());
  }

  /**
   * Return the instance corresponding to the specified value.
   * 
   * @param val
   *          the value
   * @return the instance matching the value
   * @throws VgnIllegalArgumentException
   */
  static public AlarmLevel getInstance(int val) throws VgnIllegalArgumentException {
    AlarmLevel returnVal = (AlarmLevel) valObjMap.get(new Integer(val));
    if (returnVal == null) {
      MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
      throw new VgnIllegalArgumentException(mo);
    }
    return returnVal;
  }

  /**
   * Return the instance corresponding to the specified string.
   * 
   * @param val
   *          the string
   * @return the instance matching the string
   * @throws VgnIllegalArgumentException
   */
  static public AlarmLevel getInstance(String val) throws VgnIllegalArgumentException {
    // A null name throws NullPointerException from toUpperCase before the lookup runs.
    AlarmLevel returnVal = (AlarmLevel) strObjMap.get(val.toUpperCase());
    if (returnVal == null) {
      MsgObject mo = VgnUtilMsg.getMsgObject("42", val);
      throw new VgnIllegalArgumentException(mo);
    }
    return returnVal;
  }

  /**
   * Returns true if this is the Inactive level.
   * 
   * @return true if the instance is the Inactive level
   */
  public boolean isInactive() {
    return equals(INACTIVE);
  }

  /**
   * Returns true if this is the Information level.
   * 
   * @return true if the instance is the Information level
   */
  public boolean isInformation() {
    return equals(INFORMATION);
  }

  /**
   * Returns true if this is the Warning level.
   * 
   * @return true if the instance is the Warning level
   */
  public boolean isWarning() {
    return equals(WARNING);
  }

  /**
   * Returns true if this is the Error level.
   * 
   * @return true if the instance is the Error level
   */
  public boolean isError() {
    return equals(ERROR);
  }

  @Override
  public String toString() {
    // Returns the display name for the value, for example 3 gives "Warning".
    return (String) valStrMap.get(new Integer(getValue()));
  }

  /**
   * Return the instance as a MsgObject for I18N/L10N.
   * 
   * @return the translatable object
   */

  public MsgObject toMsgObject() {
    return AlarmLevel.toMsgObject(this);
  }

  /**
   * Return the level as a MsgObject for I18N/L10N.
   * 
   * @return the translatable object
   */

  public static MsgObject toMsgObject(AlarmLevel level) {
    // The message key is the level value as text, "1" to "4". It must match the constants in
    // AlarmLevelMsg.
    return AlarmLevelMsg.getMsgObject(Integer.toString(level.getValue()));
  }

  /**
   * Compares one instance to another. Returns a number less than zero if the
   * receiever is less than the other, a number greater than zero if the
   * receiver is greater that the other, and zero if they are equal.
   * 
   * @param that
   *          the other instance to compare against
   * @return a number indicating the order of this instance
   */
  public int compare(AlarmLevel that) {
    // ERROR.compare(INFORMATION) is 4 - 2 = 2. With values this small the subtraction cannot
    // overflow.
    return _val - that._val;
  }

  /**
   * Tests if the instance is greater than another.
   * 
   * @param that
   *          the other instance to compare against
   * @return true if the instance is greater
   */
  public boolean exceeds(AlarmLevel that) {
    // The comparison is strict, so WARNING.exceeds(WARNING) is false.
    return compare(that) > 0;
  }

  /**
   * Return the equivalent log level.
   * 
   * @return the log level
   */
  public Priority getLogLevel() {
    // Inactive, and anything not matched above, maps to debug.
    if (isError())
      return Priority.ERROR;
    else if (isWarning())
      return Priority.WARN;
    else if (isInformation())
      return Priority.INFO;
    else
      return Priority.DEBUG;
  }
}
