/*
 * Default backup responder that returns true for every static file and every contents type
 * (Primary, Docroot, Version or Snapshot), so all file contents are backed up.
 */
package com.garderen.as.server.pluggable.backup;

import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

public class FileBackupResponder implements IFileBackupResponder {
	
    public boolean isFileContentsBackupRequired(StaticFileRef sfr, StaticFileContentsType type) 
        throws ApplicationException, AuthorizationException, ValidationException {
        return true;
    }
    
}
