/*
 * Declares the operations a WebLogic container bean exposes for reference queries: running a
 * CMSReferenceQuery, with or without a fetch count, counting against a query, fetching
 * CMSReferenceBundle arrays by fetchCount, reporting the user, and closing or removing the query.
 * All seven operations report failure only through CMSException.
 */
package com.garderen.cms.server.ejb;

public  interface ReferenceQueryOps_h3jtrk_Intf extends weblogic.ejb.container.interfaces.WLEnterpriseBean
{

	public void closeQuery()
		throws com.garderen.cms.client.common.CMSException;

	public int getCount(com.garderen.cms.client.common.CMSReferenceQuery remoteQuery)
		throws com.garderen.cms.client.common.CMSException;

	public com.garderen.cms.client.common.CMSReferenceBundle[] getQueryResults(int fetchCount)
		throws com.garderen.cms.client.common.CMSException;

	public java.lang.String getUser()
		throws com.garderen.cms.client.common.CMSException;

	public void remove()
		throws com.garderen.cms.client.common.CMSException;

	public void runQuery(com.garderen.cms.client.common.CMSReferenceQuery remoteQuery)
		throws com.garderen.cms.client.common.CMSException;

	public com.garderen.cms.client.common.CMSReferenceBundle[] runQuery(com.garderen.cms.client.common.CMSReferenceQuery remoteQuery, int fetchCount)
		throws com.garderen.cms.client.common.CMSException;
}
