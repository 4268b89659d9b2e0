package com.garderen.config.client.cachefile;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

    /**
     * A node of the configuration tree
     * It contains nodes, variables and relationships
     */
    class VgnConfigNode extends VgnConfigComponent
    {
/**
 * Children keyed by name. A later child with the same name replaces the earlier one.
 */
private     Map     m_children;
private     String  m_type;
/**
 * Constructor
 */
public VgnConfigNode(String name, String type)
{
    super(name);
    m_type = type;
    m_children = new HashMap();
}
/**
 * Set the type of this node
 */
public void setType(String t)
{
    m_type = t;
}
/**
 * Get the type of this node
 */
public String getType()
{
    return m_type;
}
/** 
 * Add a node, variable, or relationship 
 */
public void addComponent(VgnConfigComponent comp)
{
    // Replaces any child of the same name and points the new child's parent at this node.
    m_children.put(comp.Name(), comp);
    comp.setParent(this);
}
/** 
 * Remove component, based on name
 */
public void removeComponent(VgnConfigComponent comp)
{
    m_children.remove(comp.Name());
}
/** 
 * Get a node, variable, or relationship based on the name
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
 * find a component by looking for its path
 */
public VgnConfigComponent findComponent(String path)
{
    // The first segment must equal this node's own name. "a/b/c" on node "a" asks each child for
    // "b/c". Children are scanned, and the first non-null hit in HashMap order wins.
    boolean lastPart = false;
    String currentPart;

    int slashPos = path.indexOf('/');
    if (slashPos == -1)
    {
        currentPart = path;
        lastPart = true;
    } else
    {
        currentPart = path.substring(0, slashPos);
    }

    if (currentPart.equals(Name()))
    {
        if (lastPart)
            return this;

        String remainingPath = path.substring(slashPos + 1);
        Iterator itr = m_children.entrySet().iterator();
        while (itr.hasNext())
        {
            Map.Entry e = (Map.Entry)itr.next();
            VgnConfigComponent comp = (VgnConfigComponent)(e.getValue());
            VgnConfigComponent searchComp = comp.findComponent(remainingPath);
            if (searchComp != null)
                return searchComp;
        }
        return null;
    } 
    else
    {
        return null;
    }
}
/**
 * find a component by looking for its path
 */
public VgnConfigComponent findComponent(StringTokenizer pathTokens)
{
    // Tokens name children below this node, and this node's own name is not a token. The tokenizer
    // is shared, so each level consumes one token.
    if ( ! pathTokens.hasMoreTokens())
        return null;

    VgnConfigComponent comp = (VgnConfigComponent)(m_children.get(pathTokens.nextToken()));
    // On the last token, returns that child or null.
    if ( ! pathTokens.hasMoreTokens())
        return comp;
    if (comp == null)
        return null;

    VgnConfigComponent searchComp = comp.findComponent(pathTokens);
    if (searchComp != null)
        return searchComp;
    else
        return null;
}
/**
 * Serialize this component (for XML parsing)
 */
void serialize(Writer sw, int n) 
   throws IOException 
{
    for (int tdx = 0; tdx < n; tdx++)
    {
        sw.write('\t');
    }

    // The output looks like <NODE NAME="n" TYPE="t"  >. It is self-closed when there are no
    // children, and the extra space comes from the trailing space written before " >".
    sw.write("<NODE NAME=\"");
    sw.write(Name());
    sw.write("\" ");
    sw.write("TYPE=\"");
    sw.write(m_type);
    sw.write("\" ");

    if (numberChildren() > 0)
    {         
        sw.write(" >\n");
        Iterator itr = m_children.entrySet().iterator();
       while (itr.hasNext())
       {
            Map.Entry e = (Map.Entry)itr.next();
            VgnConfigComponent comp = (VgnConfigComponent)(e.getValue());
            comp.serialize(sw, n + 1);
        }
        for (int tdx = 0; tdx < n; tdx++)
            sw.write('\t');
        sw.write("</NODE>\n");
    } else
    {
        sw.write(" />\n");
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
 * Get the number of associations for this object and its children
 */
public int getRelationshipCount()
{
    int         result = 0;
    Iterator    itr = m_children.entrySet().iterator();
    while (itr.hasNext())
    {
        Map.Entry        e = (Map.Entry)itr.next();
        VgnConfigComponent    comp = (VgnConfigComponent)(e.getValue());
        result += comp.getRelationshipCount();
    }
    return result;
}
/**
 * Get the number of nodes for this object and its children (includes self)
 */
public int getNodeCount()
{
    // Includes self. A node with two variable children gives 1, and with one child node it gives
    // 2.
    int         result = 1;
    Iterator    itr = m_children.entrySet().iterator();
    while (itr.hasNext())
    {
        Map.Entry       e = (Map.Entry)itr.next();
        VgnConfigComponent   comp = (VgnConfigComponent)(e.getValue());
        result += comp.getNodeCount();
    }
    return result;
}
/**
 * Get the number of components for this object and its children (includes self)
 */
public int getComponentCount()
{
    // Includes self and every descendant. A node with two leaf children gives 3.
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
 * Identify Node
 */
public boolean isNode()
{
    return true;
}
    }
