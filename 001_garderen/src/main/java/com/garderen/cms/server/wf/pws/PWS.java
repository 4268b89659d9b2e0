/*
 * Connects the CMS workflow layer to the process engine. It obtains and starts the engine,
 * converts CMS Java values into engine scalar values and back, and maps engine state and
 * activity-type codes onto CMS WfState and WfActivityCategory values. It also finds tasks and
 * their active assignments, and builds CMS activity bundles from engine bundles. The operation
 * facades and the data manager are created lazily, held in static fields shared by all callers,
 * and reused after that. The engine itself is re-created by getProcessEngine on every call. ACLs
 * travel as hex strings of the bytes that CMSObjectDao produces.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfActivityCategory;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.client.ejb.ICMSOps;
import com.garderen.cms.client.ejb.IQueryOps;
import com.garderen.cms.client.ejb.IQueryOpsRemote;
import com.garderen.cms.client.ejb.IWfOps;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.client.data.IDataManager;
import com.garderen.pws.client.data.IDataValue;
import com.garderen.pws.client.data.IScalarValue;
import com.garderen.pws.client.processengine.ActivityInstPK;
import com.garderen.pws.client.processengine.IActivityDef;
import com.garderen.pws.client.processengine.IActivityInstOps;
import com.garderen.pws.client.processengine.IProcessEngine;
import com.garderen.pws.client.processengine.IProgramActivityDef;
import com.garderen.pws.client.processengine.PWSActivityBundle;
import com.garderen.pws.client.program.IProgramInterfaceMethod;
import com.garderen.pws.client.workflow.ITaskAssignmentOps;
import com.garderen.pws.client.workflow.ITaskOps;
import com.garderen.pws.client.workflow.TaskAssignmentPK;
import com.garderen.pws.client.workflow.TaskPK;
import com.garderen.util.HomeFactory;
import com.garderen.util.IHomeFactory;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * Helper class that abstract knowledge of the IProcessEngine interface.
 */
public class PWS {
	static final String PROPERTY_PRIORITY = "com.garderen.cms.wf.priority";
	static final String PROPERTY_REQUESTER = "com.garderen.cms.wf.requester";
	static final String PROPERTY_ESCALATION_HANDLER = "com.garderen.cms.wf.escalationHandler";
	static final String PROPERTY_DATATYPE = "com.garderen.cms.wf.datatype";
	/**
	 * Key looked up in a scalar's properties in getValue; when it holds USERCRED, the string is
	 * returned as asterisks of the same length.
	 */
	static final String PROP_WFDATATYPE = "vgnWfDataType";
	
	static final String PROPERTY_PAYLOAD_ACCESS = "com.garderen.cms.wf.payloadAccess";
	static final String PROPERTY_VALUE_READ_ONLY = "readonly";
    static final String PROPERTY_VALUE_READ_WRITE = "readwrite";

	public static final String PROPERTY_WFDEF_ID = "com.garderen.cms.wf.DefId";
    public static final String PROPERTY_ACL = "com.garderen.cms.wf.ACL";
    
    /**
     * Read from the definition properties in map to fill the bundle's HTTP URL.
     */
    static final String PROPERTY_HTTP_URL = "com.garderen.cms.wf.httpUrl";
    static final String PROPERTY_MAILHOST = "com.garderen.pws.workflow.mail.host";
    static final String PROPERTY_MAILPORT = "com.garderen.pws.workflow.mail.smtp_port";
    /**
     * The standard SMTP port.
     */
    public static final int PROPERTY_MAILPORT_DEFAULT = 25;
    static final String PROPERTY_MAILFROM = "com.garderen.pws.workflow.mail.from";

    private static final ContextLogger log = LoggingManager.getContextLogger(PWS.class);

    /**
     * Each of these facades is filled on first use by its getter and kept for the life of the
     * class, so later calls make no factory lookup.
     */
    private static ICMSOps mCMSOps;
    private static IWfOps mWfOps;		
    private static IActivityInstOps mActivityInstOps;		
    private static ITaskOps mTaskOps;		
    private static ITaskAssignmentOps mTaskAssignmentOps;		
	/**
	 * Cached by getDataManager after the first successful fetch.
	 */
	private static IDataManager mDataManager;

