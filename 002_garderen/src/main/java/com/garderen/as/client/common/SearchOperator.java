/*
 * A two-member enumeration of boolean connectives, OR with type 0 and AND with type 1, used as
 * query components whose text a converter decides. A name table built when the class loads backs
 * enumerate, valueOf and readResolve.
 */
package com.garderen.as.client.common;

import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;

import java.io.ObjectStreamException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 *  Boolean operator for combining search queries.
 */
public class SearchOperator implements ISearchQueryComponent
{
	// variable members
	private int type=-1;
	private String stringValue="";
	
	// operation constants
	public static final int OR_TYPE = 0;
	/**
	 * The constants must be declared before _memberTable, because static initializers run in
	 * textual order and Hashtable rejects null values.
	 */
	public static final SearchOperator OR = new SearchOperator(OR_TYPE,"OR");	
	public static final int AND_TYPE = 1;
	public static final SearchOperator AND = new SearchOperator(AND_TYPE,"AND");

	private SearchOperator(int type,String stringValue)
	{
		this.type = type;
		this.stringValue = stringValue;
	}
	
	public int getType()
	{
		return type;
	}
	
	public String getQuery(ISearchQueryConvertor converter)
	{
		return converter.convertToQueryStub(this);
	}
	
	public String toString()
	{
		return stringValue;
	}
	
	// Enumeration pattern
	//
	private static Hashtable _memberTable = init();

    public static Enumeration enumerate()
    {
        return _memberTable.elements();
    }

    private static Hashtable init()
    {
        Hashtable members = new Hashtable();
        members.put("OR", OR);
        members.put("AND", AND);
        return members;
    }

    /**
     * Exact, case-sensitive lookup: "AND" returns AND, but "and" or null throws
     * IllegalArgumentException.
     */
    public static SearchOperator valueOf(String string)
    {
        Object obj = null;
        if (string != null)
        {
            obj = _memberTable.get(string);
        }
        if (obj == null)
        {
			String err = "'" + string + "' is not a valid SearchOperator"; //$NON-NLS-1$ //$NON-NLS-2$
			throw new IllegalArgumentException(err);
        }
        return (SearchOperator)obj;
    }



   // Serialization: resolve to the shared instance
   Object readResolve() throws ObjectStreamException
   {
      // Resolves by the display string, so a deserialized AND becomes the shared AND constant.
      return _memberTable.get(this.toString());
   }					
}
