/*
 * Groups objects into separate collections, held in a map under their partition keys. A partition
 * for a key is created only when something is first added under that key. Subclasses choose the
 * partition type through createPartition, and createPartitionMap can be overridden to change the
 * outer map. createPartitionMap runs from this constructor, before any subclass field
 * initializers. Lookups, removals and contains for an unknown key return null or false and never
 * create a partition.
 */
package com.garderen.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A collection which is further grouped into partitions.
 * 
 */

public abstract class PartitionedCollection
{
  private Map partitionMap;

  public PartitionedCollection()
  {
    partitionMap = createPartitionMap();
  }

  public boolean add(Object partitionKey, Object object)
  {
    Collection partition = getPartition(partitionKey);
    if (partition == null)
    {
      partition = createPartition();
      partitionMap.put(partitionKey, partition);
    }
    // Returns the partition's own add result, so a set partition gives false for a duplicate.
    return partition.add(object);
  }

  /**
   * Call this null or empty safe.
   */
  public boolean addAll(Object partitionKey, Collection objects)
  {
    if (objects == null || objects.isEmpty())
    {
      // Null or empty input returns before any lookup, so no empty partition is created for the
      // key.
      return false;
    }

    Collection partition = getPartition(partitionKey);
    if (partition == null)
    {
      partition = createPartition();
      partitionMap.put(partitionKey, partition);
    }
    return partition.addAll(objects);
  }

  public boolean addAll(PartitionedCollection collection)
  {
    boolean added = false;

    if (collection != null)
    {
      Iterator itr = collection.partitionKeyIterator();
      while (itr.hasNext())
      {
        Object partitionKey = itr.next();
        // Merges each of the other's partitions into the same key here. The result is true if at
        // least one partition changed.
        if (addAll(partitionKey, collection.getPartition(partitionKey)))
        {
          added = true;
        }
      }
    }

    return added;
  }

  public boolean remove(Object partitionKey, Object object)
  {
    Collection partition = getPartition(partitionKey);
    return (partition != null && partition.remove(object));
  }

  public boolean removeAll(Object partitionKey, Collection objects)
  {
    Collection partition = getPartition(partitionKey);
    return (partition != null && partition.removeAll(objects));
  }

  public boolean removeAll(PartitionedCollection collection)
  {
    boolean removed = false;

    if (collection != null)
    {
      // iterate over the smaller set of partition keys
      Iterator itr;
      // Only keys present on both sides can match, so walking the smaller key set gives the same
      // result with fewer lookups. Partitions emptied by removal stay in the map.
      if (partitionMap.size() < collection.partitionMap.size())
      {
        itr = partitionKeyIterator();
      }
      else
      {
        itr = collection.partitionKeyIterator();
      }

      while (itr.hasNext())
      {
        Object partitionKey = itr.next();
        Collection otherPartition = collection.getPartition(partitionKey);

        if (otherPartition != null && removeAll(partitionKey, otherPartition))
        {
          removed = true;
        }
      }
    }

    return removed;
  }

  public boolean contains(Object partitionKey, Object object)
  {
    Collection partition = getPartition(partitionKey);
    return (partition != null && partition.contains(object));
  }

  public Iterator partitionKeyIterator()
  {
    return partitionMap.keySet().iterator();
  }

  public Collection getPartition(Object partitionKey)
  {
    // Returns the stored collection itself, so changes made through it change this structure.
    return (Collection) partitionMap.get(partitionKey);
  }

  public Collection removePartition(Object partitionKey)
  {
    return (Collection) partitionMap.remove(partitionKey);
  }

  protected Map createPartitionMap()
  {
    return new HashMap(64);
  }

  protected abstract Collection createPartition();
}
