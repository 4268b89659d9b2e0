/*
 * Applies a named template to a configuration space. It resolves substitution values from a
 * support object, expands macros over them, then creates nodes and their variables recursively,
 * then creates associations and agent associations. Every string taken from the template passes
 * through substituteVars and the shared mSubstituteVars map, so substitutions and macros must be
 * filled before any node or association is built. The map is never cleared, so names set by one
 * processTemplate call stay visible to later calls on the same processor. Any failure ends the run
 * with a ConfigException, and work already written to the space stays in place.
 */
package com.garderen.config.server.template;

import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IPropertySource;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.common.ITemplateSupportObj;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigRelationFlag;
import com.garderen.config.client.data.ConfigRelationFlags;
import com.garderen.config.client.data.ConfigVarFlag;
import com.garderen.config.client.data.ConfigVarFlags;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.config.util.ConfigUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class CfgTemplateProcessor implements ITemplateOps
{

  private ClassLoader mLoader;
  private IConfigSpaceCS mCfgSpace;
  /**
   * Maps each substitution and macro name to its resolved string. Later entries with the same name
   * overwrite earlier ones, and entries persist across calls.
   */
  private HashMap mSubstituteVars;

  static ContextLogger logger = LoggingManager.getContextLogger(CfgTemplateProcessor.class.getName());

  public CfgTemplateProcessor(ClassLoader loader, IConfigSpaceCS cSpace)
  {
    mLoader = loader;
    mCfgSpace = cSpace;
    mSubstituteVars = new HashMap();
  }

  /**
   * Only the target space changes here; the loader and the accumulated substitution map are kept.
   */
  public void setIConfigSpace(IConfigSpaceCS cSpace)
  {
    mCfgSpace = cSpace;
  }

  /**
   * The steps run in a fixed order because nodes must exist before associations can point at them,
   * and substitutions must exist before anything reads them. The returned status is always OK,
   * because failures are thrown rather than recorded.
   */
  public CfgTemplateResult processTemplate(String templateName, ITemplateSupportObj supportObject) throws ConfigException
  {

    if(logger.isDebugEnabled())
      logger.debug("Template processor processing template :" + templateName);

    long start = System.currentTimeMillis();
    CfgTemplateResult result = new CfgTemplateResult();
    ConfigStatus status = ConfigStatus.getOK();

    // A null template means the loader could not supply it, and processing stops before any
    // substitution or node is touched.
    CfgTemplate template = CfgTemplateMgr.getTemplateMgr().getTemplate(mLoader, templateName); 

    if(template == null)
      throw new ConfigException("Error getting template:" + templateName);

    // go process the substitutions
    processSubstitutions(template, supportObject);
    // process any macros
    processMacros(template);

    // now process each of the nodes
    processNodes(template, null);

    // process all of the associations
    processAssociations(template);
    
    // process all of the agent associations
    processAgentAssociations(template);
    
    result.setConfigStatus( status );
    long end = System.currentTimeMillis();
    if(logger.isDebugEnabled())
      logger.debug("processed template in " + (end-start) + " millis");

    return result;

  }

  private String substituteVars(String value)
  {
    return ConfigUtil.substituteVars(value, mSubstituteVars);
  }

  /**
   * Entries are resolved in iterator order, and each value comes from the support object as
   * described in getSubstituteValue.
   */
  private void processSubstitutions(CfgTemplate template, ITemplateSupportObj supportObject) throws ConfigException
  {
    Iterator iter = template.getSubstitutionIterator();
    while(iter.hasNext())
    {
      CfgTemplateSub sub = (CfgTemplateSub)iter.next();
      String name = sub.getName();
      String value = getSubstituteValue(supportObject, sub);
      mSubstituteVars.put(name, value);
    }
  }

  /**
   * Each macro is substituted against the map as it stands at that moment, so it can use
   * substitutions and earlier macros. A macro defined later is not yet visible. The debug line
   * shows the raw macro text, not the expanded value.
   */
  private void processMacros(CfgTemplate template)
  {
    Iterator iter = template.getMacroIterator();
    while(iter.hasNext())
    {
      CfgTemplateMacro macro = (CfgTemplateMacro)iter.next();
      String macroValue = substituteVars(macro.getValue());
      if(logger.isDebugEnabled())
        logger.debug("MACRO " + macro.getName() + "=" + macro.getValue());
      mSubstituteVars.put(macro.getName(), macroValue);
    }
  }

  private void processAssociations( CfgTemplate template ) throws ConfigException
  {

    Iterator iter = template.getAssociationIterator();
    while( iter.hasNext() )
    {

      CfgTemplateAssociation association = (CfgTemplateAssociation) iter.next();
      CfgTemplateAssociation.AssociationNode fromNode = association.getFromNode();
      CfgTemplateAssociation.AssociationNode toNode   = association.getToNode();
      ConfigRelation type  = association.getRelation();

      String toNodeId        = substituteVars(toNode.getNodeId());
      String fromNodeId      = substituteVars(fromNode.getNodeId());

      if(logger.isDebugEnabled())
        logger.debug("Associating "+fromNodeId+" to "+toNodeId+" type= " + type);

      // check to see if it is a association, not physical
      if( type != ConfigRelation.PHYSICAL_ASSOCIATION )
      {
        mCfgSpace.createAssociation(fromNodeId, toNodeId, type);
      }
      else
      {
        String fromNodeType    = substituteVars(fromNode.getIncludeType());
        String fromParentNode  = substituteVars(fromNode.getParentNode());
        String toNodeType      = substituteVars(toNode.getIncludeType());
        String toParentNode    = substituteVars(toNode.getParentNode());

        // Now, dependent on whether we found parent nodes - figure out what to do
        ArrayList fromNodeList = new ArrayList();
        // With a parent node, the source list becomes every node of the given type that the parent
        // includes, physically or logically. Without a parent, the list holds the single from-id.
        if( fromParentNode != null )
        {
          getIncludedNodes(fromParentNode, fromNodeType, fromNodeList);
          if(fromNodeList.size() == 0)
            if(logger.isDebugEnabled())
              logger.debug("No FROM nodes found");
        }
        else
        {
          fromNodeList.add(fromNodeId);
        }

        ArrayList toNodeList = new ArrayList();
        if ( toParentNode != null )
        {
          getIncludedNodes(toParentNode, toNodeType, toNodeList);
        }
        else
        {
          toNodeList.add(toNodeId);
        }

        // check to see if there is anything else we need to include
        Iterator subNodesIter = association.getSubNodeIterator();
        // Sub-node results go into a separate list and are appended only afterwards. getSubNodes
        // iterates toNodeList, and adding to it during that iteration would throw
        // ConcurrentModificationException.
        if ( subNodesIter.hasNext() )
        {
          ArrayList resList = new ArrayList();
          while( subNodesIter.hasNext() )
          {
            CfgTemplateNode subNode = (CfgTemplateNode)subNodesIter.next();
            getSubNodes( subNode, toNodeList, resList );
          }
          // now add the included sub-node paths to the target list
          Iterator resIterator = resList.iterator();
          while( resIterator.hasNext() )
          {
            String includedNodePath = (String)resIterator.next();
            toNodeList.add( includedNodePath );
          }
        }
        // now actually create the associations
        Iterator fromIter = fromNodeList.iterator();
        while( fromIter.hasNext() )
        {
          String fromNodePath = (String)fromIter.next();
        	if(logger.isDebugEnabled())
        		logger.debug("Creating associations from node:" + fromNodePath);
          
          Iterator toIter = toNodeList.iterator();
          while( toIter.hasNext() )
          {
            String toNodePath = (String)toIter.next(); 
            if(logger.isDebugEnabled())
            	logger.debug("Creating associations to node:" + toNodePath);
            
            // The include-all setting adds the INCLUDEALL flag to each physical association;
            // otherwise the call carries no flags.
            if(association.getIncludeAll())
            {
              ConfigRelationFlags flags = new ConfigRelationFlags();
              flags.set(ConfigRelationFlag.INCLUDEALL );
              mCfgSpace.createAssociation(fromNodePath, toNodePath, ConfigRelation.PHYSICAL_ASSOCIATION, flags);
            }
            else
            {
              mCfgSpace.createAssociation(fromNodePath, toNodePath, ConfigRelation.PHYSICAL_ASSOCIATION);
            }
          }
        }
      }
    }
  }
  
  /**
   * Each agent association maps to one createAgentAssociation call, made after the from node, to
   * node and config file are substituted.
   */
  private void processAgentAssociations( CfgTemplate template ) throws ConfigException
  {
    Iterator iter = template.getAgentAssociationIterator();
    while( iter.hasNext() )
    {
      CfgTemplateAgentAssociation association = (CfgTemplateAgentAssociation)iter.next();
      String toNode = substituteVars(association.getToNode());
      String fromNode = substituteVars(association.getFromNode());
      String cfgFile = substituteVars(association.getConfigFile());
      
      if(logger.isDebugEnabled())
        logger.debug("Creating agent association from " + fromNode + " to " + toNode + " cfgFile=" + cfgFile);
      
      mCfgSpace.createAgentAssociation(fromNode, toNode, cfgFile);
      
    }  
    
  }


  /**
   * A null path marks the top-level call and becomes the root "/". Only CfgTemplateNode components
   * carry a type and product/process markers. Any other component, such as the template itself, is
   * created as type BASIC.
   */
  private void processNodes(CfgTemplateComponent component, ConfigNodePath currentNodePath) throws ConfigException
  {
    if( currentNodePath == null )
    {
      currentNodePath = new ConfigNodePath("/");
    }

    String nodePath = currentNodePath.getFullPath();

    ConfigNode cnode = new ConfigNode();
    cnode.setNodePath( nodePath );

    if (component instanceof CfgTemplateNode)
    {
      CfgTemplateNode tnode = (CfgTemplateNode)component;
      cnode.setNodeType( substituteVars(tnode.getType()) );
      cnode.setIsProductNode(tnode.getIsProductNode());
      cnode.setIsProcessNode(tnode.getIsProcessNode());
    }
    else
    {
      cnode.setNodeType("BASIC");
    }

    if(logger.isDebugEnabled())
      logger.debug("Creating node " + nodePath);

    mCfgSpace.createNode( cnode );

    // The children are walked in two passes. The first collects this node's variables for a single
    // setVariables call, made after createNode so the node exists. That call happens even when the
    // array is empty. The second pass recurses into child nodes.
    ArrayList varList = new ArrayList();

    Iterator iter = component.getSubComponents();

    while(iter.hasNext())
    {
      CfgTemplateComponent child = (CfgTemplateComponent)iter.next();
      if( child instanceof CfgTemplateVariable )
      {
        CfgTemplateVariable templateVar = (CfgTemplateVariable) child;

        String varName = substituteVars(templateVar.getName());

        if(logger.isDebugEnabled())
          logger.debug("Creating variable " + varName );

        String varValue = substituteVars(templateVar.getValue());
        // A missing value or default is stored as an empty string, so setVariables never receives
        // null for these fields.
        if(varValue == null)
        {
          varValue = "";
        }

        String varDefault = substituteVars(templateVar.getDefaultValue());
        if(varDefault == null)
        {
          varDefault = "";
        }

        ConfigVariable cfgVar = new ConfigVariable();
        cfgVar.setNodePath( nodePath );
        cfgVar.setName( varName );
        cfgVar.setDefaultValue( varDefault );
        cfgVar.setConfigValue( varValue );

        // The template's read-only setting maps to the READ flag. Encrypted and restart-needed
        // settings map to their matching flags.
        ConfigVarFlags varFlags = new ConfigVarFlags();
        // see if encrpted
        if(templateVar.getEncrypted())
          varFlags.set(ConfigVarFlag.ENCRYPTED);
        if(templateVar.getReadOnly())
          varFlags.set(ConfigVarFlag.READ);
        if(templateVar.getRestartNeeded())
          varFlags.set(ConfigVarFlag.RESTARTNEEDED);
        cfgVar.setFlags(varFlags);

        if(logger.isDebugEnabled())
          logger.debug( "Config Variable :"+varName+" Value: " + (cfgVar.getEncrypted()?"<Encrypted Value>":varValue));

        varList.add(cfgVar);
      }
    }

    mCfgSpace.setVariables( nodePath, (ConfigVariable [])(ConfigVariable[])varList.toArray(new ConfigVariable[varList.size()]));
    // now go process other children
    iter = component.getSubComponents();
    while(iter.hasNext())
    {
      CfgTemplateComponent child = (CfgTemplateComponent)iter.next();
      if( child instanceof CfgTemplateNode )
      {
        ConfigNodePath childNodePath = null;
        CfgTemplateNode node = (CfgTemplateNode)child;
        // An explicit id is treated as a complete path and ignores the parent's position.
        // Otherwise the child name is appended to a clone of the parent path. The clone keeps
        // siblings from piling up components: under "/a", children b and c become "/a/b" and
        // "/a/c".
        if( node.getId() != null )
        {
          childNodePath = new ConfigNodePath(substituteVars(node.getId()));
        }
        else
        {
          childNodePath = (ConfigNodePath)currentNodePath.clone();
          childNodePath.appendPathComponent(substituteVars(child.getName()));
        }
        processNodes(child, childNodePath);
      }
    }

  }

  /**
   * Results are appended to the caller's list, physical inclusions first and then logical ones. A
   * path returned by both queries appears twice.
   */
  private void getIncludedNodes(String nodePath, String nodeType, ArrayList list) throws ConfigException
  {

    if(logger.isDebugEnabled())
      logger.debug("getIncludedNodes included by "+nodePath+" of type " + nodeType);

    String [] nodePaths = mCfgSpace.getNodePathsRelatedTo(nodePath, nodeType, ConfigRelation.PHYSICAL_INCLUSION, true);
    for( int i=0; i < nodePaths.length; i++ )
    {
      list.add(nodePaths[i]);
    }
    nodePaths = mCfgSpace.getNodePathsRelatedTo(nodePath, nodeType, ConfigRelation.LOGICAL_INCLUSION, true);
    for( int i=0; i < nodePaths.length; i++ )
    {
      list.add(nodePaths[i]);
    }
  }

  /**
   * For each parent path, this finds the included nodes of the sub-node's type and adds them to
   * resList. It then recurses into the sub-node's children, using just those found nodes as the
   * new parents. For example, type A under P finds X1 and X2, and a child of type B is then
   * searched under X1 and X2. A null type skips the whole branch. Every child component must be a
   * CfgTemplateNode, or the cast fails.
   */
  private void getSubNodes( CfgTemplateNode comp, ArrayList pnodeList, ArrayList resList ) throws ConfigException
  {
    String subNodeType = substituteVars(comp.getType());
    if( subNodeType != null )
    {
      Iterator pnodeIterator = pnodeList.iterator();
      while (pnodeIterator.hasNext())
      {
        String pnodePath = (String)pnodeIterator.next();
        ArrayList tempList = new ArrayList();
        getIncludedNodes(pnodePath, subNodeType, tempList);
        Iterator paths = tempList.iterator();
        while( paths.hasNext() )
        {
          resList.add((String)paths.next());
        }
        Iterator subNodes = comp.getSubComponents();
        while( subNodes.hasNext() )
        {
          CfgTemplateNode subNode = (CfgTemplateNode)subNodes.next();
          getSubNodes( subNode, tempList, resList );
        }
      }
    }
  }

  /**
   * The value comes from one of three sources, tried in priority order: a method on the support
   * object, a property from it, or a public static constant.
   */
  private String getSubstituteValue(Object supportObj, CfgTemplateSub sub) throws ConfigException
  {
    String value = null;
    String methodName = null;

    if(sub.hasMethod())
    {
      try 
      {
        methodName = sub.getMethodName();
        Class supportClass = supportObj.getClass();
        // Null parameter types select a public no-argument method. A null return becomes an empty
        // string. A non-String return throws, and that exception is wrapped again by the catch
        // below.
        Method m = supportClass.getMethod(methodName, (Class [])null);
        Object rc = m.invoke(supportObj, (Object[]) null);
        if((rc instanceof String) || (rc == null))
        {
          value = rc==null?"":(String)rc;
        }
        else
        {
          throw new ConfigException("Method does not return a String:" + methodName);
        }

      }
      catch(Exception ex)
      {
        throw new ConfigException("Error calling method:" + methodName, ex);
      }

    }
    else if(sub.hasProperty())
    {
      // The property branch requires the support object to implement IPropertySource. A
      // ClassCastException here is not wrapped in ConfigException.
      IPropertySource source = (IPropertySource)supportObj;
      value = source.getPropertyValue(sub.getPropertyName());
    }
    else
    {
      String constant = sub.getConstantName();
      try
      {
        // The constant is a fully qualified field name split at its last dot: "com.x.Consts.PORT"
        // gives class "com.x.Consts" and field "PORT". A name with no dot makes substring fail,
        // and a non-String field fails the cast. Both are reported as ConfigException.
        int lastDot = constant.lastIndexOf( "." );
        String className = constant.substring( 0, lastDot );
        String fieldName = constant.substring( lastDot+1, constant.length() ); 

        Class c = mLoader.loadClass(className);
        Field f = c.getField(fieldName);
        value = (String)f.get(null);
      }
      catch(Exception ex)
      {
        throw new ConfigException("Error processing template substitution for " + constant, ex);
      }
    }

    return value;
  }

}
