package com.garderen.ext.templating.cache.rules.typefilter;

public class SingleOTTypeFilter extends BaseTypeFilter implements
													ITypeFilter{

	/**
	 * SingleObject Type Filter constructor.
	 *
	 * @param theOTName Name of an object type to use.
	 */
	public SingleOTTypeFilter(String theOTName) {
		super(theOTName);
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
	 * object type is valid.
	 *
	 * @return True if the object type name is valid, otherwise false.
	 */
	@Override
	public boolean isValidTypeFilter() {
		// Valid only if any attribute filter is valid and the name is an existing object type that
		// is not a content type.
		return super.isValidTypeFilter() &&
			   isValidObjectType(mName);
	}

}
