/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.garderen.cms.server.thumbnail;

class FileCache$1 {}
