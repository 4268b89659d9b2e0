package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;

import java.rmi.RemoteException;

/**
 * Remote view of a taxonomy project item. TaxonomyLocal declares the same methods without
 * RemoteException. Categories are addressed two ways, by ObjectId and by a String path. The String
 * forms of getChildCount, getChildren, addCategory, deleteCategory and getCategoryIds are the
 * optional ones; getCategory(String) is not marked optional. Most of these pairs differ only in
 * the type of their first parameter, so a bare null argument does not compile. For example,
 * getCategory(null), deleteCategory(null) or addCategory(null, name) is ambiguous between the
 * ObjectId and String overloads, and the null must be cast to pick one. setParent has a single
 * signature, so a null parent there is unambiguous and selects the top level, as its comment says.
 * To add at the top level by name, use addCategory(String name). Any of these calls may also fail
 * with RemoteException in addition to CMSException.
 */
public interface Taxonomy extends ProjectItem
{

    // constants
    public static final String JNDI_NAME = "vignette.ejb.cms.Taxonomy";

    /**
     * Same value as TaxonomyLocal.TYPE_CODE, while the two JNDI names differ. As a constant String
     * it is inlined into callers at compile time, so a changed value only reaches code that is
     * recompiled.
     */
    public static final String TYPE_CODE = "TAXO";

    /**
     * Returns the id of the parent of the specified category. To retrieve information about objects
     * in the specified taxonomy project item use the TaxonomyBundle class. It is not transactional.
     * 
     * @param categoryId
     * @return ObjectId
     */
    public ObjectId getParent(ObjectId categoryId) throws CMSException, RemoteException;

    /**
     * Moves a category to a new subtree. Set the ParentId field to NULL to move the category to the
     * top level of the taxonomy.
     * 
     * @param categoryId
     * @param parentId
     */
    public void setParent(ObjectId categoryId, ObjectId parentId) throws CMSException, RemoteException;

    /**
     * Sets the name of a category. Names don't have to be unique; a category's full path is always
     * unique. Categories can have same names if they have different parents.
     * 
     * @param categoryId
     * @param name
     */
    public void setCategoryName(ObjectId categoryId, String name) throws CMSException, RemoteException;

    /**
     * Sets the description of a category.
     * 
     * @param categoryId
     * @param description
     */
    public void setCategoryDescription(ObjectId categoryId, String description) throws CMSException, RemoteException;

    /**
     * Returns the number of categories in the taxonomy.
     * 
     * @return int
     */
    public int getCategoryCount() throws CMSException, RemoteException;

    /**
     * Returns the number of children for the specified category in the taxonomy.
     * 
     * @param categoryId
     * @param recursive
     * @return int
     */
    public int getChildCount(ObjectId categoryId, boolean recursive) throws CMSException, RemoteException;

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
    public int getChildCount(String catPath, boolean recursive) throws CMSException, RemoteException;

    /**
     * Returns information about the specified category.
     * 
     * @param categoryId
     * @return TaxonomyCategory
     */
    public TaxonomyCategory getCategory(ObjectId categoryId) throws CMSException, RemoteException;

    /**
     * Returns information about the specified category.
     * 
     * @param catPath
     * @return TaxonomyCategory
     */
    public TaxonomyCategory getCategory(String catPath) throws CMSException, RemoteException;

    /**
     * Get object ids that correspond to the specified category paths. This is an optional method
     * and might not be implemented. Use IProjectMgr.supportsMethod() to determine if it is
     * supported.
     * 
     * @see com.garderen.cms.client.ejb.IProjectMgr#supportsMethod(String)
     * @param categoryPaths
     * @return ObjectId[]
     */
    public ObjectId[] getCategoryIds(String[] categoryPaths) throws CMSException, RemoteException;

    /**
     * Returns information about multiple categories.
     * 
     * @param parentId
     * @param recursive
     * @return TaxonomyCategory[]
     */
    public TaxonomyCategory[] getChildren(ObjectId parentId, boolean recursive) throws CMSException, RemoteException;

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
    public TaxonomyCategory[] getChildren(String parentId, boolean recursive) throws CMSException, RemoteException;

    /**
     * Adds a category to the taxonomy with the specified parent id.
     * 
     * @param parentId
     * @param name
     * @return ObjectId
     */
    public ObjectId addCategory(ObjectId parentId, String name) throws CMSException, RemoteException;

    /**
     * Adds a category to the taxonomy with the specified parent category id, name and description.
     * 
     * @param parentId
     * @param name
     * @param description
     * @return ObjectId
     */
    public ObjectId addCategory(ObjectId parentId, String name, String description) throws CMSException, RemoteException;

    /**
     * Convenience method to add a category to the top level of the taxonomy. This is an optional
     * method and might not be implemented. Use IProjectMgr.supportsMethod() to determine if it is
     * supported.
     * 
     * @see com.garderen.cms.client.ejb.IProjectMgr#supportsMethod(String)
     * @param name
     * @return ObjectId
     */
    public ObjectId addCategory(String name) throws CMSException, RemoteException;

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
    public ObjectId addCategory(String parentPath, String name) throws CMSException, RemoteException;

    /**
     * For each category path and category name, add a category. This is an optional method and
     * might not be implemented. Use IProjectMgr.supportsMethod() to determine if it is supported.
     * 
     * @see com.garderen.cms.client.ejb.IProjectMgr#supportsMethod(String)
     * @param parentPathArr
     * @param resourcePathArr
     * @return ObjectId[]
     */
    public ObjectId[] addCategories(String[] parentPathArr, String[] resourcePathArr)
        throws CMSException, RemoteException;

    /**
     * Removes a category and its descendants from the taxonomy.
     * 
     * @param categoryId
     */
    public void deleteCategory(ObjectId categoryId) throws CMSException, RemoteException;

    /**
     * Removes a category and its descendants from the taxonomy. This is an optional method and
     * might not be implemented. Use IProjectMgr.supportsMethod() to determine if it is supported.
     * 
     * @see com.garderen.cms.client.ejb.IProjectMgr#supportsMethod(String)
     * @param categoryPath
     */
    public void deleteCategory(String categoryPath) throws CMSException, RemoteException;
}
