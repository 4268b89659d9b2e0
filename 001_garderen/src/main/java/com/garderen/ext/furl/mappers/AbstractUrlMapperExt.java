/*
 * Base for mapper plugins that resolve friendly URLs with access to the servlet request. It
 * supplies a name property, an accept check that admits every request, and a single-argument
 * getMapping that maps nothing. It also has a static printDefaultLink that turns a link spec into
 * a stem plus an encoded query string. ChannelMapper extends this class: it sets the name in its
 * constructor, overrides the two-argument getMapping, and falls back to printDefaultLink for
 * template objects.
 */
package com.garderen.ext.furl.mappers;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.furl.javabean.UrlMapping;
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

abstract public class AbstractUrlMapperExt implements IURLMapperExt
{

   /** logger for this class */
   private static ContextLogger logger = LoggingManager.getContextLogger(AbstractUrlMapperExt.class);

   /**
    * ChannelMapper's constructor sets this to "channelMapper". That mapper reads it back through
    * getName and passes it to its link-printer cache calls.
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


   /**
    * Returns the UrlMapping for a specified friendly URL
    * 
    * @param url
    *           Type String. Must contain the full friendly URL
    * @return UrlMapping Object.
    */
   public UrlMapping getMapping(String url)
   {
      // ChannelMapper overrides only the two-argument form, so a caller using this single-argument
      // form on it always gets null.
      return null;
   }


   protected static String printDefaultLink(LinkSpec linkSpec, RequestContext requestContext, boolean generateFull)
         throws ApplicationException
   {

      String stem = LinkBuilder.getLinkStem(linkSpec, requestContext, generateFull);
      StringBuilder fullURL = new StringBuilder(stem);
      Map<String, String> requestParams = LinkBuilder.getLinkAttributesMap(linkSpec);
      String value = null;

      // Continues an existing query string with "&" when the stem holds a "?" past its first
      // character; otherwise the first parameter opens the query with "?".
      boolean sawRequestParameter = (stem.indexOf("?") > 0);

      // vgnextoid, vgnextpath, vgnextchannel and vgnextfmt come first, in this order, each only
      // when present. Every appended parameter sets the flag, so each later one gets "&".
      if (requestParams.containsKey("vgnextoid"))
      {
         value = requestParams.get("vgnextoid");
         fullURL.append(sawRequestParameter ? "&" : "?");
         fullURL.append("vgnextoid").append("=").append(SysUtil.encodeData(value, logger));
         sawRequestParameter = true;
      }

      if (requestParams.containsKey("vgnextpath"))
      {
         value = requestParams.get("vgnextpath");
         fullURL.append(sawRequestParameter ? "&" : "?");
         fullURL.append("vgnextpath").append("=").append(SysUtil.encodeData(value, logger));
         sawRequestParameter = true;
      }

      if (requestParams.containsKey("vgnextchannel"))
      {
         value = requestParams.get("vgnextchannel");
         fullURL.append(sawRequestParameter ? "&" : "?");
         fullURL.append("vgnextchannel").append("=").append(SysUtil.encodeData(value, logger));
         sawRequestParameter = true;
      }

      if (requestParams.containsKey("vgnextfmt"))
      {
         value = requestParams.get("vgnextfmt");
         fullURL.append(sawRequestParameter ? "&" : "?");
         fullURL.append("vgnextfmt").append("=").append(SysUtil.encodeData(value, logger));
         sawRequestParameter = true;
      }

      // Other attributes follow in map iteration order, skipping names that LinkBuilder treats as
      // special. Each value is passed through SysUtil.encodeData before it is appended.
      for (String name : requestParams.keySet())
      {
         if (!LinkBuilder.isSpecialParameter(name))
         {
            value = requestParams.get(name);
            fullURL.append(sawRequestParameter ? "&" : "?");
            fullURL.append(name).append("=").append(SysUtil.encodeData(value, logger));
            sawRequestParameter = true;
         }
      }
      // When there are no attributes, the stem comes back unchanged.
      return fullURL.toString();
   }

}
