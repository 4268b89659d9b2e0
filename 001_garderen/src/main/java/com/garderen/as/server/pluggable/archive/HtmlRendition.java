/*
 * Renders a managed object as a self-contained HTML page for the archive and returns it as a UTF-8
 * byte stream. toHtml builds the page in a fixed order. First come the embedded styles, then a
 * General Details table with the name, creation time and type, then an Attributes table with one
 * row per attribute. For content items only, it adds Channels, Categories and, when enabled,
 * Labels tables. getAttributeElement turns each attribute value into text, reading BLOB and CLOB
 * streams to the end. getChannelElement builds a site-and-breadcrumb path. Both catch every
 * exception and return a fallback string, so one bad value leaves a placeholder row instead of
 * aborting the page.
 */
package com.garderen.as.server.pluggable.archive;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.HasElsName;
import com.garderen.as.client.common.IArchiveRendition;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.MimeBase64Encoder;
import com.garderen.as.server.logic.archive.ArchiveUtil;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.util.HTMLEncoder;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.Date;
import java.util.List;

public class HtmlRendition implements IArchiveRendition, HasElsName {

	public static final String ID = "html";
	public static final String NAME = "HTML";
	public static final String MIME_TYPE = "text/html";
	public static final String ELS_NAME = "text/html";

    /**
     * The whole page is built in memory first. Any IOException, whether declared by toHtml or from
     * the named-charset getBytes, is wrapped in the unchecked VgnRuntimeException; the other
     * checked exceptions propagate unchanged.
     */
    public InputStream render(ManagedObject object) throws AuthorizationException, ValidationException, ApplicationException {
	    try {
	        String html = toHtml(object);
	        return new ByteArrayInputStream(html.getBytes("UTF-8"));
	    } catch (IOException e) {
	        throw new VgnRuntimeException(e);
	    }
    }

    /**
     * Always text/html, whatever the object is.
     */
    public String getMimeType(ManagedObject object) throws AuthorizationException, ValidationException, ApplicationException {
        return MIME_TYPE;
    }

    public String getElsName(ManagedObject object) throws AuthorizationException, ValidationException, ApplicationException {
        return ELS_NAME;
    }
	
