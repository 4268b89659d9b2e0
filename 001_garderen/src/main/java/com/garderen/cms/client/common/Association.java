package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableROJavaBean;

import java.io.Serializable;

/**
 * An Association instance represents the category under which a CMS
 * object was archived.
 */
public class Association implements Serializable, ITranslatableROJavaBean
{
  /**
   * Fixed so that serialized forms stay readable when the class is recompiled. Adding, removing or
   * retyping fields changes what old streams hold.
   */
  static final long serialVersionUID = 5239131357090375266L;
  
  private ObjectId mObjectId;
  private ObjectId mCategoryId;
  private String   mLabel;
  private String   mCategoryPath;
  private ObjectId mTaxId;

    
  /**
   * This form leaves the category path and taxonomy id null.
   */
  public Association(ObjectId objectId, ObjectId catId, String label)
  {
    mObjectId   = objectId;
    mCategoryId = catId;
    mLabel      = label;
  }

    
  /**
   * This form leaves the object id, category id and label null. Only getCategoryPath() and
   * getTaxId() return values.
   */
  public Association(String catPath, ObjectId taxId)
  {
    mObjectId = null;
    mCategoryId = null;
    mLabel = null;
    mCategoryPath = catPath;
    mTaxId = taxId;
  }
  
  /**
   * All fields start null. Subclasses fill them through the protected setters.
   */
  protected Association()
  {    
  }
  
  /**
   * Gets the id of the CMS object archived under the selected
   * category.
   * 
   * @return object id
   */
  public ObjectId getObjectId()
  {
    return mObjectId;
  }

  protected void setObjectId(ObjectId objId)
  {
    mObjectId = objId;
  }

  /**
   * Gets the id of the category under which the CMS object was
   * archived.
   * 
   * @return category id, or {@code null} if not set
   */
  public ObjectId getCategoryId()
  {
    return mCategoryId;
  }

  public void setCategoryId(ObjectId catId)
  {
    mCategoryId = catId;
  }

  
  /**
   * Gets the label for the selected category.
   * 
   * @return association label, or {@code null} if not set
   */
  public String getLabel()
  {
    return mLabel;
  }

  protected void setLabel(String label)
  {
    mLabel = label;
  }

  /**
   * Gets the path of the selected category.
   * 
   * @return category path
   */
  public String getCategoryPath()
  {
    return mCategoryPath;
  }

  /**
   * Gets the id of the taxonomy to which the selected category
   * belongs.
   * 
   * @return taxonomy id
   */
  public ObjectId getTaxId()
  {
    return mTaxId;
  }
}
