package com.garderen.cms.server.common;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;

/**
 * Location in JNDI context: "vignette.ejb.cms.Taxonomy"
 *
 * The Taxonomy containins a hierarchical list of categories supported by the CMS
 */
public interface ITaxonomy extends IProjectItem {
  /**
   * Name used to look up this home interface via JNDI
   */
  public static final String JNDI_NAME = "vignette.ejb.cms.Taxonomy";

  /**
   * This constant is used to discriminate different descendants of this class
   * See {@link com.garderen.cms.client.common.CMSObjectType CMSObjectType}
   *
   * Value = "TAXO"
   */
  public static final String TYPE_CODE = "TAXO";

  /**
   * Return the parent ObjectId of the passed category ObjectId
   * @param categoryObjectId The category ObjectId
   * @return The parent ObjectId of the passed category ObjectId
   * @throws CMSException
   */
  public ObjectId getParent(ObjectId categoryObjectId) throws CMSException;

  /**
   * Set the parent ObjectId of the passed category ObjectId
   * The passed category is moved to the specified parent category
   * @param categoryObjectId The category ObjectId
   * @param parentObjectId The new parent category ID
   * @throws CMSException
   */
  public void setParent(ObjectId categoryObjectId, ObjectId parentObjectId) throws CMSException;

  /**
   * Update the name of category
   * @param categoryObjectId The category ObjectId
   * @param categoryName The new name of the category
   */
  public void setCategoryName(ObjectId categoryObjectId, String categoryName) throws CMSException;

  /**
   * Update the description of category
   * @param categoryObjectId The category ObjectId
   * @param categoryDescription The new description of the category
   */
  public void setCategoryDescription(ObjectId categoryObjectId, String categoryDescription) throws CMSException;

  /**
	 * Return number of categories in this taxonomy, not including the root category.
	 * @return Number of categories in this taxonomy, not including the root category.
	 * @throws CMSException
	 */
	public int getCategoryCount() throws CMSException;

  /**
   *
   * Return number of children of the passed category ObjectId
   * @param parentObjectId
   * @param recurse If recurse is true, include all descendant levels of categories;
   *                If recurse is false, include only direct children categories
   * @return Number of children of the passed category ObjectId if it is a valid ID;
   *         -1 if the passed categoryObjectId is invalid;
   *         Return the total category count of the whole taxonomy is recurse is true and the categoryObjectId is null
   * @throws CMSException
   */
  public int getChildCount(ObjectId parentObjectId, boolean recurse) throws CMSException;

  /**
   * Return number of children of the passed category name
   * @param parentCategoryName
   * @param recurse If recurse is true, include all descendant levels of categories;
   *                If recurse is false, include only direct children categories
   * @return Number of children of the passed category name if it is a valid name; -1 if the passed name is invalid name
   *         Return the total category count of the whole taxonomy is recurse is true and the categoryName is null
   */
  public int getChildCount(String parentCategoryName, boolean recurse) throws CMSException;

  /**
   * Return the TaxonomyCategory of a category by the passed category ObjectId
   * @param categoryObjectId
   * @return Return the TaxonomyCategory of a category by the passed category ObjectId
   *         If the categoryObjectId is invalid ObjectId in this taxonomy, return null
   */
  public TaxonomyCategory getCategory(ObjectId categoryObjectId) throws CMSException;

  /**
   * Return the TaxonomyCategory of a category by the passed category name
   * @param categoryName
   * @return Return the TaxonomyCategory of a category by the passed category name
   *         If the categoryName is invalid name in this taxonomy, return null
   */
  public TaxonomyCategory getCategory(String categoryName) throws CMSException;

  /**
	 * Return category ObjectIds of the given category names.
	 * An array of Ids the same size as the names array will be returned,
	 * and the elements of the id array which indicate indices where corresponding names could not be found will be assigned the value null.
	 * @param categoryNames A name array of categories whose ObjectIds are wanted.
	 * @return ObjectIds of the categories in the passed category name array if they are valid names in this taxonomy
	 * @throws CMSException
	 */
  public ObjectId[] getCategoryIds(String[] categoryNames) throws CMSException;

