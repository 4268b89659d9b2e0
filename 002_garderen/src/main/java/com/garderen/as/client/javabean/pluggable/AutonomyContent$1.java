/*
 * Empty package-private class that declares no fields or methods.
 */
package com.garderen.as.client.javabean.pluggable;

class AutonomyContent$1 {

}
