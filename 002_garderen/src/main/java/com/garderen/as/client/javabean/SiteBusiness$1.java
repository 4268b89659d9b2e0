/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.garderen.as.client.javabean;

class SiteBusiness$1 {}
