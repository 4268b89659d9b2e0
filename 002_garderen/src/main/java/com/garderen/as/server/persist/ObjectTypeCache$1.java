/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package com.garderen.as.server.persist;

class ObjectTypeCache$1 {}
