/*
 * Parses a reference element into ReferenceData belonging to a parent RelationData set through
 * setRelation(). An existing reference is matched by the reference name derived from the attribute
 * names of its nested key elements; without a relation or keys no match is made. Population sets
 * the id from mgmtId, the referenced content type, and the reference type and five policies from
 * integer values, then synchronises the keys: new keys are added and, on an existing reference,
 * keys missing from the XML are removed.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.KeyData;
import com.garderen.as.client.common.PolicyType;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.ReferenceType;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * This class parses and creates type ReferenceData objects
 */
public class ReferenceHandler extends AsObjectXmlHandler
{
    /**
     * Stays null until setRelation() is called; findInstance() then finds nothing.
     */
    private RelationData _relationData = null;

    public ReferenceHandler(IImportXMLControl ca)
    {
        super(ca);
    }

    /**
     * We need the relation data as the parent to traverse the reference
     * data in our parent.
     */
    public void setRelation(RelationData relationData)
    {
        _relationData = relationData;
    }

    /**
     * This method is called to specify whether this handler is for
     * interconnected field.
     */
    public boolean isAttributed()
        throws VgnException
    {
        return true;
    }


    protected void populateValueElementNames(HashSet elementNames)
        throws VgnException
    {
        super.populateValueElementNames(elementNames);
        elementNames.add("referenceTypeValue");
        elementNames.add("snapshotPolicyValue");
        elementNames.add("demotionPolicyValue");
        elementNames.add("promotionPolicyValue");
        elementNames.add("deletionPolicyValue");
        elementNames.add("exportPolicyValue");
        elementNames.add("referencedContentTypeId");
   }


    public Object getValueElementType(String elementName)
        throws VgnException
    {
        // These six values are declared INT, so populateInstance() can cast them to Integer; other
        // names such as referencedContentTypeId take the base type.
        if ( elementName.equals("referenceTypeValue") ||
             elementName.equals("snapshotPolicyValue") ||
             elementName.equals("demotionPolicyValue") ||
             elementName.equals("promotionPolicyValue") ||
             elementName.equals("deletionPolicyValue") ||
             elementName.equals("exportPolicyValue")
            )
            return DataType.INT;

        return super.getValueElementType(elementName);
    }


    protected void populateNestedElementNames(HashSet elementNames)
        throws VgnException
    {
        super.populateNestedElementNames(elementNames);
        elementNames.add("key");
    }


    protected VgnObjectXmlHandler getNestedElementHandler(String elementName)
        throws VgnException
    {
        if ( elementName.equals("key") )
        {
            // Each "key" element gets a fresh KeyHandler, and the parsed handlers come back as a
            // KeyHandler array.
            return new KeyHandler(getImportControl());
        }

        return super.getNestedElementHandler(elementName);
    }


    public Object findInstance() throws VgnException
    {
        if ( _relationData == null )
            return null;

        if ( !hasElementValue("key") )
            return null;

        KeyHandler[] keyDefs = (KeyHandler[]) getElementValue("key");

        if ( keyDefs == null || keyDefs.length == 0 )
            return null;

        // The name is built from the key attribute names in XML order and compared with each
        // reference of the relation; the first equal one is returned.
        String refName = getReferenceName(keyDefs);
        ReferenceData[] references = _relationData.getReference();
        for (int i = 0; i < references.length; i++)
        {
            if ( refName.equals(getReferenceName(references[i])) )
                return references[i];
        }

        return null;
    }


    public Object newInstance() throws VgnException
    {
        return new ReferenceData();
    }


