/*
 * Type filter that also builds group names and reports its attached attribute filter.
 */
package com.garderen.ext.templating.cache.rules.typefilter;

public interface ITypeFilter extends IBaseFilter
{	
	public String getFullName(String typeName);
	
	public boolean hasAttrFilter(String attrFilterName);
}
