/*
 * Declares a serializable configuration tree node with a name, a parent, named children, string
 * properties, and load and refresh operations. ConfigNode implements all of these except load and
 * refresh.
 */
package com.garderen.as.ui.spf;

import com.garderen.as.client.exception.ApplicationException;

import java.io.Serializable;

public interface IConfigNode extends Serializable {
    /**
     * ConfigNode.addChildNode refuses child names containing this separator.
     */
    public static final String NODE_SEPARATOR = "/";

    public String getNodeName();

    public IConfigNode getParent();

    public IConfigNode[] getChildren();

    public IConfigNode getChild(String key);

    public void addChildNode(IConfigNode node) throws ApplicationException;

    public void removeChildNode(String key);

    public String getProperty(String propName);

    public String[] getPropertyNames();

    public void addProperty(String key, String value);

    public void removeProperty(String key);

    public void setProperty(String key, String value);

    public void load() throws ApplicationException;

    public void refresh() throws ApplicationException;
}
