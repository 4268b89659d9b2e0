package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.NotImplementedException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfPayloadBundleFlags;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.dao.WfPayloadAssetsDao;
import com.garderen.cms.server.dao.WfPayloadDao;
import com.garderen.cms.server.dao.WfPayloadRefDataDao;
import com.garderen.cms.server.dao.WfPayloadRefDataRow;
import com.garderen.cms.server.dao.WfPayloadRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * WfPayloadData is the data object for workflow payloads. It provides
 * methods for adding, removing and getting content and reference data.
 */
public class WfPayloadData extends CMSObjectData {

	/**
	 * The logger.
	 */
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(WfPayloadData.class);

	/**
	 * The class name.
	 */
	private static final String CLASS_NAME = "WfPayloadData";

	/**
	 * Constructor for creating new WfPayloadData objects.
	 */
	public WfPayloadData() {
		super();

		if (logger.isTraceEnabled()) {
			logger.trace(CLASS_NAME + "()");
		}

	}

	/**
	 * @param row
	 */
	public WfPayloadData(final WfPayloadRow row) {
		super(row);

		if (logger.isDebugEnabled()) {
			logger.debug(CLASS_NAME + "(row=" + row + ")");
		}
	}

	/**
	 * Get a CMSObjectBundle of requested attributes of this WfPayload object.
	 * 
	 * @param env
	 *            The client environment.
	 * @param flags
	 *            The flags that indicating which fields to return.
	 * @exception <code>CMSException</code> the CMS exception
	 * @exception <code>SQLException</code> if an error occurs
	 */
	@Override
	public CMSObjectBundle getBundle(final Environ env,
			final CMSObjectBundleFlags flags) throws CMSException, SQLException {

		final WfPayloadBundle bundle = new WfPayloadBundle();
		loadBundle(env, mRow, flags, bundle, false);
		return bundle;
	}

	/**
	 * Set the attributes in the <code>CMSObjectBundle</code> bundle object.
	 * 
	 * @param env
	 *            The client environment.
	 * @param row
	 *            <code>ICMSObjectRow</code> of the object to load.
	 * @param flags
	 *            The flags indicating what to return.
	 * @param bundle
	 *            The bundle to hold the information.
	 * @param bSnapRow
	 *            true if this is for a snapshot bundle.
	 *
	 * @exception <code>CMSException</code> the CMS exception
	 * @exception <code>SQLException</code> if an error occurs
	 */
	@Override
	protected void loadBundle(final Environ env, final ICMSObjectRow row,
			final CMSObjectBundleFlags flags, final CMSObjectBundle bundle,
			final boolean bSnapRow) throws CMSException, SQLException {
		// Payload fields are loaded only when both the flags and the bundle are payload types. The
		// superclass load below runs in every case.
		if ((flags instanceof WfPayloadBundleFlags)
				&& (bundle instanceof WfPayloadBundle)) {

			if (logger.isDebugEnabled()) {
				logger.debug("loading WfPayloadBundle");
			}
			final WfPayloadBundleFlags myFlags = (WfPayloadBundleFlags) flags;
			final WfPayloadBundle myBundle = (WfPayloadBundle) bundle;

			if (myFlags.hasContent()) {
				// Content and reference data are read from their own tables by payload id, not
				// from mRow.
				myBundle.setContent(getContent(env));
			}

			if (myFlags.hasReferenceData()) {
				myBundle.setReferenceData(getReferenceData(env));
			}

			if (myFlags.hasProcessId()) {
				myBundle.setProcessId(getProcessId(env));
			}

			if (myFlags.hasDefinitionId()) {
				myBundle.setDefinitionId(getDefinitionId());
			}

			if (myFlags.hasFinalState()) {
				myBundle.setFinalState(getFinalState());
			}
		}

		super.loadBundle(env, row, flags, bundle, bSnapRow);
	}

