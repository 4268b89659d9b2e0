/*
 * Builds SQL queries for object groups, keyed on the id column of the object group table and
 * joined to the generic object table on "id". Order-by and where terms whose prop is not a
 * CMSObjectGroupProp go to the superclass; group props add nothing in either. Results are mapped
 * by creating a CMSObjectGroupBundle and filling it through the superclass.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectGroupBundle;
import com.garderen.cms.client.common.CMSObjectGroupBundleFlags;
import com.garderen.cms.client.common.CMSObjectGroupProp;
import com.garderen.cms.client.common.WhereTerm;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.CMSObjectGroupDao;
import com.garderen.util.IObjectProp;
import com.garderen.util.PropFlags;

import java.util.HashMap;

/**
 * This class provides a query mechanism for object groups
 */
public class CMSObjectGroupSqlQuery extends CMSObjectSqlQuery
{
	private static final String CLASS_NAME = "CMSObjectGroupSqlQuery";

	/**
	 * Replaced by new, empty flags on each setReturns call.
	 */
	private CMSObjectGroupBundleFlags mReturns;

	@Override
	protected void setReturns(CMSObjectBundleFlags allReturns)
	{
		CMSObjectGroupBundleFlags returns = (CMSObjectGroupBundleFlags) allReturns;

		mReturns = new CMSObjectGroupBundleFlags();

		if (returns.hasMembershipQuery())
		{
		}

		super.setReturns(returns);
	}

	@Override
	protected void setOrderBy(IObjectProp p)
	{
		if (!(p instanceof CMSObjectGroupProp))
		{
			super.setOrderBy(p);

			return;
		}
	}

	@Override
	protected void setWhereTerm(WhereTerm term)
	{
		IObjectProp p = term.getProp();

		if (!(p instanceof CMSObjectGroupProp))
		{
			super.setWhereTerm(term);

			return;
		}
	}

	@Override
	protected void setPrimaryKey()
	{
		// The key comes from the group table, unlike the item query, which keys on the object
		// table.
		addPrimaryKeyColumn("id", CMSObjectGroupDao
				.getTableName(isSnapshotQuery()));
	}

	@Override
	protected void setJoins(PropFlags allFlags, boolean initialized)
	{
		CMSObjectGroupBundleFlags ogFlags = (CMSObjectGroupBundleFlags) allFlags;

		if (!initialized)
		{
			// This join is added only when initialized is false; the superclass is then called
			// with true.
			addJoin("id", CMSObjectDao.getTableName(isSnapshotQuery()));
		}

		if (ogFlags.hasMembershipQuery())
		{
		}

		super.setJoins(allFlags, true);
	}

	protected void setBundleFromResults(CMSObjectGroupBundle bundle,
			HashMap results) throws CMSException
	{
		if (mReturns.hasMembershipQuery())
		{
		}

		super.setBundleFromResults(bundle, results);
	}

	@Override
	protected CMSObjectBundle getBundleFromResults(HashMap results)
			throws CMSException
	{
		// A group bundle is created here so that the superclass fills the common fields on the
		// right bundle type.
		CMSObjectGroupBundle bundle = new CMSObjectGroupBundle();

		setBundleFromResults(bundle, results);

		return bundle;
	}
}
