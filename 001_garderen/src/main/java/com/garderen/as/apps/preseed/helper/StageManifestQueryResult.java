package com.garderen.as.apps.preseed.helper;

import java.sql.ResultSet;

/**
 * Contains the result of the query which gets the stage manifest data. This
 * represents one row of data in the result set.
 * 
 */
public class StageManifestQueryResult {
	/** The content/Object id. */
	private String objId;
	/** A unique content snap Id */
	private String snapId;
	/** The mod count of the published instance */
	private int pubModCount1;
	/** The mod count of approved instance */
	private int pubModCount2;

	/**
	 * Constructor - extracts query data from the result set.
	 * 
	 * @param rs
	 *            where you can extract your query data
	 * @throws Exception
	 *             if the data cannot be read from the result set
	 */
	public StageManifestQueryResult(ResultSet rs) throws Exception {
		// Column labels must match the aliases in the manifest query. getString gives null for SQL
		// NULL.
		objId = rs.getString("objId");
		snapId = rs.getString("snapId");
		// JDBC getInt returns 0 for SQL NULL, so a missing mod count reads as 0, not as absent.
		pubModCount1 = rs.getInt("pubModCount1");
		pubModCount2 = rs.getInt("pubModCount2");
	}

	/**
	 * Get the content/Object ID of the source content instance
	 * 
	 * @return the object id of the content instance
	 */
	public String getObjId() {
		return objId;
	}

	/**
	 * Get the snap Id of the content instance
	 * 
	 * @return the content instance snap id
	 */
	public String getSnapId() {
		return snapId;
	}

	/**
	 * Get the mod count of the published source content instance
	 * 
	 * @return the mod count of the published source instance
	 */
	public int getPubModCount1() {
		return pubModCount1;
	}

	/**
	 * Get the approved source content instance mod count.
	 * 
	 * @return the approved source content instance mod count
	 */
	public int getPubModCount2() {
		return pubModCount2;
	}
}
