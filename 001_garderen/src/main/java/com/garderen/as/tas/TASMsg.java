/*
 * Message catalog that defines string ids for error and diagnostic messages and turns an id plus
 * optional arguments into a MsgObject. One instance is created when the class initializes, and
 * every static overload delegates to its getMO. The first five overloads pass this class's own
 * class loader, and the last five take the loader from the caller. Arguments either arrive as an
 * array or are packed into a new array of one to three elements, and the no-argument forms pass
 * null.
 */
package com.garderen.as.tas;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * The class is final and its constructor private, so callers cannot subclass or instantiate it and
 * reach it only through the static methods.
 */
public final class TASMsg extends MsgCat {
    /**
     * The bundle name equals this class's fully qualified name and reaches the MsgCat constructor
     * when mInst is created.
     */
    private static final String BUNDLE = "com.garderen.as.tas.TASMsg";
    private final static int PACKAGE_ID = 410;
    /**
     * Ids are decimal strings numbered 1 through 68 in order with no gaps or repeats, and the
     * constant is what a caller passes as id.
     */
    public static final String GENERAL_ERROR                         = "1";
    public static final String VCM_SERVER_UNAVAILABLE                = "2";
    public static final String USER_NOT_AUTHENTICATED                = "3";
    public static final String SSL_HANDSHAKE_FAILED                  = "4";
    public static final String REMOTE_PATH_NOT_AVAILABLE             = "5";
    public static final String TOKEN_ENCRYPTION_FAILED               = "6";
    public static final String SSL_CONFIG_CLASS_NOT_LOADED           = "7";
    public static final String USER_CALLBACK_CLASS_NOT_LOADED        = "8";
    public static final String NO_USER_TO_AUTHENTICATE               = "9";
    public static final String IGNORE_SOCKET_EXCEPTION               = "10";
    public static final String VCM_SERVER_HOST_NAME_NOT_CONFIGURED   = "11";
    public static final String CENTRAL_CONTEXT_MISSING               = "12";
    public static final String CROSS_CONTEXT_NOT_ENABLED             = "13";
    /**
     * From here on most names share the VGN_TAS_DIAG_ prefix; ids 66 and 67 drop the prefix but
     * continue the same numbering.
     */
    public static final String VGN_TAS_DIAG_TITLE                    = "14";
    public static final String VGN_TAS_DIAG_REPORT_HEADER            = "15";
    public static final String VGN_TAS_DIAG_DEFAULT_WEBAPP           = "16";
    public static final String VGN_TAS_DIAG_TIME_OF_REPORT           = "17";
    public static final String VGN_TAS_DIAG_CONTEXT                  = "18";
    public static final String VGN_TAS_DIAG_TAS_INFO_TAB             = "19";
    public static final String VGN_TAS_DIAG_NAME_COLUMN              = "20";
    public static final String VGN_TAS_DIAG_VALUE_COLUMN             = "21";
    public static final String VGN_TAS_DIAG_TAS_VERSION              = "22";
    public static final String VGN_TAS_DIAG_DEPLOYED_AS              = "23";
    public static final String VGN_TAS_DIAG_DEFAULT                  = "24";
    public static final String VGN_TAS_DIAG_NON_DEFAULT              = "25";
    public static final String VGN_TAS_DIAG_CONFIG_VALUES_TAKEN_FROM = "26";
    public static final String VGN_TAS_DIAG_SYS_PROPS                = "27";
    public static final String VGN_TAS_DIAG_CONFIG_CONSOLE           = "28";
    public static final String VGN_TAS_DIAG_REMOTE_HOST       = "29";
    public static final String VGN_TAS_DIAG_REMOTE_PORT                             = "30";
    public static final String VGN_TAS_DIAG_REMOTE_SSL_PORT                         = "31";
    public static final String VGN_TAS_DIAG_SSO_AUTH_USES_SSL                       = "32";
    public static final String VGN_TAS_DIAG_PROXY_USES_SSL                          = "33";
    public static final String VGN_TAS_DIAG_SHARED_SECRET_CONFIGURED                = "34";
    public static final String VGN_TAS_DIAG_REMOTE_SITE_ACTIVE_ON_HTTP              = "35";
    public static final String VGN_TAS_DIAG_REMOTE_SITE_ACTIVE_ON_HTTPS             = "36";
    public static final String VGN_TAS_DIAG_CROSS_CONTEXT_FOR_CENTRAL_CONTEXT       = "37";
    public static final String VGN_TAS_DIAG_CROSS_CONTEXT_ENABLED                   = "38";
    public static final String VGN_TAS_DIAG_CROSS_CONTEXT_DISABLED                  = "39";
    public static final String VGN_TAS_DIAG_AUTHENTICATION_TEST                     = "40";
    public static final String VGN_TAS_DIAG_ENTER_USER                              = "41";
    public static final String VGN_TAS_DIAG_BUTTON_GO                               = "42";
    public static final String VGN_TAS_DIAG_JSSE_TEST_STATUS                        = "43";
    public static final String VGN_TAS_DIAG_JSSE_INIT_SUCCESSFUL                    = "44";
    public static final String VGN_TAS_DIAG_JSSE_INIT_NOT_PERFORMED                 = "45";
    public static final String VGN_TAS_DIAG_JSSE_INIT_FAILED                        = "46";
    public static final String VGN_TAS_DIAG_IDENTITY_KEYSTORE_TYPE                  = "47";
    public static final String VGN_TAS_DIAG_TRUST_KEY_STORE_TYPE                    = "48";
    public static final String VGN_TAS_DIAG_IDENTITY_KEYSTORE_PATH                  = "49";
    public static final String VGN_TAS_DIAG_TRUST_KEY_STORE_PATH                    = "50";
    public static final String VGN_TAS_DIAG_LOG_STATUS                              = "51";
    public static final String VGN_TAS_DIAG_LOG_STATUS_MESSAGE                      = "52";
    public static final String VGN_TAS_DIAG_PREVIEW_SERVER_TYPE                     = "53";
    public static final String VGN_TAS_DIAG_REQUEST_HEADERS                         = "54";
    public static final String VGN_TAS_DIAG_SYSTEM_PROPERTIES_TAB                   = "55";
    public static final String VGN_TAS_DIAG_TAS_CONFIG_FAILURE_TITLE                = "56";
    public static final String VGN_TAS_DIAG_CHECK_CONFIG_PARAMETERS                 = "57";
    public static final String VGN_TAS_DIAG__CONFIG_FAILURE                         = "58";
    public static final String VGN_TAS_DIAG_AUTH_TEST_SUCCEEDED                     = "59";
    public static final String VGN_TAS_DIAG_AUTH_TEST_FAILED                        = "60";
    public static final String VGN_TAS_DIAG_AUTH_TEST_NO_USERNAME                   = "61";
    public static final String VGN_TAS_DIAG_LOG_SYSTEM_PROPS                        = "62";
    public static final String VGN_TAS_DIAG_LOG_CONFIG_SPACE                        = "63";
    public static final String VGN_TAS_DIAG_BOOLEAN_TRUE                            = "64";
    public static final String VGN_TAS_DIAG_BOOLEAN_FALSE                           = "65";
    public static final String FAILED_NO_USER_NAME                                  = "66";
    public static final String FAILED_NO_AUTH_RESULTS                               = "67";
    /**
     * The highest id is 68, so a new message would take "69" to keep every id in this catalog
     * unique.
     */
    public static final String VGN_TAS_DIAG_DISABLED                                = "68";
    

