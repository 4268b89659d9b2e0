/*
 * Resolves message objects through one shared instance of this MsgCat subclass, for message keys
 * such as the three error keys declared here. Every static getMsgObject overload packs zero to
 * three replacement values into an array and passes it, with the key and a class loader, to the
 * inherited getMO. Overloads without a class loader use the one that loaded DeployMsg, and the
 * others use a loader the caller supplies.
 */
package com.garderen.cms.client.msg.deployment;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class DeployMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.cms.client.msg.deployment.DeployMsg";
    private static final int PACKAGE_ID = 21;
    /**
     * Message keys, passed as the key argument to getMsgObject; they are strings even though they
     * hold digits.
     */
    public static final String ERR_SENDING_DEPLOYMENT_MSG = "1";
    public static final String ERR_OBTAINING_PUBLISHER = "2";
    public static final String ERR_RELEASING_PUBLISHER = "3";
    /**
     * Sole instance, since the constructor is private; its arguments repeat BUNDLE and PACKAGE_ID
     * as literals, so changing either constant alone does not change what is looked up.
     */
    private static DeployMsg mInst = new DeployMsg(7, "com.garderen.cms.client.msg.deployment.DeployMsg", 21);

    private DeployMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }

    public static MsgObject getMsgObject(String key, Object[] replacements)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, replacements);
    }

    /**
     * Passes null instead of an empty array when there are no replacements.
     */
    public static MsgObject getMsgObject(String key)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    /**
     * Wraps the single value in a one-element array; a null value still yields an array of length
     * one.
     */
    public static MsgObject getMsgObject(String key, Object replacementTextOne)
    {
        Object[] replacements = { replacementTextOne };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, replacements);
    }

    public static MsgObject getMsgObject(String key, Object replacementTextOne, Object replacementTextTwo)
    {
        Object[] replacements = { replacementTextOne, replacementTextTwo };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, replacements);
    }

    public static MsgObject getMsgObject(String key, Object replacementTextOne, Object replacementTextTwo, Object replacementTextThree)
    {
        Object[] replacements = { replacementTextOne, replacementTextTwo, replacementTextThree };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, replacements);
    }

    /**
     * Same lookups against a caller-chosen class loader instead of the one that loaded DeployMsg.
     */
    public static MsgObject getMsgObject(ClassLoader customCL, String key, Object[] replacements)
    {
        return mInst.getMO(customCL, key, replacements);
    }

    public static MsgObject getMsgObject(ClassLoader customCL, String key)
    {
        return mInst.getMO(customCL, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader customCL, String key, Object replacementTextOne)
    {
        Object[] replacements = { replacementTextOne };
        return mInst.getMO(customCL, key, replacements);
    }

    public static MsgObject getMsgObject(ClassLoader customCL, String key, Object replacementTextOne, Object replacementTextTwo)
    {
        Object[] replacements = { replacementTextOne, replacementTextTwo };
        return mInst.getMO(customCL, key, replacements);
    }

    public static MsgObject getMsgObject(ClassLoader customCL, String key, Object replacementTextOne, Object replacementTextTwo, Object replacementTextThree)
    {
        Object[] replacements = { replacementTextOne, replacementTextTwo, replacementTextThree };
        return mInst.getMO(customCL, key, replacements);
    }
}
