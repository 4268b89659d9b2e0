/*
 * Adapts the generic search field mapping to Autonomy naming: document content maps to DRECONTENT,
 * and array fields get a suffix.
 */
package com.garderen.as.server.pluggable.search.autonomy;

import com.garderen.as.server.pluggable.search.AbstractSearchAttributeMapper;
import com.garderen.as.server.pluggable.search.SearchProperties;

public class AutonomyAttributeMapper extends AbstractSearchAttributeMapper {

	public AutonomyAttributeMapper(SearchProperties properties) {
		super(properties);
	}

	@Override
	protected String getContentName() {
		return "DRECONTENT";
	}

	@Override
	protected String toArrayField(String mappedField, boolean forSort) {
        // For example, a mapped field tags becomes tags_0 when sorting and tags_* otherwise.
        String fieldSuffix = forSort ? "_0" : "_*";
		return mappedField + fieldSuffix;
	}
}
