/*
 * Matches exactly one content type by name and is valid only while that name resolves to a content
 * type.
 */
package com.garderen.ext.templating.cache.rules.typefilter;

public class SingleCTTypeFilter extends BaseTypeFilter implements ITypeFilter
{
	public SingleCTTypeFilter(String ctName) {
		super(ctName);
	}
	
	public boolean isCandidateType(String ctName) {
		return mName.equals(ctName);
	}
	
	public boolean isValidTypeFilter() {
		return (super.isValidTypeFilter() && isValidContentType(mName));
	}
}
