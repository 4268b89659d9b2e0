/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.garderen.ext.templating.mvc.views;

class QueryComponentJsonView$1
{
}
