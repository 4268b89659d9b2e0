/*
 * Supplies message objects from a single resource bundle; RSRowValues uses it for database errors,
 * and the reinitializers use it for their start, success and error messages. A static initializer
 * creates the one private instance with product ID 18, this bundle name and package ID 1. Every
 * static getMsgObject overload forwards to that instance's getMO with a class loader, one of the
 * string keys declared here and an argument array. Forms without a loader use the loader that
 * loaded this class, and the key-only forms pass null for the arguments.
 */
package com.garderen.rms.common.util.db;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Class that binds the ResourceBundle (.properties file) with the corresponding
 * MsgObject.
 *
 **/
public final class RMSUtilDbMsg extends MsgCat
{
    // Ensure bundle name matches this class name
    private static final String BUNDLE = "com.garderen.rms.common.util.db.RMSUtilDbMsg";

    /**
     * Package ID 1, paired with product ID 18; DimRefreshMsg uses the same product ID with package
     * ID 2.
     */
    private final static int PACKAGE_ID = 1;

    /**
     * Keys are decimal strings. The values 14 through 17 are not assigned in this class, so the
     * numbering jumps from KEY_NOT_UNIQUE at 13 to 18.
     */
    public static final String NO_JDBC_DRIVER = "1";

    public static final String NO_JDBC_CONN_WITH_LOGIN = "2";

    public static final String NO_JDBC_CONN = "3";

    public static final String BAD_JDBC_CAT = "4";

    public static final String BAD_JDBC_CAT_WITH_LOGIN = "5";

    public static final String BUNDLE_NOT_FOUND = "6";

    public static final String UNKNOWN_DB_TYPE = "7";

    public static final String UNKNOWN_DB_PRODUCT_NAME = "8";

    public static final String IO_ERROR_READING_BUNDLE = "9";

    public static final String BAD_SQL_KEY = "10";

    public static final String DB_ERROR_GETTING_MD = "11";

    /**
     * RSRowValues attaches this key, with no arguments, when reading metadata or a column value
     * throws SQLException.
     */
    public static final String DB_ERROR = "12";

    public static final String KEY_NOT_UNIQUE = "13";

    public static final String ERROR_BUILDING_MAINTENANCE_INDEXES = "18";

    public static final String ERROR_FINDING_INDEX_SCRIPT = "19";

    public static final String ERROR_DROPPING_MAINTENANCE_INDEXES = "20";

    public static final String UNKNOWN_ANALYSIS_NAME = "21";

    public static final String UNKNOWN_GRANULARITY_NAME = "22";

    public static final String ERROR_BUILDING_INDEXES = "23";

    public static final String WARN_BUILDING_INDEXES = "24";

    /**
     * REINITIALIZE_START, REINITIALIZE_SUCCESS and REINITIALIZE_ERROR are each sent by the
     * reinitializers with one argument, the analysis group's string form, so they go through the
     * single-argument overload.
     */
    public static final String REINITIALIZE_START = "25";

    public static final String REINITIALIZE_SUCCESS = "26";

    public static final String REINITIALIZE_ERROR = "27";

    public static final String RESET_ANALYSIS_START = "28";

    public static final String RESET_ANALYSIS_SUCCESS = "29";

    public static final String RESET_ANALYSIS_ERROR = "30";

    public static final String CLEAN_INTRA_START = "31";

    public static final String CLEAN_INTRA_SUCCESS = "32";

    public static final String CLEAN_INTRA_ERROR = "33";

    public static final String CLEAN_ATOMIC_START = "34";

    public static final String CLEAN_ATOMIC_REMOVE_CORRESPONDING = "35";

    public static final String CLEAN_ATOMIC_SUCCESS = "36";

    public static final String CLEAN_ATOMIC_ERROR = "37";

    public static final String UPDATE_SEGMENTLIST_ERROR = "38";

    public static final String DELETE_STATS_ERROR = "39";

    public static final String ERR_SELECT_SAFE_DATE = "40";

    public static final String ERR_PAST_SAFE_DATE = "41";

    public static final String ERR_UPGRADE_DATAMART = "42";

    public static final String ERR_UPGRADE_SEGMENTLIST = "43";

    public static final String ERR_UPGRADE_CUSTOM_IDS = "44";

    public static final String MAINT_ERR_NO_DATA = "45";

    public static final String ERR_UPGRADE_ANALYSISDIM = "46";

    public static final String ERR_UPGRADE_REGISTRY = "47";

    public static final String ERR_CREATE_DM = "48";

    public static final String ERR_DROP_DM = "49";

    public static final String CLEAN_ATOMIC_BPR_START = "50";

    public static final String ERR_CLOSE_STMT = "51";

    public static final String ERR_BPR_PAST_SAFE_DATE = "52";

    public static final String CLEAN_BPR_ATOMIC_SUCCESS = "53";

    public static final String CLEAN_BPR_ATOMIC_ERROR = "54";

    public static final String ERR_UPGRADE_GRANDIM = "55";

    public static final String ERR_PAST_PROC_SAFE_DATE = "56";

    public static final String ERR_UNKNOWN_ANALYSIS_GROUP = "57";

    public static final String ERR_UPGRADE_VTAXNODEDIM = "58";

    // The singleton instance
    private static RMSUtilDbMsg mInst;

    // Instantiate the singleton
    static
    {
        // Runs once at class initialization, so mInst is set before any static getMsgObject call;
        // the constants it reads are compile-time values and need no earlier initialization.
        mInst = new RMSUtilDbMsg(18, BUNDLE, PACKAGE_ID);
    }

    /**
     * Private, so the instance built in the static block is the only one.
     */
    private RMSUtilDbMsg(final int prodID, final String bundle,
            final int packageID)
    {
        super(prodID, bundle, packageID);
    }

    /**
     * Takes any number of arguments. A lone Object[] passed as the only argument resolves to this
     * overload, not the single-Object one, so its elements become separate arguments.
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
     * The one- to three-argument forms pack their arguments into a new array in parameter order.
     */
    public static MsgObject getMsgObject(final String key, final Object arg)
    {
        final Object[] args =
        {   arg};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(final String key, final Object arg1,
            final Object arg2)
    {
        final Object[] args =
        {   arg1, arg2};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(final String key, final Object arg1,
            final Object arg2, final Object arg3)
    {
        final Object[] args =
        {   arg1, arg2, arg3};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Same as the forms above, except that the caller chooses the class loader handed to getMO.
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
        final Object[] args =
        {   arg};
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(final ClassLoader loader,
            final String key, final Object arg1, final Object arg2)
    {
        final Object[] args =
        {   arg1, arg2};
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(final ClassLoader loader,
            final String key, final Object arg1, final Object arg2,
            final Object arg3)
    {
        final Object[] args =
        {   arg1, arg2, arg3};
        return mInst.getMO(loader, key, args);
    }

}