	/**
	 * Get the process associated with this object.
	 * 
	 * @param env
	 *            The client environment.
	 * @exception <code>SQLException</code> if an error occurs
	 * @return The process id for this object.
	 * @throws CMSException
	 */
	public WfId getProcessId(final Environ env) throws CMSException,
			SQLException {

		if (logger.isDebugEnabled()) {
			logger.debug("getProcessId");
		}
		// The process id is taken from the loaded row; env is not used.
		return new WfId(((WfPayloadRow) mRow).getProcessId());
	}

	/**
	 * Get the workflow definition associated with this object.
	 * 
	 * @return The definition id for this object.
	 * @throws CMSException
	 */
	public ObjectId getDefinitionId() throws CMSException {

		if (logger.isDebugEnabled()) {
			logger.debug("getDefinitionId");
		}
		return ((WfPayloadRow) mRow).getDefinitionId();
	}

	/**
	 * Get the final process state
	 * 
	 * @return The final state of this object.
	 * @throws CMSException
	 */
	public WfState getFinalState() throws CMSException {

		if (logger.isDebugEnabled()) {
			logger.debug("getFinalState");
		}
		return ((WfPayloadRow) mRow).getFinalState();
	}

	/**
	 * Set the attributes of this object with the specified bundle.
	 * 
	 * @param env
	 *            The client environment.
	 * @param bundle
	 *            The bundle containing attributes.
	 * @exception <code>CMSException</code> the CMS exception
	 * @exception <code>SQLException</code> if an error occurs
	 */
	@Override
	public void setBundle(final Environ env, final CMSObjectBundle bundle)
			throws CMSException, SQLException {
		// Payload bundles write each field only if it is present in the bundle.
		if (bundle instanceof WfPayloadBundle) {
			final WfPayloadBundle myBundle = (WfPayloadBundle) bundle;

			if (myBundle.hasContent()) {
				setContent(env, myBundle.getContent());
			}

			if (myBundle.hasReferenceData()) {
				setReferenceData(env, myBundle.getReferenceData());
			}

			if (myBundle.hasProcessId()) {
				setProcessId(myBundle.getProcessId());
			}

			if (myBundle.hasDefinitionId()) {
				setDefinitionId(myBundle.getDefinitionId());
			}

			if (myBundle.hasFinalState()) {
				setFinalState(myBundle.getFinalState());
			}
		} else if (!bundle.getClass().isAssignableFrom(WfPayloadBundle.class)) {
			// Throw invalid parameter exception if the Bundle passed cannot be
			// assigned to WfPayloadBundle
			final MsgObject mo = SObjDMsg.getMsgObject(
					"150", bundle.getClass(),
					this.getClass());
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}

		super.setBundle(env, bundle);
	}

	/**
	 * Validation hook for a WfPayloadBundle; performs no checks.
	 *
	 * @param env
	 *            the environment
	 * @param bundle
	 *            the bundle to validate
	 * @exception CMSException
	 *                thrown if validation failed
	 */
	public void validate(final Environ env, final WfPayloadBundle bundle)
			throws CMSException {
	}

	/**
	 * Validate the provided path.
	 *
	 * @param path
	 *            The path to validate.
	 * @exception CMSException
	 *                Thrown if the path fails to validate.
	 */
	protected void validatePath(final String path) throws CMSException {

		// A valid path is non-null and starts with "/". A bare "/" is accepted.
		if ((path != null) && path.startsWith("/")) {
			// Everything is fine
			return;
		}

		// Invalid path. Throw exception.
		final MsgObject mo = SObjDMsg.getMsgObject("135",
				(path == null) ? "" : path, "/");
		throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
	}

