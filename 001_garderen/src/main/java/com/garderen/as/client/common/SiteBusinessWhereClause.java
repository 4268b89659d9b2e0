package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.ObjectQueryOp;

/**
 * Builds query criteria for site-business objects by appending typed terms to the inherited
 * termList.
 */
public class SiteBusinessWhereClause extends ExtensibleObjectWhereClause {

	/**
	 * Adds all the where clause information clauses to this where clause
	 * 
	 */
	public void addWhereClause(WhereClause clause)
			throws ApplicationException {
		super.addWhereClause(clause);
	}

	/**
	 * Adds a criteria that checks the site id against the specified
	 * SiteRef
	 * 
	 */
	public void checkSiteRef(ObjectQueryOp op, SiteRef val) {
		// Each call appends a new term. Calling it twice adds two separate SiteId terms rather
		// than replacing the first.
		termList.add(new WhereTerm(SiteBusinessProp.SITE_ID, op, val));

	}

	/**
	 * Adds a criteria that checks the business object type id against the
	 * specified ObjectTypeRef.
	 * 
	 */
	public void checkBusinessObjectType(ObjectQueryOp op, ObjectTypeRef val) {
		termList.add(new WhereTerm(
				SiteBusinessProp.BUSINESS_OBJECT_TYPE_ID, op, val));

	}

	/**
	 * Adds a criteria that checks the business object id of the
	 * SiteBusinessAssocData against the specified ManagedObjectVCMRef.
	 * 
	 */
	public void checkBusinessObjectAssociation(ObjectQueryOp op,
			ManagedObjectVCMRef val) {
		// Tests a property of the child associations rather than the site-business object itself.
		// It matches on the business object that an association references.
		termList.add(new WhereTerm(
				SiteBusinessProp.BUS_ASSOC_BUSINESS_OBJECT_ID, op, val));

	}
}
