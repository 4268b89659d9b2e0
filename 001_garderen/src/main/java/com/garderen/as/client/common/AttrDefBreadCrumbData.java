package com.garderen.as.client.common;

import java.io.Serializable;

/**
 * This class is responsible for holding the <b>BreadCrumb Id</b> and its <b>Ordinal</b>.
 * 
 */
public class AttrDefBreadCrumbData extends ApplicationObjectData implements Serializable
{

   /**
    * This holds <class>AppObjectId</class>'s <b>Id</b>
    */
   private String _nodeId;

   /**
    * The order in which this BreadCrumb is in the BreadCrumb Path for the
    * <class>FQAttributeDefinitionData</class> object.
    */
   private int _ordinal;

   /**
    * Returns the NodeId
    * 
    * @return _nodeId
    */
   public String getNodeId()
   {
      return _nodeId;
   }

   /**
    * Sets the string id of the NodeId.
    * 
    * @param nodeId
    *           Sets the String NodeId.
    */
   public void setNodeId(String nodeId)
   {
      _nodeId = nodeId;
   }

   /**
    * Position in the path. setPath assigns 0 to the root ancestor, and lower ordinals come first
    * in getBreadCrumbIds.
    */
   public int getOrdinal()
   {
      return _ordinal;
   }
   
   /**
    * Sets the Ordinal position of this BreadCrumb within the BreadCrumb Path of the
    * <class>FQAttributeDefinitionData</class> object.
    * 
    * @param ordinal
    */
   public void setOrdinal(int ordinal)
   {
      _ordinal = ordinal;
   }
}
