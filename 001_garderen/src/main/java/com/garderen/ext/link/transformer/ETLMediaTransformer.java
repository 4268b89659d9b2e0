/*
 * Converts between an HTML img tag and a flat attribute map for media links, in both directions.
 * mapImgTag parses the tag and records either a managed-object reference (linktype "SF", with the
 * wrapper id under "filewrapper") or an external URL (linktype "XU"). It also stores the MIME
 * type, tag type, size, alt text and two newline-separated name="value" blobs: "tagattrs" for
 * extra tag attributes and "embedattrs" for parameters read from vgn_ext_params.
 * setAttributesFromStaticFile supplies the file-derived keys, reading image metadata when the tag
 * type is "img". toContentString reads the same keys back and writes an img tag whose name
 * attribute holds the reference as a query string that mapImgTag can parse again.
 */
package com.garderen.ext.link.transformer;

import com.garderen.as.client.common.MimetypeRegistry;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.wrapper.FileTypeResolver;
import com.garderen.as.client.common.wrapper.FileWrapperManager;
import com.garderen.as.client.common.wrapper.ManagedObjectResolver;
import com.garderen.as.client.common.wrapper.WrappedFile;
import com.garderen.as.client.common.wrapper.WrappedFileResolver;
import com.garderen.as.client.common.wrapper.WrappedFileType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.link.tag.ImageTag;
import com.garderen.ext.link.tag.MediaTagRegistry;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;

import net.htmlparser.jericho.Attribute;
import net.htmlparser.jericho.Attributes;
import net.htmlparser.jericho.Element;

import org.apache.sanselan.ImageInfo;
import org.apache.sanselan.ImageReadException;
import org.apache.sanselan.Sanselan;
import org.springframework.web.util.HtmlUtils;

/**
 * Media Transformer for External Transformer Links.
 */
public class ETLMediaTransformer extends CPSMediaTransformer {
	private static final long serialVersionUID = -1895239702568624510L;

	private static final ContextLogger log = LoggingManager.getContextLogger(ETLMediaTransformer.class);

	/**
	 * Object tags are not mapped by this transformer.
	 */
	public void mapObjectTag(Map<String, Object> attributeMap, String Tag) throws ApplicationException, ValidationException {
	}

	/**
	 * Embed tags are not mapped by this transformer.
	 */
	public void mapEmbedTag(Map<String, Object> attributeMap, String Tag) throws ApplicationException, ValidationException {
	}

