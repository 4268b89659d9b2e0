/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.garderen.as.server.persist.dao;

class JobSorter$1
{
}
