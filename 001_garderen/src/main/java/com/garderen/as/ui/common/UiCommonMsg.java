/*
 * Maps named message keys to string ids and resolves them into MsgObject values through one static
 * instance built when the class initialises. Every getMsgObject overload packs its zero to three
 * arguments into an Object array, or passes null when there are none, and hands that array with
 * the key and a class loader to the inherited getMO. Overloads without a loader parameter use the
 * loader that loaded this class, while the others let the caller choose. The error report calls
 * localize on the returned MsgObject to get display text.
 */
package com.garderen.as.ui.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/** 
 * SLI Report Comments:

                                Class Descriptions     
                                
 #Class Name                                 Type        Description 
                                       
 UiCommonMsg                                 Normal      Message file for ui common 
        
 
*/

public final class UiCommonMsg extends MsgCat
{

  /**
   * Bundle name handed to the superclass constructor; it is written as the same string as this
   * class's fully qualified name, so moving or renaming the class does not update it.
   */
  private static final String BUNDLE="com.garderen.as.ui.common.UiCommonMsg";
  private static final int PACKAGE_ID=220;

  /**
   * Keys are decimal strings numbered 1 to 57 with no gaps, so a new key should take 58. Reusing a
   * number would send two constants to getMO with the same key and make them resolve to the same
   * message.
   */
  public static final String TXT_LBL_ATTR_NAME_USERNAME = "1";
  public static final String TXT_LBL_ATTR_NAME_PASSWORD = "2";
  public static final String TXT_LBL_LOGIN_PAGE_TITLE = "3";
  public static final String TXT_LBL_ENTER_USERNAME = "4";
  public static final String TXT_LBL_CASE_SENSITIVE = "5";

  public static final String TXT_LBL_LOGIN_FAILURE_PAGE_TITLE = "6";

  public static final String TXT_MSG_LOGIN_AGAIN = "7";

  public static final String TXT_MSG_LOGGED_OUT = "8";
  public static final String TXT_MSG_REVISIT = "9";

  public static final String TXT_MSG_LOGGED_OUT_TITLE = "10";

  public static final String TXT_LBL_BTN_OK = "11";
  public static final String TXT_LBL_BTN__HELP = "12";

  public static final String ERR_NOOP = "13";

  public static final String TXT_LBL_BTN__CANCEL = "14";

  public static final String MSG_CANCEL_CONFIRMATION = "15";

  public static final String HIERARCHY_BROWSER_DEFAULT_TITLE = "16";

  public static final String TXT_LBL_COMMON_PAGE_TITLE = "17";

  public static final String TXT_LBL_HIERARCHY_BROWSER_CLOSE_TITLE = "18";
  public static final String TXT_LBL_WINDOW_CLOSE_PAGE_TITLE = "19";

  public static final String TXT_MSG_LOGIN_INFO_INCORRECT = "20";
  public static final String TXT_MSG_HIERARCHY_BROWSER_CLOSE_ALERT = "21";

  public static final String ERR_IO_EXCEPTION_WHILE_READING_FILE_ELEMENT = "22";
  public static final String ERR_IO_EXCEPTION_WHILE_RESETTING_INPUT_STREAM = "23";
  public static final String ERR_PROBLEM_WHILE_READING_REQUEST = "24";
  public static final String ERR_CANNOT_RETRIEVE_BOUNDARY_FOR_MULTIPART_REQUEST = "25";
  public static final String ERR_NO_MULTIPART_REQUEST_SENT = "26";

  public static final String ERR_MULTIPART_REQUEST_DOES_NOT_START_WITH_BOUNDARY = "27";
  public static final String ERR_MULTIPART_REQUEST_ENCODING_NOT_SUPPORTED = "28";

  public static final String ERR_IO_EXCEPTION_WHILE_READING_MULTIPART_REQUEST = "29";
  public static final String ERR_PREMATURE_END_OF_STREAM_WHILE_READING_MULTIPART_REQUEST = "30";
  public static final String ERR_ENCODING_NOT_SUPPORTED = "31";
  public static final String ERR_INVALID_FORMAT_FOR_MAX_FILE_SIZE = "32";
  /**
   * Keys 33 to 38 supply the error report's text: the session-state lines and the placeholder used
   * when no throwable is given. The three SESSION_ID_FROM keys are always requested with the
   * session id as their single argument.
   */
  public static final String REPORT_NO_SESSION_ID = "33";
  public static final String REPORT_INVALID_SESSION_ID = "34";
  public static final String REPORT_SESSION_ID_FROM_COOKIE = "35";
  public static final String REPORT_SESSION_ID_FROM_URL = "36";
  public static final String REPORT_SESSION_ID_FROM_UNKNOWN = "37";
  public static final String REPORT_NO_STACK_TRACE = "38";

  public static final String TXT_LBL_PROPERTIES_PAGE_TITLE = "39";

