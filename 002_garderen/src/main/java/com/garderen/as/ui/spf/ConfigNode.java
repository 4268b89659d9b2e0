package com.garderen.as.ui.spf;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.common.config.CommonConfigMsg;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Defines a configuration node that stores a set of properties and a set of
 * named child nodes. Extending classes define how the node is loaded and
 * refreshed.
 */
public abstract class ConfigNode implements IConfigNode {
    /**
     * Constructs an instance of a <code>ConfigNode</code> whose parent is the
     * specified <code>IConfigNode</code>.
     *
     * @param parent The configuration node that points to this node.
     * @param nodeName The name of this node.
     */
    ConfigNode(IConfigNode parent, String nodeName) {
        this.parent = parent;
        this.nodeName = nodeName;
    }

    /**
     * Returns the name of this node. This is the name that the parent configuration
     * node uses to find this node.
     *
     * @return The name of this node.
     */
    public String getNodeName() {
        return nodeName;
    }

    /**
     * Returns the parent <code>IConfigNode</code> of this node.
     *
     * @return The parent <code>IConfigNode</code> of this node.
     */
    public IConfigNode getParent() {
        return parent;
    }

    /**
     * Returns the immediate child nodes of this node.
     *
     * @return An array of this node's child nodes.
     */
    public IConfigNode[] getChildren() {
        // Children are kept in a Properties table, so the order of this array is not insertion
        // order.
        return (IConfigNode[]) children.values().toArray(new IConfigNode[0]);
    }

    /**
     * Returns the child node associated with the specified key.
     *
     * @param key The key used to identify the child configuration node.
     * @return The child node.
     */
    public IConfigNode getChild(String key) {
        // Properties is a Hashtable, so a null key throws NullPointerException instead of
        // returning null.
        return (IConfigNode) children.get(key);
    }

    /**
     * Adds a child node to this node. If a node already exists with the specified
     * key, the new node will overwrite the existing one. If the name of the node
     * as returned by the <code>getNodeName()</code> method contains a "/" character,
     * an <code>ApplicationException</code> will be thrown.
     *
     * @param node The node to add.
     * @throws ApplicationException if the node name contains a "/" character.
     */
    public void addChildNode(IConfigNode node) throws ApplicationException {
        // The name is checked before the table is touched, so a rejected node leaves the existing
        // children unchanged.
        if (node.getNodeName().indexOf("/") != -1) {
            throw ApplicationException.getOne(null, this, CommonConfigMsg.getMsgObject("1"), null);
        }

        // Children are keyed by node name. A second node with the same name replaces the first.
        children.put(node.getNodeName(), node);
    }

    /**
     * Removes the child node associated with the specified key. If no such node
     * can be found no action is taken.
     *
     * @param key The key of the node to remove.
     */
    public void removeChildNode(String key) {
        children.remove(key);
    }

    /**
     * Returns the value of the specified property. If the property does not exist,
     * <code>null</code> is returned.
     *
     * @param propName The name of the property to return.
     * @return The value of the specified property.
     */
    public String getProperty(String propName) {
        // Properties.getProperty returns null for missing keys and for values that are not
        // Strings. Values stored through this class are always Strings.
        return properties.getProperty(propName);
    }

    /**
     * Returns the names of the properties of this node.
     *
     * @return The property names.
     */
    public String[] getPropertyNames() {
        Vector v = new Vector();
        // As with children, the names come back in no particular order.
        Enumeration e = properties.propertyNames();

        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            v.add(key);
        }

        return (String[]) v.toArray(new String[0]);
    }

    /**
     * Adds the specified name-value pair to the list of properties for this entity.
     * If a property already exists with the specified property name, the new value
     * will overwrite the existing one.
     *
     * @param name The name of the property.
     * @param value The value of the property.
     */
    public void addProperty(String name, String value) {
        // Properties is a Hashtable, so a null name or value throws NullPointerException.
        properties.put(name, value);
    }

    /**
     * Removes the specified property from the list of properties. If a
     * property with the specified name can't be found, no action is taken.
     *
     * @param name The name of the property to remove.
     */
    public void removeProperty(String name) {
        properties.remove(name);
    }

    /**
     * Sets the value of the specified property of this entity. This has the
     * same effect as calling removeProperty(propName) followed by
     * addProperty(propName, propValue).
     *
     * @param propName The name of the property to set.
     * @param propValue The value of the property.
     */
    public void setProperty(String propName, String propValue) {
        // On a Hashtable, the remove followed by put gives the same result as put alone.
        properties.remove(propName);
        properties.put(propName, propValue);
    }

    /**
     * Loads this node and its children.
     *
     * @throws ApplicationException if cannot be loaded
     */
    public abstract void load() 
    	throws ApplicationException;
    	
    /**
     * Clears cached values and loads this node and its children again.
     *
     * @throws ApplicationException if cannot be refreshed
     */
    public abstract void refresh()
    	throws ApplicationException;

    /**
     * Returns a textual representation of this node.
     *
     * @return A textual representation of this class.
     */
    public abstract String toString();

    /** Properties of this node. */
    protected Properties properties = new Properties();

    /** Mapping of child nodes. */
    protected Properties children = new Properties();

    /** Parent of this node. */
    protected IConfigNode parent;

    /** Logical name of this node within the parent's name space. */
    protected String nodeName;
}
