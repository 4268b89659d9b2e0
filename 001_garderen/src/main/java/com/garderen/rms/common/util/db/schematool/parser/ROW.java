/*
 * Holds an ordered, growable list of ROWItem entries and binds it to XML through the Castor-style
 * Marshaller, Unmarshaller and Validator. Callers build or edit the list with the add, set, remove
 * and clear methods, read it back as a copied array, by position or as an enumeration, then write
 * it with marshal or read a new instance with unmarshalROW. The list is the only state; it is
 * created in the constructor and never reassigned, so every method works on the same instance.
 */
package com.garderen.rms.common.util.db.schematool.parser;

import com.garderen.exolab.castor.util.IteratorEnumeration;
import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.exolab.castor.xml.Marshaller;
import com.garderen.exolab.castor.xml.Unmarshaller;
import com.garderen.exolab.castor.xml.ValidationException;
import com.garderen.exolab.castor.xml.Validator;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Enumeration;

import org.xml.sax.DocumentHandler;

/**
 * Class ROW.
 */
public class ROW implements Serializable {
    // --------------------------------/
    // - Class/Member Variables -
    // --------------------------------/
    private ArrayList _items;

    // ----------------/
    // - Constructors -
    // ----------------/

    public ROW() {
        super();
        // Created here and never reassigned, so no accessor sees null and a new ROW starts with
        // zero items.
        _items = new ArrayList();
    }

    // -----------/
    // - Methods -
    // -----------/
    /**
     * Method addROWItem
     * 
     * @param vROWItem
     */
    public void addROWItem(ROWItem vROWItem) throws java.lang.IndexOutOfBoundsException {
        // Appends at the end; ArrayList accepts null and the same item more than once.
        _items.add(vROWItem);
    }

    /**
     * Method addROWItem
     * 
     * @param index
     * @param vROWItem
     */
    public void addROWItem(int index, ROWItem vROWItem) throws java.lang.IndexOutOfBoundsException {
        // Inserts before the entry now at index and shifts later ones right; ArrayList throws
        // IndexOutOfBoundsException below 0 or above the size, e.g. with three items 0 to 3 are
        // allowed.
        _items.add(index, vROWItem);
    }

    /**
     * Method clearROWItem
     */
    public void clearROWItem() {
        _items.clear();
    }

    /**
     * Method enumerateROWItem
     */
    public Enumeration enumerateROWItem() {
        // Wraps an iterator over the live list, not a copy, so changes made while it is in use
        // reach it.
        return new IteratorEnumeration(_items.iterator());
    }

    /**
     * Method getROWItem
     * 
     * @param index
     */
    public ROWItem getROWItem(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _items.size()) {
            throw new IndexOutOfBoundsException();
        }

        // The cast holds for entries added through this class's typed methods, which accept only
        // ROWItem.
        return (ROWItem) _items.get(index);
    }

    /**
     * Method getROWItem
     */
    public ROWItem[] getROWItem() {
        int size = _items.size();
        // Sized from the count read once, e.g. three items give a three-slot array in list order;
        // the array is new each call, so writing into it leaves the list alone, though the ROWItem
        // objects are shared.
        ROWItem[] mArray = new ROWItem[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (ROWItem) _items.get(index);
        }
        return mArray;
    }

    /**
     * Method getROWItemCount
     */
    public int getROWItemCount() {
        return _items.size();
    }

    /**
     * Method isValid
     */
    public boolean isValid() {
        try {
            // Only ValidationException becomes false; any other exception from validate still
            // reaches the caller.
            validate();
        } catch (ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method marshal
     * 
     * @param out
     */
    public void marshal(Writer out) throws MarshalException,
            ValidationException {
        // Writes the object as XML to the character stream; marshalling and validation failures
        // pass through as checked exceptions.
        Marshaller.marshal(this, out);
    }

    /**
     * Method marshal
     * 
     * @param handler
     */
    public void marshal(DocumentHandler handler) throws MarshalException,
            ValidationException {
        // Same as the Writer form, but output goes as SAX events to the handler.
        Marshaller.marshal(this, handler);
    }

    /**
     * Method removeROWItem
     * 
     * @param vROWItem
     */
    public boolean removeROWItem(ROWItem vROWItem) {
        // Removes only the first entry equal to the argument, so one of two duplicates stays;
        // returns false and changes nothing when none matches.
        boolean removed = _items.remove(vROWItem);
        return removed;
    }

    /**
     * Method setROWItem
     * 
     * @param index
     * @param vROWItem
     */
    public void setROWItem(int index, ROWItem vROWItem) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _items.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces in place; the size does not change.
        _items.set(index, vROWItem);
    }

    /**
     * Method setROWItem
     * 
     * @param ROWItemArray
     */
    public void setROWItem(ROWItem[] ROWItemArray) {
        // -- copy array
        _items.clear();

        // The list is cleared first, so the array replaces the old content, e.g. two elements
        // leave exactly two items even if five were held; later edits to the array do not reach
        // the list.
        for (int i = 0; i < ROWItemArray.length; i++) {
            _items.add(ROWItemArray[i]);
        }
    }

    /**
     * Method unmarshalROW
     * 
     * @param reader
     */
    public static ROW unmarshalROW(Reader reader) throws MarshalException,
            ValidationException {
        // The cast holds because ROW.class is passed as the type to build.
        return (ROW) Unmarshaller.unmarshal(ROW.class, reader);
    }

    /**
     * Method validate
     */
    public void validate() throws ValidationException {
        Validator validator = new Validator();
        // A new Validator per call, so no validation state is kept between calls.
        validator.validate(this);
    }

}
