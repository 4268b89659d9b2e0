package com.garderen.as.ui.common.widgets;

import com.garderen.exolab.castor.util.IteratorEnumeration;
import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.exolab.castor.xml.Marshaller;
import com.garderen.exolab.castor.xml.Unmarshaller;
import com.garderen.exolab.castor.xml.ValidationException;
import com.garderen.exolab.castor.xml.Validator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Class Buttons.
 */
public class Buttons implements Serializable 
// End of class declaration
{
  private ArrayList _buttonList;

  /**
   * Constructor Buttons
   */
  public Buttons() {
    _buttonList = new ArrayList<>();
  }

  /**
   * Method addButton
   * @param com.garderen.as.ui.common.widgets.Button
   */
  public void addButton(com.garderen.as.ui.common.widgets.Button vButton) throws IndexOutOfBoundsException {
    // Null elements are accepted; nothing here filters them.
    _buttonList.add(vButton);
  }

  /**
   * Method addButton
   * @param int
   * @param com.garderen.as.ui.common.widgets.Button
   */
  public void addButton(int index, com.garderen.as.ui.common.widgets.Button vButton) throws IndexOutOfBoundsException {
    // ArrayList accepts any index from 0 to size inclusive here, shifting later buttons right.
    _buttonList.add(index, vButton);
  }

  /**
   * Method clearButton
   */
  public void clearButton() {
    _buttonList.clear();
  }

  /**
   * Method enumerateButton
   */
  public Enumeration enumerateButton() {
    // Iterates the live list. Changing the list during enumeration is subject to ArrayList's
    // fail-fast iterator.
    return new IteratorEnumeration(_buttonList.iterator());
  }

  /**
   * Method getButton
   * @param int
   * @return Button
   */
  public com.garderen.as.ui.common.widgets.Button getButton(int index) throws IndexOutOfBoundsException {
    // check bounds for index
    if (index < 0 || index > _buttonList.size()) 
    {
      throw new IndexOutOfBoundsException();
    } 
    return (Button) _buttonList.get(index);
  }

  /**
   * Method getButton
   */
  public com.garderen.as.ui.common.widgets.Button[] getButton() {
    int size = _buttonList.size();
    // Returns a new array, so resizing it does not affect the list. The Button objects inside are
    // still shared.
    Button[] mArray = new Button[size]; 
    for (int index = 0; index < size; index++) 
    {
      mArray[index] = (Button) _buttonList.get(index);
    }
    return mArray;
  }

  /**
   * Method getButtonCount
   */
  public int getButtonCount() {
    return _buttonList.size();
  }

  /**
   * Method isValid
   */
  public boolean isValid() { 
    try {
      this.validate();
    }
    catch (ValidationException vex) {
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
   * Method removeButton
   * @param com.garderen.as.ui.common.widgets.Button
   * @return boolean
   */
  public boolean removeButton(com.garderen.as.ui.common.widgets.Button vButton) {
    // Matches with equals. Button does not override it, so only the same instance is removed.
    boolean removed = _buttonList.remove(vButton);
    return removed;
  }

  /**
   * Method setButton
   * @param int
   * @param com.garderen.as.ui.common.widgets.Button
   */
  public void setButton(int index, com.garderen.as.ui.common.widgets.Button vButton) throws IndexOutOfBoundsException {
    // check bounds for index
    if (index < 0 || index > _buttonList.size()) 
    {
      throw new IndexOutOfBoundsException();
    }
    _buttonList.set(index, vButton);
  }

  /**
   * Method setButton
   * @param com.garderen.as.ui.common.widgets.Button[]
   */
  public void setButton(com.garderen.as.ui.common.widgets.Button[] buttonArray) {
    //-- copy array
    _buttonList.clear();

    // The list is already cleared. A null array throws here and leaves the collection empty.
    for (int i = 0; i < buttonArray.length; i++) 
    {
      _buttonList.add(buttonArray[i]);
    }
  }

  /**
   * Method unmarshal
   * @param java.io.Reader
   * @return Buttons
   */
  public static com.garderen.as.ui.common.widgets.Buttons unmarshal(java.io.Reader reader) throws MarshalException, ValidationException { 
    return (com.garderen.as.ui.common.widgets.Buttons) Unmarshaller.unmarshal(com.garderen.as.ui.common.widgets.Buttons.class, reader);
  }

  /**
   * Method validate
   */
  public void validate() throws ValidationException { 
    Validator validator = new Validator();
    validator.validate(this);
  }
}
// End of class Buttons
