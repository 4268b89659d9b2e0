package com.garderen.as.apps.contentscan;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * MsgCat class to handle localizable message templates
**/
public final class ContentScanMsg extends MsgCat
{
    /**
     * *.properties file name
    **/
    private static final String BUNDLE =
        "com.garderen.as.apps.contentscan.ContentScanMsg";

    /**
     * Package ID
    **/
    private static final int PACKAGE_ID = 14;

    /**
     * Message pattern keys
    **/
    public static final String INPUT_PARAM_SUMMARY = "1";
    /**
     * Each key is the decimal string of a message number and is looked up in the BUNDLE properties
     * file. The keys run in order from 1 to 104, and a new key needs a matching entry in that file
     * or the lookup has no pattern to use.
     */
    public static final String CREATE_OPERATION = "2";
    public static final String CREATE_FILTER = "3";
    public static final String NON_DIFF_CREATE = "4";
    public static final String REFERENCE_CHECK = "5";
    public static final String UPDATE_OPERATION = "6";
    public static final String UPDATE_FILTER = "7";
    public static final String UPDATE_CHECKER_CLASS = "8";
    public static final String DELETE_OPERATION = "9";
    public static final String YES = "10";
    public static final String NO = "11";
    public static final String THREAD_POOL_SIZE = "12";
    public static final String CHUNK_SIZE = "13";
    public static final String SLEEP_INTERVAL = "14";
    public static final String APPROVAL_OPERATION = "15";
    public static final String PUBLISH_OPERATION = "16";
    public static final String SITE_NAME = "17";
    public static final String CHANNEL_NAME = "18";
    public static final String RETRIEVED_CONTENT_TYPE_DEFINITION = "19";
    public static final String CONTENT_TYPE = "20";
    public static final String PROJECT_PATH = "21";
    public static final String SCAN_STATUS = "22";
    public static final String START_TIME = "23";
    public static final String FINISH_TIME = "24";
    public static final String DURATION = "25";
    public static final String PRIMARY_TABLE = "26";
    public static final String KEY_COLUMN = "27";
    public static final String REFERENCE_COLUMN = "28";
    public static final String RELATION_COLUMN = "29";
    public static final String CONTENTSCAN_SUMMARY = "30";
    public static final String ATTACH_SUCCESS_SUMMARY = "31";
    public static final String ATTACH_FAILED_SUMMARY = "32";
    public static final String UPDATE_SUCCESS_SUMMARY = "33";
    public static final String UPDATE_FAILED_SUMMARY = "34";
    public static final String DELETE_SUCCESS_SUMMARY = "35";
    public static final String DELETE_FAILED_SUMMARY = "36";
    public static final String APPROVE_SUCCESS_SUMMARY = "37";
    public static final String APPROVE_FAILED_SUMMARY = "38";
    public static final String PUBLISH_SUCCESS_SUMMARY = "39";
    public static final String PUBLISH_FAILED_SUMMARY = "40";
    public static final String UNCHANGE_SUMMARY = "41";
    public static final String SUCCESS = "42";
    public static final String ERROR = "43";
    public static final String NO_CONTEXT = "44";
    public static final String NO_CT = "45";
    public static final String NO_PROJECT_PATH = "46";
    public static final String NO_OPTION_ARG = "47";
    public static final String BAD_OPTION = "48";
    public static final String NO_INPUT_FILE = "49";
    public static final String INPUT_FILE_NOT_EXIST = "50";
    public static final String NO_USER_NAME_PASSWORD = "51";
    public static final String INVALID_USER_NAME = "52";
    public static final String INVALID_PASSWORD = "53";
    public static final String INCOMPATIBLE_PARAMETERS = "54";
    public static final String NOT_APPROVED = "55";
    public static final String NOT_PUBLISHED = "56";
    public static final String NO_SITE = "57";
    public static final String NO_CHANNEL = "58";
    public static final String CONTENT_TYPE_NOT_IN_SITE = "59";
    public static final String UPDATE_CHECKER_CLASS_ERROR = "60";
    public static final String INITIALIZATION_FAILED = "61";
    public static final String DO_CREATE = "62";
    public static final String DO_UPDATE = "63";
    public static final String DO_DELETE = "64";
    public static final String FAIL_TO_CONNENT_TO_VCMS = "65";
    public static final String CONTENTSCAN_SUCCESS = "66";
    public static final String CONTENTSCAN_EXITS = "67";
    public static final String CONTENTSCAN_FAILED = "68";
    public static final String GET_CI_FAILED = "69";
    public static final String EXCEPTION_OCCURRED = "70";
    public static final String QUERY_CONTENT_DB_FAILED = "71";
    public static final String DELETE_OPERATION_FAILED = "72";
    public static final String UPDATE_OPERATION_FAILED = "73";
    public static final String CREATE_OPERATION_FAILED = "74";
    public static final String ATTACH_SUCCESS = "75";
    public static final String ATTACH_FAILED = "76";
    public static final String UPDATE_SUCCESS = "77";
    public static final String UPDATE_FAILED = "78";
    public static final String DELETE_SUCCESS = "79";
    public static final String DELETE_FAILED = "80";
    public static final String APPROVE_SUCCESS = "81";
    public static final String APPROVE_FAILED = "82";
    public static final String PUBLISH_SUCCESS = "83";
    public static final String PUBLISH_FAILED = "84";
    public static final String UNCHANGE = "85";
    public static final String QUERY_CONTENT_INSTANCE_KEY_VALS_DURATION
        = "86";
    public static final String QUERY_CONTENT_INSTANCE_KEY_VALS_FAILED = "87";
    public static final String CONTENT_INSTANCES_WITH_ROWS = "88";
    public static final String CONTENT_INSTANCES_IN_VCMS = "89";
    public static final String DELETE_CONTENT_INSTANCES_NO_ROWS = "90";
    public static final String UPDATE_CONTENT_INSTANCES = "91";
    public static final String CREATE_CONTENT_INSTANCES = "92";
    public static final String QUERY_CONTENT_DB_SQL_STATEMENT = "93";
    public static final String CONTENT_DB_ROW_COUNT = "94";
    public static final String QUERY_CONTENT_DB_DURATION = "95";
    public static final String CONTENT_DB_QUERY_FAILED = "96";
    public static final String REFERRED_CONTENT = "97";
    public static final String REFERRED_STATICFILE = "98";
    public static final String REFERRED_VCM_GUID = "99";
    public static final String BROKEN_REFERENCE = "100";
    public static final String CLOSE_CONNECTION_FAILED = "101";
    public static final String REQUIRED_ATTRIBUTE_NULL = "102";
    public static final String PUBLISH_JOB_NOT_FINISH = "103";
    public static final String USAGE = "104";

