/*
 * Message catalogue for the snapshot package. A single shared instance, created when the class
 * loads, binds the bundle name, package id and product id. Every static getMsgObject overload
 * packs its zero to three arguments into an array and asks that instance for the message.
 * Overloads without a ClassLoader use the loader that loaded this class.
 */
package com.garderen.as.server.persist.snapshot;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServerPersistSnapshotMsg extends MsgCat {
    private static final String BUNDLE = "com.garderen.as.server.persist.snapshot.ServerPersistSnapshotMsg";
    private static final int PACKAGE_ID = 152;
    /**
     * Message identifier used when a snapshot file cannot be read or unmarshalled.
     */
    public static final String MARSHALLING_FAILED = "1";
    /**
     * The constructor arguments repeat BUNDLE and PACKAGE_ID as literals, so changing one of those
     * constants does not change this instance.
     */
    private static ServerPersistSnapshotMsg mInst = new ServerPersistSnapshotMsg(26, "com.garderen.as.server.persist.snapshot.ServerPersistSnapshotMsg", 152);

    private ServerPersistSnapshotMsg(int productId, String bundleName, int packageId) {
        super(productId, bundleName, packageId);
    }

    /**
     * Resolves the bundle through this class's own loader; the array is passed through as given,
     * and the no-argument overload passes null.
     */
    public static MsgObject getMsgObject(String identifier, Object[] arguments) {
        return mInst.getMO(mInst.getClass().getClassLoader(), identifier, arguments);
    }

    public static MsgObject getMsgObject(String identifier) {
        return mInst.getMO(mInst.getClass().getClassLoader(), identifier, (Object[])null);
    }

    public static MsgObject getMsgObject(String identifier, Object argument) {
        Object[] arguments = new Object[]{argument};
        return mInst.getMO(mInst.getClass().getClassLoader(), identifier, arguments);
    }

    public static MsgObject getMsgObject(String identifier, Object argument1, Object argument2) {
        Object[] arguments = new Object[]{argument1, argument2};
        return mInst.getMO(mInst.getClass().getClassLoader(), identifier, arguments);
    }

    public static MsgObject getMsgObject(String identifier, Object argument1, Object argument2, Object argument3) {
        Object[] arguments = new Object[]{argument1, argument2, argument3};
        return mInst.getMO(mInst.getClass().getClassLoader(), identifier, arguments);
    }

    /**
     * Lets the caller choose the loader used to find the bundle, for messages that must be
     * resolved from another loader's classpath.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader, String identifier, Object[] arguments) {
        return mInst.getMO(classLoader, identifier, arguments);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String identifier) {
        return mInst.getMO(classLoader, identifier, (Object[])null);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String identifier, Object argument) {
        Object[] arguments = new Object[]{argument};
        return mInst.getMO(classLoader, identifier, arguments);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String identifier, Object argument1, Object argument2) {
        Object[] arguments = new Object[]{argument1, argument2};
        return mInst.getMO(classLoader, identifier, arguments);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader, String identifier, Object argument1, Object argument2, Object argument3) {
        Object[] arguments = new Object[]{argument1, argument2, argument3};
        return mInst.getMO(classLoader, identifier, arguments);
    }
}
