/*
 * Type filter "ALL_CT" that accepts every valid content type under one fixed full name.
 */
package com.garderen.ext.templating.cache.rules.typefilter;

public class AllCTsTypeFilter extends BaseTypeFilter
{
	public static final String NAME = "ALL_CT";

	AllCTsTypeFilter() {
		super(NAME);
	}

	public boolean isCandidateType(String ctName) {
		return isValidContentType(ctName);
	}
}
