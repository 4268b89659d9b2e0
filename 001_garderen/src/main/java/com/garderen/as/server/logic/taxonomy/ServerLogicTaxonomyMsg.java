package com.garderen.as.server.logic.taxonomy;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Single catalog for taxonomy server messages. The constructor is private, so callers only reach
 * it through the static getMsgObject overloads.
 */
public final class ServerLogicTaxonomyMsg extends MsgCat {

	// must match the name of the properties file
	private static final String BUNDLE = "com.garderen.as.server.logic.taxonomy.ServerLogicTaxonomyMsg";
	// package id of this message catalog
	private static final int PACKAGE_ID = 143;

	//must match the keys in the properties file
	// Message Object definitions here. 
	public static final String ERR_OPS_READ_NOT_AUTHORIZED = "1"; //$NON-NLS-1$
	public static final String ERR_OPS_DELETE_NOT_AUTHORIZED = "2"; //$NON-NLS-1$
	public static final String ERR_OPS_WRITE_NOT_AUTHORIZED = "3"; //$NON-NLS-1$
	public static final String WARN_OPS_CLOSE_QUERY_FAIL = "4"; //$NON-NLS-1$
	public static final String ERR_CAT_MOVE_FAIL = "5"; //$NON-NLS-1$
	public static final String ERR_CAT_GETROOT_FAIL = "6"; //$NON-NLS-1$
	public static final String ERR_CAT_GETSUB_FAIL = "7"; //$NON-NLS-1$
	public static final String ERR_CAT_GETPATH_FAIL = "8"; //$NON-NLS-1$
	public static final String ERR_CAT_GET_FAIL = "9"; //$NON-NLS-1$
	public static final String ERR_CAT_DELETE_FAIL = "10"; //$NON-NLS-1$
	public static final String ERR_CAT_MOD_FAIL = "11"; //$NON-NLS-1$
	public static final String ERR_CAT_CREATE_FAIL = "12"; //$NON-NLS-1$
	public static final String ERR_ASSOC_GET_FAIL = "13"; //$NON-NLS-1$
	public static final String ERR_ASSOC_GETCAT_FAIL = "14"; //$NON-NLS-1$
	public static final String ERR_ASSOC_ADD_FAIL = "15"; //$NON-NLS-1$
	public static final String ERR_ASSOC_REMOVE_FAIL = "16"; //$NON-NLS-1$
	public static final String ERR_TAX_GETMODTIME_FAIL = "17"; //$NON-NLS-1$
	public static final String ERR_TAX_ISSTALE_FAIL = "18"; //$NON-NLS-1$
	public static final String ERR_TAX_AUTH_FAIL = "19"; //$NON-NLS-1$
	public static final String ERR_HAS_ASSOCIATIONS_FAIL = "20"; //$NON-NLS-1$
	public static final String ERR_ASS_NULL_ARRAY = "21"; //$NON-NLS-1$
    /**
     * Codes are decimal strings numbered from "1" with no gaps. A new code takes the next number,
     * "27", and needs a matching key in the properties file.
     */
    public static final String ERR_CAT_NAME_NULL = "22";
    public static final String ERR_CAT_NAME_LENGTH = "23";
    public static final String ERR_CAT_NAME_ILLEGAL_CHAR = "24";
	public static final String ERR_CAT_DESC_LENGTH = "25"; //$NON-NLS-1$
	public static final String ERR_ASS_OBJ_NOT_FOUND = "26"; //$NON-NLS-1$



	/**
	 * Built once during class initialization, so it exists before any static getMsgObject call.
	 * The first argument, 26, equals the highest code defined above.
	 */
	private static ServerLogicTaxonomyMsg mInst = new ServerLogicTaxonomyMsg(26, BUNDLE, PACKAGE_ID);
	
	private ServerLogicTaxonomyMsg(int lastEntry, String bundle, int packageID) { 
		super(lastEntry, bundle, packageID); 
	}

	/**
	 * @param msgCode the code in the properties file we're to retrieve
	 * @param tokens the list of parameters that will be substituted into the MsgObject returned
	 * 
	 * @return MsgObject full of info on what to Log & Trace and how to format it
	 */
	public static MsgObject getMsgObject(String msgCode, Object[] tokens) { return mInst.getMO(mInst.getClass().getClassLoader(), msgCode, tokens); }
	/**
	 * When there are no tokens, this passes null rather than an empty array.
	 */
	public static MsgObject getMsgObject(String msgCode) { return mInst.getMO(mInst.getClass().getClassLoader(), msgCode, null); }
	/**
	 * These overloads put token1 to token3 into the array in argument order. For more than three
	 * tokens, use the Object[] overload.
	 */
	public static MsgObject getMsgObject(String msgCode, Object token1) { Object[] tokens={token1}; return mInst.getMO(mInst.getClass().getClassLoader(), msgCode, tokens); }
	public static MsgObject getMsgObject(String msgCode, Object token1,Object token2) { Object[] tokens={token1,token2}; return mInst.getMO(mInst.getClass().getClassLoader(), msgCode, tokens); }
	public static MsgObject getMsgObject(String msgCode, Object token1,Object token2,Object token3) { Object[] tokens={token1,token2,token3}; return mInst.getMO(mInst.getClass().getClassLoader(), msgCode, tokens); }

	/**
	 * Variants of the above getMsgObject methods that take the class loader used to
	 * load the resource bundle; the above methods use the class loader of this class.
	 */
	public static MsgObject getMsgObject(ClassLoader rsrcBundleClassLdr, String msgCode, Object[] tokens) { return mInst.getMO(rsrcBundleClassLdr, msgCode, tokens); }
	/**
	 * Same lookups as above, but the bundle is resolved through the given class loader instead of
	 * this class's own.
	 */
	public static MsgObject getMsgObject(ClassLoader rsrcBundleClassLdr, String msgCode) { return mInst.getMO(rsrcBundleClassLdr,  msgCode,  null); }
	public static MsgObject getMsgObject(ClassLoader rsrcBundleClassLdr, String msgCode, Object token1) { Object[] tokens={token1}; return mInst.getMO(rsrcBundleClassLdr, msgCode,  tokens); }
	public static MsgObject getMsgObject(ClassLoader rsrcBundleClassLdr, String msgCode, Object token1,Object token2) {Object[] tokens={token1,token2}; return mInst.getMO(rsrcBundleClassLdr, msgCode, tokens); }
	public static MsgObject getMsgObject(ClassLoader rsrcBundleClassLdr, String msgCode, Object token1,Object token2,Object token3) {Object[] tokens={token1,token2,token3}; return mInst.getMO(rsrcBundleClassLdr, msgCode, tokens); }

}
