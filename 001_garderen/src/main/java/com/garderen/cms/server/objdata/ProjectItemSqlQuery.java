package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectItemBundleFlags;
import com.garderen.cms.client.common.ProjectItemProp;
import com.garderen.cms.client.common.WhereTerm;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.ProjectDao;
import com.garderen.util.IObjectProp;
import com.garderen.util.PropFlags;

import java.util.HashMap;

/**
 * ProjectItemSqlQuery
 * Base class used for retrieving project item objects.
 */
public class ProjectItemSqlQuery extends CMSObjectSqlQuery
{
	private final static String CLASS_NAME = "ProjectItemSqlQuery";

	private ProjectItemBundleFlags mReturns;
	
	/**
	 * Default constructor
	 */
	public ProjectItemSqlQuery()
	{
	}
	
	/**
	 * Sets the return values for the query
	 * @param allReturns bundle flags specifying which values should be returned by the query
	 */
	protected void setReturns(CMSObjectBundleFlags allReturns)
	{
		// Columns handled here are cleared from the caller's flags so the superclass does not add
		// them again. mReturns records what setBundleFromResults must read back.
		ProjectItemBundleFlags returns = (ProjectItemBundleFlags)allReturns;
		mReturns = new ProjectItemBundleFlags();
		if (returns.hasName() || returns.hasProjectPath())
		{
			// The "path" column holds only the parent's path, and the full path is built as path +
			// "/" + name. For that reason the name is selected whenever either value is requested.
			if (returns.hasProjectPath())
			{
				returns.clearProjectPath();
				mReturns.setProjectPath();
									// NOTE:	The name always comes from the 'name' column.
				addColumn( "path", ProjectDao.getTableName( isSnapshotQuery() ) );
										// NOTE: "path" refers to "path as a column"
			}
			returns.clearName();
			mReturns.setName();
			addColumn( "name", CMSObjectDao.getTableName( isSnapshotQuery() ) );
		}
		if (returns.hasParentProjectId())
		{
			returns.clearParentProjectId();
			mReturns.setParentProjectId();
			addColumn( "parentProjectId", CMSObjectDao.getTableName( isSnapshotQuery() ) );
		}
		
		super.setReturns( returns );
	}

	/**
	 * Sets the app-level Orderings for the query
	 * @param prop to order the results
	 * @see com.garderen.cms.client.common.ProjectItemProp
	 */
	protected void setOrderBy( IObjectProp p )
	{
		if (!(p instanceof ProjectItemProp))
		{
			super.setOrderBy( p );
			return;
		}
		
		ProjectItemProp prop = (ProjectItemProp)p;
		switch (prop.getValue())
		{
			case ProjectItemProp.PROJECT_PATH_VAL:				// project path
				// Ordering by parent path and then name follows the way the full path is composed.
				addOrderByColumn( "path", ProjectDao.getTableName( isSnapshotQuery() ) );
		 		addOrderByColumn( "name", CMSObjectDao.getTableName( isSnapshotQuery() ) );
				break;

			case ProjectItemProp.PARENT_PROJECT_ID_VAL:				// parent project id
				addOrderByColumn( "parentProjectId", CMSObjectDao.getTableName( isSnapshotQuery() ) );
				break;

			default:
				break;
		}
	}


	/**
	 * Sets the app-level Query Criteria where clause for the query
	 * @param term the query term to be formed
	 * @see com.garderen.cms.client.common.WhereTerm
	 */
	protected void setWhereTerm(WhereTerm term)
	{
		IObjectProp p = term.getProp();
		if (!(p instanceof ProjectItemProp))
		{
			super.setWhereTerm( term );
			return;
		}
		
		ProjectItemProp prop = (ProjectItemProp)p;
		switch (prop.getValue())
		{
			case ProjectItemProp.PARENT_PROJECT_ID_VAL:			// parent project id
				addWhereTerm( "parentProjectId", CMSObjectDao.getTableName( isSnapshotQuery() ), term );
				break;

			case ProjectItemProp.PROJECT_PATH_VAL:		// project path
				addWhereTerm( "path", ProjectDao.getTableName( isSnapshotQuery() ), term );
				break;

			default:
				break;
		}
	}

	/**
	 * Sets the primary key. Should be ID
	 */
	protected void setPrimaryKey()
	{
		addPrimaryKeyColumn( "id", CMSObjectDao.getTableName( isSnapshotQuery() ) );
	}

	/**
	 * Adds joins as needed to the super's joins
	 * @param allFlags containing the current object's state
	 */
	protected void setJoins(PropFlags allFlags, boolean initialized)
	{
		ProjectItemBundleFlags piFlags = (ProjectItemBundleFlags)allFlags;
		// The path column lives in the project table, reached by joining parentProjectId to its
		// id. The superclass is told the joins are already initialized.
		if (!initialized || piFlags.hasProjectPath())
		{
			addJoin( "parentProjectId", CMSObjectDao.getTableName( isSnapshotQuery() ), "id", ProjectDao.getTableName( isSnapshotQuery() ) );
		}
		super.setJoins( allFlags, true );
	}

	// ========================================

	protected void setBundleFromResults(ProjectItemBundle bundle, HashMap results) throws CMSException
	{
		if (mReturns.hasName() || mReturns.hasProjectPath())
		{
			String name = (String)results.get( "name" );
			bundle.setName( name );
			if (mReturns.hasProjectPath())
				bundle.setProjectPath( (String)results.get( "path" ) + "/" + name );
		}
		if (mReturns.hasParentProjectId())
		{
			// The parent id arrives as a string column and is wrapped as an ObjectId.
			bundle.setParentProjectId(new ObjectId((String)results.get( "parentProjectId" )));

		}
		super.setBundleFromResults( bundle, results );
	}

	protected CMSObjectBundle getBundleFromResults(HashMap results)
		throws CMSException
	{
		// Query results are always returned as a plain ProjectItemBundle.
		ProjectItemBundle bundle = new ProjectItemBundle();
		setBundleFromResults( bundle, results );
		return bundle;
	}
}
