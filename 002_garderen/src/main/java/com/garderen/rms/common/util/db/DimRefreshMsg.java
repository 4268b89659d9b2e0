package com.garderen.rms.common.util.db;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Global message resource class for consistent coding/mapping of message keys/object
 */

public final class DimRefreshMsg extends MsgCat
{

    /**
     * The bundle name is this class's own qualified name, and the keys below are looked up in it.
     */
    private static final String BUNDLE      = "com.garderen.rms.common.util.db.DimRefreshMsg";
    
    /**
     * Passed to MsgCat together with the product value 18 given at line 186.
     */
    private static final int    PACKAGE_ID  = 2;
    
    /** ChannelContent dimension table doesn't exist */
    public static final String CHANNELCONTENT_DOESNT_EXIST              = "1";
    
    /** ChannelContent dimension table exists  */
    public static final String CHANNELCONTENT_EXISTS                    = "2";
    
    /** ChannelContent dimension table info msg  */
    public static final String CHANNELCONTENT_INFO                      = "3";
    
    /** Error checking to see if ChannelContent table exists  */
    public static final String CHANNELCONTENT_ERR_CHECKING_EXISTS      = "4";
    
    /** Error copying rows to create new ChannelContent dimension table  */
    public static final String CHANNELCONTENT_ERR_COPYING_ROWS         = "5";
    
    /** Number of rows copied to create ChannelContent dimension  */
    public static final String CHANNELCONTENT_COPIED_ROW_COUNT         = "6";
    
    /** Number of deleted rows found not in V_CONTENT_REVISION  */
    public static final String CHANNELCONTENT_DELETED_ROW_COUNT        = "7";
    
    /** Error deleting rows from existing ChannelContent dimension table  */
    public static final String CHANNELCONTENT_ERR_DELETING_ROWS        = "8";

    /** Successfully dropped existing (old?) ChannelContent dimension table  */
    public static final String CHANNELCONTENT_DROPPED_TABLE            = "9";
    
    /** Couldn't drop existing (old?) ChannelContent dimension table (if it existed) */
    public static final String CHANNELCONTENT_CANT_DROP                = "10";
    
    /** Error getting current AutoCommit setting */
    public static final String CHANNELCONTENT_ERR_DETERMINE_AUTOCOMMIT = "11";
    
    /** Error committing copied data to ChannelContent dimension */
    public static final String CHANNELCONTENT_ERR_COMMITTING           = "12";
    
    /** Skipping ChannelContent dimension processing on MSSQL */
    public static final String CHANNELCONTENT_SKIPPING_MSSQL           = "13";
    
    /** Error refreshing USR_VIGNETTE_SESSIONIZER */
    public static final String ERR_SESSIONIZER_REFRESH                 = "14";
    
    /** General SQL error */
    public static final String ERR_SQL_GENERAL                         = "15";
    
    /** Error refreshing the seg_at_event fact table */
    public static final String ERR_SQL_REFRESH_SEGMENT                 = "16";
    
    /** Error loading segmentpopulations fact data */
    public static final String ERR_SQL_SEGMENTPOPULATIONS              = "17";
    
    /** Error loading site dimension data */
    public static final String ERR_SQL_SITEDIM                         = "18";
    
    /** Error preparing meta SQL statement */
    public static final String ERR_SQL_PREPARE_STMT                    = "19";
    
    /** Error loading taxonomy dimension data */
    public static final String ERR_SQL_TAXONOMY                        = "20";
    
    /** Error loading contentchannel tax dim data (Type1) */
    public static final String ERR_SQL_CONTENTCHANNEL_TAX              = "21";
    
    /** Error loading content category tax dim data (CycleFree) */
    public static final String ERR_SQL_CONTENTCATEGORY_TAX             = "22";
    
    /** Error loading contentType tax dim data (Type2) */
    public static final String ERR_SQL_CONTENTTYPE_TAX                 = "23";
    
    /** Error loading ExtendableContent tax dim data (Type2)*/
    public static final String ERR_SQL_EXTENDABLECONTENT_TAX           = "24";

    /** Error loading FileContent dimension data (Type2) */
    public static final String ERR_SQL_FILECONTENTDIM                  = "25";

    /** Error loading segmentDim dimension data */
    public static final String ERR_SQL_SEGMENTDIM                      = "26";
    
    /** Error inserting new TAX row (SQLException) */
    public static final String ERR_SQL_INSERTTAXROW                    = "27";
    
    /** Error inserting new TAX node into table */
    public static final String ERR_SQL_INSERTTAXNODE                   = "28";
    
    /** Error inserting new TAX into table */
    public static final String ERR_SQL_INSERTTAX                       = "29";
    
    /** Error loading SQL bundle */
    public static final String ERR_LOAD_SQLBUNDLE                      = "30";

    /**
     * The one shared instance, built when the class loads. Every static getter goes through it.
     * Each key constant above must be unique and must exist in the bundle.
     */
    private static DimRefreshMsg mInst = new DimRefreshMsg(
        18, BUNDLE, PACKAGE_ID);
    
    /**
     * Private, so mInst is the only instance.
     */
    private DimRefreshMsg(int product, String bundle, int packageID)
    {
        super(product, bundle, packageID);
    }
    
    // Static method to get non-user associated MsgObject
    public static MsgObject getMsgObject(String key, Object[] args)
    {
        // Looks the message up through the class loader that loaded DimRefreshMsg.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }
    
    // No parms
    public static MsgObject getMsgObject(String key)
    {
        // Passes null args rather than an empty array.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    // One parm
    public static MsgObject getMsgObject(String key, Object arg)
    {
        // A null arg still gives a one-element array holding null, which differs from the
        // no-argument overload. Passing an Object[] picks the array overload instead of this one.
        Object args[] = {arg};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }
    
    // Two parms
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
    {
        Object args[] = {arg1, arg2};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }
    
    // Three parms
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
    {
        Object args[] = {arg1, arg2, arg3};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }
    
    // Variants that resolve messages through the given class loader
   public static MsgObject getMsgObject(ClassLoader cl, String key, Object[] args)
    {
        // Same as the overloads above, except that the caller chooses the class loader used for
        // lookup.
        return mInst.getMO(cl, key, args);
    }
    
   public static MsgObject getMsgObject(ClassLoader cl, String key)
   {
       return mInst.getMO(cl, key, null);
   }

   public static MsgObject getMsgObject(ClassLoader cl, String key, Object arg)
   {
       Object args[] = {arg};
       return mInst.getMO(cl, key, args);
   }

   public static MsgObject getMsgObject(ClassLoader cl, String key, Object arg1, Object arg2)
   {
       Object args[] = {arg1, arg2};
       return mInst.getMO(cl, key, args);
   }
   
   public static MsgObject getMsgObject(ClassLoader cl, String key, Object arg1, Object arg2, Object arg3)
   {
       Object args[] = {arg1, arg2, arg3};
       return mInst.getMO(cl, key, args);
   }
    
}
