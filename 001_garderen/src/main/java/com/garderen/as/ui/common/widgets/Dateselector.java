/*
 * Holds a date selector's settings (default value, field size, maximum length and a year range),
 * with XML marshal, unmarshal and validation in the same pattern as the other widget beans.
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

public class Dateselector implements Serializable
{
    /**
     * This field has no presence flag; null means no default value.
     */
    private String _defaultValue;
    /**
     * Each int setting is paired with a _has_ flag that its setter raises, because a primitive
     * cannot be null. A getter returns 0 for a setting that was never set, so check the matching
     * has method first.
     */
    private int _size;
    private boolean _has_size;
    private int _maxlength;
    private boolean _has_maxlength;
    private int _maxyear;
    private boolean _has_maxyear;
    private int _minyear;
    private boolean _has_minyear;
    
    public Dateselector()
    {
    }
    
    /**
     * Only the year bounds can be unset again. Clearing the flag leaves the old year in the field,
     * and the getter keeps returning it.
     */
    public void deleteMaxyear()
    {
        this._has_maxyear= false;
    }
    
    public void deleteMinyear()
    {
        this._has_minyear= false;
    }
    
    public String getDefaultValue()
    {
        return this._defaultValue;
    }
    
    public int getMaxlength()
    {
        return this._maxlength;
    }
    
    public int getMaxyear()
    {
        return this._maxyear;
    }
    
    public int getMinyear()
    {
        return this._minyear;
    }
    
    public int getSize()
    {
        return this._size;
    }

    public boolean hasMaxlength()
    {
        return this._has_maxlength;
    }
    
    public boolean hasMaxyear()
    {
        return this._has_maxyear;
    }
    
    public boolean hasMinyear()
    {
        return this._has_minyear;
    }
    
    public boolean hasSize()
    {
        return this._has_size;
    }

    /**
     * A ValidationException from validate becomes false; other exceptions propagate.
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

    public void setDefaultValue(String defaultValue)
    {
        this._defaultValue= defaultValue;
    }
    
    public void setMaxlength(int maxlength)
    {
        this._maxlength= maxlength;
        this._has_maxlength= true;
    }
    
    public void setMaxyear(int maxyear)
    {
        this._maxyear= maxyear;
        this._has_maxyear= true;
    }
    
    public void setMinyear(int minyear)
    {
        this._minyear= minyear;
        this._has_minyear= true;
    }
    
    public void setSize(int size)
    {
        this._size= size;
        this._has_size= true;
    }
    
    /**
     * Builds a new Dateselector from the XML read from reader.
     */
    public static Dateselector unmarshal(Reader reader) throws MarshalException, ValidationException
    {
        return (Dateselector)Unmarshaller.unmarshal(Dateselector.class, reader);
    }
    
    public void validate() throws ValidationException
    {
        Validator validator= new Validator();
        validator.validate(this);
    }
    
}
