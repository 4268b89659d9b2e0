/*
 * Server-side facade for a workflow process manager, backed by a WfProcessMgrBm created in the
 * constructor. Read methods (definition, process data info, process lists and counts, enabled
 * flag) take the environment from getEnv(), delegate, and close the connection in finally. Every
 * createProcess overload and setEnabled first load the manager's access control list through
 * getAcl and require MANAGE_WF_PROCESS on it, then take the environment again for the real call. A
 * guarded call thus goes through two getEnv/closeConnection cycles. physicalRemove instead uses a
 * plain DELETE capability check that does not consult the list.
 */
package com.garderen.cms.server.persist;

import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDefinitionId;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfProcessMgrBundle;
import com.garderen.cms.client.common.WfProcessMgrId;
import com.garderen.cms.client.common.WfRequesterId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.server.bm.WfProcessMgrBm;
import com.garderen.cms.server.env.Environ;

import java.util.Map;

public class WfProcessMgrPersistor extends WfEntityPersistor implements IWfProcessMgrPersistor
{
   public WfProcessMgrPersistor(final Environ env, final WfProcessMgrId id)
   {
      super(env, id, new WfProcessMgrBm());
   }

   /**
    * Static existence test. A null env falls back to Environ.getASInstance(), and the connection
    * of whichever environment is used is closed afterwards, including one passed in by the caller.
    */
   public static boolean exists(final Environ env, final WfProcessMgrId id) throws CMSException
   {
      final WfProcessMgrBm bm = new WfProcessMgrBm();

      Environ e = env;
      if (e == null)
         e = Environ.getASInstance();

      try
      {
         return bm.exists(e, id);
      }
      finally
      {
         e.closeConnection();
      }
   }

   public WfProcessMgrBundle getBundle(final WfEntityBundleFlags flags) throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         return (WfProcessMgrBundle) getBm().getBundle(env, flags);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public WfProcessMgrId getId() throws CMSException
   {
      return (WfProcessMgrId) super.getId();
   }

   protected WfProcessMgrBm getBm()
   {
      return (WfProcessMgrBm) super.getBm();
   }

