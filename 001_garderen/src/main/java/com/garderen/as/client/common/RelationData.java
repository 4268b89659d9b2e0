package com.garderen.as.client.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A relation of an object type: a table of rows (minimum to maximum rows per object) holding
 * attribute definitions and references. Its parent data is the ObjectTypeData; its parent
 * relation is named by getParentRelation, and the top relation has none. The schema is the
 * database table, possibly qualified with its owner. Setters record a change of the matching
 * ObjectTypeTrackedProp when the value changes.
 */
public class RelationData extends ApplicationObjectData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String displayName;
    private String parentRelation;
    private String schema;
    private int minimum;
    private int maximum;
    private String beanPropertyName;
    private boolean suppressBeanProperty;
    private java.util.List<AttributeDefinitionData> attributeDefinition = new java.util.ArrayList<AttributeDefinitionData>();
    private java.util.List<ReferenceData> reference = new java.util.ArrayList<ReferenceData>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (!equals(this.name, name)) {
            trackChange(ObjectTypeTrackedProp.RELATION_XML_NAME);
        }
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        if (!equals(this.displayName, displayName)) {
            trackChange(ObjectTypeTrackedProp.RELATION_DISPLAY_NAME);
        }
        this.displayName = displayName;
    }

    public String getParentRelation() {
        return parentRelation;
    }

    public void setParentRelation(String parentRelation) {
        if (!equals(this.parentRelation, parentRelation)) {
            trackChange(ObjectTypeTrackedProp.RELATION_PARENT_RELATION);
        }
        this.parentRelation = parentRelation;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        if (!equals(this.schema, schema)) {
            trackChange(ObjectTypeTrackedProp.RELATION_DB_SCHEMA);
        }
        this.schema = schema;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        if (this.minimum != minimum) {
            trackChange(ObjectTypeTrackedProp.RELATION_MINIMUM_ROWS);
        }
        this.minimum = minimum;
    }

    /**
     * Sets the value from its boxed form; null sets 0.
     */
    public void setMinimum(Integer minimum) {
        if (minimum == null) {
            setMinimum(0);
            return;
        }
        setMinimum(minimum.intValue());
    }

    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(int maximum) {
        if (this.maximum != maximum) {
            trackChange(ObjectTypeTrackedProp.RELATION_MAXIMUM_ROWS);
        }
        this.maximum = maximum;
    }

    /**
     * Sets the value from its boxed form; null sets 0.
     */
    public void setMaximum(Integer maximum) {
        if (maximum == null) {
            setMaximum(0);
            return;
        }
        setMaximum(maximum.intValue());
    }

    public String getBeanPropertyName() {
        return beanPropertyName;
    }

    public void setBeanPropertyName(String beanPropertyName) {
        if (!equals(this.beanPropertyName, beanPropertyName)) {
            trackChange(ObjectTypeTrackedProp.RELATION_BEAN_PROPERTY_NAME);
        }
        this.beanPropertyName = beanPropertyName;
    }

    public boolean getSuppressBeanProperty() {
        return suppressBeanProperty;
    }

    public void setSuppressBeanProperty(boolean suppressBeanProperty) {
        if (this.suppressBeanProperty != suppressBeanProperty) {
            trackChange(ObjectTypeTrackedProp.RELATION_SUPPRESS_BEAN_PROPERTY);
        }
        this.suppressBeanProperty = suppressBeanProperty;
    }

    /**
     * Sets the value from its boxed form; null sets false.
     */
    public void setSuppressBeanProperty(Boolean suppressBeanProperty) {
        if (suppressBeanProperty == null) {
            setSuppressBeanProperty(false);
            return;
        }
        setSuppressBeanProperty(suppressBeanProperty.booleanValue());
    }

    public void addAttributeDefinition(AttributeDefinitionData v) {
        if (v != null) {
            v.setParentData(this);
            addChildChangeTracker(v);
        }
        attributeDefinition.add(v);
        trackChange(ObjectTypeTrackedProp.RELATION_ATTRIBUTES);
    }

    public void addAttributeDefinition(int index, AttributeDefinitionData v) {
        if (v != null) {
            v.setParentData(this);
            addChildChangeTracker(v);
        }
        attributeDefinition.add(index, v);
        trackChange(ObjectTypeTrackedProp.RELATION_ATTRIBUTES);
    }

    public boolean removeAttributeDefinition(AttributeDefinitionData v) {
        boolean removed = attributeDefinition.remove(v);
        if (removed && v != null) {
            removeChildChangeTracker(v);
        }
        trackChange(ObjectTypeTrackedProp.RELATION_ATTRIBUTES);
        return removed;
    }

    public void clearAttributeDefinition() {
        for (AttributeDefinitionData v : attributeDefinition) {
            if (v != null) {
            removeChildChangeTracker(v);
            }
        }
        attributeDefinition.clear();
        trackChange(ObjectTypeTrackedProp.RELATION_ATTRIBUTES);
    }

    public AttributeDefinitionData[] getAttributeDefinition() {
        return attributeDefinition.toArray(new AttributeDefinitionData[attributeDefinition.size()]);
    }

    public AttributeDefinitionData getAttributeDefinition(int index) {
        return attributeDefinition.get(index);
    }

    public int getAttributeDefinitionCount() {
        return attributeDefinition.size();
    }

    public java.util.Enumeration<AttributeDefinitionData> enumerateAttributeDefinition() {
        return java.util.Collections.enumeration(attributeDefinition);
    }

    /**
     * The live collection; changes made through it are not tracked. Its objects get their ids
     * and parent when the object is stored (DataObjectIdManager follows the marked accessors).
     */
    @ChildApplicationObjectDataAccessor
    public java.util.Collection<AttributeDefinitionData> getAttributeDefinitionCollection() {
        return attributeDefinition;
    }

    public void setAttributeDefinition(AttributeDefinitionData[] values) {
        clearAttributeDefinition();
        if (values != null) {
            for (AttributeDefinitionData v : values) {
                addAttributeDefinition(v);
            }
        }
    }

    public void addReference(ReferenceData v) {
        if (v != null) {
            v.setParentData(this);
            addChildChangeTracker(v);
        }
        reference.add(v);
        trackChange(ObjectTypeTrackedProp.RELATION_REFERENCES);
    }

    public void addReference(int index, ReferenceData v) {
        if (v != null) {
            v.setParentData(this);
            addChildChangeTracker(v);
        }
        reference.add(index, v);
        trackChange(ObjectTypeTrackedProp.RELATION_REFERENCES);
    }

    public boolean removeReference(ReferenceData v) {
        boolean removed = reference.remove(v);
        if (removed && v != null) {
            removeChildChangeTracker(v);
        }
        trackChange(ObjectTypeTrackedProp.RELATION_REFERENCES);
        return removed;
    }

    public void clearReference() {
        for (ReferenceData v : reference) {
            if (v != null) {
            removeChildChangeTracker(v);
            }
        }
        reference.clear();
        trackChange(ObjectTypeTrackedProp.RELATION_REFERENCES);
    }

    public ReferenceData[] getReference() {
        return reference.toArray(new ReferenceData[reference.size()]);
    }

    public ReferenceData getReference(int index) {
        return reference.get(index);
    }

    public int getReferenceCount() {
        return reference.size();
    }

    public java.util.Enumeration<ReferenceData> enumerateReference() {
        return java.util.Collections.enumeration(reference);
    }

    /**
     * The live collection; changes made through it are not tracked. Its objects get their ids
     * and parent when the object is stored (DataObjectIdManager follows the marked accessors).
     */
    @ChildApplicationObjectDataAccessor
    public java.util.Collection<ReferenceData> getReferenceCollection() {
        return reference;
    }

    public void setReference(ReferenceData[] values) {
        clearReference();
        if (values != null) {
            for (ReferenceData v : values) {
                addReference(v);
            }
        }
    }

    public boolean isTopRelation() {
        return parentRelation == null || parentRelation.length() == 0;
    }

    /**
     * Whether each object has exactly one row of this relation: the top relation, or a relation
     * of exactly one row whose parent relation is itself a logical top relation.
     */
    public boolean isLogicalTopRelation() {
        if (isTopRelation()) {
            return true;
        }
        if (minimum != 1 || maximum != 1) {
            return false;
        }
        ObjectTypeData ot = getObjectTypeData();
        RelationData parent = ot == null ? null : ot.getRelation(parentRelation);
        return parent != null && parent != this && parent.isLogicalTopRelation();
    }

    private ObjectTypeData getObjectTypeData() {
        ApplicationObjectData p = getParentData();
        return p instanceof ObjectTypeData ? (ObjectTypeData) p : null;
    }

    /**
     * A relation with a minimum of at least one row is required.
     */
    public boolean isRequired() {
        return minimum > 0;
    }

    /**
     * The relations of the same object type whose parent relation is this one.
     */
    public RelationData[] getChildren() {
        List<RelationData> list = new ArrayList<RelationData>();
        ObjectTypeData ot = getObjectTypeData();
        if (ot != null && name != null) {
            for (RelationData r : ot.getRelation()) {
                if (r != this && name.equals(r.getParentRelation())) {
                    list.add(r);
                }
            }
        }
        return list.toArray(new RelationData[list.size()]);
    }

    public boolean hasChildren() {
        return getChildren().length > 0;
    }

    /**
     * The table of the relation: the table of its attributes' column sources (table.column); without
     * such an attribute, the schema without an owner qualifier. An imported relation's schema is the
     * data source's owner schema (RelationHandler), not a table.
     */
    public String getTable() {
        for (AttributeDefinitionData ad : getAttributeDefinition()) {
            if (ad != null && !ad.isExtensible() && ad.getTable() != null && ad.getTable().length() > 0) {
                return ad.getTable();
            }
        }
        if (schema == null) {
            return null;
        }
        int dot = schema.lastIndexOf('.');
        return dot < 0 ? schema : schema.substring(dot + 1);
    }

    /**
     * The name qualified with the names of the parent relations, separated by '.'.
     */
    public String getFullName() {
        ObjectTypeData ot = getObjectTypeData();
        RelationData parent = (ot == null || isTopRelation()) ? null : ot.getRelation(parentRelation);
        return (parent == null || parent == this) ? name : parent.getFullName() + "." + name;
    }

    /**
     * Whether this relation has user attributes, which live in a table of the data source.
     */
    public boolean hasUserTable() {
        return getAttributeDefinition(new AttributeType[] { AttributeType.USER }).length > 0;
    }

    /**
     * Whether every attribute definition of this relation is extensible.
     */
    public boolean isExtensibleOnly() {
        for (AttributeDefinitionData ad : attributeDefinition) {
            if (!ad.isExtensible()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether an attribute definition or reference of this relation has the name (ignoring case).
     */
    public boolean nameInUse(String name) {
        if (name == null) {
            return false;
        }
        for (AttributeDefinitionData ad : attributeDefinition) {
            if (name.equalsIgnoreCase(ad.getName())) {
                return true;
            }
        }
        for (ReferenceData ref : reference) {
            if (name.equalsIgnoreCase(ref.getReferenceName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Relations are the same relation when their names are equal.
     */
    public boolean equalIdentity(RelationData other) {
        return other != null && equals(name, other.getName());
    }

    /**
     * @return the attribute definition with the name (exact match), or null.
     */
    public AttributeDefinitionData getAttributeDefinition(String name) {
        for (AttributeDefinitionData ad : attributeDefinition) {
            if (name != null && name.equals(ad.getName())) {
                return ad;
            }
        }
        return null;
    }

    /**
     * The attribute definitions whose attribute type is one of the types.
     */
    public AttributeDefinitionData[] getAttributeDefinition(AttributeType[] types) {
        return getAttributeDefinition(types, null);
    }

    /**
     * The attribute definitions whose attribute type is one of the types and, when persistence
     * types are given, whose persistence type is one of them.
     */
    public AttributeDefinitionData[] getAttributeDefinition(AttributeType[] types, AttributePersistenceType[] persistenceTypes) {
        List<AttributeDefinitionData> list = new ArrayList<AttributeDefinitionData>();
        for (AttributeDefinitionData ad : attributeDefinition) {
            if (contains(types, ad.getAttributeType()) && (persistenceTypes == null || contains(persistenceTypes, ad.getPersistenceType()))) {
                list.add(ad);
            }
        }
        return list.toArray(new AttributeDefinitionData[list.size()]);
    }

    private static boolean contains(Object[] values, Object value) {
        if (values != null) {
            for (Object v : values) {
                if (v != null && v.equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    public java.util.Enumeration<AttributeDefinitionData> enumerateAttributeDefinition(AttributeType[] types) {
        return java.util.Collections.enumeration(java.util.Arrays.asList(getAttributeDefinition(types)));
    }

    public AttributeDefinitionData[] getAllAttributeDefinitions() {
        return getAttributeDefinition(AttributeType.ALL);
    }

    public AttributeDefinitionData[] getClientAttributeDefinitions() {
        return getAttributeDefinition(AttributeType.CLIENT);
    }

    /**
     * The attribute definitions that are keys of the relation.
     */
    public AttributeDefinitionData[] getKeyAttributeDefinitions() {
        List<AttributeDefinitionData> list = new ArrayList<AttributeDefinitionData>();
        for (AttributeDefinitionData ad : attributeDefinition) {
            if (ad.getKey()) {
                list.add(ad);
            }
        }
        return list.toArray(new AttributeDefinitionData[list.size()]);
    }
}
