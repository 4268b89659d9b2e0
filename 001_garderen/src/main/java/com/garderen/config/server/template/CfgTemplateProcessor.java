package com.garderen.config.server.template;

import com.garderen.config.client.common.IPropertySource;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigRelationFlag;
import com.garderen.config.client.data.ConfigRelationFlags;
import com.garderen.config.client.data.ConfigVarFlag;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.config.util.ConfigUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Processes a template, creating nodes, variables and associations in a configuration space.
 * Substitutions in the template are resolved through a support object supplied by the caller.
 */
//-----------------------------------------------------------------------------
public class CfgTemplateProcessor implements com.garderen.config.client.common.ITemplateOps  {
    
  private ClassLoader mLoader;
  private com.garderen.config.client.common.IConfigSpaceCS mCfgSpace;
  /**
   * Substitution and macro values by name. This map is filled during processTemplate and never
   * cleared, so values from an earlier template on this instance stay visible unless a later
   * template reuses the name.
   */
  private HashMap mSubstituteVars;

  static ContextLogger logger = LoggingManager.getContextLogger(CfgTemplateProcessor.class.getName());
    
  /**
   * Creates a template processor using the supplied class loader and Configuration Space.
   * Template can find arbitrary classes using the loader
   * All CS interactions are made using the Configuration Space
   * @param loader the class loader used to find classes when needed by a template
   * @param cSpace Configuration Space to be used when interacting with the CS while processing template
   */
  public CfgTemplateProcessor(ClassLoader loader, com.garderen.config.client.common.IConfigSpaceCS cSpace) {
    mLoader= loader;
    mCfgSpace= cSpace;
    mSubstituteVars = new HashMap();
  }
    
  /**
   * Sets the IConfigSpace used for interaction with nodes in the system
   * @param cSpace Configuration Space to be used when interacting with the CS while processing template
   */
  @Override
  public void setIConfigSpace(com.garderen.config.client.common.IConfigSpaceCS cSpace) {
    // Affects later processing only; values already in the substitution map are kept.
    mCfgSpace= cSpace;
  }

  /**
   * Processes the named template.
   * @param templName the name of the template to process
   * @param supportObject the object used in this template to manage object request by the template
   * @return <code>CfgTemplateResult</code> the result status of the template processing
   */
  @Override
  public com.garderen.config.client.common.CfgTemplateResult processTemplate(String templName, com.garderen.config.client.common.ITemplateSupportObj supportObject) throws com.garderen.config.client.common.ConfigException {
    if (logger.isTraceEnabled()) {
                logger.trace("Template processor processing template :" + templName); 
    }
    long start = System.currentTimeMillis(); 

    com.garderen.config.client.common.CfgTemplateResult result = new com.garderen.config.client.common.CfgTemplateResult();
    // This status is never changed. Errors leave this method as ConfigException, so a returned
    // result always carries OK.
    com.garderen.config.client.common.ConfigStatus status= com.garderen.config.client.common.ConfigStatus.getOK();
        
    CfgTemplateMgr templateMgr = CfgTemplateMgr.getTemplateMgr();      
    CfgTemplate template = templateMgr.getTemplate(mLoader, templName);
   
    if(template == null) {
      throw new com.garderen.config.client.common.ConfigException("Error getting template:"+templName);
    }
   
    // Order matters here. Macros read substitution values, and nodes and associations read both
    // through substituteVars, so these two steps must run first. Nodes are created before
    // associations so that associations can name nodes this same template creates.
    processSubstitutions(template, supportObject); 
    processMacros(template);
    processNodes(template, /*parent path*/null);
    processAssociations(template);
    processAgentAssociations(template);

    result.setConfigStatus(status);
    long end = System.currentTimeMillis();

    if (logger.isTraceEnabled()) {
      logger.trace("processed template in " + (end - start) + " millis");
    }
    return result;
  }
    

  /**
   * Internal call to substitute vars into supplied string
   * @param value the value of the string to be substituted
   * @return the string value substituted  
   */
  private String substituteVars(String value) {
    return ConfigUtil.substituteVars(value, mSubstituteVars);
  }


