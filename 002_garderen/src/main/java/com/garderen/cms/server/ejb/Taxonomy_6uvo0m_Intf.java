/*
 * Declares every operation on the taxonomy entity bean class, mixing EJB lifecycle callbacks with
 * business calls on categories, snapshots, notes, associations, locking, bundles and capabilities.
 * Taxonomy_6uvo0m_Impl implements it, and Taxonomy_6uvo0m_LocalHomeImpl resolves ejbCreate and
 * ejbPostCreate overloads from it by reflection when it loads, so those signatures bind the three
 * files together. Every business method declares CMSException. The create callbacks add
 * CreateException, the finders add FinderException, ejbRemove declares only RemoveException, and
 * the other lifecycle callbacks declare no checked exception.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyBundle;
import com.garderen.cms.client.common.TaxonomyCategory;

import javax.ejb.CreateException;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

/**
 * Extends WLEnterpriseBean, so any implementing class must also provide the methods of that
 * container interface.
 */
public interface Taxonomy_6uvo0m_Intf extends WLEnterpriseBean {

	public void addSnapshotLabel(ObjectId objectid, String s) throws CMSException;

	public ObjectId[] addCategories(String[] categoryPathArray, String[] categoryDescArray) throws CMSException;

	public void ensureNotLockedByAnotherUser() throws CMSException;

	public ObjectId[] getCategoryIds(String[] categoryPaths) throws CMSException;

	public void setParent(ObjectId categoryId, ObjectId newParentId) throws CMSException;

	public ObjectId createSnapshot() throws CMSException;

	public ObjectId createLabelledSnapshot(String label) throws CMSException;

	public ObjectId createLabelledSnapshot(String label, String comment) throws CMSException;

	public boolean hasAncestor(ObjectId ancestorId) throws CMSException;

	/**
	 * Looked up reflectively by the local home's static initializer together with
	 * ejbPostCreate(TaxonomyBundle); renaming either one or changing its parameters makes that
	 * initializer throw an AssertionError.
	 */
	public ObjectId ejbCreate(TaxonomyBundle tb) throws CMSException, CreateException;

	public void addSnapshotComment(ObjectId snapshotId, String comment) throws CMSException;

	/**
	 * Each of the lifecycle callbacks here (ejbActivate, ejbPassivate, ejbLoad, ejbStore,
	 * ejbRemove, setEntityContext, unsetEntityContext) is wrapped in the implementing class with
	 * its own method-state code before it delegates.
	 */
	public void ejbActivate();

	public void restoreSnapshot(String snapshotName) throws CMSException;

	public void restoreSnapshot(String snapshotName, boolean createSnapshot) throws CMSException;

	/**
	 * addCategory has four overloads: by parent ObjectId with or without a description, by parent
	 * path string plus name, or by a single path string; each returns an ObjectId.
	 */
	public ObjectId addCategory(ObjectId parentId, String categoryName) throws CMSException;

	public ObjectId addCategory(ObjectId parentId, String categoryName, String categoryDescription) throws CMSException;

	public void removeTaxonomyAssociations(ObjectId[] objectIds, String associationType) throws CMSException;

	public ObjectId getId() throws CMSException;

	public void deleteCategory(String categoryPath) throws CMSException;

	public void addTaxonomyAssociations(ObjectId[] objectIds, String associationType) throws CMSException;

	public void setBundle(CMSObjectBundle bundle) throws CMSException;

	public void setBundle(CMSObjectBundle bundle, boolean flag) throws CMSException;

	public ObjectId getParent(ObjectId objectid) throws CMSException;

	public void ejbStore();

	public void lock(boolean flag) throws CMSException;

	/**
	 * Forms the create pair for TaxonomyBundle with ejbCreate(TaxonomyBundle) in the local home's
	 * reflective lookup, so the two must keep the same parameter list.
	 */
	public void ejbPostCreate(TaxonomyBundle tb) throws CMSException, CreateException;

	public void removeNote(int noteIndex) throws CMSException;

	public Capability[] getCapabilitiesForCurrentUser() throws CMSException;

	public boolean canModifyTaxonomyAssociations() throws CMSException;

	public ObjectId ejbCreate(CMSObjectBundle bundle, CMSObjectBundleFlags cmsobjectbundleflags, boolean isChild) throws CMSException, CreateException;

	public void restoreSnapshot(ObjectId snapshotId) throws CMSException;

	public void ejbLoad();

