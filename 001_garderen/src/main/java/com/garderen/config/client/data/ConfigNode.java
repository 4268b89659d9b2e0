/*
 * Describes one configuration node by its path, type and state, plus process and product markers
 * and a separate product state. Path, type, node state and product state each raise a presence
 * flag through their setters. The process and product markers are plain booleans that default to
 * false. getName derives a display name from the path, and toString combines it with the other
 * fields except the product state.
 */
package com.garderen.config.client.data;

import com.garderen.translate.ITranslatableBundle;

import java.io.Serializable;

public class ConfigNode
    implements Serializable, ITranslatableBundle
{
    public static final String BASIC_TYPE_STR = "BASIC";

    private String mNodePath;
    private String mNodeType;
    private ConfigNodeState mNodeState;
    private boolean mHasNodePath;
    private boolean mHasNodeType;
    private boolean mHasNodeState;
    private boolean mIsProcessNode;
    private boolean mIsProductNode;
    private boolean mHasProductState;
    private ConfigNodeState mProductState;

    /**
     * Nullness depends on the path alone, whatever else has been set.
     */
    public boolean isNull()
    {
        return !(mHasNodePath);
    }
    public boolean hasNodePath()
    {
        return mHasNodePath;
    }
    public boolean hasNodeType()
    {
        return mHasNodeType;
    }
    public boolean hasNodeState()
    {
        return mHasNodeState;
    }
    public boolean isProductNode()
    {
        return mIsProductNode;
    }
    public boolean isProcessNode()
    {
        return mIsProcessNode;
    }
    public boolean hasProductState()
    {
        return mHasProductState;
    }

    public void setNodePath(String value)
    {
        mNodePath = value;
        mHasNodePath = true;
    }
    public void setNodeType(String value)
    {
        mNodeType = value;
        mHasNodeType = true;
    }
    public void setNodeState(ConfigNodeState state)
    {
        mNodeState = state;
        mHasNodeState = true;
    }
    /**
     * Returns the node state stored by setNodeState, not the product state.
     */
    public ConfigNodeState getState()
    {
        return mNodeState;
    }
    public String getNodePath()
    {
        return mNodePath;
    }
    public String getNodeType()
    {
        return mNodeType;
    }
    public void setIsProcessNode(boolean pnode)
    {
        mIsProcessNode = pnode;
    }
    public void  setIsProductNode(boolean pnode)
    {
        mIsProductNode = pnode;
    }
    public ConfigNodeState getProductState()
    {
        return mProductState;
    }
    public void setProductState(ConfigNodeState state)
    {
        mProductState = state;
        mHasProductState = true;
    }

    /**
     * Returns the segment after the last slash: a/b/c gives c and a/b/ gives b. A path with no
     * slash, a lone slash, or an unset path all give an empty string.
     */
    public String getName()
    {
        String nodeName = new String();
        if (mHasNodePath)
        {
            String path = mNodePath;
            int lastSlash = path.lastIndexOf("/");
            // Path ends with a slash: drop it and take the segment before it
            if (lastSlash >= 0 && lastSlash == path.length() - 1)
            {
                path = path.substring(0,lastSlash);
                lastSlash = path.lastIndexOf("/");
                nodeName = path.substring(lastSlash + 1, path.length());
            }
            else if (lastSlash >= 0) {
                nodeName = path.substring(lastSlash + 1, path.length());
            }
        }
        return nodeName;
    }

    /**
     * The state prints through ConfigNodeState.toString, for example N for a new node, or null
     * when no state has been set.
     */
    public String toString()
    {
        return "Node Name="+getName()+", Type="+mNodeType+", Path="+mNodePath+
                ", IsProcessNode="+mIsProcessNode+", IsProductNode="+mIsProductNode+", State="+mNodeState;
    }
}