	private String toHtml(ManagedObject object) throws AuthorizationException, ValidationException, ApplicationException, IOException {
		StringBuilder output = new StringBuilder();
		
		//HTML formatting
		output.append("<html>\r\n");
		output.append("<head>\r\n");
		output.append("<style>\r\n");
		output.append("	.color-row-header	{background-color: #6666ff}\r\n");
		output.append("	.color-row-special	{background-color: #99bfe7}\r\n");
		output.append("	.color-row-odd	{background-color: #efefef}\r\n");
		output.append("	.color-row-even	{background-color: #fafafa}\r\n");
		output.append("\r\n");
		output.append("	a		{color: #03406a; text-decoration: none}\r\n");
		output.append("	a:visited		{color: #03406a}\r\n");
		output.append("	a:hover		{color: #30406a; text-decoration: underline}\r\n");
		output.append("\r\n");
		output.append("	hr		{color: #dddddd; height: 1; noshade}\r\n");
		output.append("	td		{font-size:xx-small; font-family: verdana, geneva, arial, helvetica, sans-serif; color: #000000}\r\n");
		output.append("	th		{font-size:xx-small; font-family: verdana, geneva, arial, helvetica, sans-serif; font-weight: bold; color: #000000}\r\n");
		output.append("</style>\r\n	");
		output.append("</head>\r\n	");
		output.append("<body>\r\n");
		
		output.append("<table border=\"0\" cellspacing=\"1\" cellpadding=\"1\">");
		output.append("<tr>\r\n");
		output.append("<td valign=\"middle\" colspan=\"2\"><span class=\"color-row-special\"><b>General Details &gt;&gt;</b></span></td>");
		output.append("</tr>\r\n");
		output.append("<tr>\r\n");
		output.append("<td class=\"color-row-odd\">Title: </td><td class=\"color-row-even\">"+HTMLEncoder.encode(object.getName())+"</td>");
		output.append("</tr>\r\n");
		output.append("<tr>\r\n");
		// The creation time is inserted through its string form without HTML encoding, unlike the
		// name and the type name.
		output.append("<td class=\"color-row-odd\">Creation Date: </td><td class=\"color-row-even\">"+object.getCreationTime()+"</td>");
		output.append("</tr>\r\n");
		output.append("<tr>\r\n");
		// Falls back to the literal text ObjectType when the object has no type.
		String objectTypeName = object.getObjectType()!=null? object.getObjectType().getName():"ObjectType";
		output.append("<td class=\"color-row-odd\">Content Type: </td><td class=\"color-row-even\">"+HTMLEncoder.encode(objectTypeName)+"</td>");
		output.append("</tr>\r\n");
		output.append("</table>\r\n");
		output.append("<br/>\r\n");
		output.append("<br/>\r\n");
		
		output.append("<table border=\"0\" cellspacing=\"1\" cellpadding=\"1\">");
		output.append("<tr>\r\n");
		output.append("<td valign=\"middle\" colspan=\"2\"><span class=\"color-row-special\"><b>Attributes &gt;&gt;</b></span></td>");
		output.append("</tr>\r\n");
		AttributeData[] attrData = object.getAttributes();
		// getAttributeElement never throws, so an attribute whose value cannot be read still gets
		// a row, showing (Unavailable).
		for(AttributeData attrD:attrData){
			String attributeElement = getAttributeElement(attrD);
			output.append("<tr class=\"color-row-even\">\r\n");
			output.append("<td>"+attrD.getName()+": </td><td>"+HTMLEncoder.encode(attributeElement)+"</td>");
			output.append("</tr>\r\n");
		}
		output.append("</table>\r\n");
		output.append("<br/>\r\n");
		output.append("<br/>\r\n");
		
		// The channel, category and label sections apply only to a ContentItem; any other object's
		// page ends after the Attributes table.
		if (object instanceof ContentItem) {
			ContentItem ci = (ContentItem)object;
			
			output.append("<table border=\"0\" cellspacing=\"1\" cellpadding=\"1\">");
			output.append("<tr>\r\n");
			output.append("<td valign=\"middle\" colspan=\"2\"><span class=\"color-row-special\"><b>Channels &gt;&gt;</b></span></td>");
			output.append("</tr>\r\n");

			ChannelRef[] channelRefs = ci.getChannelAssociations();
			// getChannelElement already HTML-encodes the names it returns, so its markup is
			// appended as is. The Channels table header is written even when there are no
			// associations.
			for(ChannelRef channelRef:channelRefs){
				String channelElement = getChannelElement(channelRef);
				output.append("<tr class=\"color-row-even\">\r\n");
				output.append("<td colspan=\"2\">"+channelElement+"</td>");
				output.append("</tr>\r\n");
			}
			
			output.append("</table>\r\n");
			output.append("<br/>\r\n");
			output.append("<br/>\r\n");
			
            String[] classifications = ci.getTaxonomyClassifications();
            // Unlike Channels, the Categories table is left out entirely when there are no
            // classifications.
            if (classifications != null && classifications.length > 0) {
            	output.append("<table border=\"0\" cellspacing=\"1\" cellpadding=\"1\">");
            	output.append("<tr>\r\n");
            	output.append("<td valign=\"middle\" colspan=\"2\"><span class=\"color-row-special\"><b>Categories &gt;&gt;</b></span></td>");
            	output.append("</tr>\r\n");
                for (String classification: classifications) {
        			output.append("<tr class=\"color-row-even\">\r\n");
        			output.append("<td colspan=\"2\">"+HTMLEncoder.encode(classification)+"</td>");
        			output.append("</tr>\r\n");                	
                }
                output.append("</table>\r\n");
            }
            
            // Add Labels to the rendered content
            if (ArchiveUtil.isObjectLabelsInRenditions()) {
                // Labels are looked up by the content management id, and their table appears only
                // when at least one label is returned.
                List<ObjectLabelRef> olrs = ObjectLabel.getObjectLabelRefs(ci.getContentManagementId(), null);
                if (olrs != null && olrs.size() > 0) {
                	output.append("<table border=\"0\" cellspacing=\"1\" cellpadding=\"1\">");
                	output.append("<tr>\r\n");
                	output.append("<td valign=\"middle\" colspan=\"2\"><span class=\"color-row-special\"><b>Labels &gt;&gt;</b></span></td>");
                	output.append("</tr>\r\n");
                    for (ObjectLabelRef olr: olrs) {
            			output.append("<tr class=\"color-row-even\">\r\n");
            			output.append("<td colspan=\"2\">"+HTMLEncoder.encode(olr.getLabel().getName())+"</td>");
            			output.append("</tr>\r\n");  
                    }
                    output.append("</table>\r\n");
                }
            }
				
		}
		output.append("</body>\r\n");
		output.append("</html>\r\n");
		return output.toString();
	}
	