    /**
     * mInst
    **/
    private static ContentScanMsg mInst = null;

    /**
     * ContentScanMsg constructor
    **/
    private ContentScanMsg(final int productId, final String bundleName,
        final int packageId)
    {
        // The product ID, bundle name and package ID are handed to MsgCat, which resolves every
        // key against them.
        super(productId, bundleName, packageId);
    }

    /**
     * getMsgObject() used to get a message object by passing message ID
     * and placeholders of [0..n]
     *
     * @param key the string representation of a message pattern key in 
     *        *.properties
     * @param args the variable arguments
     * @return the message object
    **/
    public static MsgObject getMsgObject(String key, Object[] args)
    {
        // The bundle is found through this class's own loader. mInst is created in the static
        // block, so it exists before any static method can run.
        return(mInst.getMO(mInst.getClass().getClassLoader(), key, args));
    }

    /**
     * getMsgObject() used to get a message object by passing message ID
     * and placeholders of [0..n]
     *
     * @param key the string representation of a message pattern key in 
     *        *.properties
     * @return the message object
    **/
    public static MsgObject getMsgObject(String key)
    {
        // A null argument array means the pattern has no placeholder values.
        return(mInst.getMO(mInst.getClass().getClassLoader(), key, null));
    }

    /**
     * getMsgObject() used to get a message object by passing message ID
     * and placeholders of [0..n]
     *
     * @param key the string representation of a message pattern key in 
     *        *.properties
     * @param arg the argument
     * @return the message object
    **/
    public static MsgObject getMsgObject(String key, Object arg)
    {
        // A lone argument is wrapped as placeholder 0. If arg is itself an Object[], Java picks
        // the array overload instead, so a caller must cast to Object to pass the array as a
        // single value.
        Object args[] = new Object[]
        { 
            arg
        };

        return(mInst.getMO(mInst.getClass().getClassLoader(), key, args));
    }

