package com.garderen.as.server.persist;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.AttrDefBreadCrumbData;
import com.garderen.as.client.common.AttrDefBreadCrumbPathData;
import com.garderen.as.client.common.AutonomyAttrDefMapData;
import com.garderen.as.client.common.AutonomyContentTypeMapData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.PersistableUnmanagedObject;
import com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.persist.dao.AsAttrDefBreadCrumbDao;
import com.garderen.as.server.persist.dao.AsAttrDefBreadCrumbPathDao;
import com.garderen.as.server.persist.dao.AsAutonomyAttrDefMapDao;
import com.garderen.as.server.persist.dao.AsAutonomyContentTypeMapDao;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsAttrDefBreadCrumbPathRow;
import com.garderen.cms.server.dao.AsAttrDefBreadCrumbRow;
import com.garderen.cms.server.dao.AsAutonomyAttrDefMapRow;
import com.garderen.cms.server.dao.AsAutonomyContentTypeMapRow;
import com.garderen.cms.server.dao.DaoUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p/>
 * A Persistor for the AutonomyContentTypeMap Java Bean.
 */
public class AutonomyContentTypeMapPersistor extends PersistableUnmanagedObjectPersistor {
	/**
	 * <p/>
	 * Ensures that the identifiers for all ApplicationObjectDatas that comprise an AutonomyContentTypeMap are
	 * generated. This composition includes:
	 * <ol>
	 * <li>an AutonomyContentTypeMapData</li>
	 * <li>0 or more AutonomyAttrDefMapData</li>
	 * <li>0 or 1 AttributeDefBreadCrumbPathData per AutonomyAttrDefMapData</li>
	 * <li>1 or more AttributeDefBreadCumbData per AttributeDefBreadCrumbPathData</li>
	 * </ol>
	 *
	 * @param uo the unmanaged object we want to set identifiers for.
	 * @throws ApplicationException if something goes wrong.
	 * @see AppObjectId#generateNew()
	 * @see AutonomyContentTypeMapData
	 * @see AutonomyContentTypeMap
	 * @see AutonomyAttrDefMapData
	 * @see AttrDefBreadCrumbPathData
	 * @see AttrDefBreadCrumbData
	 */
	protected void setIdentifiers(PersistableUnmanagedObject uo) throws ApplicationException {
		// All data objects of the map are gathered into one flat list, parents before their
		// children, so that a single pass can assign the missing ids.
		List<ApplicationObjectData> dataObjects = new ArrayList<ApplicationObjectData>();
		// get all of the data objects that could compose the deep structure of an AutonomyContentTypeMap
		AutonomyContentTypeMap actm = (AutonomyContentTypeMap) uo;
		AutonomyContentTypeMapData actmd = actm.getData();
		dataObjects.add(actmd);
		// getAttrDefMap() must return a non-null array, possibly empty; a for-each over a null
		// array throws NullPointerException.
		AutonomyAttrDefMapData[] aadms = actmd.getAttrDefMap();
		for (AutonomyAttrDefMapData aadm : aadms) {
			dataObjects.add(aadm);
			AttrDefBreadCrumbPathData adbcp = aadm.getAttrDefBreadCrumbPath();
			if (adbcp != null) {
				dataObjects.add(adbcp);
				// getBreadCrumb() must also be non-null, because Collections.addAll throws on a
				// null array; null elements inside it are tolerated and skipped below.
				Collections.addAll(dataObjects, adbcp.getBreadCrumb());
			}
		}
		// generate ids for the objects that don't already have ids
		for (ApplicationObjectData dataObject : dataObjects) {
			// Existing ids are kept, so calling this again on the same map leaves ids unchanged
			// and only fills in new children.
			if (dataObject != null && dataObject.getId() == null) {
				dataObject.setId(AppObjectId.generateNew());
			}
		}
	}

