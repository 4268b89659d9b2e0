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
 * Class PKEY.
 */
public class PKEY implements Serializable {
    // --------------------------------/
    // - Class/Member Variables -
    // --------------------------------/
    private String _name;
    /**
     * Holds the column references in insertion order; duplicates and null entries are kept as
     * given.
     */
    private ArrayList _COLUMNList;

    // ----------------/
    // - Constructors -
    // ----------------/

    public PKEY() {
        super();
        // Created here so every accessor can rely on a non-null list; a new PKEY has zero columns
        // and no name.
        _COLUMNList = new ArrayList();
    }

    // -----------/
    // - Methods -
    // -----------/
    /**
     * Method addCOLUMN
     * 
     * @param vCOLUMN
     */
    public void addCOLUMN(COLUMN_Reference_Type vCOLUMN) throws java.lang.IndexOutOfBoundsException {
        _COLUMNList.add(vCOLUMN);
    }

    /**
     * Method addCOLUMN
     * 
     * @param index
     * @param vCOLUMN
     */
    public void addCOLUMN(int index, COLUMN_Reference_Type vCOLUMN) throws java.lang.IndexOutOfBoundsException {
        // The list accepts positions 0 through its current size; a position equal to the size
        // appends, and any other value throws IndexOutOfBoundsException.
        _COLUMNList.add(index, vCOLUMN);
    }

    /**
     * Method clearCOLUMN
     */
    public void clearCOLUMN() {
        _COLUMNList.clear();
    }

    /**
     * Method enumerateCOLUMN
     */
    public Enumeration enumerateCOLUMN() {
        // The enumeration walks the live list rather than a copy, so adding or removing columns
        // while enumerating can fail with ConcurrentModificationException.
        return new IteratorEnumeration(_COLUMNList.iterator());
    }

    /**
     * Method getCOLUMN
     * 
     * @param index
     */
    public COLUMN_Reference_Type getCOLUMN(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _COLUMNList.size()) {
            throw new IndexOutOfBoundsException();
        }

        return (COLUMN_Reference_Type) _COLUMNList.get(index);
    }

    /**
     * Method getCOLUMN
     */
    public COLUMN_Reference_Type[] getCOLUMN() {
        // Returns a fresh array on each call. Changing the array leaves the list alone, but its
        // slots hold the same column objects.
        int size = _COLUMNList.size();
        COLUMN_Reference_Type[] mArray = new COLUMN_Reference_Type[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (COLUMN_Reference_Type) _COLUMNList.get(index);
        }
        return mArray;
    }

    /**
     * Method getCOLUMNCount
     */
    public int getCOLUMNCount() {
        return _COLUMNList.size();
    }

    /**
     * Returns the value of field 'name'.
     * 
     * @return the value of field 'name'.
     */
    public String getName() {
        return this._name;
    }

    /**
     * Method isValid
     */
    public boolean isValid() {
        try {
            // Only ValidationException becomes false; runtime exceptions thrown during validation
            // still propagate to the caller.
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
        // Castor writes this object as XML. Because ValidationException is declared, an invalid
        // PKEY can stop the write.
        Marshaller.marshal(this, out);
    }

    /**
     * Method marshal
     * 
     * @param handler
     */
    public void marshal(DocumentHandler handler) throws MarshalException,
            ValidationException {
        Marshaller.marshal(this, handler);
    }

    /**
     * Method removeCOLUMN
     * 
     * @param vCOLUMN
     */
    public boolean removeCOLUMN(COLUMN_Reference_Type vCOLUMN) {
        // Removes only the first entry that equals the argument; false means nothing matched and
        // the list is unchanged.
        boolean removed = _COLUMNList.remove(vCOLUMN);
        return removed;
    }

    /**
     * Method setCOLUMN
     * 
     * @param index
     * @param vCOLUMN
     */
    public void setCOLUMN(int index, COLUMN_Reference_Type vCOLUMN) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _COLUMNList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _COLUMNList.set(index, vCOLUMN);
    }

    /**
     * Method setCOLUMN
     * 
     * @param COLUMNArray
     */
    public void setCOLUMN(COLUMN_Reference_Type[] COLUMNArray) {
        // -- copy array
        _COLUMNList.clear();

        // Replaces the whole list with the array's entries in array order; an empty array leaves
        // no columns.
        for (int i = 0; i < COLUMNArray.length; i++) {
            _COLUMNList.add(COLUMNArray[i]);
        }
    }

    /**
     * Sets the value of field 'name'.
     * 
     * @param name the value of field 'name'.
     */
    public void setName(String name) {
        this._name = name;
    }

    /**
     * Method unmarshalPKEY
     * 
     * @param reader
     */
    public static PKEY unmarshalPKEY(Reader reader) throws MarshalException,
            ValidationException {
        // Castor builds a new PKEY from the XML; the cast holds because PKEY.class is the
        // requested type.
        return (PKEY) Unmarshaller.unmarshal(PKEY.class, reader);
    }

    /**
     * Method validate
     */
    public void validate() throws ValidationException {
        // Uses a new Validator on every call, so no state carries over between checks.
        Validator validator = new Validator();
        validator.validate(this);
    }

}
