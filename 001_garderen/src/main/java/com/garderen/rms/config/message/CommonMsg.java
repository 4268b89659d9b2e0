/*
 * Message catalog over the bundle in BUNDLE that holds the largest key set in this package:
 * fifty-two public keys, numbered "1" to "52" in declaration order. Callers pick one of these
 * constants and pass it to a getMsgObject overload, which forwards the loader, key and argument
 * array or null to the inherited getMO on a single shared instance. The overloads that take no
 * loader use the loader of this catalog class; the others use whatever loader the caller passes.
 * The key strings are consecutive and unique, so a new key needs the next free number.
 */
package com.garderen.rms.config.message;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CommonMsg
        extends MsgCat {

    private static final String BUNDLE = "com.garderen.rms.config.message.CommonMsg";
    private static final int PACKAGE_ID = 9;
    /**
     * Keys run consecutively from here; each string is unique within this catalog, and two
     * constants sharing a value would resolve to the same message.
     */
    public static final String TASKPAD_TITLE = "1";
    public static final String TASKPAD_DESC = "2";
    /**
     * Create, start, stop, enable, disable and remove each get an action name, a task name and a
     * task description, and some of them add outcome keys after that triple.
     */
    public static final String CREATE_ACTION_NAME = "3";
    public static final String CREATE_TASK_NAME = "4";
    public static final String CREATE_TASK_DESC = "5";
    public static final String START_ACTION_NAME = "6";
    public static final String START_TASK_NAME = "7";
    public static final String START_TASK_DESC = "8";
    /**
     * Start has three outcome keys, "9" to "11", following its triple.
     */
    public static final String START_ACTION_STARTING = "9";
    public static final String START_ACTION_RUNNING = "10";
    public static final String START_ACTION_NOTENABLED = "11";
    public static final String STOP_ACTION_NAME = "12";
    public static final String STOP_TASK_NAME = "13";
    public static final String STOP_TASK_DESC = "14";
    public static final String STOP_ACTION_STOPPING = "15";
    public static final String STOP_ACTION_NOTRUNNING = "16";
    /**
     * Enable and disable each end with a single success key, "20" and "24".
     */
    public static final String ENABLE_ACTION_NAME = "17";
    public static final String ENABLE_TASK_NAME = "18";
    public static final String ENABLE_TASK_DESC = "19";
    public static final String ENABLE_ACTION_SUCCESSFUL = "20";
    public static final String DISABLE_ACTION_NAME = "21";
    public static final String DISABLE_TASK_NAME = "22";
    public static final String DISABLE_TASK_DESC = "23";
    public static final String DISABLE_ACTION_SUCCESSFUL = "24";
    public static final String REMOVE_ACTION_NAME = "25";
    public static final String REMOVE_TASK_NAME = "26";
    public static final String REMOVE_TASK_DESC = "27";
    public static final String REMOVE_ACTION_SUCCESSFUL = "28";
    /**
     * Group start and stop have only the three naming keys, with no outcome keys.
     */
    public static final String STARTGROUP_ACTION_NAME = "29";
    public static final String STARTGROUP_TASK_NAME = "30";
    public static final String STARTGROUP_TASK_DESC = "31";
    public static final String STOPGROUP_ACTION_NAME = "32";
    public static final String STOPGROUP_TASK_NAME = "33";
    public static final String STOPGROUP_TASK_DESC = "34";
    public static final String CREATESINGLETON_ACTION_NAME = "35";
    public static final String CREATESINGLETON_TASK_NAME = "36";
    public static final String CREATESINGLETON_TASK_DESC = "37";
    /**
     * The only key in the range that is not part of a naming triple or an outcome set.
     */
    public static final String ACTIONGROUP_NAME = "38";
    public static final String STARTALL_ACTION_NAME = "39";
    public static final String STARTALL_TASK_NAME = "40";
    public static final String STARTALL_TASK_DESC = "41";
    public static final String STOPALL_ACTION_NAME = "42";
    public static final String STOPALL_TASK_NAME = "43";
    public static final String STOPALL_TASK_DESC = "44";
    public static final String REMOVESINGLETON_ACTION_NAME = "45";
    public static final String REMOVESINGLETON_TASK_NAME = "46";
    public static final String REMOVESINGLETON_TASK_DESC = "47";
    public static final String REMOVESINGLETON_ACTION_SUCCESSFUL = "48";
    /**
     * Standalone key between the singleton removal keys and the restart outcome keys.
     */
    public static final String GENERIC = "49";
    /**
     * Restart has only outcome keys, "50" to "52", and no naming triple.
     */
    public static final String RESTART_ACTION_RESTARTING = "50";
    public static final String RESTART_ACTION_NOTRUNNING = "51";
    public static final String RESTART_ACTION_NOTENABLED = "52";
    /**
     * Single shared instance, created at class initialization after every key constant is set,
     * with the same product id 19 as the other catalogs.
     */
    private static CommonMsg mInst = new CommonMsg(19, BUNDLE, PACKAGE_ID);

    /**
     * Private, so the instance above is the only one; the arguments are handed straight to MsgCat.
     */
    private CommonMsg(int productId, String bundleName, int packageId) {
        super(productId, bundleName, packageId);
    }

    /**
     * The array goes to getMO as passed, so it suits calls with four or more values.
     */
    public static MsgObject getMsgObject(String key, Object[] args) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Passes null, not an empty array, as the arguments.
     */
    public static MsgObject getMsgObject(String key) {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object p0) {
        Object[] args = { p0 };

        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object p0, Object p1) {
        Object[] args = { p0, p1 };

        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object p0, Object p1, Object p2) {
        Object[] args = { p0, p1, p2 };

        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Loader-taking form for callers whose bundle must be found through a loader other than this
     * class's.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key) {
        return mInst.getMO(loader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object p0) {
        Object[] args = { p0 };

        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object p0, Object p1) {
        Object[] args = { p0, p1 };

        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object p0, Object p1, Object p2) {
        // Example: getMsgObject(ld, START_ACTION_STARTING, n, h, t) builds {n, h, t} and calls
        // getMO(ld, "9", {n, h, t}).
        Object[] args = { p0, p1, p2 };

        return mInst.getMO(loader, key, args);
    }
}
