/*
 * Declares an empty package-private class with no fields, constructors or methods of its own.
 */
package com.garderen.as.config.mgr;

class ExtModuleActionMgrBase$1 {
}
