/*
 * Clones one presentation page into a target site's channel, copying its path, meta attributes and
 * three relation sets while remapping ids through registries filled by earlier clone actions.
 * execute loads the source page, resolves the page's channel through siteChannelRegistry, and
 * stops with false unless that mapped channel exists. PageFormats entries are rewritten to point
 * at the target channel and at templates from templateIdRegistry, PageComponents at components
 * from ccRegistry, and PageRegions at regions from regionIdRegistry. Entries whose mapped id
 * cannot be resolved are dropped rather than failing the clone. The new page is committed before
 * its id is recorded as the new object id.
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
import com.garderen.as.client.javabean.Channel;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CAClonePresentationPage
    extends ConcreteCloneAction
    implements SiteCloneConstants
{
    /**
     * The id is a content-management id; execute wraps it in a ManagedObjectVCMRef to find the
     * source page.
     */
    public CAClonePresentationPage(String sourceObjectId)
    {
        super(sourceObjectId);
    }

    /**
     * The names declared here must match the keys execute reads from params; each registry is a
     * Map from a source id to its cloned id.
     */
    public void defineParamTypes()
    {
        defineParamType("siteChannelRegistry", java.util.Map.class, true);
        defineParamType("ccRegistry", java.util.Map.class, true);
        defineParamType("regionIdRegistry", java.util.Map.class, true);
        defineParamType("templateIdRegistry", java.util.Map.class, true);
    }

    protected boolean execute(String user, Map<String, Object> params)
        throws ApplicationException, ValidationException, AuthorizationException
    {
        boolean ret = false;
        String sourcePageId = getSourceObjectId();

        // get the Source Page
        Page sourcePage = (Page) Page.findByContentManagementId(new ManagedObjectVCMRef(sourcePageId),
            new RequestParameters(false));

        // With no source page nothing is created and execute returns false.
        if (sourcePage != null)
        {
            // The source channel is only used for its name, which becomes a message argument after
            // the commit.
            Channel sourceChannel = (Channel) Channel.findByContentManagementId(new ManagedObjectVCMRef(
                sourcePage.getId()), new RequestParameters(true));

            // create target Page
            Map siteChannelRegistry = (Map) params.get("siteChannelRegistry");
            // The target is a new instance of the source's object type, not a copy; only the
            // attributes and relations set below reach it.
            Page targetPage = (Page) sourcePage.getObjectType().newInstance();
            targetPage.setLogicalPath(sourcePage.getLogicalPath());

            // set the page's ChannelVCMID to the newly created Channel
            String sourceChannelId = (String) sourcePage.getAttributeValue("ChannelVCMID");
            String targetChannelId = (String) siteChannelRegistry.get(sourceChannelId);
            // Only a non-null mapped id of exactly 40 characters counts as a cloned channel; a
            // page whose channel is missing from the registry, or maps to an id of any other
            // length, produces no target page.
            if ((targetChannelId != null) && (targetChannelId.length() == 40))
            {
                Channel targetChannel = (Channel) Channel.findByContentManagementId(new ManagedObjectVCMRef(
                    targetChannelId), new RequestParameters(true));

                // The mapped id must also resolve to an existing channel before anything is
                // written to the target.
                if (targetChannel != null)
                {
                    targetPage.setAttributeValue("ChannelVCMID", targetChannelId);

                    // clone Meta Description and Meta keywords
                    cloneAttributeValue(sourcePage, targetPage, "MetaDescription");
                    cloneAttributeValue(sourcePage, targetPage, "MetaKeywords");

                    // Set PageFormats Relations
                    AttributedObject[] sourceAOArray = sourcePage.getRelations("PageFormats");
                    // A page with no PageFormats relation is treated as having none, so the target
                    // still receives an empty PageFormats set and the remaining relations are
                    // still cloned.
                    if (sourceAOArray == null)
                    {
                        sourceAOArray = new AttributedObject[0];
                    }
                    if (sourceAOArray != null)
                    {
                        List targetAOList = new ArrayList();
                        Map templateIdRegistry = (Map) params.get("templateIdRegistry");
                        for (int i = 0; i < sourceAOArray.length; i++)
                        {
                            AttributedObject sourceAO = sourceAOArray[i];
                            String sourceTemplateId = (String) sourceAO.getAttributeValue("TemplateID");
                            // Example: with templateIdRegistry {T1 -> T9}, a format on T1 is
                            // rewritten to T9, while one on T2, which has no entry, keeps T2.
                            String targetTemplateId = (String) templateIdRegistry.get(sourceTemplateId);
                            if (targetTemplateId == null)
                            {
                                targetTemplateId = sourceTemplateId;
                            }

                            Template template = Template.findById(targetTemplateId);

                            // A format whose resulting template cannot be found is dropped, so the
                            // target may end up with fewer formats than the source.
                            if (template != null)
                            {
                                ContentRelationInstance cri = new ContentRelationInstance(sourcePage
                                    .getObjectTypeRef());

                                // Formats points at the target channel rather than the source one,
                                // tying each format entry to the cloned channel.
                                cri.setAttributeValue("Formats", targetChannelId);
                                cri.setAttributeValue("TemplateID", targetTemplateId);
                                cloneAttributeValue(sourceAO, cri, "FormatName");
                                cloneAttributeValue(sourceAO, cri, "ThemeId");
                                cloneAttributeValue(sourceAO, cri, "PageLayout");
                                cloneAttributeValue(sourceAO, cri, "TTL");
                                cloneAttributeValue(sourceAO, cri, "StalePagePolicy");
                                cloneAttributeValue(sourceAO, cri, Page.ATTR_SAVED_FEATURE);
                                targetAOList.add(cri);
                            }
                        }
                        targetPage.setRelations("PageFormats",
                            (AttributedObject[]) targetAOList.toArray(new AttributedObject[0]));

                        // Set PageComponents Relations
                        sourceAOArray = sourcePage.getRelations("PageComponents");
                        // Without a PageComponents relation the target's PageComponents is left
                        // unset instead of being set empty.
                        if (sourceAOArray != null)
                        {
                            Map ccRegistry = (Map) params.get("ccRegistry");
                            targetAOList = new ArrayList();
                            for (int i = 0; i < sourceAOArray.length; i++)
                            {
                                AttributedObject sourceAO = sourceAOArray[i];
                                // Components missing from ccRegistry, or mapped to an id not
                                // exactly 40 characters long, are skipped, so only components
                                // already cloned survive.
                                String targetComponentId = (String) ccRegistry.get((String) sourceAO
                                        .getAttributeValue("ContentComponentID"));
                                if ((targetComponentId != null) && (targetComponentId.length() == 40))
                                {
                                    ContentRelationInstance cri = new ContentRelationInstance(sourcePage
                                        .getObjectTypeRef());

                                    // This lookup yields the same value as targetChannelId, since
                                    // it uses the same registry and the same source ChannelVCMID.
                                    cri.setAttributeValue("ContentComponents", siteChannelRegistry.get(sourcePage
                                        .getAttributeValue("ChannelVCMID")));
                                    cri.setAttributeValue("ContentComponentID", targetComponentId);
                                    cloneAttributeValue(sourceAO, cri, "RegionName");
                                    targetAOList.add(cri);
                                }

                            }
                            targetPage.setRelations("PageComponents",
                                (AttributedObject[]) targetAOList.toArray(new AttributedObject[0]));
                        }

                        // Set PageRegions Relations
                        Map regionIdRegistry = (Map) params.get("regionIdRegistry");
                        // Regions enter regionIdRegistry only when CACloneRegion commits them, so
                        // a region not yet cloned when this page runs is left out of the target's
                        // PageRegions.
                        sourceAOArray = sourcePage.getRelations("PageRegions");
                        if (sourceAOArray != null)
                        {
                            targetAOList = new ArrayList();
                            for (int i = 0; i < sourceAOArray.length; i++)
                            {
                                AttributedObject sourceAO = sourceAOArray[i];
                                String sourceRegionId = (String) sourceAO.getAttributeValue("RegionID");
                                String targetRegionId = (String) regionIdRegistry.get(sourceRegionId);
                                if ((targetRegionId != null) && (targetRegionId.length() == 40))
                                {
                                    ContentRelationInstance cri = new ContentRelationInstance(sourcePage
                                        .getObjectTypeRef());
                                    cloneAttributeValue(sourceAO, cri, "sequenceId");
                                    cri.setAttributeValue("RegionID", targetRegionId);
                                    targetAOList.add(cri);
                                }
                            }
                            targetPage.setRelations("PageRegions",
                                (AttributedObject[]) targetAOList.toArray(new AttributedObject[0]));
                        }

                        // Commit the target Page to generate the new Page Id
                        targetPage.commit();
                        addToMsgArgs(sourceChannel.getData().getName());

                        // set the new id only after it is committed
                        setNewObjectId(targetPage.getContentManagementId().getId());
                        ret = true;
                    }
                }
            }
        }
        // False on a missing source page, an unmapped or wrong-length channel id, or a channel
        // that cannot be found; true only after the target page has been committed.
        return ret;
    }

    public MsgObject getMsgObject()
    {
        return BEMsg.getMsgObject("10");
    }
}
