/*
 * Groups three independent ordered lists, of TABLE, INDEX and TRIGGER objects, and binds the whole
 * group to XML through the Marshaller, Unmarshaller and Validator. Each list has the same family
 * of methods: append or insert, replace one entry or all of them, remove, clear, count, read one,
 * copy out as an array, and enumerate. The lists are created in the constructor and never
 * reassigned, and each method touches only the list of its own kind. marshal writes the group to a
 * Writer or SAX handler, unmarshalSCHEMA builds a new instance from a Reader, and validate and
 * isValid check it.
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
 * Class SCHEMA.
 */
public class SCHEMA implements Serializable {
    // --------------------------------/
    // - Class/Member Variables -
    // --------------------------------/
    private ArrayList _TABLEList;
    private ArrayList _INDEXList;
    private ArrayList _TRIGGERList;

    // ----------------/
    // - Constructors -
    // ----------------/

    public SCHEMA() {
        super();
        // All three lists exist from construction, so on a new schema each count is 0 and each
        // array getter returns an empty array, not null.
        _TABLEList = new ArrayList();
        _INDEXList = new ArrayList();
        _TRIGGERList = new ArrayList();
    }

    // -----------/
    // - Methods -
    // -----------/
    /**
     * Method addINDEX
     * 
     * @param vINDEX
     */
    public void addINDEX(INDEX vINDEX) throws java.lang.IndexOutOfBoundsException {
        // Appends at the end; ArrayList accepts null and the same INDEX twice.
        _INDEXList.add(vINDEX);
    }

    /**
     * Method addINDEX
     * 
     * @param index
     * @param vINDEX
     */
    public void addINDEX(int index, INDEX vINDEX) throws java.lang.IndexOutOfBoundsException {
        // Inserts and shifts later entries right; ArrayList throws IndexOutOfBoundsException for
        // an index below 0 or above the size.
        _INDEXList.add(index, vINDEX);
    }

    /**
     * Method addTABLE
     * 
     * @param vTABLE
     */
    public void addTABLE(TABLE vTABLE) throws java.lang.IndexOutOfBoundsException {
        // Tables stay in the order added, which is the order getTABLE() returns them in.
        _TABLEList.add(vTABLE);
    }

    /**
     * Method addTABLE
     * 
     * @param index
     * @param vTABLE
     */
    public void addTABLE(int index, TABLE vTABLE) throws java.lang.IndexOutOfBoundsException {
        _TABLEList.add(index, vTABLE);
    }

    /**
     * Method addTRIGGER
     * 
     * @param vTRIGGER
     */
    public void addTRIGGER(TRIGGER vTRIGGER) throws java.lang.IndexOutOfBoundsException {
        // Same append rule as for tables and indexes.
        _TRIGGERList.add(vTRIGGER);
    }

    /**
     * Method addTRIGGER
     * 
     * @param index
     * @param vTRIGGER
     */
    public void addTRIGGER(int index, TRIGGER vTRIGGER) throws java.lang.IndexOutOfBoundsException {
        _TRIGGERList.add(index, vTRIGGER);
    }

    /**
     * Method clearINDEX
     */
    public void clearINDEX() {
        // Empties only the index list; tables and triggers are untouched.
        _INDEXList.clear();
    }

    /**
     * Method clearTABLE
     */
    public void clearTABLE() {
        _TABLEList.clear();
    }

    /**
     * Method clearTRIGGER
     */
    public void clearTRIGGER() {
        _TRIGGERList.clear();
    }

    /**
     * Method enumerateINDEX
     */
    public Enumeration enumerateINDEX() {
        // Walks the live list, not a snapshot, so edits during enumeration reach it.
        return new IteratorEnumeration(_INDEXList.iterator());
    }

    /**
     * Method enumerateTABLE
     */
    public Enumeration enumerateTABLE() {
        return new IteratorEnumeration(_TABLEList.iterator());
    }

    /**
     * Method enumerateTRIGGER
     */
    public Enumeration enumerateTRIGGER() {
        return new IteratorEnumeration(_TRIGGERList.iterator());
    }

    /**
     * Method getINDEX
     * 
     * @param index
     */
    public INDEX getINDEX(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _INDEXList.size()) {
            throw new IndexOutOfBoundsException();
        }

