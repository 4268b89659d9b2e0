/*
 * Builds SQL queries limited to static file items, joining on the object table's type field and
 * turning each result row into a StaticFileBundle.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.CMSObjectTypeMapDao;
import com.garderen.util.PropFlags;

import java.util.HashMap;

/**
 *    Server side class for handling static file sql queries
 *
 */
public class StaticFileSqlQuery extends FileItemSqlQuery
{
	protected void setJoins(PropFlags allFlags, boolean initialized)
	{
		// The type condition is added only on the first setJoins call, with the type value bound
		// to the "?" parameter rather than written into the SQL.
		if ( !initialized )
			addJoinTerm("typeField", CMSObjectDao.getTableName(isSnapshotQuery()),
			" = ?",
			Integer.valueOf(CMSObjectTypeMapDao.getValue(CMSConstants.StaticFile.TYPE)));

		super.setJoins(allFlags, initialized);
	}

	protected CMSObjectBundle getBundleFromResults(HashMap results) throws CMSException
	{
		// Each result row gets its own new bundle, filled by the shared result mapper.
		StaticFileBundle bundle = new StaticFileBundle();
		setBundleFromResults(bundle, results);
		return bundle;
	}
}
