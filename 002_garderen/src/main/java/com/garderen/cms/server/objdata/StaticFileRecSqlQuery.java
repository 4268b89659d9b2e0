/*
 * Builds SQL queries limited to record-based static file items, joining on the object table's type
 * field and turning each result row into a StaticFileRecBundle.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.StaticFileRecBundle;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.CMSObjectTypeMapDao;
import com.garderen.util.PropFlags;

import java.util.HashMap;

/**
 *    Server side class for handling static file record sql queries
 *
 */
public class StaticFileRecSqlQuery extends FileRecItemSqlQuery
{
	private static final String CLASS_NAME="StaticFileRecSqlQuery";

	protected void setJoins(PropFlags allFlags, boolean initialized)
	{
		// The type condition is added only on the first setJoins call; the type value is written
		// into the SQL text itself.
		if ( !initialized )
			addJoinTerm("typeField", CMSObjectDao.getTableName(isSnapshotQuery()),
			" = " + CMSObjectTypeMapDao.getValue(CMSConstants.StaticFileRec.TYPE));

		super.setJoins(allFlags, initialized);
	}

	protected CMSObjectBundle getBundleFromResults(HashMap results) throws CMSException
	{
		// Each result row gets its own new bundle, filled by the shared result mapper.
		StaticFileRecBundle bundle = new StaticFileRecBundle();
		setBundleFromResults(bundle, results);
		return bundle;
	}
}
