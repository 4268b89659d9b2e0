package com.garderen.as.client.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Holds one attribute definition with two ordered lists of AttributeData: its own attributes and
 * referenced attributes. The lists are raw ArrayLists, so the casts on read are the only place the
 * element type is enforced.
 */
@SuppressWarnings({ "unchecked" }) 
public class SearchAttributeData implements Serializable {

    /**
     *  Public constructor.
     */
    public SearchAttributeData (FQAttributeDefinitionData vAttributeDefinition, AttributeData[] vAttribute) {
        // The referenced list starts empty with this constructor. A null array makes setAttribute
        // throw NullPointerException, because it reads the array length.
        setAttributeDefinition(vAttributeDefinition);
        setAttribute(vAttribute);
    }

    /**
     *  Public constructor with referenced attributes.
     */
    public SearchAttributeData (FQAttributeDefinitionData vAttributeDefinition, AttributeData[] vAttribute, AttributeData[] vReferencedAttribute) {
        setAttributeDefinition(vAttributeDefinition);
        setAttribute(vAttribute);
        // setReferencedAttribute clears the list before copying, so this call replaces the
        // referenced list rather than adding to it.
        setReferencedAttribute(vReferencedAttribute);
    }

    //--------------------------------------------------------------//
    // START: Attribute List
    //--------------------------------------------------------------//
    /**
     * List to hold the attribute attribute.
     */
    private ArrayList attributeList = new ArrayList();

    /**
     * Add a AttributeData member to the existing list.
     * @param vAttribute A AttributeData member.
     */
    public void addAttribute( AttributeData vAttribute) {
        // Nulls and duplicates are accepted. A null entry later makes getAttributeValue throw,
        // because that method calls getValue on every element.
        attributeList.add(vAttribute);
    }

    /**
     * Add a AttributeData member at a specified index.
     * @param index The index number.
     * @param vAttribute A AttributeData member.
     */
    public void addAttribute(int index, AttributeData vAttribute) {
        // ArrayList accepts an index from 0 to size inclusive and shifts later elements one place
        // to the right.
        attributeList.add(index, vAttribute);
    }

    /**
     * Clear the attribute attribute list.
     */
    public void clearAttribute() {
        attributeList.clear();
    }

