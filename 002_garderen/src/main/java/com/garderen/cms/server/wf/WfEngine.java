/*
 * Serves as a static facade over a pluggable workflow engine adapter and the workflow entity
 * beans, which server code uses to install, start, query and escalate workflows. The adapter class
 * is named in the CMS component configuration, created by reflection on first use and cached in a
 * static field. Most public methods forward to that adapter through getEngine, which turns a
 * missing adapter into a CMSException whose code tells a disabled engine from a class that could
 * not be loaded. Entity lookups go through the server home factory and map a FinderException to a
 * null result. Escalation events start a handler workflow, and if that fails the failing activity
 * or process is terminated; the file also holds value encryption helpers, the notifier factory,
 * user attribute lookups and purge schedule setup.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.IWfNotifier;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfEscalationEventAuditBundle;
import com.garderen.cms.client.common.WfEventType;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfProcessMgrBundle;
import com.garderen.cms.client.common.WfProcessMgrBundleFlags;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.client.ejb.ICMSOps;
import com.garderen.cms.client.ejb.ICMSOpsRemote;
import com.garderen.cms.client.ejb.ICMSSystemOps;
import com.garderen.cms.client.ejb.ICMSSystemOpsRemote;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.IProcessDataInfoRemote;
import com.garderen.cms.client.ejb.IProcessDataRemote;
import com.garderen.cms.client.ejb.IWfOps;
import com.garderen.cms.client.ejb.ProgramInfo;
import com.garderen.cms.client.ejb.ProgramInfoHome;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfActivityHome;
import com.garderen.cms.client.ejb.WfAssignment;
import com.garderen.cms.client.ejb.WfAssignmentHome;
import com.garderen.cms.client.ejb.WfDefinition;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfGroupHome;
import com.garderen.cms.client.ejb.WfPayload;
import com.garderen.cms.client.ejb.WfPayloadHome;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfProcessHome;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.cms.client.ejb.WfProcessMgrHome;
import com.garderen.cms.client.ejb.WfRequester;
import com.garderen.cms.client.ejb.WfRequesterHome;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.client.ejb.WfRoleHome;
import com.garderen.cms.client.ejb.WfUser;
import com.garderen.cms.client.ejb.WfUserHome;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.server.bm.CMSOpsBm;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.Cryptography;
import com.garderen.util.HomeFactory;
import com.garderen.util.MsgObject;
import com.garderen.util.MutableInteger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import javax.ejb.FinderException;

/**
 * All members are static, so the two lazily set fields (the engine adapter and the notifier) are
 * shared by every caller in the JVM.
 */
public class WfEngine
{
	private static final ContextLogger log = LoggingManager.getContextLogger( WfEngine.class );

    // Adapter Constants
    public static final String ADAPTER_DISABLED = "DISABLED";

	// Path for System definitions to internally import         
	public static final String SYSTEMROOT =                    "/System";
	// Paths for workflows to import
	public static final String WFIMPORTPROJROOT = "";	
	/**
	 * initializeSchedules builds this same folder path inline rather than through this constant,
	 * so changing the constant alone does not move the purge handler lookups.
	 */
	public static final String WFIMPORTPROJDEFS = SYSTEMROOT + "/vgnworkflow/definitions";	
	public static final String WFIMPORTPROJPROGS = "";	

	public static final String DEFAULT_ESCALATION_HANDLER_NAME = "vgnWfDefaultEscalationHandler";
	/**
	 * initializeSchedules appends this name to the definitions folder path to find the workflow
	 * definition that is scheduled on the checkpoint interval.
	 */
	public static final String DEFAULT_PURGE_HANDLER_NAME = "vgnWfDefaultPurgeHandler";
	/**
	 * initializeSchedules appends this name to the definitions folder path for the second
	 * schedule, which also receives the interval values as named inputs.
	 */
	public static final String SCHEDOP_PURGE_HANDLER_NAME = "vgnSchedOpPurgeHandler";

    // Process Data parameter names
	public static final String PARAMETER_PAYLOAD_ID =         "";
	/**
	 * launchEscalationHandler stores the failing process's requester name under this key, but only
	 * when the handler's input data declares a parameter with this name.
	 */
	public static final String PARAMETER_REQUESTER =          "vgnWfRequester";
	public static final String PARAMETER_TASK_ASSIGNEE =	  "vgnTaskAssignee";
	public static final String PARAMETER_PROCESS_ID =         "";
	public static final String PARAMETER_PROCESS_NAME =       "";
	public static final String PARAMETER_ACTIVITY_ID =        "";
	/**
	 * Set by launchEscalationHandler from the event's activity name, or to
	 * PARAMETER_VALUE_NOT_AVAILABLE when the bundle has no name or an empty one.
	 */
	public static final String PARAMETER_ACTIVITY_NAME =      "vgnWfActivity";
	/**
	 * Receives the localized text built by getEscalationLongText whenever the handler declares
	 * this input.
	 */
	public static final String PARAMETER_ESCALATION =         "vgnWfEscalation";
	/**
	 * Receives the event's exception description, or the not-available marker when the bundle has
	 * none or it is empty.
	 */
	public static final String PARAMETER_EXCEPTION =          "vgnWfException";
    /**
     * Fallback value used for the activity id, activity name and exception inputs, so that a
     * declared handler input is still set when the event does not carry that detail.
     */
    public static final String PARAMETER_VALUE_NOT_AVAILABLE ="(not applicable)";

	public static final String PARAMETER_IS_AUTO_PUBLISH =    "vgnIsAutoPublish";

	public static final String WF_INPUT_IS_EXPEDITE = "isExpedite";
	public static final String WF_INPUT_JOB_ID = "jobId";

	// Private data
	private static final String ENC_CR = "";
	private static final String ENC_CR_PAIR = "";
	/**
	 * Cached engine adapter. It stays null until _getEngine first creates an instance
	 * successfully, and once set it is reused for the life of the class.
	 */
	private static IWfEngineAdapter _mEngine = null;
	
	/**
	 * Creates the adapter lazily from the configured class name. Failures are only logged at debug
	 * level and leave the cache null, so the next call tries again and getEngine reports the
	 * error.
	 */
	private static IWfEngineAdapter _getEngine()
	{
		if ( _mEngine == null )
		{
			// Declared outside the try block so the catch clause can include the class name in its
			// log message.
			String className = null;
			try
			{
				className = CMSLocalData.getCMSComp().getWfEngineAdapterClassname();
				if ( log.isDebugEnabled() )
				{
					log.debug( "getEngine, className="+className );
				}
				// Requires a public no-argument constructor. A missing class, a failed constructor
				// or a class that does not implement IWfEngineAdapter all end in the catch below.
				Object instance = Class.forName( className ).newInstance();
				_mEngine = (IWfEngineAdapter)instance;
			}
			catch( Exception e )
			{
				if ( log.isDebugEnabled() )
				{
					log.debug( "Exception instantiating engine adapter class="+className, e );
				}
			}
		}
		return _mEngine;
	}
	
