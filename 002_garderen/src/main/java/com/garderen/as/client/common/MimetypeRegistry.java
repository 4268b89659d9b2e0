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

/**
 * <p>
 * Utility to provide methods for processing mime types provided by AS.
 * </p><br>
 *
 * <p>The MimeTypeRegistry is populated with default mime types and an user can add or
 * override mime type extension. To do so the user needs to create a property resource with the internal name <b>VgnMimeTypes</b>.</p>
 *
 */

public class MimetypeRegistry {

    /**
     * Created lazily by getInstance. All registry data lives in static fields, so every instance
     * sees the same mappings.
     */
    private static MimetypeRegistry thisInstance = null;


    /**
     * {@link javax.activation.MimetypesFileTypeMap MimetypesFileTypeMap} associated in this
     * Registry.
     */
    private static MimetypesFileTypeMap map = new MimetypesFileTypeMap();



    /**
     * List of Mime Types registered with this registry.
     */
    private static List<String> registeredMimetypes = new ArrayList<>();



    /**
     * List of Mime Types extensions registered with this registry.
     */
    private static List<String> registeredExtensions = new ArrayList<>();



    /**
     * Holds the exact content types accepted by isMimeTypeSupportedForCompare. It is filled at the
     * end of the static block.
     */
    private static List<String> textMimeTypes = new ArrayList<>();

    /**
     * The log.
     */
    private static ContextLogger log = LoggingManager.getContextLogger(MimetypeRegistry.class.getName());
    
    /**
     * If there is a resource with this name the contents of this resource will be used
     * when populating this registry.
     */
    public static final String MIMETYPE_RESOURCE = "VgnMimeTypes";

    /**
     * The content type being returned when there is no other matching.
     * It is registered in the default java mime type file as well as in this registry.
     */
    public static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";

    /** attribute identifying the type of an content type string. */
    public static final String ATTR_TYPE = "type";
    /** attribute identifying the subtype of an content type string. */
    public static final String ATTR_SUBTYPE = "subtype";
    /** identifying an image content type. */
    public static final String TYPE_IMAGE = "image";
    /** identifying an audio content type. */
    public static final String TYPE_AUDIO = "audio";
    /** identifying an video content type. */
    public static final String TYPE_VIDEO = "video";
    /** identifying an application content type, which is used as default type if no other fits. */
    public static final String TYPE_APPLICATION = "application";
    /** identifying an flash content type which can be used for standard flash files. */
    public static final String TYPE_FLASH_STANDARD = "application/x-shockwave-flash";
    /** identifying an flash content type which can be used for flash video. */
    public static final String TYPE_FLASH_VIDEO = "video/x-flv";
    /** identifying an HTML content type which represents a HyperText Markup (HTM, HTML). */
    public static final String TEXT_HTML = "text/html";
    /** identifying an XML content type which represents a eXtensible Markup Language. */
    public static final String APPLICATION_XML = "application/xml";
    /** identifying a TXT content type which represents a plain text file. */
    public static final String TEXT_PLAIN = "text/plain";
    /** identifying a TSV content type which represents a tab separated file. */
    public static final String TEXT_TAB_SEPARATED_VALUES = "text/tab-separated-values";
    /** identifying an TXT content type which represents a plain structured text file (SetText). */
    public static final String TEXT_EXT = "text/x-setext";

