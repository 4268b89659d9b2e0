package com.garderen.as.client.common;

import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;

import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * SearchOperator is a convenience class for representing the search operators
 * AND and OR. Typically, the user will not create a SearchOperator of a
 * type that is not in the list below.
 * 
 * The following search oeprators are avaialable:
 * SearchOperator.AND
 * SearchOperator.OR
 * 
 */
public class SearchOperator implements ISearchQueryComponent
{

	

	/**
     * A type used to indicate the value represented by an instance of this type.
     */
    private int type = -1;

    /**
     * A convenient String representation.
     */
    private String stringValue = "";

    /**
     * A type used to indicate the value represented by an instance of this type.
     */
    public static final int OR_TYPE = 0;
    /**
     * The predefined OR type operator.
     */
    public static final SearchOperator OR = new SearchOperator(OR_TYPE,"OR");

    /**
     * A type used to indicate the value represented by an instance of this type.
     */
    public static final int AND_TYPE = 1;
    /**
     * The predefined AND type operator.
     */
    public static final SearchOperator AND = new SearchOperator(AND_TYPE,"AND");
    
    /**
     * Constructor which sets the type and stringvalue of the operator.
     * @param type the type to set.
     * @param value the String value to set.
     */
    private SearchOperator(int type, String value) { this.type=type; stringValue = value; }

    /**
     * Retrieves the operator type.
     * @return one of AND_TYPE, OR_TYPE.
     */
    public int getType() { return type; }

    /**
     * get the query in the format of a String.
     * {@link com.garderen.as.client.common.ISearchQueryComponent#getQuery(com.garderen.as.server.pluggable.search.ISearchQueryConvertor)}.
     * @param convertor - the search convertor (e.g. Oracle, SQL Server).
     * 
     * @return the String representation of the search query.
     */
    public String getQuery(ISearchQueryConvertor convertor) { return convertor.convertToQueryStub(this); }

    /**
     * String representation of this object.
     */
    public String toString() { return stringValue; }
    
	/** 
	 * Enumerates through the SearchOperator types.
	 * 
	 * @return the enumerator
	 */
	public static Enumeration<SearchOperator> enumerate()
	{
		// The values come from a HashMap, so the order of OR and AND in the enumeration is not
		// fixed.
		return Collections.enumeration( _memberTable.values() );
	}

	/**
	 * This must stay below OR and AND. Static fields initialize in source order, so calling init()
	 * earlier would store null under "OR" and "AND".
	 */
	private static Map<String, SearchOperator> _memberTable = init();
	
    /**
     * Builds the table of possible values.
     */
    private static Map<String, SearchOperator> init() {
        Map<String, SearchOperator> members = new HashMap<String, SearchOperator>(2);
        members.put("OR", OR);
        members.put("AND", AND);
        return members;
    }

    /**
     * Returns the <code>SearchOperator</code> type represented by the
     * specified String value.
     *
     * @param value
     * @exception IllegalArgumentException if value is invalid.
     */
    public static SearchOperator valueOf(String value) {
        // The lookup is exact and case-sensitive: "AND" succeeds and "and" throws. A null value
        // also throws IllegalArgumentException instead of returning null.
        SearchOperator obj = null;
        if (value != null) {
        	obj = _memberTable.get(value);
        }
        if (obj == null) {
            String err = "'" + value + "' is not a valid SearchOperator";
            throw new IllegalArgumentException(err);
        }
        return obj;
    }

    /**
     * readResolve.
     * 
     * @return the object.
     * @throws ObjectStreamException
     *             Indicates an error happened.
     */
    Object readResolve()
    	throws ObjectStreamException
	{
		// Maps a deserialized copy back to the shared OR or AND by its string, so == comparisons
		// keep working.
		return ( _memberTable.get( toString() ) );
	}    

}
