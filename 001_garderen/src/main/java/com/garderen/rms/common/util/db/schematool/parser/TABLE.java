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
 * Class TABLE.
 */
public class TABLE implements Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _name
	 */
	private java.lang.String _name;

	/**
	 * Field _COLUMNList
	 */
	private java.util.ArrayList _COLUMNList;

	/**
	 * Field _PKEY
	 */
	private PKEY _PKEY;

	/**
	 * Field _FKEYList
	 */
	private java.util.ArrayList _FKEYList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public TABLE() {
		super();
		// Both lists are created up front, so counts, enumerations and array getters never meet
		// null. A table with no columns gives 0 and zero-length arrays.
		this._COLUMNList = new ArrayList();
		this._FKEYList = new ArrayList();
	} // ->
		// com.garderen.rms.common.util.db.schematool.parser.TABLE()

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method addCOLUMN
	 * 
	 * @param vCOLUMN
	 * 
	 */
	public void addCOLUMN(
			final COLUMN_Definition_Type vCOLUMN) throws IndexOutOfBoundsException {
		// ArrayList accepts null and duplicates, so neither is rejected here.
		_COLUMNList.add(vCOLUMN);
	} // -> void addCOLUMN( COLUMN_Definition_Type)

	/**
	 * Method addCOLUMN
	 * 
	 * @param index
	 * @param vCOLUMN
	 * 
	 */
	public void addCOLUMN(
			final int index,
			final COLUMN_Definition_Type vCOLUMN)
			throws IndexOutOfBoundsException {
		// The position may range from 0 to the current size, where size appends. Outside that
		// range ArrayList throws IndexOutOfBoundsException.
		_COLUMNList.add(index, vCOLUMN);
	} // -> void addCOLUMN( int, COLUMN_Definition_Type)

	/**
	 * Method addFKEY
	 * 
	 * @param vFKEY
	 * 
	 */
	public void addFKEY(
			final FKEY vFKEY)
			throws IndexOutOfBoundsException {
		_FKEYList.add(vFKEY);
	} // -> void addFKEY( FKEY)

	/**
	 * Method addFKEY
	 * 
	 * @param index
	 * @param vFKEY
	 * 
	 */
	public void addFKEY(
			final int index,
			final FKEY vFKEY)
			throws IndexOutOfBoundsException {
		_FKEYList.add(index, vFKEY);
	} // -> void addFKEY( int, FKEY)

	/**
	 * Method clearCOLUMN
	 */
	public void clearCOLUMN() {
		_COLUMNList.clear();
	} // -> void clearCOLUMN()

	/**
	 * Method clearFKEY
	 */
	public void clearFKEY() {
		_FKEYList.clear();
	} // -> void clearFKEY()

	/**
	 * Method enumerateCOLUMN
	 */
	public Enumeration enumerateCOLUMN() {
		// The enumeration walks the live list. Changing the list while enumerating can make the
		// ArrayList iterator throw ConcurrentModificationException.
		return new IteratorEnumeration(_COLUMNList
				.iterator());
	} // -> java.util.Enumeration enumerateCOLUMN()

	/**
	 * Method enumerateFKEY
	 */
	public Enumeration enumerateFKEY() {
		return new IteratorEnumeration(_FKEYList
				.iterator());
	} // -> java.util.Enumeration enumerateFKEY()

	/**
	 * Method getCOLUMN
	 * 
	 * @param index
	 */
	public COLUMN_Definition_Type getCOLUMN(
			final int index) throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _COLUMNList.size()) {
			throw new IndexOutOfBoundsException();
		}

		// The cast holds because the list is private and only filled through the typed COLUMN
		// methods.
		return (COLUMN_Definition_Type) _COLUMNList.get(index);
	} // -> COLUMN_Definition_Type getCOLUMN( int)

	/**
	 * Method getCOLUMN
	 */
	public COLUMN_Definition_Type[] getCOLUMN() {
		int size = _COLUMNList.size();
		// Each call returns a new array. Changing the array leaves the list alone, but the
		// elements are shared, not copied.
		COLUMN_Definition_Type[] mArray = new COLUMN_Definition_Type[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (COLUMN_Definition_Type) _COLUMNList.get(index);
		}
		return mArray;
	} // -> COLUMN_Definition_Type[] getCOLUMN()

	/**
	 * Method getCOLUMNCount
	 */
	public int getCOLUMNCount() {
		return _COLUMNList.size();
	} // -> int getCOLUMNCount()

	/**
	 * Method getFKEY
	 * 
	 * @param index
	 */
	public FKEY getFKEY(
			final int index) throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _FKEYList.size()) {
			throw new IndexOutOfBoundsException();
		}

		return (FKEY) _FKEYList.get(index);
	} // -> FKEY getFKEY( int)

	/**
	 * Method getFKEY
	 */
	public FKEY[] getFKEY() {
		int size = _FKEYList.size();
		FKEY[] mArray = new FKEY[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (FKEY) _FKEYList.get(index);
		}
		return mArray;
	} // -> FKEY[] getFKEY()

	/**
	 * Method getFKEYCount
	 */
	public int getFKEYCount() {
		return _FKEYList.size();
	} // -> int getFKEYCount()

	/**
	 * Returns the value of field 'name'.
	 * 
	 * @return the value of field 'name'.
	 */
	public java.lang.String getName() {
		return this._name;
	} // -> java.lang.String getName()

	/**
	 * Returns the value of field 'PKEY'.
	 * 
	 * @return the value of field 'PKEY'.
	 */
	public PKEY getPKEY() {
		return this._PKEY;
	} // -> PKEY getPKEY()

	/**
	 * Method isValid
	 */
	public boolean isValid() {
		// Only ValidationException becomes false. Runtime exceptions from validate still
		// propagate.
		try {
			validate();
		} catch (ValidationException vex) {
			return false;
		}
		return true;
	} // -> boolean isValid()

	/**
	 * Method marshal
	 * 
	 * @param out
	 */
	public void marshal(
			final Writer out) throws MarshalException,
			ValidationException {
		Marshaller.marshal(this, out);
	} // -> void marshal( java.io.Writer)

	/**
	 * Method marshal
	 * 
	 * @param handler
	 */
	public void marshal(
			final DocumentHandler handler) throws MarshalException,
			ValidationException {
		Marshaller.marshal(this, handler);
	} // -> void marshal( org.xml.sax.DocumentHandler)

	/**
	 * Method removeCOLUMN
	 * 
	 * @param vCOLUMN
	 */
	public boolean removeCOLUMN(
			final COLUMN_Definition_Type vCOLUMN) {
		// Removal matches by equals, takes out only the first match, and returns false when
		// nothing matched.
		boolean removed = _COLUMNList.remove(vCOLUMN);
		return removed;
	} // -> boolean removeCOLUMN( COLUMN_Definition_Type)

	/**
	 * Method removeFKEY
	 * 
	 * @param vFKEY
	 */
	public boolean removeFKEY(
			final FKEY vFKEY) {
		boolean removed = _FKEYList.remove(vFKEY);
		return removed;
	} // -> boolean removeFKEY( FKEY)

	/**
	 * Method setCOLUMN
	 * 
	 * @param index
	 * @param vCOLUMN
	 */
	public void setCOLUMN(
			final int index,
			final COLUMN_Definition_Type vCOLUMN)
			throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _COLUMNList.size()) {
			throw new IndexOutOfBoundsException();
		}
		_COLUMNList.set(index, vCOLUMN);
	} // -> void setCOLUMN( int, COLUMN_Definition_Type)

	/**
	 * Method setCOLUMN
	 * 
	 * @param COLUMNArray
	 */
	public void setCOLUMN(
			final COLUMN_Definition_Type[] COLUMNArray) {
		// -- copy array
		_COLUMNList.clear();

		// The list is cleared before the array is read, so a null array throws
		// NullPointerException and leaves the table with no columns.
		for (int i = 0; i < COLUMNArray.length; i++) {
			_COLUMNList.add(COLUMNArray[i]);
		}
	} // -> void setCOLUMN( COLUMN_Definition_Type[])

	/**
	 * Method setFKEY
	 * 
	 * @param index
	 * @param vFKEY
	 */
	public void setFKEY(
			final int index,
			final FKEY vFKEY)
			throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _FKEYList.size()) {
			throw new IndexOutOfBoundsException();
		}
		_FKEYList.set(index, vFKEY);
	} // -> void setFKEY( int, FKEY)

	/**
	 * Method setFKEY
	 * 
	 * @param FKEYArray
	 */
	public void setFKEY(
			final FKEY[] FKEYArray) {
		// -- copy array
		_FKEYList.clear();

		// This replaces the foreign keys with the array contents in order. A null array throws
		// after the list has already been emptied.
		for (int i = 0; i < FKEYArray.length; i++) {
			_FKEYList.add(FKEYArray[i]);
		}
	} // -> void setFKEY( FKEY[])

	/**
	 * Sets the value of field 'name'.
	 * 
	 * @param name the value of field 'name'.
	 */
	public void setName(
			final java.lang.String name) {
		this._name = name;
	} // -> void setName( java.lang.String)

	/**
	 * Sets the value of field 'PKEY'.
	 * 
	 * @param PKEY the value of field 'PKEY'.
	 */
	public void setPKEY(
			final PKEY PKEY) {
		this._PKEY = PKEY;
	} // -> void setPKEY( PKEY)

	/**
	 * Method unmarshalTABLE
	 * 
	 * @param reader
	 */
	public static com.garderen.rms.common.util.db.schematool.parser.TABLE unmarshalTABLE(
			final Reader reader) throws MarshalException,
			ValidationException {
		// The class argument makes the unmarshaller build a TABLE, which is what makes this cast
		// hold.
		return (com.garderen.rms.common.util.db.schematool.parser.TABLE) Unmarshaller
				.unmarshal(
						com.garderen.rms.common.util.db.schematool.parser.TABLE.class,
						reader);
	} // -> com.garderen.rms.common.util.db.schematool.parser.TABLE
		// unmarshalTABLE( java.io.Reader)

	/**
	 * Method validate
	 */
	public void validate() throws ValidationException {
		// A new Validator is built on every call, so no state carries over between validations.
		Validator validator = new Validator();
		validator.validate(this);
	} // -> void validate()

}
