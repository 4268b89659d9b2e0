package com.garderen.ext.link.delivery;

import com.elementn.vidavee.api.rest.client.ClientManager;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.wrapper.FileWrapperManager;
import com.garderen.as.client.common.wrapper.WrappedFile;
import com.garderen.as.client.common.wrapper.WrappedFileType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.link.tag.EmbedTag;
import com.garderen.ext.link.tag.IMediaTag;
import com.garderen.ext.link.tag.ImageTag;
import com.garderen.ext.link.tag.MediaTagFactory;
import com.garderen.ext.link.tag.ObjectTag;
import com.garderen.ext.link.tag.player.FlashPlayer;
import com.garderen.ext.link.tag.player.MediaPlayer;
import com.garderen.ext.link.transformer.ETLLinkTransformer;
import com.garderen.ext.link.transformer.TagTransformer;
import com.garderen.ext.link.transformer.TransformerFactory;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.wmm.util.AdvancedVideoUtil;
import com.garderen.wmm.util.WMMUtil;
import com.garderen.wmm.video.model.advancedvideo.EmbedCodeResponse;
import com.garderen.wmm.video.model.advancedvideo.GenericRestClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.htmlparser.jericho.Attribute;
import net.htmlparser.jericho.Attributes;
import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.OutputDocument;
import net.htmlparser.jericho.Source;
import net.htmlparser.jericho.StartTag;

/**
 * Translates old style ETL tags to new rewrite application link URLs.
 */
public class ETLDeliveryTranslator implements IDeliveryTranslator {

	private static final long serialVersionUID = 883900675564635083L;

	/** The root logger */
	private static final ContextLogger log = LoggingManager.getContextLogger(ETLDeliveryTranslator.class);

	/**
	 * Performs the text translate
	 */
	public String translate(String inputText, RequestContext requestContext) throws ValidationException,
			AuthorizationException, ApplicationException {

		// Null input gives an empty string, not null; empty input is returned unchanged by the
		// translate steps.
		String outputText = "";
		if (inputText != null) {
			outputText = translateLinks(inputText, requestContext);
			// Media is translated on the output of link translation, so the image pass parses
			// markup whose anchors have already been rewritten.
			outputText = translateMedia(outputText, requestContext);
		}

		return outputText;
	}

	/**
	 * Translates all &lt;a href=""&gt; type links.
	 * 
	 * @param inputText
	 *            The original link content
	 * @return String
	 * @throws ApplicationException
	 */
	protected String translateLinks(String inputText, RequestContext requestContext) throws ValidationException,
			AuthorizationException, ApplicationException {

		if (StringUtil.isEmpty(inputText)) {
			return inputText;
		}

		// Parse the document with jericho library
		Source source = new Source(inputText);
		OutputDocument outputDocument = new OutputDocument(source);
		// Get all the anchor tags from the html content
		List anchorStartTags = source.getAllStartTags("a");

		// Transform anchor start tags here
		// For each anchor tag, get a list of the attributes
		for (Iterator iterator = anchorStartTags.iterator(); iterator.hasNext();) {
			StartTag startTag = (StartTag) iterator.next();
			Attributes attributes = startTag.getAttributes();

			if (attributes != null) {
				ETLLinkTransformer etlLinkTransformer = (ETLLinkTransformer) TransformerFactory
						.getTransformerInstance(ETLLinkTransformer.class.getName());
				// We'll replace all the attributes within this html tag
				Map<String, String> attributeMap = new HashMap<String, String>();
				for (Attribute attribute : attributes) {
					String key = attribute.getKey();
					String value = attribute.getValue();

					// If we have a link in the "href" attribute, get the translated link
					if ("href".equals(key) && value != null) {
						// Map the parsed href to something we can use later
						Map<String, Object> hrefMap = new HashMap<String, Object>();
						// If parsing leaves no "linktype" in the map, translateHref returns "#",
						// so the href becomes "#".
						etlLinkTransformer.parseHref(value.trim(), hrefMap);
						value = translateHref(hrefMap, requestContext);

					} else if ("onclick".equals(key) && value != null) {
						// Parse "onclick" for window.open(...) statements
						List<String> windowOpenArgs = etlLinkTransformer.getWindowOpenArgs(value);
						int numArgs = windowOpenArgs.size();
						// An onclick with fewer than two window.open arguments, or none, is kept
						// exactly as written.
						if (numArgs >= 2) {
							// Get the url to be opened in the new window
							String url = windowOpenArgs.get(0);
							// Window name was specified, must know it to add to feature list
							String winName = windowOpenArgs.get(1);
							// If the features were specified, get them
							String winFeatures = numArgs > 2 ? windowOpenArgs.get(2) : null;
							// Map the parsed url in the window arguments
							Map<String, Object> hrefMap = new HashMap<String, Object>();
							etlLinkTransformer.parseHref(url, hrefMap);
							// Now get the window.open statement back with translated link, window name, and features
							value = etlLinkTransformer.getWindowOpenStatement(translateHref(hrefMap, requestContext),
									winName, winFeatures);
						}

					}

					// Every attribute goes into the map, translated or not, because the replace
					// below swaps the whole attribute set and anything left out would be dropped.
					// Keys repeated on one tag collapse to the last value, and output order
					// follows the HashMap, not the source.
					attributeMap.put(key, value);
				}

				// Replace the attributes of the anchor we are currently working with
				outputDocument.replace(attributes, attributeMap);
			}
		}
		return outputDocument.toString();
	}

