package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

/**
 * WfDefinitionQuery encapsulates the mechanism for describing queries on
 * WfDefinition entities.
 */
public class WfDefinitionQuery extends FileItemQuery implements
		ITranslatableJavaBean {

	public PropFlags createPropFlags() {
		return new WfDefinitionBundleFlags();
	}

	public WhereClause createWhereClause() {
		return new WfDefinitionWhereClause();
	}

	/**
	 * These three properties are single-valued. Every other value is decided by FileItemQuery.
	 */
	protected boolean isMultiValued(int propVal) {
		switch (propVal) {
		case WfDefinitionProp.MARKED_FOR_DELETE_VAL:
			return false;

		case WfDefinitionProp.PROCESS_MGR_ID_VAL:
			return false;

		case WfDefinitionProp.EDITOR_STYLE_VAL:
			return false;
		}
		return super.isMultiValued(propVal);
	}

	/**
	 * Compares the exact class name, so a subclass of WfDefinitionWhereClause is rejected as well.
	 * A null argument skips the check and clears the current clause.
	 */
	public void setWhereClause(WhereClause where) throws CMSException {
		if (where != null) {
			// check correct type
			String className = where.getClass().getName();
			if (!(className.equals("com.garderen.cms.client.common.WfDefinitionWhereClause"))) {
				MsgObject msg = CComMsg.getMsgObject(
						"4", this, className);
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this,
						msg);
			}
		}
		this.whereClause = where;
	}

	public String getObjectTypeName() {
		return "vignette.ejb.cms.WfDefinition";
	}

	// ------------------------------------------------------------- //
	// addOrderBy - property-specific methods to make user code more //
	// readable (and to add type-checking)                           //
	// ------------------------------------------------------------- //

	/**
	 * Sort the results according to the <code>EditorStyle</code> property in
	 * ascending order.
	 */
	public void addOrderByEditorStyle() {
		addOrderBy(WfDefinitionProp.EDITOR_STYLE);
	}

	/**
	 * Sort the results according to the <code>EditorStyle</code> property in
	 * the specified order. If ascending is set to true, then sort in ascending
	 * order, otherwise sort in descending order.
	 */
	public void addOrderByEditorStyle(boolean ascending) {
		addOrderBy(WfDefinitionProp.EDITOR_STYLE, ascending);
	}

}
