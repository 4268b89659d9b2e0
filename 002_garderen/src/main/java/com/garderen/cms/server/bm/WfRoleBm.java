/*
 * Role wrapper built on WfResourceBm with the role adapter from WfEngine. It adds lookups of the
 * role's users and groups, plus a role-specific bundle type.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfRoleBundle;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfUser;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfRoleAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class WfRoleBm extends WfResourceBm
{
   private static final ContextLogger log = LoggingManager.getContextLogger(WfRoleBm.class);

   public WfRoleBm()
   {
      super(WfEngine.getRoleAdapter());
      if (log.isDebugEnabled())
         log.debug("Constructor invoked");
   }

   public WfUser[] getUsers(Environ env)
      throws CMSException
   {
      try
      {
         // Users and groups come from separate adapter calls, so each is fetched fresh, and a
         // failure in one does not affect the other.
         return ((IWfRoleAdapter) mEntity).getUsers();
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
         return ((IWfRoleAdapter) mEntity).getGroups();
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   /**
    * Returns a new WfRoleBundle; no adapter call is made and no Environ is needed.
    */
   public WfEntityBundle newBundle()
   {
      return new WfRoleBundle();
   }
}