	/**
	 * Initialize the row for creation.
	 *
	 * @param env
	 *            The client environment.
	 * @param bundle
	 *            the <code>CMSObjectBundle</code> that has the attributes.
	 * @exception <code>CMSException</code> the CMS exception
	 * @exception <code>SQLException</code> if an error occurs
	 */
	@Override
	protected void initRowForCreate(Environ env, CMSObjectBundle bundle)
			throws CMSException, SQLException {
		// The superclass initializes the row first; the writes below follow it.
		super.initRowForCreate(env, bundle);
		// This generated id is used only when the bundle carries no definition id, so a new row
		// always gets one.
		final ObjectId tempId = ObjectId.generateNew();

		final WfPayloadBundle plBundle = (WfPayloadBundle) bundle;

		if (plBundle.hasContent()) {
			setContent(env, plBundle.getContent());
		}

		if (plBundle.hasReferenceData()) {
			setReferenceData(env, plBundle.getReferenceData());
		}

		if (plBundle.hasDefinitionId()) {
			setDefinitionId(plBundle.getDefinitionId());
		} else {
			setDefinitionId(tempId);
		}

		if (plBundle.hasProcessId()) {
			setProcessId(plBundle.getProcessId());
		} else {
			if (logger.isDebugEnabled()) {
				logger.debug("processId not found in bundle");
			}
		}

		// A final state in the bundle is logged and ignored. New payloads always start as
		// UNDEFINED.
		if (plBundle.hasFinalState()) {
			if (logger.isDebugEnabled()) {
				logger
						.debug("Ignoring finalState value in bundle. Set to undefined.");
			}
		}
		setFinalState(WfState.UNDEFINED);
	}

	/**
	 * Sets the WfPayload's process id. This value identifies the workflow
	 * process associated with this payload object.
	 *
	 * @param procId
	 *            The workflow process id.
	 */
	protected void setProcessId(final WfId procId) {

		if (logger.isDebugEnabled()) {
			logger.debug("processId: " + procId);
		}
		((WfPayloadRow) mRow).setProcessId(procId);
	}

	/**
	 * Sets the WfPayload's definition id. This values identifies the workflow
	 * definition associated with this payload object.
	 *
	 * @param definitionId
	 *            The workflow definition id.
	 * @exception <code>CMSException</code> the CMS exception
	 */
	protected void setDefinitionId(final ObjectId definitionId)
			throws CMSException {
		if (logger.isDebugEnabled()) {
			logger.debug("setDefinitionId( definitionId = " + definitionId + ")");
		}
		((WfPayloadRow) mRow).setDefinitionId(definitionId);
	}

	/**
	 * Sets the WfPayload's final state
	 *
	 * @param finalState
	 *            The represents the final state and is one of the values of
	 *            WfState.
	 * @exception <code>CMSException</code> the CMS exception
	 */
	public void setFinalState(final WfState finalState) throws CMSException {
		if (logger.isDebugEnabled()) {
			// finalState must be non-null when debug logging is on, because toString is called on
			// it.
			logger.debug("setFinalState( finalState="
					+ finalState.toString() + ")");
		}
		((WfPayloadRow) mRow).setFinalState(finalState);
	}

	/**
	 * Replaces the entire content set with the provided set. Every asset is
	 * stored under the root path "/".
	 *
	 * @param env
	 *            The client environment.
	 * @param content
	 *            The content.
	 * @exception <code>CMSException</code> the CMS exception
	 * @exception <code>SQLException</code> if an error occurs
	 */
	protected void setContent(final Environ env, final ObjectId[] content)
			throws CMSException, SQLException {

		// Replace, not merge: every existing asset link is deleted first. An empty array leaves
		// the payload with no content.
		WfPayloadAssetsDao.deleteAssetIds(env, getId());

		for (int i = 0; i < content.length; i++) {
			// Every asset is linked under the root path, so any per-path placement made with
			// addContent is lost.
			WfPayloadAssetsDao.insert(env, getId(), "/", (content[i]));
		}
	}

	/**
	 * Replaces the entire reference data set with the provided hash map.
	 *
	 * @param env
	 *            The client environment.
	 * @param refData
	 *            The reference data.
	 * @exception <code>CMSException</code> the CMS exception
	 * @exception <code>SQLException</code> if an error occurs
	 */
	protected void setReferenceData(final Environ env, final Map refData)
			throws CMSException, SQLException {

		// All keys are checked before anything is written, so one bad key throws and leaves the
		// stored reference data untouched. Keys must be Strings beginning with "/".
		final Iterator it = refData.keySet().iterator();
		while (it.hasNext()) {
			final String path = (String) it.next();
			validatePath(path);
		}
		WfPayloadRefDataDao.replaceRefData(env, getId(), refData);
	}

