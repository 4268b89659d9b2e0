package com.garderen.https;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.Sort;
import com.garderen.util.VComparator;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * A SmartList is an efficient, polymorphic list.
 *
 * When a SmartList contains zero objects, it is stored as a Java null.
 *
 * When a SmartList contains only one object, it is stored as is, without an
 * intervening Vector for storage.
 *
 * When a SmartList contains more than one object, it is handled internally like
 * a Vector.
 */
public class SmartList implements VList, Serializable {
  static final long serialVersionUID = -5765132389314277181L;
  protected Object  list;
  protected boolean isVector;
  protected boolean readOnly;

  public SmartList() {
    list     = null;
    isVector = false;
  }

  /**
   * A count above 1 starts in Vector mode even though the list is empty. size() then reads 0 from
   * the Vector.
   */
  public SmartList(int count) {
    if (count > 1) {
      list = new Vector(count);
      isVector = true;
    }
  }

  /**
   * The Vector is cloned, so the two lists can change independently, but the elements themselves
   * are shared. readOnly is not copied, so the copy is always writable.
   */
  public SmartList(SmartList that) {
    if (that.isVector) {
      list = (Vector)((Vector)that.list).clone();
      isVector = true;
    } else {
      list = that.list;
      isVector = false;
    }
  }

  public void setReadOnly(boolean val) {
    readOnly = val;
  }

  public void clear() {
    // Return if the list is read-only
    if (readOnly) {
      if (logger.isDebugEnabled()) {
        logger.debug("Cannot clear read-only list.");
      }
      return;
    }
    list = null;
    isVector = false;
  }

  public void add(Object newObj) {
    // Return if the list is read-only
    if (readOnly) {
      if (logger.isDebugEnabled()) {
        logger.debug("Cannot add to read-only list.");
      }
      return;
    }
    if(list == null) {
      list = newObj;
    } else if (isVector) {
      ((Vector)list).addElement(newObj);
    } else {
      Object oldObj = list;
      list     = new Vector();
      isVector = true;
      ((Vector)list).addElement(oldObj);
      ((Vector)list).addElement(newObj);
    }
  }

  /**
   * When the list is empty, pos is ignored and newObj becomes the only element. With one element,
   * pos must be 0 or 1, or the Vector throws.
   */
  public void insert (Object newObj, int pos) {
    // Return if the list is read-only
    if (readOnly) {
      if (logger.isDebugEnabled()) {
        logger.debug("Cannot insert in read-only list.");
      }
      return;
    }
    if(list == null) {
      list = newObj;
    } else if (isVector) {
      ((Vector)list).insertElementAt(newObj, pos);
    } else {
      Object oldObj = list;
      list     = new Vector();
      isVector = true;
      ((Vector)list).addElement(oldObj);
      ((Vector)list).insertElementAt(newObj, pos);
    }
  }

public void replace(Object newObj, int pos) {

    if(readOnly) {
    if(logger.isDebugEnabled()) {
        logger.debug("Cannot replace in read-only list.");
    }
    return;
    }
    // An empty list always throws here. In single mode, any pos below 1 replaces the one object.
    if(pos >= size()) {
      throw new ArrayIndexOutOfBoundsException(pos + " >= " + size());
    } else {
      if (isVector) {
        ((Vector)list).setElementAt(newObj, pos);
      } else {
        list = newObj;
        }
    }
}

  public void add(SmartList that) {
    // Return if the list is read-only
    if (readOnly) {
      if (logger.isDebugEnabled()) {
        logger.debug("Cannot add to read-only list.");
      }
      return;
    }
    for (Enumeration enu = that.elements(); enu.hasMoreElements();) {
      add(enu.nextElement());
    }
  }

  /**
   * Stores the list itself as one element, where add(SmartList) appends its contents.
   */
  public void addAsElement(SmartList that) {
    // Return if the list is read-only
    if (readOnly) {
      if (logger.isDebugEnabled()) {
        logger.debug("Cannot add to read-only list.");
      }
      return;
    }
    add((Object)that);
  }

  public void add(java.util.Vector that) {
    // Return if the list is read-only
    if (readOnly) {
      if (logger.isDebugEnabled()) {
        logger.debug("Cannot add to read-only list.");
      }
      return;
    }
    for (Enumeration enu = that.elements(); enu.hasMoreElements();) {
      add(enu.nextElement());
    }
  }

