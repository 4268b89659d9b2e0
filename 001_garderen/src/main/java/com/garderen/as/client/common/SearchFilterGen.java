package com.garderen.as.client.common;

import java.io.Serializable;

/**
 * Plain holder for one filter: an attribute name and up to two comparison values. The setters
 * store whatever is passed, including null, without any check.
 */
@SuppressWarnings({ "unchecked" }) 
public class SearchFilterGen extends ApplicationObjectData implements Serializable {

//--------------------------------------------------------------//
// START: Attribute Members
//--------------------------------------------------------------//
    /** 
     * attr.
     * <br/><br/><b>Javadocs:</b><br/>
     * The attribute on which the filter is based.
     */
    private String _attr;
    /** 
     * value1.
     * <br/><br/><b>Javadocs:</b><br/>
     * The first value of the filter, with which to compare the results.
     */
    private Object _value1;
    /** 
     * value2.
     * <br/><br/><b>Javadocs:</b><br/>
     * The second value of the filter, with which to compare the results.
     */
    private Object _value2;

//--------------------------------------------------------------//
// END: Attribute Members  
//--------------------------------------------------------------//

//--------------------------------------------------------------//
// START: Attribute Members Get Methods  
//--------------------------------------------------------------//

    /* GET method for the Attr property. */
    public String getAttr( ) { 
        return _attr;
    }

    /* GET method for the Value1 property. */
    public Object getValue1( ) { 
        return _value1;
    }

    /* GET method for the Value2 property. */
    public Object getValue2( ) { 
        return _value2;
    }

//--------------------------------------------------------------//
// END: Attribute Members Get Methods  
//--------------------------------------------------------------//

//--------------------------------------------------------------//
// START: Attribute Members Set Methods  
//--------------------------------------------------------------//

    /* SET method for the Attr property. */
    public void setAttr(String pAttr) {
        _attr = pAttr;
    }

    /* SET method for the Value1 property. */
    public void setValue1(Object pValue1) {
        // Values are stored by reference, so a mutable value changed later by the caller also
        // changes this filter.
        _value1 = pValue1;
    }

    /* SET method for the Value2 property. */
    public void setValue2(Object pValue2) {
        _value2 = pValue2;
    }

//--------------------------------------------------------------//
// END: Attribute Members Set Methods  
//--------------------------------------------------------------//

}
