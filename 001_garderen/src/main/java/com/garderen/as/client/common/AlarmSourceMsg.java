package com.garderen.as.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 *  Static MsgObject factory methods for the AlarmSource.
 *  <p>
 *  getMsgObject assumes, unless otherwise specified, the
 *  resource bundle, "com.garderen.as.client.common.AlarmSourceMsg"
 *
 */
public final class AlarmSourceMsg extends MsgCat 
{
    private static final String BUNDLE = "com.garderen.as.client.common.AlarmSourceMsg";
    private static final int PACKAGE_ID = 419;

    /* 
     * ------------------------------------------------------------------
     *   Constants
     * NB: these need to match the MsgObject keys used by the enumeration
     * ------------------------------------------------------------------
     */
    public static final String SYSTEM = "1";
    /**
     * These keys are the decimal forms of the AlarmSource values. RESOURCE is "5" and JOB is "7",
     * the same as AlarmSource.RESOURCE_VAL and JOB_VAL. Changing a value in one class without the
     * other breaks the message lookup.
     */
    public static final String APPLICATION = "2";
    public static final String PUBLISH = "3";
    public static final String ENDPOINT = "4";
    public static final String RESOURCE = "5";
    public static final String AUTOPUBLISH = "6";
    public static final String JOB = "7";
    public static final String SEARCH = "8";
    public static final String THUMBNAIL = "9";
    public static final String ARCHIVE = "10";
    public static final String SEGMENT = "11";
    public static final String EVENT_AUDIT = "12";
    public static final String UPDATE = "13";

    /*
     * ------------------------------------------------------------------
     *  Static Fields
     * ------------------------------------------------------------------
     */

    /* 
     * create the appropriate instance
     */
    private static AlarmSourceMsg mInst = new AlarmSourceMsg(
                26,
                BUNDLE, 
                PACKAGE_ID);


    /* 
     * ------------------------------------------------------------------
     *  Constructors
     * ------------------------------------------------------------------
     */

    /**
     *  Should not be called directly outside this class.  Created in the 
     *  static field initializer, above.
     */
    private AlarmSourceMsg (int productId, String bundleName, 
         int packageId)
    {
        // Called only once, from the static mInst initializer, with product id 26, BUNDLE and
        // PACKAGE_ID 419. Every getMsgObject overload goes through that single instance.
        super (productId, bundleName, packageId);
    }

    /* 
     * ------------------------------------------------------------------
     *  getMsgObject Methods
     * ------------------------------------------------------------------
     */

    /**
     *  Retrieve a MsgObject with the given key and with the given
     *  substitution parameters.  
     *
     *  @return A MsgObject so that a message can be formatted with the given substitution 
     *  @param key The key into the message catalog to request.
     *  @param substitutionParms array of substitution strings for this message.
     */
    public static MsgObject getMsgObject (String key, Object [] substitutionParms)
    {   
        // Uses this class's own loader, so BUNDLE is resolved from where this class was loaded,
        // not from the caller's loader.
        return mInst.getMO(mInst.getClass().getClassLoader(),key,substitutionParms);
    }
    

    /**
     *  Retrieve a MsgObject with the given key and no substitutions.
     *
     *  @return A MsgObject so that a message can be formatted
     *  @param key The key into the message catalog to request.
     */
    public static MsgObject getMsgObject(String key)
    {   
        // A null substitution array means the message has no parameters. AlarmSource.toMsgObject
        // uses this form.
        return mInst.getMO(mInst.getClass().getClassLoader(),key,null);
    }    
    

    /**
     *  Retrieve a MsgObject with the given key and single substition 
     *  parameter.
     *
     *  @return A MsgObject so that a message can be formatted with the given substitution 
     *  @param key The key into the message catalog to request.
     *  @param substitutionParms substitution value for this message.
     */
    public static MsgObject getMsgObject(String key, Object substitutionParms)
    {
        // The single parameter is wrapped in a one-element array. A call such as getMsgObject(key,
        // null) binds to the Object[] overload instead, because it is more specific, and so has no
        // parameters.
        Object [] localArray = { substitutionParms };
        return mInst.getMO(mInst.getClass().getClassLoader(),key,localArray);
    }

