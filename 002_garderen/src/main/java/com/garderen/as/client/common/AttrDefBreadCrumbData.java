package com.garderen.as.client.common;

/**
 * One element of an attribute definition bread crumb: the id of a node and
 * its ordinal position in the crumb.
 */
public class AttrDefBreadCrumbData extends ApplicationObjectData implements java.io.Serializable
{
    /**
     * Id of the node this crumb refers to; null until setNodeId is called.
     */
    private String _nodeId;

    private int _ordinal;

    /**
     * Separates an unset ordinal, which reads as 0, from an explicit 0. Only setOrdinal sets it,
     * and nothing clears it.
     */
    private boolean _has_ordinal;

    /**
     * Gets the value of {@link #_nodeId}
     *
     * @return the node id.
     */
    public String getNodeId()
    {
        return _nodeId;
    }

    /**
     * Gets the value of {@link #_ordinal}
     *
     * @return the ordinal.
     */
    public int getOrdinal()
    {
        return _ordinal;
    }

    /**
     *
     * @return true when the ordinal has been set.
     */
    public boolean hasOrdinal()
    {
        return _has_ordinal;
    }

    /**
     * Sets the value of the parameter {@link #_nodeId}
     *
     * @param newNodeId New String value for {@link #_nodeId}.
     */
    public void setNodeId(String newNodeId)
    {
        _nodeId = newNodeId;
    }

    /**
     * Sets the value of the parameter {@link #_ordinal}
     *
     * @param newOrdinal New int value for {@link #_ordinal}.
     */
    public void setOrdinal(int newOrdinal)
    {
        _ordinal = newOrdinal;
        _has_ordinal = true;
    }
}
