/*
 * Rewrites edit-time HTML into delivery HTML in two passes: first the href and onclick of every
 * anchor, then every img tag whose name attribute carries an encoded rewrite query. An anchor
 * value is parsed into a map by a link transformer and given the tag's xid and pxid. translateHref
 * then turns it into a bookmark, an external URL, a built channel or content link, or a file path.
 * Any link it cannot resolve yields a remove marker, which strips the anchor's tags but keeps its
 * inner content. Images are resolved to a media file and rendered as image, object/embed or
 * audio/video markup, or replaced with embed code fetched over REST for remote media. Each pass
 * parses the text the previous pass produced.
 */
package com.garderen.ext.link.delivery;

import com.elementn.vidavee.api.rest.client.ClientManager;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteFormatAssocData;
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
import com.garderen.ext.link.tag.AbstractAudioVideoTag;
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
import com.garderen.ext.templating.client.javabean.PresentationFormat;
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
import java.util.List;
import java.util.Map;

import net.htmlparser.jericho.Attribute;
import net.htmlparser.jericho.Attributes;
import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.OutputDocument;
import net.htmlparser.jericho.Source;
import net.htmlparser.jericho.StartTag;

/**
 * This class is responsible for handling the translation for Link and Media
 * and accompanying attributes as encoded by the EditTimeLink component.
 */
public class ETLDeliveryTranslator implements IDeliveryTranslator {

	private static final long serialVersionUID = 883900675564635083L;

	/**
	 * Sentinel that translateHref returns instead of a URL when a link cannot be resolved;
	 * translateLinks compares against it to drop the anchor, and the onclick path does not wrap it
	 * in a window-opening statement.
	 */
	private static final String REMOVE_VALUE = "vgnetlremove";

	/**
	 * Every debug message below is guarded by isDebugEnabled, so its string concatenation only
	 * runs when debug output is on.
	 */
	private static final ContextLogger log = LoggingManager				
			.getContextLogger(ETLDeliveryTranslator.class);

	@Override
	public String translate(String inputText, RequestContext requestContext) throws ValidationException,
			AuthorizationException, ApplicationException {
		// Null input gives an empty string rather than null. Links are translated before media, so
		// the media pass parses the already rewritten anchors.
		String outputText = "";
		if (inputText != null) {
			outputText = translateLinks(inputText, requestContext);
			outputText = translateMedia(outputText, requestContext);
		}

		return outputText;
	}

