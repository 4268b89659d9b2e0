/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.garderen.as.config.mgr;

class SplitDBActionMgrBase$1 {}
