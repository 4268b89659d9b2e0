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
 * Class ROOT.
 */
public class ROOT implements Serializable {
    // --------------------------------/
    // - Class/Member Variables -
    // --------------------------------/
    private String _name;
    /**
     * One nested SCHEMA, null until it is set or unmarshalled; unlike the lists it is not created
     * in the constructor.
     */
    private SCHEMA _SCHEMA;
    /**
     * TARGET and INCLUDE entries live in separate ordered lists, so the order of one tells nothing
     * about the order of the other.
     */
    private ArrayList _TARGETList;
    private ArrayList _INCLUDEList;

    // ----------------/
    // - Constructors -
    // ----------------/
    public ROOT() {
        super();
        _TARGETList = new ArrayList();
        // Both lists are created here so accessors never see null; a new ROOT has no targets, no
        // includes and no name.
        _INCLUDEList = new ArrayList();
    }

    // -----------/
    // - Methods -
    // -----------/
    /**
     * Method addINCLUDE
     * 
     * @param vINCLUDE
     */
    public void addINCLUDE(INCLUDE vINCLUDE) throws java.lang.IndexOutOfBoundsException {
        _INCLUDEList.add(vINCLUDE);
    }

    /**
     * Method addINCLUDE
     * 
     * @param index
     * @param vINCLUDE
     */
    public void addINCLUDE(int index, INCLUDE vINCLUDE) throws java.lang.IndexOutOfBoundsException {
        // Valid positions are 0 through the current include count; a position equal to the count
        // appends, and anything else throws IndexOutOfBoundsException.
        _INCLUDEList.add(index, vINCLUDE);
    }

    /**
     * Method addTARGET
     * 
     * @param vTARGET
     */
    public void addTARGET(TARGET vTARGET) throws java.lang.IndexOutOfBoundsException {
        _TARGETList.add(vTARGET);
    }

    /**
     * Method addTARGET
     * 
     * @param index
     * @param vTARGET
     */
    public void addTARGET(int index, TARGET vTARGET) throws java.lang.IndexOutOfBoundsException {
        // Same position rule as for includes: 0 through the target count, where the count itself
        // appends.
        _TARGETList.add(index, vTARGET);
    }

    /**
     * Method clearINCLUDE
     */
    public void clearINCLUDE() {
        _INCLUDEList.clear();
    }

    /**
     * Method clearTARGET
     */
    public void clearTARGET() {
        _TARGETList.clear();
    }

    /**
     * Method enumerateINCLUDE
     */
    public Enumeration enumerateINCLUDE() {
        // Enumerates the live list, not a snapshot; changing the includes mid-walk can raise
        // ConcurrentModificationException.
        return new IteratorEnumeration(_INCLUDEList.iterator());
    }

    /**
     * Method enumerateTARGET
     */
    public Enumeration enumerateTARGET() {
        return new IteratorEnumeration(_TARGETList.iterator());
    }

    /**
     * Method getINCLUDE
     * 
     * @param index
     */
    public INCLUDE getINCLUDE(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _INCLUDEList.size()) {
            throw new IndexOutOfBoundsException();
        }

        return (INCLUDE) _INCLUDEList.get(index);
    }

    /**
     * Method getINCLUDE
     */
    public INCLUDE[] getINCLUDE() {
        // Builds a new array each call, so callers may change it freely; the INCLUDE objects
        // themselves are shared with the list.
        int size = _INCLUDEList.size();
        INCLUDE[] mArray = new INCLUDE[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (INCLUDE) _INCLUDEList.get(index);
        }
        return mArray;
    }

    /**
     * Method getINCLUDECount
     */
    public int getINCLUDECount() {
        return _INCLUDEList.size();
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
     * Returns the value of field 'SCHEMA'.
     * 
     * @return the value of field 'SCHEMA'.
     */
    public SCHEMA getSCHEMA() {
        return this._SCHEMA;
    }

    /**
     * Method getTARGET
     * 
     * @param index
     */
    public TARGET getTARGET(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _TARGETList.size()) {
            throw new IndexOutOfBoundsException();
        }

        return (TARGET) _TARGETList.get(index);
    }

    /**
     * Method getTARGET
     */
    public TARGET[] getTARGET() {
        int size = _TARGETList.size();
        TARGET[] mArray = new TARGET[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (TARGET) _TARGETList.get(index);
        }
        return mArray;
    }

    /**
     * Method getTARGETCount
     */
    public int getTARGETCount() {
        return _TARGETList.size();
    }

    /**
     * Method isValid
     */
    public boolean isValid() {
        try {
            // Turns only ValidationException into false; any other runtime failure in validate
            // still escapes.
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
        // Castor serialises this ROOT, including its SCHEMA and both lists, as XML; an invalid
        // tree can fail with ValidationException.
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
     * Method removeINCLUDE
     * 
     * @param vINCLUDE
     */
    public boolean removeINCLUDE(INCLUDE vINCLUDE) {
        // Removes the first equal INCLUDE only; a duplicate added earlier stays in the list.
        boolean removed = _INCLUDEList.remove(vINCLUDE);
        return removed;
    }

    /**
     * Method removeTARGET
     * 
     * @param vTARGET
     */
    public boolean removeTARGET(TARGET vTARGET) {
        // Removes the first equal TARGET only; returns false if none matched.
        boolean removed = _TARGETList.remove(vTARGET);
        return removed;
    }

    /**
     * Method setINCLUDE
     * 
     * @param index
     * @param vINCLUDE
     */
    public void setINCLUDE(int index, INCLUDE vINCLUDE) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _INCLUDEList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _INCLUDEList.set(index, vINCLUDE);
    }

    /**
     * Method setINCLUDE
     * 
     * @param INCLUDEArray
     */
    public void setINCLUDE(INCLUDE[] INCLUDEArray) {
        // -- copy array
        _INCLUDEList.clear();

        for (int i = 0; i < INCLUDEArray.length; i++) {
            // Clears first, then copies the array in order, so the result holds exactly the
            // array's entries, nulls included.
            _INCLUDEList.add(INCLUDEArray[i]);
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
     * Sets the value of field 'SCHEMA'.
     * 
     * @param SCHEMA the value of field 'SCHEMA'.
     */
    public void setSCHEMA(SCHEMA SCHEMA) {
        // Stores the reference as given; null removes the schema.
        this._SCHEMA = SCHEMA;
    }

    /**
     * Method setTARGET
     * 
     * @param index
     * @param vTARGET
     */
    public void setTARGET(int index, TARGET vTARGET) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _TARGETList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _TARGETList.set(index, vTARGET);
    }

    /**
     * Method setTARGET
     * 
     * @param TARGETArray
     */
    public void setTARGET(TARGET[] TARGETArray) {
        // -- copy array
        _TARGETList.clear();

        for (int i = 0; i < TARGETArray.length; i++) {
            // Replaces all targets with the array's contents in array order; an empty array leaves
            // none.
            _TARGETList.add(TARGETArray[i]);
        }
    }

    /**
     * Method unmarshalROOT
     * 
     * @param reader
     */
    public static ROOT unmarshalROOT(Reader reader) throws MarshalException,
            ValidationException {
        // Returns a new ROOT read through Castor; parse or content errors come out as
        // MarshalException or ValidationException.
        return (ROOT) Unmarshaller.unmarshal(ROOT.class, reader);
    }

    /**
     * Method validate
     */
    public void validate() throws ValidationException {
        // A fresh Validator is made per call, so separate validations never share state.
        Validator validator = new Validator();
        validator.validate(this);
    }

}
