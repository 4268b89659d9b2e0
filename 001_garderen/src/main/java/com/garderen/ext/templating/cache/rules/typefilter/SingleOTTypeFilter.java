/*
 * Matches exactly one object type by name and is valid only if that name resolves to a non-content
 * object type.
 */
package com.garderen.ext.templating.cache.rules.typefilter;

public class SingleOTTypeFilter extends BaseTypeFilter implements ITypeFilter
{
	public SingleOTTypeFilter(String otName) {
		super(otName);
	}
	
	public boolean isCandidateType(String otName) {
		return mName.equals(otName);
	}
	
	public boolean isValidTypeFilter() {
		return (super.isValidTypeFilter() && isValidObjectType(mName));
	}
}
