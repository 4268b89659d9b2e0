package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteCloneAction;
import com.garderen.as.client.common.be.util.ContentInstanceCloner;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.util.MsgObject;

import java.util.Locale;
import java.util.Map;

/**
 * This class clones a Content Component object.
 */
public class CACloneContentComponent extends ConcreteCloneAction implements
        SiteCloneConstants {
    /**
     * constructor
     * @param sourceObjectId the id of the content component to be cloned
     */
    public CACloneContentComponent(String sourceObjectId) {
        super(sourceObjectId);
    }

    /**
     * All four parameters are required.
     */
    public void defineParamTypes() {
        defineParamType("userLocale", Locale.class, true);
        defineParamType("translationRegistry", Map.class, true);
        defineParamType("ccRegistry", Map.class, true);
        defineParamType("ciInitClass", String.class, true);
    }

    /**
     * Initializes a new content component and copies its attribute values from
     *         the source content component. The channel references are translated
     *         to the target channels.
     *
     * @param user
     *            the logged user name
     * @param params
     *            input parameters
     * @return true if cloning was successful, false if the content component is missing or
     *         was already cloned
     * @throws com.garderen.as.client.exception.ApplicationException
     *             if the target object could not be committed
     * @throws com.garderen.as.client.exception.ValidationException
     *             if an unexpected error occurred
     * @throws com.garderen.as.client.exception.AuthorizationException
     *             if the user does not have the capability to create the
     *             ContentInstance
     */
    protected boolean execute(String user, Map<String, Object> params)
            throws ApplicationException, ValidationException,
            AuthorizationException {
        boolean ret = false;
        Map translationRegistry = (Map) params.get("translationRegistry");
        Map ccRegistry = (Map) params.get("ccRegistry");
        Locale locale = (Locale) params.get("userLocale");
        String sourceComponentId = getSourceObjectId();
        // A registry entry equal to the source id counts as not yet cloned, so the clone is tried
        // again; any other entry means it was already cloned and false is returned.
        ContentComponent sourceComponent = (ContentComponent) ContentComponent
                .findByContentManagementId(new ManagedObjectVCMRef(
                        sourceComponentId), new RequestParameters(true));
        String targetComponentId = (String) ccRegistry.get(sourceComponentId);
        if (sourceComponent != null
                && (targetComponentId == null || sourceComponentId
                        .equals(targetComponentId))) {
            ContentType componentType = (ContentType) sourceComponent
                    .getObjectType();
            ContentComponent targetComponent = (ContentComponent) sourceComponent
                    .getObjectType().newInstance();
            ContentInstanceCloner cloner = new ContentInstanceCloner((String) params.get("ciInitClass"), componentType,
                    targetComponent);
            // Channel associations are not taken from the source. Instead they are translated to
            // the target channels below.
            cloner.setUseSourceChannelAssociations(false);
            String spfAttributes = null;
            String componentName = sourceComponent.getComponentName();
            // A component named "header" gives "vgnExtTemplatingComponentName^header^". With no
            // name, null is passed and no such attribute is set.
            if (componentName != null) {
                spfAttributes = "vgnExtTemplatingComponentName^"
                        + componentName + "^";
            }
            cloner.setTranslationRegistry(translationRegistry);
            cloner.initTargetContentInstance(locale, sourceComponentId,
                    spfAttributes, "", "", false);
            cloner.translateChannelReferences(targetComponent);
            // The source's logical path and status are kept unchanged on the clone.
            targetComponent.setLogicalPath(sourceComponent.getLogicalPath());
            targetComponent.setManagedObjectStatus(sourceComponent
                    .getManagedObjectStatus());
            targetComponent.commit();
            addToMsgArgs(targetComponent.getObjectType().getData().getName());
            addToMsgArgs(targetComponent.getName());
            // target should already exist
            targetComponentId = targetComponent.getContentManagementId()
                    .getId();
            setNewObjectId(targetComponentId);
            // Both registries get the pair: ccRegistry marks the component as done, and
            // translationRegistry lets later clones map references to it.
            ccRegistry.put(sourceComponentId, targetComponentId);
            translationRegistry.put(sourceComponentId, targetComponentId);
            ret = true;
        }
        return ret;
    }

    public MsgObject getMsgObject() {
        return BEMsg.getMsgObject("11");
    }

}
