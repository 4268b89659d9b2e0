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
import java.util.Iterator;
import java.util.Map;

import net.htmlparser.jericho.Attribute;
import net.htmlparser.jericho.Attributes;
import net.htmlparser.jericho.Element;

import org.apache.sanselan.ImageInfo;
import org.apache.sanselan.ImageReadException;
import org.apache.sanselan.Sanselan;
import org.springframework.web.util.HtmlUtils;

/**
 * This type provides the services to convert between Media property maps and its corresponding data types in RTB HTML.
 * 
 */
public class ETLMediaTransformer extends CPSMediaTransformer {

	private static final ContextLogger log = LoggingManager
			.getContextLogger(ETLMediaTransformer.class);

	private static final long serialVersionUID = -1895239702568624510L;

	/** General constructor. */
	public ETLMediaTransformer() {
		super();
	}

	/**
	 * Transforms an Object tag element.
	 * 
	 * @param attributeMap
	 *            The Media property map
	 * @param Tag
	 *            The Object tag element
	 * @throws ValidationException
	 *             Thrown when the data in the tag element cannot be transformed
	 *             into valid property values
	 * @throws ApplicationException
	 *             Thrown when there is an internal application error
	 */
	public void mapObjectTag(Map<String, Object> attributeMap,
			String Tag) throws ApplicationException, ValidationException {
		/* ObjectTag is not supported. */
	}

	/**
	 * Transforms a Embed tag element.
	 * 
	 * @param attributeMap
	 *            The Media property map
	 * @param Tag
	 *            The Embed tag element
	 * @throws ValidationException
	 *             Thrown when the data in the tag element cannot be transformed
	 *             into valid property values
	 * @throws ApplicationException
	 *             Thrown when there is an internal application error
	 */
	public void mapEmbedTag(Map<String, Object> attributeMap, String Tag)
			throws ApplicationException, ValidationException {
		/* EmbedTag is not supported. */
	}

