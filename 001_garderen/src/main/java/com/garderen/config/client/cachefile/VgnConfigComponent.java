package com.garderen.config.client.cachefile;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.StringTokenizer;

    /**
     * VgnConfigComponent
     * This the base of all nodes (a variable, relationship, or node)
     */
    class VgnConfigComponent 
    {
private String              m_name;
private VgnConfigComponent  m_parent;
/**
 * Filled on the first getPath call and never cleared, so later parent changes do not alter it.
 */
private String          m_path;
/** 
 * Get the name
 */
public String Name()
{
    return m_name;
}
/** 
 * Add a node, variable, or relationship 
 */
public void addComponent(VgnConfigComponent dummy) {}


/** 
 * Remove component 
 */
public void removeComponent(VgnConfigComponent dummy) {}


/**
 * get a node, variable, or relationship
 */
public  VgnConfigComponent getComponent(String dummy) 
{
    return null;
}


/** 
 * Get the iterator for children components
 */
public  Iterator getChildren() 
{
    return null;
}


/** 
 * Get the number of children, equals 0 for a
 * variable
 */
public  int numberChildren()
{
    return 0;
}


/**
 * find a component by looking for its path
 */
public VgnConfigComponent findComponent(String path)
{
    // A leaf matches only a bare name. Any '/' in the path, or a different name, gives null, and a
    // null path throws NullPointerException.
    int i = path.lastIndexOf('/');
    if (i != -1)
    {
        return null;
    }
    if (path.equals(Name()))
    {
        return this;
    }
    return null;
}


/**
 * find a component by looking for its path
 */
public VgnConfigComponent findComponent(StringTokenizer pathToken)
{
    // A leaf has no children to descend into.
    return null;
}


/**
 * Return the value of this variable
 * if its a relationship or node then return ""
 */
public String value()
{
    // Returns a new empty string on each call, so callers get "" rather than null.
    return new String();
}


/**
 * Return the default value of this variable
 * if its a relationship or node then return ""
 */
public String defaultValue()
{
    return new String();
}


/**
 * Return the flags of this variable
 * if its a relationship or node then return 0
 */
public int flags()
{
    return 0;
}


/**
 * Set the value of this variable
 * if its a relationship or node then ignored
 */
public void value(String v) {}


/**
 * Set the default value of this variable
 * if its a relationship or node then ignored
 */
public void defaultValue(String dv) {}


/**
 * Set the flags of this variable
 * if its a relationship or node then ignored
 */
public void flags(int f) {}


/**
 * Get the path of this node
 * Separate parent and child with a slash ("/")
 */
public String getPath()
{
    // Computed once and requires a parent by then, otherwise NullPointerException. A parent path
    // of "/" with name "x" gives "/x", and "/a" gives "/a/x". The slash check avoids "//x".
    if (m_path == null)
    {
        StringBuilder tbuf = new StringBuilder();
        tbuf.append(getParent().getPath());
        if (tbuf.charAt(tbuf.length() - 1) != '/')
        {
            tbuf.append('/');
        }
        tbuf.append(Name());
        m_path = tbuf.toString();
    }

    return m_path;
}


/**
 * Serialize this component (for XML parsing)
 */
void serialize(Writer sw, int n)
   throws IOException 
{
}


/**
 * Get the number of variables for this object and its children
 */
public int getVariableCount()
{
    return 0;
}


/**
 * Get the number of nodes for this object and its children
 */
public int getNodeCount()
{
    return 0;
}


/**
 * Get the number of components for this object and its children (includes self)
 */
public int getComponentCount()
{
    // A leaf counts as exactly one component.
    return 1;
}


/**
 * Get the number of associations for this object and its children
 */
public int getRelationshipCount()
{
    return 0;
}


/**
 * Identify Variable
 */
public boolean isVariable()
{
    return false;
}


/**
 * Identify Relationship
 */
public boolean isRelationship()
{
    return false;
}


/**
 * Identify Node
 */
public boolean isNode()
{
    return false;
}


/**
 * Identify cachefile
 */
public boolean isCachefile()
{
    return false;
}


/**
 * get parent
 */
public VgnConfigComponent getParent()
{
    return m_parent;
}


/**
 * set parent
 */
public void setParent(VgnConfigComponent par)
{
    m_parent = par;
}


/**
 * Constructor
 */
protected VgnConfigComponent(String name)
{
    m_name      = name;        
    // A component has no parent until addComponent sets one.
    m_parent    = null;
}
    }