	/**
	 * Returns the cached adapter or throws. When no adapter exists, it reads the configured class
	 * name again to decide between WF_DISABLED (the name equals ADAPTER_DISABLED) and NOT_FOUND
	 * (any other name, null included).
	 */
	public static IWfEngineAdapter getEngine() throws CMSException
	{
		
		IWfEngineAdapter engine = _getEngine();
		if ( engine == null )
		{
			// report errors when engine not available
			try
			{
				String className = CMSLocalData.getCMSComp().getWfEngineAdapterClassname();
				// A null class name fails this test and is reported through the NOT_FOUND branch,
				// with null as the message argument.
				if ( (className != null) && (className.equals( ADAPTER_DISABLED )) )
				{
					MsgObject mo = SWfMsg.getMsgObject( "10" );
					throw CMSException.getOne( CMSErrorCode.WF_DISABLED, WfEngine.class, mo );
				}
				else
				{
					MsgObject mo = SWfMsg.getMsgObject( "11", className );
					throw CMSException.getOne( CMSErrorCode.NOT_FOUND, WfEngine.class, mo );
				}
			}
			catch( CMSException e )
			{
				// Rethrown unchanged so that the WF_DISABLED or NOT_FOUND code built above is not
				// lost in the generic wrapping below.
				throw e;
			}
			catch( Exception e )
			{
				// Reached only when reading the configuration itself fails; that exception is
				// wrapped without a specific error code.
				throw CMSException.getOne( WfEngine.class, e );
			}
		}
		return engine;
	}
	
	/**
	 * Forwards to the adapter, but treats a WF_DISABLED error as success so that installing with
	 * workflow switched off does not fail. Any other CMSException, including NOT_FOUND, still
	 * propagates.
	 */
	public static void install( Environ env, String userName ) throws CMSException
	{
		// when disabled, bypass installation
		try
		{
			getEngine().install( env, userName );
		} catch (CMSException e) {
			// This error code also arises when the adapter was never created because the
			// configured name is the disabled marker, so that case is bypassed as well.
			if (  e.getErrorCode().equals( CMSErrorCode.WF_DISABLED) )
			{
				if ( log.isDebugEnabled() )
				{
					log.debug( "Install bypassed for disabled engine");
				}				
			}
			else
			{
				throw e;
			}
		}
		
	}
	
	/**
	 * Same disabled-engine bypass as install. Only WF_DISABLED is swallowed.
	 */
	public static void recover(Environ env) throws CMSException
	{
		// when disabled, bypass recover
		try
		{
			getEngine().recover( env );
		} catch (CMSException e) {
			if (  e.getErrorCode().equals( CMSErrorCode.WF_DISABLED) )
			{
				if ( log.isDebugEnabled() )
				{
					log.debug( "Recover bypassed for disabled engine");
				}				
			}
			else
			{
				throw e;
			}
		}
	}
	
	/**
	 * Performs a fresh JNDI lookup on every call without caching, and wraps any lookup or cast
	 * failure in a CMSException.
	 */
	protected static ICMSOps getCMSOps() throws CMSException
	{
		try
		{
			HomeFactory hf = CMSServerHomeFactory.getInstance();
			ICMSOps cmsOps = (ICMSOps)((ICMSOpsRemote)hf.getJNDIContext().lookup(ICMSOpsRemote.JNDI));
			
			return cmsOps;
		}
		catch( Exception e )
		{
			throw CMSException.getOne( WfEngine.class.getName(), e );
		}
	}

	/**
	 * Same disabled-engine bypass as install and recover.
	 */
	public static void uninstall( Environ env ) throws CMSException
	{
		// when disabled, bypass uninstall
		try
		{
			getEngine().uninstall( env );
		} catch (CMSException e) {
			if (  e.getErrorCode().equals( CMSErrorCode.WF_DISABLED) )
			{
				if ( log.isDebugEnabled() )
				{
					log.debug( "Uninstall bypassed for disabled engine");
				}				
			}
			else
			{
				throw e;
			}
		}
	}
	
	/**
	 * Unlike install, recover and uninstall, this does not catch WF_DISABLED, so with workflow
	 * switched off shutdown and startup throw.
	 */
	public static void shutdown( Environ env ) throws CMSException
	{
		getEngine().shutdown( env );
	}
		
	public static void startup( Environ env ) throws CMSException
	{
		getEngine().startup( env );
	}
	
	public static WfId importDefinition( Environ env, 
										 String defPath,
		                                 String engineName, 
		                                 ObjectId wfDefId,
		                                 boolean force )
				throws CMSException
	{
		return getEngine().importDefinition( env, defPath, engineName, wfDefId, force );
	}

	public static void unimportDefinition( Environ env, WfId processMgrId ) throws CMSException
	{
		getEngine().unimportDefinition( env, processMgrId );
	}
	
	public static void importProgram( Environ env, ObjectId progRecordId ) throws CMSException
	{
		getEngine().importProgram( env, progRecordId );
	}
	
	public static void removeProgram( Environ env, ObjectId progRecordId ) throws CMSException
	{
		getEngine().removeProgram( env, progRecordId );
	}
		
	public static String[] getProgramRecordSourceNames() throws CMSException
	{
		return getEngine().getProgramRecordSourceNames();
	}
		
	public static void removeProcessMgr( Environ env, WfId pMgrId, boolean includeDisabled ) throws CMSException
	{
		getEngine().removeProcessMgr( env, pMgrId, includeDisabled );
	}
		
	public static WfId[] getProcessMgrIds( Environ env, boolean includeDisabled ) throws CMSException
	{
		return getEngine().getProcessMgrIds( env, includeDisabled );
	}
			
	/**
	 * launchEscalationHandler calls start() on the returned process itself, so callers of this
	 * method start the instance explicitly.
	 */
	public static WfProcess createInstance( ObjectId cmsDefinition,
										  WfId engineDefId,
										  String requester,
										  IProcessDataAdapter data,
										  String instanceName )
	        throws CMSException
	{
		return getEngine().createInstance( cmsDefinition, engineDefId, requester, data, instanceName );
	}
	
	public static WfId[] getActivityIds( Environ env, WfUser user ) throws CMSException
	{
		return getEngine().getActivityIds( env, user );
	}
	
	public static WfActivityBundle[] getActivityBundles( Environ env, WfUser user ) throws CMSException
	{
		return getEngine().getActivityBundles( env, user );
	}
		
	public static WfActivityBundle[] getActivityBundles( Environ env, WfId processId, WfState state )
	        throws CMSException
	{
		return getEngine().getActivityBundles( env, processId, state );
	}
		
	public static WfActivityBundle getLastActivityBundle( Environ env, WfUser user, WfId processId )
	        throws CMSException
	{
		return getEngine().getLastActivityBundle( env, user, processId );
	}
		
	public static String[] getProgramNames( Environ env, boolean excludeInternal ) throws CMSException
	{
		return getEngine().getProgramNames( env, excludeInternal );
	}
	
	public static void reset( Environ env, String userName ) throws CMSException
	{
		getEngine().reset( env, userName );	
	}
	
	/**
	 * This and the other adapter getters below swallow every exception, a disabled or missing
	 * engine included, and return null instead. Callers must test the result for null.
	 */
	public static IWfProcessMgrAdapter getProcessMgrAdapter()
	{
		IWfProcessMgrAdapter adapter = null;
		try
		{
			adapter = getEngine().getProcessMgrAdapter();
		}
		catch( Exception e )
		{
			
		}
		return adapter;
	}

	public static IWfRequesterAdapter getRequesterAdapter()
	{
		IWfRequesterAdapter adapter = null;
		try
		{
			adapter = getEngine().getRequesterAdapter();
		}
		catch( Exception e )
		{
			
		}
		return adapter;
	}
	
	public static IWfProcessAdapter getProcessAdapter()
	{
		IWfProcessAdapter adapter = null;
		try
		{
			adapter = getEngine().getProcessAdapter();
		}
		catch( Exception e )
		{
			
		}
		return adapter;
	}

