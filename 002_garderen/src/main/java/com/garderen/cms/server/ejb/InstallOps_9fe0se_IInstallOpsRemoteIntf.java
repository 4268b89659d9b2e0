/*
 * Remote contract for the install operations: eight calls, each of which can fail with
 * CMSException or RemoteException.
 */
package com.garderen.cms.server.ejb;

public interface InstallOps_9fe0se_IInstallOpsRemoteIntf
   extends java.rmi.Remote
{
    void importWf() throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException;
    void init(java.lang.String tasName) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException;
    void install(java.lang.String tasName) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException;
    boolean isInstalled() throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException;
    void recover() throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException;
    void uninstall() throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException;
    /**
     * Overload taking a flag; the stub and skeleton give it its own method index, 7, separate from
     * the no-argument uninstall.
     */
    void uninstall(boolean removeRequestedAccessRoles) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException;
    void updateRecordSourceSchema(com.garderen.cms.client.common.ObjectId sourceId,java.lang.String schemaName) throws com.garderen.cms.client.common.CMSException,java.rmi.RemoteException;
}
