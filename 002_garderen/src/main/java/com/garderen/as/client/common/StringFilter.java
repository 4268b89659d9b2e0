/*
 * Builds string-valued search restrictions on one attribute. Each filter holds an array of values
 * plus a QueryOp specifier, set either through the three-argument constructor or through fluent
 * methods that replace both and return this. The filter is then handed to a search attribute
 * mapper and to a query convertor, which produce the mapping and the query text from it. QueryOp
 * is the closed set of specifiers, each with an integer type and a string code; its lookup table
 * resolves codes and keeps deserialized instances canonical. getFieldRestrictionForSpecifier maps
 * three plain specifiers to their field-restriction forms, which the constructor refuses to accept
 * directly.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.search.ISearchAttributeMapper;
import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;

import java.io.ObjectStreamException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 *  Provide build in implementation on behaviour on attributes values to
 * retrieve pre defined behaviour on query stub
 *
 */
public class StringFilter extends AttributeFilter {

    /**
     * Null until a constructor or match method sets it; each match method replaces the whole array
     * rather than appending, so the last call wins.
     */
    String[] values = null;
    
    /**
     * Constructor to create a restriction with out any values and Query specifier
     */
    public StringFilter (String iAttribute) {
        super (iAttribute);
}
    /**
     * Constructor to create a restriction with out any values and Query specifier
     */
    public StringFilter (SearchMgmtAttr iAttribute) {
        super (iAttribute.toString());
    }
    
    /**
     * Constructor to create an AttributeFilter
     *
     */
    public StringFilter (String iAttribute, QueryOp queryOp, String[] queryStrings) {
        super (iAttribute);
        // The caller's array is kept, not copied, so later changes to that array alter this
        // filter's values.
        values = queryStrings;
                
        // The three restriction specifiers are rejected here and are reached only through
        // getFieldRestrictionForSpecifier; a null queryOp passes this check, since equals on a
        // constant returns false for null.
        if (QueryOp.COMPLETE_MATCH_RESTRICTION.equals(queryOp)
            || QueryOp.CONCEPT_MATCH_ALL_RESTRICTION.equals(queryOp)
            || QueryOp.CONCEPT_MATCH_ANY_RESTRICTION.equals(queryOp)) {
            String err = "Field Restrictions cannot be used in this context.";
            throw new IllegalArgumentException(err);
        }
        setSpecifier(queryOp);
        
    }

    /**
     *  Return the values to map into Query stub
     */
    public String[] getValues(){
        // Returns a new empty array for null so callers can iterate without a null check; once
        // values is set, the stored array itself is returned.
        return (values == null) ? new String[]{} : values;
    }
    
    /**
     * The mapper receives this filter and decides how to map it; its ApplicationException or
     * ValidationException propagates unchanged.
     */
    public void mapAttributes(ISearchAttributeMapper attrMapper) throws ApplicationException, ValidationException {        
        attrMapper.mapFields(this);    	
    }
    
    /**
     * The query text comes entirely from the convertor; this class only passes itself in.
     */
    public String getQuery(ISearchQueryConvertor queryStub) {    	
    	return queryStub.convertToQueryStub(this);    	
    }
    
    /**
     * Values are kept as given; COMPLETE_MATCH may later be turned into COMPLETE_MATCH_RESTRICTION
     * by getFieldRestrictionForSpecifier.
     */
    public StringFilter exactMatchAny(String[] toValueIn){
        values = toValueIn;
        setSpecifier(QueryOp.COMPLETE_MATCH);
        return this;
    }

    public StringFilter SubStringMatchAny(String[] toValueIn){
        values = toValueIn;
        setSpecifier(QueryOp.SUBSTRING_MATCH);
        return this;
    }

    /**
     * Wraps the single phrase in a one-element array so getValues has the same shape for every
     * specifier.
     */
    public StringFilter exactPhraseMatch(String exactPhraseToMatch){
        values = new String[] {exactPhraseToMatch};
        setSpecifier(QueryOp.EXACT_MATCH_PHRASE);
        return this;
    }
    
