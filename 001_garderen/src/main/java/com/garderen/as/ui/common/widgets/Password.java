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

/**
 * Class Password.
 */
public class Password
implements Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _size
     */
    private int _size;

    /**
     * keeps track of state for field: _size
     */
    private boolean _has_size;

    /**
     * Field _maxlength
     */
    private int _maxlength;

    /**
     * keeps track of state for field: _maxlength
     */
    private boolean _has_maxlength;


      //----------------/
     //- Constructors -/
    //----------------/

    public Password() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getMaxlength
     * 
     * 
     * 
     * @return the value of field 'Maxlength'.
     */
    public int getMaxlength()
    {
        // Returns 0 when never set. Use hasMaxlength to tell an unset value from an explicit 0.
        return this._maxlength;
    } //-- int getMaxlength() 

    /**
     * Method getSize
     * 
     * 
     * 
     * @return the value of field 'Size'.
     */
    public int getSize()
    {
        // Returns 0 when never set. Use hasSize to tell an unset value from an explicit 0.
        return this._size;
    } //-- int getSize() 

    /**
     * Method hasMaxlength
     * 
     * 
     * 
     * @return true if at least one Maxlength has been added
     */
    public boolean hasMaxlength()
    {
        return this._has_maxlength;
    } //-- boolean hasMaxlength() 

    /**
     * Method hasSize
     * 
     * 
     * 
     * @return true if at least one Size has been added
     */
    public boolean hasSize()
    {
        return this._has_size;
    } //-- boolean hasSize() 

    /**
     * Method isValid
     * 
     * 
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        // Any validation failure is reported as false, and the exception detail is discarded.
        try {
            validate();
        }
        catch (ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal
     * 
     * 
     * 
     * @param out
     */
    public void marshal(Writer out)
        throws MarshalException, ValidationException
    {
        
        // The static Marshaller is used, so each call configures nothing beyond the defaults.
        Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * 
     * 
     * 
     * @param handler
     */
    public void marshal(DocumentHandler handler)
        throws MarshalException, ValidationException
    {
        
        Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.DocumentHandler) 

    /**
     * Method setMaxlength
     * 
     * 
     * 
     * @param maxlength
     */
    public void setMaxlength(int maxlength)
    {
        this._maxlength = maxlength;
        // The flag is set even for 0, so hasMaxlength distinguishes an explicit value from the int
        // default.
        this._has_maxlength = true;
    } //-- void setMaxlength(int) 

    /**
     * Method setSize
     * 
     * 
     * 
     * @param size
     */
    public void setSize(int size)
    {
        this._size = size;
        // The flag is set even for 0, so hasSize distinguishes an explicit value from the int
        // default.
        this._has_size = true;
    } //-- void setSize(int) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     */
    public static com.garderen.as.ui.common.widgets.Password unmarshal(Reader reader)
        throws MarshalException, ValidationException
    {
        // The cast assumes the XML root maps to Password. A different root throws
        // ClassCastException.
        return (com.garderen.as.ui.common.widgets.Password) Unmarshaller.unmarshal(com.garderen.as.ui.common.widgets.Password.class, reader);
    } //-- com.garderen.as.ui.common.widgets.Password unmarshal(java.io.Reader) 

    /**
     * Method validate
     * 
     * 
     * 
     */
    public void validate()
        throws ValidationException
    {
        // A new Validator is created on each call, so no state carries over between validations.
        Validator validator = new Validator();
        validator.validate(this);
    } //-- void validate() 

}
