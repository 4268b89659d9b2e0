/*
 * Holds one shared message catalog instance and the codes clients pass to it to get
 * internationalized messages. Each code is a decimal string key. Each static getMsgObject overload
 * packs zero to three arguments into an array, or takes one as given. It then hands the loader,
 * code and arguments to the inherited getMO of that single instance. Overloads without a
 * ClassLoader use the loader that loaded this class, and the others use the caller's.
 */
package com.garderen.as.client.javabean;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * ClientJavaBeanMsg provides an abstraction so that clients of the
 * JAVABEAN client shall have access to internationalized messages.
 */
public final class ClientJavaBeanMsg extends MsgCat {
    /**
     * Names the bundle by this class's own fully qualified name, the same string given to the
     * constructor below.
     */
    private static final String BUNDLE = "com.garderen.as.client.javabean.ClientJavaBeanMsg";
    /**
     * Codes run consecutively from "1" to "66" with no duplicates, so the next new code in this
     * sequence would be "67"; a repeated value would make two constants select the same key.
     */
    public static final String ERR_CLIENTJAVABEAN_DOTHIS = "1";
    public static final String ERR_OPSFACTORY_CREATE = "2";
    public static final String ERR_OPSFACTORY_EJB_NOT_SURE = "3";
    public static final String ERR_EJB_REMOTE_EXCEPTION = "4";
    public static final String ERR_TRYING_TO_SET_ATTRIBUTE = "5";
    public static final String ERR_RELATION_MINMAX = "6";
    public static final String ERR_RELATION_NEGATIVE = "7";
    public static final String ERR_EXT_OBJECT_METHOD_INVOCATION = "8";
    public static final String ERR_DATA_OBJECT_METHOD_INVOCATION = "9";
    public static final String ERR_RETRIEVING_OPSOBJECT = "10";
    public static final String ERR_NO_OBJECTTYPEREF = "11";
    public static final String ERR_CANNOT_CREATE_INSTANCE_YET = "12";
    public static final String ERR_METHOD_NOT_FOUND = "13";
    public static final String ERR_PAGING_LIST_INVALID_PAGE_ITERATOR_PAGE_SIZE = "14";
    public static final String ERR_OBJECT_IS_READONLY = "15";
    public static final String ERR_OBJECT_IS_INVALID = "16";
    public static final String ERR_INVALID_REF = "17";
    public static final String ERR_PERFORM_WITH_CONTENT_MANAGEMENT_OPS = "18";
    public static final String ERR_NULL_PARAMETER = "19";
    public static final String ERR_SETTING_ACL = "20";
    public static final String ERR_REMOVING_FILE = "21";
    public static final String ERR_UPDATING_FILE = "22";
    public static final String ERR_CMS_OBJECT_NOT_FOUND = "23";
    public static final String ERR_FAILED_TO_GENERATE_NEXTID = "24";
    public static final String ERR_NEXTID_NO_RESULTSET = "25";
    public static final String ERR_INVALID_KEY = "26";
    public static final String ERR_INVALID_CHUNKSIZE = "27";
    public static final String ERR_NO_UPLOAD_PERFORMED = "28";
    public static final String ERR_INVALID_OUTPUTSTREAM = "29";
    public static final String ERR_NO_DOWNLOADKEY = "30";
    public static final String ERR_READING_FROM_INPUTSTREAM = "31";
    public static final String ERR_WRITING_TO_OUTPUTSTREAM = "32";
    public static final String ERR_INVALID_ENCODING = "33";
    public static final String ERR_READING_FROM_READER = "34";
    public static final String ERR_WRITING_TO_WRITER = "35";
    public static final String ERR_READING_NON_CHARACTER_DATA_FROM_READER = "36";
    public static final String ERR_INVALID_FILESOURCE = "37";
    public static final String ERR_INVALID_DEPLOYMENTTYPE = "38";
    public static final String ERR_IO_EXCEPTION = "39";
    public static final String ERR_CHECK_COMPLETE = "40";
    public static final String ERR_COPY_STREAM_TO_FILE_OPS = "41";
    public static final String ERR_PROMOTE_FAILED = "42";
    public static final String ERR_DEMOTE_FAILED = "43";
    public static final String ERR_UPDATE_STATE_FAILED = "44";
    public static final String ERR_UPDATE_COMPLETION_STATE_FAILED = "45";
    public static final String ERR_INSERT_STAGE_ASSOC = "46";
    public static final String ERR_FIND_BY_PLACEMENT_PATH = "47";
    public static final String ERR_OUTPUT_FILE_WRITE = "48";
    public static final String ERR_OBJECT_DESERIALIZE_FAILED = "49";
    /**
     * The INF_ codes share the same numbering sequence as the ERR_ codes rather than having a
     * range of their own.
     */
    public static final String INF_IERESULT_TALLY = "50";
    public static final String INF_IERESULT_ENTRY = "51";
    public static final String ERR_GENERATE_GUID_FAILED = "52";
    public static final String ERR_MULTIPLE_AUTH_GROUPS_CONFIGURED = "53";
    public static final String ERR_STATIC_FILE_CT_NOT_FOUND = "54";
    public static final String ERR_OBJECT_NOT_INSTANCEOF = "55";
    public static final String ERR_LOCAL_CONFIG_READ_FAILED = "56";
    public static final String ERR_PUBLISH_UNPUBLISH_DATES_INVALID = "57";
    public static final String ERR_PUBLISH_EPOCH_INVALID = "58";
    public static final String ERR_UNPUBLISH_EPOCH_INVALID = "59";
    public static final String OBJECTYPE_NOT_FOUND = "60";
    public static final String ERR_REMOVE_READONLY_OBJECT = "61";
    public static final String ERR_TRYING_TO_GET_ATTRIBUTE = "62";
    public static final String ERR_TRYING_TO_SET_FIELD = "63";
    public static final String REFERENCE_INSTANCE_HAS_OTHER_REFERRER = "64";
    public static final String ERR_NO_REFERENCE_NAME_SPECIFIED = "65";
    public static final String ERR_INVALID_REFERENT = "66";

