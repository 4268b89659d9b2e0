/*
 * Implements a JSP PageContext that keeps page-scope attributes in its own concurrent map and
 * hands request, session and application scopes to the ServletRequest, HttpSession and
 * ServletContext it holds. It can be set up in two ways. The two-argument constructor takes the
 * session and context from the request. The no-argument constructor followed by initialize also
 * publishes the implicit objects into page scope. Lookups across scopes go page, request, session,
 * application, and the session is skipped when none exists. Body stacking, forward, include,
 * page-exception handling, release, getException and every expression-language accessor throw
 * UnsupportedOperationException.
 */
package com.garderen.ext.templating.util;

import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;

import javax.el.ELContext;
import javax.el.VariableMapper;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.el.ExpressionEvaluator;
import javax.servlet.jsp.el.VariableResolver;
import javax.servlet.jsp.tagext.BodyContent;

public class SimplePageContext extends PageContext
{
   /**
    * Set only by initialize, so after the two-argument constructor servlet and config stay null,
    * and getPage and getServletConfig return null.
    */
   private javax.servlet.Servlet servlet;
   private javax.servlet.ServletConfig config;
   private javax.servlet.ServletContext context;
   private boolean needsSession;
   private String errorPageURL;
   /**
    * bufferSize and autoFlush are stored only to build the writer in initialize; nothing else
    * reads them.
    */
   private boolean autoFlush;
   private int bufferSize;
   /**
    * Page scope. ConcurrentHashMap rejects null keys and values, so a null value removes the entry
    * instead.
    */
   private java.util.concurrent.ConcurrentMap<java.lang.String,java.lang.Object> attributes;
   /**
    * Marked transient, so Java serialization skips the request-bound objects but keeps the
    * page-scope map.
    */
   private transient javax.servlet.ServletRequest request;
   private transient javax.servlet.ServletResponse response;
   private transient javax.servlet.http.HttpSession session;
   private transient javax.servlet.jsp.JspWriter out;

   /**
    * Only the page-scope map exists after this constructor, so initialize must run before any
    * method that reaches request, session, context or out.
    */
   public SimplePageContext()
   {
      this.attributes = new java.util.concurrent.ConcurrentHashMap<String, Object>();
   }

   /**
    * HttpServletRequest.getSession() with no argument creates a session when none exists, so
    * session is never null here. The application context is taken from that session rather than
    * from a servlet config.
    */
   public SimplePageContext(HttpServletRequest request, HttpServletResponse response)
   {
      this.attributes = new java.util.concurrent.ConcurrentHashMap<String, Object>();
      this.request = request;
      this.response = response;
      this.needsSession = true;
      this.errorPageURL = "";
      this.session = request.getSession();
      this.context = session.getServletContext();
      this.out = new SimpleJspWriter(response);
   }

   /**
    * The order matters: the session must be settled before the IllegalStateException check, and
    * out must exist before it is published under OUT.
    */
   public void initialize(Servlet servlet, ServletRequest request, ServletResponse response, String errorPageURL,
         boolean needsSession, int bufferSize, boolean autoFlush) throws IOException, IllegalStateException,
         IllegalArgumentException
   {
      this.servlet = servlet;
      this.config = servlet.getServletConfig();
      this.context = config.getServletContext();
      this.needsSession = needsSession;
      this.errorPageURL = errorPageURL;
      this.bufferSize = bufferSize;
      this.autoFlush = autoFlush;

      this.request = request;
      this.response = response;

      // For an HTTP request, getSession() creates a session when missing, so the check below fires
      // only for a non-HTTP request that still asks for a session.
      if (request instanceof HttpServletRequest && needsSession == true)
      {
         this.session = ((HttpServletRequest) request).getSession();
      }

      if (needsSession == true && this.session == null)
      {
         throw new IllegalStateException("Session is not available");
      }

      this.out = new SimpleJspWriter(response, bufferSize, autoFlush);

      // These go through the one-argument setAttribute, so a null object such as a missing
      // response is dropped from page scope rather than stored.
      setAttribute(OUT, this.out);
      setAttribute(REQUEST, request);
      setAttribute(RESPONSE, response);

      if (this.session != null)
      {
         setAttribute(SESSION, this.session);
      }

      setAttribute(PAGE, servlet);
      setAttribute(CONFIG, config);
      setAttribute(PAGECONTEXT, this);
      setAttribute(APPLICATION, this.context);
   }