    /**
     * getMsgObject() used to get a message object by passing message ID
     * and placeholders of [0..n]
     *
     * @param key the string representation of a message pattern key in 
     *        *.properties
     * @param arg1 the first argument
     * @param arg2 the second argument
     * @return the message object
    **/
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
    {
        // Argument order gives the placeholder index: arg1 is 0 and arg2 is 1.
        Object args[] = new Object[]
        { 
            arg1, arg2
        };

        return(mInst.getMO(mInst.getClass().getClassLoader(), key, args));
    }

    /**
     * getMsgObject() used to get a message object by passing message ID
     * and placeholders of [0..n]
     *
     * @param key the string representation of a message pattern key in 
     *        *.properties
     * @param arg1 the first argument
     * @param arg2 the second argument
     * @param arg3 the third argument
     * @return the message object
    **/
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, 
        Object arg3)
    {
        // arg1, arg2 and arg3 fill placeholders 0, 1 and 2, in that order.
        Object args[] = new Object[]
        { 
            arg1, arg2, arg3
        };

        return(mInst.getMO(mInst.getClass().getClassLoader(), key, args));
    }

    /**
     * getMsgObject() used to get a message object by passing message ID
     * and placeholders of [0..n]
     *
     * @param key the string representation of a message pattern key in 
     *        *.properties
     * @param args the variable arguments
     * @return the message object
    **/
    public static MsgObject getMsgObject(ClassLoader loader, String key, 
        Object[] args)
    {
        // The ClassLoader overloads let a caller look up the bundle through a loader other than
        // this class's own.
        return(mInst.getMO(loader, key, args));
    }

    /**
     * getMsgObject() used to get a message object by passing message ID
     * and placeholders of [0..n]
     *
     * @param key the string representation of a message pattern key in 
     *        *.properties
     * @return the message object
    **/
    public static MsgObject getMsgObject(ClassLoader loader, String key)
    {
        return(mInst.getMO(loader, key, null));
    }

    /**
     * getMsgObject() used to get a message object by passing message ID
     * and placeholders of [0..n]
     *
     * @param key the string representation of a message pattern key in 
     *        *.properties
     * @param arg the argument
     * @return the message object
     *
    **/
    public static MsgObject getMsgObject(ClassLoader loader, String key, 
        Object arg)
    {
        Object args[] = new Object[]
        { 
            arg
        };

        return(mInst.getMO(loader, key, args));
    }

    /**
     * getMsgObject() used to get a message object by passing message ID
     * and placeholders of [0..n]
     *
     * @param key the string representation of a message pattern key in 
     *        *.properties
     * @param arg1 the first argument
     * @param arg2 the second argument
     * @return the message object
    **/
    public static MsgObject getMsgObject(ClassLoader loader, String key, 
        Object arg1, Object arg2)
    {
        Object args[] = new Object[]
        { 
            arg1, arg2
        };

        return(mInst.getMO(loader, key, args));
    }

    /**
     * getMsgObject() used to get a message object by passing message ID
     * and placeholders of [0..n]
     *
     * @param key the string representation of a message pattern key in 
     *        *.properties
     * @param arg1 the first argument
     * @param arg2 the second argument
     * @param arg3 the third argument
     * @return the message object
    **/
    public static MsgObject getMsgObject(ClassLoader loader, String key, 
        Object arg1, Object arg2, Object arg3)
    {
        Object args[] = new Object[]
        { 
            arg1, arg2, arg3
        };

        return(mInst.getMO(loader, key, args));
    }

    /**   
     * Static initialization block
    **/
    static
    {
        // This runs once, when the class loads. Every getMsgObject overload dereferences mInst, so
        // it must be set before any message is built.
        mInst = new ContentScanMsg(26, BUNDLE, PACKAGE_ID);
    }
}