	/**
	 * @param row
	 * @throws SQLException
	 *             in case of a database error
	 */
	@Override
	protected void daoUpdateByPrimaryKey(final Environ env,
			final ICMSObjectRow row) throws SQLException {
		WfPayloadDao.updateByPrimaryKey(env, (WfPayloadRow) row);
	}

	/**
	 * @param row
	 * @throws SQLException
	 *             in case of a database error
	 */
	@Override
	protected void daoInsert(final Environ env, final ICMSObjectRow row)
			throws SQLException {
		WfPayloadDao.insert(env, (WfPayloadRow) row);
	}

	/**
	 * Payload data does not support snapshots.
	 *
	 * @return False.
	 */
	@Override
	public boolean supportsSnapshots() {
		return false;
	}

	/**
	 * Delete all information related to this object from the database. This
	 * method is overridden for the payload data object, since there's other
	 * stuff we need to delete, such as the content and reference data.
	 *
	 * @param env
	 *            The client environment.
	 * @param removeReferences
	 *            Passed by CMSObjectData remove. We always remove references.
	 * @param removeContent
	 *            Passed by CMSObjectData remove.
	 * @exception <code>CMSException</code> the CMS exception
	 * @exception <code>SQLException</code> if an error occurs
	 */
	@Override
	public void physicalRemove(final Environ env,
			final boolean removeReferences, final boolean removeContent)
			throws CMSException, SQLException {

		if (logger.isDebugEnabled()) {
			logger.debug("deleting wfpayload from db");
		}
		// References are always removed, whatever removeReferences says; removeContent is passed
		// through as given.
		super.physicalRemove(env, true, removeContent);

		// The payload row is deleted first, then its asset links and reference data, all keyed by
		// the same id.
		WfPayloadDao.removeByPrimaryKey(env, getId());

		WfPayloadAssetsDao.deleteAssetIds(env, getId());
		WfPayloadRefDataDao.removeRefData(env, getId());
	}

	private HashMap restoreReferenceData(final byte[] buf) {
		// Stream the data into a HashMap object
		ByteArrayInputStream bin = null;
		ObjectInputStream oin = null;
		HashMap refData = null;

		try {
			bin = new ByteArrayInputStream(buf);
			oin = new ObjectInputStream(bin);
			refData = (HashMap) oin.readObject();

		} catch (final Exception ex) {
			// leave refData as null
			if (logger.isDebugEnabled()) {
				logger.debug("Could not restore HashMap of reference data", ex);
			}
		} finally {
			// Clean up
			if (oin != null) {
				try {
					oin.close();
				} catch (final IOException ignore) {
				}
			}
			if (bin != null) {
				try {
					bin.close();
				} catch (final IOException ignore) {
				}
			}
		}
		return refData;
	}

	/**
	 * Retrieve content associated with this object.
	 *
	 * @param env
	 *            The client environment.
	 * @return The content as a ObjectId[].
	 * @exception <code>CMSException</code> the CMS exception
	 * @exception <code>SQLException</code> if an error occurs
	 */
	protected ObjectId[] getContent(final Environ env) throws CMSException,
			SQLException {
		// Returns the asset ids linked at every path, including the root.
		return WfPayloadAssetsDao.findAssetIds(env, getId());
	}

	/**
	 * Retrieve the whole reference data instance
	 *
	 * @param env
	 *            The client environment.
	 * @return the reference data of this object
	 * @throws SQLException
	 */
	protected Map getReferenceData(final Environ env) throws SQLException {
		return WfPayloadRefDataDao.findRefData(env, getId());
	}

