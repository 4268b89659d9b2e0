package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.common.MimetypeRegistry;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Represents a <code>FileTypeRegistry</code> singleton which maps a collection of file type keys to the id and
 * placement path of a {@link StaticFile}.<br>
 * Supported <code>FileTypeRegistry</code> keys:<br>
 * <li>image</li>
 * <li>audio</li>
 * <li>video</li>
 * <li>application/pdf</li>
 * <li>application/mspowerpoint</li>
 * <li>application/vnd.openxmlformats-officedocument.presentationml.presentation</li>
 * <li>application/x-excel</li>
 * <li>application/vnd.openxmlformats-officedocument.spreadsheetml.sheet</li>
 * <li>application/vnd.ms-visio.viewer</li>
 * <li>application/doc</li>
 * <li>application/vnd.openxmlformats-officedocument.wordprocessingml.document</li>
 * <li>advvideo/queued</li>
 * <li>advvideo/failed</li>
 * 
 * 
 * Example usage:<br>
 * 1. <code>FileTypeRegistry.getInstance().getFileTypeKeys();</code><br>
 * 2. <code>FileTypeRegistry.getInstance().getFileTypeKey("myImage.jpg");</code><br>
 * 3. <code>FileTypeRegistry.addEntry("customextension", "/MyWrappedImage.jpg");</code><br>
 * Output 1 will be a Set<String> of file type. i.e "image", "audio", etc<br>
 * Output 2 with replace the extension (if existed) with an appropriate <code>FileTypeRegistry</code> key. i.e "image",
 * "audio", etc<br>
 * Output 3 will add an entry to the <code>FileTypeRegistry</code> if a file is found at the placement path.<br>
 * 
 */
public class FileTypeRegistry {

	private static FileTypeRegistry fileTypeRegistry = new FileTypeRegistry();

	private static ContextLogger log = LoggingManager.getContextLogger(MimetypeRegistry.class.getName());

	public static final String FILETYPE_RESOURCE = "VgnFileTypeThumbnails";

	/**
	 * This map must stay declared above the static block. Static initializers run in source order,
	 * so a later declaration would leave it null when the block's addEntry calls run.
	 */
	private static Map<String, Map<String, String>> map = new HashMap<String, Map<String, String>>();

	private static final String KEY_FILEID = "id";

	private static final String KEY_PATH = "path";

	// Web Media Management states
	public static final String QUEUED_STATE_THUMBNAIL = "/VgnWebMediaManagement/System/Icons/videoqueued.png";

	public static final String FAILED_STATE_THUMBNAIL = "/VgnWebMediaManagement/System/Icons/videofailed.png";

	// Web Media Management filetypes
	public static final String IMAGE_THUMBNAIL = "/VgnExtConsole/Thumbnails/images_128x128.png";

	public static final String AUDIO_THUMBNAIL = "/VgnExtConsole/Thumbnails/audio128_b32.png";

	public static final String RIA_THUMBNAIL = "/VgnExtConsole/Thumbnails/ria_128_b32.png";

	public static final String VIDEO_THUMBNAIL = "/VgnExtConsole/Thumbnails/video_128x128.png";

	public static final String APPLICATION_DOC_THUMBNAIL = "/VgnExtConsole/Thumbnails/word128_b24.png";

	public static final String APPLICATION_PDF_THUMBNAIL = "/VgnExtConsole/Thumbnails/pdf_icon_128.png";

	public static final String APPLICATION_X_EXCEL_THUMBNAIL = "/VgnExtConsole/Thumbnails/excel128_b24.png";

	public static final String APPLICATION_MSPOWERPOINT_THUMBNAIL = "/VgnExtConsole/Thumbnails/ppt128_b24.png";

	public static final String APPLICATION_MSVISIO_THUMBNAIL = "/VgnExtConsole/Thumbnails/visio128_b24.png";

	// Member types
	public static final String TYPE_QUEUED_STATE = "advvideo/queued";

	public static final String TYPE_FAILED_STATE = "advvideo/failed";

	// Registers the built-in entries, then the entries from the FILETYPE_RESOURCE

