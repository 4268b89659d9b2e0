package com.garderen.cms.client.common;

import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

/**
 *	This is the PropFlag-style data class for query where clause parameters
 *	for WfDefinition.
 *	@see WfDefinitionQuery
 */
public class WfDefinitionWhereClause
	extends com.garderen.cms.client.common.FileItemWhereClause
		implements com.garderen.translate.ITranslatableJavaBean {

	/**
	 * Constructor for WfDefinitionWhereClause
	 */
	public WfDefinitionWhereClause() {
	}

	/**
	 * @return	PropFlags instance that specifies whether or not to fetch each property of this object
	 */
	protected com.garderen.util.PropFlags createPropFlags() {
		return new WfDefinitionBundleFlags();
	}

	/**
	 * This method is a type-safe version of ObjectQuery.addWhereClause
	 * @param	clause	WhereClause of the same type as the query implementation
	 */
	public void addWhereClause(WhereClause clause)
			throws com.garderen.cms.client.common.CMSException {
		// A clause that contained itself would make its term list refer back to itself, so this
		// case is refused before any other check.
		if (clause == this) {
			throw new IllegalArgumentException("Cannot add a where clause to itself.");
		}
		if (clause != null) {
			String haveName = clause.getClass().getName();
			String wantName = "com.garderen.cms.client.common.WfDefinitionWhereClause";
			// Only an instance of exactly this class passes, and subclasses are refused. A null
			// clause passes the check but is never added to the term list.
			if (!haveName.equals(wantName)) {
				com.garderen.util.MsgObject mo = CComMsg.getMsgObject("4", this, wantName);
				throw com.garderen.cms.client.common.CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
			}
		}
		if (clause != null) {
			termList.add(clause);
		}
	}

	/**
	 * This method adds a where term to this where clause
	 *
	 * @param value boolean value of markedForDelete to be
	 * searched
	 */
	public void checkMarkedForDelete (boolean value) {
		// The boolean is boxed, and the test is always equality. There is no operator parameter
		// for this property.
		termList.add (new WhereTerm (
			WfDefinitionProp.MARKED_FOR_DELETE,
			ObjectQueryOp.EQUAL,
			new Boolean(value)));
	}

	/**
	 * This method adds a where term to this where clause
	 *
	 * @param oper relational operator for the desired search
	 *
	 * @param value value of processMgrId to be searched
	 */
	public void checkProcessMgrId (ObjectQueryOp oper, WfId value) {
		// The operator and value go into the term unchecked. Null for either one is stored as
		// given.
		termList.add (new WhereTerm (
			WfDefinitionProp.PROCESS_MGR_ID,
			oper,
			value));
	}

	/**
	 * This method adds a where term to this where clause
	 *
	 * @param oper relational operator for the desired search
	 *
	 * @param value value of editorStyle to be searched
	 */
	public void checkEditorStyle (StringQueryOp oper, String value) {
		// Same shape as checkProcessMgrId: the string operator and value are stored unchecked in a
		// new term.
		termList.add (new WhereTerm (
			WfDefinitionProp.EDITOR_STYLE,
			oper,
			value));
	}
}
