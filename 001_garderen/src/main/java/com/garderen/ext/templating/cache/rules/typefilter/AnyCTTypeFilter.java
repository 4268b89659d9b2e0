/*
 * Type filter "ANY_CT" that accepts any valid content type but names groups per type. The name is
 * typeName, or typeName.attrName when an attribute filter is set; a null type falls back to the
 * cached base name.
 */
package com.garderen.ext.templating.cache.rules.typefilter;

public class AnyCTTypeFilter extends BaseTypeFilter
{
	public static final String NAME = "ANY_CT";

	AnyCTTypeFilter() {
		super(NAME);
	}

	public boolean isCandidateType(String ctName) {
		return isValidContentType(ctName);
	}
	
	public String getFullName(String typeName) {
		if (typeName != null) {
			if (mAttrFilter != null) {
				StringBuffer buf = new StringBuffer(typeName);
				buf.append(NAME_SEP);
				buf.append(mAttrFilter.getName());
				return buf.toString();
			} else {
				return typeName;
			}
		} else {
			return super.getFullName(typeName);
		}
	}
}
