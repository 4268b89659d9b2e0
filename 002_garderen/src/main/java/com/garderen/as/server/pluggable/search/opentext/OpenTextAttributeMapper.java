package com.garderen.as.server.pluggable.search.opentext;

import com.garderen.as.server.pluggable.search.AbstractSearchAttributeMapper;
import com.garderen.as.server.pluggable.search.SearchProperties;

/**
 * OpenTextAttributeMapper extends the AbstractSearchAttributeMapper to meet the needs of the
 * OpenText infoV connector.
 *
 */
public class OpenTextAttributeMapper extends AbstractSearchAttributeMapper {

    public OpenTextAttributeMapper(SearchProperties properties) {
        super(properties);
    }

	@Override
	protected String getContentName() {
		// Attachment content file name
		return "OTData";
	}

	@Override
	// The mapped field is used as is; no type hint is appended.
	protected String toArrayField(String mappedField, boolean forSort) {
		// The forSort flag is ignored, so sorting and filtering use the same field name.
		return mappedField;
	}
}
