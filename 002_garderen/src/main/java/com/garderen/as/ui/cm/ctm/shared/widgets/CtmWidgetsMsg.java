package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * A Message Catalog class defining the messages used by
 * the CTM shared widgets.
 */
public final class CtmWidgetsMsg extends MsgCat {

  /** Resource bundle placed in the same package as this class.
   */
  private static final String BUNDLE = "com.garderen.as.ui.cm.ctm.shared.widgets.CtmWidgetsMsg";

  /** Package ID passed to MsgCat.
   */
  private static final int PACKAGE_ID = 362;

  /*
   * Message Keys
   *
   * Pass one of these keys to getMsgObject to obtain the message.
   */
  public static final String ERR_RELATER_WIDGET_NO_REF = "1";
  /**
   * Keys are matched as strings against entries in BUNDLE, so each value here must be unique and
   * have a matching bundle entry.
   */
  public static final String ERR_RELATER_WIDGET_BAD_REF = "2";
  public static final String TXT_UI_WIDGET_CONFIG = "3";
  public static final String TXT_UI_WIDGET_DEFAULT_VALUE = "4";
  /**
   * Numbering jumps from "4" to "15". Keys "5" to "14" are not defined in this class.
   */
  public static final String ERR_NULL_WIDGET_INFO_FOR_WIDGET_TYPE = "15";
  public static final String ERR_CLASS_NOT_FOUND = "16";
  public static final String ERR_LOAD_CLASS = "17";
  public static final String ERR_INSTANTIATE_CLASS = "18";
  public static final String ERR_INTERFACE_NOT_IMPLEMENTED = "19";
  public static final String TXT_WIDGET_CONFIGURATION = "20";
  public static final String TXT_WIDGET_NOT_IMPLEMENTED = "21";
  public static final String TXT_STAT_SELECT_NEW = "22";
  public static final String TXT_STAT_SELECT_REMOVE = "23";
  public static final String TXT_STAT_SELECT_MOVEUP = "24";
  public static final String TXT_STAT_SELECT_MOVEDOWN = "25";
  public static final String TXT_STAT_SELECT_OPTION = "26";
  public static final String TXT_STAT_SELECT_SIZE = "27";
  public static final String TXT_STAT_SELECT_LABEL = "28";
  public static final String TXT_STAT_SELECT_VALUE = "29";
  public static final String TXT_RADIOBUTTON_NEW = "30";
  public static final String TXT_RADIOBUTTON_REMOVE = "31";
  public static final String TXT_RADIOBUTTON_MOVEUP = "32";
  public static final String TXT_RADIOBUTTON_MOVEDOWN = "33";
  public static final String TXT_RADIOBUTTON_BUTTON = "34";
  public static final String TXT_RADIOBUTTON_LABEL = "35";
  public static final String TXT_RADIOBUTTON_VALUE = "36";
  public static final String TXT_RADIOBUTTON_DEFCHECKED = "37";
  public static final String TXT_CHECKBOX_LABEL = "38";
  public static final String TXT_CHECKBOX_VALUE = "39";
  public static final String TXT_CHECKBOX_CHECKED = "40";
  public static final String TXT_FILE_VALIDEXTENSIONS = "41";
  public static final String TXT_FILE_BROWSERROOT = "42";
  public static final String TXT_GETNEXTID_CONFIG1 = "43";
  public static final String TXT_GETNEXTID_CONFIG2 = "44";
  public static final String TXT_WIDGETDLG_TITLE = "45";
  public static final String TXT_WIDGETDLG_DATATYPE = "46";
  public static final String TXT_WIDGETDLG_WIDGETTYPE = "47";
  public static final String TXT_WIDGETDLG_OK = "48";
  public static final String TXT_WIDGETDLG_CANCEL = "49";
  public static final String TXT_GUID_CONFIG = "50";
  public static final String TXT_HIDDEN_DEFVALUE = "51";
  public static final String TXT_LOB_CONFIG = "52";
  public static final String TXT_LOB_PREVIEWMIME = "53";
  public static final String TXT_PSWD_NUMCOLUMNS = "54";
  public static final String TXT_PSWD_MAXLEN = "55";
  public static final String TXT_RELATOR_DBCOL = "56";
  public static final String TXT_RELATOR_NESTED = "57";
  public static final String TXT_RELATOR_PAGESIZE = "58";
  public static final String TXT_RELATOR_MINENTRIES = "59";
  public static final String TXT_RELATOR_MAXENTRIES = "60";
  public static final String TXT_SEARCH_SEL_CONTENTTYPE = "61";
  public static final String TXT_SEARCH_CONFIG = "62";
  public static final String TXT_SEARCH_HBROW_BUTTONLBL = "63";
  public static final String TXT_SEARCH_CTD = "64";
  public static final String TXT_SELECT_SEL_PROJPATH = "65";
  public static final String TXT_SELECT_SEL_CONTENTTYPE = "66";
  public static final String TXT_SELECT_CONFIG1 = "67";
  public static final String TXT_SELECT_CONFIG2 = "68";
  public static final String TXT_SELECT_CTD = "69";
  public static final String TXT_SELECT_PROJPATH = "70";
  public static final String TXT_SELECT_HBROW_CTD_BUTTONLBL = "71";
  public static final String TXT_SELECT_HBROW_PROJPATH_BUTTONLBL = "72";
  public static final String TXT_TXTAREA_NUMCOLS = "73";
  public static final String TXT_TXTAREA_NUMROWS = "74";
  public static final String TXT_TXTAREA_WRAP = "75";
  public static final String TXT_TXTAREA_DEFVAL = "76";
  public static final String TXT_TEXT_NUMCOLS = "77";
  public static final String TXT_TEXT_MAXLEN = "78";
  public static final String TXT_TEXT_DEFVAL = "79";
  public static final String TXT_FILE_SEL_PROJPATH = "80";
  public static final String TXT_FILE_HBROW_BUTTONLBL = "81";
  public static final String TXT_DATE_MINYR = "82";
  public static final String TXT_DATE_MAXYR = "83";
  public static final String TXT_DATE_CONFIG = "84";
  public static final String ERR_USED_DEPRECATED_METHOD = "85";
  public static final String ERR_WIDGETINFO_IS_NULL = "86";
  public static final String ERR_SERIALIZE_WIDGET_DATA = "87";
  public static final String ERR_XML_BUILDING_NODE = "88";
  public static final String TXT_GENSELECT_CONFIG = "89";
  public static final String TXT_QUERYLIMIT_CONFIG = "90";
  public static final String TXT_QUERYSTARTINDEX_CONFIG = "91";
  public static final String TXT_CACHEDURATION_CONFIG = "92";
  public static final String TXT_QUERYSELECTDEFAULT_CONFIG = "93";
  public static final String TXT_GENSELSEARCH_CONFIG = "94";
  public static final String TXT_CHANLISTTYPE_CONFIG = "95";
  public static final String TXT_QUERYBUILDER_CONFIG = "96";
  public static final String TXT_EDITLIVE_DEFAULT_VALUE = "97";
  public static final String TXT_EDITLIVE_SHOW_EDITOR_AS_BUTTON = "98";
  public static final String TXT_EDITLIVE_HEIGHT = "99";
  public static final String TXT_EDITLIVE_WIDTH = "100";
  public static final String TXT_EDITLIVE_CONFIG_FILE = "101";
  public static final String TXT_EDITLIVE_ADVANCED_SETTINGS = "102";
  public static final String TXT_EDITLIVE_COOKIE = "103";
  public static final String TXT_EDITLIVE_DEBUG_LEVEL = "104";
  public static final String TXT_EDITLIVE_DEBUG_LEVEL_FATAL = "105";
  public static final String TXT_EDITLIVE_DEBUG_LEVEL_ERRORS = "106";
  public static final String TXT_EDITLIVE_DEBUG_LEVEL_WARNINGS = "107";
  public static final String TXT_EDITLIVE_DEBUG_LEVEL_INFO = "108";
  public static final String TXT_EDITLIVE_DEBUG_LEVEL_DEBUG = "109";
  public static final String TXT_EDITLIVE_DEBUG_LEVEL_HTTP = "110";
  public static final String TXT_EDITLIVE_BASE_URL = "111";
  public static final String TXT_EDITLIVE_LOCALE = "112";
  public static final String TXT_EDITLIVE_CHARSET = "113";
  public static final String TXT_EDITLIVE_ENABLE_JAVA = "114";
  public static final String TXT_EDITLIVE_JRE_DOWNLOAD_URL = "115";
  public static final String TXT_EDITLIVE_MINIMUM_JRE_VERSION = "116";
  public static final String TXT_EDITLIVE_DEFAULT_DISPLAY_NAME = "117";
  public static final String ERR_EDITLIVE_NULL_DOM_NODE_TYPE = "118";
  public static final String ERR_EDITLIVE_NUMBER_FORMAT_ERROR = "119";
  public static final String TXT_LBL_BTN_EDITLIVE_SHOW = "120";
  public static final String TXT_LBL_BTN_EDITLIVE_HIDE = "121";
  public static final String TXT_LBL_IN_PIXELS = "122";

