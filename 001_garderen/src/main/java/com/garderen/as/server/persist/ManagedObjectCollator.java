package com.garderen.as.server.persist;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributePersistenceType;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.client.javabean.ObjectType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Collects the objects of a type's relations, matches each child to its parent by attribute
 * values, and then attaches the children to their parents. Call setObjectType first, store every
 * object, then call linkChildrenToParents.
 */
public class ManagedObjectCollator {

   private HashSet<String> _logicalTopRelations;
   private HashMap<String,Object> _relationDataMap = null;
   private HashMap<String,HashMap<String,ArrayList<String[]>>> _parentChildAttrsMap = null;

   private HashMap<String,Object> _parentLookup = new HashMap<String,Object>();
   private HashMap<Object,HashMap<String,ArrayList<Object>>> _childrenStorage = new HashMap<Object,HashMap<String,ArrayList<Object>>>();

   /**
    * Set the ObjectType.
    *
    * Populate the :
    * Data structures:
    *   _logicalTopRelations: HashSet containing all logical top relations
    *                         (includes names of top relations )
    *   _relationDataMap: HashMap key = relation name,  value = relation object
    *   _parentChildAttrsMap: HashMap key = parent relation name,
    *                               value = (HashMap) key = child relation name,
    *                                                 value = (ArrayList of String arrays)
    *                                                          String array (2 elements)
    *                                                          0:referenced (parent) attr name
    *                                                          1:referencing (child) attr name
    *                                                          -- the order of the String array is
    *                                                          important
    *
    * Algorithm for logical top relations:
    * Do a width first search of the relations of the type.
    * For each relation encountered:
    *   Add all children relations to the queue.
    *   Verify if it's parent relation is in _logicalTopRelations list
    *      TRUE - if this relation has minimum and maximum cardinality of 1 (1:1)
    *             add this relation to _logicalTopRelations
    *             move on
    *      FALSE - run a loop of its attributes and extract the list of referenced attributes.
    *              Put the list into the _parentChildAttrsMap hashmap under the parent relation name,
    *              with the relation name as the key.
    *
    * */
   public void setObjectType (ObjectType ot) {

     // Objects stored for a previous type would no longer match the new relation tables, so they
     // are discarded.
     resetInstanceData();

     _relationDataMap = new HashMap<String,Object>();
     _logicalTopRelations = new HashSet<String>();
     _parentChildAttrsMap = new HashMap<String,HashMap<String,ArrayList<String[]>>>();

     ObjectTypeData otData = ot.getData();

     ArrayList<RelationData> queue = new ArrayList<RelationData>();

     AttributeType[] attrTypes = new AttributeType[1];
     attrTypes[0] = AttributeType.USER;

     AttributePersistenceType[] persistenceTypes = new AttributePersistenceType[1];
     persistenceTypes[0] = AttributePersistenceType.DEFAULT;

     int index;

     _logicalTopRelations.add(otData.getTopRelation().getName());  // top relation is a logical top
     queue.add(otData.getTopRelation());

     // Breadth-first order, using remove(0) on a list, ensures a parent relation is classified
     // before any of its children. The logical-top check below depends on that.
     while(!queue.isEmpty()) {
       RelationData relation = queue.remove(0);

       _relationDataMap.put(relation.getName(), relation);

       RelationData[] childRelations = relation.getChildren();
       for (index=0; index<childRelations.length; index++) {
         queue.add(childRelations[index]);
       }

       if (relation.getParentRelation() == null) {
         // top relation is already a logical top
         continue;
       }

       // Compares by relation name, because the set holds names and getParentRelation returns one.
       boolean parentInLogicalTopRelation = _logicalTopRelations.contains(relation.getParentRelation());

       // if parent relation is a logical top AND
       if (parentInLogicalTopRelation) {
         // this relation has minimum and maximum cardinality of 1 (1:1)
         if (1==relation.getMinimum()) {
           if (1==relation.getMaximum()) {
             // make this relation a logical top
             _logicalTopRelations.add(relation.getName());
           }
         }
       }

       // Children of a logical-top parent need no matching attributes, because that parent holds a
       // single object that is looked up directly.
       if (parentInLogicalTopRelation) {
         continue; // we added the children to the queue already and we don't care about children fields
       }

       HashMap<String,ArrayList<String[]>> parentChildAttrMap = _parentChildAttrsMap.get(relation.getParentRelation());
       if (parentChildAttrMap==null) {
         parentChildAttrMap=new HashMap<String,ArrayList<String[]>>();
         _parentChildAttrsMap.put(relation.getParentRelation(), parentChildAttrMap);
       }

       // This list can be empty. In that case the first stored parent object always matches.
       ArrayList<String[]> parentChildAttrList = new ArrayList<String[]>();

       AttributeDefinitionData[] attrDefs = relation.getAttributeDefinition(attrTypes,persistenceTypes);

       for (index=0; index<attrDefs.length; index++) {
         String referencedAttrName = attrDefs[index].getReferencedAttributeDefinition();
         if (referencedAttrName!=null) {
           // Order matters: element 0 is the parent attribute and element 1 is the child
           // attribute, and the matching loop reads them in that order.
           parentChildAttrList.add(new String[] {referencedAttrName, attrDefs[index].getName()});
         }
       }

       parentChildAttrMap.put(relation.getName(), parentChildAttrList);
     }


   }


