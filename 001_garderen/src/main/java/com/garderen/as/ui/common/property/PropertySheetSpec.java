/*
 * Holds the description of a property sheet as plain data: a set of string attributes (name,
 * group, path, context, type, persistor type, cancel handler, style) and ten ordered lists. Eight
 * of the lists hold strings (script and the on* lists), and two hold command specs and element
 * specs. Every list is reached through the same family of accessors: append or insert, replace one
 * entry or the whole list, read one entry, copy all to an array, count, enumerate, remove by
 * equality, and clear. The constructor creates every list up front, so no accessor checks for a
 * missing list, and nothing here validates or interprets the stored values.
 */
package com.garderen.as.ui.common.property;

import com.garderen.exolab.castor.util.IteratorEnumeration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Serializing an instance writes every list with its elements, so whatever objects are stored in
 * the lists must themselves be serializable for that to succeed.
 */
public class PropertySheetSpec implements Serializable {
  /**
   * The scalar attributes start as null and stay null until their setters run; nothing supplies
   * defaults or checks the values.
   */
  private String _name;
  private String _group;
  private String _path;
  private String _context;
  private String _type;
  private String _persistorType;
  private String _cancelHandler;
  /**
   * Each list is a raw ArrayList. The typed add and set methods are the only writers, which is why
   * the getters can cast every element back to String, CommandSpec or ElementSpec without a type
   * check.
   */
  private ArrayList _scriptList;
  private String _style;
  private ArrayList _onunloadList;
  private ArrayList _onloadList;
  private ArrayList _onclickList;
  private ArrayList _onfocusList;
  private ArrayList _onscrollList;
  private ArrayList _onsubmitList;
  private ArrayList _onchangeList;
  /**
   * List order is insertion order, and it is the order that the array getters and enumerations
   * return.
   */
  private ArrayList _commandSpecList;
  private ArrayList _elementSpecList;

  /**
   * All ten lists are created here and never reassigned afterwards, so every other method can use
   * them without null checks; clearing or replacing contents keeps the same list object.
   */
  public PropertySheetSpec() {
    super();
    _scriptList = new ArrayList();
    _onunloadList = new ArrayList();
    _onloadList = new ArrayList();
    _onclickList = new ArrayList();
    _onfocusList = new ArrayList();
    _onscrollList = new ArrayList();
    _onsubmitList = new ArrayList();
    _onchangeList = new ArrayList();
    _commandSpecList = new ArrayList();
    _elementSpecList = new ArrayList();
  }

  /**
   * Appends at the end. An ArrayList append does not throw IndexOutOfBoundsException, so the
   * declared exception only matters for the indexed overload. Duplicates and null are stored as
   * given.
   */
  public void addCommandSpec(CommandSpec vCommandSpec)
  throws IndexOutOfBoundsException {
    _commandSpecList.add(vCommandSpec);
  }

  /**
   * Inserts before the element currently at index and shifts later ones right; index may range
   * from 0 to the current size inclusive. Example: with [A, B], index 1 gives [A, C, B], index 2
   * appends, and index 3 throws IndexOutOfBoundsException from the list.
   */
  public void addCommandSpec(int index, CommandSpec vCommandSpec)
  throws IndexOutOfBoundsException {
    _commandSpecList.add(index, vCommandSpec);
  }

  /**
   * The same append and insert rules as the command spec list apply to element specs.
   */
  public void addElementSpec(ElementSpec vElementSpec)
  throws IndexOutOfBoundsException {
    _elementSpecList.add(vElementSpec);
  }

  public void addElementSpec(int index, ElementSpec vElementSpec)
  throws IndexOutOfBoundsException {
    _elementSpecList.add(index, vElementSpec);
  }

  /**
   * Handler strings are stored exactly as passed, without trimming, deduplication or validation,
   * and every string list here follows the same add rules as the spec lists.
   */
  public void addOnchange(String vOnchange)
  throws IndexOutOfBoundsException {
    _onchangeList.add(vOnchange);
  }

  public void addOnchange(int index, String vOnchange)
  throws IndexOutOfBoundsException {
    _onchangeList.add(index, vOnchange);
  }

