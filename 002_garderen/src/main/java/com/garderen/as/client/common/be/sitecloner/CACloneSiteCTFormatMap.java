/*
 * Clones a site content-type format map into a target site, rebinding it to the target's site
 * content-type association and to cloned templates. execute needs the target site, the source map
 * and the content type the map refers to; if any is missing nothing is created. The association id
 * comes from ctIdsctadIdMap and is written both on the map and on every format entry it keeps.
 * Templates are resolved through templateIdRegistry with a fallback to the source template id, and
 * a format is kept only when its template exists. Status and logical path are copied from the
 * source before the commit.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteCloneAction;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.SiteCTFormatMap;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CACloneSiteCTFormatMap
    extends ConcreteCloneAction
    implements SiteCloneConstants
{
    public CACloneSiteCTFormatMap(String sourceObjectId)
    {
        super(sourceObjectId);
    }

    /**
     * targetSiteId is a content-management id string; the two maps are read by execute under these
     * same names.
     */
    public void defineParamTypes()
    {
        defineParamType("ctIdsctadIdMap", java.util.Map.class, true);
        defineParamType("targetSiteId", String.class, true);
        defineParamType("templateIdRegistry", java.util.Map.class, true);
    }

    protected boolean execute(String user, Map<String, Object> params)
        throws ApplicationException, ValidationException, AuthorizationException
    {
        boolean ret = false;
        String sourceSCTFMId = getSourceObjectId();

        // get the source SiteContentTypeFormatMap from which the subordinates
        // of target are constructed.
        SiteCTFormatMap sourceSCTFM = (SiteCTFormatMap) SiteCTFormatMap
            .findByContentManagementId(new ManagedObjectVCMRef(sourceSCTFMId),
                new RequestParameters(false));

        Site targetSite = (Site) Site.findByContentManagementId(new ManagedObjectVCMRef(
            (String) params.get("targetSiteId")));
        // Missing either the target site or the source map ends the action with false and no
        // commit.
        if ((targetSite != null) && (sourceSCTFM != null))
        {
            // now get the type of content that is going to be used

            String contentTypeId = sourceSCTFM.getContentTypeId();
            ContentTypeRef ctRef = new ContentTypeRef(new AppObjectId(contentTypeId));
            ContentType ct = (ContentType) ContentType.findById(ctRef);

            // If the content type cannot be found, no message argument is added and nothing is
            // cloned.
            if (ct != null)
            {
                // Add the content type name to the message arguments.
                addToMsgArgs(ct.getData().getName());

                // Look up the site content type association id for this content type
                // so it can be used in creating the target.
                Map ctIdsctadIdRegistry = (Map) params.get("ctIdsctadIdMap");
                // The map is queried with the ContentTypeRef object itself as key, not with the
                // contentTypeId string; with no matching entry id is null and is written as-is to
                // the association attribute and to every Formats value below.
                String id = (String) ctIdsctadIdRegistry.get(ctRef);
                SiteCTFormatMap targetSCTFM = (SiteCTFormatMap) sourceSCTFM.getObjectType()
                    .newInstance();
                targetSCTFM.setAttributeValue("SiteContentTypeAssocID", id);
                targetSCTFM.setAttributeValue("ContentTypeID", contentTypeId);

                // SiteID is taken from targetSite.getId(), which is a different id from the
                // content-management id passed in targetSiteId.
                targetSCTFM.setAttributeValue("SiteID", targetSite.getId().getId());

                // If related formats were found, create the target
                // related set.
                AttributedObject[] sourceAOArray = sourceSCTFM
                    .getRelations("SiteContentTypeFormats");
                // When the source has no SiteContentTypeFormats relation, the target's relation is
                // left unset.
                if (sourceAOArray != null)
                {
                    List<ContentRelationInstance> targetAOList = new ArrayList<ContentRelationInstance>();

                    Map templateIdRegistry = (Map) params.get("templateIdRegistry");

                    for (int i = 0; i < sourceAOArray.length; i++)
                    {
                        AttributedObject sourceAO = sourceAOArray[i];

                        String sourceTemplateId = (String) sourceAO.getAttributeValue("TemplateID");
                        // Example: with {T1 -> T9}, a TemplateID of T1 becomes T9 and T2 with no
                        // entry stays T2; CACloneTemplate also registers templates it does not
                        // clone as mapping to themselves.
                        String targetTemplateId = (String) templateIdRegistry.get(sourceTemplateId);
                        // fall back to the source template id when no cloned template exists
                        if (targetTemplateId == null)
                        {
                            targetTemplateId = sourceTemplateId;
                        }

                        Template template = Template.findById(targetTemplateId);

                        // Formats whose template cannot be found are dropped without error.
                        if (template != null)
                        {
                            ContentRelationInstance cri = new ContentRelationInstance(sourceSCTFM
                                .getObjectTypeRef());

                            // Each format entry points at the target association id, replacing the
                            // source's link.
                            cri.setAttributeValue("Formats", id);
                            cri.setAttributeValue("FormatName", sourceAO.getAttributeValue("FormatName"));
                            cri.setAttributeValue("TemplateID", targetTemplateId);
                            cri.setAttributeValue("TTL", sourceAO.getAttributeValue("TTL"));
                            cri.setAttributeValue("StalePagePolicy", sourceAO
                                .getAttributeValue("StalePagePolicy"));
                            targetAOList.add(cri);
                        }
                    }

                    targetSCTFM.setRelations("SiteContentTypeFormats", targetAOList
                        .toArray(new ContentRelationInstance[0]));
                }

                // Force to the target settings to match the source
                targetSCTFM.setManagedObjectStatus(sourceSCTFM.getManagedObjectStatus());
                // Status and path are copied after the relations are built and before the commit,
                // so the committed map starts with the source's status.
                targetSCTFM.setLogicalPath(sourceSCTFM.getLogicalPath());

                // commit the target sitetypeformatmap.
                targetSCTFM.commit();
                // Both ret and the new object id are set only after the commit, which generates
                // the id read on the next line.
                ret = true;

                setNewObjectId(targetSCTFM.getContentManagementId().getId());

            }
        }
        // False when the target site, the source map or the content type is missing.
        return ret;
    }

    public MsgObject getMsgObject()
    {
        return BEMsg.getMsgObject("9");
    }

}