    /**
     * Nothing is cached here: each call builds a new engine through OpsFactory and initializes it
     * with the PWS config from CMSLocalData plus a fresh PWSConfigCommon. Any failure is rewrapped
     * as a CMSException.
     */
    protected static IProcessEngine getProcessEngine() throws CMSException {

	    try {
	        IHomeFactory factory = CMSServerHomeFactory.getInstance();
	
	        IProcessEngine processEngine = (IProcessEngine)OpsFactory.create(IProcessEngine.class, factory);
    		processEngine.init (CMSLocalData.getCMSComp().getPWSComponent().getConfigPWS(), new PWSConfigCommon());
    		return processEngine;
	    }
	    catch (Exception e){
	            throw CMSException.getOne(PWS.class, e);
	    }
	}

	private static boolean isStarted () throws CMSException {		
		return getProcessEngine().getState() == (short)1;
	}
	
	/**
	 * Used by PWS() to decide whether startup is needed; it compares the engine state to 0.
	 */
	private static boolean isStopped () throws CMSException {		
		return getProcessEngine().getState() == (short)0;
	}

	/**
	 * Calls startup only when the state reads 0; every other state skips startup. The engine that
	 * is checked, the one that is started and the one that is returned come from three separate
	 * getProcessEngine calls.
	 */
	public static IProcessEngine PWS() throws CMSException {
		if (isStopped()) {
	        try {
		    	if (log.isDebugEnabled())
		  		  log.debug("PWS(): Calling startup...");
	
	    	    getProcessEngine().startup();
	        }
	        catch (Exception e){
	                throw CMSException.getOne(PWS.class, e);
	        }
        }
		return getProcessEngine();
	}
	
	/**
	 * The first call goes through PWS(), so it may start the engine; later calls return the cached
	 * manager without touching the engine.
	 */
	protected static IDataManager getDataManager () throws CMSException {
		if (mDataManager == null) {
		    /* 
		     * cache the data manager instead of getting it from the 
		     * process engine on each call.
		     */
	        try  {
			    mDataManager = PWS().getDataManager();
	        }
	        catch (Exception e){
	                throw CMSException.getOne(PWS.class, e);
	        }
		}
		
		return mDataManager;
	}

	/**
	 * The task key reuses the activity instance's ID. A null return means no task exists under
	 * that ID; getCategory relies on this to tell real manual tasks from nascent ones.
	 */
	protected static TaskPK getTask (ActivityInstPK activityInstPK) throws CMSException {

	    try {
			if (log.isDebugEnabled())
				log.debug ("getTask(activityInstPK=" + activityInstPK + ")");

	    	IActivityInstOps activityInstOps = getActivityInstOps();
	    	ITaskOps taskOps = getTaskOps();
	    	TaskPK taskPK = new TaskPK (activityInstOps.getID(activityInstPK));
	    	if (taskOps.exists(taskPK)) return taskPK;
			if (log.isDebugEnabled())
        		log.debug ("getTask not found for taskPK (" + taskPK + ") -> not a manual task.");
	    }
	    catch (Exception e){
	            throw CMSException.getOne(PWS.class, e);
	    }
	    return null;
	}


	/**
	 * Returns the same key only when the assignment exists and is AVAILABLE or ACCEPTED; any other
	 * state, or a missing assignment, gives null.
	 */
	protected static TaskAssignmentPK getAssignment (TaskAssignmentPK taskAssignmentPK) throws CMSException {
		if (log.isDebugEnabled())
			log.debug("getAssignment("+taskAssignmentPK+")");
		
	    try  {
			ITaskAssignmentOps taskAssignmentOps = getTaskAssignmentOps();
			if (taskAssignmentOps.exists(taskAssignmentPK)) {
				ITaskAssignmentOps.TaskAssignmentState state = taskAssignmentOps.getState(taskAssignmentPK);
				if (ITaskAssignmentOps.TaskAssignmentState.AVAILABLE.equals(state) || ITaskAssignmentOps.TaskAssignmentState.ACCEPTED.equals(state)) {
					return taskAssignmentPK;
				}
			}
			return null;
	    }
	    catch (Exception e){
	            throw CMSException.getOne(PWS.class, e);
	    }
	}

