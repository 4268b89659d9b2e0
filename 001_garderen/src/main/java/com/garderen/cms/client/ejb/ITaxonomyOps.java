/*
 * Declares two parallel query families, one for taxonomy categories and one for associations. Each
 * family has the same five steps: run with a count, run without results, count, fetch results, and
 * close. In each family the result fetch takes only a count and no query, so it depends on state
 * the bean kept from the void run call.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.AssocQuery;
import com.garderen.cms.client.common.Association;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.common.TaxonomyCategoryQuery;

public abstract interface ITaxonomyOps
{
  public static final String MAPPED_NAME = "TaxonomyOps";
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.cms.server.ejb.TaxonomyOpsBean";
  public static final boolean AS_OPS_CACHEABLE_BEAN = false;

  public abstract TaxonomyCategory[] runCategoryQuery(TaxonomyCategoryQuery query, int count)
    throws CMSException;

  /**
   * Returns nothing; the matching results are read later through getCategoryQueryResults.
   */
  public abstract void runCategoryQuery(TaxonomyCategoryQuery query)
    throws CMSException;

  /**
   * Receives its query directly, so it works without an earlier run call.
   */
  public abstract int getCategoryCount(TaxonomyCategoryQuery query)
    throws CMSException;

  public abstract TaxonomyCategory[] getCategoryQueryResults(int count)
    throws CMSException;

  public abstract void closeCategoryQuery()
    throws CMSException;

  public abstract Association[] runAssocQuery(AssocQuery query, int count)
    throws CMSException;

  /**
   * Returns nothing; getAssocQueryResults, which takes only a count, reads what this call leaves.
   */
  public abstract void runAssocQuery(AssocQuery query)
    throws CMSException;

  public abstract int getAssocCount(AssocQuery query)
    throws CMSException;

  public abstract Association[] getAssocQueryResults(int count)
    throws CMSException;

  public abstract void closeAssocQuery()
    throws CMSException;

  public abstract void remove()
    throws CMSException;
}
