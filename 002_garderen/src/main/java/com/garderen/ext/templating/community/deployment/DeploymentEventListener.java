/*
 * Listens for server events and passes deployment events to a DeploymentHandler built for one
 * repository taken from CommunityService. Create and update events go to one handler method and
 * delete events to another. Events of any other kind, event types other than the three handled
 * names, and a missing or empty repository list are all ignored. Anything thrown while an event is
 * handled is caught and logged with the object's id and the event type, and is not passed back to
 * the caller.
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
    private static final Category logger = Category.getInstance(DeploymentEventListener.class);

    @Override
    public void consume(AsEvent event)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // Events that are not AsDeploymentEvent fall through and are ignored.
        if (event instanceof AsDeploymentEvent)
        {
            AsDeploymentEvent deploymentEvent = (AsDeploymentEvent) event;
            String type = deploymentEvent.getType();
            ManagedObject mo = deploymentEvent.getManagedObject();

            try
            {
                CommunityService communityService = CommunityService.getInstance();
                Collection<RepositoryInfo> repositories = communityService.getRepositories();
                RepositoryInfo repInfo = null;
                // Returning here means no handler is built and no community call is made when no
                // repository is configured.
                if (repositories == null || repositories.size() == 0)
                {
                    return;
                }
                else
                {
                    // Only the last repository is used
                    for (RepositoryInfo repository : repositories)
                    {
                        repInfo = repository;
                    }

                    // A fresh handler is created for every event, so no state is carried from one
                    // event to the next.
                    DeploymentHandler handler = new DeploymentHandler(repInfo);

                    // Comparing the literal to type keeps a null type from failing here.
                    if ("Deployment.ManagedObjectCreate".equals(type)
                        || "Deployment.ManagedObjectUpdate".equals(type))
                    {
                        if (logger.isDebugEnabled())
                            logger.debug("DeploymentEvent() - " + type + " object");

                        handler.onManagedObjectCreateOrUpdate(mo, deploymentEvent);
                    }
                    else if (type.equals("Deployment.ManagedObjectDelete"))
                    {
                        if (logger.isDebugEnabled())
                            logger.debug("DeploymentEvent() - Delete object");

                        handler.onManagedObjectDelete(mo, deploymentEvent);
                    }
                }
            }
            catch (Throwable t)
            {
                // Both a null object and a null content management id leave the id part of the
                // message empty instead of throwing while the failure is reported.
                MsgObject msg = CustomerMsg.getMsgObject("Community - error processing deployment event: ManagedObject = ["
                    + (mo != null && mo.getContentManagementId() != null ? mo.getContentManagementId().getId() : "")
                    + "], event type = [" + type + "]");
                logger.error(msg, t);
            }
        }
    }

    /**
     * Returns a fixed priority of 1000 to whatever dispatches the events.
     */
    public int getPriority()
    {
        return 1000;
    }

}
