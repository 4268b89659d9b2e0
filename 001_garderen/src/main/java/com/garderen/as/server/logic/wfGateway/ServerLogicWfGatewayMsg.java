package com.garderen.as.server.logic.wfGateway;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for workflow gateway logic, with its own bundle name and package id 144.
 */
public final class ServerLogicWfGatewayMsg extends MsgCat {

	// must match the name of the properties file
	private static final String BUNDLE = "com.garderen.as.server.logic.wfGateway.ServerLogicWfGatewayMsg";
	// package id of this message catalog
	private static final int PACKAGE_ID = 144;

	//must match the keys in the properties file
	// Message Object definitions here. 
    public static final String STAGE_NAME_INVALID = "1";
    /**
     * Codes are decimal strings numbered from "1" with no gaps. The next new code is "8", with a
     * matching key in the properties file.
     */
    public static final String LAST_STAGE = "2";
    public static final String NO_STAGES_FOUND = "3";
    public static final String ERR_GET_SITE_STAGE_NAMES = "4";
    public static final String ERR_GET_LAST_STAGE_NAME = "5";
    public static final String ERR_STAGE_EXISTS = "6";
    public static final String ERR_PUBLISH_UNPUBLISH_GET_STAGE = "7";
    

	/**
	 * Single instance built at class initialization. The constructor is private, so the static
	 * getMsgObject overloads are the only way in.
	 */
	private static ServerLogicWfGatewayMsg mInst = new ServerLogicWfGatewayMsg(26, BUNDLE, PACKAGE_ID);
	
	private ServerLogicWfGatewayMsg(int lastEntry, String bundle, int packageID) { 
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
	 * token1 to token3 are packed into the array in argument order. More than three tokens need
	 * the Object[] overload.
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
	 * Resolves the bundle through the supplied class loader instead of this class's own.
	 */
	public static MsgObject getMsgObject(ClassLoader rsrcBundleClassLdr, String msgCode) { return mInst.getMO(rsrcBundleClassLdr,  msgCode,  null); }
	public static MsgObject getMsgObject(ClassLoader rsrcBundleClassLdr, String msgCode, Object token1) { Object[] tokens={token1}; return mInst.getMO(rsrcBundleClassLdr, msgCode,  tokens); }
	public static MsgObject getMsgObject(ClassLoader rsrcBundleClassLdr, String msgCode, Object token1,Object token2) {Object[] tokens={token1,token2}; return mInst.getMO(rsrcBundleClassLdr, msgCode, tokens); }
	public static MsgObject getMsgObject(ClassLoader rsrcBundleClassLdr, String msgCode, Object token1,Object token2,Object token3) {Object[] tokens={token1,token2,token3}; return mInst.getMO(rsrcBundleClassLdr, msgCode, tokens); }

}
