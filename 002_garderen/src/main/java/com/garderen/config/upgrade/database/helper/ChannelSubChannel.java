/*
 * Keeps a table from each parent channel key to the set of child channel names added for it, built
 * one pair at a time by addChannelAssoc. The table is a Hashtable, so a null parent or child
 * throws NullPointerException.
 */
package com.garderen.config.upgrade.database.helper;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

public class ChannelSubChannel 
{
  private Hashtable channels = new Hashtable();
  
  public int size()
  {
    return channels.size();
  }
  
  public boolean isEmpty()
  {
    return channels.isEmpty();
  }

  public Enumeration parentChannels()
  {
    return channels.keys();
  }  
  
  public void remove( String parentChannel )
  {
     channels.remove( parentChannel );
  }
  
  /**
   * A repeated child for the same parent is stored once, because the children are held in a
   * HashSet.
   */
  public void addChannelAssoc( String parentChannel, String childChannel )
  {
    Set children = null;
    if ( channels.containsKey( parentChannel ) )
    {
      children = (Set)channels.get( parentChannel );
    }
    else
    {
      children = new HashSet();
    }
    
    children.add( childChannel );
    channels.put( parentChannel, children );
  }
  
  /**
   * A known parent gets its stored set itself, so changes to it alter this table. An unknown
   * parent gets a new empty set that is not stored.
   */
  public Set getChildChannels( String parentChannel )
  {
    Set children = null;
    if ( channels.containsKey( parentChannel ) )
    {
      children = (Set)channels.get( parentChannel );
    }
    else
    {
      children = new HashSet();
    }
    
    return children;
  }
  
}
