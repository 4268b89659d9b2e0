package com.garderen.cms.server.wf;

import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.IWfNotifier;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfAssignmentId;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionId;
import com.garderen.cms.client.common.WfEscalationEventAuditBundle;
import com.garderen.cms.client.common.WfEventType;
import com.garderen.cms.client.common.WfGroupId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfProcessMgrBundle;
import com.garderen.cms.client.common.WfProcessMgrBundleFlags;
import com.garderen.cms.client.common.WfProcessMgrId;
import com.garderen.cms.client.common.WfRequesterId;
import com.garderen.cms.client.common.WfRoleId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.client.ejb.ICMSOps;
import com.garderen.cms.client.ejb.ICMSSystemOps;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.IProcessDataInfoRemote;
import com.garderen.cms.client.ejb.IProcessDataRemote;
import com.garderen.cms.client.ejb.IWfOps;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.server.bm.CMSOpsBm;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.persist.IWfActivityPersistor;
import com.garderen.cms.server.persist.IWfDefinitionPersistor;
import com.garderen.cms.server.persist.IWfProcessMgrPersistor;
import com.garderen.cms.server.persist.IWfProcessPersistor;
import com.garderen.cms.server.persist.IWfRequesterPersistor;
import com.garderen.cms.server.persist.WfActivityPersistor;
import com.garderen.cms.server.persist.WfDefinitionPersistor;
import com.garderen.cms.server.persist.WfPayloadPersistor;
import com.garderen.cms.server.persist.WfProcessMgrPersistor;
import com.garderen.cms.server.persist.WfProcessPersistor;
import com.garderen.cms.server.persist.WfRequesterPersistor;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.Cryptography;
import com.garderen.util.HomeFactory;
import com.garderen.util.IHomeFactory;
import com.garderen.util.MsgObject;
import com.garderen.util.MutableInteger;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import javax.ejb.FinderException;

public class WfEngine 
{
    private static final ContextLogger log = LoggingManager.getContextLogger(WfEngine.class);
    public static final String ADAPTER_DISABLED = "DISABLED";
    public static final String SYSTEMROOT = "/System";

    public static final String WFIMPORTPROJROOT = "";

    public static final String WFIMPORTPROJDEFS = SYSTEMROOT + "/vgnworkflow/definitions";
    public static final String WFIMPORTPROJPROGS = "";
  
    public static final String DEFAULT_ESCALATION_HANDLER_NAME = "vgnWfDefaultEscalationHandler";
    public static final String DEFAULT_PURGE_HANDLER_NAME = "vgnWfDefaultPurgeHandler";
    public static final String SCHEDOP_PURGE_HANDLER_NAME = "vgnSchedOpPurgeHandler";

    // known instance variables of DefaultEscalationHandler
    public static final String PARAMETER_PAYLOAD_ID = "";
    public static final String PARAMETER_REQUESTER = "vgnWfRequester";
    public static final String PARAMETER_TASK_ASSIGNEE = "vgnTaskAssignee";
    public static final String PARAMETER_PROCESS_ID = "";
    public static final String PARAMETER_PROCESS_NAME = "";
    public static final String PARAMETER_ACTIVITY_ID = "";
    public static final String PARAMETER_ACTIVITY_NAME = "vgnWfActivity";
    public static final String PARAMETER_ESCALATION = "vgnWfEscalation";
    public static final String PARAMETER_EXCEPTION = "vgnWfException";
    public static final String PARAMETER_VALUE_NOT_AVAILABLE = "(not applicable)";
    public static final String PARAMETER_IS_AUTO_PUBLISH = "vgnIsAutoPublish";    
    public static final String WF_INPUT_IS_EXPEDITE = "isExpedite";//used internally to communicate with WF
    public static final String WF_INPUT_JOB_ID = "jobId";          //used internally to communicate with WF
    
    private static final String ENC_CR = "";
    private static final String ENC_CR_PAIR = "";

    private static IWfEngineAdapter _mEngine = null;
    private static final Object ENGINE_CREATE_LOCK = new Object();

    // cached ops beans
    private static ICMSOps mCMSOps = null;
    private static IWfOps mWfOps = null;
    private static IAuthzOps mAuthzOps = null;

    private static IWfEngineAdapter _getEngine()
    {
        if (_mEngine == null)
        {
            synchronized (ENGINE_CREATE_LOCK)
            {   //test again
                if (_mEngine == null)
                {
                    String className = null;

                    try
                    {   
                        //get classname
                        className = CMSLocalData.getCMSComp().getWfEngineAdapterClassname();
                        if (log.isDebugEnabled())
                            log.debug("getEngine, className=" + className);

                        //instantiate it
                        Object instance = Class.forName(className).newInstance();                                              
                        _mEngine = (IWfEngineAdapter)instance;
                    }
                    catch (Exception e)
                    {
                        if (log.isDebugEnabled())
                            log.debug("Exception instantiating engine adapter class=" + className, e);
                    }//end catch
                }
            } //end sync
        }//end if
        return _mEngine;
    }

