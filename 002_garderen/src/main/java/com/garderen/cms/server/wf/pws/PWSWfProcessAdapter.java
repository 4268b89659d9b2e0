/*
 * Adapts one process instance from the PWS process engine to the CMS workflow process interface.
 * load() must run first to fetch mProcess by id, and most other methods read or drive mProcess,
 * turning any exception into a CMSException. Payload, ACL and the requester lookup go to the root
 * process, which is found by walking parent activity instances upward in getRootProcessId. History
 * and last-state time come from the event-audit DAO rather than the engine. loadBundle copies only
 * the fields its flags ask for into a WfProcessBundle, then lets the superclass fill the rest.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfActivityBundleFlags;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfPayload;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.cms.client.ejb.WfRequester;
import com.garderen.cms.server.dao.WfEventAuditDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfProcessAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.client.processengine.ActivityInst;
import com.garderen.pws.client.processengine.IParameterDef;
import com.garderen.pws.client.processengine.ProcessInst;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

public class PWSWfProcessAdapter extends PWSWfExecutionObjectAdapter implements IWfProcessAdapter
{
   private static final ContextLogger log = LoggingManager.getContextLogger(PWSWfProcessAdapter.class);

   /**
    * The engine instance this adapter wraps, null until load() succeeds; the methods that
    * dereference it catch the resulting NullPointerException and rethrow it as CMSException.
    */
   private ProcessInst mProcess;

   /* IWfProcessAdapter Implementation */

   public boolean exists(Environ env, WfId id)
      throws CMSException, RemoteException
   {
      // Works only from the id argument, not from mProcess or getId(), so it can be called before
      // load().
      if (log.isDebugEnabled())
      {
         log.debug("exists(id=" + id + ")");
      }

      try
      {
         // Any failure during the lookup is logged and passed on as a CMSException, so callers
         // can tell an engine error from a missing process.
         return PWS().existsProcessInst(id.getId());
      }
      catch (Exception e)
      {
         // The warning is built only when warn logging is on, but the exception is rethrown as a
         // CMSException either way.
         if (log.isWarnEnabled())
         {
            MsgObject mo = SWfPWSMsg.getMsgObject("15", id.getId());
            log.warn(mo, e);
         }
         throw CMSException.getOne(this, e);
      } 
   }

   public void load()
      throws CMSException, RemoteException
   {
      try
      {
         if (log.isDebugEnabled())
         {
            log.debug("load(id=" + getId() + ")");
         }

         // The engine lookup is keyed by the plain string inside the WfId.
         mProcess = PWS().getProcessInstanceByID(getId().getId());
         // A null result means no such instance; it becomes a WF_ERROR CMSException, which the
         // catch below passes through CMSException.getOne like any other exception.
         if (mProcess == null)
         {
            MsgObject mo = SWfPWSMsg.getMsgObject("22", getId().getId(), getClass().getName());
            throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
         }
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public String getName()
      throws CMSException, RemoteException
   {
      try
      {
         String instanceName = mProcess.getInstanceName();
         // A null or empty instance name falls back to the definition's name, so an instance named
         // "" reports its definition's name.
         if ((instanceName == null) || instanceName.equals(""))
         {
            if (log.isDebugEnabled())
            {
               log.debug("getName() returns definition name");
            }

            return mProcess.getDefinition().getName();
         }

         if (log.isDebugEnabled())
         {
            log.debug("getName() returns: " + instanceName);
         }
      
         return instanceName;
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public void setName(String name)
      throws CMSException, RemoteException
   {
      try
      {
         mProcess.setInstanceName(name);
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public String getDescription()
      throws CMSException, RemoteException
   {
      try
      {
         // The description always comes from the definition, while setName changes only the
         // instance name, so the two may come from different sources.
         String description = mProcess.getDefinition().getDescription();
         return description;
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public WfState getState()
      throws CMSException, RemoteException
   {
      try
      {
         // The engine state is translated into a WfState by mapProcessState.
         return mapProcessState(mProcess.getState());
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public WfPriority getPriority()
      throws CMSException, RemoteException
   {
      try
      {
         // The engine's numeric priority is mapped through WfPriority.getInstance; setPriority
         // does the reverse with getValue().
         return WfPriority.getInstance(mProcess.getPriority());
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public Date getLastStateTime()
      throws CMSException, RemoteException
   {
      try
      {
         // Read from the stored audit events for this process id, not from the engine.
         return WfEventAuditDao.getLastStateTimeByProcessId(getEnv(), getId());
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public Date getStartTime()
      throws CMSException, RemoteException
   {
      try
      {
         return mProcess.getStartTime();
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public Date getEndTime()
      throws CMSException, RemoteException
   {
      try
      {
         return mProcess.getEndTime();
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public Date getTimeoutTime()
      throws CMSException, RemoteException
   {
      try
      {
         return mProcess.getTimeoutTime();
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public Date getEffectiveTimeoutTime()
      throws CMSException, RemoteException
   {
      try
      {
         return mProcess.getEffectiveTimeoutTime();
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public WfPayload getPayload()
      throws CMSException, RemoteException
   {
      // Keyed by the root process id, so a subprocess returns the same payload as the top process
      // of its tree.
      return WfEngine.getProcessPayload(new WfId(getRootProcessId()));
   }

   public WfRequester getRequester()
      throws CMSException, RemoteException
   {
      try
      {
         ProcessInst rootProcess = mProcess;
         // A non-null parent activity means this instance runs as a subprocess; the requester is
         // then read from the instance that activity names as its root process.
         ActivityInst subprocess = mProcess.getParentActivityInstance();

         if (subprocess != null)
         {
            rootProcess = PWS().getProcessInstanceByID(subprocess.getRootProcessID());
         } 

         String name = rootProcess.getProperty("com.garderen.cms.wf.requester");
         // A missing property is logged as an error, but the null name is still passed to
         // WfEngine.getRequester, so the outcome rests on that method.
         if (name == null)
         {
            MsgObject mo = SWfPWSMsg.getMsgObject("46", "com.garderen.cms.wf.requester");
            log.error(mo);
         }

         return WfEngine.getRequester(name);
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public void setRequester(WfRequester req)
      throws CMSException, RemoteException
   {
      try
      {
         // The property is written on this instance itself, while getRequester reads it from the
         // root, so for a subprocess the two touch different instances.
         mProcess.setProperty("com.garderen.cms.wf.requester", req.getName());
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public int getActivityCount()
      throws CMSException, RemoteException
   {
      // Built from the filtered id list, so orphaned children are not counted, and each call
      // repeats the full lookup.
      return getActivityIds().length;
   }

   public WfId[] getActivityIds()
      throws CMSException, RemoteException
   {
      try
      {
         // The engine returns child ids as strings; each is wrapped in a WfId before lookup.
         Collection ids = mProcess.getChildActivityInstanceIDs();
         ArrayList wfIds = new ArrayList();
         Iterator i = ids.iterator(); 
         while (i.hasNext())
         {
            // Children that WfEngine.getActivity cannot resolve are dropped; e.g. children a1, a2,
            // a3 where a2 resolves to null give [a1, a3].
            WfId id = new WfId((String)i.next());
            // skip orphaned activities if present
            if (WfEngine.getActivity(id) != null)
            {
               wfIds.add(id);
            }
         }
         return (WfId[]) wfIds.toArray(new WfId[wfIds.size()]);
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public WfId[] getActivityIdsInState(WfState state)
      throws CMSException, RemoteException
   {
      try
      {
         // Starting from the filtered list means getActivity below returns non-null for every id
         // in it.
         WfId[] all = getActivityIds();
         ArrayList wfIds = new ArrayList();
         WfActivityBundleFlags flags = new WfActivityBundleFlags();
         // Only the state field is requested, so each bundle load fetches just what the comparison
         // needs.
         flags.setState();
         for (int i=0; i<all.length; i++)
         {
            WfActivityBundle bundle = (WfActivityBundle)WfEngine.getActivity(all[i]).getBundle(flags);
            // States are compared with equals, so the passed state must not be null or a
            // NullPointerException is wrapped as CMSException.
            if (bundle.getState().equals(state))
            {
               wfIds.add(all[i]);
            }
         }
         return (WfId[]) wfIds.toArray(new WfId[wfIds.size()]);
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public boolean isProcess(WfActivity activity)
      throws CMSException, RemoteException
   {
      try
      {
         Collection ids = mProcess.getChildActivityInstanceIDs();
         // Tests membership against the raw engine child ids, without the orphan filter that
         // getActivityIds applies.
         return ids.contains(activity.getId().getId());
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public WfProcessMgr getManager()
      throws CMSException, RemoteException
   {
      try
      {
         // The manager is looked up by definition id, so every instance of one definition gets the
         // same manager.
         WfId id = new WfId(mProcess.getDefinition().getID());
         return WfEngine.getProcessMgr(id);
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public boolean isActivity()
      throws CMSException, RemoteException
   {
      try
      {
         // True when a parent activity started this instance, i.e. it runs as a subprocess.
         return mProcess.getParentActivityInstance() != null;
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e);
      }
   }

   public WfActivity asActivity()
      throws CMSException, RemoteException
   {
      try
      {
         WfActivity activity = null;
         // For a top-level process this stays null and null is returned.
         if (isActivity())
         {
            activity = WfEngine.getActivity(new WfId(mProcess.getParentActivityInstance().getID()));
         }
         return activity;
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e);
      }
   }

   public void start()
      throws CMSException, RemoteException
   {
      try
      {
         // Start goes through the PWS service by instance id, while suspend, resume, terminate and
         // proceed call the instance itself.
         PWS().startProcessInst(mProcess.getID());

         // Logging follows the engine call, so the message is written only after the start
         // returned without an exception.
         if (log.isInfoEnabled())
         {
            MsgObject mo = SWfPWSMsg.getMsgObject("55", getName(), getId());
            log.info(mo);
         }
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public void suspend()
      throws CMSException, RemoteException
   {
      try
      {
         mProcess.pause();

         if (log.isInfoEnabled())
         {
            MsgObject mo = SWfPWSMsg.getMsgObject("57", getName(), getId());
            log.info(mo);
         }
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }

   }

   public void resume()
      throws CMSException, RemoteException
   {
      try
      {
         mProcess.resume();

         if (log.isInfoEnabled())
         {
            MsgObject mo = SWfPWSMsg.getMsgObject("58", getName(), getId());
            log.info(mo);
         }
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e);
      }
   }

   public void terminate()
      throws CMSException, RemoteException
   {
      try
      {
         // the same message is passed as the termination cause and logged
         MsgObject mo = SWfPWSMsg.getMsgObject("56", getName(), getId());
         // The same message object serves as the termination cause handed to the engine and as the
         // log entry.
         mProcess.terminate(mo);

         if (log.isInfoEnabled())
         {
            log.info(mo);
         }
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public void proceed()
      throws CMSException, RemoteException
   {
      try
      {
         mProcess.proceed();

         if (log.isInfoEnabled())
         {
            MsgObject mo = SWfPWSMsg.getMsgObject("59", getName(), getId());
            log.info(mo);
         }
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public WfState[] getValidStates()
      throws CMSException, RemoteException
   {
      // The allowed next states are derived from the current state by WfEngine.getNextStates.
      return WfEngine.getNextStates(getState());
   }

   public IProcessData getInputProcessData()
      throws CMSException, RemoteException
   {
      try
      {
         // A fresh IProcessData is taken from WfEngine and filled from the instance's input
         // container on each call.
         IProcessData data = WfEngine.getProcessData();
         data._put(mProcess.getInputContainer());
         return data;
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public IProcessData getOutputProcessData()
      throws CMSException, RemoteException
   {
      try
      {
         // Same as the input side, filled from the output container.
         IProcessData data = WfEngine.getProcessData();
         data._put(mProcess.getOutputContainer());
         return data;
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public IProcessDataInfo getInputProcessDataInfo(boolean includeControlData)
      throws CMSException, RemoteException
   {
      try
      {
         Collection c = mProcess.getDefinition().getAllInputParameterDefs();
         // With control data excluded, parameter definitions named vgnPayloadId are dropped before
         // wrapping.
         if (!includeControlData)
         {
            Iterator i = c.iterator();
            while (i.hasNext())
            {
               IParameterDef ipd = (IParameterDef)i.next();
               if (ipd.getName().equals("vgnPayloadId"))
               {
                  // Removing through the iterator avoids the ConcurrentModificationException that
                  // standard collections throw when changed during iteration.
                  i.remove();
               }
            }
         }
         // The typed array passed to toArray makes the returned array an IParameterDef[] so the
         // cast holds.
         IParameterDef[] x = (IParameterDef[])c.toArray(new IParameterDef[c.size()]);
         IProcessDataInfo info = WfEngine.getProcessDataInfo(new PWSProcessDataInfoWrapper(x));
         return info;
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public IProcessDataInfo getOutputProcessDataInfo(boolean includeControlData)
      throws CMSException, RemoteException
   {
      try
      {
         Collection c = mProcess.getDefinition().getAllOutputParameterDefs();
         // Output definitions are wrapped the same way with no filtering.
         IParameterDef[] x = (IParameterDef[])c.toArray(new IParameterDef[c.size()]);
         IProcessDataInfo info = WfEngine.getProcessDataInfo(new PWSProcessDataInfoWrapper(x));
         return info;
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public boolean isInputReadOnly()
      throws CMSException, RemoteException
   {
      // Input data is reported read-only, matching setInputProcessData, which always throws.
      return true;
   }

   public void setInputProcessData(IProcessData data)
      throws CMSException, RemoteException
   {
      MsgObject mo = SWfPWSMsg.getMsgObject("12");
      // Every call fails with NOT_SUPPORTED; nothing is written to the engine.
      throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
   }

   public boolean isOutputReadOnly()
      throws CMSException, RemoteException
   {
      // Output data is reported read-only, matching setOutputProcessData, which always throws.
      return true;
   }

   public void setOutputProcessData(IProcessData data)
      throws CMSException, RemoteException
   {
      MsgObject mo = SWfPWSMsg.getMsgObject("12");
      // Every call fails with NOT_SUPPORTED, like the input setter.
      throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
   }

   public void setPriority(WfPriority priority)
      throws CMSException, RemoteException
   {
      try
      {
         // A null priority leaves the engine untouched and returns without error.
         if (priority != null)
         {
            mProcess.setPriority(priority.getValue(), true);
         }
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public void setTimeout(Date timeout)
      throws CMSException, RemoteException
   {
      try
      {
         // The date is passed on as given, null included.
         mProcess.setTimeoutTime(timeout);
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public int getHistoryCount()
      throws CMSException, RemoteException
   {
      try
      {
         // The count comes from the audit DAO for this process id, the same records getHistory
         // returns.
         return WfEventAuditDao.countByProcessId(getEnv(), getId());
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public WfEventAuditBundle[] getHistory()
      throws CMSException, RemoteException
   {
      try
      {
         return WfEventAuditDao.findByProcessId(getEnv(), getId());
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   /* IWfProcessAdapter Implementation */

   /* PWSWfExecutionObjectAdapter Overrides */

   public WfEntityBundle newBundle()
   {
      // The bundle type loadBundle and setBundle expect for a process.
      return new WfProcessBundle();
   }

   protected void loadBundle(WfEntityBundleFlags flags, WfEntityBundle bundle)
      throws CMSException, RemoteException
   {
      // Both casts assume process flags and a bundle from newBundle; other types throw
      // ClassCastException, which is not caught here.
      WfProcessBundleFlags myFlags = (WfProcessBundleFlags)flags;
      WfProcessBundle myBundle = (WfProcessBundle)bundle;
      
      // Each flagged field is fetched through its own getter, which may call the engine or the
      // DAO; unflagged fields stay as they were.
      if (myFlags.hasName())
      {
         myBundle.setName(getName());
      }
      
      if (myFlags.hasDescription())
      {
         myBundle.setDescription(getDescription());
      }
      
      if (myFlags.hasState())
      {
         myBundle.setState(getState());
      }
      
      if (myFlags.hasPriority())
      {
         myBundle.setPriority(getPriority());
      }
      
      if (myFlags.hasLastStateTime())
      {
         myBundle.setLastStateTime(getLastStateTime());
      }
      
      if (myFlags.hasStartTime())
      {
         myBundle.setStartTime(getStartTime());
      }
      
      if (myFlags.hasEndTime())
      {
         myBundle.setEndTime(getEndTime());
      }
      
      if (myFlags.hasTimeoutTime())
      {
         myBundle.setTimeoutTime(getTimeoutTime());
      }
      
      if (myFlags.hasEffectiveTimeoutTime())
      {
         myBundle.setEffectiveTimeoutTime(getEffectiveTimeoutTime());
      }

      // The ACL is read from the root process, so a subprocess bundle carries its tree's ACL.
      if (myFlags.hasAcl())
      {
         myBundle.setAcl(getAcl());
      }

      // The superclass fills the shared execution-object fields after the process-specific ones.
      super.loadBundle(flags, bundle);
   }
   
   public void setBundle(WfEntityBundle bundle)
      throws CMSException
   {
      // Bundles of other types, or process bundles without an ACL, change nothing and raise no
      // error.
      if (bundle instanceof WfProcessBundle)
      {
         WfProcessBundle procBundle = (WfProcessBundle)bundle;
         if (procBundle.hasAcl())
         {
            setAcl(procBundle.getAcl());
         }         
      }
   }
   
   /* PWSWfExecutionObjectAdapter Overrides */

   public void physicalRemove()
      throws CMSException, RemoteException
   {
      try
      {
         // Open states (not started, suspended or running) are terminated before removal; other
         // states are removed as they are.
         WfState state = getState();
         if (state.isOpenNotRunningNotStarted() 
          || state.isOpenNotRunningSuspended()
          || state.isOpenRunning())
         {
            terminate();
         }
         WfId id = getId();
         // The name is fetched only when info logging is on, and before removeInstance, so the log
         // can still name the removed process.
         String processName = null; // Only used for logging
         if (log.isInfoEnabled())
         {
            processName = getName();
         }
         // Once this returns, mProcess refers to an instance the engine has removed.
         mProcess.removeInstance(true);
         if (log.isInfoEnabled())
         {
            MsgObject mo = SWfPWSMsg.getMsgObject("60", processName, id);
            log.info(mo);
         }
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public Capability[] getCapabilities()
   {
      // Returns null rather than an empty array, so callers must handle null.
      return null;
   }

   public AccessControlList getAcl()
      throws CMSException
   {
      try
      {
         AccessControlList acl = null;
         try
         {
            // The ACL lives as an encoded string property on the root process, so every process in
            // a tree shares one ACL.
            ProcessInst rootProcess = PWS().getProcessInstanceByID(getRootProcessId());
            String aclHexString = rootProcess.getProperty("com.garderen.cms.wf.ACL");
            // With no stored property the method returns null rather than an empty list.
            if (aclHexString != null)
            {
               acl = decodeACL(aclHexString);
            }
         }
         catch (Exception ex)
         {
            // An error here is wrapped once and then passes through the outer catch, which hands
            // it to CMSException.getOne again.
            throw CMSException.getOne(this, ex); 
         } 
         
         return acl;
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   public void setAcl(AccessControlList acl) 
      throws CMSException
   {
      try
      {
         // Writes go to the root process, the same place getAcl reads from.
         ProcessInst rootProcess = PWS().getProcessInstanceByID(getRootProcessId());
         setAcl(acl, rootProcess);
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   protected void setAcl(AccessControlList acl, ProcessInst rootProcess) 
      throws CMSException
   {
      try
      {
         // The list is stored as the string encodeACL produces, which getAcl turns back through
         // decodeACL.
         rootProcess.setProperty("com.garderen.cms.wf.ACL", encodeACL(acl));
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }

   protected String getRootProcessId()
      throws RemoteException, CMSException
   {
      try
      {
         // Starts from this instance's own id, which is returned unchanged for a top-level
         // process.
         String id = mProcess.getID();
         ProcessInst process = mProcess;
         ActivityInst activity = mProcess.getParentActivityInstance();
         // Climbs until an instance has no parent activity: if C's parent activity reports B and
         // B's parent activity reports A, which has none, the result is A's id.
         while (activity != null)
         {
            id = activity.getRootProcessID();
            process = PWS().getProcessInstanceByID(id);
            activity = process.getParentActivityInstance();
         }
         return id;
      }
      catch (Exception e)
      {
         throw CMSException.getOne(this, e); 
      }
   }
}
