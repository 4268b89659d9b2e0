/*
 * Gives server code a process manager's operations: definition lookup, nine createProcess
 * overloads, process listing and counting, enablement, process-data descriptions and the ACL. Each
 * is forwarded to the IWfProcessMgrAdapter that WfEngine supplies as mEntity. Only physicalRemove
 * does more than forward: it clears the definition record's link to this manager and then removes
 * the manager, with both steps running under the same Environ.
 */
package com.garderen.cms.server.bm;

import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.WfDefinition;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfRequester;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.WfDefinitionData;
import com.garderen.cms.server.objdata.WfDefinitionDb;
import com.garderen.cms.server.wf.IWfProcessMgrAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;

/**
 * Business wrapper over the process manager adapter. An adapter failure marks the transaction
 * rollback-only and is rethrown as CMSException. physicalRemove also marks rollback-only on
 * failure.
 */
public class WfProcessMgrBm extends WfEntityBm
{
   private static final ContextLogger log = LoggingManager.getContextLogger(WfProcessMgrBm.class);

   public WfProcessMgrBm()
   {
      // The adapter handed to the superclass becomes mEntity and must implement
      // IWfProcessMgrAdapter for the casts below to succeed.
      super(WfEngine.getProcessMgrAdapter());
      if (log.isDebugEnabled())
         log.debug("Constructor invoked");
   }

