/*
 * Process data object tied to a workflow session environment, combining the client IProcessData
 * view with a validate step and raw _put/_get access to the underlying value.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.IProcessData;

public interface IProcessDataAdapter extends IWfSessionAdapter, IProcessData {

    public void validate(IProcessDataInfoAdapter processDataInfoAdapter) throws CMSException;
    void _put(Object value) throws CMSException;
    Object _get() throws CMSException;

}
