package com.garderen.config.client.mgr;

import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigNode;

/**
 * Static helpers only; the constructor is protected so the class is not instantiated for use.
 */
public class NodeIdGenerator {

  public static final int MAX_INSTANCEIDS = 1000;
  public static final int MAX_INSTANCELENGTH = 10;

  protected NodeIdGenerator() {
  }

  /**
   * Generate a unique id to be used in the configuration's tree. The id is the path of the node,
   * built from the parent path, the optional type prefix and the instance name, followed by a
   * number if needed for uniqueness.
   * 
   * @param parentPath
   *          the path of the parent of the node to add.
   * @param typeString
   *          the type that should be put as prefix to name, or null if no prefix is to be added.
   * @param instanceName
   *          the node name for which we want to find a node name.
   */
  public static String generateNodeId(String parentPath, String typeString, String instanceName)
      throws ConfigException {
    return generateNodeId(null, parentPath, typeString, instanceName, MAX_INSTANCEIDS,
        MAX_INSTANCELENGTH);
  }

  /**
   * Generate a unique id to be used in the configuration's tree. The id is the path of the node,
   * built from the parent path, the optional type prefix and the instance name, followed by a
   * number if needed for uniqueness.
   * 
   * @param cSpace
   *          may be null, in which case existing nodes are not checked
   * @param parentPath
   *          the path of the parent of the node to add.
   * @param typeString
   *          the type that should be put as prefix to name, or null if no prefix is to be added.
   * @param instanceName
   *          the node name for which we want to find a node name.
   */
  public static String generateNodeId(IConfigSpaceCS cSpace, String parentPath, String typeString,
      String instanceName) throws ConfigException {
    return generateNodeId(cSpace, parentPath, typeString, instanceName, MAX_INSTANCEIDS,
        MAX_INSTANCELENGTH);
  }

  /**
   * Generate a unique id to be used in the configuration's tree. The id is the path of the node,
   * built from the parent path, the optional type prefix and the instance name, followed by a
   * number if needed for uniqueness.
   * 
   * @param cSpace
   *          may be null, in which case existing nodes are not checked
   * @param parentPath
   *          the path of the parent of the node to add.
   * @param typeString
   *          the type that should be put as prefix to name, or null if no prefix is to be added.
   * @param instanceName
   *          the node name for which we want to find a node name.
   * @param maxUnique
   *          the maximum number of identifiers to try to find if the id already exists.
   * @param maxInstanceLength
   *          the maximum length of the instanceName.
   */
  public static String generateNodeId(IConfigSpaceCS cSpace, String parentPath, String typeString,
      String instanceName, int maxUnique, int maxInstanceLength) throws ConfigException {
    // With a type, the last path segment becomes "type-instance"; with a null type it is just the
    // instance part.
    String baseName = "";
    if (typeString != null)
      baseName = typeString + "-";

    StringBuffer instanceId = new StringBuffer();
    char[] charArray = instanceName.toCharArray();
    int i = 0;
    // Keeps only letters and digits and stops once maxInstanceLength have been collected. For
    // example, "My Server_01" gives "MyServer01" and "a.b.c" gives "abc". A name with no letter or
    // digit fails below.
    for (; instanceId.length() < maxInstanceLength && i < charArray.length; i++) {
      if (Character.isLetterOrDigit(charArray[i]))
        instanceId.append(charArray[i]);
    }
    if (instanceId.length() == 0)
      throw new ConfigException(
          "Instance id must contain one alpha-numeric character in the first 10 characters");

    String instanceIdStr = instanceId.toString();
    // For example, parent "/cs", type "host" and name "web 1" give "/cs/host-web1".
    String baseNodePath = parentPath + '/' + baseName + instanceIdStr;
    ConfigNode node = null;

    // Without a config space, the base path is returned without any existence check. The numbered
    // search below therefore only runs when cSpace is set.
    if (cSpace != null) {
      try {
        node = cSpace.getNode(baseNodePath);
      } catch (ConfigException ex) {
        // NOT_FOUND means the path is free; any other error propagates to the caller.
        if (ex.getErrorCode() != ConfigErrorCode.NOT_FOUND)
          throw ex;
      }
    }
    String nodePath = baseNodePath;
    boolean foundOne = false;

    // Both a null node and a null-marked node count as a free path.
    if (node == null || node.isNull()) {
      foundOne = true;
    } else {
      // Candidates append the counter directly, with no separator: "/cs/host-web1" is tried as
      // "/cs/host-web11", then "/cs/host-web12", and so on.
      for (int j = 1; j <= maxUnique; j++) {
        nodePath = baseNodePath + j;

        try {
          node = cSpace.getNode(nodePath);
        } catch (ConfigException ex) {
          if (ex.getErrorCode() == ConfigErrorCode.NOT_FOUND) {
            foundOne = true;
            break;
          }
          throw ex;
        }

        if (node.isNull()) {
          foundOne = true;
          break;
        }
      }
    }

    // Reached without a free path only when the search loop ends without finding one.
    if (foundOne == false)
      throw new ConfigException("Cannot generate unique node for instanceName:" + instanceName);

    return nodePath;

  }

