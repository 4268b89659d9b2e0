/*
 * Exposes a workflow process's operations to server code by forwarding each call to the process
 * adapter that WfEngine supplies, held in the inherited mEntity field. Nearly every method casts
 * mEntity to IWfProcessAdapter, calls the matching adapter method, and on any exception marks the
 * Environ rollback-only before rethrowing through CMSException.getOne. setRequester and setAcl
 * both write the process ACL through the adapter. getCapabilities reports the fixed capability
 * list built in the static block.
 */
package com.garderen.cms.server.bm;

import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfPayload;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.cms.client.ejb.WfRequester;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfProcessAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

public class WfProcessBm extends WfExecutionObjectBm
{
   private static final ContextLogger log = LoggingManager.getContextLogger(WfProcessBm.class);

   /**
    * These four capabilities are granted to a requester by setRequester, and they also form the
    * start of the list that getCapabilities returns.
    */
   public final static Capability[] DEFAULT_CAPABILITIES =
   {
       CMSCapabilities.CANCEL_WF_PROCESS,
       CMSCapabilities.MANAGE_WF_PROCESS,
       CMSCapabilities.MODIFY_ACL,
       CMSCapabilities.MODIFY_WF_TIMEOUT
   };
   
   /**
    * One list is shared by every instance and returned directly by getCapabilities, so a caller
    * that modifies it changes it for all processes. It is sized for the four defaults plus one, so
    * it holds exactly five entries.
    */
   private static ArrayList mCapsList = new ArrayList(DEFAULT_CAPABILITIES.length + 1);
   static
   {
      for (int i = 0; i < DEFAULT_CAPABILITIES.length; i++)
      {
         mCapsList.add(DEFAULT_CAPABILITIES[i]);
      }
      // DELEGATE_TO_ROLE is reported as a process capability, but unlike the four defaults it is
      // not granted to a requester by setRequester.
      mCapsList.add(AuthzCapabilities.DELEGATE_TO_ROLE);
   }
   
   public WfProcessBm()
   {
      // The adapter passed here becomes mEntity, and every method below casts it to
      // IWfProcessAdapter, so it must implement that interface for the calls to succeed.
      super(WfEngine.getProcessAdapter());
      if (log.isDebugEnabled())
         log.debug("Constructor invoked");
   }

   public void setName(Environ env, String name)
      throws CMSException
   {
      try
      {
         ((IWfProcessAdapter) mEntity).setName(name);
      }
      catch (Exception ex)
      {
         // Every wrapped method ends its catch the same way: first the transaction is marked
         // rollback-only, then the exception is passed with this object to CMSException.getOne and
         // rethrown.
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   public WfPayload getPayload(Environ env)
      throws CMSException
   {
      try
      {
         return ((IWfProcessAdapter) mEntity).getPayload();
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   public WfRequester getRequester(Environ env)
      throws CMSException
   {
      try
      {
         return ((IWfProcessAdapter) mEntity).getRequester();
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   public void setRequester(Environ env, WfRequester req)
      throws CMSException
   {
      // The requester is stored first and the ACL extended second. If the second part throws, for
      // example a NullPointerException from a null req, the requester is already changed, and only
      // the rollback-only mark guards against it.
      try
      {
         ((IWfProcessAdapter) mEntity).setRequester(req);
         AccessControlList acl = getAcl(env);
         // ADD THE NEW REQUESTER TO THE ACL
         AccessControlEntry ace = new AccessControlEntry();
         // The new entry names the requester as a user agent by its name and grants it the four
         // DEFAULT_CAPABILITIES; it is added to the existing ACL rather than replacing it.
         ace.setAgent(AuthzAgent.createAsUser(req.getName()));
         ace.setGrantedCapabilities(DEFAULT_CAPABILITIES);
         // The extended ACL is written straight to the adapter, not through this class's setAcl,
         // so no MODIFY_ACL check or validateAcl runs for it.
         acl.addEntry(ace);
         ((IWfProcessAdapter) mEntity).setAcl(acl);
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   public int getActivityCount(Environ env)
      throws CMSException
   {
      try
      {
         return ((IWfProcessAdapter) mEntity).getActivityCount();
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   public WfId[] getActivityIds(Environ env)
      throws CMSException
   {
      try
      {
         return ((IWfProcessAdapter) mEntity).getActivityIds();
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   public WfId[] getActivityIdsInState(Environ env, WfState state)
      throws CMSException
   {
      try
      {
         return ((IWfProcessAdapter) mEntity).getActivityIdsInState(state);
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   public boolean isProcess(Environ env, WfActivity activity)
      throws CMSException
   {
      try
      {
         return ((IWfProcessAdapter) mEntity).isProcess(activity);
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   public WfProcessMgr getManager(Environ env)
      throws CMSException
   {
      try
      {
         return ((IWfProcessAdapter) mEntity).getManager();
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   public boolean isActivity(Environ env)
      throws CMSException
   {
      try
      {
         return ((IWfProcessAdapter) mEntity).isActivity();
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   public WfActivity asActivity(Environ env)
      throws CMSException
   {
      try
      {
         return ((IWfProcessAdapter) mEntity).asActivity();
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   public void start(Environ env)
      throws CMSException
   {
      try
      {
         ((IWfProcessAdapter) mEntity).start();
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   @Override
   public ArrayList getCapabilities()
   {
      return mCapsList;
   }

   public AccessControlList getAcl(Environ env)
      throws CMSException
   {
      // This method has no try block, so an adapter failure propagates as thrown and is not marked
      // rollback-only here. setRequester and setAcl call it inside their own try blocks, which do
      // wrap it.
      return ((IWfProcessAdapter) mEntity).getAcl();
   }

   public void setAcl(Environ env, AccessControlList acl)
      throws CMSException
   {
      try
      {
         WfId id = getId(env);
         // Permission is checked against the ACL currently stored, before the new ACL is validated
         // and written. The id's string form is passed along, or null when getId returns null.
         AuthUtil.checkCapability(this, env, getAcl(env), CMSCapabilities.MODIFY_ACL, id == null ? null : id.toString());
         validateAcl(env, acl);
         ((IWfProcessAdapter) mEntity).setAcl(acl);
      }
      catch (Exception ex)
      {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }
}
