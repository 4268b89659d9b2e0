package com.garderen.as.ui.common.taglib;

import com.garderen.as.client.common.PublishStatusCodeBook;
import com.garderen.as.client.common.PublishStatusCodeBookMsg;
import com.garderen.as.client.common.PublishStatusCodeDesc;
import com.garderen.as.client.exception.VgnJspException;
import com.garderen.as.ui.console.ConsoleMsg;
import com.garderen.util.MsgObject;

import java.util.Iterator;
import java.util.Locale;

import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * The vgn:th tag is used inside of a table whitespace eliminated list.  It
 * makes the assumption that an associated &lt;th> will be supplied to
 * standardize a proper horizontal orientation.
 *
 */
public class VgnTableCell extends BodyTagSupport
{

    private String id  = "";

    
    /** The number of characters allowed before &quot;nowrap&quot;. */
    private String nowrapSize = "45";

    /** The number of characters which will be displayed before truncation. */
    private String truncateSize = "45";

    /**
     * Porperty to allow override of record being PublishStatusCode enabled.
     */
    private boolean publishStatusCode = false;

    /** Style class used in &lt;td> tag. */
    private String cssClass = "vign-gridBody0Details";
    
    /** The string which is communicated to user when truncation occurs. */
    private static final MsgObject truncatedIndicator = ConsoleMsg.getMsgObject("15");

    /** LocalizedString used to identify the PubCode data. */
    private static final MsgObject codeStr = PublishStatusCodeBookMsg.getMsgObject("1");

    
    /**
     * Used to allow the &lt;td> tag to have a unique style class set for it.
     */
    public final String getCssClass()
    {
        return this.cssClass;
    }

    /**
     * @see #getCssClass
     */
    public final void setCssClass(String cssClass)
    {
        this.cssClass = cssClass;
    }
    
    /**
	 * @return Returns the id.
	 */
	public final String getId() {
		return this.id;
	}
	/**
	 * @param id The id to set.
	 */
	public final void setId(int id) {
		this.id = Integer.toString(id);
	}
	
	/**
	 * @param id The id to set.
	 */
	public final void setId(String id) {
		this.id = id;
	}
    
    /**
     * Allows the container to determine the truncation point.
     * @see #getTruncateSize
     */
    public final String getNowrapSize()
    {
        return this.nowrapSize;
    }

    /**
     * @see #getNowrapSize
     */
    public final void setNowrapSize(String nowrapSize)
    {
        this.nowrapSize = nowrapSize;
    }

    /**
     * Allows the container to determine the truncation size.
     *
     * @see #getTruncateSize
     */
    public final String getTruncateSize()
    {
        return this.truncateSize;
    }

    /**
     * @see #getTruncateSize
     */
    public final void setTruncateSize(String truncateSize)
    {
        this.truncateSize = truncateSize;
    }

    /**
     * Identifies whether or not the column contains a status code.
     */
    public final boolean getPublishStatusCode()
    {
        return this.publishStatusCode;
    }

    /**
     * Allows the tag caller to forcibly identify whether or not the column
     * contains a status code.  Relies upon the caller to parse the output
     * values which can exist in the column.
     * 
     * @param status_code does the column contain a status code?
     */
    public final void setPublishStatusCode(boolean status_code)
    {
        this.publishStatusCode = status_code;
    }

    /**
     * Writes the body as the content of a single &lt;td> cell of a table
     * listrow.  It is possible that it can be used in a non table environment,
     * but its style class is defaulted to <code>vign-gridBody0Details</code>.
     * 
     * @return <code>SKIP_BODY</code>
     * @exception VgnJspException during AS processing
     */
    public final int doAfterBody() throws VgnJspException
    {
        try
        {
            // let's play with body content, when publishing status codes is turned on.
            PublishStatusCodeDesc codeDesc = null;
            BodyContent bc = getBodyContent();
            String body = bc.getString();  // actual body content

            Locale locale = this.pageContext.getRequest().getLocale();
            bc.clearBody();

            StringBuffer buffer = new StringBuffer(256);
            
            // tell table if this could possible be a status code?
            if (publishStatusCode)
            {
                codeDesc = PublishStatusCodeBook.getDesc(body);
                buffer.append("<!-- pubStat code: '");
                buffer.append(body);
                buffer.append("' -->");
            }

            buffer.append("<td class=\"");
            buffer.append(cssClass);
            buffer.append('\"');

            // table cell too wide, so inform table cell that it should
            // default to utilizing nowrap, instead of trying to break on
            // some wacky character.
            if (body.length() > Integer.parseInt(nowrapSize))
            {
                buffer.append(" nowrap");
            }
            buffer.append('>');
            if (codeDesc != null && (codeDesc.hasInfo() || codeDesc.hasWarn()))
            {
                // link showing the code and toggling the help popup
                // &id,&iconref,&rt 
                buffer.ensureCapacity(512);
                buffer.append("<a href=\"javascript:showCode(document.getElementById('pCode");
                buffer.append(this.id).append("'));\" ");
                buffer.append("onmouseover=\"showListHelp(event,");
                buffer.append("document.getElementById('pIcon").append(this.id).append("'),");
                buffer.append("document.getElementById('pRT").append(this.id).append("'))\" ");
                buffer.append("onmouseout=\"hideListHelp(");
                buffer.append("document.getElementById('pRT").append(this.id).append("'))\" ");
                buffer.append("style=\"text-decoration:none\">");
            }

            // do the truncation stuff
            int truncateInt = Integer.parseInt(truncateSize);
            if (codeDesc == null)
            {
                if (body.length() > truncateInt)
                {
                    buffer.append(body.substring(0, truncateInt)); // 0 - truncateInt
                    buffer.append(truncatedIndicator.localize(locale));
                }
                else
                {
                    buffer.append(body);
                }
            }
            else
            {
                buffer.append(codeDesc.getLabel().localize(locale));

                if (codeDesc.hasIconURL())
                {
                    buffer.append("<img src=\"").append(codeDesc.getIconURL().localize(locale)).append("\" ");
                    buffer.append("width=\"15\" height=\"14\" border=\"0\" align=\"absmiddle\" ");
                    buffer.append("id=\"pIcon").append(this.id).append("\">");
                }

                if (codeDesc.hasInfo() || codeDesc.hasWarn())
                {
                    buffer.append("</a>");
                    buffer.append("<div id=\"pRT").append(this.id).append("\" class=\"vign-pubDiv\">");
                        buffer.append("<ul>");

                    if (codeDesc.hasWarn())
                    {
                        Iterator iter = codeDesc.getWarn().iterator();
                        while(iter.hasNext())
                        {
                            buffer.append("<li class=\"vign-warn\">");
                            buffer.append(((MsgObject)iter.next()).localize(locale));
                            buffer.append("</li>");
                        }
                    }

                    if (codeDesc.hasInfo())
                    {
                        Iterator iter = codeDesc.getInfo().iterator();
                        while(iter.hasNext())
                        {
                            buffer.append("<li class=\"vign-info\">");
                            buffer.append(((MsgObject)iter.next()).localize(locale));
                            buffer.append("</li>");
						}
					}

                    buffer.append("</ul>");
                    buffer.append("<div id=\"pCode").append(this.id).append("\" class=\"vign-code\">");
                    buffer.append(codeStr.localize(locale));
                    buffer.append(body);
                    buffer.append("</div>");
                    buffer.append("</div>");
                }
            }
            buffer.append("</td>");

            getPreviousOut().print(buffer.toString());
            
            return SKIP_BODY;
        }
        catch (Exception e)
        {
            throw new VgnJspException(e);
        }
    }
}
