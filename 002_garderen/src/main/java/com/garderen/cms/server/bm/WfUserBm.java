/*
 * User wrapper built on WfResourceBm with the user adapter from WfEngine. It forwards role, group
 * and authorization-user lookups and supplies a user bundle type.
 */
package com.garderen.cms.server.bm;

import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfUserBundle;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfUserAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class WfUserBm extends WfResourceBm
{
   private static final ContextLogger log = LoggingManager.getContextLogger(WfUserBm.class);

   public WfUserBm()
   {
      super(WfEngine.getUserAdapter());
      if (log.isDebugEnabled())
         log.debug("Constructor invoked");
   }

   public WfRole[] getRoles(Environ env)
      throws CMSException
   {
      try
      {
         // Roles and groups are fetched by separate adapter calls, each wrapped on its own.
         return ((IWfUserAdapter) mEntity).getRoles();
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   public WfGroup[] getGroups(Environ env)
      throws CMSException
   {
      try
      {
         return ((IWfUserAdapter) mEntity).getGroups();
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   /**
    * Returns a new WfUserBundle without touching the adapter or needing an Environ.
    */
   public WfEntityBundle newBundle()
   {
      return new WfUserBundle();
   }

   public AuthzUserBundle getAuthzUser(Environ env)
      throws CMSException
   {
      try
      {
         return ((IWfUserAdapter) mEntity).getAuthzUser();
      }
      catch (Exception ex)
      {
         // Unlike every other method here, this wraps a failure without marking the transaction
         // rollback-only, so the transaction can still commit after this call fails.
         throw CMSException.getOne(this, ex);
      }
   }
}
