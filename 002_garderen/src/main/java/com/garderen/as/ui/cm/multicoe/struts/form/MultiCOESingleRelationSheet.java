/*
 * Finds and caches the relation attribute for a sheet that shows a single relator. On its first
 * call, getRelationAttrName scans the master content type's relations to fill the cached name.
 * That scan needs the user object, which MultiCOERelationSheet.doLoad sets up before initialize
 * runs. customInitialize adds nothing.
 */
package com.garderen.as.ui.cm.multicoe.struts.form;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.cm.multicoe.userobject.MultiCOEUserObject;
import com.garderen.as.ui.common.property.PropertyPage;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * <code>MultiCOESingleRelationSheet</code> represents the wrapper for the single
 * relator on the edit sheet for content types which have MultiCOE related-content instances.
 */
public class MultiCOESingleRelationSheet extends MultiCOERelationSheet
{
  /**
   * Null until a matching attribute is found; once set, it is not recomputed.
   */
  private String relationAttrName;

  public String getRelationAttrName()
  {
    setRelationAttrName();
    return relationAttrName;
  }

  protected void customInitialize(PropertyPage page, HttpServletRequest request, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException
  {
    // perform any custom initialization code here
  }

  /**
   * Scans the child relations of the top relation in the TreeMap's key order and takes the first
   * attribute that uses the WCMContentRelatorMultiCOEWidget widget. If no attribute matches, the
   * name stays null and the scan repeats on the next call.
   */
  protected void setRelationAttrName()
  {
    if( relationAttrName == null )
    {
      MultiCOEUserObject userObject = getUserObject();
      ContentType masterContentType = userObject.getMasterContentType();
      RelationData topRelation = masterContentType.getData().getTopRelation();

      TreeMap relationMap = masterContentType.getData().getRelationMap();
      Set keySet = relationMap.keySet();
      Iterator iter = keySet.iterator();
      boolean found = false;
      while (iter.hasNext())
      {
        RelationData rd = (RelationData) relationMap.get(iter.next());
        // Only relations whose parent is the top relation are searched; the first match ends both
        // loops through the return below.
        if( topRelation.getName().equals(rd.getParentRelation()) )
        {
          AttributeDefinitionData addArray[] = rd.getAttributeDefinition();
          if( addArray != null )
          {
            for(int i = 0; i < addArray.length; i++)
            {
              if(addArray[i].getWidgetName().equals("WCMContentRelatorMultiCOEWidget"))
              {
                relationAttrName = addArray[i].getName();
                found = true;
                break; //for
              }
            }
          }
          if( found )
            return;
        }
      }
    }
  }

}
