package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.search.ISearchAttributeMapper;
import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;

import java.io.ObjectStreamException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The object containing an attribute name and an array of values used to by a a Search
 * API user to constrain a search to one or more specific values.
 */
public class NumericFilter extends AttributeFilter
{
    /*
     * Object values, used for matching against the value of the
     * dynamic attribute named by this attribute's name.
     */
    private Number[] values = null;

    /**
     * Create a NumericFilter object for the supplied <code>attrname</code> String
     *
     * @param attrname the attribute name
     */
    public NumericFilter(String attrname)
    {
        super(attrname);
    }

    /**
     * Create a NumericFilter object for the supplied <code>SearchMgmtAttr</code> object
     *
     * @param attr the String name of an attribute
     */
    public NumericFilter(SearchMgmtAttr attr)
    {
        // The attribute name is taken from the SearchMgmtAttr's string form.
        super(attr.toString());
    }
    
    /**
     * Create a NumericFilter object for the supplied <code>attrname</code>
     * String, comparison type specifier, and Object value.
     * The specifier must be appropriate for the kind of Object referenced.
     * The values object must be a Number[] and a valid reference.
     *
     * @param attrname the attribute name
     * @param specifier one of the AttributeFilter comparison specifiers, e.g.
     * NumericFilter.QueryOp.GT or NumericFilter.QueryOp.LT
     * @param valNumbers the array of Number values to be used for the search operation.
     */
    public NumericFilter(String attrname, QueryOp specifier, Number[] valNumbers)
    {
        super(attrname);
        // The array is stored by reference and may be null. getValues hides null from callers.
        values = valNumbers;
        setSpecifier(specifier);
    }

    /**
     * Returns the array of values for this NumericFilter object
     *
     * @return the array of Numbers this instance is holding
     */
    public Number[] getValues() {
        // Never returns null. An unset filter reports an empty array, while the field itself stays
        // null.
        return (values == null) ? new Number[0] : values;
    }
    
    /**
     * Constrains values for this NumericFilter to objects having any, i.e., is one or combination of the given values.
     *
     * @param values the Number values to be used for the search operation.
     * @return this NumericFilter
     */
    public NumericFilter equalsAny(Number[] values)
    {
        // Replaces any values and specifier set earlier. The array is kept by reference.
        this.values = values;
        this.setSpecifier(QueryOp.EQUAL);

        return this;
    }

    /**
     * Constrains values for this NumericFilter to objects having values not equal to the given value.
     *
     * @param value the Number value to be used for the search operation.
     * @return this NumericFilter
     */
    public NumericFilter notEqualTo(Number value)
    {
    	// Wraps the value in a one-element array and discards any earlier values.
    	this.values = new Number[] { value };
    	this.setSpecifier(QueryOp.NOTEQUAL);

        return this;
    }

    /**
     * Constrains values for this NumericFilter to objects having values larger or smaller than the given value.
     *
     * @param value the Number value to be used for the search operation.
     * @param greaterThan constrains the value to be larger than the given one
     * @return this NumericFilter
     */
    public NumericFilter compare(Number value, boolean greaterThan)
    {
        this.values = new Number[] { value };
        // Only strict comparisons are available. QueryOp has no greater-or-equal or less-or-equal
        // member.
        this.setSpecifier(greaterThan ? QueryOp.GT : QueryOp.LT);

        return this;
    }

    /**
     * Constrains values for this NumericFilter to objects having values inside the given range.
     *
     * @param from the Number value to be used as the start of the search operation.
     * @param to the Number value to be used as the end of the search operation.
     * @return this NumericFilter
     */
    public NumericFilter valueInRange(Number from, Number to)
    {
        // Stored as {from, to} in that order under RANGE, replacing any earlier values.
        this.values = new Number[] { from, to };
        this.setSpecifier(QueryOp.RANGE);

        return this;
    }
    
    /**
     * Used when mapping a where clause for plugging in search attribute mapper
     */    
	public void mapAttributes(ISearchAttributeMapper mapper) throws ApplicationException, ValidationException
	{
		// The mapper receives this concrete type, so its NumericFilter-specific handling is
		// selected.
		mapper.mapFields(this);
	}
	
   /**
    * Used when converting a where clause for plugging in search query convertor
    */	
	public String getQuery(ISearchQueryConvertor convertor)
	{
	    return convertor.convertToQueryStub(this);
	}

    /**
     * Creates a new <code>NumericFilter</code> that is a copy of this object.
     */
    @Override
    public Object clone()
    {
        // Adds nothing to AttributeFilter.clone.
        return super.clone();
    }

