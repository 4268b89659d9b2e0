package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.AssocQuery;
import com.garderen.cms.client.common.Association;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.common.TaxonomyCategoryQuery;
import com.garderen.cms.client.ejb.ITaxonomyOps;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
This JavaBean wrapper class wraps a {@link ITaxonomyOps} object.
It provides methods to insulate the client session developer from
the need to know any details of the underlying Entity or Session EJB protocol.
*/ 

public class TaxonomyOps extends ObjectWrapper implements Serializable
{
  // Public methods

  /**
  Gets the function object
  */

  public ITaxonomyOps getWrappedTaxonomyOps()
    throws RemoteException
  {
    // The wrapped object must implement ITaxonomyOps or this cast throws. It is fetched again on
    // every call, because nothing is cached in this class.
    return (ITaxonomyOps)getWrappedObject();
  }

  /**
  See {@link ITaxonomyOps#runCategoryQuery(TaxonomyCategoryQuery, int)}.
  */

  public TaxonomyCategory[] runCategoryQuery
    (TaxonomyCategoryQuery query,
     int maxResults)
    throws CMSException,
           RemoteException
  {
    // This form hands back up to maxResults results directly. The limit is passed on unchecked, so
    // a zero or negative value reaches the server as given.
    return getWrappedTaxonomyOps().runCategoryQuery(query, maxResults);
  }

  /**
  See {@link ITaxonomyOps#runCategoryQuery(TaxonomyCategoryQuery)}.
  */
  
  public void runCategoryQuery
    (TaxonomyCategoryQuery query)
    throws CMSException,
           RemoteException
  {
    // This form returns nothing, so any results have to be fetched afterwards with a separate call
    // such as getCategoryQueryResults.
    getWrappedTaxonomyOps().runCategoryQuery(query);
  }

  /**
  See {@link ITaxonomyOps#getCategoryCount(TaxonomyCategoryQuery)}.
  */

  public int getCategoryCount
    (TaxonomyCategoryQuery query)
    throws CMSException,
           RemoteException
  {
    return getWrappedTaxonomyOps().getCategoryCount(query);
  }

  /**
  See {@link ITaxonomyOps#getCategoryQueryResults(int)}.
  */

  public TaxonomyCategory[] getCategoryQueryResults
    (int maxResults)
    throws CMSException,
           RemoteException
  {
    // Reads results from a query already started with runCategoryQuery. The limit is forwarded
    // unchanged.
    return getWrappedTaxonomyOps().getCategoryQueryResults(maxResults);
  }

  /**
  See {@link ITaxonomyOps#closeCategoryQuery}.
  */
  
  public void closeCategoryQuery()
    throws CMSException,
           RemoteException
  {
    // Ends the category query begun by runCategoryQuery. Call it after the last
    // getCategoryQueryResults.
    getWrappedTaxonomyOps().closeCategoryQuery();
  }

  /**
  See {@link ITaxonomyOps#runAssocQuery(AssocQuery, int)}.
  */

  public Association[] runAssocQuery
    (AssocQuery query,
     int maxResults)
    throws CMSException,
           RemoteException
  {
    return getWrappedTaxonomyOps().runAssocQuery(query, maxResults);
  }

  /**
  See {@link ITaxonomyOps#runAssocQuery(AssocQuery)}.
  */
  
  public void runAssocQuery
    (AssocQuery query)
    throws CMSException,
           RemoteException
  {
    // This mirrors the category query: it returns nothing, and results come later through
    // getAssocQueryResults.
    getWrappedTaxonomyOps().runAssocQuery(query);
  }

  /**
  See {@link ITaxonomyOps#getAssocCount(AssocQuery)}.
  */

  public int getAssocCount
    (AssocQuery query)
    throws CMSException,
           RemoteException
  {
    return getWrappedTaxonomyOps().getAssocCount(query);
  }

  /**
  See {@link ITaxonomyOps#getAssocQueryResults(int)}.
  */

  public Association[] getAssocQueryResults
    (int maxResults)
    throws CMSException,
           RemoteException
  {
    return getWrappedTaxonomyOps().getAssocQueryResults(maxResults);
  }

  /**
  See {@link ITaxonomyOps#closeAssocQuery}.
  */
  
  public void closeAssocQuery()
    throws CMSException,
           RemoteException
  {
    // Ends the association query begun by runAssocQuery.
    getWrappedTaxonomyOps().closeAssocQuery();
  }

  /**
  See {@link ITaxonomyOps#remove}.
  */

  public void remove()
    throws CMSException,
           RemoteException
  {
    getWrappedTaxonomyOps().remove();
  }
}
