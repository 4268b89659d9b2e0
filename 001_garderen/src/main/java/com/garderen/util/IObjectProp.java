package com.garderen.util;

/**
 * Used by core subsystem managers to determine which data members of the
 * objects they manage should be fetched from the database and loaded
 * into a given object. This is typically specified on the manager fetch
 * operations.
 */
public interface IObjectProp
{
    ;
}