  public void addAsElement(java.util.Vector that) {
    // Return if the list is read-only
    if (readOnly) {
      if (logger.isDebugEnabled()) {
        logger.debug("Cannot add to read-only list.");
      }
      return;
    }
    add((Object)that);
  }

  public void remove(Object obj) {
    // Return if the list is read-only
    if (readOnly) {
      if (logger.isDebugEnabled()) {
        logger.debug("Cannot remove from read-only list.");
      }
      return;
    }

    // Matching is by reference, through indexOf. An equal but distinct object is not removed.
    if (list == null) {
      return;
    }

    if (isVector) {
      int index = indexOf(obj);
      if (index < 0) {
        return;
      }
      removeElementAt(index);
    } else {
      if (list == obj) {
        list = null;
      }
    }
  }

  public void removeContents(SmartList that) {
    // Return if the list is read-only
    if (readOnly) {
      if (logger.isDebugEnabled()) {
        logger.debug("Cannot remove from read-only list.");
      }
      return;
    }
    for (Enumeration enu = that.elements(); enu.hasMoreElements();) {
      remove(enu.nextElement());
    }
  }

  public void removeElementAt(int i) {
    // Return if the list is read-only
    if (readOnly) {
      if (logger.isDebugEnabled()) {
        logger.debug("Cannot remove from read-only list.");
      }
      return;
    }
    if (isVector) {
      Vector vec = (Vector)list;
      vec.removeElementAt(i);

      // Remove the Vector if it contains only one object
      if (vec.size() == 1) {
        list     = vec.elementAt(0);
        isVector = false;
      }
    } else {
      list = null;
    }
  }

  public boolean contains(Object obj) {
    return (indexOf(obj) >= 0);
  }


  public boolean containsMatch(Object obj) {
    return (indexOfMatch(obj) >= 0);
  }

  /**
   * Compares with ==, not equals(). contains() follows the same rule.
   */
  public int indexOf(Object obj) {
    int index = 0;
    for (Enumeration enu = this.elements(); enu.hasMoreElements();) {
      Object elem = enu.nextElement();
      if (elem == obj) {
        return(index);
      }
      index++;
    }
    return(-1);
  }

  /**
   * Uses equals(), and a null argument matches a null element.
   */
  private int indexOfMatch(Object obj) {
    int i = 0;
    for(Enumeration enu = this.elements(); enu.hasMoreElements();) {
      Object element = enu.nextElement();
      if(obj == null) {
        if(element == null) {
          return(i);
        }
      } else if (obj.equals(element)) {
        return(i);
      }
      ++i;
    }

    return (-1);
  }

  /**
   * Outside Vector mode i is not checked. Any i returns the single object, or null when the list
   * is empty.
   */
  public Object elementAt(int i) {
    if (isVector) {
      return(((Vector)list).elementAt(i));
    }
    return(list);
  }

  public Enumeration elements() {
    if (isVector) {
      return(((Vector)list).elements());
    } else {
      return(new ObjectEnumeration(list));
    }
  }

  public int size() {
    if (isVector) {
      return(((Vector)list).size());
    }
    return((list == null) ? 0 : 1);
  }

  public void sort(VComparator cmp) {
    // Return if the list is read-only
    if (readOnly) {
      if (logger.isDebugEnabled()) {
        logger.debug("Cannot sort read-only list.");
      }
      return;
    }
    // Lists of zero or one element are already in order.
    if (isVector) {
      Sort.quickSort((Vector)list, cmp);
    }
  }

  public String toString() {
    StringBuilder buf = new StringBuilder(1024);
    buf.append('[');
    Enumeration enu = elements();
    int b4len = buf.length();
    while (enu.hasMoreElements()) {
      buf.append(enu.nextElement().toString()).append(',');
    }
    // The trailing comma is removed only if an element was appended. For example, elements a and b
    // give "[a,b]" and an empty list gives "[]".
    if (b4len != buf.length()) {
      buf.deleteCharAt(buf.length() - 1);
    }
    buf.append(']');
    return(buf.toString());
  }

