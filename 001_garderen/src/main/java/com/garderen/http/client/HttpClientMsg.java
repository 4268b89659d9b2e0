package com.garderen.http.client;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for HttpClient.
 */
public final class HttpClientMsg
    extends MsgCat
{

    /**
     * Base name of the resource bundle the catalog reads its texts from.
     */
    private static final String BUNDLE = "com.garderen.http.client.HttpClientMsg";
    private static final int PACKAGE_ID = 1;

    /**
     * These values are the keys passed to getMO, so changing one changes which bundle entry is
     * looked up. Callers reference the constants, not the literals.
     */
    public static final String EXCEPTION_OCCURRED                  = "1";
    public static final String INCORRECT_ATTACHMENT_LENGTH         = "2";
    public static final String NOT_CONNECTED                       = "3";
    public static final String INCORRECT_BODY_LENGTH               = "4";
    public static final String INVALID_RESPONSE                    = "5";
	public static final String NO_HTTP_MSG_SENDER					= "6";
	public static final String METHOD_FAILED						= "7";

    /**
     * The single catalog instance, built once during class initialization. Every static getter
     * goes through it.
     */
    private static HttpClientMsg mInst;
    static
    {
        // The product id and PACKAGE_ID are handed to MsgCat together with the bundle name.
        mInst = new HttpClientMsg(30, 
								  BUNDLE,
                                  PACKAGE_ID);
    }

    private HttpClientMsg(final int productId, final String bundleName, final int packageId)
    {
        super(productId, bundleName, packageId);
    }

    /**
     * Get the message object for a message with an array of arguments.
     * @param key the message id.
     * @param argValues an array of arguments.
     * @return the message object.
     */
    public static MsgObject getMsgObject(final String key, final Object[] argValues)
    {
        // Uses the loader of this class, so the bundle must be visible to that loader. The
        // overloads that take a ClassLoader let a caller search elsewhere.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, argValues);
    }

    /**
     * Get the message object for no argument message.
     * @param key the message id.
     * @return the message object.
     */
    public static MsgObject getMsgObject(final String key)
    {
        // Passes null as the argument array, not an empty array.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    /**
     * Get the message object for a one argument message.
     * @param key the message id.
     * @param arg1 the only argument.
     * @return the message object.
     */
    public static MsgObject getMsgObject(final String key, final Object arg1)
    {
        // Always builds a one-element array, so a null arg1 still fills position 0.
        final Object[] args = { arg1 };

        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Get the message object for a two argument message.
     * @param key the message id.
     * @param arg1 the first argument.
     * @param arg2 the second argument.
     * @return the message object.
     */
    public static MsgObject getMsgObject(final String key,
                                         final Object arg1,
                                         final Object arg2)
    {
        final Object[] args = { arg1, arg2 };

        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Get the message object for a three argument message.
     * @param key the message id.
     * @param arg1 the first argument.
     * @param arg2 the second argument.
     * @param arg3 the third argument.
     * @return the message object.
     */
    public static MsgObject getMsgObject(final String key,
                                         final Object arg1,
                                         final Object arg2,
                                         final Object arg3)
    {
        final Object[] args = { arg1, arg2, arg3 };

        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Get the message object for a message with an array of arguments.
     * @param loader the class loader used to find the bundle.
     * @param key the message id.
     * @param argValues an array of arguments.
     * @return the message object.
     */
    public static MsgObject getMsgObject(final ClassLoader loader,
                                         final String key,
                                         final Object[] argValues)
    {
        // The supplied loader is used as given, with no fallback to this class's loader.
        return mInst.getMO(loader, key, argValues);
    }

    /**
     * Get the message object for no argument message.
     * @param loader the class loader used to find the bundle.
     * @param key the message id.
     * @return the message object.
     */
    public static MsgObject getMsgObject(final ClassLoader loader, final String key)
    {
        return mInst.getMO(loader, key, null);
    }

    /**
     * Get the message object for a one argument message.
     * @param loader the class loader used to find the bundle.
     * @param key the message id.
     * @param arg1 the only argument.
     * @return the message object.
     */
    public static MsgObject getMsgObject(final ClassLoader loader,
                                         final String key,
                                         final Object arg1)
    {
        final Object[] args = { arg1 };

        return mInst.getMO(loader, key, args);
    }

    /**
     * Get the message object for a two argument message.
     * @param loader the class loader used to find the bundle.
     * @param key the message id.
     * @param arg1 the first argument.
     * @param arg2 the second argument.
     * @return the message object.
     */
    public static MsgObject getMsgObject(final ClassLoader loader,
                                         final String key,
                                         final Object arg1,
                                         final Object arg2)
    {
        final Object[] args = { arg1, arg2 };

        return mInst.getMO(loader, key, args);
    }   

    /**
     * Get the message object for a three argument message.
     * @param loader the class loader used to find the bundle.
     * @param key the message id.
     * @param arg1 the first argument.
     * @param arg2 the second argument.
     * @param arg3 the third argument.
     * @return the message object.
     */
    public static MsgObject getMsgObject(final ClassLoader loader,
                                         final String key,
                                         final Object arg1,
                                         final Object arg2,
                                         final Object arg3)
    {
        final Object[] args = { arg1, arg2, arg3 };

        return mInst.getMO(loader, key, args);
    }   

}
