/*
 * Declares an empty package-private class that has no members.
 */
package com.garderen.config.client.ejb;

 class Config$1 {
}
