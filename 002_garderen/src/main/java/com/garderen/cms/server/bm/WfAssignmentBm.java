package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfUser;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfAssignmentAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * The bean manager for the WfAssignment entity.
 *
 * This class can be used by other CMS beans so the WfAssignment
 * methods can be called in their scope (and therefore same transaction
 * context). The methods in this class throw a CMSException, not an
 * EJBException.
 */
public class WfAssignmentBm
   extends WfEntityBm
{

   /**
    * Standard logger.
    */
   private static final ContextLogger log =
      LoggingManager.getContextLogger(WfAssignmentBm.class);

   /**
    * Initializes the implementation class of the bean manager.
    */
   public WfAssignmentBm() {
      // The engine's assignment adapter becomes mEntity. Every method casts it to
      // IWfAssignmentAdapter, so it must implement that interface.
      super(WfEngine.getAssignmentAdapter());

      if (log.isDebugEnabled()) {
         log.debug("Constructor invoked");
      }
   }

   /**
    * Gets the WfAssignment's WfActivity.
    *
    * @param env   the call-context.
    * @return      the WF activity to which the assignment belongs.
    */
   public WfActivity getActivity(Environ env)
      throws CMSException {

      try {
         // Any failure marks the caller's transaction rollback-only first and is then rethrown as
         // a CMSException, keeping the class contract.
         return ((IWfAssignmentAdapter)mEntity).getActivity();
      }
      catch (Exception ex) {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   /**
    * Gets the WfAssignment's WfUser.
    *
    * @param env   the call-context.
    * @return      the assignee.
    */
   public WfUser getAssignee(Environ env)
      throws CMSException {

      try {
         return ((IWfAssignmentAdapter)mEntity).getAssignee();
      }
      catch (Exception ex) {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   /**
    * Sets the WfAssignment's WfUser.
    *
    * @param env   the call-context.
    * @param user  the assignee.
    */
   public void setAssignee(Environ env, WfUser user)
      throws CMSException {

      // If setting the assignee fails, the transaction is doomed, so a partly written assignee
      // change cannot be committed.
      try {
         ((IWfAssignmentAdapter)mEntity).setAssignee(user);
      }
      catch (Exception ex) {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   /**
    * Unsets the WfAssignment's WfUser.
    *
    * @param env   the call-context.
    */
   public void unsetAssignee(Environ env)
      throws CMSException {

      // Takes no user, so the caller only needs this assignment's context. A failure rolls back
      // like the other methods.
      try {
         ((IWfAssignmentAdapter)mEntity).unsetAssignee();
      }
      catch (Exception ex) {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }
}
