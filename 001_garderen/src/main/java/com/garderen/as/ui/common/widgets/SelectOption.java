/*
 * Represents one choice in a select list as a value and a label, both plain strings that stay null
 * until set. It can be written to XML through a writer or SAX handler, read back with the static
 * unmarshal, and checked with validate or isValid.
 */
package com.garderen.as.ui.common.widgets;

public class SelectOption implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _value;
    /**
     * Value and label are independent, so an option may have a label with a null value or the
     * reverse; nothing here links them.
     */
    private java.lang.String _label;


      //----------------/
     //- Constructors -/
    //----------------/

    public SelectOption() {
        super();
    } //-- com.garderen.as.ui.common.widgets.SelectOption()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getLabel
     */
    public java.lang.String getLabel()     {
        return this._label;
    } //-- java.lang.String getLabel() 

    /**
     * Method getValue
     */
    public java.lang.String getValue()     {
        // Returns the stored string as is, null if setValue was never called.
        return this._value;
    } //-- java.lang.String getValue() 

    /**
     * Method isValid
     */
    public boolean isValid()     {
        // A ValidationException yields false; other exceptions from validate pass through.
        try {
            validate();
        } catch (com.garderen.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException
    {
        // Writes the option's current value and label to the writer.
        com.garderen.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * @param handler
     */
    public void marshal(org.xml.sax.DocumentHandler handler)
        throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException
    {
        // Sends the same content to a SAX handler as events instead of text.
        com.garderen.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.DocumentHandler) 

    /**
     * Method setLabel
     * @param label
     */
    public void setLabel(java.lang.String label)
    {
        this._label = label;
    } //-- void setLabel(java.lang.String) 

    /**
     * Method setValue
     * @param value
     */
    public void setValue(java.lang.String value)
    {
        this._value = value;
    } //-- void setValue(java.lang.String) 

    /**
     * Method unmarshal
     * @param reader
     */
    public static com.garderen.as.ui.common.widgets.SelectOption unmarshal(java.io.Reader reader)
        throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException
    {
        // The class argument selects SelectOption as the type to build, and the result is cast
        // back.
        return (com.garderen.as.ui.common.widgets.SelectOption) com.garderen.exolab.castor.xml.Unmarshaller.unmarshal(com.garderen.as.ui.common.widgets.SelectOption.class, reader);
    } //-- com.garderen.as.ui.common.widgets.SelectOption unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws com.garderen.exolab.castor.xml.ValidationException
    {
        // A new Validator per call keeps checks independent of each other.
        com.garderen.exolab.castor.xml.Validator validator = new com.garderen.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
