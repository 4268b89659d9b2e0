package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSReferenceBundle;
import com.garderen.cms.client.common.CMSReferenceQuery;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * CMSReferenceQuery interface
 */
public interface ReferenceQueryOps extends EJBObject {
    /** ReferenceQueryOps JNDI name */
    public static final String JNDI_NAME = "vignette.ejb.cms.ReferenceQueryOps";

    /**
     * Run a reference query that returns a bundle of its result objects
     * @param objectQuery  The object query
     * @param size         Total number of objects to return
     * @exception CMSException On failure
     * @exception RemoteException On unexpected error
     */
    public CMSReferenceBundle[] runQuery(CMSReferenceQuery objectQuery, int size)
        throws CMSException, RemoteException;

    /**
     * runQuery - runs an iterative reference query
     * @param objectQuery - The object query
     * @exception CMSException On failure
     * @exception RemoteException On unexpected error
     */
    public void runQuery(CMSReferenceQuery objectQuery)
        throws CMSException, RemoteException;

    /**
     * getCount - get the number of objects that match this query
     * @param objectQuery - The object query
     * @exception CMSException On failure
     * @exception RemoteException On unexpected error
     */
    public int getCount(CMSReferenceQuery objectQuery)
        throws CMSException, RemoteException;

    /**
     * Return the results of a query run by needed sized chunks
     * @param size Total number of objects to return
     * @exception CMSException On failure
     * @exception RemoteException On unexpected error
     */
    public CMSReferenceBundle[] getQueryResults(int size)
        throws CMSException, RemoteException;

    /**
     * Close an open iterative query
     * @exception CMSException On failure
     * @exception RemoteException On unexpected error
     */
    public void closeQuery()
        throws CMSException, RemoteException;
}
