package com.garderen.ext.furl.cache.util;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.furl.mappers.util.MapperUtil;
import com.garderen.ext.furl.util.FurlUtil;
import com.garderen.ext.templating.client.javabean.URLScheme;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over the link printer cache. Every call fetches the cache again from
 * FurlUtil.getLinkPrinterCache() and holds no state of its own.
 */
public class FriendlyURLLinkPrinterCacheUtil {
   private static ContextLogger logger = LoggingManager.getContextLogger(FriendlyURLLinkPrinterCacheUtil.class);

   /**
    * This method gets a Channel Friendly URL from the
    * Friendly URL link printer cache.
    *
    * @param sourceChannel Channel
    * @param chlFormat Channel Format
    * @param title link type
    * @param mapperName mapper name
    * @param urlScheme URL scheme
    * @return Channel Friendly URL, or null if no breadcrumb is cached.
    * @exception ApplicationException
    */
   public static String getFurlForChannel(Channel sourceChannel, String chlFormat, String title, String mapperName, URLScheme urlScheme)
      throws ApplicationException {
      // sourceChannel must be non-null. The cache is keyed by the channel's content management id,
      // so this only delegates to the String overload.
      return getFurlForChannel (sourceChannel.getContentManagementId().getId(), chlFormat, title, mapperName, urlScheme);
   }

   /**
    * This method gets a Channel Friendly URL from the
    * Friendly URL link printer cache.
    *
    * @param sourceChannelId Channel Id
    * @param chlFormat Channel Format
    * @param title link type
    * @param mapperName mapper name
    * @param urlScheme URL scheme
    * @return Channel Friendly URL, or null if no breadcrumb is cached.
    * @exception ApplicationException
    */
   public static String getFurlForChannel(String sourceChannelId, String chlFormat, String title, String mapperName, URLScheme urlScheme)
      throws ApplicationException {
      String chlFurl=null;
      String furlPath;
      // A cache miss returns null before the channel is loaded, so a missing breadcrumb never
      // triggers a managed-object fetch.
      chlFurl = FurlUtil.getLinkPrinterCache().getChannelBreadCrumb(sourceChannelId, mapperName);
      if (chlFurl == null) {
         return null;
      } else {
         Channel chl = (Channel)ContentUtil.getManagedObject(new ManagedObjectVCMRef(sourceChannelId));
         String defFormat = ContentUtil.getSiteDefaultFormatForMO(chl);
         boolean isHomeChannel = MapperUtil.isHomeChannel(chl);
         furlPath = MapperUtil.appendSiteName(chlFurl,sourceChannelId,urlScheme);
         // chlFormat must be non-null. The path is normalized with the format only when it differs
         // from the site default, so links in the default format keep the plain breadcrumb path.
         if (!chlFormat.equals(defFormat)){
            furlPath = MapperUtil.getNormalizedRequestPath (furlPath, chlFormat, title, isHomeChannel);
         }

         if (logger.isDebugEnabled()){
            logger.debug("FriendlyURLLinkPrinterCacheUtil: The ChannelBreadCrumb path : "+furlPath);
         }
         return furlPath;
      }
   }


   /**
    * This method gets a CI Friendly URL built from the channel
    * breadcrumb in the Friendly URL link printer cache.
    *
    * @param ciName CI Name
    * @param sourceChannelId Channel Id
    * @param ciFormat Format for the CI
    * @param title link type
    * @param mapperName mapper name
    * @param urlScheme URL scheme
    * @return Content Friendly URL, or null if the channel has no cached breadcrumb.
    * @exception ApplicationException
    */
   public static String getFurlForCI(String ciName, String sourceChannelId, String ciFormat, String title, String mapperName, URLScheme urlScheme)
      throws ApplicationException {
      // Starts as "" rather than null, so with no channel the path becomes "/" + ciName. defFormat
      // then stays null and ciFormat never equals it, so such links are always normalized.
      String chlFurl = "";
      String furlPath;
      boolean isHomeChannel = false;
      String defFormat = null;
      // If the channel was specified, add its breadcrumb to the URI.
      if (sourceChannelId != null) {
         Channel chl = (Channel)ContentUtil.getManagedObject(new ManagedObjectVCMRef(sourceChannelId));
         defFormat = ContentUtil.getSiteDefaultFormatForMO(chl);
         isHomeChannel = MapperUtil.isHomeChannel(chl);
         chlFurl = FurlUtil.getLinkPrinterCache().getChannelBreadCrumb(sourceChannelId, mapperName);
         if (chlFurl == null){
            // No breadcrumb cached for the channel
            return null;
         }
      }
      // The home channel's breadcrumb is joined to the CI name with no separator. Any other
      // channel gets "/", so breadcrumb "/news" and name "story" give "/news/story".
      chlFurl += isHomeChannel ? ciName : "/" + ciName;
      // sourceChannelId may be null here when no channel was given.
      furlPath = MapperUtil.appendSiteName(chlFurl,sourceChannelId,urlScheme);
      // ciFormat must be non-null, because equals is called on it.
      if (!ciFormat.equals(defFormat)){
         furlPath = MapperUtil.getNormalizedRequestPath (furlPath, ciFormat, title, isHomeChannel);
      }

      if (logger.isDebugEnabled()){
         logger.debug("FriendlyURLLinkPrinterCacheUtil: The ChannelBreadCrumb path along with the Format : "+furlPath);
      }
      return furlPath;
   }