  /** An instance of this class for creating MessageObjects.
   */
  private static CtmWidgetsMsg mInst = new CtmWidgetsMsg(26, BUNDLE, PACKAGE_ID);

  /** Constructor, private so only this class creates an instance.*/
  private CtmWidgetsMsg(int productId, String bundleName, int packageId) {
    // Private, so mInst is the only instance. It is built when the class loads, and every static
    // getMsgObject delegates to it.
    super(productId, bundleName, packageId);
  }

  /**
   * Get a MsgObject with the Key and the parameters.
   * @param key The message KEY defined by this class
   * @param args Substitutions for message variables, like {0} and {1}.
   * @return A MsgObject to include in exceptions or to .localize
   */
  public static MsgObject getMsgObject(String key, Object[] args) {
    //We use the classes instance classloader in use
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Get a MsgObject, without parameters.
   * @param key The message KEY defined by this class
   * @return A MsgObject to include in exceptions or to .localize
   */
  public static MsgObject getMsgObject(String key) {
    //We use the classes instance classloader in use
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  /**
   * Get a MsgObject, with one parameter.
   * @param key The message KEY defined by this class
   * @return A MsgObject to include in exceptions or to .localize
   */
  public static MsgObject getMsgObject(String key, Object arg) {
    //We use the classes instance classloader in use
    Object[] args = {arg};
    // A null arg still becomes the one-element array {null}. By contrast, getMsgObject(key) passes
    // null instead of an array.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Get a MsgObject, with two parameters.
   * @param key The message KEY defined by this class
   * @return A MsgObject to include in exceptions or to .localize
   */
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
    //We use the classes instance classloader in use
    Object[] args = {arg1, arg2};
    // Array order fixes the placeholders: arg1 fills {0} and arg2 fills {1}.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Get a MsgObject, with three parameters.
   * @param key The message KEY defined by this class
   * @return A MsgObject to include in exceptions or to .localize
   */
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
    //We use the classes instance classloader in use
    Object[] args = {arg1, arg2, arg3};
    // Example: getMsgObject(key, "a", "b", "c") passes {"a", "b", "c"} for {0} to {2}.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Get a MsgObject, with a custom classloader.
   *
   * @param loader The class loader to use for the message lookup.
   * @param key The message KEY defined by this class
   * @param args Substitutions for message variables, like {0} and {1}.
   * @return A MsgObject to include in exceptions or to .localize
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
    // The class is final, so mInst.getClass() in the other overloads is always CtmWidgetsMsg, and
    // its loader is used for the lookup. Here the caller chooses the loader instead.
    return mInst.getMO(loader, key, args);
  }

  /**
   * Get a MsgObject, without parameters, with a custom classloader
   * @param loader The class loader to use for the message lookup.
   * @param key The message KEY defined by this class
   * @return A MsgObject to include in exceptions or to .localize
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key) {
    // Passes null rather than an empty array, matching getMsgObject(key).
    return mInst.getMO(loader, key, null);
  }

  /**
   * Get a MsgObject, with one parameter, with a custom classloader
   * @param loader The class loader to use for the message lookup.
   * @param key The message KEY defined by this class
   * @return A MsgObject to include in exceptions or to .localize
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
    Object[] args = {arg};
    // Same wrapping as the one-argument overload without a loader. Only the class loader used for
    // the bundle lookup differs.
    return mInst.getMO(loader, key, args);
  }

  /**
   * Get a MsgObject, with two parameters, with a custom classloader
   * @param loader The class loader to use for the message lookup.
   * @param key The message KEY defined by this class
   * @return A MsgObject to include in exceptions or to .localize
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
    Object[] args = {arg1, arg2};
    return mInst.getMO(loader, key, args);
  }

  /**
   * Get a MsgObject, with three parameters, with a custom classloader
   * @param loader The class loader to use for the message lookup.
   * @param key The message KEY defined by this class
   * @return A MsgObject to include in exceptions or to .localize
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
    Object[] args = {arg1, arg2, arg3};
    return mInst.getMO(loader, key, args);
  }
}