  public void addOnclick(String vOnclick)
  throws IndexOutOfBoundsException {
    _onclickList.add(vOnclick);
  }

  public void addOnclick(int index, String vOnclick)
  throws IndexOutOfBoundsException {
    _onclickList.add(index, vOnclick);
  }

  public void addOnfocus(String vOnfocus)
  throws IndexOutOfBoundsException {
    _onfocusList.add(vOnfocus);
  }

  public void addOnfocus(int index, String vOnfocus)
  throws IndexOutOfBoundsException {
    _onfocusList.add(index, vOnfocus);
  }

  public void addOnload(String vOnload)
  throws IndexOutOfBoundsException {
    _onloadList.add(vOnload);
  }

  public void addOnload(int index, String vOnload)
  throws IndexOutOfBoundsException {
    _onloadList.add(index, vOnload);
  }

  public void addOnscroll(String vOnscroll)
  throws IndexOutOfBoundsException {
    _onscrollList.add(vOnscroll);
  }

  public void addOnscroll(int index, String vOnscroll)
  throws IndexOutOfBoundsException {
    _onscrollList.add(index, vOnscroll);
  }

  public void addOnsubmit(String vOnsubmit)
  throws IndexOutOfBoundsException {
    _onsubmitList.add(vOnsubmit);
  }

  public void addOnsubmit(int index, String vOnsubmit)
  throws IndexOutOfBoundsException {
    _onsubmitList.add(index, vOnsubmit);
  }

  public void addOnunload(String vOnunload)
  throws IndexOutOfBoundsException {
    _onunloadList.add(vOnunload);
  }

  public void addOnunload(int index, String vOnunload)
  throws IndexOutOfBoundsException {
    _onunloadList.add(index, vOnunload);
  }

  public void addScript(String vScript)
  throws IndexOutOfBoundsException {
    _scriptList.add(vScript);
  }

  public void addScript(int index, String vScript)
  throws IndexOutOfBoundsException {
    _scriptList.add(index, vScript);
  }

  /**
   * Clearing empties the existing list in place, so the count drops to zero, while any array
   * obtained earlier from the array getter keeps its old contents.
   */
  public void clearCommandSpec() {
    _commandSpecList.clear();
  }

  public void clearElementSpec() {
    _elementSpecList.clear();
  }

  public void clearOnchange() {
    _onchangeList.clear();
  }

  public void clearOnclick() {
    _onclickList.clear();
  }

  public void clearOnfocus() {
    _onfocusList.clear();
  }

  public void clearOnload() {
    _onloadList.clear();
  }

  public void clearOnscroll() {
    _onscrollList.clear();
  }

  public void clearOnsubmit() {
    _onsubmitList.clear();
  }

  public void clearOnunload() {
    _onunloadList.clear();
  }

  public void clearScript() {
    _scriptList.clear();
  }

  /**
   * Wraps a live iterator over the list rather than a snapshot. ArrayList iterators are fail-fast,
   * so adding, removing or clearing entries while a caller is still enumerating can surface as a
   * ConcurrentModificationException.
   */
  public Enumeration enumerateCommandSpec() {
    return new IteratorEnumeration(_commandSpecList.iterator());
  }

  public Enumeration enumerateElementSpec() {
    return new IteratorEnumeration(_elementSpecList.iterator());
  }

  public Enumeration enumerateOnchange() {
    return new IteratorEnumeration(_onchangeList.iterator());
  }

  public Enumeration enumerateOnclick() {
    return new IteratorEnumeration(_onclickList.iterator());
  }

  public Enumeration enumerateOnfocus() {
    return new IteratorEnumeration(_onfocusList.iterator());
  }

  public Enumeration enumerateOnload() {
    return new IteratorEnumeration(_onloadList.iterator());
  }

  public Enumeration enumerateOnscroll() {
    return new IteratorEnumeration(_onscrollList.iterator());
  }

  public Enumeration enumerateOnsubmit() {
    return new IteratorEnumeration(_onsubmitList.iterator());
  }

