/*
 * Keeps an ordered, growable list of SelectOption entries and binds the whole list to XML. Entries
 * can be appended, inserted, replaced, removed, counted, enumerated or copied out as an array, and
 * setting from an array replaces the entire contents. marshal and the static unmarshal write and
 * read the list, and validate or isValid check it.
 */
package com.garderen.as.ui.common.widgets;

import java.util.ArrayList;

public class SelectOptions implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.util.ArrayList _selectOptionList;


      //----------------/
     //- Constructors -/
    //----------------/

    public SelectOptions() {
        super();
        // The list is created here and is never reassigned, so every method below can use it
        // without a null check.
        _selectOptionList = new ArrayList();
    } //-- com.garderen.as.ui.common.widgets.SelectOptions()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addSelectOption
     * @param vSelectOption
     */
    public void addSelectOption(com.garderen.as.ui.common.widgets.SelectOption vSelectOption)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end, so an empty list given A then B holds [A, B]; null entries are
        // accepted.
        _selectOptionList.add(vSelectOption);
    } //-- void addSelectOption(com.garderen.as.ui.common.widgets.SelectOption) 

    /**
     * Method addSelectOption
     * @param index
     * @param vSelectOption
     */
    public void addSelectOption(int index, com.garderen.as.ui.common.widgets.SelectOption vSelectOption)
        throws java.lang.IndexOutOfBoundsException
    {
        // Inserts and shifts later entries up one place: [A, C] with index 1 and B gives [A, B,
        // C]. The list throws IndexOutOfBoundsException for an index below 0 or above the size.
        _selectOptionList.add(index, vSelectOption);
    } //-- void addSelectOption(int, com.garderen.as.ui.common.widgets.SelectOption) 

    /**
     * Method clearSelectOption
     */
    public void clearSelectOption()
    {
        // Empties the list in place, so an enumeration or iterator taken before this sees the
        // change.
        _selectOptionList.clear();
    } //-- void clearSelectOption() 

    /**
     * Method enumerateSelectOption
     */
    public java.util.Enumeration enumerateSelectOption()
    {
        // Wraps a live iterator over the list, so changing the list while enumerating makes the
        // iterator throw ConcurrentModificationException.
        return new com.garderen.exolab.castor.util.IteratorEnumeration(_selectOptionList.iterator());
    } //-- java.util.Enumeration enumerateSelectOption() 

    /**
     * Method getSelectOption
     * @param index
     */
    public com.garderen.as.ui.common.widgets.SelectOption getSelectOption(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _selectOptionList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        // The list is untyped, so each entry is cast back to SelectOption on the way out.
        return (com.garderen.as.ui.common.widgets.SelectOption) _selectOptionList.get(index);
    } //-- com.garderen.as.ui.common.widgets.SelectOption getSelectOption(int) 

    /**
     * Method getSelectOption
     */
    public com.garderen.as.ui.common.widgets.SelectOption[] getSelectOption()     {
        int size = _selectOptionList.size();
        // A new array sized to the current count; an empty list gives a zero-length array, never
        // null.
        com.garderen.as.ui.common.widgets.SelectOption[] mArray = new com.garderen.as.ui.common.widgets.SelectOption[size];
        for (int index = 0; index < size; index++) {
            // The array is a separate copy of the references, so reordering it leaves the list
            // alone, but changes to an option object show in both.
            mArray[index] = (com.garderen.as.ui.common.widgets.SelectOption) _selectOptionList.get(index);
        }
        return mArray;
    } //-- com.garderen.as.ui.common.widgets.SelectOption[] getSelectOption() 

    /**
     * Method getSelectOptionCount
     */
    public int getSelectOptionCount()     {
        // Returns the number of entries, counting any null entries.
        return _selectOptionList.size();
    } //-- int getSelectOptionCount() 

    /**
     * Method isValid
     */
    public boolean isValid()     {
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
        com.garderen.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * @param handler
     */
    public void marshal(org.xml.sax.DocumentHandler handler)
        throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException
    {
        com.garderen.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.DocumentHandler) 

    /**
     * Method removeSelectOption
     * @param vSelectOption
     */
    public boolean removeSelectOption(com.garderen.as.ui.common.widgets.SelectOption vSelectOption)     {
        // Removes the first entry equal to the argument and reports whether one was found;
        // duplicates after the first remain.
        boolean removed = _selectOptionList.remove(vSelectOption);
        return removed;
    } //-- boolean removeSelectOption(com.garderen.as.ui.common.widgets.SelectOption) 

    /**
     * Method setSelectOption
     * @param index
     * @param vSelectOption
     */
    public void setSelectOption(int index, com.garderen.as.ui.common.widgets.SelectOption vSelectOption)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _selectOptionList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces the entry in place, so the count does not change.
        _selectOptionList.set(index, vSelectOption);
    } //-- void setSelectOption(int, com.garderen.as.ui.common.widgets.SelectOption) 

    /**
     * Method setSelectOption
     * @param selectOptionArray
     */
    public void setSelectOption(com.garderen.as.ui.common.widgets.SelectOption[] selectOptionArray)     {
        //-- copy array
        _selectOptionList.clear();
        
        // The list is cleared before copying, so an empty array empties it; a null array throws
        // NullPointerException here after the old entries are already gone.
        for (int i = 0; i < selectOptionArray.length; i++) {
            _selectOptionList.add(selectOptionArray[i]);
        }
    } //-- void setSelectOption(com.garderen.as.ui.common.widgets.SelectOption[]) 

    /**
     * Method unmarshal
     * @param reader
     */
    public static com.garderen.as.ui.common.widgets.SelectOptions unmarshal(java.io.Reader reader)
        throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException
    {
        // The class argument selects SelectOptions as the type to build, and the result is cast
        // back.
        return (com.garderen.as.ui.common.widgets.SelectOptions) com.garderen.exolab.castor.xml.Unmarshaller.unmarshal(com.garderen.as.ui.common.widgets.SelectOptions.class, reader);
    } //-- com.garderen.as.ui.common.widgets.SelectOptions unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws com.garderen.exolab.castor.xml.ValidationException
    {
        com.garderen.exolab.castor.xml.Validator validator = new com.garderen.exolab.castor.xml.Validator();
        // A fresh Validator per call keeps each check independent.
        validator.validate(this);
    } //-- void validate() 

}