   /**
    * This method gets a CI Friendly URL built from the channel
    * breadcrumb in the Friendly URL link printer cache.
    *
    * @param ciName CI Name
    * @param sourceChannel Channel, may be null
    * @param ciFormat Format for the CI
    * @param title link type
    * @param mapperName mapper name
    * @param urlScheme URL scheme
    * @return Content Friendly URL.
    * @exception ApplicationException
    */
   public static String getFurlForCI(String ciName, Channel sourceChannel, String ciFormat, String title, String mapperName, URLScheme urlScheme)
      throws ApplicationException {
         // The cast picks the String overload. A bare null would match both the String and the
         // Channel overloads and would not compile.
         if (sourceChannel == null) {
            return getFurlForCI (ciName, (String)null, ciFormat, title, mapperName, urlScheme);
         } else {
            return getFurlForCI (ciName, sourceChannel.getContentManagementId().getId(), 
                                 ciFormat, title, mapperName, urlScheme);
         }
   }

   /**
    * This method adds a channel breadcrumb to the breadcrumb Map.
    *
    * @param dpsPath The Id for the Channel
    * @param path The breadcrumb
    * @param mapperName mapper name
    */
   public static void addToChannelBreadCrumbs (String dpsPath, String path, String mapperName)
   throws ApplicationException {
      FurlUtil.getLinkPrinterCache().addToChannelBreadCrumbs(dpsPath, path, mapperName);
   }

   /**
    * This method adds a CI name to the contentName Map.
    *
    * @param ciId The Id for the CI
    * @param title The content name
    */
   public static void addToContentNames (String ciId, String title)
   throws ApplicationException {
      FurlUtil.getLinkPrinterCache().addToContentNames(ciId, title);
   }

   /**
    * This method removes the breadcrumb for the Channel..
    *
    * @param id The Id for the Channel
    * @return false if nothing was removed or an error occurred
    */
   public static boolean clearChannelBreadCrumb (String id)
   {
      // Cache errors are logged and reported as false, so callers cannot tell a failure apart from
      // "nothing to remove".
      boolean retVal = false;
      try {
         retVal = FurlUtil.getLinkPrinterCache().clearChannelBreadCrumb(id);
      } catch (ApplicationException e) {
        logger.error ("FriendlyURLLinkPrinterCacheUtil: Error occured while cleaning the channel bread crumb map:" +e.getMessage());
      }
      return retVal;
   }

   /**
    * This method removes the contentName for a CI..
    *
    * @param ciId The Id for the CI whose name needs to be removed.
    */
   public static boolean clearContentName (String ciId){
      // Unlike clearChannelBreadCrumb, nothing is caught here. clearManagedObject treats the
      // result as "an entry was found".
      return FurlUtil.getLinkPrinterCache().clearContentName(ciId);
   }

   /**
    * This method gets the breadcrumb for the Channel.
    *
    * @param chlId The Id for the Channel.
    * @param mapperName mapper name
    * @return The Channel BreadCrumb
    */
   public static String getChannelBreadCrumb (String chlId, String mapperName)
   throws ApplicationException
   {
      return FurlUtil.getLinkPrinterCache().getChannelBreadCrumb(chlId, mapperName);
   }

   /**
    * This method returns the contentName for the CI.
    *
    * @param ciId The Id for the CI whose name needs to be returned.
    */
   public static String getContentName (String ciId) {
      return FurlUtil.getLinkPrinterCache().getContentName(ciId);
   }
   