  public Enumeration enumerateOnunload() {
    return new IteratorEnumeration(_onunloadList.iterator());
  }

  public Enumeration enumerateScript() {
    return new IteratorEnumeration(_scriptList.iterator());
  }

  public String getCancelHandler() {
    return _cancelHandler;
  }

  /**
   * A negative index is rejected by the check below. An index at or past the end passes the check
   * and is rejected by ArrayList.get instead, so both cases reach the caller as
   * IndexOutOfBoundsException. Example: with two entries, indexes 0 and 1 return elements, while
   * -1 and 2 both throw.
   */
  public CommandSpec getCommandSpec(int index)
  throws IndexOutOfBoundsException {
    //check bounds for index
    if ((index < 0) || (index > _commandSpecList.size())) {
      throw new IndexOutOfBoundsException();
    }

    return (CommandSpec) _commandSpecList.get(index);
  }

  /**
   * Builds a fresh array on every call, copying references in list order. Changing the array does
   * not change the list, though the CommandSpec objects themselves are shared. An empty list
   * yields a zero-length array, never null.
   */
  public CommandSpec[] getCommandSpec() {
    int size = _commandSpecList.size();
    CommandSpec[] mArray = new CommandSpec[size];

    for (int index = 0; index < size; index++) {
      mArray[index] = (CommandSpec) _commandSpecList.get(index);
    }

    return mArray;
  }

  public int getCommandSpecCount() {
    return _commandSpecList.size();
  }

  public String getContext() {
    return _context;
  }

  /**
   * Bounds behave as in the command spec getter: negative indexes fail in the check, and indexes
   * at or past the end fail inside ArrayList.get.
   */
  public ElementSpec getElementSpec(int index)
  throws IndexOutOfBoundsException {
    //check bounds for index
    if ((index < 0) || (index > _elementSpecList.size())) {
      throw new IndexOutOfBoundsException();
    }

    return (ElementSpec) _elementSpecList.get(index);
  }

  public ElementSpec[] getElementSpec() {
    int size = _elementSpecList.size();
    ElementSpec[] mArray = new ElementSpec[size];

    for (int index = 0; index < size; index++) {
      mArray[index] = (ElementSpec) _elementSpecList.get(index);
    }

    return mArray;
  }

  public int getElementSpecCount() {
    return _elementSpecList.size();
  }

  public String getGroup() {
    return _group;
  }

  public String getName() {
    return _name;
  }

  /**
   * Every indexed string getter follows this pattern: the explicit check covers negative indexes
   * and the list itself covers the upper bound, so an out-of-range index throws rather than
   * returning null.
   */
  public String getOnchange(int index)
  throws IndexOutOfBoundsException {
    // check bounds for index
    if ((index < 0) || (index > _onchangeList.size())) {
      throw new IndexOutOfBoundsException();
    }

    return (String) _onchangeList.get(index);
  }

  /**
   * Strings are immutable, so the returned array is fully independent of this object; with three
   * entries it has length 3, in insertion order.
   */
  public String[] getOnchange() {
    int size = _onchangeList.size();
    String[] mArray = new String[size];

    for (int index = 0; index < size; index++) {
      mArray[index] = (String) _onchangeList.get(index);
    }

    return mArray;
  }

  public int getOnchangeCount() {
    return _onchangeList.size();
  }

  public String getOnclick(int index)
  throws IndexOutOfBoundsException {
    // check bounds for index
    if ((index < 0) || (index > _onclickList.size())) {
      throw new IndexOutOfBoundsException();
    }

    return (String) _onclickList.get(index);
  }

  public String[] getOnclick() {
    int size = _onclickList.size();
    String[] mArray = new String[size];

    for (int index = 0; index < size; index++) {
      mArray[index] = (String) _onclickList.get(index);
    }

    return mArray;
  }

  public int getOnclickCount() {
    return _onclickList.size();
  }

  public String getOnfocus(int index)
  throws IndexOutOfBoundsException {
    // check bounds for index
    if ((index < 0) || (index > _onfocusList.size())) {
      throw new IndexOutOfBoundsException();
    }

    return (String) _onfocusList.get(index);
  }