    public static IWfEngineAdapter getEngine() throws CMSException
    {        
        IWfEngineAdapter engine = _getEngine();
        
        if (engine == null)
        {   
        	MsgObject mo;
        	
            //Grab configured classname and throw ourselves a little message.
            try
            {
                String className = CMSLocalData.getCMSComp().getWfEngineAdapterClassname();
                if ((null != className) && className.equals(ADAPTER_DISABLED))
                {
                    mo = SWfMsg.getMsgObject("10");
                    throw CMSException.getOne(CMSErrorCode.WF_DISABLED, WfEngine.class, mo);
                }
                else
                {        	
                    mo = SWfMsg.getMsgObject("11", className);
                    throw CMSException.getOne(CMSErrorCode.NOT_FOUND, WfEngine.class, mo);
                }
            }
            catch(Exception e)
            {
                throw CMSException.getOne(WfEngine.class, e);
            }
        }//end if
        return engine;
    }//end getEngine()

    /* install, recover, uninstall, shutdown, startup */

    
    public static void install(Environ env, String userName) throws CMSException
    {
        try
        {
            getEngine().install(env, userName);
        }
        catch (CMSException e)
        {
            if (e.getErrorCode().equals(CMSErrorCode.WF_DISABLED) == true)
            {
                if (log.isDebugEnabled())
                    log.debug("Install bypassed for disabled engine");
            }
            else
                throw e;
        }//end catch
    }//end install()

    public static void recover(Environ env) throws CMSException
    {
        try
        {
            getEngine().recover(env);
        }
        catch (CMSException e)
        {
            if (e.getErrorCode().equals(CMSErrorCode.WF_DISABLED) == true)
            {
                if (log.isDebugEnabled())
                    log.debug("Recover bypassed for disabled engine");
            }
            else
                throw e;
        }//end catch        
    }//end recover()

    protected static ICMSOps getCMSOps() throws CMSException
    {
        try 
        {   
            if (mCMSOps == null)
            {   
                IHomeFactory factory = CMSServerHomeFactory.getInstance();                     
                mCMSOps = (ICMSOps) OpsFactory.create(ICMSOps.class,factory);                
            }
        } 
        catch (Exception e) 
        {            
            throw CMSException.getOne(e.getMessage(), e);
        }
        return mCMSOps;
    }   

    /**
     * getWfOps
     * Returns the cached workflow ops bean, creating it on first use.
     */
    protected static IWfOps getWfOps() throws CMSException
    {
        try 
        {   
            if (mWfOps == null)
            {   
                IHomeFactory factory = CMSServerHomeFactory.getInstance();                        
                mWfOps = (IWfOps) OpsFactory.create(IWfOps.class,factory);
            }
        } 
        catch (Exception e) 
        {            
            throw CMSException.getOne(e.getMessage(), e);
        }
        return mWfOps;
    }   

    protected static IAuthzOps getAuthzOps() throws CMSException
    {
        try 
        {   
            if (mAuthzOps == null)
            {   
                IHomeFactory factory = CMSServerHomeFactory.getInstance();                        
                mAuthzOps = (IAuthzOps) OpsFactory.create(IAuthzOps.class,factory);
            }
        } 
        catch (Exception e) 
        {            
            throw CMSException.getOne(e.getMessage(), e);
        }
        return mAuthzOps;
    }   

    
    /**
     * Uninstalls the workflow engine; bypassed when the engine is disabled.
     * 
     * @param env
     * @throws CMSException
     */
    public static void uninstall(Environ env) throws CMSException
    {
        try
        {
            getEngine().uninstall(env);
        }
        catch (CMSException e)
        {
            if (e.getErrorCode().equals(CMSErrorCode.WF_DISABLED) == true)
            {
                if (log.isDebugEnabled())
                    log.debug("Uninstall bypassed for disabled engine");
            }
            else
                throw e;
        }//end catch
    }//end uninstall()

    public static void shutdown(Environ env) throws CMSException
    {
        getEngine().shutdown(env);
    }//end shutdown() 

    public static void startup(Environ env) throws CMSException
    {
        getEngine().startup(env);
    }//end startup()

    public static WfProcessMgrId importDefinition(Environ env, String defPath, 
                                                  String engineName, 
                                                  ObjectId wfDefId, 
                                                  boolean force) throws CMSException
    {
        return getEngine().importDefinition(env, defPath, engineName, wfDefId, 
                                            force);
    }

     public static void unimportDefinition(Environ env, WfProcessMgrId processMgrId) throws CMSException
    {
        getEngine().unimportDefinition(env, processMgrId);
    }
    
    public static void importProgram(Environ env, ObjectId progRecordId) throws CMSException
    {
        getEngine().importProgram(env, progRecordId);
    }

    public static void removeProgram(Environ env, ObjectId progRecordId) throws CMSException
    {
        getEngine().removeProgram(env, progRecordId);
    }
	
	public static String[] getProgramRecordSourceNames() throws CMSException 
	{
	    return getEngine().getProgramRecordSourceNames();
	}

    public static void removeProcessMgr(Environ env, WfProcessMgrId pMgrId, boolean includeDisabled) throws CMSException
    {
        getEngine().removeProcessMgr(env, pMgrId, includeDisabled);
    }

    public static WfProcessMgrId[] getProcessMgrIds(Environ env, boolean includeDisabled) throws CMSException
    {
        return getEngine().getProcessMgrIds(env,includeDisabled);
    }

    public static WfProcessId createInstance(Environ env,
                                             ObjectId cmsDefinition, 
                                             WfProcessMgrId engineDefId,
                                             String requester, 
                                             IProcessDataAdapter data, 
                                             String instanceName) throws CMSException
    {
        return getEngine().createInstance(env, cmsDefinition, engineDefId, requester, data, instanceName);
    }

