/*
 * Declares an empty class with no fields or methods.
 */
package com.garderen.as.config.mgr;

class WMMActionMgrBase$1 {}
