/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.garderen.ext.templating.cache;

class HeapLimitedObjectCache$1 {

}