    	public static IWfActivityAdapter getActivityAdapter()
	{
		IWfActivityAdapter adapter = null;
		try
		{
			adapter = getEngine().getActivityAdapter();
		}
		catch( Exception e )
		{
			
		}
		return adapter;
	}
	
	public static IWfAssignmentAdapter getAssignmentAdapter()
	{
		IWfAssignmentAdapter adapter = null;
		try
		{
			adapter = getEngine().getAssignmentAdapter();
		}
		catch( Exception e )
		{
			
		}
		return adapter;
	}
	
	public static IProcessDataAdapter getProcessDataAdapter()
	{
		IProcessDataAdapter adapter = null;
		try
		{
			adapter = getEngine().getProcessDataAdapter();
		}
		catch( Exception e )
		{
			
		}
		return adapter;
	}
	
	public static IProcessDataInfoAdapter getProcessDataInfoAdapter()
	{
		IProcessDataInfoAdapter adapter = null;
		try
		{
			adapter = getEngine().getProcessDataInfoAdapter();
		}
		catch( Exception e )
		{
			
		}
		return adapter;
	}
		
	public static IProgramInfoAdapter getProgramInfoAdapter()
	{
		IProgramInfoAdapter adapter = null;
		try
		{
			adapter = getEngine().getProgramInfoAdapter();
		}
		catch( Exception e )
		{
			
		}
		return adapter;
	}
		
	public static IWfUserAdapter getUserAdapter()
	{
		IWfUserAdapter adapter = null;
		try
		{
			adapter = getEngine().getUserAdapter();
		}
		catch( Exception e )
		{
			
		}
		return adapter;
	}
	
	public static IWfGroupAdapter getGroupAdapter()
	{
		IWfGroupAdapter adapter = null;
		try
		{
			adapter = getEngine().getGroupAdapter();
		}
		catch( Exception e )
		{
			
		}
		return adapter;
	}

	public static IWfRoleAdapter getRoleAdapter()
	{
		IWfRoleAdapter adapter = null;
		try
		{
			adapter = getEngine().getRoleAdapter();
		}
		catch( Exception e )
		{
			
		}
		return adapter;
	}  
	
	public static WfRole[] getRoles( Environ env ) throws CMSException
	{
		return getEngine().getRoles( env );
	}
	
	public static WfGroup[] getGroups( Environ env ) throws CMSException
	{
		return getEngine().getGroups( env );
	}
	
	public static WfGroup[] getGroups( Environ env, String pattern ) throws CMSException
	{
		return getEngine().getGroups( env, pattern );
	}
	
	public static WfGroup[] getGroupsWithAttributes( Environ env, Hashtable attributes ) throws CMSException
	{
		return getEngine().getGroupsWithAttributes( env, attributes );
	}
	
	public static WfGroup[] getTopLevelGroups( Environ env ) throws CMSException
	{
		return getEngine().getTopLevelGroups( env );
	}

	/**
	 * Looks the group up by primary key. A FinderException yields null, while any other failure,
	 * including a home lookup error, is wrapped in a CMSException.
	 */
	public static WfGroup getGroup( WfId id ) throws CMSException
	{
		WfGroup ejb;
		try {
			HomeFactory factory = CMSServerHomeFactory.getInstance();
			WfGroupHome ejbHome = (WfGroupHome)factory.getHome( "vignette.ejb.cms.WfGroup", WfGroupHome.class );
			ejb = ejbHome.findByPrimaryKey( id );
		}
		catch ( FinderException e )
		{
			if ( log.isDebugEnabled() )
			{
				log.debug( "getGroup(id="+id+") not found." );
			}
			ejb = null;
		}
		catch ( Exception e )
		{
			throw CMSException.getOne( WfEngine.class.getName(), e );
		}
		return ejb;
	}

	public static WfProcessMgr getProcessMgr( WfId id ) throws CMSException
	{
		WfProcessMgr ejb;
		try
		{
			HomeFactory factory = CMSServerHomeFactory.getInstance();
			WfProcessMgrHome ejbHome = (WfProcessMgrHome)factory.getHome( "", WfProcessMgrHome.class );
			// These two messages are written without an isDebugEnabled guard, so the strings are
			// built on every call.
			log.debug( "getProcessMgr before findByPrimaryKey(" + id + ")" );				
			ejb = ejbHome.findByPrimaryKey( id );
			log.debug( "getProcessMgr after findByPrimaryKey(" + id + ")" );				
		}
		catch ( FinderException e )
		{
			if ( log.isDebugEnabled() )
			{
				log.debug( "getProcessMgr(id="+id+") not found." );
			}
			ejb = null;
		}
		catch ( Exception e )
		{
			throw CMSException.getOne( WfEngine.class.getName(), e );
		}
		return ejb;
	}

	public static WfRequester getRequester( String name ) throws CMSException
	{
		WfRequester ejb;
		try
		{
			HomeFactory factory = CMSServerHomeFactory.getInstance();
			WfRequesterHome ejbHome = (WfRequesterHome)factory.getHome( "vignette.ejb.cms.WfRequester", WfRequesterHome.class );   
			// The requester name itself is wrapped in a WfId to serve as the primary key.
			ejb = ejbHome.findByPrimaryKey( new WfId(name) );
		}
		catch ( FinderException e )
		{
			if ( log.isDebugEnabled() )
			{
				log.debug( "getRequester(name="+name+") not found." );
			}
			ejb = null;
		}
		catch ( Exception e )
		{
			throw CMSException.getOne( WfEngine.class.getName(), e );
		}
		return ejb;
	}
	
	public static WfProcess getProcess( WfId id ) throws CMSException
	{
		WfProcess ejb;
		try
		{
			HomeFactory factory = CMSServerHomeFactory.getInstance();
			WfProcessHome ejbHome = (WfProcessHome)factory.getHome( "vignette.ejb.cms.WfProcess", WfProcessHome.class );
 	    	ejb = ejbHome.findByPrimaryKey( id );
		}
		catch ( FinderException e )
		{
			// A missing process is logged at trace level, not at debug level as in the other
			// lookups.
			if ( log.isTraceEnabled() )
			{
				log.trace( "getProcess(id="+id+") not found." );
			}
			ejb = null;
		}
		catch ( Exception e )
		{
			throw CMSException.getOne( WfEngine.class.getName(), e );
		}
		return ejb;
	}

	public static WfActivity getActivity( WfId id ) throws CMSException
	{
		WfActivity ejb;
		try
		{
			HomeFactory factory = CMSServerHomeFactory.getInstance();
			WfActivityHome ejbHome = (WfActivityHome)factory.getHome( "vignette.ejb.cms.WfActivity", WfActivityHome.class );
			ejb = ejbHome.findByPrimaryKey( id );
		}
		catch ( FinderException e )
		{
			if ( log.isDebugEnabled() )
			{
				log.debug( "getActivity(id="+id+") not found." );
			}
			ejb = null;
		}
		catch ( Exception e )
		{
			throw CMSException.getOne( WfEngine.class.getName(), e );
		}
		return ejb;
	}
		
	public static WfAssignment getAssignment( WfId id ) throws CMSException
	{
		WfAssignment ejb;
		try
		{
			HomeFactory factory = CMSServerHomeFactory.getInstance();
			WfAssignmentHome ejbHome = (WfAssignmentHome)factory.getHome( "vignette.ejb.cms.WfAssignment", WfAssignmentHome.class );
			ejb = ejbHome.findByPrimaryKey( id );
		}
		catch ( FinderException e )
		{
			if ( log.isDebugEnabled() )
			{
				log.debug( "getAssignment(id="+id+") not found." );
			}
			ejb = null;
		}
		catch ( Exception e )
		{
			throw CMSException.getOne( WfEngine.class.getName(), e );
		}
		return ejb;
	}
		
