package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.BeanFactory;
import com.garderen.as.client.api.bean.BeanFactoryFactory;
import com.garderen.as.client.api.bean.ContentTypeBean;
import com.garderen.as.client.api.bean.ReferenceBean;
import com.garderen.as.client.api.bean.RelationBean;
import com.garderen.as.client.common.KeyData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ContentTypeRef;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Implementation of the wrapper bean
 * ReferenceBean.
 */

public class ReferenceBeanImpl implements ReferenceBean {

    private ReferenceData referenceData;

    // one and only constructor
    public ReferenceBeanImpl(ReferenceData referenceData) {
        this.referenceData = referenceData;
    }

    /**
     * Returns the Id of the underlying java bean
     */
    public String getId() {
        return referenceData.getId().toString();
    }

    /**
     * Returns the id of the parent relation
     */
    public String getParentRelationId() {
        // The parent of a reference is expected to be a RelationData; any other parent type fails
        // this cast.
        RelationData parentRelation = (RelationData) referenceData.getParentData();
        return (parentRelation == null) ? null : parentRelation.getId().toString();
    }

    /**
     * Returns the parent relation
     */
    public RelationBean getParentRelation() {
        RelationData parentRelation = (RelationData) referenceData.getParentData();
        // As in getParentRelationId, a missing parent is turned into null here; otherwise the
        // wrapper is built around whatever getParentData returned.
        return (parentRelation == null) ? null : new RelationBeanImpl(parentRelation);
    }

    /**
     * Returns the names of the key attributes, ordered by sequence and then by name.
     */
    public List<String> getKeys() {
        // The TreeSet both sorts the keys and drops those the comparator sees as equal.
        Set<KeyData> keyDataSet = new TreeSet<>(new KeyDataComparator());

        KeyData[] keyDataArray = referenceData.getKey();

        for (KeyData keyData : keyDataArray) {
            keyDataSet.add(keyData);
        }

        List<String> keys = new ArrayList<>();
        for (KeyData keyData : keyDataSet) {
            keys.add(keyData.getAttributeDefinitionName());
        }

        return keys;
    }

    /**
     * Returns the contentType being referenced
     */
    public ContentTypeBean getReferencedContentType() {
        ContentTypeRef ctRef = referenceData.getReferencedContentType();
        // With no referenced content type, null is returned without asking the bean factory.
        if (ctRef == null) {
            return null;
        }

        BeanFactory factory = BeanFactoryFactory.getFactory();
        return (ContentTypeBean) factory.createBean(ctRef);
    }

    /**
     * Returns an integer which identifies the reference type.
     */
    public int getReferenceTypeValue() {
        return referenceData.getReferenceTypeValue();
    }

    /**
     * Indicates whether this reference is a filepath reference.
     */
    public boolean isFilePath() {
        return referenceData.isFilePath();
    }

    /**
     * Indicates whether this reference targets a content type object by using key attributes
     */
    public boolean isContentTypeKeys() {
        return referenceData.isContentTypeKeys();
    }

    /**
     * Indicates whether this reference targets a content type object by using a VCM GUID
     */
    public boolean isVCMGUID() {
        return referenceData.isVCMGUID();
    }

    private class KeyDataComparator implements Comparator<KeyData> {
        /**
         * Implements the Comparator interface for comparing KeyData beans
         */
        public int compare(KeyData keyData1, KeyData keyData2) {
            // Orders by sequence ascending and breaks ties by attribute name, so sequences
            // (2,"b"), (1,"z"), (1,"a") give a, z, b. A result of 0 makes the TreeSet treat two
            // keys as one, so keys with equal sequence and equal name appear once.
            return ((keyData1.getSequence() == keyData2.getSequence())
                    ? keyData1.getAttributeDefinitionName().compareTo(keyData2.getAttributeDefinitionName())
                    : ((keyData1.getSequence() > keyData2.getSequence()) ? 1 : -1));
        }
    }

}
