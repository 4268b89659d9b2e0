package com.garderen.cms.config.component;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

final public class CfgCompMsg extends MsgCat  {
	private static final String BUNDLE = "com.garderen.cms.config.component.CfgCompMsg";
	private static final int PACKAGE_ID = 22;   

	//labels
	public static final String V7_PRODUCT_LABEL = "1";
	/**
	 * Message ids are the string keys looked up in BUNDLE. Each must be unique within this class
	 * and have a matching entry in the bundle.
	 */
	public static final String CONTENT_MGMT_SVCS_LABEL = "2";
	public static final String CONTENT_DEP_SVCS_LABEL = "3";
	public static final String CMS_COMPONENT_LABEL = "4";
	public static final String STAGE_GROUP_LABEL = "5";
	public static final String STAGE_INSTANCE_LABEL = "6";
	public static final String DA_GROUP_LABEL = "7";
	public static final String DA_INSTANCE_LABEL = "8";
	public static final String VIGNETTE_RT_SVCS_LABEL = "9";
	public static final String SERVER_COORDINATES_LABEL = "10";
	public static final String ERR_CACHING_SERVICES_NA_TO_MGMTSTAGE = "11";
	public static final String CACHE_LABEL = "12";
	public static final String CACHE_SERVICES_LABEL = "13";
	public static final String TEMPLATING_LABEL = "14";
	public static final String LINK_MANAGEMENT_LABEL = "15";
	public static final String ERR_NO_LINK_MANAGEMENT_COMPONENT = "16";
	public static final String ERR_NO_TAS_COMPONENT = "17";
	public static final String TAS_LABEL = "18";
	public static final String RENDER_LABEL = "19";
	public static final String ERR_RENDITION_SYSTEM_COMPONENT_NOT_FOUND = "20";
	public static final String GLOBAL_COMPONENT_LABEL = "21"; 		
	public static final String CONTENT_BEAN_COMPONENT_LABEL = "22";
	public static final String GLOBAL_SEARCH_COMPONENT_LABEL = "23";
	public static final String SEARCH_PROPERTIES_COMPONENT_LABEL = "24";	
	public static final String GLOBAL_ARCHIVE_COMPONENT_LABEL = "25";
	public static final String ARCHIVE_PROPERTIES_COMPONENT_LABEL = "26";
	public static final String GLOBAL_APPSVCS_COMPONENT_LABEL = "27";
	public static final String GLOBAL_SEGMENT_COMPONENT_LABEL = "28";
	
	// file dir config related
	public static final String ERR_FDC_NULL_CFG_COMPONENT = "29";
	public static final String ERR_FDC_NULL_DEFAULT = "30";
	public static final String ERR_FDC_NULL_DEFAULT_DIR = "31";
	public static final String ERR_FDC_DEFAULT_NULL_DIR = "32";

	public static final String GLOBAL_GEODATA_COMPONENT_LABEL = "33";

	/**
	 * This is the only instance, since the constructor is private. Every static getMsgObject call
	 * goes through it.
	 */
	private static CfgCompMsg mInst = new CfgCompMsg( 7, BUNDLE, PACKAGE_ID  );
	
	/**
	 * Constructor
	 * @param product
	 * @param bundle
	 * @param packageId
	 */
	private CfgCompMsg( int product, String bundle, int packageId ) {
		super( product, bundle, packageId );
	}

	
	/**
	 * Return a <code>MsgObject</code> for the given message id.
	 * @param msgId String id of the message
	 * @param params Values to be used in resolving string tokens if present
	 * 
	 */
    public static MsgObject getMsgObject( final String msgId, final Object [] params ) {
		// Passing an Object[] variable selects this overload, so the array elements become the
		// tokens. Cast to Object to pass the array itself as one token.
		return mInst.getMO(mInst.getClass().getClassLoader(), msgId, params );
    }	

    /**
     * Return a <code>MsgObject</code> for the given message id.
     * @param msgId String id of the message
     * 
     */
    public static MsgObject getMsgObject( final String msgId ) {
		// No tokens: null is passed rather than an empty array.
		return mInst.getMO(mInst.getClass().getClassLoader(), msgId, null );
    }
    

