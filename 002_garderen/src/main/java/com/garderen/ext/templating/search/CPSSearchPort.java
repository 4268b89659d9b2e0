/*
 * Declares three remote search operations; as a java.rmi.Remote interface, each method must
 * declare RemoteException.
 */
package com.garderen.ext.templating.search;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface CPSSearchPort extends Remote {
    public String[] getSubCollections(java.lang.String in0) throws RemoteException;

    public boolean isValidCollection(java.lang.String in0) throws RemoteException;

    public CPSSearchResults executeSearch(CPSSearchCriteria in0) throws RemoteException;
}
