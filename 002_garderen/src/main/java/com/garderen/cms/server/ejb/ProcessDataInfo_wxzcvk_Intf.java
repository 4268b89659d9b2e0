/*
 * Local business view of the bean: the remote interface's operations plus getUser, each declaring
 * only CMSException and no RemoteException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface ProcessDataInfo_wxzcvk_Intf extends WLEnterpriseBean {
    boolean exists(String name) throws CMSException;

    Object getDefault(String name) throws CMSException;

    String getDescription(String name) throws CMSException;

    String[] getNames() throws CMSException;

    WfDataType getType(String name) throws CMSException;

    String getUser() throws CMSException;

    void init(Object processId) throws CMSException;

    boolean isRequired(String name) throws CMSException;

    void remove() throws CMSException;

    int size() throws CMSException;
}
