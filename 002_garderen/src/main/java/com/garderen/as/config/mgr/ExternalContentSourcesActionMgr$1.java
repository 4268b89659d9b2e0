/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.garderen.as.config.mgr;

class ExternalContentSourcesActionMgr$1
{
}
