/*
 * Gives subclasses three save steps, each copying one property sheet onto a ContentItem: channel
 * associations, taxonomy categories, and publish and unpublish dates. Each step acts only when its
 * sheet is on the page and marked dirty; otherwise it logs and leaves the item untouched. None of
 * them calls commit on the item. The steps are independent of each other and share only the class
 * logger.
 */
package com.garderen.as.ui.cm.coe.struts.logic;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.ui.cm.coe.struts.form.ChannelSheet;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.common.sheets.struts.form.SchedulingSheet;
import com.garderen.as.ui.serviceprovider.taxonomy.struts.form.AssociationsSheet;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

import org.apache.struts.action.ActionErrors;

/**
 * 
 * ContentItemPersistor is an base persistor comprised of common logic from
 * classes that will extend this abstract implementation of the
 * PropertySheetPersistor interface.
 */
public abstract class ContentItemPersistor implements PropertySheetPersistor
{
    private static ContextLogger log = LoggingManager
            .getContextLogger(ContentItemPersistor.class.getName());

    /**
     * A dirty ChannelSheet, for example one marked by
     * ChannelAssociateLogicBase.initChannelSheetFromOutside, replaces the item's associations with
     * the sheet's ids. An empty id list clears the associations instead of running a query.
     */
    protected void saveChannelAssociations(ContentItem ci,
            PropertyPage page, ActionErrors errors)
            throws ApplicationException, AuthorizationException,
            ValidationException
    {
        if (log.isDebugEnabled())
            log.debug("Saving channel associations.");

        ChannelSheet channelSheet = (ChannelSheet) page
                .getSheet(ChannelSheet.class);

        // A sheet that is absent or unchanged leaves the item's channels exactly as they were.
        if ( channelSheet != null && channelSheet.isDirty())
        {
            ArrayList channelIds = channelSheet.getAssociations();

            if (channelIds.isEmpty())
            {
                // There are no channel associations, delete all of them.
                ci.clearChannelAssociations();
                if (log.isDebugEnabled())
                    log.debug("Removed all channels from "
                            + ci.getContentManagementId());
            }
            else
            {
                ChannelAssociateLogicBase channelLogic = new ChannelAssociateLogicBase();
                // Resolves all ids in one match-any query; ids that match no channel are left out
                // of the refs.
                ChannelRef[] channelRefs = channelLogic.getChannelRefs(channelIds);

                ci.setChannelAssociations(channelRefs);

                if (log.isDebugEnabled())
                    log.debug("Set " + channelRefs.length + " channel refs into "
                            + ci.getContentManagementId());
            }
            
            // After the change, the existing associations are refreshed from the item itself, so
            // the sheet mirrors what the item now reports.
            channelSheet.setExistingAssociations(new ArrayList
            		(ci.getAssociatedChannels(new RequestParameters(true)).asList()));
            
            if (log.isDebugEnabled())
            {
                log.debug("Finished saving channel associations.");
            }
        }
        else
        {
            if (log.isDebugEnabled())
                log.debug("Nothing to do, channel sheet wasn't updated.");
        }
    }
    
    /**
     * Sets the taxonomy categories chosen on the associations sheet onto the
     * content item that is being saved.
     */
    protected void saveTaxonomyAssociations(ContentItem ci,
            PropertyPage page, ActionErrors errors)
            throws ApplicationException, AuthorizationException,
            ValidationException
    {
        if (log.isDebugEnabled())
            log.debug("Saving taxonomy associations");

        AssociationsSheet sheet = (AssociationsSheet) page
                .getSheet(AssociationsSheet.class);

        // Categories are written only when the associations sheet is present and dirty.
        if ( sheet != null && sheet.isDirty() )
        {
            TaxonomyCategory[] newCategoryObjects = sheet.getCategories();
            // One path string for each category, in the same order. An empty category array sets
            // an empty classification array.
            String[] newCategories = new String[newCategoryObjects.length];
    
            for (int i = 0; i < newCategories.length; i++)
            {
                newCategories[i] = newCategoryObjects[i].getPath();
                if (log.isDebugEnabled())
                    log.debug("Associating category " + newCategories[i]
                            + " to content instance " + ci.getName());
            }
    
            // Replaces the item's taxonomy classifications with exactly these paths.
            ci.setTaxonomyClassifications(newCategories);
    
            if (log.isDebugEnabled())
                log.debug("Finished saving taxonomy associations");
        }
        else
        {
            if (log.isDebugEnabled())
                log.debug("Nothing to do, taxonomy sheet wasn't updated.");
        }
    }
    
    /**
     * Saves the publish and unpublish date to a content item.
     * 
     * @param ci
     *            The content item to update
     * @param page
     *            The property page containing the property sheets
     * @param errors
     *            The action errors.
     */
    protected void saveSchedulingDates(ContentItem ci, PropertyPage page,
            ActionErrors errors)
    {

        if (log.isDebugEnabled())
            log.debug("Saving scheduling dates.");

        SchedulingSheet sheet = (SchedulingSheet) page
                .getSheet(SchedulingSheet.class);

        // Dates are written only when the scheduling sheet is present and dirty.
        if ( sheet != null && sheet.isDirty() )
        {
            // Both dates are copied together whenever the sheet is dirty, even if only one of them
            // was edited.
            ci.setPublishDate(sheet.getPublishDate());
            ci.setUnpublishDate(sheet.getUnpublishDate());
            if (log.isDebugEnabled())
                log.debug("Finished updating scheduling dates.");
        }
        else
        {
            if (log.isDebugEnabled())
                log.debug("Nothing to do, scheduling sheet wasn't updated.");
        }
    }

 
}