  /**
   * Resolves every substitution of the template and stores its value by name.
   * @param template the template whose substitutions are resolved
   * @param supportObject the object supplying method and property values
   */
  private void processSubstitutions(CfgTemplate template, com.garderen.config.client.common.ITemplateSupportObj supportObject) throws com.garderen.config.client.common.ConfigException {

    Iterator iter = template.getSubstitutionIterator();
    while (iter.hasNext()) {
      CfgTemplateSub sub = (CfgTemplateSub)iter.next();    
      String name = sub.getName();
      String value = getSubstituteValue(supportObject, sub); 
      // A later substitution with the same name overwrites an earlier one.
      mSubstituteVars.put(name, value);
    }
  }

  
  /**
   * Expands each macro of the template and stores the result as a substitution.
   * @param template the template whose macros are processed
   */
  private void processMacros(CfgTemplate template) {
    StringBuilder sb = new StringBuilder("MACRO ");
    try {
        
      Iterator iter = template.getMacroIterator();
      while (iter.hasNext()) {
        CfgTemplateMacro macro = (CfgTemplateMacro)iter.next();        
        // The macro is expanded against the map as it stands, so it can use any substitution and
        // any macro stored before it in iteration order. Its result then overwrites a substitution
        // of the same name.
        String macroValue = substituteVars(macro.getValue());
                
        if (logger.isTraceEnabled()) {
          // The trace shows the raw macro text, not the expanded value.
          sb.append(macro.getName()).append('=').append(macro.getValue()).append(" ; ");
        }
                
        mSubstituteVars.put(macro.getName(), macroValue);
      }
    } 
    finally {
      // This is in finally so the collected trace is written even when expansion fails partway.
      if (logger.isTraceEnabled()) {
        logger.trace(sb);
      }
    }
  }

  /**
   * Creates the associations described by the template.
   * @param template the template whose associations are processed
   */
  private void processAssociations(CfgTemplate template) throws com.garderen.config.client.common.ConfigException {

    Iterator iter = template.getAssociationIterator();

    while (iter.hasNext()) {
      CfgTemplateAssociation association = (CfgTemplateAssociation)iter.next();

      CfgTemplateAssociation.AssociationNode fromNode = association.getFromNode();
      CfgTemplateAssociation.AssociationNode toNode = association.getToNode();
      com.garderen.config.client.data.ConfigRelation type = association.getRelation(); 

      String toNodeId = substituteVars(toNode.getNodeId());
      String fromNodeId = substituteVars(fromNode.getNodeId());

      if (logger.isTraceEnabled()) {
        logger.trace("Associating " + fromNodeId + " to " + toNodeId + " type= " + type);
      }

      // Only physical associations are expanded. Any other relation links the two substituted ids
      // directly and ignores parent nodes, types and sub nodes.
      if (type != com.garderen.config.client.data.ConfigRelation.PHYSICAL_ASSOCIATION) {
         mCfgSpace.createAssociation(fromNodeId, toNodeId, type); 
         continue;
      }
            
      // the rest of the loop handles all physical association cases

      String fromNodeType = substituteVars(fromNode.getIncludeType());
      String fromParentNode = substituteVars(fromNode.getParentNode());

      String toNodeType = substituteVars(toNode.getIncludeType());
      String toParentNode = substituteVars(toNode.getParentNode());


      /*
      if we have a parent then do a find for the includees, otherwise
      there is a specific node (not a wildcard) and we can explicity 
      go for the fromnodeid node mentioned in the association
      */
      ArrayList fromNodeList = new ArrayList();
      // With a parent node the from id is not used. The from side becomes every node of that type
      // included by the parent, and an empty result creates no association at all.
      if (fromParentNode != null) {
        getIncludedNodes(fromParentNode, fromNodeType, fromNodeList);
        if((fromNodeList.size() == 0) && logger.isDebugEnabled()) {
          logger.debug("No FROM nodes found (fromNodeList is empty) for fromParentNode <" + fromParentNode + '>' + " fromNodeType <" + fromNodeType+ '>');
        }
      }
      else {
        // and fromParent is null; then the fromNodeId is the full path of the from
        fromNodeList.add(fromNodeId);
      }
      ArrayList toNodeList = new ArrayList();
      // The same rule applies to the to side; an empty list here also means nothing is created.
      if (toParentNode != null) {
        getIncludedNodes(toParentNode, toNodeType, toNodeList);
      }
      else {
        toNodeList.add(toNodeId);
      }
        
      /*
       * handle any sub nodes here ***
       */
      Iterator subNodesIter = association.getSubNodeIterator(); 
      if (subNodesIter.hasNext()) {
        // Results are collected separately and appended afterwards because getSubNodes iterates
        // toNodeList. Adding to it during that iteration would throw
        // ConcurrentModificationException.
        ArrayList resList = new ArrayList(); 
        while (subNodesIter.hasNext()) {
          CfgTemplateNode subNode = (CfgTemplateNode)subNodesIter.next();
          getSubNodes(subNode, toNodeList, resList);
        } // iter through included nodes

        // add the included and sub node list to the
        // list of toNodeList for each included fromNodes

        Iterator resIterator = resList.iterator();
        while(resIterator.hasNext()) {
          String includedNodePath = (String)resIterator.next();
          // The targets are now the to nodes plus every sub node found beneath them. For example,
          // 2 to nodes and 3 sub nodes give 5 targets.
          toNodeList.add(includedNodePath);
        }
      } // handle subnodes
        
        
      StringBuilder sb = new StringBuilder();
      try {
        // create associations between included fromNodes and included toNodes *** 
        Iterator fromIter = fromNodeList.iterator();
        while (fromIter.hasNext()) {
          String fromNodePath = (String)fromIter.next();
          if (logger.isTraceEnabled()) {
            sb.append(" Creating associations from node:").append(fromNodePath);
          }
                    
          Iterator toIter = toNodeList.iterator();
          while (toIter.hasNext()) {
            String toNodePath = (String)toIter.next();                        
            if (logger.isTraceEnabled()) {
              sb.append(" to node:").append(toNodePath);
            }
                        
            // The include-all flag applies to every pair created for this association.
            if(association.getIncludeAll()) {
              // set the include all flag
              ConfigRelationFlags flags = new ConfigRelationFlags();
              flags.set(ConfigRelationFlag.INCLUDEALL);
              mCfgSpace.createAssociation(fromNodePath, toNodePath, com.garderen.config.client.data.ConfigRelation.PHYSICAL_ASSOCIATION, flags);
            }
            else {
              mCfgSpace.createAssociation(fromNodePath, toNodePath, com.garderen.config.client.data.ConfigRelation.PHYSICAL_ASSOCIATION);
             
            }
          }
          if (logger.isTraceEnabled()) {
            sb.append(" ; ");
          }
        }
      } 
      finally {
        if (logger.isTraceEnabled()) {
          logger.trace(sb);
        }
      }
    } // looping through all assocations    
  }


