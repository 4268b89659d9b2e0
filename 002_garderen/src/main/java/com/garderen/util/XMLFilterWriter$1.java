/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.garderen.util;

class XMLFilterWriter$1
{
}