	/**
	 * <p/>
	 * Performs the inserts for the following rows for a new AutonomyContentTypeMap:
	 * <ol>
	 * <li>an AS_AUTONOMYCTMAP row</li>
	 * <li>0 or more AS_AUTONOMYATTRDEFMAP rows</li>
	 * <li>0 or 1 AS_ATTRDEFBREADCRUMBPATH rows per AS_AUTONOMYATTRDEFMAP row</li>
	 * <li>1 or more AS_ATTRDEFBREADCRUMB rows per AS_ATTRDEFBREADCRUMBPATH row</li>
	 * </ol>
	 *
	 * @param env the environ connection.
	 * @param uo unmanaged object representing a new object to persist.
	 * @throws ApplicationException for any unforeseen error.
	 * @see #setIdentifiers(com.garderen.as.client.javabean.PersistableUnmanagedObject)
	 */
	protected void insertData(Environ env, PersistableUnmanagedObject uo) throws ApplicationException, SQLException {
		AutonomyContentTypeMap actm = (AutonomyContentTypeMap) uo;
		AutonomyContentTypeMapData actmd = actm.getData();
		// Rows are inserted top down, each child after the row whose id it belongs to, which is
		// the reverse of removeData. Every id must already be set, as setIdentifiers does.
		AsAutonomyContentTypeMapDao.insert(env, AsAutonomyContentTypeMapDao.dataToRow(actmd));
		AutonomyAttrDefMapData[] aadms = actmd.getAttrDefMap();
		for (AutonomyAttrDefMapData aadm : aadms) {
			AsAutonomyAttrDefMapDao.insert(env, AsAutonomyAttrDefMapDao.dataToRow(aadm));
			AttrDefBreadCrumbPathData adbcp = aadm.getAttrDefBreadCrumbPath();
			if (adbcp != null) {
				AsAttrDefBreadCrumbPathDao.insert(env, AsAttrDefBreadCrumbPathDao.dataToRow(adbcp));
				AttrDefBreadCrumbData[] adbcds = adbcp.getBreadCrumb();
				for (AttrDefBreadCrumbData adbcd : adbcds) {
					AsAttrDefBreadCrumbDao.insert(env, AsAttrDefBreadCrumbDao.dataToRow(adbcd));
				}
			}
		}
	}

	/**
	 * <p/>
	 * Removes the rows of an AutonomyContentTypeMap, bottom up. The order of deletes is:
	 * <ol>
	 * <li>the AS_ATTRDEFBREADCRUMB rows per AS_ATTRDEFBREADCRUMBPATH row</li>
	 * <li>0 or 1 AS_ATTRDEFBREADCRUMBPATH rows per AS_AUTONOMYATTRDEFMAP row</li>
	 * <li>all AS_AUTONOMYATTRDEFMAP rows for the AS_AUTONOMYCTMAP row</li>
	 * <li>the AS_AUTONOMYCTMAP row</li>
	 * </ol>
	 *
	 * @param env the environ connection.
	 * @param uo unmanaged object representing an object to be removed.
	 * @throws ApplicationException for any unforeseen error.
	 */
	protected void removeData(Environ env, PersistableUnmanagedObject uo) throws ApplicationException, SQLException {
		AutonomyContentTypeMap actm = (AutonomyContentTypeMap) uo;
		AutonomyContentTypeMapData actmd = actm.getData();
		AutonomyAttrDefMapData[] aadms = actmd.getAttrDefMap();
		for (AutonomyAttrDefMapData aadm : aadms) {
			AttrDefBreadCrumbPathData adbcp = aadm.getAttrDefBreadCrumbPath();
			if (adbcp != null) {
				AttrDefBreadCrumbData[] adbcds = adbcp.getBreadCrumb();
				for (AttrDefBreadCrumbData adbcd : adbcds) {
					// The delete is keyed by the crumb's parent path id, not the crumb's own id.
					// This requires getParentData() to be set on each crumb, as
					// getAutonomyContentTypeMap does.
					AsAttrDefBreadCrumbDao.removeByPathId(env, new ObjectId(adbcd.getParentData().getId().getId()));
				}
				// The path row goes only after its crumbs. It is found through the attribute
				// definition map it belongs to, so the path's parent data must be set.
				AsAttrDefBreadCrumbPathDao.removeByAttrDefMapId(env, new ObjectId(adbcp
						.getParentData().getId().getId()));
			}
		}
		// Only after all crumbs and paths are gone are the attribute definition map rows removed
		// by content type map id, and the map row itself last.
		ObjectId oid = new ObjectId(actmd.getId().getId());
		AsAutonomyAttrDefMapDao.removeByContentTypeMapId(env, oid);
		AsAutonomyContentTypeMapDao.removeByPrimaryKey(env, oid);
	}

	/**
	 * Load a single AutonomyContentTypeMap
	 * @param id the app object id
	 * @return requested unmanaged object
	 * @throws ApplicationException if something goes wrong
	 */
	protected PersistableUnmanagedObject loadData(Environ env, AppObjectId id) throws ApplicationException, SQLException {
		AsAutonomyContentTypeMapRow row = new AsAutonomyContentTypeMapRow();
		// An unknown id yields null rather than an exception.
		if (!AsAutonomyContentTypeMapDao.findByPrimaryKey(env, row, new ObjectId(id.getId()))) {
			return null;
		}
		return getAutonomyContentTypeMap(env, row);
	}

