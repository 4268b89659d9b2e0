/*
 * Holds the settings of one form component (class name, data, label, value, annotation, form name,
 * column source, flags and ordering) plus an optional ObjectEditorValidation, and converts itself
 * to and from XML through the Castor Marshaller and Unmarshaller. Each primitive setting is paired
 * with a _has_ flag so callers can tell a value that was never supplied from one set to false or
 * zero. validate checks the object through a Validator, and isValid reports that check as a
 * boolean.
 */
package com.garderen.as.ui.cm.coe;

import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.exolab.castor.xml.Marshaller;
import com.garderen.exolab.castor.xml.Unmarshaller;
import com.garderen.exolab.castor.xml.ValidationException;
import com.garderen.exolab.castor.xml.Validator;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

import org.xml.sax.DocumentHandler;

public class ObjectEditorComponent implements Serializable
{
  private String _classname;
  private String _data;
  /**
   * Primitive booleans default to false, so _required alone cannot show whether a value was ever
   * given; the matching _has_required flag records that.
   */
  private boolean _required;

  /**
   * keeps track of state for field: _required
   */
  private boolean _has_required;
  private boolean _visible;

  /**
   * keeps track of state for field: _visible
   */
  private boolean _has_visible;
  private boolean _enabled;

  /**
   * keeps track of state for field: _enabled
   */
  private boolean _has_enabled;
  /**
   * Stays 0 until setOrdering runs; check hasOrdering before treating 0 as a real position.
   */
  private int _ordering;

  /**
   * keeps track of state for field: _ordering
   */
  private boolean _has_ordering;
  private String _formName;
  private String _columnSource;
  private String _label;
  private String _value;
  private String _annotation;

  private ObjectEditorValidation _objectEditorValidation;

  public ObjectEditorComponent()
  {
  }

  /**
   * Clears only the presence flag: _enabled keeps its last value, so getEnabled still returns it
   * and callers must consult hasEnabled first.
   */
  public void deleteEnabled()
  {
    _has_enabled = false;
  }

  public String getAnnotation()
  {
    return this._annotation;
  }

  public String getClassname()
  {
    return this._classname;
  }

  public String getColumnSource()
  {
    return this._columnSource;
  }

  public String getData()
  {
    return this._data;
  }

  public boolean getEnabled()
  {
    return this._enabled;
  }

  public String getFormName()
  {
    return this._formName;
  }

  public String getLabel()
  {
    return this._label;
  }

  public ObjectEditorValidation getObjectEditorValidation()
  {
    return this._objectEditorValidation;
  }

  public int getOrdering()
  {
    return this._ordering;
  }

  public boolean getRequired()
  {
    return this._required;
  }

  public String getValue()
  {
    return this._value;
  }

  public boolean getVisible()
  {
    return this._visible;
  }

  public boolean hasEnabled()
  {
    return this._has_enabled;
  }

  public boolean hasOrdering()
  {
    return this._has_ordering;
  }

  public boolean hasRequired()
  {
    return this._has_required;
  }

  public boolean hasVisible()
  {
    return this._has_visible;
  }

  /**
   * Only ValidationException becomes false; any other exception thrown during validation
   * propagates to the caller.
   */
  public boolean isValid()
  {
    try
    {
      this.validate();
    }
    catch (ValidationException vex)
    {
      return false;
    }

    return true;
  }

  public void marshal(Writer out) throws MarshalException,
      ValidationException
  {
    Marshaller.marshal(this, out);
  }

  public void marshal(DocumentHandler handler)
      throws MarshalException, ValidationException
  {
    Marshaller.marshal(this, handler);
  }

  public void setAnnotation(String annotation)
  {
    this._annotation = annotation;
  }

  public void setClassname(String classname)
  {
    this._classname = classname;
  }

  public void setColumnSource(String columnSource)
  {
    this._columnSource = columnSource;
  }

  public void setData(String data)
  {
    this._data = data;
  }

  /**
   * Each primitive setter stores the value and marks it present, e.g. setEnabled(false) leaves
   * getEnabled false but hasEnabled true.
   */
  public void setEnabled(boolean enabled)
  {
    this._enabled = enabled;
    this._has_enabled = true;
  }

  public void setFormName(String formName)
  {
    this._formName = formName;
  }

  public void setLabel(String label)
  {
    this._label = label;
  }

  public void setObjectEditorValidation(
      ObjectEditorValidation objectEditorValidation)
  {
    this._objectEditorValidation = objectEditorValidation;
  }

  public void setOrdering(int ordering)
  {
    this._ordering = ordering;
    this._has_ordering = true;
  }

  public void setRequired(boolean required)
  {
    this._required = required;
    this._has_required = true;
  }

  public void setValue(String value)
  {
    this._value = value;
  }

  public void setVisible(boolean visible)
  {
    this._visible = visible;
    this._has_visible = true;
  }

  /**
   * Static factory that reads one ObjectEditorComponent from XML; the cast relies on the
   * unmarshaller returning an instance of the class it was given.
   */
  public static ObjectEditorComponent unmarshal(
      Reader reader) throws MarshalException, ValidationException
  {
    return (ObjectEditorComponent) Unmarshaller.unmarshal(
        ObjectEditorComponent.class, reader);
  }

  /**
   * A new Validator is made on each call; it throws ValidationException when the object fails its
   * checks.
   */
  public void validate() throws ValidationException
  {
    Validator validator = new Validator();
    validator.validate(this);
  }
}
