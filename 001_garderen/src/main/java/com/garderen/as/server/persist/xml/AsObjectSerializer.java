/*
 * Base for serializers that write server objects as XML, and holder of the element and attribute
 * names that the import handlers share. exportXML is a template: it records the export control and
 * makes sure it has an XMLFilterWriter. It then calls the begin, body, extended and close steps in
 * that order and turns any IOException into an ApplicationException. Helpers write an ACL with its
 * entries and capabilities, as well as simple text elements, and static helpers map configuration,
 * CMS, remote and IO failures onto the application's exception types.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExportXMLControl;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.XMLFilterWriter;

import java.io.IOException;
import java.io.Writer;
import java.rmi.RemoteException;

public abstract class AsObjectSerializer
{
    /**
     * Tag and attribute names used both here on export and by handlers such as AclHandler on
     * import; name serves as both an element name and an attribute name.
     */
    public static final String NAME_ELEMENT = "name";
    public static final String NAME_ATTRIBUTE = "name";
    public static final String DESCRIPTION_ELEMENT = "description";
    public static final String ACL_ELEMENT = "acl";
    public static final String ACE_ELEMENT = "entry";
    public static final String ACE_TYPE_ATTRIBUTE = "type";
    public static final String ACE_TYPE_USER_ATTRIBUTE_VALUE = "user";
    public static final String ACE_TYPE_GROUP_ATTRIBUTE_VALUE = "group";
    public static final String ACE_GRANTS_ELEMENT = "grants";
    public static final String ACE_REVOKES_ELEMENT = "revokes";
    public static final String ACE_CAPABILITY_ELEMENT = "capability";
    public static final String CAPABILITY_APPLICATION_ATTRIBUTE = "application";
    
   
    /**
     * Never null: it starts as a default ExportXMLControl, and setExportControl replaces a null
     * argument with a new default.
     */
    private IExportXMLControl _exportControl = new ExportXMLControl();
    
    
    
    public AsObjectSerializer()
    {
    }

    
    
    public void setExportControl( IExportXMLControl exportControl )
    {
        _exportControl = (exportControl != null) ? exportControl : new ExportXMLControl();
    }

    
    
    public IExportXMLControl getExportControl()
    {
        return _exportControl;
    }

    
    
    /**
     * The generate steps receive the control argument as given, which may be null, while
     * getExportControl returns the defaulted field. A writer that is already an XMLFilterWriter is
     * used as it is, and any other Writer is wrapped.
     */
    public void exportXML( Object object, Writer writer, IExportXMLControl exportControl ) 
        throws ApplicationException, AuthorizationException, ValidationException  
    {
        setExportControl( exportControl );
        
        XMLFilterWriter xmlWriter = null;            
        if ( !(writer instanceof XMLFilterWriter) )
        {
            xmlWriter = new XMLFilterWriter( writer );
        }
        else
        { 
            xmlWriter = (XMLFilterWriter) writer;
        }
        
        try
        {
            generateBeginXML( object, xmlWriter, exportControl );
            generateBodyXML( object, xmlWriter, exportControl );
            generateExtendedXML( object, xmlWriter, exportControl );
            generateCloseXML( object, xmlWriter, exportControl );
        }
        catch( IOException e )
        {
            // An IOException from any of the four steps ends the export as an ApplicationException
            // with the IO error code.
            throwIOException( e, this );
        }
    }
    
    
    
    protected abstract void generateBeginXML( Object object, XMLFilterWriter writer, IExportXMLControl exportControl ) 
        throws ApplicationException, AuthorizationException, ValidationException, IOException; 
    
    
    
    protected abstract void generateBodyXML( Object object, XMLFilterWriter writer, IExportXMLControl exportControl ) 
        throws ApplicationException, AuthorizationException, ValidationException, IOException; 

    
    
    /**
     * Empty by default; subclasses override it to write extra content after the body and before
     * the element is closed.
     */
    protected void generateExtendedXML( Object object, XMLFilterWriter writer, IExportXMLControl exportControl ) 
        throws ApplicationException, AuthorizationException, ValidationException, IOException 
    { 
    }

    
    
    /**
     * Ends exactly one element, matching the single element that begin steps such as
     * AsLocaleSerializer's open; a subclass that opens more elements must close them itself.
     */
    protected void generateCloseXML( Object object, XMLFilterWriter writer, IExportXMLControl exportControl ) 
        throws ApplicationException, AuthorizationException, ValidationException, IOException 
    { 
        writer.endElement();  
    }

    
    
    /**
     * The acl element is always written, and a null acl gives an empty element.
     */
    protected void generateACLXML( AccessControlList acl, XMLFilterWriter writer ) throws IOException
    {
    	// serialize acl values
        writer.startElement( AsObjectSerializer.ACL_ELEMENT );
        writer.startElementContent();
    	if ( acl != null )
    	{
    	    generateACEXML( acl.getEntries(), writer );
        }
        
        writer.endElement();
    }
        
    
    
    /**
     * A null array counts as zero entries. Attributes are written before startElementContent
     * because they belong to the start tag. The type attribute appears only for user or group
     * agents, so an agent that is neither gets only a name attribute.
     */
    protected void generateACEXML( AccessControlEntry[] aces, XMLFilterWriter writer ) throws IOException
    {
    	// serialize ace values
    	for ( int count = 0, len = (aces == null) ? 0 : aces.length; count < len; ++count )
        {
            AccessControlEntry entry = aces[count];
            AuthzAgent agent = entry.getAgent();
            writer.startElement( AsObjectSerializer.ACE_ELEMENT );
            writer.writeAttribute( AsObjectSerializer.NAME_ATTRIBUTE, agent.getName() );
            if ( agent.isUser() )
            {
                writer.writeAttribute( AsObjectSerializer.ACE_TYPE_ATTRIBUTE, 
                                       AsObjectSerializer.ACE_TYPE_USER_ATTRIBUTE_VALUE );
            }
            else if ( agent.isGroup() )
            {
                writer.writeAttribute( AsObjectSerializer.ACE_TYPE_ATTRIBUTE, 
                                       AsObjectSerializer.ACE_TYPE_GROUP_ATTRIBUTE_VALUE );
            }
            
            writer.startElementContent();
            // Grants are written before revokes, and each wrapper is left out when its array is
            // null or empty.
            generateCapabilityXML( ACE_GRANTS_ELEMENT, entry.getGrantedCapabilities(), writer );
            generateCapabilityXML( ACE_REVOKES_ELEMENT, entry.getRevokedCapabilities(), writer );
            
            writer.endElement();
        }
    }

    
    
    /**
     * Writes nothing for a null or empty array, so an entry with no grants has no grants element.
     * Otherwise each capability becomes an empty capability element carrying the application and
     * name attributes.
     */
    protected void generateCapabilityXML( String tagName, Capability[] capabilities, XMLFilterWriter writer ) throws IOException
    {
    	// serialize individual capability tags
    	if ( capabilities != null )
        {
        	int len = capabilities.length;
        	if ( len > 0 )
        	{
                writer.startElement( tagName );
                writer.startElementContent();
                for ( int count = 0; count < len; ++count )
                {
                    Capability capability = capabilities[count];
                    writer.startElement( ACE_CAPABILITY_ELEMENT );
                    writer.writeAttribute( CAPABILITY_APPLICATION_ATTRIBUTE, capability.getApplicationName() );
                    writer.writeAttribute( NAME_ATTRIBUTE, capability.getName() );
                    writer.endElement();
                }
                
                writer.endElement();
            }
        }
    }

    
    
    protected void createElement( String elementName, String elementValue, boolean cdata, XMLFilterWriter writer )
        throws IOException
    {
        // A null value is written as an empty element rather than being skipped.
        if ( elementValue == null )
        {
            elementValue = "";
        }

        writer.startElement( elementName );
        writer.startElementContent();
        // CDATA is used only when requested and the value is non-empty; an empty value always goes
        // through write, giving an empty element either way.
        if ( (cdata == true) && (elementValue.length() > 0) )
        {
            writer.writeCData( elementValue );
        }
        else
        {
            writer.write( elementValue );
        } 
    
        writer.endElement();
    }


   
    protected void createElement( String elementName, int elementValue, XMLFilterWriter writer )
        throws IOException
    {
        // The int is written as its decimal text and never as CDATA; for example, -7 is written as
        // "-7".
        createElement( elementName, Integer.toString( elementValue ), false, writer );
    }


    
    protected void createElement( String elementName, boolean elementValue, XMLFilterWriter writer )
        throws IOException
    {
        // Booleans become the literal text true or false.
        createElement( elementName, (elementValue) ? "true" : "false", false, writer );                   
    }

        
    
    /**
     * Each throw helper is declared void but always throws, so callers can end a catch block with
     * it; the original exception is passed along with its message object.
     */
    public static void throwConfigException( ConfigException e, Object src )
        throws ApplicationException 
    {
        throw ApplicationException.getOne( ASErrorCode.CONFIG_ERROR, src, e.getMsgObject(), e );
    }
    


    public static void throwCMSException( CMSException e, Object src )
        throws ApplicationException, AuthorizationException
    {
        // A CMS authorization failure becomes an AuthorizationException, and every other CMS error
        // code becomes an ApplicationException carrying the CMS error code.
        if ( e.getErrorCode().equals( CMSErrorCode.AUTHZ_ERROR ) )
        {
            throw new AuthorizationException( ASErrorCode.AUTHORIZATION_ERROR, src, e.getMsgObject(), e );
        }
        else
        {
            throw ApplicationException.getOne( ASErrorCode.CMS_ERROR, src, e.getMsgObject(), e );
        }
    }



    /**
     * Remote and IO failures use fixed ServerPersistMsg messages instead of the exception's own
     * message object.
     */
    public static void throwRemoteException( RemoteException e, Object src )
        throws ApplicationException 
    {
        throw ApplicationException.getOne( ASErrorCode.REMOTE_ERROR, src, ServerPersistMsg.getMsgObject( "42" ), e );
    }


    
    public static void throwIOException( IOException e, Object src )
        throws ApplicationException 
    {
        throw ApplicationException.getOne( ASErrorCode.IO_ERROR, src, ServerPersistMsg.getMsgObject( "14" ), e );
    }
    
}