  /*
   * This method will first get the full path for 
   * the toNode and fromNode, after substituting
   * the vars in both. 
   * It then uses a cs method - createAgentAssociation()
   * to create an association.
   */
  private void processAgentAssociations(CfgTemplate template) throws com.garderen.config.client.common.ConfigException {
    Iterator iter = template.getAgentAssociationIterator();
    while (iter.hasNext()) {
      
      CfgTemplateAgentAssociation association = (CfgTemplateAgentAssociation)iter.next();
      
      String toNode = substituteVars(association.getToNode());
      String fromNode = substituteVars(association.getFromNode());

      String cfgFile = substituteVars(association.getConfigFile());
      
      if (logger.isTraceEnabled()) {
        logger.trace("Creating agent association from " + fromNode + " to " + toNode + " cfgFile=" + cfgFile);
      }
      // Agent associations use the substituted ids as they are; no inclusion expansion happens
      // here.
      mCfgSpace.createAgentAssociation(fromNode, toNode, cfgFile);
    }  
  }



  /**
   * Creates the node for the component, its variables, and recursively its child nodes.
   * @param component the template component to create
   * @param currentNodePath the path of the node; the root path when null
   */
  private void processNodes(CfgTemplateComponent component, ConfigNodePath currentNodePath) throws com.garderen.config.client.common.ConfigException {
        
    if (currentNodePath == null) {      
      // The top-level call creates the template itself as the root node "/".
      currentNodePath = new ConfigNodePath(/*root path*/"/");
    }   
        
    String nodePath= currentNodePath.getFullPath();
    com.garderen.config.client.data.ConfigNode cnode= new com.garderen.config.client.data.ConfigNode();
        
    // if this is a node, get the full path
    cnode.setNodePath(nodePath);
        
    // a template node supplies its type and product/process settings; any other component is a BASIC node
    if (component instanceof CfgTemplateNode) {
      CfgTemplateNode tnode = (CfgTemplateNode)component;
      cnode.setNodeType(substituteVars(tnode.getType()));
      cnode.setIsProductNode(tnode.getIsProductNode());
      cnode.setIsProcessNode(tnode.getIsProcessNode()); 
    }
    else {
      cnode.setNodeType("BASIC");
    }

    // general node create even if root node; node path well be properly set
    if (logger.isTraceEnabled()) {
      logger.trace("Creating node " + nodePath);
    }
    // The node is created before its variables are set and before its children are visited, so
    // each parent exists when its children are created.
    mCfgSpace.createNode(cnode);
        
    // for all variables in this node create variables
    StringBuilder sb = new StringBuilder();
    ArrayList varList = new ArrayList();
    try {
      // This first pass handles only variables. Child nodes are handled in a second pass after
      // setVariables, and other component kinds are ignored by both passes.
      Iterator iter = component.getSubComponents();
      while (iter.hasNext()) {
        CfgTemplateComponent child = (CfgTemplateComponent)iter.next();
        if (child instanceof CfgTemplateVariable) {
          CfgTemplateVariable templateVar = (CfgTemplateVariable)child;
                    
          // create variable
          String varName = substituteVars(templateVar.getName());
                    
          if (logger.isTraceEnabled()) {
            sb.append(" Creating variable ").append(varName);
          }
                    
          String varValue = substituteVars(templateVar.getValue());
          // A missing value or default is stored as an empty string, never null.
          if (varValue == null) {
            varValue = "";
          }
                    
          String varDefault = substituteVars(templateVar.getDefaultValue());
          if (varDefault == null) {
            varDefault = "";
          }
                    
          com.garderen.config.client.data.ConfigVariable cfgVar = new com.garderen.config.client.data.ConfigVariable();
          cfgVar.setNodePath(nodePath);
          cfgVar.setName(varName);
          cfgVar.setDefaultValue(varDefault);
          cfgVar.setConfigValue(varValue);
                    
          com.garderen.config.client.data.ConfigVarFlags varFlags = new com.garderen.config.client.data.ConfigVarFlags();
          if (templateVar.getEncrypted()) {
            varFlags.set(ConfigVarFlag.ENCRYPTED);
          }
                   
          if (templateVar.getReadOnly()) {
            // Read-only maps to the READ flag.
            varFlags.set(ConfigVarFlag.READ);
          }
                    
          if (templateVar.getRestartNeeded()) {
            varFlags.set(ConfigVarFlag.RESTARTNEEDED);
          }
                    
          cfgVar.setFlags(varFlags);
                    
                    
          if (logger.isTraceEnabled()) {
            // This check comes after setFlags so that an encrypted variable's plain value is kept
            // out of the trace.
            sb.append(" value: ").append(cfgVar.getEncrypted() ? "<Encrypted Value>" : varValue).append(" ; ");
          }
                    
          varList.add(cfgVar);
        }
      } 
    } 
    finally {
      if (logger.isTraceEnabled()) {
        logger.trace(sb);
      }
    }
        
    /* Now setVariables */
    mCfgSpace.setVariables(nodePath, (com.garderen.config.client.data.ConfigVariable[])varList.toArray(new com.garderen.config.client.data.ConfigVariable[varList.size()]));
        
    Iterator iter = component.getSubComponents();
    while (iter.hasNext()) {
      CfgTemplateComponent child = (CfgTemplateComponent)iter.next();
      if (child instanceof CfgTemplateNode) {
                
        ConfigNodePath childNodePath = null;
                
        CfgTemplateNode node = (CfgTemplateNode)child;
        // An explicit id is used as the whole child path, independent of the parent's path.
        // Otherwise the child's name is appended under the parent.
        if (node.getId() != null) {
          childNodePath = new ConfigNodePath(substituteVars(node.getId()));
        }
        else {
          // The path is cloned so that appending a name never alters currentNodePath, which every
          // sibling starts from.
          childNodePath = (ConfigNodePath)currentNodePath.clone();
          childNodePath.appendPathComponent(substituteVars(child.getName()));
        }

        processNodes(child, childNodePath);
      }
    }
  }     

