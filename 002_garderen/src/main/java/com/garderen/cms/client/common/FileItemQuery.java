package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

/**
 * Use this class to query for FileItem objects. 
 **/
public class FileItemQuery extends ProjectItemQuery implements ITranslatableJavaBean {
	public FileItemQuery() {
		super();
	}

	/**
	 * Creates a PropFlags object to be used to specify bundle property.
	 * 
	 * @return a FileItemBundleFlags object
	 */
	public PropFlags createPropFlags() {
		// The flags are sized for all 32 FileItemProp values, so any of them can be requested in
		// the result bundles.
		return new FileItemBundleFlags();
	}

	/**
	 * Creates a WhereClause object to be used to constrain query.
	 * 
	 * @return a FileItemWhereClause object
	 */
	public WhereClause createWhereClause() {
		return new FileItemWhereClause();
	}

	/**
	 * The four file-specific properties each hold one value. Every other property defers to
	 * ProjectItemQuery.
	 */
	protected boolean isMultiValued(int propVal) {
		switch (propVal) {
			case FileItemProp.PLACEMENT_PATH_VAL :
				return false;
			case FileItemProp.FILE_SOURCE_ID_VAL :
				return false;
			case FileItemProp.FILE_MOD_TIME_VAL :
				return false;
			case FileItemProp.FILE_SIZE_VAL :
				return false;
			default :
				return super.isMultiValued(propVal);
		}
	}

	/**
	 * Sets the WhereClause that will be used to constrain query.
	 * 
	 * @param clause
	 * a constrain clause contains query arguments for searching.
	 * @exception CMSException
	 * The where clause specified is not valid for search. Valid clause is a FileItemWhereClause, as created from createWhereClause()
	 */

	public void setWhereClause(WhereClause clause) throws CMSException {
		if (clause != null) {
			// The class name must match exactly, so a subclass of FileItemWhereClause is rejected
			// just like any other WhereClause type.
			String haveName = clause.getClass().getName();
			String wantName = "com.garderen.cms.client.common.FileItemWhereClause";
			if (!haveName.equals(wantName)) {
				MsgObject mo = CComMsg.getMsgObject("4", this, haveName);
				// The rejected class name is included in the message, and the exception carries
				// INVALID_PARAMETER.
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
			}
		}
		// A null skips the check and clears the clause.
		whereClause = clause;
	}
	/**
	 * Add FileItemProp.PLACEMENT_PATH into orderBy array to indicate that the result should be ordered based on this field in ascending order.
	 * The query result will be sorted in ascending order. 
	 * @see #addOrderBy
 	 */
	public void addOrderByPlacementPath() {
		addOrderBy(FileItemProp.PLACEMENT_PATH);
	}
	/**
	 * Add FileItemProp.PLACEMENT_PATH into orderBy array to indicate that the result should be ordered based on this field.
	 * The query result will be sorted in ascending order if ascending is true otherwise the order will be descending.
	 * @see #addOrderBy
 	 */
	public void addOrderByPlacementPath(boolean ascending) {
		addOrderBy(FileItemProp.PLACEMENT_PATH, ascending);
	}
	/**
	 * Add FileItemProp.FILE_SOURCE_ID into orderBy array to indicate that the result should be ordered based on this field in ascending order.
	 * The query result will be sorted in ascending order. 
	 * @see #addOrderBy
 	 */
	public void addOrderByFileSourceId() {
		addOrderBy(FileItemProp.FILE_SOURCE_ID);
	}
	/**
	 * Add FileItemProp.FILE_SOURCE_ID into orderBy array to indicate that the result should be ordered based on this field.
	 * The query result will be sorted in ascending order if ascending is true otherwise the order will be descending.
	 * @see #addOrderBy
 	 */
	public void addOrderByFileSourceId(boolean ascending) {
		addOrderBy(FileItemProp.FILE_SOURCE_ID, ascending);
	}
	/**
	 * Add FileItemProp.FILE_MOD_TIME into orderBy array to indicate that the result should be ordered based on this field in ascending order.
	 * The query result will be sorted in ascending order. 
	 * @see #addOrderBy
 	 */
	public void addOrderByFileModTime() {
		addOrderBy(FileItemProp.FILE_MOD_TIME);
	}
	/**
	 * Add FileItemProp.FILE_MOD_TIME into orderBy array to indicate that the result should be ordered based on this field.
	 * The query result will be sorted in ascending order if ascending is true otherwise the order will be descending.
	 * @see #addOrderBy
 	 */
	public void addOrderByFileModTime(boolean ascending) {
		addOrderBy(FileItemProp.FILE_MOD_TIME, ascending);
	}
	/**
	 * Add FileItemProp.FILE_SIZE into orderBy array to indicate that the result should be ordered based on this field in ascending order.
	 * The query result will be sorted in ascending order. 
	 * @see #addOrderBy
 	 */
	public void addOrderByFileSize() {
		addOrderBy(FileItemProp.FILE_SIZE);
	}
	/**
	 * Add FileItemProp.FILE_SIZE into orderBy array to indicate that the result should be ordered based on this field.
	 * The query result will be sorted in ascending order if ascending is true otherwise the order will be descending.
	 * @see #addOrderBy
 	 */
	public void addOrderByFileSize(boolean ascending) {
		addOrderBy(FileItemProp.FILE_SIZE, ascending);
	}

	public String getObjectTypeName() {
		return "vignette.ejb.cms.FileItem";
	}
}
