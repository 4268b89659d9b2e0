package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;

/**
 * The persistor interface for <b>Taxonomy</b> objects.
 *
 */
public interface ITaxonomyPersistor extends IProjectItemPersistor
{
    //
    // methods
    //

    /**
     * Obtains the unique identifier of the parent category of the given category.
     *
     * @param id unique identifier of the category for which to obtain the parent category id
     *
     * @return the object id of the parent category; null if the id supplied identifies a root category
     *
     * @exception CMSException if the operation cannot be accomplished for any reason
     */
    public abstract ObjectId getParent (ObjectId id) throws CMSException;

    /**
     * Helper for moving a category.
     *
     * @param id a unique identifier for the category to sort (move)
     *
     * @param parentId a unique identifier for the category parent
     *
     * @exception CMSException if the operation cannot be accomplished for any reason
     */
    public abstract void setParent (ObjectId id, ObjectId parentId) throws CMSException;

    /**
     * Helper for renaming a category.
     *
     * @param id a unique identifier for the category to rename
     *
     * @param name a new name for the category
     *
     * @exception CMSException if the operation cannot be accomplished for any reason
     */
    public abstract void setCategoryName (ObjectId id, String name) throws CMSException;

    /**
     * Helper for changing a category description.
     *
     * @param id a unique identifier for the category to update
     *
     * @param description a new description for the category
     *
     * @exception CMSException if the operation cannot be accomplished for any reason
     */
    public abstract void setCategoryDescription (ObjectId id, String description) throws CMSException;

    /**
     * Returns a count of all descendant categories of the current taxonomy.
     *
     * @return total number of categories in the taxonomy
     *
     * @exception CMSException if the query cannot be performed for any reason
     */
    public abstract int getCategoryCount () throws CMSException;

    /**
     * Queries the number of child categories beneath the category with a specific id.
     *
     * @param id the unique category identifier.
     *
     * @param recurse true if the query is to include all descendent categories; false if the
     *        query is to include only direct children
     *
     * @return the number of child categories beneath the category with the given id
     *
     * @exception CMSException if the query cannot be performed
     */
    public abstract int getChildCount (ObjectId id, boolean recurse) throws CMSException;

    /**
     * Queries the number of child categories beneath a category with a specific name.
     *
     * @param name the name of one or more categories under which to query
     *
     * @param recurse true if the query is to include all descendent categories; false if the
     *        query is to include only direct children
     *
     * @return the number of categories with the given name
     *
     * @exception CMSException if the query cannot be performed
     */
    public abstract int getChildCount (String name, boolean recurse) throws CMSException;

    /**
     * Obtains the category with the given object id.
     *
     * @param id the object id of the category to obtain
     *
     * @return the category with the given id; null if no such category exists
     *
     * @exception CMSException if the query cannot be performed
     */
    public abstract TaxonomyCategory getCategory (ObjectId id) throws CMSException;

    /**
     * Obtains the category with the given name.
     *
     * @param name the name of the category to obtain
     *
     * @return the category with the given name; null if no such category exists
     *
     * @exception CMSException if the query cannot be performed
     */
    public abstract TaxonomyCategory getCategory (String name) throws CMSException;

    /**
     * Obtains the category ids whose names match the specified collection.
     *
     * @param names a collection of case-sensitive category names
     *
     * @return an <B>ObjectId</B>[] that identifies all matching categories
     *
     * @exception CMSException if an error occurs retrieving the specified object ids
     */
    public abstract ObjectId[] getCategoryIds (String[] names) throws CMSException;

    /**
     * Obtains the child categories underneath a specific category.
     *
     * @param id the unique ID of one or more categories under which to query
     *
     * @param recurse true if the query should include all descendent categories; false if
     *        the query should include only direct children
     *
     * @return the sub-tree of categories beneath the categories with the given unique ID.
     *         Return value will be null if no categories with the given id exist.
     *
     * @exception CMSException if the query cannot be performed for any reason other than
     *            failure to find one or more categories
     */
    public abstract TaxonomyCategory[] getChildren (ObjectId id, boolean recurse) throws CMSException;

    /**
     * Obtains the child categories underneath a specific category.
     *
     * @param name a category name under which to query
     *
     * @param recurse true if the query is to include all descendent categories; false if
     *        the query is to include only direct children
     *
     * @return the sub-tree of categories beneath the category with the given name.
     *         Return value will be null if no category with the given name exists.
     *
     * @exception CMSException if the query cannot be performed for any reason other than
     *            failure to find one or more categories
     */
    public abstract TaxonomyCategory[] getChildren (String name, boolean recurse) throws CMSException;

    /**
     * Adds a child category underneath a supplied parent category.
     *
     * @param id a unique identifier for the category to parent the newly added category
     *
     * @param name a name to associate with the category being added
     *
     * @return an <B>ObjectId</B> that uniquely identifies the category just added
     *
     * @exception CMSException if the operation cannot be accomplished for any reason
     */
    public abstract ObjectId addCategory (ObjectId id, String name) throws CMSException;

    /**
     * Subtype-safe accessor that adds a child category underneath a supplied parent category.
     * This overload allows specification of a descriptive label for the category being added.
     *
     * @param id a unique identifier for the category to parent the newly added category
     *
     * @param name a name to associate with the category being added
     *
     * @param description a description to associate with the category being added;
     *        can be null
     *
     * @return an <B>ObjectId</B> that uniquely identifies the category just added
     *
     * @exception CMSException if the operation cannot be accomplished for any reason
     */
    public abstract ObjectId addCategory (ObjectId id, String name, String description) throws CMSException;

    /**
     * Adds a root-level category.
     *
     * @param name a name to associate with the category being added
     *
     * @return an <B>ObjectId</B> that uniquely identifies the category just added
     *
     * @exception CMSException if the operation cannot be accomplished for any reason
     */
    public abstract ObjectId addCategory (String name) throws CMSException;

    /**
     * Adds a root-level category.
     * This overload allows specification of a description to associate with the category being added.
     *
     * @param name a name to associate with the category being added
     *
     * @param description a description to associate with the category being added; when
     *        null, the category being added will have an empty description
     *
     * @return an <B>ObjectId</B> that uniquely identifies the category just added
     *
     * @exception CMSException if the operation cannot be accomplished for any reason
     */
    public abstract ObjectId addCategory (String name, String description) throws CMSException;

    /**
     * Adds multiple categories at the root level. The names and descriptions should be specified in parallel
     * arrays such that <tt>names[0]</tt> corresponds in meaning to <tt>descriptions[0]</tt>, <tt>names[1]</tt>
     * corresponds to <tt>descriptions[1]</tt> and so on.
     *
     * @param names names of the new categories to be added
     *
     * @param descriptions descriptions of the new categories; can be null
     *
     * @return an object identifier for every category added (in order of the input)
     *
     * @exception CMSException if the operation cannot be accomplished for any reason
     */
    public abstract ObjectId[] addCategories (String[] names, String[] descriptions) throws CMSException;

    /**
     * Deletes a category.
     *
     * @param id a unique identifier for the category to delete
     *
     * @exception CMSException if the delete operation fails
     */
    public abstract void deleteCategory (ObjectId id) throws CMSException;

    /**
     * Deletes a category.
     *
     * @param name unique name of the category to delete
     *
     * @exception CMSException if the delete operation fails
     */
    public abstract void deleteCategory (String name) throws CMSException;
}
