/*
 * Looks up this package's localized error messages by key. One private instance, built once with
 * product id 3, this bundle name and package id 4, serves every static getMsgObject overload. The
 * overloads differ only in how they build the parameter array and which class loader they pass,
 * and all of them forward to getMO on that instance. The string constants are the keys that
 * callers in this package pass in.
 */
package com.garderen.authn.jaas;

public final class AuthnJaasMsg extends com.garderen.util.MsgCat {

    private AuthnJaasMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }

    /**
     * Uses the class loader that loaded this message class, and passes the caller's array through
     * unchanged.
     */
    public static com.garderen.util.MsgObject getMsgObject(String key, Object[] params) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }

    public static com.garderen.util.MsgObject getMsgObject(String key) {
        // With no parameters, null is passed to getMO rather than an empty array.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static com.garderen.util.MsgObject getMsgObject(String key, Object param) {
        // A null argument still produces a one-element array holding null, not a null array.
        Object[] params = {param};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }

    public static com.garderen.util.MsgObject getMsgObject(String key, Object param1,
                                                           Object param2) {
        Object[] params = {param1, param2};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }

    public static com.garderen.util.MsgObject getMsgObject(String key, Object param1,
                                                           Object param2, Object param3) {
        Object[] params = {param1, param2, param3};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, params);
    }

    /**
     * These overloads let the caller choose the loader handed to getMO instead of this class's own
     * loader.
     */
    public static com.garderen.util.MsgObject getMsgObject(ClassLoader classloader, String key, Object[] params) {
        return mInst.getMO(classloader, key, params);
    }

    public static com.garderen.util.MsgObject getMsgObject(ClassLoader classloader, String key) {
        return mInst.getMO(classloader, key, null);
    }

    public static com.garderen.util.MsgObject getMsgObject(ClassLoader classloader, String key, Object param) {
        Object[] params = {param};
        return mInst.getMO(classloader, key, params);
    }

    public static com.garderen.util.MsgObject getMsgObject(ClassLoader classloader, String key, Object param1,
                                                           Object param2) {
        Object[] params = {param1, param2};
        return mInst.getMO(classloader, key, params);
    }

    public static com.garderen.util.MsgObject getMsgObject(ClassLoader classloader, String key, Object param1,
                                                           Object param2, Object param3) {
        Object[] params = {param1, param2, param3};
        return mInst.getMO(classloader, key, params);
    }

    private static final String BUNDLE = "com.garderen.authn.jaas.AuthnJaasMsg";
    private static final int PACKAGE_ID = 4;

    /**
     * The keys are numeric strings counting from "1". Callers refer to them by constant name,
     * never by the literal number.
     */
    public static final String AUTHN_JAAS_SERVER_PROVIDER_URL_NOT_SET       = "1";
    public static final String AUTHN_JAAS_NULL_BUNDLE                       = "2";
    public static final String AUTHN_JAAS_UNSUPPORTED_CALLBACK              = "3";
    public static final String AUTHN_JAAS_CALLBACK_HANDLER_NOT_SET          = "4";
    public static final String AUTHN_JAAS_CALLBACK_NOT_AVAILABLE            = "5";
    public static final String AUTHN_JAAS_ERROR_HANDLING_CALLBACK           = "6";

    // following error message id is also used in ConfigParser class
    public static final String AUTHN_JAAS_RESOURCE_NOT_FOUND        = "7";
    public static final String AUTHN_JAAS_INVALID_CONTROL_FLAG      = "8";  // ditto
    public static final String AUTHN_JAAS_NO_ENVIRONMENT            = "9";
    /**
     * CertLoginModule throws with these two keys when the SSL callback carries no key file or no
     * certificate file.
     */
    public static final String AUTHN_JAAS_PRIVATE_KEY_NOT_SET       = "10";
    public static final String AUTHN_JAAS_PUBLIC_KEY_NOT_SET        = "11";

    /**
     * The private constructor allows no other instance, and every getMsgObject overload
     * dereferences this field.
     */
    private static AuthnJaasMsg mInst =
        new AuthnJaasMsg(3, "com.garderen.authn.jaas.AuthnJaasMsg", 4);

}
