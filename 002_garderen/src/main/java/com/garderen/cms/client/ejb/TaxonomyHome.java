/*
 * Remote home for taxonomy project items: create one from a TaxonomyBundle, or find an existing
 * one by object id or project path.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyBundle;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface TaxonomyHome extends EJBHome
{
    Taxonomy create(TaxonomyBundle bundle) throws CreateException, CMSException, RemoteException;

    Taxonomy create(TaxonomyBundle bundle, boolean replace) throws CreateException, CMSException, RemoteException;

    /**
     * Under EJB rules, a single-object finder with no match throws ObjectNotFoundException, a
     * FinderException subtype.
     */
    Taxonomy findByPrimaryKey(ObjectId id) throws FinderException, CMSException, RemoteException;

    Taxonomy findByProjectPath(String path) throws FinderException, CMSException, RemoteException;
}