  public static final String ERR_EJB_REMOTE_EXCEPTION = "40";
  public static final String ERR_ACTION_PERFORM = "41";
  public static final String ERR_LOGOUT = "42";
  public static final String ERR_INVALID_SESSION = "43";

  public static final String ERR_UNAPPROVED_CONTENTTYPE = "44";
  public static final String ERR_UNAPPROVED_CONTENTTYPE_ALT_TEXT = "45";

  public static final String TXT_LBL_BTN_LOGIN = "46";
  public static final String TXT_VIGNETTE_CONTENT = "47";
  public static final String TXT_VIGNETTE_CONTENT_VERSION = "48";
  public static final String TXT_LBL_BTN_RESET = "49";
  public static final String TXT_LBL_TIME_ZONE = "50";

  public static final String TXT_LBL_BTN_ELLIPSE = "51";
  
  public static final String TXT_LBL_SYSTEM_IN_PATCH_MODE = "52";
  public static final String TXT_SYSTEM_IN_PATCH_MODE = "53";
  
  public static final String TXT_ALERT_BTN_OK = "54";
  public static final String TXT_ALERT_BTN_CANCEL = "55";
  public static final String TXT_ALERT_BTN_YES = "56";
  public static final String TXT_ALERT_BTN_NO = "57";

  
  /**
   * Single shared instance created during class initialisation; every static accessor goes through
   * it, and the private constructor prevents any other instance.
   */
  private static UiCommonMsg mInst=
            new UiCommonMsg(26, BUNDLE, PACKAGE_ID);     
            
  /**
   * Private so that mInst stays the only instance; it forwards the product id, bundle and package
   * id unchanged to the superclass.
   */
  private UiCommonMsg(int productId, String bundle, int packageId) 
  { 
    super(productId, bundle, packageId); 
  } 
  
  /**
   * Passes the caller's array through as is, so a longer array can carry more than three
   * arguments, and a null array makes the same getMO call as the key-only overload.
   */
  static public MsgObject getMsgObject(String msgKey, Object [] params)
  {
    return mInst.getMO (mInst.getClass().getClassLoader(), msgKey,
                        params);
  }
  
  static public MsgObject getMsgObject(String msgKey)
  {
    return mInst.getMO (mInst.getClass().getClassLoader(), msgKey,
                        null);
  }
   
  /**
   * Wraps one argument in a one-element array, so a null variable yields an array holding null.
   * Java overload rules send a literal null or an Object[] argument to the array overload instead,
   * so getMsgObject(key, null) passes no array at all.
   */
  static public MsgObject getMsgObject(String msgKey, Object param)
  {
    Object [] params = new Object[1];
    params[0] = param;
    return mInst.getMO (mInst.getClass().getClassLoader(), msgKey,
                        params);
  }

  /**
   * Argument position is kept: getMsgObject(key, a, b) builds the array [a, b], and that order is
   * the only link between each argument and its place in the message.
   */
  static public MsgObject getMsgObject(String msgKey, Object param1,
                                       Object param2)
  {
    Object [] params = new Object[2];
    params[0] = param1;
    params[1] = param2;
    return mInst.getMO (mInst.getClass().getClassLoader(), msgKey,
                        params);
  }
        
  static public MsgObject getMsgObject(String msgKey, Object param1,
                                       Object param2, Object param3)
  {
    Object [] params = new Object[3];
    params[0] = param1;
    params[1] = param2;
    params[2] = param3;
    return mInst.getMO (mInst.getClass().getClassLoader(), msgKey,
                        params);
  }

  /**
   * These mirror the overloads above but use the given class loader in place of this class's own,
   * for callers that need messages resolved through a different loader; the same null-literal rule
   * applies to the single-argument form.
   */
  static public MsgObject getMsgObject(ClassLoader classLoader, String msgKey,
                                       Object [] params)
  {
    return mInst.getMO (classLoader, msgKey, params);
  }

  static public MsgObject getMsgObject(ClassLoader classLoader, String msgKey)
  {
    return mInst.getMO (classLoader, msgKey,
                        null);
  }

  static public MsgObject getMsgObject(ClassLoader classLoader, String msgKey,
                                       Object param)
  {
    Object [] params = new Object[1];
    params[0] = param;
    return mInst.getMO (classLoader, msgKey,
                        params);
  }

  static public MsgObject getMsgObject(ClassLoader classLoader, String msgKey,
                                       Object param1,
                                       Object param2)
  {
    Object [] params = new Object[2];
    params[0] = param1;
    params[1] = param2;
    return mInst.getMO (classLoader, msgKey,
                        params);
  }

  static public MsgObject getMsgObject(ClassLoader classLoader, String msgKey,
                                       Object param1,
                                       Object param2, Object param3)
  {
    Object [] params = new Object[3];
    params[0] = param1;
    params[1] = param2;
    params[2] = param3;
    return mInst.getMO (classLoader, msgKey,
                        params);
  }

}
