package com.garderen.config.csconfig.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class NewjdbcMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.config.csconfig.wizard.NewjdbcMsg";
    private static final int PACKAGE_ID = 110;

/**
 * The help object for \:NewJDBCWindow_title:\
 */
    public static final String NEWJDBCMSG_TITLE = "1";


/**
 * The help object for \:jdbcPanel_2:\
 */
    public static final String PANEL_NEWJDBC_2 = "2";


/**
 * The help object for \:jdbcPanel_label_1:\
 */
    public static final String WIDGET_LABEL_3 = "3";


/**
 * The help object for \:jdbcPanel_widget_3:\
 */
    public static final String WIDGET_DATABASE_TYPE_4 = "4";


/**
 * The help object for \:jdbcPanel_widget_3_option_0:\
 */
    public static final String ITEM_DB2_5 = "5";


/**
 * The help object for \:jdbcPanel_widget_3_option_1:\
 */
    public static final String ITEM_ORACLE8_6 = "6";


/**
 * The help object for \:jdbcPanel_widget_3_option_2_sqlserver:\
 */
    public static final String ITEM_SQLSERVER_7 = "7";


/**
 * The help object for \:jdbcPanel_widget_3_option_3:\
 */
    public static final String ITEM_SYBASE_8 = "8";


/**
 * The help object for \:jdbcPanel_3_db2_title\:\
 */
    public static final String PANEL_JDBC_DB2_9 = "9";


/**
 * The help object for \:jdbcPanel_widget_9:\
 */
    public static final String WIDGET_DATABASE_NAME_10 = "10";


/**
 * The help object for \:jdbcPanel_3_oracle8_title\:\
 */
    public static final String PANEL_JDBC_ORACLE8_11 = "11";


/**
 * The help object for \:jdbcPanel_widget_12:\
 */
    public static final String WIDGET_DATABASE_HOST_12 = "12";


/**
 * The help object for \:jdbcPanel_widget_13:\
 */
    public static final String WIDGET_DATABASE_PORT_13 = "13";


/**
 * The help object for \:jdbcPanel_widget_14:\
 */
    public static final String WIDGET_DATABASE_NAME_14 = "14";


/**
 * The help object for \:jdbcPanel_3_sqlserver_title\:\
 */
    public static final String PANEL_JDBC_SQLSERVER_15 = "15";


/**
 * The help object for \:jdbcPanel_widget_16:\
 */
    public static final String WIDGET_DATABASE_HOST_16 = "16";


/**
 * The help object for \:jdbcPanel_widget_17:\
 */
    public static final String WIDGET_DATABASE_PORT_17 = "17";


/**
 * The help object for \:jdbcPanel_widget_18:\
 */
    public static final String WIDGET_DATABASE_NAME_18 = "18";


/**
 * The help object for \:jdbcPanel_3_sybase_title\:\
 */
    public static final String PANEL_JDBC_SYBASE_19 = "19";


/**
 * The help object for \:jdbcPanel_widget_20:\
 */
    public static final String WIDGET_DATABASE_HOST_20 = "20";


/**
 * The help object for \:jdbcPanel_widget_21:\
 */
    public static final String WIDGET_DATABASE_PORT_21 = "21";


/**
 * The help object for \:jdbcPanel_widget_22:\
 */
    public static final String WIDGET_DATABASE_NAME_22 = "22";


/**
 * The help object for \:jdbcPanel_4_common_title\:\
 */
    public static final String PANEL_JDBC_USERPASS_23 = "23";


/**
 * The help object for \:jdbcPanel_widget_23:\
 */
    public static final String WIDGET_DATABASE_USER_NAME_24 = "24";


/**
 * The help object for \:jdbcPanel_widget_25:\
 */
    public static final String WIDGET_DATABASE_PASSWORD_25 = "25";


/**
 * The help object for \:jdbcPanel_5_common_title\:\
 */
    public static final String PANEL_CONNECTION_POOL_26 = "26";


/**
 * The help object for \:jdbcPanel_widget_26:\
 */
    public static final String WIDGET_LABEL_27 = "27";


/**
 * The help object for \:jdbcPanel_widget_27:\
 */
    public static final String WIDGET_INITIAL_POOL_SIZE_28 = "28";


/**
 * The help object for \:jdbcPanel_widget_28:\
 */
    public static final String WIDGET_MAXIMUM_POOL_SIZE_29 = "29";