  public String[] getOnfocus() {
    int size = _onfocusList.size();
    String[] mArray = new String[size];

    for (int index = 0; index < size; index++) {
      mArray[index] = (String) _onfocusList.get(index);
    }

    return mArray;
  }

  public int getOnfocusCount() {
    return _onfocusList.size();
  }

  public String getOnload(int index)
  throws IndexOutOfBoundsException {
    // check bounds for index
    if ((index < 0) || (index > _onloadList.size())) {
      throw new IndexOutOfBoundsException();
    }

    return (String) _onloadList.get(index);
  }

  public String[] getOnload() {
    int size = _onloadList.size();
    String[] mArray = new String[size];

    for (int index = 0; index < size; index++) {
      mArray[index] = (String) _onloadList.get(index);
    }

    return mArray;
  }

  public int getOnloadCount() {
    return _onloadList.size();
  }

  public String getOnscroll(int index)
  throws IndexOutOfBoundsException {
    // check bounds for index
    if ((index < 0) || (index > _onscrollList.size())) {
      throw new IndexOutOfBoundsException();
    }

    return (String) _onscrollList.get(index);
  }

  public String[] getOnscroll() {
    int size = _onscrollList.size();
    String[] mArray = new String[size];

    for (int index = 0; index < size; index++) {
      mArray[index] = (String) _onscrollList.get(index);
    }

    return mArray;
  }

  public int getOnscrollCount() {
    return _onscrollList.size();
  }

  public String getOnsubmit(int index)
  throws IndexOutOfBoundsException {
    // check bounds for index
    if ((index < 0) || (index > _onsubmitList.size())) {
      throw new IndexOutOfBoundsException();
    }

    return (String) _onsubmitList.get(index);
  }

  public String[] getOnsubmit() {
    int size = _onsubmitList.size();
    String[] mArray = new String[size];

    for (int index = 0; index < size; index++) {
      mArray[index] = (String) _onsubmitList.get(index);
    }

    return mArray;
  }

  public int getOnsubmitCount() {
    return _onsubmitList.size();
  }

  public String getOnunload(int index)
  throws IndexOutOfBoundsException {
    // check bounds for index
    if ((index < 0) || (index > _onunloadList.size())) {
      throw new IndexOutOfBoundsException();
    }

    return (String) _onunloadList.get(index);
  }

  public String[] getOnunload() {
    int size = _onunloadList.size();
    String[] mArray = new String[size];

    for (int index = 0; index < size; index++) {
      mArray[index] = (String) _onunloadList.get(index);
    }

    return mArray;
  }

  public int getOnunloadCount() {
    return _onunloadList.size();
  }

  public String getPath() {
    return _path;
  }

  public String getPersistorType() {
    return _persistorType;
  }

  /**
   * Scripts are read by position; a caller walking them loops from 0 to getScriptCount() minus
   * one.
   */
  public String getScript(int index)
  throws IndexOutOfBoundsException {
    // check bounds for index
    if ((index < 0) || (index > _scriptList.size())) {
      throw new IndexOutOfBoundsException();
    }

    return (String) _scriptList.get(index);
  }

  public String[] getScript() {
    int size = _scriptList.size();
    String[] mArray = new String[size];

    for (int index = 0; index < size; index++) {
      mArray[index] = (String) _scriptList.get(index);
    }

    return mArray;
  }

  public int getScriptCount() {
    return _scriptList.size();
  }

  public String getStyle() {
    return _style;
  }

  public String getType() {
    return _type;
  }

  /**
   * Removes only the first entry equal to the argument, using equals, and reports whether one was
   * found. Example: removing A from [A, B, A] leaves [B, A] and returns true; removing C returns
   * false and leaves the list untouched.
   */
  public boolean removeCommandSpec(CommandSpec vCommandSpec) {
    boolean removed = _commandSpecList.remove(vCommandSpec);
    return removed;
  }

  public boolean removeElementSpec(ElementSpec vElementSpec) {
    boolean removed = _elementSpecList.remove(vElementSpec);
    return removed;
  }