   /**
    * Only the capability checks in this class call this. The list is fetched in its own
    * environment cycle, whose connection is closed before the list is returned, so the caller's
    * later getEnv() starts a fresh cycle.
    */
   private AccessControlList getAcl() throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         return getBm().getAcl(env);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public WfDefinitionId getDefinition() throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         return getBm().getDefinition(env);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public IProcessDataInfo getInputProcessDataInfo() throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         return getBm().getInputProcessDataInfo(env);
      }
      finally
      {
         env.closeConnection();
      }
   }

   /**
    * This calls a separate manager method from getInputProcessDataInfo; which data each returns is
    * decided in WfProcessMgrBm, not here.
    */
   public IProcessDataInfo getDefinitionInputProcessDataInfo() throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         return getBm().getDefinitionInputProcessDataInfo(env);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public IProcessDataInfo getOutputProcessDataInfo() throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         return getBm().getOutputProcessDataInfo(env);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public WfProcessId createProcess() throws CMSException
   {
      // The access check sits outside the try block, so a denied caller throws before the
      // environment for creation is taken. getAcl has already closed its own connection by that
      // point.
      ensureCapabilitiesOnEntity(getAcl(), Capabilities.MANAGE_WF_PROCESS);

      final Environ env = getEnv();

      try
      {
         return getBm().createProcess(env);
      }
      finally
      {
         env.closeConnection();
      }
   }

   /**
    * This overload and all the others repeat the same list-based MANAGE_WF_PROCESS guard before
    * delegating. Each passes the caller's mix of requester, process data and instance name
    * straight to the matching manager overload.
    */
   public WfProcessId createProcess(final WfRequesterId requesterId) throws CMSException
   {
      ensureCapabilitiesOnEntity(getAcl(), Capabilities.MANAGE_WF_PROCESS);

      final Environ env = getEnv();

      try
      {
         return getBm().createProcess(env, requesterId);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public WfProcessId createProcess(final IProcessData data) throws CMSException
   {
      ensureCapabilitiesOnEntity(getAcl(), Capabilities.MANAGE_WF_PROCESS);

      final Environ env = getEnv();

      try
      {
         return getBm().createProcess(env, data);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public WfProcessId createProcess(final String instanceName) throws CMSException
   {
      ensureCapabilitiesOnEntity(getAcl(), Capabilities.MANAGE_WF_PROCESS);

      final Environ env = getEnv();

      try
      {
         return getBm().createProcess(env, instanceName);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public WfProcessId createProcess(final WfRequesterId requesterId, final IProcessData data)
           throws CMSException
   {
      ensureCapabilitiesOnEntity(getAcl(), Capabilities.MANAGE_WF_PROCESS);

      final Environ env = getEnv();

      try
      {
         return getBm().createProcess(env, requesterId, data);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public WfProcessId createProcess(final WfRequesterId requesterId, final String instanceName)
           throws CMSException
   {
      ensureCapabilitiesOnEntity(getAcl(), Capabilities.MANAGE_WF_PROCESS);

      final Environ env = getEnv();

      try
      {
         return getBm().createProcess(env, requesterId, instanceName);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public WfProcessId createProcess(final IProcessData data, final String instanceName)
           throws CMSException
   {
      ensureCapabilitiesOnEntity(getAcl(), Capabilities.MANAGE_WF_PROCESS);

      final Environ env = getEnv();

      try
      {
         return getBm().createProcess(env, data, instanceName);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public WfProcessId createProcess(final WfRequesterId requesterId,
                                    final IProcessData data,
                                    final String instanceName) throws CMSException
   {
      ensureCapabilitiesOnEntity(getAcl(), Capabilities.MANAGE_WF_PROCESS);

      final Environ env = getEnv();

      try
      {
         return getBm().createProcess(env, requesterId, data, instanceName);
      }
      finally
      {
         env.closeConnection();
      }
   }

   /**
    * We use Map instead of IProcessData
    */
   public WfProcessId createProcess(final WfRequesterId req,
                                    final Map<String, Object> dataMap,
                                    final String instanceName) throws CMSException
   {
      // The map reaches the manager as it is, with no conversion to IProcessData at this level.
      ensureCapabilitiesOnEntity(getAcl(), Capabilities.MANAGE_WF_PROCESS);

      final Environ env = getEnv();

      try
      {
         return getBm().createProcess(env, req, dataMap, instanceName);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public WfProcessId[] getProcesses() throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         return getBm().getProcesses(env);
      }
      finally
      {
         env.closeConnection();
      }
   }

   /**
    * The count comes from its own manager call rather than from the length of getProcesses().
    */
   public int getProcessCount() throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         return getBm().getProcessCount(env);
      }
      finally
      {
         env.closeConnection();
      }
   }

   /**
    * processState is passed through unchanged; the manager does the filtering by state.
    */
   public WfProcessId[] getProcessesInState(final WfState processState) throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         return getBm().getProcessesInState(env, processState);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public boolean isProcessMgr(final WfProcessId processId) throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         return getBm().isProcessMgr(env, processId);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public boolean isEnabled() throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         return getBm().isEnabled(env);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public void setEnabled(final boolean enabled) throws CMSException
   {
      // Toggling the enabled flag needs the same MANAGE_WF_PROCESS right on the list as process
      // creation, while isEnabled above reads it with no check.
      ensureCapabilitiesOnEntity(getAcl(), Capabilities.MANAGE_WF_PROCESS);

      final Environ env = getEnv();

      try
      {
         getBm().setEnabled(env, enabled);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public void physicalRemove() throws CMSException
   {
      // This method checks DELETE through ensureCapabilities without consulting the manager's
      // access control list, and only then hands over to the inherited removal.
      ensureCapabilities(Capabilities.DELETE);
      super.physicalRemove();
   }
}