    public static WfActivityId[] getActivityIds(Environ env, WfUserId user) throws CMSException
    {
        return getEngine().getActivityIds(env, user);
    }

    public static WfActivityBundle[] getActivityBundles(Environ env, WfUserId user) 
        throws CMSException
    {
        return getEngine().getActivityBundles(env, user);
    }

    public static WfActivityBundle[] getActivityBundles(Environ env, WfProcessId processId,
                                                        WfState state) throws CMSException
    {
        return getEngine().getActivityBundles(env, processId, state);
    }

    public static WfActivityBundle getLastActivityBundle(Environ env,
                                                         WfUserId user, 
                                                         WfProcessId processId) throws CMSException
    {
        return getEngine().getLastActivityBundle(env, user, processId);
    }
    
    public static String[] getProgramNames(Environ env, boolean excludeInternal) throws CMSException
    {
        return getEngine().getProgramNames(env, excludeInternal);
    }
    
    public static void reset(Environ env, String userName) throws CMSException
    {
	    getEngine().reset(env,userName);
    }
    

    /**
     * The adapter getters return null when the engine is not available.
     */
    
    public static IWfProcessMgrAdapter getProcessMgrAdapter()
    {
        IWfProcessMgrAdapter adapter;
        adapter = null;
        try
        {
            adapter = getEngine().getProcessMgrAdapter();
        }
        catch (Exception ignore) {}

        return adapter;
    }//end getProcessMgrAdapter() 

    public static IWfRequesterAdapter getRequesterAdapter()
    {
        IWfRequesterAdapter adapter;
        adapter = null;
        try
        {
            adapter = getEngine().getRequesterAdapter();
        }
        catch (Exception ignore) {}

        return adapter;
    }//end getRequesterAdapter() 

    public static IWfProcessAdapter getProcessAdapter()
    {
        IWfProcessAdapter adapter;
        adapter = null;
        try
        {
            adapter = getEngine().getProcessAdapter();
        }
        catch (Exception ignore) {}

        return adapter;
    }//end getProcessAdapter() 

    public static IWfActivityAdapter getActivityAdapter()
    {
        IWfActivityAdapter adapter;
        adapter = null;
        try
        {
            adapter = getEngine().getActivityAdapter();
        }
        catch (Exception ignore) {}

        return adapter;
    }//end getActivityAdapter() 

    public static IWfAssignmentAdapter getAssignmentAdapter()
    {
        IWfAssignmentAdapter adapter;
        adapter = null;
        try
        {
            adapter = getEngine().getAssignmentAdapter();
        }
        catch (Exception ignore) {}

        return adapter;
    }//end getAssignmentAdapter() 

    public static IProcessDataAdapter getProcessDataAdapter()
    {
        IProcessDataAdapter adapter;
        adapter = null;
        try
        {
            adapter = getEngine().getProcessDataAdapter();
        }
        catch (Exception ignore) {}

        return adapter;
    }//end getProcessDataAdapter() 

    public static IProcessDataInfoAdapter getProcessDataInfoAdapter()
    {
        IProcessDataInfoAdapter adapter;
        adapter = null;
        try
        {
            adapter = getEngine().getProcessDataInfoAdapter();
        }
        catch (Exception ignore) {}

        return adapter;
    }//end getProcessDataInfoAdapter() 

    public static IProgramInfoAdapter getProgramInfoAdapter()
    {
        IProgramInfoAdapter adapter;
        adapter = null;
        try
        {
            adapter = getEngine().getProgramInfoAdapter();
        }
        catch (Exception ignore) {}

        return adapter;
    }//end getProgramInfoAdapter() 

    public static IWfUserAdapter getUserAdapter()
    {
        IWfUserAdapter adapter;
        adapter = null;
        try
        {
            adapter = getEngine().getUserAdapter();
        }
        catch (Exception ignore) {}

        return adapter;
    }//end getUserAdapter() 

    public static IWfGroupAdapter getGroupAdapter()
    {
        IWfGroupAdapter adapter;
        adapter = null;
        try
        {
            adapter = getEngine().getGroupAdapter();
        }
        catch (Exception ignore) {}

        return adapter;
    }//end getGroupAdapter() 

    public static IWfRoleAdapter getRoleAdapter()
    {
        IWfRoleAdapter adapter;
        adapter = null;
        try
        {
            adapter = getEngine().getRoleAdapter();
        }
        catch (Exception ignore) {}

        return adapter;
    }//end getRoleAdapter()  

    public static WfRoleId[] getRoles(Environ env) throws CMSException
    {
        return getEngine().getRoles(env);
    }

    public static WfGroupId[] getGroups(Environ env) throws CMSException
    {
        return getEngine().getGroups(env);
    }

    public static WfGroupId[] getGroups(Environ env, String pattern) throws CMSException
    {
        return getEngine().getGroups(env, pattern);
    }

    public static WfGroupId[] getGroupsWithAttributes(Environ env, Hashtable attributes) throws CMSException
    {
        return getEngine().getGroupsWithAttributes(env, attributes);
    }

    public static WfGroupId[] getTopLevelGroups(Environ env) throws CMSException
    {
        return getEngine().getTopLevelGroups(env);
    }
    
