/*
 * Saves Site objects to the site table and its association tables: stages, localized data,
 * formats, segment profiles, URLs and providers. It also keeps auto-publishers and stage unpublish
 * dates in step with the site's publish policy. A commit first records the old and new policy and
 * stage lists and runs the superclass commit. It then adjusts auto-publishers from the difference.
 * createObjectData writes each table in full, while updateObjectData writes only changed site
 * columns and replaces an association table's rows when the site reports changes for it. toXML
 * adds the association lists to the superclass XML as extra sections, and importXML strips those
 * sections out, parses them, and adds them to the site the superclass builds.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.SiteFormatAssocData;
import com.garderen.as.client.common.SiteLocalizedData;
import com.garderen.as.client.common.SiteProviderData;
import com.garderen.as.client.common.SiteSegmentProfileAssocData;
import com.garderen.as.client.common.SiteStageAssocData;
import com.garderen.as.client.common.SiteTrackedProp;
import com.garderen.as.client.common.SiteUrlData;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.logic.autopublish.AutoPublisherUtil;
import com.garderen.as.server.logic.autopublish.ServerLogicAutoPublishMsg;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.as.server.persist.dao.AsSiteDao;
import com.garderen.as.server.persist.dao.AsSiteStageAssocDao;
import com.garderen.as.server.persist.dao.SiteFormatAssocDao;
import com.garderen.as.server.persist.dao.SiteFormatAssocRow;
import com.garderen.as.server.persist.dao.SiteLocalizationInfoDao;
import com.garderen.as.server.persist.dao.SiteLocalizationInfoRow;
import com.garderen.as.server.persist.dao.SiteProviderDao;
import com.garderen.as.server.persist.dao.SiteSegmentProfileAssocDao;
import com.garderen.as.server.persist.dao.SiteSegmentProfileAssocRow;
import com.garderen.as.server.persist.dao.SiteUrlDao;
import com.garderen.as.server.persist.xml.XmlUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsSiteRow;
import com.garderen.cms.server.dao.SiteProviderRow;
import com.garderen.cms.server.dao.SiteUrlRow;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;
import com.garderen.util.VgnException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * This class is responsible for maintaining and accessing the persistent state
 * of Site objects.
 */
public class SitePersistor extends ExtensibleApplicationObjectPersistor
{
    private static final ContextLogger log = LoggingManager
            .getContextLogger(SitePersistor.class);

    /**
     * Element names of the extra XML sections that toXML writes and the process*DataXML methods
     * read back. A name changed on one side must change on the other, or exported XML will no
     * longer import its associations.
     */
    protected static final String LOCALIZED_DATA_ROOT_ELEMENT =
        "localized-data-assocs";
    protected static final String LOCALIZED_DATA_ELEMENT =
        "localized-data";
    protected static final String LOCALIZED_DATA_LOCALE_ELEMENT =
        "locale";
    protected static final String LOCALIZED_DATA_NAME_ELEMENT =
        "name";
    protected static final String LOCALIZED_DATA_FURLNAME_ELEMENT =
        "furl-name";
    /**
     * The localized and format sections each declare their own "active" and "default" child names,
     * which have the same text. getSingleElement is called only on one localized-data or
     * format-data element at a time.
     */
    protected static final String LOCALIZED_DATA_ACTIVE_ELEMENT =
        "active";
    protected static final String LOCALIZED_DATA_REQUIRED_ELEMENT =
        "required";
    protected static final String LOCALIZED_DATA_DEFAULT_ELEMENT =
        "default";
    protected static final String LOCALIZED_DATA_DESCRIPTOR_ELEMENT =
        "descriptor";
    /**
     * Format section: a root element holding one format-data element per association, each with a
     * format id and two flags.
     */
    protected static final String FORMAT_DATA_ROOT_ELEMENT =
        "format-data-assocs";
    protected static final String FORMAT_DATA_ELEMENT =
        "format-data";
    protected static final String FORMAT_DATA_FORMATID_ELEMENT =
        "formatId";
    protected static final String FORMAT_DATA_ACTIVE_ELEMENT =
        "active";
    protected static final String FORMAT_DATA_DEFAULT_ELEMENT =
        "default";
    /**
     * Segment profile section: each segmentprofile-data element carries only the profile id.
     */
    protected static final String SEGMENTPROFILE_DATA_ROOT_ELEMENT =
        "segmentprofile-data-assocs";
    protected static final String SEGMENTPROFILE_DATA_ELEMENT =
        "segmentprofile-data";
    protected static final String SEGMENTPROFILE_DATA_SEGMENTPROFILEID_ELEMENT =
        "segmentProfileId";    
    /**
     * Site URL section: each entry holds an id, a URL and a display name.
     */
    protected static final String SITE_URL_DATA_ROOT_ELEMENT =
        "site-url-data-assocs";
    protected static final String SITE_URL_DATA_ELEMENT =
        "site-url-data";
    protected static final String SITE_URL_DATA_ID =
        "site-url-id";
    protected static final String SITE_URL_DATA_URL =
        "site-url-url";
    protected static final String SITE_URL_DATA_DISPLAY_NAME =
        "site-url-display-name";
    /**
     * Provider section: each entry holds an id and a provider name.
     */
    protected static final String SITE_PROVIDER_DATA_ROOT_ELEMENT =
        "site-provider-data-assocs";
    protected static final String SITE_PROVIDER_DATA_ELEMENT =
        "site-provider-data";
    protected static final String SITE_PROVIDER_DATA_ID =
        "site-provider-id";
    protected static final String SITE_PROVIDER_DATA_PROVIDER_NAME =
        "site-provider-provider-name";

    /**
     * Implementation for SiteData persistor commit.
     * @param mo ManagedObject version of the managed object to be committed
     * @return ManagedObject which was committed
     */
    @Override
    protected ManagedObject fullCommit(
        ManagedObject mo
    ) throws AuthorizationException,
             ValidationException,
             ApplicationException {
        // Policy and stages must be read before super.fullCommit. getOldPolicy and getOldStages
        // query the stored rows, which the commit rewrites, so reading them afterwards would
        // return the committed values rather than the previous ones.
        Site so = (Site) mo;
        PublishPolicy oldPolicy = getOldPolicy(so);
        // For a new site with no policy, getNewPolicy also writes MANUAL into the site data, so
        // the default is set before the superclass commit runs.
        PublishPolicy newPolicy = getNewPolicy(so);
        String[] oldStages = getOldStages(so);
        String[] newStages = getNewStages(so);
        // The object returned by the superclass commit replaces so. The site id used for
        // auto-publishers is taken from that committed object.
        so = (Site) super.fullCommit(so);
        
        // Auto-publisher and unpublish-date changes run only when super.fullCommit has returned
        // normally. Neither runs when the commit throws.
        reconcileAutoPublishers(so, oldPolicy, newPolicy, oldStages, newStages);
        // Uses the new stage list, so only stages still linked after the commit have their
        // unpublish dates reset.
        manageStageUnpublishDates(oldPolicy, newPolicy, newStages);
        return so;
    }

    /**
     * Performs site-specific validation prior to commit
     * @param mo ManagedObject version of the managed object to be committed
     * @param isNew <code>true</code> if the object to be committed is new;
     *        <code>false</code> if it's an update
     * @throws ApplicationException if an exception occurs
     * @throws AuthorizationException if user does not have permission
     * @throws ValidationException if the managed object is not valid for
     *         save/update
     */
    @Override
    protected void validateForCommitPreAmendment(
        ManagedObject mo,
        boolean isNew
    ) throws ApplicationException,
             AuthorizationException,
             ValidationException {
        // The superclass checks run first, and this class adds its publish policy rule on top of
        // them.
        super.validateForCommitPreAmendment(mo, isNew);
        Site so = (Site) mo;
        // Rejects a single-stage policy combined with more than one stage. Zero or one stage
        // passes. Example: a single-stage policy with associations to two stages gives length 2,
        // which throws a ValidationException with DAPI_PUBLISH_POLICY_VIOLATION. For a new site
        // with no policy, getNewPolicy substitutes MANUAL here as well.
        PublishPolicy newPolicy = getNewPolicy(so);
        String[] newStages = getNewStages(so);
        /*
         * When publish policy is single stage, commits are allowed only
         * if a single stage is selected in the stage assocs.
         */
        if (newPolicy.isSingleStage() && newStages.length > 1)
        {
            // The policy's string form is passed into the message so the error names the policy
            // that was violated.
            MsgObject msg =
                ServerLogicAutoPublishMsg.getMsgObject(
                    "7",
                    newPolicy.toString());
            throw ValidationException.getOne(
                ASErrorCode.DAPI_PUBLISH_POLICY_VIOLATION,
                this,
                msg);
        }
    }

