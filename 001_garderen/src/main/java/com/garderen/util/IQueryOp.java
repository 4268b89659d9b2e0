package com.garderen.util;

/**
 * Simple query-operator identifier.
 *
 */
public interface IQueryOp
{
    ;
}