	/**
	 * Get active taskassignmentPK's
	 */
	protected static TaskAssignmentPK [] getAssignments (TaskPK task) throws CMSException {
	    try  {
			ITaskAssignmentOps taskAssignmentOps = getTaskAssignmentOps();

			Collection<TaskAssignmentPK> taskAssignmentPKs = taskAssignmentOps.findByTask(task);
			List<TaskAssignmentPK> activeTaskAssignmentPKs = new ArrayList<TaskAssignmentPK>(taskAssignmentPKs.size());
			for (TaskAssignmentPK taskAssignmentPK : taskAssignmentPKs) {
				// Uses the same active test as getAssignment. The list is sized for every
				// assignment found, so a task with none, or with none active, yields a zero-length
				// array.
				ITaskAssignmentOps.TaskAssignmentState state = taskAssignmentOps.getState(taskAssignmentPK);
				if (ITaskAssignmentOps.TaskAssignmentState.AVAILABLE.equals(state) || ITaskAssignmentOps.TaskAssignmentState.ACCEPTED.equals(state)) {
					activeTaskAssignmentPKs.add (taskAssignmentPK);
				}
			}
			return activeTaskAssignmentPKs.toArray(new TaskAssignmentPK[activeTaskAssignmentPKs.size()]);
	    }
	    catch (Exception e){
	            throw CMSException.getOne(PWS.class, e);
	    }
	}

	/**
	 * Get the ids of the task assignments of the given user.
	 */
	protected static String [] getTaskIds (String userName) throws CMSException {
	    try  {
			ITaskAssignmentOps taskAssignmentOps = getTaskAssignmentOps();
			// Takes every assignment of the resource, whatever its state, unlike getAssignments,
			// and returns their ids in the collection's iteration order.
			Collection<TaskAssignmentPK> taskAssignmentPKs = taskAssignmentOps.findByResource(userName);
			String [] retVal = new String[taskAssignmentPKs.size()];

			int pos = 0;
			for (TaskAssignmentPK taskAssignmentPK : taskAssignmentPKs) {
				retVal[pos++] = taskAssignmentPK.getId();
			}
			return retVal;
	    }
	    catch (Exception e){
	        throw CMSException.getOne(PWS.class, e);
	    }
	}

	/**
	 * Each accepted Java type gets a new scalar from the data manager. A null input yields a
	 * scalar on which no setter is called.
	 */
	protected static IDataValue getDataValue (Object o, WfDataType type)  throws CMSException {
	    IDataValue value = null;
	    try {
			if (o == null) {
				value = getDataManager().createScalarValue();
			}
			else if (o instanceof String) {
		        value = getDataManager().createScalarValue();
		        // USERCRED strings are stored through setStringEncrypt; all other strings,
		        // including those with a null type, use the plain setter.
		        if (type != null && type.equals(WfDataType.USERCRED_TYPE)) {
		        	((IScalarValue) value).setStringEncrypt ((String)o);
		        }
		        else {
		        	((IScalarValue) value).setString ((String)o);
		        }
			}
			else if (o instanceof Integer) {
		        value = getDataManager().createScalarValue();
				((IScalarValue) value).setInt ((Integer)o);				
			}
			else if (o instanceof Long) {
		        value = getDataManager().createScalarValue();
				((IScalarValue) value).setLong ((Long)o);				
			}
			else if (o instanceof Float) {
		        value = getDataManager().createScalarValue();
				((IScalarValue) value).setFloat ((Float)o);				
			}
			else if (o instanceof Boolean) {
		        value = getDataManager().createScalarValue();
				((IScalarValue) value).setBoolean ((Boolean)o);				
			}
			else if (o instanceof Date) {
		        value = getDataManager().createScalarValue();
				((IScalarValue) value).setDateTime ((Date)o);				
			}
			else if (o instanceof WfId) {
		        // A WfId is stored as the string from String.valueOf; getValue turns strings that
		        // WfId reports as serialized back into WfId objects.
		        value = getDataManager().createScalarValue();
				((IScalarValue) value).setString (String.valueOf(o));				
			}
			else {
	        	// Any other class, for example Double or Short, is rejected with
	        	// INVALID_PARAMETER. The catch below passes it through CMSException.getOne once
	        	// more.
	        	MsgObject mo = SWfPWSMsg.getMsgObject("3", 
	        			o.getClass().getName());
	        	throw CMSException.getOne 
	        		(CMSErrorCode.INVALID_PARAMETER, PWS.class, mo);
			}
			
			return value;
	    }
	    catch (Exception e){
	            throw CMSException.getOne(PWS.class, e);
	    }
	}
	