    /**
     * Holds the same value, 12, that is passed literally as the third constructor argument below.
     */
    private static final int PACKAGE_ID = 12;

    /**
     * Built once during class initialization, so the instance exists before any static method can
     * run. Every static method goes through it, with application id 26, the bundle name and
     * package 12 fixed here.
     */
    private static ClientJavaBeanMsg mInst = new ClientJavaBeanMsg(26,
            "com.garderen.as.client.javabean.ClientJavaBeanMsg", 12);

    /**
     * Private, so mInst is the only instance; all three values are passed unchanged to MsgCat.
     */
    private ClientJavaBeanMsg(int app_id, String resourcefile, int pkg) {
        super(app_id, resourcefile, pkg);
    }

    /**
     * The caller's array is passed straight through without copying, so its length and order
     * decide which arguments the message receives.
     */
    public static MsgObject getMsgObject(String msg_code, Object[] args) {
        return mInst.getMO(mInst.getClass().getClassLoader(), msg_code, args);
    }

    /**
     * Passes null as the arguments, for messages that take no values.
     */
    public static MsgObject getMsgObject(String msg_code) {
        return mInst.getMO(mInst.getClass().getClassLoader(), msg_code, null);
    }

    /**
     * Wraps the single value in a one-element array; for example, getMsgObject(ERR_NULL_PARAMETER,
     * "name") passes {"name"}.
     */
    public static MsgObject getMsgObject(String msg_code, Object arg0) {
        Object[] args = new Object[1];
        args[0] = arg0;
        return mInst.getMO(mInst.getClass().getClassLoader(), msg_code, args);
    }

    /**
     * Keeps argument order: arg0 at index 0 and arg1 at index 1.
     */
    public static MsgObject getMsgObject(String msg_code, Object arg0, Object arg1) {
        Object[] args = new Object[2];
        args[0] = arg0;
        args[1] = arg1;
        return mInst.getMO(mInst.getClass().getClassLoader(), msg_code, args);
    }

    /**
     * Three values become a three-element array in the order given; more than three need the
     * Object[] overload.
     */
    public static MsgObject getMsgObject(String msg_code, Object arg0, Object arg1, Object arg2) {
        Object[] args = new Object[3];
        args[0] = arg0;
        args[1] = arg1;
        args[2] = arg2;
        return mInst.getMO(mInst.getClass().getClassLoader(), msg_code, args);
    }

    /**
     * Since the class is final, getClass() always yields ClientJavaBeanMsg, so the loader-free
     * overloads use this class's loader; this family lets callers supply a different one instead.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String msg_code, Object[] args) {
        return mInst.getMO(loader, msg_code, args);
    }

    /**
     * Same as the no-argument form above, but the lookup uses the given loader.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String msg_code) {
        return mInst.getMO(loader, msg_code, null);
    }

    /**
     * One-element array, looked up through the caller's loader.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String msg_code, Object arg0) {
        Object[] args = new Object[1];
        args[0] = arg0;
        return mInst.getMO(loader, msg_code, args);
    }

    /**
     * Two-element array in the order given, with the caller's loader.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String msg_code, Object arg0, Object arg1) {
        Object[] args = new Object[2];
        args[0] = arg0;
        args[1] = arg1;
        return mInst.getMO(loader, msg_code, args);
    }

    /**
     * Three-element array in the order given, with the caller's loader; this is the largest
     * fixed-arity form.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String msg_code, Object arg0, Object arg1, Object arg2) {
        Object[] args = new Object[3];
        args[0] = arg0;
        args[1] = arg1;
        args[2] = arg2;
        return mInst.getMO(loader, msg_code, args);
    }
}
