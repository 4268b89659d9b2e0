/*
 * Deployment event that records the category ids an asset had before and after a change and
 * answers, as taxonomy paths, which categories are current, former, added or removed. Each answer
 * is computed on first request by comparing the id arrays and translating ids to paths through a
 * fresh database connection. It is then cached in its own field, so later changes to the arrays
 * passed in are not seen.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.DATaxonomyCategoryDao;
import com.garderen.cms.server.dao.DATaxonomyCategoryRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class AsCategoryAssociationEvent extends AsDeploymentEvent
{
	private String[]	mOldCategories		= null;
	private String[]	mNewCategories		= null;
	private String[]	mAddedPaths			= null;
	private String[]	mRemovedPaths		= null;
	private String[]	mOldPaths			= null;
	private String[]	mNewPaths			= null;

	// logging
	protected static ContextLogger logger = LoggingManager.getContextLogger(AsCategoryAssociationEvent.class);

	public AsCategoryAssociationEvent ( String eventType, String jobId, HashMap jobHeaders, ManagedObject managedObject,
										String[] newCategories, String[] oldCategories )
	{
		super(eventType, jobId, jobHeaders, managedObject);
		mOldCategories = oldCategories;
		mNewCategories = newCategories;
	}

	public AsCategoryAssociationEvent ( String eventType, String jobId, HashMap jobHeaders, ManagedObjectVCMRef vcmRef,
										String[] newCategories, String[] oldCategories )
	{
		super(eventType, jobId, jobHeaders, vcmRef);
		mOldCategories = oldCategories;
		mNewCategories = newCategories;
	}

	public String[] getAddedCategories ()
	{
		// Added means present in the new ids but not in the old ones; e.g. new {a, b, c} and old
		// {b, d} give {a, c}, and the removed categories are {d}.
		if (mAddedPaths == null)
		{
			mAddedPaths = getCategoryPaths(getDeltaCategories(mNewCategories, mOldCategories));
		}

		return mAddedPaths;
	}

	public String[] getRemovedCategories ()
	{
		if (mRemovedPaths == null)
		{
			mRemovedPaths = getCategoryPaths(getDeltaCategories(mOldCategories, mNewCategories));
		}

		return mRemovedPaths;
	}

	/**
	 * Returns the new category associations with the asset being acted upon.
	 * 
	 * @return Category association paths after commit.
	 */
	public String[] getCategories ()
	{
		if (mNewPaths == null)
			mNewPaths = getCategoryPaths(mNewCategories);

		return mNewPaths;
	}

	/**
	 * Returns the old category associations of an existing asset being acted upon.
	 * 
	 * @return Categories associations paths before commit.
	 */
	public String[] getOldCategories ()
	{
		if(mOldPaths == null)
			mOldPaths = getCategoryPaths(mOldCategories);
		
		return mOldPaths;
	}

	/**
	 * Keeps candidates not found in existing, in candidate order, comparing every pair; a
	 * candidate listed twice appears twice, and both arrays must be non-null.
	 */
	private String[] getDeltaCategories ( String[] candidates, String existing[] )
	{
		ArrayList delta = new ArrayList();

		for (int i = 0; i < candidates.length; i++)
		{
			boolean found = false;
			for (int j = 0; j < existing.length; j++)
			{
				if (candidates[i].equals(existing[j]))
				{
					found = true;
					break;
				}
			}
			if (!found)
			{
				logger.debug("Getting delta category: " + candidates[i]);
				delta.add(candidates[i]);
			}
		}
		String[] results = (String[]) delta.toArray(new String[delta.size()]);
		return results;
	}

	private String[] getCategoryPaths ( String[] ids )
	{
		ArrayList pathArray = new ArrayList();
		Connection conn = null;
		try
		{
			Environ env = new Environ();
			conn = getConnection(env);
			// One row object is reused for every lookup, and its path is read right after each
			// successful find.
			DATaxonomyCategoryRow row = new DATaxonomyCategoryRow();
			for (int i = 0; i < ids.length; i++)
			{
				ObjectId id = new ObjectId(ids[i]);
				if (!DATaxonomyCategoryDao.findByPrimaryKey(env, row, id))
				{
					logger.debug("Could not find category: " + ids[i]);
				} else
				{
					pathArray.add(row.getPath());
					logger.debug("Translating " + ids[i] + " -> " + row.getPath());
				}
			}
		} catch (SQLException e)
		{
			// On a SQL error, no paths are returned or cached.
			logger.debug("SQL Exception: " + e);
			// The SQLException is rethrown unchecked, so the getters need no throws clause.
			throw new IllegalStateException("Could not translate category ids to paths", e);
		} 
		finally
		{
			// The connection is closed whether or not translation succeeded; errors on close are
			// ignored.
			if (conn != null)
			{
				try
				{
					conn.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
		String[] paths = (String[]) pathArray.toArray(new String[pathArray.size()]);
		return paths;
	}

	/**
	 * Return a database connection
	 * 
	 * @param aEnv
	 *            the environment to initialize with the connection
	 * @return the connection to the database
	 */
	private Connection getConnection ( Environ aEnv )
	{
		Connection conn = null;
		try
		{
			// The connection comes from the configured "AppSvcs Resource" JDBC source and is
			// attached to the given Environ through initOther.
			conn = ConfigUtil.getJDBCConnection("AppSvcs Resource");

			if (conn == null)
			{
				logger.debug("Couldn't get a connection");
				return null;
			} else
			{
				aEnv.initOther(conn);
			}

			return conn;
		} catch (SQLException ex)
		{
			logger.debug("SQL Exception: " + ex);
		} catch (ConfigException e)
		{
			logger.debug("Config Exception: " + e);
		}
		return null;
	}
}
