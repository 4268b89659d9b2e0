package com.garderen.config.client.mgr;

import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigNode;

/**
 * Utility methods for node ids. 
 * The node ids are generated as follow: <br>
 * &lt;parentPath&gt;/&lt;optionalTypeString&gt;-&lt;instanceId&gt;[&lt;uniqueId&gt;] <br>
 * The instance id is derived from the instance name by extracting up to
 * some maximum number of alpha-numeric characters (other characters are
 * skipped). If the resulting node id is not unique then a monotonically
 * increasing unique id is appended.
 */
public class NodeIdGenerator
{
  /**
   * The maximum unique identifier value that will be accessed before errors
   * indicating that a unique instance id cannot be retrieved.
   */
  public final static int MAX_INSTANCEIDS = 1000;

  /**
   * The maximum (numeric, alpha) characters to extract from the instance
   * name where the result is used as the base candidate instance id.
   */
  public final static int MAX_INSTANCELENGTH = 10;

  /**
   * Instances should be created using the static method.
   */
  protected NodeIdGenerator()
  {
  }

  /**
   * Use the MAX_VALUES as the default. No config space is given, so the
   * base node path is returned without checking for existing nodes.
   */
  public static String generateNodeId(String parentPath, String typeString, String instanceName)
      throws ConfigException
  {
    // With no config space, the base path is returned without checking whether it exists.
    return generateNodeId(null, parentPath, typeString, instanceName, MAX_INSTANCEIDS, MAX_INSTANCELENGTH);
  }

  /**
   * Use the MAX_VALUES as the default.
   */
  public static String generateNodeId(
      IConfigSpaceCS cSpace, String parentPath, String typeString, String instanceName)
      throws ConfigException
  {
    return generateNodeId(cSpace, parentPath, typeString, instanceName, MAX_INSTANCEIDS, MAX_INSTANCELENGTH);
  }

  /**
   * Generates the nodePath based on the parent's nodePath, node type, and
   * an instanceName. If a unique nodePath cannot be generated then an
   * exception is thrown.
   *
   * A null typeString results in the generated node path omitting the type 
   * string and type separator(-) prefix.
   *
   * @param cSpace the config space used to check for existing nodes, or null
   * @param parentPath the node path of parent node
   * @param typeString the node type string or null
   * @param instanceName the name to user to generate the instance id
   * @param maxUnique the number of unique instance ids to entertain
   * @param maxInstanceLength the maximum number of characters kept for the instance id
   */
  public static String generateNodeId(
      IConfigSpaceCS cSpace, String parentPath, String typeString, String instanceName,
      int maxUnique, int maxInstanceLength)
      throws ConfigException
  {
    // Main nodeId
    String baseName = "";
    // A null type string leaves out both the type and the "-" separator.
    if(typeString != null)
    {
      baseName = typeString + "-";
    }
        
    StringBuilder instanceId = new StringBuilder();
    // instanceName must not be null.
    char[] charArray = instanceName.toCharArray();
    int i = 0;
    // Letters and digits are kept until maxInstanceLength are collected, and skipped characters
    // do not count. For example, "My Web-Site #2"
    // gives "MyWebSite2". Character.isLetterOrDigit accepts non-ASCII letters and digits too.
    for(; instanceId.length() < maxInstanceLength && i < charArray.length; i++)
    {
      if (Character.isLetterOrDigit(charArray[i]))
      {
        instanceId.append(charArray[i]);
      }
    }
    // Throws when the kept characters are empty, because no letter or digit was found.
    if (instanceId.length() == 0) 
    {
      // No alpha-numeric characters to build the instance id from
      throw new ConfigException("Instance id must contain one alpha-numeric character in the first " + maxInstanceLength + " characters");
    }
    String instanceIdStr = instanceId.toString();

    String baseNodePath =
        parentPath + "/" + baseName + instanceIdStr;

    ConfigNode node = null;

    if(cSpace != null)
    {
      try
      {
        node = cSpace.getNode(baseNodePath);
      }
      catch(ConfigException ex)
      {
        // NOT_FOUND means the base path is free. Any other error is rethrown.
        if(ex.getErrorCode() == ConfigErrorCode.NOT_FOUND)
        {
          // This is okay
        }
        else
        {
          throw ex;
        }
      } 
    }
    String nodePath = baseNodePath;
    boolean foundOne = false;
    // A path counts as free when the lookup returns null or a null node.
    if(node == null || node.isNull())
    {
      // This is a unique one
      foundOne = true;
    }
    else
    {
      // We have to see which one we can use. So generate it.
      int j = 1;
      // Suffixes 1 to maxUnique are appended with no separator, for example parent/type-abc1, then
      // parent/type-abc2. If maxUnique is below 1, a taken base path always leads to the
      // exception.
      while (j <= maxUnique)
      {
        // Attempt to get node id
        nodePath = baseNodePath + j;
        try
        {
          node = cSpace.getNode(nodePath);
        }
        catch(ConfigException ex)
        {
          if(ex.getErrorCode() == ConfigErrorCode.NOT_FOUND)
          {
            foundOne = true;
            break;
          }
          else
          {
            throw ex;
          }
        }
        if (node.isNull())
        {
          foundOne = true;
          break;
        }

        j++;
      }
    }

    // Reached only when the base path and every suffix tried are already taken.
    if (! foundOne)
    {
      throw new ConfigException("Cannot generate unique node for instanceName:" + instanceName);
    } 

    // Nothing is created here. The path was only free at the time it was checked.
    return nodePath;
  }

