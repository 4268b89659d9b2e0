/*
 * Base filter whose accept admits every object; subclasses narrow it.
 */
package com.garderen.as.client.common;

public abstract class Acceptable<T> {

  public boolean accept(T o) {
    return true;
  }

}
