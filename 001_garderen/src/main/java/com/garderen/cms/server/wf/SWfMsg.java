/*
 * Message catalog for the workflow server package. Each public constant is a string key that
 * callers pass to a getMsgObject overload to build a MsgObject, usually for logging. A single
 * instance, created when the class loads, is configured once with a product id, the bundle name
 * and a package id, and every overload delegates to its getMO. Overloads without a ClassLoader use
 * the loader of SWfMsg itself, and the others let a caller choose the loader.
 */
package com.garderen.cms.server.wf;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class SWfMsg extends MsgCat {

    /**
     * Name handed to MsgCat as the bundle holding the text for the keys below.
     */
    private static final String BUNDLE =
            "com.garderen.cms.server.wf.SWfMsg";
    private static final int PACKAGE_ID = 13;

    /* constants for message keys */
    public static final String ESCALATION_EMAIL_SUBJECT = "1";
    public static final String ESCALATION_EMAIL_BODY_PROCESS_ERROR = "2";
    public static final String ESCALATION_EMAIL_BODY_PROCESS_TIMEOUT = "3";
    public static final String ESCALATION_EMAIL_BODY_ACTIVITY_ERROR = "4";
    public static final String ESCALATION_EMAIL_BODY_ACTIVITY_TIMEOUT = "5";
    public static final String ESCALATION_EMAIL_BODY_ASSIGNMENT = "6";
    public static final String WF_XML_PARSER_INIT_ERROR = "7";
    public static final String WF_XML_PARSER_PARSE_XML_ERROR = "8";
    public static final String WF_XML_CANT_WRITE_PARSED_XML = "9";
    public static final String WF_ENGINE_DISABLED = "10";
    public static final String WF_CLIENT_CFG_ERROR = "11";
    public static final String ERROR_UNMARSHALLING_USERCRED = "12";
    public static final String ERROR_MARSHALLING_USERCRED = "13";
    public static final String ERROR_INVALID_USERCRED = "14";
    public static final String INFO_ESCALATION_INITIATED = "15";
    public static final String ERROR_RECURSIVE_ESCALATION_SUPPRESSED = "16";
    public static final String WF_ESCALATION_NAME = "17";
    public static final String ASSIGNMENT_EMAIL_SUBJECT = "18";
    public static final String ASSIGNMENT_EMAIL_BODY = "19";
    public static final String COMPLETION_EMAIL_SUBJECT = "20";
    public static final String COMPLETION_EMAIL_BODY = "21";
    /**
     * Used with two arguments: the user id and the attribute name, for example "mail" or "locale".
     */
    public static final String USER_ATTRIBUTE_NOT_FOUND = "22";
    public static final String MAIL_FROM_NOT_FOUND = "23";
    public static final String MAIL_HOST_NOT_FOUND = "24";
    public static final String EMAIL = "25";
    /**
     * Takes four arguments in this order: sender, recipient, subject and a body excerpt of at most
     * 99 chars.
     */
    public static final String EMAIL_FAILED = "26";
    public static final String EMAIL_BODY_FAILED = "27";
    public static final String EMAIL_ASSIGNMENT_SUBJECT = "28";
    public static final String EMAIL_ESCALATION_SUBJECT = "29";
    public static final String EMAIL_COMPLETION_SUBJECT = "30";
    public static final String EMAIL_FROM_CONFIG_ERROR = "31";
    public static final String EMAIL_HOST_CONFIG_ERROR = "32";
    public static final String EMAIL_TO_NOTFOUND = "33";
    public static final String EMAIL_FROM_NOTFOUND = "34";
    public static final String EMAIL_BODY_NOTFOUND = "35";
    public static final String EMAIL_HOST_NOTFOUND = "36";
    public static final String ERR_RETRIEVING_ASSIGNMENT_URI = "37";
    public static final String ERR_RETRIEVING_ASSIGNMENT_ENABLE = "38";
    public static final String ERR_RETRIEVING_COMPLETION_ENABLE = "39";
    public static final String ERR_RETRIEVING_ESCALATION_ENABLE = "40";
    public static final String ERR_RETRIEVING_COMPLETION_URI = "41";
    public static final String ERR_RETRIEVING_ESCALATION_URI = "42";
    public static final String ERR_CLOSING_STREAMS = "43";
    public static final String ERR_RETRIEVING_PROCESS_NAME = "44";
    public static final String ERR_RETRIEVING_CONSOLE_PORT = "45";
    public static final String ERR_RETRIEVING_CONSOLE_HOST = "46";
    public static final String ERR_RETRIEVING_URI = "47";
    public static final String ERR_DEFINITION_NOT_FOUND = "48";
    public static final String ERR_BUILDING_POST_DATA = "49";
    public static final String EMAIL_AUTOPUBLISH_UNPUBLISH_SUBJECT = "50";
    public static final String EMAIL_AUTOPUBLISH_ADVISORY_SUBJECT = "51";
    public static final String AUTOPUBLISH_SITE_NOT_FOUND = "52";
    public static final String AUTOPUBLISH_ITEMS_NOT_FOUND = "53";

    /**
     * Built during class initialization. BUNDLE and PACKAGE_ID are compile-time constants, so they
     * are set before this runs.
     */
    private static SWfMsg mInst = new SWfMsg(7, BUNDLE, PACKAGE_ID);

    private SWfMsg(int productId, String bundleName, int packageId) {
        super(productId, bundleName, packageId);
    }
    
    /**
     * A String[] argument, as EmailNotifier passes for EMAIL_FAILED, resolves here instead of to
     * the single-Object overload because Object[] is more specific. Its elements therefore become
     * separate message arguments rather than one array argument.
     */
    public static MsgObject getMsgObject(String key, Object[] args) {
    	return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }
    
    public static MsgObject getMsgObject(String key) {
        // Passes null, not an empty array, to signal no arguments.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object arg) {
        // The fixed-arity overloads only wrap their arguments into an array in the order given, so
        // the order must match the placeholders of the key's message.
        Object[] args = new Object[] { arg };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
        Object[] args = new Object[] { arg1, arg2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
        Object[] args = new Object[] { arg1, arg2, arg3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }    
    
    // methods with classloader established
    
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
    	return mInst.getMO(loader, key, args);
    }
    
    public static MsgObject getMsgObject(ClassLoader loader, String key) {
        return mInst.getMO(loader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
        Object[] args = new Object[] { arg };
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
        Object[] args = new Object[] { arg1, arg2 };
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
        Object[] args = new Object[] { arg1, arg2, arg3 };
        return mInst.getMO(loader, key, args);
    }    

}
