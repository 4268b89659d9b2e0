/*
 * Declares the remote calls for querying taxonomy categories and their associations, in two
 * matching sets. Each set has a run that returns results at once and a void run whose results a
 * later getter reads without the query, so the bean holds the open query between calls until the
 * matching close.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.AssocQuery;
import com.garderen.cms.client.common.Association;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.common.TaxonomyCategoryQuery;

/**
 * The Remote Interface for the TaxonomyOps session Bean.
 * <p>
 */
public interface ITaxonomyOps
{
    /**
     * Lookup name of the bean, also inherited by the local interface that extends this one.
     */
    public static final String MAPPED_NAME = "TaxonomyOps";

    TaxonomyCategory[] runCategoryQuery(TaxonomyCategoryQuery query, int limit) throws CMSException;

    void runCategoryQuery(TaxonomyCategoryQuery query) throws CMSException;

    int getCategoryCount(TaxonomyCategoryQuery query) throws CMSException;

    TaxonomyCategory[] getCategoryQueryResults(int limit) throws CMSException;

    void closeCategoryQuery() throws CMSException;

    Association[] runAssocQuery(AssocQuery query, int limit) throws CMSException;

    void runAssocQuery(AssocQuery query) throws CMSException;

    int getAssocCount(AssocQuery query) throws CMSException;

    Association[] getAssocQueryResults(int limit) throws CMSException;

    void closeAssocQuery() throws CMSException;

    void remove() throws CMSException;
}

// END OF FILE
