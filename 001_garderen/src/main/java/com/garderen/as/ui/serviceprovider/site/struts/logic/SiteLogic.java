/*
 * Saves a site edited through a property page made of several sheets, and also finds, removes and
 * links business objects to sites. doCommit drives the save: on OK or Apply, convertToSite builds
 * or updates the Site from the SiteForm and SiteDeploymentForm sheets, and the site is committed
 * with auto publishers when its policy is auto-publish. After that, any content type association
 * waiting in the page is committed too. Page attributes carry state between saves: SITE_OBJ holds
 * the site being edited, and SITE_CONTENT_TYPE holds a pending SiteContentType. findSiteByCMId
 * reports a missing site as an action error and returns null instead of throwing.
 */
package com.garderen.as.ui.serviceprovider.site.struts.logic;

import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.SiteBusinessAssocData;
import com.garderen.as.client.common.SiteBusinessData;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.SiteStageAssocData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteBusiness;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.as.ui.serviceprovider.site.struts.form.SiteDeploymentForm;
import com.garderen.as.ui.serviceprovider.site.struts.form.SiteForm;
import com.garderen.as.ui.serviceprovider.site.struts.form.SiteStageForm;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Business logic for managing a site
 */
public class SiteLogic implements PropertySheetPersistor
{
    /**
     * Page attribute key for the site under edit. convertToSite reads it for existing objects, and
     * doCommit sets it after each save.
     */
    public static final String SITE_OBJ = "VgnSite";
    /**
     * Page attribute key for a SiteContentType that doCommit commits after the site, only when one
     * is present.
     */
    public static final String SITE_CONTENT_TYPE = "SiteContentType";
    /**
     * Marker text: a content type association whose id contains it has its id set to null before
     * the content type is committed.
     */
    private static final String tempId = "SITE_CONTENTTYPE_ASSOCIATION_TEMPORARY";
    private static Category log = Category.getInstance(SiteLogic.class.getName());