    /**
     * Creates the data for site and the stage associations and the locale data for the site
     * @param env the environment object
     * @param mo The managed object's data.
     * @throws SQLException if we go boom in the Sql
     */
    @Override
    protected void createObjectData(Environ env, ManagedObject mo)
        throws ApplicationException,
               AuthorizationException,
               ValidationException,
               SQLException {
        // Superclass rows are written first. Then the site row is inserted, then its stage
        // associations, then the other association tables.
        super.createObjectData(env, mo);
        Site site = (Site) mo;
        SiteData siteData = site.getData();

        // Inserts the whole site row built from the data, unlike updateObjectData, which copies
        // only changed columns.
        AsSiteDao.insert(env, AsSiteDao.dataToRow(siteData));
        // For a new site, stage associations are inserted without checking change tracking, one
        // row per entry. An empty array inserts none.
        SiteStageAssocData[] ssad = siteData.getStageAssocs();
        for (SiteStageAssocData ssa : ssad)
        {
            AsSiteStageAssocDao.insert(env, AsSiteStageAssocDao.dataToRow(ssa));
        }
        // The other association tables are written only when the site reports changes for them. A
        // new site whose lists were never touched gets no rows in those tables.
        if (site.hasLocalizedDataChanges()) {
            createLocalizedData(env, site);
        }
        if (site.hasFormatDataChanges()) {
            createFormatData(env, site);
        }
        if (site.hasSegmentProfileDataChanges()) {
            createSegmentProfileData(env, site);
        }
        if (site.hasSiteUrlDataChanges()) {
            createSiteUrlData(env, site);
        }
        if (site.hasSiteProviderDataChanges()) {
            createSiteProviderData(env, site);
        }
    }

    /**
     * Updates sites.
     * @param env environment which has a connection and persistor factory
     * @param mo managed object to be updated.
     * @exception ApplicationException if an exception occurs
     * @exception AuthorizationException if user does not have permission
     * @exception ValidationException if the managed object is not valid for save/update
     */
    @Override
    protected void updateObjectData(Environ env, ManagedObject mo)
        throws ApplicationException,
               AuthorizationException,
               ValidationException,
               SQLException {
        // The superclass updates its own data before any site-specific table is touched.
        super.updateObjectData(env, mo);
        Site site = (Site) mo;
        SiteData siteData = site.getData();

        // The row starts empty and receives only tracked changes. getModifiedSiteRow returns false
        // when no site-table column changed, and then no update is issued.
        AsSiteRow row = new AsSiteRow();
        if (getModifiedSiteRow(siteData, row))
        {
            AsSiteDao.updateByPrimaryKey(env, row);
        }
        else if (log.isDebugEnabled())
        {
            log.debug("SitePersistor.updateObjectData: no primary data changes to update");
        }
        // Stage associations are replaced as a whole. Every stored row for the site is deleted and
        // the current array is reinserted, which covers removals and additions, and an empty array
        // leaves the site with no stages.
        if (siteData.hasChanges(SiteTrackedProp.STAGE_ASSOCIATIONS))
        {
            // The stage DAO takes an ObjectId, built here from the string inside the site's
            // AppObjectId.
            ObjectId siteId = new ObjectId(siteData.getId().getId());
            AsSiteStageAssocDao.removeBySiteId(env, siteId);
            SiteStageAssocData[] ssad = siteData.getStageAssocs();
            for (SiteStageAssocData ssa : ssad)
            {
                AsSiteStageAssocDao.insert(env, AsSiteStageAssocDao.dataToRow(ssa));
            }
        }
        // Each remaining association table is updated through its update method, which deletes and
        // reinserts. Each runs only when its change flag is set.
        if (site.hasLocalizedDataChanges()) {
            updateLocalizedData(env, site);
        }
        if (site.hasFormatDataChanges()) {
            updateFormatData(env, site);
        }
        if (site.hasSegmentProfileDataChanges()) {
            updateSegmentProfileData(env, site);
        }
        if (site.hasSiteUrlDataChanges()) {
            updateSiteUrlData(env, site);
        }
        if (site.hasSiteProviderDataChanges()) {
            updateSiteProviderData(env, site);
        }
    }

    /**
     * Copies each changed tracked property into row and leaves the others unset. References become
     * ids: a null reference and a reference with a null id both store null. Returns
     * row.modified(), so a site whose only changes are stage associations or association lists
     * gives false here.
     */
    private boolean getModifiedSiteRow(SiteData siteData, AsSiteRow row)
        throws ApplicationException
    {
        if (siteData.hasChanges(SiteTrackedProp.NAME))
        {
            row.setName(siteData.getName());
        }
        if (siteData.hasChanges(SiteTrackedProp.DESCRIPTION))
        {
            row.setDescription(siteData.getDescription());
        }
        if (siteData.hasChanges(SiteTrackedProp.HOME_CHANNEL))
        {
            // A missing channel and a channel ref without an id both store null. Otherwise the id
            // string is wrapped in an ObjectId. The three channel properties below follow the same
            // rule.
            ChannelRef cr = siteData.getHomeChannelId();
            row.setHomeChannelId(cr == null ? null :
                (cr.getId() == null ? null : new ObjectId(cr.getId())));
        }
        if (siteData.hasChanges(SiteTrackedProp.UNASSIGNED_CONTENT_CHANNEL))
        {
            ChannelRef cr = siteData.getUnassignedContentChannelId();
            row.setUnassignedContentChannelId(cr == null ? null :
                (cr.getId() == null ? null : new ObjectId(cr.getId())));
        }
        if (siteData.hasChanges(SiteTrackedProp.ARCHIVED_CONTENT_CHANNEL))
        {
            ChannelRef cr = siteData.getArchivedContentChannelId();
            row.setArchivedContentChannelId(cr == null ? null :
                (cr.getId() == null ? null : new ObjectId(cr.getId())));
        }
        if (siteData.hasChanges(SiteTrackedProp.APPLICATION_ASSETS_CHANNEL))
        {
            ChannelRef cr = siteData.getApplicationAssetsChannelId();
            row.setApplicationAssetsChannelId(cr == null ? null :
                (cr.getId() == null ? null : new ObjectId(cr.getId())));
        }
        if (siteData.hasChanges(SiteTrackedProp.DEPLOYMENT_WORKFLOW))
        {
            // The deployment workflow reference uses the same null handling as the channels: a
            // null reference or a null inner id stores null.
            com.garderen.as.client.common.VCMGUID dwf =
                siteData.getWfDeployId();
            row.setWfDeployId(dwf == null ? null :
                (dwf.getId() == null ? null : new ObjectId(dwf.getId())));
        }
        if (siteData.hasChanges(SiteTrackedProp.SITE_URL))
        {
            row.setSiteUrl(siteData.getSiteUrl());
        }
        if (siteData.hasChanges(SiteTrackedProp.TEMPLATE))
        {
            row.setIsTemplate(siteData.getTemplate());
        }
        if (siteData.hasChanges(SiteTrackedProp.APP_INSTANCE_NAME))
        {
            row.setAppInstanceName(siteData.getAppInstanceName());
        }
        if (siteData.hasChanges(SiteTrackedProp.PUBLISH_POLICY))
        {
            // The policy is stored by its string form, and a null policy stores null. getOldPolicy
            // reads this column back for the next commit.
            com.garderen.as.client.common.PublishPolicy pp = siteData.getPublishPolicy();
            row.setPublishPolicy(pp == null ? null : pp.toString());
            
        }
        if (siteData.hasChanges(SiteTrackedProp.TTL))
        {
            row.setTtl(siteData.getTtl());
        }
        if (siteData.hasChanges(SiteTrackedProp.STALE_PAGE_POLICY))
        {
            row.setStalePagePolicy(siteData.getStalePagePolicy());
        }
        if (siteData.hasChanges(SiteTrackedProp.DEFAULT_TEMPLATE))
        {
            // Template, theme, thumbnail, layout, URL scheme and responsive option references all
            // store getObjectId of the reference, or null when the reference is missing.
            com.garderen.as.client.common.ref.ManagedObjectVCMRef dt =
                siteData.getDefaultTemplate();
            row.setDefaultTemplate(dt == null ? null : dt.getObjectId());
        }
        if (siteData.hasChanges(SiteTrackedProp.DEFAULT_THEME))
        {
            com.garderen.as.client.common.ref.ManagedObjectVCMRef dt =
                siteData.getDefaultTheme();
            row.setDefaultTheme(dt == null ? null : dt.getObjectId());
        }
        if (siteData.hasChanges(SiteTrackedProp.THUMBNAIL))
        {
            com.garderen.as.client.common.ref.ManagedObjectVCMRef tn =
                siteData.getThumbnail();
            row.setThumbnail(tn == null ? null : tn.getObjectId());
        }
        if (siteData.hasChanges(SiteTrackedProp.TEMPLATE_SPEC))
        {
            row.setTemplateSpec(siteData.getTemplateSpec());
        }
        if (siteData.hasChanges(SiteTrackedProp.DEFAULT_LAYOUT))
        {
            com.garderen.as.client.common.ref.ManagedObjectVCMRef dl =
                siteData.getDefaultLayout();
            row.setDefaultLayout(dl == null ? null : dl.getObjectId());
        }
        if (siteData.hasChanges(SiteTrackedProp.UNDER_CONSTRUCTION))
        {
            row.setUnderConstruction(siteData.getUnderConstruction());
        }
        if (siteData.hasChanges(SiteTrackedProp.WRAPPER_SPEC))
        {
            row.setWrapperSpec(siteData.getWrapperSpec());
        }
        if (siteData.hasChanges(SiteTrackedProp.MGMT_URLSCHEME))
        {
            com.garderen.as.client.common.ref.ManagedObjectVCMRef mus =
                siteData.getMgmtUrlScheme();
            row.setMgmtUrlScheme(mus == null ? null : mus.getObjectId());
        }
        if (siteData.hasChanges(SiteTrackedProp.DELIVERY_URLSCHEME))
        {
            com.garderen.as.client.common.ref.ManagedObjectVCMRef dus =
                siteData.getDeliveryUrlScheme();
            row.setDeliveryUrlScheme(dus == null ? null : dus.getObjectId());
        }
        if (siteData.hasChanges(SiteTrackedProp.DESCRIPTOR))
        {
            // The descriptor column takes the XML string form from getDescriptorXml.
            row.setDescriptor(siteData.getDescriptorXml());
        }
        if (siteData.hasChanges(SiteTrackedProp.RESPONSIVE_OPTIONS))
        {
            com.garderen.as.client.common.ref.ManagedObjectVCMRef ro = siteData.getResponsiveOptions();
            row.setResponsiveOptions(ro == null ? null : ro.getObjectId());
        }
        if (siteData.hasChanges(SiteTrackedProp.REGION_RESPONSIVE_OPTIONS))
        {
            com.garderen.as.client.common.ref.ManagedObjectVCMRef ro = siteData.getRegionResponsiveOptions();
            row.setRegionResponsiveOptions(ro == null ? null : ro.getObjectId());
        }

        if (row.modified())
        {
            // The key is set only when at least one column changed, so an unchanged site returns
            // false with a row that has no key. A null site id or a null inner id leaves the key
            // null.
            AppObjectId cid = siteData.getId();
            row.setId(cid == null ? null : cid.getId() == null ? null :
                new ObjectId(cid.getId()));
        }
        return row.modified();
    }

