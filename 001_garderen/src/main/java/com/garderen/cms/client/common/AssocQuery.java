package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableROJavaBean;

import java.io.Serializable;

/**
 * AssocQuery is the query object for getting the objects and categories
 * archived under a taxonomy.
 *
 * <p>It holds the object ids, category ids, taxonomy id and label fetched by
 * the query, and supports ordering on the cms object id, category id and
 * label columns.
 */
public class AssocQuery extends TaxonomyOpsQuery implements Serializable, ITranslatableROJavaBean
{
  private ObjectId[] mObjIds;
  private ObjectId[] mCategoryIds;
  private ObjectId   mTaxId;
  private String     mLabel;
  
  /**
   * Clears all the return values, equivalent to calling
   * {@code setObjectIds(null); setCategoryIds(null);
   * setTaxonomyId(null); setLabel(null);}
   */
  public void clearReturns()
  {
    // Only the fetched values are cleared. Ordering clauses added with the addOrderBy methods are
    // kept, so a cleared query can be run again with the same ordering.
    mObjIds = null;
    mCategoryIds = null;
    mTaxId = null;
    mLabel = null;
  }

  /**
   * Sets the object ids fetched by the query
   * 
   * @param ids Returned ObjectIds
   */
  public void setObjectIds(ObjectId[] ids)
  {
    // The array is stored as given and not copied, so later changes by the caller to its elements
    // show through getObjIds(). A null argument is allowed and means "not set".
    mObjIds = ids;
  }

  /**
   * Returns the object ids fetched by the query
   * 
   * @return The object ids fetched by the query
   */
  public ObjectId[] getObjIds()
  {
    return mObjIds;
  }
  
  /**
   * Sets the category ids fetched by the query
   * 
   * @param ids Returned CategoryIds
   */
  public void setCategoryIds(ObjectId[] ids)
  {
    mCategoryIds = ids;
  }

  /**
   * Returns the category ids fetched by the query
   * 
   * @return The category ids fetched by the query
   */
  public ObjectId[] getCategoryIds()
  {
    return mCategoryIds;
  }

 /**
   * Sets the taxonomy id to which the Category id belongs too.
   *  
   * @param id TaxonomyId    
   */
  public void setTaxonomyId(ObjectId id)
  {
    mTaxId = id;
  }

  /**
   * Returns the taxonomy id to which the Category id belongs too. 
   * 
   * @return The Taxonomy object id for which the association was made, or 
   * {@code null} if not set 
   */
  public ObjectId getTaxonomyId()
  {
    return mTaxId;
  }

  /**
   * Sets the label fetched by the query.
   *
   * @param label The new label.   
   */
  public void setLabel(String label)
  {
    mLabel = label;
  }

  /**
   * Returns the label fetched by the query.
   * 
   * @return The label, or {@code null} if not set
   */
  public String getLabel()
  {
    return mLabel;
  }

  /**
   * Adds an order by clause on the cms object id column.
   */
  public void addOrderByCmsObjectId()
  {
    // No direction is passed here. Use the boolean overload below when the direction must be
    // explicit.
    addOrderBy(AssocQueryProp.CMS_OBJECT_ID);
  }

  /**
   * Adds an order by clause on the cms object id column.
   * 
   * @param asc Ascending if {@code true}, descending if {@code false}
   */
  public void addOrderByCmsObjectId(boolean asc)
  {
    // The column key is the AssocQueryProp singleton, so ordering is always expressed with one of
    // its three constants.
    addOrderBy(AssocQueryProp.CMS_OBJECT_ID, asc);
  }

  /**
   * Adds an order by clause on the category id column.
   */
  public void addOrderByCategoryId()
  {
    addOrderBy(AssocQueryProp.CATEGORY_ID);
  }

  /**
   * Adds an order by clause on the category id column.
   * 
   * @param asc Ascending if {@code true}, descending if {@code false}
   */
  public void addOrderByCategoryId(boolean asc)
  {
    addOrderBy(AssocQueryProp.CATEGORY_ID, asc);
  }

  /**
   * Adds an order by clause on the label column.
   */
  public void addOrderByLabel()
  {
    addOrderBy(AssocQueryProp.LABEL);
  }

  /**
   * Adds an order by clause on the label column.
   * 
   * @param asc Ascending if {@code true}, descending if {@code false}
   */
  public void addOrderByLabel(boolean asc)
  {
    addOrderBy(AssocQueryProp.LABEL, asc);
  }
}