	/**
	 * Resolves the assignment in two steps: the assignment adapter maps the activity and user to
	 * an id, then that id is found through the entity home.
	 */
	public static WfAssignment getAssignment( WfActivity activity, WfUser user ) throws CMSException
	{
		WfId id = null;
		try
		{
			id = getAssignmentAdapter().getId( activity, user );
		}
		catch( CMSException e )
		{
			// Only a CMSException whose cause is a FinderException means "no assignment" and
			// returns null; any other CMSException is rethrown.
			Throwable t = e.getCausedByException();
			if ( t != null && t instanceof FinderException )
			{
				if ( log.isDebugEnabled() )
				{
					log.debug( "getAssignment:getId() exception" );
				}				
				return null;
			}
			else {
				throw e;
			}
		}

		WfAssignment ejb;
		try
		{
			HomeFactory factory = CMSServerHomeFactory.getInstance();
			WfAssignmentHome ejbHome = (WfAssignmentHome)factory.getHome( "vignette.ejb.cms.WfAssignment", WfAssignmentHome.class );
			// The id can still fail to resolve at this point, and that case also returns null
			// through the FinderException branch.
			ejb = ejbHome.findByPrimaryKey( id );
		}
		catch ( FinderException e )
		{
			if ( log.isDebugEnabled() )
			{
				log.debug( "getAssignment(id="+id+") not found." );
			}
			ejb = null;
		}
		catch ( Exception e )
		{
			throw CMSException.getOne( WfEngine.class.getName(), e );
		}
		return ejb;
	}
		
	public static WfUser getUser( WfId id ) throws CMSException
	{
		WfUser ejb;
		try
		{
			HomeFactory factory = CMSServerHomeFactory.getInstance();
			WfUserHome ejbHome = (WfUserHome)factory.getHome( "vignette.ejb.cms.WfUser", WfUserHome.class );
			ejb =  ejbHome.findByPrimaryKey( id ); 
		}
		catch ( FinderException e )
		{
			if ( log.isDebugEnabled() )
			{
				log.debug( "getUser(id="+id+") not found." );
			}
			ejb = null;
		}
		catch ( Exception e )
		{
			throw CMSException.getOne( WfEngine.class.getName(), e );
		}
		return ejb;
	}
	
	public static WfUser[] getUsers( Environ env, String pattern ) throws CMSException
	{
		return getEngine().getUsers( env, pattern );
	}
	
	public static WfUser[] getUsersWithAttributes( Environ env, Hashtable attributes ) throws CMSException
	{
		return getEngine().getUsersWithAttributes( env, attributes );
	}
		
	public static WfRole getRole( WfId id ) throws CMSException
	{
		WfRole ejb;
		try
		{
			HomeFactory factory = CMSServerHomeFactory.getInstance();
			WfRoleHome ejbHome = (WfRoleHome)factory.getHome( "vignette.ejb.cms.WfRole", WfRoleHome.class );
			ejb = ejbHome.findByPrimaryKey( id );
		}
		catch ( FinderException e )
		{
			if ( log.isDebugEnabled() )
			{
				log.debug( "getRole(id="+id+") not found." );
			}
			ejb = null;
		}
		catch ( Exception e )
		{
			throw CMSException.getOne( WfEngine.class.getName(), e );
		}
		return ejb;
	}
	  
	/**
	 * Looks up the process data bean through JNDI on each call; any failure is wrapped in a
	 * CMSException.
	 */
	public static IProcessData getProcessData() throws CMSException
	{
		try
		{
			HomeFactory factory = CMSServerHomeFactory.getInstance();
			IProcessData ejb = (IProcessData)((IProcessDataRemote)factory.getJNDIContext().lookup( IProcessDataRemote.JNDI ));
			return ejb;
		}
		catch ( Exception e )
		{
			throw CMSException.getOne( WfEngine.class.getName(), e );
		}
	}
	
	/**
	 * Returns a bean initialized with x. The caller owns it and must call remove() when done, as
	 * launchEscalationHandler does in its finally block.
	 */
	public static IProcessDataInfo getProcessDataInfo( Object x ) throws CMSException
	{
		IProcessDataInfo ejb = null;
		try
		{
			HomeFactory factory = CMSServerHomeFactory.getInstance();
			ejb = (IProcessDataInfo)((IProcessDataInfoRemote)factory.getJNDIContext().lookup(IProcessDataInfoRemote.JNDI ));
			ejb.init( x );
			return ejb;
		}
		catch ( Exception e )
		{
			// When init fails after the lookup succeeded, the bean is removed before rethrowing,
			// so a half-initialized bean is not left behind.
			if ( ejb != null )
			{
				ejb.remove();
			}
			throw CMSException.getOne( WfEngine.class.getName(), e );
		}
	}
		
	public static ProgramInfo getProgramInfo( String name ) throws CMSException
	{
		ProgramInfo ejb;
		try
		{
			HomeFactory factory = CMSServerHomeFactory.getInstance();
			ProgramInfoHome ejbHome = (ProgramInfoHome)factory.getHome( "vignette.ejb.cms.ProgramInfo", ProgramInfoHome.class );
				
			ejb = ejbHome.findByPrimaryKey( new WfId(name) );
		}
		catch ( FinderException e )
		{
			if ( log.isDebugEnabled() )
			{
				log.debug( "getProgramInfo(name="+name+") not found." );
			}
			ejb = null;
		}
		catch ( Exception e )
		{
			throw CMSException.getOne( WfEngine.class.getName(), e );
		}
		return ejb;
	}

	public static WfPayload createPayload( WfPayloadBundle bundle )  throws CMSException
	{
		try
		{
			HomeFactory factory = CMSServerHomeFactory.getInstance();
			WfPayloadHome ejbHome = (WfPayloadHome)factory.getHome( "vignette.ejb.cms.WfPayload", WfPayloadHome.class );				
			// Creation has no not-found case, so every failure, including a create failure, is
			// wrapped in a CMSException.
			WfPayload ejb = ejbHome.create( bundle );
			return ejb;
		}
		catch ( Exception e )
		{
			throw CMSException.getOne( WfEngine.class.getName(), e );
		}
	}
	
	public static WfPayload getPayload( ObjectId id ) throws CMSException
	{
		WfPayload ejb;
		try
		{
			HomeFactory factory = CMSServerHomeFactory.getInstance();
			WfPayloadHome ejbHome = (WfPayloadHome)factory.getHome( "vignette.ejb.cms.WfPayload", WfPayloadHome.class );
			ejb = ejbHome.findByPrimaryKey( id );
		}
		catch ( FinderException e )
		{
			if ( log.isDebugEnabled() )
			{
				log.debug( "getProcessPayload(id="+id+") not found" );
			}
			ejb = null;
		}
		catch ( Exception e )
		{
			throw CMSException.getOne( WfEngine.class.getName(), e );
		}
		return ejb;
	}
	
