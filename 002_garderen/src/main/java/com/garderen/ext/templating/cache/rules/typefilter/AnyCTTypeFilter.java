package com.garderen.ext.templating.cache.rules.typefilter;

/**
 * AnyCTTypeFilter is used for accepting any detected content types. It is an alternative to
 * "ALL_CT" when detection on specific types is required. The admin can specify specific known types
 * or they can use "ALL_CT", if detection should take place on any encountered type (e.g. due to
 * custom types that may not be known). See the following examples:
 * <TT>
 * * * * * * /*.jsp
 * </TT>
 * <TT>
 * * * * * ANY_CT|ChanChildren
 * </TT>
 */
public class AnyCTTypeFilter extends BaseTypeFilter {

    /** Name of the object type filter. */
    public static final String NAME = "ANY_CT";

    /**
     * AnyCT Type Filter constructor.
     */
    AnyCTTypeFilter() {
        super(NAME);
    }

    /**
     *
     * @param objectTypeName
     * @return Returns true if the specified object type name is candidate for detection.
     */
    public boolean isCandidateType(String objectTypeName) {
        // Same acceptance as ALL_CT; the two filters differ only in getFullName.
        return isValidContentType(objectTypeName);
    }

    /**
     *
     * Overriding base class implementation so that the detected type name is used
     * in place of the filter name.
     *
     * @param typeName The name of the detected type, or null.
     * @return Returns the full name of this type filter.
     */
    @Override
    public String getFullName(String typeName) {
        // With no detected type, falls back to the cached filter name, e.g. "ANY_CT" or
        // "ANY_CT.VgnStartTime".
        if (typeName == null) {
            return super.getFullName(typeName);
        }
        // The detected type replaces "ANY_CT"; type "Article" with attribute filter "VgnStartTime"
        // gives "Article.VgnStartTime". This is not cached because it varies per type.
        if (mAttrFilter != null) {
            // qualify the type name with the attribute filter name
            StringBuffer buf = new StringBuffer(typeName);
            buf.append(".");
            buf.append(mAttrFilter.getName());
            return buf.toString();
        } else {
            // no attribute filter - so just return the type name
            return typeName;
        }
    }
}
