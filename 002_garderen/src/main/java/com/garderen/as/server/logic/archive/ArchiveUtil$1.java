/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.garderen.as.server.logic.archive;

class ArchiveUtil$1 {}