  /**
   * String entries match by content, not identity, so removing a handler only needs an equal
   * string; a duplicate later in the list survives the call.
   */
  public boolean removeOnchange(String vOnchange) {
    boolean removed = _onchangeList.remove(vOnchange);
    return removed;
  }

  public boolean removeOnclick(String vOnclick) {
    boolean removed = _onclickList.remove(vOnclick);
    return removed;
  }

  public boolean removeOnfocus(String vOnfocus) {
    boolean removed = _onfocusList.remove(vOnfocus);
    return removed;
  }

  public boolean removeOnload(String vOnload) {
    boolean removed = _onloadList.remove(vOnload);
    return removed;
  }

  public boolean removeOnscroll(String vOnscroll) {
    boolean removed = _onscrollList.remove(vOnscroll);
    return removed;
  }

  public boolean removeOnsubmit(String vOnsubmit) {
    boolean removed = _onsubmitList.remove(vOnsubmit);
    return removed;
  }

  public boolean removeOnunload(String vOnunload) {
    boolean removed = _onunloadList.remove(vOnunload);
    return removed;
  }

  public boolean removeScript(String vScript) {
    boolean removed = _scriptList.remove(vScript);
    return removed;
  }

  public void setCancelHandler(String cancelHandler) {
    _cancelHandler = cancelHandler;
  }

  /**
   * Replaces the entry at index without changing the size, so unlike the indexed add it cannot
   * append. A negative index fails in the check, and one at or past the end fails in
   * ArrayList.set. Example: with two entries, index 1 overwrites the second and index 2 throws.
   */
  public void setCommandSpec(int index, CommandSpec vCommandSpec)
  throws IndexOutOfBoundsException {
    // check bounds for index
    if ((index < 0) || (index > _commandSpecList.size())) {
      throw new IndexOutOfBoundsException();
    }

    _commandSpecList.set(index, vCommandSpec);
  }

  /**
   * Clears first, then copies each array element in order, so the list ends up with the array's
   * contents and later changes to the array do not reach it. A null array makes the length read
   * throw NullPointerException after the clear, leaving the list empty; null elements are copied
   * as they are.
   */
  public void setCommandSpec(CommandSpec[] commandSpecArray) {
    //-- copy array
    _commandSpecList.clear();

    for (int i = 0; i < commandSpecArray.length; i++) {
      _commandSpecList.add(commandSpecArray[i]);
    }
  }

  public void setContext(String context) {
    _context = context;
  }

  /**
   * Same replace-in-place rules as setCommandSpec(int, CommandSpec).
   */
  public void setElementSpec(int index, ElementSpec vElementSpec)
  throws IndexOutOfBoundsException {
    // check bounds for index
    if ((index < 0) || (index > _elementSpecList.size())) {
      throw new IndexOutOfBoundsException();
    }

    _elementSpecList.set(index, vElementSpec);
  }

  /**
   * Replaces the whole element spec list with the array's contents in array order; an empty array
   * leaves the list empty.
   */
  public void setElementSpec(ElementSpec[] elementSpecArray) {
    //-- copy array
    _elementSpecList.clear();

    for (int i = 0; i < elementSpecArray.length; i++) {
      _elementSpecList.add(elementSpecArray[i]);
    }
  }

  public void setGroup(String group) {
    _group = group;
  }

  public void setName(String name) {
    _name = name;
  }

  /**
   * Every indexed string setter overwrites one existing handler and never grows the list; to add
   * one, use the matching add method.
   */
  public void setOnchange(int index, String vOnchange)
  throws IndexOutOfBoundsException {
    // check bounds for index
    if ((index < 0) || (index > _onchangeList.size())) {
      throw new IndexOutOfBoundsException();
    }

    _onchangeList.set(index, vOnchange);
  }

  /**
   * Every whole-array string setter discards the current entries before copying, so passing a
   * zero-length array empties a list through a setter.
   */
  public void setOnchange(String[] onchangeArray) {
    //-- copy array
    _onchangeList.clear();

    for (int i = 0; i < onchangeArray.length; i++) {
      _onchangeList.add(onchangeArray[i]);
    }
  }

