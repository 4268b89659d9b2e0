package com.garderen.rms.config.util;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigRelation;

import java.util.ArrayList;

/**
 * This class contains a series of helper methods that are useful when
 * navigating the configuration.
 */
public class ConfigSpaceHelper {
   /**
    * This method will retrieve all the children of a given node that belong
    * to a specific node type, extending down the tree until it reaches the
    * leaf nodes. A parent node that is not the specific nodeType will not be
    * added to the list by itself.
    *
    * @param configSpace configuration space object
    * @param nodePath parent object to get the included children
    * @param nodeType nodeType of the children to retrieve
    * @param nodeList list to store the children into. This should only
    *        include the desired nodeType.
    * @throws ConfigException exception if there is an error
    */
   public static void getIncludedNodes(IConfigSpaceCS configSpace,
         String nodePath, String nodeType, ArrayList nodeList)
         throws ConfigException {

      String[] nodePaths = null;

      //Get physical children of the same type.
      nodePaths = configSpace.getNodePathsRelatedTo(nodePath, nodeType,
            ConfigRelation.PHYSICAL_INCLUSION, true);
      // Matching children are added before any recursion, so each node's direct matches come
      // before deeper ones in nodeList. Nothing is de-duplicated: a node returned by both the
      // physical and the logical query is added twice.
      for (int i = 0; i < nodePaths.length; i++) {
         nodeList.add(nodePaths[i]);
      }

      //Get logical children of the same type
      nodePaths = configSpace.getNodePathsRelatedTo(nodePath, nodeType,
            ConfigRelation.LOGICAL_INCLUSION, true);
      for (int i = 0; i < nodePaths.length; i++) {
         nodeList.add(nodePaths[i]);
      }

      //Get physical children of any type.
      nodePaths = configSpace.getNodePathsRelatedTo(nodePath, null,
            ConfigRelation.PHYSICAL_INCLUSION, true);
      // Recursion goes through children of every type, matching ones included, which is how
      // matches below a non-matching parent are found. No visited set is kept, so the inclusions
      // must not form a cycle.
      for (int i = 0; i < nodePaths.length; i++) {
         getIncludedNodes(configSpace, nodePaths[i], nodeType, nodeList);
      }

      //Get logical children of any type.
      nodePaths = configSpace.getNodePathsRelatedTo(nodePath, null,
            ConfigRelation.LOGICAL_INCLUSION, true);
      for (int i = 0; i < nodePaths.length; i++) {
         getIncludedNodes(configSpace, nodePaths[i], nodeType, nodeList);
      }

   }
}
