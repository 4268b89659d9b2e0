/*
 * Holds a named page specification made of three ordered lists: property sheet specs, button specs
 * and command specs. Each list has the same set of methods to add (at the end or at an index),
 * clear, enumerate, get by index or as an array, count, remove, and set by index or from an array.
 * The array getters copy the list into a new array, and the array setters clear the list and copy
 * the array's elements in. Later changes to such an array therefore leave the list alone.
 * PropertyPageSpecDescriptor reads and fills an instance through getName, setName, the array
 * getters and the one-argument add methods.
 */
package com.garderen.as.ui.common.property;

public class PropertyPageSpec implements java.io.Serializable {

  private java.lang.String _name;

  /**
   * Raw list holding PropertySheetSpec objects; the getters cast each element back to that type.
   */
  private java.util.ArrayList _propertySheetSpecList;

  private java.util.ArrayList _buttonSpecList;

  private java.util.ArrayList _commandSpecList;

  public PropertyPageSpec() {

    // All three lists are created here and never reassigned, so no method needs a null check on
    // them.
    _propertySheetSpecList = new java.util.ArrayList();
    _buttonSpecList = new java.util.ArrayList();
    _commandSpecList = new java.util.ArrayList();
  }

  public void addButtonSpec(com.garderen.as.ui.common.property.ButtonSpec vButtonSpec)
      throws java.lang.IndexOutOfBoundsException {
    // Appends at the end, so items keep the order in which they were added.
    _buttonSpecList.add(vButtonSpec);
  }

  /**
   * Inserts at the index and shifts later items right. ArrayList allows indexes 0 to size: with
   * two items, index 2 appends and index 3 throws IndexOutOfBoundsException.
   */
  public void addButtonSpec(int index,
      com.garderen.as.ui.common.property.ButtonSpec vButtonSpec)
      throws java.lang.IndexOutOfBoundsException {
    _buttonSpecList.add(index, vButtonSpec);
  }

  public void addCommandSpec(com.garderen.as.ui.common.property.CommandSpec vCommandSpec)
      throws java.lang.IndexOutOfBoundsException {
    _commandSpecList.add(vCommandSpec);
  }

  public void addCommandSpec(int index,
      com.garderen.as.ui.common.property.CommandSpec vCommandSpec)
      throws java.lang.IndexOutOfBoundsException {
    _commandSpecList.add(index, vCommandSpec);
  }

  public void addPropertySheetSpec(
      com.garderen.as.ui.common.property.PropertySheetSpec vPropertySheetSpec)
      throws java.lang.IndexOutOfBoundsException {
    _propertySheetSpecList.add(vPropertySheetSpec);
  }

  public void addPropertySheetSpec(int index,
      com.garderen.as.ui.common.property.PropertySheetSpec vPropertySheetSpec)
      throws java.lang.IndexOutOfBoundsException {
    _propertySheetSpecList.add(index, vPropertySheetSpec);
  }

  public void clearButtonSpec() {
    _buttonSpecList.clear();
  }

  public void clearCommandSpec() {
    _commandSpecList.clear();
  }

  public void clearPropertySheetSpec() {
    _propertySheetSpecList.clear();
  }

  public java.util.Enumeration enumerateButtonSpec() {
    // Wraps the list's own iterator rather than a copy, so the enumeration walks the live list.
    return new com.garderen.exolab.castor.util.IteratorEnumeration(_buttonSpecList.iterator());
  }

  public java.util.Enumeration enumerateCommandSpec() {
    return new com.garderen.exolab.castor.util.IteratorEnumeration(_commandSpecList.iterator());
  }

  public java.util.Enumeration enumeratePropertySheetSpec() {
    return new com.garderen.exolab.castor.util.IteratorEnumeration(
        _propertySheetSpecList.iterator());
  }

  /**
   * A negative index throws here. An index at or past the end passes this check but throws from
   * ArrayList.get, so any out-of-range index ends in IndexOutOfBoundsException.
   */
  public com.garderen.as.ui.common.property.ButtonSpec getButtonSpec(int index)
      throws java.lang.IndexOutOfBoundsException {
    // check bounds for index
    if (index < 0 || index > _buttonSpecList.size()) {
      throw new IndexOutOfBoundsException();
    }

    return (com.garderen.as.ui.common.property.ButtonSpec) _buttonSpecList.get(index);
  }

  /**
   * Copies into a new array sized to the current count. An empty list gives a zero-length array,
   * never null.
   */
  public com.garderen.as.ui.common.property.ButtonSpec[] getButtonSpec() {
    int size = _buttonSpecList.size();
    com.garderen.as.ui.common.property.ButtonSpec[] mArray =
        new com.garderen.as.ui.common.property.ButtonSpec[size];
    for (int index = 0; index < size; index++) {
      mArray[index] =
          (com.garderen.as.ui.common.property.ButtonSpec) _buttonSpecList.get(index);
    }
    return mArray;
  }

  public int getButtonSpecCount() {
    return _buttonSpecList.size();
  }

  public com.garderen.as.ui.common.property.CommandSpec getCommandSpec(int index)
      throws java.lang.IndexOutOfBoundsException {
    // check bounds for index
    if (index < 0 || index > _commandSpecList.size()) {
      throw new IndexOutOfBoundsException();
    }

    return (com.garderen.as.ui.common.property.CommandSpec) _commandSpecList.get(index);
  }

