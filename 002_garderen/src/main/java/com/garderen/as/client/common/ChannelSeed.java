package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
 * A ChannelSeed is a channel candidate that is under deployment.
 */
public class ChannelSeed extends Seed {
    
    /**
     * Null means the deployment ops have not been asked yet. The answer is filled on the first
     * isPublished call and reused afterwards.
     */
    protected Boolean published = null;
    /**
     * The protected constructor for use by subclasses.
     */
    protected ChannelSeed() {
        super();
    }
    
    /**
     * The constructor that accepts a result set.
     * 
     * @param rs the result set to initialize the seed from
     * @param siteId the site id for which the deployment is being done
     * @param stageId the stage id of the stage from which the deployment is being done
     * @exception SQLException is thrown if an error occurs during database access
     */
    public ChannelSeed(ResultSet rs, SiteRef siteId, ObjectId stageId) 
    throws SQLException {
        super();
        set(rs, siteId, stageId);
    }

    /**
     * Channels use their own status rule from JobConst, fed by the pending status and the three
     * dates.
     */
    protected String getSeedStatus(String pendingPublishStatus, 
            Date lastPublishDate, Date lastUnpublishDate, Date currentDeploymentDate) {
        return JobConst.getChannelSeedStatus(pendingPublishStatus, lastPublishDate, 
                lastUnpublishDate, currentDeploymentDate);
    }
    
    public boolean isPublished() throws ApplicationException {
        // The published state is looked up at most once per seed. If the lookup throws, published
        // stays null and the next call asks again.
        if (published == null) {
            published = getDeploymentOps().isChannelPublished(getSiteId(), getId());
        }
        return published.booleanValue();
    }
}
