/*
 * Joins the session adapter with the client IProcessData type and adds validation against an
 * IProcessDataInfoAdapter and untyped _put and _get of a value.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.IProcessData;

public interface IProcessDataAdapter extends IWfSessionAdapter, IProcessData
{
     public void validate(
        IProcessDataInfoAdapter processDataInfo) throws CMSException;

     public void _put(Object value) throws CMSException;
     public Object _get() throws CMSException;
}