   public void release()
   {
      throw new UnsupportedOperationException("release() is not supported in TestPageContext");
   }

   /**
    * A null name makes ConcurrentHashMap throw NullPointerException in either branch.
    */
   public void setAttribute(String name, Object value)
   {
      if (value == null)
      {
         attributes.remove(name);
      }
      else
      {
         attributes.put(name, value);
      }
   }

   /**
    * Page scope goes through the null-removes rule above. Under the servlet API, the request,
    * session and context setAttribute methods also treat a null value as a removal. A missing
    * session raises IllegalStateException, and an unknown scope raises IllegalArgumentException.
    */
   public void setAttribute(String name, Object value, int scope)
   {
      switch (scope)
      {
      case PAGE_SCOPE:
         setAttribute(name, value);
         break;

      case REQUEST_SCOPE:
         request.setAttribute(name, value);
         break;

      case SESSION_SCOPE:
         if (session == null)
         {
            throw new IllegalStateException("Session does not exist");
         }
         session.setAttribute(name, value);
         break;

      case APPLICATION_SCOPE:
         context.setAttribute(name, value);
         break;

      default:
         throw new IllegalArgumentException("Invalid scope");
      }

   }

   public Object getAttribute(String name)
   {
      return attributes.get(name);
   }

   public Object getAttribute(String name, int scope)
   {
      switch (scope)
      {
      case PAGE_SCOPE:
         return attributes.get(name);

      case REQUEST_SCOPE:
         return request.getAttribute(name);

      case SESSION_SCOPE:
         if (session == null)
         {
            throw new IllegalStateException("Session does not exist");
         }
         return session.getAttribute(name);

      case APPLICATION_SCOPE:
         return context.getAttribute(name);

      default:
         throw new IllegalArgumentException("Invalid scope");
      }
   }

   /**
    * Returns the first non-null value in page, request, session, application order; for example, a
    * name set in both request and application scope yields the request value. It returns null when
    * no scope has the name.
    */
   public Object findAttribute(String name)
   {
      Object ob = attributes.get(name);
      if (ob != null)
      {
         return ob;
      }

      ob = request.getAttribute(name);
      if (ob != null)
      {
         return ob;
      }

      if (session != null)
      {
         ob = session.getAttribute(name);
         if (ob != null)
         {
            return ob;
         }
      }

      return context.getAttribute(name);
   }

   /**
    * Clears the name from every scope, skipping session when there is none. Any exception from one
    * scope is swallowed, and the scopes after it are then left untouched.
    */
   public void removeAttribute(String name)
   {
      try
      {
         removeAttribute(name, PageContext.PAGE_SCOPE);
         removeAttribute(name, PageContext.REQUEST_SCOPE);
         if (session != null)
         {
            removeAttribute(name, PageContext.SESSION_SCOPE);
         }
         removeAttribute(name, PageContext.APPLICATION_SCOPE);
      }
      catch (Exception ex)
      {
      }
   }

   public void removeAttribute(String name, int scope)
   {
      switch (scope)
      {
      case PAGE_SCOPE:
         attributes.remove(name);
         break;

      case REQUEST_SCOPE:
         request.removeAttribute(name);
         break;

      case SESSION_SCOPE:
         if (session == null)
         {
            throw new IllegalStateException("session does not exist");
         }
         session.removeAttribute(name);
         break;

      case APPLICATION_SCOPE:
         context.removeAttribute(name);
         break;

      default:
         throw new IllegalArgumentException("Invalid scope");
      }
   }

