/*
 * Stores each object's deployment map as bytes made by CMSBigBytes, one row per object id, in
 * either the live table or the snapshot table, using the inherited row methods. Reads decode the
 * stored bytes back into a Map. When no row exists, or its bytes are null or empty, reads return a
 * new empty HashMap. Writes encode the map and either update the found row or insert a new one.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * A data access layer (DAL) object class for the deployment data table.
 */
public class DeploymentDataDao extends DeploymentDataBase
{
	public static Map getDeploymentDataFromBytes(byte[] bytes) throws CMSException {
		// Null or zero-length bytes skip the decoder and yield an empty map.
		if (null != bytes && bytes.length > 0) {
			return (Map) CMSBigBytes.fromBLOBBytes(bytes);
		}
		return new HashMap();
	}

	public static byte[] getBytesFromDeploymentData(Map map) throws CMSException {
		return CMSBigBytes.toBLOBBytes(map);
	}

	public static DeploymentDataRow create(EnvironBase env, ObjectId obj, Map map) throws SQLException, CMSException 
	{
		DeploymentDataRow result = new DeploymentDataRow();
		result.setObject(obj);
		result.setDeploymentMap(getBytesFromDeploymentData(map));
		insert(env, result);
		return result;
	}

	public static Map getDeploymentData(EnvironBase env, ObjectId obj) throws SQLException, CMSException
	{
		Map map = null;
		DeploymentDataRow row = new DeploymentDataRow();
		if (findByPrimaryKey(env, row, obj)) {
			map = getDeploymentDataFromBytes(row.getDeploymentMap());
		} else {
			map = new HashMap();
		}
		return map;
	}

	public static void replaceDeploymentData(EnvironBase env, ObjectId obj, Map deploymentData) throws SQLException, CMSException
	{
		DeploymentDataRow row = new DeploymentDataRow();
		// findByPrimaryKey cleans the row, so the following setDeploymentMap sets the only
		// modified flag and updateByPrimaryKey then issues its update; an existing row is
		// rewritten even when the new map is empty or null.
		if (findByPrimaryKey(env, row, obj)) {
			row.setDeploymentMap(getBytesFromDeploymentData(deploymentData));
			updateByPrimaryKey(env, row);
		} else if (deploymentData != null && deploymentData.size() > 0) {
			// Reached only when no row exists and the map has entries; a missing row with a null
			// or empty map stays missing.
			create(env, obj, deploymentData);
		}
	}

	public static Map getDeploymentDataSnapshot(EnvironBase env, ObjectId obj) throws SQLException, CMSException
	{
		Map map = null;
		DeploymentDataRow row = new DeploymentDataRow();
		if (findSnapshot(env, row, obj)) {
			map = getDeploymentDataFromBytes(row.getDeploymentMap());
		} else {
			map = new HashMap();
		}
		return map;
	}


	public static void saveSnapshot(EnvironBase env, ObjectId obj, Map deploymentData) throws SQLException, CMSException
	{
		// Insert only, never update: saving a second snapshot for the same object runs into the
		// unique constraint install adds on the object column.
		if (deploymentData != null && deploymentData.size() > 0) {
			DeploymentDataRow row = new DeploymentDataRow();
			row.setObject(obj);
			row.setDeploymentMap(getBytesFromDeploymentData(deploymentData));
			insertSnapshot(env, row);
		}
	}

	public static DeploymentDataRow findSnapshotByObjectId(EnvironBase env, ObjectId obj) throws SQLException {
		DeploymentDataRow row = new DeploymentDataRow();
		// The found flag is ignored; with no snapshot row the caller gets a row whose object and
		// map are null and whose modified flags are unset.
		findSnapshot(env, row, obj);
		return row;
	}

}