 /**
   * Mime types needed for processing.
   */
  static {
        // Built-in mappings are registered before the resource is loaded, so resource entries are
        // added on top of them. Some extensions appear under two types ("mpg", "mpa", "mp4"), so
        // the registration order matters for them. Both types still end up in registeredMimetypes.
        addMimeTypes(TEXT_HTML, new String[] {"htm","html"});
        addMimeTypes("text/plain", "txt");
        addMimeTypes("audio/aiff", new String[] {"aif", "aiff"});
        addMimeTypes("audio/x-mpequrl", "m3u");
        addMimeTypes("audio/x-midi", new String[] {"mid", "midi"});
        addMimeTypes("audio/mpeg", new String[] {"mp2", "mpa", "mpga", "mpg"});
        addMimeTypes("audio/mpeg3", "mp3");
        addMimeTypes("audio/x-pn-realaudio-plugin", new String[] {"ram", "ra"});
        addMimeTypes("audio/wav", "wav");
        addMimeTypes("audio/x-m4a", "m4a");
        addMimeTypes("audio/mp4", "mp4");

        addMimeTypes("image/gif", "gif");
        addMimeTypes("image/bmp", "bmp");
        addMimeTypes("image/jpeg", new String[] {"jpeg", "jpg", "jpe", "jif", "jfif"});
        addMimeTypes("image/png", "png");
        addMimeTypes("image/tiff", new String[] {"tiff", "tif"});

        addMimeTypes("video/3gpp2", new String[] {"3g2", "3gp"});
        addMimeTypes("video/asf", "asf");
        addMimeTypes("video/avi", "avi");
        addMimeTypes("video/x-motion-jpeg", "mjpg");
        addMimeTypes("video/quicktime", new String[] {"moov", "mov", "qt"});
        addMimeTypes("video/x-sgi-movie","movie");
        addMimeTypes("video/mpeg", new String[] {"mpa", "mpe", "mpeg", "mpg", "m1v", "m2a", "m2v"});
        addMimeTypes("video/vivo", new String[] {"viv", "vivo"});
        addMimeTypes("video/x-ms-wmv", "wmv");
        addMimeTypes("video/x-flv", "flv");
        addMimeTypes("video/mp4", "mp4");

        addMimeTypes("application/doc", "doc");
        addMimeTypes("application/x-excel", "xls");
        addMimeTypes("application/pdf", "pdf");
        addMimeTypes("application/mspowerpoint", new String[] {"pps", "ppt"});
        addMimeTypes("application/vnd.rn-realmedia", "rm");
        addMimeTypes(TYPE_FLASH_STANDARD, new String[] {"swf", "swc"});
        addMimeTypes("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx");
        addMimeTypes("application/vnd.openxmlformats-officedocument.presentationml.presentation", "pptx");
        addMimeTypes("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx");
        addMimeTypes("application/vnd.ms-visio.viewer", new String[] {"vsd", "vss"});

        // The resource is applied after the defaults so it can add extensions or re-map existing
        // ones. An empty map leaves only the built-in entries. This happens in standalone external
        // mode, when the resource is absent, or when loading fails.
        Map<String, String> mimetypes = loadResource();
        for (String key : mimetypes.keySet()) {
            // loadResource has already joined the extensions with single spaces. For example,
            // "bin,exe" in the resource arrives here as "bin exe" and splits into {"bin", "exe"}.
            String value = mimetypes.get(key);
            // the value is a space separated list of extensions
            MimetypeRegistry.addMimeTypes(key, value.split(" "));
        }

        // Matching is done by exact, case-sensitive List.contains, so only these strings count as
        // supported.
        textMimeTypes.add(TEXT_HTML);
        textMimeTypes.add(TEXT_PLAIN);
        textMimeTypes.add(APPLICATION_XML);
        textMimeTypes.add(TEXT_TAB_SEPARATED_VALUES);
        textMimeTypes.add(TEXT_EXT);
    }

    /**
     * Constructor used to prevent instantiation.
     */
    private MimetypeRegistry() {
        // empty constructor
    }

    /**
     * Gets the reference to a <code>MimetypeRegistry</code> to use at request time.
     *
     * @return a <code>MimetypeRegistry</code> instance
     */
    public static MimetypeRegistry getInstance() {
        // The instance carries no state of its own. Every lookup goes through the static fields.
        if (thisInstance == null) {
            thisInstance = new MimetypeRegistry();
        }
        return thisInstance;
    }

