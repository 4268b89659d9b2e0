/*
 * Supplies localized messages for the search UI through one shared MsgCat instance. Each public
 * constant is a message key, a decimal string. The static getMsgObject overloads pack zero to
 * three arguments, or take a caller's array, and pass them with the key to getMO on that instance.
 * Overloads without a ClassLoader use SearchMsg's own class loader, and the others let the caller
 * pick the loader used to resolve the bundle.
 */
package com.garderen.as.ui.serviceprovider.search;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Final with a private constructor, so mInst is the only instance and every lookup goes through
 * the static methods.
 */
public final class SearchMsg extends MsgCat
{
  /**
   * The singleton below is built with these same literal values for bundle name and package id.
   */
  private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.search.SearchMsg";
  private static final int PACKAGE_ID = 287;
  /**
   * Keys run from "1" to "64" with no repeats. SearchServiceProvider passes some of these keys as
   * literals ("1", "2", "31" to "34"), so renumbering a key also changes what those calls resolve.
   */
  public static final String ERR_GET_ALL_CHILDREN = "1";
  public static final String ERR_GET_CHILD_BY_ID = "2";
  public static final String ERR_ADAPT_PAGE = "3";
  public static final String TXT_LBL_ADVSEARCH_TITLE = "4";
  public static final String TXT_LBL_KEYWORDS = "5";
  public static final String TXT_LBL_SEARCH_PARAMETERS = "6";
  public static final String TXT_LBL_SEARCH_BTN = "7";
  public static final String TXT_LBL_CLEAR_BTN = "8";
  public static final String TXT_LBL_CANCEL_BTN = "9";
  public static final String TXT_LBL_WHERE = "10";
  public static final String TXT_LBL_CREATOR_CONTAINS = "11";
  public static final String TXT_LBL_MODIFIER_CONTAINS = "12";
  public static final String ERR_FROM_DATE_IS_BLANK = "13";
  public static final String ERR_TO_DATE_IS_BLANK = "14";
  public static final String ERR_FROM_DATE_GREATER_THAN_TO_DATE = "15";
  public static final String ERR_CANNOT_PARSE_DATE_STRING = "16";
  public static final String TXT_LBL_AND = "17";
  public static final String TXT_LBL_RETURN_ITEMS = "18";
  public static final String TXT_OPTION_KEYWORDS = "19";
  public static final String TXT_OPTION_CREATOR = "20";
  public static final String TXT_OPTION_MODIFIER = "21";
  public static final String TXT_OPTION_CREATED = "22";
  public static final String TXT_OPTION_MODIFIED = "23";
  public static final String TXT_CONJUNCTION_CONTAINS = "24";
  public static final String TXT_CONJUNCTION_IS_BETWEEN = "25";
  public static final String TXT_CONJUNCTION_AND = "26";
  public static final String TXT_BUTTON_DELETE = "27";
  public static final String TXT_TOOLTIP_DELETE = "28";
  public static final String TXT_MSG_NONE_SELECTED = "29";
  public static final String TXT_BUTTON_REFINE_SEARCH = "30";
  public static final String TXT_BUTTON_SWITCH_TO_ADVANCED_SEARCH = "31";
  /**
   * These three keys resolve to image URLs rather than label text; they are localized for the
   * advanced-search toolbar button.
   */
  public static final String URL_IMG_BTN_ADVANCED_SEARCH = "32";
  public static final String URL_IMG_BTN_ADVANCED_SEARCH_ROLLOVER = "33";
  public static final String URL_IMG_BTN_ADVANCED_SEARCH_DISABLED = "34";
  public static final String TXT_SYSTEM_CRITERIA_MSG = "35";
  public static final String TXT_CONTENT_TYPE_CRITERIA_MSG = "36";
  public static final String TXT_ADDITIONAL_CRITERIA_MSG = "37";
  public static final String TXT_CONTENT_TYPE_ATTR_CRITERIA_MSG = "38";
  public static final String TXT_OPTION_CONTENT_TYPES_ALL = "39";
  public static final String TXT_OPTION_CONTENT_TYPES_SELECTED = "40";
  public static final String TXT_LABEL_SITE = "41";
  public static final String TXT_LABEL_PROJECT = "42";
  public static final String TXT_LABEL_TAXONOMY = "43";
  public static final String TXT_POPUP_TITLE_SITE = "44";
  public static final String TXT_POPUP_TITLE_PROJECT = "45";
  public static final String TXT_POPUP_TITLE_TAXONOMY = "46";
  public static final String TXT_NESTED_PROJECT_WARNING = "47";
  public static final String TXT_NESTED_CHANNEL_WARNING = "48";
  public static final String TXT_NESTED_TAXONOMY_WARNING = "49";
  public static final String TXT_CONJUNCTION_CONTAIN = "50";
  public static final String TXT_OPTION_PUBLISH_DATE = "51";
  public static final String TXT_OPTION_UNPUBLISH_DATE = "52";
  public static final String TXT_ADVANCED_SEARCH_RESULTS_TITLE = "53";
  public static final String TXT_TOOL_TIP_ADD_CONDITION = "54";
  public static final String TXT_TOOL_TIP_REMOVE_CONDITION = "55";
  public static final String TXT_TOOL_TIP_ADD_ATTR_CONDITION = "56";
  public static final String TXT_TOOL_TIP_REMOVE_ATTR_CONDITION = "57";
  public static final String TXT_OPTION_STATIC_FILES_ONLY = "58";
  public static final String ERR_ATTR_IS_BLANK = "59";
  public static final String ERR_PARSING_STR_TO_NUMBER = "60";
  public static final String TXT_TITLE_SEARCH_RESULTS = "61";
  public static final String TXT_LBL_SEARCH_RESULTS = "62";
  public static final String SEARCH_RESULTS_FOR_TXT = "63";
  public static final String TXT_POPUP_TITLE_CONTENT_TYPE = "64";
  /**
   * Created once, when the class is initialized, with productId 26 and the same bundle name and
   * package id as BUNDLE and PACKAGE_ID; every overload delegates to it.
   */
  private static SearchMsg mInst = new SearchMsg(26, "com.garderen.as.ui.serviceprovider.search.SearchMsg", 287);

  /**
   * Private, so no second instance can exist; all three arguments go unchanged to MsgCat.
   */
  private SearchMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  public static MsgObject getMsgObject(String key, Object[] args)
  {
    // Because the class is final, mInst.getClass() is always SearchMsg, so this resolves through
    // SearchMsg's own class loader.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * The no-argument form passes null as the argument array, not an empty array.
   */
  public static MsgObject getMsgObject(String key) {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object arg) {
    // A single argument is wrapped in a one-element array even when it is null, so getMO receives
    // {null} rather than null.
    Object[] args = { arg };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
  {
    // Arguments keep their positions: arg1 is index 0 and arg2 index 1 of the array given to
    // getMO.
    Object[] args = { arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * The loader-taking variants mirror the ones above, for when the bundle must be found through a
   * loader other than SearchMsg's.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key) {
    return mInst.getMO(loader, key, null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
    Object[] args = { arg };
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(loader, key, args);
  }
}