    /**
     * Creates the data for the locale data for the site
     * @param env the environment object
     * @param site The managed object's data.
     * @throws SQLException if we go boom in the Sql
     */
    private void createLocalizedData(Environ env, Site site)
        throws ApplicationException,
               SQLException {
        // Each entry gets this site's reference before conversion, so the inserted row points at
        // this site. Entries are inserted in array order, one row each.
        SiteRef siteRef = (SiteRef) site.getManagedObjectRef();
        SiteLocalizedData[] localizedData = site.getData().getLocalizedData();
        for (SiteLocalizedData data : localizedData) {
            data.setSiteRef(siteRef);
            SiteLocalizationInfoRow row = SiteLocalizationInfoDao.dataToRow(data);
            SiteLocalizationInfoDao.insert(env, row);
        }
    }

    /**
     * Updates the locale data for a site; removes the data and then re-add
     * @param env the environment object
     * @param site The managed object's data.
     * @throws SQLException if we go boom in the Sql
     */
    private void updateLocalizedData(Environ env, Site site)
        throws ApplicationException,
               SQLException {
        // All stored localized rows for the site are deleted first and the current list is
        // inserted after them. The table then holds exactly the entries in the site data, and an
        // empty list leaves no rows.
        SiteLocalizationInfoDao.removeBySiteId(env, site.getId());
        createLocalizedData(env, site);
    }    

    /**
     * Creates the data for the format data for the site
     * @param env the environment object
     * @param site The managed object's data.
     * @throws SQLException if we go boom in the Sql
     */
    private void createFormatData(Environ env, Site site)
        throws ApplicationException,
               SQLException {
        // Same as createLocalizedData: each format entry gets the site reference, is converted,
        // and is inserted as one row.
        SiteRef siteRef = (SiteRef) site.getManagedObjectRef();
        SiteFormatAssocData[] formatData = site.getData().getFormatData();
        for (SiteFormatAssocData data : formatData) {
            data.setSiteRef(siteRef);
            SiteFormatAssocRow row = SiteFormatAssocDao.dataToRow(data);
            SiteFormatAssocDao.insert(env, row);
        }
    }
    /**
     * Updates the format data for a site; removes the data and then re-add
     * @param env the environment object
     * @param site The managed object's data.
     * @throws SQLException if we go boom in the Sql
     */
    private void updateFormatData(Environ env, Site site)
        throws ApplicationException,
               SQLException {
        // Deletes and reinserts, so the stored format rows match the current list exactly.
        SiteFormatAssocDao.removeBySiteId(env, site.getId());
        createFormatData(env, site);
    }
   
    /**
     * Creates the data for the segment profile data for the site
     * @param env the environment object
     * @param site The managed object's data.
     * @throws SQLException if we go boom in the Sql
     */
    private void createSegmentProfileData(Environ env, Site site)
        throws ApplicationException,
               SQLException {
        // Same pattern for segment profiles: set the site reference, convert, insert, in array
        // order.
        SiteRef siteRef = (SiteRef) site.getManagedObjectRef();
        SiteSegmentProfileAssocData[] segmentProfileData = site.getData().getSegmentProfileData();
        for (SiteSegmentProfileAssocData data : segmentProfileData) {
            data.setSiteRef(siteRef);
            SiteSegmentProfileAssocRow row = SiteSegmentProfileAssocDao.dataToRow(data);
            SiteSegmentProfileAssocDao.insert(env, row);
        }
    }
    /**
     * Updates the segment profile data for a site; removes the data and then re-add
     * @param env the environment object
     * @param site The managed object's data.
     * @throws SQLException if we go boom in the Sql
     */
    private void updateSegmentProfileData(Environ env, Site site)
        throws ApplicationException,
               SQLException {
        // Deletes all stored segment profile rows for the site, then reinserts the current list.
        SiteSegmentProfileAssocDao.removeBySiteId(env, site.getId());
        createSegmentProfileData(env, site);
    }
    
    /**
     * Helper method to get the old policy when running with commit mode.
     * @param  so  The target site.
     * @return     PublishPolicy value before the commit.
     */
    private PublishPolicy getOldPolicy(
        Site so
    ) throws ApplicationException {
        try
        {
            // A new site has no stored row, so MANUAL counts as its previous policy. Example: a
            // new site with a non-manual policy and stages X and Y is seen as switching away from
            // manual, and reconcileAutoPublishers creates publishers for X and Y.
            if (so.isNew())
            {
                return PublishPolicy.MANUAL;
            }
            SiteRef siteId = new SiteRef(so.getId());
            // For an existing site, the policy is read from the stored site row before the commit
            // changes it.
            return AsSiteDao.getPublishPolicy(siteId);
        }
        catch (Exception e)
        {
            // Any exception from the lookup, checked or unchecked, is wrapped in an
            // ApplicationException.
            throw ApplicationException.getOne(this, e);
        }
    }

