package com.garderen.cms.server.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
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
}
