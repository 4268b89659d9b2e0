/*
 * Administers one archive instance through a lazily created OpenTextClient built from the
 * configured properties. Authentication, instance creation, listing and doc-type upgrade are
 * delegated to the client, readiness checks turn any failure of fetching the application root
 * folder into false, and getDiagnostic combines those checks with counts of queued and failed
 * files read from the archive directory through the filters of Archiver.
 */
package com.garderen.as.server.pluggable.archive.opentext;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.monitor.IDiagnostic;
import com.garderen.as.server.pluggable.archive.AbstractArchiveBase;
import com.garderen.as.server.pluggable.archive.IArchiveAdmin;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

public class OpenTextAdmin extends AbstractArchiveBase<OpenTextProperties> implements
        IArchiveAdmin 
{
    private static final ContextLogger log =
        LoggingManager.getContextLogger(OpenTextAdmin.class);
    
    public OpenTextAdmin(OpenTextProperties properties) 
    {
        super(properties);
    }

    /**
     * A client init failure returns false rather than throwing, so the caller can treat the object
     * as not cacheable.
     */
    public boolean isCacheable()
    {
        // Not cacheable while the client cannot be initialized,
        // so the admin object is retrieved again next time.
        try
        {
            getClient().init();
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Created on first use and kept for the life of this object, so the readiness checks and
     * delegations share one client.
     */
    private OpenTextClient client = null;
    
    protected OpenTextClient getClient() 
        throws AuthorizationException, ValidationException, ApplicationException 
    {
        if(client == null)
            client = new OpenTextClient(getProperties());
        return client;
    }

    @Override
    public void validateUser()
        throws AuthorizationException, ValidationException, ApplicationException
    {
        // throws appropriate exception
        // if authentication fails
        getClient().authenticateUser();
    }

    /**
     * All three readiness checks make the same root folder request, so one result decides all
     * three; each catch turns any failure into false instead of an exception.
     */
    @Override
    public boolean isAdminReady()
        throws AuthorizationException, ApplicationException, 
               ValidationException 
    { 
        try
        {
            // Admin is ready if the application root folder
            // can be retrieved
            getClient().getApplicationRootFolder();
            return true;
        }
        catch(Exception e)
        {
            return false;
        }
    }
    
    @Override
    public boolean isIndexReady()
        throws AuthorizationException, ApplicationException, 
               ValidationException  
    { 
        try
        {
            // Index is ready if the application root folder
            // can be retrieved
            getClient().getApplicationRootFolder();
            return true;
        }
        catch(Exception e)
        {
            return false;
        }
    }
    
    @Override
    public boolean isQueryReady()
        throws AuthorizationException, ApplicationException, 
               ValidationException  
    { 
        try
        {
            // Query is ready if the application root folder
            // can be retrieved
            getClient().getApplicationRootFolder();
            return true;
        }
        catch(Exception e)
        {
            return false;
        }
    }
    
    
    public void createInstance() 
        throws AuthorizationException, ApplicationException, ValidationException
    {
        getClient().createInstance();
    }
    
    /**
     * Only logs the archive name; no client call is made.
     */
    @Override
    public void deleteInstance() 
        throws AuthorizationException, ApplicationException, ValidationException 
    {
        log.debug("deleteInstance(" + getProperties().getArchiveName() + ")");
    }

    @Override
    public void validateInstance() 
        throws AuthorizationException, ValidationException, ApplicationException 
    {
        // throws appropriate exception
        // if authentication fails
        getClient().authenticateApplication();
    }
    
    @Override
    public List<String> getInstanceNames() 
        throws AuthorizationException, ApplicationException, 
               ValidationException 
    {
        return getClient().getInstanceNames();
    }
    
    /**
     * Each of the three readiness setters triggers its own root folder request, so building a
     * diagnostic costs three client calls. Backlog is the number of ".ready" files and errors the
     * number of ".error" files in the archive directory.
     */
    @Override
    public IDiagnostic getDiagnostic() 
        throws AuthorizationException, ApplicationException, 
               ValidationException 
    {
        OpenTextDiagnostic diagnostic = new OpenTextDiagnostic(getProperties().getArchiveName());
        
        diagnostic.setAdminReady(isAdminReady());
        diagnostic.setIndexReady(isIndexReady());
        diagnostic.setQueryReady(isQueryReady());
        diagnostic.setArchiveBacklog(countArchiveFiles(Archiver.READY_FILE_FILTER));
        diagnostic.setArchiveErrors(countArchiveFiles(Archiver.ERROR_FILE_FILTER));
        
        return diagnostic;
    }
    
    @Override
    public void upgradeDocType()
        throws AuthorizationException, ApplicationException, ValidationException
    {
        getClient().upgradeDocType();
    }
    
    /**
     * Returns 0 rather than failing when the directory is not configured, missing, unreadable or
     * cannot be listed, so diagnostics still build before the archiver has started.
     */
    protected int countArchiveFiles(FilenameFilter filter)
    {
        if (getProperties().getArchiveDirectory() == null) return 0; // avoid NPE
        
        File directory = new File(getProperties().getArchiveDirectory());
        
        if (!directory.exists() || !directory.canRead()) return 0;
        
        String[] files = directory.list(filter);
        
        int count = (files != null) ? files.length : 0;
       
        return count;
    }
}
