package com.garderen.as.server.logic.workflow;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Callable Message Catalog inner class.
 * 
 * @see com.garderen.util.MsgObject
 * @see com.garderen.util.MsgCat
 */
public final class ServerLogicWorkflowMsg extends MsgCat
{

	/**
	 * Private constructor; the single instance is held in mInst.
	 */
	private ServerLogicWorkflowMsg(int productId, String retrievalBundle,
			int moduleId)
	{
		// The only instance is built in the initializer of mInst. Class initialization finishes
		// before any static method is entered, so the instance exists before any getMsgObject call
		// runs.
		super(productId, retrievalBundle, moduleId);
	}

	/**
	 * The Java bundle that contains the messages
	 */
	private static final String BUNDLE = "com.garderen.as.server.logic.workflow.ServerLogicWorkflowMsg";

	/**
	 * The package id of this message catalog.
	 */
	private static final int PACKAGE_ID = 138;

	/**
	 * WF: Content Type (Name) is invalid or is not enabled as a workflow content type.
	 * 
	 * [content type]
	 */
	public static final String ERR_CONTENT_TYPE_WF_INVALID = "2";

	/** Workflow: Invalid workflow definition Id. Throw error when it can't get the workflow definition. 
	 * [workflow definition id]
	 */
	public static final String ERR_INVALID_DEFINITION_ID = "3";

	/** Invalid management id. */
	public static final String ERR_INVALID_MANAGEMENT_ID = "4";

	/** Invalid bundle path. */
	public static final String ERR_INVALID_BUNDLE_PATH = "5";

	/** Invalid workflow id. */
	public static final String ERR_INVALID_WORKFLOW_ID = "6";

	/** A workflow can only be updated while it is open and running. */
	public static final String ERR_UPDATE_WORKFLOW_NOT_OPEN_RUNNING = "7";

	/** Warning: no escalation handler exists. */
	public static final String WARN_NO_ESCALATION_HANDLER = "8";

	/** Task is not found in running workflows
	 * [task ID]
	 */
	public static final String ERR_TASK_NOT_FOUND = "9";

	/** Task is not active
	 * [task ID]
	 */
	public static final String ERR_TASK_NOT_ACTIVE = "10";

	/** Workflow: user is not found in workflow escalationHandlers, escalation is not supported by workflow definition
	 * [user elementType] and [user elementId]
	 */
	public static final String ERR_USER_NOT_FOUND = "11";

	/**
	 *  Definition id has no matching workflow definition
	 *  [definition id]
	 */
    public static final String ERR_DEF_NOT_FOUND = "12";
    
	/**
	 *  Invalid process IDs were specified.
	 */
    public static final String ERR_INVALID_PROCESS_IDS = "13";

    /**
     *  Workflow id (process id) is invalid.
     *  [process id]
     */
    public static final String ERR_PROCESS_NOT_FOUND = "14";

    /**
     *  Workflow is not active.
     *  [process id]
     */
    public static final String ERR_PROCESS_NOT_ACTIVE = "15";

	 /**
     *  Error removing workflow ops instance
     */
    public static final String ERR_WFOPS_REMOVE = "16";
    
    /**
     *  Error getting escalation handler instance
     */
    public static final String ERR_GET_ESC_HANDLER = "17";

    /**
     *  Error setting escalation handler instance
     */
    public static final String ERR_SET_ESC_HANDLER = "18";
    
    /**
   	 *  Error getting workflow definition
   	 *  [exception]
   	 */
       public static final String ERR_GET_DEF = "19";

    /**
    * The workflow is not active
       *  [workflow id]
   	 */
       public static final String ERR_IS_ACTIVE = "20";
       
       /**
       * Error adding items to a workflow payload.
       */
       public static final String ERR_ADD_TO_PAYLOAD = "21";
    
	/** Content management id is null. */
	public static final String ERR_CONTENT_MANAGEMENT_ID_NULL = "1";

	/** Returns the message object for the given key. */
	public static MsgObject getMsgObject(String aKey)
	{
		// Looks the key up through the class loader that loaded this catalog, with no parameters.
		// The key must be one of the constants above and match an entry in BUNDLE.
		return mInst.getMO(mInst.getClass().getClassLoader(),aKey, null);
	}

	/** Returns the message object for the given key and parameters. */
	public static MsgObject getMsgObject(String aKey, Object[] aParams)
	{
		// The array is passed on as given; null means no parameters.
		return mInst.getMO(mInst.getClass().getClassLoader(), aKey, aParams);
	}

	/** Returns the message object for the given key and parameter. */
	public static MsgObject getMsgObject(String aKey, Object aParam)
	{
		// A single argument is always wrapped in a one-element array, even when it is null. A
		// literal null as the second argument picks the Object[] overload instead, because it is
		// more specific, and that sends a null parameter array.
		return mInst.getMO(mInst.getClass().getClassLoader(),aKey, new Object[] { aParam });
	}

	/** Returns the message object for the given key and parameters. */
	public static MsgObject getMsgObject(String aKey, Object aParam1,
			Object aParam2)
	{
		// Parameters keep argument order, so aParam1 is first in the array and aParam2 second.
		return mInst.getMO(mInst.getClass().getClassLoader(),aKey, new Object[] { aParam1,
				aParam2 });
	}

	/** Returns the message object for the given key and parameters. */
	public static MsgObject getMsgObject(String aKey, Object aParam1,
			Object aParam2, Object aParam3)
	{
		return mInst.getMO(mInst.getClass().getClassLoader(),aKey, new Object[] { aParam1,
				aParam2, aParam3 });
	}

	/** Returns the message object for the given key, loaded with the given class loader. */
	public static MsgObject getMsgObject(ClassLoader classLoader, String aKey)
	{
		// Same lookup as getMsgObject(String), but the bundle is resolved through the given loader
		// rather than this class's own.
		return mInst.getMO(classLoader, aKey, null);
	}

	/** Returns the message object for the given key, loaded with the given class loader. */
	public static MsgObject getMsgObject(ClassLoader classLoader, String aKey, Object[] aParams)
	{
		return mInst.getMO(classLoader, aKey, aParams);
	}

	/** Returns the message object for the given key, loaded with the given class loader. */
	public static MsgObject getMsgObject(ClassLoader classLoader, String aKey, Object aParam)
	{
		return mInst.getMO(classLoader, aKey, new Object[] { aParam });
	}

	/** Returns the message object for the given key, loaded with the given class loader. */
	public static MsgObject getMsgObject(ClassLoader classLoader, String aKey, Object aParam1,
			Object aParam2)
	{
		return mInst.getMO(classLoader, aKey, new Object[] { aParam1, aParam2 });
	}

	/** Returns the message object for the given key, loaded with the given class loader. */
	public static MsgObject getMsgObject(ClassLoader classLoader, String aKey, Object aParam1,
			Object aParam2, Object aParam3)
	{
		return mInst.getMO(classLoader, aKey, new Object[] { aParam1, aParam2, aParam3 });
	}

	/**
	 * The single instance of this catalog, built from the product id, the
	 * retrieval bundle and the package id.
	 */
	private static ServerLogicWorkflowMsg mInst = new ServerLogicWorkflowMsg(
			26, BUNDLE, PACKAGE_ID);
}
