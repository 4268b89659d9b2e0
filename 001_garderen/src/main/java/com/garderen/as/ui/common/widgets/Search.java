/*
 * Holds two optional text properties, a default value and a content type, and binds them to XML.
 * marshal writes the current field values out to a writer or a SAX handler, and the static
 * unmarshal builds a new instance from a reader. validate checks the object with a fresh
 * Validator, and isValid turns that check into a boolean.
 */
package com.garderen.as.ui.common.widgets;

public class Search implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _defaultValue;
    /**
     * Both fields start null and stay so until a setter runs; the setters store any string, null
     * included, without checking it.
     */
    private java.lang.String _contentType;


      //----------------/
     //- Constructors -/
    //----------------/

    public Search() {
        super();
    } //-- com.garderen.as.ui.common.widgets.Search()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getContentType
     */
    public java.lang.String getContentType()     {
        return this._contentType;
    } //-- java.lang.String getContentType() 

    /**
     * Method getDefaultValue
     */
    public java.lang.String getDefaultValue()     {
        return this._defaultValue;
    } //-- java.lang.String getDefaultValue() 

    /**
     * Method isValid
     */
    public boolean isValid()     {
        // Only ValidationException is turned into false; any other runtime exception from validate
        // still reaches the caller.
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
        // Field values are read at call time, so set both properties before marshalling.
        com.garderen.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * @param handler
     */
    public void marshal(org.xml.sax.DocumentHandler handler)
        throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException
    {
        // The same output as the writer form, but delivered as SAX events to the given handler.
        com.garderen.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.DocumentHandler) 

    /**
     * Method setContentType
     * @param contentType
     */
    public void setContentType(java.lang.String contentType)
    {
        this._contentType = contentType;
    } //-- void setContentType(java.lang.String) 

    /**
     * Method setDefaultValue
     * @param defaultValue
     */
    public void setDefaultValue(java.lang.String defaultValue)
    {
        this._defaultValue = defaultValue;
    } //-- void setDefaultValue(java.lang.String) 

    /**
     * Method unmarshal
     * @param reader
     */
    public static com.garderen.as.ui.common.widgets.Search unmarshal(java.io.Reader reader)
        throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException
    {
        // The class argument tells the Unmarshaller which type to build, and the result is cast
        // back to Search.
        return (com.garderen.as.ui.common.widgets.Search) com.garderen.exolab.castor.xml.Unmarshaller.unmarshal(com.garderen.as.ui.common.widgets.Search.class, reader);
    } //-- com.garderen.as.ui.common.widgets.Search unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws com.garderen.exolab.castor.xml.ValidationException
    {
        // A new Validator per call means no validation state is carried between calls; any rule
        // failure is thrown as ValidationException.
        com.garderen.exolab.castor.xml.Validator validator = new com.garderen.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
