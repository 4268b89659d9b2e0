package com.garderen.cms.client.common;

/**
 *	This is the JavaBean-style data class for query functionality
 *	for WfDefinition.
 *	@see WfDefinitionWhereClause
 */
public class WfDefinitionQuery
	extends com.garderen.cms.client.common.FileItemQuery
		implements com.garderen.translate.ITranslatableJavaBean {

	/**
	 * Constructor for WfDefinitionQuery
	 */
	public WfDefinitionQuery() {
	}

	/**
	 * @return	PropFlags instance that specifies whether or not to fetch each property of this object
	 */
	public com.garderen.util.PropFlags createPropFlags() {
		return new WfDefinitionBundleFlags();
	}

	/**
	 * @return	WhereClause instance of proper type for this query
	 */
	public WhereClause createWhereClause() {
		return new WfDefinitionWhereClause();
	}

	/**
	 * This method indicates whether or not the given property is multi-valued
	 */
	protected boolean isMultiValued(int propVal) {
		// Only the three properties declared at this level are answered here, and all three are
		// single-valued. Every other value is left to the superclass. A new definition-level
		// property needs its own case, or it falls through to the superclass answer.
		switch (propVal) {
			case WfDefinitionProp.MARKED_FOR_DELETE_VAL:
				return false;
			case WfDefinitionProp.PROCESS_MGR_ID_VAL:
				return false;
			case WfDefinitionProp.EDITOR_STYLE_VAL:
				return false;
			default:
				return super.isMultiValued(propVal);
		}
	}

	/**
	 * This method is a type-safe version of ObjectQuery.setWhereClause
	 * @param	clause		WhereClause with the same class as the WfDefinitionQuery implementation
	 */
	public void setWhereClause(WhereClause clause)
			throws com.garderen.cms.client.common.CMSException {
		// A null clause skips the type check and is stored as is, so passing null clears any
		// earlier where clause.
		if (clause != null) {
			String haveName = clause.getClass().getName();
			String wantName = "com.garderen.cms.client.common.WfDefinitionWhereClause";
			// The check compares exact class names, so even a subclass of WfDefinitionWhereClause
			// is refused with INVALID_PARAMETER.
			if (!haveName.equals(wantName)) {
				com.garderen.util.MsgObject mo = CComMsg.getMsgObject("4", this, haveName);
				throw com.garderen.cms.client.common.CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
			}
		}
		this.whereClause = clause;
	}

	/**
	 * This method adds an ordering by the editorStyle property.
	 */
	public void addOrderByEditorStyle() {
		addOrderBy (WfDefinitionProp.EDITOR_STYLE);
	}

	/**
	 * This method adds an ordering by the editorStyle property.
	 *
	 * @param asc boolean value indicating sort is to be
	 * ascending (true) or descending (false)
	 */
	public void addOrderByEditorStyle (boolean asc) {
		addOrderBy (WfDefinitionProp.EDITOR_STYLE,asc);
	}

	/**
	 * gets the type name corresponding to this object query
	 */
	public String getObjectTypeName() {
		// This type name is returned as a fixed literal and does not change with the instance.
		return "vignette.ejb.cms.WfDefinition";
	}
}
