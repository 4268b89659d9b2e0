/*
 * Gives this package its message catalog: one MsgCat instance, created when the class initializes,
 * resolves numeric string keys to MsgObject values through the inherited getMO. The public
 * constants give names to keys "1" to "54", while the static getMsgObject overloads wrap zero to
 * three arguments into an Object array and choose the class loader, either the one that loaded
 * this class or one the caller passes. Callers such as InformationLogger may pass the key literals
 * directly, since a key is only its string value.
 */
package com.garderen.tools.informationlogger;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * This class defines the message catalog class for this package.
 */
public final class InformationLoggerMsg extends MsgCat
{
    /**
     * the message bundle ID.
     */
    private static final String BUNDLE = "com.garderen.tools.informationlogger.InformationLoggerMsg";

    /**
     * Holds the same value, 1, as Constants.INF_LOGG_MSG_CAT_PKG_ID and is passed to the MsgCat
     * constructor.
     */
    private static final int PACKAGE_ID = 1;

    /**
     * InformationLogger passes "1" with two arguments, its class name and the line separator, for
     * the opening banner.
     */
    public static final String TXT_STRTED_WITH = "1";

    /**
     * Used as "2" with the line separator and the usage text when a JDBC option lacks a properties
     * path.
     */
    public static final String EX_NO_CONN_PROP = "2";

    /**
     * Keys 3 and 4 each take one argument, the message of the IOException or
     * ClassNotFoundException that stopped setup.
     */
    public static final String EX_CANNT_LD_PROP = "3";

    public static final String EX_CANNT_INIT_DB_DRV_CLSS = "4";

    /**
     * Keys 5 to 9 report an SQLException: 5 and 6 take the error code and SQL state, 7 the
     * top-level message, 8 a header without arguments before each chained exception, and 9 a
     * chained message.
     */
    public static final String ERR_SQL_ERR_CD = "5";

    public static final String ERR_SQL_STATE = "6";

    public static final String ERR_EXCP_MSG = "7";

    public static final String ERR_TXT_EMB_SQL_EXCEPT = "8";

    public static final String ERR_EMB_SQL_EXCP_MSG = "9";

    /**
     * Formatted with the line separator to build the usage text.
     */
    public static final String TXT_USAGE = "10";

    public static final String EX_NULL_JDBC_CONN = "11";

    public static final String TXT_JDBC_CONN_INF = "12";

    public static final String TXT_CONN_CATLOG_NAME = "13";

    public static final String TXT_CONN_AUTO_COMMIT = "14";

    public static final String TXT_CONN_NOT_AUTO_COMMIT = "15";

    public static final String TXT_CONN_CLOSED = "16";

    public static final String TXT_CONN_NOT_CLOSED = "17";

    public static final String TXT_CONN_READ_ONLY = "18";

    public static final String TXT_CONN_NOT_READ_ONLY = "19";

    public static final String TXT_CONN_TRAN_ISOL = "20";

    public static final String TXT_CONN_TYPE_MAP = "21";

    public static final String EX_CANNOT_INF_CONN = "22";

    public static final String EX_DB_METADATA_NULL = "23";

    public static final String TXT_DB_METADATA_INFO = "24";

    public static final String ERR_MTHD_INACCESS = "25";

    public static final String ERR_MESSAGE_LBL = "26";

    public static final String ERR_ILLG_ARG_EXCP = "27";

    public static final String ERR_INVC_EXCP = "28";

    public static final String ERR_TRGT_EXCP_MSG = "29";

    public static final String ERR_MTD_INST_MTHD_OBJ_NULL = "30";

    public static final String ERR_EXCP_IN_INIT = "31";

    public static final String EX_CANNT_MTHD_INF_FRM = "32";

    public static final String TXT_MTHD_RSST_TYPE = "33";

    public static final String ERR_FLD_INACC = "34";

    public static final String ERR_ILLG_ARG_FLD_EXCP = "35";

    public static final String ERR_FLD_INST_FLD_OBJ_NULL = "36";

    public static final String ERR_EXCP_IN_FLD_INIT = "37";

    public static final String EX_CANNT_FLD_INF_FRM = "38";

    public static final String EX_RSLT_ST_NULL = "39";

    public static final String TXT_ROW_LBL = "40";

    public static final String EX_UNSUPP_OS = "41";

    public static final String EX_CANT_LOAD_RES = "42";

    public static final String TXT_SYS_INFO_FRM_OS = "43";

    public static final String ERR_CANT_CRT_TMP_FILE = "44";

    public static final String EX_ILLGL_ARG_NULL_PROP = "45";

    public static final String TXT_EXEC_CMD = "46";
    
    public static final String TXT_ERR_OUTPUT ="47";
    
    public static final String TXT_EXCP_OUTPUT ="48";
    
    public static final String TXT_CRNT_SYS_TIME ="49";
    
    public static final String TXT_JAVA_SYS_PROPS ="50";
    
    public static final String TXT_DEF_LOCALE ="51";
    
    public static final String TXT_TOT_MEM ="52";
    
    public static final String TXT_AMT_MEM_AVAIL ="53";
    
    public static final String TXT_ACT_THRD_CNT ="54";
    
    /**
     * BUNDLE and PACKAGE_ID are compile-time constants, so they are set before this initializer
     * runs, and the single instance exists before any getMsgObject call can use it.
     */
    private static InformationLoggerMsg mInst = new InformationLoggerMsg(17,
            InformationLoggerMsg.BUNDLE, InformationLoggerMsg.PACKAGE_ID);

    /**
     * Private, so mInst is the only instance.
     */
    private InformationLoggerMsg(final int productId, final String bundleName,
            final int packageId)
    {
        super(productId, bundleName, packageId);
    }

    /**
     * The array is passed as given; Java picks this overload over the one-argument form whenever
     * the second argument is typed as an array.
     */
    public static MsgObject getMsgObject(final String key, final Object args[])
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Passes null for the arguments, as InformationLogger does for key 8.
     */
    public static MsgObject getMsgObject(final String key)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    /**
     * Wraps a single value in a one-element array; getMsgObject("3", e.getMessage()) lands here.
     */
    public static MsgObject getMsgObject(final String key, final Object arg)
    {
        Object[] args = { arg };

        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Keeps the two values in order; getMsgObject("2", SEPERATOR, usage()) resolves here because
     * "2" is a String, not a ClassLoader.
     */
    public static MsgObject getMsgObject(final String key, final Object arg1,
            final Object arg2)
    {
        Object[] args = { arg1, arg2 };

        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(final String key, final Object arg1,
            final Object arg2, final Object arg3)
    {
        Object[] args = { arg1, arg2, arg3 };

        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * The ClassLoader overloads mirror those above but hand getMO the caller's loader instead of
     * the one that loaded this class; they apply only when the first argument is typed as a
     * ClassLoader.
     */
    public static MsgObject getMsgObject(final ClassLoader loader,
            final String key, final Object args[])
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
        Object[] args = { arg };

        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(final ClassLoader loader,
            final String key, final Object arg1, final Object arg2)
    {
        Object[] args = { arg1, arg2 };

        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(final ClassLoader loader,
            final String key, final Object arg1, final Object arg2,
            final Object arg3)
    {
        Object[] args = { arg1, arg2, arg3 };

        return mInst.getMO(loader, key, args);
    }
}
