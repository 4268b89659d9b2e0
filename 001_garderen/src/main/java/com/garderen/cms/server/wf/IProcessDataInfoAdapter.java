/*
 * Session-scoped descriptor for process data, filled from an arbitrary value through load.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.IProcessDataInfo;

public interface IProcessDataInfoAdapter extends IWfSessionAdapter, IProcessDataInfo {

    void load(Object value)  throws CMSException;

}
