/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.garderen.ext.templating.util;

class SysUtilImpl$1
{
}