    /**
     * Commit Method Used to commit the site
     */
    public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest req, PersistorResult result)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        Site site = null;

        // Only the OK and Apply commands, each localized to the request locale, save anything; any
        // other command returns the result unchanged.
        if (page.getCmd().equals(com.garderen.as.ui.spf.PropertyPage.DO_OK.localize(req.getLocale())) || page.getCmd().equals(com.garderen.as.ui.spf.PropertyPage.DO_APPLY.localize(req.getLocale())))
        {
            // convertToSite must run before the commit; for a new page it has already stored the
            // new Site under SITE_OBJ.
            site = convertToSite(page);
            page.setAttribute(SITE_OBJ, site);

            SiteDeploymentForm sdf = ((SiteDeploymentForm) page.getSheet(SiteDeploymentForm.class));
            // Stays empty unless the deployment sheet is initialized, has stage rows and its
            // policy is auto-publish; in every other case an empty array reaches site.commit.
            ArrayList autoPublishers = new ArrayList();

            if (sdf != null && sdf.isInitialized())
            {
                SiteStageForm[] siteItems = sdf.getStageItems();
                if (siteItems != null && siteItems.length > 0)
                {
                    // A policy string that getInstance maps to null counts as not auto-publish.
                    PublishPolicy pp = PublishPolicy.getInstance(sdf.getPolicy());
                    boolean isAutoPublish = false;
                    if (pp != null && pp.isAutoPublish())
                        isAutoPublish = true;

                    if (isAutoPublish)
                    {
                        // One auto publisher per stage row, in row order; three rows give an array
                        // of three.
                        for (int i = 0; i < siteItems.length; i++)
                            autoPublishers.add(siteItems[i].getAutoPublisher());
                    }
                }
            }

            site.commit((AutoPublisher[]) autoPublishers
                    .toArray(new AutoPublisher[autoPublishers.size()]));

            // The committed site's content-management id becomes the result's object id.
            ManagedObjectVCMRef refid = site.getContentManagementId();
            result.setObjectId(refid.getId());

            SiteContentType siteContentType = (SiteContentType) page
                    .getAttribute(SITE_CONTENT_TYPE);
            if (siteContentType != null)
            {
                SiteContentTypeData sctData = siteContentType.getData();
                // update Site id in assoc and commit
                if (sctData.getSiteId() == null)
                {
                    sctData.setSiteId(new SiteRef(site));
                }
                // Association ids that carry the temporary marker are nulled before this commit.
                checkForNewSiteContentTypeAssoc(siteContentType);
                siteContentType.commit();
                // That commit touches the site again, so the page keeps the site as stored for its
                // next save.
                page.setAttribute(SITE_OBJ, ManagedObject.findByContentManagementId(refid));
            }

            // Reload the auto publish items when content is submitted on commit
            // under a scheduled policy
            String isSubmit = sdf != null ? sdf.getSubmitContentOnCommit() : null;
            // The constant is on the left so a null isSubmit is simply unequal; the match is
            // case-sensitive against "true". sdf.getPolicy() is only reached when isSubmit came
            // from a non-null sdf.
            if ((Boolean.TRUE.toString()).equals(isSubmit)
                    && PublishPolicy.SCHEDULED_STR.equals(sdf.getPolicy()))
            {
                // Only the site's first site reference is looked up, and only the first auto
                // publisher found is reloaded.
                AutoPublisher ap[] = AutoPublisher.findBySite(site.getSiteRefs()[0]);
                if (!(ap == null || ap.length == 0))
                {
                    AutoPublishItem.reload(ap[0], null);
                }
            }
            // The saved policy becomes the new baseline, and both policy notifications are reset
            // to "false" after every OK or Apply on a page with a deployment sheet.
            if (sdf != null)
            {
                sdf.setOriginalPolicy(sdf.getPolicy());
                sdf.setScheduledPolicyNotification(Boolean.FALSE.toString());
                sdf.setAutomaticPolicyNotification(Boolean.FALSE.toString());
            }
        }
        return result;
    }

    /**
     * Convenience method for finding a Site given its CM id
     * 
     * @param id the CM id of the site to retrieve
     * @return Site A Site or null if nothing found
     */
    public Site findSiteByCMId(String id) throws ApplicationException, ValidationException,
            RemoteException
    {
        // The errors list is local and thrown away, so callers of this overload only see the null
        // return.
        ActionErrors errors = new ActionErrors();
        return findSiteByCMId(id, errors);
    }

    /**
     * Convenience method for finding a Site given its CM id
     * 
     * @param id the CM id of the site to retrieve
     * @return Site A Site or null if nothing found
     */
    public Site findSiteByCMId(String id, ActionErrors errors) throws ApplicationException,
            ValidationException, RemoteException
    {
        // Wraps the raw id string into a reference before the lookup.
        ManagedObjectVCMRef movcmRef = new ManagedObjectVCMRef(id);

        ManagedObject mo = ManagedObject.findByContentManagementId(movcmRef);

        // Both a missing object and an object of another managed type end up in the error branch.
        if (mo != null && mo instanceof Site)
        {
            return (Site) mo;
        }
        else
        {
            // The error is keyed by the ApplicationException class name so the page can show it
            // under that key.
            MsgObject tmp = ServiceProviderSiteMsg.getMsgObject("59");
            errors.add(ApplicationException.class.getName(),
                    new VgnActionError(tmp));
            if(log.isInfoEnabled())
            {
                log.debug("Error Finding Site: " + tmp.localize());
            }
        }
        return null;
    }

    /**
     * Method convertToSite. Used to convert PropertyPage to Site object
     */
    private Site convertToSite(PropertyPage page)
    {
        // A fresh Site and SiteData are made on every call; for an existing page both are replaced
        // by the stored site and its data.
        Site site = new Site();
        SiteForm form = ((SiteForm) page.getSheet(SiteForm.class));
        SiteData siteData = new SiteData();
        if (!page.isNewObject())
        {
            // For an existing object the site kept under SITE_OBJ is reused, and setData at the
            // end is skipped.
            site = (Site) page.getAttribute(SiteLogic.SITE_OBJ);
            siteData = site.getData();
        }
        else
        {
            page.setAttribute(SiteLogic.SITE_OBJ, site);
        }

        siteData.setName(form.getSiteName());
        siteData.setDescription(form.getSiteDescription());
        siteData.setSiteUrl(form.getSiteUrl());
        siteData.setTemplate(form.getTemplate());
        siteData.setAppInstanceName(form.getAppInstanceName());

        // Do stage stuff here
        SiteDeploymentForm sdf = (SiteDeploymentForm) page.getSheet(SiteDeploymentForm.class);
        // Stage and policy values are set only when the deployment sheet has been initialized;
        // otherwise they are left as they are.
        if (sdf != null && sdf.isInitialized())
        {
            siteData.setWfDeployId(sdf.getWorkflowProcessId());
            SiteStageAssocData[] siteStageAssocs = null;
            siteData.setPublishPolicy(PublishPolicy.getInstance(sdf.getPolicy()));

            SiteStageForm[] siteItems = sdf.getStageItems();
            if (siteItems != null && siteItems.length > 0)
            {
                siteStageAssocs = new SiteStageAssocData[siteItems.length];
                for (int i = 0; i < siteItems.length; i++)
                {
                    SiteStageAssocData assocData = new SiteStageAssocData();

                    assocData.setId(siteItems[i].getId());
                    // Each stage row becomes one SiteStageAssocData, keeping the row's id, name
                    // and order.
                    assocData.setStageName(siteItems[i].getName());
                    // The stage name doubles as the deployment group name
                    assocData.setDeploymentGroupName(siteItems[i].getName());

                    // The order comes from the form as text; "2" becomes 2, while non-numeric text
                    // makes parseInt throw NumberFormatException.
                    assocData.setOrdering(Integer.parseInt(siteItems[i].getOrder()));
                    siteStageAssocs[i] = assocData;
                }
            }

            // With no stage rows setStageAssocs is not called, so an empty row list does not
            // replace the site's stage associations.
            if (siteStageAssocs != null && siteStageAssocs.length > 0)
            {
                siteData.setStageAssocs(siteStageAssocs);
            }
        }

        if (page.isNewObject())
        {
            site.setData(siteData);
        }
        return site;
    }

    /**
     * Removes the sites with the given CM ids.
     * @param ids the CM ids of the sites to remove
     */
    public void deleteSites(String[] ids) throws ApplicationException, RemoteException,
            AuthorizationException, ValidationException
    {
        // ids must be non-null. Sites are removed one at a time, so an id that is not found stops
        // the loop after the earlier sites are already removed.
        for (int idx = 0; idx < ids.length; idx++)
        {
            Site currentSite = findSiteByCMId(ids[idx]);
            if (currentSite == null)
            {
                MsgObject msg = ServiceProviderSiteMsg.getMsgObject("62");
                // A missing site ends the whole call with an object-not-found
                // ApplicationException.
                throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, msg);
            }
            currentSite.remove();
        }
    }

    /**
     * Associates a search results of business objects with a given destination site.
     * @param sourceRefs the business objects to associate
     * @param destinationID the CM id of the destination site
     */
    public void associateBusinessObject(ManagedObjectVCMRef[] sourceRefs, ObjectId destinationID,
            ActionErrors errors) throws ApplicationException, ValidationException,
            AuthorizationException, RemoteException
    {
        if (sourceRefs != null && sourceRefs.length > 0)
        {
            // The object type of the first source ref chooses the SiteBusiness used for every ref
            // in the array.
            ManagedObject mo = sourceRefs[0].retrieveManagedObject();
            if (mo != null && destinationID != null)
            {
                // If the destination is not a site, the error is added to errors and nothing is
                // linked.
                Site site = findSiteByCMId(destinationID.getId(), errors);
                if (site != null)
                {
                    // Create new or retrieve the existing site business for this object type.
                    boolean found = false;
                    boolean newOne = false;
                    // Each site keeps one SiteBusiness per business object type; a new one is
                    // built only when none exists yet.
                    SiteBusiness sb = SiteBusiness.findBySiteAndObjectType(new SiteRef(site),
                            mo.getObjectTypeRef());
                    SiteBusinessData sbd = null;

                    if (sb == null)
                    {
                        sb = new SiteBusiness();
                        sbd = sb.getData();
                        sbd.setSiteId(new SiteRef(site));
                        sbd.setBusinessObjectTypeId(mo.getObjectTypeRef());
                    }
                    else
                    {
                        sbd = sb.getData();
                    }

                    SiteBusinessAssocData[] sbad = sbd.getBusinessAssocs();

                    // Each source ref is checked by id against the associations read before the
                    // loop; only refs with no match get a new association.
                    for (int j = 0; j < sourceRefs.length; j++)
                    {
                        found = false;
                        for (int i = 0; i < sbad.length; i++)
                        {
                            if (sbad[i].getBusinessObjectId().getId()
                                    .equals(sourceRefs[j].getId()))
                            {
                                // Checking for duplicate associations.
                                found = true;
                                break;
                            }
                        }
                        if (!found)
                        {
                            // Associate if it's not a duplicate association.
                            SiteBusinessAssocData siteBusinessAssocData = new SiteBusinessAssocData();
                            // The new association points at the source ref's object id.
                            siteBusinessAssocData.setBusinessObjectId(new ManagedObjectVCMRef(
                                    sourceRefs[j].getObjectId()));
                            sbd.addBusinessAssocs(siteBusinessAssocData);
                            newOne = true;
                        }
                    }
                    // Commits only if at least one association was added; if every ref was already
                    // linked, nothing is saved.
                    if (newOne)
                        sb.commit();
                }
            }
        }
    }

    /**
     * Checks for new site-contenttype assoc from assocs-list of a contenttype.
     */
    private void checkForNewSiteContentTypeAssoc(SiteContentType siteContentType)
    {
        // Goes through the content type's associations by index and nulls the id of each one whose
        // id contains the marker.
        SiteContentTypeData sctData = siteContentType.getData();
        int sctAssocsCnt = sctData.getContentTypeAssocsCount();
        String temporaryId = null;
        for (int j = 0; j < sctAssocsCnt; j++)
        {
            SiteContentTypeAssocData assoc = sctData
                    .getContentTypeAssocs(j);
            temporaryId = assoc.getId().getId();
            // Ids without the marker, or with a null inner id, are left unchanged.
            if (temporaryId != null && temporaryId.indexOf(tempId) != -1)
            {
                assoc.setId(null);
            }
        }
    }
}
