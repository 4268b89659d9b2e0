/*
 * Serializable integer counter that starts at zero; incRefCount and setRefCount each return the
 * value just stored.
 */
package com.garderen.util;

import java.io.Serializable;

public class VgnGlobalRefCount implements Serializable {

  protected int refCount_;

  public VgnGlobalRefCount() {
    refCount_ = 0;
  }

  public int getRefCount() {
    return refCount_;
  }

  public int incRefCount() {
    ++refCount_;

    return refCount_;
  }
 
  public int setRefCount(int newValue) {
    refCount_ = newValue;
    return refCount_;
  }

}
