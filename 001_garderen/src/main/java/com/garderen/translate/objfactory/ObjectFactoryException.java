/*
 * Signals an object factory failure, with an optional message and cause passed to VgnException.
 */
package com.garderen.translate.objfactory;

import com.garderen.util.VgnException;

public class ObjectFactoryException extends VgnException {
    public ObjectFactoryException() { }
    public ObjectFactoryException(String message) { super(message); }
    public ObjectFactoryException(String message, Throwable cause) { super(message,cause); }
}
