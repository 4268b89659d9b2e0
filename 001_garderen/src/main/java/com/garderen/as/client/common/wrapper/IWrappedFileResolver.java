/*
 * Declares the resolver contract that adds retrieval of a whole wrapped file, by file type or by a
 * named format, on top of the thumbnail lookup inherited from IThumbnailResolver.
 */
package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

/**
 * Abstract method definitions for a WrappedFileResolver.
 * 
 */
public interface IWrappedFileResolver extends IThumbnailResolver {

	public WrappedFile getWrappedFile(WrappedFileType fileType) throws ApplicationException, ValidationException,
			AuthorizationException;
	
	/**
	 * FileWrapperManager calls the same-named resolver method only with a non-empty formatId and
	 * sends an empty one to getWrappedFile instead.
	 */
	public WrappedFile getWrappedFileForFormat(WrappedFileType fileType, String formatId) throws ValidationException,
			ApplicationException, AuthorizationException;
}
