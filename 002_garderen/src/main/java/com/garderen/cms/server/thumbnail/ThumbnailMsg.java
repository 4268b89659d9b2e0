package com.garderen.cms.server.thumbnail;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for the {@link ThumbnailFilter ThumbnailFilter}.
 * @see ThumbnailFilter
 */
final public class ThumbnailMsg
 extends MsgCat
{
    /**
     * Same as this class's qualified name. It is the base name the message texts are looked up
     * under.
     */
    private static final String BUNDLE = "com.garderen.cms.server.thumbnail.ThumbnailMsg"; // $NON-NLS-1$
    private static final int PACKAGE_ID = 35;
    
    // message keys
    
    /**
     * Throwable, {0} the exception.
     */
    public static final String EXCEPTION = "1"; //$NON-NLS-1$
    
    /**
     * Property undefined, Missing 
     * {0}.
     */
    public static final String PROPERTY_UNDEFINED = "2"; //$NON-NLS-1$
    
    /**
     * File system exception, {0} contains a reason if known. 
     */
    public static final String FILE_SYSTEM_EXCEPTION = "3"; //$NON-NLS-1$
    
    /**
     * Deny.
     */
    public static final String DENY = "4"; //$NON-NLS-1$

    /**
     * Unauthenticated.
     */
    public static final String UNAUTHENTICATED = "5"; //$NON-NLS-1$
    
    /**
     * Unauthorized.
     */
    public static final String UNAUTHORIZED = "6"; //$NON-NLS-1$
    
    /**
     * Accessed denied by a user, {0} who?.
     */
    public static final String ACCESSED_DENIED = "7"; //$NON-NLS-1$
    
    /**
     * Image Reader Exception,
     * name=<{0}>, message=<{1}>, class=<{2}>.
     */
    public static final String IMAGE_READER_EXCEPTION = "8"; //$NON-NLS-1$
    
    /**
     * Couldn't find Mo
     * <br>MO not found, {0} moId.
     */
    public static final String ERR_MO_NOT_FOUND = "9"; //$NON-NLS-1$
    
    /**
     * null srcImageUrl
     * <br>imageUrl attribute is null, {0} objectId, {1} attrName.
     */
    public static final String ERR_SRC_IMAGE_URL_ISNULL = "10"; //$NON-NLS-1$
    
    /**
     * Couldn't get src image url
     * <br>Error retriving the src image url - image generation request rejected, {0} moId, {1} attrName.
     */
    public static final String ERR_RETRIEVING_SRC_IMAGE_URL = "11"; //$NON-NLS-1$
    
    /**
     * Generic config exception
     * <br>Couldn't init thumbnail module, {0} reason.
     */
    public static final String CONFIG_EXCEPTION = "12"; //$NON-NLS-1$
    
    /**
     * Couldnt find static file
     * Exception/error raised when there is a problem finding the static file.
     */
    public static final String ERROR_CANNOT_FIND_STATIC_FILE = "13"; //$NON-NLS-1$
    
    /**
     * Exception/error raised when there is a problem attaching it to the thumbnail generator.
     */
    public static final String ERROR_READING_SOURCE_IMAGE = "14"; //$NON-NLS-1$
     
    /**
     * Invalid uri, {0} the uri.
     */
    public static final String INVALID_URI= "15"; //$NON-NLS-1$
    
    /**
     * Invalid file name, {0} the filename
     */
    public static final String INVALID_FILENAME= "16"; //$NON-NLS-1$
    
    /**
     * Refresh, {0} uri.
     */
    public static final String REFRESH = "17"; //$NON-NLS-1$
    
    /**
     * Clear.
     */
    public static final String CLEAR = "18"; //$NON-NLS-1$
    
    /**
     * Retrying #{0}, in {1} ms.
     */
    public static final String RETRY = "19"; //$NON-NLS-1$
    
    
    // ------------------------------------------
    // INTERNAL-IMPLEMENTATION BELOW
    // ------------------------------------------
    
    private static ThumbnailMsg mInst = new ThumbnailMsg(7, BUNDLE, PACKAGE_ID);
   
    /**
     * Constructor.
     * 
     * @param nId Product ID
     * @param sBundle Bundle name containing all the MsgCats
     * @param nPackageId Package ID of the vendor
     */
    private ThumbnailMsg(final int nId, final String sBundle, final int nPackageId) {
        super(nId, sBundle, nPackageId);
    }
    
    /**
     * Returns corresponding MO.
     * 
     * @param sMsgKey The key
     * @param oInserts The inserts
     * @return MsgObject The MO
     */
    public static MsgObject getMsgObject(final String sMsgKey, final Object[] oInserts) {
        // Passing an Object[] picks this overload, not the single-insert one. Array elements fill
        // {0}, {1}, ... in order.
        return mInst.getMO(mInst.getClass().getClassLoader(), sMsgKey, oInserts);
    }
    
    /**
     * Returns corresponding MO.
     * 
     * @param sMsgKey The key
     * @return MsgObject The MO
     */
    public static MsgObject getMsgObject(final String sMsgKey) {
        // No inserts are passed as null, not as an empty array.
        return mInst.getMO(mInst.getClass().getClassLoader(), sMsgKey, null);
    }
    
    /**
     * Returns corresponding MO.
     * 
     * @param sMsgKey The key
     * @param oInsert The insert
     * @return MsgObject The MO
     */
    public static MsgObject getMsgObject(final String sMsgKey, final Object oInsert) {
        // A single insert is wrapped so it fills {0}.
        final Object[] oInserts = {oInsert};
        return mInst.getMO(mInst.getClass().getClassLoader(), sMsgKey, oInserts);
    }
    
    /**
     * Returns corresponding MO.
     * 
     * @param sMsgKey The key
     * @param oInsert1 The first insert
     * @param oInsert2 The second insert
     * @return MsgObject The MO
     */
    public static MsgObject getMsgObject(final String sMsgKey, final Object oInsert1, final Object oInsert2) {
        // Argument order sets placeholders: oInsert1 fills {0}, oInsert2 fills {1}. RETRY relies
        // on this for attempt number, then delay.
        final Object[] oInserts = {oInsert1, oInsert2};
        return mInst.getMO(mInst.getClass().getClassLoader(), sMsgKey, oInserts);
    }
    
    /**
     * Returns corresponding MO.
     * 
     * @param sMsgKey The key
     * @param oInsert1 The first insert
     * @param oInsert2 The second insert
     * @param oInsert3 The third insert
     * @return MsgObject The MO
     */
    public static MsgObject getMsgObject(
    	final String sMsgKey, 
    	final Object oInsert1, 
    	final Object oInsert2, 
    	final Object oInsert3) {
        final Object[] oInserts = {oInsert1, oInsert2, oInsert3};
        return mInst.getMO(mInst.getClass().getClassLoader(), sMsgKey, oInserts);
    }
    
    /**
     * @param classLoader The additional classloader to get the resources
     * @param sMsgKey The key
     * @param oInserts The inserts
     * @return MsgObject The MO
     */
    public static MsgObject getMsgObject(
    	final ClassLoader classLoader, 
    	final String sMsgKey, 
    	final Object[] oInserts) {
        // The given loader is used instead of this class's own loader, which the loaderless
        // overloads pass.
        return mInst.getMO(classLoader, sMsgKey, oInserts);
    }
    
    /**
   	 * @param classLoader The additional classloader to get the resources
   	 * @param sMsgKey The key
   	 * @return MsgObject The MO
   	 */
    public static MsgObject getMsgObject(
       	final ClassLoader classLoader, 
       	final String sMsgKey) {
        return mInst.getMO(classLoader, sMsgKey, null);
    }
    
    /**
   	 * @param classLoader The additional classloader to get the resources
   	 * @param sMsgKey The key
   	 * @param oInsert The insert
   	 * @return MsgObject The MO
   	 */
    public static MsgObject getMsgObject(
       	final ClassLoader classLoader, 
       	final String sMsgKey, 
       	final Object oInsert) {
        final Object[] oInserts = {oInsert};
        return mInst.getMO(classLoader, sMsgKey, oInserts);
    }
    
    /**
   	 * @param classLoader The additional classloader to get the resources
   	 * @param sMsgKey The key
   	 * @param oInsert1 The first insert
   	 * @param oInsert2 The second insert
   	 * @return MsgObject The MO
   	 */
    public static MsgObject getMsgObject(
       	final ClassLoader classLoader, 
       	final String sMsgKey,
       	final Object oInsert1,
       	final Object oInsert2) {
        final Object[] oInserts = {oInsert1, oInsert2};
        return mInst.getMO(classLoader, sMsgKey, oInserts);
    }
    
    /**
   	 * @param classLoader The additional classloader to get the resources
   	 * @param sMsgKey The key
   	 * @param oInsert1 The first insert
   	 * @param oInsert2 The second insert
   	 * @param oInsert3 The third insert
   	 * @return MsgObject The MO
   	 */
    public static MsgObject getMsgObject(
       	final ClassLoader classLoader, 
       	final String sMsgKey,
       	final Object oInsert1,
       	final Object oInsert2,
       	final Object oInsert3) {
        final Object[] oInserts = {oInsert1, oInsert2, oInsert3};
        return mInst.getMO(classLoader, sMsgKey, oInserts);
    }    
}
