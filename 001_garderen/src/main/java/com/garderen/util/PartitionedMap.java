/*
 * Holds a two-level map: an outer map from partition key to an inner map, which is created on the
 * first put for that key. Both map types come from overridable factories, and the outer one is
 * built during construction. Lookups for an unknown partition return null and create nothing.
 */
package com.garderen.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A map which is further grouped into partitions. This is a mutating alternative to nested Map objects.
 * 
 */

public class PartitionedMap
{
  private Map partitionMap;

  public PartitionedMap()
  {
    partitionMap = createPartitionMap();
  }

  public Object get(Object partitionKey, Object key)
  {
    Map partition = getPartition(partitionKey);
    // A missing partition and a missing key both give null, so a stored null value cannot be told
    // apart from absence.
    return (partition == null ? null : partition.get(key));
  }

  public Object put(Object partitionKey, Object key, Object value)
  {
    Map partition = getPartition(partitionKey);
    if (partition == null)
    {
      partition = createPartition();
      partitionMap.put(partitionKey, partition);
    }
    return partition.put(key, value);
  }

  /**
   * Call this null or empty safe.
   * 
   * @see HashMap#putAll(Map)
   */
  public void putAll(Object partitionKey, Map map)
  {
    if (map == null || map.isEmpty())
    {
      // Returning early keeps an empty inner map from being created for the key.
      return;
    }

    Map partition = getPartition(partitionKey);
    if (partition == null)
    {
      partition = createPartition();
      partitionMap.put(partitionKey, partition);
    }
    partition.putAll(map);
  }

  /**
   * Call this null or empty safe.
   * 
   * @see HashMap#putAll(Map)
   */
  public void putAll(PartitionedMap map)
  {
    if (map != null)
    {
      Iterator itr = map.partitionKeyIterator();
      while (itr.hasNext())
      {
        Object partitionKey = itr.next();
        // Merges partition by partition. Where both sides hold the same key in a partition, the
        // value from the argument replaces the current one.
        putAll(partitionKey, map.getPartition(partitionKey));
      }
    }
  }

  public Iterator partitionKeyIterator()
  {
    return partitionMap.keySet().iterator();
  }

  public Map getPartition(Object partitionKey)
  {
    return (Map) partitionMap.get(partitionKey);
  }

  public Map removePartition(Object partitionKey)
  {
    return (Map) partitionMap.remove(partitionKey);
  }

  public PartitionedSet partitionedKeySet()
  {
    PartitionedSet partitionedKeySet = new PartitionedSet();

    Iterator itr = partitionKeyIterator();
    while (itr.hasNext())
    {
      Object key = itr.next();
      // Copies each inner key set into a new PartitionedSet, so later puts here do not show up in
      // it. An inner map that is empty is skipped by addAll and gets no partition there.
      partitionedKeySet.addAll(key, getPartition(key).keySet());
    }

    return partitionedKeySet;
  }

  /**
   * Overridable factory method.
   */
  protected Map createPartitionMap()
  {
    return new HashMap(64);
  }

  /**
   * Overridable factory method.
   */
  protected Map createPartition()
  {
    return new HashMap(64);
  }
}
