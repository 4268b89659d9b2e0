/*
 * Clones a content instance page so that the new page belongs to the target site and points at the
 * already-cloned copy of its content instance, which it looks up in the ciRegistry map. Meta
 * attributes are copied, and the PageFormats and PageRegions relation rows are rebuilt with
 * template and region ids translated through their registries. Nothing is created unless the
 * source page exists and its content instance has a 40-character target id that can be loaded.
 * Each registry maps source ids to target ids, so the earlier clone steps must have filled it
 * first.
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

/**
 * This class clones a ContentInstancePage object.
 */
public class CACloneContentInstancePage extends ConcreteCloneAction implements SiteCloneConstants {
    /**
     * constructor
     * @param sourceObjectId the id of the content instance page to be cloned
     */
    public CACloneContentInstancePage(String sourceObjectId) {
        super(sourceObjectId);
    }

    /**
     * All four parameters are required; the three registries are read-only here.
     */
    public void defineParamTypes() {
        defineParamType("targetSiteAppObjectId", String.class, true);
        defineParamType("ciRegistry", Map.class, true);
        defineParamType("regionIdRegistry", Map.class, true);
        defineParamType("templateIdRegistry", Map.class, true);
    }

    protected boolean execute(String user, Map<String, Object> params) throws ApplicationException, ValidationException, AuthorizationException {
        boolean ret = false;
        String sourcePageId = getSourceObjectId();
        ContentInstancePage sourcePage = (ContentInstancePage) ContentInstancePage.findByContentManagementId(new ManagedObjectVCMRef(
                sourcePageId), new RequestParameters(false));
        if (sourcePage != null) {
            Map ciRegistry = (Map) params.get("ciRegistry");
            String sourceContentInstanceId = sourcePage.getContentInstanceId();
            // The registry key is the page's source content instance id, so a page whose instance
            // was never cloned has no entry here and the method returns false.
            String targetContentInstanceId = (String) ciRegistry.get(sourceContentInstanceId);
            // Only a 40-character id is looked up; a null or different-length value skips the
            // clone and returns false.
            if (targetContentInstanceId != null && targetContentInstanceId.length() == 40) {
                ContentInstance targetCi = (ContentInstance) ContentInstance.findByContentManagementId(new ManagedObjectVCMRef(
                        targetContentInstanceId), new RequestParameters(true));
                if (targetCi != null) {
                    ContentInstancePage targetPage = (ContentInstancePage) sourcePage.getObjectType().newInstance();
                    targetPage.setLogicalPath(sourcePage.getLogicalPath());
                    // The page is tied to the target site and to the cloned instance, not to the
                    // source page's own values.
                    targetPage.setAttributeValue("SiteID", params.get("targetSiteAppObjectId"));
                    targetPage.setAttributeValue("ContentInstanceID", targetContentInstanceId);
                    cloneAttributeValue(sourcePage, targetPage, "MetaDescription");
                    cloneAttributeValue(sourcePage, targetPage, "MetaKeywords");
                    Map templateIdRegistry = (Map) params.get("templateIdRegistry");
                    // A null relation array leaves PageFormats unset on the target page, while an
                    // empty array writes an empty relation list.
                    AttributedObject[] aoArray = sourcePage.getRelations("PageFormats");
                    if (aoArray != null) {
                        List targetAoList = new ArrayList();
                        for (int i = 0; i < aoArray.length; i++) {
                            String sourceTemplateId = (String) aoArray[i].getAttributeValue("TemplateID");
                            // A template with no registry entry falls back to its source id. For
                            // example, if source template T1 maps to nothing, the row keeps T1,
                            // provided Template.findById still finds it.
                            String targetTemplateId = (String) templateIdRegistry.get(sourceTemplateId);
                            if (targetTemplateId == null) {
                                targetTemplateId = sourceTemplateId;
                            }
                            Template template = Template.findById(targetTemplateId);
                            // A format row whose template cannot be found is dropped, so the
                            // target may end up with fewer PageFormats rows than the source.
                            if (template != null) {
                                // Each new relation row is typed with the source page's object
                                // type reference, since the target page has the same type.
                                ContentRelationInstance cri = new ContentRelationInstance(sourcePage.getObjectTypeRef());
                                cloneAttributeValue(aoArray[i], cri, "FormatName");
                                cloneAttributeValue(aoArray[i], cri, "TTL");
                                cloneAttributeValue(aoArray[i], cri, "StalePagePolicy");
                                cloneAttributeValue(aoArray[i], cri, "ThemeId");
                                cloneAttributeValue(aoArray[i], cri, "PageLayout");
                                cloneAttributeValue(aoArray[i], cri, ContentInstancePage.ATTR_SAVED_FEATURE);
                                cri.setAttributeValue("TemplateID", targetTemplateId);
                                targetAoList.add(cri);
                            }
                        }
                        targetPage.setRelations("PageFormats", (AttributedObject[]) targetAoList.toArray(new AttributedObject[0]));
                    }
                    Map regionIdRegistry = (Map) params.get("regionIdRegistry");
                    aoArray = sourcePage.getRelations("PageRegions");
                    if (aoArray != null) {
                        List targetAoList = new ArrayList();
                        for (int i = 0; i < aoArray.length; i++) {
                            String sourceRegionId = (String) aoArray[i].getAttributeValue("RegionID");
                            // Unlike templates, regions have no fallback: a row whose region has
                            // no 40-character translated id is left out.
                            String targetRegionId = (String) regionIdRegistry.get(sourceRegionId);
                            if (targetRegionId != null && targetRegionId.length() == 40) {
                                ContentRelationInstance cri = new ContentRelationInstance(sourcePage.getObjectTypeRef());
                                cloneAttributeValue(aoArray[i], cri, "sequenceId");
                                cri.setAttributeValue("RegionID", targetRegionId);
                                targetAoList.add(cri);
                            }
                        }
                        targetPage.setRelations("PageRegions", (AttributedObject[]) targetAoList.toArray(new AttributedObject[0]));
                    }
                    // The commit must come before the new page's content management id is read for
                    // setNewObjectId.
                    targetPage.commit();
                    // The message argument is the name of the target content instance, not the
                    // name of the page.
                    addToMsgArgs(targetCi.getName());
                    setNewObjectId(targetPage.getContentManagementId().getId());
                    ret = true;
                }
            }
        }
        return ret;
    }

    public MsgObject getMsgObject() {
        return BEMsg.getMsgObject("22");
    }

}
