/*
 * Builds filter conditions for SiteContentType queries. checkSiteRef appends a term to the
 * inherited term list that compares the SITE_ID property with a site reference, using the given
 * operator.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.ObjectQueryOp;

/**
 * Where clause for queries on SiteContentType objects.
 */
public class SiteContentTypeWhereClause extends ExtensibleObjectWhereClause {
    @Override
	public void addWhereClause(WhereClause whereClause) throws ApplicationException {
		super.addWhereClause(whereClause);
	}

    public void checkSiteRef( ObjectQueryOp aOp,  SiteRef aVal) {
        termList.add(new WhereTerm(SiteContentTypeProp.SITE_ID, aOp, aVal));
    }
}
