package com.garderen.ext.templating.search;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Web Service interface for the Search Provider
 * 
 */
public interface CPSSearchPort extends Remote {

  /**
   * Executes the specified search request and return a searchResults object.
   *
   * @param searchCriteria Search Criteria for the search request.
   * @return A CPSSearchResults instance containing the matching results
   * @throws RemoteException  Thrown due to a remote error.
   */
  public CPSSearchResults executeSearch(
    CPSSearchCriteria searchCriteria) throws RemoteException;

  /**
   * Returns the names of the list of Sub collections related to the given top
   * level Collection name.
   *
   * @param parentCollectionName Name of the top level collection
   * @return  Array of sub collection names
   * @throws RemoteException  Thrown due to a remote error.
   */
  public String[] getSubCollections(String parentCollectionName) throws RemoteException;


  /**
   * Checks whether the chain name in csc is valid collection name.
   *
   * @param chainName collection string to be validated.
   * @return true if valid. Else false.
   * @throws RemoteException  Thrown due to a remote error.
   */
  public boolean isValidCollection(String chainName) throws RemoteException;
}
