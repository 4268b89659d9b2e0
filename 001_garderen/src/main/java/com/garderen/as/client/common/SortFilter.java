/*
 * Describes a sort on one search attribute. It holds a descending flag, false by default, and a
 * data type, STRING by default. It hands itself to a mapper to map its fields and to a query
 * convertor to build its query fragment.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.search.ISearchAttributeMapper;
import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;

public class SortFilter
        extends AttributeFilter
{
    private boolean descending = false;
    private DataType dataType = DataType.STRING;

    public SortFilter(String attrname)
    {
        super(attrname);
    }

    public SortFilter(SearchMgmtAttr attr)
    {
        // The attribute's toString form becomes the name, so both constructors produce a filter
        // keyed by a string name.
        super(attr.toString());
    }

    public void setDescending(boolean descending)
    {
        this.descending = descending;
    }

    public boolean getDescending()
    {
        return descending;
    }

    public void mapAttributes(ISearchAttributeMapper mapper)
        throws ApplicationException,
                ValidationException
    {
        // The mapper receives this filter and decides how its fields are mapped; its exceptions
        // propagate to the caller.
        mapper.mapFields(this);
    }

    public String getQuery(ISearchQueryConvertor convertor)
    {
        // Returns whatever query fragment the convertor builds for this filter.
        return convertor.convertToQueryStub(this);
    }

    public DataType getDataType()
    {
        return dataType;
    }

    public void setDataType(DataType dataType)
    {
        this.dataType = dataType;
    }

    public Object clone()
    {
        return super.clone();
    }

}
