/*
 * Process instance adapter whose getAcl exposes the access control list guarding the process.
 */
package com.garderen.cms.server.wf;

import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.persist.IWfProcessPersistor;

public interface IWfProcessAdapter extends IWfExecutionObjectAdapter,
                                           IWfProcessPersistor {
    AccessControlList getAcl() throws CMSException;
}
