/*
 * Maps file names and extensions to MIME content types through one shared static javax.activation
 * map, and answers type questions such as whether a path is audio, video, image or a known
 * application. A static block fills the map when the class loads. It registers built-in pairs
 * first and then pairs read from a configuration resource. Every registration goes through
 * addMimeTypes, which checks the content type, normalises the extension and hands both to
 * processMimeType. processMimeType updates the map and two de-duplicated lists. The instance
 * methods only read this shared state.
 */
package com.garderen.as.client.common;

import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.activation.MimetypesFileTypeMap;

public class MimetypeRegistry {
	/**
	 * Lazily created on the first getInstance call; all state lives in static fields, so the
	 * instance carries none.
	 */
	private static MimetypeRegistry thisInstance = null;

	/**
	 * Holds the extension-to-type entries used by getContentType; a later entry for the same
	 * extension replaces an earlier one.
	 */
	private static MimetypesFileTypeMap map = new MimetypesFileTypeMap();

	/**
	 * Distinct content types in first-registration order; getRegisteredMimetypes hands out this
	 * same list.
	 */
	private static List<String> registeredMimetypes = new ArrayList<String>();

	/**
	 * Distinct lowercase extensions without a leading dot, in first-registration order.
	 */
	private static List<String> registeredExtensions = new ArrayList<String>();

	/**
	 * Types checked by isMimeTypeSupportedForCompare; filled at the end of the static block.
	 */
	private static List<String> textMimeTypes = new ArrayList<String>();

	/**
	 * Declared before the static block so it is set before loadResource may log.
	 */
	private static ContextLogger log = LoggingManager.getContextLogger(MimetypeRegistry.class.getName());

	public static final String MIMETYPE_RESOURCE = "VgnMimeTypes";

	public static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";

	public static final String ATTR_TYPE = "type";

	public static final String ATTR_SUBTYPE = "subtype";

	public static final String TYPE_IMAGE = "image";

	public static final String TYPE_AUDIO = "audio";

	public static final String TYPE_VIDEO = "video";

	public static final String TYPE_APPLICATION = "application";

	public static final String TYPE_FLASH_STANDARD = "application/x-shockwave-flash";

	public static final String TYPE_FLASH_VIDEO = "video/x-flv";

	public static final String TEXT_HTML = "text/html";

	public static final String APPLICATION_XML = "application/xml";

	public static final String TEXT_PLAIN = "text/plain";

	public static final String TEXT_TAB_SEPARATED_VALUES = "text/tab-separated-values";

	public static final String TEXT_EXT = "text/x-setext";