	/**
	 * Return a <code>MsgObject</code> for the given message id.
	 * @param msgId String id of the message
	 * @param param Value to be used in resolving string tokens if present
	 * 
	 */
	public static MsgObject getMsgObject(final String msgId, final Object param ) {
		// A single argument is always wrapped, so a null param becomes {null} rather than a null
		// array.
		final Object [] params = new Object[] {param};
		return mInst.getMO(mInst.getClass().getClassLoader(), msgId, params );
	}

	/**
	 * Return a <code>MsgObject</code> for the given message id.
	 * @param msgId String id of the message
	 * @param param1 Value to be used in resolving string tokens if present
	 * @param param2 Value to be used in resolving string tokens if present
	 * 
	 */
	public static MsgObject getMsgObject(final String msgId, final Object param1, final Object param2 ) {
		final Object [] params = new Object[] { param1, param2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgId, params );
	}

	/**
	 * Return a <code>MsgObject</code> for the given message id.
	 * @param msgId String id of the message
	 * @param param1 Value to be used in resolving string tokens if present
	 * @param param2 Value to be used in resolving string tokens if present
	 * @param param3 Value to be used in resolving string tokens if present
	 * 
	 */
	public static MsgObject getMsgObject(final String msgId, final Object param1, final Object param2, final Object param3 ) {
		final Object [] params = new Object[] { param1, param2, param3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), msgId, params );
	}
	
	
	/**
	 * Return a <code>MsgObject</code> for the given message id.
	 * @param classLoader Class loader of the caller
	 * @param msgId String id of the message
	 * @param params Values to be used in resolving string tokens if present
	 * 
	 */
	public static MsgObject getMsgObject( final ClassLoader classLoader, final String msgId, final Object [] params ) {
		// The caller chooses the class loader that the bundle is resolved through.
		return mInst.getMO( classLoader, msgId, params );
	}	

	/**
	 * Return a <code>MsgObject</code> for the given message id.
	 * @param classLoader Class loader of the caller
	 * @param msgId String id of the message
	 * 
	 */
	public static MsgObject getMsgObject( final ClassLoader classLoader, final String msgId ) {
		// No tokens: null is passed, as in the overload without a class loader.
		return mInst.getMO(classLoader, msgId, null );
	}


	/**
	 * Return a <code>MsgObject</code> for the given message id.
	 * @param classLoader Class loader of the caller 
	 * @param msgId String id of the message
	 * @param param Value to be used in resolving string tokens if present
	 * 
	 */
	public static MsgObject getMsgObject( final ClassLoader classLoader, final String msgId, final Object param ) {
		// Wraps the single param as in the overload without a class loader; a null param still
		// becomes {null}.
		final Object [] params = new Object[] {param};
		return mInst.getMO( classLoader, msgId, params );
	}

	/**
	 * Return a <code>MsgObject</code> for the given message id.
	 * @param classLoader Class loader of the caller
	 * @param msgId String id of the message
	 * @param param1 Value to be used in resolving string tokens if present
	 * @param param2 Value to be used in resolving string tokens if present
	 * 
	 */
	public static MsgObject getMsgObject( final ClassLoader classLoader, final String msgId, final Object param1, final Object param2 ) {
		final Object [] params = new Object[] { param1, param2 };
		return mInst.getMO( classLoader, msgId, params );
	}

	/**
	 * Return a <code>MsgObject</code> for the given message id.
	 * @param classLoader Class loader of the caller
	 * @param msgId String id of the message
	 * @param param1 Value to be used in resolving string tokens if present
	 * @param param2 Value to be used in resolving string tokens if present
	 * @param param3 Value to be used in resolving string tokens if present
	 * 
	 */
	public static MsgObject getMsgObject( final ClassLoader classLoader, final String msgId, final Object param1, final Object param2, final Object param3 ) {
		final Object [] params = new Object[] { param1, param2, param3 };
		return mInst.getMO( classLoader, msgId, params );
	}	
	
}
