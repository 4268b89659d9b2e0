package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.StringNoCaseQueryOp;
import com.garderen.util.StringQueryOp;

/**
 * An <i>Object Type Where Clause</i> object provides search capabilities
 * for <i>Application Object Types</i>. Qualifiers representing valid
 * <i>Object Type</i> properties can be specified.
 */


public class ObjectTypeWhereClause extends com.garderen.as.client.common.ExtensibleObjectWhereClause
        implements ITranslatableJavaBean
{

    // Public & protected members

    /**
     * Constructor
     */
    public ObjectTypeWhereClause()
    {
        super();
    }

    /**
     * Add a <i>where clause</i> object to this object.
     * 
     * @param whereClause a <i>where clause</i> object.
     * @throws ApplicationException if the where clause cannot be added.
     */
    public void addWhereClause(WhereClause whereClause) throws ApplicationException
    {
        super.addWhereClause(whereClause);
    }

    /**
     * Adds a new where clause to search on the globally unique name of the object type(s).
     *
     * @param queryOp one of the string query operators
     * @param value the object type name against which to query
     */
    public void checkName(StringQueryOp queryOp, String value)
    {
        // termList is inherited. Each call appends a new term, so calling twice adds two
        // conditions instead of replacing the first.
        termList.add(new WhereTerm(ObjectTypeProp.NAME, queryOp, value));
    }

    /**
     * Like {@link #checkName(StringQueryOp,String)} except the search for value is case sensitive
     * only if caseSensitive is true.
     *
     * @param queryOp one of the string query operators
     * @param value the object type name against which to query
     * @param caseSensitive whether the comparison is case sensitive
     */
    public void checkName(StringQueryOp queryOp, String value, boolean caseSensitive)
    {
        // With caseSensitive true, this behaves exactly like the two-argument form.
        if (caseSensitive)
            checkName(queryOp, value);
        else
        {
            // The case-insensitive operator is found through the integer value of the given one.
            // queryOp must therefore be non-null here, and the mapping depends on both operator
            // classes using the same number for the same operation.
            StringNoCaseQueryOp sro = StringNoCaseQueryOp.getInstance(queryOp.getValue());
            termList.add(new WhereTerm(ObjectTypeProp.NAME, sro, value));
        }
    }

    /**
     * Adds a new where clause to search on the displayed name of the object type(s).
     *
     * @param queryOp one of the string query operators
     * @param value the object type display name against which to query
     */
    public void checkDisplayName(StringQueryOp queryOp, String value)
    {
        termList.add(new WhereTerm(ObjectTypeProp.DISPLAY_NAME, queryOp, value));
    }

    /**
     * Like {@link #checkDisplayName(StringQueryOp,String)} except the search for value is
     * case sensitive only if caseSensitive is true.
     *
     * @param queryOp one of the string query operators
     * @param value the object type display name against which to query
     * @param caseSensitive whether the comparison is case sensitive
     */
    public void checkDisplayName(StringQueryOp queryOp, String value, boolean caseSensitive)
    {
        if (caseSensitive)
            checkDisplayName(queryOp, value);
        else
        {
            // Uses the same operator translation as checkName.
            StringNoCaseQueryOp sro = StringNoCaseQueryOp.getInstance(queryOp.getValue());
            termList.add(new WhereTerm(ObjectTypeProp.DISPLAY_NAME, sro, value));
        }
    }

}
