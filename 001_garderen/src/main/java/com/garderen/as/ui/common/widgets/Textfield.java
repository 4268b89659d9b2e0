package com.garderen.as.ui.common.widgets;

public class Textfield
    implements java.io.Serializable
{


      //--------------------------/
     //-  Class/Member Variables -/
    //--------------------------/

    /**
     * The default value of the field
     * 
     */
    private java.lang.String _defaultValue;

    /**
     * The size of the field
     * 
     */
    private int _size;

    /**
     * keeps track of state for field: _size
     */
    private boolean _has_size;

    /**
     * The maximum length of the field
     * 
     */
    private int _maxlength;

    /**
     * keeps track of state for field: _maxlength
     */
    private boolean _has_maxlength;


      //----------------/
     //- Constructors -/
    //----------------/

    public Textfield() {
        // Leaves all fields unset: _defaultValue is null, and both has-flags are false until the
        // matching setter runs.
        super();
    } //-- com.garderen.as.ui.common.widgets.Textfield()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getDefaultValue.
     * 
     * @return String
     */
    public java.lang.String getDefaultValue()
    {
        return this._defaultValue;
    } //-- java.lang.String getDefaultValue() 

    /**
     * Method getMaxlength.
     * 
     * @return int
     */
    public int getMaxlength()
    {
        return this._maxlength;
    } //-- int getMaxlength() 

    /**
     * Method getSize.
     * 
     * @return int
     */
    public int getSize()
    {
        return this._size;
    } //-- int getSize() 

    /**
     * Method hasMaxlength.
     */
    public boolean hasMaxlength()
    {
        return this._has_maxlength;
    } //-- boolean hasMaxlength() 

    /**
     * Method hasSize.
     */
    public boolean hasSize()
    {
        return this._has_size;
    } //-- boolean hasSize() 

    /**
     * Method isValid.
     * 
     * @return boolean
     */
    public boolean isValid()
    {
        try {
            // Only a ValidationException turns into false; any other runtime exception from
            // validation still propagates.
            validate();
        }
        catch (com.garderen.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException
    {
        // Castor writes this object as XML to out; a failed validation surfaces as
        // ValidationException, not as false.
        com.garderen.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.DocumentHandler handler)
        throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException
    {
        com.garderen.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.DocumentHandler) 

    /**
     * Method setDefaultValue.
     * 
     * @param defaultValue
     */
    public void setDefaultValue(java.lang.String defaultValue)
    {
        this._defaultValue = defaultValue;
    } //-- void setDefaultValue(java.lang.String) 

    /**
     * Method setMaxlength.
     * 
     * @param maxlength
     */
    public void setMaxlength(int maxlength)
    {
        // There is no way to clear a has-flag again; once set, hasMaxlength stays true even if 0
        // is stored.
        this._maxlength = maxlength;
        this._has_maxlength = true;
    } //-- void setMaxlength(int) 

    /**
     * Method setSize.
     * 
     * @param size
     */
    public void setSize(int size)
    {
        // Same rule as setMaxlength: the flag stays true from here on.
        this._size = size;
        this._has_size = true;
    } //-- void setSize(int) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return Textfield
     */
    public static com.garderen.as.ui.common.widgets.Textfield unmarshal(java.io.Reader reader)
        throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException
    {
        // The cast relies on Castor building a Textfield because that class is passed in.
        return (com.garderen.as.ui.common.widgets.Textfield) com.garderen.exolab.castor.xml.Unmarshaller.unmarshal(com.garderen.as.ui.common.widgets.Textfield.class, reader);
    } //-- com.garderen.as.ui.common.widgets.Textfield unmarshal(java.io.Reader) 

    /**
     * Method validate.
     */
    public void validate()
        throws com.garderen.exolab.castor.xml.ValidationException
    {
        com.garderen.exolab.castor.xml.Validator validator = new com.garderen.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
