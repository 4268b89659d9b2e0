package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyBundle;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.server.bm.TaxonomyTypeInfo;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import com.garderen.cms.server.persist.ITaxonomyPersistor;
import javax.ejb.ObjectNotFoundException;

/**
 * Entity bean of a taxonomy and its categories; the work is its TaxonomyPersistor's.
 */
public class TaxonomyAuth extends ProjectItemAuth
{
	protected ICMSObjectTypeInfo getTypeInfo()
	{
		return new TaxonomyTypeInfo();
	}

	public ObjectId ejbCreate(TaxonomyBundle bundle) throws CMSException
	{
		return create(bundle, null, false);
	}

	public void ejbPostCreate(TaxonomyBundle bundle)
	{
	}

	public ObjectId ejbCreate(TaxonomyBundle bundle, boolean suppressWf) throws CMSException
	{
		return create(bundle, null, suppressWf);
	}

	public void ejbPostCreate(TaxonomyBundle bundle, boolean suppressWf)
	{
	}

	public ObjectId ejbFindByPrimaryKey(ObjectId id) throws CMSException
	{
		return findByPrimaryKey(id);
	}

	public ObjectId ejbFindByProjectPath(String path) throws CMSException, ObjectNotFoundException
	{
		return findByProjectPath(path);
	}

	public ObjectId getParent(ObjectId categoryId) throws CMSException
	{
		return call(ITaxonomyPersistor.class, p -> p.getParent(categoryId));
	}

	public void setParent(ObjectId categoryId, ObjectId parentId) throws CMSException
	{
		call(ITaxonomyPersistor.class, p -> {
			p.setParent(categoryId, parentId);
			return null;
		});
	}

	public void setCategoryName(ObjectId categoryId, String name) throws CMSException
	{
		call(ITaxonomyPersistor.class, p -> {
			p.setCategoryName(categoryId, name);
			return null;
		});
	}

	public void setCategoryDescription(ObjectId categoryId, String description) throws CMSException
	{
		call(ITaxonomyPersistor.class, p -> {
			p.setCategoryDescription(categoryId, description);
			return null;
		});
	}

	public int getCategoryCount() throws CMSException
	{
		return call(ITaxonomyPersistor.class, p -> p.getCategoryCount());
	}

	public int getChildCount(ObjectId categoryId, boolean recursive) throws CMSException
	{
		return call(ITaxonomyPersistor.class, p -> p.getChildCount(categoryId, recursive));
	}

	public int getChildCount(String categoryPath, boolean recursive) throws CMSException
	{
		return call(ITaxonomyPersistor.class, p -> p.getChildCount(categoryPath, recursive));
	}

	public TaxonomyCategory getCategory(ObjectId categoryId) throws CMSException
	{
		return call(ITaxonomyPersistor.class, p -> p.getCategory(categoryId));
	}

	public TaxonomyCategory getCategory(String categoryPath) throws CMSException
	{
		return call(ITaxonomyPersistor.class, p -> p.getCategory(categoryPath));
	}

	public ObjectId[] getCategoryIds(String[] categoryPaths) throws CMSException
	{
		return call(ITaxonomyPersistor.class, p -> p.getCategoryIds(categoryPaths));
	}

	public TaxonomyCategory[] getChildren(ObjectId parentId, boolean recursive) throws CMSException
	{
		return call(ITaxonomyPersistor.class, p -> p.getChildren(parentId, recursive));
	}

	public TaxonomyCategory[] getChildren(String parentPath, boolean recursive) throws CMSException
	{
		return call(ITaxonomyPersistor.class, p -> p.getChildren(parentPath, recursive));
	}

	public ObjectId addCategory(ObjectId parentId, String name) throws CMSException
	{
		return call(ITaxonomyPersistor.class, p -> p.addCategory(parentId, name));
	}

	public ObjectId addCategory(ObjectId parentId, String name, String description) throws CMSException
	{
		return call(ITaxonomyPersistor.class, p -> p.addCategory(parentId, name, description));
	}

	public ObjectId addCategory(String categoryPath) throws CMSException
	{
		return call(ITaxonomyPersistor.class, p -> p.addCategory(categoryPath));
	}

	public ObjectId addCategory(String categoryPath, String description) throws CMSException
	{
		return call(ITaxonomyPersistor.class, p -> p.addCategory(categoryPath, description));
	}

	public ObjectId[] addCategories(String[] categoryPaths, String[] descriptions) throws CMSException
	{
		return call(ITaxonomyPersistor.class, p -> p.addCategories(categoryPaths, descriptions));
	}

	public void deleteCategory(ObjectId categoryId) throws CMSException
	{
		call(ITaxonomyPersistor.class, p -> {
			p.deleteCategory(categoryId);
			return null;
		});
	}

	public void deleteCategory(String categoryPath) throws CMSException
	{
		call(ITaxonomyPersistor.class, p -> {
			p.deleteCategory(categoryPath);
			return null;
		});
	}
}
