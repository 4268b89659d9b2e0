package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.KeyData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;

import java.util.HashSet;

/**
 * Handler for the KeyData elements of a ReferenceData.
 */
public class KeyHandler extends AsObjectXmlHandler
{
    /**
     * Stays null until setReference is called. Without it findInstance returns null, so a new
     * KeyData is created.
     */
    private ReferenceData _referenceData = null;
    
    /**
     * Constructs an instance of this class.
     *
     * @param importControl the import control for this import
     */
    public KeyHandler(IImportXMLControl importControl)
    {
        super(importControl);
    }

    /**
     * Set the parent reference data of this key.
     *
     * @param referenceData The parent ReferenceData object of this KeyData instance.
     */
    public void setReference(ReferenceData referenceData)
    {
        _referenceData = referenceData;
    }

    /**
     * Keys are attributed.
     *
     * @return true
     */
    public boolean isAttributed() throws VgnException
    {
        // Always true, so the mgmtId attribute is read in populateInstance.
        return true;
    }

    /* (non-Javadoc)
     * @see com.garderen.as.server.persist.xml.AsObjectXmlHandler#populateValueElementNames(java.util.HashSet)
     */
    protected void populateValueElementNames(HashSet elementNames) throws VgnException
    {
        super.populateValueElementNames(elementNames);
        
        // Both names must be registered here, or their element values are not collected.
        elementNames.add("attributeDefinitionName");
        elementNames.add("sequence");
    }

    /**
     * Gets the type of the named value element.
     *
     * @param valueElementName the name of the value element whose type is needed
     *
     * @return the DataType of the value element, or null if it is not defined.
     */
    public Object getValueElementType(String valueElementName) throws VgnException
    {
        Object ret;
        if (valueElementName.equals("sequence"))
        {
            // sequence is typed as INT so the value arrives as an Integer for setSequence. Other
            // names defer to the base class.
            ret = DataType.INT;
        }
        else
        {
            ret = super.getValueElementType(valueElementName);
        }
        return ret;
    }

    /**
     * Locate the KeyData within the parent ReferenceData.
     *
     * @return KeyData if found, null if not
     */
    public Object findInstance() throws VgnException
    {
        // Matches the parent's keys by exact, case-sensitive attributeDefinitionName, and the
        // first match wins. A missing or empty name returns null.
        if( null == _referenceData ) return null;

        KeyData keyData = null;
        String keyAttr = getKeyAttributeName();
        if( null != keyAttr && 0 != keyAttr.length() )
        {
            KeyData[] keys = _referenceData.getKey();
            for( int i = 0; i < keys.length; i++ )
            {
                if( keyAttr.equals(keys[i].getAttributeDefinitionName())  )
                {
                    keyData = keys[i];
                    break;
                }
            }
        }
        return keyData;
    }

    /**
     * Create a new KeyData instance.
     *
     * @return KeyData
     */
    public Object newInstance() throws VgnException
    {
        return new KeyData();
    }

    /**
     * Updates an already-created KeyData object with data read from the XML data stream.
     *
     * @param obj The KeyData instance to update.
     * @exception VgnException An exception occurred populating the KeyData instance.
     */
    public void populateInstance(Object obj) throws VgnException
    {
        // Each field is set only when present in the XML. Fields absent from the XML keep their
        // existing values on a found KeyData.
        super.populateInstance(obj);

        KeyData keyData = (KeyData)obj;

        // mgmtId
        if( hasAttributeValue("mgmtId") )
        {
            // Uses the same "mgmtId" attribute name as
            // ExtensibleApplicationObjectSerializer.MGMTID_ATTRIBUTE.
            AppObjectId id = new AppObjectId((String) getAttributeValue("mgmtId"));
            keyData.setId(id);
        }

        // attributeDefinitionName
        if( hasElementValue("attributeDefinitionName") )
        {
            keyData.setAttributeDefinitionName( 
                (String) getElementValue("attributeDefinitionName"));
        }

        // sequence
        if( hasElementValue("sequence") )
        {
            keyData.setSequence((Integer) getElementValue("sequence"));
        }
    }

    /**
     * Get the value of the attributeDefinitionName element.
     *
     * @return Value of the attributeDefinitionName element, or null if not provided.
     */
    public String getKeyAttributeName() throws VgnException
    {
        // Returns null when the element is absent. findInstance then treats the key as not found.
        String name = null;
        if( hasElementValue("attributeDefinitionName") )
        {
            name = (String) getElementValue("attributeDefinitionName");
        }
        return name;
    }
}
