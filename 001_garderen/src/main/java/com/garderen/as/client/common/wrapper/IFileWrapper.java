package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

/**
 * Provides the abstract methods for <code>getWrappedFile</code> and <code>getWrappedFileForFormat</code>, which
 * return a ManagedObject's wrapped enclosure or attachment.
 * 
 * @see ThumbnailManager
 * @see com.garderen.as.client.javabean.ManagedObject
 */
public interface IFileWrapper {

	/**
	 * Retrieves a {@link WrappedFile} from the ManagedObject's enclosure or attachment.
	 * 
	 * @param wrappedFileType
	 * @return see {@link WrappedFile}
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @see WrappedFileType
	 */
	public WrappedFile getWrappedFile(WrappedFileType wrappedFileType) throws ValidationException,
			ApplicationException, AuthorizationException;
	
	/**
	 * Retrieves a {@link WrappedFile} with the specified format, from the ManagedObject's enclosure or attachment.
	 * 
	 * @param wrappedFileType
	 * @param formatId
	 * @return see {@link WrappedFile}
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @see WrappedFileType
	 */
	public WrappedFile getWrappedFileForFormat(WrappedFileType wrappedFileType, String formatId)
		throws ValidationException, ApplicationException, AuthorizationException;
}
