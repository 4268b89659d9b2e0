package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A SiteSeed is a Seed object for content of type Site. It provides metadata
 * about the site.
 * 
 * @exclude
 */
public class SiteSeed extends Seed
{
	
	/**
	 * Null means not yet computed. Using a Boolean rather than a boolean lets a false result be
	 * cached as well.
	 */
	protected Boolean published = null;

	/**
	 * Initialize a new empty object for subclasses.
	 */
	protected SiteSeed()
	{
	}

	/**
	 * Initialize a new instance from the given input.
	 * @param rs the value of rs
	 * @param siteId the value of siteId
	 * @param stageId the value of stageId
	 * @exception SQLException
	 */
	public SiteSeed(ResultSet rs, SiteRef siteId, ObjectId stageId) throws SQLException
	{
		set(rs, siteId, stageId);
	}

	/**
	 * Determine if this site is published. The result is cached after the first call.
	 * 
	 * @return Method returns boolean
	 * @exception ApplicationException
	 */
	public boolean isPublished() throws ApplicationException
	{
		// The deployment lookup runs only when the site is not published at the stage. The cached
		// answer is never refreshed, so later publishing does not change what this returns.
		if (published == null)
			published = isPublishedAtStage() || getDeploymentOps().isSitePublished(getSiteId());
		return published;
	}
}
