package com.garderen.cms.server.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.server.dao.TaxonomyCategoryDao;
import com.garderen.cms.server.env.Environ;

import org.junit.Test;

/**
 * Taxonomies through CMSOps and TaxonomyOps against PostgreSQL: category work needs an existing
 * taxonomy, and category pages need a category query run first.
 */
public class TaxonomyOpsBeanTest
{
	@Test
	public void categoriesOfAMissingTaxonomyAreNotFound() throws Exception
	{
		final String url = CMSBeansDb.catalog();
		CMSOpsBean ops = new CMSOpsBean()
		{
			protected Environ newEnviron()
			{
				return CMSBeansDb.environ(url);
			}
		};
		ObjectId missing = ObjectId.generateNew(CMSConstantsBase.Taxonomy.TYPE);
		try
		{
			ops.getCategoryCount(missing);
			fail("category count of a missing taxonomy");
		}
		catch (CMSException ex)
		{
			assertEquals(CMSErrorCode.NOT_FOUND, ex.getErrorCode());
		}
		try
		{
			ops.addCategory(missing, "/a");
			fail("category added to a missing taxonomy");
		}
		catch (CMSException ex)
		{
			assertEquals(CMSErrorCode.NOT_FOUND, ex.getErrorCode());
		}
	}

	@Test
	public void categoryPagesNeedACategoryQuery() throws Exception
	{
		final String url = CMSBeansDb.catalog();
		TaxonomyOpsBean ops = new TaxonomyOpsBean()
		{
			protected Environ newEnviron()
			{
				return CMSBeansDb.environ(url);
			}
		};
		try
		{
			ops.getCategoryQueryResults(10);
			fail("page without a query");
		}
		catch (CMSException ex)
		{
			assertEquals(CMSErrorCode.INVALID_STATE, ex.getErrorCode());
		}
		ops.remove();
	}

	@Test
	public void removingACategoryWithAnUnderscoreKeepsItsLookalike() throws Exception
	{
		Environ env = CMSBeansDb.environ(CMSBeansDb.catalog());
		try
		{
			ObjectId tax = ObjectId.generateNew(CMSConstantsBase.Taxonomy.TYPE);
			for (String path : new String[] {"/a_b", "/a_b/c", "/axb", "/axb/c"})
			{
				TaxonomyCategoryDao.writeCategory(env, new TaxonomyCategory(ObjectId.generateNew(CMSConstantsBase.Taxonomy.TYPE),
					path.substring(path.lastIndexOf('/') + 1), null, null, path, tax), true);
			}
			TaxonomyCategoryDao.removeSubtree(env, "/a_b", tax);
			// "/axb" and "/axb/c" stay
			assertEquals(2, TaxonomyCategoryDao.getTaxonomyCategories(env, tax).length);
			TaxonomyCategoryDao.removeByTaxonomy(env, tax);
		}
		finally
		{
			env.closeConnection();
		}
	}
}
