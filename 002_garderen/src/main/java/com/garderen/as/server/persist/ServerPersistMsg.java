/*
 * Provides the message keys for this package and static lookups that turn a key plus optional
 * arguments into a MsgObject. Every lookup goes through one shared MsgCat instance, created when
 * the class loads, using this class's bundle name and a fixed product id and package id. The
 * overloads differ only in two ways. One is whether the caller supplies the class loader or this
 * class's own loader is used. The other is how arguments arrive: none (a null array), one, two or
 * three (packed into a new array), or a ready array.
 */
package com.garderen.as.server.persist;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServerPersistMsg extends MsgCat
{
    /**
     * Bundle base name given to MsgCat. It equals this class's own fully qualified name.
     */
    private static final String BUNDLE = "com.garderen.as.server.persist.ServerPersistMsg";

    /**
     * Passed unchanged to the MsgCat constructor along with the bundle name.
     */
    private static final int PACKAGE_ID = 150;

    /**
     * Keys are strings numbered consecutively from "1" and are passed unchanged to getMO. Changing
     * a value therefore changes which message every existing caller gets. Nothing in the class
     * stops two constants from sharing a value, so each new key needs an unused number.
     */
    public static final String ERR_GET_QUERY_CLASS_FAILED                       = "1";

    public static final String ERR_FILL_DA                                      = "2";

    public static final String ERR_FILL_APPLICATION_OBJ                         = "3";

    public static final String ERR_GET_PERSISTOR_FAILED                         = "4";


    public static final String ERR_COMMIT_FAILED                                = "5";

    public static final String ERR_REMOVE_FAILED                                = "6";

    public static final String ERR_GET_EMPTY_MO_FAILED                          = "7";

    public static final String ERR_REMOTE_EXCEPTION                             = "8";

    public static final String ERR_NULL_ARG                                     = "9";

    public static final String ERR_UNMANAGED_OBJ_TYPE_CREATE_FAILED             = "10";

    public static final String ERR_FIND_FAILED                                  = "11";

    public static final String ERR_NO_DEF_OF_TYPE_SPECIFIC_PERSISTANCE_IN_MO    = "12";

    public static final String ERR_QUERIES_NOT_SUPPORTED                        = "13";

    public static final String ERR_XML_MARSHALLING                              = "14";

    public static final String ERR_XML_IMPORT_NOT_SUPPORTED                     = "15";

    // database consistency exceptions
    public static final String ERR_TOO_MANY_KEY_ATTRS                           = "16";

    public static final String ERR_INVALID_COL_SRC                              = "17";

    public static final String ERR_INVALID_RELATION                             = "18";

    public static final String ERR_NO_KEY_ATTRS                                 = "19";

    //// content instance persistors ////
    public static final String ERR_CI_REMOVE_FAILED                             = "20";

    public static final String ERR_CI_COMMIT_FAILED                             = "21";

    public static final String ERR_CI_FIND_FAILED                               = "22";

    public static final String ERR_CI_RELATION_NOVALUES                         = "23";

    public static final String ERR_INVALID_KEY_TYPE                             = "24";

    public static final String ERR_CI_PK_CHANGED                                = "25";

    public static final String ERR_CONTENTTYPE_PERSISTOR_TABLE_NOT_FOUND        = "26";

    public static final String ERR_FAILED_TO_GENERATE_NEXTID                    = "27";

    public static final String ERR_NEXTID_NO_RESULTSET                          = "28";

    public static final String ERR_CI_ROW_EXISTS                                = "29";

    public static final String ERR_CI_INVALID_APPROVAL_STATUS                   = "30";

    public static final String ERR_CI_ALREADY_ATTACHED                          = "31";

    public static final String ERR_XML_DATEFORMAT                               = "32";



    /**
     * The numbering runs straight on from "32" despite the blank gap, so the gap marks no reserved
     * numbers.
     */
    public static final String ERR_CLOSE_RESULTS                                = "33";

    public static final String ERR_DB_QUERY_CONNECTION                          = "34";

    public static final String ERR_DUPLICATE_QUERY_TYPE                         = "35";

    public static final String ERR_INVALID_QUERY_TYPE                           = "36";

    public static final String ERR_INVALID_LOB_ATTRIBUTE                        = "37";

    public static final String ERR_FINDING_LOB_ATTRIBUTE                        = "38";

    public static final String ERR_REQUIRED_ATTRIBUTE_NOT_SET                   = "39";

    public static final String ERR_GET_CLASSIF_DB_ERROR                         = "40";

    public static final String ERR_UPDATE_LOGPATH_DB_ERROR                      = "41";

    public static final String ERR_EJB_REMOTE_EXCEPTION                         = "42";

    public static final String ERR_SUBLIST                                      = "43";

    public static final String ERR_SIZE                                         = "44";

    public static final String ERR_FIND_BY_IDS                                  = "45";

    public static final String ERR_CTOR_JDOQUERYPAGINGLIST                      = "46";

    public static final String ERR_OTPERSISTOR_CLONE                            = "47";

    public static final String ERR_RETRIEVE_BLOBS                               = "48";

    public static final String ERR_CONVERTING_TO_DECIMAL                        = "49";

    public static final String ERR_CONVERTING_TO_INT                            = "50";

    public static final String ERR_CONVERTING_TO_BOOLEAN                        = "51";

    public static final String ERR_CONVERTING_TO_TINY_INT                       = "52";

    public static final String ERR_CONVERTING_TO_DATE                           = "53";

    public static final String ERR_UNKNOWN_ATTRIBUTE                            = "54";

    public static final String ERR_ATTRIBUTE_NOT_EXTENSIBLE                     = "55";

    public static final String ERR_CONVERTING_TO_DATATYPE                       = "56";

    public static final String ERR_CONVERTING_TO_XML_DATATYPE                   = "57";

    public static final String ERR_FIND_QUERY_FAILED                            = "58";

    public static final String ERR_FIND_FAILED_CONFIG                           = "59";

    public static final String ERR_SF_COMMIT_FAILED                             = "60";

    public static final String ERR_UNEQUAL_JOIN_PARAMETERS                      = "61";

    public static final String ERR_FINDING_RELATION                             = "62";

    public static final String ERR_FINDING_RELATION_FOR_USER_DATA               = "63";

    public static final String ERR_FINDING_ATTRIBUTE_ON_RELATION                = "64";

    /**
     * Keys with the INFO prefix are numbered in the same sequence as the ERR keys. The prefix is
     * only part of the name, and lookup treats both kinds the same.
     */
    public static final String INFO_OBJECT_TYPE_CACHE_CONSTRUCTED               = "65";

    public static final String INFO_OBJECT_TYPE_CACHE_INVALIDATED               = "66";

    public static final String INFO_OBJECT_TYPE_CACHE_INVALIDATED_FOR_KEY       = "67";
    
    public static final String ERR_CANNOT_RETURN_FULL_OBJECTS_WITH_MULTIVALUED_WHERE = "68";
    
    public static final String ERR_FOUND_TOO_MANY_OBJECTS_FOR_UNIQUE_NAME       = "69";

    public static final String ERR_DEPLOYMENT_TYPE_INVALID                      = "70";

    public static final String ERR_NO_DOCUMENT_BODY                             = "71";

    public static final String ERR_NO_PLACEMENT_PATH                            = "72";

    public static final String ERR_DEPLOYMENT_TYPE_MISMATCH                     = "73";

    public static final String ERR_PUBLISH_DATE_VALUE                           = "74";

    public static final String ERR_UNPUBLISH_DATE_VALUE                         = "75";

    public static final String ERR_UNPUBLISH_DATE_INVALID                       = "76";
    
    public static final String ERR_NULL_MANAGED_OBJECT_FOR_ID                   = "77";
    
    public static final String ERR_QUERY_RETURNED_NO_OBJECTS                    = "78";
    
    public static final String ERR_QUERY_RETURNED_WRONG_NUMBER_OF_OBJECTS       = "79";
    
    public static final String ERR_FOUND_TOO_MANY_SITES_FOR_CHANNEL             = "80";
    
    /**
     * Keys with the PERM_DENIED prefix are spread through the sequence ("81", "91", "98") rather
     * than grouped, so search by name, not by number.
     */
    public static final String PERM_DENIED_CAPABILITIES_ON_OBJECTS              = "81";
    
    public static final String ERR_COMMIT_FAILED_WITH_REASON                    = "82";
    
    public static final String ERR_NO_PARAMETER_OBJECT_FOR_QUERY                = "83";
    
    public static final String ERR_FIND_FAILED_EXTENDED                         = "84";
    
    public static final String ERR_XML_MARSHALLING_WITH_ID                      = "85";
    
    /**
     * Unlike most keys here, this one has no ERR, INFO or PERM prefix, but it is looked up the
     * same way as the rest.
     */
    public static final String NULL_ID_TEXT                                     = "86";
    
    public static final String ERR_XML_IMPORT_WITH_NAME                         = "87";
    
    public static final String ERR_REQUIRED_ATTRIBUTE_NOT_POPULATED             = "88";
    
    public static final String ERR_PRIMARY_KEY_ATTRIBUTE_NOT_POPULATED          = "89";
    
    public static final String ERR_RELATION_NOT_DEFINED                         = "90";
    
    public static final String PERM_DENIED_CAPABILITIES_ON_OBJECT               = "91";

    public static final String ERR_SF_READ_FAILED                               = "92";

    public static final String ERR_SF_WRITE_FAILED                              = "93";

    public static final String ERR_DB_CONNECTION_FAILED                         = "94";

    public static final String ERR_DB_ERROR_LOAD_CONTENT_ASSOCIATIONS           = "95";

    public static final String ERR_DB_ERROR_LOAD_APPROVAL_STATUS                = "96";

    public static final String ERR_GET_DEPTYPE_FOR_SF_CREATE                    = "97";

    public static final String PERM_DENIED_CAPABILITIES                         = "98";

    public static final String ERR_ITEM_PUBLISHED_WITH_NO_ASSOC_TO_STAGE        = "99";
    
    public static final String ERR_ASSOCIATED_CONTENT_NOT_FOUND                 = "100";
    
    public static final String VERSION_RELATION_UNDEFINED                       = "101";

    public static final String CI_COMMIT_ERR_INVALID_CT_STATUS                  = "102";

    public static final String CI_REMOVE_ERR_INVALID_CT_STATUS                  = "103";
    
    public static final String ERR_DB_ERROR_LOAD_ACL                            = "104";
    
    public static final String ERR_MO_DATA_READ                                 = "105";
    
    /**
     * Highest key in use is "106"; the next added key would be "107" to keep the sequence
     * unbroken.
     */
    public static final String ERR_WRONG_OBJECT_TYPE_REF                        = "106";   


    /**
     * Built once during class initialization with a product id of 26, BUNDLE and PACKAGE_ID. Every
     * static getMsgObject overload uses this one instance.
     */
    private static ServerPersistMsg mInst = new ServerPersistMsg( 26, BUNDLE, PACKAGE_ID );

    /**
     * Private, so mInst is the only instance of this final class.
     */
    private ServerPersistMsg(int productId, String bundleName, int packageId)
    {
        super( productId, bundleName, packageId );
    }

    public static MsgObject getMsgObject( String key, Object[] args )
    {
        // Because the class is final, mInst.getClass() is always ServerPersistMsg, so this passes
        // the loader that loaded this class.
        return mInst.getMO( mInst.getClass().getClassLoader(), key, args );
    }

    public static MsgObject getMsgObject( String key )
    {
        // Passes null for the arguments, not an empty array.
        return mInst.getMO( mInst.getClass().getClassLoader(), key, null );
    }

    public static MsgObject getMsgObject( String key, Object arg )
    {
        // A single argument is wrapped in a one-element array. getMsgObject(key, (Object) null)
        // therefore passes an array holding null, while getMsgObject(key) passes no array at all.
        Object[] args = { arg };
        return mInst.getMO( mInst.getClass().getClassLoader(), key, args );
    }

    public static MsgObject getMsgObject( String key, Object arg1, Object arg2 )
    {
        Object[] args = { arg1, arg2 };
        // Arguments keep the order given, so arg1 is index 0 and arg2 is index 1.
        return mInst.getMO( mInst.getClass().getClassLoader(), key, args );
    }

    public static MsgObject getMsgObject( String key, Object arg1, Object arg2, Object arg3 )
    {
        Object[] args = { arg1, arg2, arg3 };
        return mInst.getMO( mInst.getClass().getClassLoader(), key, args );
    }

    /**
     * These overloads let the caller choose which class loader getMO receives, in place of this
     * class's own loader. Apart from that, each one matches its counterpart above.
     */
    public static MsgObject getMsgObject( ClassLoader loader, String key, Object[] args )
    {
        return mInst.getMO( loader, key, args );
    }

    public static MsgObject getMsgObject( ClassLoader loader, String key )
    {
        // Same null-array behavior as the key-only overload without a loader.
        return mInst.getMO( loader, key, null );
    }

    public static MsgObject getMsgObject( ClassLoader loader, String key, Object arg )
    {
        Object[] args = { arg };
        // Same one-element wrapping as the single-argument overload above, so a null arg still
        // yields an array containing null.
        return mInst.getMO( loader, key, args );
    }

    public static MsgObject getMsgObject( ClassLoader loader, String key, Object arg1, Object arg2 )
    {
        Object[] args = { arg1, arg2 };
        return mInst.getMO( loader, key, args );
    }

    public static MsgObject getMsgObject( ClassLoader loader, String key, Object arg1, Object arg2, Object arg3 )
    {
        Object[] args = { arg1, arg2, arg3 };
        // Three arguments are the most these helpers pack. More need the overload that takes an
        // Object array.
        return mInst.getMO( loader, key, args );
    }
}
