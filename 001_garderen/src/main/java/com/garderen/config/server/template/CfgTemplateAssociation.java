package com.garderen.config.server.template;

import com.garderen.config.client.data.ConfigRelation;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Association rule between two template nodes with a caller-set relation. It also carries an
 * include-all flag and an explicit list of sub nodes.
 */
public class CfgTemplateAssociation extends CfgTemplateComponent {

    private CfgTemplateAssociation.AssociationNode mFromNode;
    private CfgTemplateAssociation.AssociationNode mToNode;
    /**
     * Null until setRelation is called; there is no default.
     */
    private ConfigRelation mRelation;
    private boolean mIncludeAll;
    private ArrayList mIncludedNodeList;

	/**
	 * Constructor
	 */
	public CfgTemplateAssociation ()
	{
		mIncludedNodeList = new ArrayList();
		// Include-all defaults to false. The sub node list is stored independently of this flag.
		mIncludeAll = false;
	}

    /**
     * Set from node.
     */
    public void setFromNode(CfgTemplateAssociation.AssociationNode value)
    {
        mFromNode = value;
    }

    /**
     * Set to node.
     */
    public void setToNode(CfgTemplateAssociation.AssociationNode value)
    {
        mToNode = value;
    }

    /**
     * Set Relation.
     */
    public void setRelation (ConfigRelation value)
    {
        mRelation = value;
    }

    /**
     * Get from node.
     */
    public CfgTemplateAssociation.AssociationNode getFromNode()
    {
        return mFromNode;
    }

    /**
     * Get to node.
     */
    public CfgTemplateAssociation.AssociationNode getToNode()
    {
        return mToNode;
    }

    /**
     * Get Relation.
     */
    public ConfigRelation getRelation()
    {
        return mRelation;
    }
	
	public void setIncludeAll (boolean val)
	{
		mIncludeAll = val;
	}
	
	public boolean getIncludeAll()
	{
		return mIncludeAll;
	}

    /**
     * Add a sub node to this association.
     */
    public void addSubNode(CfgTemplateNode node)
    {
        // Sub nodes keep the order they were added in. Duplicates are not checked.
        mIncludedNodeList.add(node);
    }

    /**
     * Get iterator of sub nodes.
     */
    public Iterator getSubNodeIterator()
    {
        return mIncludedNodeList.iterator();
    }
	
	/**
	 * One end of an association: a node id, its include type and its parent node. All three are
	 * plain strings that stay null until set.
	 */
	public static class AssociationNode {
	
		private String mNodeId;
		private String mIncludeType;
		private String mParentNode;
	
	    /**
	     * Set node name to be linked in association rule.
	     */
	    public void setNodeId (String id)
	    {
	    	mNodeId = id;
	    }
	
	    /**
	     * Get node name to be linked in association rule.
	     */
	    public String getNodeId ()
	    {
	    	return mNodeId;
	    }
	    
	    /**
	     * Set include type of Node association rule.
	     */
	    public void setIncludeType (String type)
	    {
	    	mIncludeType = type;
	    }
	
	    /**
	     * Get include type of Node association rule.
	     */
	    public String getIncludeType ()
	    {
	    	return mIncludeType;
	    }
	    
	    public void setParentNode (String node)
	    {
	    	mParentNode = node;
	    }
	    
	    public String getParentNode ()
	    {
	    	return mParentNode;
	    }
	
	    /**
	     * Returns a printable string for this assoc node.
	     */
	    public String toString()
	    {
	        // Fields that were never set print as "null".
	        String str = "";
	        str += "NodeId=" + mNodeId + ", IncludeType=" + mIncludeType + ", ParentNode=" + mParentNode;
	        return str;
	    }
	}
}
