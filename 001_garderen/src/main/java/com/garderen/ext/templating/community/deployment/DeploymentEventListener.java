/*
 * Receives application-server events, ignores everything but deployment events, and passes each
 * create, update or delete of a managed object to a DeploymentHandler bound to one community
 * repository. Only the last repository returned by CommunityService is used, and with none
 * configured the event is dropped. Any failure inside the handling is caught and logged with the
 * object's content management id and the event type, so it does not reach the event framework.
 */
package com.garderen.ext.templating.community.deployment;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.as.server.event.AsEvent;
import com.garderen.as.server.event.IAsEventListener;
import com.garderen.ext.templating.community.service.CommunityService;
import com.garderen.ext.templating.community.util.RepositoryInfo;
import com.garderen.logging.Category;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.util.Collection;

public class DeploymentEventListener implements IAsEventListener
{
   private static final Category logger = Category
         .getInstance(DeploymentEventListener.class);

   /*
    * (non-Javadoc)
    * 
    * @see
    * com.garderen.as.server.event.IAsEventListener#consume(com.garderen.as.
    * server.event.AsEvent)
    */
   public void consume(AsEvent event) throws ApplicationException,
         AuthorizationException, ValidationException
   {
      // react only to deployment events
      if (event instanceof AsDeploymentEvent)
      {
         AsDeploymentEvent deploymentEvent = (AsDeploymentEvent) event;

         String type = deploymentEvent.getType();
         // The managed object is read before the try block so the catch block can name its content
         // management id in the error message.
         ManagedObject mo = deploymentEvent.getManagedObject();

         try
         {
            // lookup the configured repositories; the last one is used
            CommunityService communityService = CommunityService.getInstance(); 
            Collection<RepositoryInfo> repositories = communityService.getRepositories();
            RepositoryInfo repInfo = null;;
               if (repositories == null || repositories.size() == 0)
               {
                  return;
               }
               // Walking to the end leaves repInfo on the last element, for example repositories
               // [A, B] gives B.
               for (RepositoryInfo repository : repositories)
               {
                  repInfo = repository;
               }
               DeploymentHandler handler = new DeploymentHandler(repInfo);
               // Create and update share one handler method; any type other than these three is
               // ignored, though the handler has already been built.
               if ("Deployment.ManagedObjectCreate".equals(type)
                     || "Deployment.ManagedObjectUpdate".equals(type))
               {

                  if (logger.isDebugEnabled())
                  {
                     logger.debug("DeploymentEvent() - " + type + " object");
                  }

                  handler.onManagedObjectCreateOrUpdate(mo, deploymentEvent);

               }
               else if (type.equals("Deployment.ManagedObjectDelete"))
               {

                  if (logger.isDebugEnabled())
                  {
                     logger.debug("DeploymentEvent() - Delete object");
                  }

                  handler.onManagedObjectDelete(mo, deploymentEvent);
               }
         }
         catch (Throwable t)
         {
            // mo, or its content management id, may be null here, in which case the id shows as an
            // empty string.
            MsgObject msg = CustomerMsg
                  .getMsgObject("Community - error processing deployment event: ManagedObject = ["
                        + (mo == null || mo.getContentManagementId() == null ? ""
                              : mo.getContentManagementId().getId())
                        + "], event type = [" + type + "]");
            logger.error(msg, t);
         }
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.garderen.as.server.event.IAsEventListener#getPriority()
    */
   public int getPriority()
   {
      // Fixed value handed to the event framework; how it is used to order listeners is decided
      // there.
      return 1000;
   }
}
