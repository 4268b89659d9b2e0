/*
 * Holds the message catalog for the import/export command-line tool: one static instance, built at
 * class load from the bundle name, package id 15 and product id 26, turns a key and its arguments
 * into a MsgObject that callers then localize. Every getMsgObject overload packs its arguments
 * into an Object array and passes it to the inherited getMO, with either this class's own class
 * loader or one the caller supplies.
 */
package com.garderen.as.apps.importexport;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Represents messages used by the import export command-line interface.
 *
 */
public final class ImportExportCLIMsg extends MsgCat {

    // Define the bundle name and package id for this localized text.
    private static final String  BUNDLE      = "com.garderen.as.apps.importexport.ImportExportCLIMsg";
    /**
     * Passed with BUNDLE and the product id to the MsgCat constructor when the single instance is
     * built.
     */
    private static final int  PACKAGE_ID  = 15;

    // Declare all public message keys.
    public static final String  TERSE_NAME                                  = "1";
    /**
     * Keys are the string forms of the consecutive integers "1" to "37", so each must stay unique;
     * callers sometimes pass the literal, as ImportExportCLI does with "9" and "14", which match
     * INF_LOGIN and INF_DONE.
     */
    public static final String  LEGAL_INFO                                  = "2";
    public static final String  PRO_SUB_CHAR                                = "3";
    public static final String  USAGE_EXPORT                                = "4";
    public static final String  USAGE_EXTRA_EXPORT                          = "5";
    public static final String  USAGE_IMPORT                                = "6";
    public static final String  USAGE_EXTRA_IMPORT                          = "7";
    public static final String  PMT_PASSWORD                                = "8";
    /**
     * Filled with three arguments in order: user name, host:port string and package file name.
     */
    public static final String  INF_LOGIN                                   = "9";
    public static final String  INF_EXPORT                                  = "10";
    public static final String  INF_IMPORT                                  = "11";
    /**
     * Takes two Integer arguments, the running tally and the total; for example, chunks of 50 and
     * 30 out of 200 print 80 and then 200.
     */
    public static final String  INF_PROCESSED                               = "12";
    public static final String  INF_STOPPED                                 = "13";
    public static final String  INF_DONE                                    = "14";
    /**
     * Takes seven string arguments in order: imports succeeded, ignored and failed, deletes
     * succeeded, ignored and failed, then the overall total.
     */
    public static final String  INF_TOTALS                                  = "15";
    public static final String  ERR_BAD_OPTION                              = "16";
    public static final String  ERR_NO_OPTION_ARG                           = "17";
    public static final String  ERR_NO_HOST_PORT                            = "18";
    public static final String  ERR_NO_OBJ_PKG_MAN                          = "19";
    public static final String  ERR_NO_OBJ_NAME_TYPE                        = "20";
    public static final String  ERR_BOTH_OBJ_PKG_MAN                        = "21";
    public static final String  ERR_BOTH_OBJ_ID_NAME                        = "22";
    public static final String  ERR_NO_PKG_FILE                             = "23";
    public static final String  ERR_BAD_ACTION                              = "24";
    public static final String  ERR_NULL_CTRL_KEY_VAL                       = "25";
    public static final String  ERR_BAD_CTRL_KEY                            = "26";
    public static final String  ERR_BAD_CTRL_VAL                            = "27";
    public static final String  ERR_BAD_OBJECT_TYPE                         = "28";
    public static final String  ERR_BAD_INTEGER                             = "29";
    public static final String  ERR_INTERNAL                                = "30";
    /**
     * Logged with null arguments just before a login failure or a naming error is rethrown.
     */
    public static final String  ERR_GENERIC_MSG                             = "31";
    public static final String  WARN_PKG_FILE_NOT_COMPLETE                  = "32";
    public static final String  WARN_PKG_FILE_HAS_V7_EDITOR_STYLE_OBJECTS   = "33";
    /**
     * This key and the next each take one argument, the formatted list of content types affected.
     */
    public static final String  WARN_PKG_FILE_TRANSFORMABLE_TINY_MCE_WIDGETS= "34";
    public static final String  WARN_PKG_FILE_NON_TRANSFORMABLE_TINY_MCE_WIDGETS = "35";
    public static final String  WARN_CT_MAY_REQUIRE_SYNCHRONIZATION         = "36";
    /**
     * Takes two arguments: the formatted widget usages first, then the formatted list of types.
     */
    public static final String  WARN_PKG_FILE_CONTAINS_NON_AVAILABLE_WIDGETS                = "37";

    // create single instance of the class (product id 26)
    private static ImportExportCLIMsg  mInst = new ImportExportCLIMsg(
        26,
        BUNDLE,
        PACKAGE_ID );

    /**
     * Private so only this class can create objects of this type.
     */
    private ImportExportCLIMsg( int productId, String bundleName, int packageId ) 
	{
        // Hands the bundle name and both ids to MsgCat, which getMO relies on for lookup.
        super(productId,bundleName,packageId);
    }

    /**
     * Passes args through unchanged, so a null array, as sent by many log calls, reaches getMO as
     * null.
     */
    public static MsgObject getMsgObject(String key, Object[] args) 
	{
        return mInst.getMO(  mInst.getClass().getClassLoader(), key, args );
    }
    /**
     * Same as the array form with null arguments.
     */
    public static MsgObject getMsgObject(String key) 
	{
    	return mInst.getMO(  mInst.getClass().getClassLoader(), key, null );
    }
    public static MsgObject getMsgObject(String key, Object arg) 
	{
        // A null arg here gives a one-element array holding null, not a null array.
        Object args[] = {arg};
        return mInst.getMO(  mInst.getClass().getClassLoader(), key, args );
    }
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2) 
	{
        Object args[] = {arg1, arg2};
        return mInst.getMO(  mInst.getClass().getClassLoader(), key, args );
    }
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) 
	{
        Object args[] = {arg1, arg2, arg3};
        return mInst.getMO(  mInst.getClass().getClassLoader(), key, args );
    }

    /**
     * Uses the caller's loader instead of this class's own; the wrapping of arguments otherwise
     * matches the overloads above.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) 
	{
        return mInst.getMO( loader, key, args );
    }
    public static MsgObject getMsgObject(ClassLoader loader, String key) 
	{
        return mInst.getMO( loader, key, null);
    }
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) 
	{
        Object args[] = {arg};
        return mInst.getMO( loader, key, args );
    }
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) 
	{
        Object args[] = {arg1, arg2};
        return mInst.getMO( loader, key, args );
    }
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) 
	{
        Object args[] = {arg1, arg2, arg3};
        return mInst.getMO( loader, key, args );
    }
}
