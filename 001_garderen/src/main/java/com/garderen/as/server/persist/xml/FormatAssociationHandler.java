/*
 * Links presentation formats to a site, creating any missing format on the way. For each
 * attributed object it reads the "FormatName" attribute and looks the format up by name, ignoring
 * case. If there is no match, it builds a new approved format of content type "VgnExtFormat",
 * commits it and looks it up again. It then adds an active association to the site's data unless
 * one already exists. The site is committed once, at the end, and only if an association was
 * added.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.SiteFormatAssocData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.ext.templating.client.javabean.PresentationFormat;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Handler that associates presentation formats with a site, creating
 * missing formats as needed.
 */
public class  FormatAssociationHandler extends ContentInstanceHandler
{
    
    public FormatAssociationHandler( ObjectTypeRef otr, 
            IImportXMLControl importControl )
    {
        super(otr, importControl);
     }


    /**
     * Each element of attributedObjects is expected to carry a "FormatName" attribute; a name that
     * finds or creates no format is skipped rather than failing the call.
     */
    public void commitFormatAssociations(Site site,
            AttributedObject[] attributedObjects) throws VgnException
    {
        // Set when any new association is added, so that the site commit at the end is skipped
        // when nothing changed.
        boolean isAssociationAdded = false;
            
        try
        {
            SiteData siteData = site.getData();
                
            for (int i = 0; i < attributedObjects.length; i++)
            {
                String formatName = (String) attributedObjects[i].getAttributeValue(
                    "FormatName");
                List formatList = PresentationFormat.findByNameIgnoreCase(formatName).asList();

              	//If the format does not exist create a new one. 
                if(formatList.size() == 0)
                {
                	//Get the content type.
                    ObjectType objType = ContentType.findByName("VgnExtFormat");                
                    // If the "VgnExtFormat" content type is not found, no format is created and
                    // formatList stays empty, so the check below skips this name.
                    if( null != objType )
                    {
                        ContentTypeRef ccRef = new ContentTypeRef( objType );
                        ContentInstance  contentInstance = ( ( ContentInstance ) ccRef.getContentType().newInstance() );

                        //Cast content instance type to Presentation format type.
                        PresentationFormat presFormat = (PresentationFormat)contentInstance;

                        //Set the name and display name. 
                        presFormat.setAttributeValue("Name", formatName);
                        // The name "default", in any case, gets the display name "Web"; every
                        // other name is reused as its own display name.
                        if( "default".equalsIgnoreCase(formatName) )
                        {
                            presFormat.setAttributeValue("DisplayName", 
                                "Web");                        
                        }
                        else
                        {
                            presFormat.setAttributeValue("DisplayName", 
                                formatName);
                        } //save the new presentation format.                                                       
                        presFormat.setManagedObjectStatus(ManagedObjectStatus.APPROVED);                               
                        commitManagedObject(presFormat, getImportControl());
                
                        // The exact-name lookup picks up the format that was just committed, so
                        // the code below works with the stored instance.
                        formatList = PresentationFormat.findByName(formatName).asList();
                    }
                }
      
                if (formatList.size() == 0)
                {
                    continue;
                }
                // A case-insensitive lookup can match several formats, for example "Mobile" and
                // "mobile"; only the first one returned is associated.
                PresentationFormat presentationFormat = (PresentationFormat) formatList.get(0);
                SiteFormatAssocData siteAssocFormat =
                    siteData.getFormatData(presentationFormat.getContentManagementId());
                // Keeps the association unique per format id, so importing the same name twice
                // adds only one entry.
                if (siteAssocFormat == null)
                {
                    SiteFormatAssocData formatAssocData = new SiteFormatAssocData();
                    formatAssocData.setFormatId(presentationFormat.getContentManagementId());
                    // The default flag comes from the format's stored name, so a name like
                    // "DEFAULT" also marks the association as default.
                    formatAssocData.setDefault("default".equalsIgnoreCase(
                            presentationFormat.getName()));
                    formatAssocData.setActive(true);
                    siteData.addFormatData(formatAssocData);
                    isAssociationAdded = true;
                }
            }
              
            //Associate the existing format to the site.  
            if( isAssociationAdded )
            {
                commitManagedObject(site, getImportControl());
            }
        }
        catch (RemoteException ex)
        {
            // A RemoteException from any lookup or commit above is rethrown as an
            // ApplicationException with REMOTE_ERROR, keeping the original as its cause.
            MsgObject mo = ServerPersistMsg.getMsgObject("42");
            throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR,this, mo, ex);
        }
    }    
}
