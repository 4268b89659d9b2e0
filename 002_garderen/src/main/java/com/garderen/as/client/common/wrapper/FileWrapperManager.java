/*
 * Gives callers one shared entry point for static-file URLs, thumbnails and wrapped files. URL
 * building reads a path prefix from configuration once and caches it in a static field. The
 * thumbnail methods start from a class-level default resolver and replace it only when their input
 * (a thumbnail class with scope and id, an object, or an id string) allows a more specific
 * IThumbnailResolver, then delegate the lookup to it. The wrapped-file methods return null when
 * the input is null, is not a ManagedObject, or is not a valid GUID, and otherwise delegate to a
 * WrappedFileResolver.
 */
package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.ProjectBase;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.StringUtil;

import java.io.Serializable;

public class FileWrapperManager implements Serializable {
	
	private static final long serialVersionUID = 3420095342307436361L;

	private static ContextLogger log = LoggingManager.getContextLogger(FileWrapperManager.class.getName());

	/**
	 * Eager singleton; the constructor is private, so getInstance is the only way to reach it.
	 */
	private static FileWrapperManager fileWrapperManager = new FileWrapperManager();
	
	public final static String DEFAULT_URL_PATH_PREFIX_RESOURCE_NAME = "static_file";

	public final static String DEFAULT_URL_PATH_PREFIX_RESOURCE_VALUE = "/file_source";

	/**
	 * Cached prefix shared by every caller; null means it has not been resolved yet.
	 */
	public static String defaultUrlPathPrefix = null;

	private FileWrapperManager() {

	}

	public static FileWrapperManager getInstance() {
		return fileWrapperManager;
	}

	/**
	 * Resolves the prefix once. It reads the configured value for "static_file", replaces an empty
	 * result with "/file_source", and strips a trailing slash so that a path beginning with "/" is
	 * not joined with a double slash. For example, "/files/" becomes "/files".
	 */
	public String getDefaultUrlPathPrefix() {
		if (FileWrapperManager.defaultUrlPathPrefix == null) {
			try {
				FileWrapperManager.defaultUrlPathPrefix = ConfigUtil
						.getURLPathPrefix(FileWrapperManager.DEFAULT_URL_PATH_PREFIX_RESOURCE_NAME);
			} catch (ConfigException e) {
				// On a configuration error the default is returned but not cached, so the next
				// call reads the configuration again.
				log.debug(e.getMessage(), e);
				return "/file_source";
			}
			
			if (StringUtil.isEmpty(FileWrapperManager.defaultUrlPathPrefix)) {
				FileWrapperManager.defaultUrlPathPrefix = "/file_source";
			}
			
			// Only one trailing slash is removed: "/files//" becomes "/files/".
			if ( FileWrapperManager.defaultUrlPathPrefix.endsWith("/"))
				FileWrapperManager.defaultUrlPathPrefix = FileWrapperManager.defaultUrlPathPrefix.substring(0, FileWrapperManager.defaultUrlPathPrefix.length()-1);
		} 
		
		return FileWrapperManager.defaultUrlPathPrefix;
	}
	
	public String getStaticFileSource(String placementPath) {
		// The path is appended unchanged; with the default prefix, "/img/a.png" gives
		// "/file_source/img/a.png".
		return getDefaultUrlPathPrefix() + placementPath;
	}

	/**
	 * Returns a default thumbnail found at a specified thumbnail type level
	 */
	public WrappedFile getTypeScopedThumbnail(ThumbnailClass thumbnailClass)
			throws ValidationException, ApplicationException,
			AuthorizationException {
		// The resolver is chosen by the thumbnail class alone, with no type or instance lookup.
		IThumbnailResolver thumbnailResolver = new ThumbnailResolver(thumbnailClass);
		return thumbnailResolver.getThumbnail();
	}
	
	/**
	 * Determines the appropriate thumbnail from a given thumbnailClass, scope and id.
	 */
	public WrappedFile getThumbnail(ThumbnailClass thumbnailClass, ThumbnailScope scope, String id)
			throws ValidationException, ApplicationException,
			AuthorizationException {

		IThumbnailResolver resolver = null;
		
		// Without a class, the scope and id are ignored and the system default is used.
		if (thumbnailClass == null) {
			resolver = new ThumbnailResolver( ThumbnailClass.SYSTEM );
		} else {
			// A null scope is treated as type scope.
			scope = (scope == null) ? ThumbnailScope.TYPE : scope;

			// This class-level default is kept when neither branch below applies, for example type
			// scope with a null id, or instance scope with an id that is not 40 characters long.
			resolver = new ThumbnailResolver(thumbnailClass);

			if (scope.isType() && id != null) {
				// type scope thumbnails should be type-level defaults.
				if (thumbnailClass.isStaticFile()) {
					resolver = new FileTypeResolver(id);
				} else if (thumbnailClass.isFileContainer()) {
					ObjectType ot = id == null ? null : ObjectType
							.findByName(id);
					resolver = new ManagedObjectTypeResolver(ot, thumbnailClass);
				}
			} else if (scope.isInstance() && thumbnailClass.isFileContainer()
					&& id != null && id.length() == 40) {
				// instance scope needs a full 40 character id
				resolver = WrappedFileResolver.getInstance(id);
			}
		}

		return resolver.getThumbnail();
	}
	
