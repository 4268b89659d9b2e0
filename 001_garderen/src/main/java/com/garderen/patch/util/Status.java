/*
 * Three outcome values: successful, skipped and failed.
 */
package com.garderen.patch.util;

public enum Status 
{ SUCCESSFUL, SKIPPED, FAILED }