	/**
	 * Reverses getDataValue. Null comes back as null, and a value that is not a scalar raises
	 * INVALID_PARAMETER. The scalar type code picks the getter, and any code not listed below
	 * raises INVALID_PARAMETER.
	 */
	protected static Object getValue (IDataValue value) throws CMSException {
	    if (log.isDebugEnabled())
	  	  log.debug("getValue(value="+value+")");

		if (value == null)
			return null;
		
		if (!(value instanceof IScalarValue))   {
        	MsgObject mo = SWfPWSMsg.getMsgObject("6", value.getClass().getName());
        	throw CMSException.getOne (CMSErrorCode.INVALID_PARAMETER, PWS.class, mo);			
		}
		
		Object object = null;
		IScalarValue scalar = (IScalarValue)value;

        // Codes are grouped: 0 and 1 give null, 2 a Boolean, 3 a string, 16, 19 and 20 an int, 32
        // to 34 a float, and 48 a Date.
        switch ((int)scalar.getScalarType())
        {
        case 0:
        case 1:
			object = null;
            break;
        case 2:
			object = scalar.getBoolean();
            break;
        case 3:
        	object = scalar.getString();
        	// A serialized WfId string is returned as a WfId at once, so the USERCRED masking
        	// below never applies to it.
        	if(WfId.isSerialized((String)object)){
        		object = WfId.deserialize((String)object);
        		break;
        	}
        	Properties props = scalar.getProperties();
        	if(null != props){
        		String typeStr = props.getProperty(PWS.PROP_WFDATATYPE);
        		// A USERCRED string is masked with asterisks of the same length; for example, a
        		// 6-character value becomes "******".
        		if(null != typeStr && typeStr.equals("USERCRED")){
        			int length = ((String)object).length();
        			object = getFilledString('*',length);
        		}
        	}
			break;
        case 16:
        case 19:
        case 20:
			object = scalar.getInt();
            break;
        case 32:
        case 33:
        case 34:
			object = scalar.getFloat();
            break;
        case 48:
        	// Builds a new java.util.Date from the millisecond value, so the caller never holds
        	// the object the scalar returned.
        	object = new Date(scalar.getDateTime().getTime());
			break;
        case 51:	// encrypted string
        	// Uses the same USERCRED masking as code 3 but skips the WfId check; without
        	// properties, or without the USERCRED marker, the string is returned as read.
        	object = scalar.getString();
            Properties props2 = scalar.getProperties();
            if(null != props2){
            	String typeStr = props2.getProperty(PWS.PROP_WFDATATYPE);
            	if(null != typeStr && typeStr.equals("USERCRED")){
            		int length = ((String)object).length();
            		object = getFilledString('*',length);
            	}
            	else
		    	    if (log.isDebugEnabled())
		    	    	log.debug("TYPE_ENCRTYPTED_STRING: no USERCRED");
            }
            else
		    	if (log.isDebugEnabled())
		    	    log.debug("TYPE_ENCRTYPTED_STRING: no props");
			break;
       default:
        	Integer iParam = (int)scalar.getScalarType(); 
        	MsgObject mo = SWfPWSMsg.getMsgObject("3", iParam); 
        	throw CMSException.getOne 
        		(CMSErrorCode.INVALID_PARAMETER, PWS.class, mo);
        }
		return object;
	}