    /**
     * Eager static instance shared by every overload; class initialization creates it before any
     * static method body runs, so it is never null when used.
     */
    private static TASMsg mInst = new TASMsg(26, BUNDLE, 410);
    
    /**
     * The constructor is private, so mInst is the only instance this class creates; its three
     * arguments go unchanged to the MsgCat constructor.
     */
    private TASMsg(int pid, String bundle, int mpid)
    {
        super(pid, bundle, mpid);
    }
    
    /**
     * The caller-built array is passed as is; neither its length nor its contents are checked
     * here.
     */
    public static MsgObject getMsgObject(String id, Object args[])
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), id, args);
    }
    
    /**
     * With no arguments, null goes to getMO as the args array, not an empty array.
     */
    public static MsgObject getMsgObject(String id)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), id, null);
    }
    
    /**
     * For example, getMsgObject(GENERAL_ERROR, detail) builds {detail} and calls getMO with this
     * class's loader and id "1".
     */
    public static MsgObject getMsgObject(String id, Object o1)
    {
        Object args[] = {
            o1
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), id, args);
    }
    
    /**
     * Argument order is kept: o1 lands at index 0 and o2 at index 1.
     */
    public static MsgObject getMsgObject(String id, Object o1, Object o2)
    {
        Object args[] = {
            o1, o2
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), id, args);
    }
    
    /**
     * Three is the most arguments any packing overload accepts; more than three need the array
     * form.
     */
    public static MsgObject getMsgObject(String id, Object o1, Object o2, Object o3)
    {
        Object args[] = {
            o1, o2, o3
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), id, args);
    }
    
    /**
     * Same as the array form above, except the caller's loader is passed to getMO instead of this
     * class's own.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String id, Object args[])
    {
        return mInst.getMO(loader, id, args);
    }
    
    /**
     * Passes null as args, as the loader-free no-argument form does.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String id)
    {
        return mInst.getMO(loader, id, null);
    }
    
    /**
     * The single argument is wrapped in a one-element array before delegating with the caller's
     * loader.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String id, Object o1)
    {
        Object args[] = {
            o1
        };
        return mInst.getMO(loader, id, args);
    }
    
    /**
     * The two arguments keep their order, with o1 at index 0 and o2 at index 1.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String id, Object o1, Object o2)
    {
        Object args[] = {
            o1, o2
        };
        return mInst.getMO(loader, id, args);
    }
    
    /**
     * For example, getMsgObject(loader, GENERAL_ERROR, a, b, c) builds {a, b, c} and calls
     * getMO(loader, "1", that array).
     */
    public static MsgObject getMsgObject(ClassLoader loader, String id, Object o1, Object o2, Object o3)
    {
        Object args[] = {
            o1, o2, o3
        };
        return mInst.getMO(loader, id, args);
    }

}
