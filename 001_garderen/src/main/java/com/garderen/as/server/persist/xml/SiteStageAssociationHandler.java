package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.SiteStageAssocData;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;

import java.util.HashSet;

/**
 * 
 * Handler class containing stage association data.
 */
public class SiteStageAssociationHandler  extends AsObjectXmlHandler
{
    /**
     * Constructor.
     *
     * @param control controls features of the import process.
     */
    public SiteStageAssociationHandler(IImportXMLControl control)
    {
        super(control);
    }

    /**
     * Returns whether this object handler class is attributed.
     *
     * @return boolean true if this object handler class is attributed;
     *         otherwise, false.
     *
     * @throws VgnException  -  VignetteException for any unexpected errors
     */
    @Override
    public boolean isAttributed() throws VgnException
    {
        return true;
    }

    /* METHODS FOR VALUE ELEMENT PROCESSING */

    /**
     *
     * @param elements the list to add element names to
     *
     * @throws VgnException  -  VignetteException for any unexpected errors
     */
    @Override
    protected void populateValueElementNames(HashSet elements) throws VgnException
    {
        super.populateValueElementNames(elements);

        // These match the children SiteSerializer writes per stage association.
        // deploymentGroupName is also accepted as a value element.
        elements.add(SiteSerializer.SITESTAGEASSOCIATION_STAGENAME_ELEMENT);
        elements.add(SiteSerializer.SITESTAGEASSOCIATION_DEPLOYMENTGROUPNAME_ELEMENT);
        elements.add(SiteSerializer.SITESTAGEASSOCIATION_ORDERING_ELEMENT);
    }

 
    @Override
    public Object getValueElementType(String elementName) throws VgnException
    {
        // Ordering is typed INT because populateInstance casts its value to Integer. Any other
        // name falls back to the base type.
        if (elementName.equals (SiteSerializer.SITESTAGEASSOCIATION_ORDERING_ELEMENT))
            return DataType.INT;
        else
            return super.getValueElementType(elementName);
    }
   

    /**
     * Constructs a new object instance to be populated with attribute and child element data.
     *
     * @return Object the new object.
     *
     * @throws VgnException  -  VignetteException for any unexpected errors
     */
    @Override
    public Object newInstance() throws VgnException
    {
        return new SiteStageAssocData();
    }

    /**
     * Populates an object (site stage association data) from the element and subordinate data.
     *
     * @param object object to be populated.
     *
     * @throws VgnException  -  the root of the Vignette exception hierarchy
     * @throws IllegalArgumentException if the object is null or the object is
     *         not expected type for the handler
     */
    @Override
    public void populateInstance(Object object) throws VgnException
    {
        // The type is checked before super.populateInstance, so a wrong object is rejected before
        // any inherited population runs.
        if (!(object instanceof SiteStageAssocData))
        {
            throw new IllegalArgumentException
                ("Object is not a SiteStageAssocData");
        }

        super.populateInstance(object);

        SiteStageAssocData siteStageAssocData = (SiteStageAssocData) object;

        // Without the mgmtId attribute the id is left as newInstance created it.
        if (hasAttributeValue("mgmtId"))
        {
            AppObjectId id = new AppObjectId((String)getAttributeValue("mgmtId"));
            siteStageAssocData.setId(id);
        }

        if (hasElementValue(SiteSerializer.SITESTAGEASSOCIATION_STAGENAME_ELEMENT))
        {
            siteStageAssocData.setStageName((String)getElementValue(SiteSerializer.SITESTAGEASSOCIATION_STAGENAME_ELEMENT));
        }

        if (hasElementValue(SiteSerializer.SITESTAGEASSOCIATION_DEPLOYMENTGROUPNAME_ELEMENT))
        {
            siteStageAssocData.setDeploymentGroupName((String)getElementValue(SiteSerializer.SITESTAGEASSOCIATION_DEPLOYMENTGROUPNAME_ELEMENT));
        }

        if (hasElementValue(SiteSerializer.SITESTAGEASSOCIATION_ORDERING_ELEMENT))
        {
            // Unboxes the Integer that the INT element type supplies. An absent element leaves the
            // ordering unchanged.
            siteStageAssocData.setOrdering(((Integer)getElementValue(SiteSerializer.SITESTAGEASSOCIATION_ORDERING_ELEMENT)).intValue());
        }
    }
}
