/*
 * Solr version of the search attribute mapper: content maps to the field named "content", and
 * array fields keep their names whether or not they are used for sorting.
 */
package com.garderen.as.server.pluggable.search.solr;

import com.garderen.as.server.pluggable.search.AbstractSearchAttributeMapper;
import com.garderen.as.server.pluggable.search.SearchProperties;

public class SolrAttributeMapper extends AbstractSearchAttributeMapper {
	public SolrAttributeMapper(SearchProperties properties) {
		super(properties);
	}

	@Override
	protected String getContentName() {
		return "content";
	}

	/**
	 * Returns the field unchanged, for sort and non-sort requests alike.
	 */
	@Override
	protected String toArrayField(String field, boolean isSort) {
		return field;
	}
}
