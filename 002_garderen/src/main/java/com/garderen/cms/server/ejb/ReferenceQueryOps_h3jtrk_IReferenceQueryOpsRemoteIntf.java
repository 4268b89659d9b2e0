/*
 * Declares the six remote operations on reference queries that the stub implements and the
 * skeleton dispatches to; each may throw CMSException or RemoteException.
 */
package com.garderen.cms.server.ejb;

 public  interface ReferenceQueryOps_h3jtrk_IReferenceQueryOpsRemoteIntf
        extends  java.rmi.Remote
{
     public void remove()throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException;
     /**
      * This overload takes an int and returns an array of bundles, while the one-argument overload
      * below returns nothing.
      */
     public com.garderen.cms.client.common.CMSReferenceBundle []runQuery(com.garderen.cms.client.common.CMSReferenceQuery query, int cacheSize)throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException;
     public void runQuery(com.garderen.cms.client.common.CMSReferenceQuery query)throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException;
     public void closeQuery()throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException;
     public com.garderen.cms.client.common.CMSReferenceBundle []getQueryResults(int startPos)throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException;
     public int getCount(com.garderen.cms.client.common.CMSReferenceQuery query)throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException;
       
}
