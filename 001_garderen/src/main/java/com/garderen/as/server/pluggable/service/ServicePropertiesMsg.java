/*
 * Message catalogue for display names, descriptions and error texts of service properties,
 * following the sibling catalogues: a single instance created at class load with its bundle name
 * and base id, and static getMsgObject overloads that wrap zero to three arguments, or take an
 * array, and pass them with a class loader to the inherited getMO. Keys run from "1" to "93" with
 * no gaps, and most come in display-name and description pairs.
 */
package com.garderen.as.server.pluggable.service;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServicePropertiesMsg extends MsgCat {
  /**
   * The bundle name and base id here reappear as literals in the mInst constructor call, so edit
   * both together.
   */
  private static final String BUNDLE = "com.garderen.as.server.pluggable.service.ServicePropertiesMsg";
  private static final int PACKAGE_ID = 192;
  /**
   * Each key is the msgId passed to getMO, so renumbering one changes the text every caller gets
   * for that name.
   */
  public static final String NAME_DISPLAYNAME = "1";
  public static final String NAME_DESCRIPTION = "2";
  public static final String CLASSNAME_DISPLAYNAME = "3";
  public static final String CLASSNAME_DESCRIPTION = "4";
  /**
   * Pairs usually put DISPLAYNAME first on the odd key and DESCRIPTION second on the even one, as
   * with CODE at 5 and 6.
   */
  public static final String CODE_DISPLAYNAME = "5";
  public static final String CODE_DESCRIPTION = "6";
  public static final String PROTOCOL_DISPLAYNAME = "7";
  public static final String PROTOCOL_DESCRIPTION = "8";
  public static final String HOST_DISPLAYNAME = "9";
  public static final String HOST_DESCRIPTION = "10";
  public static final String PORT_DISPLAYNAME = "11";
  public static final String PORT_DESCRIPTION = "12";
  public static final String SSLPORT_DISPLAYNAME = "13";
  public static final String SSLPORT_DESCRIPTION = "14";
  public static final String USERNAME_DISPLAYNAME = "15";
  public static final String USERNAME_DESCRIPTION = "16";
  public static final String PASSWORD_DISPLAYNAME = "17";
  public static final String PASSWORD_DESCRIPTION = "18";
  public static final String MAX_CONNECTIONS_DISPLAYNAME = "19";
  public static final String MAX_CONNECTIONS_DESCRIPTION = "20";
  public static final String CONNECTION_TIMEOUT_DISPLAYNAME = "21";
  public static final String CONNECTION_TIMEOUT_DESCRIPTION = "22";
  public static final String SOCKET_TIMEOUT_DISPLAYNAME = "23";
  public static final String SOCKET_TIMEOUT_DESCRIPTION = "24";
  public static final String DEFAULT_LOCALE_DISPLAYNAME = "25";
  public static final String DEFAULT_LOCALE_DESCRIPTION = "26";
  public static final String BEAN_FACTORY_DISPLAYNAME = "27";
  public static final String BEAN_FACTORY_DESCRIPTION = "28";
  public static final String COOKIES_ENABLED_DISPLAYNAME = "29";
  public static final String COOKIES_ENABLED_DESCRIPTION = "30";
  public static final String COOKIES_MAXAGE_DISPLAYNAME = "31";
  public static final String COOKIES_MAXAGE_DESCRIPTION = "32";
  public static final String COOKIES_PATH_DISPLAYNAME = "33";
  public static final String COOKIES_PATH_DESCRIPTION = "34";
  public static final String COOKIES_NAMESPACE_DISPLAYNAME = "35";
  public static final String COOKIES_NAMESPACE_DESCRIPTION = "36";
  public static final String CONTEXT_DISPLAYNAME = "37";
  public static final String CONTEXT_DESCRIPTION = "38";
  public static final String CONFIGURATION_DISPLAYNAME = "39";
  public static final String CONFIGURATION_DESCRIPTION = "40";
  public static final String LOCALIZATION_BUNDLE_DISPLAYNAME = "41";
  public static final String LOCALIZATION_BUNDLE_DESCRIPTION = "42";
  public static final String THREADPOOL_SIZE_DISPLAYNAME = "43";
  public static final String THREADPOOL_SIZE_DESCRIPTION = "44";
  public static final String API_VERSION_DISPLAYNAME = "45";
  public static final String API_VERSION_DESCRIPTION = "46";
  /**
   * From here the order flips for some pairs: CONNECTOR_SERVICE_DESCRIPTION takes 47 and its
   * display name 48, so never infer a key from its neighbour.
   */
  public static final String CONNECTOR_SERVICE_DESCRIPTION = "47";
  public static final String CONNECTOR_SERVICE_DISPLAYNAME = "48";
  public static final String PROVIDER_DESCRIPTION_PROPERTY_DESCRIPTION = "49";
  public static final String PROVIDER_DESCRIPTION_PROPERTY_DISPLAYNAME = "50";
  public static final String PROVIDER_TYPE_DESCRIPTION = "51";
  public static final String PROVIDER_TYPE_DISPLAYNAME = "52";
  /**
   * Keys 53 to 57 are error texts rather than property labels and have no paired description.
   */
  public static final String ERROR_INVALID_ARG_ITEMID = "53";
  public static final String ERROR_INVALID_ARG_ITEMID_ID = "54";
  public static final String ERROR_INVALID_ARG_PROVIDER_CODE = "55";
  public static final String ERROR_INVALID_ARG_OPTIONS = "56";
  public static final String ERROR_INVALID_ARG_ITEMANDOPTIONS = "57";
  /**
   * The three CUSTOM_ATTRIBUTE delimiter pairs start on an even key, 58, because the error run
   * before them ended on 57.
   */
  public static final String CUSTOM_ATTRIBUTE_VALUE_DELIMITER_DISPLAYNAME = "58";
  public static final String CUSTOM_ATTRIBUTE_VALUE_DELIMITER_DESCRIPTION = "59";
  public static final String CUSTOM_ATTRIBUTE_ROW_DELIMITER_DISPLAYNAME = "60";
  public static final String CUSTOM_ATTRIBUTE_ROW_DELIMITER_DESCRIPTION = "61";
  public static final String CUSTOM_ATTRIBUTE_GROUP_DELIMITER_DISPLAYNAME = "62";
  public static final String CUSTOM_ATTRIBUTE_GROUP_DELIMITER_DESCRIPTION = "63";
  /**
   * ERROR_INVALID_DELIVERY_URL takes 64 alone, which moves the following pairs back to an odd
   * display-name key.
   */
  public static final String ERROR_INVALID_DELIVERY_URL = "64";
  public static final String ADAPTIVE_MEDIA_CONFIGURED_DISPLAYNAME = "65";
  public static final String ADAPTIVE_MEDIA_CONFIGURED_DESCRIPTION = "66";
  public static final String ADAPTIVE_MEDIA_DELIVERY_PROTOCOL_DISPLAYNAME = "67";
  public static final String ADAPTIVE_MEDIA_DELIVERY_PROTOCOL_DESCRIPTION = "68";
  public static final String ADAPTIVE_MEDIA_DELIVERY_HOST_DISPLAYNAME = "69";
  public static final String ADAPTIVE_MEDIA_DELIVERY_HOST_DESCRIPTION = "70";
  public static final String ADAPTIVE_MEDIA_DELIVERY_PORT_DISPLAYNAME = "71";
  public static final String ADAPTIVE_MEDIA_DELIVERY_PORT_DESCRIPTION = "72";
  public static final String SHARED_SESSION_DISPLAYNAME = "73";
  public static final String SHARED_SESSION_DESCRIPTION = "74";
  /**
   * Pairs from 75 to 82 again put DESCRIPTION before DISPLAYNAME.
   */
  public static final String CONTENT_SERVER_CONTEXT_DESCRIPTION = "75";
  public static final String CONTENT_SERVER_CONTEXT_DISPLAYNAME = "76";
  public static final String CUSTOM_ATTRIBUTE_LIVELINK_HOST_DESCRIPTION = "77";
  public static final String CUSTOM_ATTRIBUTE_LIVELINK_HOST_DISPLAYNAME = "78";
  public static final String CUSTOM_ATTRIBUTE_LIVELINK_PORT_DESCRIPTION = "79";
  public static final String CUSTOM_ATTRIBUTE_LIVELINK_PORT_DISPLAYNAME = "80";
  public static final String CUSTOM_ATTRIBUTE_LIVELINK_URL_PREFIX_DESCRIPTION = "81";
  public static final String CUSTOM_ATTRIBUTE_LIVELINK_URL_PREFIX_DISPLAYNAME = "82";
  /**
   * AUTHENTICATION_PROVIDER goes back to display name first, on the odd key 83.
   */
  public static final String AUTHENTICATION_PROVIDER_DISPLAYNAME = "83";
  public static final String AUTHENTICATION_PROVIDER_DESCRIPTION = "84";
  public static final String ADAPTIVE_MEDIA_DELIVERY_CLIENTID_DISPLAYNAME = "85";
  public static final String ADAPTIVE_MEDIA_DELIVERY_CLIENTID_DESCRIPTION = "86";
  /**
   * ACTIVATE_ERROR stands alone at 87, so the next pairs begin on the even key 88.
   */
  public static final String ACTIVATE_ERROR = "87";
  public static final String ANALYTICS_DASHBOARD_CONFIGURATION_DISPLAYNAME = "88";
  public static final String ANALYTICS_DASHBOARD_CONFIGURATION_DESCRIPTION = "89";
  public static final String ANALYTICS_CONTENT_ITEM_CONFIGURATION_DISPLAYNAME = "90";
  public static final String ANALYTICS_CONTENT_ITEM_CONFIGURATION_DESCRIPTION = "91";
  /**
   * The last key is 93, so a new key would take 94.
   */
  public static final String NUTCH_CONFIGURATION_DISPLAYNAME = "92";
  public static final String NUTCH_CONFIGURATION_DESCRIPTION = "93";
  /**
   * Created once when the class initialises; every static overload reads this one instance.
   */
  private static ServicePropertiesMsg mInst = new ServicePropertiesMsg(26, "com.garderen.as.server.pluggable.service.ServicePropertiesMsg", 192);

  /**
   * Private, so mInst is the only instance.
   */
  private ServicePropertiesMsg(int productId, String bundleName, int baseId) {
    super(productId, bundleName, baseId);
  }

  /**
   * Hands the caller's array to getMO as given, with the loader that loaded this class.
   */
  public static MsgObject getMsgObject(String msgId, Object[] s) { return mInst.getMO(mInst.getClass().getClassLoader(), msgId, s); }

  /**
   * No arguments: null goes to getMO, not an empty array.
   */
  public static MsgObject getMsgObject(String msgId) { return mInst.getMO(mInst.getClass().getClassLoader(), msgId, null); }

  /**
   * For example, getMsgObject(PORT_DISPLAYNAME, v) builds {v} and calls getMO with key "11".
   */
  public static MsgObject getMsgObject(String msgId, Object s) {
    Object[] args = { s };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
  }

  /**
   * Two values become a two-element array in the order given.
   */
  public static MsgObject getMsgObject(String msgId, Object s1, Object s2) {
    Object[] args = { s1, s2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
  }

  /**
   * Three values likewise; four or more need the array overload.
   */
  public static MsgObject getMsgObject(String msgId, Object s1, Object s2, Object s3) {
    Object[] args = { s1, s2, s3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
  }

  /**
   * Same as the array form above, but the caller chooses the loader given to getMO.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String msgId, Object[] s) { return mInst.getMO(loader, msgId, s); }

  /**
   * Loader chosen by the caller; the argument list is null.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String msgId) { return mInst.getMO(loader, msgId, null); }

  /**
   * Wraps one value like the default-loader version, but with the caller's loader.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String msgId, Object s) {
    Object[] args = { s };
    return mInst.getMO(loader, msgId, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String msgId, Object s1, Object s2) {
    Object[] args = { s1, s2 };
    return mInst.getMO(loader, msgId, args);
  }

  /**
   * Three values in order, with the caller's loader.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String msgId, Object s1, Object s2, Object s3) {
    Object[] args = { s1, s2, s3 };
    return mInst.getMO(loader, msgId, args);
  }
}
