/*
 * Builds message objects for backup and restore messages from a single shared catalog instance.
 * Each static getMsgObject overload packs zero to three arguments into an Object array (or passes
 * null when there are none) and delegates to that instance's getMO, using either the loader that
 * loaded this class or one the caller supplies. The string constants are the keys callers pass in,
 * as FileBackupType and FilePathPlaceholderProcessor do.
 */
package com.garderen.cms.server.backup;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * This class retrieves <code>MsgObject</code>s for messages related to
 * the file backup and restore utility.
 * <p>
 * This class retrieves <code>MsgObject</code>s for use in creating
 * exceptions that will set the proper error codes, or for
 * simply outputting messages to the console.
 */
public final class SBackupMsg
  extends MsgCat
{

  /**
   * Passed to the MsgCat constructor as the bundle name; it equals this class's fully qualified
   * name.
   */
  private static final String
    BUNDLE = "com.garderen.cms.server.backup.SBackupMsg";

  /**
   * Passed to the MsgCat constructor as the package id, alongside the product id 7.
   */
  private static final int PACKAGE_ID = 37;

  /*--- Message Id Constants ---*/
  public static final String FILE_TYPE_LOCATOR_NOT_FOUND        = "1";
  public static final String NO_FILE_PATH_FOR_ID                = "2";
  public static final String FILE_DOES_NOT_EXIST                = "3";
  public static final String PATH_IS_NOT_FOR_FILE               = "4";
  public static final String NO_FILE_BACKUP_FOUND               = "5";
  public static final String FILE_COULD_NOT_BE_DELETED          = "6";
  public static final String NO_DOCROOT_WITHOUT_CONFIG          = "7";
  public static final String PATH_COULD_NOT_BE_CREATED          = "8";
  /**
   * FileBackupType.getMsgObject returns this key for any value outside 1–9; its nine types map in
   * order to keys "10" through "18", so EXTERNAL_FILE (9) gives "18".
   */
  public static final String FILE_BACKUP_TYPE_NONE              = "9";
  public static final String STATIC_FILE_CONTENTS               = "10";
  public static final String STATIC_FILE_CONTENTS_DOCROOT       = "11";
  public static final String STATIC_FILE_CONTENTS_VERSION       = "12";
  public static final String STATIC_FILE_CONTENTS_DEPLOYMENT_SNAPSHOT = "13";
  public static final String MANAGED_OBJECT_RECORD_XML          = "14";
  public static final String MANAGED_OBJECT_VERSION             = "15";
  public static final String MANAGED_OBJECT_DEPLOYMENT_SNAPSHOT = "16";
  public static final String WORKFLOW_OBJECT                    = "17";
  public static final String EXTERNAL_FILE                      = "18";
  public static final String FILE_BACKUP_DOMAIN_NONE            = "19";
  public static final String SYSTEM                             = "20";
  public static final String USER                               = "21";
  public static final String FILE_BACKUP_DOMAIN_REQUIRED        = "22";
  public static final String FILE_PATH_REQUIRED                 = "23";
  public static final String FILE_PATTERN_START_PATH_REQUIRED   = "24";
  public static final String FILE_PATTERN_REQUIRED              = "25";
  /**
   * FilePathPlaceholderProcessor passes one argument with this key, the delimited token such as
   * %INSTALL_DIR%, when a path holds that token but the config is unavailable.
   */
  public static final String CONFIG_REQUIRED_FOR_PLACEHOLDER    = "26";
  public static final String EXTERNAL_FILE_BACKUP_SPEC_XML_IMPORT_FAILED = "27";
  public static final String SPECIFIED_FILE_BACKUP_GROUP_NOT_FOUND_IN_XML = "28";

  /**
   * Created once when the class loads; every static method below delegates to this instance, so
   * none of them needs an instance of its own.
   */
  private static SBackupMsg mInst =
    new SBackupMsg(7, BUNDLE, PACKAGE_ID);

  //------------------------
  // Constructor
  //------------------------
  private SBackupMsg(int productId, String bundleName, int packageId) {

    super(productId, bundleName, packageId);
  }

  //------------------------
  // Convenience methods for retrieving Message Objects.
  //------------------------
  public static MsgObject getMsgObject(String key, Object[] args)
  {
    // Uses the class loader that loaded SBackupMsg; the overloads taking a ClassLoader let a
    // caller supply a different one.
    return mInst.getMO( mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key)
  {
    // A null argument array stands for a message with no parameters.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object arg)
  {
    Object[] args = {arg};
    // A null arg still yields a one-element array holding null, not a null array, so the message
    // keeps one parameter slot.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
  {
    Object[] args = {arg1, arg2};
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = {arg1, arg2, arg3};
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key,
                                       Object[] args)
  {
    // The caller's loader is passed through unchanged, and args may be null just as in the
    // overloads without a loader.
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key)
  {
    return mInst.getMO(loader, key, null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
  {
    Object[] args = {arg};
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1,
                                        Object arg2)
  {
    Object[] args = {arg1, arg2};
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1,
                                        Object arg2, Object arg3)
  {
    Object[] args = {arg1, arg2, arg3};
    return mInst.getMO(loader, key, args);
  }
}
