/*
 * Clones the content components placed in the regions of one container; each subclass supplies the
 * container through getContentComponentContainer. execute walks each region's component IDs and
 * sends IDs that are not valid GUIDs to failedAssetRegistry. It skips components that do not exist
 * or are already keys in ccRegistry, and hands the rest to launchConcreteAction, which runs a
 * CACloneContentComponent. When a clone adds a translation group to translationGroupRegistry, the
 * group's other members in the site's locales are cloned as well, and their old-to-new pairs are
 * put in ccRegistry. The registries and siteLocales must already be in the map before execute
 * runs.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.TranslationGroupMember;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.TranslationGroup;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.util.GUID;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class VACloneComponentsForContainer extends VirtualAction implements SiteCloneConstants {

    private static final long serialVersionUID = -5411562872496506089L;

    protected VACloneComponentsForContainer(String objectId, VirtualActionController controller) {
        super(objectId, controller);
    }

    public VACloneComponentsForContainer(String objectId, VirtualActionStep step) {
        super(objectId, step);
    }

    /**
     * Returns true if at least one region component, not counting translation siblings, was
     * cloned. A null container, or one whose components were all skipped or failed, gives false.
     */
    protected boolean execute(Map<String, Object> parameterMap)
            throws ApplicationException, ValidationException, AuthorizationException {
        boolean ret = false;

        ContentComponentContainer ccc = getContentComponentContainer();
        // Read before the null check but used only inside it; the literal equals key_ccRegistry.
        Map ccRegistry = (Map) parameterMap.get("ccRegistry");

        if (ccc != null) {
            Set failedAssetRegistry = (
                Set) parameterMap.get("failedAssetRegistry");

            Map<String, List> componentMap = ccc.getAllRegionContentComponents();

            // Each region maps to a raw List, which the loop treats as String IDs.
            for (String regionName : componentMap.keySet()) {
                List<String> componentIds = componentMap.get(regionName);

                for (String componentId : componentIds) {
                    if (GUID.isValid(componentId)) {
                        ManagedObjectVCMRef componentRef = new ManagedObjectVCMRef(componentId);

                        // The containsKey check stops a component that appears in several regions
                        // or containers from being cloned twice in one run.
                        if ((componentRef.exists()) && (!ccRegistry.containsKey(componentRef))) {

                            LinkedHashMap<TranslationGroupRef, TranslationGroupRef> translationGroupRegistry = (LinkedHashMap) parameterMap
                                    .get("translationGroupRegistry");
                            // The size is taken just before the clone, so any growth afterwards
                            // means this clone registered a new group. For example, 3 groups
                            // before and 4 after means the key at index 3 is the new group.
                            int initialSize = translationGroupRegistry.size();

                            String newObjectId = launchConcreteAction(componentId, parameterMap);

                            if (newObjectId != null) {
                                ret = true;

                                // A newly registered translation group means its other members need cloning too
                                int newSize = translationGroupRegistry.size();
                                if (newSize > initialSize) {
                                    List<TranslationGroupRef> sourceTGRefs = new ArrayList<TranslationGroupRef>();
                                    sourceTGRefs.addAll(translationGroupRegistry.keySet());

                                    // Relies on LinkedHashMap insertion order, in which the last
                                    // key is the most recently added. If one clone added several
                                    // groups, only the last one is expanded.
                                    TranslationGroupRef newTGRef = sourceTGRefs
                                            .get(newSize - 1);
                                    TranslationGroup tgGroup = newTGRef.getTranslationGroup();
                                    List<TranslationGroupMember> members = tgGroup.getMembers();

                                    List<AsLocaleRef> siteLocales = (List<AsLocaleRef>) parameterMap
                                            .get("siteLocales");
                                    for (TranslationGroupMember member : members) {
                                        String memberId = member.getContentManagementId().getId();
                                        AsLocaleRef localeRef = member.getLocale();
                                        // Skips the component just cloned and any member that has
                                        // no locale.
                                        if ((!componentId.equals(memberId)) && (localeRef != null)) {
                                            if (siteLocales.contains(localeRef)) {
                                                String newMemberId = launchConcreteAction(
                                                        memberId, parameterMap);
                                                if (newMemberId != null) {
                                                    // Recording member clones here makes later
                                                    // containsKey checks skip those members. A member
                                                    // whose clone fails gets no entry.
                                                    ccRegistry.put(new ManagedObjectVCMRef(memberId),
                                                            new ManagedObjectVCMRef(newMemberId));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        failedAssetRegistry.add(componentId);
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Copies only the listed entries from the shared map into the concrete action and runs it as
     * the current user. The result is recorded with addCAResult whether or not it succeeded.
     * Returns the new object ID on success and null otherwise.
     */
    protected String launchConcreteAction(String id, Map<String, Object> parameterMap)
            throws ApplicationException, ValidationException, AuthorizationException {
        CACloneContentComponent caCloneCC = new CACloneContentComponent(id);
        caCloneCC.defineParamValue("userLocale", parameterMap.get("userLocale"));
        caCloneCC.defineParamValue("translationGroupRegistry", parameterMap.get("translationGroupRegistry"));
        caCloneCC.defineParamValue("ccRegistry", parameterMap.get("ccRegistry"));
        caCloneCC.defineParamValue("failedAssetRegistry", parameterMap.get("failedAssetRegistry"));
        caCloneCC.defineParamValue("prjInitClass", parameterMap.get("prjInitClass"));

        caCloneCC.defineParamValue("targetingRuleRegistry", parameterMap.get("targetingRuleRegistry"));
        caCloneCC.defineParamValue("channelIdRegistry", parameterMap.get("channelIdRegistry"));
        boolean clonedCC = caCloneCC.execute(getUser());
        addCAResult(caCloneCC, clonedCC);
        if (clonedCC) {
            String newObjectId = caCloneCC.getNewObjectId();
            return newObjectId;
        }
        return null;
    }

    /**
     * Loads the concrete container for getObjectId(). Returning null makes execute do nothing and
     * return false.
     */
    protected abstract ContentComponentContainer getContentComponentContainer()
    		throws AuthorizationException, ApplicationException, ValidationException;
}
