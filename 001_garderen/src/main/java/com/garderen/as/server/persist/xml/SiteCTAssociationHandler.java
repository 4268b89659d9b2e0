package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;

import java.util.HashSet;

/**
 * Parses site content type association XML into SiteContentTypeAssocData.
 */
public class SiteCTAssociationHandler extends AsObjectXmlHandler
{
    /**
     * Constructor for a handler that parses site content type association XML.
     * 
     * @param controlInterface Control interface through which this handler
     *     can manage its parsing
     */
    public SiteCTAssociationHandler( IImportXMLControl controlInterface )
    {
        super( controlInterface );
    }

    /**
     * SiteContentTypeAssocData supports attributes.
     */
    public boolean isAttributed() throws VgnException
    {
        return true;
    }

    /**
     * Name elements this handler should manage as values.
     */
    protected void populateValueElementNames( HashSet elementNames ) throws VgnException
    {
        super.populateValueElementNames( elementNames );
        
        // contentTypeId is the only value element this handler adds to those of its base class.
        elementNames.add( "contentTypeId" );
    }
    
    /**
     * Returns a new instance.
     */
    public Object newInstance() throws VgnException
    {
        return new SiteContentTypeAssocData();
    }

    /**
     * Populates a SiteContentTypeAssocData instance using the data in this handler.
     */
    public void populateInstance( Object obj ) throws VgnException
    {
        // The type is checked before the base class runs, so a wrong object fails with
        // IllegalArgumentException before any field is set.
        if ( ! (obj instanceof SiteContentTypeAssocData ) )
        {
            throw new IllegalArgumentException( "Object is not a SiteContentTypeAssocData" );
        }
        
        super.populateInstance( obj );
        
        SiteContentTypeAssocData siteContentTypeAssocData = (SiteContentTypeAssocData) obj;

        // The id is set only when the mgmtId attribute is present; otherwise the instance keeps
        // whatever id it already has.
        if ( hasAttributeValue( "mgmtId" ) )
        {
            AppObjectId id = new AppObjectId( (String)getAttributeValue( "mgmtId" ) );
            siteContentTypeAssocData.setId( id );
        }
        
        if ( hasElementValue( "contentTypeId" ) )
        {
            // The value is wrapped as it stands. An empty string is not turned into null, unlike
            // the descriptor ids in SiteContentTypeHandler.
            ContentTypeRef contentTypeRef = new ContentTypeRef( (String) getElementValue( "contentTypeId" ) );
            siteContentTypeAssocData.setContentTypeId( contentTypeRef );
        }
    }
}
