/*
 * Clones a content-instance page so that the new page points at the target content instance in the
 * target site. The source page's instance is resolved through ciRegistry, or through
 * ciCopyRegistry, which means the page reuses the same instance. The page is skipped when the
 * instance failed or cannot be resolved. A new page of the same type gets the target site id, the
 * instance id, the meta attributes, the PageFormats rebuilt with remapped templates and the
 * PageRegions rebuilt with remapped regions. The page is then committed and recorded in
 * ciPageIdRegistry. A page can only be cloned after its instance has been cloned and registered in
 * ciRegistry, or listed in ciCopyRegistry.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteCloneAction;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CACloneContentInstancePage extends ConcreteCloneAction implements SiteCloneConstants {

    private static final long serialVersionUID = -3337606232804581761L;


    /**
     * @param sourceObjectId String
     */
    public CACloneContentInstancePage(String sourceObjectId) {
        super(sourceObjectId);
    }

    
    /**
     * Declares the eight params that execute reads, each with true as the third argument.
     */
    public void defineParamTypes() {
        defineParamType("targetSiteAppObjectId", String.class, true);
        defineParamType("ciRegistry", Map.class, true);
        defineParamType("ciPageIdRegistry", Map.class, true);
        defineParamType("ciCopyRegistry", Set.class, true);
        defineParamType("failedAssetRegistry", Set.class, true);
        defineParamType("regionIdRegistry", Map.class, true);
        defineParamType("templateIdRegistry", Map.class, true);
        defineParamType("targetSiteId", String.class, true);
    }

    
    protected boolean execute(String user, Map<String, Object> params) throws ApplicationException,
            ValidationException, AuthorizationException  {

        boolean ret = false;
        String sourcePageId = this.getSourceObjectId();
        ContentInstancePage sourcePage = (ContentInstancePage) ContentInstancePage.findByContentManagementId(new ManagedObjectVCMRef(sourcePageId), new RequestParameters(false));

        // A page that cannot be found yields false.
        if (sourcePage == null) {
            return false;
        }

        String sourceContentInstanceId = sourcePage.getContentInstanceId();
        ManagedObjectVCMRef sourceContentInstanceVCMRef = new ManagedObjectVCMRef(sourceContentInstanceId);

        Set failedAssetRegistry =  (Set) params.get("failedAssetRegistry");
        // The page of an instance whose clone failed is skipped.
        if (failedAssetRegistry.contains(sourceContentInstanceId)) {
            return false;
        }

        Map ciRegistry =  (Map) params.get("ciRegistry");
        // Resolves the target instance: use the mapping in ciRegistry; otherwise, if the instance
        // id is in ciCopyRegistry, use the source instance itself. For example, id X unmapped but
        // listed in the copy set makes the new page point at X.
        ManagedObjectVCMRef targetContentInstanceVCMRef = (ManagedObjectVCMRef) ciRegistry.get(sourceContentInstanceVCMRef);

        if (targetContentInstanceVCMRef == null) {
            Set ciCopyRegistry =  (Set) params.get("ciCopyRegistry");
            targetContentInstanceVCMRef = (ciCopyRegistry.contains(sourceContentInstanceId) ? sourceContentInstanceVCMRef : null);
       }

        // If neither registry yields a target, or the target instance is not found, no page is
        // created and false is returned.
        if (targetContentInstanceVCMRef != null) {
            ContentInstance targetCi = ContentInstance.findByContentManagementId(new ManagedObjectVCMRef(targetContentInstanceVCMRef), new RequestParameters(true));
            if (targetCi != null) {
                // The new page is a fresh instance of the source page's own object type.
                ContentInstancePage targetPage = (ContentInstancePage) sourcePage.getObjectType().newInstance();

                // Copies the logical path unchanged rather than computing it from copy options.
                targetPage.setLogicalPath(sourcePage.getLogicalPath());
                targetPage.setAttributeValue("SiteID", params.get("targetSiteAppObjectId"));
                targetPage.setAttributeValue("ContentInstanceID", targetContentInstanceVCMRef.getId());

                // Copies the three meta attributes from source to target.
                cloneAttributeValue(sourcePage, targetPage, "MetaTitle");
                cloneAttributeValue(sourcePage, targetPage, "MetaDescription");
                cloneAttributeValue(sourcePage, targetPage, "MetaKeywords");

                // Handle page formats
                Map templateIdRegistry = (Map) params.get("templateIdRegistry");
                AttributedObject[] aoArray = sourcePage.getRelations("PageFormats");
                if (aoArray != null) {
                    // We try to replace template ids where we can
                    List<AttributedObject> targetAoList = new ArrayList<AttributedObject>();
                    // Maps each format's template through templateIdRegistry and falls back to the
                    // source id; a format whose resolved template is not found is dropped. For
                    // example, T1→T1' gives T1', unmapped T2 stays T2, and a missing T3 is
                    // removed.
                    for (int i = 0; i < aoArray.length; i++) {
                        String sourceTemplateId = (String) aoArray[i].getAttributeValue("TemplateID");
                        String targetTemplateId = (String)templateIdRegistry.get(sourceTemplateId);
                        if (targetTemplateId == null) {
                            targetTemplateId = sourceTemplateId;
                        }

                        // Check that the template exists!
                        Template template = Template.findById(targetTemplateId);
                        if (template != null) {
                            ContentRelationInstance cri = new ContentRelationInstance(sourcePage.getObjectTypeRef());

                            cloneAttributeValue(aoArray[i], cri, "FormatName");
                            cloneAttributeValue(aoArray[i], cri, "TTL");
                            cloneAttributeValue(aoArray[i], cri, "StalePagePolicy");
                            cloneAttributeValue(aoArray[i], cri, "ThemeId");
                            cloneAttributeValue(aoArray[i], cri, "PageLayout");
                            cloneAttributeValue(aoArray[i], cri, ContentInstancePage.ATTR_SAVED_FEATURE);

                            // Sets the resolved template id instead of copying the source's value.
                            cri.setAttributeValue("TemplateID", targetTemplateId);
                            targetAoList.add(cri);
                        }
                    }
                    // Sets the list even when every format was dropped, giving the page an empty
                    // PageFormats relation.
                    targetPage.setRelations("PageFormats", targetAoList.toArray(new AttributedObject[targetAoList.size()]));
                }

                // Handle page regions
                Map regionIdRegistry = (Map) params.get("regionIdRegistry");
                aoArray = sourcePage.getRelations("PageRegions");
                if (aoArray != null) {
                    // We try to replace region ids where we can
                    String targetSiteId = (String) params.get("targetSiteId");
                    List<AttributedObject> targetAoList = new ArrayList<AttributedObject>();
                    for (int i = 0; i < aoArray.length; i++) {
                        AttributedObject sourceAo = aoArray[i];
                        String sourceRegionId = (String)sourceAo.getAttributeValue("RegionID");
                        String targetRegionId = (String)regionIdRegistry.get(sourceRegionId);
                        // A region is kept only when its mapped id exists and is exactly 40
                        // characters long; otherwise the region and its responsive options are
                        // dropped.
                        if (targetRegionId != null && targetRegionId.length() == 40) {
                            ContentRelationInstance cri = new ContentRelationInstance(sourcePage.getObjectTypeRef());
                            // Only sequenceId and the remapped RegionID are set on the new region
                            // relation.
                            cloneAttributeValue(aoArray[i], cri, "sequenceId");
                            cri.setAttributeValue("RegionID", targetRegionId);

                            // Now handle region responsive options
                            AttributedObject[] sourceRoAoArray = sourceAo.getRelations("RegionResponsiveOptionAssoc");
                            if (sourceRoAoArray != null && sourceRoAoArray.length > 0) {
                                List<AttributedObject> targetRoAoList = new ArrayList<AttributedObject>();
                                // Each responsive option is rebuilt with optionSiteId set to the
                                // targetSiteId param and its optionId copied from the source.
                                for (AttributedObject sourceRoAo : sourceRoAoArray) {
                                    ContentRelationInstance roCri = new ContentRelationInstance(sourcePage.getObjectTypeRef());
                                    roCri.setAttributeValue("optionSiteId", targetSiteId);
                                    roCri.setAttributeValue("optionId", sourceRoAo.getAttributeValue("optionId"));
                                    targetRoAoList.add(roCri);
                                }
                                cri.setRelations("RegionResponsiveOptionAssoc", targetRoAoList.toArray(new AttributedObject[targetRoAoList.size()]));
                            }

                            targetAoList.add(cri);
                        }
                    }
                    // Set whenever the source has a PageRegions relation, even if no region
                    // survived the filter.
                    targetPage.setRelations("PageRegions", targetAoList.toArray(new AttributedObject[targetAoList.size()]));
                }

                // Commits before reading the new page's id, which is needed for the registry and
                // the new object id.
                targetPage.commit();
                String targetPageId = targetPage.getContentManagementId().getId();

                Map<String, String> ciPageIdRegistry = (Map) params.get("ciPageIdRegistry");
                // This registry maps page id strings, unlike ciRegistry, which is keyed by refs.
                ciPageIdRegistry.put(sourcePageId, targetPageId);

                // The message argument is the target content instance's name, not the page's.
                addToMsgArgs(targetCi.getName());
                setNewObjectId(targetPageId);
                ret = true;
            }
        }
        return ret;
    }

    
    public MsgObject getMsgObject() {
        return BEMsg.getMsgObject("22");
    }
}
