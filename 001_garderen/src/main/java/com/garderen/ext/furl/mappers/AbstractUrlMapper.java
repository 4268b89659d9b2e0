/*
 * Gives URL mapper plugins a name property, an accept check that admits every request, and a
 * static helper that builds a plain, non-friendly link. printDefaultLink starts from the stem that
 * LinkBuilder returns. It then appends the link spec's attributes as an encoded query string:
 * first the four vgnext parameters in a fixed order, then every attribute that LinkBuilder does
 * not flag as special. The only instance state is the name set through setName.
 */
package com.garderen.ext.furl.mappers;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Abstract base class for a URL Mapper Plugin
 * 
 */

abstract public class AbstractUrlMapper implements IURLMapper
{

   /** logger for this class */
   private static ContextLogger logger = LoggingManager.getContextLogger(AbstractUrlMapper.class);

   /**
    * Plugin name, null until setName is called; getName hands back the same reference.
    */
   protected String name;


   /**
    * sets the name of the url mapper plugin
    * 
    * @param name
    */
   public void setName(String name)
   {
      this.name = name;
   }


   /**
    * returns the name of the url mapper plugin
    */
   public String getName()
   {
      return this.name;
   }


   /**
    * by default, the URL mapper accepts every request.
    */
   public boolean accept(HttpServletRequest request)
   {
      // always true.
      return true;
   }


   protected static String printDefaultLink(LinkSpec linkSpec, RequestContext requestContext, boolean generateFull) throws ApplicationException {

      String stem = LinkBuilder.getLinkStem(linkSpec,requestContext, generateFull);
      StringBuilder fullURL = new StringBuilder(stem);
      Map<String, String> requestParams = LinkBuilder.getLinkAttributesMap(linkSpec);
      String value = null;

      // Picks the first separator. If the stem already carries a query string, parameters continue
      // with "&"; otherwise the first one opens it with "?". A "?" at index 0 does not count,
      // because the test is greater than zero.
      boolean sawRequestParameter = (stem.indexOf("?") > 0);

      // The four vgnext parameters are added in this fixed order, each only if its key is present.
      // For example, stem "/p" with vgnextoid "a1" and vgnextfmt "f" gives
      // "/p?vgnextoid=a1&vgnextfmt=f", when encoding leaves those values unchanged.
      if (requestParams.containsKey("vgnextoid")) {
         value = requestParams.get("vgnextoid");
         fullURL.append(sawRequestParameter ? "&" : "?");
         fullURL.append("vgnextoid").append("=").append(SysUtil.encodeData(value, logger));
         sawRequestParameter = true;
      }

      if (requestParams.containsKey("vgnextpath")) {
         value = requestParams.get("vgnextpath");
         fullURL.append(sawRequestParameter ? "&" : "?");
         fullURL.append("vgnextpath").append("=").append(SysUtil.encodeData(value, logger));
         sawRequestParameter = true;
      }

      if (requestParams.containsKey("vgnextchannel")) {
         value = requestParams.get("vgnextchannel");
         fullURL.append(sawRequestParameter ? "&" : "?");
         fullURL.append("vgnextchannel").append("=").append(SysUtil.encodeData(value, logger));
         sawRequestParameter = true;
      }

      if (requestParams.containsKey("vgnextfmt")) {
         value = requestParams.get("vgnextfmt");
         fullURL.append(sawRequestParameter ? "&" : "?");
         fullURL.append("vgnextfmt").append("=").append(SysUtil.encodeData(value, logger));
         sawRequestParameter = true;
      }

      // The remaining attributes follow in the map's iteration order. Names flagged by
      // LinkBuilder.isSpecialParameter are left out.
      for (String name : requestParams.keySet()) {
         if (!LinkBuilder.isSpecialParameter(name)) {
            value = requestParams.get(name);
            fullURL.append(sawRequestParameter ? "&" : "?");
            fullURL.append(name).append("=").append(SysUtil.encodeData(value, logger));
            sawRequestParameter = true;
         }
      }
      // With no attributes to append, the result is the stem unchanged.
      return fullURL.toString();
   }

}
