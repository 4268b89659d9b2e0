package com.garderen.rms.common.util.db.schematool.parser;

import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.exolab.castor.xml.Marshaller;
import com.garderen.exolab.castor.xml.Unmarshaller;
import com.garderen.exolab.castor.xml.ValidationException;
import com.garderen.exolab.castor.xml.Validator;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

import org.xml.sax.DocumentHandler;

/**
 * Class TRIGGER.
 */
public class TRIGGER implements Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _name
	 */
	private java.lang.String _name;

	/**
	 * Field _type
	 */
	private java.lang.String _type;

	/**
	 * Field _sourceTable
	 */
	private java.lang.String _sourceTable;

	/**
	 * Field _sourceColumn
	 */
	private java.lang.String _sourceColumn;

	/**
	 * Field _objectTable
	 */
	private java.lang.String _objectTable;

	/**
	 * Field _objectColumn
	 */
	private java.lang.String _objectColumn;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public TRIGGER() {
		// TRIGGER holds six plain string fields and no collections. All of them stay null until a
		// setter or the unmarshaller assigns them.
		super();
	} // ->
		// com.garderen.rms.common.util.db.schematool.parser.TRIGGER()

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Returns the value of field 'name'.
	 * 
	 * @return the value of field 'name'.
	 */
	public java.lang.String getName() {
		return this._name;
	} // -> java.lang.String getName()

	/**
	 * Returns the value of field 'objectColumn'.
	 * 
	 * @return the value of field 'objectColumn'.
	 */
	public java.lang.String getObjectColumn() {
		return this._objectColumn;
	} // -> java.lang.String getObjectColumn()

	/**
	 * Returns the value of field 'objectTable'.
	 * 
	 * @return the value of field 'objectTable'.
	 */
	public java.lang.String getObjectTable() {
		return this._objectTable;
	} // -> java.lang.String getObjectTable()

	/**
	 * Returns the value of field 'sourceColumn'.
	 * 
	 * @return the value of field 'sourceColumn'.
	 */
	public java.lang.String getSourceColumn() {
		return this._sourceColumn;
	} // -> java.lang.String getSourceColumn()

	/**
	 * Returns the value of field 'sourceTable'.
	 * 
	 * @return the value of field 'sourceTable'.
	 */
	public java.lang.String getSourceTable() {
		return this._sourceTable;
	} // -> java.lang.String getSourceTable()

	/**
	 * Returns the value of field 'type'.
	 * 
	 * @return the value of field 'type'.
	 */
	public java.lang.String getType() {
		// The type is a free string. This class accepts any value, including null.
		return this._type;
	} // -> java.lang.String getType()

	/**
	 * Method isValid
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (ValidationException vex) {
			// Only ValidationException is turned into false. Runtime exceptions raised during
			// validation still reach the caller.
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
		// Marshalling may also throw ValidationException, so an invalid trigger can fail here
		// rather than produce output.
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
	 * Sets the value of field 'name'.
	 * 
	 * @param name the value of field 'name'.
	 */
	public void setName(
			final java.lang.String name) {
		this._name = name;
	} // -> void setName( java.lang.String)

	/**
	 * Sets the value of field 'objectColumn'.
	 * 
	 * @param objectColumn the value of field 'objectColumn'.
	 */
	public void setObjectColumn(
			final java.lang.String objectColumn) {
		this._objectColumn = objectColumn;
	} // -> void setObjectColumn( java.lang.String)

	/**
	 * Sets the value of field 'objectTable'.
	 * 
	 * @param objectTable the value of field 'objectTable'.
	 */
	public void setObjectTable(
			final java.lang.String objectTable) {
		this._objectTable = objectTable;
	} // -> void setObjectTable( java.lang.String)

	/**
	 * Sets the value of field 'sourceColumn'.
	 * 
	 * @param sourceColumn the value of field 'sourceColumn'.
	 */
	public void setSourceColumn(
			final java.lang.String sourceColumn) {
		this._sourceColumn = sourceColumn;
	} // -> void setSourceColumn( java.lang.String)

	/**
	 * Sets the value of field 'sourceTable'.
	 * 
	 * @param sourceTable the value of field 'sourceTable'.
	 */
	public void setSourceTable(
			final java.lang.String sourceTable) {
		// The source and object table and column names are stored as given, with no check here
		// that they match any TABLE or COLUMN.
		this._sourceTable = sourceTable;
	} // -> void setSourceTable( java.lang.String)

	/**
	 * Sets the value of field 'type'.
	 * 
	 * @param type the value of field 'type'.
	 */
	public void setType(
			final java.lang.String type) {
		this._type = type;
	} // -> void setType( java.lang.String)

	/**
	 * Method unmarshalTRIGGER
	 * 
	 * @param reader
	 */
	public static com.garderen.rms.common.util.db.schematool.parser.TRIGGER unmarshalTRIGGER(
			final Reader reader) throws MarshalException,
			ValidationException {
		// Passing TRIGGER.class makes the unmarshaller build a TRIGGER, so the cast holds for a
		// successful parse.
		return (com.garderen.rms.common.util.db.schematool.parser.TRIGGER) Unmarshaller
				.unmarshal(
						com.garderen.rms.common.util.db.schematool.parser.TRIGGER.class,
						reader);
	} // -> com.garderen.rms.common.util.db.schematool.parser.TRIGGER
		// unmarshalTRIGGER( java.io.Reader)

	/**
	 * Method validate
	 */
	public void validate() throws ValidationException {
		// Each call uses a new Validator, so repeated calls do not share state.
		Validator validator = new Validator();
		validator.validate(this);
	} // -> void validate()

}