	/**
	 * Returns the value as text, an empty string for a null value, or (Unavailable) for any
	 * exception. That includes a null definition and the ApplicationException thrown below on a
	 * read failure, which this method's own catch turns into the fallback.
	 */
	private String getAttributeElement(AttributeData attributeData){
		try {
			StringWriter writer = new StringWriter();
			AttributeDefinitionData attrDef = attributeData.getAttributeDefinition();
	        // The DATE check uses the definition's type, while the stream branches below check the
	        // data type held on the attribute data itself.
	        DataType type = attrDef.getDataType();
	        Object obj = attributeData.getValue();
	        
	        // blob and clob fields are represented as InputStreams
	        if (obj instanceof InputStream)
	        {
	            // A BLOB stream is drained into a byte array, which is then Base64-encoded further
	            // down, and the stream is closed in every case. An InputStream of any other type
	            // that is not a CLOB is left as is and later written through its toString.
	            if (attributeData.getDataType().equals( DataType.BLOB ))
	            {
	                InputStream is = (InputStream) obj;
	                try
	                {
	                    ByteArrayOutputStream os = new ByteArrayOutputStream();
	                    byte[] bytes = new byte[8192];
	                    int read;
	    				// read returns -1 at end of stream, and only the bytes actually read are
	    				// copied. For example, a 10000-byte blob is read as 8192 and then 1808
	    				// bytes.
	    				while ( -1 != ( read = is.read( bytes, 0, 8192 ) ) )
	    				{
	    					os.write(bytes, 0, read);
	    				}
	    				obj = os.toByteArray();
	                }
	                catch (IOException ex)
	                {
	                    MsgObject mo = ServerPersistMsg.getMsgObject( "14" );
	                    throw ApplicationException.getOne( ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, ex );
	                }
	                finally
	                {
	                    if ( null != is )
	                    {
	                        try
	                        {
	                            is.close();
	                        }
	                        catch (Exception e)
	                        {
	                            // ignored
	                        }
	                    }
	                }
	            }
	            else if (attributeData.getDataType().equals( DataType.CLOB ))
	            {
	                // A CLOB stream is decoded as UTF-8 and written straight into writer in chunks
	                // of 8192 characters. The reader is then closed, which also closes the stream.
	                InputStreamReader reader = null;
	                try
	                {
	                    reader = new InputStreamReader( (InputStream) obj, "UTF8" );
	                    char[] chars = new char[8192];
	                    
	                    int read;
	                    while ( -1 != ( read = reader.read( chars, 0, 8192 ) ) )
	                    {
	                        writer.write( chars, 0, read );
	                    }
	                    
	                    
	                }
	                catch (IOException ex)
	                {
	                	MsgObject mo = ServerPersistMsg.getMsgObject( "14" );
	                    throw ApplicationException.getOne( ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, ex );
	                }
	                finally
	                {
	                    if ( null != reader )
	                    {
	                        try
	                        {
	                            reader.close();
	                        }
	                        catch (Exception e)
	                        {
	                            // ignored
	                        }
	                    }
	                }
	                obj = null;
	            }
	        }
	        
	        // Date values are written as their time in milliseconds.
	        if (type.equals( DataType.DATE ))
	        {
	            // A DATE attribute whose value is not a Date instance keeps its own string form.
	            if (obj instanceof Date)
	            {
	                obj = Long.valueOf( ((Date)obj).getTime() );
	            }
	        }
	        
	        // Attribute value can be null.  For clobs the value is null here because the
	        // clob text has already been written above.
	        if ( obj != null )
	        {
	            // Byte arrays, whether drained from a BLOB or stored as bytes, are written as
	            // Base64 text. Every other value is written through toString, and an empty string
	            // adds nothing.
	            if ( obj.getClass().isArray() && obj instanceof byte[] )
	            {
	                MimeBase64Encoder encoder = new MimeBase64Encoder();
	                encoder.translate( (byte[])obj );
	                char[] chars = encoder.getCharArray();
	                writer.write( chars, 0, chars.length );
	            }
	            else
	            {
	            	String str = obj.toString();
	            	if(str!=null && str.length()>0){
		                char[] chars = str.toCharArray();
		                writer.write( chars, 0, chars.length );
	            	}
	            }
	        }
	        return writer.toString();
		}catch(Exception e){
			return "(Unavailable)";
		}
	}
	
	/**
	 * Builds a path with a bold > before the site name and before each breadcrumb name, each name
	 * HTML-encoded. For example, site Main with breadcrumb News, Local gives >Main>News>Local. On
	 * any exception, such as a failed channel or site lookup, the raw channel id is returned
	 * instead.
	 */
	private String getChannelElement(ChannelRef channelRef){
		try {
			StringBuffer channelPath = new StringBuffer();
			Channel channel = Channel.findById(channelRef);
			String siteName = Site.getSiteName(channel.getData().getSiteRef());
			channelPath = channelPath.append("<b>&gt;</b>").append(HTMLEncoder.encode(siteName));
			String[] nodes = channel.getBreadcrumbNamePath(true);
			for (String node : nodes) {
				channelPath.append("<b>&gt;</b>").append(HTMLEncoder.encode(node));
			}
			return channelPath.toString();
		}catch(Exception e){
			return channelRef.getId();
		}
	}

}
