package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.common.ThumbnailFormat;
import com.garderen.as.client.common.ThumbnailSize;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

/**
 * Utilized to abstract a wrapper object from thumbnail resolving logic.
 * 
 *
 */
public interface IThumbnailWrapper {
	
	/**
	 * Gets as a wrapped thumbnail
	 * 
	 * @return see {@link WrappedFile}
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	public WrappedFile getWrappedThumbnail() throws AuthorizationException, ValidationException, ApplicationException;
	
	/**
	 * Unlike getWrappedThumbnail, this yields a ThumbnailManager.Uri for the requested size and
	 * format rather than a WrappedFile.
	 */
	public ThumbnailManager.Uri getThumbnailUri(ThumbnailSize thumbnailSize, ThumbnailFormat thumbnailFormat) throws AuthorizationException, ValidationException, ApplicationException;
}
