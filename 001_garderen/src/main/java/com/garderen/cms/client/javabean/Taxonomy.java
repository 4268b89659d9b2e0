/*
 * Client-side wrapper for one taxonomy that hands each category operation to the shared CMS
 * session object. Every public method gets the session through getTaxonomySession. It passes this
 * item's own id from getId as the first argument, so the session knows which taxonomy to act on,
 * and returns the session's result unchanged. Categories are addressed either by ObjectId or by a
 * String path, and the overloads of an operation differ only in which form they forward. The class
 * adds no instance fields of its own.
 */
package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
This class represents a taxonomy.
*/ 

public class Taxonomy extends ProjectItem implements Serializable
{
  // Constants

  /**
  This JNDI pathname is where instances of
  this JavaBean wrapper are stored in JNDI.
  */

  public static final String JNDI_NAME = "vignette.ejb.cms.Taxonomy";

  /**
  The type code for objects of this type
  */

  public static final String TYPE_CODE = "TAXO";

  /**
  Type object for objects of this type
  */

  public static CMSObjectType TYPE = CMSConstantsBase.Taxonomy.TYPE;

  // Protected methods

  /**
  Gets the Taxonomy session object
  */

  protected CMS getTaxonomySession()
    throws RemoteException
  {
    // The cast assumes the inherited session is a CMS instance; any other session type makes this
    // throw ClassCastException, so every category operation below fails the same way.
    return (CMS)getSession();
  }
  
  // CMS ops

  /**
  See {@link ITaxonomyOps#getParentCategory}.
  */

  public ObjectId getParent
    (ObjectId categoryId)
    throws CMSException,
           RemoteException
  {
    // Maps to the session's getParentCategory; the caller supplies only the category id, and this
    // taxonomy's id is added in front.
    return getTaxonomySession().getParentCategory(getId(), categoryId);
  }

  /**
  See {@link ITaxonomyOps#setParentCategory}.
  */

  public void setParent
    (ObjectId categoryId,
     ObjectId parentId)
    throws CMSException,
           RemoteException
  {
    // The caller supplies the category and its new parent; this taxonomy's id is prepended so both
    // ids are resolved within it.
    getTaxonomySession().setParentCategory(getId(), categoryId, parentId);
  }

  /**
  See {@link ITaxonomyOps#setCategoryName}.
  */

  public void setCategoryName
    (ObjectId categoryId,
     String newName)
    throws CMSException,
           RemoteException
  {
    // Only the category id and the new name come from the caller.
    getTaxonomySession().setCategoryName(getId(), categoryId, newName);
  }

  /**
  See {@link ITaxonomyOps#setCategoryDescription}.
  */

  public void setCategoryDescription
    (ObjectId categoryId,
     String description)
    throws CMSException,
           RemoteException
  {
    // Same forwarding as setCategoryName, but for the description text.
    getTaxonomySession().setCategoryDescription(getId(), categoryId, description);
  }

  /**
  See {@link ITaxonomyOps#getCategoryCount}.
  */

  public int getCategoryCount()
    throws CMSException,
           RemoteException
  {
    // Counts across this whole taxonomy, with no parent or path filter.
    return getTaxonomySession().getCategoryCount(getId());
  }

  /**
  See {@link ITaxonomyOps#getCategoryChildCount(ObjectId, boolean)}.
  */

  public int getChildCount
    (ObjectId parentId,
     boolean recursive)
    throws CMSException,
           RemoteException
  {
    // The recursive flag is passed through as given; the session applies it.
    return getTaxonomySession().getCategoryChildCount(getId(), parentId, recursive);
  }

  /**
  See {@link ITaxonomyOps#getCategoryChildCount(String, boolean)}.
  */

  public int getChildCount
    (String categoryPath,
     boolean recur)
    throws CMSException,
           RemoteException
  {
    // Path-based twin of the ObjectId overload above; the flag is named recur here but sits in the
    // same position.
    return getTaxonomySession().getCategoryChildCount(getId(), categoryPath, recur);
  }

  /**
  See {@link ITaxonomyOps#getCategory(ObjectId)}.
  */

