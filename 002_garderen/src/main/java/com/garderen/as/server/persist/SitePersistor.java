package com.garderen.as.server.persist;

import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.SiteStageAssocData;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.server.logic.autopublish.AutoPublisherUtil;
import com.garderen.as.server.logic.autopublish.ServerLogicAutoPublishMsg;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.as.server.persist.dao.SiteDao;
import com.garderen.as.server.persist.dao.SiteStageAssocDao;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Arrays;

/**
 * SitePersistor modifies Publish Policies and related auto publisher data.
 */

public class SitePersistor extends ExtensibleApplicationObjectPersistor
{
    private static final ContextLogger log = 
        LoggingManager.getContextLogger(SitePersistor.class);

    /**
     * Keeps autopublishers in step with the publish policy and the stage list. Old values are read
     * from the stored site before super.commit writes the new ones. The single-stage check runs
     * before saving, so a violation leaves nothing stored.
     */
    public ManagedObject commit(ManagedObject mo)
        throws AuthorizationException, ValidationException, ApplicationException
    {
        Site site = (Site) mo;
        PublishPolicy oldPolicy = getOldPolicy(site);
        // On a new site with no policy this sets MANUAL on the site data, so the commit stores it.
        PublishPolicy newPolicy = getNewPolicy(site);

        String[] oldStages = getOldStages(site);
        String[] newStages = getNewStages(site);

        // Check if SINGLE_STAGE_PUBLISHING policy is violated
        if (newPolicy.isSingleStage() && newStages.length > 1)
        {
            // The key comes from ServerLogicAutoPublishMsg, not ServerPersistMsg, and its argument
            // is the new policy's string form.
            MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject(
                    "7",
                    newPolicy.toString());
            throw ValidationException.getOne(
                    ASErrorCode.DAPI_PUBLISH_POLICY_VIOLATION, this, msg);
        }

        // save the site
        site = (Site) super.commit(site);

        // Built from the site returned by commit, not from the one passed in.
        SiteRef siteId = new SiteRef(site.getId());

        // create necessary autopublishers
        if (oldPolicy.isManual() && !newPolicy.isManual())
        {
            // Leaving MANUAL creates one autopublisher per new stage.
            for(int i = 0;i < newStages.length; i++)
            {
                AutoPublisherUtil.commit(new AutoPublisher(siteId, newStages[i]));
            }
        }

        // delete necessary autopublishers
        else if (!oldPolicy.isManual() && newPolicy.isManual())
        {
            // Entering MANUAL drops the autopublisher of each old stage.
            for(int i = 0; i < oldStages.length; i++)
            {
                AutoPublisherUtil.delete(AutoPublisherUtil.findBySiteStage(siteId, oldStages[i]));
            }
        }
        // else old and new policies are either both MANUAL or both not MANUAL
        else
        {
            // new policy
            if (!oldPolicy.equals(newPolicy))
            {
                // delete existing autopublishers
                for(int i = 0; i < oldStages.length; i++)
                {
                    // A changed policy replaces all autopublishers. The one for every old stage is
                    // deleted, then one is created per new stage.
                    AutoPublisherUtil.delete(
                            AutoPublisherUtil.findBySiteStage(siteId, oldStages[i]));
                }
                // add a new autopublisher per stage
                for(int i = 0; i < newStages.length; i++)
                {
                    AutoPublisherUtil.commit(new AutoPublisher(siteId, newStages[i]));
                }
            }
            // old and new policies were the same
            else if ( !newPolicy.isManual() )
            {
                // remove any autopublishers for deleted stages
                for (int i = 0; i < oldStages.length; i++)
                {
                    // With the same non-manual policy only the stage differences are applied. For
                    // example, old {A, B} and new {B, C} deletes A's autopublisher, creates C's
                    // and leaves B's alone.
                    if (!Arrays.asList(newStages).contains(oldStages[i]))
                    {
                        AutoPublisherUtil.delete(
                                AutoPublisherUtil.findBySiteStage(siteId, oldStages[i]));
                    }
                }

                // add autopublishers for added stages
                for (int i = 0; i < newStages.length; i++)
                {
                    if (!Arrays.asList(oldStages).contains(newStages[i]))
                    {
                        AutoPublisherUtil.commit(new AutoPublisher(siteId, newStages[i]));
                    }
                }
            }
        }

        // If changing to CUSTOM publish policy,
        //   reset the unpublish date of each new stage
        if (!oldPolicy.isCustom() && newPolicy.isCustom())
        {
            // Runs only when the policy becomes CUSTOM, and only after the autopublisher updates.
            for (int i = 0; i < newStages.length; i++)
            {
                ObjectId stageId = DeploymentUtil.getStageId(newStages[i]);
                DeploymentUtil.resetUnpublishDate(stageId);
            }
        }

        return site;
    }

    @Override
    public void remove(ManagedObject mo)
            throws AuthorizationException, ValidationException, ApplicationException
    {
        Site site = (Site) mo;
        SiteRef siteId = new SiteRef (site.getId());

        // Autopublishers are deleted before the site itself is removed.
        AutoPublisher[] publishers = AutoPublisherUtil.findBySite(siteId);
        for (int i = 0; i < publishers.length; i++)
        {
            AutoPublisherUtil.delete(publishers[i]);
        }

        super.remove(site);
    }

    /**
     * Retrieves the old policy. If the site is new, then MANUAL is returned.
     */
    private PublishPolicy getOldPolicy(Site site)
        throws ApplicationException
    {
        try
        {
            // Any failure here, including one from the DAO, reaches the caller as an
            // ApplicationException.
            if (site.isNew())
            {
                return PublishPolicy.MANUAL;
            }
            SiteRef siteId = new SiteRef(site.getId());
            return SiteDao.getPublishPolicy(siteId);
        }
        catch(Exception e)
        {
            throw ApplicationException.getOne(this, e);
        }
    }

    /**
     * Retrieves the new policy.
     * If the site is new and has no policy, then MANUAL is set and used.
     */
    private PublishPolicy getNewPolicy(Site site)
    {
        if (!site.isNew())
            return site.getData().getPublishPolicy();
        else
        {
            if (site.getData().getPublishPolicy() == null)
                site.getData().setPublishPolicy(PublishPolicy.MANUAL);
            return site.getData().getPublishPolicy();
        }
    }

    /**
     * Retrieves the old list of stages. If the site
     * is new, then an empty array is returned.
     */
    private String[] getOldStages(Site site)
        throws ApplicationException
    {
        // A new site has nothing stored. The empty array makes the deletion loops in commit do
        // nothing and counts every new stage as added.
        if (site.isNew())
            return new String[0];

        SiteRef siteId = new SiteRef(site.getId());
            return SiteStageAssocDao.getStagesBySite(siteId);
    }

    /**
     * Retrieves the new list of stage names from the site's stage associations.
     */
    private static String[] getNewStages(Site site)
    {
        SiteStageAssocData[] assocs = site.getData().getStageAssocs();
        // Names keep the order of the stage associations.
        String[] names = new String[assocs.length];
        for (int i = 0; i < assocs.length; i++)
        {
            names[i] = assocs[i].getStageName();
        }

        return names;
    }
}
