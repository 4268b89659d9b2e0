/*
 * An empty package-private class with no fields or methods.
 */
package com.garderen.as.client.common;

 class JobReport$1 {
}