   /**
    * Resets the Maps in which the user data is stored.
    * Does not affect the ObjectType data.
    * */
   public void resetInstanceData() {
     _parentLookup = new HashMap<String,Object>();
     _childrenStorage = new HashMap<Object,HashMap<String,ArrayList<Object>>>();
   }


   /**
    * ----------------------------------------------------------------
    * If relationName corresponds to a logical top relation,
    *   stores relationObject as the parent for relationName.
    * else
    *   Adds the attrObject to the ArrayList corresponding to the attrObject's relation.
    * Find the parent of the object.
    * If no parent relation (we are at the top relation), exit method.
    * If parent relation is a logical top, get that parent.
    *   If this relation is a logical top too, set attrObject as the only relation of the parent and exit method.
    * Else,
    *   need to find the parent attributed object and use it's relationName.
    *   Get the parent field names
    *   Get the child attribute instance corresponding to parent field names.
    *   Go through parent children in _parentLookup until we find all field names equal.
    *   This is the parent.
    * Find the ArrayList corresponding to this parent and relationName and insert attrObject.
    * @param relationName name of the relation the object belongs to
    * @param attrObject Corresponds to the object contained in the ContentRelationInstance
    * @param relationObject object stored as parent when relationName is a logical top
    * @throws ApplicationException
    */
   public void storeAttributedObject(String relationName, Object attrObject, Object relationObject)
           throws ApplicationException {

     RelationData relation = (RelationData)_relationDataMap.get(relationName);

     // A logical top holds one object per relation; storing another replaces it.
     if (_logicalTopRelations.contains(relationName)) {
       _parentLookup.put(relationName, relationObject);
     } else {
       // If we are not a logical top, then we can have childen.  Create place in parent lookup.
       HashMap<String,ArrayList<String[]>> parentChildAttrMap = _parentChildAttrsMap.get(relationName);

       // The map exists only when this relation is the parent of a non-logical-top child. Only
       // then are its objects kept as candidate parents.
       if (parentChildAttrMap!=null) {

         // -> This relation is not a logical top.
         // -> This relation's name is in the parent child attribute table.
         // => This relation's objects can have children.
         ArrayList<Object> parentList = (ArrayList<Object>)_parentLookup.get(relationName);
         if (parentList == null) {
           parentList = new ArrayList<Object>();
           _parentLookup.put(relationName, parentList);
         }
         parentList.add(attrObject);

       }
     }

     String parentRelationName = relation.getParentRelation();
     if (parentRelationName==null) {
       return; // top relation
     }

     Object parent=null;

     if (_logicalTopRelations.contains(parentRelationName)) {
       // The object stored for a logical top is the parent of every child of that relation.
       parent = _parentLookup.get(parentRelationName);

       // -> This relation is a logical top.
       // -> Parent is a logical top.
       // => There will be only one child for this object.
       if (_logicalTopRelations.contains(relationName)) {
         // A 1:1 child of a logical top is set on the parent at once and never goes through
         // _childrenStorage.
         ArrayList<Object> relations = new ArrayList<Object>(1);
         relations.add(attrObject);
         setRelations(parent, relationName, relations);
         return;
       }

     } else {
       Object parentAO =null;
       HashMap<String,ArrayList<String[]>> parentChildAttrMap = _parentChildAttrsMap.get(parentRelationName);
       List parentChildAttrList = (List<String[]>)parentChildAttrMap.get(relationName);

       Object[] attrNamesArray;
       String referencedAttrName;
       String referringAttrName;
       Object referencedAttr;
       Object referringAttr;
       boolean match = false;

       // Parent objects must be stored before their children. Otherwise there is no candidate list
       // to search.
       List parentList = (List)_parentLookup.get(parentRelationName);
       Iterator itParent = parentList.iterator();
       // Takes the first parent whose referenced values all equal the child's referring values.
       while (!match&&itParent.hasNext()) {
         match=true;
         parentAO = itParent.next();

         Iterator itAttrNames = parentChildAttrList.iterator();
         while (match&&itAttrNames.hasNext()) {
           attrNamesArray = (Object[])itAttrNames.next();
           referencedAttrName=(String)attrNamesArray[0];
           referringAttrName=(String)attrNamesArray[1];

           referencedAttr=getAttributeValue(parentAO,referencedAttrName);

           referringAttr=getAttributeValue(attrObject,referringAttrName);

           //one null and the other not: no match
           if ((referencedAttr==null&&referringAttr!=null)||(referencedAttr!=null&&referringAttr==null)) {
             match=false;
           } //both null
           else if (referencedAttr==null&&referringAttr==null) {
             match=true;
           } else {
             match=referencedAttr.equals(referringAttr);
           }
         }
       }
       if (!match) {
         // No stored candidate parent matches this child, so it is not grouped.
         return;
       }
       parent=parentAO;

     }

     ArrayList<Object> currentChildren = null;
     // Children are grouped per parent object, using the parent's equals and hashCode, and then by
     // relation name.
     HashMap<String,ArrayList<Object>> childRelationsStorage = _childrenStorage.get(parent);

     if (childRelationsStorage == null) {
       childRelationsStorage = new HashMap<String,ArrayList<Object>>();
       _childrenStorage.put(parent, childRelationsStorage);
     } else {
       currentChildren = childRelationsStorage.get(relationName);
     }

     if (currentChildren == null) {
       currentChildren = new ArrayList<Object>();
       childRelationsStorage.put(relationName, currentChildren);
     }

     currentChildren.add(attrObject);
   }

