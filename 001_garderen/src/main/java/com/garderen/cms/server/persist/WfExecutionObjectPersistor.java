/*
 * Server-side facade over a workflow execution object that forwards each operation to the
 * WfExecutionObjectBm given by the subclass constructor. Every public method takes the environment
 * from getEnv(), passes it to the matching manager call, and calls closeConnection on it in a
 * finally block. The connection is therefore released whether the manager returns or throws. State
 * changes (resume, suspend, terminate, proceed), process data reads and writes, priority, timeout
 * and event history all follow this shape, and setTimeout alone adds a capability check first.
 */
package com.garderen.cms.server.persist;

import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfExecutionObjectBundle;
import com.garderen.cms.client.common.WfExecutionObjectId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.server.bm.WfExecutionObjectBm;
import com.garderen.cms.server.env.Environ;

import java.util.Date;

/**
 * Abstract, so each concrete subclass chooses the identifier and the manager instance passed to
 * the protected constructor.
 */
public abstract class WfExecutionObjectPersistor extends WfEntityPersistor implements IWfExecutionObjectPersistor
{
   protected WfExecutionObjectPersistor(Environ env, final WfExecutionObjectId id, final WfExecutionObjectBm bm)
   {
      super(env, id, bm);
   }

   public WfExecutionObjectBundle getBundle(final WfEntityBundleFlags flags) throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         // The cast narrows the manager's bundle result to WfExecutionObjectBundle and throws
         // ClassCastException if the manager yields another bundle kind.
         return (WfExecutionObjectBundle) getBm().getBundle(env, flags);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public WfExecutionObjectId getId() throws CMSException
   {
      // The narrowing cast matches the constructor, which only accepts a WfExecutionObjectId.
      return (WfExecutionObjectId) super.getId();
   }

   protected WfExecutionObjectBm getBm()
   {
      // The cast relies on the constructor having handed a WfExecutionObjectBm to the superclass,
      // and every delegating method here goes through it.
      return (WfExecutionObjectBm) super.getBm();
   }

   public void resume() throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         getBm().resume(env);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public void suspend() throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         getBm().suspend(env);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public void terminate() throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         getBm().terminate(env);
      }
      finally
      {
         env.closeConnection();
      }
   }


   public void proceed() throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         getBm().proceed(env);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public WfState[] getValidStates() throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         return getBm().getValidStates(env);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public IProcessData getInputProcessData() throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         return getBm().getInputProcessData(env);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public IProcessData getOutputProcessData() throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         return getBm().getOutputProcessData(env);
      }
      finally
      {
         env.closeConnection();
      }
   }

   /**
    * The includeControlData flag goes to the manager unchanged, and the manager alone decides how
    * it shapes the returned info.
    */
   public IProcessDataInfo getInputProcessDataInfo(final boolean includeControlData) throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         return getBm().getInputProcessDataInfo(env, includeControlData);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public IProcessDataInfo getOutputProcessDataInfo(final boolean includeControlData) throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         return getBm().getOutputProcessDataInfo(env, includeControlData);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public boolean isInputReadOnly() throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         return getBm().isInputReadOnly(env);
      }
      finally
      {
         env.closeConnection();
      }
   }

   /**
    * No capability check is made at this level; any permission or read-only rule for input data is
    * left to the manager.
    */
   public void setInputProcessData(final IProcessData data) throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         getBm().setInputProcessData(env, data);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public boolean isOutputReadOnly() throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         return getBm().isOutputReadOnly(env);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public void setOutputProcessData(final IProcessData data) throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         getBm().setOutputProcessData(env, data);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public void setPriority(final WfPriority priority) throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         getBm().setPriority(env, priority);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public void setTimeout(final Date timeout) throws CMSException
   {
      // The MODIFY_WF_TIMEOUT check runs before getEnv() and outside the try block. A caller
      // without the capability therefore throws before any environment is taken, and
      // closeConnection is never reached. setPriority above has no such check here.
      ensureCapabilities(Capabilities.MODIFY_WF_TIMEOUT);

      final Environ env = getEnv();

      try
      {
         getBm().setTimeout(env, timeout);
      }
      finally
      {
         env.closeConnection();
      }
   }

   /**
    * The count comes from its own manager call rather than from the length of getHistory().
    */
   public int getHistoryCount() throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         return getBm().getHistoryCount(env);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public WfEventAuditBundle[] getHistory() throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         return getBm().getHistory(env);
      }
      finally
      {
         env.closeConnection();
      }
   }
}
