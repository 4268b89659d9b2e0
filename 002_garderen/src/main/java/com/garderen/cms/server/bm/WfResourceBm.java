/*
 * Abstract base for named workflow resources: subclasses supply an adapter that must also
 * implement IWfResourceAdapter. getName forwards to it, marking rollback-only and wrapping any
 * failure.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfEntityAdapter;
import com.garderen.cms.server.wf.IWfResourceAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public abstract class WfResourceBm extends WfEntityBm
{
   private static final ContextLogger log = LoggingManager.getContextLogger(WfResourceBm.class);

   public WfResourceBm(IWfEntityAdapter entity)
   {
      super(entity);
      if (log.isDebugEnabled())
         log.debug("Constructor invoked");
   }

   public String getName(Environ env)
      throws CMSException
   {
      try
      {
         // A constructor argument that is not an IWfResourceAdapter fails here with a
         // ClassCastException, which the catch wraps like any other error.
         return ((IWfResourceAdapter) mEntity).getName();
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }
}
