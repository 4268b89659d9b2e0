/*
 * Describes a static select widget: an optional display size, the selected value, and a
 * SelectOptions list of choices, all bound to XML. The int size is paired with a flag that tells
 * an unset size apart from one explicitly set to 0. marshal writes the object out, the static
 * unmarshal builds one from a reader, and validate or isValid check it.
 */
package com.garderen.as.ui.common.widgets;

public class Staticselect implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private int _size;
    /**
     * True only after setSize; deleteSize clears it.
     */
    private boolean _has_size;
    /**
     * The selected value is a plain string and is not checked against the options list, so it may
     * name no option.
     */
    private java.lang.String _selected;
    /**
     * The options list is null until setSelectOptions is called; the constructor does not create
     * one.
     */
    private com.garderen.as.ui.common.widgets.SelectOptions _selectOptions;


      //----------------/
     //- Constructors -/
    //----------------/

    public Staticselect() {
        super();
    } //-- com.garderen.as.ui.common.widgets.Staticselect()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteSize
     */
    public void deleteSize()
    {
        // Only the flag is reset; the old number stays in the size field and getSize still returns
        // it, so check hasSize first.
        this._has_size= false;
    } //-- void deleteSize() 

    /**
     * Method getSelectOptions
     */
    public com.garderen.as.ui.common.widgets.SelectOptions getSelectOptions()     {
        // The same SelectOptions object is returned, so adding options through it changes this
        // select.
        return this._selectOptions;
    } //-- com.garderen.as.ui.common.widgets.SelectOptions getSelectOptions() 

    /**
     * Method getSelected
     */
    public java.lang.String getSelected()     {
        return this._selected;
    } //-- java.lang.String getSelected() 

    /**
     * Method getSize
     */
    public int getSize()     {
        // Returns 0 when no size was ever set, which looks like a real size of 0 unless hasSize is
        // checked.
        return this._size;
    } //-- int getSize() 

    /**
     * Method hasSize
     */
    public boolean hasSize()     {
        // Use this to tell "no size" from a size of 0.
        return this._has_size;
    } //-- boolean hasSize() 

    /**
     * Method isValid
     */
    public boolean isValid()     {
        try {
            validate();
        } catch (com.garderen.exolab.castor.xml.ValidationException vex) {
            // Only ValidationException becomes false; other exceptions reach the caller.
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
        // Writes the current size, selection and options to the writer.
        com.garderen.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * @param handler
     */
    public void marshal(org.xml.sax.DocumentHandler handler)
        throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException
    {
        // Sends the same content as SAX events to the given handler.
        com.garderen.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.DocumentHandler) 

    /**
     * Method setSelectOptions
     * @param selectOptions
     */
    public void setSelectOptions(com.garderen.as.ui.common.widgets.SelectOptions selectOptions)
    {
        // The given object is stored as the select's own options, and null is accepted.
        this._selectOptions = selectOptions;
    } //-- void setSelectOptions(com.garderen.as.ui.common.widgets.SelectOptions) 

    /**
     * Method setSelected
     * @param selected
     */
    public void setSelected(java.lang.String selected)
    {
        this._selected = selected;
    } //-- void setSelected(java.lang.String) 

    /**
     * Method setSize
     * @param size
     */
    public void setSize(int size)
    {
        this._size = size;
        // Setting the flag here makes even setSize(0) count as a set size.
        this._has_size = true;
    } //-- void setSize(int) 

    /**
     * Method unmarshal
     * @param reader
     */
    public static com.garderen.as.ui.common.widgets.Staticselect unmarshal(java.io.Reader reader)
        throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException
    {
        // The class argument makes the Unmarshaller build a Staticselect, and the result is cast
        // back.
        return (com.garderen.as.ui.common.widgets.Staticselect) com.garderen.exolab.castor.xml.Unmarshaller.unmarshal(com.garderen.as.ui.common.widgets.Staticselect.class, reader);
    } //-- com.garderen.as.ui.common.widgets.Staticselect unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws com.garderen.exolab.castor.xml.ValidationException
    {
        com.garderen.exolab.castor.xml.Validator validator = new com.garderen.exolab.castor.xml.Validator();
        // A new Validator per call checks this object, and problems are thrown as
        // ValidationException.
        validator.validate(this);
    } //-- void validate() 

}
