/*
 * Builds message objects for exception texts by sending one of the numbered label constants, plus
 * values, to the inherited getMO. A single private instance is created by the static block at
 * class initialization and serves every static overload. Loader-free overloads use the loader of
 * this class, and the others pass the caller's loader unchanged. Values are packed into a new
 * array sized to the argument count, or passed as null when there are none.
 */
package com.garderen.rms.config.message;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ExceptionMsg extends MsgCat {
    private static final String BUNDLE = "com.garderen.rms.config.message.ExceptionMsg";

    private static final int PACKAGE_ID = 19;

    /**
     * The static block at the end of the class assigns this after the null initializer runs. The
     * block must stay below this declaration, or the instance would stay null and every call would
     * throw a NullPointerException.
     */
    private static ExceptionMsg mInst = null;

    /**
     * The labels in this list are decimal strings from "1" to "32", with no gaps or repeats, so
     * the next free value is "33". A label is matched as text, so "01" would be a different key
     * from "1".
     */
    public static final String COMP_NOT_FOUND = "1";

    public static final String VAR_NOT_INTEGER = "2";

    public static final String FILE_NOT_FOUND = "3";

    public static final String DIR_NOT_FOUND = "4";

    public static final String NULL_ARG = "5";

    public static final String EMPTY_ARG = "6";

    public static final String NONUNIQUE_VAR = "7";

    public static final String NULL_VAR = "8";

    public static final String BLANK_VAR = "9";

    public static final String SMALL_VAR = "10";

    public static final String LARGE_VAR = "11";

    public static final String ALPHA_VAR = "12";

    public static final String FAILED_RESOURCE = "13";

    public static final String FAILED_PARSE = "14";

    public static final String CANNOT_REMOVE_PACKAGE = "15";

    public static final String CANNOT_REMOVE_COMP = "16";

    public static final String NO_CDS_FOUND = "17";

    public static final String VAR_NOT_LONG = "18";

    public static final String VAR_NOT_FLOAT = "19";

    public static final String VAR_NOT_DOUBLE = "20";

    public static final String ERROR_EXPANDING_ARCHIVE = "21";

    public static final String INVALID_ARG = "22";

    public static final String FAILED_DG_LOOKUP = "23";

    public static final String FAILED_EXTTABLE_LOOKUP = "24";

    public static final String AGENT_NOT_ACTIVE = "25";

    public static final String INVALID_ENCODING = "26";

    public static final String ERROR_EXPANDING_RESOURCE = "27";

    public static final String REMOTE_AGENT_ERROR = "28";

    public static final String ERROR_BUILDING_INDEXES = "29";

    public static final String ERR_CREATE_DM = "30";

    public static final String ERR_DROP_DM = "31";

    public static final String ERR_UNKNOWN_ANALYSIS_GROUP = "32";

    private ExceptionMsg(int productId, String bundleName, int packageId) {
        super(productId, bundleName, packageId);
    }

    public static MsgObject getMsgObject(String label, Object[] vals) {
        return mInst.getMO(mInst.getClass().getClassLoader(), label, vals);
    }

    /**
     * Calls without values pass null, not an empty array, as the value list.
     */
    public static MsgObject getMsgObject(String label) {
        return mInst.getMO(mInst.getClass().getClassLoader(), label, null);
    }

    /**
     * Tracing getMsgObject(NULL_ARG, "x"): this sends label "5", vals {"x"} and the loader of
     * ExceptionMsg to getMO.
     */
    public static MsgObject getMsgObject(String label, Object val) {
        Object[] vals = new Object[1];
        vals[0] = val;
        return mInst.getMO(mInst.getClass().getClassLoader(), label, vals);
    }

    public static MsgObject getMsgObject(String label, Object val1, Object val2) {
        Object[] vals = new Object[2];
        vals[0] = val1;
        vals[1] = val2;
        return mInst.getMO(mInst.getClass().getClassLoader(), label, vals);
    }

    public static MsgObject getMsgObject(String label, Object val1, Object val2, Object val3) {
        Object[] vals = new Object[3];
        vals[0] = val1;
        vals[1] = val2;
        vals[2] = val3;
        return mInst.getMO(mInst.getClass().getClassLoader(), label, vals);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String label, Object[] vals) {
        return mInst.getMO(classLoader, label, vals);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String label) {
        return mInst.getMO(classLoader, label, null);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String label, Object val) {
        Object[] vals = new Object[1];
        vals[0] = val;
        return mInst.getMO(classLoader, label, vals);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String label, Object val1,
        Object val2) {
        Object[] vals = new Object[2];
        vals[0] = val1;
        vals[1] = val2;
        return mInst.getMO(classLoader, label, vals);
    }

    /**
     * Values are placed in argument order. For more than three values, build the array yourself
     * and call the Object[] overload.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String label, Object val1,
        Object val2, Object val3) {
        Object[] vals = new Object[3];
        vals[0] = val1;
        vals[1] = val2;
        vals[2] = val3;
        return mInst.getMO(classLoader, label, vals);
    }

    static {
        mInst = new ExceptionMsg(19, "com.garderen.rms.config.message.ExceptionMsg", 19);
    }
}
