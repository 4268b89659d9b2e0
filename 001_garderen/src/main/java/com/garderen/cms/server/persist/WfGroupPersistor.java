/*
 * Server-side facade for a workflow group, backed by a WfGroupBm created in the constructor. Each
 * instance method takes the environment from getEnv(), delegates to the manager for the bundle,
 * roles, users, subgroups or manager user, and closes the connection in a finally block. The
 * static exists check works without an instance, and physicalRemove adds a DELETE capability check
 * before the inherited removal.
 */
package com.garderen.cms.server.persist;

import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfGroupBundle;
import com.garderen.cms.client.common.WfGroupId;
import com.garderen.cms.client.common.WfRoleId;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.server.bm.WfGroupBm;
import com.garderen.cms.server.env.Environ;

public class WfGroupPersistor extends WfResourcePersistor implements IWfGroupPersistor
{
   public WfGroupPersistor(final Environ env, final WfGroupId id)
   {
      super(env, id, new WfGroupBm());
   }

   /**
    * Static, so callers can test for a group before building a persistor; it uses its own
    * short-lived WfGroupBm.
    */
   public static boolean exists(final Environ env, final WfGroupId id) throws CMSException
   {
      final WfGroupBm bm = new WfGroupBm();

      Environ e;
      // A null env falls back to the application-server instance. Whichever environment is chosen
      // has its connection closed in finally, including one the caller supplied.
      if (env == null)
         e = Environ.getASInstance();
      else e = env;

      try
      {
         return bm.exists(e, id);
      }
      finally
      {
         e.closeConnection();
      }
   }

   public WfGroupBundle getBundle(final WfEntityBundleFlags flags) throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         return (WfGroupBundle) getBm().getBundle(env, flags);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public WfGroupId getId() throws CMSException
   {
      return (WfGroupId) super.getId();
   }

   protected WfGroupBm getBm()
   {
      return (WfGroupBm) super.getBm();
   }

   public WfRoleId[] getRoles() throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         return getBm().getRoles(env);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public WfUserId[] getUsers() throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         return getBm().getUsers(env);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public WfGroupId[] getSubgroups() throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         return getBm().getSubgroups(env);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public WfUserId getManager() throws CMSException
   {
      final Environ env = getEnv();

      try
      {
         return getBm().getManager(env);
      }
      finally
      {
         env.closeConnection();
      }
   }

   public void physicalRemove() throws CMSException
   {
      // The check comes before super.physicalRemove, so a caller lacking DELETE throws before the
      // inherited removal starts.
      ensureCapabilities(Capabilities.DELETE);
      super.physicalRemove();
   }
}