	/**
	 * Add reference data associated with this object.
	 *
	 * @param env
	 *            The client environment.
	 * @param path
	 *            The path the data will be added with.
	 * @param value
	 *            The value added with the specified path.
	 * @exception <code>CMSException</code> the CMS exception
	 * @exception <code>SQLException</code> if an error occurs
	 */
	public void addReferenceData(final Environ env, final String path,
			final String value) throws CMSException, SQLException {
		// Path rules match validatePath: non-null and starting with "/".
		if ((path != null) && path.startsWith("/")) {
			// Each reference data path may hold only one value; adding an existing path throws
			// instead of overwriting.
			if (WfPayloadRefDataDao.existsByPath(env, getId(), path)) {
				final MsgObject mo = SObjDMsg.getMsgObject(
						"136", path);
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this,
						mo);
			}

			final WfPayloadRefDataRow row = new WfPayloadRefDataRow();

			row.setPath(path);
			row.setPayloadId(getId());
			// The value is stored as given; it is not checked.
			row.setRefDataValue(value);
			WfPayloadRefDataDao.insert(env, row);
		} else {
			final MsgObject mo = SObjDMsg.getMsgObject(
					"135", (path == null) ? "" : path, "/");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}
	}

	/**
	 * @param needsLock
	 * @throws SQLException
	 *             in case of a database error
	 */
	@Override
	protected boolean daoFindByPrimaryKey(final Environ env, ICMSObjectRow row,
			final ObjectId argId, final boolean needsLock) throws SQLException {
		// needsLock selects the locking read, so the row is held for a later update in the same
		// transaction.
		if (needsLock) {
			return WfPayloadDao.findByPrimaryKeyWithLock(env, (WfPayloadRow) row,
					argId);
		} else {
			return WfPayloadDao.findByPrimaryKey(env, (WfPayloadRow) row, argId);
		}
	}

	/**
	 * Read the row id with an update lock
	 *
	 * @param argId
	 *            the object id
	 * @return true if the row was found
	 * @exception SQLException
	 *                in case of database error
	 */
	@Override
	public boolean lockObjectForUpdate(final Environ env, final ObjectId argId)
			throws SQLException {
		return WfPayloadDao.lockRowForUpdate(env, argId);
	}

	/**
	 * Restore the object from the snapshot tables.
	 *
	 * @param env
	 *            the client environment
	 * @param snapId
	 *            the id of the snapshot to restore
	 * @param exists
	 *            whether the object exist in the system
	 * @exception CMSException
	 * @exception SQLException
	 */
	@Override
	protected void restoreSnapshot(final Environ env, final ObjectId snapId,
			final boolean exists) throws CMSException, SQLException {
		// Payloads have no snapshots (see supportsSnapshots), so restoring one always throws.
		throw new NotImplementedException(this);
	}

	/**
	 * Return a new row object.
	 *
	 * @return ICMSObjectRow
	 */
	@Override
	protected ICMSObjectRow newRow() {
		return new WfPayloadRow();
	}

	/**
	 * Update the CMS object related tables for creation.
	 *
	 * @param env
	 *            The client environment.
	 * @param bundle
	 *            The <code>CMSObjectBundle</code> that has attributes.
	 * @exception <code>CMSException</code> the CMS exception
	 * @exception <code>SQLException</code> if an error occurs
	 */
	@Override
	protected void updateDbForCreate(final Environ env, final CMSObjectBundle bundle)
			throws CMSException, SQLException {
		super.updateDbForCreate(env, bundle);
	}

	/**
	 * Validate whether we can create the object described by the
	 * <code>CMS_objbundle</code>. This is the default validation performed
	 * before creating an object. This can be overridden by subclass
	 *
	 * @param env
	 *            The client environment.
	 * @param bundle
	 *            The <code>CMSObjectBundle</code> that have attributes.
	 * @exception <code>CMSException</code> thrown if invalid
	 * @exception <code>SQLException</code> if an error occurs
	 */
	@Override
	protected void validateForCreate(final Environ env, final CMSObjectBundle bundle)
			throws CMSException, SQLException {
		// The two-argument form runs the full check with no flags.
		validateForCreate(env, bundle, null);
	}

	/**
	 * Validate whether we can create the object described by the
	 * <code>CMS_objbundle</code>. This is the default validation performed
	 * before creating an object. This can be overridden by subclass.
	 *
	 * @param env
	 *            The client environment.
	 * @param bundle
	 *            The <code>CMSObjectBundle</code> that have attributes.
	 * @exception <code>CMSException</code> thrown if invalid
	 * @exception <code>SQLException</code> if an error occurs
	 */
	@Override
	protected void validateForCreate(final Environ env,
			final CMSObjectBundle bundle, final CMSObjectBundleFlags flags)
			throws CMSException, SQLException {
		super.validateForCreate(env, bundle, flags);
		// Any non-payload bundle fails this cast with a ClassCastException.
		final WfPayloadBundle plBundle = (WfPayloadBundle) bundle;
		validate(env, plBundle);
	}

	/**
	 * Add content to this object.
	 *
	 * @param env
	 *            The client environment.
	 * @param path
	 *            The payload path
	 * @param id
	 *            The object id of the associated object.
	 * @exception <code>CMSException</code> the CMS exception
	 * @exception <code>SQLException</code> if an error occurs
	 */
	public void addContent(final Environ env, final String path, final ObjectId id)
			throws CMSException, SQLException {

		if ((path != null) && path.startsWith("/")) {
			// The same id may be associated with more than one path.
			// The root path "/" may hold more than one asset.
			if (!path.equals("/")
					&& WfPayloadAssetsDao.existsByPath(env, this.getId(), path)) {
				final MsgObject mo = SObjDMsg.getMsgObject(
						"243", id, path, this
								.getId());
				throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
			}
			// The id is not checked here; it is inserted as given.
			WfPayloadAssetsDao.insert(env, getId(), path, id);
		} else {
			final MsgObject mo = SObjDMsg.getMsgObject(
					"137",
					(path == null) ? "" : path, "/");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}
	}

	/**
	 * Get content information for this object.
	 *
	 * @param env
	 *            The client environment.
	 * @param path
	 *            The path to filter contents on.
	 * @return the content found for the path
	 * @throws SQLException
	 */
	public Map getContent(final Environ env, final String path) throws SQLException {

		return WfPayloadAssetsDao.findAssetsByPath(env, path, getId());
	}

	/**
	 * Get reference data associated with this object.
	 *
	 * @param env
	 *            The client environment.
	 * @param path
	 *            The path to filter on.
	 * @return the reference data found for the path
	 * @throws SQLException
	 */
	public Map getReferenceData(final Environ env, final String path) throws SQLException {

		return WfPayloadRefDataDao.findRefDataByPath(env, path, getId());
	}

	/**
	 * Remove content from this object.
	 *
	 * @param env
	 *            The client environment.
	 * @param id
	 *            The id of the object to remove.
	 * @exception <code>SQLException</code> if an error occurs
	 */
	public void removeContent(final Environ env, final ObjectId id)
			throws SQLException {

		// Removes this asset id under every path it was linked to for this payload.
		WfPayloadAssetsDao.removeByAssetId(env, getId(), id);
	}

	/**
	 * Remove reference data associated with this object.
	 *
	 * @param env
	 *            The client environment.
	 * @param key
	 *            The path of the reference data to remove.
	 * @exception <code>SQLException</code> if an error occurs
	 */
	public void removeReferenceData(final Environ env, final String key)
			throws SQLException {

		// Removing a path that has no reference data is not checked here.
		WfPayloadRefDataDao.removeByPath(env, getId(), key);
	}

	/**
	 * This method returns a new instance of the WfPayloadBundle object
	 *
	 * @return a new instance of the WfPayloadBundle object
	 */
	@Override
	public CMSObjectBundle newBundle() {
		return new WfPayloadBundle();
	}

	/**
	 * This method returns a new instance of WfPayloadBundleFlags object
	 *
	 * @return a new instance of the WfPayloadBundleFlags object
	 */
	@Override
	public CMSObjectBundleFlags newBundleFlags() {
		return new WfPayloadBundleFlags();
	}
}
