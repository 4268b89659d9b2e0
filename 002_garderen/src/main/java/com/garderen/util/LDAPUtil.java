package com.garderen.util;

/**
 * This Utility class will help convert a String to be used as part of a LDAP search Filter.
 */
public class LDAPUtil
{
    // Note: The preceeding character to escape sequence would be "\"
    private static final String SPECIAL_FILTER_CHARACTERS =  "\\*()\0";

    /**
     * Each escape sits at the same index as its character in SPECIAL_FILTER_CHARACTERS; for
     * example, "a*b" becomes "a\2ab". The two arrays must stay aligned.
     */
    private static final String[] SPECIAL_FILTER_CHARACTER_ESCAPES =
    {
        "\\5c",
        "\\2a",
        "\\28",
        "\\29",
        "\\00"
    };


    /**
     * Escape a LDAP filter attribute value so it can be used in a LDAP search filter.
     *
     * @param filter The filter value to escape.
     * @return The modified filter string with escape sequenced characters.
     */
    public static String escapeSearchFilter(String filter)
    {
        // The result depends on StringUtil.escape matching each character against these arrays by
        // position.
        return StringUtil.escape(filter, SPECIAL_FILTER_CHARACTERS, SPECIAL_FILTER_CHARACTER_ESCAPES);
    }

    /**
     * The default constructor is private.
     */
    private LDAPUtil()
    {
    }

}
