/*
 * Message catalog for one bundle whose static getMsgObject overloads all delegate to getMO on a
 * single shared instance. Each call passes a class loader, a key and an argument array. Overloads
 * without a loader use the loader of this class. Those with one to three separate arguments build
 * a new array in the order given, and key-only overloads pass null. The many constants are keys
 * for titles, panels, widgets and list items.
 */
package com.garderen.config.csconfig.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class NewjdbcMsg extends MsgCat
{
  /**
   * Up to "31", each key equals the number at the end of its constant's name. Only the string
   * value is sent to getMO.
   */
  public static final String NEWJDBCMSG_TITLE = "1";
  public static final String PANEL_NEWJDBC_2 = "2";
  public static final String WIDGET_LABEL_3 = "3";
  public static final String WIDGET_DATABASE_TYPE_4 = "4";
  /**
   * Items for a database type selection. DB2 is "5", ORACLE8 "6", SQLSERVER "7" and SYBASE "8",
   * while DB2DD and the two POSTGRESQL items come later as "41", "49" and "55".
   */
  public static final String ITEM_DB2_5 = "5";
  public static final String ITEM_ORACLE8_6 = "6";
  public static final String ITEM_SQLSERVER_7 = "7";
  public static final String ITEM_SYBASE_8 = "8";
  public static final String PANEL_JDBC_DB2_9 = "9";
  public static final String WIDGET_DATABASE_NAME_10 = "10";
  public static final String PANEL_JDBC_ORACLE8_11 = "11";
  /**
   * Host, port and name widgets repeat for each database panel, and each copy has its own key. The
   * host field is "12" for ORACLE8, "16" for SQLSERVER, "20" for SYBASE, "43" for DB2DD and "57"
   * for the panel keyed "56".
   */
  public static final String WIDGET_DATABASE_HOST_12 = "12";
  public static final String WIDGET_DATABASE_PORT_13 = "13";
  public static final String WIDGET_DATABASE_NAME_14 = "14";
  public static final String PANEL_JDBC_SQLSERVER_15 = "15";
  public static final String WIDGET_DATABASE_HOST_16 = "16";
  public static final String WIDGET_DATABASE_PORT_17 = "17";
  public static final String WIDGET_DATABASE_NAME_18 = "18";
  public static final String PANEL_JDBC_SYBASE_19 = "19";
  public static final String WIDGET_DATABASE_HOST_20 = "20";
  public static final String WIDGET_DATABASE_PORT_21 = "21";
  public static final String WIDGET_DATABASE_NAME_22 = "22";
  /**
   * The user name and password widgets belong to this panel as keys "24" and "25".
   */
  public static final String PANEL_JDBC_USERPASS_23 = "23";
  public static final String WIDGET_DATABASE_USER_NAME_24 = "24";
  public static final String WIDGET_DATABASE_PASSWORD_25 = "25";
  /**
   * Pool size widgets are keyed "28" for the initial size, "29" for the maximum and "30" for the
   * increment.
   */
  public static final String PANEL_CONNECTION_POOL_26 = "26";
  public static final String WIDGET_LABEL_27 = "27";
  public static final String WIDGET_INITIAL_POOL_SIZE_28 = "28";
  public static final String WIDGET_MAXIMUM_POOL_SIZE_29 = "29";
  public static final String WIDGET_POOL_INCREMENT_SIZE_30 = "30";
  /**
   * From here on, a name's trailing digits can differ from its key. PANEL_JDBC_DB2_DRIVER_31 is
   * "34", and WIDGET_J_D_B_C_DB2_DRIVER_CLASS_33 is "36" while the ORACLE8 driver class constant
   * with the same suffix is "33". The values also skip numbers, so no constant here holds "32",
   * "35", "38", "47", "53" or "61".
   */
  public static final String PANEL_JDBC_ORACLE8_DRIVER_31 = "31";
  public static final String WIDGET_J_D_B_C_ORACLE8_DRIVER_CLASS_33 = "33";
  public static final String PANEL_JDBC_DB2_DRIVER_31 = "34";
  public static final String WIDGET_J_D_B_C_DB2_DRIVER_CLASS_33 = "36";
  /**
   * This constant has no number in its name, and its key is "37".
   */
  public static final String WIDGET_SQL_SERVER_INSTANCE = "37";
  public static final String WIDGET_JDBC_SQL_DRIVER_CLASS_39 = "39";
  public static final String PANEL_JDBC_SQL_DRIVER_40 = "40";
  public static final String ITEM_DB2DD_41 = "41";
  public static final String PANEL_JDBC_DB2DD_42 = "42";
  public static final String WIDGET_DATABASE_HOST_43 = "43";
  public static final String WIDGET_DATABASE_PORT_44 = "44";
  public static final String WIDGET_DATABASE_NAME_45 = "45";
  public static final String PANEL_JDBC_DB2DD_DRIVER_46 = "46";
  public static final String WIDGET_JDBC_DB2DD_DRIVER_CLASS_48 = "48";
  /**
   * The two POSTGRESQL item constants are separate keys, "49" and "55", each paired with its own
   * panel ("50" and "56") and driver panel ("52" and "60").
   */
  public static final String ITEM_POSTGRESQL_49 = "49";
  public static final String PANEL_JDBC_POSTGRESQL_50 = "50";
  public static final String WIDGET_DATABASE_NAME_51 = "51";
  public static final String PANEL_JDBC_POSTGRESQL_DRIVER_52 = "52";
  public static final String WIDGET_J_D_B_C_POSTGRESQL_DRIVER_CLASS_54 = "54";
  public static final String ITEM_POSTGRESQL_55 = "55";
  public static final String PANEL_JDBC_POSTGRESQL_56 = "56";
  public static final String WIDGET_DATABASE_HOST_57 = "57";
  public static final String WIDGET_DATABASE_PORT_58 = "58";
  public static final String WIDGET_DATABASE_NAME_59 = "59";
  public static final String PANEL_JDBC_POSTGRESQLDD_DRIVER_60 = "60";
  public static final String WIDGET_JDBC_POSTGRESQLDD_DRIVER_CLASS_62 = "62";
  private static final String BUNDLE = "com.garderen.config.csconfig.wizard.NewjdbcMsg";
  /**
   * The single instance, created at class initialization with product 8, the bundle name in BUNDLE
   * and package 110. The package equals PACKAGE_ID, so keep both equal.
   */
  private static NewjdbcMsg mInst = new NewjdbcMsg(8, "com.garderen.config.csconfig.wizard.NewjdbcMsg", 110);
  private static final int PACKAGE_ID = 110;
  
  /**
   * Private, so mInst is the only instance and all access goes through the static methods.
   */
  private NewjdbcMsg(int productID, String bundleName, int msgCatSystemMessagePackageId)
  {
    super(productID, bundleName, msgCatSystemMessagePackageId);
  }
  
  public static MsgObject getMsgObject(String key, Object[] args)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  
  public static MsgObject getMsgObject(String key)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }
  
  public static MsgObject getMsgObject(String key, Object arg1)
  {
    Object[] args = { arg1 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
  {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
  {
    // For example, three arguments a, b and c reach getMO as the array {a, b, c}, with the key
    // unchanged.
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  
  /**
   * Supply a loader here when the bundle is visible only to that loader rather than to this
   * class's.
   */
  public static MsgObject getMsgObject(ClassLoader bundleClassLoader, String key, Object[] args)
  {
    return mInst.getMO(bundleClassLoader, key, args);
  }
  
  public static MsgObject getMsgObject(ClassLoader bundleClassLoader, String key)
  {
    return mInst.getMO(bundleClassLoader, key, null);
  }
  
  public static MsgObject getMsgObject(ClassLoader bundleClassLoader, String key, Object arg1)
  {
    Object[] args = { arg1 };
    return mInst.getMO(bundleClassLoader, key, args);
  }
  
  public static MsgObject getMsgObject(ClassLoader bundleClassLoader, String key, Object arg1, Object arg2)
  {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(bundleClassLoader, key, args);
  }
  
  public static MsgObject getMsgObject(ClassLoader bundleClassLoader, String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(bundleClassLoader, key, args);
  }
}