    /**
     * Loads the content of the resource 'MIMETYPE_RESOURCE'. The content of this
     * resource should be formatted like a java properties file, with the <b>contenttype</b>
     * as key and a comma separated list of extensions as value, e.g.
     * <code>application/octet-stream=bin,exe</code>.
     * The resource is converted to a Map with the <b>contenttype</b> as key and the
     * extensions as space separated value string.
     * Nothing is loaded in standalone external mode.
     *
     * @return a mapping of the form <code>contenttype</code>:<code>extensions</code>.
     */
    private static Map<String, String> loadResource() {
        Map<String, String> results = new HashMap<>();
        Properties properties = new Properties();
        if (!ConfigUtil.StandaloneMode.isExternalMode()) {
            try {
                String propertiesBody = ConfigUtil.getGenericResourceValue("Properties", MIMETYPE_RESOURCE);
                if (propertiesBody != null) {
                    ByteArrayInputStream propsBodyStream = new ByteArrayInputStream(propertiesBody.getBytes("UTF-8"));
                    properties.load(propsBodyStream);
                    Enumeration keys = properties.propertyNames();
                    String key, value, token;
                    while (keys.hasMoreElements()) {
                        key = (String)keys.nextElement();
                        value = (String)properties.getProperty(key);
                        // the key is the content type, the value the list of extensions
                        if (value != null) {
                            // StringTokenizer drops empty tokens, so "bin,,exe" yields two
                            // extensions. Each token is trimmed, so "bin, exe" works as well.
                            StringTokenizer st = new StringTokenizer(value, ",", false);
                            // all tokens are just extensions, so process them all
                            while (st.hasMoreTokens()) {
                                token = (String)st.nextToken();
                                // Tokens are joined with a single space, the separator the static
                                // block splits on. For example, "x-foo=a, b" ends up as "a b".
                                String previous = results.get(key);
                                results.put(key, previous == null ? token.trim() : previous + " " + token.trim());
                            }
                        }
                    }
                }
            } catch (ConfigException e) {
                // A missing or unreadable resource is only logged and never rethrown. Class
                // initialisation therefore still completes with the built-in types.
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
     * Add a list of new mime types for the extensions. Each extension is passed to
     *
     * @see #addMimeTypes(String, String).
     *
     * @param contentType the contenttype to add
     * @param extensions a list of extensions
     */
    public static void addMimeTypes(String contentType, String[] extensions) {
        // A null array is ignored. Null elements are skipped by the single-extension overload.
        if (extensions != null) {
            for (String extension : extensions) {
                addMimeTypes(contentType, extension);
            }
        }
    }

    /**
     * Add a new contenttype and extension to this registry. If there are already extensions
     * registered for this contenttype, the extension will be added to this list.
     * REMARK: The extensions are stored internally as all lowercase.
     *
     * @param contentType the contenttype to add
     * @param ext the extension to add
     */
    public static void addMimeTypes(String contentType, String ext) {
        // A null content type or null extension is silently ignored.
        if (contentType != null && ext != null) {
            // A valid content type has exactly one '/' with text on both sides. "image/png"
            // passes. "/png", "image/", "a/b/c" and "image" are rejected and only logged at debug
            // level.
            int slashPos = contentType.indexOf('/');
            int endPos = contentType.lastIndexOf('/');

            // The extension is trimmed and lower-cased, and one leading dot is stripped below, so
            // ".PNG" is stored as "png". The content type keeps its case as given.
            String extension = ext.trim().toLowerCase();
            // check if the contentType string contains a type and a subtype, separated by '/'
            if (slashPos > 0 && slashPos < contentType.length()-1 && slashPos == endPos) {
                // string starts with '.'?
                extension = extension.startsWith(".") ? extension.substring(1) : extension;
                processMimeType(contentType, extension);
            } else if (log.isDebugEnabled()) {
                log.debug("Invalid contentType string: '" + contentType + "'");
            }
        }
    }

    /**
     * Registers one type/extension pair with the activation map and records each side once in the
     * lookup lists. An empty value is skipped, for example an extension of "." that became "" once
     * its dot was stripped.
     */
    private static void processMimeType(String contentType, String extension) {
        // could be just one extension, or space-delimited list
        if (!StringUtil.isEmpty(contentType) && !StringUtil.isEmpty(extension)) {
            // MimetypesFileTypeMap.addMimeTypes takes a line in mime.types format, "type ext ...".
            // Here it gets exactly one extension.
            MimetypeRegistry.map.addMimeTypes(contentType + " " + extension);
        
	        // Both lists keep first-registration order and never hold duplicates.
	        if (!MimetypeRegistry.registeredMimetypes.contains(contentType)) {
	            MimetypeRegistry.registeredMimetypes.add(contentType);
	        }

	        if (!MimetypeRegistry.registeredExtensions.contains(extension.toLowerCase())) {
	            MimetypeRegistry.registeredExtensions.add(extension.toLowerCase());
	        }
        }
    }
 
    /**
     * Gets the list of registered Mime Types.
     *
     * @return the list of registered mimetypes
     */
    public List<String> getRegisteredMimetypes() {
        // Returns the shared static list itself, not a copy.
        return MimetypeRegistry.registeredMimetypes;
    }
    
    /**
     * Gets the list of registered extensions.
     *
     * @return the list of registered mime type extensions
     */
    public List<String> getRegisteredExtensions() {
        return MimetypeRegistry.registeredExtensions;
    }


    /**
     * Get the mime type for the specified filename.
     * If there is no mime type known, the {@link MimetypeRegistry#DEFAULT_CONTENT_TYPE DEFAULT_CONTENT_TYPE}
     * is returned, which is <code>'application/octet-stream'</code>, which is the default
     * 'unknown' type in this registry.
     *
     * @param path any valid filename
     *
     * @return the content type for the specified filename
     */
    public String getContentType(String path) {
    	// A null path maps to the default type, so the is* checks below receive a non-null type.
    	if (path == null) {
            return DEFAULT_CONTENT_TYPE;
        }

    	// a bare extension without a dot is treated as '.extension'
        String ret;
        String check = path.trim();
    	// A bare extension such as "pdf" becomes ".pdf", so it is looked up as an extension rather
    	// than as a file name.
    	if (check.indexOf('.') == -1) {
            check = "." + check;
        }

        // Lower-casing matches the lower-case registration, so "Report.PDF" and "report.pdf" give
        // the same type.
        ret = MimetypeRegistry.map.getContentType(check.trim().toLowerCase());
        // never return null
        if (ret == null) {
            // This keeps the documented contract that the result is never null.
            ret = DEFAULT_CONTENT_TYPE;
        }
        return ret;
    }

    /**
     * Gets the type and subtype of the content type for the given filename
     * as mapping containing the keys {@link MimetypeRegistry#ATTR_TYPE} and
     * {@link MimetypeRegistry#ATTR_SUBTYPE}.
     *
     * @param path the path to get the content type for.
     * @return map containing the extracted two attributes.
     */
    private Map<String, String> getContentTypeMap(String path) {
        String contentType = this.getContentType(path);
        // divide the given type in its components, e.g.
        // the type application/octet-stream will be parsed as 'application' and 'octet-stream'
        Map<String, String> ret = new HashMap<>();
        // This relies on getContentType returning "type/subtype". For "image/png", slashPos is 5,
        // giving "image" and "png".
        int slashPos = contentType.indexOf('/');
            ret.put(ATTR_TYPE, contentType.substring(0, slashPos));
            ret.put(ATTR_SUBTYPE, contentType.substring(slashPos+1));
        return ret;
    }

    /**
     * Returns just the type of the content type for the given filename,
     * e.g. when '.bin' is given 'application' should be returned and
     * for '.png' it will be 'image'.
     *
     * @param path file path to check type for.
     * @return the type of the content type for the path provided
     */
    public String getType(String path) {
        return ((String)getContentTypeMap(path).get(ATTR_TYPE));
    }

    /**
     * Returns just the subtype of the content type for the given filename,
     * e.g. when '.bin' is given 'octet-stream' should be returned and
     * for '.png' it will be 'png'.
     *
     * @param path file path to check subtype for.
     * @return the subtype of the content type for the path provided
     */
    public String getSubtype(String path) {
        return ((String)getContentTypeMap(path).get(ATTR_SUBTYPE));
    }

    /**
     * Determine if specified file type is an audio file type.
     * All know audio/xxx content types are recognized as audio files.
     *
     * @param filePath filename or path to check
     * @return {@code true} if file path given represents an audio file type
     */
    public boolean isAudio(String filePath) {
       // Unknown files resolve to the default application type, so they never count as audio.
       return (getContentType(filePath).startsWith("audio/"));
    }

    /**
     * Determine if specified file type is an video file type.
     * All known video/xxx content types are recognized as video files.
     *
     * @param filePath filename or path to check
     * @return {@code true} if file path given represents an video file type
     */
    public boolean isVideo(String filePath) {
       return (getContentType(filePath).startsWith("video/"));
     }

    /**
     * Determine if specified file type is an image file type.
     * All known image/xxx content types are recognized as image files.
     *
     * @param filePath filename or path to check
     * @return {@code true} if file path given represents an image file type
     */
    public boolean isImage(String filePath) {
       return (getContentType(filePath).startsWith("image/"));
    }

    /**
     * Returns true if a content type has been determined for the requested file,
     * but not if it is the default type, i.e. 'application/octet-stream'
     *
     * Use this method if you want to check if a file is not only an application
     * in general but also if it is one of a known content type but not just the
     * general application type.
     *
     * @param filePath filename or path to check
     * @return {@code true} if file path given represents a known application content type
     */
    public boolean isKnownApplication(String filePath) {
        String contentType = getContentType(filePath);
        // Both conditions are needed. The default type itself starts with "application/" but
        // stands for "unknown".
        return !contentType.equals(DEFAULT_CONTENT_TYPE) && contentType.startsWith("application/");
    }

    /**
     * Returns true if a known content type has been determined for the requested file,
     * i.e. it is NOT the default type, i.e. 'application/octet-stream'.
     *
     * @param filePath filename or path to check
     * @return {@code true} if file path given represents a known content type not just the general
     */
    public boolean isKnownContentType(String filePath) {
        String contentType = getContentType(filePath);
        // Null paths and unregistered extensions also give the default type, so all of them report
        // false. So does an extension explicitly registered as octet-stream.
        return !contentType.equals(DEFAULT_CONTENT_TYPE);
    }

    /**
     * Returns true if the content type for the requested file equals 'application/[applicationType]'.
     *
     * So use e.g. 'pdf' for PDF files.
     *
     * @param filePath filename or path to check
     * @param applicationType application type to check content type
     * @return {@code true} file path given represents provided application content type
     */
    public boolean isApplication(String filePath, String applicationType) {
        String contentType = getContentType(filePath);
        // applicationType is the subtype only, for example "pdf" for "application/pdf". The
        // comparison is exact and case-sensitive.
        return contentType.equals("application/" + applicationType);
    }

    /**
     * Check to see if mime type is supported for validation and processing, example HTML, plain text, etc.
     *
     * @param mimeType the mime type taken from the attribute map
     * @return true if our mime type is supported, false if not
     */
    public boolean isMimeTypeSupportedForCompare(String mimeType) {
        // The match is exact, so a value carrying parameters, such as "text/html; charset=UTF-8",
        // is not supported.
        return textMimeTypes.contains(mimeType);

    }
}