  public String toString(String strDelimiter) {

    StringBuilder sb = new StringBuilder(1024);
    String strFinal = null;

    //Create the delimiter string if not passed in
    if (strDelimiter == null)
      strDelimiter = "";

    Enumeration elems = elements();
    while(elems.hasMoreElements()) {
      Object obj = elems.nextElement();
      String str = obj.toString();
      sb.append(str);
      sb.append(strDelimiter);
    }

    //Strip out the last delimiter
    if(strDelimiter.length() > 0 && sb.length() >= strDelimiter.length()){
      int start = sb.length() - strDelimiter.length();
      int end = sb.length();

      sb.delete(start, end);
    }
    strFinal = sb.toString();
    return strFinal;
  }


  /**
   * Overrides Object.equals().
   */
  public boolean equals(Object o) {
    if (!(o instanceof SmartList)) {
      return false;
    }
    SmartList that = (SmartList)o;

    // Return true if they are the same object.
    if (this == that) {
      return true;
    }

    // Return false if they do not have the same number of elements.
    if (that.size() != size()) {
      return false;
    }

    // Return false if not all of the elements match in order
    Enumeration thisEnum = elements();
    Enumeration thatEnum = that.elements();
    while (thisEnum.hasMoreElements()) {
      Object thisObj = thisEnum.nextElement();
      Object thatObj = thatEnum.nextElement();
      if (!(thisObj.equals(thatObj))) {
        return false;
      }
    }

    // The SmartLists are apparently the same.
    return true;
  }

  /**
   * Overrides Object.hashCode(), consistent with equals(Object).
   */
  public int hashCode() {
    int h = 1;
    for (Enumeration enu = elements(); enu.hasMoreElements();) {
      Object elem = enu.nextElement();
      h = 31 * h + (elem == null ? 0 : elem.hashCode());
    }
    return h;
  }

  /**
   * Overloads Object.equals().
   * @param ignoreOrder If <code>true</code>, the order of the elements is
   * ignored, otherwise, the order of the elements is considered.
   */
  public boolean equals(Object o, boolean ignoreOrder) {
    if (!(ignoreOrder)) {
      return equals(o);
    }
    if (!(o instanceof SmartList)) {
      return false;
    }
    SmartList that = (SmartList)o;

    // Return true if they are the same object.
    if (this == that) {
      return true;
    }

    // Return false if they do not have the same number of elements.
    if (that.size() != size()) {
      return false;
    }

    // Return false if not all of the elements match, regardless of order
    SmartList thatCopy = new SmartList(that);
    Enumeration thisEnum = elements();
    while (thisEnum.hasMoreElements()) {
      Object thisObj = thisEnum.nextElement();
      boolean objFound = false;
      Enumeration thatEnum = thatCopy.elements();
      while (thatEnum.hasMoreElements()) {
        Object thatObj = thatEnum.nextElement();
        if (thisObj.equals(thatObj)) {
          thatCopy.remove(thatObj);
          objFound = true;
          // Leaving the loop right after remove() means the enumeration is never advanced over the
          // changed copy.
          break;
        }
      }
      if (!objFound) {
        return false;
      }
    }

    // The SmartLists are apparently the same.
    return true;
  }

  public Object pop() {
    // Return if the list is read-only
    if (readOnly) {
      if (logger.isDebugEnabled()) {
        logger.debug("Cannot pop from read-only list.");
      }
      return null;
    }

    Object o = head();
    // A null head is returned but stays in the list.
    if (o != null) {
      remove(o);
    }
    return o;
  }

  public Object popTail() {
    // Return if the list is read-only
    if (readOnly) {
      if (logger.isDebugEnabled()) {
        logger.debug("Cannot pop from read-only list.");
      }
      return null;
    }

    Object o = tail();
    if (o != null) {
      removeElementAt(size() - 1);
    }
    return o;
  }

  public Object peek() {
    return head();
  }

  private Object head() {
    return(size() > 0 ? elementAt(0) : null);
  }

  private Object tail() {
    int n = size();
    // For size 3 this returns elementAt(2). For an empty list n becomes -1 and the result is null.
    return (--n < 0 ? null : elementAt(n));
  }

  public void push(Object o) {
    if (logger.isDebugEnabled()) {
      logger.debug("Cannot push in read-only list");
    }
    insert (o, 0);
  }

  private static final ContextLogger logger = LoggingManager.getContextLogger(SmartList.class);
}
