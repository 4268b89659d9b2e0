package com.garderen.https;

import java.util.Enumeration;

/**
 * An Enumeration over a single object.
 * 
 * <br>
 * <br>
 * <code>hasMoreElements()</code> returns true until the object has been returned.
 * <br>
 * <code>nextElement()</code> returns the object on the first call and null afterwards.
 */

public class ObjectEnumeration implements Enumeration {

  private Object obj;
  private boolean used;

  /**
   * Constructs a Java Enumeration object for a given java.lang.Object.
   * 
   * @param obj The java object to be enumerated.
   * <span style="font-weight: bold">Note:</span> If obj is <code>null</code> at instantiation,
   *        calls to hasMoreElements() will return false, and nextElement() will return null.
   */

  public ObjectEnumeration( Object obj ) {
    this.obj = obj;
    this.used = false;
    // A null object counts as already used, so hasMoreElements is false from the start.
    if ( obj == null ) used = true;
  }

  /**
   * Tests whether there are more elements to iterate over.
   * 
   * @return Whether there are more elements to return.
   */

  public boolean hasMoreElements() {
    return !used;
  }

  /**
   * Returns the next element to be retrieved. The object passed into the constructor is
   * returned on the first call only; later calls return null.
   * 
   * @return Next element in iteration.
   */

  public Object nextElement() {
    // A null return always means the enumeration is exhausted, because a null object can never be
    // handed out as an element.
    if ( used ) return null;
    used = true;
    return obj;
  }

}
