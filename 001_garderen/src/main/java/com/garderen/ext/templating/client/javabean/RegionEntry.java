/*
 * Serializable pair of a region id and a sequence number, with a factory for a comparator that
 * sorts entries by that number in either direction.
 */
package com.garderen.ext.templating.client.javabean;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Java bean holding a region id and its sequence number
 *
 */
public class RegionEntry implements Serializable
{

  private String regionId;
  private int sequenceNumber;

  public RegionEntry() {}
  
  public RegionEntry(String regionId_, int sequenceNumber_)
  {
    regionId = regionId_;
    sequenceNumber = sequenceNumber_;
  }

  public String getRegionId()
  {
    return regionId;
  }

  public void setRegionId(String regionId)
  {
    this.regionId = regionId;
  }
 
  public int getSequenceNumber()
  {
    return sequenceNumber;
  }
 
  public void setSequenceNumber(int sequenceNumber)
  {
    this.sequenceNumber = sequenceNumber;
  }
 
  /**
   * The comparator orders by sequenceNumber, ascending when asc is true and reversed otherwise:
   * for sequences 2 and 5 it returns -1 ascending and 1 descending. It uses explicit comparisons
   * rather than subtraction, so extreme int values cannot overflow.
   */
  static public Comparator<RegionEntry> getSequenceComparator(boolean asc)
  {
    final boolean aasc = asc;
    Comparator<RegionEntry> comparator = new Comparator<RegionEntry>()
    {
      public int compare(RegionEntry tr1, RegionEntry tr2)
      {
        int seq1 = tr1.getSequenceNumber();
        int seq2 = tr2.getSequenceNumber();
        if (aasc)
          return (seq1 > seq2) ? 1 : ((seq1 < seq2) ? -1 : 0);
        else
          return (seq2 > seq1) ? 1 : ((seq2 < seq1) ? -1 : 0);
      }
    };
    return comparator;
  }
}
