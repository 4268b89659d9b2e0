package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyBundle;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.Taxonomy;
import com.garderen.cms.client.ejb.TaxonomyHome;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.TaxonomyDb;
import com.garderen.cms.server.objdata.TaxonomySqlQuery;

import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.naming.NamingException;

/**
 * This class contains some elements of info describing
 * the encompassing business manager class,
 * and serves to perform operations related to that bm.
 */
public class TaxonomyTypeInfo extends ProjectItemTypeInfo
{
  /** Get the JNDI name */
  public String getJNDIName()
  {
    // JNDI name of the Taxonomy bean.
    return "vignette.ejb.cms.Taxonomy";
  }
  
  /** Get the CMS object type. */
  public CMSObjectType getCMSObjectType()
  {
    return CMSConstants.Taxonomy.TYPE;
  }

        /** 
         * Perform a Taxonomy create.
         * @param bundle The bundle used for populating the object.
         * @return The CMSObject
         */
        public CMSObject create( CMSObjectBundle bundle )
            throws CMSException, CreateException, RemoteException, NamingException
        {
                // The bundle must be a TaxonomyBundle. Any other bundle type fails the cast with
                // ClassCastException.
                return ((TaxonomyHome)getHome()).create((TaxonomyBundle)bundle);
        }
 
        /** 
         * Perform a Taxonomy create.
         * @param bundle The bundle used for populating the object.
         * @param suppressWf Whether to suppress workflow.
         * @return The CMSObject
         */
        public CMSObject create( CMSObjectBundle bundle, boolean suppressWf )
            throws CMSException, CreateException, RemoteException, NamingException
        {
                // Same as create(bundle), with the workflow suppression flag passed through to the
                // home.
                return ((TaxonomyHome)getHome()).create((TaxonomyBundle)bundle, suppressWf);
        }

  /** 
  * Find a bm by primary key.
  * @param id The primay key of the object.
  * @return CMSObject The CMS bean owning this project item, or null if not found.
  */
  public CMSObject findByPrimaryKey(ObjectId id)
    throws CMSException
  {
    try {
      // A FinderException means the key was not found and yields null. Any other failure is
      // wrapped as a CMSException.
      return ((TaxonomyHome)getHome()).findByPrimaryKey(id);
    }  catch (FinderException e) {
        return null;
    }  catch (Exception e) {
        throw CMSException.getOne(this, e);
    }    
  }


  /** 
  * Get the class representing the business manager for the object.
  * @return An object with appropriate context info set.
  */
  public Object getBusinessObject()
    throws CMSException 
  {
    // Returns a new business manager on each call.
    return new TaxonomyBm();
  }


  /** 
  * Get the Taxonomy ID given its project path.
  * @param env The Business Manager environment.
  * @param path The path of the object.
  * @return ObjectId The object's id.
  */
  public ObjectId findIdByProjectPath(Environ env, String path)
    throws CMSException 
  {
    try {
      // An SQLException from the lookup is wrapped as a CMSException.
      return TaxonomyDb.findIdByProjectPath(env, path);
    }
    catch (SQLException e) {
        throw CMSException.getOne(this, e);
    }
  }

    /** 
    * Get the taxonomy ID given the Category  ObjectId
    * @param env The Business Manager environment.
    * @param catId The category ID.
    * @return ObjectId The taxonomy's id.
    */
    public ObjectId findTaxonomyIdByCategory(Environ env, ObjectId catId)
        throws CMSException 
    {
        try {
          // An SQLException from the lookup is wrapped as a CMSException.
          return TaxonomyDb.findIdByCategory(env, catId);
        }
        catch (SQLException e) {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Two steps: the taxonomy id is found from the category, then the bean is found by that key. A
     * key that is not found yields null instead of an exception.
     */
    public Taxonomy findTaxonomyByCategory(Environ env, ObjectId catId) throws CMSException {
      ObjectId taxId = findTaxonomyIdByCategory(env, catId);
      return (Taxonomy) findByPrimaryKey(taxId);
    }


    /**
        * Get the HOME class
        * @return Class
        **/
        public Class getHomeClass()
        {
                return TaxonomyHome.class;
        }

  /** 
  * Returns a Taxonomy SqlQuery object that is needed for getting the query results 
  * of a Taxonomy query. It knows how to load a data object from the returned
  * server's result set.
  * @return A TaxonomySqlQuery object.
  */
  public Object getSqlQueryObject()
    throws CMSException
  {
    // A new query object per call, so result-set state is not shared between queries.
    return new TaxonomySqlQuery();
  }


  /** 
  * Get a boolean indicating whether this object is an object from a group that can acts
  * as group, i.e. it contains other objects.
  * @return A boolean for whether the object is a groupItem.
  */
  public boolean isGroupItem()
  {
    // A taxonomy contains categories.
    return true;
  }

  /** 
  * Return a boolean indicating whether this object can be exported to an external form.
  * @return A boolean for whether the object is or not exportable.
  */
  public boolean isExportable()
  {
    return true;
  }
    
}
