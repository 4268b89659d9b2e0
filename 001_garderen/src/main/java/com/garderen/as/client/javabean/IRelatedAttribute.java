package com.garderen.as.client.javabean;

import java.util.Hashtable;
import java.util.Map;

/**
 * An object holding rows of related attributes (relations) by relation name.
 */
public interface IRelatedAttribute extends IAttributedObject
{
  public String[] getRelationNames();

  public AttributedObject[] getRelations(String relationName);

  public Map<String, AttributedObject[]> getRelations();

  public Hashtable getAllRelations();

  public void setRelations(String relationName, AttributedObject[] relations);
}
