package com.garderen.as.client.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds an ordered list of BreadCrumb, which is to be used to display the
 * location of an Attribute Definition.
 * 
 */
public class AttrDefBreadCrumbPathData extends ApplicationObjectData implements
      Serializable
{

   private static final String DEFAULT_ID_PATH_DELIM = "/";

   /**
    * The list keeps insertion order. getBreadCrumb returns that order, while the id methods return
    * ordinal order.
    */
   private ArrayList<AttrDefBreadCrumbData> _breadCrumbList = null;
   { _breadCrumbList = new ArrayList<AttrDefBreadCrumbData>(); }

   public AttrDefBreadCrumbPathData()
   {
   }

   public AttrDefBreadCrumbPathData(FQAttributeDefinitionData attrDef)
   {
      this();
      setPath(attrDef);
   }

   /**
    * Adds a BreadCrumb to the BreadCrumb Path and makes this path its parent.
    * 
    * @param vBreadCrumb
    */
   public void addBreadCrumb(AttrDefBreadCrumbData vBreadCrumb)
   {
      // The parent is set before the crumb is added. It stays set after removeBreadCrumb or
      // clearBreadCrumb.
      vBreadCrumb.setParentData(this);
      _breadCrumbList.add(vBreadCrumb);
   }

   /**
    * Clears (removes all elements) from the BreadCrumb Path.
    */
   public void clearBreadCrumb()
   {
      _breadCrumbList.clear();
   }

   /**
    * Returns an array of BreadCrumb objects in the order they were added.
    * 
    * @return an array of BreadCrumb objects.
    */
   public AttrDefBreadCrumbData[] getBreadCrumb()
   {
      int size = _breadCrumbList.size();
      AttrDefBreadCrumbData[] mArray = new AttrDefBreadCrumbData[size];

      for (int index = 0; index < size; index++)
      {
         mArray[index] = _breadCrumbList.get(index);
      }
      return mArray;
   }

   /**
    * Removes the BreadCrumb from the BreadCrumb Path.
    * 
    * @param vBreadCrumb
    * @return whether the BreadCrumb was removed
    */
   public boolean removeBreadCrumb(AttrDefBreadCrumbData vBreadCrumb)
   {
      // ArrayList.remove uses equals and removes only the first matching crumb.
      return (_breadCrumbList.remove(vBreadCrumb));
   }

   public void setBreadCrumb(AttrDefBreadCrumbData[] breadCrumbArray)
   {
      // The path is cleared first, so the array replaces it rather than adding to it. A null array
      // throws after the path has already been emptied.
      clearBreadCrumb();

      for (AttrDefBreadCrumbData aBreadCrumbArray : breadCrumbArray)
      {
         addBreadCrumb(aBreadCrumbArray);
      }
   }

   /**
    * Returns an ID Path to this object indicating the NodeId starting from the
    * Root AttributeDefinitionTypeFolder and delimited by a forward slash (
    * <code>/</code>). For example:
    * <code>0x400093cc/0x40001a59/0x400007f7/0x300093d5</code>
    * 
    * @return an ID Path to this object
    */
   public String getBreadCrumbIdPath()
   {
      return getBreadCrumbIdPath(DEFAULT_ID_PATH_DELIM);
   }

   public String getBreadCrumbIdPath(String delim)
   {
      StringBuilder buf = new StringBuilder();
      String[] ids = getBreadCrumbIds();

      for (int i = 0; i < ids.length; i++)
      {
         // The delimiter goes before every id but the first, even after an empty id. An empty
         // path gives "", and a single crumb gives just its id.
         if (i != 0)
         {
            buf.append(delim);
         }
         buf.append(ids[i]);
      }
      return buf.toString();
   }

   /**
    * Returns an ordered array of IDs the BreadCrumbIds, with the first element
    * representing the top most parent.
    * 
    * @return an order array of IDs.
    */
   public String[] getBreadCrumbIds()
   {
      AttrDefBreadCrumbData[] bc = _breadCrumbList.toArray(new AttrDefBreadCrumbData[_breadCrumbList.size()]);
      // Arrays.sort on objects is stable, so crumbs with equal ordinals keep their insertion
      // order.
      Arrays.sort(bc, new AttrDefBreadCrumbOrderComparator());

      String[] ids = new String[bc.length];
      for (int i = 0; i < bc.length; i++)
      {
         ids[i] = bc[i].getNodeId();
      }

      return ids;
   }

   /**
    * Adds to the path the information that is in the attribute definition's
    * AppObjectId[]. The ordinal will be set based on the index in the
    * AppObjectId Array, with ordinal == 0 set for the Root Ancestor.
    * 
    * @param attrDef
    *           the attribute definition whose ids, first element being the
    *           ancestor, form the path.
    */
   protected void setPath(FQAttributeDefinitionData attrDef)
   {
      AppObjectId[] ids = attrDef.getIds();
      for (int i = 0; i < ids.length; i++)
      {
         AttrDefBreadCrumbData bc = new AttrDefBreadCrumbData();
         bc.setNodeId(ids[i].getId());
         // The ordinal is the array index. ids[0] gets ordinal 0 and sorts first, as the root.
         bc.setOrdinal(i);

         addBreadCrumb(bc);
      }
   }
}