   /**
    * Uses the same search order as findAttribute and returns 0 when no scope holds the name; 0
    * matches none of the PageContext scope constants.
    */
   public int getAttributesScope(String name)
   {
      if (attributes.get(name) != null)
      {
         return PAGE_SCOPE;
      }

      if (request.getAttribute(name) != null)
      {
         return REQUEST_SCOPE;
      }

      if (session != null && session.getAttribute(name) != null)
      {
         return SESSION_SCOPE;
      }

      if (context.getAttribute(name) != null)
      {
         return APPLICATION_SCOPE;
      }

      return 0;
   }

   public Enumeration getAttributeNamesInScope(int scope)
   {
      switch (scope)
      {
      case PAGE_SCOPE:
         // ConcurrentHashMap key-set iterators are weakly consistent, so adding or removing page
         // attributes while enumerating does not throw ConcurrentModificationException.
         return Collections.enumeration(attributes.keySet());

      case REQUEST_SCOPE:
         return request.getAttributeNames();

      case SESSION_SCOPE:
         if (session == null)
         {
            throw new IllegalStateException("session does not exist");
         }
         return session.getAttributeNames();

      case APPLICATION_SCOPE:
         return context.getAttributeNames();

      default:
         throw new IllegalArgumentException("Invalid scope");
      }
   }

   public JspWriter getOut()
   {
      return out;
   }

   /**
    * Null when the context was initialized without a session.
    */
   public HttpSession getSession()
   {
      return session;
   }

   public Object getPage()
   {
      return servlet;
   }

   public ServletRequest getRequest()
   {
      return request;
   }

   public ServletResponse getResponse()
   {
      return response;
   }

   public Exception getException()
   {
      throw new UnsupportedOperationException("getException() is not supported in TestPageContext");
   }

   public ServletConfig getServletConfig()
   {
      return config;
   }

   public ServletContext getServletContext()
   {
      return context;
   }

   public void forward(String relativeUrlPath) throws ServletException, IOException
   {
      throw new UnsupportedOperationException("forward() is not supported in TestPageContext");
   }

   public void include(String relativeUrlPath) throws ServletException, IOException
   {
      throw new UnsupportedOperationException("include() is not supported in TestPageContext");
   }

   public void handlePageException(Exception e) throws ServletException, IOException
   {
      throw new UnsupportedOperationException("handlePageException(Exception e) is not supported in TestPageContext");
   }

   public void handlePageException(Throwable throwable) throws ServletException, IOException
   {
      throw new UnsupportedOperationException(
            "handlePageException(Throwable throwable) is not supported in TestPageContext");
   }

   /**
    * Because pushBody and popBody throw, a tag handler that buffers its body cannot run against
    * this context.
    */
   public BodyContent pushBody()
   {
      throw new UnsupportedOperationException("pushBody() is not supported in TestPageContext");
   }

   public JspWriter popBody()
   {
      throw new UnsupportedOperationException("popBody() is not supported in TestPageContext");
   }

   public void include(String relativeUrlPath, boolean b)
   {
      throw new UnsupportedOperationException("include() is not supported in TestPageContext");
   }

   public ELContext getELContext()
   {
      throw new UnsupportedOperationException("getELContext() is not supported in TestPageContext");
   }

   public VariableMapper getVariableMapper()
   {
      throw new UnsupportedOperationException("getVariableMapper() is not supported in TestPageContext");
   }

   public VariableResolver getVariableResolver()
   {
      throw new UnsupportedOperationException("getVariableResolver() is not supported in TestPageContext");
   }

   public ExpressionEvaluator getExpressionEvaluator()
   {
      throw new UnsupportedOperationException("getExpressionEvaluator() is not supported in TestPageContext");
   }

}