	/**
	 * Seven engine codes map to WfState values; any other code is logged at debug level and
	 * becomes UNDEFINED rather than an error.
	 */
	public static WfState mapActivityState(int pwsState) {
		switch (pwsState) {
			case 1:
				return WfState.UNDEFINED;
			case 2:
				return WfState.OPEN_NOT_RUNNING_NOT_STARTED;
			case 4:
				return WfState.OPEN_RUNNING;
			case 6:
				return WfState.CLOSED_COMPLETED;
			case 10:
				return WfState.CLOSED_ABORTED;
			case 11:
				return WfState.OPEN_NOT_RUNNING_SUSPENDED;
			case 12:
				return WfState.CLOSED_TERMINATED;
			default:
	    	    if (log.isDebugEnabled())
	    	    	log.debug("mapActivityState("+pwsState+") undefined");
	    	}
		return WfState.UNDEFINED;
	}

	/**
	 * Uses the same table as mapActivityState, kept separate so process states can diverge.
	 */
	public static WfState mapProcessState(int pwsState) {
		switch (pwsState) {
			case 1:
				return WfState.UNDEFINED;
			case 2:
				return WfState.OPEN_NOT_RUNNING_NOT_STARTED;
			case 4:
				return WfState.OPEN_RUNNING;
			case 6:
				return WfState.CLOSED_COMPLETED;
			case 10:
				return WfState.CLOSED_ABORTED;
			case 11:
				return WfState.OPEN_NOT_RUNNING_SUSPENDED;
			case 12:
				return WfState.CLOSED_TERMINATED;
			default:
	    	    if (log.isDebugEnabled())
	    	    	log.debug("mapProcessState("+pwsState+") undefined");
	    	}
		return WfState.UNDEFINED;
	}

	/**
	 * Compares the code with TaskState ordinals, so the result depends on the enum's declaration
	 * order. Three pre-assignment states share OPEN_NOT_RUNNING_NOT_STARTED, and UNCOMPLETED maps
	 * to CLOSED_TERMINATED.
	 */
	public static WfState mapTaskState(int pwsState) throws CMSException {
		if (pwsState == ITaskOps.TaskState.CREATED.ordinal()) {
			return WfState.OPEN_NOT_RUNNING_NOT_STARTED;
		}
		else if (pwsState == ITaskOps.TaskState.UPFORGRABS.ordinal()) {
			return WfState.OPEN_NOT_RUNNING_NOT_STARTED;
		}
		else if (pwsState == ITaskOps.TaskState.UNASSIGNED.ordinal()) {
			return WfState.OPEN_NOT_RUNNING_NOT_STARTED;
		}
		else if (pwsState == ITaskOps.TaskState.ASSIGNED.ordinal()) {
			return WfState.OPEN_RUNNING;
		}
		else if (pwsState == ITaskOps.TaskState.UNCOMPLETED.ordinal()) {
			return WfState.CLOSED_TERMINATED;
		}
		else if (pwsState == ITaskOps.TaskState.COMPLETED.ordinal()) {
			return WfState.CLOSED_COMPLETED;
		}
		else {
    	    if (log.isDebugEnabled()) 
    	    	log.debug("mapTaskState("+pwsState+") undefined");                         
		}
		return WfState.UNDEFINED;
	}

	/**
	 * On failure the exception's own message becomes the CMSException text, unlike the engine
	 * helpers, which pass PWS.class.
	 */
	protected static ICMSOps getCMSOps () throws CMSException {
		try {
			if (mCMSOps == null) {
   				IHomeFactory factory = CMSServerHomeFactory.getInstance();
				mCMSOps = (ICMSOps)OpsFactory.create(ICMSOps.class,factory);
			}
			return mCMSOps;
		}
		catch (Exception e)
		{
			throw CMSException.getOne(e.getMessage(),e);
		}
	}
	