	/**
	 * finds all html a tags and replaces their URLs with delivery URLs
	 * 
	 * @param inputText
	 * @param requestContext
	 * @return
	 * @throws ValidationException
	 * @throws AuthorizationException
	 * @throws ApplicationException
	 */
	protected String translateLinks(String inputText, RequestContext requestContext) throws ValidationException,
			AuthorizationException, ApplicationException {

		// Null or empty text is returned as is, so here null stays null, unlike in translate.
		if (StringUtil.isEmpty(inputText)) {
			return inputText;
		}
		// Edits are recorded on the output document against positions in the unchanged source, so
		// replacing while iterating source elements stays consistent; toString applies all edits
		// at once.
		Source source = new Source(inputText);
		OutputDocument outputDocument = new OutputDocument(source);

		
		// Every a element in document order, nested ones included.
		List anchors = source.getAllElements("a");
		for (Object anchor : anchors) {
			Element anchorElement = (Element) anchor;
			StartTag startTag = anchorElement.getStartTag();
			Attributes attributes = startTag.getAttributes();
			if (attributes != null) {

				// The transformer supplies the parsing of href values and onclick window-opening
				// arguments for this anchor.
				ETLLinkTransformer etlLinkTransformer = (ETLLinkTransformer) TransformerFactory
						.getTransformerInstance(ETLLinkTransformer.class.getName());

				// Holds this anchor's rebuilt attributes; it replaces the whole attribute set at
				// the end, which is how xid and pxid are left out of the output.
				Map<String, String> attributeMap = new HashMap<String, String>();

				// XID and PXID, may be null
				Attribute xIdAttribute =  attributes.get("xid");
				String xId = xIdAttribute != null ? xIdAttribute.getValue() : null;
				
				Attribute pxIdAttribute =  attributes.get("pxid");
				String pxId = pxIdAttribute != null ? pxIdAttribute.getValue() : null;

				// Each attribute is copied into attributeMap, with href and onclick values
				// rewritten first.
				for (Attribute attribute : attributes) {
					String key = attribute.getKey();
					String value = attribute.getValue();
					if ("href".equals(key) && value != null) {
						Map<String, Object> hrefMap = new HashMap<String, Object>();
						// parseHref fills hrefMap from the trimmed href; translateHref then reads
						// keys such as linktype, format, channel, filewrapper and contentinstance
						// from it.
						etlLinkTransformer.parseHref(value.trim(), hrefMap);

						// The tag's xid and pxid are added so that a CI link can carry them into
						// its link spec; empty values are not added.
						if(!StringUtil.isEmpty(xId)){
							hrefMap.put("xid", xId);
						}
						
						if(!StringUtil.isEmpty(pxId)){
							hrefMap.put("pxid", pxId);
						}
						
						value = translateHref(hrefMap, requestContext);
					} else if ("onclick".equals(key) && value != null) {
						// With fewer than two extracted arguments the onclick value is copied
						// unchanged.
						List<String> windowOpenArgs = etlLinkTransformer.getWindowOpenArgs(value);
						int numArgs = windowOpenArgs.size();
						if (numArgs >= 2) {
							String url = windowOpenArgs.get(0);
							String winName = windowOpenArgs.get(1);
							// A third argument, if present, is passed on as the window features;
							// otherwise null.
							String winFeatures = numArgs > 2 ? windowOpenArgs.get(2) : null;

							Map<String, Object> hrefMap = new HashMap<String, Object>();
							etlLinkTransformer.parseHref(url, hrefMap);
							
							if(!StringUtil.isEmpty(xId)){
								hrefMap.put("xid", xId);
							}
							
							if(!StringUtil.isEmpty(pxId)){
								hrefMap.put("pxid", pxId);
							}
							value = translateHref(hrefMap, requestContext);
							// Only a resolved URL is wrapped back into a window-opening statement;
							// the bare marker lets the check below drop the anchor.
							if (!REMOVE_VALUE.equals(value)) {
								value = etlLinkTransformer.getWindowOpenStatement(value, winName, winFeatures);
							}
						}
					}

					// A marker from either href or onclick removes the anchor's start and end tags
					// and leaves its content. Example: an href with linktype CH and a 39-character
					// channel id yields the marker, so an anchor around Text becomes just Text.
					if ((("onclick".equals(key) || "href".equals(key))) && REMOVE_VALUE.equals(value)) {
		
						if (log.isDebugEnabled()) {
							log.debug("Anchor tag with link to " + attribute.getValue() + " is invalid and will be removed.");
						}
						outputDocument.remove(startTag);
						outputDocument.remove(anchorElement.getEndTag());
						continue;

					} else {
						// xid and pxid never reach the delivered markup; every other attribute
						// keeps its value, rewritten or not.
						if (!"xid".equals(key) && !"pxid".equals(key)) {
							attributeMap.put(key, value);
						}
					}

				}
				
				// Replaces the anchor's attribute segment with the rebuilt map.
				outputDocument.replace(attributes, attributeMap);
			}
		}

		return outputDocument.toString();
	}

