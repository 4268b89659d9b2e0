/*
 * Edits and queries the category tree of one taxonomy through the CMS session, passing this
 * taxonomy's id first on every call. A category can be named either by ObjectId or by a taxonomy
 * path string. Most operations come in both forms, which reach session overloads of the same name.
 * Nothing is cached, so every call is a session round trip.
 */
package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;

public class Taxonomy extends ProjectItem
  implements java.io.Serializable
{
  public static final String JNDI_NAME = "vignette.ejb.cms.Taxonomy";
  public static final String TYPE_CODE = "TAXO";
  public static CMSObjectType TYPE = CMSConstants.Taxonomy.TYPE;

  protected CMS getTaxonomySession()
    throws java.rmi.RemoteException
  {
    return (CMS)getSession();
  }


  
  public ObjectId getParent(ObjectId categoryId)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // Parent lookup takes only a category id; there is no path form.
    return getTaxonomySession().getParentCategory(getId(), categoryId);
  }




  public void setParent(ObjectId categoryId, ObjectId parentCategoryId)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // Reparenting is passed by id, with no check here.
    getTaxonomySession().setParentCategory(getId(), categoryId, parentCategoryId);
  }




  public void setCategoryName(ObjectId categoryId, String name)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // Renames by id; the name is passed unchecked.
    getTaxonomySession().setCategoryName(getId(), categoryId, name);
  }




  public void setCategoryDescription(ObjectId categoryId, String description)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // The description is passed as is, like the name above.
    getTaxonomySession().setCategoryDescription(getId(), categoryId, description);
  }




  public int getCategoryCount()
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // A count for the whole taxonomy, taking no parent argument, unlike getChildCount.
    return getTaxonomySession().getCategoryCount(getId());
  }






  public int getChildCount(ObjectId parentId, boolean recursive)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // The recursive flag is passed through to the session, which decides how deep to count.
    return getTaxonomySession().getCategoryChildCount(getId(), parentId, recursive);
  }






  public int getChildCount(String parentTaxonomyPath, boolean recursive)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // Path form of the count; the string goes to the session's overload of the same method.
    return getTaxonomySession().getCategoryChildCount(getId(), parentTaxonomyPath, recursive);
  }




  public TaxonomyCategory getCategory(ObjectId categoryId)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // Fetches one category by id as a TaxonomyCategory.
    return getTaxonomySession().getCategory(getId(), categoryId);
  }




  public TaxonomyCategory getCategory(String taxonomyPath)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // Path form of getCategory.
    return getTaxonomySession().getCategory(getId(), taxonomyPath);
  }




  public ObjectId[] getCategoryIds(String[] taxonomyPaths)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // Resolves several paths in one session call and returns the ids as an array.
    return getTaxonomySession().getCategoryIds(getId(), taxonomyPaths);
  }






  public TaxonomyCategory[] getChildren(ObjectId parentId, boolean recursive)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // Returns children as TaxonomyCategory objects, with the recursive flag passed through.
    return getTaxonomySession().getCategoryChildren(getId(), parentId, recursive);
  }







  public TaxonomyCategory[] getChildren(String parentTaxonomyPath, boolean recursive)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // Path form of getChildren.
    return getTaxonomySession().getCategoryChildren(getId(), parentTaxonomyPath, recursive);
  }










  public ObjectId addCategory(ObjectId parentId, String categoryName)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // Id-based creation goes to addChildCategory and returns the ObjectId the session gives back.
    return getTaxonomySession().addChildCategory(getId(), parentId, categoryName);
  }










  public ObjectId addCategory(ObjectId parentId, String categoryName, String categoryDescription)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // The same, with a description set in the same call.
    return getTaxonomySession().addChildCategory(getId(), parentId, categoryName, categoryDescription);
  }








  public ObjectId addCategory(String taxonomyPath)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // Path-based creation goes to the session's addCategory, not addChildCategory, so no separate
    // parent id is passed.
    return getTaxonomySession().addCategory(getId(), taxonomyPath);
  }








  public ObjectId addCategory(String taxonomyPath, String description)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // Path form with a description.
    return getTaxonomySession().addCategory(getId(), taxonomyPath, description);
  }











  public ObjectId[] addCategories(String[] taxonomyPaths, String[] descriptions)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // Creates several categories in one session call from the path and description arrays.
    return getTaxonomySession().addCategories(getId(), taxonomyPaths, descriptions);
  }










  public void deleteCategory(ObjectId categoryId)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // Deletes by id; what happens to child categories is up to the session.
    getTaxonomySession().deleteCategory(getId(), categoryId);
  }






  public void deleteCategory(String taxonomyPath)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    // Path form of deleteCategory.
    getTaxonomySession().deleteCategory(getId(), taxonomyPath);
  }
}
