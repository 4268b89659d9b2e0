package com.garderen.as.server.pluggable.backup;

import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

/**
 * Hook deciding, per static file and content type, whether those file contents are backed up.
 */
public interface IFileBackupResponder {
    
   
    /**
     * Each constant names one kind of static file contents passed to isFileContentsBackupRequired.
     */
    public enum StaticFileContentsType { 
        Primary,
        Docroot,
        Version,
        Snapshot
    }
    
    /**
     * Provides the capability to selectively choose which file contents of a static file should be backed up
     * @param staticFileRef StaticFileRef
     * @param contentsType StaticFileContentsType - (Primary|Version|Docroot|Snapshot)
     * @return boolean 
     * @throws ApplicationException
     * @throws AuthorizationException
     * @throws ValidationException
     */
    public boolean isFileContentsBackupRequired(StaticFileRef staticFileRef, StaticFileContentsType contentsType) 
        throws ApplicationException, AuthorizationException, ValidationException;
    
}
