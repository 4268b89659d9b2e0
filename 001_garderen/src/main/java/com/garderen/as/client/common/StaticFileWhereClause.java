package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.DateQueryOp;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.StringNoCaseQueryOp;
import com.garderen.util.StringQueryOp;

import java.util.Date;

/**
 * Static file where clause
 * <p>
 * This class encapsulates a clause that limits the set of returned StaticFile objects to those satisfying
 * specified criteria.
 * </p>
 */
public class StaticFileWhereClause extends ExtensibleObjectWhereClause implements ITranslatableJavaBean {
    /**
     * Add a single where clause to this where clause.
     * 
     * @param obj the WhereClause to add
     * 
     * @exception ApplicationException If an application error occurs.
     */
    public void addWhereClause(WhereClause obj) throws ApplicationException {
        super.addWhereClause(obj);
    }

    /**
     * Constrains the placement path of objects returned by query.
     * 
     * @param operator operators valid on strings
     * @param value identifies a placement path
     */
    public void checkPlacementPath(StringQueryOp operator, String value) {
        // Each check method appends one term to the inherited termList. Repeated calls add further
        // terms rather than replacing earlier ones.
        termList.add(new WhereTerm(StaticFileProp.PLACEMENT_PATH, operator, value));
    }

    /**
     * Constrains the deployment type of objects returned by query.
     * 
     * @param operator operators valid on strings
     * @param value identifies a deployment type
     */
    public void checkDeploymentType(StringQueryOp operator, String value) {
        termList.add(new WhereTerm(StaticFileProp.DEPLOYMENT_TYPE, operator, value));
    }

    /**
     * Constrains the description of objects returned by query.
     * 
     * @param operator operators valid on strings
     * @param value identifies a description
     */
    public void checkDescription(StringQueryOp operator, String value) {
        termList.add(new WhereTerm(StaticFileProp.DESCRIPTION, operator, value));
    }

    /**
     * Constrains the description of objects returned by query.
     * 
     * @param operator operators valid on strings
     * @param value identifies a description
     * @param caseSensitive true if case sensitive search is required, false otherwise
     */
    public void checkDescription(StringQueryOp operator, String value, boolean caseSensitive) {
        if (caseSensitive) {
            checkDescription(operator, value);
        } else {
            // The no-case operator is looked up by the case-sensitive operator's int value, so the
            // two operator sets must keep the same numbering. A null operator throws
            // NullPointerException here.
            StringNoCaseQueryOp oper = StringNoCaseQueryOp.getInstance(operator.getValue());
            termList.add(new WhereTerm(StaticFileProp.DESCRIPTION, oper, value));
        }
    }

    /**
     * Constrains the file modification time of objects returned by query.
     * 
     * @param operator operators valid on dates
     * @param value the value of the modification time that the query shall specify
     */
    public void checkFileModificationTime(DateQueryOp operator, Date value) {
        // Dates are sent as milliseconds since the epoch in decimal text; for example, new
        // Date(1500) gives "1500". A null date becomes the empty string rather than null.
        String date = value == null ? "" : Long.toString(value.getTime());
        // The date operator is converted to a string operator to match the string value built
        // above.
        termList.add(new WhereTerm(StaticFileProp.FILE_MODIFICATION_TIME, dateToStringQueryOp(operator), date));
    }

    /**
     * Constrains the file size of objects returned by query.
     * 
     * @param operator operators valid on numbers
     * @param value identifies the value of the file size that the query shall specify
     */
    public void checkFileSize(NumberQueryOp operator, long value) {
        // The size is boxed as a Long and not range-checked, so negative values are passed through
        // as given.
        termList.add(new WhereTerm(StaticFileProp.FILE_SIZE, operator, Long.valueOf(value)));
    }

    /**
     * Constrains the file source name of objects returned by query.
     * 
     * @param operator operators valid on strings
     * @param value identifies a file source name
     */
    public void checkFileSourceName(StringQueryOp operator, String value) {
        termList.add(new WhereTerm(StaticFileProp.FILE_SOURCE_NAME, operator, value));
    }

    /**
     * Constrains the file source name of objects returned by query.
     * 
     * @param operator operators valid on strings
     * @param value identifies a file source name
     * @param caseSensitive true if case sensitive search is required, false otherwise
     */
    public void checkFileSourceName(StringQueryOp operator, String value, boolean caseSensitive) {
        if (caseSensitive) {
            checkFileSourceName(operator, value);
        } else {
            // As for descriptions, the no-case operator is found by the int value of the given
            // operator. A null operator throws NullPointerException.
            StringNoCaseQueryOp oper = StringNoCaseQueryOp.getInstance(operator.getValue());
            termList.add(new WhereTerm(StaticFileProp.FILE_SOURCE_NAME, oper, value));
        }
    }

}