    /**
     * <code>QueryOp</code> is a NumericFilter variant type-safe enumeration.
     * It keeps track of what type of selection a given query statement represents.
     * It includes operators used to express searches as well as the types of
     * joins that will be used to combine search terms.
     *
     */
    public static class QueryOp extends AttributeFilter.SearchQuerySpecifier
    {
        // This class is a variant type-safe enumeration.
        /**
         * The static str integer value for the QueryOp Equal state
         */
        public static final int EQUAL_TYPE = 0;

        /**
         * The QueryOp Equal state ({@link java.lang.String} class equivalent of '=' in Search API query syntax) 
         */
        public static final SearchQuerySpecifier EQUAL = new QueryOp(EQUAL_TYPE, "EQUAL");

        /**
         * The static str integer value for the QueryOp GT state
         */
        public static final int GT_TYPE = 1;

        /**
         * The QueryOp GT state ({@link java.lang.String} class equivalent of '>' in Search API query syntax) 
         */
        public static final SearchQuerySpecifier GT = new QueryOp(GT_TYPE, "GREATER");

        /**
         * The static str integer value for the QueryOp LT state
         */
        public static final int LT_TYPE = 2;

        /**
         * The QueryOp LT state ({@link java.lang.String} class equivalent of '<' in Search API query syntax) 
         */
        public static final SearchQuerySpecifier LT = new QueryOp(LT_TYPE, "LESS");

        /**
         * The static str integer value for the QueryOp NOT EQUAL State
         */
        public static final int NOTEQUAL_TYPE = 3;

        /**
         * The QueryOp NOT EQUAL State ({@link java.lang.String} class equivalent of '<Not>' in Search API query syntax) 
         */
        public static final SearchQuerySpecifier NOTEQUAL = new QueryOp(NOTEQUAL_TYPE, "NOTEQUAL");

        /**
         * The static str integer value for the QueryOp RANGE State
         */
        public static final int RANGE_TYPE = 4;

        /**
         * The QueryOp RANGE State ({@link java.lang.String} class equivalent of '<Range>' in Search API query syntax) 
         */
        public static final SearchQuerySpecifier RANGE = new QueryOp(RANGE_TYPE, "NRANGE");

        // enumeration backing table
        private static Hashtable _memberTable = init();

        /**
         * Creates a new QueryOp instance corresponding to the QueryOp
         * member defined by <code>type</code> and <code>value</code> args.
         *
         * @param type the static 'type' of this query
         * @param value the String value to assign to this query
         */
        private QueryOp(int type, String value) {
            super(type, value);
        }

        /** returns an enumeration of the <code>QueryOp</code> members defined above. */
        public static Enumeration enumerate() {
            // Hashtable enumeration order is unspecified, so callers must not rely on the order of
            // the members.
            return _memberTable.elements();
        }

        /**
         * The keys are the strings passed to the constructors, not the field names: "GREATER"
         * rather than "GT", and "NRANGE" rather than "RANGE". valueOf and readResolve look members
         * up by these keys, so a new member needs an entry here. _memberTable must stay declared
         * after the constants. Statics initialise in textual order, and Hashtable rejects null
         * values.
         */
        private static Hashtable init() {
            Hashtable members = new Hashtable();
            members.put("EQUAL", EQUAL);
            members.put("GREATER", GT);
            members.put("LESS", LT);
            members.put("NOTEQUAL", NOTEQUAL);
            members.put("NRANGE", RANGE);
            return members;
        }

        /**
         * Returns QueryOp object corresponding to <code>string</code>.
         * @throws IllegalArgumentException when no QueryOp values named <code>string</code> is defined.
         */
        public static QueryOp valueOf(String string)
        {
            // Both null and an unknown name throw IllegalArgumentException. The lookup is
            // case-sensitive.
            Object obj = null;
            if (string != null)
                obj = _memberTable.get(string);
            if (obj == null) {
                String err = ("'" + string + "' is not a valid " +
                    "NumericQuerySpecifier");
                throw new IllegalArgumentException(err);
            }
            return (QueryOp)obj;
        }

        /**
         * Returns this member (resolving to the one and only instance
         * of this QueryOp member).
         */
        @Override
        Object readResolve() throws ObjectStreamException
        {
            // Swaps a deserialised copy for the registered constant, so identity comparison keeps
            // working. toString() must yield one of the keys in init() for a member to be found.
            return _memberTable.get(this.toString());
        }
    }

}