	/**
	 * Returns the thumbnail associated with the ManagedObject or one of its Types based on the ThumbnailClass or finally, the System default.
	 */
	public WrappedFile getThumbnail(IThumbnailWrapper thumbnailWrapper) throws ApplicationException, ValidationException, AuthorizationException {
		// Null wrappers and wrappers of unlisted kinds end with the system default.
		IThumbnailResolver resolver = new ThumbnailResolver(ThumbnailClass.SYSTEM);
		
		if (thumbnailWrapper != null) {
			// The checks run in order, so a wrapper that is a ManagedObject resolves per instance
			// even if it also matches a later kind.
			if (ManagedObject.class.isInstance(thumbnailWrapper)) {
				ManagedObject mo = (ManagedObject) thumbnailWrapper;
				resolver = WrappedFileResolver.getInstance(mo);
			} else if (ProjectBase.class.isInstance(thumbnailWrapper)) {
				resolver = new ThumbnailResolver(ThumbnailClass.PROJECT);
			} else if (TaxonomyCategory.class.isInstance(thumbnailWrapper)) {
				resolver = new ThumbnailResolver(ThumbnailClass.CATEGORY);
			}
		}
		
		return resolver.getThumbnail();
	}

	public WrappedFile getThumbnail(String id) throws ApplicationException, ValidationException, AuthorizationException {
		// Ids that fail ObjectId.isValid, and valid ids of unlisted kinds, resolve to the system
		// default.
		IThumbnailResolver resolver = new ThumbnailResolver(ThumbnailClass.SYSTEM);
		
		if (ObjectId.isValid(id)) {
			ObjectId oid = new ObjectId(id);
			
			if (oid.isProjectId()) {
				resolver = new ThumbnailResolver(ThumbnailClass.PROJECT);
			} else if (oid.isTaxonomyCategoryId()) { 
				resolver = new ThumbnailResolver(ThumbnailClass.CATEGORY);
			} else if (oid.isRecordId() || oid.isStaticFileId()) {
				// Record and static-file ids resolve per instance through the id's own getId
				// value.
				resolver = WrappedFileResolver.getInstance(oid.getId());
			}
		}

		return resolver.getThumbnail();
	}
	
	/**
	 * Returns null for a null wrapper or for one that is not a ManagedObject; otherwise the
	 * object's resolver picks the file for the given type.
	 */
	public WrappedFile getWrappedFile(WrappedFileType fileType, IFileWrapper fw) throws ApplicationException, ValidationException, AuthorizationException {
		WrappedFile ret = null;
		if (fw != null) {
			if ( fw instanceof ManagedObject) {
				WrappedFileResolver resolver = WrappedFileResolver.getInstance((ManagedObject) fw);
				ret = resolver.getWrappedFile(fileType);
			}
		}
		return ret;
	}


	public WrappedFile getWrappedFile(WrappedFileType fileType, String contentManagementId) throws ApplicationException, ValidationException, AuthorizationException {
		WrappedFile ret = null;

		// A null id or one that is not a GUID gives null rather than an exception.
		if ( contentManagementId != null && GUID.isValid(contentManagementId)) {
			WrappedFileResolver resolver = WrappedFileResolver.getInstance(contentManagementId);
			ret = resolver.getWrappedFile(fileType);
		}
		
		return ret;
	}

	public WrappedFile getWrappedFileForFormat(WrappedFileType fileType, IFileWrapper fw, String formatId) throws ApplicationException, ValidationException, AuthorizationException {
		WrappedFile ret = null;

		if ( fw != null ) {
			if ( fw instanceof ManagedObject ) {
				// With no format chosen, this falls back to the plain lookup, so both methods give
				// the same result in that case.
				if (StringUtil.isEmpty(formatId)) {
					ret = getWrappedFile(fileType, fw);
				} else {
					WrappedFileResolver resolver = WrappedFileResolver.getInstance((ManagedObject) fw);
					ret = resolver.getWrappedFileForFormat(fileType, formatId);
				}
			}
		}
		
		return ret;
	}

	public WrappedFile getWrappedFileForFormat(WrappedFileType fileType, String contentManagementId, String formatId) throws ApplicationException, ValidationException, AuthorizationException {
		WrappedFile ret = null;

		// Follows the same rules as the wrapper variant, keyed by content-management id.
		if ( contentManagementId != null && GUID.isValid(contentManagementId)) {
			if (StringUtil.isEmpty(formatId)) {
				ret = getWrappedFile(fileType, contentManagementId);
			} else {
				WrappedFileResolver resolver = WrappedFileResolver.getInstance(contentManagementId);
				ret = resolver.getWrappedFileForFormat(fileType, formatId);
			}
		}

		return ret;
	}


}
