package com.garderen.ext.templating.cache.rules;

import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.ext.templating.cache.rules.popsets.IPopulationSet;
import com.garderen.ext.templating.cache.rules.typefilter.ITypeFilter;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * A cache invalidation rule: for an event category, the population set and type filter that
 * select what cached output a change of an object invalidates.
 */
public interface IInvalidationRule
{
  /** The event categories: create, delete, existence (create or delete) and update. */
  String[] EVENT_CATEGORIES = { "C", "D", "E", "U" };

  String getEventCategory();

  IPopulationSet getPopulationSet();

  ITypeFilter getTypeFilter();

  String getDescription();

  boolean isValidRule();

  boolean isValidForType(String objectTypeName);

  /** The dependency name the rule builds for an object type and owner id. */
  String getDependency(String typeName, String ownerId);

  /** Adds to resultSet what the deployment event of an object of that type invalidates. */
  void processEvent(AsDeploymentEvent event, String otName, HashSet resultSet);

  int isMatch(String popSetName, ArrayList typeFiltersList, String attrFilterName);

  void clear();
}
