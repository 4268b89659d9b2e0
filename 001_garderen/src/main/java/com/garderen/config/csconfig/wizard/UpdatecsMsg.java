/*
 * Exposes a message catalog of sixty ids through static getMsgObject methods. A static initializer
 * creates the single private instance. Each overload forwards to the inherited getMO with three
 * things: a class loader, the message id, and an argument array or null. The loader is either the
 * one that defined this class or one the caller supplies. Callers name messages by the public
 * constants and never touch the instance.
 */
package com.garderen.config.csconfig.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class UpdatecsMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.config.csconfig.wizard.UpdatecsMsg";
  private static final int PACKAGE_ID = 119;
  /**
   * The sixty ids run from "1" to "60" with no gaps or repeats. Each is a compile-time constant
   * that Java inlines into callers, so renumbering one means rebuilding those callers. A new id
   * must not reuse a value already taken.
   */
  public static final String UPDATECSMSG_TITLE = "1";
  public static final String PANEL_CS_EAR_2 = "2";
  public static final String WIDGET_JARPATH = "3";
  public static final String WIDGET_JARPATH_LABEL = "4";
  public static final String WIDGET_EXTNS_LABEL = "5";
  public static final String WIDGET_EXTNS = "6";
  public static final String WIDGET_OPERTIONS = "7";
  public static final String WIDGET_OPERTIONS_LABEL = "8";
  public static final String PANEL_CS_EAR_1 = "9";
  public static final String WIDGET_ACTIONS_LABEL = "10";
  public static final String MANAGE_APPS_LABEL = "11";
  public static final String UPDATE_APPLICATION = "12";
  public static final String REGISTER_EXTENSION = "13";
  public static final String SELECT_APPS_LABEL = "14";
  public static final String WIDGET_APPS_LABEL = "15";
  public static final String WIDGET_APPS = "16";
  public static final String WIDGET_ACTIONS = "17";
  public static final String REDEPLOY_TIMEDELAY_WARNING = "18";
  public static final String EXTN_TIMEDELAY_WARNING = "19";
  public static final String REDEPLOY_EAR_PATH_LABEL = "20";
  public static final String REDEPLOY_EAR_PATH = "21";
  public static final String CONFIRM_PANEL_TITLE = "22";
  public static final String CONFIRM_PANEL_MSG = "23";
  public static final String WIDGET_JARNAME_LABEL = "24";
  public static final String WIDGET_JARNAME = "25";
  public static final String DEPLOY_EXTENSION = "26";
  public static final String UNDEPLOY_EXTENSION = "27";
  public static final String EXTENSIONS_FILEPATH = "28";
  public static final String EXTENSIONS_FILEPATH_LABEL = "29";
  public static final String EXTENSIONS_FILEPATH_UNDEPLOY = "30";
  public static final String PANEL_CS_JAR = "31";
  public static final String PANEL_CS_JAR_2 = "32";
  public static final String PANEL_CS_WAR = "33";
  public static final String PANEL_CS_WAR_2 = "34";
  public static final String PANEL_CS_MULTI_EXT = "35";
  public static final String WIDGET_WARPATH_LABEL = "36";
  public static final String WIDGET_WARNAME_LABEL = "37";
  public static final String MULTI_EXTN_TIMEDELAY_WARNING = "38";
  public static final String EXTN_UNDEPLOY_TIMEDELAY_WARNING = "39";
  public static final String MULTI_EXTN_UNDEPLOY_TIMEDELAY_WARNING = "40";
  public static final String CONFIRM_PANEL_TITLE_REG_EXTN = "41";
  public static final String CONFIRM_MSG_REG_EXTN = "42";
  public static final String DEPLOY_MODULE = "43";
  public static final String UNDEPLOY_MODULE = "44";
  public static final String WIDGET_STANDALONE = "45";
  public static final String MODULE_DEPLOY_TIMEDELAY_WARNING = "46";
  public static final String MODULE_UNDEPLOY_TIMEDELAY_WARNING = "47";
  public static final String DEPLOY_TYPE_PANEL = "48";
  public static final String DEPLOY_TYPE_LABEL = "49";
  public static final String DEPLOY_TYPE_WIDGET = "50";
  public static final String REPAIR_TYPE_PANEL = "51";
  public static final String REPAIR_TYPE_LABEL = "52";
  public static final String REPAIR_TYPE_LIST = "53";
  public static final String VCM_WORK_DIR_LABEL = "54";
  public static final String VCM_WORK_DIR_WIDGET = "55";
  public static final String CONFIRM_REPAIR_LABEL = "56";
  public static final String WIDGET_EARPATH_LABEL = "57";
  public static final String WIDGET_EARNAME_LABEL = "58";
  public static final String WIDGET_EJBPATH_LABEL = "59";
  public static final String WIDGET_EJBNAME_LABEL = "60";
  /**
   * Holds the only instance. The static initializer assigns it, and the JVM runs that initializer
   * before any static method of this class can execute, so ordinary calls always find it set.
   */
  private static UpdatecsMsg mInst;

  /**
   * Private so that no second catalog can be built; the values go straight to the MsgCat
   * constructor.
   */
  private UpdatecsMsg(int resourceKey, String siteContext, int siteInt)
  {
    super(resourceKey, siteContext, siteInt);
  }

  public static MsgObject getMsgObject(String messageId, Object s[])
  {
    // mInst.getClass() is always UpdatecsMsg because the class is final, so the default loader is
    // the one that loaded this class.
    return mInst.getMO(mInst.getClass().getClassLoader(), messageId, s);
  }

  public static MsgObject getMsgObject(String messageId)
  {
    // Null, not an empty array, is what getMO receives for a message with no arguments.
    return mInst.getMO(mInst.getClass().getClassLoader(), messageId, null);
  }

  public static MsgObject getMsgObject(String messageId, Object s1) {
    // Wraps the single argument so that it reaches getMO as element 0 of a new array.
    Object args[] = { s1 };
    return mInst.getMO(mInst.getClass().getClassLoader(), messageId, args);
  }

  public static MsgObject getMsgObject(String messageId, Object s1, Object s2) {
    Object args[] = { s1, s2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), messageId, args);
  }

  public static MsgObject getMsgObject(String messageId, Object s1, Object s2, Object s3)
  {
    Object args[] = { s1, s2, s3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), messageId, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String messageId, Object s[])
  {
    // The caller picks which class loader getMO receives, in place of this class's own loader.
    return mInst.getMO(loader, messageId, s);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String messageId)
  {
    return mInst.getMO(loader, messageId, null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String messageId, Object s1)
  {
    Object args[] = { s1 };
    return mInst.getMO(loader, messageId, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String messageId, Object s1, Object s2)
  {
    Object args[] = { s1, s2 };
    return mInst.getMO(loader, messageId, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String messageId, Object s1, Object s2, Object s3)
  {
    Object args[] = { s1, s2, s3 };
    return mInst.getMO(loader, messageId, args);
  }

  static
  {
    // The 8, the bundle name and 119 repeat the contents of BUNDLE and PACKAGE_ID as literals.
    // Editing either constant alone therefore does not change what the catalog is built with.
    mInst = new UpdatecsMsg(8, "com.garderen.config.csconfig.wizard.UpdatecsMsg", 119);
  }
}
