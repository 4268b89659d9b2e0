/*
 * Joins the entity adapter contract with IWfProcessMgr and adds getAcl, which returns an
 * AccessControlList or throws CMSException.
 */
package com.garderen.cms.server.wf;

import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.common.IWfProcessMgr;

public interface IWfProcessMgrAdapter
    extends IWfEntityAdapter, IWfProcessMgr
{
    public AccessControlList getAcl() throws CMSException;
}