  /**
   * Finds the node paths (as strings) of the nodes physically or logically included by the supplied node.  Uses the supplied type as a filter.
   * @param nodePath the parent node path 
   * @param nodeType the node type of interest 
   * @param list the collection containing the results of child nodes found  
   */
  private void getIncludedNodes(String nodePath, String nodeType, ArrayList list) throws com.garderen.config.client.common.ConfigException {
    if (logger.isTraceEnabled()) {
      logger.trace("getIncludedNodes included by " + nodePath + " of type " + nodeType); 
    }
    String[] nodePaths;
    // Physical inclusions come first, then logical ones. Both are appended to the caller's list,
    // which is not cleared, so results accumulate.
    nodePaths = mCfgSpace.getNodePathsRelatedTo(nodePath, nodeType, ConfigRelation.PHYSICAL_INCLUSION, true);
    java.util.Collections.addAll(list, nodePaths);
    nodePaths = mCfgSpace.getNodePathsRelatedTo(nodePath, nodeType, ConfigRelation.LOGICAL_INCLUSION, true);
    java.util.Collections.addAll(list, nodePaths);
  }

    
  /**
   * Collects into resList the nodes of the sub node's type included by each node in pnodeList,
   * then recurses into the sub node's children using the nodes just found as parents.
   */
  private void getSubNodes(CfgTemplateNode comp, ArrayList pnodeList, ArrayList resList) throws com.garderen.config.client.common.ConfigException {
        
    String subNodeType = substituteVars(comp.getType());
        
    // A sub node without a type collects nothing, and its children are not visited.
    if (subNodeType != null) {
      Iterator pnodeIterator= pnodeList.iterator();
            
      while (pnodeIterator.hasNext()) {
        String pnodePath = (String)pnodeIterator.next();
        ArrayList tempList = new ArrayList();
                
        // Each parent is queried separately, so a node included by two parents is added twice.
        getIncludedNodes(pnodePath, subNodeType, tempList);
                
        // add the nodelist onto the resList
        resList.addAll(tempList);
                
        // check for any sub nodes which are children of this node
        Iterator subNodes = comp.getSubComponents();
        while (subNodes.hasNext()) {
          // Every child of a sub node must be a CfgTemplateNode; any other kind fails this cast.
          CfgTemplateNode subNode = (CfgTemplateNode)subNodes.next();
          // The nodes just found become the parents for the next level. A sub node of type T under
          // parent P finds P's T nodes, and its child of type U then searches those T nodes. Every
          // level ends up in resList.
          getSubNodes(subNode, tempList, resList);
        }
                
      }
    }
  }

