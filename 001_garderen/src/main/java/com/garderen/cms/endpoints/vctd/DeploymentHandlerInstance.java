/*
 * Pairs a handler's configuration component with the handler object and forwards calls to the
 * handler. Transaction calls (start, commit, rollback) reach the handler only when it implements
 * ITransactional; otherwise they do nothing. runAfter reports whether the handler, as an
 * IFaultTolerant, agrees to run after earlier faults. cleanup should be the last call, since it
 * clears the handler reference that the forwarding methods use.
 */
package com.garderen.cms.endpoints.vctd;

import com.garderen.cms.endpoints.IDeploymentItemContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IFaultTolerant;
import com.garderen.util.ITransactional;
import com.garderen.util.Transaction;

import java.util.List;

/**
 * DeploymentHandlerInstance wraps the IDeploymentHandler together with its handler configuration
 *
 */
public class DeploymentHandlerInstance implements ITransactional 
{

   private static final ContextLogger log = LoggingManager.getContextLogger(DeploymentHandlerInstance.class);

   private IHandlerComponent mHandlerComponent;
   private IDeploymentHandler mRef;

    // default constructor for explicit instantiation
   public DeploymentHandlerInstance() 
   {
   }

   public DeploymentHandlerInstance(IHandlerComponent hc, IDeploymentHandler ref) 
   {
      mHandlerComponent = hc;
      mRef = ref;
   }

   public String getName() 
   {
      return(mHandlerComponent.getName());
   }

   public int processItem(IHandlerContext hContext, IDeploymentItemContext item) 
   {
      return(mRef.processItem(hContext, item));
   }

   public IDeploymentNotification getNotificationInterface() 
   {
      return(mRef.getNotificationInterface());
   }

   public void cleanup() 
   {
      // The null check lets cleanup be called twice; the second call does nothing.
      if (mRef != null)
         mRef.cleanup();
      mRef = null;
   }

   public boolean runAfter(List<Exception> faults) 
   {
      // instanceof is also false for a null reference, so after cleanup this returns false.
      if (!(mRef instanceof IFaultTolerant)) 
      {
         if (log.isDebugEnabled())
            log.debug("Handler " + getName() + " is not fault tolerant.");

         return(false);
      }

      if (!((IFaultTolerant)mRef).runAfter(faults)) 
      {

         if (log.isDebugEnabled())
            log.debug("Handler " + getName() + " does not runAfter prior faults.");

         return(false);
      }

      return(true);
   }

   public boolean isTransactional() 
   {
      // Also false once cleanup has cleared the reference, which makes start, commit and rollback
      // do nothing from then on.
      return(mRef instanceof ITransactional);
   }

   @Override
   public void start(Transaction tx) 
   {
      if (isTransactional())
         ((ITransactional)mRef).start(tx);
   }

   @Override
   public void commit() 
   {
      if (isTransactional())
         ((ITransactional)mRef).commit();
   }

   @Override
   public void rollback() 
   {
      if (isTransactional())
         ((ITransactional)mRef).rollback();
   }

}