   protected void setRelations(Object parent, String relationName, ArrayList<Object> relations)
     throws ApplicationException {
       ((IRelatedAttribute)parent).setRelations(relationName, relations.toArray(new ContentRelationInstance[0]));
   }

   protected Object getAttributeValue(Object attrObject, String attrName)
        throws ApplicationException {

       return ((AttributedObject)attrObject).getAttributeValue(attrName);
   }


   /**
    * Call after all objects are stored. Each parent receives, per relation, all matched children
    * in the order they were stored. Empty lists are skipped.
    */
   public void linkChildrenToParents()
           throws ApplicationException {

     for (Iterator it = _childrenStorage.entrySet().iterator(); it.hasNext();) {
       Map.Entry entry = (Map.Entry)it.next();
       Object parent = entry.getKey();
       HashMap childRelations = (HashMap)entry.getValue();
       if (childRelations != null) {
         for (Iterator itr = childRelations.entrySet().iterator(); itr.hasNext();) {
           Map.Entry childrenEntry = (Map.Entry)itr.next();
           String relationName = (String)childrenEntry.getKey();
           ArrayList<Object> children = (ArrayList<Object>)childrenEntry.getValue();
           if (children != null) {
             if (children.size() > 0)
                setRelations(parent, relationName, children);
           }
         }
       }
     }
   }
}
