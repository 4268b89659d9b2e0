package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class ChannelSeed
    extends Seed
{
    /**
     * Is the channel published? Null until first determined.
     */

    protected Boolean published = null;

    protected ChannelSeed()
    {
        //empty constructor
    }

    /**
     * Fills the fields from the current row of rs through set. An SQLException from reading the
     * row propagates.
     */
    public ChannelSeed(ResultSet rs, SiteRef siteId, ObjectId stageId)
        throws SQLException
    {
        set(rs, siteId, stageId);
    }


    /**
     * Return the details of the status for the channel seed
     *
     * @param status       the status
     * @param publishDate  the publish date
     * @param expireDate   the unpublish date
     * @param deletionDate the cutoff date
     *
     * @return the details of the status
     */
    protected String getSeedStatus( String status, Date publishDate, Date expireDate, Date deletionDate )
    {
        return JobConst.getChannelSeedStatus( status, publishDate, expireDate, deletionDate );
    }


    /**
     * Is the channel published?
     *
     * @return true if published, else false
     */
    public boolean isPublished() throws ApplicationException

    {
        // Computed once and cached, so later calls return the same answer even if publishing
        // changes. The deployment query runs only when the stage check is false. If that query
        // throws, published stays null and the next call tries again.
        if ( published == null )
        {
            published = isPublishedAtStage() ||
                        getDeploymentOps().isChannelPublished( getSiteId(), getId() );
        }

        return published.booleanValue();
    }

}
