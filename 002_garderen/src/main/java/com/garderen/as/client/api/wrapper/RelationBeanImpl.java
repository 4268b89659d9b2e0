package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.AttributeDefinitionBean;
import com.garderen.as.client.api.bean.ReferenceBean;
import com.garderen.as.client.api.bean.RelationBean;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RelationData;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the wrapper bean
 * RelationBean.
 * This impl is a wrapper around a
 * RelationBean data bean: RelationData
 */

public class RelationBeanImpl implements RelationBean {

    private RelationData relationData;

    // constructor passed wrapped data bean
    public RelationBeanImpl(RelationData relationData) {
        this.relationData = relationData;
    }

    /**
     * Returns the Id of the underlying java bean
     */
    public String getId() {
        return relationData.getId().toString();
    }

    /**
     * Returns declared name of the parent relation
     */
    public String getParentRelationName() {
        // Returns the parent's declared name only; no wrapper is built for it.
        return relationData.getParentRelation();
    }

    /**
     * Returns the list of child relations
     */
    public List<RelationBean> getChildren() {
        List<RelationBean> childRelationBeans = new ArrayList<>();

        // Each call builds a new list of new wrappers in the data bean's order. Changing the list
        // does not change the relation, and the wrappers differ in identity from call to call. An
        // empty array gives an empty list.
        RelationData[] children = this.relationData.getChildren();

        // This loop variable hides the relationData field, so inside the loop the name means the
        // child.
        for (RelationData relationData : children) {
            childRelationBeans.add(new RelationBeanImpl(relationData));
        }

        return childRelationBeans;
    }

    /**
     * Returns the user defined name of the relation.
     */
    public String getName() {
        return relationData.getName();
    }

    /**
     * Returns the user defined schema name.
     */
    public String getSchema() {
        return relationData.getSchema();
    }

    /**
     * Returns the user defined table name.
     */
    public String getTable() {
        return relationData.getTable();
    }

    /**
     * Returns the user defined fully qualified name.
     */
    public String getFullName() {
        return relationData.getFullName();
    }

    /**
     * Returns the maximum number of instances of this relation that can be associated with an instance of the parent relation.
     */
    public int getMaximum() {
        return relationData.getMaximum();
    }

    /**
     * Returns the minimum number of instances of this relation needed to associate with an instance of the parent relation.
     */
    public int getMinimum() {
        return relationData.getMinimum();
    }

    /**
     * Indicates if this is a top relation or a contained relation
     */
    public boolean isTopRelation() {
        return relationData.isTopRelation();
    }

    /**
     * Indicates if the relation has child relations
     */
    public boolean hasChildren() {
        return relationData.hasChildren();
    }

    /**
     * Returns the list of all of its key attribute definitions.
     */
    public List<AttributeDefinitionBean> getKeyAttributeDefinitions() {
        List<AttributeDefinitionBean> keyAttributeDefinitionBeans = new ArrayList<>();

        // Only the key attribute definitions; getAttributeDefinitions below returns every
        // definition in the relation.
        AttributeDefinitionData[] keyAttrDefArr = relationData.getKeyAttributeDefinitions();

        for (AttributeDefinitionData keyAttrDef : keyAttrDefArr) {
            keyAttributeDefinitionBeans.add(new AttributeDefinitionBeanImpl(keyAttrDef));
        }

        return keyAttributeDefinitionBeans;
    }

    /**
     * Returns the list of attribute definitions defined within this relation.
     */
    public List<AttributeDefinitionBean> getAttributeDefinitions() {
        List<AttributeDefinitionBean> attrDefBeanList = new ArrayList<>();

        // Note the singular getter name on the data bean; the wrappers come back in array order.
        AttributeDefinitionData[] attrDefDataArr = relationData.getAttributeDefinition();

        for (AttributeDefinitionData attrDefData : attrDefDataArr) {
            attrDefBeanList.add(new AttributeDefinitionBeanImpl(attrDefData));
        }

        return attrDefBeanList;
    }

    /**
     * Returns the list of references defined within this relation.
     */
    public List<ReferenceBean> getReferences() {
        List<ReferenceBean> referenceList = new ArrayList<>();

        ReferenceData[] referenceDataArr = relationData.getReference();

        for (ReferenceData referenceData : referenceDataArr) {
            // Each reference wrapper keeps the data bean it is given, so the same data backs both.
            referenceList.add(new ReferenceBeanImpl(referenceData));
        }

        return referenceList;
    }
}