    public StringFilter conceptMatchAll(String[] toValueIn){
        values = toValueIn;
        setSpecifier(QueryOp.CONCEPT_MATCH_ALL);
        return this;
    }

    public StringFilter conceptMatchAny(String[] toValueIn){
        values = toValueIn;
        setSpecifier(QueryOp.CONCEPT_MATCH_ANY);
        return this;
    }

    /**
     * Order matters: from goes to index 0 and to goes to index 1, e.g. valueInRange("a", "m")
     * stores {"a", "m"}.
     */
    public StringFilter valueInRange(String from, String to){
        values = new String[] {from, to};
        setSpecifier(QueryOp.RANGE);
        return this;
    }
    
    public StringFilter startsWithAny(String[] toValuesIn){ return wildcard(toValuesIn, true); }
    public StringFilter endsWithAny(String[] toValuesIn){ return wildcard(toValuesIn, false); }

    /**
     * Builds a new array the length of the input and appends or prepends an asterisk to each
     * value, e.g. {"ab", "cd"} becomes {"ab*", "cd*"} for startsWith and {"*ab", "*cd"} for
     * endsWith. A null element becomes "null*" through string concatenation, and an empty input
     * leaves an empty array with the WILDCARD specifier.
     */
    private StringFilter wildcard(String[] toValuesIn, boolean trueForStartsWith) {
    	String currentValue;
    	String[] wildcardValues = new String[toValuesIn.length];
    	for(int counter=0; counter < toValuesIn.length; counter++){
    		currentValue = toValuesIn[counter];
    		wildcardValues[counter] = (trueForStartsWith) ? (currentValue + "*") : ("*" + currentValue);
    	}
        values = wildcardValues;
        setSpecifier(QueryOp.WILDCARD);
        return this;
    }


    /**
     * Maps CONCEPT_MATCH_ALL, CONCEPT_MATCH_ANY and COMPLETE_MATCH to their restriction forms and
     * returns any other specifier unchanged, e.g. RANGE stays RANGE.
     */
    protected static SearchQuerySpecifier getFieldRestrictionForSpecifier (SearchQuerySpecifier qSpecifier) {
        if (QueryOp.CONCEPT_MATCH_ALL.equals(qSpecifier)) {
            return QueryOp.CONCEPT_MATCH_ALL_RESTRICTION;
        } else if (QueryOp.CONCEPT_MATCH_ANY.equals(qSpecifier)){
            return QueryOp.CONCEPT_MATCH_ANY_RESTRICTION;
        } else if (QueryOp.COMPLETE_MATCH.equals(qSpecifier)){
            return QueryOp.COMPLETE_MATCH_RESTRICTION;
        }
        return qSpecifier;
    }
    
    @Override
    public Object clone(){
        return super.clone();
    }
    
	/**
	 * Each constant pairs an integer type with a string code passed to SearchQuerySpecifier; the
	 * private constructor limits instances to the constants declared here.
	 */
	public static class QueryOp extends SearchQuerySpecifier {
	
		public static final int WILDCARD_TYPE = 0;
		public static final SearchQuerySpecifier WILDCARD =
			new QueryOp(WILDCARD_TYPE, "WILD");
	
		public static final int CONCEPT_MATCH_ANY_TYPE = 1;
		public static final SearchQuerySpecifier CONCEPT_MATCH_ANY =
			new QueryOp(CONCEPT_MATCH_ANY_TYPE, "TERM");
	
		public static final int CONCEPT_MATCH_ALL_TYPE = 2;
		public static final SearchQuerySpecifier CONCEPT_MATCH_ALL =
			new QueryOp(CONCEPT_MATCH_ALL_TYPE,	"TERMALL");
	
	
		public static final int EXACT_MATCH_PHRASE_TYPE = 3;
		public static final SearchQuerySpecifier EXACT_MATCH_PHRASE =
			new QueryOp(EXACT_MATCH_PHRASE_TYPE,	"TERMEXACTPHRASE");
	
