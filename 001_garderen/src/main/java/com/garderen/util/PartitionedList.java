/*
 * Uses ArrayList partitions, so each key keeps its objects in insertion order and allows
 * duplicates. The typed getters cast the stored partitions to List.
 */
package com.garderen.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A {@link List} further partitioned by some grouping key.
 * 
 */

public class PartitionedList extends PartitionedCollection
{
  public List getListPartition(Object partitionKey)
  {
    return (List) super.getPartition(partitionKey);
  }

  public List removeListPartition(Object partitionKey)
  {
    return (List) super.removePartition(partitionKey);
  }

  protected final Collection createPartition()
  {
    return createListPartition();
  }

  protected List createListPartition()
  {
    return new ArrayList(64);
  }
}
