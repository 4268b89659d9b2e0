package com.garderen.ext.templating.cache.rules.typefilter;

public class SingleCTTypeFilter extends BaseTypeFilter implements
													ITypeFilter{

	/**
	 * SingleContent Type Filter constructor.
	 *
	 * @param theCTName Name representing a single content type.
	 */
	public SingleCTTypeFilter(String theCTName) {
		super(theCTName);
	}

	/**
	 *
	 * @param objectTypeName
	 * @return Returns true if the specified object type name is candidate for the type filter.
	 */
	public boolean isCandidateType(String objectTypeName) {
		// Exact, case-sensitive match on the configured name.
		return mName.equals(objectTypeName);
	}

	/**
	 * Overridden method from base class - tests whether the
	 * content type is valid or not.
	 *
	 * @return Returns true if the content type name is valid, otherwise false is returned.
	 */
	@Override
	public boolean isValidTypeFilter() {
		// Valid only if any attribute filter is valid and the name is an existing top-level
		// content type.
		return super.isValidTypeFilter() &&
			   isValidContentType(mName);
	}

}