	/**
	 * 
	 * Transforms a Img tag element.
	 * 
	 * @param attributeMap
	 *            The Media property map
	 * @param Tag
	 *            The Img tag element
	 * @throws ValidationException
	 *             Thrown when the data in the tag element cannot be transformed
	 *             into valid property values
	 * @throws ApplicationException
	 *             Thrown when there is an internal application error
	 */
	public void mapImgTag(Map<String, Object> attributeMap, String Tag)
			throws ApplicationException, ValidationException {

		/* Get the IMG property map */
		Element element = getElement(Tag);
		if (element == null) {
			return;
		}
		/* Set attributes from properties */
		String src = element.getAttributeValue("src");
		String name = element.getAttributeValue("name");
		/* Attempt to resolve IMG information from the "name" attribute. */
		if (name != null
				&& name.startsWith("vgn_ext_templ_rewrite?")
				&& name.endsWith("/vgn_ext_templ_rewrite")) {
			/* Build the Query String map */
			String qs = "?" + name.substring("vgn_ext_templ_rewrite?".length(),
					name.length() - "/vgn_ext_templ_rewrite".length());
			// The substring drops the fixed prefix and suffix, and the "?" is put back so the
			// remainder reads as a query string. For example,
			// "vgn_ext_templ_rewrite?vgnextoid=X&vgnextfmt=F/vgn_ext_templ_rewrite" gives
			// "?vgnextoid=X&vgnextfmt=F".
			Map<String, String> paramMap = this.buildQueryStringMap(qs);
			/* Resolve the MediaManagedObject by id, if present */
			String wrapperId = paramMap.get("vgnextoid");
			// Only an id of exactly 40 characters is looked up as a managed object. A missing id,
			// or one of any other length, falls through to the vgnextpath branch instead.
			if (wrapperId != null && wrapperId.length() == 40) {
				ManagedObject wrapperMO = ManagedObject
						.findByContentManagementId(new ManagedObjectVCMRef(
								wrapperId));
				// An unknown id leaves the source keys unset; only the generic attributes below
				// are still mapped.
				if (wrapperMO != null) {
					if (wrapperMO instanceof StaticFile) {
						/* Resolve a SFL (auto-generated MediaManagedObject) */
						setAttributesFromStaticFile(attributeMap,
								(StaticFile) wrapperMO);
					} else if (wrapperMO instanceof ContentInstance) {
						/*
						 * Resolve a MEDIA content type as a MediaManagedObject
						 */
						ManagedObjectResolver mowr = (ManagedObjectResolver) WrappedFileResolver
								.getInstance(wrapperMO);
						String formatId = paramMap.get("vgnextfmt");
						try {
							WrappedFile wf = null;
							// A null or empty vgnextfmt selects the primary format.
							if (StringUtil.isEmpty(formatId)) {
								/*
								 * Get the wrapped file for the primary format
								 */
								wf = mowr
										.getWrappedFile(WrappedFileType.MEDIA);
							} else {
								/*
								 * Get the wrapped file for the format, if it
								 * exists
								 */
								wf = mowr.getWrappedFileForFormat(
										WrappedFileType.MEDIA, formatId);
							}
							if (wf != null) {
								/*
								 * Wrapped file found. Now resolve the
								 * MediaManagedObject using the wrapped file
								 * source.
								 */
								String placementPath = wf.getPlacementPath();
								// A null placement path means the wrapped file points at external
								// content. A static file that cannot be found is passed through as
								// null, and setAttributesFromStaticFile then does nothing.
								if (placementPath != null) {
									StaticFile sf = WrappedFileResolver
											.findStaticFileByPlacementPath(
													placementPath,
													RequestParameters
															.getImmutableInstanceTopRelationOnly());
									setAttributesFromStaticFile(attributeMap,
											sf);
								} else {
									/* Resolve external content */
									String mimeType = MimetypeRegistry
											.getInstance().getContentType(
													wf.getExternalUrl());
									attributeMap.put("mimetype", mimeType);
									attributeMap.put("metadata", "MimeType: "
											+ mimeType);
									String tagType = MediaTagRegistry
											.getInstance().getTagType(mimeType);
									attributeMap.put("mimetype", mimeType);
									if (tagType != null) {
										attributeMap
												.put("tagtype", tagType);
									}

								}
								/*
								 * Set the wrapped file format, if one was
								 * present.
								 */
								if (!StringUtil.isEmpty(formatId)) {
									// The format id is stored under "filepath". toContentString
									// reads "filepath" back as the format id, so both sides must
									// keep this key.
									attributeMap.put("filepath", formatId);
								}
								/*
								 * Set the content instance STFL wrapped file.
								 */
								attributeMap.put("filewrapper", wrapperMO
										.getContentManagementId().getId());
							}
						} catch (AuthorizationException e) {
							throw ApplicationException.getOne(this, e);
						}
					}
				}
			} else {
				// check for an external URL hidden in the vgnextpath parameter
				String extpath = paramMap.get("vgnextpath");
				if (extpath != null) {
					try {
						extpath = URLDecoder.decode(extpath, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						throw ApplicationException.getOne(this, e);
					}

					// The "XU" link type is what toContentString checks to take its external-URL
					// branch and write a vgnextpath name.
					attributeMap.put("linktype", "XU");

					attributeMap.put("externalurl", extpath);
					
					String contentType;
					try {
						// For a well-formed URL only its path is looked up, so the host and any
						// query string play no part in the mime type. A string that does not parse
						// as a URL is looked up whole.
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
		} else if (src != null) {
			String prefix = FileWrapperManager.getInstance()
					.getDefaultUrlPathPrefix();
			/*
			 * Check if the embedded tag represents a URI or URL that points to
			 * a link managed object.
			 */

			boolean isExternalUrl = !src.startsWith("/")
					&& (prefix.startsWith("/") || prefix.equals(""));
			if (!isExternalUrl && src.startsWith(prefix)) {
				/*
				 * Remove URI segment for path segment matching. Strip off only
				 * the known prefix.
				 */
				String placementPath = src.substring(prefix.length());
				StaticFile sf = WrappedFileResolver
						.findStaticFileByPlacementPath(placementPath,
								RequestParameters
										.getImmutableInstanceTopRelationOnly());
				if (sf != null) {
					setAttributesFromStaticFile(attributeMap, sf);
				} else {
					// A placement path with no matching static file is kept as an external link
					// rather than dropped.
					isExternalUrl = true;
				}

			} else {
				isExternalUrl = true;
			}

			if (isExternalUrl) {
				/* Resolve external content */
				attributeMap.put("linktype", "XU");
				attributeMap.put("externalurl", src);
				String mimeType = MimetypeRegistry.getInstance().getContentType(
						src);
				attributeMap.put("mimetype", mimeType);
				attributeMap.put("metadata", "MimeType: " + mimeType);
				String tagType = MediaTagRegistry.getInstance().getTagType(
						mimeType);
				attributeMap.put("mimetype", mimeType);
				if (tagType != null) {
					attributeMap.put("tagtype", tagType);
				}
			}
		}

		/* Set other image attributes */
		Attributes attributes = element.getAttributes();
		StringBuffer tagAttrsBuffer = new StringBuffer();
		StringBuffer propsBuffer = new StringBuffer();
		String attrName = null;
		String attrValue = null;
		for (Attribute attribute : attributes) {
			attrName = attribute.getName();
			attrValue = attribute.getValue();
			// Attributes with an empty value are ignored entirely, including width, height and
			// alt.
			if (attrValue != null && attrValue.length() > 0) {
				if ("width".equals(attrName)) {
					attributeMap.put("width", attrValue);
				} else if ("height".equals(attrName)) {
					attributeMap.put("height", attrValue);
				} else if ("alt".equals(attrName)) {
					attributeMap.put("alttext", attrValue);
				} else if ("src".equals(attrName) || "name".equals(attrName)) {
					/* do nothing */
				} else if ("vgn_ext_params".equals(attrName)) {
					/* Build the Query String map */
					Map<String, String> paramMap = this
							.buildQueryStringMap(attrValue);
					/* Prime the propsBuffer with tracked params */
					String paramName = null;
					String paramValue = null;
					for (Iterator<String> iter = paramMap.keySet().iterator(); iter
							.hasNext();) {
						paramName = iter.next();
						paramValue = paramMap.get(paramName);
						if ("type".equals(paramName)) {
							// This loop runs after the source was resolved, so an explicit "type"
							// parameter overrides the mime type found above.
							attributeMap.put("mimetype", paramValue);
						} else if ("autostart".equals(paramName)
								|| "loop".equals(paramName)
								|| "showcontrols".equals(paramName)) {
							// Only a true flag is stored, and it is stored as "on". False or
							// unparsable values leave the key absent, and toContentString writes
							// "true" for any non-empty value.
							boolean bool = Boolean.parseBoolean(paramValue);
							if (bool) {
								attributeMap.put(paramName, "on");
							}
						} else if (!StringUtil.isEmpty(paramName)
								&& !StringUtil.isEmpty(paramValue)) {
							// Each entry is name="value" on its own line. toContentString reads
							// these back line by line, splitting at the first '=' and stripping
							// the quotes.
							propsBuffer.append(paramName).append("=");
							propsBuffer.append("\"").append(paramValue).append(
									"\"");
							propsBuffer.append("\n");
						}
					}
				} else if (!StringUtil.isEmpty(attrName)
						&& !StringUtil.isEmpty(attrValue)) {
					tagAttrsBuffer.append(attrName).append("=");
					tagAttrsBuffer.append("\"").append(attrValue).append("\"");
					tagAttrsBuffer.append("\n");
				}
			}
		}
		// Both keys are always overwritten, with an empty string when nothing was collected.
		attributeMap.put("tagattrs", tagAttrsBuffer.toString());
		attributeMap.put("embedattrs", propsBuffer.toString());

	}

	/**
	 * 
	 * The sub class can override this to do custom handling.<br/>
	 * 
	 * Set attributes on supplied Map, using StaticFile properties.
	 * 
	 * The StaticFile is expected to represent a Media content item. The
	 * appropriate stylesheet displays the HTML corresponding to this attributes
	 * Map based on the content of other attributes in the Map.
	 * 
	 * @param attributeMap
	 *            The Media attribute map
	 * @param sf
	 *            The StaticFile managed object
	 * @throws ValidationException
	 *             Thrown when the data in the tag element cannot be transformed
	 *             into valid property values
	 * @throws ApplicationException
	 *             Thrown when there is an internal application error
	 */
	@SuppressWarnings("unchecked")
	protected void setAttributesFromStaticFile(
			Map<String, Object> attributeMap, StaticFile sf)
			throws ApplicationException, ValidationException {
		// A null static file sets nothing, not even filewrapper.
		if (sf != null) {
			/*
			 * Set the file wrapper id and the mime type derived from the
			 * placement path.
			 */
			attributeMap.put("filewrapper", sf.getContentManagementId().getId());
			String placementPath = sf.getPlacementPath();
			InputStream inputStream = null;
			try {

				String mimeType = MimetypeRegistry.getInstance().getContentType(
						placementPath);
				String tagType = MediaTagRegistry.getInstance().getTagType(
						mimeType);
				attributeMap.put("mimetype", mimeType);
				if (tagType != null) {
					attributeMap.put("tagtype", tagType);
				}

				/*
				 * Use the Sanselan Java Image and Graphic utility to get image
				 * metadata when we have a known image file type.
				 */
				if ("img".equals(tagType)) {
					inputStream = sf.getFileContents();
					ImageInfo imageInfo = Sanselan.getImageInfo(inputStream,
							null);
					if (imageInfo != null) {
						attributeMap.put("metadata", imageInfo.toString());
					} else {
						attributeMap.put("metadata", "MimeType: " + mimeType);
					}
				} else if (MimetypeRegistry.getInstance().isKnownContentType(
						placementPath)) {
					attributeMap.put("metadata", "MimeType: " + mimeType);
				}
			} catch (ImageReadException e) {
				throw ApplicationException.getOne(this, e);
			} catch (IOException e) {
				throw ApplicationException.getOne(this, e);
			} finally {
				// Close failures are ignored so they cannot replace the result or an
				// ApplicationException already being thrown.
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
	 * Converts a map of properties to a content string
	 * 
	 * @param propertyMap
	 *            Property map to be translated to content
	 * @return String content representation of the translated property values
	 * @throws ValidationException
	 *             Thrown when the properties in the property map cannot be
	 *             transformed into valid content
	 * @throws ApplicationException
	 *             Thrown when there is an internal application error
	 */
	public String toContentString(Map<String, Object> propertyMap)
			throws ApplicationException, ValidationException {
		String ret = "";
		// A null property map yields an empty string.
		if (propertyMap != null) {
			Map<String, Object> attributeMap = this
					.getAttributeMap(propertyMap);
			String mediaId = (String) attributeMap.get("filewrapper");
			String formatId = (String) attributeMap.get("filepath");
			String width = (String) attributeMap.get("width");
			String height = (String) attributeMap.get("height");
			String alt = (String) attributeMap.get("alttext");
			alt = alt == null ? "" : alt;
			// If no src is resolved below, the returned content is just the alt text, which is
			// empty when alt is absent.
			ret = alt;

			/*
			 * Get the mimetype, which may be re-resolved from the wrapped
			 * file or the external url.
			 */
			String mimetype = (String) attributeMap.get("mimetype");
			if (mimetype == null) {
				// A default is used so the prefix checks on mimetype further down have a value
				// when the map holds none.
				mimetype = "application/octet-stream";
			}
			String src = null;
			String wrappedFile = null;
			/*
			 * External URL has precendence over source content as a source of
			 * the image.
			 */
			String linkType = (String) attributeMap.get("linktype");
			if ("XU".equals(linkType)) {
				src = (String) attributeMap.get("externalurl");
				if (!StringUtil.isEmpty(src)) {
					try {
						URL url = new URL(src);
						mimetype = MimetypeRegistry.getInstance().getContentType(url.getPath());
					} catch (MalformedURLException ignore) {
						mimetype = MimetypeRegistry.getInstance().getContentType(src);
					}
				}
			} else if (!StringUtil.isEmpty(mediaId)) {
				try {
					/*
					 * Get the wrapped file for the managed object
					 */
					WrappedFile wf = null;
					WrappedFileResolver resolver = WrappedFileResolver
							.getInstance(mediaId);
					if (!StringUtil.isEmpty(formatId)) {
						wf = resolver.getWrappedFileForFormat(
								WrappedFileType.MEDIA, formatId);
					} else {
						wf = resolver.getWrappedFile(WrappedFileType.MEDIA);
					}
					if (wf != null) {
						/*
						 * Get the image from the wrapped file
						 */
						wrappedFile = wf.getSource();
						mimetype = MimetypeRegistry.getInstance()
								.getContentType(wrappedFile);
						/*
						 * If it's an image, then set the source of the image.
						 */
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
					}
				} catch (AuthorizationException e) {
					throw ApplicationException.getOne(this, e);
				}
			}

			/*
			 * Print image tag content if an image url has been calculated.
			 */
			if (src != null) {
				StringBuffer sb = new StringBuffer();

				/*
				 * Create the vgn_ext_templ_rewrite part of the tag content.
				 */
				sb.append("<").append("img");
				StringBuffer nb = new StringBuffer();
				nb.append("vgn_ext_templ_rewrite?");

				/*
				 * Set src and name attribute. They are handled differently
				 * based on the src of the link. Note that the if() and else
				 * cases are opposites of the if() and else cases calculating
				 * the src and name parameters above.
				 */
				if (!"XU".equals(linkType)) {
					// The name attribute carries vgnextoid so that mapImgTag can resolve the
					// object again. That lookup accepts only 40-character ids.
					writeTagAttrValue(sb, "src", HtmlUtils.htmlEscape(src));
					nb.append("vgnextoid").append("=").append(mediaId);
					/*
					 * Add wrapped file parameters, if not a staticfile media
					 * type.
					 */
					if (!mediaId.endsWith("STFL")) {
						nb.append("&").append("vgnextwrapperstaticfile").append(
								"=").append(wrappedFile);
						if (!StringUtil.isEmpty(formatId)) {
							nb.append("&").append("vgnextfmt").append("=")
									.append(formatId);
						}
					}
					/*
					 * Add published static file path bean parameter.
					 */
					nb.append("&").append("vgnextmgmtpath").append("=").append(
							FileWrapperManager.getInstance()
									.getDefaultUrlPathPrefix());
				} else {
					// An external src whose tag class is ImageTag is used directly. Any other type
					// is shown through the thumbnail resolved from the URL.
					if (ImageTag.class.getName().equals(
							MediaTagRegistry.getInstance().getTagClass(
									mimetype))) {

						writeTagAttrValue(sb, "src", HtmlUtils.htmlEscape(src));
					} else {
						try {
							FileTypeResolver sftResolver = new FileTypeResolver(
									src);
							writeTagAttrValue(sb, "src", HtmlUtils
									.htmlEscape(sftResolver.getThumbnail()
											.getSource()));
						} catch (AuthorizationException e) {
							throw ApplicationException.getOne(this, e);
						}
					}
					try {
						// The external URL is URL-encoded so that any '&' or '=' it contains
						// cannot split the name attribute's query string. mapImgTag reverses this
						// with URLDecoder.decode using the same UTF-8 charset when it reads
						// vgnextpath back.
						String urlEscapedSrc = URLEncoder.encode(src, "UTF-8");
						nb.append("vgnextpath").append("=").append(
								urlEscapedSrc);
					} catch (UnsupportedEncodingException e) {
						throw ApplicationException.getOne(this, e);
					}
				}
				/* Finished creating "name" value. */
				nb.append("/vgn_ext_templ_rewrite");
				writeTagAttrValue(sb, "name", nb.toString());

				/* Set alttext attribute. */
				sb.append(" ").append("alt").append("=");
				sb.append("\"").append(HtmlUtils.htmlEscape(alt)).append("\"");

				/* Set width and height properties */
				writeTagAttrValue(sb, "width", width == null ? null : HtmlUtils
						.htmlEscape(width));
				writeTagAttrValue(sb, "height", height == null ? null
						: HtmlUtils.htmlEscape(height));
				/* Set custom tag properties/attributes from source content. */
				String extraAttrs = (String) attributeMap.get("tagattrs");
				if (!StringUtil.isEmpty(extraAttrs)) {
					BufferedReader reader = new BufferedReader(new StringReader(
							extraAttrs));
					try {
						String str = null;
						while ((str = reader.readLine()) != null) {
							if (str.length() > 0) {
								int posEqual = str.indexOf("=");
								// Lines without a name before the first '=' are skipped, and
								// attribute names are lower-cased.
								if (posEqual > 0) {
									String attrName = str.substring(0,
											posEqual).trim().toLowerCase();
									String attrValue = this
											.removeSurroundingDoubleQuotes(str
													.substring(posEqual + 1));
									writeTagAttrValue(sb, HtmlUtils
											.htmlEscape(attrName), HtmlUtils
											.htmlEscape(attrValue));
								}
							}
						}
					} catch (IOException e) {
						throw ApplicationException.getOne(this, e);
					}
				}

				/*
				 * Build the parameters buffer (pb) with default props.
				 */
				StringBuffer pb = new StringBuffer();
				// The separator is empty only before the first entry, giving for example
				// "type=video/mp4&autostart=true". mapImgTag parses this back from vgn_ext_params.
				String separator = "";
				if (!StringUtil.isEmpty(mimetype)) {
					pb.append(separator).append("type").append("=").append(
							HtmlUtils.htmlEscape(mimetype));
					separator = "&";
				}
				// The playback flags are written only for video, audio and application types.
				if (mimetype.startsWith("video") || mimetype.startsWith("audio")
						|| mimetype.startsWith("application")) {
					String autostart = (String) attributeMap.get("autostart");
					String loop = (String) attributeMap.get("loop");
					String showcontrols = (String) attributeMap
							.get("showcontrols");
					if (!StringUtil.isEmpty(autostart)) {
						pb.append(separator).append("autostart").append("=")
								.append("true");
						separator = "&";
					}
					if (!StringUtil.isEmpty(loop)) {
						pb.append(separator).append("loop").append("=").append(
								"true");
						separator = "&";
					}
					if (!StringUtil.isEmpty(showcontrols)) {
						pb.append(separator).append("showcontrols").append("=")
								.append("true");
						separator = "&";
					}
				}

				/*
				 * Add the custom parameters or attributes to query string.
				 */
				String params = (String) attributeMap.get("embedattrs");
				if (!StringUtil.isEmpty(params)) {
					BufferedReader reader = new BufferedReader(new StringReader(
							params));
					try {
						String str = null;
						while ((str = reader.readLine()) != null) {
							if (str.length() > 0) {
								int posEqual = str.indexOf("=");
								if (posEqual > 0) {
									String attrName = str.substring(0,
											posEqual).trim().toLowerCase();
									String attrValue = this
											.removeSurroundingDoubleQuotes(str
													.substring(posEqual + 1));
									pb.append(separator).append(attrName)
											.append("=").append(
													HtmlUtils
															.htmlEscape(attrValue));
									separator = "&";
								}
							}
						}
					} catch (IOException e) {
						throw ApplicationException.getOne(this, e);
					}
				}

				// vgn_ext_params is omitted when no parameter was collected.
				if (pb.length() > 0) {
					writeTagAttrValue(sb, "vgn_ext_params", pb.toString());
				}

				/* Close the tag. */
				sb.append(">");

				/* Finished creating the image tag content */
				ret = sb.toString();
			}
		}
		return ret;
	}

}