  /**
   * gets the value for this substitution, from a method of the support object,
   * a property of the support object, or a public static constant.
   */
  private String getSubstituteValue(Object supportObj, CfgTemplateSub sub) throws com.garderen.config.client.common.ConfigException {
    String value = null;
    String methodName = null;

    // Precedence is method, then property, then constant; only the first one set is used.
    if (sub.hasMethod()) {
      try
      {
        methodName = sub.getMethodName();
        Class supportClass = supportObj.getClass();
        // Only a public no-argument method, declared or inherited, is found. A null return becomes
        // an empty string.
        Method m = supportClass.getMethod(methodName, null);
        Object rc = m.invoke(supportObj, null);
        if (!((rc instanceof String) || (rc == null))) {
          // This exception is caught just below and rethrown wrapped, so the caller sees "Error
          // calling method" with this as its cause.
          throw new com.garderen.config.client.common.ConfigException("Method does not return a String:"+methodName);
        }
                
        value = (rc==null) ? "" : (String)rc;                
      }
      catch (Exception ex) {
        throw new com.garderen.config.client.common.ConfigException("Error calling method:"+methodName, ex);
      }
    }
    else if (sub.hasProperty()) {
      // The support object must implement IPropertySource, or this cast fails unwrapped. The
      // property value is stored as returned, null included.
      IPropertySource source = (IPropertySource)supportObj;
      value = source.getPropertyValue(sub.getPropertyName());
    }
    else {
      // This branch is reached when neither method nor property is set, whether or not a constant
      // is. The name must be fully qualified: "pkg.Holder.NAME" loads class "pkg.Holder" and reads
      // field "NAME". A nested class needs its binary name, as in "pkg.Outer$Inner.NAME".
      String constant = sub.getConstantName();
            
      try {
        int lastDot = constant.lastIndexOf(".");
        String className = constant.substring(0, lastDot);
        String fieldName = constant.substring(lastDot +1, constant.length());
            
        // The class is loaded through the processor's class loader, and the field must be public,
        // static and a String. A name without a dot, a missing class or field, or a non-String
        // value all end in the ConfigException below.
        Class c = mLoader.loadClass(className);
        Field f = c.getField(fieldName);
        value = (String)f.get(null);
      } 
      catch (Exception ex) {
        throw new com.garderen.config.client.common.ConfigException("Error processing template substitution for " + constant, ex);
      }
    }

    return value;
  }

} // end CfgTemplateProcessor
