package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.search.ISearchAttributeMapper;
import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;
import com.garderen.util.GUID;

import java.io.ObjectStreamException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The object containing an attribute name and an array of values used to by a a Search
 * API user to constrain a search to one or more specific values.
 */
public class ObjectIdFilter extends AttributeFilter
{

    /*
     * Object values, used for matching against the value of the
     * dynamic attribute named by this attribute's name.
     * It is interpreted as array of GUIDs of objects.
     */
    GUID[] guids = null;


    /**
     * Create an ObjectIdFilter object for the supplied <code>attrname</code> String
     *
     * @param attrname the attribute name
     */
    public ObjectIdFilter(String attrname)
    {
        super(attrname);
    }

    /**
     * Create an ObjectIdFilter object for the supplied <code>SearchMgmtAttr</code> object
     *
     * @param attr the String name of an attribute
     */
    public ObjectIdFilter(SearchMgmtAttr attr)
    {
        // The attribute name is taken from the SearchMgmtAttr's string form.
        super(attr.toString());
    }
    
    /**
     * Create an ObjectIdFilter object for the supplied <code>attrname</code>
     * String, comparison type specifier, and Object value.
     * The specifier should be appropriate for the kind of object referenced
     * by the values supplied in the GUID array.
     * A null values array is stored as an empty array.
     *
     * @param attrname the attribute name
     * @param specifier one of the AttributeFilter comparison specifiers, e.g.
     * ObjectIdFilter.QueryOp.EQUAL(for ObjectId)
     * @param values the array of GUIDs to be used to search ObjectIds via
     * attribute filtering.
     */
    public ObjectIdFilter(String attrname, QueryOp specifier, GUID[] values)
    {
        super(attrname);
        // This constructor normalises null to an empty array, but equalsAny(GUID[]) does not, so
        // getValues still has to guard.
        this.guids = values == null ? new GUID[0] : values;
        setSpecifier(specifier);
    }

    /**
     * Returns the array of values for this ObjectIdFilter object
     *
     * @return the array of GUID this instance is holding
     */
    public GUID[] getValues() {
        // Never returns null, whichever setter was used.
        return (guids == null) ? new GUID[0] : guids;
    }
    
    /**
     * Used when mapping a where clause for plugging in search attribute mapper
     */
	public void mapAttributes(ISearchAttributeMapper mapper) throws ApplicationException, ValidationException
	{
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
     * Constrains values for this ObjectIdFilter to objects matching any of the given values.
     *
     * @param values the array of GUID to be used for the search operation.
     * @return this ObjectIdFilter
     */
    public ObjectIdFilter equalsAny(GUID[] values) {
        // The array is stored by reference, and null is kept as null.
        this.guids = values;
        this.setSpecifier(QueryOp.EQUAL);

        return this;
    }
    
    /**
     * Constrains values for this ObjectIdFilter to objects matching any of the given values.
     * Use it if you have the GUIDs in its string format.
     *
     * @param values the array of String GUID to be used for the search operation.
     * @return this ObjectIdFilter
     */
    public ObjectIdFilter equalsAny(String[] values) {
        // A null array leaves any previous GUIDs in place but still switches the specifier to
        // EQUAL.
        if (values != null) {
            GUID[] guidVals = new GUID[values.length];
            for (int i = 0; i < values.length; ++i) {
                guidVals[i] = new GUID(values[i]);
            }
            // The field is replaced only after every string has been converted, keeping the input
            // order.
            this.guids = guidVals;
        }
        this.setSpecifier(QueryOp.EQUAL);

        return this;
    }
    

    /**
     * Creates a new <code>ObjectIdFilter</code> that is a copy of this object.
     */
    @Override
    public Object clone()
    {
        // Adds nothing to AttributeFilter.clone.
        return super.clone();
    }


    /**
     * <code>QueryOp</code> is a ObjectIdFilter variant type-safe
     * enumeration. It keeps track of what type of selection a
     * given query statement represents.  It includes operators used
     * to express searches as well as the types of joins that will be
     * used to combine search terms.
     *
     */
    public static class QueryOp extends AttributeFilter.SearchQuerySpecifier
    {
        // This class is a variant type-safe enumeration.

        /**
         * The static ObjectId integer value for the QueryOp Equal state
         */
        public static final int EQUAL_TYPE = 0;

        /**
         * The QueryOp Equal/Match state (String class equivalent of '=' in Search
         * API query syntax)
         */
        public static final SearchQuerySpecifier EQUAL = new QueryOp(EQUAL_TYPE, "MATCH");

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
            return _memberTable.elements();
        }

        private static Hashtable init() {
            Hashtable members = new Hashtable();
            // EQUAL is the only member and is keyed "MATCH", its value string. valueOf("EQUAL")
            // therefore throws.
            members.put("MATCH", EQUAL);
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
                    "ObjectIdQuerySpecifier");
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
            // Swaps a deserialised copy for the registered constant. toString() must yield "MATCH"
            // for the lookup to succeed.
            return _memberTable.get(this.toString());
        }

    }

}