    public static WfAssignmentId getAssignment(WfActivityId activity, WfUserId user) 
        throws CMSException
    {
        WfAssignmentId id = null;
        try
        {
            id = getAssignmentAdapter().getId(activity, user);
        }
        catch (CMSException e)
        {
            Throwable t = e.getCausedByException();
            if (t != null && t instanceof FinderException)
            {
                //single debug message servicable here.
                if (log.isDebugEnabled())
                    log.debug("getAssignment:getId() exception");
            }
            else
                throw e;
        }
        return id;
    }
    
    public static WfUserId[] getUsers(Environ env, String pattern) throws CMSException
    {
        return getEngine().getUsers(env, pattern);
    }

    public static WfUserId[] getUsersWithAttributes(Environ env, Hashtable attributes) throws CMSException
    {
        return getEngine().getUsersWithAttributes(env, attributes);
    }
    
    public static IProcessData getProcessData() throws CMSException
    {
        try
        {
            HomeFactory factory = CMSServerHomeFactory.getInstance();
		    IProcessData ejb =  (IProcessDataRemote)factory.getJNDIContext()
			    .lookup(IProcessDataRemote.JNDI);
		    return ejb;
        }
        catch (Exception e)
        {
            throw CMSException.getOne(WfEngine.class.getName(), e);        	
        }//end catch
    }//end getProcessData()
    
    public static IProcessDataInfo getProcessDataInfo(Object x) throws CMSException
    {
        IProcessDataInfo ejb = null;
        try
        {
            HomeFactory factory = CMSServerHomeFactory.getInstance();
		    ejb =  (IProcessDataInfoRemote)factory.getJNDIContext()
			    .lookup(IProcessDataInfoRemote.JNDI);
		    ejb.init(x);
		    return ejb;
        }
        catch (Exception e)
        {
            if (ejb != null)
                ejb.remove();
            throw CMSException.getOne(WfEngine.class.getName(), e);        	
        }//end catch
    }//end getProcessDataInfo()
    
    public static ObjectId createPayload(Environ env, WfPayloadBundle bundle)
     throws CMSException
    {
        try
        {
            return WfPayloadPersistor.create(env, bundle);
        }
        catch(Exception e)
        {
            throw CMSException.getOne(WfEngine.class.getName(), e);
        }//end catch
    }//end createPayload()

    /**
     * getProcessPayloadId
     * 
     * @param env
     * @param id process id
     * @return payload id of the process
     * @throws CMSException
     */
    public static ObjectId getProcessPayloadId(Environ env, WfId id)
        throws CMSException
    {
        try
        {
            return WfPayloadPersistor.findByProcessId(env,id);
        }
        catch(Exception e)
        {
            throw CMSException.getOne(WfEngine.class.getName(), e);
        }//end catch
    }//end getProcessPayloadId()

    /**
     * getNextStates
     *  Return the set of possible next states for a process or activity, given
     *  its current state.
     *  
     * @param state currently applicable state
     * @return array of possible next states
     * @throws CMSException
     */
    public static WfState[] getNextStates(WfState state) throws CMSException
    {
        ArrayList states = new ArrayList();

        if (state.isUndefined())
        {
            states.add(WfState.UNDEFINED);
        }
        else if (state.isOpenNotRunningNotStarted())
        {
            states.add(WfState.OPEN_RUNNING);
            states.add(WfState.CLOSED_TERMINATED);
            states.add(WfState.CLOSED_ABORTED);
        }
        else if (state.isOpenNotRunningSuspended())
        {
            states.add(WfState.OPEN_RUNNING);
            states.add(WfState.CLOSED_TERMINATED);
            states.add(WfState.CLOSED_ABORTED);
        }
        else if (state.isOpenRunning())
        {
            states.add(WfState.OPEN_NOT_RUNNING_SUSPENDED);
            states.add(WfState.CLOSED_COMPLETED);
            states.add(WfState.CLOSED_TERMINATED);
            states.add(WfState.CLOSED_ABORTED);
        }
        
        return (WfState[])states.toArray(new WfState[states.size()]);
    }//end getNextStates()
    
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
     * Escalation strategies are implemented using a very lightweight 
     * technique: if an escalation event occurs in a process that is itself
     * an escalation handler, the process or activity that experienced the
     * escalation event is terminated.
     *
     * If we are unable to successfully launch the escalation handler
     * workflow, the process or activity that experienced the escalation
     * event is terminated as well, after the catch block.
     * 
     * @param bundle endowed with all information necessary to escalate, and terminate upon exception. 
     * @return the escalation audit bundle
     */
    public static WfEscalationEventAuditBundle escalate(Environ env, WfEscalationEventAuditBundle bundle)
    {
        try
        {            
            //test here for escalation handler
            if ( getEngine().isEscalationHandler(WfProcessId.getOne(bundle.getProcessId())) )
            {
                MsgObject mo = SWfMsg.getMsgObject("16",bundle.getProcessId());    		     
                throw CMSException.getOne(CMSErrorCode.WF_ERROR,WfEngine.class.getName(),mo);
            }

            bundle = launchEscalationHandler(env, bundle);
            return bundle;
        }
        catch (Exception e)
        {        	
        	// fall through
        	if ( log.isDebugEnabled() )
                log.debug("Failed to launch escalation handler.", e);
        }
        return terminateEscalatingExecutionObject(env, bundle);                
    }//end escalate()
    