   /**
    * This method expires the home channels of the given sites from the cache.
    *
    * @param coll site names
    */
   public static void clearChannelBreadCrumbForDisabledSites (String [] coll)
        throws ApplicationException
   {
      // coll must be non-null. Names that resolve to no site are skipped silently. The home
      // channel ids are expired in one batch call.
      List l = new ArrayList();
      Site s = null;
      Channel chl = null;
      for (int i=0; i<coll.length; ++i)
      {
         s = ContentUtil.getSiteByName(coll[i]);
         if (s != null)
         {
            try{
               chl = s.getHomeChannel();
            }catch(ValidationException e){
               // A lookup failure aborts the whole batch, and ids already collected are not
               // expired.
               throw ApplicationException.getOne(FriendlyURLLinkPrinterCacheUtil.class, e);
            }
            
            l.add(chl.getContentManagementId().getId());
         }
      }
      // No expire call is made when none of the names resolved to a site.
      if (l.size() > 0){    
         ContentUtil.expireFromCache(
               (String[])l.toArray(new String[l.size()]));
      }
   }


   /**
    * This method expires the home channels of the given sites from the cache.
    *
    * @param coll site names
    */
   public static void clearChannelBreadCrumbForAllFurlEnabledSites (String [] coll)
        throws ApplicationException
   {
      // The body matches clearChannelBreadCrumbForDisabledSites. Only the sites named in coll are
      // expired.
      List l = new ArrayList();
      Site s = null;
      Channel chl = null;
      for (int i=0; i<coll.length; ++i)
      {
         s = ContentUtil.getSiteByName(coll[i]);
         if (s != null)
         {
            try{
               chl = s.getHomeChannel();
            }catch(ValidationException e){
               throw ApplicationException.getOne(FriendlyURLLinkPrinterCacheUtil.class, e);
            }
            
            l.add(chl.getContentManagementId().getId());
         }
      }
      if (l.size() > 0){    
         ContentUtil.expireFromCache(
               (String[])l.toArray(new String[l.size()]));
      }
   }

   /**
    * This method clears the contentNames for a CI's.
    *
    */
   public static void clearContentNames () {
      FurlUtil.getLinkPrinterCache().clearContentNames();
   }


   /**
    * This method returns the Manually Defined FURL.
    *
    * @param channelId The Id for the Channel
    * @param itemId The Id for the item
    * @param mapperName mapper name
    * @return The Manually defined Friendly URL path
    */
   public static String getManualFURL (String channelId, String itemId, String mapperName)
   throws ApplicationException {
      return FurlUtil.getLinkPrinterCache().getManualFURL(channelId, itemId, mapperName);
   }


   /**
    * This method adds a FURL
    *
    * @param furlId the Friendly URL mapping to be added
    * @param channelId The Id for the Channel
    * @param itemId The Id for the item
    * @param sourceURL the source URL
    * @param mapperName mapper name
    */
   public static void addManualFURL (String furlId, String channelId, String itemId, String sourceURL, String mapperName)
         throws ApplicationException {
      FurlUtil.getLinkPrinterCache().addManualFURL(furlId, channelId, itemId, sourceURL, mapperName);
   }

   /**
    * Remove the content name or channel breadCrumb from cache.
    *
    * @param id The Id for the object.
    */
   public static void handleFriendlyURLLinkPrinterCache (String id)
         throws ApplicationException {
      clearManagedObject (id);
   }

   /**
    * Remove the content name or channel breadCrumb from cache.
    *
    * @param id The Id for the object.
    */
   private static void clearManagedObject (String id)
         throws ApplicationException {
      // The id is tried first as a CI, then as a channel. When a content name is found, the
      // channel breadcrumb for the same id is not cleared. On a hit, the manual FURLs attached to
      // that CI or channel go. Otherwise the id is treated as a manual FURL id itself.
      boolean found = false;
      // clear the name from CI cache
      found = clearContentName (id);

      if (!found){
         // clear the channel breadcrumb from Channel Cache
         found = clearChannelBreadCrumb (id);
      }
      if (found) {
         // clear the manual furl from cache
         clearManualFurlsForCIorChannel (id);
      } else {
         clearManualFurl (id);
      }
   }

   /**
    * Remove the manual furls for a CI or Channel Id from cache.
    *
    * @param id The Id for the CI or Channel
    */
   private static void clearManualFurlsForCIorChannel (String id)
         throws ApplicationException{
      FurlUtil.getLinkPrinterCache().clearManualFurlsForCIorChannel (id);
   }

   /**
    * Remove the manual furl for a Id from cache.
    *
    * @param id The Id for the manual FURL/CI Id
    */
   private static void clearManualFurl (String id)
         throws ApplicationException{
      FurlUtil.getLinkPrinterCache().clearManualFurl (id);
   }
}
