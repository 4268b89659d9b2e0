package com.garderen.as.ui.common.selectors.datetime;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for the date/time selector's labels. The bundle name and PACKAGE_ID are handed
 * to MsgCat through the single instance below.
 */
public final class SelectorsDatetimeMsg extends MsgCat{
  private static final String BUNDLE = "com.garderen.as.ui.common.selectors.datetime.SelectorsDatetimeMsg";
  private static final int PACKAGE_ID = 223;
  // controls
  public static final String TXT_LBL_BTN_ALT_PREV_YEAR = "1";
  /**
   * Keys are numbers held as strings and are passed unchanged to getMO. Each value must stay
   * unique, and changing one changes which bundle entry is looked up.
   */
  public static final String TXT_LBL_BTN_ALT_NEXT_YEAR = "2";
  public static final String TXT_LBL_BTN_ALT_PREV_MONTH ="3";
  public static final String TXT_LBL_BTN_ALT_NEXT_MONTH = "4";
  public static final String TXT_LBL_LNK_TODAY = "5";
  
  //calendar columns (days)
  public static final String TXT_LBL_COL_SUNDAY = "6";
  public static final String TXT_LBL_COL_MONDAY = "7";
  public static final String TXT_LBL_COL_TEUSDAY = "8";
  public static final String TXT_LBL_COL_WEDNSDAY = "9";
  public static final String TXT_LBL_COL_THURSDAY = "10";
  public static final String TXT_LBL_COL_FRIDAY = "11";
  public static final String TXT_LBL_COL_SATURDAY = "12";

  // months
  public static final String TXT_LBL_JANUARY = "13";
  public static final String TXT_LBL_FEBRUARY = "14";
  public static final String TXT_LBL_MARCH = "15";
  public static final String TXT_LBL_APRIL = "16";
  public static final String TXT_LBL_MAY = "17";
  public static final String TXT_LBL_JUNE = "18";
  public static final String TXT_LBL_JULY = "19";
  public static final String TXT_LBL_AUGUST = "20";
  public static final String TXT_LBL_SEPTEMBER = "21";
  public static final String TXT_LBL_OCTOBER = "22";
  public static final String TXT_LBL_NOVEMBER = "23";
  public static final String TXT_LBL_DECEMBER = "24";
  
  
  // title
  public static final String TXT_LABEL_TITLE = "25";
  
  //buttons
  public static final String TXT_LBL_BTN_OK = "26";
  public static final String TXT_LBL_BTN_CANCEL = "27";

  /**
   * Created once during class initialization. The private constructor keeps it the only instance,
   * so the static lookups never see null.
   */
  private static SelectorsDatetimeMsg mInst = new SelectorsDatetimeMsg(26, BUNDLE, PACKAGE_ID);

  /**
   * Private so that mInst stays the only instance.
   */
  private SelectorsDatetimeMsg(int i, String s, int j){
    super(i, s, j);
  }

  /**
   * Resolves through this class's own class loader. args may be null, which is what the key-only
   * overload passes.
   */
  public static MsgObject getMsgObject(String key, Object[] args) {
      return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Returns the message object for the given key.
   * 
   * @param key the message key
   * @return the message that corresponds to the given key
   */
  public static MsgObject getMsgObject(String key){
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

/**
 * Returns the message object for the given key.
 * 
 * @param key the message key
 * @param arg1 Parameter to be resolved in the message
 * @return the message that corresponds to the given key
 */
  public static MsgObject getMsgObject(String key, Object arg1){
    // A null arg1 still produces a one-element array {null}. This differs from the key-only
    // overload, which passes null for the whole array.
    Object[] args = new Object[1];
    args[0] = arg1;
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

/**
 * Returns the message object for the given key.
 * 
 * @param key the message key
 * @param arg1 Parameter to be resolved in the message
 * @param arg2 Parameter to be resolved in the message
 * @return the message that corresponds to the given key
 */
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2){
    // Arguments keep their order, so arg1 fills the first message placeholder and arg2 the second.
    Object[] args = new Object[2];
    args[0] = arg1;
    args[1] = arg2;
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

/**
 * Returns the message object for the given key.
 * 
 * @param key the message key
 * @param arg1 Parameter to be resolved in the message
 * @param arg2 Parameter to be resolved in the message
 * @param arg3 Parameter to be resolved in the message
 * @return the message that corresponds to the given key
 */
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3){
    Object[] args = new Object[3];
    args[0] = arg1;
    args[1] = arg2;
    args[2] = arg3;
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Same lookups as above, but through the caller's class loader instead of this class's loader.
   */
  public static MsgObject getMsgObject(ClassLoader classloader, String key, Object[] args) {
      return mInst.getMO(classloader, key, args);
  }

/**
 * Returns the message object for the given key, loaded through the given class loader.
 * 
 * @param key the message key
 * @return the message that corresponds to the given key
 */
  public static MsgObject getMsgObject(ClassLoader classloader, String key){
      return mInst.getMO(classloader, key, null);
  }

/**
 * Returns the message object for the given key, loaded through the given class loader.
 * 
 * @param key the message key
 * @param arg1 Parameter to be resolved in the message
 * @return the message that corresponds to the given key
 */
  public static MsgObject getMsgObject(ClassLoader classloader, String key, Object arg1){
    // A null arg1 still produces {null}, unlike the key-only form just above, which passes null
    // for the array.
    Object[] args = new Object[1];
    args[0] = arg1;
    return mInst.getMO(classloader, key, args);
  }

/**
 * Returns the message object for the given key, loaded through the given class loader.
 * 
 * @param key the message key
 * @param arg1 Parameter to be resolved in the message
 * @param arg2 Parameter to be resolved in the message
 * @return the message that corresponds to the given key
 */
  public static MsgObject getMsgObject(ClassLoader classloader, String key, Object arg1, Object arg2){
    Object[] args = new Object[2];
    args[0] = arg1;
    args[1] = arg2;
    return mInst.getMO(classloader, key, args);
  }

/**
 * Returns the message object for the given key, loaded through the given class loader.
 * 
 * @param key the message key
 * @param arg1 Parameter to be resolved in the message
 * @param arg2 Parameter to be resolved in the message
 * @param arg3 Parameter to be resolved in the message
 * @return the message that corresponds to the given key
 */
  public static MsgObject getMsgObject(ClassLoader classloader, String key, Object arg1, Object arg2, Object arg3){
    Object[] args = new Object[3];
    args[0] = arg1;
    args[1] = arg2;
    args[2] = arg3;
    return mInst.getMO(classloader, key, args);
  }





}
