package com.garderen.as.ui.cm.multicoe.userobject;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.javabean.ContentType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class encompasses the master relation and required attributes and objects to fulfill the activation list.
 */
public class MultiCOERelation implements Serializable
{
    /** UserObject reference. */
    private MultiCOEUserObject userObject;

    public MultiCOEUserObject getUserObject()
    {
        return this.userObject;
    }

    public void setUserObject(MultiCOEUserObject userObject)
    {
        this.userObject = userObject;
    }

    /** the attribute name of the relation that this instance is representing. */
    private String relationAttrName;

    /** the name of the relation that this instance is representing. */
    private String relationName;

    /** link attribute */
    private String linkAttrName;

    /** alternative link attribute */
    private String altLinkAttrName;

    /** is set to true, then ID is GUID. */
    private boolean guid = true;

    /** condition to set active by default for new relationships when their link attribute is set. */
    private boolean activeByDefault;

    /** attribute containing the index for the relationship. */
    private String indexAttrName;

    /**
     * aggregation of attributes which can be used to provide additional user feedback. I.e. if theres a second display label or attribute value for
     * the relationship which indicates more about the relationship besides what is displayed in the drop spot.
     */
    private List summaryAttrs = new ArrayList();

    /**
     * @return the guid
     */
    public boolean isGuid()
    {
        // Defaults to true until setGuid(false) is called.
        return this.guid;
    }

    /**
     * @param guid
     *            the guid to set
     */
    public void setGuid(boolean guid)
    {
        this.guid = guid;
    }

    /**
     * Constructor for this MultiCOE Relation.
     */
    public MultiCOERelation(MultiCOEUserObject userObject)
    {
        // getRelationName depends on this user object to find the master content type.
        setUserObject(userObject);
    }

    /**
     * Get the attr name of this relation.
     *
     * @return the relation attribute name.
     */
    public String getRelationAttrName()
    {
        return this.relationAttrName;
    }

    /**
     * Set the attr name of this relation.
     *
     * @param relationAttrName
     */
    public void setRelationAttrName(String relationAttrName)
    {
        this.relationAttrName = relationAttrName;
    }

    /**
     * Return the name of the relation that this instance is representing. If not set, it is derived
     * from the master content type and relation attr name.
     *
     * @return the name of this relation
     */
    public String getRelationName()
    {
        // Without an attribute name there is nothing to look up.
        if (this.relationAttrName == null)
        {
            return null;
        }

        // set relation name
        if (relationName == null)
        {
            // set relation name using master content type
            ContentType masterContentType = getUserObject().getMasterContentType();
            // The name is derived once and cached. If the type, attribute or relation data is
            // missing, it stays null and is tried again on the next call. A later change of
            // relationAttrName does not refresh a cached name.
            if (masterContentType != null)
            {
                // get parent data for this relation attribute
                AttributeDefinitionData addRelation = masterContentType.getData().getAttributeDefinition(this.relationAttrName);
                if (addRelation != null)
                {
                    // set relation name for this relation attribute
                    RelationData rd = (RelationData) addRelation.getParentData();
                    if (rd != null)
                    {
                        // The attribute's parent data is cast to RelationData; the relation name
                        // comes from there.
                        setRelationName(rd.getName());
                    }
                }
            }
        }

        return this.relationName;
    }

    /**
     * Sets the name of the relation that this instance is representing. This is a private access method.
     *
     * @param relationName
     *            the relationName to set
     */
    private void setRelationName(String relationName)
    {
        this.relationName = relationName;
    }

    /**
     * Returns the link attribute name for this relation if a value other than null, means this relation must be returned (has child of given
     * parent relation).
     *
     * @return the linkAttrName
     */
    public String getLinkAttrName()
    {
        return this.linkAttrName;
    }

    /**
     * Sets the linkAttrName for this relation if/when not null means this relation must be returned (has child of other relation).
     *
     * @param linkAttrName
     *            the linkAttrName to set
     */
    public void setLinkAttrName(String linkAttrName)
    {
        this.linkAttrName = linkAttrName;
    }

    /**
     * Alternative link attribute name for this relation if a value other than null, means this relation must be returned (has child of given
     * parent relation).
     *
     * @return the altLinkAttrName
     */
    public String getAltLinkAttrName()
    {
        return this.altLinkAttrName;
    }

    /**
     * Alternative link attribute name for this relation if not other than null, means this relation must be returned (has child of other
     * relation).
     *
     * @param altLinkAttrName
     *            the altLinkAttrName to set
     */
    public void setAltLinkAttrName(String altLinkAttrName)
    {
        this.altLinkAttrName = altLinkAttrName;
    }

    /**
     * Returns true if the relation is to be considered active by default when it's link attribute is set.
     *
     * @return the activeByDefault
     */
    public boolean isActiveByDefault()
    {
        return this.activeByDefault;
    }

    /**
     * Sets true if the relation is to be considered active by default when it's link attribute is set.
     *
     * @param activeByDefault
     *            the activeByDefault to set
     */
    public void setActiveByDefault(boolean activeByDefault)
    {
        this.activeByDefault = activeByDefault;
    }

    /**
     * Returns the index attribute name for order processing of relationships.
     *
     * @return the indexAttrName
     */
    public String getIndexAttrName()
    {
        return this.indexAttrName;
    }

    /**
     * Sets the index attribute name for order processing of relationships.
     *
     * @param indexAttrName
     *            the indexAttrName to set
     */
    public void setIndexAttrName(String indexAttrName)
    {
        this.indexAttrName = indexAttrName;
    }

    /**
     * Returns the collection of additional user information for the relationship. This is an empty list by default.
     *
     * @return the summaryAttrs
     */
    public List getSummaryAttrs()
    {
        // Returns the stored list itself. addSummaryAttr adds to whatever list was set last.
        return this.summaryAttrs;
    }

    /**
     * Sets the collection of additional user information for the relationship.
     *
     * @param summaryAttrs
     *            the summaryAttrs to set
     */
    public void setSummaryAttrs(List summaryAttrs)
    {
        this.summaryAttrs = summaryAttrs;
    }

    /**
     * Adds an attribute name which can be used to provide additional user feedback. I.e. if theres a second display label or attribute value for
     * the relationship which indicates more about the relationship besides what is displayed in the drop spot.
     *
     * @param summaryAttr
     */
    public void addSummaryAttr(String summaryAttr)
    {
        // Duplicates are not checked, so the same name can appear twice.
        getSummaryAttrs().add(summaryAttr);
    }
}
