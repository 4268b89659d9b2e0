/*
 * Reads the adhocReference children of a managed object's XML and replaces the object's adhoc
 * references with them. The outer handler registers adhocReference and supplies one
 * AdhocReferenceHandler per element. Each inner handler reads three text values into an
 * AdhocMoReferenceInstance, and the outer populateInstance adds those instances to the
 * ManagedObject in document order.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AdhocMoReferenceInstance;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.VCMObjectRef;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.HashSet;

public class AdhocReferencesHandler extends AsObjectXmlHandler
{
    public AdhocReferencesHandler( IImportXMLControl importControl )
    {
        super(importControl);
    }
    
    
    
    protected void populateNestedElementNames( HashSet elementNames ) throws VgnException
    {
        super.populateNestedElementNames(elementNames);
        elementNames.add( "adhocReference" );
    }

    
    
    protected VgnObjectXmlHandler getNestedElementHandler( String elementName ) throws VgnException
    {
        if ("adhocReference".equals( elementName ))
        {
            return new AdhocReferenceHandler( getImportControl() );
        }
        
        return super.getNestedElementHandler( elementName );
    }
    
    
    
    /**
     * Takes a ManagedObject rather than Object, so it is a separate overload that the caller
     * invokes directly. Existing adhoc references are removed first, so the object ends up with
     * exactly the references in the XML, or with none when no adhocReference element exists.
     */
    public void populateInstance(ManagedObject obj) throws VgnException
    {
        obj.removeAdhocReferences();
        if (hasElementValue( "adhocReference" ))
        {
            AdhocReferenceHandler[] handlers = (AdhocReferenceHandler[]) getElementValue("adhocReference");
            for (AdhocReferenceHandler handler : handlers) {
                obj.addAdhocReference((AdhocMoReferenceInstance)handler.getInstance());
            }
        }
    }
    
    

    protected static class AdhocReferenceHandler extends AsObjectXmlHandler
    {
        public AdhocReferenceHandler( IImportXMLControl importControl )
        {
            super(importControl);
        }
        
        

        public Object newInstance() throws VgnException
        {
            return new AdhocMoReferenceInstance();
        }

        

        /**
         * These three children carry text values, which populateInstance reads as Strings; they
         * are unlike nested elements, which get their own handler.
         */
        protected void populateValueElementNames( HashSet elementNames ) throws VgnException
        {
            super.populateValueElementNames(elementNames);
            elementNames.add( "referenceName" );
            elementNames.add( "referentId" );
            elementNames.add( "metadata" );
        }

        
        
        public void populateInstance(Object obj) throws VgnException
        {
            AdhocMoReferenceInstance reference = (AdhocMoReferenceInstance) obj;

            // Each field is set only when its element is present, so an absent element leaves that
            // field as the new instance had it.
            if (hasElementValue( "referenceName" ))
            {
                reference.setReferenceName( (String)getElementValue(
                    "referenceName" ) );
            }
            
            if (hasElementValue( "referentId" ))
            {
                // The id decides the reference class: an id that VCMObjectRef.isManagedObjectId
                // accepts becomes a ManagedObjectVCMRef, and any other id becomes a plain
                // VCMObjectRef.
                String referentId = (String) getElementValue(
                    "referentId" );
                VCMObjectRef vcmRef = VCMObjectRef.isManagedObjectId(referentId) ?
                      (VCMObjectRef) new ManagedObjectVCMRef( referentId ) :
                      new VCMObjectRef( referentId );
                reference.setReferentId( vcmRef );
            }
            
            if (hasElementValue( "metadata" ))
            {
                reference.setMetadata( (String)getElementValue(
                    "metadata" ) );
            }
        }
    }
}
