/*
 * Pairs an event name with a method name in a plain bean that marshals itself to and from XML
 * through the Castor Marshaller and Unmarshaller; ObjectEditorComponent holds one and
 * ObjectEditorForm holds a list of them.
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

public class ObjectEditorValidation implements Serializable
{
  /**
   * Both fields are object references, so null marks a value never set and no _has_ flags are
   * needed.
   */
  private String _event;
  private String _method;

  public ObjectEditorValidation()
  {
  }

  public String getEvent()
  {
    return this._event;
  }

  public String getMethod()
  {
    return this._method;
  }

  /**
   * Only ValidationException maps to false; other runtime exceptions from validate reach the
   * caller.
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

  public void setEvent(String event)
  {
    this._event = event;
  }

  public void setMethod(String method)
  {
    this._method = method;
  }

  /**
   * Reads one ObjectEditorValidation from XML; the cast depends on the unmarshaller producing the
   * requested class.
   */
  public static ObjectEditorValidation unmarshal(
      Reader reader) throws MarshalException, ValidationException
  {
    return (ObjectEditorValidation) Unmarshaller.unmarshal(
        ObjectEditorValidation.class, reader);
  }

  public void validate() throws ValidationException
  {
    Validator validator = new Validator();
    validator.validate(this);
  }
}