	// Process data from workflow
	public static WfPayload getProcessPayload( WfId id ) throws CMSException
	{
		WfPayload ejb;
		try
		{
			HomeFactory factory = CMSServerHomeFactory.getInstance();
			WfPayloadHome ejbHome = (WfPayloadHome)factory.getHome( "vignette.ejb.cms.WfPayload", WfPayloadHome.class );				
			// Finds the payload by its owning process id rather than by the payload's own primary
			// key; a FinderException yields null as elsewhere.
			ejb = ejbHome.findByProcessId( id ); 
		}
		catch ( FinderException e )
		{
			if ( log.isDebugEnabled() )
			{
				log.debug( "getProcessPayload(id="+id+") not found" );
			}
			ejb = null;
		}
		catch ( Exception e )
		{
			throw CMSException.getOne( WfEngine.class.getName(), e );
		}
		return ejb;
	}
	
	/**
	 * Lists the states that the given state may move to. For example, OPEN_RUNNING gives
	 * OPEN_NOT_RUNNING_SUSPENDED, CLOSED_COMPLETED, CLOSED_TERMINATED and CLOSED_ABORTED, while a
	 * closed state gives an empty array.
	 */
	public static WfState[] getNextStates( WfState state ) throws CMSException
	{
		ArrayList states = new ArrayList();
		if ( state.isUndefined() )
		{
			// An undefined state can only move to UNDEFINED itself, so the result has one element.
			states.add( WfState.UNDEFINED );
		}
		else if ( state.isOpenNotRunningNotStarted() )
		{
			states.add( WfState.OPEN_RUNNING );
			states.add( WfState.CLOSED_TERMINATED );
			states.add( WfState.CLOSED_ABORTED ); 
		}
		else if ( state.isOpenNotRunningSuspended() )
		{
			states.add( WfState.OPEN_RUNNING );
			states.add( WfState.CLOSED_TERMINATED );
			states.add( WfState.CLOSED_ABORTED ); 
		}
		else if ( state.isOpenRunning() )
		{
			states.add( WfState.OPEN_NOT_RUNNING_SUSPENDED );
			states.add( WfState.CLOSED_COMPLETED );
			states.add( WfState.CLOSED_TERMINATED );
			states.add( WfState.CLOSED_ABORTED ); 
		}
		else if ( state.isClosedCompleted() || state.isClosedTerminated() || state.isClosedAborted() )
		{
		}
		// The closed states add nothing, and a state that matches no branch also reaches this line
		// with an empty list, so the result can have zero length but is never null.
		return (WfState[])(WfState[])states.toArray( new WfState[states.size()] );
	}
			
	public static String getMailHost() throws CMSException
	{
		return getEngine().getMailHost();
	}
		
	public static int getMailPort() throws CMSException
	{
		return getEngine().getMailPort();
	}
	
	public static String getMailFrom() throws CMSException
	{
		return getEngine().getMailFrom();
	}
    
	/**
	 * Handles an escalation event without throwing. It tries to start the configured handler
	 * workflow; if that fails for any reason, it terminates the escalating activity or process
	 * instead. Either way it returns the same bundle.
	 */
	public static WfEscalationEventAuditBundle escalate( WfEscalationEventAuditBundle bundle )
	{
		
		try
        {
			// avoid endless escalation loop with error errorHandlerEscalation loop
			if ( getEngine().isEscalationHandler( bundle.getProcessId() ) )
			{
				// The failing process is itself a running escalation handler, so launching another
				// handler could repeat without end. Throwing here sends control to the catch
				// block, which terminates the process.
				MsgObject mo = SWfMsg.getMsgObject( "16", bundle.getProcessId() );
				throw CMSException.getOne( CMSErrorCode.WF_ERROR, WfEngine.class.getName(), mo );
			}
			else
			{
				return launchEscalationHandler( bundle );
			}
		}
		catch( Exception e )
		{
			if ( log.isDebugEnabled() )
			{
				log.debug( "Failed to launch escalation handler.", e );
			}
			// Covers both the loop guard above and any failure inside launchEscalationHandler,
			// such as a missing handler definition or a null lookup result.
			return terminateEscalatingExecutionObject( bundle );			
		}
	}
	
	/**
	 * Follows the failing process to its manager and definition, asks the workflow ops for that
	 * definition's escalation handler, and resolves the handler's process manager. It then builds
	 * input data, creates and starts the handler instance, and writes the handler's ids into the
	 * bundle as its parent fields.
	 */
	public static WfEscalationEventAuditBundle launchEscalationHandler( WfEscalationEventAuditBundle bundle ) throws Exception
	{
		// Load the default escalation handler.
		ICMSOps cmsOps = getCMSOps();
		// The lookups go through the remote CMS and workflow operations, not through the static
		// getters of this class.
		IWfOps wfOps = cmsOps.getWfOps();
		WfId errProcId = bundle.getProcessId();
		WfProcess errProc = wfOps.getProcess( errProcId );
		WfProcessMgr errMgr = (WfProcessMgr)errProc.getManager();
		ObjectId errDefId = errMgr.getDefinitionId();
		// The handler is chosen per definition of the failing process, so different workflows can
		// escalate to different handler workflows.
		WfDefaultDefinitionBundle defaults = wfOps.getEscalationHandler( errDefId );

		ObjectId escDefId = defaults.getDefaultId();
		WfDefinition escDef = (WfDefinition)cmsOps.findObjectById( escDefId );
		WfProcessMgr escMgr = escDef.getProcessMgr();
		WfId escMgrId = escMgr.getId();

		// Extract the process mgr name.
		WfProcessMgrBundleFlags flags = new WfProcessMgrBundleFlags();
		// Requests only the name field, so the bundle returned below carries just what is needed
		// for setParentProcessMgrName.
		flags.setName();
		WfProcessMgrBundle escMgrBundle = (WfProcessMgrBundle)escMgr.getBundle( flags );
		String escMgrName = escMgrBundle.getName();

		WfRequester requester = errProc.getRequester();
		if ( log.isDebugEnabled() )
		{
			log.debug( "launchEscalation resolved handler "+escMgr.getId()+" for process manager "+bundle.getProcessMgrName() );
		}
          // Initiate escalation handling process.
          // Set parameters for exception handler processing.
          IProcessDataAdapter data = getProcessDataAdapter();
		// Set process data accordingly
		IProcessDataInfo info = escMgr.getInputProcessDataInfo();
		// The names are copied out before the finally block removes the info bean. If getNames
		// throws, the bean is still released and the exception propagates to escalate.
		String[] names = null;
		try
		{
			names = info.getNames();
		}
		finally
		{
			info.remove();
		}
		// Each input below is set only if the handler declares a parameter with that name, so a
		// handler never receives data keys it did not ask for.
		List parameters = Arrays.asList( names );
        if( parameters.contains( PARAMETER_REQUESTER ) ) data.set( PARAMETER_REQUESTER, requester.getName() );
        if( parameters.contains( PARAMETER_PROCESS_ID ) ) data.set( PARAMETER_PROCESS_ID, bundle.getProcessId() );
        if( parameters.contains( PARAMETER_PROCESS_NAME ) ) data.set( PARAMETER_PROCESS_NAME, bundle.getProcessName() );
        if( parameters.contains( PARAMETER_ACTIVITY_ID ) )
        {
			// A missing or null activity id, as in a process-level event, is replaced by the
			// not-available marker.
			if( bundle.hasActivityId() &&
                !bundle.getActivityId().isNull() )
			{
				data.set( PARAMETER_ACTIVITY_ID, bundle.getActivityId() );
			}
			else
			{
				data.set( PARAMETER_ACTIVITY_ID, PARAMETER_VALUE_NOT_AVAILABLE );
			}
		}
		if( parameters.contains( PARAMETER_ACTIVITY_NAME ) )
        {
			if( bundle.hasActivityName() &&
                bundle.getActivityName().length() != 0 )
			{
			data.set( PARAMETER_ACTIVITY_NAME, bundle.getActivityName() );
			}
			else
			{
				data.set( PARAMETER_ACTIVITY_NAME, PARAMETER_VALUE_NOT_AVAILABLE );
			}
		}
		if( parameters.contains( PARAMETER_ESCALATION ) )
	    {
			// Unlike the other inputs, this one has no fallback because getEscalationLongText
			// always produces a message, even for an unlisted event type.
			data.set( PARAMETER_ESCALATION, getEscalationLongText( bundle ) );
		}
		if( parameters.contains( PARAMETER_EXCEPTION ) )
        {
			if ( bundle.hasExceptionDescription() &&
				 bundle.getExceptionDescription().length() != 0 )
			{
				data.set( PARAMETER_EXCEPTION, bundle.getExceptionDescription() );
			}
			else
			{
				data.set( PARAMETER_EXCEPTION, PARAMETER_VALUE_NOT_AVAILABLE );
			}
		}

        if ( log.isDebugEnabled() )
        {
		     log.debug( "launchEscalation with inputs:" +
					 	"  requester=" + data.get( PARAMETER_REQUESTER ) +
					 	" process="+data.get( PARAMETER_PROCESS_ID ) +
					 	" activity=" + data.get( PARAMETER_ACTIVITY_ID ) +
					 	" exception=" + data.get( PARAMETER_EXCEPTION ) +
					 	" escalation=" + data.get( PARAMETER_ESCALATION ) );
		}

		//set process instance name
        MsgObject name = SWfMsg.getMsgObject( "17", bundle.getProcessName() );
        // The instance name is a localized message built from the failing process's name.
        String instanceName = name.localize();
		// Uses the handler's definition id and manager id, but the requester of the failing
		// process, so the handler runs on behalf of the same user.
		WfProcess process = createInstance( escDefId, escMgr.getId(), requester.getName(), data, instanceName );

	   //set a flag to indicate we are in an escalationRecursionCheck
        getEngine().setEscalationHandler( process.getId() );
		// setEscalationHandler runs before start(), so an escalation raised by the handler itself
		// is already recognized by the loop check in escalate.
		process.start();
		
		if ( log.isInfoEnabled() )
		{
			MsgObject mo = SWfMsg.getMsgObject( "15", bundle.getProcessId(), process.getId() );
			log.info( mo );
		}
		
		//set new properties
		bundle.setParentProcessId( process.getId() );
		bundle.setParentProcessMgrId( escMgrId );
		bundle.setParentProcessMgrName( escMgrName );
		// The manager version is filled with the manager id's string form.
		bundle.setParentProcessMgrVersion( escMgrId.getId() );
		
	  // Returns the caller's bundle object, now carrying the handler's process and manager details
	  // as its parent fields.
	  return bundle;
	}

