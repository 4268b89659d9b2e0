package com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary;

/**
 * Set operations that a PropertiesDictionary supports
 * 
 */
public interface IPropertyDictionarySetOperations
{

  /**
   * Get Union of this dictionary and another one.
   * 
   * @param dict_
   * 
   * @return the union
   */
  public PropertiesDictionary getUnion(PropertiesDictionary dict_);
  
  /**
   * Get Union of this dictionary and another list of them.
   * 
   * @param dictList_
   * 
   * @return one union per given dictionary
   */
  public PropertiesDictionary[] getUnion(PropertiesDictionary[] dictList_);

  /**
   * Get Intersection of this dictionary and another one.
   * 
   * @param dict_
   * 
   * @return the intersection
   */
  public PropertiesDictionary getIntersection(PropertiesDictionary dict_);
  
  /**
   * Get Intersection of this dictionary and another list of them.
   * 
   * @param dictList_
   * 
   * @return one intersection per given dictionary
   */
  public PropertiesDictionary[] getIntersection(PropertiesDictionary[] dictList_);

  /**
   * Get Difference of this dictionary and another one.
   * 
   * @param dict_
   * 
   * @return the difference
   */
  public PropertiesDictionary getDifference(PropertiesDictionary dict_);
  
  /**
   * Get Difference of this dictionary and another list of them.
   * 
   * @param dictList_
   * 
   * @return one difference per given dictionary
   */
  public PropertiesDictionary[] getDifference(PropertiesDictionary[] dictList_);

}
