/*
 * Local counterpart of TaxonomyHome for callers in the same JVM; it returns TaxonomyLocal, omits
 * RemoteException, and has no placement-path finder.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyBundle;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface TaxonomyLocalHome extends EJBLocalHome
{

    public TaxonomyLocal create(TaxonomyBundle bundle) throws CreateException, CMSException;

    /**
     * Two-argument overload that takes a flag named suppressWf besides the bundle.
     */
    public TaxonomyLocal create(TaxonomyBundle bundle, boolean suppressWf) throws CreateException, CMSException;

    public TaxonomyLocal findByPrimaryKey(ObjectId id) throws FinderException, CMSException;

    public TaxonomyLocal findByProjectPath(String path) throws FinderException, CMSException;

}