	protected static IWfOps getWfOps () throws CMSException {
		try {
			if (mWfOps == null) {
   				IHomeFactory factory = CMSServerHomeFactory.getInstance();
				mWfOps = (IWfOps)OpsFactory.create(IWfOps.class,factory);
			}
			return mWfOps;
		}
		catch (Exception e)
		{
			throw CMSException.getOne(e.getMessage(),e);
		}
	}
	
	/**
	 * Not cached: every call performs a fresh JNDI lookup of the remote query interface.
	 */
	protected IQueryOps getQueryOps () throws CMSException {
		IQueryOps queryOps = null;
		try {        
			HomeFactory factory = CMSServerHomeFactory.getInstance();
			queryOps =  (IQueryOpsRemote)factory.getJNDIContext().lookup(IQueryOpsRemote.JNDI);                    
		}
		catch (Exception ex) {        
			throw CMSException.getOne(this,ex);
		}
		return queryOps;
	}

	/**
	 * Program activities (type 2) are classified by the category string of their interface method,
	 * compared case-insensitively. Manual ones count as MANUAL only if a task exists; otherwise
	 * the result is null. An unknown category string or activity type raises NOT_FOUND, which the
	 * outer catch rewraps.
	 */
	public WfActivityCategory getCategory (ActivityInstPK activityInstPK) throws CMSException {
		WfActivityCategory category = null;
		try {
			IActivityInstOps activityInstOps = getActivityInstOps();
			int activityInstType = activityInstOps.getType(activityInstPK);
			switch (activityInstType) {
				case 2: {	// PROGRAM
					IProgramInterfaceMethod method = getMethod(activityInstPK);
					if(method.getCategory().equalsIgnoreCase("Automated")){
						category = WfActivityCategory.AUTOMATED; 
		    		}
		    		else if(method.getCategory().equalsIgnoreCase("Manual")){
		    			try {
		    				// A lookup failure is handled like a missing task: the activity is
		    				// treated as nascent and the category stays null instead of the error
		    				// propagating.
		    				TaskPK taskPK = PWS.getTask(activityInstPK); // null unless a real manual task exists
		    				if (taskPK != null)
		    					category = WfActivityCategory.MANUAL; 
		    				else {
		    					category = null;
		    					if (log.isDebugEnabled())
		    						log.debug("getCategory(activityPK="+activityInstPK+"): nascent task discarded.");
		    				}
		    			} 
		    			catch (CMSException ex) {
			        		if (log.isDebugEnabled())
			            		log.debug("getCategory(activityPK="+activityInstPK+"): nascent task discarded.");
		    				category = null;
		    			}
		    		}
		    		else {
		            	MsgObject mo = SWfPWSMsg.getMsgObject 
		            		("9", method.getCategory());
		            	throw CMSException.getOne 
		            		(CMSErrorCode.NOT_FOUND, this, mo);
		    		}
				}
				break;
				// The empty blocks for types 3 and 4 fall through into 5, so all three become
				// SYSTEM.
				case 3: {
				}
				case 4: {
				}
				case 5: {
					category = WfActivityCategory.SYSTEM; 
				}
				break;
				case 7: {	// SUBPROCESS
					category = WfActivityCategory.SUBPROCESS; 
				}
				break;
				default: {	// UNKNOWN
		    		if (log.isDebugEnabled())
		    			log.debug("getCategory(activityPK="+activityInstPK+"): unknown type = "+activityInstType);
		        	MsgObject mo = SWfPWSMsg.getMsgObject 
		        		("9", Integer.valueOf(activityInstType));
		        	throw CMSException.getOne 
		        		(CMSErrorCode.NOT_FOUND, this, mo);
				}
			}
    		return category;
		}
		catch (Exception e){
			throw CMSException.getOne(this, e);
		}
	
	}

