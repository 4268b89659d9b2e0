/*
 * Turns a site content type element into a SiteContentType, building on the extensible application
 * object handler. The base handler collects the value and nested element names listed here, and
 * populateInstance writes the site and descriptor references into the object's
 * SiteContentTypeData. A descriptor id that is present but empty clears its reference, while a
 * missing element leaves the reference as it is. Parsed content type associations replace the
 * whole association list, and a display view entries element replaces the display view
 * associations with the list its handler yields.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.SiteDisplayViewAssocData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.HashSet;
import java.util.List;

/**
 * Parses site content type XML into a SiteContentType.
 */
public class SiteContentTypeHandler extends ExtensibleApplicationObjectHandler
{
    /**
     * Constructor for a handler of site content types of the given object type.
     */    
    public SiteContentTypeHandler( ObjectTypeRef objectTypeRef, IImportXMLControl controlInterface )
    {
        // The object type reference goes to the base handler along with the control interface.
        super( objectTypeRef, controlInterface );
    }
    
    /**
     * Name elements this handler should manage as values.
     */
    protected void populateValueElementNames( HashSet elementNames ) throws VgnException
    {
        super.populateValueElementNames( elementNames );
        
        // These ids are read as strings and wrapped into reference objects in populateInstance.
        elementNames.add( "siteId" );
        elementNames.add( "siteDescriptorId" );
        elementNames.add( "siteLocaleDescriptorId" );
        elementNames.add( "channelDescriptorId" );
        elementNames.add( "channelLocaleDescriptorId" );
    }
    
    /**
     * Name elements this handler should manage as elements nested beneath this object's element.
     */
    protected void populateNestedElementNames( HashSet elementNames ) throws VgnException
    {
        super.populateNestedElementNames( elementNames );
        
        // The value of each nested element is an array of the handlers returned by
        // getNestedElementHandler.
        elementNames.add( "contentTypeAssociation" );
        elementNames.add( "displayViewAssocEntries" );
    }
    
    /**
     * Gets the specified handler for the specified nested element.
     */
    protected VgnObjectXmlHandler getNestedElementHandler( String elementName ) throws VgnException
    {
        // Each nested element gets its own new handler, which shares this handler's import
        // control.
        if ( elementName.equals( "contentTypeAssociation" ) )
        {
            return new SiteCTAssociationHandler( getImportControl() );
        }
        else if ( elementName.equals( "displayViewAssocEntries" ) )
        {
            return new SiteDisplayViewAssocEntriesHandler( getImportControl() );
        }
        else
        {
            return super.getNestedElementHandler( elementName );
        }
    }

    /**
     * Populates a SiteContentType instance using the data in this handler.
     */
    public void populateInstance( Object obj ) throws VgnException
    {
        // The type is checked before the base call, so an object of the wrong type fails with
        // IllegalArgumentException before anything is written to it.
        if ( ! (obj instanceof SiteContentType ) )
        {
            throw new IllegalArgumentException( "Object is not a SiteContentType" );
        }
        
        super.populateInstance( obj );
        
        SiteContentType siteContentType = (SiteContentType) obj;
        // All the fields below are set on the data object returned by getData, not on the javabean
        // itself.
        SiteContentTypeData siteContentTypeData = siteContentType.getData();
        
        if ( hasElementValue( "siteId" ) )
        {
            String siteId = (String)getElementValue( "siteId" );
            // siteId is wrapped without the empty check that the descriptor ids get below.
            siteContentTypeData.setSiteId( new SiteRef( siteId ) );
        }
        if ( hasElementValue( "siteDescriptorId" ) )
        {
            String siteDescriptorId = (String)getElementValue( "siteDescriptorId" );
            // A null or empty id clears the reference; for example, an empty siteDescriptorId
            // results in setSiteDescriptorId(null) rather than a reference to an empty id.
            if ( siteDescriptorId != null && siteDescriptorId.length() > 0 )
            {
                siteContentTypeData.setSiteDescriptorId( new ContentTypeRef( siteDescriptorId ) );
            }
            else
            {
                siteContentTypeData.setSiteDescriptorId( null );
            }
        }
        if ( hasElementValue( "siteLocaleDescriptorId" ) )
        {
            String siteLocaleDescriptorId = (String)getElementValue( "siteLocaleDescriptorId" );
            if ( siteLocaleDescriptorId != null && siteLocaleDescriptorId.length() > 0 )
            {
                siteContentTypeData.setSiteLocaleDescriptorId( new ContentTypeRef( siteLocaleDescriptorId ) );
            }
            else
            {
                siteContentTypeData.setSiteLocaleDescriptorId( null );
            }
        }
        if ( hasElementValue( "channelDescriptorId" ) )
        {
            String channelDescriptorId = (String)getElementValue( "channelDescriptorId" );
            if ( channelDescriptorId != null && channelDescriptorId.length() > 0 )
            {
                siteContentTypeData.setChannelDescriptorId( new ContentTypeRef( channelDescriptorId ) );
            }
            else
            {
                siteContentTypeData.setChannelDescriptorId( null );
            }
        }
        if ( hasElementValue( "channelLocaleDescriptorId" ) )
        {
            String channelLocaleDescriptorId = (String)getElementValue( "channelLocaleDescriptorId" );
            if ( channelLocaleDescriptorId != null && channelLocaleDescriptorId.length() > 0 )
            {
                siteContentTypeData.setChannelLocaleDescriptorId( new ContentTypeRef( channelLocaleDescriptorId ) );
            }
            else
            {
                siteContentTypeData.setChannelLocaleDescriptorId( null );
            }
        }
        if ( hasElementValue( "contentTypeAssociation" ) )
        {
        	SiteCTAssociationHandler[] siteCTAssociationHandlers = (SiteCTAssociationHandler[])getElementValue( "contentTypeAssociation" );
            // Clearing before adding makes the parsed associations replace the existing ones
            // instead of merging with them, and they are added in document order.
            siteContentTypeData.clearContentTypeAssocs();
            for ( int i = 0; i < siteCTAssociationHandlers.length; ++i )
            {
                SiteContentTypeAssocData data = (SiteContentTypeAssocData)siteCTAssociationHandlers[ i ].getInstance();
                siteContentTypeData.addContentTypeAssocs(data);
            }
        }

        if ( hasElementValue( "displayViewAssocEntries" ) )
        {
        	// Only the first handler in the array is read; its instance is a list, which is copied
        	// into an array of exactly the list's size before it replaces the display view
        	// associations.
        	siteContentTypeData.clearDisplayViewAssocs();
        	SiteDisplayViewAssocEntriesHandler[] siteDisplayViewAssocEntriesHandlers = (SiteDisplayViewAssocEntriesHandler[]) getElementValue( "displayViewAssocEntries" );
            List<SiteDisplayViewAssocData> siteDisplayViewAssocs = (List) siteDisplayViewAssocEntriesHandlers[ 0 ].getInstance();
            siteContentTypeData.setDisplayViewAssocs( siteDisplayViewAssocs.toArray(new SiteDisplayViewAssocData[ siteDisplayViewAssocs.size() ] ) );
        }
    }
}
