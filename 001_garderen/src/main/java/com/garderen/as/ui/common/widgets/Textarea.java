package com.garderen.as.ui.common.widgets;

/**
 * A text area holding a default value, optional rows and columns and a wrap type, written to and
 * read from XML through Castor.
 */
public class Textarea implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _defaultValue;
    private int _rows;
    /**
     * Each int has a flag that records whether it was set, because the int itself cannot be null.
     * The getters return 0 when it was never set.
     */
    private boolean _has_rows;
    private int _cols;
    /**
     * No method in this class clears _has_rows or _has_cols, so once a setter is called the flag
     * stays true.
     */
    private boolean _has_cols;
    /**
     * The wrap type starts as null and stays null when no wrap is given.
     */
    private com.garderen.as.ui.common.widgets.types.TextAreaWrapType _wrap;


      //----------------/
     //- Constructors -/
    //----------------/

    public Textarea() {
        super();
    } //-- com.garderen.as.ui.common.widgets.Textarea()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getCols
     */
    public int getCols()     {
        return this._cols;
    } //-- int getCols() 

    /**
     * Method getDefaultValue
     */
    public java.lang.String getDefaultValue()     {
        return this._defaultValue;
    } //-- java.lang.String getDefaultValue() 

    /**
     * Method getRows
     */
    public int getRows()     {
        return this._rows;
    } //-- int getRows() 

    /**
     * Method getWrap
     */
    public com.garderen.as.ui.common.widgets.types.TextAreaWrapType getWrap()     {
        return this._wrap;
    } //-- com.garderen.as.ui.common.widgets.types.TextAreaWrapType getWrap() 

    /**
     * Method hasCols
     */
    public boolean hasCols()     {
        return this._has_cols;
    } //-- boolean hasCols() 

    /**
     * Method hasRows
     */
    public boolean hasRows()     {
        return this._has_rows;
    } //-- boolean hasRows() 

    /**
     * Method isValid
     */
    public boolean isValid()     {
        try {
            // A validation failure becomes false here. Other runtime exceptions from validate
            // still propagate.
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
        com.garderen.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * @param handler
     */
    public void marshal(org.xml.sax.DocumentHandler handler)
        throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException
    {
        // DocumentHandler is the SAX 1 callback interface; the Writer overload writes the same
        // content as text.
        com.garderen.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.DocumentHandler) 

    /**
     * Method setCols
     * @param cols
     */
    public void setCols(int cols)
    {
        this._cols = cols;
        // Any int, including zero or a negative value, marks the columns as present.
        this._has_cols = true;
    } //-- void setCols(int) 

    /**
     * Method setDefaultValue
     * @param defaultValue
     */
    public void setDefaultValue(java.lang.String defaultValue)
    {
        this._defaultValue = defaultValue;
    } //-- void setDefaultValue(java.lang.String) 

    /**
     * Method setRows
     * @param rows
     */
    public void setRows(int rows)
    {
        this._rows = rows;
        // Any int, including zero or a negative value, marks the rows as present.
        this._has_rows = true;
    } //-- void setRows(int) 

    /**
     * Method setWrap
     * @param wrap
     */
    public void setWrap(com.garderen.as.ui.common.widgets.types.TextAreaWrapType wrap)
    {
        this._wrap = wrap;
    } //-- void setWrap(com.garderen.as.ui.common.widgets.types.TextAreaWrapType) 

    /**
     * Method unmarshal
     * @param reader
     */
    public static com.garderen.as.ui.common.widgets.Textarea unmarshal(java.io.Reader reader)
        throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException
    {
        // The cast matches the class handed to the Unmarshaller. Invalid or malformed input throws
        // instead of returning null.
        return (com.garderen.as.ui.common.widgets.Textarea) com.garderen.exolab.castor.xml.Unmarshaller.unmarshal(com.garderen.as.ui.common.widgets.Textarea.class, reader);
    } //-- com.garderen.as.ui.common.widgets.Textarea unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws com.garderen.exolab.castor.xml.ValidationException
    {
        // A new Validator is made on each call. This method throws where isValid returns a flag.
        com.garderen.exolab.castor.xml.Validator validator = new com.garderen.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
