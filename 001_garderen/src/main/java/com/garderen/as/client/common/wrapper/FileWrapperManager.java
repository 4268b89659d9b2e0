package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.ProjectBase;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.StringUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A <code>FileWrapperManager</code> singleton provides {@link WrappedFile}(s) and static file source URLs.<br>
 * Resolvers used:<br>
 * <p>
 * 1. {@link WrappedFileResolver}<br>
 * 2. {@link FileTypeResolver}<br>
 * 3. {@link ManagedObjectTypeResolver}<br>
 * 4. {@link ThumbnailResolver}<br>
 * 
 * @see FileTypeRegistry
 * @see IWrappedFileResolver
 * 
 */
public class FileWrapperManager implements Serializable {

	private static final long serialVersionUID = 3420095342307436361L;

	private static ContextLogger log = LoggingManager.getContextLogger(FileWrapperManager.class.getName());

	private static FileWrapperManager fileWrapperManager = new FileWrapperManager();

	/**
	 * The access-ordered map (third argument true) with a size check makes an LRU cache. Once it
	 * holds more than 256 placement paths, the least recently read entry is dropped.
	 */
	private static Map<String, String> filePlacementSourceMap = Collections.synchronizedMap(new LinkedHashMap<String, String>(16, .75f, true) {
		@Override
		protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
			return (size() > 256);
		}
	});

	public static final String DEFAULT_URL_PATH_PREFIX_RESOURCE_NAME = "static_file";

	public static final String DEFAULT_URL_PATH_PREFIX_RESOURCE_VALUE = "/file_source";

	/**
	 * Set lazily on first use and never recomputed once non-null.
	 */
	public static String defaultUrlPathPrefix;

	private FileWrapperManager() {
	}

	/**
	 * Returns a <code>FileWrapperManager</code> singleton.
	 * 
	 * @return
	 */
	public static FileWrapperManager getInstance() {
		return fileWrapperManager;
	}

	/**
	 * Returns the default <code>UrlPathPrefix</code> that is used to construct a StaticFile source URL.
	 * 
	 * @return
	 */
	public String getDefaultUrlPathPrefix() {
		if (defaultUrlPathPrefix == null) {

			try {
				defaultUrlPathPrefix = ConfigUtil.getURLPathPrefix(DEFAULT_URL_PATH_PREFIX_RESOURCE_NAME);
			} catch (ConfigException e) {
				log.debug(e.getMessage(), e);
				// A ConfigException returns the default without storing it, so configuration is
				// tried again on the next call.
				return DEFAULT_URL_PATH_PREFIX_RESOURCE_VALUE;
			}

			// An empty configured value is replaced by the default. Callers therefore never
			// receive an empty prefix, and charAt on its last character has a character to read.
			if (StringUtil.isEmpty(defaultUrlPathPrefix)) {
				defaultUrlPathPrefix = DEFAULT_URL_PATH_PREFIX_RESOURCE_VALUE;
			}
		}
		return defaultUrlPathPrefix;
	}

	/**
	 * Returns a complete StaticFile source URL for a {@link StaticFile}.<br>
	 * 
	 * @param sf
	 * @return
	 */
	public String getStaticFileSource(StaticFile sf) {

		if (sf == null) {
			return null;
		}

		String placementPath = sf.getPlacementPath();
		String sfSource = filePlacementSourceMap.get(placementPath);
		if (sfSource == null) {

			String currDefUrlPathPrefix = getDefaultUrlPathPrefix();
			// Results are cached only under the default prefix. With a configured prefix the URL
			// is rebuilt on every call and never stored.
			if (DEFAULT_URL_PATH_PREFIX_RESOURCE_VALUE.equals(currDefUrlPathPrefix)) {

				// The management stage URL path is preferred. Otherwise the prefix is joined to
				// the path, e.g. "/file_source" + "/img/a.png" = "/file_source/img/a.png".
				sfSource = sf.getMgmtStageURLPath();
				if (sfSource == null) {
					sfSource = currDefUrlPathPrefix + placementPath;
				}

				filePlacementSourceMap.put(placementPath, sfSource);

			} else {

				// A trailing slash is dropped because the placement path is appended directly.
				// "/static/" + "/a.png" gives "/static/a.png", and "/" becomes "", giving
				// "/a.png".
				if (currDefUrlPathPrefix.equals("/")) {
					currDefUrlPathPrefix = "";
				} else if (currDefUrlPathPrefix.charAt(currDefUrlPathPrefix.length() - 1) == '/') {
					currDefUrlPathPrefix = currDefUrlPathPrefix.substring(0, currDefUrlPathPrefix.length() - 1);
				}

				sfSource = currDefUrlPathPrefix + placementPath;
			}
		}

		return sfSource;

	}

	/**
	 * Returns a complete StaticFile source URL for a static file placement path.<br>
	 * 
	 * @param placementPath
	 * @return
	 */
	public String getStaticFileSource(String placementPath) {

		String sfSource = filePlacementSourceMap.get(placementPath);
		if (sfSource == null) {

			String currDefUrlPathPrefix = getDefaultUrlPathPrefix();
			if (DEFAULT_URL_PATH_PREFIX_RESOURCE_VALUE.equals(currDefUrlPathPrefix)) {

				StaticFile staticFile;

				try {

					// Any lookup failure is logged and the prefix-based path is used instead. That
					// fallback is cached too and stays until evicted.
					IPagingList fileList = StaticFile.findByPlacementPath(new String[] { placementPath }, null);
					if (fileList.size() != 0) {
						staticFile = (StaticFile) fileList.asList().get(0);
						sfSource = staticFile.getMgmtStageURLPath();
					}

				} catch (Exception ignore) {
					log.error(ignore.getMessage(), ignore);
				}

				if (sfSource == null) {
					sfSource = currDefUrlPathPrefix + placementPath;
				}

				filePlacementSourceMap.put(placementPath, sfSource);

			} else {

				if (currDefUrlPathPrefix.equals("/")) {
					currDefUrlPathPrefix = "";
				} else if (currDefUrlPathPrefix.charAt(currDefUrlPathPrefix.length() - 1) == '/') {
					currDefUrlPathPrefix = currDefUrlPathPrefix.substring(0, currDefUrlPathPrefix.length() - 1);
				}

				sfSource = currDefUrlPathPrefix + placementPath;
			}
		}

		return sfSource;

	}
	
	/**
	 * Retrieves a wrapped thumbnail for the given <code>ThumbnailClass</code> for any object.  
	 * Through a <code>ThumbnailClass</code> based lookup, type scoped thumbnails from the FileTypeRegistry may be
	 * resolved.
	 * 
	 * @param thumbnailClass - see {@link ThumbnailClass}
	 * @return see {@link WrappedFile}
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 */
	public WrappedFile getTypeScopedThumbnail(ThumbnailClass thumbnailClass) throws ValidationException, ApplicationException, AuthorizationException {
		
		IThumbnailResolver thumbnailResolver = new ThumbnailResolver(thumbnailClass);
		
		return thumbnailResolver.getThumbnail();
	}
	
	/**
	 * Retrieves a wrapped thumbnail from the FileTypeRegistry for the given <code>ThumbnailScope</code> and 
	 * <code>ThumbnailClass</code>. Through a <code>ThumbnailScope</code> and an identifier, type scoped thumbnails 
	 * from the FileTypeRegistry may be resolved.
	 * 
	 * @param thumbnailClass type of object for which to get thumbnail - defaults to <code>ThumbnailClass.SYSTEM</code>
	 * @param scope scope of thumbnail to be retrieved - defaults to <code>ThumbnailScope.TYPE</code>
	 * @param specificTypeOrId instance id of object for <code>ThumbnailScope.INSTANCE</code>, or
	 * mime type or object type name for <code>ThumbnailScope.TYPE</code>
	 * @return see {@link WrappedFile}
	 * @throws ValidationException 
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @see ThumbnailClass
	 * @see ThumbnailScope
	 */
	public WrappedFile getThumbnail(ThumbnailClass thumbnailClass, ThumbnailScope scope, String specificTypeOrId) 
		throws ValidationException, ApplicationException, AuthorizationException {
		
		IThumbnailResolver resolver = null;
		
		// A null class always gives the SYSTEM resolver and ignores scope and id.
		if(thumbnailClass == null) {
			resolver = new ThumbnailResolver(ThumbnailClass.SYSTEM);
		}
		else {
			
			// if scope is null, default to SCOPE_TYPE
			scope = scope == null ? ThumbnailScope.TYPE : scope;
			
			resolver = new ThumbnailResolver(thumbnailClass);
			
			// Type scope with a null id, or a class that is neither static file nor file
			// container, keeps the generic class resolver.
			if(scope.isType() && specificTypeOrId != null) {
				
				if(thumbnailClass.isStaticFile()) {
					resolver = new FileTypeResolver(specificTypeOrId);
				}
				else if(thumbnailClass.isFileContainer()) {
					ObjectType ot = ObjectType.findByName(specificTypeOrId);
					resolver = new ManagedObjectTypeResolver(ot, thumbnailClass);
				}
			}
			else if(scope.isInstance() && thumbnailClass.isFileContainer()) {
				
				// An instance id is used only when exactly 40 characters long. Otherwise the
				// class-level resolver is kept.
				if(specificTypeOrId != null && specificTypeOrId.length() == 40) {
					resolver = WrappedFileResolver.getInstance(specificTypeOrId);
				}
			}
		 }
		return resolver.getThumbnail();
	}
	
	/**
	 * 
	 * @param thumbnailWrapper An {@link IThumbnailWrapper} instance for which to get a thumbnail
	 * 
	 * @return {@link WrappedFile}
	 * 
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	public WrappedFile getThumbnail(IThumbnailWrapper thumbnailWrapper) throws ApplicationException, ValidationException, AuthorizationException {
				
		IThumbnailResolver resolver = new ThumbnailResolver(ThumbnailClass.SYSTEM);
		
		if(thumbnailWrapper != null) {
			
			// ManagedObject is checked first. Wrappers matching none of the three types get the
			// SYSTEM thumbnail.
			if(ManagedObject.class.isInstance(thumbnailWrapper)) {
				ManagedObject mo = (ManagedObject)thumbnailWrapper;
				
				resolver = WrappedFileResolver.getInstance(mo);
			}
			else if(ProjectBase.class.isInstance(thumbnailWrapper)) {
				
				resolver = new ThumbnailResolver(ThumbnailClass.PROJECT);
			}
			else if(TaxonomyCategory.class.isInstance(thumbnailWrapper)) {
				
				resolver = new ThumbnailResolver(ThumbnailClass.CATEGORY);
			}
		}
		
		return resolver.getThumbnail();
	}
	
	/**
	 * 
	 * @param id An id for which to get a thumbnail either an object id or an instance id.
	 * 
	 * @return {@link WrappedFile}
	 * 
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	public WrappedFile getThumbnail(String id) throws ApplicationException, ValidationException, AuthorizationException {
		
		IThumbnailResolver resolver = new ThumbnailResolver(ThumbnailClass.SYSTEM);
		
		// Invalid ids, and valid ids of other kinds, resolve to the SYSTEM thumbnail.
		if(ObjectId.isValid(id)) {
			
			ObjectId oid = new ObjectId(id);
			
			if(oid.isProjectId()) {
				
				resolver = new ThumbnailResolver(ThumbnailClass.PROJECT);
			}
			else if(oid.isTaxonomyCategoryId()) {
				
				resolver = new ThumbnailResolver(ThumbnailClass.CATEGORY);
			}
			else if(oid.isRecordId() || oid.isStaticFileId()) {
				
				resolver = WrappedFileResolver.getInstance(oid.getId());
			}
		}
		
		return resolver.getThumbnail();
	}
	
	public WrappedFile getWrappedFile(WrappedFileType fileType, IFileWrapper fw) throws ApplicationException, ValidationException, AuthorizationException {
		
		WrappedFile ret = null;
		
		// Wrappers that are not ManagedObjects return null rather than throwing.
		if(fw != null && fw instanceof ManagedObject) {
			WrappedFileResolver resolver = WrappedFileResolver.getInstance((ManagedObject)fw);
			ret = resolver.getWrappedFile(fileType);
		}
		
		return ret; 
	}
	
	public WrappedFile getWrappedFile(WrappedFileType fileType, String contentManagementId) throws ApplicationException, ValidationException, AuthorizationException {
		
		WrappedFile ret = null;
		
		// A null or invalid GUID returns null without creating a resolver.
		if(contentManagementId != null && GUID.isValid(contentManagementId)) {
			WrappedFileResolver resolver = WrappedFileResolver.getInstance(contentManagementId);
			ret = resolver.getWrappedFile(fileType);
		}
		
		return ret; 
	}
	
	public WrappedFile getWrappedFileForFormat(WrappedFileType fileType, IFileWrapper fw, String formatId) throws ApplicationException, ValidationException, AuthorizationException {
		
		WrappedFile ret = null;
		
		if(fw != null && fw instanceof ManagedObject) {
		
			// An empty formatId means no format, so the plain wrapped file is returned.
			if(StringUtil.isEmpty(formatId)) {
				ret = getWrappedFile(fileType, fw);
			}
			else {
				WrappedFileResolver resolver = WrappedFileResolver.getInstance((ManagedObject)fw);
				ret = resolver.getWrappedFileForFormat(fileType, formatId);
			}
		}
		
		return ret;			
	}
	
	public WrappedFile getWrappedFileForFormat(WrappedFileType fileType, String contentManagementId, String formatId) throws ApplicationException, ValidationException, AuthorizationException {
		
		WrappedFile ret = null;
		
		if(contentManagementId != null && GUID.isValid(contentManagementId)) {
			
			if(StringUtil.isEmpty(formatId)) {
				ret = getWrappedFile(fileType, contentManagementId);
			}
			else {
				WrappedFileResolver resolver = WrappedFileResolver.getInstance(contentManagementId);
				ret = resolver.getWrappedFileForFormat(fileType, formatId);
			}
		}
		
		return ret;
	}
}
