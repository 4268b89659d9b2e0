/*
 * Type filter "CONTENT_COMPONENT" that accepts content component type names. Each group name is
 * the type name, joined with "." to the attribute filter's name when one is set; a null type uses
 * the cached base name.
 */
package com.garderen.ext.templating.cache.rules.typefilter;

public class AnyContentComponentTypeFilter extends BaseTypeFilter
{
	public static final String NAME = "CONTENT_COMPONENT";

	AnyContentComponentTypeFilter() {
		super(NAME);
	}

	public boolean isCandidateType(String objectTypeName) {
		return isValidContentComponentType(objectTypeName);
	}
	
	public String getFullName(String typeName) {
		if (typeName != null) {
			if (mAttrFilter != null) {
				StringBuffer buf = new StringBuffer(typeName);
				buf.append(NAME_SEP);
				buf.append(mAttrFilter.getName());
				return buf.toString();
			} 
			return typeName;
		} 
		return super.getFullName(typeName);
	}
}