/**
 * The help object for \:jdbcPanel_widget_29:\
 */
    public static final String WIDGET_POOL_INCREMENT_SIZE_30 = "30";


/**
 * The help object for \:jdbcPanel_6_common_title:\
 */
    public static final String PANEL_JDBC_ORACLE8_DRIVER_31 = "31";


/**
 * The help object for \:jdbcPanel_widget_35:\
 */
    public static final String WIDGET_J_D_B_C_ORACLE8_DRIVER_CLASS_33 = "33";


/**
 * The help object for \:jdbcPanel_6_common_title:\
 */
    public static final String PANEL_JDBC_DB2_DRIVER_31 = "34";


/**
 * The help object for \:jdbcPanel_widget_35:\
 */
    public static final String WIDGET_J_D_B_C_DB2_DRIVER_CLASS_33 = "36";


/**
 * The help object for \:jdbcPanel_widget_sql_server_instance:\
 */
    public static final String WIDGET_SQL_SERVER_INSTANCE = "37";


/**
 * The help object for \:jdbcPanel_widget_35:\
 */
    public static final String WIDGET_JDBC_SQL_DRIVER_CLASS_39 = "39";


/**
 * The help object for \:jdbcPanel_6_sqlserver_driver_title:\
 */
    public static final String PANEL_JDBC_SQL_DRIVER_40 = "40";


/**
 * The help object for \:jdbcPanel_3_db2dd_option:\
 */
    public static final String ITEM_DB2DD_41 = "41";


/**
 * The help object for \:jdbcPanel_3_db2dd_title:\
 */
    public static final String PANEL_JDBC_DB2DD_42 = "42";


/**
 * The help object for \:jdbcPanel_3dd_widget_12:\
 */
    public static final String WIDGET_DATABASE_HOST_43 = "43";


/**
 * The help object for \:jdbcPanel_3dd_widget_13:\
 */
    public static final String WIDGET_DATABASE_PORT_44 = "44";


/**
 * The help object for \:jdbcPanel_3dd_widget_14:\
 */
    public static final String WIDGET_DATABASE_NAME_45 = "45";


/**
 * The help object for \:jdbcPanel_6_common_title:\
 */
    public static final String PANEL_JDBC_DB2DD_DRIVER_46 = "46";


/**
 * The help object for \:jdbcPanel_widget_35:\
 */
    public static final String WIDGET_JDBC_DB2DD_DRIVER_CLASS_48 = "48";

    private static NewjdbcMsg mInst = new NewjdbcMsg(8, BUNDLE, PACKAGE_ID);


    private NewjdbcMsg(int product, String bundle, int packageID) {
        super(product, bundle, packageID);
    }

    public static MsgObject getMsgObject(String id, Object[] parms)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(),id,parms);
    }

    public static MsgObject getMsgObject(String id)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(),id,null);
    }

    public static MsgObject getMsgObject(String id, Object P1)
    {
        Object[] parms = new Object[1];
        parms[0] = P1;
        return mInst.getMO(mInst.getClass().getClassLoader(),id,parms);
    }

    public static MsgObject getMsgObject(String id, Object P1, Object P2)
    {
        Object[] parms = new Object[2];
        parms[0] = P1;
        parms[1] = P2;
        return mInst.getMO(mInst.getClass().getClassLoader(),id,parms);
    }

    public static MsgObject getMsgObject(String id, Object P1, Object P2, Object P3)
    {
        Object[] parms = new Object[3];
        parms[0] = P1;
        parms[1] = P2;
        parms[2] = P3;
        return mInst.getMO(mInst.getClass().getClassLoader(),id,parms);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String id, Object[] parms)
    {
        return mInst.getMO(loader,id,parms);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String id)
    {
        return mInst.getMO(loader,id,null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String id, Object P1)
    {
        Object[] parms = new Object[1];
        parms[0] = P1;
        return mInst.getMO(loader,id,parms);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String id, Object P1, Object P2)
    {
        Object[] parms = new Object[2];
        parms[0] = P1;
        parms[1] = P2;
        return mInst.getMO(loader,id,parms);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String id, Object P1, Object P2, Object P3)
    {
        Object[] parms = new Object[3];
        parms[0] = P1;
        parms[1] = P2;
        parms[2] = P3;
        return mInst.getMO(loader,id,parms);
    }


}
