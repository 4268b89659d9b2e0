package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.search.ISearchAttributeMapper;
import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;

public class SortFilter extends AttributeFilter {
    
    /**
     * Sorting is ascending unless setDescending(true) is called.
     */
    private boolean descending = false;
    
    /**
     * Stays STRING until setDataType is called.
     */
    private DataType dataType = DataType.STRING;

    public SortFilter(String attrname)
    {
       super(attrname);
    }
    
    public SortFilter(SearchMgmtAttr attr) {
        // The attribute's toString() becomes the attribute name. A null attr throws
        // NullPointerException.
        super(attr.toString());
    }
    
    public void setDescending(boolean descending) {
        this.descending = descending;
    }
    
    public boolean getDescending() {
        return descending;
    }
    
    public void mapAttributes(ISearchAttributeMapper mapper) throws ApplicationException, ValidationException {
        // The mapper and convertor receive this filter itself, so they can read the name,
        // direction and data type.
        mapper.mapFields(this);
    }
    
    public String getQuery(ISearchQueryConvertor convertor) {
        return convertor.convertToQueryStub(this);
    }
    
    /**
     * Returns the <code>DataType</code> which type is associated with
     * one specific parameter. Default one is <code>DataType.STRING</code>
     *
     * @return datatype for the parameter
     */
    public DataType getDataType()
    {
       return this.dataType;
    }

    /**
     * Sets the <code>DataType</code> which type is associated with
     * one specific parameter. Default one is <code>DataType.STRING</code>
     *
     * @param dataType  the datatype for the parameter
     */
    public void setDataType(DataType dataType)
    {
       this.dataType = dataType;
    }
    
    public Object clone()
    {
       return super.clone();
    }
}
