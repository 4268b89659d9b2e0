/*
 * Clones one content component as a new content instance during a site copy, recording
 * source-to-target mappings in registry maps passed in the params so that other clone actions can
 * reuse them. execute skips a component that does not exist or is already in ccRegistry. Otherwise
 * it builds a copy with channel associations and publish dates cleared, then reattaches only the
 * channels that channelIdRegistry maps. It commits the copy and records the translation group,
 * component and targeting rule mappings. defineParamTypes declares the params that execute reads,
 * and getMsgObject together with the two addToMsgArgs calls supplies the result message.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteCloneAction;
import com.garderen.as.client.common.builder.BuilderFactory;
import com.garderen.as.client.common.builder.ContentInstanceBuilder;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CACloneContentComponent extends ConcreteCloneAction implements SiteCloneConstants {


    private static final long serialVersionUID = -3050372508754369646L;

    /**
     * @param sourceObjectId String
     */
    public CACloneContentComponent(String sourceObjectId) {
        super(sourceObjectId);
    }

    /**
     * Declares the six params that execute reads, each with true as the third argument;
     * failedAssetRegistry is declared but never read here.
     */
    public void defineParamTypes() {
        defineParamType("userLocale", Locale.class, true);
        defineParamType("translationGroupRegistry", Map.class, true);
        defineParamType("ccRegistry", Map.class, true);
        defineParamType("failedAssetRegistry", Set.class, true);
        defineParamType("targetingRuleRegistry", Map.class, true);
        defineParamType("channelIdRegistry", Map.class, true);
    }

    
    protected boolean execute(String user, Map<String, Object> params) throws ApplicationException,
            ValidationException, AuthorizationException  {
        boolean ret = false;
        // These registry maps are shared with the other clone actions and are changed in place, so
        // mappings added here are visible to later actions.
        Map translationGroupRegistry = (Map) params.get("translationGroupRegistry");
        Map<ManagedObjectVCMRef, ManagedObjectVCMRef> ccRegistry = (Map) params.get("ccRegistry");

        Locale locale = (Locale) params.get("userLocale");

        String sourceComponentId = getSourceObjectId();

        ManagedObjectVCMRef sourceComponentRef = new ManagedObjectVCMRef(sourceComponentId);

        // Returns false for a missing source or one already mapped in ccRegistry, so a component
        // reached more than once is cloned a single time.
        if (sourceComponentRef.exists() && ccRegistry.get(sourceComponentRef) == null) {
            ObjectTypeRef otRef = sourceComponentRef.getObjectTypeRef();
            ObjectType componentType = ObjectType.findById(otRef);

            ContentInstanceBuilder builder = (ContentInstanceBuilder) BuilderFactory
                    .getInstance(sourceComponentRef);
            ContentComponent sourceComponent = (ContentComponent) builder.getSourceManagedObject();

            builder.setUserLocale(locale);
            // Sources in the same translation group share one new group: the first component of
            // group G generates G' and stores G→G', and a later component of G finds G' and reuses
            // it.
            TranslationGroupRef sourceTGRef = sourceComponent.getTranslationGroupId();
            TranslationGroupRef targetTGRef = null;
            if (sourceTGRef != null) {
                targetTGRef = (TranslationGroupRef) translationGroupRegistry.get(sourceTGRef);
                if (targetTGRef == null) {
                    targetTGRef = TranslationGroupRef.generateNew();
                    translationGroupRegistry.put(sourceTGRef, targetTGRef);
                }
            }
            // Stays null when the source has no translation group.
            builder.setTranslationGroupId(targetTGRef);
            // Channels and publish dates are cleared before build so the copy does not keep the
            // source's channels; remapped channels are set on the built instance below.
            builder.setChannelAssociations(null);
            builder.setPublishDate(null);
            builder.setUnpublishDate(null);
            ContentInstance targetComponent = builder.build();

            // Keeps only channels that channelIdRegistry maps and drops the rest, e.g. source
            // channels A and B with only A→A' registered gives [A'].
            ChannelRef[] sourceAssociations = sourceComponent.getChannelAssociations();
            List<ChannelRef> targetAssociations  = new ArrayList<ChannelRef>();
            if (sourceAssociations != null) {
                Map<String, String> channelIdRegistry = (Map) params.get("channelIdRegistry");

                for (ChannelRef sourceAssociation : sourceAssociations) {
                    String targetAssociation = channelIdRegistry.get(sourceAssociation.getId());
                    if (targetAssociation != null) {
                        targetAssociations.add(new ChannelRef(targetAssociation));
                    }
                }
            }

            // When no channel maps, the target keeps the null associations set on the builder.
            if (targetAssociations.size() > 0) {
                targetComponent.setChannelAssociations(targetAssociations.toArray(new ChannelRef[targetAssociations.size()]));
            }

            // Commits before the content management id is read, because that id is used for the
            // registry entries and the new object id.
            targetComponent.commit();
            addToMsgArgs(componentType.getData().getName());
            addToMsgArgs(targetComponent.getName());

            ManagedObjectVCMRef targetComponentRef = targetComponent.getContentManagementId();
            setNewObjectId(targetComponentRef.getId());

            // Storing this entry makes the guard above skip this source on later calls.
            ccRegistry.put(sourceComponentRef, targetComponentRef);

            // The targeting rule mapping is stored by id strings, and only when the committed
            // clone has a targeting rule; the source's rule id is read from the source component.
            ManagedObjectVCMRef targetTargetingRuleRef = targetComponent.getTargetingRuleId();
            if (targetTargetingRuleRef != null) {
                Map<String, String> targetingRuleRegistry = (Map) params.get("targetingRuleRegistry");
                ManagedObjectVCMRef sourceTargetingRuleRef = sourceComponent.getTargetingRuleId();
                targetingRuleRegistry.put(sourceTargetingRuleRef.getId(), targetTargetingRuleRef.getId());
            }

            // True is returned only on the path that committed a clone.
            ret = true;

        }

        return ret;
    }

    
    public MsgObject getMsgObject() {
        return BEMsg.getMsgObject("11");
    }




}