    public void populateInstance(Object obj)
        throws VgnException
    {
        super.populateInstance(obj);

        ReferenceData referenceData = (ReferenceData)obj;

        // The id is replaced only when mgmtId is present; otherwise whatever id the object already
        // has stays.
        if ( hasAttributeValue("mgmtId") )
        {
            AppObjectId id = new AppObjectId( (String) getAttributeValue("mgmtId") );
            referenceData.setId(id);
        }

        if ( hasElementValue("referencedContentTypeId") )
        {
            String referencedContentTypeId = (String)getElementValue("referencedContentTypeId");
            ContentTypeRef contentTypeRef = null;
            // An empty element clears the content type: <referencedContentTypeId/> gives "" and
            // sets null.
            if ( referencedContentTypeId.length() != 0 )
            {
                contentTypeRef = new ContentTypeRef(referencedContentTypeId);
            }

            referenceData.setReferencedContentType(contentTypeRef);
        }

        if ( hasElementValue("referenceTypeValue") )
        {
            // The reference type receives the Integer object itself, while each policy below
            // receives its int value.
            referenceData.setReferenceType(ReferenceType.getInstance(
                                      (Integer)getElementValue("referenceTypeValue")));
        }

        if ( hasElementValue("snapshotPolicyValue") )
        {
            referenceData.setSnapshotPolicy(PolicyType.getInstance(
                                      ((Integer)getElementValue("snapshotPolicyValue")).intValue()));
        }

        if ( hasElementValue("demotionPolicyValue") )
        {
            referenceData.setDemotionPolicy(PolicyType.getInstance(
                                      ((Integer)getElementValue("demotionPolicyValue")).intValue()));
        }

        if ( hasElementValue("promotionPolicyValue") )
        {
            referenceData.setPromotionPolicy(PolicyType.getInstance(
                                      ((Integer)getElementValue("promotionPolicyValue")).intValue()));
        }

        if ( hasElementValue("deletionPolicyValue") )
        {
            referenceData.setDeletionPolicy(PolicyType.getInstance(
                                      ((Integer)getElementValue("deletionPolicyValue")).intValue()));
        }

        if ( hasElementValue("exportPolicyValue") )
        {
            referenceData.setExportPolicy(PolicyType.getInstance(
                                      ((Integer)getElementValue("exportPolicyValue")).intValue()));
        }


        // Keys are handled last, after all scalar values are set.
        populateKeys((ReferenceData) obj);
    }


    private void populateKeys(ReferenceData referenceData)
        throws VgnException
    {
        if ( hasElementValue("key") )
        {
            KeyHandler[] keyHandlers = (KeyHandler[]) getElementValue("key");
            HashSet parsedAttributeNames = new HashSet();
            for (int i=0; i<keyHandlers.length; i++)
            {
                // The reference is handed to each key handler before getInstance() is asked for
                // that key.
                keyHandlers[i].setReference(referenceData);
                KeyData key = (KeyData) keyHandlers[i].getInstance();
    
                // Only keys the handler reports as newly created are added; any other key is not
                // added again here.
                if ( keyHandlers[i].isNewInstance() )
                    referenceData.addKey(key);
    
                // Collected names drive the pruning step below.
                parsedAttributeNames.add(key.getAttributeDefinitionName());
            }
    
            // Now remove the keys that are on the reference but were not on the xml
            if ( !isNewInstance() )
            {
                KeyData[] keys = referenceData.getKey();
                for (int i=0; i<keys.length; i++)
                {
                    if ( !parsedAttributeNames.contains(keys[i].getAttributeDefinitionName()) )
                        referenceData.removeKey(keys[i]);
                }
            }
        }
    }

    /**
     * This method retrieves the reference name from a ReferenceData.
     * It is a static method so that it can be accessed by other classes as well.
     * @param reference the reference, may be null
     * @return <code>String</code>
     */
    public static String getReferenceName(ReferenceData reference)
    {
        // Null-tolerant, so a missing reference yields null instead of an exception.
        return (reference == null) ? null : reference.getReferenceName();
    }


    /**
     * This method retrieves the reference name from a KeyHandler[].
     * It is a static method so that it can be accessed by other classes as well.
     * @param keyDefs the key handlers, may be null
     * @return <code>String</code>
     */
    public static String getReferenceName(KeyHandler[] keyDefs)
        throws VgnException
    {
        // A null array yields null; otherwise the name comes from ReferenceData.getReferenceName()
        // over the key attribute names.
        if (keyDefs == null) return null;

        ArrayList keyNames = new ArrayList(keyDefs.length);
        for (int i=0; i<keyDefs.length; i++)
        {
            // Names keep the element order, so the same keys in a different order may produce a
            // different name.
            keyNames.add(keyDefs[i].getKeyAttributeName());
        }

        return ReferenceData.getReferenceName((String[]) keyNames.toArray(new String[0]));
    }

}
