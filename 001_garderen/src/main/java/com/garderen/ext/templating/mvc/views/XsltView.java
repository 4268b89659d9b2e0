/*
 * A Spring View that runs RenderUtil.transform with a managed object, an XSLT URI or string and
 * parameters. It reads each input from the model under the key constants below and prints the
 * result with a trailing line break. The request context is read from the
 * "com.garderen.extensions.page.requestContext" request attribute. No output is captured, so the
 * transform result goes straight to the response writer.
 */
package com.garderen.ext.templating.mvc.views;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.View;

/**
 * This view is for rendering XML against a XLST for Spring MVC
 * 
 */
public class XsltView implements View
{
   /**
    * Controllers put the transform inputs into the model under these four keys.
    */
   public static final String XSLT_URI = "viewUri";
   public static final String XSLT_STRING = "xslString";
   public static final String XSL_MANAGED_OBJECT = "xslManagedObject";
   public static final String XSL_PARAMS = "xslParams";
   
   private static final ContextLogger logger = LoggingManager.getContextLogger(XsltView.class);
 
   /**
    * {@inheritDoc}
    */
   public String getContentType()
   {
      return "text/html"; //$NON-NLS-1$
   }

   /**
    * {@inheritDoc}
    */
   public void render(@SuppressWarnings("rawtypes") Map model, HttpServletRequest request, HttpServletResponse response) throws Exception
   {
      RequestContext rc = (RequestContext) request.getAttribute("com.garderen.extensions.page.requestContext");
      
      ManagedObject mo = (ManagedObject) model.get(XSL_MANAGED_OBJECT);
      // The parameter value must be a HashMap or null, otherwise the cast throws
      // ClassCastException.
      Map xslParams = (HashMap) model.get(XSL_PARAMS);
      String xsltUri = (String) model.get(XSLT_URI);
      String xsltString = (String) model.get(XSLT_STRING);
      
      // Any missing model entry is passed on as null, and RenderUtil.transform decides which of
      // the URI or string it uses.
      String renderedContentItem = RenderUtil.transform( rc, mo, xsltUri, xsltString, xslParams );
      
      response.getWriter().println(renderedContentItem);
   }
}