  /**
   * Generate a unique instance name to be part of the configuration's tree. The instance name
   * describes the uniqueness of the node equal names.
   * 
   * @param cSpace
   *          the configuration space used to check for existing nodes.
   * @param parentPath
   *          the path of the parent of the node to add.
   * @param typeString
   *          the type that should be put as prefix to name, or null if no prefix is to be added.
   * @param instanceName
   *          the node name for which we want to find a node name.
   */
  public static String generateNodeInstanceName(IConfigSpaceCS cSpace, String parentPath,
      String typeString, String instanceName) throws ConfigException {
    return generateNodeInstanceName(cSpace, parentPath, typeString, instanceName,
        MAX_INSTANCEIDS, MAX_INSTANCELENGTH);
  }

  /**
   * Generate a unique id to be used in the configuration's tree. The id is the name of the node
   * without type prefix with an instance.
   * 
   * @param cSpace
   *          the configuration space used to check for existing nodes.
   * @param parentPath
   *          the path of the parent of the node to add.
   * @param typeString
   *          the type that should be put as prefix to name, or null if no prefix is to be added.
   * @param instanceName
   *          the node name for which we want to find a node name.
   * @param maxUnique
   *          the maximum number of identifiers to try to find if the id already exists.
   * @param maxInstanceLength
   *          the maximum length of the instanceName.
   */
  public static String generateNodeInstanceName(IConfigSpaceCS cSpace, String parentPath,
      String typeString, String instanceName, int maxUnique, int maxInstanceLength)
      throws ConfigException {
    // Same search as generateNodeId, but only the instance part is returned, such as "web1" or
    // "web12", not the full path. cSpace is used without a null check here, so it must be
    // supplied.
    String baseName = "";
    if (typeString != null)
      baseName = typeString + "-";

    StringBuffer instanceId = new StringBuffer();

    char[] charArray = instanceName.toCharArray();
    int i = 0;

    for (; instanceId.length() < maxInstanceLength && i < charArray.length; i++) {
      if (Character.isLetterOrDigit(charArray[i])) {
        instanceId.append(charArray[i]);
      }
    }
    if (instanceId.length() == 0)
      throw new ConfigException(
          "Instance id must contain one alpha-numeric character in the first 10 characters");

    String instanceIdStr = instanceId.toString();
    String nodePath = parentPath + '/' + baseName + instanceIdStr;
    ConfigNode node = null;

    try {
      node = cSpace.getNode(nodePath);
    }// try
    catch (ConfigException ex) {
      if (ex.getErrorCode() != ConfigErrorCode.NOT_FOUND)
        throw ex;
    }// catch

    String nodeInstanceId = instanceIdStr;
    boolean foundOne = false;

    if (node == null || node.isNull()) {
      foundOne = true;
    }// if
    else {
      for (int j = 1; j <= maxUnique; j++) {
        nodeInstanceId = instanceIdStr + j;

        try {
          // The full path, including the type prefix, is rebuilt for each candidate so the lookup
          // matches the real node even though the returned value omits the prefix.
          nodePath = parentPath + '/' + baseName + nodeInstanceId;
          node = cSpace.getNode(nodePath);
        }// try
        catch (ConfigException ex) {
          if (ex.getErrorCode() == ConfigErrorCode.NOT_FOUND) {
            foundOne = true;
            break;
          }// if
          throw ex;
        }// catch

        if (node.isNull()) {
          foundOne = true;
          break;
        }// if
      }// for
    }// else

    if (foundOne == false)
      throw new ConfigException("Cannot generate unique node for instanceName:" + instanceName);

    return nodeInstanceId;
  }
}
