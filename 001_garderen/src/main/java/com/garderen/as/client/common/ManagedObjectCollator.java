package com.garderen.as.client.common;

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
 * ManagedObjectCollator groups AttributedObject objects by their parents for
 * easier access.
 */
public class ManagedObjectCollator
{
    private ObjectTypeData _otData;
    /**
     * Holds the top relation plus any chain of exactly-one (minimum 1, maximum 1) children below
     * it. Each such relation holds a single object in _parentLookup.
     */
    private HashSet _logicalTopRelations;
    private HashMap _relationDataMap = null;
    /**
     * Maps a parent relation name to a map from child relation name to {referenced attribute in
     * parent, referring attribute in child} pairs. It is only filled for children whose parent is
     * not a logical top relation.
     */
    private HashMap _parentChildAttrsMap = null;
    private HashMap _parentLookup = new HashMap(); // stores the AttributedObject
        // or IRelatedAttribute objects by relation name
        // for fast parent lookup
    private HashMap _childrenStorage = new HashMap(); // stores the AttributedObject objects
        // (children) in the HashMap[] (parent relations and children) by
        // AttributedObject (parent)

    public ManagedObjectCollator() {
    }

    /**
     * gets the RelationData and AttributeDefinition information to determine if we should or should not check parent and 
     * child relations
     * 
     * @param   ot              -   the ObjectType to store as a member field
     */
    public void setObjectType(ObjectType ot) 
    {
        // Objects stored for an earlier type are dropped before the relation tables are rebuilt.
        resetInstanceData();

        _relationDataMap = new HashMap();
        _logicalTopRelations = new HashSet();
        _parentChildAttrsMap = new HashMap();

        _otData = ot.getData();

        {
            boolean parentInLogicalTopRelation;

            // do single traversal through relations to collect required
            // information
            ArrayList queue = new ArrayList();
            // Only USER attributes are examined for parent/child references.
            AttributeType[] attrTypes = {AttributeType.USER};

            _logicalTopRelations.add(_otData.getTopRelation().getName());
            queue.add(_otData.getTopRelation());
            // The queue makes the walk breadth-first, so a parent relation is always classified
            // before its children. The contains check below depends on that order.
            while (!queue.isEmpty()) {
                RelationData relation = (RelationData) queue.remove(0);
                HashMap parentChildAttrMap;
                RelationData[] childRelations;
                AttributeDefinitionData[] attrDefs;
                _relationDataMap.put(relation.getName(), relation);
                childRelations = relation.getChildren();
                for (int index = 0; index < childRelations.length; index++) {
                    queue.add(childRelations[index]);
                }
                if (relation.getParentRelation() == null){
                    continue;
                }
                parentInLogicalTopRelation = _logicalTopRelations.contains(relation.getParentRelation());
                // A 1..1 child of a logical top relation joins the logical top, so the chain can
                // extend down several levels.
                if (parentInLogicalTopRelation &&
                    (1 == relation.getMinimum()) &&
                    (1 == relation.getMaximum())) {
                    _logicalTopRelations.add(relation.getName());
                }
                // Children of the logical top need no attribute matching, because their parent is
                // the single stored object.
                if (parentInLogicalTopRelation) {
                    continue;
                }
                // gather names for referenced and referring attributes
                parentChildAttrMap = (HashMap) _parentChildAttrsMap.get(relation.getParentRelation());
                if (parentChildAttrMap == null) {
                    parentChildAttrMap = new HashMap();
                    _parentChildAttrsMap.put(relation.getParentRelation(), parentChildAttrMap);
                }
                ArrayList parentChildAttrList = new ArrayList();
                attrDefs = relation.getAttributeDefinition(attrTypes);
                for (int index = 0; index < attrDefs.length; index++) {
                    String referencedAttrName = attrDefs[index].getReferencedAttributeDefinition();
                    if (referencedAttrName != null) {
                        parentChildAttrList.add(new String[] {referencedAttrName, attrDefs[index].getName()});
                    }
                }
                // A child without referring attributes gets an empty list, and later matches the
                // first stored parent.
                parentChildAttrMap.put(relation.getName(), parentChildAttrList);
            }
        }
    } 

    /**
     * Resets instance data, if any has been created.
     */
    public void resetInstanceData()
    {
        _parentLookup = new HashMap();
        _childrenStorage = new HashMap();
    }

