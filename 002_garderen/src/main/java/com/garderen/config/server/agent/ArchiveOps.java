/*
 * Forwards archive administration requests to a pluggable archive implementation chosen by the
 * class name carried in the ArchiveProperties. Every method repeats the same lookup: it asks
 * PluggableInterfaceFactory for the IArchiveFactory matching
 * archiveProperties.getPluggableClass(), asks that factory for an IArchiveAdmin built from the
 * same properties, and then delegates a single call to it. The class has no fields, so calls share
 * no state here and may come in any order; any required sequence, such as creating an instance
 * before checking readiness, is up to the admin implementation. Exceptions from the lookup or the
 * delegated call pass to the caller unchanged.
 */
package com.garderen.config.server.agent;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.server.monitor.IDiagnostic;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.as.server.pluggable.archive.IArchiveAdmin;
import com.garderen.as.server.pluggable.archive.IArchiveFactory;
import com.garderen.config.client.agent.IArchiveOps;

import java.util.List;

/**
 * <p>ArchiveOps provides support to manage CSEngine archives on VCC agent.
 * </p>
 *
 */
public class ArchiveOps implements IArchiveOps
{

    /**
     * Validates administrator user
     *
     * @param archiveProperties Archive properties
     * @exception AuthorizationException,ApplicationException,ValidationException
     */

    public void validateUser( ArchiveProperties archiveProperties )
        throws AuthorizationException, ValidationException, ApplicationException
    {
        // The pluggable class name picks the implementation; a null archiveProperties fails here
        // with a NullPointerException before any admin is reached.
        IArchiveFactory archiveFactory = PluggableInterfaceFactory.getArchiveFactory( archiveProperties.getPluggableClass() );
        // The admin gets the full properties, so it acts on the archive they describe and not only
        // on the implementation type.
        IArchiveAdmin archiveAdmin = archiveFactory.getArchiveAdmin( archiveProperties );
        // The outcome is reported only through exceptions; a normal return means the user was
        // accepted.
        archiveAdmin.validateUser();
        return;
    }


    /**
     * createInstance archive.
     *
     * @param archiveProperties Archive properties
     * @exception AuthorizationException,ApplicationException,ValidationException
     */

    public void createInstance( ArchiveProperties archiveProperties )
        throws AuthorizationException, ValidationException, ApplicationException
    {
        IArchiveFactory archiveFactory = PluggableInterfaceFactory.getArchiveFactory( archiveProperties.getPluggableClass() );
        IArchiveAdmin archiveAdmin = archiveFactory.getArchiveAdmin( archiveProperties );
        // Nothing is returned, so success is signalled only by the absence of an
        // AuthorizationException, ValidationException or ApplicationException.
        archiveAdmin.createInstance();
        return;
    }

    /**
     * delete archive.
     *
     * @param archiveProperties Archive properties
     * @exception AuthorizationException,ApplicationException,ValidationException
     */

    public void deleteInstance( ArchiveProperties archiveProperties )
        throws AuthorizationException, ValidationException, ApplicationException
    {
        IArchiveFactory archiveFactory = PluggableInterfaceFactory.getArchiveFactory( archiveProperties.getPluggableClass() );
        IArchiveAdmin archiveAdmin = archiveFactory.getArchiveAdmin( archiveProperties );
        // No existence check is made here; what happens for an archive that is already gone
        // depends on the admin.
        archiveAdmin.deleteInstance();
        return;
    }

    /**
     * Validate archive properties.
     *
     * @param archiveProperties Archive properties
     * @exception AuthorizationException,ApplicationException,ValidationException
     */

    public void validateInstance( ArchiveProperties archiveProperties )
        throws AuthorizationException, ValidationException, ApplicationException
    {
        IArchiveFactory archiveFactory = PluggableInterfaceFactory.getArchiveFactory( archiveProperties.getPluggableClass() );
        IArchiveAdmin archiveAdmin = archiveFactory.getArchiveAdmin( archiveProperties );
        // As with validateUser, a failed check surfaces as a thrown exception rather than a return
        // value.
        archiveAdmin.validateInstance();
        return;
    }

    /**
     * Is archive admin ready
     *
     * @param archiveProperties Archive properties
     * @exception AuthorizationException,ApplicationException,ValidationException
     */

    public boolean isAdminReady( ArchiveProperties archiveProperties )
        throws AuthorizationException, ValidationException, ApplicationException
    {
        // Nothing is cached between calls, so each readiness check repeats the factory lookup and
        // builds its answer afresh.
        IArchiveFactory archiveFactory = PluggableInterfaceFactory.getArchiveFactory( archiveProperties.getPluggableClass() );
        IArchiveAdmin archiveAdmin = archiveFactory.getArchiveAdmin( archiveProperties );
        // The boolean comes straight from the admin without further interpretation.
        return archiveAdmin.isAdminReady();
    }

    /**
     * Is archive index ready
     *
     * @param archiveProperties Archive properties
     * @exception AuthorizationException,ApplicationException,ValidationException
     */

    public boolean isIndexReady( ArchiveProperties archiveProperties )
        throws AuthorizationException, ValidationException, ApplicationException
    {
        IArchiveFactory archiveFactory = PluggableInterfaceFactory.getArchiveFactory( archiveProperties.getPluggableClass() );
        IArchiveAdmin archiveAdmin = archiveFactory.getArchiveAdmin( archiveProperties );
        // Index readiness is reported separately from admin readiness, so callers may need to
        // check both.
        return archiveAdmin.isIndexReady();
    }

    /**
     * Is archive ready for search
     *
     * @param archiveProperties Archive properties
     * @exception AuthorizationException,ApplicationException,ValidationException
     */

    public boolean isQueryReady( ArchiveProperties archiveProperties )
        throws AuthorizationException, ValidationException, ApplicationException
    {
        IArchiveFactory archiveFactory = PluggableInterfaceFactory.getArchiveFactory( archiveProperties.getPluggableClass() );
        IArchiveAdmin archiveAdmin = archiveFactory.getArchiveAdmin( archiveProperties );
        // Query readiness is a third, independent check answered entirely by the admin.
        return archiveAdmin.isQueryReady();
    }

    /**
     * Get instance name of archive
     *
     * @param archiveProperties Archive properties
     * @exception AuthorizationException,ApplicationException,ValidationException
     */

    public List<String> getInstanceNames( ArchiveProperties archiveProperties )
        throws AuthorizationException, ValidationException, ApplicationException
    {
        IArchiveFactory archiveFactory = PluggableInterfaceFactory.getArchiveFactory( archiveProperties.getPluggableClass() );
        IArchiveAdmin archiveAdmin = archiveFactory.getArchiveAdmin( archiveProperties );
        // The list is returned exactly as the admin supplies it, without copying or filtering, so
        // an empty or null result reaches the caller as is.
        return archiveAdmin.getInstanceNames();
    }

    /**
     * Gets diagnostic information
     *
     * @param archiveProperties Archive properties
     * @exception AuthorizationException,ApplicationException,ValidationException
     */

    public IDiagnostic getDiagnostic( ArchiveProperties archiveProperties )
        throws AuthorizationException, ValidationException, ApplicationException
    {
        IArchiveFactory archiveFactory = PluggableInterfaceFactory.getArchiveFactory( archiveProperties.getPluggableClass() );
        IArchiveAdmin archiveAdmin = archiveFactory.getArchiveAdmin( archiveProperties );
        // The diagnostic object is passed through untouched for the caller to inspect.
        return archiveAdmin.getDiagnostic();
    }

}
