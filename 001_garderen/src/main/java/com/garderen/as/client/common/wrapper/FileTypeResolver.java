package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

/**
 * Represents a <code>FileTypeResolver</code> that is responsible for resolving a <code>WrappedFile</code> object from a
 * <code>FileTypeRegistry</code> lookup.<br>
 * 
 * @see FileTypeRegistry
 * @see IWrappedFileResolver
 * 
 */
public class FileTypeResolver extends ThumbnailResolver {

	private static final long serialVersionUID = 2034016389997733816L;

	private String fileTypeKey = null;	

	/**
	 * The key is resolved once here. A null or unresolvable source leaves it null, and later
	 * registry changes are not seen by this instance.
	 */
	public FileTypeResolver(String source) {
		super();
		setThumbnailClass(ThumbnailClass.STATICFILE);
		setFileTypeKey(source);
	}	

	/**
	 * Returns the <code>fileTypeKey</code>.
	 * 
	 * @return
	 */
	public String getFileTypeKey() {
		return fileTypeKey;
	}

	protected void setFileTypeKey(String source) {
		fileTypeKey = FileTypeRegistry.getInstance().getFileTypeKey(source);
	}

	/**
	 * Retrieves a <code>WrappedFile</code> that is represented by this resolver.
	 * 
	 * @return wf
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	@Override
	public WrappedFile getThumbnail() throws ApplicationException, ValidationException, AuthorizationException {

		String fileId = FileTypeRegistry.getInstance().getFileId(fileTypeKey);
		String thumbnailPath = FileTypeRegistry.getInstance().getFilePath(fileTypeKey);
		WrappedFile ret;

		// With no registry entry for the key, including a null key, this falls back to the
		// class-based STATICFILE thumbnail.
		if (fileId != null && thumbnailPath != null) {
			setSourceId(fileId);	
			getVisitedObjects().add(getSourceId());
			ret = new WrappedFile(this);
			ret.setPlacementPath(thumbnailPath);
		}
		else {
			ret = super.getThumbnail();
		}

		return ret;
	}


	/**
	 * True for the bare key "image" and for any media type beginning with it, such as "image/png".
	 */
	public boolean isThumbnailable() {
		return getFileTypeKey() != null && getFileTypeKey().startsWith("image");
	}

}
