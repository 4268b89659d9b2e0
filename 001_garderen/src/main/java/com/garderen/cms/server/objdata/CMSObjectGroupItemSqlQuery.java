/*
 * Lets queries on object group items also read, filter and sort by the group each item belongs to,
 * taken from the "objectGroup" column of the object group object set table. setReturns records in
 * mReturns whether the group id was asked for, and setBundleFromResults later reads that column
 * into the bundle only when it was. setReturns must therefore run before results are mapped to
 * bundles. In order-by and where terms, group item props map to the objectGroup column and every
 * other prop goes to the superclass; setJoins adds the set table, joined on "obj", ahead of the
 * superclass joins.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectGroupItemBundle;
import com.garderen.cms.client.common.CMSObjectGroupItemBundleFlags;
import com.garderen.cms.client.common.CMSObjectGroupItemProp;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WhereTerm;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.CMSObjectGroupObjectSetDao;
import com.garderen.util.IObjectProp;
import com.garderen.util.PropFlags;

import java.util.HashMap;

/**
 * This class provides a query mechanism for object group items
 */
public class CMSObjectGroupItemSqlQuery extends CMSObjectSqlQuery
{
	private static final String CLASS_NAME = "CMSObjectGroupItemSqlQuery";

	/**
	 * Returns that this class handles itself; it stays null until setReturns runs, so
	 * setBundleFromResults depends on that order.
	 */
	private CMSObjectGroupItemBundleFlags mReturns;

	@Override
	protected void setReturns(CMSObjectBundleFlags allReturns)
	{
		CMSObjectGroupItemBundleFlags returns = (CMSObjectGroupItemBundleFlags) allReturns;

		mReturns = new CMSObjectGroupItemBundleFlags();

		if (returns.hasObjectGroupId())
		{
			// The group id flag is cleared on the caller's flags object itself, so the superclass
			// never sees it; only mReturns remembers the request.
			returns.clearObjectGroupId();
			mReturns.setObjectGroupId();

			addColumn("objectGroup",
					CMSObjectGroupObjectSetDao.getTableName(isSnapshotQuery()));
		}

		if (returns.hasId())
		{
			// Whenever ids are returned, rows are also ordered by seriesNum of the set table.
			addOrderByColumn("seriesNum", CMSObjectGroupObjectSetDao
					.getTableName(isSnapshotQuery()));
		}

		super.setReturns(returns);
	}

	@Override
	protected void setOrderBy(IObjectProp p)
	{
		if (!(p instanceof CMSObjectGroupItemProp))
		{
			super.setOrderBy(p);

			return;
		}

		CMSObjectGroupItemProp prop = (CMSObjectGroupItemProp) p;

		switch (prop.getValue())
		{
		case CMSObjectGroupItemProp.OBJECT_GROUP_ID_VAL: // object group id
			addOrderByColumn("objectGroup", CMSObjectGroupObjectSetDao
					.getTableName(isSnapshotQuery()));

			break;

		// Any other group item prop adds no ordering.
		default:
			break;
		}
	}

	@Override
	protected void setWhereTerm(WhereTerm term)
	{
		IObjectProp p = term.getProp();

		if (!(p instanceof CMSObjectGroupItemProp))
		{
			super.setWhereTerm(term);

			return;
		}

		CMSObjectGroupItemProp prop = (CMSObjectGroupItemProp) p;

		switch (prop.getValue())
		{
		case CMSObjectGroupItemProp.OBJECT_GROUP_ID_VAL: // object group id
			addWhereTerm("objectGroup", CMSObjectGroupObjectSetDao
					.getTableName(isSnapshotQuery()), term);

			break;

		// Any other group item prop adds no condition.
		default:

			break;
		}
	}

	@Override
	protected void setPrimaryKey()
	{
		addPrimaryKeyColumn("id", CMSObjectDao.getTableName(isSnapshotQuery()));
	}

	@Override
	protected void setJoins(PropFlags allFlags, boolean initialized)
	{
		CMSObjectGroupItemBundleFlags ogFlags = (CMSObjectGroupItemBundleFlags) allFlags;

		if (!initialized)
		{
			// The set table is joined only on the first call; the superclass is then always called
			// with initialized true.
			addJoin("obj", CMSObjectGroupObjectSetDao.getTableName(isSnapshotQuery()));
		}

		super.setJoins(allFlags, true);
	}

	protected void setBundleFromResults(CMSObjectGroupItemBundle bundle,
			HashMap results) throws CMSException
	{
		if (mReturns.hasObjectGroupId())
		{
			// The column value is cast to String, so a non-String value would throw
			// ClassCastException here.
			bundle.setObjectGroupId(new ObjectId((String) results
					.get("objectGroup")));
		}

		super.setBundleFromResults(bundle, results);
	}

	@Override
	protected CMSObjectBundle getBundleFromResults(HashMap results)
			throws CMSException
	{
		CMSObjectGroupItemBundle bundle = new CMSObjectGroupItemBundle();

		// The typed overload fills the group id first and then the common object fields from the
		// superclass.
		setBundleFromResults(bundle, results);

		return bundle;
	}
}
