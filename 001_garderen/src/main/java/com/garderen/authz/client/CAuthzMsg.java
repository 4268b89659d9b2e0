package com.garderen.authz.client;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * This class is for internationalized error messaging.
 * 
 * <br>Product Code: 3
 * <br>Package Name: authz.client
 * <br>Package Id:   1
 */
public final class CAuthzMsg extends MsgCat
{
    /**
     * The bundle base name is this class's own fully qualified name.
     */
    private static final String BUNDLE      = "com.garderen.authz.client.CAuthzMsg";
    /**
     * Matches the package id in the class comment.
     */
    private static final int    PACKAGE_ID  = 1;

    /** Message key for a null argument. */
    public static final String AUTHZ_NULL_ARGUMENT = "1";

    /** Message key for an agent name that is too long. */
    public static final String AUTHZ_AGENT_NAME_TOO_LONG = "2";

    /** Message key for an application name that is too long. */
    public static final String AUTHZ_APP_NAME_TOO_LONG = "3";

    /** Message key for a capability name that is too long. */
    public static final String AUTHZ_CAP_NAME_TOO_LONG = "4";

    /** Message key for a role name that is too long. */
    public static final String AUTHZ_ROLE_NAME_TOO_LONG = "5";

    /** Message key for a parent name that is too long. */
    public static final String AUTHZ_PARENT_NAME_TOO_LONG = "6";

    /** Message key for a caught exception. */
    public static final String AUTHZ_EXCEPTION_CAUGHT = "7";

    /** Message key for an access control entry that already exists. */
    public static final String AUTHZ_ACE_EXISTS = "8";

    /** Message key for an ACL identity that is too long. */
    public static final String AUTHZ_ACL_IDENT_TOO_LONG = "9";

    /** Message key for duplicate access control entries. */
    public static final String AUTHZ_ACCESSCONTROLENTRY_UNIQUE = "10";

    /**
     * The single instance is created at class initialisation with product id 3. The private
     * constructor prevents any other instance.
     */
    private static CAuthzMsg mInst = new CAuthzMsg(3, BUNDLE, PACKAGE_ID);

    private CAuthzMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }

    /**
     * Gets a fully-constructed message object.
     * @param key Properties file key.
     * @param args Array of message arguments.
     * @return A fully-constructed message object.
     */
    public static MsgObject getMsgObject(String key, Object[] args)
    {
        // Resolves the bundle through the loader that loaded CAuthzMsg. The ClassLoader overloads
        // below let a caller choose another loader.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Gets a fully-constructed message object.
     * @param key Properties file key.
     * @return A fully-constructed message object.
     */
    public static MsgObject getMsgObject(String key)
    {
        // Passes null, not an empty array, for a message without arguments.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    /**
     * Gets a fully-constructed message object.
     * @param key Properties file key.
     * @param arg Message argument.
     * @return A fully-constructed message object.
     */
    public static MsgObject getMsgObject(String key, Object arg)
    {
        // A null arg still becomes a one-element array holding null, which differs from the
        // key-only overload.
        Object[] args = { arg };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Gets a fully-constructed message object.
     * @param key Properties file key.
     * @param arg1 First message argument.
     * @param arg2 Second message argument.
     * @return A fully-constructed message object.
     */
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
    {
        // Argument order in the array is the order the message placeholders receive.
        Object[] args = { arg1, arg2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Gets a fully-constructed message object.
     * @param key Properties file key.
     * @param arg1 First message argument.
     * @param arg2 Second message argument.
     * @param arg3 Third message argument.
     * @return A fully-constructed message object.
     */
    public static MsgObject getMsgObject(String key,
                                         Object arg1,
                                         Object arg2,
                                         Object arg3)
    {
        // Three arguments are passed in the order given.
        Object[] args = { arg1, arg2, arg3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     *  Gets a fully-constructed message object using a user-defined ClassLoader
     *  @param loader Specified ClassLoader class object.
     *  @param key Properties value key.
     *  @param args Array of message argument values.
     *  @return A fully-constructed message object.
     */
    public static MsgObject getMsgObject(final ClassLoader loader,
                                         final String key,
                                         final Object[] args)
    {
        // The caller's loader is passed on unchanged.
        return mInst.getMO(loader, key, args);
    }

    /**
     *  Gets a fully-constructed message object using a user-defined ClassLoader
     *  @param loader Specified ClassLoader class object.
     *  @param key Properties value key.
     *  @return A fully-constructed message object.
     */
    public static MsgObject getMsgObject(final ClassLoader loader, final String key)
    {
        // Same null-argument convention as the key-only overload.
        return mInst.getMO(loader, key, null);
    }

    /**
     *  Gets a fully-constructed message object using a user-defined ClassLoader
     *  @param loader Specified ClassLoader class object.
     *  @param key Properties value key.
     *  @param arg Message argument value.
     *  @return A fully-constructed message object.
     */
    public static MsgObject getMsgObject(final ClassLoader loader,
                                         final String key,
                                         final Object arg)
    {
        // A null arg becomes {null}, as in the single-argument overload above.
        Object[] args = { arg };
        return mInst.getMO(loader, key, args);
    }

    /**
     *  Gets a fully-constructed message object using a user-defined ClassLoader
     *  @param loader Specified ClassLoader class object.
     *  @param key Properties value key.
     *  @param arg1 First message argument value.
     *  @param arg2 Second message argument value.
     *  @return A fully-constructed message object.
     */
    public static MsgObject getMsgObject(final ClassLoader loader,
                                         final String key,
                                         final Object arg1,
                                         final Object arg2)
    {
        // Same ordering rule as the two-argument overload without a loader.
        Object[] args = { arg1, arg2 };
        return mInst.getMO(loader, key, args);
    }

    /**
     *  Gets a fully-constructed message object using a user-defined ClassLoader
     *  @param loader Specified ClassLoader class object.
     *  @param key Properties value key.
     *  @param arg1 First message argument value.
     *  @param arg2 Second message argument value.
     *  @param arg3 Third message argument value.
     *  @return A fully-constructed message object.
     */
    public static MsgObject getMsgObject(final ClassLoader loader,
                                         final String key,
                                         final Object arg1,
                                         final Object arg2,
                                         final Object arg3)
    {
        // Three arguments are passed in the order given, with the caller's loader.
        Object[] args = { arg1, arg2, arg3 };
        return mInst.getMO(loader, key, args);
    }
}
