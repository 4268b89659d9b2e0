/*
 * Remote operations of the preferences store. Nodes travel as VgnPreferencesDTO and are addressed
 * by a parent key plus a node name. Each call can fail with RemoteException.
 */
package com.garderen.as.common.prefs;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface VgnPreferencesWS_PortType extends Remote {
    public VgnPreferencesDTO createDTO(VgnPreferencesDTO dto) throws RemoteException;
    public VgnPreferencesDTO getDTO(String parentKey, String nodeName, boolean isUserNode) throws RemoteException;
    public void updateDTO(VgnPreferencesDTO dto) throws RemoteException;
    public void deleteDTO(String parentKey, String nodeName) throws RemoteException;
    public String[] getChildrenNames(String parentKey, String nodeName) throws RemoteException;
    public String[] getUserNames() throws RemoteException;
}