  public TaxonomyCategory getCategory
    (ObjectId categoryId)
    throws CMSException,
           RemoteException
  {
    // Returns the session's TaxonomyCategory for the id with no further processing.
    return getTaxonomySession().getCategory(getId(), categoryId);
  }

  /**
  See {@link ITaxonomyOps#getCategory(String)}.
  */

  public TaxonomyCategory getCategory
    (String categoryPath)
    throws CMSException,
           RemoteException
  {
    // Resolves the category by path instead of by id.
    return getTaxonomySession().getCategory(getId(), categoryPath);
  }

  /**
  See {@link ITaxonomyOps#getCategoryIds}.
  */

  public ObjectId[] getCategoryIds
    (String[] categoryPaths)
    throws CMSException,
           RemoteException
  {
    // The whole path array goes to the session in one call, and the returned id array is passed
    // back as produced.
    return getTaxonomySession().getCategoryIds(getId(), categoryPaths);
  }

  /**
  See {@link ITaxonomyOps#getCategoryChildren(ObjectId, boolean)}.
  */

  public TaxonomyCategory[] getChildren
    (ObjectId parentId,
     boolean recursive)
    throws CMSException,
           RemoteException
  {
    // Returns the session's child array as is.
    return getTaxonomySession().getCategoryChildren(getId(), parentId, recursive);
  }

  /**
  See {@link ITaxonomyOps#getCategoryChildren(String, boolean)}.
  */

  public TaxonomyCategory[] getChildren
    (String categoryPath,
     boolean recur)
    throws CMSException,
           RemoteException
  {
    // Path-based form of the call above.
    return getTaxonomySession().getCategoryChildren(getId(), categoryPath, recur);
  }

  /**
  See {@link ITaxonomyOps#addChildCategory(ObjectId, String)}.
  */

  public ObjectId addCategory
    (ObjectId parentId,
     String name)
    throws CMSException,
           RemoteException
  {
    // Uses the two-argument session overload, so no description is sent.
    return getTaxonomySession().addChildCategory(getId(), parentId, name);
  }

  /**
  See {@link ITaxonomyOps#addChildCategory(ObjectId, String, String)}.
  */

  public ObjectId addCategory
    (ObjectId parentId,
     String name,
     String description)
    throws CMSException,
           RemoteException
  {
    // Same as the two-argument form, with the description forwarded as an extra argument.
    return getTaxonomySession().addChildCategory(getId(), parentId, name, description);
  }

  /**
  See {@link ITaxonomyOps#addCategory(String)}.
  */

  public ObjectId addCategory
    (String categoryPath)
    throws CMSException,
           RemoteException
  {
    // Path-based creation calls the session's addCategory, not addChildCategory, so no separate
    // parent id is given.
    return getTaxonomySession().addCategory(getId(), categoryPath);
  }

  /**
  See {@link ITaxonomyOps#addCategory(String, String)}.
  */

  public ObjectId addCategory
    (String categoryPath,
     String description)
    throws CMSException,
           RemoteException
  {
    // Adds a description to the path-based creation.
    return getTaxonomySession().addCategory(getId(), categoryPath, description);
  }

  /**
  See {@link ITaxonomyOps#addCategories(String[], String[])}.
  */

  public ObjectId[] addCategories
    (String[] categoryPaths,
     String[] descriptions)
    throws CMSException,
           RemoteException
  {
    // Both arrays go to the session in one call; this method does not compare their lengths
    // itself.
    return getTaxonomySession().addCategories(getId(), categoryPaths, descriptions);
  }

  /**
  See {@link ITaxonomyOps#deleteCategory(ObjectId)}.
  */

  public void deleteCategory
    (ObjectId categoryId)
    throws CMSException,
           RemoteException
  {
    // Deletes by id within this taxonomy.
    getTaxonomySession().deleteCategory(getId(), categoryId);
  }

  /**
  See {@link ITaxonomyOps#deleteCategory(String)}.
  */

  public void deleteCategory
    (String categoryPath)
    throws CMSException,
           RemoteException
  {
    // Deletes by path within this taxonomy.
    getTaxonomySession().deleteCategory(getId(), categoryPath);
  }
}
