/*
 * Holds one column's value and visibility, converted to and from XML with the same marshal,
 * unmarshal and validate pattern as the other widget beans.
 */
package com.garderen.as.ui.common.widgets;

import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.exolab.castor.xml.Marshaller;
import com.garderen.exolab.castor.xml.Unmarshaller;
import com.garderen.exolab.castor.xml.ValidationException;
import com.garderen.exolab.castor.xml.Validator;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

import org.xml.sax.DocumentHandler;

public class Column implements Serializable
{
    private java.lang.String _value;
    private boolean _visible;
    /**
     * Tells an explicit false from an unset visibility. Only setVisible raises it, and no method
     * here clears it again.
     */
    private boolean _has_visible;
    
    public Column()
    {
    }
    
    public java.lang.String getValue()
    {
        return this._value;
    }
    
    public boolean getVisible()
    {
        return this._visible;
    }
    
    public boolean hasVisible()
    {
        return this._has_visible;
    }
    
    /**
     * A ValidationException yields false; other exceptions still propagate.
     */
    public boolean isValid()
    {
        try
        {
            this.validate();
        }
        catch (ValidationException vex)
        {
            return false;
        }
        return true;
    }
    
    public void marshal(Writer out) throws MarshalException, ValidationException
    {
        Marshaller.marshal(this, out);
    }
    
    public void marshal(DocumentHandler handler) throws MarshalException, ValidationException
    {
        Marshaller.marshal(this, handler);
    }
    
    public void setValue(java.lang.String value)
    {
        this._value= value;
    }
    
    public void setVisible(boolean visible)
    {
        this._visible= visible;
        this._has_visible= true;
    }
    
    /**
     * Builds a new Column from the XML read from reader.
     */
    public static Column unmarshal(Reader reader) throws MarshalException, ValidationException
    {
        return (Column)Unmarshaller.unmarshal(Column.class, reader);
    }
    
    public void validate() throws ValidationException
    {
        Validator validator= new Validator();
        validator.validate(this);
    }
    
}