    /**
     * Get a AttributeData member by index.
     * @throws IndexOutOfBoundsException
     * @return AttributeData This attribute
     */
    public AttributeData getAttribute(int index) throws IndexOutOfBoundsException {
        if (index >= 0 && index <= attributeList.size()) {
            return (AttributeData) attributeList.get(index);
        }
        else {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * Copy a set of AttributeData member from this holders list 
     * to a new AttributeData data member.
     * @return AttributeData New AttributeData data members and copy of.
     */
    public AttributeData[] getAttribute() {
        // Each call returns a new array, so changing the array leaves the list alone. The elements
        // are the same objects held in the list, so changing an element is seen here. An empty
        // list gives a zero-length array.
        int size = attributeList.size();
        AttributeData[] mArray = new AttributeData[size];

        for (int index=0; index<size; index++) {
            mArray[index] = (AttributeData) attributeList.get(index);
        }

        return mArray;
    }

    /**
     * Get attribute as a Collection.
     * @return attributeList
     */
    public Collection getAttributeCollection() {
        // Returns the live list, not a copy. Adding to or removing from it changes this holder
        // directly.
        return attributeList;
    }

    /**
     * Get the count on the attribute list.
     * @return int
     */
    public int getAttributeCount() {
        return attributeList.size();
    }

    /**
     * Get the attribute value objects.
     * @return Object[]
     */
    public Object[] getAttributeValue() {
        // Values come back in list order, with one slot per attribute, including any null values.
        AttributeData[] attributes = getAttribute();
        Object[] values = new Object[attributes.length];
        for( int i=0; i<attributes.length; i++ ) {
            values[i] = attributes[i].getValue();
        }
        return values;
    }

    //--------------------------------------------------------------//
    // END: Attribute List
    //--------------------------------------------------------------//

    //--------------------------------------------------------------//
    // START: ReferencedAttribute List
    //--------------------------------------------------------------//
    /**
     * List to hold the referencedAttribute attribute.
     */
    private ArrayList referencedAttributeList = new ArrayList();

    /**
     * Add a AttributeData member to the existing list.
     * @param vReferencedAttribute A AttributeData member.
     */
    public void addReferencedAttribute( AttributeData vReferencedAttribute) {
        referencedAttributeList.add(vReferencedAttribute);
    }

    /**
     * Add a AttributeData member at a specified index.
     * @param index The index number.
     * @param vReferencedAttribute A AttributeData member.
     */
    public void addReferencedAttribute(int index, AttributeData vReferencedAttribute) {
        referencedAttributeList.add(index, vReferencedAttribute);
    }

    /**
     * Clear the referencedAttribute attribute list.
     */
    public void clearReferencedAttribute() {
        referencedAttributeList.clear();
    }

    /**
     * Get a AttributeData member by index.
     * @throws IndexOutOfBoundsException
     * @return AttributeData This referencedAttribute
     */
    public AttributeData getReferencedAttribute(int index) throws IndexOutOfBoundsException {
        if (index >= 0 && index <= referencedAttributeList.size()) {
            return (AttributeData) referencedAttributeList.get(index);
        }
        else {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * Copy a set of AttributeData member from this holders list 
     * to a new AttributeData data member.
     * @return AttributeData New AttributeData data members and copy of.
     */
    public AttributeData[] getReferencedAttribute() {
        int size = referencedAttributeList.size();
        AttributeData[] mArray = new AttributeData[size];

        for (int index=0; index<size; index++) {
            mArray[index] = (AttributeData) referencedAttributeList.get(index);
        }

        return mArray;
    }

    /**
     * Get referencedAttribute as a Collection.
     * @return referencedAttributeList
     */
    public Collection getReferencedAttributeCollection() {
        return referencedAttributeList;
    }

    /**
     * Get the count on the referencedAttribute list.
     * @return int
     */
    public int getReferencedAttributeCount() {
        return referencedAttributeList.size();
    }

    /**
     * Get the referencedAttribute value objects.
     * @return Object[]
     */
    public Object[] getReferencedAttributeValue() {
        AttributeData[] attributes = getReferencedAttribute();
        Object[] values = new Object[attributes.length];
        for( int i=0; i<attributes.length; i++ ) {
            values[i] = attributes[i].getValue();
        }
        return values;
    }

    /**
     * Get all attributes, both FQ and referenced attributes.
     * @return AttributeData[] All FQ and referenced attributes members.
     */
    public AttributeData[] getAllAttribute() {
        // Own attributes come first, then referenced ones. For example, 2 attributes and 3
        // referenced attributes give an array of length 5, with the referenced ones at indexes 2
        // to 4.
        AttributeData[] attrs = getAttribute();
        AttributeData[] referencedAttrs = getReferencedAttribute();
        AttributeData[] allAttrs = new AttributeData[attrs.length+referencedAttrs.length];
        for(int i=0;i<attrs.length;i++) {
            allAttrs[i] = attrs[i];
        }
        for(int i=0;i<referencedAttrs.length;i++) {
            allAttrs[attrs.length+i] = referencedAttrs[i];
        }
        return allAttrs;
    }

    //--------------------------------------------------------------//
    // END: ReferencedAttribute List
    //--------------------------------------------------------------//

    //--------------------------------------------------------------//
    // START: FQAttributeDefinition
    //--------------------------------------------------------------//
    /**
     * FQAttributeDefinition.
     */
    private FQAttributeDefinitionData attributeDefinition;

    /**
     * Get attributeDefinition.
     * @return FQAttributeDefinitionData
     */
    public FQAttributeDefinitionData getAttributeDefinition() {
        return attributeDefinition;
    }

    //--------------------------------------------------------------//
    // END: FQAttributeDefinition
    //--------------------------------------------------------------//

    //--------------------------------------------------------------//
// START: Attribute Members Remove Methods  
//--------------------------------------------------------------//

    /* This removes a specific Attribute object from the lists by using the .equals() method. */
    public boolean removeAttribute(AttributeData vAttribute) {
        // Removes only the first element equal to the argument. Returns false and changes nothing
        // when there is no match.
        boolean removed = attributeList.remove(vAttribute );
        return removed;
    }
    /* This removes a specific ReferencedAttribute object from the lists by using the .equals() method. */
    public boolean removeReferencedAttribute(AttributeData vReferencedAttribute) {
        boolean removed = referencedAttributeList.remove(vReferencedAttribute );
        return removed;
    }

//--------------------------------------------------------------//
// END: Attribute Members Remove Methods  
//--------------------------------------------------------------//

    //--------------------------------------------------------------//
// START: Attribute Members Set Methods  
//--------------------------------------------------------------//

    /* Overwrite a specific object the index of an existing lists using the new object */
    public void setAttribute(int index, AttributeData vAttribute) throws IndexOutOfBoundsException {
        if (index >= 0 && index <= attributeList.size()) {
            attributeList.set(index, vAttribute );
        }
        else {
            throw new IndexOutOfBoundsException();
        }
    }

    /* Replace the exist List with the List that you pass in */
    public void setAttribute(AttributeData[] attributeArray) {
        // The list is cleared before the array is read. A null array therefore leaves the list
        // empty and then throws NullPointerException.
        attributeList.clear();
        for (int i=0; i<attributeArray.length; i++) {
            attributeList.add(attributeArray[i]);
        }
    }

    /* set The Collection value - where it accepts any Colleciton Object, but it must be an ArrayList */
    public void setAttributeCollection(Collection pCollection) {
        // The collection is kept by reference, so later changes made by the caller show up here.
        // Anything that is not an ArrayList throws ClassCastException, and the current list is
        // left in place.
        attributeList = (ArrayList) pCollection;
    }/* Overwrite a specific object the index of an existing lists using the new object */
    public void setReferencedAttribute(int index, AttributeData vReferencedAttribute) throws IndexOutOfBoundsException {
        if (index >= 0 && index <= referencedAttributeList.size()) {
            referencedAttributeList.set(index, vReferencedAttribute );
        }
        else {
            throw new IndexOutOfBoundsException();
        }
    }

    /* Replace the exist List with the List that you pass in */
    public void setReferencedAttribute(AttributeData[] referencedAttributeArray) {
        // Cleared first, as in setAttribute: a null array leaves the referenced list empty and
        // then throws.
        referencedAttributeList.clear();
        for (int i=0; i<referencedAttributeArray.length; i++) {
            referencedAttributeList.add(referencedAttributeArray[i]);
        }
    }

    /* set The Collection value - where it accepts any Colleciton Object, but it must be an ArrayList */
    public void setReferencedAttributeCollection(Collection pCollection) {
        // Kept by reference. A non-ArrayList throws ClassCastException before the field is
        // replaced.
        referencedAttributeList = (ArrayList) pCollection;
    }

    /**
     * Set attributeDefinition.
     * @param vAttributeDefinition The attribute definition.
     */
    public void setAttributeDefinition(FQAttributeDefinitionData vAttributeDefinition) {
        this.attributeDefinition = vAttributeDefinition;
    }

//--------------------------------------------------------------//
// END: Attribute Members Set Methods  
//--------------------------------------------------------------//

}
