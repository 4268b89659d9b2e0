/*
 * Wraps the requester adapter that WfEngine supplies, forwarding name and process lookups and
 * wrapping their failures as CMSException after marking rollback-only; receiveEvent only writes a
 * log entry.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfRequesterAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;

public class WfRequesterBm extends WfEntityBm implements Serializable
{
   private static final ContextLogger log = LoggingManager.getContextLogger(WfRequesterBm.class);

   public WfRequesterBm()
   {
      // Unlike the sibling wrappers, this constructor logs nothing; the logger is used only by
      // receiveEvent.
      super(WfEngine.getRequesterAdapter());
   }

   public String getName(Environ env)
      throws CMSException
   {
      try
      {
         return ((IWfRequesterAdapter) mEntity).getName();
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   public WfProcess[] getProcesses(Environ env)
      throws CMSException
   {
      try
      {
         return ((IWfRequesterAdapter) mEntity).getProcesses();
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   /**
    * Not expected to be called; only logs a trap when it is.
    */
   public void receiveEvent(Environ env, WfEventAuditBundle event)
      throws CMSException
   {
      // An Exception is created on every call, even with debug off, only to carry a stack trace
      // into the log. It is never thrown, and the event is neither forwarded nor stored.
      log.debug("receiveEvent should not be called", new Exception("TRAP"));
   }
}