	/**
	 * Picks a message key by event type and fills it with the process id, process name, activity
	 * id and activity name. Any field the event lacks is passed as null. An event type with no
	 * branch keeps the initial key.
	 */
	public static String getEscalationLongText( WfEscalationEventAuditBundle event ) throws Exception
	{
		String bodyMsgBundle = "2";

		if (event.getEventType().equals( WfEventType.PROCESS_TIMEOUT_ESCALATION) ){
			bodyMsgBundle = "3";
		}
		else if (event.getEventType().equals( WfEventType.ACTIVITY_ERROR_ESCALATION) ){
			bodyMsgBundle = "4";
		}
		else if (event.getEventType().equals( WfEventType.ACTIVITY_TIMEOUT_ESCALATION) ){
			bodyMsgBundle = "5";
		}
			else if (event.getEventType().equals( WfEventType.ACTIVITY_NO_RESOURCE_ESCALATION) ){
		  bodyMsgBundle = "6";
		}

		// The argument order is fixed: process id, process name, activity id, activity name. Each
		// catalog entry selected above receives all four arguments.
		MsgObject bodyMsg = SWfMsg.getMsgObject( bodyMsgBundle, new String[]
		{
			(event.hasProcessId() ? event.getProcessId().getId() : null),
			(event.hasProcessName() ? event.getProcessName() : null),
			(event.hasActivityId() ? event.getActivityId().getId() : null),
			(event.hasActivityName() ? event.getActivityName() : null )
		} );
		return bodyMsg.localize();
	}
	
	/**
	 * Fallback for a failed escalation. Activity error and activity timeout events terminate just
	 * that activity, while every other event type terminates the whole process. Failures here are
	 * only logged, and the bundle is returned unchanged.
	 */
	public static WfEscalationEventAuditBundle terminateEscalatingExecutionObject( WfEscalationEventAuditBundle bundle )
	{

	   try
	   {
		   // Process timeout and no-resource events fall to the else branch, so they stop the
		   // whole process rather than a single activity.
		   if (bundle.getEventType().equals(WfEventType.ACTIVITY_ERROR_ESCALATION)
			   || bundle.getEventType().equals(WfEventType.ACTIVITY_TIMEOUT_ESCALATION)) {

			   WfActivity activity;
			   WfId id = bundle.getActivityId();
			   activity = getActivity( id );
			   if ( log.isDebugEnabled() )
			   {
				   log.debug( "Terminating escalation, aborting activity id="+id );
			   }
			   // If getActivity returned null because the id is unknown, this call throws, and the
			   // catch block below absorbs the exception.
			   activity.terminate();

		   } else {

			   WfProcess process;
			   WfId id = bundle.getProcessId();
			   process = getProcess( id );
			   if ( log.isDebugEnabled() )
			   {
				   log.debug( "Terminating escalation, aborting process id="+id );
			   }
			   process.terminate();
		   }
	   }
	   catch( Exception e )
	   {
		   if ( log.isDebugEnabled() )
		   {
			   log.debug( "Failed to terminate escalation.", e );
		   }
	   }
	// Always returns the input bundle, whether or not the termination worked.
	return bundle;
	}
	
	/**
	 * Catches Throwable rather than Exception, so errors from the JNDI lookup are also turned into
	 * a CMSException.
	 */
	public static ICMSSystemOps getCMSSystemOps()
		throws CMSException
	{
	   	   
	   try
	   {
		   HomeFactory factory = CMSServerHomeFactory.getInstance();
		   return (ICMSSystemOps)((ICMSSystemOpsRemote)factory.getJNDIContext().lookup(ICMSSystemOpsRemote.JNDI ));
	   }
	   catch ( Throwable e )
	   {
		   throw CMSException.getOne( WfEngine.class.getName(), e );
	   }
	}  
	
	// Default password material (placeholder)
	private static final char[] key = new char[] {};

private static String GetP()
{
       int i = key.length / 2;

	  	   if (key[1] == 0x08)						// check signature
		   {
			       i = 1;								// reprocess array after signature
			       for (int j = 2; key[j] != 0; j += 2)	// step through key array by two
					       key[i++] = key[j];

				   key[i] = 0;								// terminate retyped key
		   }

       return new String(key, 0, i);			// return string as java string
}

