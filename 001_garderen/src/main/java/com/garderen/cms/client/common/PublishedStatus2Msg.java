/*
 * Message catalog for the publishing status texts, in which a single shared instance, built once
 * with the bundle name and the fixed ids, answers every lookup. The static getMsgObject overloads
 * pack zero to three arguments into an array and pass them to getMO. They use this class's class
 * loader unless the caller supplies one.
 */
package com.garderen.cms.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for the published status texts.
 */
public final class PublishedStatus2Msg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.cms.client.common.PublishedStatus2Msg";
    private static final int PACKAGE_ID = 32;

    /**
     * Keys that PublishedStatus2 passes to pick the text for its published, stale and unpublished
     * groups.
     */
    public final static String PUBLISHED = "1";
    public final static String STALE = "2";
    public final static String UNPUBLISHED = "3";

    /**
     * Created during class initialization; every static getMsgObject call goes through this
     * instance.
     */
    private static PublishedStatus2Msg mInst =
	new PublishedStatus2Msg(7, PublishedStatus2Msg.BUNDLE, PACKAGE_ID);

    private PublishedStatus2Msg(int productId, String bundleName, int packageId)
    {
	super(productId, bundleName, packageId);
    }

    public static MsgObject getMsgObject(String key, Object[] args)
    {
	return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Passes null rather than an empty array when there are no arguments; PublishedStatus2 uses
     * this form.
     */
    public static MsgObject getMsgObject(String key)
    {
	return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object arg)
    {
	Object[] args = { arg };
	return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
    {
	Object[] args = { arg1, arg2 };
	return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
    {
	Object[] args = { arg1, arg2, arg3 };
	return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Lets the caller choose the class loader used for the bundle lookup instead of this class's
     * own loader.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
    {
	return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key)
    {
	return mInst.getMO(loader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
    {
	Object[] args = { arg };
	return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
    {
	Object[] args = { arg1, arg2 };
	return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
    {
	Object[] args = { arg1, arg2, arg3 };
	return mInst.getMO(loader, key, args);
    }

}
