package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringNoCaseQueryOp;
import com.garderen.util.StringQueryOp;

/**
 * Each check appends a term to termList. A repeated call adds a second term and does not replace
 * the first.
 */
public class ChannelWhereClause extends ExtensibleObjectWhereClause implements ITranslatableJavaBean {

	/**
	 * Add a WhereClause to this WhereClause.
	 * 
	 * @param whereClause
	 *            the WhereClause to add.
	 * @throws ApplicationException
	 */
	public void addWhereClause(WhereClause whereClause) throws ApplicationException {
		super.addWhereClause(whereClause);
	}

	/**
	 * Add a where term for checking the name property.
	 * 
	 * @param op
	 *            operation type of this where term
	 * @param name
	 *            property value of this where term
	 */
	public void checkName(StringQueryOp op, String name) {
		termList.add(new WhereTerm(ChannelProp.NAME, op, name));
	}
	
	/**
	 * Add a where term for checking the name property.
	 * 
	 * @param inputOp
	 *            operation type of this where term
	 * @param name
	 *            property value of this where term
	 * @param caseSensitive
	 *            flag to specify whether the checks will be
	 *            case-sensitive
	 */
	public void checkName(StringQueryOp inputOp, String name,
			boolean caseSensitive) {
		if (caseSensitive) {
			this.checkName(inputOp, name);
		} else {
			// Case-insensitive matching swaps in the StringNoCaseQueryOp with the same numeric
			// value as inputOp. Both operator sets must therefore keep matching values.
			StringNoCaseQueryOp op = StringNoCaseQueryOp.getInstance(inputOp
					.getValue());
			this.termList.add(new WhereTerm(ChannelProp.NAME, op, name));
		}
	}

	/**
	 * Add a where term for checking the description property.
	 * 
	 * @param op
	 *            operation type of this where term
	 * @param description
	 *            property value of this where term
	 */
	public void checkDescription(StringQueryOp op, String description) {
		termList.add(new WhereTerm(ChannelProp.DESCRIPTION, op, description));
	}

	/**
	 * Add a where term for checking the description property.
	 * 
	 * @param inputOp
	 *            operation type of this where term
	 * @param description
	 *            property value of this where term
	 * @param caseSensitive
	 *            flag to specify whether the checks will be
	 *            case-sensitive
	 */
	public void checkDescription(StringQueryOp inputOp, String description,
			boolean caseSensitive) {
		if (caseSensitive) {
			this.checkDescription(inputOp, description);
		} else {
			// Uses the same value-based operator conversion as checkName, and relies on the same
			// matching values.
			StringNoCaseQueryOp op = StringNoCaseQueryOp.getInstance(inputOp
					.getValue());
			this.termList.add(new WhereTerm(ChannelProp.DESCRIPTION, op,
					description));
		}
	}

	/**
	 * Add a where term for checking the active property.
	 * 
	 * @param op
	 *            operation type of this where term
	 * @param active
	 *            property value of this where term
	 */
	public void checkActive(NumberQueryOp op, boolean active) {
		// Active is stored as Integer 1 for true and 0 for false, so the term compares numbers and
		// takes a NumberQueryOp.
		termList.add(new WhereTerm(ChannelProp.ACTIVE, op, active ? new Integer(1) : new Integer(0)));
	}

	/**
	 * Add a where term for checking the parentChannelRef property.
	 * 
	 * @param op
	 *            operation type of this where term
	 * @param parentChannelRef
	 *            property value of this where term
	 */
	public void checkParentChannelRef(ObjectQueryOp op, ChannelRef parentChannelRef) {
		termList.add(new WhereTerm(ChannelProp.PARENT_CHANNEL_REF, op, parentChannelRef));
	}

	/**
	 * Add a where term for checking the orderAsSibling property.
	 * 
	 * @param op
	 *            operation type of this where term
	 * @param orderAsSibling
	 *            property value of this where term
	 */
	public void checkOrderAsSibling(NumberQueryOp op, int orderAsSibling) {
		// The int is boxed so the term holds an object comparable by the NumberQueryOp.
		termList.add(new WhereTerm(ChannelProp.ORDER_AS_SIBLING, op, new Integer(orderAsSibling)));
	}

	/**
	 * Add a where term for checking the pageRef property.
	 * 
	 * @param op
	 *            operation type of this where term
	 * @param pageRef
	 *            property value of this where term
	 */
	public void checkPageRef(StringQueryOp op, String pageRef) {
		termList.add(new WhereTerm(ChannelProp.PAGE_REF, op, pageRef));
	}

	/**
	 * Add a where term for checking the siteRef property.
	 * 
	 * @param op
	 *            operation type of this where term
	 * @param siteRef
	 *            property value of this where term
	 */
	public void checkSiteRef(ObjectQueryOp op, SiteRef siteRef) {
		termList.add(new WhereTerm(ChannelProp.SITE_REF, op, siteRef));
	}

	/**
	 * Add a where term for checking a content association property.
	 * 
	 * @param op
	 *            operation type of this where term
	 * @param contentRef Ref value for a managed object you want to check the
	 * channel's association with.
	 */
	public void checkContentAssociation(ObjectQueryOp op, ManagedObjectVCMRef contentRef) {
		// Uses ChannelQueryProp instead of ChannelProp, because content association is not one of
		// the ChannelProp values.
		termList.add(new WhereTerm(ChannelQueryProp.CONTENT_ASSOCIATION, op, contentRef));
	}

	public Object clone() {
		return super.clone();
	}
}