	/**
	 * Tries up to 10 times. It first asks the instance for its method, then looks the method up on
	 * the engine by the interface method name from the definition. After each miss it sleeps 1000
	 * ms, so a method that never appears costs about 10 seconds before NOT_FOUND is thrown.
	 */
	private IProgramInterfaceMethod getMethod (ActivityInstPK activityInstPK) throws CMSException {
		final int MAXTRY = 10;
		final long DELAY = 1000;
		
		IProgramInterfaceMethod method = null;
		String programName = null;
		try {
			IActivityInstOps activityInstOps = getActivityInstOps();
			for (int i=0; i<MAXTRY; i++) {
				method = activityInstOps.getProgramInterfaceMethod(activityInstPK);
				if (method != null)
					return method;
				else {
					IActivityDef actDef = activityInstOps.getDefinition (activityInstPK);
					// The cast assumes a program activity, which holds because getCategory calls
					// this only for type 2.
					IProgramActivityDef programActivityDef = (IProgramActivityDef)actDef;
					programName = programActivityDef.getInterfaceMethodName(); 
					method = PWS().getProgramInterfaceMethodByName(programName);
					if (method != null)
						return method;
					if (log.isDebugEnabled())
						log.debug ("getCategory("+activityInstPK+") attempt ("+i+") is null");
					try {
						Thread.sleep(DELAY);
					} 
					catch (InterruptedException ex) {
						// Restores the interrupt flag and stops retrying; control then falls to
						// the NOT_FOUND error below.
						Thread.currentThread().interrupt();
						break;
					}
				}
			}
		}
		catch (Exception e){
			throw CMSException.getOne(this, e);
		}

       	// The message carries the last name looked up, or null if every attempt was satisfied or
       	// failed before the definition was read.
       	MsgObject mo = SWfPWSMsg.getMsgObject 
    		("8", programName);
       	throw CMSException.getOne 
    		(CMSErrorCode.NOT_FOUND, this, mo);
	}

	/**
	 * Works only from bundle fields, with no remote calls. Unlike the instance version, it returns
	 * null for unknown types instead of throwing, and never yields SYSTEM.
	 */
	protected WfActivityCategory getCategory (PWSActivityBundle bundle) throws CMSException {
		WfActivityCategory category = null;
		try {
			switch (bundle.getActivityType()) {
				case 2: {	// PROGRAM
					// Program activity type 1 is MANUAL and 0 is AUTOMATED; any other value leaves
					// the category null.
					if(bundle.getProgramActivityType() == 1) {
						category = WfActivityCategory.MANUAL;
					}
					else if(bundle.getProgramActivityType() == 0)
						category = WfActivityCategory.AUTOMATED;
				}
				break;
				case 7: {	// SUBPROCESS
					category = WfActivityCategory.SUBPROCESS; 
				}
				break;
				default:
		    		if (log.isDebugEnabled())
		    			log.debug("getCategory(bundle.type="+bundle.getActivityType()+"): discarded.");
				break;
			}
    		return category;
		}
		catch (Exception e){
			throw CMSException.getOne(this, e);
		}
	}
	
	/**
	 * Null maps to null. The CMS bundle's id is the task id, and its state comes from
	 * mapTaskState, so it reflects the task rather than the activity.
	 */
	protected WfActivityBundle map (PWSActivityBundle pwsBundle) throws CMSException {
		
		if(null == pwsBundle)
			return null;
		
		try {
			WfActivityBundle vcmBundle = new WfActivityBundle();
			vcmBundle.setId(new WfId(pwsBundle.getTaskId()));
			vcmBundle.setCategory(getCategory(pwsBundle));
			vcmBundle.setName(pwsBundle.getActivityInstName());
			vcmBundle.setProcessId(new WfId(pwsBundle.getProcessInstId()));
			vcmBundle.setProcessName(pwsBundle.getProcessInstName());
			vcmBundle.setDescription(pwsBundle.getDescription());
			vcmBundle.setStartTime(pwsBundle.getStartTime());
			vcmBundle.setTimeoutTime(pwsBundle.getTimeoutTime());
			vcmBundle.setEffectiveTimeoutTime(pwsBundle.getEffectiveTimeoutTime());
			vcmBundle.setEndTime(pwsBundle.getEndTime());
			vcmBundle.setState(mapTaskState(pwsBundle.getTaskState()));
			vcmBundle.setAssigneeName(pwsBundle.getTaskResource());
			vcmBundle.setPriority(WfPriority.getInstance(pwsBundle.getPriority()));
			// Taken from the definition properties rather than the instance, so every activity of
			// a definition shares the URL.
			vcmBundle.setHttpUrl(pwsBundle.getDefinitionProperties().getProperty(PROPERTY_HTTP_URL));
			return vcmBundle;
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}
	}
	
