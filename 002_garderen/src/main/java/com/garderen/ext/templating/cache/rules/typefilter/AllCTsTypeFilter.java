package com.garderen.ext.templating.cache.rules.typefilter;

/**
 * AllCTsTypeFilter is used for accepting all content types into a group.  See the following example:
 * <TT>
 * * * * * * /*.jsp
 * </TT>
 * It can contain an attribute filter, enabling such constructs as:
 * <TT>
 * * * * * ALL_CT.VgnStartTime|ChanChildren
 * </TT>
 */
public class AllCTsTypeFilter extends BaseTypeFilter {

    /** Name of the object type filter. */
    public static final String NAME = "ALL_CT";

    /**
     * AllCTs Type Filter constructor.
     */
    AllCTsTypeFilter() {
        super(NAME);
    }

    /**
     *
     * @param objectTypeName
     * @return Returns true if the specified object type name is candidate for detection.
     */
    public boolean isCandidateType(String objectTypeName) {
        // Accepts any top-level content type except names starting with VgnExt and
        // ClearCacheContentType. The group name stays "ALL_CT", unlike ANY_CT.
        return isValidContentType(objectTypeName);
    }

}
