/*
 * Serializable base that gives subclasses a null-aware equality helper.
 */
package com.garderen.as.client.common;

import java.io.Serializable;

public class DataObject extends DataLocalizer
     implements Serializable
{
  /**
     * equality handles the null of both objects
     */
    protected boolean equals(Object first,
                             Object second)
    {
        // Two nulls are equal; a null and a non-null are not.
        return (first == null) ? (second == null) : first.equals(second);
    } 
  
}