    /**
     * Helper method to get the new policy when running with commit mode.
     * @param  so  The target site.
     * @return     PublishPolicy value to be set during the commit.
     */
    private PublishPolicy getNewPolicy(Site so)
    {
        // An existing site returns the policy from its data as it is.
        if (!so.isNew())
        {
            return so.getData().getPublishPolicy();
        }
        // A new site with no policy gets MANUAL written into its data. A second call then finds
        // the value set and returns it unchanged, so calling this both in validation and in
        // fullCommit gives the same result.
        if (so.getData().getPublishPolicy() == null)
        {
            so.getData().setPublishPolicy(PublishPolicy.MANUAL);
        }
        return so.getData().getPublishPolicy();    
    }

    /**
     * Helper method to get the old stages when running with commit mode.
     * @param  so  The target site.
     * @return     Stage names to be associated with the site before the commit.
     */
    private String[] getOldStages(
        Site so
    ) throws ApplicationException {
        // A new site has no stored associations, so its old list is empty. Any stages it is given
        // then count as added.
        if (so.isNew())
        {
            return new String[0];
        }
        else
        {
            SiteRef siteId = new SiteRef(so.getId());
            // An existing site reads the stage names currently stored for it, before this commit
            // replaces them.
            return AsSiteStageAssocDao.getStagesBySite(siteId);
        }
    }

    /**
     * Helper method to get the new stages when running with commit mode.
     * @param  so  The target site.
     * @return     Stage names to be associated with the site after the commit.
     */
    private static String[] getNewStages(Site so)
    {
        // Builds a name array in the same order and of the same length as the stage associations.
        // Duplicate names are kept.
        SiteStageAssocData[] assocs = so.getData().getStageAssocs();
        String[] names = new String[assocs.length];
        for (int i = 0; i < assocs.length; i++)
        {
            names[i] = assocs[i].getStageName();
        }
        return names;
    }

    /**
     * Reconciles AutoPublishers for the give stage and site objects.
     * 
     * @param  so           The container.
     * @param  oldPolicy    The publish policy before the commit.
     * @param  newPolicy    The publish policy to be set during the commit.
     * @param  oldStages    Array of stage names to be associated with the site
     *                      before the commit.
     * @param  newStages    Array of stage names to be associated with the site
     *                      after the commit.
     * @throws ApplicationException      An error occurred.
     */
    private void reconcileAutoPublishers(
        Site so,
        PublishPolicy oldPolicy,
        PublishPolicy newPolicy,
        String[] oldStages,
        String[] newStages
    ) throws ApplicationException
    {
        // Picks one of the branches below by testing the old and new policy in order. When the
        // policy is manual and unchanged, none of them runs and nothing is touched.
        SiteRef siteId = new SiteRef(so.getId());
        // Switch from manual to non-manual: each new stage gets an auto-publisher for this site,
        // and old stages are not consulted.
        if (oldPolicy.isManual() && !newPolicy.isManual())
        {
            for (String newStage : newStages)
            {
                AutoPublisherUtil.commit(new AutoPublisher(siteId, newStage));
            }
        }
        else if (!oldPolicy.isManual() && newPolicy.isManual())
        {
            // Switch from non-manual to manual: the auto-publisher of every old stage is looked up
            // by site and stage and deleted, whatever the new stage list holds.
            for (String oldStage : oldStages)
            {
                AutoPublisherUtil.delete(
                    AutoPublisherUtil.findBySiteStage(siteId, oldStage));
            }
        }
        else if (!oldPolicy.equals(newPolicy))
        {
            // The policies differ but neither earlier case matched: all old publishers are deleted
            // and one is created for each new stage. A stage present in both lists is deleted and
            // then recreated.
            for (String oldStage : oldStages)
            {
                AutoPublisherUtil.delete(
                    AutoPublisherUtil.findBySiteStage(siteId, oldStage));
            }
            for (String newStage : newStages)
            {
                AutoPublisherUtil.commit(new AutoPublisher(siteId, newStage));
            }
        }
        else if (!newPolicy.isManual())
        {
            // Same non-manual policy: only the difference between the lists is applied. Example:
            // old stages A and B with new stages B and C delete the publisher for A, create one
            // for C, and leave B as it is.
            for (String oldStage : oldStages)
            {
                if (!Arrays.asList(newStages).contains(oldStage))
                {
                    AutoPublisherUtil.delete(
                        AutoPublisherUtil.findBySiteStage(siteId, oldStage));
                }
            }
            for (String newStage : newStages)
            {
                if (!Arrays.asList(oldStages).contains(newStage))
                {
                    AutoPublisherUtil.commit(new AutoPublisher(siteId, newStage));
                }
            }
        }
    }


    /**
     * Resets the unpublish date for the given stages.
     *
     * @param  oldPolicy    The publish policy before the commit.
     * @param  newPolicy    The publish policy after the commit.
     * @param  stageNames   Array of stage names to be updated.
     * @throws ApplicationException      An error occurred.
     */
    private void manageStageUnpublishDates(
        PublishPolicy oldPolicy,
        PublishPolicy newPolicy,
        String[] stageNames
    ) throws ApplicationException
    {
        // Resets the unpublish date when the publish policy gets changed from !CUSTOM to CUSTOM.
        if (!oldPolicy.isCustom() && newPolicy.isCustom())
        {
            // Runs only on a change from a non-custom to a custom policy. Each stage name is
            // resolved to its stage id and that stage's unpublish date is reset. Staying custom,
            // or leaving custom, resets no dates.
            for (String stageName : stageNames)
            {
                ObjectId stageId = DeploymentUtil.getStageId(stageName);
                DeploymentUtil.resetUnpublishDate(stageId);
            }
        }
    }

    /**
     * Deletes AutoPublishers for the sites before doing fullDelete.
     * @param mo         Site object to be removed permanently.
     * @throws ApplicationException      An error occurred.
     * @throws AuthorizationException    User does not have permission
     * @throws ValidationException       Input validation fails
     */
    @Override
    public void fullRemove(ManagedObject mo)
        throws AuthorizationException,
               ValidationException,
               ApplicationException
    {
        // Every auto-publisher found for the site is deleted before the superclass removal,
        // whatever the site's policy. If none are found, nothing is deleted.
        AutoPublisher[] publishers = AutoPublisherUtil.findBySite(
            new SiteRef(((Site) mo).getId()));
        for (AutoPublisher publisher : publishers)
        {
            AutoPublisherUtil.delete(publisher);
        }
        // The superclass removal runs only after all publishers have been deleted without an
        // exception.
        super.fullRemove(mo);
    }
    
