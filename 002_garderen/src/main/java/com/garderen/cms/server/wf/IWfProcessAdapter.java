/*
 * Joins the execution-object adapter contract with IWfProcess and adds getAcl, which returns the
 * process's AccessControlList.
 */
package com.garderen.cms.server.wf;

import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.common.IWfProcess;

public interface IWfProcessAdapter extends IWfExecutionObjectAdapter, IWfProcess
{
    public AccessControlList getAcl() throws CMSException;
}
