package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.WfAssignment;
import com.garderen.cms.client.ejb.WfPayload;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfUser;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfActivityAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * The bean manager for the WfActivity.
 *
 * This class can be used by other CMS beans so that the WfActivity methods
 * can be called in their scope (and therefore same transaction context). The
 * methods in this class throw a CMSException, not an EJBException.
 */
public class WfActivityBm
   extends WfExecutionObjectBm
{

   /**
    * Standard logger.
    */
   private static final ContextLogger log =
      LoggingManager.getContextLogger(WfActivityBm.class);

   /**
    * Initializes the implementation class of the bean manager.
    */
   public WfActivityBm() {
      // The engine's activity adapter becomes mEntity. Every method casts it to
      // IWfActivityAdapter, so it must implement that interface.
      super(WfEngine.getActivityAdapter());

      if (log.isDebugEnabled()) {
         log.debug("Constructor invoked");
      }
   }

   /**
    * Gets the WfActivity's number of WfAssignments.
    *
    * @param env   the call-context.
    * @return      the WF assignment count.
    */
   public int getAssignmentCount(Environ env)
      throws CMSException {

      try {
         // A failed cast or an adapter error, checked or unchecked, lands in the catch below.
         return ((IWfActivityAdapter)mEntity).getAssignmentCount();
      }
      catch (Exception ex) {
         // The shared transaction is marked rollback-only before the rethrow, so the calling bean
         // cannot commit after this failure. Keep this order in every method.
         env.setRollbackOnly();
         // Callers receive only CMSException, as the class contract states, never the raw
         // exception type.
         throw CMSException.getOne(this, ex);
      }
   }

   /**
    * Gets the WfActivity's WfAssignments.
    *
    * @param env   the call-context.
    * @return      the WF assignment ids.
    */
   public WfId[] getAssignmentIds(Environ env)
      throws CMSException {

      try {
         return ((IWfActivityAdapter)mEntity).getAssignmentIds();
      }
      catch (Exception ex) {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   /**
    * Returns a boolean indicating if the given WfActivity is assigned to the
    * given WfAssignment.
    *
    * @param env          the call-context.
    * @param assignment   the assignment to check for activity.
    * @return             whether the activity is assigned to the assignment.
    */
   public boolean isAssignedActivity(Environ env, WfAssignment assignment)
      throws CMSException {

      try {
         return ((IWfActivityAdapter)mEntity).isAssignedActivity(assignment);
      }
      catch (Exception ex) {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   /**
    * Indicates if the activity represents a Process.
    *
    * @param env   the call-context
    * @return      whether or not it is a process
    */
   public boolean isProcess(Environ env)
      throws CMSException {

      try {
         return ((IWfActivityAdapter)mEntity).isProcess();
      }
      catch (Exception ex) {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   /**
    * Returns 'this' as a WfProcess
    *
    * @param env   the call-context.
    * @return      this activity as a process
    */
   public WfProcess asProcess(Environ env)
      throws CMSException {

      try {
         return ((IWfActivityAdapter)mEntity).asProcess();
      }
      catch (Exception ex) {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   /**
    * Gets the WfProcess.
    *
    * @param env   the call-context.
    * @return      the process of this activity.
    */
   public WfProcess getProcess(Environ env)
      throws CMSException {

      try {
         return ((IWfActivityAdapter)mEntity).getProcess();
      }
      catch (Exception ex) {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   /**
    * Activates the WfActivity.
    *
    * @param env   the call-context.
    */
   public void activate(Environ env)
      throws CMSException {

      // State changes follow the same rule. If activation fails part way, the transaction is
      // already doomed and nothing the adapter wrote is committed.
      try {
         ((IWfActivityAdapter)mEntity).activate();
      }
      catch (Exception ex) {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   /**
    * Completes the WfActivity.
    *
    * @param env   the call-context.
    */
   public void complete(Environ env)
      throws CMSException {

      try {
         ((IWfActivityAdapter)mEntity).complete();
      }
      catch (Exception ex) {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   /**
    * Assigns the WfActivity to the specified WfUser.
    *
    * @param env    the call-context.
    * @param user   the user to whom to assign.
    */
   public void assign(Environ env, WfUser user)
      throws CMSException {

      // A failed assignment rolls back the whole caller transaction, not just this call.
      try {
         ((IWfActivityAdapter)mEntity).assign(user);
      }
      catch (Exception ex) {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   /**
    * Offers the WfActivity to the specified WfUser.
    *
    * @param env    the call-context.
    * @param user   the user to whom to offer.
    */
   public void offer(Environ env, WfUser user)
      throws CMSException {

      try {
         ((IWfActivityAdapter)mEntity).offer(user);
      }
      catch (Exception ex) {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   /**
    * Reactivates the WfActivity.
    *
    * @param env   the call-context.
    * @param input the activity input data.
    */
   public void reactivate(Environ env, IProcessData input)
      throws CMSException {

      // The input is passed through unchanged. Any checking of it is left to the adapter.
      try {
         ((IWfActivityAdapter)mEntity).reactivate(input);
      }
      catch (Exception ex) {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }

   /**
    * Returns the WfActivity's payload.
    *
    * @param env   the call-context.
    * @return      the activity payload.
    */
   public WfPayload getPayload(Environ env)
      throws CMSException {

      try {
         return ((IWfActivityAdapter)mEntity).getPayload();
      }
      catch (Exception ex) {
         env.setRollbackOnly();
         throw CMSException.getOne(this, ex);
      }
   }
}