	static {
		// text
		addMimeTypes("text/html", new String[] { "htm", "html" });
		// Some extensions are registered twice, such as mpg and mpa under audio/mpeg and again
		// under video/mpeg; the later video/mpeg entry is the one the map returns.
		addMimeTypes("text/plain", "txt");

		// audio
		addMimeTypes("audio/aiff", new String[] { "aif", "aiff" });
		addMimeTypes("audio/x-mpequrl", "m3u");
		addMimeTypes("audio/x-midi", new String[] { "mid", "midi" });
		addMimeTypes("audio/mpeg", new String[] { "mp2", "mpa", "mpga", "mpg", "mp3" });
		addMimeTypes("audio/x-pn-realaudio-plugin", new String[] { "ram", "ra" });
		addMimeTypes("audio/wav", "wav");
		addMimeTypes("audio/x-m4a", "m4a");
		addMimeTypes("audio/ogg", "ogg");

		// image
		addMimeTypes("image/gif", "gif");
		addMimeTypes("image/bmp", "bmp");
		addMimeTypes("image/jpeg", new String[] { "jpeg", "jpg", "jpe", "jif", "jfif" });
		addMimeTypes("image/png", "png");
		addMimeTypes("image/tiff", new String[] { "tiff", "tif" });

		// video
		addMimeTypes("video/3gpp2", new String[] { "3g2", "3gp" });
		addMimeTypes("video/asf", "asf");
		addMimeTypes("video/avi", "avi");
		addMimeTypes("video/x-motion-jpeg", "mjpg");
		addMimeTypes("video/quicktime", new String[] { "moov", "mov", "qt" });
		addMimeTypes("video/x-sgi-movie", "movie");
		addMimeTypes("video/mpeg", new String[] { "mpa", "mpe", "mpeg", "mpg", "m1v", "m2a", "m2v" });
		addMimeTypes("video/vivo", new String[] { "viv", "vivo" });
		addMimeTypes("video/x-ms-wmv", "wmv");
		addMimeTypes("video/x-flv", "flv");
		addMimeTypes("video/mp4", "mp4");
		addMimeTypes("video/webm", "webm");
		addMimeTypes("video/ogv", "ogv");

		// application
		addMimeTypes("application/doc", "doc");
		addMimeTypes("application/x-excel", "xls");
		addMimeTypes("application/pdf", "pdf");
		addMimeTypes("application/mspowerpoint", new String[] { "pps", "ppt" });
		addMimeTypes("application/vnd.rn-realmedia", "rm");
		addMimeTypes("application/x-shockwave-flash", new String[] { "swf", "swc" });
		addMimeTypes("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx");
		addMimeTypes("application/vnd.openxmlformats-officedocument.presentationml.presentation", "pptx");
		addMimeTypes("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx");
		addMimeTypes("application/vnd.ms-visio.viewer", new String[] { "vsd", "vss" });

		Map<String, String> mimetypes = loadResource();

		for (String key : mimetypes.keySet()) {
			String value = mimetypes.get(key);
			addMimeTypes(key, value);
		}

		textMimeTypes.add(TEXT_HTML);
		textMimeTypes.add(TEXT_PLAIN);
		textMimeTypes.add(APPLICATION_XML);
		textMimeTypes.add(TEXT_TAB_SEPARATED_VALUES);
		textMimeTypes.add(TEXT_EXT);
	}

	private MimetypeRegistry() {

	}

	public static MimetypeRegistry getInstance() {
		if (thisInstance == null) {
			thisInstance = new MimetypeRegistry();
		}
		return thisInstance;
	}

	/**
	 * Only reads the resource when not in external standalone mode. Each property key is a content
	 * type and its value a comma-separated list of extensions, so "image/webp=webp, .WEBP"
	 * registers webp twice, which the lists de-duplicate. It registers entries directly through
	 * addMimeTypes as it parses. A missing resource or a read failure is logged rather than
	 * thrown, so class loading still finishes with the built-in types.
	 */
	private static Map<String, String> loadResource() {
		Map<String, String> results = new HashMap<String, String>();

		Properties properties = new Properties();
		if (!ConfigUtil.StandaloneMode.isExternalMode()) {
			try {
				String propertiesBody = ConfigUtil.getGenericResourceValue("Properties", MIMETYPE_RESOURCE);
				if (propertiesBody != null) {
					ByteArrayInputStream propsBodyStream = new ByteArrayInputStream(propertiesBody.getBytes(("UTF-8")));
					properties.load(propsBodyStream);

					Enumeration keys = properties.propertyNames();
					while (keys.hasMoreElements()) {
						String key = (String) keys.nextElement();
						String value = properties.getProperty(key);

						if (value != null) {
							StringTokenizer st = new StringTokenizer(value, ",", false);
							while (st.hasMoreTokens()) {
								String token = st.nextToken();
								addMimeTypes(key, token.trim());
							}
						}
					}
				}

			} catch (ConfigException e) {
				if (log.isErrorEnabled()) {
					log.error("Unable to find the VgnMimeTypes resource", e);
				}
			} catch (IOException e) {
				if (log.isErrorEnabled()) {
					log.error("Unable to load the contents of the VgnMimeTypes resource", e);
				}
			}
		}

		return results;
	}

	/**
	 * A null array is ignored; each element goes through the single-extension overload, which
	 * skips null elements.
	 */
	public static void addMimeTypes(String contentType, String[] extensions) {
		if (extensions != null) {
			for (String extension : extensions) {
				addMimeTypes(contentType, extension);
			}
		}
	}

