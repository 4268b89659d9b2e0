/*
 * Process manager adapter whose getAcl exposes the access control list for the manager's
 * definition.
 */
package com.garderen.cms.server.wf;

import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.persist.IWfProcessMgrPersistor;

public interface IWfProcessMgrAdapter extends IWfEntityAdapter,
                                              IWfProcessMgrPersistor {
    AccessControlList getAcl() throws CMSException;
}
