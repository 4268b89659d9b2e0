package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;

import java.util.Comparator;

/**
 * Compares two AttributeData instances according to their ordering.
 */
public class AttributeDataOrderComparator implements Comparator {

  /**
   * Sole constructor.
   */
  public AttributeDataOrderComparator() {
  }

  /**
   * Compare two AttributeData instances.  Null AttributeData
   * instances are sorted after non-null ones; an
   * AttributeData that has no AttributeDefinition is sorted
   * after one that does.
   * @param a first AttributeData instance
   * @param b second AttributeData instance
   * @return  positive number if AttributeData a is "greater than" parameter b
   *          negative number if AttributeData a is "less than" Object b
   *          0 if Attributes a and b are the equal
   * @throws ClassCastException - if the Objects's types prevent them to be compared. 
   */
  public int compare(Object a, Object b) throws ClassCastException {
  	  final int NEGATIVE = -1;
  	  final int POSITIVE = 1;
  	  final int ZERO = 0;
  	  
  	  // Nulls sort after everything else, then objects that are not AttributeData.
  	  if(a == null)
  		  return (b == null) ? ZERO : POSITIVE;
  	  if (b == null)
  		  return NEGATIVE;
  	  
  	  if(!(a instanceof AttributeData))
  		  return (b instanceof AttributeData) ? POSITIVE : ZERO;
  	  if(!(b instanceof AttributeData))
  		  return NEGATIVE;

  	  AttributeData aAttributeData = (AttributeData)a;
  	  AttributeDefinitionData aAttrDef = null;
  	  // A definition lookup that throws is treated like no definition: ordering Integer.MAX_VALUE,
  	  // placed last, tied with any definition ordered at that value.
  	  try{
	  aAttrDef = aAttributeData.getAttributeDefinition();
  	  } catch(ApplicationException ae){}

  	  AttributeData bAttributeData = (AttributeData)b;
  	  AttributeDefinitionData bAttrDef = null;
  	  try{
	  bAttrDef = bAttributeData.getAttributeDefinition();
  	  } catch(ApplicationException ae){}
 
  	  int aOrder = (aAttrDef == null) ? Integer.MAX_VALUE : aAttrDef.getOrdering();
  	  int bOrder = (bAttrDef == null) ? Integer.MAX_VALUE : bAttrDef.getOrdering();
  	  
  	  // Explicit comparison rather than subtraction: MAX_VALUE minus -1 would overflow to a
  	  // negative result.
  	  if (aOrder == bOrder) {
  	  	  return ZERO;
  	  }
  	  else if (aOrder < bOrder) {
  	  	  return NEGATIVE;
  	  }
  	  else {
  	  	  return POSITIVE;
  	  }
  }
}