    /**
     * Removes the site record and its associated records
     * @param env the environment object
     * @param mo The managed object with identifying data only.
     */
    @Override
    protected void removeObjectData(Environ env, ManagedObject mo)
        throws ApplicationException,
               AuthorizationException,
               ValidationException,
               SQLException {
        
        // Localized, format, segment profile, stage, URL and provider rows are removed before the
        // site row, and the superclass data last. The stage and site-table DAOs take an ObjectId
        // built from the id string, while the others take the site's id directly.
        Site site = (Site) mo;
        ObjectId siteId = new ObjectId(((Site) mo).getId().getId());
        SiteLocalizationInfoDao.removeBySiteId(env, site.getId());
        SiteFormatAssocDao.removeBySiteId(env, site.getId());
        SiteSegmentProfileAssocDao.removeBySiteId(env, site.getId());
        AsSiteStageAssocDao.removeBySiteId(env, siteId);
        SiteUrlDao.removeBySiteId(env, site.getId());
        SiteProviderDao.removeBySiteId(env, site.getId());
        AsSiteDao.removeByPrimaryKey(env, siteId);
        super.removeObjectData(env, mo);
    }
    
    
    /**
     * Import xml.
     * 
     * @param  objectTypeRef  The object type of the site.
     * @param  xmlStr   The XML data to read.
     * @return          The site object.
     * @throws ApplicationException Exception which does not fit any another ExceptionHandler
     * @throws ValidationException Input validation fails
     * @throws AuthorizationException User does not have permission
     */
    @Override
    public ManagedObject importXML(ObjectTypeRef objectTypeRef, String xmlStr)
          throws ApplicationException,
                 ValidationException,
                 AuthorizationException
    {
        // Each list stays null when its section is absent. The loops that add the lists to the
        // site check for null before use.
        ArrayList<SiteLocalizedData> localizedList;
        ArrayList<SiteFormatAssocData> formatDataList;
        ArrayList<SiteSegmentProfileAssocData> segmentProfileDataList;
        ArrayList<SiteUrlData> siteUrlDataList;
        ArrayList<SiteProviderData> siteProviderDataList;
        try {
            // All five sections are read from the same DOM. Each process method removes its
            // section from the document, and whenever a section yields entries the document is
            // serialized again into xmlStr. The string passed to super.importXML reflects the
            // removals made up to the last such serialization.
            Document doc = XmlUtil.parseString(xmlStr, null, false);
            localizedList = processLocalizedDataXML(doc.getDocumentElement());
            if (localizedList != null && !localizedList.isEmpty()) {
                // there were localized-data found, so need to re-transform
                xmlStr = transform(doc);
            }
            formatDataList = processFormatDataXML(doc.getDocumentElement());
            if (formatDataList != null && !formatDataList.isEmpty()) {
                // there were format-data found, so need to re-transform
                xmlStr = transform(doc);
            }
            segmentProfileDataList = processSegmentProfileDataXML(doc.getDocumentElement());
            if (segmentProfileDataList != null && !segmentProfileDataList.isEmpty()) {
                // there were segment-profile-data found, so need to re-transform
                xmlStr = transform(doc);              
            }
            siteUrlDataList = processSiteUrlDataXML(doc.getDocumentElement());
            if (siteUrlDataList != null && !siteUrlDataList.isEmpty()) {
                // there is site URL data found, so need to re-transform
                xmlStr = transform(doc);
            }
            siteProviderDataList = processSiteProviderDataXML(doc.getDocumentElement());
            if (siteProviderDataList != null && !siteProviderDataList.isEmpty()) {
                // there is site provider data found, so need to re-transform
                xmlStr = transform(doc);
            }
        }
        catch (ApplicationException e) {
            // An ApplicationException from parsing or from section processing is rethrown as
            // MGD_OBJ_XML_ERROR, with the original kept as the cause.
            MsgObject mo = ServerPersistMsg.getMsgObject("14");
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR,this,mo,e);
        }
        // The superclass builds the site from XML that no longer contains the association
        // sections. The parsed lists are then added to its data in document order.
        Site site = (Site) super.importXML(objectTypeRef, xmlStr);
        // this sets the SiteLocalizedData for the site
        if (localizedList != null && !localizedList.isEmpty()) {
            for (SiteLocalizedData localizedData : localizedList) {
                site.getData().addLocalizedData(localizedData);
            }
        }
        // this sets the SiteFormatAssocData for the site
        if (formatDataList != null && !formatDataList.isEmpty()) {
            for (SiteFormatAssocData formatData : formatDataList) {
                site.getData().addFormatData(formatData);
            }
        }
        // this sets the SiteSegmentProfileAssocData for the site
        if (segmentProfileDataList != null && !segmentProfileDataList.isEmpty()) {
            for (SiteSegmentProfileAssocData segmentProfileData : segmentProfileDataList) {
                site.getData().addSegmentProfileData(segmentProfileData);
            }
        }
        // this sets the SiteUrlData for the site
        if (siteUrlDataList != null && !siteUrlDataList.isEmpty()) {
            for (SiteUrlData siteUrlData : siteUrlDataList) {
                site.getData().addSiteUrl(siteUrlData);
            }
        }
        // this sets the SiteProviderData for the site
        if (siteProviderDataList != null && !siteProviderDataList.isEmpty()) {
            for (SiteProviderData siteProviderData : siteProviderDataList) {
                site.getData().addProvider(siteProviderData);
            }
        }
        return site;
    }
    
    /**
     * Extracts the XML for the site.
     *
     * @param  mo Site managed object
     * @return XML for the site
     * @throws ApplicationException if the XML cannot be processed
     */
    @Override
    public String toXML(
        ManagedObject mo
    ) throws ApplicationException {
        // Starts from the superclass XML, parses it back into a DOM, adds one section to the root
        // element for each non-empty association list, then serializes again. Sections follow in
        // the order localized, format, segment profile, URL, provider.
        String xmlStr = super.toXML(mo);
        Site site = (Site) mo;
        SiteLocalizedData[] localizedDataArray = site.getData().getLocalizedData();
        SiteFormatAssocData[] formatDataArray = site.getData().getFormatData(); 
        SiteSegmentProfileAssocData[] segmentProfileDataArray = site.getData().getSegmentProfileData();
        List<SiteUrlData> siteUrlDataList = site.getData().getSiteUrls();
        List<SiteProviderData> siteProviderDataList = site.getData().getProviders();


        Document doc;
        try {
            doc = XmlUtil.parseString(xmlStr, null, false);
            Element rootElem = doc.getDocumentElement();
            
            // An empty localized array adds no section. Each entry becomes a localized-data
            // element with seven children written in a fixed order.
            if (localizedDataArray.length > 0) {
                Element localizedDataRootElem = doc.createElement(LOCALIZED_DATA_ROOT_ELEMENT);
                rootElem.appendChild(localizedDataRootElem);
                for (int i = 0; i < localizedDataArray.length; i++) {
                    SiteLocalizedData localizedData = localizedDataArray[i];
                    Element localizedDataElem = doc.createElement(LOCALIZED_DATA_ELEMENT);
                    localizedDataRootElem.appendChild(localizedDataElem);
                    
                    {
                        Element elem = doc.createElement(LOCALIZED_DATA_LOCALE_ELEMENT);
                        // A null locale is written as empty text, so the element is still present.
                        // processLocalizedDataXML then leaves the locale unset for empty text, so
                        // a missing locale survives the round trip.
                        String localeId = localizedData.getLocale() == null ? "" : localizedData.getLocale().getId();
                        elem.appendChild(doc.createTextNode(localeId));
                        localizedDataElem.appendChild(elem);
                    }
                    {
                        Element elem = doc.createElement(LOCALIZED_DATA_ACTIVE_ELEMENT);
                        // Flags are written with String.valueOf and read back with Boolean.valueOf
                        // on import.
                        elem.appendChild(doc.createTextNode(String.valueOf(localizedData.getActive())));
                        localizedDataElem.appendChild(elem);
                    }
                    {
                        Element elem = doc.createElement(LOCALIZED_DATA_REQUIRED_ELEMENT);
                        elem.appendChild(doc.createTextNode(String.valueOf(localizedData.getRequired())));
                        localizedDataElem.appendChild(elem);
                    }
                    {
                        Element elem = doc.createElement(LOCALIZED_DATA_DEFAULT_ELEMENT);
                        elem.appendChild(doc.createTextNode(String.valueOf(localizedData.getDefault())));
                        localizedDataElem.appendChild(elem);
                    }
                    {
                        Element elem = doc.createElement(LOCALIZED_DATA_NAME_ELEMENT);
                        // A null name, furl name or descriptor becomes empty text rather than an
                        // absent element.
                        String name = localizedData.getName() == null ? "" : localizedData.getName();
                        elem.appendChild(doc.createTextNode(name));
                        localizedDataElem.appendChild(elem);
                    }
                    {
                        Element elem = doc.createElement(LOCALIZED_DATA_FURLNAME_ELEMENT);
                        String furlName = localizedData.getFurlName() == null ? "" : localizedData.getFurlName();
                        elem.appendChild(doc.createTextNode(furlName));
                        localizedDataElem.appendChild(elem);
                    }
                    {
                        Element elem = doc.createElement(LOCALIZED_DATA_DESCRIPTOR_ELEMENT);
                        String descriptor = localizedData.getDescriptorXml() == null ? "" : localizedData.getDescriptorXml();
                        elem.appendChild(doc.createTextNode(descriptor));
                        localizedDataElem.appendChild(elem);
                    }
                }
            }
            // Each format entry writes its format id string and its active and default flags. An
            // empty array adds no section.
            if (formatDataArray.length > 0) {
                Element formatDataRootElem = doc.createElement(FORMAT_DATA_ROOT_ELEMENT);
                rootElem.appendChild(formatDataRootElem);
                for (SiteFormatAssocData formatData : formatDataArray) {
                    Element formatDataElem = doc.createElement(FORMAT_DATA_ELEMENT);
                    formatDataRootElem.appendChild(formatDataElem);
                    
                    {
                        Element elem = doc.createElement(FORMAT_DATA_FORMATID_ELEMENT);
                        elem.appendChild(doc.createTextNode(formatData.getFormatId().getId()));
                        formatDataElem.appendChild(elem);
                    }
                    {
                        Element elem = doc.createElement(FORMAT_DATA_ACTIVE_ELEMENT);
                        elem.appendChild(doc.createTextNode(String.valueOf(formatData.getActive())));
                        formatDataElem.appendChild(elem);
                    }
                    {
                        Element elem = doc.createElement(FORMAT_DATA_DEFAULT_ELEMENT);
                        elem.appendChild(doc.createTextNode(String.valueOf(formatData.getDefault())));
                        formatDataElem.appendChild(elem);
                    }
                }
            }
            // Each segment profile entry writes only its profile id string.
            if (segmentProfileDataArray.length > 0) {
                Element segmentProfileDataRootElem = doc.createElement(SEGMENTPROFILE_DATA_ROOT_ELEMENT);
                rootElem.appendChild(segmentProfileDataRootElem);
                for (SiteSegmentProfileAssocData segmentProfileData : segmentProfileDataArray) {
                    Element segmentProfileDataElem = doc.createElement(SEGMENTPROFILE_DATA_ELEMENT);
                    segmentProfileDataRootElem.appendChild(segmentProfileDataElem);

                    {
                        Element elem = doc.createElement(SEGMENTPROFILE_DATA_SEGMENTPROFILEID_ELEMENT);
                        elem.appendChild(doc.createTextNode(segmentProfileData.getSegmentProfileId().getId()));
                        segmentProfileDataElem.appendChild(elem);
                    }
                }
            }
            // The URL and provider lists are also checked for null, and a null or empty list adds
            // no section.
            if (siteUrlDataList != null && siteUrlDataList.size() > 0) {
                Element siteUrlDataRootElem = doc.createElement(SITE_URL_DATA_ROOT_ELEMENT);
                rootElem.appendChild(siteUrlDataRootElem);
                for (SiteUrlData siteUrlData : siteUrlDataList) {
                    Element siteUrlDataElem = doc.createElement(SITE_URL_DATA_ELEMENT);
                    siteUrlDataRootElem.appendChild(siteUrlDataElem);
                    
                    {
                        Element elem = doc.createElement(SITE_URL_DATA_ID);
                        com.garderen.as.client.common.AppObjectId id = siteUrlData.getId();
                        // A URL entry without an id writes an empty site-url-id element. On
                        // import, empty text leaves the id null, and setIdentifiers gives such an
                        // entry a new id when it is committed.
                        if (id != null) {
                            elem.appendChild(doc.createTextNode(id.getId()));
                        }
                        siteUrlDataElem.appendChild(elem);
                    }
                    {
                        Element elem = doc.createElement(SITE_URL_DATA_URL);
                        elem.appendChild(doc.createTextNode(String.valueOf(siteUrlData.getUrl())));
                        siteUrlDataElem.appendChild(elem);
                    }
                    {
                        Element elem = doc.createElement(SITE_URL_DATA_DISPLAY_NAME);
                        // A null display name is written as empty text, and the URL is written
                        // through String.valueOf.
                        String displayName = siteUrlData.getDisplayName() == null ? "" : siteUrlData.getDisplayName();
                        elem.appendChild(doc.createTextNode(displayName));
                        siteUrlDataElem.appendChild(elem);
                    }
                }
            }
            if (siteProviderDataList != null && siteProviderDataList.size() > 0) {
                Element siteProviderDataRootElem = doc.createElement(SITE_PROVIDER_DATA_ROOT_ELEMENT);
                rootElem.appendChild(siteProviderDataRootElem);
                for (SiteProviderData siteProviderData : siteProviderDataList) {
                    Element siteProviderDataElem = doc.createElement(SITE_PROVIDER_DATA_ELEMENT);
                    siteProviderDataRootElem.appendChild(siteProviderDataElem);
                    
                    {
                        Element elem = doc.createElement(SITE_PROVIDER_DATA_ID);
                        // Provider ids follow the same rule as URL ids: with no id, the element is
                        // written empty.
                        com.garderen.as.client.common.AppObjectId id = siteProviderData.getId();
                        if (id != null) {
                            elem.appendChild(doc.createTextNode(id.getId()));
                        }
                        siteProviderDataElem.appendChild(elem);
                    }
                    {
                        Element elem = doc.createElement(SITE_PROVIDER_DATA_PROVIDER_NAME);
                        elem.appendChild(doc.createTextNode(String.valueOf(siteProviderData.getProviderName())));
                        siteProviderDataElem.appendChild(elem);
                    }
                }
            }
            // The DOM with the added sections replaces the superclass XML as the result.
            xmlStr = transform(doc);
            
        }
        catch (VgnException ex) {
            // A VgnException raised anywhere in parsing, building or serializing is wrapped as
            // MGD_OBJ_XML_ERROR.
            MsgObject msg = ServerPersistMsg.getMsgObject("14");
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, msg, ex);
        }
        return xmlStr;
    }
    
	/** Processes locale-data part of the XML for site. */
	private ArrayList<SiteLocalizedData> processLocalizedDataXML(Element moElement) throws ApplicationException {
		if (log.isDebugEnabled()) {
			log.debug("processLocalizedDataXML while Site importXML");
		}
		// Returns null when the site element has no localized-data-assocs section, which tells
		// importXML there is nothing to serialize again or add. Otherwise it returns a list, which
		// may be empty.
		ArrayList<SiteLocalizedData> localizedList = null;
		// look for localized-data-assocs
		Element ldRootElement = getSingleElement(LOCALIZED_DATA_ROOT_ELEMENT, moElement);
		if (ldRootElement == null) {
			return localizedList;
		}
		// otherwise, found some localized data, process it.
		NodeList ldElements = moElement.getElementsByTagName(LOCALIZED_DATA_ELEMENT);
		// getElementsByTagName matches localized-data elements at any depth under the site
		// element, in document order, not only inside the section found above.
		int numElements = ldElements.getLength();
		if (log.isDebugEnabled()) {
			log.debug("processLocalizedDataXML: localized data found: " + numElements);
		}
		localizedList = new ArrayList<SiteLocalizedData>();
		
		// One SiteLocalizedData is built per matched element, so the list size equals the number
		// of elements.
		for (int i = 0; i < numElements; i++) {
			Element ldElement = (Element) ldElements.item(i);
			
			// Each field uses the same steps: find the single child element, take its first child
			// node as Text, and read its data. A missing element, or one with no child, leaves the
			// value null.
			String localeId = null;
			{
				Element localeElement = getSingleElement(LOCALIZED_DATA_LOCALE_ELEMENT, ldElement);
				if (localeElement != null) {
					Text localeText = (Text) localeElement.getFirstChild();
					if (localeText != null) {
						localeId = localeText.getData();
					}
				}
			}
			String active = null;
			{
				Element activeElement = getSingleElement(LOCALIZED_DATA_ACTIVE_ELEMENT, ldElement);
				if (activeElement != null) {
					Text activeText = (Text) activeElement.getFirstChild();
					if (activeText != null) {
						active = activeText.getData();
					}
				}
			}
			String required = null;
			{
				Element requiredElement = getSingleElement(LOCALIZED_DATA_REQUIRED_ELEMENT, ldElement);
				if (requiredElement != null) {
					Text requiredText = (Text) requiredElement.getFirstChild();
					if (requiredText != null) {
						required = requiredText.getData();
					}
				}
			}
                        String default_ = null;
			{
				Element defaultElement = getSingleElement(LOCALIZED_DATA_DEFAULT_ELEMENT, ldElement);
				if (defaultElement != null) {
					Text defaultText = (Text) defaultElement.getFirstChild();
					if (defaultText != null) {
						default_ = defaultText.getData();
					}
				}
			}
			String name = null;
			{
				Element nameElement = getSingleElement(LOCALIZED_DATA_NAME_ELEMENT, ldElement);
				if (nameElement != null) {
					Text nameText = (Text) nameElement.getFirstChild();
					if (nameText != null) {
						name = nameText.getData();
					}
				}
			}
			String furlName = null;
			{
				Element furlNameElement = getSingleElement(LOCALIZED_DATA_FURLNAME_ELEMENT, ldElement);
				if (furlNameElement != null) {
					Text furlNameText = (Text) furlNameElement.getFirstChild();
					if (furlNameText != null) {
						furlName = furlNameText.getData();
					}
				}
			}
			String descriptor = null;
			{
				Element descriptorElement = getSingleElement(LOCALIZED_DATA_DESCRIPTOR_ELEMENT, ldElement);
				if (descriptorElement != null) {
					Text descriptorText = (Text) descriptorElement.getFirstChild();
					if (descriptorText != null) {
						descriptor = descriptorText.getData();
					}
				}
			}
			
			SiteLocalizedData siteLData = new SiteLocalizedData();
			// An empty or missing locale leaves the locale unset. This matches how toXML writes a
			// null locale as empty text.
			if (localeId != null && localeId.length() > 0)
            {
                siteLData.setLocale(new AsLocaleRef(localeId));
            }
			// Boolean.valueOf is true only for the text "true" in any letter case. Missing text,
			// "yes" and "1" all give false. Example: a TRUE active element sets active true, and
			// an empty one sets it false.
			siteLData.setActive(Boolean.valueOf(active));
			siteLData.setRequired(Boolean.valueOf(required));
			siteLData.setDefault(Boolean.valueOf(default_));
			// Name and furl name are stored as read, and stay null when their element is missing
			// or empty.
			siteLData.setName(name);
			siteLData.setFurlName(furlName);
                        // The descriptor is set only when StringUtil.isEmpty rejects it as empty.
                        // An empty descriptor element leaves the descriptor untouched.
                        if (!StringUtil.isEmpty(descriptor)) {
                            siteLData.setDescriptorXml(descriptor);
                        }
			localizedList.add(siteLData);
		} 
		
		// remove the localized-data element from the XML Document
		removeChildElement(moElement, LOCALIZED_DATA_ROOT_ELEMENT);
		// The section has already been removed from the document, so the XML that importXML
		// serializes again no longer carries it.
		return localizedList;
	}
        /** Processes format-data part of the XML for site. */
        private ArrayList<SiteFormatAssocData> processFormatDataXML(Element moElement) throws ApplicationException {
            if (log.isDebugEnabled()) {
                log.debug("processFormatDataXML while Site importXML");
            }
            // Returns null when there is no format-data-assocs section. Otherwise it returns one
            // entry per format-data element found anywhere under the site element.
            ArrayList<SiteFormatAssocData> formatDataList = null;
            // look for format-data-assocs
            Element fmtDataRootElement = getSingleElement(FORMAT_DATA_ROOT_ELEMENT, moElement);
            if (fmtDataRootElement == null) {
                return formatDataList;
            }
            // otherwise, found some format data, process it.
            NodeList fmtDataElements = moElement.getElementsByTagName(FORMAT_DATA_ELEMENT);
            int numElements = fmtDataElements.getLength();
            if (log.isDebugEnabled()) {
                log.debug("processFormatDataXML: format assoc data found: " + numElements);
            }
            formatDataList = new ArrayList<SiteFormatAssocData>();

            for (int i = 0; i < numElements; i++) {
                SiteFormatAssocData siteFormatData = new SiteFormatAssocData();
                Element fmtDataElement = (Element) fmtDataElements.item(i);
                {
                    String formatId = null;
                    Element formatIdElement = getSingleElement(FORMAT_DATA_FORMATID_ELEMENT, fmtDataElement);
                    if (formatIdElement != null) {
                        Text formatIdText = (Text) formatIdElement.getFirstChild();
                        if (formatIdText != null) {
                            formatId = formatIdText.getData();
                        }
                    }
                    {
                        // Unlike localized data, active and default are set only when their text
                        // is present. A missing flag keeps the value the new SiteFormatAssocData
                        // starts with.
                        Element activeElement = getSingleElement(FORMAT_DATA_ACTIVE_ELEMENT, fmtDataElement);
                        if (activeElement != null) {
                            Text activeText = (Text) activeElement.getFirstChild();
                            if (activeText != null) {
                                String active = activeText.getData();
                                siteFormatData.setActive(Boolean.valueOf(active));
                            }
                        }
                    }
                    {
                        Element defaultElement = getSingleElement(FORMAT_DATA_DEFAULT_ELEMENT, fmtDataElement);
                        if (defaultElement != null) {
                            Text defaultText = (Text) defaultElement.getFirstChild();
                            if (defaultText != null) {
                                String default_ = defaultText.getData();
                                siteFormatData.setDefault(Boolean.valueOf(default_));
                            }
                        }

                    }
                    // A format id is attached only when it is non-empty and passes
                    // ObjectId.isValid. An entry with an invalid id is still added, just without a
                    // format reference.
                    if (!StringUtil.isEmpty(formatId) && ObjectId.isValid(formatId)) {
                        siteFormatData.setFormatId(new ManagedObjectVCMRef(formatId));
                    }
                }
                // Every format-data element gives one entry, valid or not.
                formatDataList.add(siteFormatData);
            } 
            // remove the format-data-assocs element from the XML Document
            removeChildElement(moElement, FORMAT_DATA_ROOT_ELEMENT);
            return formatDataList;
	}
           /** Processes segment-profile-data part of the XML for site. */
        private ArrayList<SiteSegmentProfileAssocData> processSegmentProfileDataXML(Element moElement) throws ApplicationException {
            if (log.isDebugEnabled()) {
                log.debug("processSegmentProfileDataXML while Site importXML");
            }
            // Returns null when the segmentprofile-data-assocs section is absent, and a list
            // otherwise.
            ArrayList<SiteSegmentProfileAssocData> segmentProfileDataList = null;
            // look for segmentprofile-data-assocs
            Element segmentProfileDataRootElement = getSingleElement(SEGMENTPROFILE_DATA_ROOT_ELEMENT, moElement);
            if (segmentProfileDataRootElement == null) {
                return segmentProfileDataList;
            }
            // otherwise, found some segmentprofile data, process it.
            NodeList segmentProfileDataElements = moElement.getElementsByTagName(SEGMENTPROFILE_DATA_ELEMENT);
            int numElements = segmentProfileDataElements.getLength();
            if (log.isDebugEnabled()) {
                log.debug("processSegmentProfileDataXML: segment profile assoc data found: " + numElements);
            }
            segmentProfileDataList = new ArrayList<SiteSegmentProfileAssocData>();

            for (int i = 0; i < numElements; i++) {
                SiteSegmentProfileAssocData siteSegmentProfileData = new SiteSegmentProfileAssocData();
                Element segmentProfileDataElement = (Element) segmentProfileDataElements.item(i);
                {
                    String segmentProfileId = null;
                    Element segmentProfileIdElement = getSingleElement(SEGMENTPROFILE_DATA_SEGMENTPROFILEID_ELEMENT, segmentProfileDataElement);
                    if (segmentProfileIdElement != null) {
                        Text segmentProfileIdText = (Text) segmentProfileIdElement.getFirstChild();
                        if (segmentProfileIdText != null) {
                            segmentProfileId = segmentProfileIdText.getData();
                        }
                    }
                    // As with formats, a profile id is attached only when it is non-empty and
                    // valid. The entry is added either way.
                    if (!StringUtil.isEmpty(segmentProfileId) && ObjectId.isValid(segmentProfileId)) {
                        siteSegmentProfileData.setSegmentProfileId(new ManagedObjectVCMRef(segmentProfileId));
                    }
                }
                segmentProfileDataList.add(siteSegmentProfileData);
            } 
            // remove the segmentprofile-data-assocs element from the XML Document
            removeChildElement(moElement, SEGMENTPROFILE_DATA_ROOT_ELEMENT);
            return segmentProfileDataList;
        } 
        /**
         * Inserts one row per URL entry. Unlike the localized, format and segment profile writers,
         * no site reference is set here; setForeignKeys is where URL entries receive theirs.
         */
        private void createSiteUrlData(Environ env, Site site)
            throws ApplicationException,
                   SQLException {
            List<SiteUrlData> urlData = site.getData().getSiteUrls();
            for (SiteUrlData data : urlData) {
                SiteUrlRow row = SiteUrlDao.dataToRow(data);
                SiteUrlDao.insert(env, row);
            }
        }

        private void updateSiteUrlData(Environ env, Site site)
            throws ApplicationException,
                   SQLException {
            // Deletes every stored URL row for the site, then reinserts the current list, so
            // removed URLs disappear from the table.
            SiteUrlDao.removeBySiteId(env, site.getId());
            createSiteUrlData(env, site);
        }

           /** Processes site-url-data part of the XML for site. */
        private ArrayList<SiteUrlData> processSiteUrlDataXML(Element moElement) throws ApplicationException {
            if (log.isDebugEnabled()) {
                log.debug("processSiteUrlDataXML while Site importXML");
            }
            // Returns null when the site-url-data-assocs section is absent. Otherwise it returns
            // one SiteUrlData per site-url-data element under the site element.
            ArrayList<SiteUrlData> siteUrlDataList = null;
            // look for site-url-data-assocs
            Element urlDataRootElement = getSingleElement(SITE_URL_DATA_ROOT_ELEMENT, moElement);
            if (urlDataRootElement == null) {
                return siteUrlDataList;
            }
            // otherwise, found some url data, process it.
            NodeList urlDataElements = moElement.getElementsByTagName(SITE_URL_DATA_ELEMENT);
            int numElements = urlDataElements.getLength();
            if (log.isDebugEnabled()) {
                log.debug("processSiteUrlDataXML: site url assoc data found: " + numElements);
            }
            siteUrlDataList = new ArrayList<SiteUrlData>();
            
            for (int i = 0; i < numElements; i++) {
                Element urlDataElement = (Element) urlDataElements.item(i);
                
                String id = null;
                {
                    Element idElement = getSingleElement(SITE_URL_DATA_ID, urlDataElement);
                    if (idElement != null) {
                        Text idText = (Text) idElement.getFirstChild();
                        if (idText != null) {
                            id = idText.getData();
                        }
                    }
                }
                String url = null;
                {
                    Element urlElement = getSingleElement(SITE_URL_DATA_URL, urlDataElement);
                    if (urlElement != null) {
                        Text urlText = (Text) urlElement.getFirstChild();
                        if (urlText != null) {
                            url = urlText.getData();
                        }
                    }
                }
                String displayName = null;
                {
                    Element displayNameElement = getSingleElement(SITE_URL_DATA_DISPLAY_NAME, urlDataElement);
                    if (displayNameElement != null) {
                        Text displayNameText = (Text) displayNameElement.getFirstChild();
                        if (displayNameText != null) {
                            displayName = displayNameText.getData();
                        }
                    }
                }
                
                SiteUrlData siteUrlData = new SiteUrlData();
                // An empty id leaves the id null for setIdentifiers to fill. URL and display name
                // are stored as read, and are null when missing.
                if (!StringUtil.isEmpty(id)) {
                    siteUrlData.setId(new com.garderen.as.client.common.AppObjectId(id));
                }
                siteUrlData.setUrl(url);
                siteUrlData.setDisplayName(displayName);
                siteUrlDataList.add(siteUrlData);
            } 
            // remove the SITE_URL_DATA_ROOT_ELEMENT element from the XML Document
            removeChildElement(moElement, SITE_URL_DATA_ROOT_ELEMENT);
            return siteUrlDataList;
        } 
        /**
         * Inserts one row per provider entry. As with URLs, the site reference comes from
         * setForeignKeys.
         */
        private void createSiteProviderData(Environ env, Site site)
            throws ApplicationException,
                   SQLException {
            List<SiteProviderData> providerData = site.getData().getProviders();
            for (SiteProviderData data : providerData) {
                SiteProviderRow row = SiteProviderDao.dataToRow(data);
                SiteProviderDao.insert(env, row);
            }
        }

        private void updateSiteProviderData(Environ env, Site site)
            throws ApplicationException,
                   SQLException {
            // Deletes and reinserts so the stored provider rows match the current list.
            SiteProviderDao.removeBySiteId(env, site.getId());
            createSiteProviderData(env, site);
        }

           /** Processes site-provider-data part of the XML for site. */
        private ArrayList<SiteProviderData> processSiteProviderDataXML(Element moElement) throws ApplicationException {
            if (log.isDebugEnabled()) {
                log.debug("processSiteProviderDataXML while Site importXML");
            }
            // Returns null when the site-provider-data-assocs section is absent. Otherwise it
            // returns one entry per site-provider-data element under the site element.
            ArrayList<SiteProviderData> siteProviderDataList = null;
            // look for site-provider-data-assocs
            Element providerDataRootElement = getSingleElement(SITE_PROVIDER_DATA_ROOT_ELEMENT, moElement);
            if (providerDataRootElement == null) {
                return siteProviderDataList;
            }
            // otherwise, found some provider data, process it.
            NodeList providerDataElements = moElement.getElementsByTagName(SITE_PROVIDER_DATA_ELEMENT);
            int numElements = providerDataElements.getLength();
            if (log.isDebugEnabled()) {
                log.debug("processSiteProviderDataXML: site provider assoc data found: " + numElements);
            }
            siteProviderDataList = new ArrayList<SiteProviderData>();
            
            for (int i = 0; i < numElements; i++) {
                Element providerDataElement = (Element) providerDataElements.item(i);
                
                String id = null;
                {
                    Element idElement = getSingleElement(SITE_PROVIDER_DATA_ID, providerDataElement);
                    if (idElement != null) {
                        Text idText = (Text) idElement.getFirstChild();
                        if (idText != null) {
                            id = idText.getData();
                        }
                    }
                }
                String providerName = null;
                {
                    Element providerNameElement = getSingleElement(SITE_PROVIDER_DATA_PROVIDER_NAME, providerDataElement);
                    if (providerNameElement != null) {
                        Text providerNameText = (Text) providerNameElement.getFirstChild();
                        if (providerNameText != null) {
                            providerName = providerNameText.getData();
                        }
                    }
                }
                
                SiteProviderData siteProviderData = new SiteProviderData();
                // As with URLs, an empty id stays null and the provider name is stored as read.
                if (!StringUtil.isEmpty(id)) {
                    siteProviderData.setId(new com.garderen.as.client.common.AppObjectId(id));
                }
                siteProviderData.setProviderName(providerName);
                siteProviderDataList.add(siteProviderData);
            } 
            // remove the SITE_PROVIDER_DATA_ROOT_ELEMENT element from the XML Document
            removeChildElement(moElement, SITE_PROVIDER_DATA_ROOT_ELEMENT);
            return siteProviderDataList;
        } 
        
    @Override
    protected void setIdentifiers(ManagedObject mo, boolean isNew)
         throws ApplicationException,
                AuthorizationException,
                ValidationException
    {
        // After the superclass assigns its identifiers, every URL and provider entry without an id
        // gets a newly generated AppObjectId. Entries that already have one, such as those
        // imported with an id, keep it.
        super.setIdentifiers(mo, isNew);
        Site site = (Site) mo;
        List<SiteUrlData> urlData = site.getData().getSiteUrls();
        for (SiteUrlData data : urlData) {
            if (data.getId() == null)
            {
                data.setId(com.garderen.as.client.common.AppObjectId.generateNew());
            }
        }
        List<SiteProviderData> providerData = site.getData().getProviders();
        for (SiteProviderData data : providerData) {
            if (data.getId() == null)
            {
                data.setId(com.garderen.as.client.common.AppObjectId.generateNew());
            }
        }
    }

    @Override
    protected void setForeignKeys(ManagedObject mo, boolean isNew)
         throws ApplicationException,
                AuthorizationException,
                ValidationException
    {
        // Points each URL and provider entry at this site's reference, replacing any reference it
        // held. createSiteUrlData and createSiteProviderData set none themselves, so this is where
        // those entries receive their site reference.
        super.setForeignKeys(mo, isNew);
        Site site = (Site) mo;
        SiteRef siteRef = (SiteRef) site.getManagedObjectRef();
        List<SiteUrlData> urlData = site.getData().getSiteUrls();
        for (SiteUrlData data : urlData) {
            data.setSiteRef(siteRef);
        }
        List<SiteProviderData> providerData = site.getData().getProviders();
        for (SiteProviderData data : providerData) {
            data.setSiteRef(siteRef);
        }
    }
}