	public void deleteSnapshot(ObjectId objectid) throws CMSException;

	public void objectUpdated(boolean updateTimestamp) throws CMSException;

	public ObjectId addCategory(String categoryPath) throws CMSException;

	/**
	 * The local home resolves this with Boolean.TYPE, so the second parameter must stay a
	 * primitive boolean or the lookup fails at class initialization.
	 */
	public ObjectId ejbCreate(TaxonomyBundle tb, boolean isImport) throws CMSException, CreateException;

	public void removeAllTaxonomyAssociations() throws CMSException;

	public void deleteSnapshot(String s) throws CMSException;

	public void remove(boolean flag) throws CMSException;

	public void replaceNote(int noteId, String newNote) throws CMSException;

	public void objectUpdated() throws CMSException;

	public void removeSnapshotLabel(String s) throws CMSException;

	public void ejbPostCreate(CMSObjectBundle bundle, boolean flag) throws CMSException, CreateException;

	public void ejbPostCreate(CMSObjectBundle bundle, CMSObjectBundleFlags cmsobjectbundleflags, boolean isChild) throws CMSException, CreateException;

	public void setCategoryDescription(ObjectId categoryId, String newDescription) throws CMSException;

	public void unsetEntityContext();

	public ObjectId addCategory(String parentCategory, String categoryName) throws CMSException;

	public ObjectId ejbCreate(CMSObjectBundle bundle) throws CMSException, CreateException;

	public void unlock(boolean flag) throws CMSException;

	/**
	 * getChildCount and getChildren each accept the parent either as an ObjectId or as a path
	 * string, plus a boolean parameter.
	 */
	public int getChildCount(ObjectId categoryId, boolean depthFirst) throws CMSException;

	public int getChildCount(String parentCategoryPath, boolean depthFirst) throws CMSException;

	public CMSObjectBundle getBundle(CMSObjectBundleFlags bundleFlags) throws CMSException;

	public void ejbPassivate();

	public int addNote(String s) throws CMSException;

	public TaxonomyCategory[] getChildren(ObjectId categoryId, boolean recursive) throws CMSException;

	public TaxonomyCategory[] getChildren(String parentCategoryPath, boolean recursive) throws CMSException;

	public ObjectId ejbCreate(CMSObjectBundle bundle, boolean isImport) throws CMSException, CreateException;

	public ObjectId createSnapshot(String comment) throws CMSException;

	/**
	 * objectUpdated has five overloads: no arguments, one boolean, two booleans, two booleans plus
	 * an ObjectId, or an ObjectChangeDescriptor.
	 */
	public void objectUpdated(ObjectChangeDescriptor objectchangedescriptor) throws CMSException;

	public TaxonomyCategory getCategory(String categoryPath) throws CMSException;

	public void restoreSnapshot(ObjectId objectid, boolean createSnapshot) throws CMSException;

	public void ejbPostCreate(CMSObjectBundle bundle) throws CMSException, CreateException;

	/**
	 * Paired with ejbCreate(TaxonomyBundle, boolean) in the local home's reflective lookup, which
	 * also uses Boolean.TYPE for the second parameter.
	 */
	public void ejbPostCreate(TaxonomyBundle tb, boolean isImport) throws CMSException, CreateException;

	public TaxonomyCategory getCategory(ObjectId categoryId) throws CMSException;

	public void deleteCategory(ObjectId categoryId) throws CMSException;

	public void synchronize(boolean forceSync, boolean deleteMissing) throws CMSException;

	public void objectUpdated(boolean updateTimestamp, boolean explicitTimestamp) throws CMSException;

	public void ejbRemove() throws RemoveException;

	public void setCategoryName(ObjectId categoryId, String newName) throws CMSException;

	public int getCategoryCount() throws CMSException;

	public void setEntityContext(EntityContext entitycontext);

	public void objectUpdated(boolean updateTimestamp, boolean explicitTimestamp, ObjectId objectId)
			throws CMSException;

	/**
	 * The local home does not call the finders directly; its findByPrimaryKey and
	 * findByProjectPath pass MethodDescriptor fields to EntityEJBLocalHome instead.
	 */
	public ObjectId ejbFindByProjectPath(String projectPath) throws CMSException, FinderException;

	public Capability[] getCapabilitiesForUser(String userName) throws CMSException;

	public ObjectId ejbFindByPrimaryKey(ObjectId objectid) throws CMSException, FinderException;

}