	/**
	 * Process the link map and determine the appropriate file wrapper URL
	 * 
	 * @param linkMap
	 * @return String
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 */
	protected String translateHref(Map<String, Object> linkMap, RequestContext requestContext)
			throws ApplicationException, ValidationException, AuthorizationException {
		// Known link types are IN, XU, CH, SF and CI. An empty type gives "#", and any other type
		// gives "#" from the last branch.
		String linkType = (String) linkMap.get("linktype");

		if (!com.garderen.util.StringUtil.isEmpty(linkType)) {
			StringBuffer sb = new StringBuffer();

			if ("IN".equals(linkType)) {
				// Intra-page link
				sb.append("#").append(linkMap.get("bookmark"));
			} else if ("XU".equals(linkType)) {
				// Exernal link
				sb.append(linkMap.get("externalurl"));
			} else {
				/*
				 * Otherwise we have to handle the internal content types. We set the format from the ETL tag if one
				 * was specified in the link, otherwise we use the format of the current link spec from
				 * requestContext.
				 */
				String vgnextoid = null;
				String vgnextfmt = null;
				String vgnextchannel = null;

				// A format from the tag wins; otherwise the current link spec's format is used, so
				// currentLinkSpec must be non-null here.
				vgnextfmt = (String) linkMap.get("format");
				LinkSpec linkSpec = new LinkSpec();
				LinkSpec currentLinkSpec = requestContext.getCurrentLinkSpec();
				if (!com.garderen.util.StringUtil.isEmpty(vgnextfmt)) {
					linkSpec.setFormat(vgnextfmt);
				} else {
					linkSpec.setFormat(currentLinkSpec.getFormatName());
				}

				if ("CH".equals(linkType)) {
					// Internal channel link
					vgnextoid = (String) linkMap.get("channel");
					// Only a 40-character OID is looked up; any other value, or none, yields "#".
					if ((vgnextoid != null) && (vgnextoid.length() == 40)) {
						linkSpec.setOid(vgnextoid);
						// The link is built for the channel's own site, which may differ from the
						// site of the current request.
						Channel channel = (Channel) ContentUtil.getManagedObject(new ManagedObjectVCMRef(vgnextoid));
						SiteRef siteRef = channel.getData().getSiteRef();
						Site site = (Site) ContentUtil.getManagedObject(siteRef);
						linkSpec.setCurrentSite(site);
						sb.append(LinkBuilder.buildLink(linkSpec, requestContext, true, false));
					} else {
						sb.append("#");
					}
				} else if ("SF".equals(linkType)) {
					// File wrapper - when it's a static file or actual content instance, handle differently
					vgnextoid = (String) linkMap.get("filewrapper");

					if ((vgnextoid != null) && (vgnextoid.length() == 40)) {
						try {
							// vgnextoid from href is a VCM OID
							ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(
									vgnextoid));

							// A ContentInstance links to its downloadable wrapped file, or "#"
							// when there is none or its source is empty. Any other ContentItem is
							// cast to StaticFile and linked under the wrapper's default path
							// prefix. A non-ContentItem gives "#".
							if (ContentItem.class.isInstance(mo)) {
								if ((mo instanceof ContentInstance)) {
									// The wrapped file can be null, so we must handle this case
									WrappedFile wf = ((ContentInstance) mo).getWrappedFile(WrappedFileType.DOWNLOADABLE);
									if ((wf != null) && (!com.garderen.util.StringUtil.isEmpty(wf.getSource()))) {
										sb.append(wf.getSource());
									} else {
										sb.append("#");
									}
								} else {
									sb.append(FileWrapperManager.getInstance().getDefaultUrlPathPrefix()).append(
											((StaticFile) mo).getPlacementPath());
								}
							} else {
								sb.append("#");
							}
						} catch (ValidationException e) {
							// Lookup validation failures reach callers as ApplicationException.
							throw ApplicationException.getOne(this, e);
						}
					} else {
						sb.append("#");
					}
				} else if ("CI".equals(linkType)) {
					// Content item - meaning it's a link to another asset
					vgnextoid = (String) linkMap.get("contentinstance");
					if ((vgnextoid != null) && (vgnextoid.length() == 40)) {
						linkSpec.setOid(vgnextoid);
						String contextType = (String) linkMap.get("contexttype");

						// Set channel based on context type available in the link
						if ("currentChannel".equals(contextType)) {
							// "currentChannel" reuses the channel of the page being rendered and
							// keeps the current site.
							vgnextchannel = currentLinkSpec.getChannelId();
						} else if ("explicitSite".equals(contextType)) {
							vgnextchannel = (String) linkMap.get("contextchannel");
						} else if ("explicit".equals(contextType)) {
							vgnextchannel = (String) linkMap.get("sitechannel");
						}

						// A channel id that is not 40 characters is ignored; the link is then
						// built with the OID alone.
						if ((vgnextchannel != null) && (vgnextchannel.length() == 40)) {
							linkSpec.setChannelId(vgnextchannel);
							// If we need to switch sites, do now
							if (("explicitSite".equals(contextType)) || ("explicit".equals(contextType))) {
								Channel channel = (Channel) ContentUtil.getManagedObject(new ManagedObjectVCMRef(
										vgnextchannel));
								SiteRef siteRef = channel.getData().getSiteRef();
								Site site = (Site) ContentUtil.getManagedObject(siteRef);
								linkSpec.setCurrentSite(site);
							}
						}
						sb.append(LinkBuilder.buildLink(linkSpec, requestContext, true, false));
					} else {
						sb.append("#");
					}
				} else {
					sb.append("#");
				}
			}
			return sb.toString();
		} else {
			// No link type gives a bare "#".
			return "#";
		}
	}

	/**
	 * Translates all &lt;img&gt; tags to new style rewrite application urls
	 * 
	 * @param inputText
	 *            The original image content
	 * @return String
	 * @throws ApplicationException
	 */
	protected String translateMedia(String inputText, RequestContext requestContext) throws ValidationException,
			AuthorizationException, ApplicationException {

		if (StringUtil.isEmpty(inputText)) {
			return inputText;
		}

		// Parse the document with jericho library
		Source source = new Source(inputText);
		OutputDocument outputDocument = new OutputDocument(source);

		// Get all the img tags from the html content
		List imgStartTags = source.getAllStartTags("img");
		for (Iterator iterator = imgStartTags.iterator(); iterator.hasNext();) {
			StartTag startTag = (StartTag) iterator.next();
			// The whole element is replaced, including its end tag when one exists.
			Element imgElement = startTag.getElement();

			// Translate the whole tag - usually will be just an ETL media tag
			String replaceTag = translateMediaTag(imgElement.toString(), requestContext);
			outputDocument.replace(imgElement, replaceTag);
		}

		return outputDocument.toString();
	}

	/**
	 * Translates a single &lt;img&gt; ETL media tag to new style rewrite application markup
	 * 
	 * @param img
	 *            The original img tag
	 * @return String
	 * @throws ApplicationException
	 */
	protected String translateMediaTag(String img, RequestContext requestContext) throws ApplicationException,
			ValidationException, AuthorizationException {
		// Unless a branch below sets it, the original img markup is returned unchanged.
		String ret = img;

		if (img != null) {
			Source imgSource = new Source(img);
			Element imgElement = imgSource.getFirstElement();
			if (imgElement != null) {
				// Get the attributes of our media
				Attributes attributes = imgElement.getAttributes();
				Attribute nameAttribute = attributes.get("name");
				Attribute altAttribute = attributes.get("alt");
				Attribute widthAttribute = attributes.get("width");
				Attribute heightAttribute = attributes.get("height");

				// Get values from required attributes
				String altValue = (altAttribute == null) ? "" : altAttribute.getValue();

				// Get values from "size" attributes if they are present... rendering logic will default to image
				// target rendition values
				// if these are missing
				String widthValue = (widthAttribute == null) ? null : widthAttribute.getValue();
				String heightValue = (heightAttribute == null) ? null : heightAttribute.getValue();

				if (nameAttribute != null) {
					// Worked example:
					// "vgn_ext_templ_rewrite?vgnextoid=X&vgnextfmt=Y/vgn_ext_templ_rewrite" yields
					// qs "?vgnextoid=X&vgnextfmt=Y", with the leading "?" kept for
					// buildQueryStringMap.
					String nameValue = nameAttribute.getValue();
					/*
					 * For <img>, we expect the name to be in the format: vgn_ext_templ_rewrite? ...query string...
					 * /vgn_ext_templ_rewrite Extract query string parameters including surrounding "?" and "/"
					 */
					if (nameValue.startsWith("vgn_ext_templ_rewrite?") && nameValue.endsWith("/vgn_ext_templ_rewrite")) {
						// Get the query string only
						String qs = "?" + nameValue.substring("vgn_ext_templ_rewrite?".length(),
								nameValue.length() - "/vgn_ext_templ_rewrite".length());
						// Map the query string parameter values
						Map<String, String> etlNameMap = TagTransformer.buildQueryStringMap(qs);
						// Find the vgnextoid/vgnextpath
						String src = null;
						String externalId = null;
						String vgnextoid = etlNameMap.get("vgnextoid");
						// A valid GUID is resolved through the file wrapper. Otherwise the media
						// path comes URL-encoded in vgnextpath.
						if (GUID.isValid(vgnextoid)) {
							// Default ormat response scheme value
							String vgnextfmt = etlNameMap.get("vgnextfmt");

							// Output text is wrapped version for this output model
							FileWrapperManager fwm = FileWrapperManager.getInstance();
							WrappedFile wf = null;
							// The format-specific wrapped file is tried first. The default MEDIA
							// wrapper is used when no format is given or nothing matches it.
							if (!StringUtil.isEmpty(vgnextfmt)) {
								wf = fwm.getWrappedFileForFormat(WrappedFileType.MEDIA, vgnextoid, vgnextfmt);
							}
							if (wf == null) {
								wf = fwm.getWrappedFile(WrappedFileType.MEDIA, vgnextoid);
							}

							// For wrapped assets, path will be relative to the delivery instance uri prefix
							if (wf != null) {
								src = wf.getSource();
								externalId = wf.getExternalId();
							}
						} else {
							// Media file path is embedded in the ETL tag
							src = etlNameMap.get("vgnextpath");
							try {
								// UTF-8 is a charset every Java platform supports, so the catch
								// below does not fire in practice.
								src = (src == null) ? null : URLDecoder.decode(src, "UTF-8");
							} catch (UnsupportedEncodingException e) {
								throw ApplicationException.getOne(this, e);
							}
						}
						// An external id is only set in the GUID branch, so vgnextoid is valid
						// here, and the video path takes precedence over src. When neither is
						// available the tag becomes its alt text, or an empty string if alt is
						// missing.
						if (externalId != null) {
							// Lookup video content instance by ID and work with it's attributes / store configurations
							// to render the embed tag properly
							ContentInstance contentInstance = (ContentInstance) ContentInstance.findByContentManagementId(new ManagedObjectVCMRef(
									vgnextoid), RequestParameters.getImmutableInstanceTopRelationOnly());

							// If video has been published properly use the attributes and store configurations to render
							String systemStatus = (String) contentInstance.getAttributeValue("SYSTEMSTATUS");
							// Only videos whose SYSTEMSTATUS is "ready" are rendered; any other
							// status keeps the original img tag.
							if ("ready".equals(systemStatus)) {
								String width = null;
								String height = null;
								// Try to use "size" attributes if present, else default to image target rendition values
								width = (widthValue != null) ? widthValue
										: ((contentInstance.getAttributeValue("WIDTH") != null) ? contentInstance
												.getAttributeValue("WIDTH").toString()
												: null);
								// Width and height on the tag override the content instance's
								// WIDTH and HEIGHT. A value missing from both is left out of the
								// call.
								height = (heightValue != null) ? heightValue
										: ((contentInstance.getAttributeValue("HEIGHT") != null) ? contentInstance
												.getAttributeValue("HEIGHT").toString()
												: null);

								// Get SDE call parameters from attributes
								String storeId = WMMUtil.getStoreId(contentInstance);
								String prefix = WMMUtil.getPrefix(contentInstance);

								// Catering only for otvsstore
								if ("otvsstore".equals(storeId)) {
									// Only the "otvsstore" store is handled. Other stores are
									// logged at debug level and keep the original tag.
									String dockey = (String) contentInstance
											.getAttributeValue("REMOTEID");

									// SDE call params.
									Map<String, String> params = new HashMap<String, String>();
									params.put("dockey", dockey);
									params.put("style", "html");

									// Add to params map if attributes and not null
									if (width != null) {
										params.put("width", width);
									}

									if (height != null) {
										params.put("height", height);
									}

									// Any failure of the remote embed-code call is logged and
									// swallowed, leaving the original img tag as the result.
									try {
										ClientManager clientManager = AdvancedVideoUtil.getClientManager(prefix);
										String response = clientManager.execute(new GenericRestClient(
												"/assets/GetDetailsAssetEmbedCode", false), params);

										EmbedCodeResponse ecr = new EmbedCodeResponse(response);
										ret = ecr.getEmbedCode();
									} catch (Exception e) {
										if (log.isErrorEnabled()) {
											log.error(this, e);
										}
									}
								} else {
									if (log.isDebugEnabled()) {
										log.debug("Invalid storeId:" + storeId);
									}
								}
							}
						} else if (src != null) {
							// Find the tag resolver
							IMediaTag mediaTag = MediaTagFactory.getMediaTag(src);
							// Every attribute except name, type, vgn_ext_params and src is copied
							// onto the rendered image.
							if (ImageTag.class.isInstance(mediaTag)) {
								ImageTag imageTag = (ImageTag) mediaTag;
								for (Attribute attribute : attributes) {
									String attrName = attribute.getName();
									if (!"name".equals(attrName) && !"type".equals(attrName)
											&& !"vgn_ext_params".equals(attrName) && !"src".equals(attrName)) {
										imageTag.setAttribute(attrName, attribute.getValue());
									}
								}
								ret = mediaTag.render();
							} else if (ObjectTag.class.isInstance(mediaTag)) {
								ObjectTag objectTag = (ObjectTag) mediaTag;
								EmbedTag embedTag = objectTag.getEmbedTag();
								for (Attribute attribute : attributes) {
									String attrName = attribute.getName();
									// vgn_ext_params is a query string. Its flashvars entry is
									// itself a query string, expanded into the flashvars of the
									// object player and, separately, of the embed player.
									if ("vgn_ext_params".equals(attrName)) {
										// Map the query string parameters in the linkURL
										Map<String, String> paramMap = TagTransformer.buildQueryStringMap(attribute
												.getValue());
										for (String param : paramMap.keySet()) {
											String paramValue = paramMap.get(param);
											if (param.equalsIgnoreCase("flashvars")
													&& FlashPlayer.class.isInstance(objectTag.getPlayer())) {
												FlashPlayer flashPlayer = (FlashPlayer) objectTag.getPlayer();
												Map<String, String> flashvarMap = TagTransformer
														.buildQueryStringMap(paramValue);
												for (String flashKey : flashvarMap.keySet()) {
													flashPlayer.addToFlashvarsMap(flashKey, flashvarMap.get(flashKey));
												}
												if ((embedTag != null)
														&& (FlashPlayer.class.isInstance(embedTag.getPlayer()))) {
													flashPlayer = (FlashPlayer) embedTag.getPlayer();
													flashvarMap = TagTransformer.buildQueryStringMap(paramValue);
													for (String flashKey : flashvarMap.keySet()) {
														flashPlayer.addToFlashvarsMap(flashKey, flashvarMap
																.get(flashKey));
													}
												}
											} else if (param.equals("autostart") || param.equals("loop")
													|| param.equals("showcontrols") || param.equals("type")) {
												// Ignore
											} else {
												// Remaining parameters go to both the object params
												// and the embed attributes, so both renderings stay
												// in step.
												objectTag.addParam(param, paramValue);
												if (embedTag != null) {
													embedTag.setAttribute(param, paramValue);
												}
											}
										}
										MediaPlayer objectPlayer = objectTag.getPlayer();
										MediaPlayer embedPlayer = (embedTag != null) ? embedTag.getPlayer() : null;
										if (objectPlayer != null) {
											// The flags depend on the key being present, not on
											// its value: "autostart=false" still turns autostart
											// on. They are only set when the tag has a
											// vgn_ext_params attribute.
											objectPlayer.setStartAutomatically(paramMap.containsKey("autostart"));
											objectPlayer.setShowPlayerControls(paramMap.containsKey("showcontrols"));
											objectPlayer.setLoopMedia(paramMap.containsKey("loop"));
										}
										if (embedPlayer != null) {
											embedPlayer.setStartAutomatically(paramMap.containsKey("autostart"));
											embedPlayer.setShowPlayerControls(paramMap.containsKey("showcontrols"));
											embedPlayer.setLoopMedia(paramMap.containsKey("loop"));
										}
									} else if ("src".equals(attrName) || "type".equals(attrName)
											|| "name".equals(attrName)) {
										// Ignore
									} else {
										// Width and height are applied both as plain attributes
										// and through the dedicated setters.
										objectTag.setAttribute(attrName, attribute.getValue());
										if (embedTag != null) {
											embedTag.setAttribute(attrName, attribute.getValue());
										}
										if (attrName.equals("width")) {
											objectTag.setWidth(attribute.getValue());
											if (embedTag != null) {
												embedTag.setWidth(attribute.getValue());
											}
										} else if (attrName.equals("height")) {
											objectTag.setHeight(attribute.getValue());
											if (embedTag != null) {
												embedTag.setHeight(attribute.getValue());
											}
										}
									}
								}
								ret = mediaTag.render();
							} else {
								// Somehow we couldn't find the tag resolver
								if (log.isDebugEnabled()) {
									// With no tag resolver for the path, the original img tag is
									// kept.
									log.debug("Unable to find a valid tag resolver class for the source path:" + src);
								}
							}
						} else {
							// Fall back to alt text
							ret = altValue;
						}
					}
				}
			}
		}

		return ret;
	}
}
