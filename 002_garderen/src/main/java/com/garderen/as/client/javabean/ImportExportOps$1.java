/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.garderen.as.client.javabean;

class ImportExportOps$1
{
}