  /**
   * Generates the nodePath based on the parent's nodePath, node type, and
   * an instanceName. If a unique nodePath cannot be generated then an
   * exception is thrown.
   *
   * Exactly the same functionality and usage as generateNodeId(), except
   * instead of returning the entire path the node's instance name is
   * returned.
   */
  public static String generateNodeInstanceName(
      IConfigSpaceCS cSpace, String parentPath, String typeString, String instanceName)
      throws ConfigException
  {
    return generateNodeInstanceName(cSpace, parentPath, typeString, instanceName, MAX_INSTANCEIDS, MAX_INSTANCELENGTH);
  }

  /**
   * See comments above.
   *
   * A null typeString results in the generated node path omitting the type
   * string and type separator(-) prefix.
   */
  public static String generateNodeInstanceName(
      IConfigSpaceCS cSpace, String parentPath, String typeString, String instanceName,
      int maxUnique, int maxInstanceLength)
      throws ConfigException
  {
    // Main nodeId
    String baseName = "";
    if(typeString != null)
    {
      baseName = typeString + "-";
    }

    StringBuilder instanceId = new StringBuilder();
    char[] charArray = instanceName.toCharArray();
    int i = 0;
    for(; instanceId.length() < maxInstanceLength && i < charArray.length; i++)
    {
      if (Character.isLetterOrDigit(charArray[i]))
      {
        instanceId.append(charArray[i]);
      }
    }
    if (instanceId.length() == 0)
    {
      // No alpha-numeric characters to build the instance id from
      throw new ConfigException("Instance id must contain one alpha-numeric character in the first " + maxInstanceLength + " characters");
    }
    String instanceIdStr = instanceId.toString();

    String nodePath =
        parentPath + "/" + baseName + instanceIdStr;

    ConfigNode node = null;

    // Unlike generateNodeId, cSpace is used without a null check, so it must be non-null.
    try 
    {
      node = cSpace.getNode(nodePath);
    }
    catch(ConfigException ex)
    {
      if(ex.getErrorCode() == ConfigErrorCode.NOT_FOUND)
      {
        // This is okay
      }
      else
      {
        throw ex;
      }
    } 


    // Only the instance part is returned, without the parent path or type prefix. For example,
    // parent/type-abc2 gives "abc2".
    String nodeInstanceId = instanceIdStr;
    boolean foundOne = false;
    if(node == null || node.isNull())
    {
      // This is a unique one
      foundOne = true;
    }
    else
    {
      // We have to see which one we can use. So generate it.
      int j = 1;
      while (j <= maxUnique)
      {
        // Attempt to get node id
        nodeInstanceId = instanceIdStr + j;
        try
        {
          nodePath =
            parentPath + "/" + baseName + nodeInstanceId;

          node = cSpace.getNode(nodePath);
        }
        catch(ConfigException ex)
        {
          if(ex.getErrorCode() == ConfigErrorCode.NOT_FOUND)
          {
            foundOne = true;
            break;
          }
          else
          {
            throw ex;
          }
        }
        if (node.isNull())
        {
          foundOne = true;
          break;
        }

        j++;
      }
    }

    if (! foundOne)
    {
      throw new ConfigException("Cannot generate unique node for instanceName:" + instanceName);
    }

    return nodeInstanceId;
  }
}