    public static WfEscalationEventAuditBundle launchEscalationHandler(
        Environ env, WfEscalationEventAuditBundle bundle)
                            throws Exception
    {
        
        IWfOps wfOps = getWfOps();

        //get engine/CMS assignment info
        WfProcessId errProcId = WfProcessId.getOne(bundle.getProcessId());
        IWfProcessPersistor errProcPersistor = new WfProcessPersistor(env, errProcId);
        WfProcessMgrId errMgrId = errProcPersistor.getManager();
        IWfProcessMgrPersistor errMgrPersistor = new WfProcessMgrPersistor(env, errMgrId);
        WfDefinitionId errDefId = errMgrPersistor.getDefinition();
        WfDefaultDefinitionBundle defaults = wfOps.getEscalationHandler(errDefId);

        //setup the escalation
        ObjectId escDefId = defaults.getDefaultId();       
        IWfDefinitionPersistor escDef = new WfDefinitionPersistor(env, escDefId);        
        WfProcessMgrId escMgrId = escDef.getProcessMgr();

        //escalation manager data
        WfProcessMgrBundleFlags flags = new WfProcessMgrBundleFlags();
        flags.setName();
        IWfProcessMgrPersistor escMgrPersistor = new WfProcessMgrPersistor(env, escMgrId);
        WfProcessMgrBundle escMgrBundle = (WfProcessMgrBundle)escMgrPersistor.getBundle(flags);
        String escMgrName = escMgrBundle.getName();

        //inherit requester from originator
        WfRequesterId requesterId = errProcPersistor.getRequester();                
        IWfRequesterPersistor requesterPersistor = new WfRequesterPersistor(env, requesterId);

        if ( log.isDebugEnabled() )
        {
            log.debug("launchEscalation resolved handler " + escMgrId + " for process manager " +
                      bundle.getProcessMgrName());
        }

        // collect the input parameter names of the escalation handler
        IProcessDataAdapter data = getProcessDataAdapter();
        IProcessDataInfo info = escMgrPersistor.getInputProcessDataInfo();
        String[] names = null;
        try
        {
            names = info.getNames();
        }
        finally
        {
            info.remove();
        }
        List parameters = Arrays.asList(names);

        // Get workflow input parameters by code constants, not types,
        //  as engines and languages may match differently here
        if ( parameters.contains(PARAMETER_REQUESTER) )
        {
            data.set(PARAMETER_REQUESTER, requesterPersistor.getName());
        }        
        if ( parameters.contains(PARAMETER_PROCESS_ID) )
        {
            data.set(PARAMETER_PROCESS_ID, bundle.getProcessId());
        }
        if ( parameters.contains(PARAMETER_PROCESS_NAME) )
        {
            data.set(PARAMETER_PROCESS_NAME, bundle.getProcessName());
        }                
        if ( parameters.contains(PARAMETER_ACTIVITY_ID) )
        {
            if ( bundle.hasActivityId() &&
                 (bundle.getActivityId() != null) &&
                 !bundle.getActivityId().isNull() )
            {
                data.set(PARAMETER_ACTIVITY_ID, bundle.getActivityId());
            }
            else
            {
                data.set(PARAMETER_ACTIVITY_ID, PARAMETER_VALUE_NOT_AVAILABLE);
            }
        } // endif active activity
        
        if ( parameters.contains(PARAMETER_ACTIVITY_NAME) )
        {
            if ( bundle.hasActivityName() && bundle.getActivityName().length() != 0 )
            {
                data.set(PARAMETER_ACTIVITY_NAME, bundle.getActivityName());
            }
            else
            {
                data.set(PARAMETER_ACTIVITY_NAME, PARAMETER_VALUE_NOT_AVAILABLE);
            }
        } // endif active activity
        
        if ( parameters.contains(PARAMETER_ESCALATION) )
        {
            data.set(PARAMETER_ESCALATION, getEscalationLongText(bundle));
        }
        
        if ( parameters.contains(PARAMETER_EXCEPTION) )
        {
            if ( bundle.hasExceptionDescription() && bundle.getExceptionDescription().length() != 0 )
            {
                data.set(PARAMETER_EXCEPTION, bundle.getExceptionDescription());
            }
            else
            {
                data.set(PARAMETER_EXCEPTION, PARAMETER_VALUE_NOT_AVAILABLE);
            }
        }

        
        if ( log.isDebugEnabled() )
        {
            log.debug("launchEscalation with inputs:" +
                      "  requester=" + data.get(PARAMETER_REQUESTER) +
                      " process=" + data.get(PARAMETER_PROCESS_ID)  +
                      " activity=" + data.get(PARAMETER_ACTIVITY_ID)  +
                      " exception=" + data.get(PARAMETER_EXCEPTION) + 
                      " escalation=" + data.get(PARAMETER_ESCALATION));
        }

        // create and start instance of escalation handler;
        MsgObject name = SWfMsg.getMsgObject("17", bundle.getProcessName());
        String instanceName = name.localize();

        // start escalation
        WfProcessId handlerProcessId = 
            createInstance(env, escDefId, escMgrId, 
                           requesterPersistor.getName(), data, instanceName);

        // Mark escalation process id...
        getEngine().setEscalationHandler(handlerProcessId);

        IWfProcessPersistor handlerPersistor = new WfProcessPersistor(env, handlerProcessId);
        handlerPersistor.start();

        if (log.isInfoEnabled())
        {
            MsgObject mo = SWfMsg.getMsgObject("15", bundle.getProcessId(), handlerProcessId);
            log.info(mo);
        }
        bundle.setParentProcessId(handlerProcessId);
        bundle.setParentProcessMgrId(escMgrId);
        bundle.setParentProcessMgrName(escMgrName);
        bundle.setParentProcessMgrVersion(escMgrId.getId());
            
        return bundle;
    }//end launchEscalationHandler()
    
