/*
 * JSP tag that writes a localized message. The bundle and id attributes name the message, and
 * arguments gathered while the tag body runs fill its placeholders. doEndTag looks the text up
 * through LocalizationUtils and writes it to the page. release returns every attribute to its
 * default so a reused instance starts from scratch.
 */
package com.garderen.as.ui.console.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.common.util.LocalizationUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class MessageTag extends TagSupport
	{
	private String		id 		= "";
	private String 		bundle	= "";
	private Locale 		locale 	= null;
	/**
	 * Null until addArgument is first called; getArguments passes that null on instead of an empty
	 * array.
	 */
	private List		arguments = null;
	
 	// Constructor
	public MessageTag()
		{    }

	public Locale getLocale()
		{
		return this.locale;
		}
	
	public void setLocale(Locale locale)
		{
		this.locale = locale;
		}
		
	public String getBundle()
		{
		return bundle;
		}

	public void setBundle(String bundle)
		{
		this.bundle = bundle;
		}
		
	public String getId()
		{
		return this.id;
		}
	
	public void setId(String id)
		{
		this.id = id;
		}
	protected void addArgument(String arg)
		{
		if ( arguments == null )
			{
			arguments = new ArrayList();
			}
		arguments.add(arg);
		}
                    
    protected Object[] getArguments()
                    {
        if ( arguments == null )
            {
            return null;
            }
        return arguments.toArray( new Object[ arguments.size() ] );
        }
        
	/**
	 * Clears arguments left from an earlier use of this instance, then lets the body run so it can
	 * add arguments before doEndTag reads them.
	 */
	public int doStartTag()
		{
		arguments = null;
		return EVAL_BODY_INCLUDE;
		}
		
	public int doEndTag() throws JspException
		{
       Object[] args = null;
       
        // With no locale set, the request locale is used for this use of the tag only.
        Locale loc = getLocale();
        if (loc == null )
			{
			loc = pageContext.getRequest().getLocale();
			}
		// With no arguments added, args stays null and localizeString receives null.
		if ( getArguments() != null )
            {
			args = (Object[])getArguments();
            }
		try 
			{
			pageContext.getOut().write(LocalizationUtils.localizeString(getBundle(), 
																		getId(),
																		loc,
																		args));
			}
		catch(java.io.IOException ioe)
			{
			throw new JspException(ioe.getMessage());
			}
		catch(ApplicationException e) 
			{
			throw new JspException(e.getMessage());
			}
		// EVAL_PAGE lets the rest of the page continue after the message is written.
		return EVAL_PAGE;
		}
		
	public void release()
		{
		super.release();
		this.id 	 = "";
		this.bundle  = "";
		this.locale  = null;
		if ( this.arguments != null )
			{
			this.arguments.clear();
			}
		this.arguments = null;
		}
	}
