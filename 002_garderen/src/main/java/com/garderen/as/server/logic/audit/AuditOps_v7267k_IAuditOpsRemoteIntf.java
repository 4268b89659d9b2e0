/*
 * Remote contract shared by the stub and skeleton: issue takes one Audit, select returns an Audit
 * array for a name, level and source, and delete takes those same three values.
 */
package com.garderen.as.server.logic.audit;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.Audit;
import com.garderen.as.client.exception.ApplicationException;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface AuditOps_v7267k_IAuditOpsRemoteIntf extends Remote {
   void issue(Audit audit) throws ApplicationException, RemoteException;

   Audit[] select(String name, AlarmLevel level, AlarmSource source) throws ApplicationException, RemoteException;

   void delete(String name, AlarmLevel level, AlarmSource source) throws ApplicationException, RemoteException;
}
