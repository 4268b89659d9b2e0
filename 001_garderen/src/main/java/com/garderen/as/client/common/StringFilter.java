/*
 * Builds a string-attribute search criterion: one array of values plus a QueryOp specifier that
 * says how they are matched. Each fluent method replaces both the values and the specifier and
 * returns the same filter, so the last call made wins. Attribute mapping and query text are handed
 * to the supplied mapper and convertor, which receive the filter itself. QueryOp holds the fixed
 * set of specifier instances, and a static table keyed by their string codes backs valueOf,
 * enumerate and deserialization.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.search.ISearchAttributeMapper;
import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;

import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class StringFilter extends AttributeFilter
{
    /**
     * Null until set; getValues turns null into an empty array, so readers need not check for
     * null.
     */
    String[] values = null;
    
    public StringFilter(String attr)
    {
        super(attr);    
    }

    public StringFilter(SearchMgmtAttr attr) {
        super(attr.toString());
    }

    /**
     * The values are stored before the specifier check. The three field-restriction specifiers are
     * refused with IllegalArgumentException; any other specifier is passed to setSpecifier.
     */
    public StringFilter(String attr, QueryOp specifier, String[] valStrings) 
    {
        super(attr);
        values = valStrings;
        if(QueryOp.COMPLETE_MATCH_RESTRICTION.equals(specifier) ||
           QueryOp.CONCEPT_MATCH_ALL_RESTRICTION.equals(specifier) ||
           QueryOp.CONCEPT_MATCH_ANY_RESTRICTION.equals(specifier))
        {
            String err = "Field Restrictions cannot be used in this context.";
            throw new IllegalArgumentException(err);
        }
        setSpecifier(specifier);
    }

    public String[] getValues() 
    { 
        // Returns the stored array itself, not a copy, so changes a caller makes to it show up in
        // the filter.
        return  values==null?new String[0]:values;
    }

    public void mapAttributes(ISearchAttributeMapper mapper)
		throws ApplicationException, ValidationException {
		mapper.mapFields(this);
    }
    
    public String getQuery(ISearchQueryConvertor convertor)
    {
        return convertor.convertToQueryStub(this);
    }

    /**
     * Like the other fluent setters, this keeps the caller's array as is and overwrites whatever
     * values and specifier an earlier call set.
     */
    public StringFilter exactMatchAny(String[] values)
    {
        this.values = values;
        setSpecifier(QueryOp.COMPLETE_MATCH);
        return this;
    }
    
    public StringFilter doesNotMatchAny(String[] values)
    {
        this.values = values;
        setSpecifier(QueryOp.NO_MATCH);
        return this;
    }
    
    public StringFilter SubStringMatchAny(String[] values)
    {
        this.values = values;
        setSpecifier(QueryOp.SUBSTRING_MATCH);
        return this;
    }
    
    
    /**
     * Wraps the single phrase in a one-element array, so getValues has the same shape for every
     * specifier.
     */
    public StringFilter exactPhraseMatch(String exactPhraseToMatch)
    {
        values = new String[]{exactPhraseToMatch};
        setSpecifier(QueryOp.EXACT_MATCH_PHRASE);
        return this;
    }
    
    public StringFilter conceptMatchAll(String[] values)
    {
        this.values = values;
        setSpecifier(QueryOp.CONCEPT_MATCH_ALL);
        return this;
    }
    
    public StringFilter conceptMatchAny(String[] values)
    {
        this.values = values;
        setSpecifier(QueryOp.CONCEPT_MATCH_ANY);
        return this;
    }
    
    /**
     * Stores the bounds in order as a two-element array; for example valueInRange("a", "m") gives
     * values [a, m] with RANGE.
     */
    public StringFilter valueInRange(String value1, String value2)
    {
        values = new String[]{value1, value2};
        setSpecifier(QueryOp.RANGE);
        return this;
    }
    
    /**
     * Appends a trailing * to each value and sets WILDCARD, so [ab, c] becomes [ab*, c*]. The
     * caller's array is left untouched, and a null array fails on values.length.
     */
    public StringFilter startsWithAny(String[] values)
    {
        String[] wcValues = new String[values.length];
        for (int i= 0; i < values.length;i++)
        {
            wcValues[i] = values[i] + "*";    
        }
        
        this.values = wcValues;
        setSpecifier(QueryOp.WILDCARD);
        return this;
    }
    
    /**
     * Mirror of startsWithAny with the * in front: [ab, c] becomes [*ab, *c].
     */
    public StringFilter endsWithAny(String[] values)
    {
        String[] wcValues = new String[values.length];
        for (int i= 0; i < values.length;i++)
        {
            wcValues[i] = "*" + values[i];    
        }
        
        this.values = wcValues;
        setSpecifier(QueryOp.WILDCARD);
        return this;
    }

    /** 
     * Retrieves the field restriction enum corresponding to the given specifier
     * 
     * @param  specifier - the query specifier
     * @return SearchQuerySpecifier - Field restriction object.  If no
     *                                corresponding field restriction, then
     *                                return the argument
     */
    protected static SearchQuerySpecifier getFieldRestrictionForSpecifier(
        SearchQuerySpecifier specifier)
    {
        // Only CONCEPT_MATCH_ALL, CONCEPT_MATCH_ANY and COMPLETE_MATCH have restriction forms; a
        // specifier such as WILDCARD or RANGE comes back unchanged.
        if(QueryOp.CONCEPT_MATCH_ALL.equals(specifier))
        {
            return QueryOp.CONCEPT_MATCH_ALL_RESTRICTION;
        }
        if(QueryOp.CONCEPT_MATCH_ANY.equals(specifier))
        {
            return QueryOp.CONCEPT_MATCH_ANY_RESTRICTION;
        }
        else if(QueryOp.COMPLETE_MATCH.equals(specifier))
        {
            return QueryOp.COMPLETE_MATCH_RESTRICTION;
        }
        return specifier;
    }
    

    public Object clone()
    {
        return super.clone();
    }


    /**
     * Each constant pairs an int type from 0 to 11 with a string code. The private constructor
     * means the constants declared here are the only instances.
     */
    public static class QueryOp
        extends AttributeFilter.SearchQuerySpecifier
    {   
        public static final int WILDCARD_TYPE = 0;
        public static final SearchQuerySpecifier WILDCARD =  new QueryOp(WILDCARD_TYPE,"WILD");
        public static final int CONCEPT_MATCH_ANY_TYPE = 1;
        public static final SearchQuerySpecifier CONCEPT_MATCH_ANY = new QueryOp(CONCEPT_MATCH_ANY_TYPE,"TERM");
        public static final int CONCEPT_MATCH_ALL_TYPE = 2;   
        public static final SearchQuerySpecifier CONCEPT_MATCH_ALL = new QueryOp(CONCEPT_MATCH_ALL_TYPE,"TERMALL");
        public static final int EXACT_MATCH_PHRASE_TYPE = 3;   
        public static final SearchQuerySpecifier EXACT_MATCH_PHRASE = new QueryOp(EXACT_MATCH_PHRASE_TYPE,"TERMEXACTPHRASE");
        public static final int CONCEPT_MATCH_PHRASE_TYPE = 4;
        public static final SearchQuerySpecifier CONCEPT_MATCH_PHRASE = new QueryOp(CONCEPT_MATCH_PHRASE_TYPE,"TERMPHRASE");   
        public static final int COMPLETE_MATCH_TYPE = 5;
        public static final SearchQuerySpecifier COMPLETE_MATCH = new QueryOp(COMPLETE_MATCH_TYPE,"MATCH");   
        public static final int RANGE_TYPE = 6;
        public static final int SUBSTRING_MATCH_TYPE = 7;
        public static final SearchQuerySpecifier SUBSTRING_MATCH = new QueryOp(SUBSTRING_MATCH_TYPE,"STRING");   
        public static final SearchQuerySpecifier RANGE = new QueryOp(RANGE_TYPE,"ARANGE");
        //Field restrictions
        public static final int COMPLETE_MATCH_RESTRICTION_TYPE = 8;
        public static final SearchQuerySpecifier COMPLETE_MATCH_RESTRICTION = new QueryOp(COMPLETE_MATCH_RESTRICTION_TYPE, "FR_MATCH");
        public static final int CONCEPT_MATCH_ANY_RESTRICTION_TYPE = 9;
        public static final SearchQuerySpecifier CONCEPT_MATCH_ANY_RESTRICTION = new QueryOp(CONCEPT_MATCH_ANY_RESTRICTION_TYPE, "FR_TERM");
        public static final int CONCEPT_MATCH_ALL_RESTRICTION_TYPE = 10;
        public static final SearchQuerySpecifier CONCEPT_MATCH_ALL_RESTRICTION = new QueryOp(CONCEPT_MATCH_ALL_RESTRICTION_TYPE, "FR_TERMALL");
                public static final int NO_MATCH_TYPE = 11;
                public static final SearchQuerySpecifier NO_MATCH = new QueryOp(NO_MATCH_TYPE, "NOMATCH");
        
        /**
         * Maps each string code to its instance. It is filled by the static block at the end of
         * the class, after every constant above has been assigned.
         */
        private static Map<String, AttributeFilter.SearchQuerySpecifier> _memberTable;

        private QueryOp(int type, String value)
        {
            super(type,value);
        }

        /**
         * Swaps a deserialized copy for the instance registered in _memberTable under its
         * toString() value.
         */
        Object readResolve()
            throws ObjectStreamException
        {
            return _memberTable.get(toString());
        }

        public static Enumeration<AttributeFilter.SearchQuerySpecifier> enumerate()
        {
            return Collections.enumeration(_memberTable.values());
        }

        /**
         * Registers nine of the twelve specifiers. The three FR_ restriction codes are not keys,
         * so valueOf and enumerate do not return them.
         */
        private static Map<String, AttributeFilter.SearchQuerySpecifier> init()
        {
            Map<String, AttributeFilter.SearchQuerySpecifier> members = new HashMap<String, AttributeFilter.SearchQuerySpecifier>(9);
            members.put( "WILD", WILDCARD);
            members.put( "TERM", CONCEPT_MATCH_ANY);
            members.put( "TERMALL", CONCEPT_MATCH_ALL);
            members.put( "TERMEXACTPHRASE", EXACT_MATCH_PHRASE);
            members.put( "TERMPHRASE", CONCEPT_MATCH_PHRASE);
            members.put( "MATCH", COMPLETE_MATCH);
            members.put( "ARANGE", RANGE);
            members.put( "STRING", SUBSTRING_MATCH);
                        members.put( "NOMATCH", NO_MATCH);
            return members;
        }

        /**
         * A null code and an unknown code both end in IllegalArgumentException; for example
         * valueOf("WILD") returns WILDCARD, while valueOf("FR_MATCH") throws.
         */
        public static QueryOp valueOf(String string)
        {
            SearchQuerySpecifier obj = null;
            if(string != null)
            {
                obj = _memberTable.get(string);
            }
            if(obj == null)
            {
                String err = "'" + string + "' is not a valid TextQuerySpecifier";
                throw new IllegalArgumentException(err);
            }
            return (QueryOp) obj;
        }

        /**
         * Must stay below the constant declarations: static initializers run in text order, so
         * moving this block higher would put null values into the table.
         */
        static 
        {
            _memberTable = init();
        }
    }
}
