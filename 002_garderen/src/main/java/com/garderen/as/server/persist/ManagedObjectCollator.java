/*
 * Rebuilds a parent/child object tree from a flat stream of loaded objects. setObjectType must run
 * first: it reads the type's relation tree into lookup maps, marks the chain of single-instance
 * relations below the top as logical top-level, and records which parent attribute each child
 * attribute refers to. Each storeAttributedObject call then finds the stored parent of an object
 * and files the object under it, so parents must be stored before their children.
 * linkChildrenToParents runs last and hands every collected child list to its parent;
 * resetInstanceData clears the stored objects between batches while keeping the type data.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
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

public class ManagedObjectCollator {

	/**
	 * Relation name to its RelationData, filled for every relation in the tree.
	 */
	private HashMap<String, Object> _relationDataMap = null;
	/**
	 * Parent relation name, then child relation name, to pairs of {referenced parent attribute
	 * name, referring child attribute name}; only filled for parents that are not logical
	 * top-level.
	 */
	private HashMap<String, HashMap<String, ArrayList<String[]>>> _parentChildAttrsMap = null;
	/**
	 * Relation name to the single object of a logical top-level relation, or to the list of
	 * candidate parent objects of any other relation.
	 */
	private HashMap<String, Object> _parentLookup = new HashMap<String, Object>();
	/**
	 * Parent object, then relation name, to the children found so far; keys depend on the parent's
	 * equals and hashCode.
	 */
	private HashMap<Object, HashMap<String, ArrayList<Object>>> _childrenStorage = new HashMap<Object, HashMap<String, ArrayList<Object>>>();
	private HashSet<String> _logicalTopRelations;

	public void setObjectType(ObjectType ot) {
		resetInstanceData();
		_relationDataMap = new HashMap<String, Object>();
		_logicalTopRelations = new HashSet<String>();
		_parentChildAttrsMap = new HashMap<String, HashMap<String, ArrayList<String[]>>>();

		// add RelationDatas to a non-hierarchical collection
		ObjectTypeData otData = ot.getData();
		ArrayList<RelationData> queue = new ArrayList<RelationData>();
		// Only USER attribute definitions are checked for references to parent attributes.
		AttributeType[] attrTypes = {AttributeType.USER};
		
		_logicalTopRelations.add(otData.getTopRelation().getName());
		queue.add(otData.getTopRelation());

		while(!queue.isEmpty()) {
			// Removing from the front makes the walk breadth-first, so a parent's logical
			// top-level status is settled before its children are checked.
			RelationData relation = (RelationData)queue.remove(0);
			_relationDataMap.put(relation.getName(), relation);

			RelationData[] childRelations = relation.getChildren();
			int index;
			for (index = 0; index < childRelations.length; index++) {
				queue.add(childRelations[index]);
			}

			if (relation.getParentRelation() == null) {
				continue;
			}
			
			// track whether parent relation is a logical top-level entry that can be safely ignored in further processing. A relation my be considered logical top-level if it and all it's ancestor have min and max of 1
			boolean parentInLogicalTopRelation = _logicalTopRelations.contains(relation.getParentRelation());
			// Example: top T has child A with minimum and maximum 1, so A is logical top-level;
			// A's child B with maximum N is not, but needs no map because A is; B's child C gets
			// an entry under B.
			if (parentInLogicalTopRelation && (1==relation.getMinimum()) && (1==relation.getMaximum())) {
				_logicalTopRelations.add(relation.getName());
			}
			
			// if parent is in logical top-level, there is no need to build a map
			if (parentInLogicalTopRelation) {
				continue;
			}

			// obtain cached parent/child attribute mapping 
			HashMap<String, ArrayList<String[]>> parentChildAttrMap = _parentChildAttrsMap.get(relation.getParentRelation());
			if(parentChildAttrMap==null) {
				parentChildAttrMap = new HashMap<String, ArrayList<String[]>>();
				_parentChildAttrsMap.put(relation.getParentRelation(), parentChildAttrMap);
			}
			ArrayList<String[]> parentChildAttrList = new ArrayList<String[]>();

			AttributeDefinitionData[] attrDefs = relation.getAttributeDefinition(attrTypes);
			for (index = 0; index < attrDefs.length; index++) {
				String referencedAttrName = attrDefs[index].getReferencedAttributeDefinition();
				// Attributes that refer to nothing in the parent add no pair.
				if (referencedAttrName == null)
					continue;

				parentChildAttrList.add(new String[] {referencedAttrName, attrDefs[index].getName()});
			}
			parentChildAttrMap.put(relation.getName(), parentChildAttrList);
		}
	}

	public void resetInstanceData() {
		_parentLookup = new HashMap<String, Object>();
		_childrenStorage = new HashMap<Object, HashMap<String, ArrayList<Object>>>();
	}

	public void storeAttributedObject(String relationName, Object attrObject,
			Object relationObject) throws ApplicationException {
		
		RelationData relation = (RelationData)_relationDataMap.get(relationName);
		// A logical top-level relation has one instance, so the relationObject argument is kept
		// directly instead of in a list.
		if (_logicalTopRelations.contains(relationName)) {
			_parentLookup.put(relationName, relationObject);
		} else {
			HashMap<String, ArrayList<String[]>> parentChildAttrMap = _parentChildAttrsMap.get(relationName);
			// Objects are kept as candidate parents only when some child relation has an attribute
			// map pointing at this relation.
			if (parentChildAttrMap!=null) {
				ArrayList<Object> parentList = (ArrayList)_parentLookup.get(relationName);
				if(parentList==null) {
					parentList = new ArrayList<Object>();
					_parentLookup.put(relationName, parentList);
				}
				parentList.add(attrObject);
			}
		}

		String parentRelationName = relation.getParentRelation();
		if (parentRelationName == null) {
			return;
		}
		
		// find the parent object
		Object parent = null;
		if (_logicalTopRelations.contains(parentRelationName)){
			// relation is considered top level, hence there is only one instance
			parent=_parentLookup.get(parentRelationName);
			// When both parent and child are logical top-level, the child is attached at once as a
			// one-element list and never goes through _childrenStorage.
			if (_logicalTopRelations.contains(relationName)){
				// parent and child relations are both logical top-level: set attrObject straight away
				ArrayList<Object> relations = new ArrayList<Object>(1);
				relations.add(attrObject);
				setRelations(parent,relationName, relations);
				return;
			}
		} else {
			Object parentAO = null;
			// A candidate parent matches when every attribute pair is equal, with two nulls
			// counted as equal; for example parent id 5 matches child parentId 5. An empty pair
			// list matches the first candidate.
			HashMap parentChildAttrMap = (HashMap)_parentChildAttrsMap.get(parentRelationName);
			List parentChildAttrList = (List) parentChildAttrMap.get(relationName);
			
			boolean match = false;
			List parentList = (List) _parentLookup.get(parentRelationName);
			Iterator itParent = parentList.iterator();
			
			//iterator over all parents, find matching one and store parent object
			while(!match && itParent.hasNext()) {
				match = true;
				parentAO = itParent.next();
				
				//iterator over parent/child AttrName list
				Iterator itAttrNames = parentChildAttrList.iterator();
				while(match && itAttrNames.hasNext()) {
					Object[] attrNamesArray = (Object[]) itAttrNames.next();
					String referencedAttrName = (String) attrNamesArray[0];
					String referringAttrName = (String) attrNamesArray[1];
					
					Object referencedAttr = getAttributeValue(parentAO, referencedAttrName);
					Object referringAttr = getAttributeValue(attrObject, referringAttrName);
					
					if ((referencedAttr == null && referringAttr!=null) || (referencedAttr!=null && referringAttr==null)) {
						match = false;
					} else if (referencedAttr==null && referringAttr == null) {
						match = true;
					} else {
						match = referencedAttr.equals(referringAttr);
					}
				}
			}
			// A child whose parent is not found, including when no candidates are stored, is
			// dropped without error.
			if (!match) {
				return;
			}
			parent = parentAO;
		}
			
		// attach to hierarchical structure: find current children
		ArrayList<Object> currentChildren = null;
		HashMap<String, ArrayList<Object>> childRelationsStorage = (HashMap<String, ArrayList<Object>>)_childrenStorage.get(parent);
		if(childRelationsStorage==null) {
			childRelationsStorage = new HashMap<String, ArrayList<Object>>();
			_childrenStorage.put(parent,childRelationsStorage);
		} else {
			currentChildren = (ArrayList<Object>)childRelationsStorage.get(relationName);
		}
		
		// add to list of current children objects of same relation
		if (currentChildren == null) {
			currentChildren = new ArrayList<Object>();
			childRelationsStorage.put(relationName,currentChildren);
		}
		currentChildren.add(attrObject);
		
	}

	// attaches the related objects to the parent; can be overridden in subclasses
	protected void setRelations(Object parent, String relationName, ArrayList<Object> relations) throws ApplicationException {
		((IRelatedAttribute)parent).setRelations(relationName, (AttributedObject[])relations.toArray(new AttributedObject[0]));
	}
	
	/**
	 * Used by the matching loop to read parent and child attribute values; subclasses can override
	 * it with setRelations for other object kinds.
	 */
	protected Object getAttributeValue(Object attrObject, String attrName) throws ApplicationException {
		return ((AttributedObject)attrObject).getAttributeValue(attrName);
	}
	
	/**
	 * Makes one setRelations call per parent and relation, passing all children collected for it;
	 * lists that are empty are skipped.
	 */
	public void linkChildrenToParents() throws ApplicationException
	{
		Iterator itParents = _childrenStorage.entrySet().iterator();
		while(itParents.hasNext()) {
			Map.Entry entry = (Map.Entry)itParents.next();
			Object parent = entry.getKey();
			
			// get the map holding children related by different objects
			HashMap childRelations = (HashMap)entry.getValue();
			if(childRelations!=null) {
				Iterator itChildRelations = childRelations.entrySet().iterator();
				while(itChildRelations.hasNext()) {
					Map.Entry childrenEntry = (Map.Entry)itChildRelations.next();
					String relationName = (String) childrenEntry.getKey();
					ArrayList<Object> children = (ArrayList<Object>)childrenEntry.getValue();
					if(children !=null && children.size()>0) {
						setRelations(parent,relationName, children);
					}
				}
			}
		}
	}
	
}
