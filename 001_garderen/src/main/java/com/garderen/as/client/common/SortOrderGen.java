/*
 * Carries a sort attribute name and a direction, and records whether the direction was ever set
 * explicitly.
 */
package com.garderen.as.client.common;

import java.io.Serializable;

public class SortOrderGen
        extends ApplicationObjectData
        implements Serializable
{

    public SortOrderGen()
    {
    }

    private String _attr;
    /**
     * Defaults to descending; hasDescending tells callers whether this default was overridden.
     */
    private boolean _descending = true;
    private boolean _has_descending;

    public String getAttr()
    {
      return _attr;
    }

    public boolean getDescending()
    {
      return _descending;
    }

    public boolean hasDescending()
    {
      return _has_descending;
    }

    public void setAttr(String attr)
    {
      _attr = attr;
    }

    public void setDescending(boolean descending)
    {
      _descending = descending;
      // Set on every call, even setDescending(true), so it marks an explicit choice rather than a
      // change of value.
      _has_descending = true;
    }

}