  public void setOnclick(int index, String vOnclick)
  throws IndexOutOfBoundsException {
    // check bounds for index
    if ((index < 0) || (index > _onclickList.size())) {
      throw new IndexOutOfBoundsException();
    }

    _onclickList.set(index, vOnclick);
  }

  public void setOnclick(String[] onclickArray) {
    //-- copy array
    _onclickList.clear();

    for (int i = 0; i < onclickArray.length; i++) {
      _onclickList.add(onclickArray[i]);
    }
  }

  public void setOnfocus(int index, String vOnfocus)
  throws IndexOutOfBoundsException {
    // check bounds for index
    if ((index < 0) || (index > _onfocusList.size())) {
      throw new IndexOutOfBoundsException();
    }

    _onfocusList.set(index, vOnfocus);
  }

  public void setOnfocus(String[] onfocusArray) {
    //-- copy array
    _onfocusList.clear();

    for (int i = 0; i < onfocusArray.length; i++) {
      _onfocusList.add(onfocusArray[i]);
    }
  }

  public void setOnload(int index, String vOnload)
  throws IndexOutOfBoundsException {
    // check bounds for index
    if ((index < 0) || (index > _onloadList.size())) {
      throw new IndexOutOfBoundsException();
    }

    _onloadList.set(index, vOnload);
  }

  public void setOnload(String[] onloadArray) {
    //-- copy array
    _onloadList.clear();

    for (int i = 0; i < onloadArray.length; i++) {
      _onloadList.add(onloadArray[i]);
    }
  }

  public void setOnscroll(int index, String vOnscroll)
  throws IndexOutOfBoundsException {
    // check bounds for index
    if ((index < 0) || (index > _onscrollList.size())) {
      throw new IndexOutOfBoundsException();
    }

    _onscrollList.set(index, vOnscroll);
  }

  public void setOnscroll(String[] onscrollArray) {
    //-- copy array
    _onscrollList.clear();

    for (int i = 0; i < onscrollArray.length; i++) {
      _onscrollList.add(onscrollArray[i]);
    }
  }

  public void setOnsubmit(int index, String vOnsubmit)
  throws IndexOutOfBoundsException {
    // check bounds for index
    if ((index < 0) || (index > _onsubmitList.size())) {
      throw new IndexOutOfBoundsException();
    }

    _onsubmitList.set(index, vOnsubmit);
  }

  public void setOnsubmit(String[] onsubmitArray) {
    //-- copy array
    _onsubmitList.clear();

    for (int i = 0; i < onsubmitArray.length; i++) {
      _onsubmitList.add(onsubmitArray[i]);
    }
  }

  public void setOnunload(int index, String vOnunload)
  throws IndexOutOfBoundsException {
    // check bounds for index
    if ((index < 0) || (index > _onunloadList.size())) {
      throw new IndexOutOfBoundsException();
    }

    _onunloadList.set(index, vOnunload);
  }

  public void setOnunload(String[] onunloadArray) {
    //-- copy array
    _onunloadList.clear();

    for (int i = 0; i < onunloadArray.length; i++) {
      _onunloadList.add(onunloadArray[i]);
    }
  }

  public void setPath(String path) {
    _path = path;
  }

  public void setPersistorType(String persistorType) {
    _persistorType = persistorType;
  }

  /**
   * Overwrites the script at index; the list size stays the same.
   */
  public void setScript(int index, String vScript)
  throws IndexOutOfBoundsException {
    // check bounds for index
    if ((index < 0) || (index > _scriptList.size())) {
      throw new IndexOutOfBoundsException();
    }

    _scriptList.set(index, vScript);
  }

  /**
   * Replaces all scripts with the array's entries, in array order.
   */
  public void setScript(String[] scriptArray) {
    //-- copy array
    _scriptList.clear();

    for (int i = 0; i < scriptArray.length; i++) {
      _scriptList.add(scriptArray[i]);
    }
  }

  public void setStyle(String style) {
    _style = style;
  }

  public void setType(String type) {
    _type = type;
  }

}
