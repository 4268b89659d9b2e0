package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;

/**
 * Local view of a taxonomy project item, mirroring Taxonomy without RemoteException, for callers
 * in the bean's JVM. The same overload rule holds: ObjectId and String forms differ only by
 * parameter type, so a null category id or path must be cast before the call compiles. The
 * path-based forms other than getCategory(String) are optional. Check support before relying on
 * them, or the call may fail at run time rather than at compile time. setParent takes a single
 * ObjectId parent, and a null there moves the category to the top level. For a new top-level
 * category, use addCategory(String name).
 */
public interface TaxonomyLocal extends ProjectItemLocal
{

    // constants
    public static final String JNDI_NAME = "vignette.ejb.cms.TaxonomyLocal";

    /**
     * Shares "TAXO" with Taxonomy.TYPE_CODE. It is a compile-time constant and is copied into
     * callers, so callers must be recompiled after changing it.
     */
    public static final String TYPE_CODE = "TAXO";

    /**
     * Returns the id of the parent of the specified category. To retrieve information about objects
     * in the specified taxonomy project item use the TaxonomyBundle class. It is not transactional.
     * 
     * @param categoryId
     * @return ObjectId
     */
    public ObjectId getParent(ObjectId categoryId) throws CMSException;

    /**
     * Moves a category to a new subtree. Set the ParentId field to NULL to move the category to the
     * top level of the taxonomy.
     * 
     * @param categoryId
     * @param parentId
     */
    public void setParent(ObjectId categoryId, ObjectId parentId) throws CMSException;

    /**
     * Sets the name of a category. Names don't have to be unique; a category's full path is always
     * unique. Categories can have same names if they have different parents.
     * 
     * @param categoryId
     * @param name
     */
    public void setCategoryName(ObjectId categoryId, String name) throws CMSException;

    /**
     * Sets the description of a category.
     * 
     * @param categoryId
     * @param description
     */
    public void setCategoryDescription(ObjectId categoryId, String description) throws CMSException;

    /**
     * Returns the number of categories in the taxonomy.
     * 
     * @return int
     */
    public int getCategoryCount() throws CMSException;

    /**
     * Returns the number of children for the specified category in the taxonomy.
     * 
     * @param categoryId
     * @param recursive
     * @return int
     */
    public int getChildCount(ObjectId categoryId, boolean recursive) throws CMSException;

    /**
     * Returns the count of children (and possibly linked resources) of category. This is an
     * optional method and might not be implemented. Use IProjectMgr.supportsMethod() to determine
     * if it is supported.
     * 
     * @see com.garderen.cms.client.ejb.IProjectMgr#supportsMethod(String)
     * @param catPath
     * @param recursive
     * @return int
     */
    public int getChildCount(String catPath, boolean recursive) throws CMSException;

    /**
     * Returns information about the specified category.
     * 
     * @param categoryId
     * @return TaxonomyCategory
     */
    public TaxonomyCategory getCategory(ObjectId categoryId) throws CMSException;

    /**
     * Returns information about the specified category.
     * 
     * @param catPath
     * @return TaxonomyCategory
     */
    public TaxonomyCategory getCategory(String catPath) throws CMSException;

    /**
     * Get object ids that correspond to the specified category paths. This is an optional method
     * and might not be implemented. Use IProjectMgr.supportsMethod() to determine if it is
     * supported.
     * 
     * @see com.garderen.cms.client.ejb.IProjectMgr#supportsMethod(String)
     * @param categoryPaths
     * @return ObjectId[]
     */
    public ObjectId[] getCategoryIds(String[] categoryPaths) throws CMSException;

    /**
     * Returns information about multiple categories.
     * 
     * @param parentId
     * @param recursive
     * @return TaxonomyCategory[]
     */
    public TaxonomyCategory[] getChildren(ObjectId parentId, boolean recursive) throws CMSException;

    /**
     * Returns information about resources contained by the specified category. This is an optional
     * method and might not be implemented. Use IProjectMgr.supportsMethod() to determine if it is
     * supported.
     * 
     * @see com.garderen.cms.client.ejb.IProjectMgr#supportsMethod(String)
     * @param parentId
     * @param recursive
     * @return TaxonomyCategory[]
     */
    public TaxonomyCategory[] getChildren(String parentId, boolean recursive) throws CMSException;

    /**
     * Adds a category to the taxonomy with the specified parent id.
     * 
     * @param parentId
     * @param name
     * @return ObjectId
     */
    public ObjectId addCategory(ObjectId parentId, String name) throws CMSException;

    /**
     * Adds a category to the taxonomy with the specified parent category id, name and description.
     * 
     * @param parentId
     * @param name
     * @param description
     * @return ObjectId
     */
    public ObjectId addCategory(ObjectId parentId, String name, String description) throws CMSException;

    /**
     * Convenience method to add a category to the top level of the taxonomy. This is an optional
     * method and might not be implemented. Use IProjectMgr.supportsMethod() to determine if it is
     * supported.
     * 
     * @see com.garderen.cms.client.ejb.IProjectMgr#supportsMethod(String)
     * @param name
     * @return ObjectId
     */
    public ObjectId addCategory(String name) throws CMSException;

    /**
     * Convenience method to add a category to an existing parent category. This is an optional
     * method and might not be implemented. Use IProjectMgr.supportsMethod() to determine if it is
     * supported.
     * 
     * @see com.garderen.cms.client.ejb.IProjectMgr#supportsMethod(String)
     * @param parentPath
     * @param name
     * @return ObjectId
     */
    public ObjectId addCategory(String parentPath, String name) throws CMSException;

    /**
     * For each category path and category name, add a category. This is an optional method and
     * might not be implemented. Use IProjectMgr.supportsMethod() to determine if it is supported.
     * 
     * @see com.garderen.cms.client.ejb.IProjectMgr#supportsMethod(String)
     * @param parentPathArr
     * @param resourcePathArr
     * @return ObjectId[]
     */
    public ObjectId[] addCategories(String[] parentPathArr, String[] resourcePathArr) throws CMSException;

    /**
     * Removes a category and its descendants from the taxonomy.
     * 
     * @param categoryId
     */
    public void deleteCategory(ObjectId categoryId) throws CMSException;

    /**
     * Removes a category and its descendants from the taxonomy. This is an optional method and
     * might not be implemented. Use IProjectMgr.supportsMethod() to determine if it is supported.
     * 
     * @see com.garderen.cms.client.ejb.IProjectMgr#supportsMethod(String)
     * @param categoryPath
     */
    public void deleteCategory(String categoryPath) throws CMSException;
}