    /**
     * Get the content for the escalation.
     *
     * @param event Escalation audit bundle.
     * @return String containing the message.
     */
     public static String getEscalationLongText(WfEscalationEventAuditBundle event)
        throws Exception
    {
        String bodyMsgBundle = "2";

        if ( event.getEventType().equals(WfEventType.PROCESS_TIMEOUT_ESCALATION) )
            bodyMsgBundle = "3";
        else if ( event.getEventType().equals(WfEventType.ACTIVITY_ERROR_ESCALATION) )
            bodyMsgBundle = "4";
        else if ( event.getEventType().equals(WfEventType.ACTIVITY_TIMEOUT_ESCALATION) )
            bodyMsgBundle = "5";
        else if ( event.getEventType().equals(WfEventType.ACTIVITY_NO_RESOURCE_ESCALATION) )
            bodyMsgBundle = "6";

        MsgObject bodyMsg = SWfMsg.getMsgObject(bodyMsgBundle,new String[]{
            event.hasProcessId() ? event.getProcessId().getId() : null,
            event.hasProcessName() ? event.getProcessName() : null,
            event.hasActivityId() ? event.getActivityId().getId() : null,
            event.hasActivityName() ? event.getActivityName() : null
        });
        
        return bodyMsg.localize();
    }//end getEscalationLongText()
    
    public static WfEscalationEventAuditBundle terminateEscalatingExecutionObject(Environ env, WfEscalationEventAuditBundle bundle)
    {
    	try
    	{
    		// Terminate execution object that has incurred an escalation (no handler)
    		if ( bundle.getEventType().equals(WfEventType.ACTIVITY_ERROR_ESCALATION) ||
    			 bundle.getEventType().equals(WfEventType.ACTIVITY_TIMEOUT_ESCALATION) )
    		{
    			WfActivityId id = WfActivityId.getOne(bundle.getActivityId());
    			IWfActivityPersistor activity = new WfActivityPersistor(env, id);
                if (log.isDebugEnabled())
                {
                    log.debug("Terminating escalation, aborting activity id=" +
                             id);
                }
    			activity.terminate();
    		}
    		else
    		{
    			WfProcessId id = WfProcessId.getOne(bundle.getProcessId());
    			IWfProcessPersistor process = new WfProcessPersistor(env, id);
                if (log.isDebugEnabled())
                {
                    log.debug("Terminating escalation, aborting process id=" +
                             id);
                }
    			process.terminate();
    		}
    	}
    	catch (Exception e)
    	{
            if (log.isDebugEnabled())
            {
                log.debug("Failed to terminate escalation.", e);
            }
    	}
    	return bundle;
    }//end terminateEscalatingExecutionObject()
    
    public static ICMSSystemOps getCMSSystemOps()
        throws CMSException
    {
        try
        {
		    HomeFactory factory = CMSServerHomeFactory.getInstance();
		    return (ICMSSystemOps)OpsFactory.create(ICMSSystemOps.class, factory);
        }
        catch (Throwable e)
        {
            throw CMSException.getOne(WfEngine.class.getName(),e);
        }
    }//end getCMSSystemOps()
    
    //encryption-decryption-related operations    
    
    // key = "p" in PB encryption
    private static final char[] key =  new char[] 
                   {'C','H','A','N','G','E','M','E','\u0000'};
    private static String GetP()
    {
        // a key interleaved with backspace characters is compacted
        // to its characters before use
        int i = key.length/2;
        if ( key[1] == '\010' )
        {
            i=1;    
            for ( int j=2; key[j]!='\u0000'; j+=2 )
            {
                key[i] = key[j];
                i++;
            }
            key[i] = '\u0000'; // ensure null termination
        }
        return new String(key, 0, i);
    }

    public static String encryptValue(String clearValue) throws CMSException
    {
        if (clearValue == null || clearValue.length() == 0)
            return "";

        StringBuilder strbEncrypt = new StringBuilder(128);
        strbEncrypt.append(ENC_CR);
        strbEncrypt.append(clearValue);

        byte[] encrypted = null;
        try
        {
            //encrypt inside...
            byte[] toEncrypt = strbEncrypt.toString().getBytes("UTF-8");
            //use interface with extra array for salt at front,
            //but we need to expand the output array to hold the size
            int encryptedLength = toEncrypt.length + 8;
            int truncLength = encryptedLength + 8;
            //reassign to encrypted array and have len > needed
            encrypted = new byte[truncLength];
            // salt is written into its own 8-byte array
            byte[] salt = new byte[8];
            new SecureRandom().nextBytes(salt);
            MutableInteger mi = new MutableInteger();
            int status = Cryptography.PB_Encrypt(GetP(), toEncrypt, encrypted, mi, salt);
            if (status != 0)
            {
                MsgObject mo = SWfMsg.getMsgObject("13", Cryptography.GetStatusString(status));
                throw CMSException.getOne(CMSErrorCode.WF_ERROR, WfEngine.class.getName(), mo);
            }
            // prepend salt and trim the encrypted data to its actual length
            byte[] trimEncrypted = new byte[mi.getValue() + 8];
            System.arraycopy(encrypted, 0, trimEncrypted, 8, mi.getValue());
            System.arraycopy(salt, 0, trimEncrypted, 0, 8);
            
            byte[] encoded = new byte[trimEncrypted.length * 2];
            status = Cryptography.Encode64(trimEncrypted, encoded, mi);
            if (status != 0)
            {
                MsgObject mo = SWfMsg.getMsgObject("13", Cryptography.GetStatusString(status));
                throw CMSException.getOne(CMSErrorCode.WF_ERROR, WfEngine.class.getName(), mo);
            }            
            String result = replaceCR(new String(encoded, 0, mi.getValue()));
            return "\"" + result + "\"";
        }
        catch (UnsupportedEncodingException e)
        {
            throw CMSException.getOne(WfEngine.class,e);        
        }
    }//end encryptValue()