   /**
    * Encrypts a value for storage as a quoted text token. The prefixed UTF-8 bytes are encrypted
    * with the passphrase from GetP, an 8-byte salt is placed before the ciphertext, and the result
    * is Base64-encoded, escaped by replaceCR and wrapped in double quotes. decryptValue reverses
    * these steps in the opposite order.
    */
   public static String encryptValue(String clearValue)  throws CMSException
   {
	// A null or empty input returns an empty, unquoted string, which decryptValue cannot take back
	// because it expects surrounding quotes.
	if(clearValue==null||clearValue.length()==0){
		return new String();
	}
    StringBuffer strbEncrypt=new StringBuffer(128);    
	// decryptValue checks for this prefix after decrypting to detect a wrong key or corrupt input.
	strbEncrypt.append(ENC_CR);
	strbEncrypt.append(clearValue);
	
    try
    {	
	    byte toEncrypt[]=strbEncrypt.toString().getBytes("UTF-8");

	    // room for the encryption padding
	    byte encrypted[]=new byte[toEncrypt.length+8+8];	    
	    // Passed to PB_Encrypt and then copied into the front of the output, so the salt used for
	    // this value travels with its ciphertext.
	    byte salt[]=new byte[8];
	    // Receives output lengths from the Cryptography calls: first the ciphertext length, then
	    // the encoded length.
	    MutableInteger mi=new MutableInteger();	    

	    // Any status other than 0 is treated as failure and reported with the library's status
	    // text.
	    int status=Cryptography.PB_Encrypt(GetP(),toEncrypt,encrypted,mi,salt);
	    if(status!=0)
	    {
		MsgObject mo=SWfMsg.getMsgObject("13",Cryptography.GetStatusString(status));
		throw CMSException.getOne(CMSErrorCode.WF_ERROR,WfEngine.class.getName(),mo);    		    
	    }

	    // copy the encrypted data to the "trimmed" size
	    // one for salt part and one for encrypted data
	    byte trimEncrypted[]=new byte[8+mi.getValue()];
	    // The ciphertext goes after the 8-byte salt. For example, with mi = 24 the trimmed array
	    // has 32 bytes: salt in bytes 0 to 7, ciphertext in bytes 8 to 31.
	    System.arraycopy(encrypted,0,trimEncrypted,8,mi.getValue());
	    System.arraycopy(salt,0,trimEncrypted,0,8);
	    
	    // now base 64 encode it with an extra factor of 2 for expansion
	    byte encoded[]=new byte[trimEncrypted.length*2];
	    // The encode buffer is twice the input size, which is more than Base64 needs (4 bytes out
	    // for every 3 in). mi is reused and now holds the encoded length.
	    status=Cryptography.Encode64(trimEncrypted,encoded,mi);	    	    
	    if(status!=0)
	    {
		MsgObject mo=SWfMsg.getMsgObject("13",Cryptography.GetStatusString(status));
		throw CMSException.getOne(CMSErrorCode.WF_ERROR,WfEngine.class.getName(),mo);    		    	    
	    }

	    String result=new String(encoded,0,mi.getValue());
		// Escapes carriage returns so the stored token can be kept on one line; decryptValue calls
		// restoreCR before decoding.
		result = replaceCR( result );

	    // prepend and append with the quoting characters
	    return "\""+result+"\"";
    }
    catch(UnsupportedEncodingException e)
    {
	throw CMSException.getOne(WfEngine.class,e);
    }
   }

	/**
	 * Copies the string while replacing each '\r' with ENC_CR_PAIR. Where ENC_CR_PAIR already
	 * occurs in the text, it writes the pair followed by ENC_CR and skips past the pair's length.
	 */
	private static String replaceCR( String inStr )
	{
		StringBuffer buf = new StringBuffer( inStr.length() );
		int i = 0;
		int len = inStr.length();
		while ( i < len )
		{
			char curChar = inStr.charAt(i);
			if ( inStr.charAt(i) == '\r' )
			{
				buf.append(ENC_CR_PAIR);
				i++;
			}
			else if ( inStr.substring( i, len-1 ).startsWith( ENC_CR_PAIR ))
			{
				// The pair test looks at substring(i, len-1), which leaves out the final
				// character, so a pair that would end exactly at the last character is not matched
				// here.
				buf.append(ENC_CR_PAIR);
				buf.append(ENC_CR);
				i = i + ENC_CR_PAIR.length();
			}
			else
			{
				buf.append(curChar);
				i++;
			}
		}
		return buf.toString();
	}

	/**
	 * Copies the string while replacing each occurrence of ENC_CR_PAIR with ENC_CR, using the same
	 * bounded substring test as replaceCR. All other characters are copied one by one.
	 */
	private static String restoreCR( String inStr )
	{
		StringBuffer buf = new StringBuffer( inStr.length() );
		int i = 0;
		int len = inStr.length();
		while ( i < len )
		{
			char curChar = inStr.charAt(i);
			if ( inStr.substring( i, len-1 ).startsWith( ENC_CR_PAIR ))
			{
				buf.append(ENC_CR);
				i = i + ENC_CR_PAIR.length();
			}
			else
			{
				buf.append(curChar);
				i++;
			}
		}
		return buf.toString();
	}
	
   /**
    * Reverses encryptValue. It strips the surrounding quotes, undoes the escaping, Base64-decodes,
    * splits off the 8-byte salt and decrypts. It then checks the prefix and returns the text after
    * it. The input must be non-null and at least two characters long after trimming, or the
    * substring call throws.
    */
   public static String decryptValue(String inStr) throws CMSException
   {
	   
	// Trimming comes first, so whitespace around the quoted token does not shift the first and
	// last characters that are removed as quotes.
	String val=inStr.trim();

	// strip off quotes
	String encryptedValue = restoreCR( val.substring(1,val.length()-1) );
	// The decode buffer is as long as the encoded text, which is enough because Base64 decoding
	// always shrinks the data.
	int decodedLength = encryptedValue.length();
	try
	{
	    byte encoded[]=encryptedValue.getBytes("UTF-8");
	    
	    byte decoded[]=new byte[decodedLength];
	    MutableInteger mi=new MutableInteger();

	    int status=Cryptography.Decode64(encoded,encoded.length,decoded,mi);
	    if(status!=0)
	    {
		MsgObject mo=SWfMsg.getMsgObject("12",
			Cryptography.GetStatusString(status));
		throw CMSException.getOne(CMSErrorCode.WF_ERROR,WfEngine.class.getName(),mo);    		    			
	    }

	    // now get the salt portion of the buffer to use for decryption
	    byte salt[]=new byte[8];
	    // The first 8 decoded bytes are the salt that encryptValue placed in front of the
	    // ciphertext.
	    System.arraycopy(decoded,0,salt,0,8);

	    // trim off the 8-byte salt at the front
	    byte trimDecoded[]=new byte[(mi.getValue()-8)];
	    // For example, if mi = 40 after decoding, bytes 8 to 39 form a 32-byte ciphertext that is
	    // passed to PB_Decrypt.
	    System.arraycopy(decoded,8,trimDecoded,0,mi.getValue()-8);

	    int decryptedLength = mi.getValue()-8;
		byte decrypted[]=new byte[decryptedLength];
	    // mi is overwritten with the plaintext length, which the String constructor below uses to
	    // ignore unused buffer bytes.
	    status=Cryptography.PB_Decrypt(GetP(),trimDecoded,decrypted,mi,salt);
	    if(status!=0)
	    {
		MsgObject mo=SWfMsg.getMsgObject("12",
			Cryptography.GetStatusString(status));
		throw CMSException.getOne(CMSErrorCode.WF_ERROR,WfEngine.class.getName(),mo);
	    }

	    // return only amount equal to integer value of length after decryption
	    String clearPassword=new String(decrypted,0,mi.getValue());
	    // A missing prefix means the key or data did not match, and it is reported as an error
	    // instead of returning wrong text.
	    if ( !clearPassword.startsWith(ENC_CR))
		{
			MsgObject mo=SWfMsg.getMsgObject("14",
						Cryptography.GetStatusString(status));
			throw CMSException.getOne(CMSErrorCode.WF_ERROR,WfEngine.class.getName(),mo);
		}
		
		// Returns the characters from index 3 onward.
		return clearPassword.substring(3);
	}
    catch(UnsupportedEncodingException e)
    {
	throw CMSException.getOne(WfEngine.class,e);
    }
   }

