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
 * Class TARGET.
 */
public class TARGET implements Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _name
	 */
	private java.lang.String _name;

	/**
	 * Field _ACTIONList
	 */
	private java.util.ArrayList _ACTIONList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public TARGET() {
		// TARGET has a name plus an ordered list of ACTION entries. The list is created here, so a
		// new TARGET has zero actions rather than a null list.
		super();
		this._ACTIONList = new ArrayList();
	} // ->
		// com.garderen.rms.common.util.db.schematool.parser.TARGET()

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method addACTION
	 * 
	 * @param vACTION
	 */
	public void addACTION(
			final ACTION vACTION) throws IndexOutOfBoundsException {
		_ACTIONList.add(vACTION);
	} // -> void addACTION( ACTION)

	/**
	 * Method addACTION
	 * 
	 * @param index
	 * @param vACTION
	 */
	public void addACTION(
			final int index,
			final ACTION vACTION)
			throws IndexOutOfBoundsException {
		// The position may range from 0 to the current size. Otherwise ArrayList throws
		// IndexOutOfBoundsException.
		_ACTIONList.add(index, vACTION);
	} // -> void addACTION( int, ACTION)

	/**
	 * Method clearACTION
	 */
	public void clearACTION() {
		_ACTIONList.clear();
	} // -> void clearACTION()

	/**
	 * Method enumerateACTION
	 */
	public Enumeration enumerateACTION() {
		// The enumeration is backed by the live list, so adding or removing actions during
		// enumeration can throw ConcurrentModificationException.
		return new IteratorEnumeration(_ACTIONList
				.iterator());
	} // -> java.util.Enumeration enumerateACTION()

	/**
	 * Method getACTION
	 * 
	 * @param index
	 */
	public ACTION getACTION(
			final int index) throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _ACTIONList.size()) {
			throw new IndexOutOfBoundsException();
		}

		return (ACTION) _ACTIONList.get(index);
	} // -> ACTION getACTION( int)

	/**
	 * Method getACTION
	 */
	public ACTION[] getACTION() {
		int size = _ACTIONList.size();
		ACTION[] mArray = new ACTION[size];
		for (int index = 0; index < size; index++) {
			// The cast holds because only the typed ACTION methods fill the private list.
			mArray[index] = (ACTION) _ACTIONList.get(index);
		}
		// This is a fresh array on each call, but the ACTION objects in it are the same instances
		// held by the list.
		return mArray;
	} // -> ACTION[] getACTION()

	/**
	 * Method getACTIONCount
	 */
	public int getACTIONCount() {
		return _ACTIONList.size();
	} // -> int getACTIONCount()

	/**
	 * Returns the value of field 'name'.
	 * 
	 * @return the value of field 'name'.
	 */
	public java.lang.String getName() {
		return this._name;
	} // -> java.lang.String getName()

	/**
	 * Method isValid
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (ValidationException vex) {
			// A validation failure is reported as false, and other exceptions pass through.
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
	 * Method removeACTION
	 * 
	 * @param vACTION
	 */
	public boolean removeACTION(
			final ACTION vACTION) {
		// Only the first entry equal to the argument is removed. The result is false if none
		// matched.
		boolean removed = _ACTIONList.remove(vACTION);
		return removed;
	} // -> boolean removeACTION( ACTION)

	/**
	 * Method setACTION
	 * 
	 * @param index
	 * @param vACTION
	 */
	public void setACTION(
			final int index,
			final ACTION vACTION)
			throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _ACTIONList.size()) {
			throw new IndexOutOfBoundsException();
		}
		_ACTIONList.set(index, vACTION);
	} // -> void setACTION( int, ACTION)

	/**
	 * Method setACTION
	 * 
	 * @param ACTIONArray
	 */
	public void setACTION(
			final ACTION[] ACTIONArray) {
		// -- copy array
		_ACTIONList.clear();

		// The list is emptied before the loop, so a null array throws NullPointerException after
		// all existing actions are gone.
		for (int i = 0; i < ACTIONArray.length; i++) {
			_ACTIONList.add(ACTIONArray[i]);
		}
	} // -> void setACTION( ACTION[])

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
	 * Method unmarshalTARGET
	 * 
	 * @param reader
	 */
	public static com.garderen.rms.common.util.db.schematool.parser.TARGET unmarshalTARGET(
			final Reader reader) throws MarshalException,
			ValidationException {
		// Passing TARGET.class makes the unmarshaller return a TARGET, which the cast relies on.
		return (com.garderen.rms.common.util.db.schematool.parser.TARGET) Unmarshaller
				.unmarshal(
						com.garderen.rms.common.util.db.schematool.parser.TARGET.class,
						reader);
	} // -> com.garderen.rms.common.util.db.schematool.parser.TARGET
		// unmarshalTARGET( java.io.Reader)

	/**
	 * Method validate
	 */
	public void validate() throws ValidationException {
		Validator validator = new Validator();
		validator.validate(this);
	} // -> void validate()

}