    private static String replaceCR(String inStr)
    {
        StringBuilder buf = new StringBuilder(inStr.length());
        int len = inStr.length();
        int i=0;
        char curChar;
        while (i < len)
        {
            curChar = inStr.charAt(i);
            if (inStr.charAt(i) == '\r')
            {
                // move along; remove \r
                buf.append(ENC_CR_PAIR);
                i++;
            }
            
            else if (inStr.substring(i,len-1).startsWith(ENC_CR_PAIR) == true)
            {
                // change \\r to \\\\r
                buf.append(ENC_CR_PAIR);
                buf.append(ENC_CR_PAIR);
                i += ENC_CR_PAIR.length();
            }
            else
            {
                buf.append(curChar);
                i++;
            } 
        }
        return buf.toString();
    }
    
    private static String restoreCR(String inStr)
    {
        StringBuilder buf = new StringBuilder(inStr.length());
        int len = inStr.length();
        int i=0;
        char curChar;
        while (i < len)
        {
            curChar = inStr.charAt(i);
            if (inStr.substring(i,len-1).startsWith(ENC_CR_PAIR) == true)
            {
                // change \\r back to \r
                buf.append(ENC_CR);
                i += ENC_CR_PAIR.length();
            }
            else
            {
                buf.append(curChar);
                i++;
            }            
        }
        return buf.toString();
    }
    
    public static String decryptValue(String inStr) throws CMSException
    {
        //we add bad chars, so now reverse the process to give them up. 
        String val = inStr.trim();
        String encryptedValue = restoreCR(val.substring(1,val.length()-1));
        
        int decodedLength = encryptedValue.length();
        try
        {
            byte[] encoded = encryptedValue.getBytes("UTF-8");
            byte[] decoded = new byte[decodedLength];                    

            MutableInteger mi = new MutableInteger();                    
            int status = Cryptography.Decode64(encoded, encoded.length, decoded, mi);
            if (status != 0)
            {
                MsgObject mo = SWfMsg.getMsgObject("12", Cryptography.GetStatusString(status));
                throw CMSException.getOne(CMSErrorCode.WF_ERROR,WfEngine.class.getName(),mo);
            }
            
            // parse out salt and retrieve actual encrypted array
            byte[] salt = new byte[8];
            System.arraycopy(decoded, 0, salt, 0, 8);
            
            byte[] trimDecoded = new byte[mi.getValue() - 8];
            System.arraycopy(decoded, 8, trimDecoded, 0, mi.getValue()-8);

            int decryptedLength = mi.getValue() - 8;
            byte[] decrypted = new byte[decryptedLength];

            status = Cryptography.PB_Decrypt(
                    GetP(), trimDecoded, decrypted, mi, salt);

            if (status != 0)
            {
                MsgObject mo = SWfMsg.getMsgObject("12", Cryptography.GetStatusString(status));
                throw CMSException.getOne(CMSErrorCode.WF_ERROR,WfEngine.class.getName(),mo);
            }
            String clearPassword = new String(decrypted, 0, mi.getValue());

            if (clearPassword.startsWith(ENC_CR) == false)
            {
                MsgObject mo = SWfMsg.getMsgObject("14", Cryptography.GetStatusString(status));
                throw CMSException.getOne(CMSErrorCode.WF_ERROR,WfEngine.class.getName(),mo);
            }
            return clearPassword.substring(3);
        }
        catch (UnsupportedEncodingException e)
        {
            throw CMSException.getOne(WfEngine.class,e);
        }
    }

    /**
     * Whether the existing workflow engine has any active workflow instances.
     * 
     * @param procDefId A {@link WfProcessMgrId} for the root-most import of a workflow
     * definition on the engine.
     *        
     * @return True if workflow instances are pending or actively running for the given
     * workflow definition, False otherwise.
     */
    public static boolean hasActiveProcesses(WfProcessMgrId procDefId) throws CMSException
    {
        return getEngine().hasActiveProcesses(procDefId);
    }
    
    /**
     * Removes a single workflow process and all its history elements.
     * 
     * @param id A {@link WfProcessId}.
     * @param force force flag passed to the engine
     */
    public static void removeProcess(WfProcessId id, boolean force) throws CMSException
    {
        getEngine().removeProcess(id, force);
    }

    //members
    private static String mClassName = null;
    static final String ATTRIBUTE_EMAIL = "mail";
    static final String ATTRIBUTE_LOCALE = "locale";
    
