package com.garderen.https;

import java.util.Enumeration;

/**
 * An ordered list of objects that can be made read-only.
 */
public interface VList {

  void setReadOnly(boolean val);

  void clear();

  void add(Object newObj);

  void insert(Object newObj, int pos);

  void replace(Object newObj, int pos);

  void remove(Object obj);

  void removeElementAt(int i);

  boolean contains(Object obj);

  int indexOf(Object obj);

  Object elementAt(int i);

  Enumeration elements();

  int size();
}