  public com.garderen.as.ui.common.property.CommandSpec[] getCommandSpec() {
    int size = _commandSpecList.size();
    com.garderen.as.ui.common.property.CommandSpec[] mArray =
        new com.garderen.as.ui.common.property.CommandSpec[size];
    for (int index = 0; index < size; index++) {
      mArray[index] =
          (com.garderen.as.ui.common.property.CommandSpec) _commandSpecList.get(index);
    }
    return mArray;
  }

  public int getCommandSpecCount() {
    return _commandSpecList.size();
  }

  public java.lang.String getName() {
    return _name;
  }

  public com.garderen.as.ui.common.property.PropertySheetSpec getPropertySheetSpec(int index)
      throws java.lang.IndexOutOfBoundsException {
    // check bounds for index
    if (index < 0 || index > _propertySheetSpecList.size()) {
      throw new IndexOutOfBoundsException();
    }

    return (com.garderen.as.ui.common.property.PropertySheetSpec) _propertySheetSpecList.get(
        index);
  }

  /**
   * Same copy pattern as the button array: the result is a fresh array, so callers may keep or
   * change it without touching the list.
   */
  public com.garderen.as.ui.common.property.PropertySheetSpec[] getPropertySheetSpec() {
    int size = _propertySheetSpecList.size();
    com.garderen.as.ui.common.property.PropertySheetSpec[] mArray =
        new com.garderen.as.ui.common.property.PropertySheetSpec[size];
    for (int index = 0; index < size; index++) {
      mArray[index] =
          (com.garderen.as.ui.common.property.PropertySheetSpec) _propertySheetSpecList.get(index);
    }
    return mArray;
  }

  public int getPropertySheetSpecCount() {
    return _propertySheetSpecList.size();
  }

  /**
   * Removes only the first element equal to the argument and returns false when none matches.
   */
  public boolean removeButtonSpec(
      com.garderen.as.ui.common.property.ButtonSpec vButtonSpec) {
    boolean removed = _buttonSpecList.remove(vButtonSpec);
    return removed;
  }

  public boolean removeCommandSpec(
      com.garderen.as.ui.common.property.CommandSpec vCommandSpec) {
    boolean removed = _commandSpecList.remove(vCommandSpec);
    return removed;
  }

  public boolean removePropertySheetSpec(
      com.garderen.as.ui.common.property.PropertySheetSpec vPropertySheetSpec) {
    boolean removed = _propertySheetSpecList.remove(vPropertySheetSpec);
    return removed;
  }

  /**
   * Replaces the item at the index rather than inserting. An index equal to the size passes the
   * check and then throws from ArrayList.set.
   */
  public void setButtonSpec(int index,
      com.garderen.as.ui.common.property.ButtonSpec vButtonSpec)
      throws java.lang.IndexOutOfBoundsException {
    // check bounds for index
    if (index < 0 || index > _buttonSpecList.size()) {
      throw new IndexOutOfBoundsException();
    }
    _buttonSpecList.set(index, vButtonSpec);
  }

  /**
   * Replaces the whole list with the array's elements in array order. A null array throws
   * NullPointerException after the list has already been cleared, which leaves the list empty.
   */
  public void setButtonSpec(
      com.garderen.as.ui.common.property.ButtonSpec[] buttonSpecArray) {
    //-- copy array
    _buttonSpecList.clear();

    for (int i = 0; i < buttonSpecArray.length; i++) {
      _buttonSpecList.add(buttonSpecArray[i]);
    }
  }

  public void setCommandSpec(int index,
      com.garderen.as.ui.common.property.CommandSpec vCommandSpec)
      throws java.lang.IndexOutOfBoundsException {
    // check bounds for index
    if (index < 0 || index > _commandSpecList.size()) {
      throw new IndexOutOfBoundsException();
    }
    _commandSpecList.set(index, vCommandSpec);
  }

  public void setCommandSpec(
      com.garderen.as.ui.common.property.CommandSpec[] commandSpecArray) {
    //-- copy array
    _commandSpecList.clear();

    for (int i = 0; i < commandSpecArray.length; i++) {
      _commandSpecList.add(commandSpecArray[i]);
    }
  }

  public void setName(java.lang.String name) {
    _name = name;
  }

  public void setPropertySheetSpec(int index,
      com.garderen.as.ui.common.property.PropertySheetSpec vPropertySheetSpec)
      throws java.lang.IndexOutOfBoundsException {
    // check bounds for index
    if (index < 0 || index > _propertySheetSpecList.size()) {
      throw new IndexOutOfBoundsException();
    }
    _propertySheetSpecList.set(index, vPropertySheetSpec);
  }

  /**
   * Same replace-all behaviour as the button setter; an empty array simply leaves no property
   * sheet specs.
   */
  public void setPropertySheetSpec(
      com.garderen.as.ui.common.property.PropertySheetSpec[] propertySheetSpecArray) {
    //-- copy array
    _propertySheetSpecList.clear();

    for (int i = 0; i < propertySheetSpecArray.length; i++) {
      _propertySheetSpecList.add(propertySheetSpecArray[i]);
    }
  }
}