    public static IWfNotifier getWfNotifier() 
        throws CMSException
    {
        if (mClassName == null)
        {
            try 
            {   
                //get classname
                mClassName = CMSLocalData.getCMSComp().getWfNotifierClassname();
            }
            catch (Exception e)
            {
                if (log.isDebugEnabled()) 
                    log.debug("Exception retrieving the notifier class name from config",e);
                throw CMSException.getOne(WfEngine.class.getName(), e);
            }
        }

        if (log.isDebugEnabled()) 
            log.debug("getNotifier, className=" + mClassName);
        try 
        {
            //instantiate it                
            Object instance = Class.forName(mClassName).newInstance();                                
            IWfNotifier wfNotifier = (IWfNotifier)instance;                                                
            //return it
            return wfNotifier;
        }
        catch (Exception e)
        {
            if (log.isDebugEnabled()) 
                log.debug("Exception instantiating notifier class="+ mClassName,  e);   
            throw CMSException.getOne(WfEngine.class.getName(), e);
        }//end catch   
    }//end getWfNotifier()    
    
    
    /**
     * getUserAttribute
     *  Retrieve the specified directory property (attribute/property) of
     *  interest, for the specified user id (CN).
     *  
     * @param user
     * @param attribute
     * @return value, or null.   
     */
    public static String getUserAttribute(String user, String attribute)
    {
        String result = null;
        
        if (user != null)
        {   //good, we have an identifier... continue 
            try
            {   
                if (ATTRIBUTE_EMAIL.equals(attribute))
                {   //take the first address, trimmed
                    String[] addresses = getAuthzOps().getEmailForUser(user);
                    if (addresses != null && addresses.length > 0 && addresses[0] != null && !addresses[0].trim().isEmpty())
                        result = addresses[0].trim();
                }//end if
                else if (ATTRIBUTE_LOCALE.equals(attribute))
                {
                    String[] attNames = getAuthzOps().getAttributeNamesForUser(user);
                    for (String attName : attNames)
                    {   //selectively pick the locale out-- ignore others.
                        if (ATTRIBUTE_LOCALE.equals(attName))
                        {
                            Hashtable attValues = getAuthzOps().getUserAttributes(user, new String[]{ATTRIBUTE_LOCALE});
                            String[] locales = (String[])attValues.get(ATTRIBUTE_LOCALE);
                            if (locales != null && locales.length > 0 && locales[0] != null && !locales[0].trim().isEmpty())
                                result = locales[0].trim();
                            break;//this is enough, as there will only be one in practice.
                        }
                    }//end for
                }//end else
            }
            catch (Exception e)
            {
                if (log.isDebugEnabled()) 
                    log.debug("getUserAttribute(user=" + user + ",attribute="+ attribute+ ") exception", e);
            }
        }
        else
        {
            if (log.isDebugEnabled()) 
                log.debug("getUserAttribute(user=null,attribute="+attribute + ") returns null because user is null.");            
        }//end else
        return result; //null is ok-- want to know nothing if property could not be found.     
    }//end getUserAttribute()
    
    
    public static void updateCredentials(Environ env, String username, String password) throws CMSException
    {
        getEngine().updateCredentials(username, password);
    }

    public static void updateSystemCredentials(Environ env) throws CMSException
    {
        getEngine().updateSystemCredentials();
    }


    public static void initializeSchedules(Environ env) throws CMSException
    {
        if (log.isDebugEnabled())
            log.debug("initializeSchedules()");
        Date now = new Date();
        try
        {
            CMSComponent cmsComp = CMSLocalData.getCMSComp();
            int intervalType = cmsComp.getWfCheckPointIntervalType(); 
            int interval = cmsComp.getWfCheckPointInterval();
            Date st = cmsComp.getWfCheckPointStartTime();
            Date et = cmsComp.getWfCheckPointEndTime();
            
            //if enablement date is historical, start next itv past now
            if (st == null || st.before(now))
            {
                Calendar start = Calendar.getInstance();
                start.add(intervalType, interval);
                st = start.getTime();
            }
            //if end is before next start, roll forward a cycle
            if (et != null && et.before(st))
            {
                Calendar end = Calendar.getInstance();
                end.setTime(st);
                end.add(intervalType, interval);
                et = end.getTime();
            }

            //create the "default" purge handler first
            String ppath = WFIMPORTPROJDEFS + "/" + DEFAULT_PURGE_HANDLER_NAME;
            ObjectId wfdId = 
                CMSOpsBm.getInstance().findObjectIdByPlacementPath(env, ppath);
            IWfDefinitionPersistor wfd = new WfDefinitionPersistor(env, wfdId);
            wfd.createScheduledWorkflow(null, st, et, interval, intervalType, null, null, null);
            
            //create a purge handler for the scheduled op
            ppath = WFIMPORTPROJDEFS + "/" + SCHEDOP_PURGE_HANDLER_NAME;
            wfdId =
                CMSOpsBm.getInstance().findObjectIdByPlacementPath(env, ppath);                
            wfd = new WfDefinitionPersistor(env, wfdId);
            String[] names = new String[] {"PurgeInterval", "PurgeIntervalType"};
            Object[] values = new Object[] {Integer.valueOf(interval), Integer.valueOf(intervalType)};
            wfd.createScheduledWorkflow(null, st, et, interval, intervalType, names, values, null);
        }
        catch(Exception ex)
        {
            throw CMSException.getOne(WfEngine.class.getName(),ex);
        }
    }//end initializeSchedules()

}//end WfEngine
