package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectBundleFlags;
import com.garderen.cms.client.common.ProjectItemProp;
import com.garderen.cms.client.common.ProjectProp;
import com.garderen.cms.client.common.WhereTerm;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.CMSObjectTypeMapDao;
import com.garderen.cms.server.dao.ProjectDao;
import com.garderen.util.IObjectProp;
import com.garderen.util.PropFlags;

import java.util.HashMap;

/**
 *  SQL query builder for project obj data fetches
 */
public class ProjectSqlQuery extends CMSObjectSqlQuery
{
	/**
	 * Which fields to return from bundle prop flags
	 */
	private ProjectBundleFlags mReturns;

	//--------------------------------

	/**
	 * Override the base class to set the returns for this query.
	 * @param allReturns flags controlling which fields are returned
	 */
	protected void setReturns(CMSObjectBundleFlags allReturns)
	{
		// The caller must pass ProjectBundleFlags, or this cast throws. This method clears the
		// project flags on the caller's object, so the base class sees only the flags it handles
		// itself.
		ProjectBundleFlags returns = (ProjectBundleFlags)allReturns;

		mReturns = new ProjectBundleFlags();

		if (returns.hasProjectPath())
		{
			// Each project field follows the same pattern: clear the flag so the base class skips
			// it, record it in mReturns, and add its column. setBundleFromResults later reads only
			// the columns recorded in mReturns.
			returns.clearProjectPath();
			mReturns.setProjectPath();
			addColumn("path", ProjectDao.getTableName(isSnapshotQuery()));
		}
		if (returns.hasParentProjectId())
		{
			returns.clearParentProjectId();
			mReturns.setParentProjectId();
			// The parent project id is read from the CMS object table, not the project table. The
			// two tables are linked by the joins added in setJoins.
			addColumn("parentProjectId", CMSObjectDao.getTableName(isSnapshotQuery()));
		}
		if (returns.hasCapabilityMask())
		{
			returns.clearCapabilityMask();
			mReturns.setCapabilityMask();
			addColumn("capMask", ProjectDao.getTableName(isSnapshotQuery()));
		}
		// The base class runs last, after the project flags are cleared, so it only adds columns
		// for the remaining flags.
		super.setReturns(returns);
	}
	
	/**
	 * Set the order by column for fetching multiple rows
	 * @param prop the Property to be used for ordering the rows returned.
	 */
	protected void setOrderBy(IObjectProp prop)
	{
		// A ProjectProp adds nothing. A ProjectItemProp value other than 26 or 27 is ignored
		// without error. Any other property type is handled by the base class.
		if (prop instanceof ProjectProp)
		{
			// no props are valid for ordering on the base class 
		}
		else if (prop instanceof ProjectItemProp)
		{
			ProjectItemProp pProp = (ProjectItemProp)prop;
			switch (pProp.getValue())
			{
				case 26: // parent project id
					addOrderByColumn("parentProjectId", CMSObjectDao.getTableName(isSnapshotQuery()));
					break;
				case 27: // project path
					addOrderByColumn("path", ProjectDao.getTableName(isSnapshotQuery()));
					break;
				default:
					break;
			}
		}
		else
		{
			super.setOrderBy(prop);
		}
	}

	/**
	 * Handle where term building for a property valued selector in the WhereTerm.
	 * The subclass can call this after handling local properties allowing properties
	 * at each level to be handled.
	 * @param term the term containing the property to be handled.
	 */
	protected void setWhereTerm(WhereTerm term)
	{
		IObjectProp prop = term.getProp();
		// Same dispatch as setOrderBy. An unsupported ProjectItemProp adds no condition at all, so
		// it widens the result instead of failing.
		if (prop instanceof ProjectProp)
		{
			// no props are valid for query build the base class 
		}
		else if (prop instanceof ProjectItemProp)
		{
			ProjectItemProp pProp = (ProjectItemProp)prop;
			switch (pProp.getValue())
			{
				case 26: // parent project id
					addWhereTerm("parentProjectId", CMSObjectDao.getTableName(isSnapshotQuery()), term);
					break;
				case 27: // project path
					addWhereTerm("path", ProjectDao.getTableName(isSnapshotQuery()), term);
					break;
				default:
					break;
			}
		}
		else
		{
			super.setWhereTerm(term);
		}
	}

	/**
	 * Set the column(s) to use in the where clause for fetching single rows.
	 */
	protected void setPrimaryKey()
	{
		addPrimaryKeyColumn("id", ProjectDao.getTableName(isSnapshotQuery()));
	}

	/**
	 * Add table joins to the query builder which are based on the flags specified.
	 * @param flags flags controlling which fields and joins are used in the query
	 * @param flagsAlreadyHandled true if the type term and id join were already added
	 */
	protected void setJoins(PropFlags flags, boolean flagsAlreadyHandled)
	{
		// The type filter and id join are added only once along the inheritance chain. Passing
		// true tells the base class that they already exist.
		if (!flagsAlreadyHandled)
		{
			// The type value is bound as a parameter, so only CMS object rows of the project type
			// join to project rows.
			addJoinTerm("typeField", CMSObjectDao.getTableName(isSnapshotQuery()), " = ?",
				Integer.toString(CMSObjectTypeMapDao.getValue(CMSConstants.Project.TYPE)));
			addJoin("id", CMSObjectDao.getTableName(isSnapshotQuery()));
		}
		super.setJoins(flags, true);
	}

	/**
	 * Fill in the bundle from the raw data returned by the SQL query
	 * @param bundle The bundle to fill in.
	 * @param results hash map containing the raw SQL data
	 * @throws CMSException
	 */
	protected void setBundleFromResults(ProjectBundle bundle, HashMap results)
		throws CMSException
	{
		// mReturns is set in setReturns, which must run before results are read.
		if (mReturns.hasProjectPath())
		{
			bundle.setProjectPath((String)results.get("path"));
		}
		if (mReturns.hasParentProjectId())
		{
			bundle.setParentProjectId(new ObjectId((String)results.get("parentProjectId")));
		}
		if (mReturns.hasCapabilityMask())
		{
			bundle.setCapabilityMask(
				ProjectDao.getCapMaskFromBytes(
					(byte[])results.get("capMask")));
		}

		// Project fields are filled first, then the base class fills the shared fields from the
		// same result map.
		super.setBundleFromResults(bundle, results);
	}

	/**
	 * Allocate and fill in a new bundle from the raw data returned by the SQL query.
	 * @param results hash map containing the raw SQL data
	 * @return the newly allocated and filled in bundle
	 * @throws CMSException
	 */
	protected CMSObjectBundle getBundleFromResults(HashMap results)
		throws CMSException
	{
		ProjectBundle bundle = new ProjectBundle();
		setBundleFromResults(bundle, results);
		return bundle;
	}
}
