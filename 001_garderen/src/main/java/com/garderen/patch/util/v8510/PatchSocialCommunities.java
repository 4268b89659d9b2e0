package com.garderen.patch.util.v8510;

import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.EventComponent;
import com.garderen.as.config.component.EventContainerComponent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.patch.util.Status;

import java.util.Arrays;

/**
 * Dynamically add social communities listeners
 * <p/>
 * add the following event listeners -
 * For production environment com.garderen.ext.templating.community.deployment.DeploymentEventListener should
 * be added to the following events:
 * Deployment.ManagedObjectCreate
 * Deployment.ManagedObjectUpdate
 * Deployment.ManagedObjectDelete
 * <p/>
 * For Preview environment com.garderen.ext.templating.community.deployment.DeploymentEventListener should be
 * added to the Deployment.ManagedObjectDelete event
 */
public class PatchSocialCommunities {
    private static ContextLogger logger = LoggingManager.getContextLogger(PatchSocialCommunities.class);

    public PatchSocialCommunities() {
    }

    /**
     * @param cdsComponent CDSComponent instance
     * @return Status enum
     */
    public static Status applySocialCommunitiesConfigSpaceChanges(CDSComponent cdsComponent) {
        // cdsComponent must not be null. It is dereferenced before the try block, so a null throws
        // instead of returning FAILED.
        if (logger.isDebugEnabled()) {
            logger.debug("Applying the configspace changes for Social Communities for the CDS with id: " + cdsComponent.getConfigId());
        }

        //if appsvcs component is not present then skip.
        if (!cdsComponent.isAppSvcs()) {
            if (logger.isDebugEnabled()) {
                logger.debug("AppSvcsComponent is null and hence skipping");
            }
            return Status.SKIPPED;
        }
        try {

            //get StageComponent and get 'VgnExtSocialCommunities' resource. This is the resource which gets created with
            //Tempo Social configuration
            boolean isListenerRegistered;
            // Tempo Social must already be configured. Without it nothing is registered and the
            // result is SKIPPED.
            boolean isTempoConfigured = isTempoSocialConfigured(cdsComponent);

            if (!isTempoConfigured) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Social Communities is not configured");
                }
                return Status.SKIPPED;
            }
            // If any required event lacks the listener, configureListeners runs. It appends only to
            // the required events that do not already have the listener.
            isListenerRegistered = isListenerRegistered(cdsComponent);
            if (isListenerRegistered) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Social Communities Event Listeners already registered");
                }
                return Status.SKIPPED;
            }
            try {
                configureListeners(cdsComponent);
            } catch (ConfigException ex) {
                logger.error("Exception while registering Social Communities Listeners :", ex);
                return Status.FAILED;
            }
            return Status.SUCCESSFUL;
        } catch (Exception e) {
            // Any other exception, including runtime ones, also yields FAILED.
            logger.error("Exception while applying Social Communities changes :", e);
            return Status.FAILED;
        }
    }

    /**
     * @param cdsComponent cdsComponent
     * @return boolean value returned from this method indicates whether Social Communities Event Listeners is registered or not
     * @throws ConfigException ConfigException
     */
    private static boolean isListenerRegistered(CDSComponent cdsComponent) throws ConfigException {
        AppSvcsComponent appSComp = AppSvcsComponent.getAppSvcsComponent(cdsComponent);
        EventContainerComponent eventContainerComp = appSComp.getEventContainerComponent();
        EventComponent eventComp = null;


        //check all deployment events listeners if it is production env
        boolean isProd = cdsComponent.getStageComponent().isProductionStage();
        // Production needs the listener on create, update and delete; the loop returns false at
        // the first event without it.
        if (isProd) {
            String events[] = {"Deployment.ManagedObjectCreate", "Deployment.ManagedObjectUpdate", "Deployment.ManagedObjectDelete"};
            for (String event : events) {
                eventComp = eventContainerComp.getEventComponent(event);
                // This is an exact string match on the full listener class name. The same name is
                // used in appendListenerOnce and must stay identical in every place.
                if (!Arrays.asList(eventComp.getListeners()).contains("com.garderen.ext.templating.community.deployment.DeploymentEventListener")) {
                    return false;
                }
            }
        } else {
            //check only the deployment delete event listener in other environments
            eventComp = eventContainerComp.getEventComponent("Deployment.ManagedObjectDelete");
            // Other stages only need the listener on the delete event.
            if (!Arrays.asList(eventComp.getListeners()).contains("com.garderen.ext.templating.community.deployment.DeploymentEventListener")) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param cdsComponent cdsComponent
     * @throws ConfigException ConfigException
     */
    private static void configureListeners(CDSComponent cdsComponent) throws ConfigException {
        if (logger.isDebugEnabled()) {
            logger.debug("Registering Social Communities Event Listener");
        }
        AppSvcsComponent appSComp = AppSvcsComponent.getAppSvcsComponent(cdsComponent);
        EventContainerComponent eventContainerComp = appSComp.getEventContainerComponent();


        //add create and update event listeners only if it is production env
        boolean isProd = cdsComponent.getStageComponent().isProductionStage();

        if (isProd) {
            appendListenerOnce(eventContainerComp.getEventComponent("Deployment.ManagedObjectCreate"));
            appendListenerOnce(eventContainerComp.getEventComponent("Deployment.ManagedObjectUpdate"));
        }

        //add deployment delete event listener in every environment
        // The delete listener is needed in every stage, so it is appended outside the production
        // branch.
        appendListenerOnce(eventContainerComp.getEventComponent("Deployment.ManagedObjectDelete"));
    }

    /**
     * Appends the listener to the event unless the event already has it.
     */
    private static void appendListenerOnce(EventComponent eventComp) throws ConfigException {
        if (!Arrays.asList(eventComp.getListeners()).contains("com.garderen.ext.templating.community.deployment.DeploymentEventListener")) {
            eventComp.appendListener("com.garderen.ext.templating.community.deployment.DeploymentEventListener");
        }
    }

    /**
     * @param cdsComponent CDSComponent instance
     * @return boolean indicating if TempoSocial is configured or not
     * @throws ConfigException ConfigException
     */
    private static boolean isTempoSocialConfigured(CDSComponent cdsComponent) throws ConfigException {
        boolean isTempoSocialConfigured = false;
        try {
            //get StageComponent and get 'VgnExtSocialCommunities' resource. This is the resource which gets created with
            //Tempo Social configuration
            StageComponent stageComponent = cdsComponent.getStageComponent();

            GenericResourceComponent vgnExtSocialCommunitiesResource = (GenericResourceComponent) stageComponent.getResource(GenericResourceComponent.NODE_NAME, "VgnExtSocialCommunities");
            if (logger.isDebugEnabled()) logger.debug("VgnExtSocialCommunities Resource :: " + vgnExtSocialCommunitiesResource);
            // The resource must exist and hold data; a resource with null data counts as not
            // configured.
            if (vgnExtSocialCommunitiesResource != null && vgnExtSocialCommunitiesResource.getData() != null) {
                if (logger.isDebugEnabled()) logger.debug("VgnExtSocialCommunitiesResource found and returning TRUE ");
                isTempoSocialConfigured = true;
            }
        } catch (ConfigException ce) {
            // A lookup failure is treated as not configured, so the patch skips instead of
            // failing.
            if (logger.isDebugEnabled()) logger.debug("Error while checking whether TempoSocial is configured or not");
        }
        return isTempoSocialConfigured;
    }
}
