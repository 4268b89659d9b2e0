package com.garderen.config.client.cachefile;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

    /**
     * cachefile is the root node of the configuration tree
     * It contains nodes, variables and relationships
     */
    class VgnConfigCachefile extends VgnConfigNode
    {
/**
 * The root's children live in this map. VgnConfigNode's own map is private and separate, so the
 * root's child methods here read only this one.
 */
private Map       m_children;
/**
 * Initial HashMap capacity for the root's direct children.
 */
private static final int EXPECTED_HASHMAP_SIZE = 150;
/**
 * Constructor
 */
public VgnConfigCachefile()
{
    // The root is named "/" with type "BASIC". getPath is overridden, so this name is never joined
    // to a parent path.
    super("/", "BASIC");
    m_children = new HashMap(EXPECTED_HASHMAP_SIZE);
}
/** 
 * Add a node, variable, or relationship 
 */
public void addComponent(VgnConfigComponent comp)
{
    // Children are keyed by name. Adding a name that already exists replaces the earlier child,
    // and that child keeps its parent reference.
    m_children.put(comp.Name(), comp);
    comp.setParent((VgnConfigNode)this);
}
/** 
 * Remove component 
 */
public void removeComponent(VgnConfigComponent comp)
{
    // Removes whatever child currently holds that name, even if it is a different object. The
    // removed child keeps its parent reference.
    m_children.remove(comp.Name());
}
/** 
 * Get a node, variable, or relationship
 */
public  VgnConfigComponent getComponent(String name)
{
    return (VgnConfigComponent)(m_children.get(name));
}
/** 
 * Get the iterator for children components
 */
public  Iterator getChildren() 
{
    return m_children.entrySet().iterator();
}
/** 
 * Get the number of children, equals 0 for a
 * variable
 */
public  int numberChildren() 
{
    return m_children.size();
}


/**
 * Get the path of this node, which is always the root "/"
 */
public String getPath()
{
    return "/";
}



/**
 * find a component by looking for its path
 */
public VgnConfigComponent findComponent(String path)
{
    // Only absolute paths are accepted. Null, empty or paths without a leading '/' give null, and
    // "/" gives the root. "/a/b" looks up child "a", then asks it for "b".
    if (path == null || path.length() == 0)
        return null;
    if (path.charAt(0) != '/')
        return null;
    if (path.equals("/"))
        return (VgnConfigComponent)this;
    // StringTokenizer skips empty segments, so "/a//b" acts like "/a/b". A path of "//" yields no
    // tokens and returns null.
    StringTokenizer pathTokens = new StringTokenizer(path.substring(1), "/");
    if (pathTokens.hasMoreTokens())
    {
        VgnConfigComponent comp = (VgnConfigComponent)(m_children.get(pathTokens.nextToken()));
        // A single segment returns the direct child, or null if there is none.
        if ( ! pathTokens.hasMoreTokens())
            return comp;
        if (comp == null)
            return null;
        VgnConfigComponent searchComp = comp.findComponent(pathTokens);
        if (searchComp != null)
            return searchComp;
    }
    return null;
}
/**
 * Serialize this component (for XML parsing)
 */
void serialize(Writer sw, int n) 
   throws IOException 
{
    // n is the indent depth in tabs, and children are written one level deeper. Child order
    // follows the HashMap, not insertion order.
    for (int tdx = 0; tdx < n; tdx++)
        sw.write('\t');

    sw.write("<CONFIG_CACHEFILE NAME=\"/\"");
    if (numberChildren() > 0)
    {
        sw.write(">\n");
        Iterator itr = m_children.entrySet().iterator();
        while (itr.hasNext())
       {
            Map.Entry e = (Map.Entry)itr.next();
            VgnConfigComponent comp = (VgnConfigComponent)(e.getValue());
            comp.serialize(sw, n + 1);
        }
        for (int tdx = 0; tdx < n; tdx++)
            sw.write('\t');
        sw.write("</CONFIG_CACHEFILE>\n");
    } else
    {
        sw.write("/>\n");
    }
}
/**
 * Get the number of variables for this object and its children
 */
public int getVariableCount()
{
    int         result = 0;
    Iterator    itr = m_children.entrySet().iterator();
    while (itr.hasNext())
    {
        Map.Entry        e = (Map.Entry)itr.next();
        VgnConfigComponent    comp = (VgnConfigComponent)(e.getValue());
        result += comp.getVariableCount();
    }
    return result;
}


/**
 * Get the number of nodes of the children (the root itself is not counted)
 */
public int getNodeCount()
{
    // The root itself is not counted here, unlike in getComponentCount.
    int         result = 0;
    Iterator    itr = m_children.entrySet().iterator();
    while (itr.hasNext())
    {
        Map.Entry        e = (Map.Entry)itr.next();
        VgnConfigComponent    comp = (VgnConfigComponent)(e.getValue());
        result += comp.getNodeCount();
    }
    return result;
}
/**
 * Get the number of components for this object and its children (includes self)
 */
public int getComponentCount()
{
    int         result = 1;
    Iterator    itr = m_children.entrySet().iterator();
    while (itr.hasNext())
    {
        Map.Entry       e = (Map.Entry)itr.next();
        VgnConfigComponent   comp = (VgnConfigComponent)(e.getValue());
        result += comp.getComponentCount();
    }
    return result;
}
/** 
 * Identify cachefile
 */
public boolean isCachefile()
{
    return true;
}
    }
