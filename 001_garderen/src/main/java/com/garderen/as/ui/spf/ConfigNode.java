/*
 * Holds one named node of a configuration tree: a link to its parent, string properties, and child
 * nodes keyed by node name, both kept in Properties tables. Children added through addChildNode
 * are checked first, and a name containing the node separator is refused, so no child added that
 * way has "/" in its name. Subclasses supply load, refresh and toString, and the base class does
 * no loading itself. Parent and name are fixed by the constructor and have no setters.
 */
package com.garderen.as.ui.spf;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.common.config.CommonConfigMsg;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

public abstract class ConfigNode implements IConfigNode {
    protected IConfigNode parent;

    protected Properties properties = new Properties();

    /**
     * Children are keyed by node name, so adding a second child with the same name replaces the
     * first.
     */
    protected Properties children = new Properties();

    protected String nodeName;

    ConfigNode(IConfigNode parent, String nodeName) {
        this.parent = parent;
        this.nodeName = nodeName;
    }

    public String getNodeName() {
        return nodeName;
    }

    public IConfigNode getParent() {
        return parent;
    }

    public IConfigNode[] getChildren() {
        // The array order follows the hash table, not the order children were added.
        return children.values().toArray(new IConfigNode[0]);
    }

    public IConfigNode getChild(String key) {
        return (IConfigNode) children.get(key);
    }

    public void addChildNode(IConfigNode node) throws ApplicationException {
        // A name containing NODE_SEPARATOR ("/") is refused with an ApplicationException before
        // the table is touched; for example "db/pool" is refused and "db" is accepted.
        if (node.getNodeName().indexOf(
                IConfigNode.NODE_SEPARATOR) != -1) {
            throw ApplicationException
                    .getOne(
                            null,
                            this,
                            CommonConfigMsg
                                    .getMsgObject("1"),
                            null);
        }
        children.put(node.getNodeName(), node);
    }

    public void removeChildNode(String key) {
        children.remove(key);
    }

    /**
     * Returns null when the name is absent or maps to a value that is not a String.
     */
    public String getProperty(String propName) {
        return properties.getProperty(propName);
    }

    public String[] getPropertyNames() {
        List<String> v = new ArrayList<String>();
        // The keys are copied into a new array, so callers can change the properties while walking
        // the result.
        Enumeration e = properties.propertyNames();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            v.add(key);
        }
        return v.toArray(new String[v.size()]);
    }

    public void addProperty(String key, String value) {
        properties.put(key, value);
    }

    public void removeProperty(String key) {
        properties.remove(key);
    }

    public void setProperty(String key, String value) {
        // Replaces any existing value for the key.
        properties.remove(key);
        properties.put(key, value);
    }

    public abstract void load() throws ApplicationException;

    public abstract void refresh() throws ApplicationException;

    public abstract String toString();
}