	/**
	 * Fills attributeMap from the img tag and writes nothing if getElement returns null. A name
	 * attribute wrapped in the rewrite markers takes priority over src. The remaining attributes
	 * are then copied in both cases.
	 */
	public void mapImgTag(Map<String, Object> attributeMap, String Tag) throws ApplicationException, ValidationException {
		Element element = getElement(Tag);
		if (element != null) {
			String src = element.getAttributeValue("src");
			String name = element.getAttributeValue("name");
			if (name != null && name.startsWith("vgn_ext_templ_rewrite?") && name.endsWith("/vgn_ext_templ_rewrite")) {
				// Strips the markers and keeps a leading "?", so
				// "vgn_ext_templ_rewrite?vgnextoid=X/vgn_ext_templ_rewrite" gives "?vgnextoid=X".
				// The prefix contains no "/", so the prefix and suffix cannot overlap and the
				// substring bounds stay in order.
				String qs = "?" + name.substring("vgn_ext_templ_rewrite?".length(), name.length() - "/vgn_ext_templ_rewrite".length());
				Map<String, String> paramMap = buildQueryStringMap(qs);
				String wrapperId = paramMap.get("vgnextoid");
				// Only a 40-character id is looked up. A missing id or one of any other length
				// falls through to the vgnextpath branch, and an id that finds no object leaves
				// the link keys unset.
				if (wrapperId != null && wrapperId.length() == 40) {
					ManagedObject wrapperMO = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(wrapperId));
					if (wrapperMO != null) {
						if (wrapperMO instanceof StaticFile) {
							setAttributesFromStaticFile(attributeMap, (StaticFile) wrapperMO);
							attributeMap.put("linktype", "SF");
						} else if (wrapperMO instanceof ContentInstance) {
							ManagedObjectResolver mowr = (ManagedObjectResolver)
									WrappedFileResolver.getInstance(wrapperMO);
							String formatId = paramMap.get("vgnextfmt");
							try {
								WrappedFile wf;
								// With no format id the default media file of the content instance
								// is used; otherwise the file for that format is used.
								if (StringUtil.isEmpty(formatId)) {
									wf = mowr.getWrappedFile(WrappedFileType.MEDIA);
								} else {
									wf = mowr.getWrappedFileForFormat(WrappedFileType.MEDIA, formatId);
								}
								if (wf != null) {
									String placementPath = wf.getPlacementPath();
									// A wrapped file without a placement path is not in the static
									// file store, so its MIME type comes from its external URL.
									if (placementPath != null) {
										StaticFile sf = WrappedFileResolver.findStaticFileByPlacementPath(placementPath,
													RequestParameters.getImmutableInstanceTopRelationOnly());
										setAttributesFromStaticFile(attributeMap, sf);
									} else {
										String mimeType = MimetypeRegistry.getInstance().getContentType(wf.getExternalUrl());
										attributeMap.put("mimetype", mimeType);
										attributeMap.put("metadata", "MimeType: " + mimeType);
										String tagType = MediaTagRegistry.getInstance().getTagType(mimeType);
										attributeMap.put("mimetype", mimeType);
										if (tagType != null) {
											attributeMap.put("tagtype", tagType);
										}
									}
									// The format id is stored under "filepath", which is the key
									// toContentString reads back as the format.
									if (!StringUtil.isEmpty(formatId)) {
										attributeMap.put("filepath", formatId);
									}
									// Written after setAttributesFromStaticFile so that the
									// content instance id replaces the static file id that call
									// stored under the same key.
									attributeMap.put("filewrapper", wrapperMO.getContentManagementId().getId());
									attributeMap.put("linktype", "SF");
								}
							} catch (AuthorizationException e) {
								throw ApplicationException.getOne(this, e);
							}
						}
					}
				} else {
					String extpath = paramMap.get("vgnextpath");
					if (extpath != null) {
						try {
							// toContentString URL-encodes this value when it writes the name
							// attribute, so decoding here restores the original URL.
							extpath = URLDecoder.decode(extpath, "UTF-8");
						} catch (UnsupportedEncodingException e) {
							throw ApplicationException.getOne(this, e);
						}
						attributeMap.put("linktype", "XU");
						attributeMap.put("externalurl", extpath);
						String contentType;
						try {
							URL url = new URL(extpath);
							contentType = MimetypeRegistry.getInstance().getContentType(url.getPath());
						} catch (MalformedURLException ignore) {
							contentType = MimetypeRegistry.getInstance().getContentType(extpath);
						}
						attributeMap.put("mimetype", contentType);
						attributeMap.put("metadata", "MimeType: " + contentType);
						String tagType = MediaTagRegistry.getInstance().getTagType(contentType);
						if (tagType != null) {
							attributeMap.put("tagtype", tagType);
						}
					}
				}
			} else {
				// Without the rewrite name, src is first matched to a static file by placement
				// path. If no file is found, src is kept as an external URL. A null src sets no
				// link keys.
				boolean isExternalUrl = true;
				if (src != null) {
					String placementPath = getPlacementPathFromSource(src);
					if (placementPath != null && !placementPath.isEmpty()) {
						StaticFile sf = WrappedFileResolver.findStaticFileByPlacementPath(placementPath,
								RequestParameters.getImmutableInstanceTopRelationOnly());
						if (sf != null) {
							setAttributesFromStaticFile(attributeMap, sf);
							isExternalUrl = false;
						}
					}
					if (isExternalUrl) {
						attributeMap.put("linktype", "XU");
						attributeMap.put("externalurl", src);
						String mimeType = MimetypeRegistry.getInstance().getContentType(src);
						attributeMap.put("mimetype", mimeType);
						attributeMap.put("metadata", "MimeType: " + mimeType);
						String tagType = MediaTagRegistry.getInstance().getTagType(mimeType);
						attributeMap.put("mimetype", mimeType);
						if (tagType != null) {
							attributeMap.put("tagtype", tagType);
						}
					}
				}
			}
			// This loop runs after the link keys are set, so a "type" entry in vgn_ext_params
			// replaces the MIME type detected above.
			Attributes attributes = element.getAttributes();
			StringBuffer tagAttrsBuffer = new StringBuffer();
			StringBuffer propsBuffer = new StringBuffer();
			for (Attribute attribute : attributes) {
				String attrName = attribute.getName();
				String attrValue = attribute.getValue();
				// attributes without a value are skipped
				if (attrValue != null && attrValue.length() > 0) {
					if ("width".equals(attrName)) {
						attributeMap.put("width", attrValue);
					} else if ("height".equals(attrName)) {
						attributeMap.put("height", attrValue);
					} else if ("alt".equals(attrName)) {
						attributeMap.put("alttext", attrValue);
					} else if (!"src".equals(attrName) && !"name".equals(attrName)) {
						if ("vgn_ext_params".equals(attrName)) {
							Map<String, String> paramMap = buildQueryStringMap(attrValue);
							for (String paramName : paramMap.keySet()) {
								String paramValue = paramMap.get(paramName);
								if ("type".equals(paramName)) {
									attributeMap.put("mimetype", paramValue);
								} else if ("autostart".equals(paramName) || "loop".equals(paramName) ||
										"showcontrols".equals(paramName)) {
									// Flags are stored as "on" only when the value parses as true;
									// false or other values leave the key absent.
									if (Boolean.parseBoolean(paramValue)) {
										attributeMap.put(paramName,"on");
									}
								} else if (!StringUtil.isEmpty(paramName) && !StringUtil.isEmpty(paramValue)) {
									// Each other parameter becomes one line such as volume="5",
									// which toContentString splits at the first "=".
									propsBuffer.append(paramName).append("=");
									propsBuffer.append("\"").append(paramValue).append("\"");
									propsBuffer.append("\n");
								}
							}
						} else if (!StringUtil.isEmpty(attrName) && !StringUtil.isEmpty(attrValue)) {
							tagAttrsBuffer.append(attrName).append("=");
							// A value containing a double quote is wrapped in single quotes
							// instead, and any single quotes inside it are HTML-escaped so the
							// wrapping stays intact.
							if (attrValue.contains("\"")) {
								attrValue=attrValue.replaceAll("'", HtmlUtils.htmlEscape("'"));
								tagAttrsBuffer.append("'").append(attrValue).append("'");
							} else {
								tagAttrsBuffer.append("\"").append(attrValue).append("\"");
							}
							tagAttrsBuffer.append("\n");
						}
					}
				}
			}
			// Both blobs are written even when empty, so earlier values under these keys are
			// always replaced.
			attributeMap.put("tagattrs", tagAttrsBuffer.toString());
			attributeMap.put("embedattrs", propsBuffer.toString());
		}
	}

	/**
	 * Does nothing for a null file. The MIME type and tag type are derived from the extension of
	 * the placement path.
	 */
	protected void setAttributesFromStaticFile(Map<String, Object> attributeMap, StaticFile sf)
			throws ApplicationException, ValidationException {
		if (sf != null) {
			attributeMap.put("filewrapper", sf.getContentManagementId().getId());
			String placementPath = sf.getPlacementPath();
			InputStream inputStream = null;
			try {
				String mimeType = MimetypeRegistry.getInstance().getContentType(placementPath);
				String tagType = MediaTagRegistry.getInstance().getTagType(mimeType);
				attributeMap.put("mimetype", mimeType);
				if (tagType != null) {
					attributeMap.put("tagtype", tagType);
				}
				// Only image-type files have their contents read. An unreadable image is logged
				// and gets the plain MIME type string as metadata.
				if ("img".equals(tagType)) {
					inputStream = sf.getFileContents();
					ImageInfo imageInfo = null;
					try {
						imageInfo = Sanselan.getImageInfo(inputStream, null);
					} catch (ImageReadException e) {
						log.warn("Error reading image info for image: " + placementPath + ". Message: " + e.getMessage());
					}
					if (imageInfo != null) {
						attributeMap.put("metadata", imageInfo.toString());
					} else {
						attributeMap.put("metadata", "MimeType: " + mimeType);
					}
				} else {
					// For files that are not images, metadata is written only when the registry
					// knows the content type.
					if (MimetypeRegistry.getInstance().isKnownContentType(placementPath)) {
						attributeMap.put("metadata", "MimeType: " + mimeType);
					}
				}
			} catch (IOException e) {
				throw ApplicationException.getOne(this, e);
			} finally {
				// The stream is opened only on the image path, and errors from closing it are
				// discarded so they cannot hide the result or an earlier exception.
				try {
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Builds the img tag content string from the properties of a media LPD.
	 */
	public String toContentString(Map<String, Object> propertyMap) throws ApplicationException, ValidationException {
		// A null map returns "", and when no src can be resolved the result is the alt text alone
		// rather than a tag.
		String ret = "";
		if( propertyMap != null ){
			Map<String, Object> attributeMap = getAttributeMap( propertyMap );
			String mediaId = (String) attributeMap.get("filewrapper" );
			String formatId = (String) attributeMap.get("filepath" );
			String width = (String) attributeMap.get("width");
			String height = (String) attributeMap.get("height");
			String alt = (String) attributeMap.get("alttext");
			alt = (null == alt) ? "" : alt;
			ret = alt;
			String mimetype = (String) attributeMap.get("mimetype");
			if (mimetype == null) {
				// Default type used when the map has none; it is later replaced whenever a URL or
				// wrapped file can be resolved.
				mimetype = "application/octet-stream";
			}
			String src = null;
			String wrappedFile = null;
			String linkType = (String) attributeMap.get("linktype");
			String urlPrefixPath = null;
			if ("XU".equals(linkType)) {
				src = (String) attributeMap.get("externalurl");
				if (!StringUtil.isEmpty(src)) {
					try {
						URL url = new URL(src);
						// Uses the same path-only lookup as mapImgTag, so the type of an external
						// link follows its current URL.
						mimetype = MimetypeRegistry.getInstance().getContentType(url.getPath());
					} catch (MalformedURLException e) {
						mimetype = MimetypeRegistry.getInstance().getContentType(src);
					}
				}
			} else {
				// An empty "filewrapper" with a non-XU link type leaves src null, so only the alt
				// text is returned.
				if (!StringUtil.isEmpty(mediaId)) {
					try {
						WrappedFile wf = null;
						WrappedFileResolver resolver = WrappedFileResolver.getInstance(mediaId);
						// get a format.
						if (!StringUtil.isEmpty(formatId)) {
							wf = resolver.getWrappedFileForFormat(WrappedFileType.MEDIA, formatId);
						} else {
							wf = resolver.getWrappedFile(WrappedFileType.MEDIA);
						}
						if (wf != null) {
							wrappedFile = wf.getSource();
							mimetype = MimetypeRegistry.getInstance().getContentType(wrappedFile);
							// Images are shown directly. For other media the thumbnail becomes src
							// if there is one, while wrappedFile keeps the media file source for
							// the name attribute.
							if (mimetype.startsWith("image")) {
								src = wrappedFile;
							} else {
								wf = resolver.getThumbnail();
								if (wf != null) {
									src = wf.getSource();
								} else {
									src = wrappedFile;
								}
							}
							if (urlPrefixPath == null) {
								// The prefix comes from wf, which at this point is the thumbnail
								// when one was found.
								urlPrefixPath = getStaticFileUrlPathPrefix(wf);
							}
						}
					} catch (AuthorizationException e) {
						throw ApplicationException.getOne(this, e);
					}
				}
			}
			if (src != null) {
				StringBuffer sb = new StringBuffer();
				sb.append("<").append("img");
				StringBuffer nb = new StringBuffer();
				nb.append("vgn_ext_templ_rewrite?");
				if (!"XU".equals(linkType)) {
					writeTagAttrValue(sb, "src", HtmlUtils.htmlEscape(src));
					nb.append("vgnextoid").append("=").append(mediaId);
					// For ids ending in "STFL" only vgnextoid and vgnextmgmtpath are written,
					// giving for example
					// "vgn_ext_templ_rewrite?vgnextoid=ID&vgnextmgmtpath=P/vgn_ext_templ_rewrite".
					if (!mediaId.endsWith("STFL")) {
						nb.append("&").append("vgnextwrapperstaticfile").append("=").append(wrappedFile);
						if (!StringUtil.isEmpty(formatId)) {
							nb.append("&").append("vgnextfmt").append("=").append(formatId);
						}
					}
					if (urlPrefixPath == null) {
						urlPrefixPath = FileWrapperManager.getInstance().getDefaultUrlPathPrefix();
					}
					nb.append("&").append("vgnextmgmtpath").append("=").append(urlPrefixPath);
				} else {
					// The external URL is used as src only when its MIME type maps to ImageTag;
					// otherwise the thumbnail that FileTypeResolver finds for the URL is shown.
					if (ImageTag.class.getName().equals(MediaTagRegistry.getInstance().getTagClass(mimetype))) {
						writeTagAttrValue(sb, "src", HtmlUtils.htmlEscape(src));
					} else {
						try {
							FileTypeResolver sftResolver = new FileTypeResolver(src);
							writeTagAttrValue(sb, "src", HtmlUtils.htmlEscape(sftResolver.getThumbnail().getSource()));
						} catch (AuthorizationException e) {
							throw ApplicationException.getOne(this, e);
						}
					}
					try {
						// Encoding keeps any "&" and "=" inside the URL from splitting the query
						// string that mapImgTag parses back.
						String urlEscapedSrc = URLEncoder.encode(src, "UTF-8");
						nb.append("vgnextpath").append("=").append(urlEscapedSrc);
					} catch (UnsupportedEncodingException e) {
						throw ApplicationException.getOne(this, e);
					}
				}
				nb.append("/vgn_ext_templ_rewrite");
				writeTagAttrValue(sb, "name", nb.toString());
				// alt is written even when empty.
				sb.append(" ").append("alt").append("=");
				sb.append("\"").append(HtmlUtils.htmlEscape(alt)).append("\"");
				writeTagAttrValue(sb, "width", width);
				writeTagAttrValue(sb, "height", height);
				String extraAttrs = (String) attributeMap.get("tagattrs");
				if (!StringUtil.isEmpty(extraAttrs)) {
					// Replays the lines that mapImgTag stored under "tagattrs". Names are
					// lowercased, and lines without an "=" after at least one character are
					// skipped.
					BufferedReader reader = new BufferedReader(new StringReader(extraAttrs));
					try {
						String str;
						while ((str = reader.readLine()) != null) {
							if (str.length() > 0) {
								int posEqual = str.indexOf("=");
								if (posEqual > 0) {
									String attrName = str.substring(0, posEqual).trim().toLowerCase();
									String attrValue = removeSurroundingDoubleQuotes(str.substring(posEqual + 1));
									writeTagAttrValue(sb, attrName, attrValue);
								}
							}
						}
					} catch (IOException e) {
						throw ApplicationException.getOne(this, e);
					}
				}
				// Builds the vgn_ext_params query string with type first, then the flags, then the
				// embed parameters. For example, "video/mp4" with autostart "on" gives
				// "type=video/mp4&autostart=true".
				StringBuffer pb = new StringBuffer();
				String separator = "";
				if (!StringUtil.isEmpty(mimetype)) {
					pb.append(separator).append("type").append("=").append(HtmlUtils.htmlEscape(mimetype));
					separator = "&";
				}
				// Flags are emitted only for video, audio and application types. Any non-empty
				// stored value, such as mapImgTag's "on", becomes "true".
				if (mimetype.startsWith("video") ||
				    mimetype.startsWith("audio") ||
				    mimetype.startsWith("application")) {
					String autostart = (String) attributeMap.get("autostart");
					String loop = (String) attributeMap.get("loop");
					String showcontrols = (String) attributeMap.get("showcontrols");
					if (!StringUtil.isEmpty(autostart)) {
						pb.append(separator).append("autostart").append("=").append("true");
						separator = "&";
					}
					if (!StringUtil.isEmpty(loop)) {
						pb.append(separator).append("loop").append("=").append("true");
						separator = "&";
					}
					if (!StringUtil.isEmpty(showcontrols)) {
						pb.append(separator).append("showcontrols").append("=").append("true");
						separator = "&";
					}
				}
				String params = (String) attributeMap.get("embedattrs");
				if (!StringUtil.isEmpty(params)) {
					BufferedReader reader = new BufferedReader(new StringReader(params));
					try {
						String str;
						while ((str = reader.readLine()) != null) {
							if (str.length() > 0) {
								int posEqual = str.indexOf("=");
								if (posEqual > 0) {
									String attrName = str.substring(0, posEqual).trim().toLowerCase();
									String attrValue = removeSurroundingDoubleQuotes(str.substring(posEqual + 1));
									pb.append(separator).append(attrName).append("=").append(HtmlUtils.htmlEscape(attrValue));
									separator = "&";
								}
							}
						}
					} catch (IOException e) {
						throw ApplicationException.getOne(this, e);
					}
				}
				// The attribute is omitted when there is no type and no parameters.
				if (pb.length() > 0) {
					writeTagAttrValue(sb, "vgn_ext_params", pb.toString());
				}
				sb.append(">");
				ret = sb.toString();
			}
		}
		return ret;
	}
}
