/*
 * Empty package-private class with no fields, methods or constructors.
 */
package com.garderen.as.client.javabean;

class Event1 {
}