	/**
	 * translates html a links from VGN to delivery URLS
	 * 
	 * @param linkMap
	 *            information describing a VGN link
	 * @param requestContext
	 *            current requestContext for Templating
	 * @return the delivery link, or the remove marker if the link is invalid
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	protected String translateHref(Map<String, Object> linkMap, RequestContext requestContext)
			throws ApplicationException, ValidationException, AuthorizationException {
		
		// linkType selects the branch: IN bookmark, XU external URL, CH channel, SF file, CI
		// content instance. An empty or any other value yields the remove marker.
		String linkType = (String) linkMap.get("linktype");
		
		if(com.garderen.util.StringUtil.isEmpty(linkType)){
			
			return REMOVE_VALUE;
		}

		StringBuilder sb = new StringBuilder();
		if ("IN".equals(linkType)) {
			// IN produces a fragment; e.g. bookmark top gives #top.
			sb.append("#").append(linkMap.get("bookmark"));
		} else if ("XU".equals(linkType)) {
			// XU copies the external URL as given, with no lookup.
			sb.append(linkMap.get("externalurl"));
		} else {
			String vgnextoid = null;
			String vgnextchannel = null;
			// Optional format name; when given it is set on the spec, and where a site is checked
			// it must be an active format there or the link is removed.
			String vgnextformat = (String) linkMap.get("format");
			LinkSpec linkSpec = new LinkSpec();
			// Spec of the page being rendered; only the CI branch with currentChannel context
			// reads it.
			LinkSpec currentLinkSpec = requestContext.getCurrentLinkSpec();

			if (!com.garderen.util.StringUtil.isEmpty(vgnextformat)) {
				linkSpec.setFormat(vgnextformat);
			}

			if ("CH".equals(linkType)) {
				// Channel ids must be exactly 40 characters; a missing or differently sized id
				// removes the link before any lookup.
				vgnextoid = (String) linkMap.get("channel");
				// Validate it
				if (vgnextoid == null || vgnextoid.length() != 40) {
					if (log.isDebugEnabled()) {
						log.debug("'" + vgnextoid + "' channel id is invalid or doesn't exist");
					}
					return REMOVE_VALUE;
				}

				linkSpec.setOid(vgnextoid);
				// The channel is loaded only to reach its site, which becomes the spec's current
				// site and the site whose formats are checked.
				Channel channel = (Channel)ContentUtil.getManagedObject(new ManagedObjectVCMRef((vgnextoid)));
				SiteRef siteRef = channel.getData().getSiteRef();
				Site site = (Site) ContentUtil.getManagedObject(siteRef);
				linkSpec.setCurrentSite(site);
				
				if (!com.garderen.util.StringUtil.isEmpty(vgnextformat)) {
					boolean foundFormat = validateFormat(site, vgnextformat);
					if (!foundFormat) {
						return REMOVE_VALUE;
					}
				}

				// LinkBuilder combines the spec with the request context to produce the delivery
				// URL.
				sb.append(LinkBuilder.buildLink(linkSpec, requestContext, true, false));
			} else if ("SF".equals(linkType)) {

				// SF links name their target under filewrapper and are validated like channel ids.
				vgnextoid = (String) linkMap.get("filewrapper");
				// Validate it
				if (vgnextoid == null || vgnextoid.length() != 40) {
					if (log.isDebugEnabled()) {
						log.debug("'" + vgnextoid + "' content id is invalid or doesn't exist");
					}
					return REMOVE_VALUE;
				}

				try {
					// A missing object, or one that is not a content item, removes the link.
					ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(vgnextoid));
					if (mo == null) {
						if (log.isDebugEnabled()) {
							log.debug("'" + vgnextoid + "' does not exist");						
						}
						return REMOVE_VALUE;
					}

					if (!ContentItem.class.isInstance(mo)) {
						if (log.isDebugEnabled()) {
							log.debug("'" + vgnextoid + "' is not a content instance or static file");
						}
						return REMOVE_VALUE;
					}
					
					 // A content instance resolves to the source of its downloadable wrapped file;
					 // no file or an empty source removes the link.
					 if(mo instanceof ContentInstance){
						 WrappedFile wf = ((ContentInstance) mo).getWrappedFile(WrappedFileType.DOWNLOADABLE);
						 if(wf == null || com.garderen.util.StringUtil.isEmpty(wf.getSource())){
							 if (log.isDebugEnabled()) {
								log.debug("'" + vgnextoid + "' is empty or not a file wrapper content instance");
							 }
							 return REMOVE_VALUE;
						 }
						 
						 sb.append(wf.getSource());

					 }else if(mo instanceof StaticFile){

						  // A static file resolves to its source path through the file wrapper
						  // manager. A content item of neither type appends nothing, so the result
						  // is an empty string rather than the marker.
						  String path = FileWrapperManager.getInstance().getStaticFileSource((StaticFile) mo);
						  sb.append(path);
					 
					 }

				} catch (ValidationException e) {
					// Lookup validation failures are rethrown as application exceptions.
					throw ApplicationException.getOne(this, e);
				}

			} else if ("CI".equals(linkType)) {
				// CI links take the content id from contentinstance, then choose a channel by
				// contexttype.
				vgnextoid = (String) linkMap.get("contentinstance");
				// Validate it
				if (vgnextoid == null || vgnextoid.length() != 40) {
					if (log.isDebugEnabled()) {
						log.debug("'" + vgnextoid + "' content id is invalid or doesn't exist");
					}
					return REMOVE_VALUE;
				}

				linkSpec.setOid(vgnextoid);
				// currentChannel uses the rendering page's channel, explicitSite reads
				// contextchannel, explicit reads sitechannel; any other value leaves the channel
				// null.
				String contextType = (String) linkMap.get("contexttype");
				if ("currentChannel".equals(contextType)) {
					vgnextchannel = currentLinkSpec.getChannelId();
				} else if ("explicitSite".equals(contextType)) {
					vgnextchannel = (String) linkMap.get("contextchannel");
				} else if ("explicit".equals(contextType)) {
					vgnextchannel = (String) linkMap.get("sitechannel");
				}

				// A 40-character channel id is set on the spec; otherwise the link is still built,
				// just without a channel.
				if (vgnextchannel != null && vgnextchannel.length() == 40) {
					linkSpec.setChannelId(vgnextchannel);

					// For the explicit contexts the channel's site becomes the spec's site and the
					// format is checked against it; with currentChannel no site is set.
					if ("explicitSite".equals(contextType) || "explicit".equals(contextType)) {
						Channel channel = (Channel)ContentUtil.getManagedObject(new ManagedObjectVCMRef((vgnextchannel)));
						SiteRef siteRef = channel.getData().getSiteRef();
						Site site = (Site) ContentUtil.getManagedObject(siteRef);
						linkSpec.setCurrentSite(site);
						if (!com.garderen.util.StringUtil.isEmpty(vgnextformat)) {
							boolean foundFormat = validateFormat(site, vgnextformat);
							if (!foundFormat) {
								return REMOVE_VALUE;
							}
						}
					}
				} else if (!com.garderen.util.StringUtil.isEmpty(vgnextformat)) {
					// With no usable channel, a requested format is checked against the current
					// request's site instead; validateFormat returns false for a null site, which
					// removes the link.
					Site site = requestContext.getCurrentSite();
					boolean foundFormat = validateFormat(site, vgnextformat);
					if (!foundFormat) {
						return REMOVE_VALUE;
					}
				}

				// The xid and pxid added by translateLinks become the spec's external item and
				// parent ids.
				String xId = (String) linkMap.get("xid");
				if (!StringUtil.isEmpty(xId)) {
					linkSpec.setExternalItemId(xId);
				}

				String pxId = (String) linkMap.get("pxid");
				if (!StringUtil.isEmpty(pxId)) {
					linkSpec.setExternalParentId(pxId);
				}
				
				sb.append(LinkBuilder.buildLink(linkSpec, requestContext, true, false));
			} else {
				// Unrecognised link types are removed.
				if (log.isDebugEnabled()) {
					log.debug("The link type is not one of the accepted link type values.");
				}
				return REMOVE_VALUE;
			}
		}
		return sb.toString();
	}

	/**
	 * finds all img tags and replace any edit time location tags with the
	 * current delivery time location path.
	 * 
	 * @param inputText
	 * @param requestContext
	 * @return translated text with any image media tags replaced, if any, links
	 *         inside the media tags are also replaced with delivery media
	 *         links.
	 * @throws ValidationException
	 * @throws AuthorizationException
	 * @throws ApplicationException
	 */
	protected String translateMedia(String inputText, RequestContext requestContext) throws ValidationException,
			AuthorizationException, ApplicationException {

		if (StringUtil.isEmpty(inputText)) {
			return inputText;
		}
		Source source = new Source(inputText);
		OutputDocument outputDocument = new OutputDocument(source);

		// Find all img start tags
		List imgStartTags = source.getAllStartTags("img");
		// Each img element is rewritten from its full text; tags that are not edit-time media come
		// back unchanged, so their replace leaves the text as it was.
		for (Object imgStartTag : imgStartTags) {
			StartTag startTag = (StartTag) imgStartTag;
			Element imgElement = startTag.getElement();

			String replaceTag = translateMediaTag(imgElement.toString(), requestContext);

			outputDocument.replace(imgElement, replaceTag);
		}

		return outputDocument.toString();
	}
	/**
	 * translates a single edit time img tag into its delivery media markup
	 * 
	 * @param img
	 * @param requestContext
	 * @return the delivery markup, or the original tag if it is not an edit time media tag
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	protected String translateMediaTag(String img, RequestContext requestContext) throws ApplicationException,
			ValidationException, AuthorizationException {
		// ret starts as the input tag, so any path that does not assign it returns the tag
		// unchanged.
		String ret = img;
		if (img != null) {
			Source imgSource = new Source(img);
			// The tag is parsed on its own, so its first element is the img itself.
			Element imgElement = imgSource.getFirstElement();
			if (imgElement != null) {
				Attributes attributes = imgElement.getAttributes();
				Attribute nameAttribute = attributes.get("name");
				Attribute altAttribute = attributes.get("alt");
				Attribute heightAttribute = attributes.get("height");
				Attribute widthAttribute = attributes.get("width");
				// alt defaults to empty and becomes the whole output when no media resolves.
				// Explicit width and height override the stored dimensions of remote media.
				String altValue = altAttribute == null ? "" : altAttribute.getValue();
				String widthValue = widthAttribute == null ? null : widthAttribute.getValue();
				String heightValue = heightAttribute == null ? null : heightAttribute.getValue();

				if (nameAttribute != null) {
					String nameValue = nameAttribute.getValue();
					// Only names that both start with the rewrite prefix and end with the closing
					// rewrite suffix are processed.
					if (nameValue.startsWith("vgn_ext_templ_rewrite?")
							&& nameValue.endsWith("/vgn_ext_templ_rewrite")) {
						// Strips the prefix and suffix and restores a leading question mark; e.g.
						// vgn_ext_templ_rewrite?vgnextoid=X&vgnextfmt=F/vgn_ext_templ_rewrite
						// gives ?vgnextoid=X&vgnextfmt=F for the query-string parser.
						String qs = "?"
								+ nameValue.substring("vgn_ext_templ_rewrite?".length(),
										nameValue.length() - "/vgn_ext_templ_rewrite".length());
						Map<String, String> etlNameMap = TagTransformer.buildQueryStringMap(qs);
						String src = null;
						String externalId = null;
						String vgnextoid = etlNameMap.get("vgnextoid");

						// With a valid id the media wrapped file is looked up, first for the
						// requested format and then without one if that finds nothing; the file
						// supplies both the source path and the external id.
						if (GUID.isValid(vgnextoid)) {
							String vgnextfmt = etlNameMap.get("vgnextfmt");
							FileWrapperManager fwm = FileWrapperManager.getInstance();
							WrappedFile wf = null;

							if (!StringUtil.isEmpty(vgnextfmt)) {
								wf = fwm.getWrappedFileForFormat(WrappedFileType.MEDIA, vgnextoid, vgnextfmt);
							}

							if (wf == null) {
								wf = fwm.getWrappedFile(WrappedFileType.MEDIA, vgnextoid);
							}

							if (wf != null) {
								src = wf.getSource();
								externalId = wf.getExternalId();
							}
						} else {
							// Without a valid id the source is taken from vgnextpath and
							// URL-decoded as UTF-8; no external id is set, so the local media path
							// is used.
							src = etlNameMap.get("vgnextpath");
							try {
								src = (src == null) ? null : URLDecoder.decode(src, "UTF-8");
							} catch (UnsupportedEncodingException e) {
								throw ApplicationException.getOne(this, e);
							}
						}
						// See if we have a valid media id
						if (externalId != null) {
							// This is a remote media, get delivery tag sample
							ContentInstance contentInstance = ContentInstance
									.findByContentManagementId(new ManagedObjectVCMRef(vgnextoid),
											RequestParameters.getImmutableInstanceTopRelationOnly());
							// Remote media is converted only when its SYSTEMSTATUS is ready;
							// otherwise the original tag is returned.
							String systemStatus = (String) contentInstance.getAttributeValue("SYSTEMSTATUS");
							// only convert if status is ready
							if ("ready".equals(systemStatus)) {
								// The tag's width and height take precedence over the WIDTH and
								// HEIGHT attributes; a dimension left null is omitted from the
								// request.
								String width = widthValue == null ? (contentInstance.getAttributeValue("WIDTH") == null ? null
										: contentInstance.getAttributeValue("WIDTH").toString())
										: widthValue;
								String height = heightValue == null ? (contentInstance.getAttributeValue("HEIGHT") == null ? null
										: contentInstance.getAttributeValue("HEIGHT").toString())
										: heightValue;
								// The store id selects the embed-code service; only one store
								// value is handled, and any other is logged and leaves the tag
								// unchanged.
								String storeId = WMMUtil.getStoreId(contentInstance);
								String prefix = WMMUtil.getPrefix(contentInstance);

								if ("otvsstore".equals(storeId)) {
									// Request parameters are the remote id as dockey, the html
									// style, and whichever dimensions are known.
									String dockey = (String) contentInstance.getAttributeValue("REMOTEID");
									Map<String, String> params = new HashMap<String, String>();
									params.put("dockey", dockey);
									params.put("style", "html");
									if (width != null) {
										params.put("width", width);
									}
									if (height != null) {
										params.put("height", height);
									}
									try {
										// The client for the instance's prefix calls the
										// embed-code endpoint; any exception is logged and the
										// original tag is kept.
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
							// local media
							IMediaTag mediaTag = MediaTagFactory.getMediaTag(src);

							// The factory picks a tag type from the source path; each branch
							// copies the img attributes onto that tag before rendering it.
							if (ImageTag.class.isInstance(mediaTag)) {
								ImageTag imageTag = (ImageTag) mediaTag;
								// All attributes except name, type, vgn_ext_params and src carry
								// over, since the image tag renders its own src.
								for (Attribute attribute : attributes) {
									String attrName = attribute.getName();
									if (!("name".equals(attrName) || "type".equals(attrName)
											|| "vgn_ext_params".equals(attrName) || "src".equals(attrName))) {
										imageTag.setAttribute(attrName, attribute.getValue());
									}
								}
								ret = mediaTag.render();
							} else if (ObjectTag.class.isInstance(mediaTag)) {
								ObjectTag objectTag = (ObjectTag) mediaTag;

								// The object tag may hold an embed tag; each setting applied to
								// the object is mirrored onto the embed when it is present.
								EmbedTag embedTag = objectTag.getEmbedTag();

								for (Attribute attribute : attributes) {
									String attrName = attribute.getName();
									if ("vgn_ext_params".equals(attrName)) {
										// vgn_ext_params is a query string of player settings;
										// e.g. keys autostart and volume turn autoplay on and add
										// a volume param to both tags.
										Map<String, String> paramMap = TagTransformer.buildQueryStringMap(attribute
												.getValue());
										for (String param : paramMap.keySet()) {
											String paramValue = paramMap.get(param);
											// A flashvars value is itself a query string whose
											// pairs are added to each Flash player's flashvars; it
											// is parsed again for the embed's player.
											if (param.equalsIgnoreCase("flashvars")
													&& FlashPlayer.class.isInstance(objectTag.getPlayer())) {
												FlashPlayer flashPlayer = (FlashPlayer) objectTag.getPlayer();
												Map<String, String> flashvarMap = TagTransformer
														.buildQueryStringMap(paramValue);
												for (String flashKey : flashvarMap.keySet()) {
													flashPlayer.addToFlashvarsMap(flashKey, flashvarMap.get(flashKey));
												}
												if (embedTag != null
														&& FlashPlayer.class.isInstance(embedTag.getPlayer())) {
													flashPlayer = (FlashPlayer) embedTag.getPlayer();
													flashvarMap = TagTransformer.buildQueryStringMap(paramValue);
													for (String flashKey : flashvarMap.keySet()) {
														flashPlayer.addToFlashvarsMap(flashKey, flashvarMap
																.get(flashKey));
													}
												}
											} else if (!(param.equals("autostart") || param.equals("loop")
													|| param.equals("showcontrols") || param.equals("type"))) {
												// Other params become object params and embed
												// attributes, except autostart, loop, showcontrols
												// and type, which act only as flags below.
												objectTag.addParam(param, paramValue);
												if (embedTag != null) {
													embedTag.setAttribute(param, paramValue);
												}
											}
										}
										// Each flag is set from the presence of its key alone; the
										// value is not read.
										MediaPlayer objectPlayer = objectTag.getPlayer();
										MediaPlayer embedPlayer = embedTag != null ? embedTag.getPlayer() : null;
										if (objectPlayer != null) {
											objectPlayer.setStartAutomatically(paramMap.containsKey("autostart"));
											objectPlayer.setShowPlayerControls(paramMap.containsKey("showcontrols"));
											objectPlayer.setLoopMedia(paramMap.containsKey("loop"));
										}
										if (embedPlayer != null) {
											embedPlayer.setStartAutomatically(paramMap.containsKey("autostart"));
											embedPlayer.setShowPlayerControls(paramMap.containsKey("showcontrols"));
											embedPlayer.setLoopMedia(paramMap.containsKey("loop"));
										}
									} else if (!("src".equals(attrName) || "type".equals(attrName) || "name"
											.equals(attrName))) {
										// Remaining attributes go to both tags; width and height
										// are also passed through the dedicated setters.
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
							} else if (AbstractAudioVideoTag.class.isInstance(mediaTag)) {
								// Audio/video tags take the same three flags from vgn_ext_params
								// but no params; other attributes are copied as for the object
								// tag.
								AbstractAudioVideoTag audioVideoTag = (AbstractAudioVideoTag) mediaTag;

								for (Attribute attribute : attributes) {
									String attrName = attribute.getName();
									if ("vgn_ext_params".equals(attrName)) {
										Map<String, String> paramMap = TagTransformer.buildQueryStringMap(attribute
												.getValue());
										audioVideoTag.setAutoplay(paramMap.containsKey("autostart"));
										audioVideoTag.setControls(paramMap.containsKey("showcontrols"));
										audioVideoTag.setLoop(paramMap.containsKey("loop"));
									} else if (!("src".equals(attrName) || "type".equals(attrName) || "name"
											.equals(attrName))) {
										audioVideoTag.setAttribute(attrName, attribute.getValue());
										if (attrName.equals("width")) {
											audioVideoTag.setWidth(attribute.getValue());
										} else if (attrName.equals("height")) {
											audioVideoTag.setHeight(attribute.getValue());
										}
									}
								}

								ret = mediaTag.render();

							} else {
								// A source path with no matching tag type leaves the img
								// unchanged.
								if (log.isDebugEnabled()) {
									log.debug("Unable to find a valid tag resolver class for the source path:" + src);
								}
							}
						} else {
							// With neither an external id nor a source, the img is replaced by its
							// alt text, which is empty when there is no alt.
							ret = altValue;
						}
					}

				}
			}
		}
		return ret;
	}

	 /**
     * check if the format is active in the given site
     * 
     * @param site
     *            site to look the format up in, may be null
     * @param vgnextformat
     *            format name to validate
     * @throws ApplicationException
     */
    private boolean validateFormat(Site site, String vgnextformat) throws ApplicationException {
    	
    	// A null site returns false without logging.
    	boolean formatFound = false;
    	if (null == site){
    		return formatFound;
    	}
    	
        // Only active format associations are compared, each by the name resolved from its id; the
        // first match ends the loop.
        SiteFormatAssocData[] formatDataArray = site.getData().getFormatData();
        
        if (formatDataArray != null && formatDataArray.length > 0) {
                for (SiteFormatAssocData formatData : formatDataArray) {
                    if (formatData.getActive()) {
                        String formatId = formatData.getFormatId().getId();
                        String formatName;
                        try {
                            formatName = PresentationFormat.getFormatNameFromId(formatId);
                        } catch (ValidationException ve) {
                            throw ApplicationException.getOne(this, ve);
                        }
                        if (vgnextformat.equals(formatName)) {
                        	formatFound = true;
                        	break;
                        }
                    }
                }               
        }
        // Reached with a non-null site only, so the site name is available for the message.
        if(!formatFound && log.isDebugEnabled()) {
        	log.debug("'" + vgnextformat + "' format not found (or not active) in the site '" + site.getName() + "'.");                                      
        }
        return formatFound;
    }
}
