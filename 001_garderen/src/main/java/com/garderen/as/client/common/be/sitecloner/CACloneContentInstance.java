/*
 * Clones a content instance into a new instance for a site copy, using the inherited
 * getLogicalPath to choose where the copy is placed. execute skips sources already listed as
 * failed or already cloned, then requires READ capability on the source's type. It builds the copy
 * with remapped channels, a shared translation group, a computed logical path and an adjusted
 * status. It then commits the copy and records it in ciRegistry. Build or commit failures of type
 * ASException add the source id to failedAssetRegistry, and the source is touched after both the
 * read-denied path and the normal path.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.be.BEConstants;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteAction;
import com.garderen.as.client.common.builder.BuilderFactory;
import com.garderen.as.client.common.builder.ContentInstanceBuilder;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.authz.client.Capability;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.GUID;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CACloneContentInstance extends CACloneContentItem {

    private static final long serialVersionUID = -7900158880857583636L;

    /**
     * Logs failed clones here; execute does not rethrow them.
     */
    private static ContextLogger logger = LoggingManager.getContextLogger(CACloneContentInstance.class);

    /**
     * @param sourceObjectId String
     */
    public CACloneContentInstance(String sourceObjectId) {
        super(sourceObjectId);
        // Sets the result message in the constructor instead of overriding getMsgObject.
        setMsgObject(BEMsg.getMsgObject("12"));
    }

    
    /**
     * Calls super first so the params that getLogicalPath reads (copyOptionsMap, siteRegistry and
     * others) are also declared.
     */
    public void defineParamTypes() {
        super.defineParamTypes();
        defineParamType("userLocale", Locale.class, true);
        defineParamType("ciRegistry", Map.class, true);
        defineParamType("translationGroupRegistry", Map.class, true);
        defineParamType("failedAssetRegistry", Set.class, true);
        defineParamType("channelIdRegistry", Map.class, true);
    }

    
    protected boolean execute(String user, Map<String, Object> params) throws ApplicationException,
            ValidationException, AuthorizationException  {

        boolean ret = false;
        Map translationGroupRegistry = (Map) params.get("translationGroupRegistry");
        Map ciRegistry =  (Map) params.get("ciRegistry");
        Set failedAssetRegistry =  (Set) params.get("failedAssetRegistry");
        Map<String, String> channelIdRegistry = (Map) params.get("channelIdRegistry");


        Locale locale = (Locale) params.get("userLocale");

        String sourceId = this.getSourceObjectId();

        // The object type is looked up before the skip check, so it is fetched even for sources
        // that are then skipped.
        ManagedObjectVCMRef sourceVCMRef = new ManagedObjectVCMRef(sourceId);
        ObjectTypeRef objectTypeRef = sourceVCMRef.getObjectTypeRef();
        ObjectType objectType = ObjectType.findById(objectTypeRef);
        String objectTypeName = objectType.getData().getName();
        // Returns false without touching the source when it already failed or is already mapped in
        // ciRegistry.
        if (failedAssetRegistry.contains(sourceId) || ciRegistry.containsKey(sourceVCMRef)) {
            return false;
        }

        ContentInstanceBuilder builder = (ContentInstanceBuilder) BuilderFactory.getInstance(sourceVCMRef);
        ContentInstance source = builder.getSourceManagedObject();

        try {
            // Checks READ on the capability for this type name against the source's ACL; on denial
            // it logs, touches the source and returns false, without adding the source to
            // failedAssetRegistry.
            checkAuthorization(user, ContentManagementOps.getAcl(sourceVCMRef),new Capability[] { ConcreteAction.getTypeCapability(objectTypeName, "READ") }, source.getName());
        } catch (AuthorizationException e) {
            logger.error(CustomerMsg.getMsgObject("Missing read capability to clone content instance " + sourceId), e);
            source.touch(BEConstants.TOUCH_LITE_REQ_PARAMS);
            return false;
        }

        try {
            builder.setUserLocale(locale);
            // Unlike the component clone, an unmapped channel is kept: source [A, B] where only A
            // maps to a valid GUID A' gives [A', B].
            List<ChannelRef> targetChannelRefs = new ArrayList<ChannelRef>();
            ChannelRef[] sourceChannelRefs = source.getChannelAssociations();
            for (ChannelRef sourceChannelRef : sourceChannelRefs) {
                String targetChannelId = channelIdRegistry.get(sourceChannelRef.getId());
                if (GUID.isValid(targetChannelId)) {
                    targetChannelRefs.add(new ChannelRef(targetChannelId));
                }
                else {
                    targetChannelRefs.add(sourceChannelRef);
                }
            }
            builder.setChannelAssociations(targetChannelRefs.toArray(new ChannelRef[targetChannelRefs.size()]));

            // Same scheme as the component clone: all instances in one source translation group
            // map to a single new group.
            TranslationGroupRef sourceTGRef = source.getTranslationGroupId();
            TranslationGroupRef targetTGRef = null;
            if (sourceTGRef != null) {
                targetTGRef = (TranslationGroupRef) translationGroupRegistry.get(sourceTGRef);
                if (targetTGRef == null) {
                    targetTGRef = TranslationGroupRef.generateNew();
                    translationGroupRegistry.put(sourceTGRef, targetTGRef);
                }
            }
            builder.setTranslationGroupId(targetTGRef);

            String targetLogicalPath = getLogicalPath(source, params);
            builder.setLogicalPath(targetLogicalPath);

            // An approved source stays approved only if the object type's own status is approved,
            // and otherwise becomes UNAPPROVED; any other source status is copied unchanged.
            ManagedObjectStatus sourceStatus = source.getManagedObjectStatus();

            if (sourceStatus.isApproved()) {
                if (objectType.getManagedObjectStatus().isApproved()) {
                    builder.setManagedObjectStatus(sourceStatus);
                }
                else {
                    builder.setManagedObjectStatus(ManagedObjectStatus.UNAPPROVED);
                }
            }
            else {
                builder.setManagedObjectStatus(sourceStatus);
            }
            builder.setUpdateDefaultLabel(true);
            // Publish and unpublish dates are cleared, so the copy does not keep the source's
            // schedule.
            builder.setPublishDate(null);
            builder.setUnpublishDate(null);
            ContentInstance target = builder.build();
            target.commit();
            addToMsgArgs(target.getObjectType().getData().getName());
            addToMsgArgs(target.getName());
            ManagedObjectVCMRef targetVCMRef = target.getContentManagementId();
            this.setNewObjectId(targetVCMRef.getId());
            // Registers the clone so later calls, and the page clone action, find the target
            // through ciRegistry.
            ciRegistry.put(sourceVCMRef, targetVCMRef);
            ret = true;
        }
        catch (ASException e) {
            failedAssetRegistry.add(sourceId);
            logger.error(CustomerMsg.getMsgObject("Unable to clone content instance " + sourceId), e);
        }
        // Reached after both success and a caught ASException.
        source.touch(BEConstants.TOUCH_LITE_REQ_PARAMS);
        return ret;
    }
}