	/**
	 * Reverses encodeACL: the hex text becomes bytes, which CMSObjectDao turns back into an ACL.
	 */
	protected AccessControlList decodeACL(String hexString)throws CMSException{
		byte[] aclBytes;
		aclBytes=hexStringToBytes(hexString);
		AccessControlList acl = CMSObjectDao.getACLFromBytes(aclBytes);
		return acl;
	}

	/**
	 * Encodes given ACL as Hex string.
	 * 
	 * @param acl AccessControlList
	 */
	protected String encodeACL(AccessControlList acl) throws CMSException{
		byte[] aclBytes = CMSObjectDao.getBytesFromACL(acl);
		return bytesToHexString(aclBytes);
	}
	
	/**
	 * Writes two lowercase hex digits per byte, so the buffer is sized at twice the byte count.
	 * Masking with 0xFF makes negative bytes positive: -1 becomes 255 and then "ff". Values under
	 * 16 get a leading zero, so 10 becomes "0a".
	 */
	protected String bytesToHexString(byte[] bytes) {
		StringBuilder buf = new StringBuilder(bytes.length << 1);
		for (byte aByte : bytes) {
			int x = aByte & 0xFF;
			if (x < (byte) 16) {
				buf.append("0");
			}
			buf.append(Integer.toHexString(x));
		}
		return buf.toString();
	}

	protected byte[] hexStringToBytes(String hexString){
		// Two characters make one byte; with an odd length the shift drops the trailing character.
		int byteLen = hexString.length() >> 1; // / 2
		byte[] bytes = new byte[byteLen];
		int valInt;
		for(int i=0; i < byteLen; i++){
			String val = hexString.substring(i << 1, (i << 1) + 2); // *2
			// Each pair is parsed as base 16 and then narrowed, so "0aff" gives {10, -1}. A
			// non-hex pair throws NumberFormatException.
			valInt = Integer.parseInt(val,16);
			bytes[i] = (byte)valInt;
		}
		return bytes;
	}
	
	/**
	 * Builds the mask used by getValue; a length of 0 yields an empty string.
	 */
	private static String getFilledString(char c, int length){
		char [] buf = new char[length];
		Arrays.fill(buf,c);
		return String.valueOf(buf);
	}
	
	/**
	 * Uses the same lazy pattern as the other ops getters: created once through the server home
	 * factory, then reused. Creation errors become a CMSException carrying the original message.
	 */
	private static IActivityInstOps getActivityInstOps () throws CMSException {
		try {
			if (mActivityInstOps == null) {
   				IHomeFactory factory = CMSServerHomeFactory.getInstance();
				mActivityInstOps = (IActivityInstOps)OpsFactory.create(IActivityInstOps.class,factory);
			}
			return mActivityInstOps;
		}
		catch (Exception e)
		{
			throw CMSException.getOne(e.getMessage(),e);
		}
	}
	private static ITaskAssignmentOps getTaskAssignmentOps () throws CMSException {
		try {
			if (mTaskAssignmentOps == null) {
   				IHomeFactory factory = CMSServerHomeFactory.getInstance();
				mTaskAssignmentOps = (ITaskAssignmentOps)OpsFactory.create(ITaskAssignmentOps.class,factory);
			}
			return mTaskAssignmentOps;
		}
		catch (Exception e)
		{
			throw CMSException.getOne(e.getMessage(),e);
		}
	}
	private static ITaskOps getTaskOps () throws CMSException {
		try {
			if (mTaskOps == null) {
   				IHomeFactory factory = CMSServerHomeFactory.getInstance();
				mTaskOps = (ITaskOps)OpsFactory.create(ITaskOps.class,factory);
			}
			return mTaskOps;
		}
		catch (Exception e)
		{
			throw CMSException.getOne(e.getMessage(),e);
		}
	}
}
