package com.garderen.ext.templating.commonlib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;

/**
 * Additional Factory Methods for VTL link tag
 * 
 */
public class LinkTagSupport {

	private static final ContextLogger logger = LoggingManager.getContextLogger(LinkTagSupport.class);
	
	/**
     * Create a link from an Object ID / Path etc
     * 
     * @param oid   OId of the object to display / link
     * @param path  Path of the object to display / link
     *
     * @return link as a String
     * @throws ApplicationException
     */
	public static String contentLink(RequestContext requestContext, String oid, String path, 
		String channelId, String format, String generateFull, 
		String placementPath, boolean defaultFileSourceOnly, boolean trackLink,
		String locale, String extObjId, String extObjParentId, String siteId) throws ApplicationException {

		 String linkUrl = null; 
		 
		 try{

			 // Either an oid or a placement path is required. An empty oid counts as missing, but
			 // an empty placement path passes.
			 if ( StringUtil.isEmpty( oid ) && placementPath == null ) {
				  String errorMsg = requestContext.getMessage("211");
				  if (logger.isDebugEnabled()) {
					 logger.debug(errorMsg);
				  }
				  // This is thrown inside the try, so the ApplicationException branch below logs
				  // it and rethrows it unchanged.
				  throw ApplicationException.getOne(LinkTagSupport.class, 
								  CustomerMsg.getMsgObject(errorMsg), new Exception());
			 }
			
			 // Only non-null arguments are copied, so any field passed as null is left unset on
			 // the spec.
			 LinkSpec linkSpec = new LinkSpec();
			 
			 // set all the things that we have or needed
			 if ( oid != null) {
				 linkSpec.setOid(oid);
			 }
			 
			 if ( path != null ) {
				 linkSpec.setPath(path);
			 }
			 
			 if ( channelId != null ) {
				 linkSpec.setChannelId(channelId);
			 }
			 
			 if ( format != null ) {
				 linkSpec.setFormat(format);
			 }
			 
			 // With generateFull null, false is passed to buildLink without touching the spec. Any
			 // text other than "true", in any case, parses to false.
			 boolean generateFullUrl = false;
			 if ( generateFull != null ) {
				 generateFullUrl = Boolean.parseBoolean(generateFull);
				 linkSpec.setGenerateFull(generateFullUrl);
			 }
			 
			 if ( placementPath != null ) {
				 linkSpec.setPlacementPath(placementPath);
			 }
			 
			 // we always set the default flag
			 linkSpec.setDefaultFileSourceOnly(defaultFileSourceOnly);
			 
			 if ( locale != null )  {
				 linkSpec.setLocale(locale);
			 }
			 
			 if ( extObjId != null ) {
				 linkSpec.setExternalItemId(extObjId);
			 }
			 
			 if ( extObjParentId != null ) {
				 linkSpec.setExternalParentId(extObjParentId);
			 }
			 
			 if ( siteId != null ) {
				 linkSpec.setSiteId(siteId);
			 }

			 // now call the build link
			 linkUrl = LinkBuilder.buildLink(linkSpec, requestContext, trackLink, generateFullUrl );

			 return linkUrl;
		 }catch(ApplicationException ae){
			 if(logger.isErrorEnabled()){
				 logger.error(SysUtil.getMessage(requestContext.getLocale(), "21"));
			 }
			 // ApplicationException is rethrown unchanged; any other throwable is wrapped under
			 // the same message.
			 throw ae;
		 }catch(Throwable e){
			 if(logger.isErrorEnabled()){
				 logger.error(SysUtil.getMessage(requestContext.getLocale(), "21"), e);
			 }
			 throw ApplicationException.getOne(SysUtil.getMessage(requestContext.getLocale(), "21"), e);
     } 
       
   }
}
