/*
 * Turns a managed object into a UTF-8 XML document for archiving, giving the same text as a stream
 * through render and as a string through getMetadata. Both paths share getMORenderedString, which
 * picks one of three export modes from ArchiveUtil settings, and both give an empty result for a
 * null object. The MIME type and ELS name it reports are the same fixed "application/xml" value.
 */
package com.garderen.as.server.pluggable.archive;

import com.garderen.as.client.common.HasElsName;
import com.garderen.as.client.common.IArchiveMetadata;
import com.garderen.as.client.common.IArchiveRendition;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExportXMLControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.server.logic.archive.ArchiveUtil;
import com.garderen.util.VgnRuntimeException;
import com.garderen.util.XmlUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.List;

public class XmlRendition implements IArchiveRendition, IArchiveMetadata, HasElsName
{
    public static final String ID ="data";
    public static final String NAME ="DATA";
    public static final String MIME_TYPE = "application/xml";
    public static final String ELS_NAME = "application/xml";
    
    public XmlRendition(){}
    
    public InputStream render(ManagedObject mo) 
        throws AuthorizationException, ValidationException, ApplicationException  
    {
        try
        {
            // A null object yields an empty stream rather than an error, matching the empty string
            // from getMetadata.
            if(mo == null)
                return new ByteArrayInputStream(new byte[0]);
            else
                return new ByteArrayInputStream(getMORenderedString(mo).
                        getBytes("UTF-8"));
        }
        catch (Exception e)
        {
            // Every failure, including the checked exceptions the signature declares, leaves this
            // method as the unchecked VgnRuntimeException wrapping the cause.
            throw new VgnRuntimeException(e);
        }
    }
    
    private String getMORenderedString(ManagedObject mo) throws
        ApplicationException, AuthorizationException, ValidationException
    {
        String ret = new String();
        
        // The full-export setting wins over the label setting; when neither is on, or no labels
        // exist, the plain exportXML output is returned.
        if(ArchiveUtil.isFullExportXmlRendition())
        {
            //export full xml  
            StringWriter sw = new StringWriter();
            ExportXMLControl exc = new ExportXMLControl();
            mo.exportXML(sw, exc);
            ret = sw.toString();
        }
        else if(ArchiveUtil.isObjectLabelsInRenditions())
        {   
            List<ObjectLabelRef> olrs = 
                ObjectLabel.getObjectLabelRefs(mo.getContentManagementId(), 
                                               null);
            // A null or empty label list falls through to the plain export, so no empty
            // association block is written.
            if(olrs != null && olrs.size() > 0)
            {
                //export full xml  and add object labels
                String moexpxml = mo.exportXML();

                // The labels go just before the last tag of the export. For "<mo><a/></mo>" the
                // last "<" is at index 8, so the result is
                // "<mo><a/><objectLabelAssociations><objectLabelName>x</objectLabelName></objectLabelAssociations></mo>".
                int idx_lasttag = moexpxml.lastIndexOf("<");
                if (idx_lasttag>=0) 
                {
                    StringBuilder sb = new StringBuilder();
                    sb.append(moexpxml.substring(0, idx_lasttag));
                    sb.append("<objectLabelAssociations>");
                    for(ObjectLabelRef olr : olrs)
                        sb.append("<objectLabelName>" + 
                                  XmlUtil.xmlEscape(olr.getLabel().getName()) + 
                                  "</objectLabelName>");
                    sb.append("</objectLabelAssociations>");
                    sb.append(moexpxml.substring(idx_lasttag));
                    ret = sb.toString();
                } 
                else 
                {
                    ret = moexpxml;
                }
            }
            else
            {
                ret = mo.exportXML();
            }
        }
        else
        {
            ret = mo.exportXML();
        }
        return ret;
    }
    
    public String getMimeType(ManagedObject mo) throws AuthorizationException,
                                                       ValidationException, 
                                                       ApplicationException 
    {
        return MIME_TYPE;
    }

    public String getElsName(ManagedObject mo) throws AuthorizationException, 
        ValidationException, ApplicationException
    {
        return ELS_NAME;
    }
    
     /**
      * Returns the same text that render streams, but as a String, for callers that store it as
      * metadata.
      */
     public String getMetadata(ManagedObject mo) throws AuthorizationException,
         ValidationException, ApplicationException 
    {
        if(mo == null)
            return new String();
        else
            return getMORenderedString(mo);
    }
}