   public WfDefinition getDefinition(Environ env)
      throws CMSException
   {
      try
      {
         // Returns the full definition object from the adapter. getDefinitionId, which
         // physicalRemove uses, returns an ObjectId instead.
         return ((IWfProcessMgrAdapter) mEntity).getDefinition();
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   public ObjectId getDefinitionId(Environ env)
      throws CMSException
   {
      try
      {
         return ((IWfProcessMgrAdapter) mEntity).getDefinitionId();
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   /**
    * The createProcess overloads differ only in which of requester, process data, data map and
    * instance name they pass on. Each maps one-to-one onto an adapter overload that takes the same
    * arguments without env.
    */
   public WfProcess createProcess(Environ env)
      throws CMSException
   {
      try
      {
         // With no argument beyond env, every detail of the new process is left to the adapter.
         return ((IWfProcessMgrAdapter) mEntity).createProcess();
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   public WfProcess createProcess(Environ env, WfRequester requester)
      throws CMSException
   {
      try
      {
         return ((IWfProcessMgrAdapter) mEntity).createProcess(requester);
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   public WfProcess createProcess(Environ env, IProcessData data)
      throws CMSException
   {
      try
      {
         return ((IWfProcessMgrAdapter) mEntity).createProcess(data);
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   public WfProcess createProcess(Environ env, String instanceName)
      throws CMSException
   {
      try
      {
         return ((IWfProcessMgrAdapter) mEntity).createProcess(instanceName);
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   public WfProcess createProcess(Environ env, WfRequester requester, IProcessData data)
      throws CMSException
   {
      try
      {
         return ((IWfProcessMgrAdapter) mEntity).createProcess(requester, data);
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   public WfProcess createProcess(Environ env, WfRequester requester, String instanceName)
      throws CMSException
   {
      try
      {
         return ((IWfProcessMgrAdapter) mEntity).createProcess(requester, instanceName);
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   public WfProcess createProcess(Environ env, IProcessData data, String instanceName)
      throws CMSException
   {   
      try
      {
         return ((IWfProcessMgrAdapter) mEntity).createProcess(data, instanceName);
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   public WfProcess createProcess(Environ env, WfRequester requester, IProcessData data, String instanceName)
      throws CMSException
   {   
      try
      {
         return ((IWfProcessMgrAdapter) mEntity).createProcess(requester, data, instanceName);
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   /**
    * This overload takes the data as a raw HashMap instead of an IProcessData and passes it to the
    * adapter unconverted.
    */
   public WfProcess createProcess(
      Environ env,
      WfRequester requester,
      HashMap dataMap,
      String instanceName)
      throws CMSException
   {   
      try
      {
         return ((IWfProcessMgrAdapter) mEntity).createProcess(requester, dataMap, instanceName);
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   /**
    * The process listings and the count are not cached here; each call reaches the adapter again,
    * so separate calls can reflect different moments.
    */
   public WfId[] getProcessIds(Environ env)
      throws CMSException
   {
      try
      {
         return ((IWfProcessMgrAdapter) mEntity).getProcessIds();
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   public int getProcessCount(Environ env)
      throws CMSException
   {
      try
      {
         return ((IWfProcessMgrAdapter) mEntity).getProcessCount();
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   public WfId[] getProcessIdsInState(Environ env, WfState state)
      throws CMSException
   {
      try
      {
         return ((IWfProcessMgrAdapter) mEntity).getProcessIdsInState(state);
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   /**
    * The process is passed to the adapter as received; this class adds no null check.
    */
   public boolean isProcessMgr(Environ env, WfProcess process)
      throws CMSException
   {
      try
      {
         return ((IWfProcessMgrAdapter) mEntity).isProcessMgr(process);
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   public boolean isEnabled(Environ env)
      throws CMSException
   {
      try
      {
         return ((IWfProcessMgrAdapter) mEntity).isEnabled();
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   /**
    * Only the flag is forwarded; isEnabled reads it back from the adapter, and this object keeps
    * no copy.
    */
   public void setEnabled(Environ env, boolean enabled)
      throws CMSException
   {
      try
      {
         ((IWfProcessMgrAdapter) mEntity).setEnabled(enabled);
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   public IProcessDataInfo getInputProcessDataInfo(Environ env)
      throws CMSException
   {
      try
      {
         return ((IWfProcessMgrAdapter) mEntity).getInputProcessDataInfo();
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }
   
   /**
    * This method and getInputProcessDataInfo each return an IProcessDataInfo from a separate
    * adapter call; this class neither combines nor compares the two.
    */
   public IProcessDataInfo getDefinitionInputProcessDataInfo(Environ env)
      throws CMSException
   {
      try
      {
         return ((IWfProcessMgrAdapter) mEntity).getDefinitionInputProcessDataInfo();
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }      
   }
   
   public IProcessDataInfo getOutputProcessDataInfo(Environ env)
      throws CMSException
   {
      try
      {
         return ((IWfProcessMgrAdapter) mEntity).getOutputProcessDataInfo();
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   /**
    * Unlike WfProcessBm.getAcl, this accessor catches failures, marks rollback-only and wraps them
    * like the other methods.
    */
   public AccessControlList getAcl(Environ env)
      throws CMSException
   {
      try
      {
         return ((IWfProcessMgrAdapter) mEntity).getAcl();
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }
   
   /**
    * Overrides the superclass removal to add a referential-integrity step: the definition record
    * is updated and stored before the manager itself is removed.
    */
   @Override
   public void physicalRemove(Environ env)
      throws CMSException
   {
      try
      {
         // REFERENTIAL INTEGRITY
         ObjectId defId = ((IWfProcessMgrAdapter) mEntity).getDefinitionId();
         // The definition is only touched when the manager reports an id that is neither null nor
         // a null id; otherwise the method goes straight to removal.
         if (defId != null && !defId.isNull())
         {
            // If findById yields null, the NullPointerException raised on the next line is caught
            // below like any other failure.
            WfDefinitionData data = WfDefinitionDb.findById(env, defId);
            // The definition's process-manager id is overwritten with a newly constructed WfId and
            // stored, so the record stops referring to the manager being removed.
            data.setProcessMgrId(env, new WfId());
            data.store(env);
         }
         // PHYSICALLY REMOVE THIS WORKFLOW OBJECT
         mEntity.physicalRemove();
      }
      catch (Exception ex)
      {
         // Failures are wrapped and, like the other methods in this class, mark the
         // transaction rollback-only.
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }
}