	/**
	 * The content type must have exactly one slash, neither first nor last. "image/png" passes
	 * because its slash at index 5 is both the first and last slash and below length-1=8. "image/"
	 * fails because its slash is last, and "a/b/c" fails because its two slashes differ. The
	 * extension is trimmed, lowercased and stripped of one leading dot, so ".PNG" becomes "png".
	 */
	public static void addMimeTypes(String contentType, String ext) {
		if (contentType != null && ext != null) {
			int slashPos = contentType.indexOf('/');
			int endPos = contentType.lastIndexOf('/');
			String extension = ext.trim().toLowerCase();
			if (slashPos > 0 && slashPos < contentType.length() - 1 && slashPos == endPos) {
				extension = (extension.startsWith(".") ? extension.substring(1) : extension);
				processMimeType(contentType, extension);
			} else if (log.isDebugEnabled()) {
				log.debug("Invalid contentType string: '" + contentType + "'");
			}
		}
	}

	/**
	 * Rejects an empty content type or extension, which covers an extension that was only ".". The
	 * entry is passed in the "type ext" line form that the map parses.
	 */
	private static void processMimeType(String contentType, String extension) {
		if (!StringUtil.isEmpty(contentType) && !StringUtil.isEmpty(extension)) {
			map.addMimeTypes(contentType + " " + extension);
			if (!registeredMimetypes.contains(contentType)) {
				registeredMimetypes.add(contentType);
			}
			if (!registeredExtensions.contains(extension.toLowerCase())) {
				registeredExtensions.add(extension.toLowerCase());
			}
		}
	}

	public List<String> getRegisteredMimetypes() {
		return registeredMimetypes;
	}

	public List<String> getRegisteredExtensions() {
		return registeredExtensions;
	}

	/**
	 * A path with no dot is taken as a bare extension, so "png" becomes ".png" and looks up the
	 * same entry as "photo.png". Lowercasing makes "Photo.JPG" find image/jpeg. A null path or an
	 * unregistered extension yields application/octet-stream.
	 */
	public String getContentType(String path) {
		if (path == null) {
			return DEFAULT_CONTENT_TYPE;
		}
		String check = path.trim();
		if (check.indexOf('.') == -1) {
			check = "." + check;
		}
		String ret = map.getContentType(check.trim().toLowerCase());
		if (ret == null) {
			ret = DEFAULT_CONTENT_TYPE;
		}
		return ret;
	}

	/**
	 * Splits at the first slash, so "image/png" gives type "image" and subtype "png". It relies on
	 * the looked-up type containing a slash, as the default and every validated registration do.
	 */
	private Map<String, String> getContentTypeMap(String path) {
		String contentType = getContentType(path);
		Map<String, String> ret = new HashMap<String, String>();
		int slashPos = contentType.indexOf('/');
		ret.put(ATTR_TYPE, contentType.substring(0, slashPos));
		ret.put(ATTR_SUBTYPE, contentType.substring(slashPos + 1));
		return ret;
	}

	public String getType(String path) {
		return getContentTypeMap(path).get(ATTR_TYPE);
	}

	public String getSubtype(String path) {
		return getContentTypeMap(path).get(ATTR_SUBTYPE);
	}

	public boolean isAudio(String filePath) {
		return getContentType(filePath).startsWith("audio/");
	}

	public boolean isVideo(String filePath) {
		return getContentType(filePath).startsWith("video/");
	}

	public boolean isImage(String filePath) {
		return getContentType(filePath).startsWith("image/");
	}

	/**
	 * An unknown extension maps to application/octet-stream, which is itself an application type,
	 * so the default is excluded explicitly.
	 */
	public boolean isKnownApplication(String filePath) {
		String contentType = getContentType(filePath);
		return (!contentType.equals(DEFAULT_CONTENT_TYPE) && contentType.startsWith("application/"));
	}

	public boolean isKnownContentType(String filePath) {
		String contentType = getContentType(filePath);
		return (!contentType.equals(DEFAULT_CONTENT_TYPE));
	}

	/**
	 * Compares the whole type, so isApplication("a.pdf", "pdf") is true but "application/pdf" is
	 * not matched by "PDF".
	 */
	public boolean isApplication(String filePath, String applicationType) {
		String contentType = getContentType(filePath);
		return contentType.equals("application/" + applicationType);
	}

	public boolean isMimeTypeSupportedForCompare(String mimeType) {
		return textMimeTypes.contains(mimeType);
	}
}
