package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.search.ISearchAttributeMapper;
import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;

import java.util.Date;

/**
* A search filter on DATE type 
*/
public class DateFilter extends AttributeFilter {
    /**
     * Stays null until a constructor or setter supplies values. getValues hides this from callers.
     */
    long[] values = null;

    /**
     * Constructor for DateFilter without specifying the query operator
     * @param attrname
     */
   public DateFilter( String attrname ) {
        super( attrname );
    }

    /**
     * Constructor for DateFilter without specifying the query operator
     * @param attr
     */
    public DateFilter( SearchMgmtAttr attr ) {
        // The attribute's toString() is used as the attribute name.
        super( attr.toString() );
    }

    /**
     * Constructor for DateFilter specifying the query operator and values
     * @param attrname
     * @param specifier
     * @param values
     */
    public DateFilter( String attrname, NumericFilter.QueryOp specifier, long[] values ) {
        super( attrname );
        // The caller's array is stored as is, not copied. Later changes to it change this filter.
        this.values = values;
        setSpecifier( specifier );
    }

    public long[] getValues() {
        // Gives an empty array instead of null. Otherwise it returns the internal array itself.
        return values == null ? new long[0] : values;
    }

    /**
     * create search for any of multiple values
     *@param values The values to compare against
     *@return the reference to this DateFilter
     */
    public DateFilter equalsAny( Date[] values ) {
        // Replaces any earlier values and operator. A null array or a null element throws
        // NullPointerException during conversion.
        this.values = convertDateToEpochSecs( values );
        setSpecifier( NumericFilter.QueryOp.EQUAL );

        return this;
    }

    /**
     * create search for values not equal to the given ones
     *@param values The values to compare against
     *@return the reference to this DateFilter
     */
    public DateFilter notEqualTo( Date[] values ) {
        this.values = convertDateToEpochSecs( values );
        setSpecifier( NumericFilter.QueryOp.NOTEQUAL );

        return this;
    }

    /**
     * create search on date comparison
     *@param value The date to compare against
     *@param greaterThan true mean greater, false means less
     *@return the reference to this DateFilter
     */
    public DateFilter compare( Date value, boolean greaterThan ) {
        // Keeps exactly one value, so GT or LT compares against a single bound.
        values = convertDateToEpochSecs( new Date[] { value } );
        setSpecifier( greaterThan ? NumericFilter.QueryOp.GT : NumericFilter.QueryOp.LT );

        return this;
    }

    /**
     * create search on date range
     *@param from The start date
     *@param to The end date
     *@return the reference to this DateFilter
     */
    public DateFilter valueInRange( Date from, Date to ) {
        // Order is kept as given: index 0 is from and index 1 is to. Nothing here checks that from
        // precedes to.
        values = convertDateToEpochSecs( new Date[] { from, to } );
        setSpecifier( NumericFilter.QueryOp.RANGE );

        return this;
    }

    public void mapAttributes( ISearchAttributeMapper mapper ) 
        throws ApplicationException, ValidationException 
    {
        mapper.mapFields( this );
    }

    public String getQuery( ISearchQueryConvertor convertor ) {
        return convertor.convertToQueryStub( this );
    }

    // Converts each date to its epoch time in milliseconds
    private long[] convertDateToEpochSecs( Date[] date ) {
        long[] values = new long [date.length];
        for ( int i = 0; i<date.length; i++ ) {
            // getTime is in milliseconds, so a date one second after the epoch stores 1000, not 1.
            values[i] = date[i].getTime();
        }

        return values;
    }

    public Object clone() {
        return super.clone();
    }
}