    /**
     * stores an AttributedObject object
     *
     * @param   relationName    -   the RelationName for the AttributedObject children
     * @param   ao              -   the AttributedObject to store
     * @param   ra              -   the IRelatedAttribute parent of the AttributedObject
     */
    public void storeAttributedObject(String relationName, AttributedObject ao, IRelatedAttribute ra)
        throws ApplicationException
    {
        // setObjectType must have run first with a type containing relationName, since relation is
        // dereferenced below.
        RelationData relation = (RelationData) _relationDataMap.get(relationName);
        if (_logicalTopRelations.contains(relationName)) {
            // A later store for the same logical top relation replaces the earlier object.
            _parentLookup.put(relationName, ra);
        }
        else {
            HashMap parentChildAttrMap = (HashMap) _parentChildAttrsMap.get(relationName);
            List parentList;
            // Objects are kept as candidate parents only when their relation has children that
            // need attribute matching.
            if (parentChildAttrMap != null) {
                parentList = (List) _parentLookup.get(relationName);
                if (parentList == null) {
                    parentList = new ArrayList();
                    _parentLookup.put(relationName, parentList);
                }
                parentList.add(ao);
            }
        }

        String parentRelationName = relation.getParentRelation();
        if (parentRelationName == null){
            return;
        }

        IRelatedAttribute parent = null;
        // The parent must have been stored before any of its children.
        if (_logicalTopRelations.contains(parentRelationName)) {
            parent = (IRelatedAttribute) _parentLookup.get(parentRelationName);
            if (_logicalTopRelations.contains(relationName)) {
                // A 1..1 child of a logical top parent is attached at once and never reaches
                // linkChildrenToParents.
                parent.setRelations(relationName, new AttributedObject[] {ao});
                return;
            }
        }
        else {
            AttributedObject parentAO = null;
            HashMap parentChildAttrMap = (HashMap) _parentChildAttrsMap.get(parentRelationName);
            List parentChildAttrList = (List) parentChildAttrMap.get(relationName);
            boolean match = false;
            // Candidate parents are tried in storage order. The first whose referenced attributes
            // all equal the child's referring attributes is taken.
            List parentList = (List) _parentLookup.get(parentRelationName);
            Iterator itParent = parentList.iterator();
            while (!match && itParent.hasNext()) {
                match = true;
                parentAO = (AttributedObject) itParent.next();
                Iterator itAttrNames = parentChildAttrList.iterator();

                while (match && itAttrNames.hasNext()) {
                    Object[] attrNamesArray = (Object[]) itAttrNames.next();
                    String referencedAttrName = (String) attrNamesArray[0];
                    String referringAttrName = (String) attrNamesArray[1];
                    Object referencedAttr = parentAO.getAttributeValue(referencedAttrName);
                    Object referringAttr = ao.getAttributeValue(referringAttrName);
                    // Exactly one side null is a mismatch, while both null counts as a match.
                    if ((referencedAttr == null && referringAttr != null) ||
                        (referencedAttr != null && referringAttr == null)) {
                        match = false;
                        continue;
                    }
                    if (referencedAttr == null && referringAttr == null) {
                        match = true;
                        continue;
                    }
                    // This uses the parent value's equals; for example, parent "id"=5 and child
                    // "parentId"=5 match.
                    match = referencedAttr.equals(referringAttr);
                }
            }         
            if (!match) {
                // No stored candidate parent matches this child, so it is not grouped.
                return;
            }
            parent = parentAO;
        }

        List currentChildren = null;
        // Children are grouped per parent object, then per relation name. The lookup relies on the
        // parent's equals and hashCode.
        HashMap childRelationsStorage = (HashMap) _childrenStorage.get(parent);
        if (childRelationsStorage == null) {
            // create a new store for relations/children
            childRelationsStorage = new HashMap();
            _childrenStorage.put(parent, childRelationsStorage);
        }
        else {
            // check if store already contains children in this relation
            currentChildren = (List) childRelationsStorage.get(relationName);
        }

        if (currentChildren == null) {
            // create list of children
            currentChildren = new ArrayList();
            childRelationsStorage.put(relationName, currentChildren);
        }

        currentChildren.add(ao);
    }

    /**
     * connects all children to the parent AttributedObject
     *
     * @exception ApplicationException when there is an error while connecting children to their parents
     */
    public void linkChildrenToParents() throws ApplicationException {

        // link children to the parent object
        for (Iterator it = _childrenStorage.entrySet().iterator(); it.hasNext();)
        {
            // Each parent gets one setRelations call per relation, with all collected children in
            // the order they were stored.
            Map.Entry entry = (Map.Entry) it.next();
            IRelatedAttribute ra = (IRelatedAttribute) entry.getKey();
        
            HashMap childRelations = (HashMap) entry.getValue();
            if (childRelations != null)
            {
                for (Iterator itChildren = childRelations.entrySet().iterator(); itChildren.hasNext();)
                {
                    Map.Entry childrenEntry = (Map.Entry) itChildren.next();
                    String relationName = (String) childrenEntry.getKey();
                    ArrayList children = (ArrayList) childrenEntry.getValue();
                    // Empty lists are skipped, so no relation is ever set to an empty array.
                    if (children != null && children.size() > 0) {
                        // set all relations and their children on the parent
                        ra.setRelations(relationName, (AttributedObject[]) children.toArray(new AttributedObject[0]));
                    }
                }
            }
        }
    }
}
