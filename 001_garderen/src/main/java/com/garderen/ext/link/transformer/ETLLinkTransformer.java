/*
 * Adds a round trip between link form fields and a marker href of the form
 * vgn_ext_templ_rewrite?query/vgn_ext_templ_rewrite. parseHref unwraps the marker and sends its
 * query to parseHrefParams, and hands any other href to the parent. parseHrefParams fills linktype
 * and matching keys for static files, channels and content instances, including current-channel
 * and current-site choices. buildHref writes those same keys back into the marker format, loading
 * the managed object to add file path parameters. It falls back to "#" for absent or malformed
 * data.
 */
package com.garderen.ext.link.transformer;

import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.wrapper.FileWrapperManager;
import com.garderen.as.client.common.wrapper.WrappedFile;
import com.garderen.as.client.common.wrapper.WrappedFileType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringUtil;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ETLLinkTransformer extends CPSLinkTransformer {

	private static final long serialVersionUID = 3941657575473094559L;
	private static final ContextLogger log = LoggingManager.getContextLogger(ETLLinkTransformer.class);

	public void parseHref(String hrefValue, Map<String,Object> linkFormMap)
			throws ApplicationException, ValidationException
	{
		// As in the parent, a null map becomes a local one the caller cannot see.
		if (linkFormMap == null)
			linkFormMap = new HashMap<String, Object>();
		
		if (hrefValue != null)
		{
			// Only hrefs wrapped in both markers, as buildHref writes them, are read here. One
			// marker ends with '?' and the other starts with '/' and contains no '?', so they
			// cannot overlap and the substring bounds are always in range.
			if ((hrefValue.startsWith("vgn_ext_templ_rewrite?")) && (hrefValue.endsWith("/vgn_ext_templ_rewrite")))
			{
				// Example: vgn_ext_templ_rewrite?vgnextoid=X&vgnextfmt=F/vgn_ext_templ_rewrite
				// gives qs ?vgnextoid=X&vgnextfmt=F.
				String qs = '?' + hrefValue.substring("vgn_ext_templ_rewrite?".length(), hrefValue.length() - "/vgn_ext_templ_rewrite".length());
				Map<String, String> paramMap = buildQueryStringMap(qs);		       
				parseHrefParams(paramMap, linkFormMap);
			} else
			{
				// The parent's parseHref calls parseHrefParams through dynamic dispatch, so
				// CPS-prefixed hrefs also get this class's version.
				super.parseHref(hrefValue, linkFormMap);
			}
		}		
	}
	
	/**
	 * Unlike the parent, this sets linktype for static files and honours the current-channel and
	 * current-site flags. Nothing is written when vgnextoid is missing,
	 * invalid, unknown or has no type.
	 */
	protected void parseHrefParams(Map<String, String> hrefParams, Map<String, Object> ciMap) throws ApplicationException, ValidationException
	{
		// Navigational attribute elements 
        String vgnextoid = hrefParams.get("vgnextoid");
        String vgnextformat = hrefParams.get("vgnextfmt");
        // Only the presence of this flag matters; it turns a content item into a static-file
        // wrapper link.
        String vgnextwrapper = hrefParams.get("vgnextwrapperstaticfile");
        
        if (GUID.isValid(vgnextoid))
        {
        	ManagedObjectVCMRef moVCMRef = new ManagedObjectVCMRef(vgnextoid);
        	// An unknown id is only debug-logged and writes nothing.
        	if (moVCMRef.exists())
        	{
        		ObjectTypeRef otRef = moVCMRef.getObjectTypeRef();
        		if (otRef != null)
        		{
        			// The static-file type id always wins. A content item becomes an SF link only
        			// when the wrapper flag is present; otherwise it falls through to the
        			// content-instance branch.
        			String otId = otRef.getId();
        			// Target is a static file
        			if ((otId.equals("STATICFILE00000000000000000000000000TYPE")) || ((otRef instanceof ContentTypeRef) && vgnextwrapper != null))
        			{        				
        				ciMap.put("linktype", "SF");
        				ciMap.put("filewrapper", vgnextoid);

        				// filepath carries the wrapper format only for content-type wrappers; for
        				// a plain static file it stays unset even if the parameter exists.
        				String vgnextwrapperformat = hrefParams.get("vgnextwrapperformat");
        				if (!StringUtil.isEmpty(vgnextwrapperformat) && (otRef instanceof ContentTypeRef))
        				{
            				ciMap.put("filepath", vgnextwrapperformat);
        				}
        			}
	        		else
	        		{
	        			// Channel handling matches the parent.
	        			if (otId.equals("CHANNEL00000000000000000000000000000TYPE"))
	        			{
	        				ciMap.put("linktype", "CH");
	        				ciMap.put("channel", vgnextoid);
	        				ciMap.put("format", vgnextformat);
	        			}
	        			else
	        			{			           
	        				if (otRef instanceof ContentTypeRef)
	        				// Target is a content instance
	        				{
	                            ciMap.put("linktype","CI");
	                            ciMap.put("contentinstance", vgnextoid);
	                            ciMap.put("format", vgnextformat);
	                            // The flags are tested in this order and only for presence. An
	                            // href carrying both resolves to currentChannel, and any explicit
	                            // vgnextchannel is then ignored.
	                            if (hrefParams.get("vgnextcurrentchannel") != null)
	                            // in the current channel
	                            {
	                                ciMap.put("contexttype", "currentChannel");
	                            }
	                            else if (hrefParams.get("vgnextcurrentsitefirstchannel") != null)
	                            // in the current site
	                            {
	                                ciMap.put("contexttype", "currentSite");
	                            }
	                            else
	                            // associated to explicit channel
	                            {
	                                // The check below follows the parent: explicitSite when the
	                                // item is directly in the channel, explicit when the channel's
	                                // site allows its content type, otherwise the currentSite
	                                // default.
	                                String contextType = "currentSite";
	                       		 	String vgnextchannel = hrefParams.get("vgnextchannel");
	                       		 	if (GUID.isValid(vgnextchannel))
	                       		 	{
	                       		 		ManagedObjectVCMRef channelVCMRef = new ManagedObjectVCMRef(vgnextchannel);
	                       		 		if (channelVCMRef.exists())
	                       		 		{
	                                    	ObjectTypeRef channelOTRef = channelVCMRef.getObjectTypeRef();
	                                       	if ((channelOTRef != null) && (channelOTRef.getId().equals("CHANNEL00000000000000000000000000000TYPE")))
	                                       	{
	                   							try
	                   							{
	                   								Site site = Site.findByChannel((ChannelRef)channelVCMRef.asManagedObjectRef());
	                   								if (site != null)
	                   								{
	                   									ManagedObjectVCMRef siteVCMRef = site.getContentManagementId();
	                   									String siteId = siteVCMRef.getId();
	                   									
	                            							   ChannelDBQuery channelQuery = new ChannelDBQuery();
	                            							   ChannelWhereClause channelClause = new ChannelWhereClause();
	                            							   channelClause.checkContentAssociation(ObjectQueryOp.EQUAL, moVCMRef);
	                            							   channelClause.checkContentManagementId(ObjectQueryOp.EQUAL, channelVCMRef);
	                            							   channelQuery.addWhereClause(channelClause);
	                            							   
	                            							   RequestParameters rp = new RequestParameters();
	                            							   rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
	                            							   rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
	                            							   List results = QueryManager.executeListQuery(channelQuery, rp);
	                            							   if (results.size() > 0)
	                            							   {
	                            							      contextType = "explicitSite";
	                            							      ciMap.put("contextchannel", vgnextchannel);
	                            							      ciMap.put("sitechannel", vgnextchannel);
	                            								  ciMap.put("siteassoc", siteId);
	                            							   }
	                            							   else
	                            							   {
			                   									SiteRef siteRef = (SiteRef)siteVCMRef.asManagedObjectRef();
			                   									if (SiteContentType.getContentTypes(siteRef).contains(otRef))
			                   									{
			                   										contextType = "explicit";
			                   		                                ciMap.put("sitechannel", vgnextchannel);
			                   		                                ciMap.put("siteassoc", siteId);
	                            							   }													
			                   									// Logged in the no-association branch whether or not
			                   									// the site-type fallback succeeded.
			                   									if (log.isDebugEnabled())
			                   		                    			log.debug("'" + vgnextchannel + "' is not associated to the content instance '" + vgnextoid + "'.  The content channel attribute will be removed.");												
													   }
	                   								}														
												}
	                   							catch (AuthorizationException e)
	                   							{
	                   								throw ApplicationException.getOne(this, e);
	                   							}
	                   							catch (RemoteException e)
	                   							{
	                   								throw ApplicationException.getOne(this, e);
	                   							}
	                                        }
	                   		 			}
	                   		 			else
	                   		 			{
	                   		 				if (log.isDebugEnabled())
	                   		 					log.debug("The Channel with id '" + vgnextchannel + "' does not exist.");	                   		                    			
	                   		 			}
	                   		 		}
	                   		 		else
	                   		 		{
	                   		 			if (log.isDebugEnabled())
	                   		 				log.debug("'" + vgnextchannel + "' channel id is not a valid GUID.");
	                   		 		}
	                            						                            	
    		                        // Written after every outcome of the checks above, including
    		                        // the debug-logged failures.
    		                        ciMap.put("contexttype", contextType);
	                            }
	        				}	        					        					
	        			}
	        		}
        		}	        			
        	}
        	else
        	{
        		if (log.isDebugEnabled())
        			log.debug("'" + vgnextoid + "' does not exist.");
        	}
        } 
	}

	/**
	 * Inverse of parseHref. It returns "#" for a null map or empty linktype, an anchor for IN, and
	 * the external URL for XU. Any other type becomes a query wrapped in the markers that
	 * parseHref recognises.
	 */
	public String buildHref(Map<String,Object> ci)
			throws ApplicationException, ValidationException
	{
		StringBuffer sb = new StringBuffer();
		if (ci != null)
		{
			String linkType = ((String)ci.get("linktype"));
			if (!StringUtil.isEmpty(linkType))
			{
				if ("IN".equals(linkType))
				{
					// A missing bookmark gives just "#".
					sb.append("#").append(ci.get("bookmark") != null ? ci.get("bookmark") : "");
				}
				else
				{
					if ("XU".equals(linkType))
					{
						// StringBuffer appends a null externalurl as the text null.
						sb.append(ci.get("externalurl"));
					}
					else
					{
						// Every remaining type, unknown ones included, is wrapped in the markers;
						// an unknown type yields vgn_ext_templ_rewrite?/vgn_ext_templ_rewrite.
						sb.append("vgn_ext_templ_rewrite?");
						String format = ((String)ci.get("format"));
						
						if ("CH".equals(linkType))
						{
							String targetChannel = ((String)ci.get("channel"));
	                        // Ids must be exactly 40 characters, or "#" goes between the markers.
	                        // Example: channel C with format F gives
	                        // vgn_ext_templ_rewrite?vgnextoid=C&vgnextfmt=F/vgn_ext_templ_rewrite.
	                        if ((targetChannel != null ) && (targetChannel.length() == 40))
	                        {
	                            sb.append("vgnextoid").append("=").append(targetChannel);
	                            if (!StringUtil.isEmpty(format))
	                        		sb.append("&").append("vgnextfmt").append("=").append(format);
	                        }
	                        else
	                            sb.append("#");
						}
						else
						{
							if ("SF".equals(linkType))
							{
								String urlPrefixPath = null;
                          	    String vgnextoid = ((String)ci.get("filewrapper"));
	                          	if ((vgnextoid != null) && (vgnextoid.length() == 40))
	                          	{
	                          		sb.append("vgnextoid").append("=").append(vgnextoid);
	                          		
	                          		// An id ending in STFL is taken as a plain static file. Any
	                          		// other id is a wrapper, flagged with vgnextwrapperstaticfile
	                          		// so parseHrefParams reads it back as SF.
	                          		if (vgnextoid.endsWith("STFL"))
	                          			sb.append("&").append("vgnextstaticfile").append("=").append(1);	                          		
	                          		else
	                          		{
	                          			sb.append("&").append("vgnextwrapperstaticfile").append("=").append(1);
	                          			
	                          			// filepath goes out as vgnextwrapperformat, which
	                          			// parseHrefParams stores back into filepath for
	                          			// content-type wrappers.
	                          			String wrapperFormat = (String)ci.get("filepath");
	                          			if (!StringUtil.isEmpty(wrapperFormat))
		                          			sb.append("&").append("vgnextwrapperformat").append("=").append(wrapperFormat);
	                          		}
	                          		
	                          		// The object is loaded to find the URL path prefix and, for
	                          		// wrappers, the file source.
	                          		ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(vgnextoid));
	                          		if (mo instanceof ContentInstance)
	                          		{
                                        try {
											// Only the downloadable wrapped file is used; without
											// one, no vgnextpath is added and the default prefix
											// applies.
											WrappedFile wf = ((ContentInstance)mo).getWrappedFile(WrappedFileType.DOWNLOADABLE);
											if (wf != null)
                                            {
												String source = wf.getSource();
												urlPrefixPath = getStaticFileUrlPathPrefix(wf);
                                                sb.append("&").append("vgnextpath").append("=").append(source);
                                            }
                                        } catch (AuthorizationException e) {
                                            throw ApplicationException.getOne(this, e);
                                        }
	                          		}
	                          		else if (mo instanceof StaticFile)
	                          		{
	                          			StaticFile sf = (StaticFile)mo;	                          			
	                          			String sfSource = sf.getMgmtStageURLPath();
	                          		    if(sfSource != null && !sfSource.isEmpty()) {
	                          		    	// The prefix is the management-stage path up to its
	                          		    	// second slash, so /mgmt/img/a.png gives /mgmt. A path
	                          		    	// with no slash after its first character leaves the
	                          		    	// prefix null.
	                          		    	int slashIndex = sfSource.indexOf('/', 1);
	                          		    	if (slashIndex > 0)
	                          		    		urlPrefixPath = sfSource.substring(0, slashIndex);
	                          		    }
	                          		}
	                          		// Fallback for other object types and for lookups that found
	                          		// no prefix.
	                          		if (urlPrefixPath == null)
	                          			urlPrefixPath = FileWrapperManager.getInstance().getDefaultUrlPathPrefix();
	                          		
                                    sb.append("&").append("vgnextmgmtpath").append("=").append(urlPrefixPath);
	                          	}
	                          	else
	                          		sb.append("#");                          			
							}
							else
							{
								if ("CI".equals(linkType))
								{
	                          	    String vgnextoid = ((String)ci.get("contentinstance"));
		                          	if ((vgnextoid != null) && (vgnextoid.length() == 40))
		                          	{
		                          		sb.append("vgnextoid").append("=").append(vgnextoid);
		                          		
		                          		// Each context type maps to a flag parseHrefParams checks.
		                          		// A null or unknown context adds no flag and parses back
		                          		// as currentSite.
		                          		String contextType = (String)ci.get("contexttype");
		                          		if ("currentChannel".equals(contextType))
		                          			sb.append("&").append("vgnextcurrentchannel").append("=").append(1);
		                          		else if ("currentSite".equals(contextType))
		                          			sb.append("&").append("vgnextcurrentsitefirstchannel").append("=").append(1);
		                          		else if ("explicitSite".equals(contextType))
		                          		{
		        	                          // explicitSite and explicit emit the same parameters
		        	                          // but read different keys, contextchannel versus
		        	                          // sitechannel; on parsing, the association check
		        	                          // decides again which applies.
		        	                          String vgnextchannel = (String)ci.get("contextchannel");
		        	                          if ((vgnextchannel != null) && (vgnextchannel.length() == 40))
		        	                          {
		                                          sb.append("&").append("vgnextchannel").append("=").append(vgnextchannel);
		                                          sb.append("&").append("vgnextspecificchannel").append("=").append(1);
		        	                          }
		                          		}
		                          		else if ("explicit".equals(contextType))
		                          		{
		        	                          String vgnextchannel = (String)ci.get("sitechannel");
		        	                          if ((vgnextchannel != null) && (vgnextchannel.length() == 40))
		        	                          {
		        	                              sb.append("&").append("vgnextchannel").append("=").append(vgnextchannel);
		        	                              sb.append("&").append("vgnextspecificchannel").append("=").append(1);
		        	                          }
		                          		}
			    
			                          	// The format is appended after any context flags.
			                          	if (!StringUtil.isEmpty(format))
		                          			sb.append("&").append("vgnextfmt").append("=").append(format);
		                          	}
		                          	else
		                          	{
		                          		sb.append("#");
		                          	}
								}
							}
						}                       
						// The closing marker is added even after "#", giving
						// vgn_ext_templ_rewrite?#/vgn_ext_templ_rewrite for a bad id.
						sb.append("/vgn_ext_templ_rewrite");
					}
				}
			}
			else
				sb.append("#");				
		}
		else
			sb.append("#");
		
		return sb.toString();
	}
}
