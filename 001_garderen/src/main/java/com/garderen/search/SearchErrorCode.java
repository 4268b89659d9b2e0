/*
 * Typed error codes for the search package, each backed by a fixed int and a display string.
 * getInstance maps an int to its shared constant, readResolve routes deserialization through that
 * same lookup, and toString labels a code with the string matched to its value.
 */
package com.garderen.search;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IVgnErrorCode;

import java.io.ObjectStreamException;

public class SearchErrorCode extends EnumObject implements ITranslatableConst,
        IVgnErrorCode
{
    public static final int              UNKNOWN_VAL = 0;
    public static final String           UNKNOWN_STR = "Unknown";
    public static final SearchErrorCode UNKNOWN     = new SearchErrorCode(
                                                            UNKNOWN_VAL);

    public static final int              SEARCH_VAL  = 1;
    public static final String           SEARCH_STR  = "Search";
    public static final SearchErrorCode SEARCH      = new SearchErrorCode(
                                                            SEARCH_VAL);

    /**
     * Throws IllegalArgumentException for any value other than 0 or 1; for example, getInstance(2)
     * fails.
     */
    public static SearchErrorCode getInstance(int val)
            throws IllegalArgumentException
    {
        switch (val)
        {
            case UNKNOWN_VAL:
                return UNKNOWN;
            case SEARCH_VAL:
                return SEARCH;

        }
        throw new IllegalArgumentException("Invalid value: " + val);
    }

    private SearchErrorCode(int val)
    {
        super(val);
    }

    /**
     * Returning the shared constant keeps deserialized codes identical to UNKNOWN or SEARCH, so
     * comparisons by reference still hold.
     */
    @Override
    public Object readResolve() throws ObjectStreamException
    {
        return getInstance(_val);
    }

    /**
     * For SEARCH this yields "Error 1 (Search)".
     */
    @Override
    public String toString()
    {
        StringBuilder buf = new StringBuilder();
        buf.append("Error ");
        buf.append(_val);
        buf.append(" (");
        buf.append(getStringValue());
        buf.append(")");
        return buf.toString();
    }

    private String getStringValue()
    {
        switch (_val)
        {
            case UNKNOWN_VAL:
                return UNKNOWN_STR;
            case SEARCH_VAL:
                return SEARCH_STR;

        }
        throw new IllegalArgumentException("Invalid value: " + _val);
    }
}