        // The cast holds for entries added through the typed methods, which accept only INDEX.
        return (INDEX) _INDEXList.get(index);
    }

    /**
     * Method getINDEX
     */
    public INDEX[] getINDEX() {
        int size = _INDEXList.size();
        // A new array each call, e.g. two indexes give a two-slot array in list order; writing
        // into it does not change the list, though the INDEX objects are shared.
        INDEX[] mArray = new INDEX[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (INDEX) _INDEXList.get(index);
        }
        return mArray;
    }

    /**
     * Method getINDEXCount
     */
    public int getINDEXCount() {
        return _INDEXList.size();
    }

    /**
     * Method getTABLE
     * 
     * @param index
     */
    public TABLE getTABLE(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _TABLEList.size()) {
            throw new IndexOutOfBoundsException();
        }

        return (TABLE) _TABLEList.get(index);
    }

    /**
     * Method getTABLE
     */
    public TABLE[] getTABLE() {
        int size = _TABLEList.size();
        // Same copying rule as for indexes: a fresh array, shared TABLE objects.
        TABLE[] mArray = new TABLE[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (TABLE) _TABLEList.get(index);
        }
        return mArray;
    }

    /**
     * Method getTABLECount
     */
    public int getTABLECount() {
        // Always equals the length of the array getTABLE() would return at that moment.
        return _TABLEList.size();
    }

    /**
     * Method getTRIGGER
     * 
     * @param index
     */
    public TRIGGER getTRIGGER(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _TRIGGERList.size()) {
            throw new IndexOutOfBoundsException();
        }

        return (TRIGGER) _TRIGGERList.get(index);
    }

    /**
     * Method getTRIGGER
     */
    public TRIGGER[] getTRIGGER() {
        int size = _TRIGGERList.size();
        // Same copying rule, applied to the trigger list.
        TRIGGER[] mArray = new TRIGGER[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (TRIGGER) _TRIGGERList.get(index);
        }
        return mArray;
    }

    /**
     * Method getTRIGGERCount
     */
    public int getTRIGGERCount() {
        return _TRIGGERList.size();
    }

    /**
     * Method isValid
     */
    public boolean isValid() {
        try {
            // Only ValidationException becomes false; other exceptions from validate reach the
            // caller.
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
        // Writes the schema as XML to the character stream; checked marshalling and validation
        // failures pass to the caller.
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
     * Method removeINDEX
     * 
     * @param vINDEX
     */
    public boolean removeINDEX(INDEX vINDEX) {
        // Removes only the first equal entry; returns false and leaves the list unchanged when
        // none matches.
        boolean removed = _INDEXList.remove(vINDEX);
        return removed;
    }

    /**
     * Method removeTABLE
     * 
     * @param vTABLE
     */
    public boolean removeTABLE(TABLE vTABLE) {
        // Same first-match rule as removeINDEX, on the table list.
        boolean removed = _TABLEList.remove(vTABLE);
        return removed;
    }

    /**
     * Method removeTRIGGER
     * 
     * @param vTRIGGER
     */
    public boolean removeTRIGGER(TRIGGER vTRIGGER) {
        // Same first-match rule, on the trigger list.
        boolean removed = _TRIGGERList.remove(vTRIGGER);
        return removed;
    }

    /**
     * Method setINDEX
     * 
     * @param index
     * @param vINDEX
     */
    public void setINDEX(int index, INDEX vINDEX) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _INDEXList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces in place; the index list keeps its size.
        _INDEXList.set(index, vINDEX);
    }

    /**
     * Method setINDEX
     * 
     * @param INDEXArray
     */
    public void setINDEX(INDEX[] INDEXArray) {
        // -- copy array
        _INDEXList.clear();

        // The clear above runs first, so the array's entries replace the old list rather than
        // adding to it.
        for (int i = 0; i < INDEXArray.length; i++) {
            _INDEXList.add(INDEXArray[i]);
        }
    }

    /**
     * Method setTABLE
     * 
     * @param index
     * @param vTABLE
     */
    public void setTABLE(int index, TABLE vTABLE) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _TABLEList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces one table in place; other tables keep their positions.
        _TABLEList.set(index, vTABLE);
    }

    /**
     * Method setTABLE
     * 
     * @param TABLEArray
     */
    public void setTABLE(TABLE[] TABLEArray) {
        // -- copy array
        _TABLEList.clear();

        for (int i = 0; i < TABLEArray.length; i++) {
            // Copies element by element, e.g. an empty array leaves no tables; later edits to the
            // array do not reach the list.
            _TABLEList.add(TABLEArray[i]);
        }
    }

    /**
     * Method setTRIGGER
     * 
     * @param index
     * @param vTRIGGER
     */
    public void setTRIGGER(int index, TRIGGER vTRIGGER) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _TRIGGERList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces one trigger in place; the size is unchanged.
        _TRIGGERList.set(index, vTRIGGER);
    }

    /**
     * Method setTRIGGER
     * 
     * @param TRIGGERArray
     */
    public void setTRIGGER(TRIGGER[] TRIGGERArray) {
        // -- copy array
        _TRIGGERList.clear();

        for (int i = 0; i < TRIGGERArray.length; i++) {
            // As with tables and indexes, the clear comes first, so only the array's entries
            // remain.
            _TRIGGERList.add(TRIGGERArray[i]);
        }
    }

    /**
     * Method unmarshalSCHEMA
     * 
     * @param reader
     */
    public static SCHEMA unmarshalSCHEMA(Reader reader) throws MarshalException,
            ValidationException {
        // The cast holds because SCHEMA.class is passed as the type to build.
        return (SCHEMA) Unmarshaller.unmarshal(SCHEMA.class, reader);
    }

    /**
     * Method validate
     */
    public void validate() throws ValidationException {
        Validator validator = new Validator();
        // A new Validator per call, so no state carries over between validations.
        validator.validate(this);
    }

}