	/**
	 * Return the children category of passed category ID. If return recursive children then return all
   * descendant categories of the passed categoryObjectId; if ruturn direct children, return direct descendant of the passed category.
   * If the passed category ObjectId is invalid, return null;
   * If the passed category ObjectId is null, return the first level or all taxonomy categories according
   * to the passed recurse value.
   *
	 * @param categoryObjectId The parent category whose children are wanted.
	 * @param recurse If recurse is true, include all descendant levels of categories;
   *                If recurse is false, include only direct children categories
	 * @return TaxonomyCategory array of children categories of the given category if it is a valid ObjectId
   *         null if the given category ObjectId is invalid
   *         all categories in the taxonomy is the categoryObjectId is null
	 * @throws CMSException
	 */
	public TaxonomyCategory[] getChildren(ObjectId categoryObjectId, boolean recurse) throws CMSException;

  /**
	 * Return children categories of passed category name. If the passed category name is invalid,
   * return null; otherwise, return the descendant categories under the passed category.
   * (ruturn direct children if recuse flag is set to false; return recursive children otherwise)
   * If the passed category name is null, return the first level or all taxonomy categories according
   * to the passed recurse value.
	 * @param categoryName The given parent category name
	 * @param recurse If recurse is true, include all descendant levels of categories;
   *                If recurse is false, include only direct children categories
	 * @return TaxonomyCategory array of children categories of the given parent name if it is a valid name
   *         null if the given category name is invalid
   *         all categories in the taxonomy is the categoryName is null
	 * @throws CMSException
	 */
	public TaxonomyCategory[] getChildren(String categoryName, boolean recurse) throws CMSException;

  /**
	 * Add a new category under the given parent category ObjectId
	 * @param parentObjectId The given parent category ID
	 * @param categoryName The given name of new category, it will be trimmed
	 * @return If there is not category with the given name under this parent category and the name is valid,
   *         create the new category and return the new category ID.
   *         If there has been a category with the same name as the given one, return the exsiting category ID;
   *         or if the name contains '^' or is an empty string or null return null
	 * @throws CMSException
	 */
	public ObjectId addCategory(ObjectId parentObjectId, String categoryName) throws CMSException;

  /**
   * Add a new category under the given parent category ObjectId
   * @param parentObjectId The given parent category ID
   * @param categoryName The given name of new category.
   * @param categoryDescription The description of new category.
   * @return If there is not category with the given name under this parent category and the name is valid,
   *         create the new category and return the new category ID.
   *         If there has been a category with the same name as the given one, return the exsiting category ID;
   *         or if the name contains '^' or is an empty string or null return null
   * @throws CMSException
   */
  public ObjectId addCategory(ObjectId parentObjectId, String categoryName, String categoryDescription) throws CMSException;

  /**
	 * Add a new top level category in the taxonomy.
	 * @param categoryName The given name of new category
	 * @return If there is not category with the given name under this taxonomy and the name is valid,
   *         create the new category and return the new category ID.
   *         If there has been a category with the same name as the given one, return the exsiting category ID;
   *         or if the name contains '^' or is an empty string or null return null
	 * @throws CMSException
	 */
	public ObjectId addCategory(String categoryName) throws CMSException;

  /**
   * Add a new top level category in the taxonomy.
   * @param categoryName The given name of new category
   * @param categoryDescription The description of new category.
   * @return If there is not category with the given name under this taxonomy and the name is valid,
   *         create the new category and return the new category ID.
   *         If there has been a category with the same name as the given one, return the exsiting category ID;
   *         or if the name contains '^' or is an empty string or null return null
   * @throws CMSException
   */
  public ObjectId addCategory(String categoryName, String categoryDescription) throws CMSException;

  /**
	 * Add an array of new category with the given name array to taxonomy
   * @param categoryNames The given array of new category names
   * @param categoryDescriptions The given array of new category descriptions
	 * @return An array of new category ID with the same size as given the given name array.
   *         If any name is invalid, make the corresponding element of the return ID array to be null
	 * @throws CMSException
	 */
	public ObjectId[] addCategories(String[] categoryNames, String[] categoryDescriptions) throws CMSException;

	/**
	 * Delete the category with the given category ID. If the category ID is invalid, throw EXISTENCE error.
   *
	 * @param categoryObjectId The ID of the category that is to be remove
	 * @throws CMSException
	 */
	public void deleteCategory(ObjectId categoryObjectId) throws CMSException;

	/**
	 * Delete category with the given category name. If the category name is invalid, throw EXISTENCE error.
   *
	 * @param categoryName The name of the category that is to be remove
	 * @throws CMSException
	 */
	public void deleteCategory(String categoryName) throws CMSException;
}
