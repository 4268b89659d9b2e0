package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.IObjectProp;
import com.garderen.util.IQueryOp;

import java.io.Serializable;

/**
 * <p>A where term specifies a IObjectProp, query operator, and value to filter a search.</p>
 * <p>The allowed query ops are specific to the data type.</p>
*/

public class WhereTerm implements Serializable, ITranslatableJavaBean
{

    /** Which IObjectProp to search for */
    private IObjectProp _prop;

    /** What the query operation should be */
    private IQueryOp _op;

    /** Value to match on, of the corresponding Java type of the IObjectProp */
    private Object _value;

    /** Constructor for WhereTerm class. */
    public WhereTerm(IObjectProp prop, IQueryOp op, Object value)
    {
        // Stores the three references as given, with no checks; subquery terms always pass a null
        // value.
        _prop = prop;
        _op = op;
        _value = value;
    }
    /** Default Constructor. */
    public WhereTerm()
    {
    }
    
    /**
     * Null when built with the default constructor and setProp was never called.
     */
    public IObjectProp getProp()
    {
        return _prop;
    }
    
    public void setProp(IObjectProp prop)
    {
        _prop = prop;
    }
    public IQueryOp getOp()
    {
        return _op;
    }
    public void setOp(IQueryOp op)
    {
        _op = op;
    }
    public Object getValue()
    {
        return _value;
    }
    
    public void setValue(Object value)
    {
        _value = value;
    }
}
