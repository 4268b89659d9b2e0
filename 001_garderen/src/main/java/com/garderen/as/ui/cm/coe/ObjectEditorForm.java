/*
 * Holds two ordered lists, one of ObjectEditorComponent and one of ObjectEditorValidation, and
 * marshals them to and from XML with the Castor Marshaller and Unmarshaller. Each list gets the
 * same operations: append or insert, get one or all, count, replace one or all, remove, clear and
 * enumerate. When XML is read, ObjectEditorFormDescriptor's handlers call the single-argument add
 * methods once per child element, so list order follows document order; when XML is written they
 * read the array getters.
 */
package com.garderen.as.ui.cm.coe;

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

public class ObjectEditorForm implements Serializable
{
  /**
   * Raw ArrayList of ObjectEditorComponent elements; it is created in the constructor and never
   * replaced, so it is never null.
   */
  private ArrayList _objectEditorComponentList;
  private ArrayList _objectEditorValidationList;

  public ObjectEditorForm()
  {
    super();
    _objectEditorComponentList = new ArrayList();
    _objectEditorValidationList = new ArrayList();
  }

  public void addObjectEditorComponent(
      ObjectEditorComponent vObjectEditorComponent)
      throws IndexOutOfBoundsException
  {
    _objectEditorComponentList.add(vObjectEditorComponent);
  }

  /**
   * Inserts at index and shifts later entries right; ArrayList throws IndexOutOfBoundsException
   * unless index lies between 0 and the current size inclusive.
   */
  public void addObjectEditorComponent(int index,
      ObjectEditorComponent vObjectEditorComponent)
      throws IndexOutOfBoundsException
  {
    _objectEditorComponentList.add(index, vObjectEditorComponent);
  }

  public void addObjectEditorValidation(
      ObjectEditorValidation vObjectEditorValidation)
      throws IndexOutOfBoundsException
  {
    _objectEditorValidationList.add(vObjectEditorValidation);
  }

  public void addObjectEditorValidation(int index,
      ObjectEditorValidation vObjectEditorValidation)
      throws IndexOutOfBoundsException
  {
    _objectEditorValidationList.add(index, vObjectEditorValidation);
  }

  public void clearObjectEditorComponent()
  {
    _objectEditorComponentList.clear();
  }

  public void clearObjectEditorValidation()
  {
    _objectEditorValidationList.clear();
  }

  /**
   * The enumeration walks the live list through its iterator rather than a copy, so changing the
   * list while enumerating can make the ArrayList iterator throw ConcurrentModificationException.
   */
  public Enumeration enumerateObjectEditorComponent()
  {
    return new IteratorEnumeration(_objectEditorComponentList.iterator());
  }

  public Enumeration enumerateObjectEditorValidation()
  {
    return new IteratorEnumeration(_objectEditorValidationList.iterator());
  }

  public ObjectEditorComponent getObjectEditorComponent(int index)
      throws IndexOutOfBoundsException
  {
    if (index < 0 || index > _objectEditorComponentList.size())
      throw new IndexOutOfBoundsException();

    return (ObjectEditorComponent) _objectEditorComponentList.get(index);
  }

  /**
   * Copies the list element by element into a new array of the same length, so replacing entries
   * in the returned array does not change the form, but the components in it are the same objects
   * the form holds; an empty list gives a zero-length array.
   */
  public ObjectEditorComponent[] getObjectEditorComponent()
  {
    int size = _objectEditorComponentList.size();
    ObjectEditorComponent[] mArray = new ObjectEditorComponent[size];

    for (int index = 0; index < size; index++)
    {
      mArray[index] =
          (ObjectEditorComponent) _objectEditorComponentList.get(index);
    }

    return mArray;
  }

  public int getObjectEditorComponentCount()
  {
    return _objectEditorComponentList.size();
  }

  public ObjectEditorValidation getObjectEditorValidation(int index)
      throws IndexOutOfBoundsException
  {
    if (index < 0 || index > _objectEditorValidationList.size())
      throw new IndexOutOfBoundsException();

    return (ObjectEditorValidation) _objectEditorValidationList.get(index);
  }

  public ObjectEditorValidation[] getObjectEditorValidation()
  {
    int size = _objectEditorValidationList.size();
    ObjectEditorValidation[] mArray = new ObjectEditorValidation[size];

    for (int index = 0; index < size; index++)
    {
      mArray[index] =
          (ObjectEditorValidation) _objectEditorValidationList.get(index);
    }

    return mArray;
  }

  public int getObjectEditorValidationCount()
  {
    return _objectEditorValidationList.size();
  }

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

  /**
   * ArrayList.remove uses equals, and ObjectEditorComponent does not override it, so only the same
   * instance is removed; it returns false when absent and removes just the first occurrence if the
   * instance was added twice.
   */
  public boolean removeObjectEditorComponent(
      ObjectEditorComponent vObjectEditorComponent)
  {
    boolean removed = _objectEditorComponentList.remove(vObjectEditorComponent);
    return removed;
  }

  public boolean removeObjectEditorValidation(
      ObjectEditorValidation vObjectEditorValidation)
  {
    boolean removed =
        _objectEditorValidationList.remove(vObjectEditorValidation);
    return removed;
  }

  public void setObjectEditorComponent(int index,
      ObjectEditorComponent vObjectEditorComponent)
      throws IndexOutOfBoundsException
  {
    if (index < 0 || index > _objectEditorComponentList.size())
      throw new IndexOutOfBoundsException();

    _objectEditorComponentList.set(index, vObjectEditorComponent);
  }

  /**
   * Replaces the whole list: it is cleared first, then filled in array order; a null array throws
   * NullPointerException after the clear, leaving the list empty, and null elements are added as
   * they are.
   */
  public void setObjectEditorComponent(
      ObjectEditorComponent[] objectEditorComponentArray)
  {
    _objectEditorComponentList.clear();

    for (int i = 0; i < objectEditorComponentArray.length; i++)
    {
      _objectEditorComponentList.add(objectEditorComponentArray[i]);
    }
  }

  public void setObjectEditorValidation(int index,
      ObjectEditorValidation vObjectEditorValidation)
      throws IndexOutOfBoundsException
  {
    if (index < 0 || index > _objectEditorValidationList.size())
      throw new IndexOutOfBoundsException();

    _objectEditorValidationList.set(index, vObjectEditorValidation);
  }

  /**
   * Same clear-then-copy replacement as setObjectEditorComponent(array), applied to the validation
   * list.
   */
  public void setObjectEditorValidation(
      ObjectEditorValidation[] objectEditorValidationArray)
  {
    _objectEditorValidationList.clear();

    for (int i = 0; i < objectEditorValidationArray.length; i++)
    {
      _objectEditorValidationList.add(objectEditorValidationArray[i]);
    }
  }

  public static ObjectEditorForm unmarshal(
      Reader reader) throws MarshalException, ValidationException
  {
    return (ObjectEditorForm) Unmarshaller.unmarshal(
        ObjectEditorForm.class, reader);
  }

  /**
   * Delegates to a fresh Validator, which throws ValidationException when the form fails its
   * checks; isValid turns that exception into false.
   */
  public void validate() throws ValidationException
  {
    Validator validator = new Validator();
    validator.validate(this);
  }
}