		public static final int CONCEPT_MATCH_PHRASE_TYPE = 4;
		public static final SearchQuerySpecifier CONCEPT_MATCH_PHRASE =
			new QueryOp(CONCEPT_MATCH_PHRASE_TYPE,	"TERMPHRASE");
	
		public static final int COMPLETE_MATCH_TYPE = 5;
		public static final SearchQuerySpecifier COMPLETE_MATCH =
			new QueryOp(COMPLETE_MATCH_TYPE, "MATCH");
	
		public static final int RANGE_TYPE = 6;
		public static final int SUBSTRING_MATCH_TYPE = 10;
		public static final SearchQuerySpecifier SUBSTRING_MATCH =
			new QueryOp(SUBSTRING_MATCH_TYPE, "STRING");
	
		public static final SearchQuerySpecifier RANGE =
			new QueryOp(RANGE_TYPE, "ARANGE");
	
		public static final int COMPLETE_MATCH_RESTRICTION_TYPE = 7;
		public static final SearchQuerySpecifier COMPLETE_MATCH_RESTRICTION =
			new QueryOp(COMPLETE_MATCH_RESTRICTION_TYPE, "FR_MATCH");
	
		public static final int CONCEPT_MATCH_ANY_RESTRICTION_TYPE = 8;
		public static final SearchQuerySpecifier CONCEPT_MATCH_ANY_RESTRICTION =
			 new QueryOp(CONCEPT_MATCH_ANY_RESTRICTION_TYPE, "FR_TERM");
	
		public static final int CONCEPT_MATCH_ALL_RESTRICTION_TYPE = 9;
		public static final SearchQuerySpecifier CONCEPT_MATCH_ALL_RESTRICTION =
			new QueryOp(CONCEPT_MATCH_ALL_RESTRICTION_TYPE, "FR_TERMALL");
	
		private QueryOp(int type, String value) {
			super(type, value);
		}
	
		public static Enumeration enumerate() {
			return _memberTable.elements();
		}
	
		/**
		 * Only the eight non-restriction codes are registered, so valueOf and enumerate never
		 * yield the three FR_ specifiers.
		 */
		private static Hashtable init() {
			Hashtable members = new Hashtable();
			members.put("WILD", WILDCARD);
			members.put("TERM", CONCEPT_MATCH_ANY);
			members.put("TERMALL", CONCEPT_MATCH_ALL);
			members.put("TERMEXACTPHRASE", EXACT_MATCH_PHRASE);
			members.put("TERMPHRASE", CONCEPT_MATCH_PHRASE);
			members.put("MATCH", COMPLETE_MATCH);
			members.put("ARANGE", RANGE);
			members.put("STRING", SUBSTRING_MATCH);
			return members;
		}
	
		/**
		 * Declared after the constants so static initialization has created them before init
		 * stores them; placed above them, init would hit NullPointerException, since Hashtable
		 * rejects null values.
		 */
		private static Hashtable _memberTable = init();
	
		/**
		 * Lookup is by exact, case-sensitive code; null or an unknown code such as "wild" throws
		 * IllegalArgumentException.
		 */
		public static QueryOp valueOf(String string) {
			Object obj = null;
            
            if(string != null) {
                obj = _memberTable.get(string);
            }
			
			if (obj == null) {
				String err = "'" + string + "' is not a valid TextQuerySpecifier";
				throw new IllegalArgumentException(err);
			}
			return (QueryOp) obj;
			
		}
	
	
		/**
		 * Replaces a deserialized copy with the constant registered under its toString text, so
		 * identity comparisons keep working after serialization.
		 */
		@Override
		Object readResolve() throws ObjectStreamException {
			return _memberTable.get(toString());
		}
	
	
	
	}

}
