/*
 * Supplies message objects for database refresh work from one resource bundle. A static
 * initializer builds a single private instance with product ID 18, the bundle name and package ID
 * 2. Every static getMsgObject overload forwards to that instance's getMO with a class loader, one
 * of the string keys declared here and an argument array. Forms without a loader use the loader
 * that loaded this class, and the key-only forms pass null instead of an array.
 */
package com.garderen.rms.common.util.db;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class DimRefreshMsg extends MsgCat
{
  // Ensure bundle name matches this class name
  private static final String BUNDLE  =
     "com.garderen.rms.common.util.db.DimRefreshMsg";

  /**
   * Package ID 2 goes to the MsgCat constructor; RMSUtilDbMsg passes 1 with the same product ID
   * 18.
   */
  private final static int PACKAGE_ID = 2;

    /**
     * Message keys are distinct decimal strings, 1 to 31 with no gaps; callers pass these
     * constants as the key argument.
     */
    public static final String  CHANNELCONTENT_DOESNT_EXIST = "1";

    public static final String  CHANNELCONTENT_EXISTS = "2";

    public static final String  CHANNELCONTENT_INFO = "3";

    public static final String  CHANNELCONTENT_ERR_CHECKING_EXISTS = "4";

    public static final String  CHANNELCONTENT_ERR_COPYING_ROWS = "5";

    public static final String  CHANNELCONTENT_COPIED_ROW_COUNT = "6";

    public static final String  CHANNELCONTENT_DELETED_ROW_COUNT = "7";

    public static final String  CHANNELCONTENT_ERR_DELETING_ROWS = "8";

    public static final String  CHANNELCONTENT_DROPPED_TABLE = "9";

    public static final String  CHANNELCONTENT_CANT_DROP = "10";

    public static final String  CHANNELCONTENT_ERR_DETERMINE_AUTOCOMMIT = "11";

    public static final String  CHANNELCONTENT_ERR_COMMITTING = "12";

    public static final String  CHANNELCONTENT_SKIPPING_MSSQL = "13";

    public static final String  ERR_SESSIONIZER_REFRESH = "14";

    public static final String  ERR_SQL_GENERAL = "15";

    public static final String  ERR_SQL_REFRESH_SEGMENT = "16";

    public static final String  ERR_SQL_SEGMENTPOPULATIONS = "17";

    public static final String  ERR_SQL_SITEDIM = "18";

    public static final String  ERR_SQL_PREPARE_STMT = "19";

    public static final String  ERR_SQL_TAXONOMY = "20";

    public static final String  ERR_SQL_CONTENTCHANNEL_TAX = "21";

    public static final String  ERR_SQL_CONTENTCATEGORY_TAX = "22";

    public static final String  ERR_SQL_CONTENTTYPE_TAX = "23";

    public static final String  ERR_SQL_EXTENDABLECONTENT_TAX = "24";

    public static final String  ERR_SQL_FILECONTENTDIM = "25";

    public static final String  ERR_SQL_SEGMENTDIM = "26";

    public static final String  ERR_SQL_INSERTTAXROW = "27";

    public static final String  ERR_SQL_INSERTTAXNODE = "28";

    public static final String  ERR_SQL_INSERTTAX = "29";

    public static final String  ERR_LOAD_SQLBUNDLE = "30";

    /**
     * Follows ERR_LOAD_SQLBUNDLE at 30, so the channel-content keys run 1 to 13 plus 31.
     */
    public static final String  CHANNELCONTENT_SKIPPING_POSTGRESQL = "31";

  // The singleton instance
  private static DimRefreshMsg mInst;

  // Instantiate the singleton
  static
  {
    // Runs once when the class is initialized, before any static getMsgObject call can read mInst;
    // BUNDLE and PACKAGE_ID are compile-time constants, so they are already set here.
    mInst = new DimRefreshMsg(18, BUNDLE, PACKAGE_ID);
  }


  /**
   * Private, so the instance built by the static block is the only one.
   */
  private DimRefreshMsg(int prodID, String bundle, int packageID)
  {
    super(prodID, bundle, packageID);
  }


  /**
   * Takes any number of arguments; a single Object[] passed as the only argument also lands here,
   * because Java picks this more specific overload, so its elements become separate arguments.
   */
  public static MsgObject getMsgObject(final String key, final Object[] args)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Passes null rather than an empty array when there are no arguments.
   */
  public static MsgObject getMsgObject(final String key)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  /**
   * The one- to three-argument forms build a fresh array in parameter order, so arg1 becomes
   * element 0.
   */
  public static MsgObject getMsgObject(final String key, final Object arg)
  {
    final Object[] args = {arg};
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(final String key, final Object arg1,
                                       final Object arg2)
  {
    final Object[] args = {arg1, arg2};
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(final String key, final Object arg1,
                                       final Object arg2, final Object arg3)
  {
    final Object[] args = {arg1, arg2, arg3};
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * These loader-taking forms mirror the ones above but let the caller choose which class loader
   * getMO receives.
   */
  public static MsgObject getMsgObject(final ClassLoader loader,
                                       final String key, final Object[] args)
  {
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(final ClassLoader loader,
                                       final String key)
  {
    return mInst.getMO(loader, key, null);
  }

  public static MsgObject getMsgObject(final ClassLoader loader,
                                       final String key, final Object arg)
  {
    final Object[] args = {arg};
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(final ClassLoader loader,
                                       final String key, final Object arg1,
                                       final Object arg2)
  {
    final Object[] args = {arg1, arg2};
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(final ClassLoader loader,
                                       final String key, final Object arg1,
                                       final Object arg2, final Object arg3)
  {
    final Object[] args = {arg1, arg2, arg3};
    return mInst.getMO(loader, key, args);
  }

}
