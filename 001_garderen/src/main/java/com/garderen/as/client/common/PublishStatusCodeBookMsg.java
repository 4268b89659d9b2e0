package com.garderen.as.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**	
 *  Message catalog for the publish status code book.
 */
public final class  PublishStatusCodeBookMsg
extends MsgCat{
	
    /**
     * Base name of the resource bundle the message texts come from. It is handed to MsgCat when
     * the single instance is built.
     */
    private static final String BUNDLE    = 
    "com.garderen.as.client.common.PublishStatusCodeBookMsg";
        
    /**
     * Passed to MsgCat together with the bundle name when the single instance is built.
     */
    private static final int PACKAGE_ID   = 403;
        
    /**
     * The constants below are lookup keys passed to getMsgObject, not message texts. Changing a
     * value changes which message a caller gets.
     */
    public static final String CODE_STR = "1";

    public static final String ICON_INFO = "2";

    public static final String ICON_CHANGE = "3";

    public static final String ICON_WARN = "4";

    public static final String LABEL_PUBLISHED = "5";

    public static final String LABEL_UNPUBLISHED = "6";

    public static final String LABEL_STALE = "7";

    public static final String LABEL_UPDATING = "8";

    public static final String LABEL_INCOMPLETE = "9";

    public static final String LABEL_UNKNOWN = "10";

    public static final String WARN_LAST_JOB_FAILED_ALL_EP = "11";

    public static final String WARN_LAST_JOB_FAILED_ONE_OR_MORE_EP = "12";

    public static final String WARN_MORE_THAN_ONE_JOB_ON_ITEM = "13";

    public static final String CHANGE_ONE_OR_MORE_UNPUBLISH_JOBS_IN_PROGRESS_ON_ITEM = "14";

    public static final String CHANGE_ONE_OR_MORE_PUBLISH_JOBS_IN_PROGRESS_ON_ITEM = "15";

    public static final String CHANGE_PUBLISH_AND_UNPUBLISH_JOBS_IN_PROGRESS_ON_ITEM = "16";

    public static final String CHANGE_ONE_UNPUBLISH_JOB_IN_PROGRESS_ON_ITEM = "17";

    public static final String CHANGE_ONE_PUBLISH_JOB_IN_PROGRESS_ON_ITEM = "18";

    public static final String CHANGE_LAST_JOB_RUNNING_ALL_EP = "19";

    public static final String CHANGE_LAST_JOB_RUNNING_ONE_OR_MORE_EP = "20";

    public static final String CHANGE_SEVERAL_JOBS_ON_ITEM = "21";

    public static final String INFO_ONE_OR_MORE_EP_NOT_UPDATED = "22";

    public static final String INFO_ITEM_STALE = "23";

    public static final String LABEL_NOT_AVAILABLE = "24";

    public static final String INFO_PUB_STAT_NOT_AVAILABLE = "25";

    /**
     * Single shared instance created at class load; every static getMsgObject delegates to it.
     * BUNDLE and PACKAGE_ID are compile-time constants, so they are already set when this
     * initializer runs.
     */
    private static PublishStatusCodeBookMsg mInst = 
        new PublishStatusCodeBookMsg(26, BUNDLE, PACKAGE_ID);
    
    /**
     * Private, so mInst is the only instance.
     */
    private PublishStatusCodeBookMsg(int productId, String bundleName, int packageId){
        super(productId, bundleName, packageId);
    }

    /**
     *  Retrieves the message object for the given key,
     *  using this class's class loader.
     * 
     *  @return   MsgObject
     *  @param key java.lang.String
     *  @param values java.lang.Object[]
     */    
    public static MsgObject getMsgObject(String key, Object[] values){
        
        // With no loader given, the loader that loaded this class is used. Because the class is
        // final, mInst.getClass() is always PublishStatusCodeBookMsg.
        return(mInst.getMO(mInst.getClass().getClassLoader(), key, values));
    }
    
    /**
     *  Retrieves the message object for the given key,
     *  using this class's class loader.
     * 
     *  @return   MsgObject
     *  @param key java.lang.String
     */    
    public static MsgObject getMsgObject(String key){
        
        // With no substitution values, this passes null rather than an empty array.
        return(mInst.getMO(mInst.getClass().getClassLoader(), key, null));
    }
    
    /**
     *  Retrieves the message object for the given key,
     *  using this class's class loader.
     * 
     *  @param key java.lang.String
     *  @param value java.lang.Object
     */    
    public static MsgObject getMsgObject(String key, Object value){
        
        // A null value still yields a one-element array holding null. That differs from the
        // no-value overload, which passes a null array.
        Object[] values = {value};
        return(mInst.getMO(mInst.getClass().getClassLoader(), key, values));
    }
    
    /**
     *  Retrieves the message object for the given key,
     *  using this class's class loader.
     * 
     *  @param key java.lang.String
     *  @param value1 java.lang.Object
     *  @param value2 java.lang.Object
     */    
    public static MsgObject getMsgObject(String key, Object value1, 
                                         Object value2){
        
        // Values keep argument order: value1 fills the first slot, value2 the second.
        Object[] values = {value1, value2};
        return(mInst.getMO(mInst.getClass().getClassLoader(), key, values));
    }
    
    /**
     *  Retrieves the message object for the given key,
     *  using this class's class loader.
     * 
     *  @param key java.lang.String
     *  @param value1 java.lang.Object
     *  @param value2 java.lang.Object
     *  @param value3 java.lang.Object
     */    
    public static MsgObject getMsgObject(String key, Object value1, 
                                         Object value2, Object value3){
        
        Object[] values = {value1, value2, value3};
        return(mInst.getMO(mInst.getClass().getClassLoader(), key, values));
    }
    
    /**
     *  Retrieves the message object for the given key,
     *  using the given class loader.
     * 
     *  @return   MsgObject
     *  @param loader  java.lang.ClassLoader
     *  @param key java.lang.String
     *  @param values java.lang.Object[]
     */    
    public static MsgObject getMsgObject(ClassLoader loader, String key, 
                                         Object[] values){
        
        // Same as the overloads above, but the bundle is looked up through the caller's loader
        // instead of this class's.
        return(mInst.getMO(loader, key, values));
    }
    
    /**
     *  Retrieves the message object for the given key,
     *  using the given class loader.
     * 
     *  @return   MsgObject
     *  @param loader  java.lang.ClassLoader
     *  @param key java.lang.String
     */    
    public static MsgObject getMsgObject(ClassLoader loader, String key){
        
        // Passes null rather than an empty array, as the loader-less form does.
        return(mInst.getMO(loader, key, null));
    }
    
    /**
     *  Retrieves the message object for the given key,
     *  using the given class loader.
     * 
     *  @param loader  java.lang.ClassLoader
     *  @param key java.lang.String
     *  @param value java.lang.Object
     */    
    public static MsgObject getMsgObject(ClassLoader loader, String key, 
                                         Object value){
        
        // A null value still yields a one-element array holding null.
        Object[] values = {value};
        return(mInst.getMO(loader, key, values));
    }
    
    /**
     *  Retrieves the message object for the given key,
     *  using the given class loader.
     * 
     *  @param loader  java.lang.ClassLoader
     *  @param key java.lang.String
     *  @param value1 java.lang.Object
     *  @param value2 java.lang.Object
     */    
    public static MsgObject getMsgObject(ClassLoader loader, String key, 
                                         Object value1, Object value2){
        
        Object[] values = {value1, value2};
        return(mInst.getMO(loader, key, values));
    }
    
    /**
     *  Retrieves the message object for the given key,
     *  using the given class loader.
     * 
     *  @param loader  java.lang.ClassLoader
     *  @param key java.lang.String
     *  @param value1 java.lang.Object
     *  @param value2 java.lang.Object
     *  @param value3 java.lang.Object
     */    
    public static MsgObject getMsgObject(ClassLoader loader, String key, 
                                         Object value1, Object value2, 
                                         Object value3){
        
        Object[] values = {value1, value2, value3};
        return(mInst.getMO(loader, key, values));
    }
    
}
