package com.garderen.as.ui.common.viewer.struts.action;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Vignette Message Object Catalog for UiCommonViewerAction key/value pairs
 */
public final class UiCommonViewerActionMsg extends MsgCat 
// End of class declaration
{
  /**
   * Resource bundle name. MsgCat resolves every message key in this catalog against this bundle.
   */
  private static final String BUNDLE =
    "com.garderen.as.ui.common.viewer.struts.action.UiCommonViewerActionMsg";
  private static final int PACKAGE_ID = 376;
  /**
   * Message key for this catalog. Callers pass it as msg_number to getMsgObject.
   */
  public static final String ERR_RETRIEVING_MO = "1";

  /**
   * The only instance of UiCommonViewerActionMsg
   */
  private static UiCommonViewerActionMsg mInst = new UiCommonViewerActionMsg(
    26, BUNDLE, PACKAGE_ID
    );

  /**
   * Private constructor
   * 
   * @param int
   *          The product id obtained from the message key, such as 26
   * @param String
   *          The resource bundle containing the key/value pairs
   * @param int
   *          Unique package id for this message object catalog
   */
  private UiCommonViewerActionMsg(int prodId, String bundleName, int packageId) {
    // All lookups go through the single mInst instance, so the product and package ids given here
    // apply to every message this class returns.
    super(
      prodId, bundleName, packageId
      );
  }

  /**
   * Return and instance of the Message Object.
   * 
   * @param String
   *          Message number to be retrieved
   * @param Object[]
   *          Substitution parameters for the message
   * @return MsgObject
   */
  public static MsgObject getMsgObject(String msg_number, Object [] params) {
    // The bundle is loaded through this class's own class loader. Use the ClassLoader overloads
    // when the bundle must come from another loader.
    return mInst.getMO(
      mInst.getClass().getClassLoader(), msg_number, params
      );
  }

  /**
   * Return and instance of the Message Object.
   * 
   * @param String
   *          Message number to be retrieved
   * @return MsgObject
   */
  public static MsgObject getMsgObject(String msg_number) {
    // The cast passes null as the whole substitution array, not as one placeholder.
    return mInst.getMO(
      mInst.getClass().getClassLoader(), msg_number, (Object[]) null
      );
  }

  /**
   * Return and instance of the Message Object.
   * 
   * @param String
   *          Message number to be retrieved
   * @param Object
   *          The object used to substitute placeholder in a parameterized message.
   * @return MsgObject
   */
  public static MsgObject getMsgObject(String msg_number, Object ph0) {
    // A lone placeholder is wrapped so it binds to {0}. Calling getMsgObject(key, null) does not
    // reach this overload: Java picks the more specific Object[] version. Cast the null to Object
    // to bind it as {0}.
    Object [] params = {ph0};
    return mInst.getMO(
      mInst.getClass().getClassLoader(), msg_number, params
      );
  }

  /**
   * Return and instance of the Message Object.
   * 
   * @param String
   *          Message number to be retrieved
   * @param Object
   *          The object used to substitute placeholder in a parameterized message.
   *          To be bound to {0} in the message
   * @param Object
   *          The object used to substitute placeholder in a parameterized
   *          message. To be bound to {1} in the message
   * @return MsgObject
   */
  public static MsgObject getMsgObject(String msg_number, Object ph0, Object ph1) {
    // Array order fixes binding: ph0 goes to {0} and ph1 to {1}.
    Object [] params = {ph0, ph1};
    return mInst.getMO(
      mInst.getClass().getClassLoader(), msg_number, params
      );
  }

  /**
   * Return and instance of the Message Object.
   * 
   * @param String
   *          Message number to be retrieved
   * @param Object
   *          The object used to substitute placeholder in a parameterized message.
   *          To be bound to {0} in the message
   * @param Object
   *          The object used to substitute placeholder in a parameterized
   *          message. To be bound to {1} in the message
   * @param Object
   *          The object used to substitute placeholder in a parameterized message.
   *           To be bound to {2} in the message
   * @return MsgObject
   */
  public static MsgObject getMsgObject(
    String msg_number, Object ph0, Object ph1, Object ph2
    ) {
    // ph0, ph1 and ph2 bind to {0}, {1} and {2} in that order. Messages with more placeholders
    // need the Object[] overload.
    Object [] params = {ph0, ph1, ph2};
    return mInst.getMO(
      mInst.getClass().getClassLoader(), msg_number, params
      );
  }

  /**
   * Return and instance of the Message Object for a specified classloader
   *
   * @param ClassLoader
   *          Loads the resource bundle
   * @param String
   *          Message number to be retrieved
   * @param Object[]
   *          Substitution parameters for the message
   * @return MsgObject
   */
  public static MsgObject getMsgObject(
    ClassLoader loader, String msg_number, Object [] params
    ) {
    // The caller's loader is used as given, with no fallback to this class's loader.
    return mInst.getMO(
      loader, msg_number, params
      );
  }

  /**
   * Return and instance of the Message Object for a specified classloader
   *
   * @param ClassLoader
   *          Loads the resource bundle
   * @param String
   *          Message number to be retrieved
   * @return MsgObject
   */
  public static MsgObject getMsgObject(ClassLoader loader, String msg_number) {
    // Same null-array convention as the loader-free single-key overload.
    return mInst.getMO(
      loader, msg_number, (Object[]) null
      );
  }

  /**
   * Return and instance of the Message Object for a specified classloader
   *
   * @param ClassLoader
   *          Loads the resource bundle
   * @param String
   *          Message number to be retrieved
   * @param Object
   *          The object used to substitute placeholder in a parameterized message.
   * @return MsgObject
   */
  public static MsgObject getMsgObject(
    ClassLoader loader, String msg_number, Object ph0
    ) {
    // As with the loader-free version, a bare null here resolves to the Object[] overload, not
    // this one.
    Object [] params = {ph0};
    return mInst.getMO(
      loader, msg_number, params
      );
  }

  /**
   * Return and instance of the Message Object for a specified classloader;
   * 
   * @param ClassLoader
   *          Loads the resource bundle
   * @param String
   *          Message number to be retrieved
   * @param Object
   *          The object used to substitute placeholder in a parameterized message.
   *          To be bound to {0} in the message
   * @param Object
   *          The object used to substitute placeholder in a parameterized  message.
   *           To be bound to {1} in the message
   * @return MsgObject
   */
  public static MsgObject getMsgObject(
    ClassLoader loader, String msg_number, Object ph0, Object ph1
    ) {
    // ph0 binds to {0} and ph1 to {1}.
    Object [] params = {ph0, ph1};
    return mInst.getMO(
      loader, msg_number, params
      );
  }

  /**
   * Return and instance of the Message Object for a specified classloader
   * 
   * @param ClassLoader
   *          Loads the resource bundle
   * @param String
   *          Message number to be retrieved
   * @param Object
   *          The object used to substitute placeholder in a parameterized message.
   *          To be bound to {0} in the message
   * @param Object
   *          The object used to substitute placeholder in a parameterized message.
   *           To be bound to {1} in the message
   * @param Object
   *          The object used to substitute placeholder in a parameterized  message.
   *           To be bound to {2} in the message
   * @return MsgObject
   */
  public static MsgObject getMsgObject(
    ClassLoader loader, String msg_number, Object ph0, Object ph1, Object ph2
    ) {
    // ph0, ph1 and ph2 bind to {0}, {1} and {2}.
    Object [] params = {ph0, ph1, ph2};
    return mInst.getMO(
      loader, msg_number, params
      );
  }
}
// End of class UiCommonViewerActionMsg
