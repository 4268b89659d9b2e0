/*
 * Holds a string-keyed attribute map and an availability flag that starts true. Callers within the
 * package set, read and clear the attributes and toggle the flag, with no synchronization.
 */
package com.garderen.translate;

import java.util.HashMap;

/*
 --------------------------------------------------------------------------------
 File Name: StackMarker.java
 --------------------------------------------------------------------------------
 */
public class StackMarker
{
    private HashMap map_;

    private boolean bAvailable_;

    StackMarker()
    {
        map_ = new HashMap( 64 );
        bAvailable_ = true;
    }

    void setAttribute( String key, Object val )
    {
        map_.put( key, val );
    } // setAttribute

    Object getAttribute( String key )
    {
        return map_.get( key );
    } // getAttribute

    void clear()
    {
        map_.clear();
    } // clear

    void setAvailable( boolean b )
    {
        bAvailable_ = b;
    } // setAvailable

    boolean bAvailable()
    {
        return bAvailable_;
    } // bAvailable

    /**
     * Any StackMarker equals any other, whatever its attributes or flag, and hashCode returns a
     * constant to match, so lookups such as contains or indexOf match the first marker found.
     */
    public boolean equals( StackMarker x )
    {
        return true;
    } // equals(StackMarker)

    public boolean equals( Object other )
    {
        if (other instanceof StackMarker)
        {
            return equals( (StackMarker) other );
        }
        return false;
    } // equals(Object)
    
    public int hashCode()
    {
        return 1;
    } // hashCode
}
