package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.WfPayloadDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.sql.SQLException;

/**
 * WfPayloadDb performs actions that are not associated with a particular object
 * instance. A class of this type is used to create object instances and perform
 * find functions. Methods in this object call the
 * <code>WfPayloadDao</code> and <code>CMSObjectDao</code> objects.
 */
public class WfPayloadDb {

	/**
	 * The class name.
	 */
	private static String CLASS_NAME = "WfPayloadDb";

	/**
	 * Empty constructor.
	 */
	public WfPayloadDb() {
	}

	/**
	 * Create a new, empty WfPayloadData object instance.
	 *
	 * @return A new WfPayloadData object.
	 */
	public static WfPayloadData newDataObject() {

		return new WfPayloadData();
	}

	/**
	 *
	 * Determines whether an object exists in the database. This method does a
	 * simple query and does not create a payload object.
	 *
	 * @param env
	 *            The client environment.
	 * @param id
	 *            Id of the payload to check.
	 * @return True if an object with the specified id exists, false otherwise.
	 * @exception SQLException
	 *                if a database error occurs
	 *
	 */
	public static boolean exists(final Environ env, final ObjectId id)
			throws SQLException {
		// Only checks for the payload row; no payload object is built or loaded.
		return WfPayloadDao.existsByPrimaryKey(env, id);
	}

	/**
	 * Find the payload object by id.
	 *
	 * @param env
	 *            The client environment.
	 * @param id
	 *            An Id
	 * @return WfPayloadData
	 * @exception CMSException
	 * @exception SQLException
	 */
	public static WfPayloadData findById(final Environ env, final ObjectId id)
			throws CMSException, SQLException {

		// load fills the new object from the row with this id.
		WfPayloadData result = WfPayloadDb.newDataObject();
		result.load(env, id);
		return result;
	}

	/**
	 * Find the id of the payload with the given path.
	 *
	 * @param env
	 *            The client environment.
	 * @param path
	 *            The path that this object will have.
	 * @return An ObjectId that is not null.
	 * @exception <code>CMSException</code> the CMS exception
	 * @exception <code>SQLException</code> if an error occurs
	 */
	public static ObjectId findIdByProjectPath(final Environ env,
			final String path) throws CMSException, SQLException {
		// The path is normalized before the lookup, so equivalent spellings of a path find the
		// same payload.
		final ObjectId result = CMSObjectDao.findIdByProjectPath(env,
				CMSConstants.WfPayload.TYPE, Path.normalize(path));

		// A null id result becomes NOT_FOUND, so callers never receive a null id. The message
		// reports the path as passed in, not normalized.
		if (result.isNull()) {
			final MsgObject mo = SObjDMsg.getMsgObject(
					"232", path);
			// CLASS_NAME stands in for the source object, since these static methods have no
			// instance.
			throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
		}

		return result;
	}

	/**
	 * Get the id of the payload associated with this process.
	 *
	 * @param env
	 *            The client environment.
	 * @param processId
	 *            The processId of the payload being retrieved.
	 * @return An ObjectId that is not null.
	 * @exception <code>CMSException</code> the CMS exception
	 * @exception <code>SQLException</code> if an error occurs
	 */
	public static ObjectId findIdByProcessId(final Environ env,
			final WfId processId) throws CMSException, SQLException {

		final ObjectId plId = WfPayloadDao.findIdByProcessId(env, processId);

		// As with the path lookup, a missing payload throws NOT_FOUND rather than returning a null
		// id.
		if (plId.isNull()) {
			final MsgObject mo = SObjDMsg.getMsgObject(
					"233", processId);
			throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CLASS_NAME, mo);
		}
		return plId;
	}

	/**
	 * Find all active payloads associated with the given workflow definition.
	 *
	 * @param env
	 *            The client environment.
	 * @param defId
	 *            The definition id to query against.
	 * @return Array of active payload ids.
	 * @exception <code>SQLException</code> if an error occurs
	 */
	public static ObjectId[] findActivePayloads(final Environ env,
			final ObjectId defId) throws SQLException {

		return WfPayloadDao.findActivePayloads(env, defId);
	}

	/**
	 * Find all active payloads associated with the given assetId that belong
	 * to the given definition id.
	 *
	 * @param env
	 *            The client environment.
	 * @param defId
	 *            The definition id to query against.
	 * @param assetId
	 *            The asset id to query against.
	 * @return Active payload IDs for this asset.
	 * @exception <code>SQLException</code> if an error occurs
	 */
	public static ObjectId[] findActivePayloadsForObject(final Environ env,
			final ObjectId defId, final ObjectId assetId) throws SQLException {
		return WfPayloadDao.findActivePayloadsForObject(env, defId, assetId);
	}

}
