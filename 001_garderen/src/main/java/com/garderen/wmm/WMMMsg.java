/*
 * Message catalog for the media module: message ids held as string constants, plus static
 * getMsgObject overloads that all delegate to one shared instance built when the class loads.
 * Callers pass one of the id constants and up to three arguments. Each overload packs the
 * arguments into an array and forwards them, with a class loader, to the inherited getMO.
 * Overloads without a class loader use the loader of WMMMsg itself, while the others let the
 * caller choose which loader getMO receives.
 */
package com.garderen.wmm;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class WMMMsg extends MsgCat
{
  /**
   * Holds the same bundle name string that the shared instance below is constructed with.
   */
  private static final String BUNDLE = "com.garderen.wmm.WMMMsg";
  private static final int PACKAGE_ID = 428;
  /**
   * Message ids are decimal strings numbered 1 through 58 with no gaps or repeats, one per
   * constant in declaration order, so each constant is a distinct key for getMO.
   */
  public static final java.lang.String ERROR_ITEM_IS_IN_QUEUED_STATE = "1";

  public static final String ADVANCED_VIDEO_DELETE_FAILED = "2";

  public static final String ADVANCED_VIDEO_DETAILS_NOT_CONFIGURED = "3";

  public static final String ERROR_QUEUED_ITEM_APPROVED = "4";

  public static final String ADVANCED_VIDEO_PREVIEW_NOT_AVAILABLE = "5";

  public static final String PREVIEW_NOT_AVAILABLE = "6";

  public static final String ERROR_SOURCEPATH_OR_EXTERNALURL_REQUIRED = "7";

  public static final String ERROR_SOURCEPATH_AND_EXTERNALURL_SPECIFIED = "8";

  public static final String MISSING_REQUIRED_VALUES_FROM_EXTERNALSOURCE = "9";

  public static final String STATICFILE_REFERRING_WMM_ITEM = "10";

  public static final String IMAGE_CMYKFORMAT = "11";

  public static final String ERROR_GETTING_EXTERNAL_CONTENT = "12";

  public static final String STATICFILE_CONVERT_FAILURE = "13";

  public static final String MEDIA_STORE_NOT_FOUND = "14";

  public static final String ASSET_FILE_LOAD_FAILURE = "15";

  public static final String ASSET_INVALID_IMAGE = "16";

  public static final String FILE_DUPLICATE_PLACEMENT_PATH_FAILURE = "17";

  public static final String FILE_CREATION_FAILURE = "18";

  public static final String AUTOMATIONS_INVALID_WIDTH = "19";

  public static final String AUTOMATIONS_INVALID_HEIGHT = "20";

  public static final String AUTOMATIONS_INVALID_RESIZETYPE = "21";

  public static final String AUTOMATIONS_INVALID_EXACT_DIMENSIONS = "22";

  public static final String AUTOMATIONS_INVALID_CROP_DIMENSIONS = "23";

  public static final String AUTOMATIONS_INVALID_DIMENSIONS = "24";

  public static final String AUTOMATIONS_INVALID_DEVICEFORMAT = "25";

  public static final String AUTOMATIONS_INVALID_SIZEFORMAT = "26";

  public static final String AUTOMATIONS_SIZEFORMAT_NOTMATCH = "27";

  public static final String AUTOMATIONS_INVALID_ENCODEPROCESS = "28";

  public static final String AUTOMATIONS_INVALID_DEVICECLASS = "29";

  public static final String ASSET_FORMAT_RETRIEVE_FAILURE = "30";

  public static final String REFDATA_CONFIG_GET_ERROR = "31";

  public static final String REFDATA_LOAD_ERROR = "32";

  public static final String THREAD_EXECUTOR_NOT_FOUND = "33";

  public static final String AUTOMATION_VIDEO_APPLY_ERROR_MESSAGE = "34";

  public static final String ERROR_SETTING_ASSET_ATTRIBUTE_VALUES = "35";

  public static final String ERROR_IMAGE_ALLOWED_SIZE = "36";

  public static final String AUTHN_AUTHENTICATION_EXCEPTION = "37";

  public static final String ERR_FINDING_RECORDSOURCES = "38";

  public static final String ERR_FINDING_REFERRING_ITEMS = "39";

  public static final String ERR_FINDING_VIDAVEE_MEDIA_STORE_ID = "40";

  public static final String ERR_VALIDATING_MEDIA_ITEM_STATE = "41";

  public static final String AUTOMATIONS_VIDEO_INVALID_ENCODEPROCESS = "42";

  public static final String AUTOMATIONS_CONFIG_VALIDATION = "43";

  public static final String AUTOMATIONS_INVALID_PATHTOEXECUTABLE = "44";

  public static final String AUTOMATIONS_INVALID_SOURCE_ABSOLUTEPATH = "45";

  public static final String AUTOMATIONS_FAILED_CREATE_TRANSFORMER_FOLDER = "46";

  public static final String AUTOMATIONS_INVALID_TARGET_ABSOLUTEPATH = "47";

  public static final String AUTOMATIONS_FAILED_TO_CREATE_TARGETFILE = "48";

  public static final String AUTOMATIONS_FAILED_TO_CREATE_TEMP_DIRECTORY = "49";

  public static final String AUTOMATIONS_RETURNED_INVALID_TARGET_FILE = "50";

  public static final String AUTOMATIONS_INVALID_TRANSFORMATION_COMMAND = "51";

  public static final String AUTOMATIONS_INVALID_ANTI_ALIASING = "52";

  public static final String AUTOMATIONS_INVALID_COMPRSSION_RATE = "53";

  public static final String AUTOMATIONS_INVALID_INTERPOLATION = "54";

  public static final String AUTOMATIONS_INVALID_RETURN_VAL_FOR_RESIZED_MAP = "55";

  public static final String AUTOMATIONS_INVALID_RETURN_PARAM_IN_RESIZED_MAP = "56";

  public static final String ASSET_FORMAT_CREATE_FAILURE = "57";

  public static final String FILE_UPLOAD_RESTRICTED_FILE_TYPE = "58";

  /**
   * The single instance that every static method delegates to. It is created during class
   * initialization with product id 26, this class's bundle name and package id 428. Because the
   * constructor is private, no other code can make another one.
   */
  private static WMMMsg mInst = new WMMMsg(26, 
    "com.garderen.wmm.WMMMsg", 428);

  /**
   * Private so that instances come only from the static field above; the three values go straight
   * to the MsgCat constructor.
   */
  private WMMMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  /**
   * Forwards the caller's array as it is, so its length and order decide which arguments reach
   * getMO; a null array is passed through unchanged.
   */
  public static MsgObject getMsgObject(String msgId, Object[] args)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
  }

  /**
   * Passes null rather than an empty array for a message that takes no arguments.
   */
  public static MsgObject getMsgObject(String msgId)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), msgId, null);
  }

  /**
   * Wraps the single argument in a one-element array, so
   * getMsgObject(AUTOMATIONS_FAILED_CREATE_TRANSFORMER_FOLDER, dir) sends {dir}; a null arg0 still
   * yields one element.
   */
  public static MsgObject getMsgObject(String msgId, Object arg0)
  {
    Object[] args = { arg0 };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
  }

  /**
   * Keeps argument order: arg0 becomes element 0 and arg1 becomes element 1 of the array sent to
   * getMO.
   */
  public static MsgObject getMsgObject(String msgId, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
  }

  public static MsgObject getMsgObject(String msgId, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgId, args);
  }

  /**
   * Works like the array overload above, except that getMO gets the given class loader instead of
   * WMMMsg's own.
   */
  public static MsgObject getMsgObject(ClassLoader cl, String msgId, Object[] args)
  {
    return mInst.getMO(cl, msgId, args);
  }

  public static MsgObject getMsgObject(ClassLoader cl, String msgId)
  {
    return mInst.getMO(cl, msgId, null);
  }

  public static MsgObject getMsgObject(ClassLoader cl, String msgId, Object arg0)
  {
    Object[] args = { arg0 };
    return mInst.getMO(cl, msgId, args);
  }

  public static MsgObject getMsgObject(ClassLoader cl, String msgId, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return mInst.getMO(cl, msgId, args);
  }

  /**
   * Largest fixed-arity form; a message that needs more than three arguments must go through an
   * Object[] overload.
   */
  public static MsgObject getMsgObject(ClassLoader cl, String msgId, Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return mInst.getMO(cl, msgId, args);
  }
}
