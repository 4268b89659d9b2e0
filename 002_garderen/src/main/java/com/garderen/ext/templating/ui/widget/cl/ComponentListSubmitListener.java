/*
 * Handles the submit of a component list by reading small properties files from the working
 * directory that describe either a component removed from a region or a new component placed in
 * one. A pending removal is checked first, under the platform session key. It is acted on only if
 * the region still holds the same component ID. Otherwise a transfer file named by the HTTP
 * session ID is loaded and applied as content references, and the container is committed only when
 * a reference was actually replaced. Each file is deleted once read, so it takes effect at most
 * once.
 */
package com.garderen.ext.templating.ui.widget.cl;

import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.common.widgets.BasicSubmitEventListener;
import com.garderen.as.ui.common.widgets.WidgetSubmitEvent;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ComponentListSubmitListener extends BasicSubmitEventListener 
{
    private static final ContextLogger logger = LoggingManager.getContextLogger( ComponentListSubmitListener.class );

    /**
     * Works on the container bound to the submitted widget; removal and new-reference handling are
     * exclusive, and removal wins when both are pending.
     */
    public void populateInstance(WidgetSubmitEvent evt) throws AuthorizationException, ApplicationException, ValidationException 
    {
        ContentComponentContainer containerBO = ( ContentComponentContainer )( evt.getAttributedObject() );
        HttpServletRequest httpRequest = evt.getRequest();
        HttpSession session = httpRequest.getSession();

        String sessionId = session.getId();
        
        String removedRegion = null;
        // A null session skips the removal check, so only the transfer file can apply.
        VgnSession vgnSession = VgnSessionMgr.getSession( httpRequest, false );
        
        if ( vgnSession != null )
        {            
            // Removal info is keyed by the platform session key, while new-component info uses the
            // HTTP session ID, so the two files are named from different values.
            Properties removedCompProps = retrieveRemovedContentComponentInfo( vgnSession.getSessionKey() );
            String contentInstanceId = removedCompProps.getProperty( "ID" );
            String regionName = removedCompProps.getProperty( "RegionName" );
            String contentComponentVCMId = removedCompProps.getProperty( "ContentComponentID" );
            
            // All three properties must be present; a file with any key absent is ignored, and
            // reading it has already deleted it.
            if ( contentInstanceId != null && regionName != null && contentComponentVCMId != null )
            {
                String ccId = (String)(containerBO.getContentComponents().get( regionName ));
                
                // A pending removal only applies if the region still holds the removed component.
                if ( contentComponentVCMId.equals( ccId ) )
                {
                    removedRegion = regionName;
                }
            }
        }
        
        try
        {
            // On this path the transfer file is not read, so any pending one stays on disk until a
            // later submit.
            if ( removedRegion != null )
            {
                PageUtil.removeComponent( containerBO, removedRegion, false );
            }
            else
            {
                Hashtable hashTable = loadNewContentComponentInfo( sessionId );
                Hashtable replacedReferences = new Hashtable();
                // replacedReferences is filled by PageUtil, and its size decides whether the
                // container needs a commit.
                PageUtil.applyContentRefs( containerBO, hashTable, true, replacedReferences );
                
                if ( replacedReferences.size() > 0 )
                {
                    containerBO.commit();
                }
            }
        }
        catch( Exception ex )
        {
            logger.error( SysUtil.convertExceptionToString( ex ) );
            throw SysUtil.getApplicationException( this, ex );
        }
    }

    /**
     * Returns an empty table when no transfer file exists; otherwise one entry mapping the file's
     * region name to a reference built from its content type name and component ID. For session ID
     * "abc" the path is the working directory plus "/CCTransfer_abc_.properties".
     */
    private Hashtable loadNewContentComponentInfo( String sessionId ) throws ApplicationException
    {
        try
        {
            Hashtable hashTable = new Hashtable();
            String fileName = System.getProperty( "com.garderen.workingDir" ) + "/CCTransfer_" + sessionId + "_.properties";

            File file = new File( fileName );

            if ( file.exists() )
            {
                Properties props = new Properties();
                FileInputStream fis = null;

                try
                {
                    fis = new FileInputStream( fileName );
                    props.load( fis );
                }
                finally
                {
                    if ( fis != null )
                    {
                        fis.close();
                    }
                }

                // The file is deleted after loading so the same transfer is not applied twice.
                file.delete();

                String contentTypeName = props.getProperty( "com.garderen.extensions.page.contentTypeName" );      
                String regionName = props.getProperty( "RegionName" );
                String contentComponentVCMId = props.getProperty( "ContentComponentID" );

                if ( logger.isDebugEnabled() )
                {
                    logger.debug( "ComponentListSubmitListener.loadNewContentComponentInfo: Loaded the content component: " + contentTypeName + ", " + regionName + ", " + contentComponentVCMId );
                }

                ManagedObjectRef moRef = PageUtil.buildManagedObjectRef( contentTypeName, contentComponentVCMId, Locale.getDefault() );
                // Hashtable rejects null keys and values, so a file lacking "RegionName" throws
                // here, and the catch turns that into an ApplicationException.
                hashTable.put( regionName, moRef );
            }

            return hashTable;
        }
        catch ( Exception e )
        {
            logger.error( SysUtil.convertExceptionToString( e ) );
            throw SysUtil.getApplicationException( this, e );
        }
    }
    
    /**
     * Reads the file at the working directory plus "/CCRemove_<key>_.properties" and returns its
     * properties, or empty properties if the file is absent, so the caller's lookups then return
     * null.
     */
    private Properties retrieveRemovedContentComponentInfo( String sessionId ) throws ApplicationException
    {
        try
        {
            Properties props = new Properties();

            String fileName = new StringBuilder()
                .append( System.getProperty( "com.garderen.workingDir" ) )
                .append( "/" )
                .append( "CCRemove" )
                .append( "_" )
                .append( sessionId )
                .append( "_." )
                .append( "properties" ).toString();

            File file = new File( fileName );

            if ( file.exists() )
            {
                FileInputStream fis = null;

                try
                {
                    fis = new FileInputStream( fileName );
                    props.load( fis );
                }
                finally
                {
                    if ( fis != null )
                    {
                        fis.close();
                    }
                }

                file.delete();

                // These values are read only for the debug message; the caller reads them again
                // from the returned properties.
                String contentInstanceId = props.getProperty( "ID" );      
                String regionName = props.getProperty( "RegionName" );
                String contentComponentVCMId = props.getProperty( "ContentComponentID" );

                if ( logger.isDebugEnabled() )
                {
                    logger.debug( "ComponentListSubmitListener.retrieveRemovedContentComponentInfo: Retrieved the info for removed content component: " + contentInstanceId + ", " + regionName + ", " + contentComponentVCMId );
                }                
            }
            
            return props;
        }
        catch ( Exception e )
        {
            logger.error( SysUtil.convertExceptionToString( e ) );
            throw SysUtil.getApplicationException( this, e );
        }
    }
}