    /**
     *  Retrieve a MsgObject with the given key and two substitution parms.
     *
     *  @return A MsgObject so that a message can be formatted with the given substitution 
     *  @param key The key into the message catalog to request.
     *  @param substitutionParm1 first substitution value for this message.
     *  @param substitutionParm2 second substitution value for this message.
     */
    public static MsgObject getMsgObject(String key, Object substitutionParm1,
        Object substitutionParm2)
    {
        // Parameters are passed in argument order, so substitutionParm1 fills the first
        // placeholder.
        Object [] localArray = { substitutionParm1, substitutionParm2 };
        return mInst.getMO(mInst.getClass().getClassLoader(),key,localArray);
    }


    /**
     *  Retrieve a MsgObject with the given key and three substitution parms.
     *
     *  @return A MsgObject so that a message can be formatted with the given substitution 
     *  @param key The key into the message catalog to request.
     *  @param substitutionParm1 first substitution value for this message.
     *  @param substitutionParm2 second substitution value for this message.
     *  @param substitutionParm3 third substitution value for this message.
     */
    public static MsgObject getMsgObject(String key, Object substitutionParm1,
        Object substitutionParm2, Object substitutionParm3)
    {
        Object [] localArray = { substitutionParm1, substitutionParm2, 
            substitutionParm3 };
        return mInst.getMO(mInst.getClass().getClassLoader(),key,localArray);
    }
    
    
    /**
     *  Retrieve a MsgObject with the given key and with the given
     *  substitution parameters.  
     *
     *  @return A MsgObject so that a message can be formatted with the given substitution 
     *  @param loader ClassLoader used to load bundleName and find bundleName.properties.
     *  @param key The key into the message catalog to request.
     *  @param substitutionParms array of substitution strings for this message.
     */
    public static MsgObject getMsgObject (ClassLoader loader, String key
         ,Object [] substitutionParms)
    {   
        // The loader overloads let the caller pick which ClassLoader resolves BUNDLE. They
        // otherwise behave the same as the forms above.
        return mInst.getMO(loader, key, substitutionParms);
    }
    

    /**
     *  Retrieve a MsgObject with the given key and no substitutions.
     *
     *  @return A MsgObject so that a message can be formatted
     *  @param loader ClassLoader used to load bundleName and find bundleName.properties.
     *  @param key The key into the message catalog to request.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key)
    {   
        return mInst.getMO(loader, key, null);
    }    
    

    /**
     *  Retrieve a MsgObject with the given key and single substition 
     *  parameter.
     *
     *  @return A MsgObject so that a message can be formatted with the given substitution 
     *  @param loader ClassLoader used to load bundleName and find bundleName.properties.
     *  @param key The key into the message catalog to request.
     *  @param substitutionParms substitution value for this message.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, 
           Object substitutionParms)
    {
        // A null parameter still produces a one-element array holding null, unlike the
        // no-parameter overload, which passes a null array.
        Object [] localArray = { substitutionParms };
        return mInst.getMO(loader,key,localArray);
    }

    /**
     *  Retrieve a MsgObject with the given key and two substitution parms.
     *
     *  @return A MsgObject so that a message can be formatted with the given substitution 
     *  @param loader ClassLoader used to load bundleName and find bundleName.properties.
     *  @param key The key into the message catalog to request.
     *  @param substitutionParm1 first substitution value for this message.
     *  @param substitutionParm2 second substitution value for this message.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, 
           Object substitutionParm1, Object substitutionParm2)
    {
        Object [] localArray = { substitutionParm1, substitutionParm2 };
        return mInst.getMO(loader,key,localArray);
    }


    /**
     *  Retrieve a MsgObject with the given key and three substitution parms.
     *
     *  @return A MsgObject so that a message can be formatted with the given substitution 
     *  @param loader ClassLoader used to load bundleName and find bundleName.properties.
     *  @param key The key into the message catalog to request.
     *  @param substitutionParm1 first substitution value for this message.
     *  @param substitutionParm2 second substitution value for this message.
     *  @param substitutionParm3 third substitution value for this message.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, 
        Object substitutionParm1, Object substitutionParm2, 
        Object substitutionParm3)
    {
        Object [] localArray = { substitutionParm1, substitutionParm2, 
            substitutionParm3 };
        return mInst.getMO(loader,key,localArray);
    }
}
