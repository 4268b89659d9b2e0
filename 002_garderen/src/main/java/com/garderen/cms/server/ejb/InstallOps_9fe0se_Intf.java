/*
 * Local contract for the install operations: the same calls as the remote interface plus getUser,
 * declaring only CMSException and no RemoteException.
 */
package com.garderen.cms.server.ejb;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface InstallOps_9fe0se_Intf
   extends WLEnterpriseBean
{
    /**
     * getUser appears only here and not in the remote interface, so remote callers cannot reach it
     * through the stub.
     */
    java.lang.String getUser() throws com.garderen.cms.client.common.CMSException;
    void importWf() throws com.garderen.cms.client.common.CMSException;
    void init(java.lang.String tasName) throws com.garderen.cms.client.common.CMSException;
    void install(java.lang.String tasName) throws com.garderen.cms.client.common.CMSException;
    boolean isInstalled() throws com.garderen.cms.client.common.CMSException;
    void recover() throws com.garderen.cms.client.common.CMSException;
    void uninstall() throws com.garderen.cms.client.common.CMSException;
    void uninstall(boolean removeRequestedAccessRoles) throws com.garderen.cms.client.common.CMSException;
    void updateRecordSourceSchema(com.garderen.cms.client.common.ObjectId sourceId,java.lang.String schemaName) throws com.garderen.cms.client.common.CMSException;
}
