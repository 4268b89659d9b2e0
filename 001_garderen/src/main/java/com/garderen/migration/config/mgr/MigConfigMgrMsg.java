package com.garderen.migration.config.mgr;

import com.garderen.migration.config.common.MigrationConfigPackageIds;
import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * The <code>MigConfigMgrMsg</code> object is a singleton Message Catalog retriever
 * for the <code>com.garderen.migration.config.mgr.MigConfigMgrMsg</code> bundle.
 */

public final class MigConfigMgrMsg extends MsgCat
{
	/**
	 * Matches this class's fully qualified name.
	 */
	private static final String BUNDLE = "com.garderen.migration.config.mgr.MigConfigMgrMsg";
	/**
	 * This is 602. Together with PRODUCT (8), it is passed to MsgCat through the constructor.
	 */
	private static final int PACKAGE_ID = MigrationConfigPackageIds.MIGRATION_CONFIG_MGR;

	/**
	 * Keys are looked up in the bundle by these strings, so each needs a matching bundle entry.
	 * Values run from "1" to "67" with no gaps or repeats, and a new key takes the next number.
	 */
	public static final String ERROR_VALIDATE_PROP = "1";
	public static final String ERROR_INSTANCE_NAME_NULL = "2";
	public static final String ERROR_INSTANCE_NAME_INVALID = "3";	
	public static final String ERROR_PATH_NULL = "4";	
	public static final String ERROR_PATH_INVALID = "5";
	public static final String ERROR_FILE_PATH_NULL = "6";	
	public static final String ERROR_FILE_PATH_INVALID = "7";
	public static final String ERROR_SRC_DIR_NULL = "8";	
	public static final String ERROR_SRC_DIR_INVALID = "9";
	public static final String ERROR_DEST_DIR_NULL = "10";	
	public static final String ERROR_DEST_DIR_INVALID = "11";	
	public static final String ERROR_SRC_FILE_PATH_NULL = "12";
	public static final String ERROR_SRC_FILE_PATH_INVALID = "13";
	public static final String ERROR_DEST_FILE_PATH_NULL = "14";
	public static final String ERROR_DEST_FILE_PATH_INVALID = "15";
	public static final String ERROR_FILE_HANDLER_LOOKUP = "16";
	public static final String STATICFILE_RESOURCE_INFO = "17";
	public static final String ERROR_V6_RESOURCE_LOOKUP = "18";
	public static final String STATICFILE_SUBSCRIPTION_INFO = "19";
	public static final String INVALID_DA_COMP = "20";
	public static final String ADD_DEPLOYMENT_TYPE = "21";
	public static final String ADD_SF_SUB = "22";
	public static final String REGISTER_HANDLER = "23";
	public static final String CONFIGURE_FILE_HANDLER = "24";
	public static final String ERROR_DEPLOYMENT_TYPE_DELETE = "25";
	public static final String ERROR_OBJECT_TYPE_LOOKUP = "26";
	public static final String REMOVE_STANDARD_HANDLER = "27";
	public static final String STOP_DA_INFO = "28";
	public static final String START_DA_INFO = "29";
	public static final String STOP_DA_INFO_DONE = "30";
	public static final String STEP_STOP_DA = "31";
	public static final String STEP_START_DA = "32";
	public static final String CONFIG_SPACE_CHANGES = "33";
	public static final String HANDLER_CONFIG_SPACE_CHANGES = "34";
	public static final String COMMIT_STEP = "35";
	public static final String REMOVE_STD_HANDLER = "36";
	public static final String CONFIG_MIG_FILE_HANDLER = "37";
	public static final String REMOVE_DT = "38";
	public static final String DELETE_NODE = "39";
	public static final String DONE_DELETE = "40";
	public static final String ERROR_REMOVE_CFGSPACE = "41";
	public static final String PROCESS_TEMPLATE = "42";
	public static final String ERROR_PROCESS_TEMPLATE = "43";
    public static final String ERROR_INIT_CSAGENT = "44";
	public static final String ADD_SF_SUBS = "45";
	public static final String LOOK_FOR_CTYPE = "46";
	public static final String ADD_DT = "47";

	/**
	 * Numbering continues from "47" without a gap.
	 */
	public static final String ADDSF_STEP = "48";
	public static final String ERROR_ADD_DIR_RSC = "49";
	public static final String SUCCESS_DIR_RSC = "50";
	public static final String ERROR_SF_SUBS = "51";
	public static final String ADDED_SF_SUBS = "52";
	public static final String REGISTER_MIG_F_H = "53";
	public static final String CHECK_IF_DT_EXISTS = "54";
	public static final String DT_ALREADY_EXISTS = "55";
	public static final String REMOVE_DT_STEP = "56";
	public static final String REMOVE_ST_SUBS_STEP = "57";
	public static final String REMOVE_FILE_HANDLER_STEP = "58";
	public static final String CREATE_M_F_H = "59";
	public static final String REMOVE_M_F_H = "60";
	public static final String VERIFY_PATH_EXISTS = "61";
	public static final String PATH_ERROR = "62";
	public static final String SF_SUBS_ALREADY_EXISTS = "63";
	public static final String MODIFY_DEP_DEST = "64";
	public static final String CREATE_V6CDS = "65";
	public static final String REMOVE_V6CSD_CONFIG = "66";
	/**
	 * REMOVE_V6CSD_CONFIG ("66") and REMOVE_V6CDS ("67") are separate keys and need separate
	 * bundle entries.
	 */
	public static final String REMOVE_V6CDS = "67";

