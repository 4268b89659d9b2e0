/*
 * Sorts SiteStageAssocData entries by comparing the getOrdering value of each pair.
 */
package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.SiteStageAssocData;

import java.util.Comparator;

/**
 * Orders site stage associations by ascending ordering value.
 */
public class SiteStageAssocHelper
  implements Comparator
{
  /**
   * Both arguments are cast without a type check, so any other type throws ClassCastException.
   * Orderings 2 and 7 give -1, 7 and 2 give 1, and equal values give 0.
   */
  public int compare(Object o1, Object o2)
  {
    SiteStageAssocData ssad1 = (SiteStageAssocData)o1;
    SiteStageAssocData ssad2 = (SiteStageAssocData)o2;
    int result = 0;
    if (ssad1.getOrdering() == ssad2.getOrdering()) {
      result = 0;
    } else if (ssad1.getOrdering() > ssad2.getOrdering()) {
      result = 1;
    } else {
      result = -1;
    }
    return result;
  }
}
