/*
 * Holds a checkbox widget definition (default value, label and checked state) and moves it to and
 * from XML through Marshaller, Unmarshaller and Validator.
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

public class Checkbox implements Serializable
{
    private java.lang.String _defaultValue;
    private java.lang.String _label;
    /**
     * A primitive cannot be null, so _has_checked records whether checked was ever set and tells
     * an unset value from a false one. setChecked raises the flag together with the value.
     */
    private boolean _checked;
    private boolean _has_checked;
    
    public Checkbox()
    {
    }
    
    /**
     * Clears only the flag: afterwards hasChecked returns false, but getChecked still returns the
     * last value set.
     */
    public void deleteChecked()
    {
        this._has_checked= false;
    }
    
    public boolean getChecked()
    {
        return this._checked;
    }
    
    public java.lang.String getDefaultValue()
    {
        return this._defaultValue;
    }
    
    public java.lang.String getLabel()
    {
        return this._label;
    }
    
    public boolean hasChecked()
    {
        return this._has_checked;
    }
    
    /**
     * Only ValidationException is turned into false; any other exception from validate still
     * propagates to the caller.
     */
    public boolean isValid()
    {
        try
        {
            this.validate();
        }
        catch(ValidationException vex)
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
    
    public void setChecked(boolean checked)
    {
        this._checked= checked;
        this._has_checked= true;
    }
    
    public void setDefaultValue(java.lang.String defaultValue)
    {
        this._defaultValue= defaultValue;
    }
    
    public void setLabel(java.lang.String label)
    {
        this._label= label;
    }
    
    /**
     * Builds a new Checkbox from the XML read from reader.
     */
    public static Checkbox unmarshal(Reader reader) throws MarshalException, ValidationException
    {
        return (Checkbox)Unmarshaller.unmarshal(Checkbox.class, reader);
    }
    
    public void validate() throws ValidationException
    {
        Validator validator= new Validator();
        validator.validate(this);
    }
    
}