	public static boolean hasActiveProcesses( WfId procDefId ) throws CMSException
	{
		return getEngine().hasActiveProcesses( procDefId );
	}

	public static void removeProcess( WfId id, boolean force ) throws CMSException
	{
		getEngine().removeProcess( id, force );
	}
	
    // Notifier Helpers

	private static IWfNotifier mNotifier = null;
	/**
	 * Attribute names that getUserAttribute treats specially; any other name gives null.
	 */
	final static String ATTRIBUTE_EMAIL = "mail";
	final static String ATTRIBUTE_LOCALE = "locale";

	/**
	 * Creates the notifier lazily from the configured class name, as _getEngine does for the
	 * adapter. Unlike _getEngine, it throws on failure, so a failed attempt is not cached and the
	 * next call tries again.
	 */
	public static IWfNotifier getWfNotifier()
		throws CMSException
	{
		if ( mNotifier == null )
		{
			String className = null;
			try
			{
				className = CMSLocalData.getCMSComp().getWfNotifierClassname();
				if ( log.isDebugEnabled() )
				{
					log.debug( "getNotifier, className="+className );
				}
				Object instance = Class.forName( className ).newInstance();
				mNotifier = (IWfNotifier)instance;
			}
			catch( Exception e )
			{
				if ( log.isDebugEnabled() )
				{
					log.debug( "Exception instantiating notifier class="+className, e );
				}
				// The exception is both logged and rethrown, wrapped, to the caller.
				throw CMSException.getOne( WfEngine.class.getName(), e );
			}
		}
		return mNotifier;
	}

	/**
	 * Returns an user's attribute.  Note that if any exceptions occur,
	 ** this method does not rethrow the exception.
	 ** @param user the user CMS user name.
	 ** @param attribute the user attribute to return.
	 */
	public static String getUserAttribute( String user, String attribute )
	{
		String result = null;
		try
		{
			// Email comes from the authorization ops. Only the first address is returned when the
			// user has several, and null is returned when there are none.
			if ( ATTRIBUTE_EMAIL.equals( attribute ) )
			{
				// support for email attribute
				String[] addresses = getCMSOps().getAuthzOps().getEmailForUser( user );
				if ( ( addresses != null ) && ( addresses.length > 0 ) )
				{
					result = addresses[ 0 ];
				}
			}
			else if ( ATTRIBUTE_LOCALE.equals( attribute ) )
			{
				// get all the names of the attributes of this user
				String[] attNames =
						getCMSOps().getAuthzOps().getAttributeNamesForUser( user );
				// if locale among them
				if ( Arrays.asList( attNames ).contains( new String( ATTRIBUTE_LOCALE ) ) )
				{
					// get the attribute values for this user
					Hashtable attValues =
							getCMSOps().getAuthzOps().
							getUserAttributes( user, new String[] { ATTRIBUTE_LOCALE } );
					// get the value for the locale attribute
					String loc = ( String ) attValues.get( ATTRIBUTE_LOCALE );
					// if value truely exists
					if ( ( loc != null ) && ( loc.length() > 0 ) ) {
					// A locale value that is null or empty leaves the result null, the same as a
					// user without the attribute.
					result = loc;
					}
				}
			}
		}
		catch ( Exception e )
		{
			// Every failure, a failed ops lookup included, is logged at debug level only, and the
			// method returns null.
			if ( log.isDebugEnabled() )
			{
				log.debug( "getUserAttribute(user="+user+","+"attribute="+attribute+") exception", e );
			}
		}
		return result;
	}

	public static void updateCredentials( Environ env,
										  String username,
										  String password )
		throws CMSException
	{
		// Only the user name and password are passed on to the adapter.
		getEngine().updateCredentials( username, password );
	}

	public static void updateSystemCredentials( Environ env )
		throws CMSException
	{
		getEngine().updateSystemCredentials();
	}
    
	/**
	 * Creates two scheduled workflows, the default purge handler and the scheduled-operation purge
	 * handler, from the checkpoint settings. Start and end times are adjusted so that the schedule
	 * starts in the future and ends after it starts. Any failure is wrapped in a CMSException.
	 */
	public static void initializeSchedules( Environ env )
		throws CMSException
    {
		if ( log.isDebugEnabled() )
		{
			log.debug( "initializeSchedules()" );
		}
		Date now = new Date();
		try
		{
			CMSComponent cmsComp = CMSLocalData.getCMSComp();

			// create the purge schedule
			int intervalType = cmsComp.getWfCheckPointIntervalType();
			int interval = cmsComp.getWfCheckPointInterval();
			Date st = cmsComp.getWfCheckPointStartTime();
			Date et = cmsComp.getWfCheckPointEndTime();
			// A missing or past start time is replaced by now plus one interval. For example, with
			// intervalType Calendar.HOUR and interval 6, a start time of yesterday becomes six
			// hours from now.
			if ( ( st == null ) || st.before( now ) )
			{
				Calendar start = Calendar.getInstance();
				start.add( intervalType, interval );
				st = start.getTime();
			}
			// An end time before the adjusted start is moved to start plus one interval, such as
			// start plus six hours in the example above. A null end time is left null.
			if ( ( et != null ) && et.before( st ) )
			{
				Calendar end = Calendar.getInstance();
				end.setTime( st );
				end.add( intervalType, interval );
				et = end.getTime();
			}
			String ppath = SYSTEMROOT + "/vgnworkflow/definitions" + "/" + DEFAULT_PURGE_HANDLER_NAME;
			WfDefinition wfd = ( WfDefinition ) CMSOpsBm.getInstance().findObjectByPlacementPath( env, ppath );
    		if ( wfd == null )
			{
				MsgObject mo = SWfMsg.getMsgObject( "48", ppath );
				// A missing definition is an error. If the second lookup fails, the first schedule
				// has already been created by that point.
				throw CMSException.getOne( CMSErrorCode.WF_ERROR, WfEngine.class, mo );
			}
			wfd.createScheduledWorkflow( null, st, et, interval, intervalType, null, null, null );

			// create the schedop purge schedule
			ppath = SYSTEMROOT + "/vgnworkflow/definitions" + "/" + SCHEDOP_PURGE_HANDLER_NAME;
			wfd = ( WfDefinition ) CMSOpsBm.getInstance().findObjectByPlacementPath( env, ppath );
    		if ( wfd == null )
			{
				MsgObject mo = SWfMsg.getMsgObject( "48", ppath );
				throw CMSException.getOne( CMSErrorCode.WF_ERROR, WfEngine.class, mo );
			}
			// Only the second schedule receives the interval as named inputs; the first is created
			// with no input names or values.
			String[] names = { "PurgeInterval", "PurgeIntervalType" };
			Object[] values = { new Integer( interval ), new Integer( intervalType ) };
			wfd.createScheduledWorkflow( null, st, et, interval, intervalType, names, values, null );
		}
		catch (Exception ex)
		{
			// Every exception, the CMSExceptions thrown above included, passes through
			// CMSException.getOne with this class name.
			throw CMSException.getOne( WfEngine.class.getName(), ex );
		}
    }

} /* WfEngine */
