/*
 * Writes one property of a TransformingWidget, stored under an attribute name, to the JSP page.
 * doStartLogic runs inside the base class's doStartTag wrapper. It finds the widget through
 * getWidget, reads the property for the request locale, backslash-escapes quotes if asked, and
 * writes the text with doWrite. Any ApplicationException raised along the way is turned by the
 * base class into collected errors or a JspTagException. The name, property and scope fields must
 * be set as tag attributes before the start tag runs.
 */
package com.garderen.as.ui.common.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * Write a localized property of a widget found in a page, request or session
 * attribute to the page.
 *
 */
public class VgnWidgetPropertyTag extends VgnTagSupport  
{
    /**
     * Attribute name of the widget, used by getWidget for both the page-context lookup and the
     * VgnSession fallback.
     */
    protected String name = null;
    protected String property = null;
    /**
     * Compared case-insensitively to "request" and "session"; null, empty or any other text means
     * page scope.
     */
    protected String scope = null;
    
    /**
     * When true, each single or double quote in the written value gets a backslash before it, so
     * it's becomes it\'s.
     */
    protected boolean jsEscape = false;


    //------------------------------------------------------------------------

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    //------------------------------------------------------------------------

    public String getProperty() {
        return property;
    }
    public void setProperty(String property) {
        this.property = property;
    }

    //------------------------------------------------------------------------

    public String getScope()  {
        return scope;
    }

    public void setScope(String x)  {
        this.scope = x;
    }

    //------------------------------------------------------------------------

    public boolean getJsEscape()  {
        return jsEscape;
    }

    public void setJsEscape(boolean x)  {
        this.jsEscape = x;
    }

    //------------------------------------------------------------------------

    /**
     * Process the start tag.
     * 
     * <LI>Locate the widget in the scope
     * 
     * <LI>Get the requested property for the request locale
     * 
     * <LI>Escape quotes if jsEscape is set
     * 
     * <LI>Write the property to the page.
     * 
     * @param errors List of errors to pass up to an actionerrors
     */
    public int doStartLogic(VgnActionErrors errors) 
    throws ValidationException, AuthorizationException, ApplicationException
    {
        Locale locale = VgnLocale.getLocale( (HttpServletRequest)pageContext.getRequest() );
        // The tag writes only the property text and never evaluates a body.
        int result = Tag.SKIP_BODY;
        TransformingWidget widget = getWidget();

        // The property name and the locale from the request together select the text the widget
        // returns.
        String prop = widget.getProperty(property,locale);
        // In replaceAll's replacement text a backslash must itself be escaped, so the literal
        // \\\\' produces one backslash followed by the quote.
        if ( getJsEscape() )    {
            // escape the single and double quote characters in the string
            prop = prop.replaceAll("'","\\\\'").replaceAll("\"","\\\\\"");
        }

        doWrite(prop);

        return result;
    }

    //------------------------------------------------------------------------

    /**
     * Locate the widget whose name we were given
     */
    protected TransformingWidget getWidget() 
    throws ValidationException, AuthorizationException, ApplicationException
    {
        TransformingWidget widget = null;
        try {
            // Page scope is the default unless a recognised scope name was given.
            int objScope = PageContext.PAGE_SCOPE;
            String scopeString = getScope();
            if ( ( scopeString != null ) && ( scopeString.length() > 0 ) )  {
                if ( scopeString.equalsIgnoreCase( "request" ) )   {
                    objScope = PageContext.REQUEST_SCOPE;
                } else if ( scopeString.equalsIgnoreCase( "session" ) )    {
                    objScope = PageContext.SESSION_SCOPE;
                }
            }
    
            Object obj = pageContext.getAttribute(name,objScope);
            // Only a session-scope lookup that finds nothing falls back to the VgnSession, fetched
            // with false as its second argument.
            if ( ( obj == null ) && ( objScope == PageContext.SESSION_SCOPE ) ) {
                // fall back to the VAP session
                VgnSession session = VgnSessionMgr.getSession((HttpServletRequest)pageContext.getRequest(),false);
                if ( session != null )  {
                    obj = session.getAttribute(name);
                }
            }
            if ( obj == null )  {
                // The message carries the raw scope string, which is null when no scope attribute
                // was given.
                MsgObject msg = TaglibMsg.getMsgObject( "8", scopeString );
                throw ApplicationException.getOne(this,msg,null);
            }
    
            widget = (TransformingWidget ) obj;
        } catch (ClassCastException e) {
            MsgObject msg = TaglibMsg.getMsgObject( "9" );
            throw ApplicationException.getOne(this,msg,null);
        }
        // The widget is bound to the current request each time it is found, before any property is
        // read from it.
        widget.setRequest((HttpServletRequest)pageContext.getRequest());
        return widget;
    }

}