	/**
	 * This the singleton instance of the message catalog for this package.
	 */
    private static MigConfigMgrMsg mInst = 
      new MigConfigMgrMsg(MigrationConfigPackageIds.PRODUCT, BUNDLE, PACKAGE_ID);


	/**
	 * Private, so mInst, created when the class loads, is the only instance.
	 */
	private MigConfigMgrMsg(int productId, String bundleName, int packageId)
	{
		super(productId, bundleName, packageId);
	}
	
	/**
	 * Returns the message object for the specified key and substitution
	 * args.
	 * @param key      the message key.
	 * @param args     the substitution arguments.
	 * @return the message object for the specified key and substitution
	 * args.
	 */
    public static MsgObject getMsgObject(String key, Object[] args)
	{
		// The class is final, so mInst.getClass() is always MigConfigMgrMsg, and the bundle is
		// resolved with this class's own loader. The ClassLoader overloads below let callers pick
		// a different loader.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}
	
	/**
	 * Returns the message object for the specified key with no args.
	 * @param key      the message key.
	 * @return the message object for the specified key and no args.
	 */
    public static MsgObject getMsgObject(String key)
	{
		// A null argument array means the message has no substitutions.
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}
	
	/**
	 * Returns the message object for the specified key with one arg.
	 * @param key      the message key.
	 * @param arg      the first substitution argument.
	 * @return the message object for the specified key and arg.
	 */
    public static MsgObject getMsgObject(String key, Object arg)
	{
		// A null arg becomes a one-element array holding null, not a null array. A call written
		// getMsgObject(key, null) resolves to the Object[] overload instead, because Java picks
		// the more specific type. A String[] passed here also goes to that overload and is treated
		// as the whole argument list.
		Object[] args = {arg};
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}
		
	/**
	 * Returns the message object for the specified key with two args.
	 * @param key      the message key.
	 * @param arg1     the first substitution argument.
	 * @param arg2     the second substitution argument.
	 * @return the message object for the specified key and args.
	 */
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
	{
		// Argument order is kept: arg1 is element 0 and arg2 is element 1.
		Object[] args = {arg1, arg2};
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}	
	
	/**
	 * Returns the message object for the specified key with three args.
	 * @param key      the message key.
	 * @param arg1     the first substitution argument.
	 * @param arg2     the second substitution argument.
	 * @param arg3     the third substitution argument.
	 * @return the message object for the specified key and args.
	 */
    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
	{
		// arg1, arg2 and arg3 become elements 0, 1 and 2.
		Object[] args = {arg1, arg2, arg3};
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}	

    
	/**
	 * Returns the message object for the specified key and substitution
	 * args.
	 * @param loader	The classloader that you want to use to get the message
	 * @param key      the message key.
	 * @param args     the substitution arguments.
	 * @return the message object for the specified key and substitution
	 * args.
	 */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
	{
		// The given loader is passed through unchanged in place of this class's own loader.
		return mInst.getMO(loader, key, args);
	}
	
	/**
	 * Returns the message object for the specified key with no args.
	 * @param loader	The classloader that you want to use to get the message
	 * @param key      the message key.
	 * @return the message object for the specified key and no args.
	 */
    public static MsgObject getMsgObject(ClassLoader loader, String key)
	{
		return mInst.getMO(loader, key, null);
	}
	
	/**
	 * Returns the message object for the specified key with one arg.
	 * @param loader	The classloader that you want to use to get the message
	 * @param key      the message key.
	 * @param arg      the first substitution argument.
	 * @return the message object for the specified key and arg.
	 */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
	{
		// This has the same null and overload rules as the one-argument form without a loader.
		Object[] args = {arg};
		return mInst.getMO(loader, key, args);
	}
		
	/**
	 * Returns the message object for the specified key with two args.
	 * @param loader	The classloader that you want to use to get the message
	 * @param key      the message key.
	 * @param arg1     the first substitution argument.
	 * @param arg2     the second substitution argument.
	 * @return the message object for the specified key and args.
	 */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
	{
		Object[] args = {arg1, arg2};
		return mInst.getMO(loader, key, args);
	}	
	
	/**
	 * Returns the message object for the specified key with three args.
	 * @param loader	The classloader that you want to use to get the message
	 * @param key      the message key.
	 * @param arg1     the first substitution argument.
	 * @param arg2     the second substitution argument.
	 * @param arg3     the third substitution argument.
	 * @return the message object for the specified key and args.
	 */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
	{
		Object[] args = {arg1, arg2, arg3};
		return mInst.getMO(loader, key, args);
	}	
    


}
