package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.SiteSegmentProfileAssocData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Processes site segment profile associations child elements.
 * 
 */
public class SiteSegmentProfileAssociationsHandler extends AsObjectXmlHandler
{
    /**
     * Constructs a handler.
     * 
     * @param control object - controls features of import process
     */
    public SiteSegmentProfileAssociationsHandler(IImportXMLControl control)
    {
        super(control);
    }

    /* METHODS FOR NESTED ELEMENT PROCESSING */
    /**
     * Provides a list of nested child elements this object handler can
     * process.
     * 
     * @param elements Set of strings - will be populated by override method
     * @throws VgnException - VignetteException for any unexpected errors
     */
    @Override
    protected void populateNestedElementNames(HashSet elements) throws VgnException
    {
        // Keep the inherited nested element names before adding this one, so children the base
        // handler accepts are still recognised.
        super.populateNestedElementNames(elements);
        
        elements.add(SiteSerializer.SEGMENTPROFILE_DATA_ELEMENT);
    }

    /**
     * Returns the object handler associated with an element name.
     * 
     * @param elementName String - name of child element
     * @return VgnObjectXmlHandler - handler object to process the element
     */
    @Override
    protected VgnObjectXmlHandler getNestedElementHandler(String elementName)
        throws VgnException
    {
        // segment profile association elements get a new nested handler

        if (SiteSerializer.SEGMENTPROFILE_DATA_ELEMENT.equals(elementName))
            return new SiteSegmentProfileAssocDataHandler(getImportControl());
        else
            return super.getNestedElementHandler(elementName);
    }

    /* HANDLER LIFE CYCLE METHODS */
    /**
     * Constructs a new object instance to be populated with attribute and child
     * element data.
     * 
     * @return object - new object instance ready to be populated
     * @throws VgnException  -  VignetteException for any unexpected errors
     */
    @Override
    public Object newInstance() throws VgnException
    {
        // Starts empty. populateInstance adds one entry per segmentProfileAssocData child, so with
        // no children the list stays empty.
        return new ArrayList<SiteSegmentProfileAssocData>();
    }

    /**
     * Populates a list with the segment profile association data of the
     * nested elements.
     * 
     * @param object object to be populated.
     * 
     * @throws VgnException  -  the root of the Vignette exception hierarchy
     * @throws IllegalArgumentException if the object is null or the object is
     * not expected type for the handler
     */
    @Override
    public void populateInstance(Object object) throws VgnException
    {
        // The type is checked before super.populateInstance, so a wrong object is rejected before
        // any inherited population runs.
        if (!(object instanceof ArrayList))
        {
            throw new IllegalArgumentException("Object is not an ArrayList");
        }
        super.populateInstance(object);
        List<SiteSegmentProfileAssocData> segmentPofileDataList = (ArrayList<SiteSegmentProfileAssocData>) object;
        if (hasElementValue(SiteSerializer.SEGMENTPROFILE_DATA_ELEMENT))
        {
        	// The nested element's value is an array of the handlers made by
        	// getNestedElementHandler, one per child element.
        	SiteSegmentProfileAssocDataHandler segmentProfileDataHandlers[] = (SiteSegmentProfileAssocDataHandler[]) getElementValue(SiteSerializer.SEGMENTPROFILE_DATA_ELEMENT);
            int len = segmentProfileDataHandlers.length ;
            for( int i = 0; i < len; i++ ) {
            	// Instances are appended in array order. Duplicate profile ids are kept, one list
            	// entry per element.
            	segmentPofileDataList.add((SiteSegmentProfileAssocData)segmentProfileDataHandlers[i].getInstance());
            }
        }
    }

   
    /* NESTED CLASSES USED TO PROCESS ENCAPSULATED ELEMENTS */
    /**
     * Object handler for Profile Data element.
     */
    protected static class SiteSegmentProfileAssocDataHandler
        extends AsObjectXmlHandler
    {
    	   
        /* CONSTRUCTOR */
        /**
         * Constructs a handler
         */
        public SiteSegmentProfileAssocDataHandler(IImportXMLControl control)
        {
            super(control);
        }

        /* METHODS FOR VALUE ELEMENT PROCESSING */
        /**
         * Adds the names of the simple PCD type elements
         * 
         * @param elements HashSet - set used to return element names
         * @throws VgnException  -  VignetteException for any unexpected errors
         */
        @Override
        protected void populateValueElementNames(HashSet elements)
            throws VgnException
        {
            super.populateValueElementNames(elements);
            
            // segmentProfileId is the only value element this handler reads itself.
            elements.add(SiteSerializer.SEGMENTPROFILE_SEGMENTPROFILEID_ELEMENT);
        }

        

        
        /* HANDLER LIFE CYCLE METHODS */
        /**
         * Constructs a new object instance to be populated with attribute and
         * child element data.
         * 
         * @return object - new object instance ready to be populated
         * @throws VgnException  -  VignetteException for any unexpected errors
         */
        @Override
        public Object newInstance() throws VgnException
        {
            // The profile id stays unset unless a segmentProfileId element is present.
            return new SiteSegmentProfileAssocData();
        }

        /**
         * Populates an object from the element and subordinate data.
         * 
         * @param object object to be populated.
         * 
         * @throws VgnException  -  the root of the Vignette exception hierarchy
         * @throws IllegalArgumentException if the object is null or the object is
         * not expected type for the handler
         */
        @Override
        public void populateInstance(Object object) throws VgnException
        {
            if (!(object instanceof SiteSegmentProfileAssocData))
            {
                throw new IllegalArgumentException("Object is not a SiteSegmentProfileAssocData");
            }

            super.populateInstance(object);
            
            SiteSegmentProfileAssocData siteSegmentProfileData = (SiteSegmentProfileAssocData) object;
            
            // handle value elements
            if (hasElementValue(SiteSerializer.SEGMENTPROFILE_SEGMENTPROFILEID_ELEMENT))
            {
                // The element value is cast to String and wrapped as a ManagedObjectVCMRef. This
                // mirrors the export, which writes getSegmentProfileId().getId().
                siteSegmentProfileData.setSegmentProfileId
                    (new ManagedObjectVCMRef((String)
                        getElementValue(SiteSerializer.SEGMENTPROFILE_SEGMENTPROFILEID_ELEMENT)));
            }
        }
    }
    
}
