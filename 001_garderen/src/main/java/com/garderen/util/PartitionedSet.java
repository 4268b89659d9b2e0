/*
 * Uses HashSet partitions, so each key holds distinct objects and add returns false for a
 * duplicate. Subclasses change the set type through createSetPartition.
 */
package com.garderen.util;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * A {@link Set} further partitioned by some grouping key.
 * 
 */

public class PartitionedSet extends PartitionedCollection
{
  public Set getSetPartition(Object partitionKey)
  {
    return (Set) super.getPartition(partitionKey);
  }

  public Set removeSetPartition(Object partitionKey)
  {
    return (Set) super.removePartition(partitionKey);
  }

  protected final Collection createPartition()
  {
    return createSetPartition();
  }

  protected Set createSetPartition()
  {
    return new HashSet(64);
  }
}
