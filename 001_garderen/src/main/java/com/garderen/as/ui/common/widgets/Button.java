package com.garderen.as.ui.common.widgets;

import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.exolab.castor.xml.Marshaller;
import com.garderen.exolab.castor.xml.Unmarshaller;
import com.garderen.exolab.castor.xml.ValidationException;
import com.garderen.exolab.castor.xml.Validator;

import java.io.Serializable;

/**
 * Class Button.
 */
public class Button implements Serializable 
// End of class declaration
{
  private String _value;
  private String _label;
  private boolean _checked;
  /**
   * Records whether checked was ever set, since the primitive _checked cannot express "unset".
   * Only setChecked sets it and only deleteChecked clears it.
   */
  private boolean _has_checked;

  /**
   * Method deleteChecked
   */
  public void deleteChecked() {
    // Clears only the flag. _checked keeps its last value.
    this._has_checked = false;
  }

  /**
   * Method getChecked
   */
  public boolean getChecked() {
    return this._checked;
  }

  /**
   * Method getLabel
   */
  public String getLabel() {
    return this._label;
  }

  /**
   * Method getValue
   */
  public String getValue() {
    return this._value;
  }

  /**
   * Method hasChecked
   */
  public boolean hasChecked() {
    return this._has_checked;
  }

  /**
   * Method isValid
   */
  public boolean isValid() { 
    try {
      this.validate();
    }
    catch (ValidationException vex) {
      // Validation failures become false, and the exception detail is discarded.
      return false;
    }
    return true;
  }

  /**
   * Method marshal
   * @param java.io.Writer
   */
  public void marshal(java.io.Writer out) throws MarshalException, ValidationException { 
    Marshaller.marshal(this, out);
  }

  /**
   * Method marshal
   * @param org.xml.sax.DocumentHandler
   */
  public void marshal(org.xml.sax.DocumentHandler handler) throws MarshalException, ValidationException { 
    Marshaller.marshal(this, handler);
  }

  /**
   * Method setChecked
   * @param boolean
   */
  public void setChecked(boolean checked) {
    this._checked = checked;
    // Setting the flag with the value lets hasChecked tell an explicit false apart from the
    // default.
    this._has_checked = true;
  }

  /**
   * Method setLabel
   * @param java.lang.String
   */
  public void setLabel(String label) {
    this._label = label;
  }

  /**
   * Method setValue
   * @param java.lang.String
   */
  public void setValue(String value) {
    this._value = value;
  }

  /**
   * Method unmarshal
   * @param java.io.Reader
   * @return Button
   */
  public static com.garderen.as.ui.common.widgets.Button unmarshal(java.io.Reader reader) throws MarshalException, ValidationException { 
    return (com.garderen.as.ui.common.widgets.Button) Unmarshaller.unmarshal(com.garderen.as.ui.common.widgets.Button.class, reader);
  }

  /**
   * Method validate
   */
  public void validate() throws ValidationException { 
    Validator validator = new Validator();
    validator.validate(this);
  }
}
// End of class Button