	/**
	 * Find an AutonomyContentTypeMap by content management ID.
	 * @param vcmRef - the CM ID
	 * @return AutonomyContentTypeMap if it exists or null otherwise
	 * @throws ApplicationException if something goes wrong
	 */
	public AutonomyContentTypeMap findByContentManagementId(ManagedObjectVCMRef vcmRef, boolean searchableFieldsOnly) throws ApplicationException {
		// A null or invalid ref returns null without opening a connection.
		if (vcmRef == null || !vcmRef.isValid()) {
			return null;
		}
		Environ env = null;
		try {
			env = DaoUtil.createASEnviron();
			AsAutonomyContentTypeMapRow row = new AsAutonomyContentTypeMapRow();
			if (!AsAutonomyContentTypeMapDao.findByContentManagementId(env, row, vcmRef.getObjectId(), searchableFieldsOnly)) {
				return null;
			}
			return getAutonomyContentTypeMap(env, row);
		} catch (SQLException e) {
			// If throwSQLExceptionRead returns instead of throwing, control falls through to the
			// final return null.
			throwSQLExceptionRead(e, this);
		} finally {
			try {
				if (env != null) {
					// The connection is always closed here, and close failures are ignored so they
					// cannot replace the result or the original exception.
					env.getConnection().close();
				}
			} catch (Exception ex) {
				// bury the exception
			}
		}
		return null;
	}

	/**
	 * Utility method to find an autonomy content type map given an object type ref.
	 * @param otRef - the object type ref
	 * @return autonomy content type map if it exists, null otherwise
	 * @throws ApplicationException if something goes wrong
	 */
	public AutonomyContentTypeMap findByObjectType(ObjectTypeRef otRef, boolean searchableFieldsOnly) throws ApplicationException {
		if (otRef == null || !otRef.isValid()) {
			return null;
		}
		Environ env = null;
		try {
			env = DaoUtil.createASEnviron();
			AsAutonomyContentTypeMapRow row = new AsAutonomyContentTypeMapRow();
			if (!AsAutonomyContentTypeMapDao.findByContentTypeId(env, row, new ObjectId(otRef.getId()), searchableFieldsOnly)) {
				return null;
			}
			return getAutonomyContentTypeMap(env, row);
		} catch (SQLException e) {
			throwSQLExceptionRead(e, this);
		} finally {
			try {
				if (env != null) {
					env.getConnection().close();
				}
			} catch (Exception ex) {
				// bury the exception
			}
		}
		return null;
	}

	// utility method to build an AutonomyContentTypeMap from an AS_AUTONOMYCTMAP row
	private AutonomyContentTypeMap getAutonomyContentTypeMap(Environ env, AsAutonomyContentTypeMapRow row) throws SQLException {
		// form the autonomy content type map data
		AutonomyContentTypeMapData actmd = AsAutonomyContentTypeMapDao.rowToData(row);
		// using actmd as the parent for aadm rows
		AsAutonomyAttrDefMapRow[] aadmrs = AsAutonomyAttrDefMapDao.findByContentTypeMapId(env, new ObjectId(actmd.getId().getId()));
		// With no rows the array is empty, never null, which keeps the non-null array that
		// setIdentifiers, insertData and removeData iterate.
		AutonomyAttrDefMapData[] aadmds = new AutonomyAttrDefMapData[aadmrs.length];
		for (int i = 0; i < aadmrs.length; i++) {
			// form the attribute definition map data
			AutonomyAttrDefMapData aadmd = AsAutonomyAttrDefMapDao.rowToData(aadmrs[i]);
			// Parent links are set on every level because removeData reads parent ids from them.
			aadmd.setParentData(actmd);
			aadmds[i] = aadmd;
			AsAttrDefBreadCrumbPathRow adbcpr = AsAttrDefBreadCrumbPathDao.findByAttrDefMapId(env, aadmrs[i].getId());
			// A null row means this attribute definition map has no breadcrumb path; only then
			// does it stay without one.
			if (adbcpr != null) {
				// form the bread crumb path data
				AttrDefBreadCrumbPathData adbcpd = AsAttrDefBreadCrumbPathDao.rowToData(adbcpr);
				// using aadm as the parent for adbcp rows
				adbcpd.setParentData(aadmd);
				aadmd.setAttrDefBreadCrumbPath(adbcpd);
				// get all the adbc rows
				AsAttrDefBreadCrumbRow[] adbcrs = AsAttrDefBreadCrumbDao.findByPathId(env, adbcpr.getId());
				// using adbcpd as the parent for adbc rows
				AttrDefBreadCrumbData[] adbcds = new AttrDefBreadCrumbData[adbcrs.length];
				for (int j = 0; j < adbcrs.length; j++) {
					adbcds[j] = AsAttrDefBreadCrumbDao.rowToData(adbcrs[j]);
					adbcds[j].setParentData(adbcpd);
				}
				// The crumbs keep the row order returned by findByPathId, and the array is empty
				// if the path has none.
				adbcpd.setBreadCrumb(adbcds);
			}
		}
		actmd.setAttrDefMap(aadmds);
		// finish forming the autonomy content type map
		AutonomyContentTypeMap actm = new AutonomyContentTypeMap();
		actm.setData(actmd);
		return actm;
	}
}
