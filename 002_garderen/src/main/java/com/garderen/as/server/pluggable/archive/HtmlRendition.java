/*
 * Turns any managed object into a standalone HTML summary page, returned as UTF-8 bytes. render
 * calls toHtml, which writes an inline stylesheet followed by tables for general details and
 * attributes, and, for content items only, channel paths and taxonomy categories. Every value
 * shown passes through escapeHtml before it is written. getAttributeElement turns each attribute
 * value into text, and getChannelElement turns each channel reference into a path string. Both
 * helpers return a fallback string instead of throwing, so one bad attribute or channel does not
 * stop the page from being built.
 */
package com.garderen.as.server.pluggable.archive;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.HasElsName;
import com.garderen.as.client.common.IArchiveRendition;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.MimeBase64Encoder;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.Date;

public class HtmlRendition
  implements IArchiveRendition, HasElsName
{
  public static final String ID = "html";
  public static final String NAME = "HTML";
  public static final String MIME_TYPE = "text/html";
  public static final String ELS_NAME = "text/html";

  public InputStream render(ManagedObject mo)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    try
    {
      String html = toHtml(mo);
      // Encoding by the name "UTF-8" makes the only possible IOException the unsupported-encoding
      // case, which is rethrown unchecked.
      return new ByteArrayInputStream(html.getBytes("UTF-8"));
    }
    catch (IOException ex)
    {
      throw new VgnRuntimeException(ex);
    }
  }

  public String getMimeType(ManagedObject mo)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    return "text/html";
  }

  public String getElsName(ManagedObject mo)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    return "text/html";
  }

  /**
   * The sections are written in a fixed order: details, attributes, then channels and categories.
   * Each table ends with two line breaks, except the categories table.
   */
  private String toHtml(ManagedObject mo)
    throws AuthorizationException, ValidationException, ApplicationException, IOException
  {
    StringBuilder output = new StringBuilder();

    output.append("<html>\r\n");

    output.append("<head>\r\n");
    output.append("<style>\r\n");
    output.append("\t.color-row-header\t{background-color: #6666ff}\r\n");
    output.append("\t.color-row-special\t{background-color: #99bfe7}\r\n");
    output.append("\t.color-row-odd\t{background-color: #efefef}\r\n");
    output.append("\t.color-row-even\t{background-color: #fafafa}\r\n");
    output.append("\r\n");
    output.append("\ta\t\t{color: #03406a; text-decoration: none}\r\n");
    output.append("\ta:visited\t\t{color: #03406a}\r\n");
    output.append("\ta:hover\t\t{color: #30406a; text-decoration: underline}\r\n");
    output.append("\r\n");

    output.append("\thr\t\t{color: #dddddd; height: 1; noshade}\r\n");

    output.append("\ttd\t\t{font-size:xx-small; font-family: verdana, geneva, arial, helvetica, sans-serif; color: #000000}\r\n");
    output.append("\tth\t\t{font-size:xx-small; font-family: verdana, geneva, arial, helvetica, sans-serif; font-weight: bold; color: #000000}\r\n");
    output.append("</style>\r\n\t");
    output.append("</head>\r\n\t");

    output.append("<body>\r\n");

    output.append("<table border=\"0\" cellspacing=\"1\" cellpadding=\"1\">");

    output.append("<tr>\r\n");
    output.append("<td valign=\"middle\" colspan=\"2\"><span class=\"color-row-special\"><b>General Details &gt;&gt;</b></span></td>");
    output.append("</tr>\r\n");
    output.append("<tr>\r\n");
    output.append("<td class=\"color-row-odd\">Title: </td><td class=\"color-row-even\">" + escapeHtml(mo.getName()) + "</td>");
    output.append("</tr>\r\n");
    output.append("<tr>\r\n");
    // The creation time is escaped through String.valueOf, so a null time shows as the text
    // "null".
    output.append("<td class=\"color-row-odd\">Creation Date: </td><td class=\"color-row-even\">" + escapeHtml(mo.getCreationTime()) + "</td>");
    output.append("</tr>\r\n");
    output.append("<tr>\r\n");
    // An object without an object type shows the literal label "ObjectType" instead.
    String objectTypeName = mo.getObjectType() != null ? mo.getObjectType().getName() : "ObjectType";
    output.append("<td class=\"color-row-odd\">Content Type: </td><td class=\"color-row-even\">" + escapeHtml(objectTypeName) + "</td>");
    output.append("</tr>\r\n");

    output.append("</table>\r\n");
    output.append("<br/>\r\n");
    output.append("<br/>\r\n");

    output.append("<table border=\"0\" cellspacing=\"1\" cellpadding=\"1\">");

    output.append("<tr>\r\n");
    output.append("<td valign=\"middle\" colspan=\"2\"><span class=\"color-row-special\"><b>Attributes &gt;&gt;</b></span></td>");
    output.append("</tr>\r\n");

    // Each attribute produces one row: its name, and its value as rendered by getAttributeElement.
    AttributeData[] attrData = mo.getAttributes();
    for (AttributeData attrD : attrData)
    {
      String attributeElement = getAttributeElement(attrD);
      output.append("<tr class=\"color-row-even\">\r\n");
      output.append("<td>" + escapeHtml(attrD.getName()) + ": </td><td>" + escapeHtml(attributeElement) + "</td>");
      output.append("</tr>\r\n");
    }

    output.append("</table>\r\n");
    output.append("<br/>\r\n");
    output.append("<br/>\r\n");

    // Only content items have channel associations and classifications, so other objects end after
    // the attributes table.
    if ((mo instanceof ContentItem))
    {
      ContentItem ci = (ContentItem)mo;
      output.append("<table border=\"0\" cellspacing=\"1\" cellpadding=\"1\">");

      output.append("<tr>\r\n");
      output.append("<td valign=\"middle\" colspan=\"2\"><span class=\"color-row-special\"><b>Channels &gt;&gt;</b></span></td>");
      output.append("</tr>\r\n");

      // The channels table is always written for a content item, even when it has no channel rows.
      ChannelRef[] channelRefs = ci.getChannelAssociations();
      for (ChannelRef channelRef : channelRefs)
      {
        String channelElement = getChannelElement(channelRef);
        output.append("<tr class=\"color-row-even\">\r\n");
        output.append("<td colspan=\"2\">" + escapeHtml(channelElement) + "</td>");
        output.append("</tr>\r\n");
      }

      output.append("</table>\r\n");
      output.append("<br/>\r\n");
      output.append("<br/>\r\n");

      String[] classifications = ci.getTaxonomyClassifications();
      // The categories table is left out entirely when there are no classifications, whether the
      // array is null or empty.
      if ((classifications != null) && (classifications.length > 0))
      {
        output.append("<table border=\"0\" cellspacing=\"1\" cellpadding=\"1\">");

        output.append("<tr>\r\n");
        output.append("<td valign=\"middle\" colspan=\"2\"><span class=\"color-row-special\"><b>Categories &gt;&gt;</b></span></td>");
        output.append("</tr>\r\n");

        for (String classification : classifications)
        {
          output.append("<tr class=\"color-row-even\">\r\n");
          output.append("<td colspan=\"2\">" + escapeHtml(classification) + "</td>");
          output.append("</tr>\r\n");
        }

        output.append("</table>\r\n");
      }

    }

    output.append("</body>\r\n");

    output.append("</html>\r\n");

    return output.toString();
  }

  /**
   * Escapes the five HTML-significant characters, and null becomes "null". For example, a<b & "c"
   * becomes a&lt;b &amp; &quot;c&quot;.
   */
  private static String escapeHtml(Object value)
  {
    String str = String.valueOf(value);
    StringBuilder sb = new StringBuilder(str.length());
    for (int i = 0; i < str.length(); i++)
    {
      char c = str.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Produces the display text for one attribute value. Stream values are read first: BLOB data
   * becomes a byte array and CLOB data is copied straight into the writer. Dates become
   * milliseconds since the epoch. Byte arrays are written as base64, and any other non-null value
   * is written with toString. Any exception yields "(Unavailable)".
   */
  private String getAttributeElement(AttributeData attributeData)
  {
    try
    {
      StringWriter writer = new StringWriter();

      AttributeDefinitionData attrDef = attributeData.getAttributeDefinition();
      // This type comes from the attribute definition and is used only for the date check. The
      // stream branches use the attribute's own data type instead.
      DataType type = attrDef.getDataType();

      Object obj = attributeData.getValue();
      if ((obj instanceof InputStream))
      {
        if (attributeData.getDataType().equals(DataType.BLOB))
        {
          InputStream is = (InputStream)obj;
          try
          {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] bytes = new byte[8192];
            int read;
            // Reads the whole stream in 8192-byte chunks, so a BLOB of 20000 bytes takes three
            // reads of 8192, 8192 and 3616 bytes.
            while (-1 != (read = is.read(bytes, 0, 8192)))
            {
              os.write(bytes, 0, read);
            }
            obj = os.toByteArray();
          }
          catch (IOException ex)
          {
            MsgObject mo = ServerPersistMsg.getMsgObject("14");
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, ex);
          }
          finally
          {
            // The stream is closed whether or not the read succeeded, and errors from closing are
            // ignored.
            if (is != null) {
              try
              {
                is.close();
              } catch (Exception ex) {
              }
            }
          }
        }
        else if (attributeData.getDataType().equals(DataType.CLOB))
        {
          InputStreamReader reader = null;
          try
          {
            // CLOB bytes are decoded as UTF-8 characters and copied directly into the writer.
            reader = new InputStreamReader((InputStream)obj, "UTF8");
            char[] chars = new char[8192];
            int read;
            while (-1 != (read = reader.read(chars, 0, 8192)))
            {
              writer.write(chars, 0, read);
            }
          }
          catch (IOException ex)
          {
            MsgObject mo = ServerPersistMsg.getMsgObject("14");
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, ex);
          }
          finally
          {
            if (reader != null) {
              try
              {
                reader.close();
              } catch (Exception ex) {
              }
            }
          }
          // The text has already been written, so the value is cleared to stop the later branch
          // from appending the stream's toString.
          obj = null;
        }
      }

      if ((type.equals(DataType.DATE)) && ((obj instanceof Date)))
      {
        // A date is shown as its millisecond count, so a Date one second after the epoch shows as
        // "1000".
        obj = new Long(((Date)obj).getTime());
      }

      if (obj != null)
      {
        // Any value that is not a byte array is written as its toString text, and an empty string
        // adds nothing.
        if ((!obj.getClass().isArray()) || (!(obj instanceof byte[])))
        {
          String str = obj.toString();
          if ((str != null) && (str.length() > 0))
          {
            char[] chars = str.toCharArray();
            writer.write(chars, 0, chars.length);
          }

        }
        else
        {
          // Byte arrays, including a BLOB read above, are shown as base64 text rather than raw
          // bytes.
          MimeBase64Encoder encoder = new MimeBase64Encoder();
          encoder.translate((byte[])(byte[])obj);
          char[] chars = encoder.getCharArray();
          writer.write(chars, 0, chars.length);
        }
      }
      return writer.toString();
    }
    catch (Exception ex) {
    }
    return "(Unavailable)";
  }

  /**
   * Builds a ">"-separated path that starts with the channel's site name, followed by each
   * breadcrumb node name. For example, site "Main" with breadcrumbs News and Local gives
   * ">Main>News>Local". If the lookup fails, the channel reference's id is returned.
   */
  private String getChannelElement(ChannelRef channelRef)
  {
    try
    {
      StringBuffer channelPath = new StringBuffer();
      Channel channel = (Channel)Channel.findById(channelRef);
      String siteName = Site.getSiteName(channel.getData().getSiteRef());
      channelPath = channelPath.append(">").append(siteName);
      String[] nodes = channel.getBreadcrumbNamePath(true);
      for (String node : nodes) {
        channelPath.append(">").append(node);
      }
      return channelPath.toString();
    }
    catch (Exception ex) {
    }
    return channelRef.getId();
  }
}