	static {

		// Web Media Management states
		addEntry(TYPE_QUEUED_STATE, QUEUED_STATE_THUMBNAIL);
		addEntry(TYPE_FAILED_STATE, FAILED_STATE_THUMBNAIL);

		// Web Media Management extensions
		addEntry("image", IMAGE_THUMBNAIL);
		addEntry("audio", AUDIO_THUMBNAIL);
		addEntry("video", VIDEO_THUMBNAIL);
		addEntry("application/vnd.rn-realmedia", AUDIO_THUMBNAIL);
		addEntry("application/x-shockwave-flash", RIA_THUMBNAIL);
		addEntries(new String[] { "application/doc",
				"application/vnd.openxmlformats-officedocument.wordprocessingml.document" },
				APPLICATION_DOC_THUMBNAIL);
		addEntries(new String[] { "application/x-excel",
				"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" }, APPLICATION_X_EXCEL_THUMBNAIL);
		addEntries(new String[] { "application/mspowerpoint",
				"application/vnd.openxmlformats-officedocument.presentationml.presentation" },
				APPLICATION_MSPOWERPOINT_THUMBNAIL);
		addEntry("application/pdf", APPLICATION_PDF_THUMBNAIL);
		addEntry("application/vnd.ms-visio.viewer", APPLICATION_MSVISIO_THUMBNAIL);

		// Entries configured in the FILETYPE_RESOURCE
		Map<String, String> filetypes = loadResource();
		Iterator<String> iterator = filetypes.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			String value = filetypes.get(key);
			addEntry(key, value);
		}
	}

	/**
	 * Never returns null. In external standalone mode, when the resource is absent, or when it
	 * cannot be read, the result is an empty map and only built-in keys get registered.
	 */
	private static Map<String, String> loadResource() {
		Map<String, String> results = new HashMap<String, String>();

		Properties properties = new Properties();

		if (!ConfigUtil.StandaloneMode.isExternalMode()) {
			try {
				String propertiesBody = ConfigUtil.getGenericResourceValue("Properties", FILETYPE_RESOURCE);
				if (propertiesBody != null) {
					ByteArrayInputStream propsBodyStream = new ByteArrayInputStream(
							propertiesBody.getBytes("UTF-8"));
					properties.load(new InputStreamReader(propsBodyStream, "UTF-8"));

					// Every property becomes an entry, with the property name as the file type key
					// and the value as a placement path passed to addEntry.
					Enumeration keys = properties.propertyNames();
					while (keys.hasMoreElements()) {
						String key = (String) keys.nextElement();
						results.put(key, properties.getProperty(key));
					}
				}
			} catch (ConfigException e) {
				if (log.isErrorEnabled()) {
					log.error("Unable to find the " + FILETYPE_RESOURCE + " resource", e);
				}
			} catch (IOException e) {
				if (log.isErrorEnabled()) {
					log.error("Unable to load the contents of the " + FILETYPE_RESOURCE + " resource", e);
				}
			}
		}
		return results;
	}

	/**
	 * Returns the <code>FileTypeRegistry</code> singleton.
	 * 
	 * @return
	 */
	public static FileTypeRegistry getInstance() {
		return fileTypeRegistry;
	}

	/**
	 * Adds a <code>fileTypeKey</code> that maps to a specified <code>placementPath</code> location of a file.
	 * 
	 * <li>
	 * i.e fileTypeKey: image placementPath: /MyImage.png</li>
	 * 
	 * @param fileTypeKey
	 *            - The file type keys (i.e image, audio, video, application/pdf)
	 * @param placementPath
	 *            - The location of the file (i.e /MyImage.png)
	 */
	public static void addEntry(String fileTypeKey, String placementPath) {
		addEntries(new String[] { fileTypeKey }, placementPath);
	}

	/**
	 * Adds an array of <code>fileTypeKey</code>(s) that maps to a specified <code>placementPath</code> location of a
	 * file.<br>
	 * 
	 * <li>
	 * i.e fileTypeKey: [image] placementPath: /MyImage.png</li>
	 * 
	 * @param fileTypeKeys
	 *            - The file type keys (i.e image, audio, video, application/pdf)
	 * @param placementPath
	 *            - The location of the file (i.e /MyImage.png)
	 */
	public static void addEntries(String[] fileTypeKeys, String placementPath) {
		// A null key array or path adds nothing. The StaticFile is looked up once and shared by
		// every key in the array.
		if (fileTypeKeys != null && placementPath != null) {
			try {
				StaticFile sf = WrappedFileResolver.findStaticFileByPlacementPath(placementPath,
						RequestParameters.getImmutableInstanceTopRelationOnly());
				if (sf != null) {
					for (String fileTypeKey : fileTypeKeys) {
						addEntry(fileTypeKey, sf.getContentManagementId().getId(), placementPath);
					}
				}
			} catch (ApplicationException e) {
				// A failed lookup is logged at debug level only, so an unregistered key shows no
				// error unless debug logging is on.
				if (log.isDebugEnabled()) {
					log.debug("Unable to find the file " + placementPath, e);
				}
			} catch (ValidationException e) {
				if (log.isDebugEnabled()) {
					log.debug("Unable to find the file " + placementPath, e);
				}
			}
		}
	}

	/**
	 * Adds a fileTypeKey to the file id and file path so that they can matched at a later time.
	 * 
	 * <li>
	 * i.e fileTypeKey: image fileId: {deaebb64-5c96-4cab-b6ba-d1c9f9edfb36} filePath: /MyImage.png</li>
	 * 
	 * @param fileTypeKey
	 *            - The key that represents the file type (i.e image, audio, video, application/pdf)
	 * @param fileId
	 *            - The ID of the file {deaebb64-5c96-4cab-b6ba-d1c9f9edfb36}
	 * @param filePath
	 *            - The file path
	 */
	public static void addEntry(String fileTypeKey, String fileId, String filePath) {
		// Any null argument is ignored. An existing key keeps its inner map but has both id and
		// path overwritten, so the last successful add wins.
		if (fileTypeKey != null && fileId != null && filePath != null) {
			Map<String, String> entry = map.get(fileTypeKey);
			if (entry == null) {
				entry = new HashMap<String, String>();
			}
			entry.put(KEY_FILEID, fileId);
			entry.put(KEY_PATH, filePath);
			map.put(fileTypeKey, entry);
		}
	}

	/**
	 * Retrieves the file id for the specified fileTypeKey.
	 * 
	 * @param fileTypeKey
	 *            - The type of the file (i.e image, audio, pdf, video)
	 * @return The file id (i.e {deaebb64-5c96-4cab-b6ba-d1c9f9edfb36}
	 */
	public String getFileId(String fileTypeKey) {
		// Returns null for a null key or one that was never registered.
		String ret = null;
		if (fileTypeKey != null) {
			// fileTypeKey must be in the format type/subtype or an extension
			if (map.containsKey(fileTypeKey)) {
				ret = map.get(fileTypeKey).get(KEY_FILEID);
			}
		}
		return ret;
	}

	/**
	 * Retrieves the file path for the specified fileTypeKey.
	 * 
	 * @param fileTypeKey
	 *            - The type of the file (i.e image, audio, pdf, video)
	 * @return The file path (i.e /MyImage.png)
	 */
	public String getFilePath(String fileTypeKey) {
		String ret = null;
		if (fileTypeKey != null) {
			// fileTypeKey must be in the format type/subtype or an extension
			if (map.containsKey(fileTypeKey)) {
				ret = map.get(fileTypeKey).get(KEY_PATH);
			}
		}
		return ret;
	}

	/**
	 * Retrieves the supported type keys.
	 * 
	 * @return A set of type keys (i.e image, video, audio, application/pdf, application/msword)
	 */
	public Set<String> getFileTypeKeys() {
		// This is the shared map's live key view, not a copy. Removing from it removes the
		// registry entry.
		return map.keySet();
	}

	/**
	 * Retrieves the type key for the data source where the key can either be the extension type (i.e myImage.png) or
	 * the actual media type.<br>
	 * 
	 * @param source
	 *            - Either an extension (i.e myImage.png) or an actual media type (i.e image/png)
	 * @return A type key (i.e image, audio, video, application/msword, etc...)
	 */
	public String getFileTypeKey(String source) {
		// Resolution order: the source itself if it is a key, then its content type if that is a
		// key, then whatever getType returns. That last value is returned even when it is not a
		// registered key. An unknown content type yields null.
		String ret = null;
		if (source != null) {
			if (map.containsKey(source)) {
				ret = source;
			} else {
				MimetypeRegistry mtr = MimetypeRegistry.getInstance();
				String contentType = mtr.getContentType(source);
				if (contentType != null) {
					if (map.containsKey(contentType)) {
						ret = contentType;
					} else {
						ret = mtr.getType(source);
					}
				}
			}
		}

		return ret;
	}

}
