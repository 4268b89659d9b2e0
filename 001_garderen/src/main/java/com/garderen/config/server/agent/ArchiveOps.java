/*
 * Exposes administrative operations on a pluggable archive backend through the IArchiveOps
 * interface. Every method follows the same path: it reads the pluggable class name from the given
 * ArchiveProperties, asks PluggableInterfaceFactory for the matching IArchiveFactory, obtains an
 * IArchiveAdmin bound to those same properties, and delegates one call to it. The class has no
 * fields, so calls share no state here and need no particular order as far as this class is
 * concerned.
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
 * Keeps nothing between calls; the properties passed to each method alone decide which backend and
 * instance are used.
 */
public class ArchiveOps
implements IArchiveOps
{
  public void validateUser( ArchiveProperties props ) 
    throws AuthorizationException, ValidationException, ApplicationException
  {
    // The factory is resolved from the properties on every call rather than once, so successive
    // calls can target different archive implementations; a null props fails here with a
    // NullPointerException before any backend is reached.
    IArchiveFactory factory = PluggableInterfaceFactory.getArchiveFactory( props.getPluggableClass() );

    IArchiveAdmin admin = factory.getArchiveAdmin( props );
    // Nothing is returned, so a failed validation shows up only as one of the declared exceptions,
    // which pass through unchanged.
    admin.validateUser();
  }

  public void createInstance( ArchiveProperties props ) 
    throws AuthorizationException, ValidationException, ApplicationException
  {

    IArchiveFactory factory = PluggableInterfaceFactory.getArchiveFactory( props.getPluggableClass() );

    IArchiveAdmin admin = factory.getArchiveAdmin( props );
    // No existence check happens here before creating, so handling of an already existing instance
    // rests with the admin.
    admin.createInstance();

  }

  public void deleteInstance( ArchiveProperties props ) 
    throws AuthorizationException, ValidationException, ApplicationException
  {
    IArchiveFactory factory = PluggableInterfaceFactory.getArchiveFactory( props.getPluggableClass() );

    IArchiveAdmin admin = factory.getArchiveAdmin( props );
    admin.deleteInstance();
  }

  public void validateInstance( ArchiveProperties props ) 
    throws AuthorizationException, ValidationException, ApplicationException
  {  
    IArchiveFactory factory = PluggableInterfaceFactory.getArchiveFactory( props.getPluggableClass() );

    IArchiveAdmin admin = factory.getArchiveAdmin( props );
    admin.validateInstance();

  }

  public boolean isAdminReady( ArchiveProperties props ) 
    throws AuthorizationException, ValidationException, ApplicationException
  {  
    IArchiveFactory factory = PluggableInterfaceFactory.getArchiveFactory( props.getPluggableClass() );

    IArchiveAdmin admin = factory.getArchiveAdmin( props );
    // The readiness flag is returned exactly as the admin reports it, with no caching between
    // calls.
    return admin.isAdminReady();

  }

  public boolean isIndexReady( ArchiveProperties props ) 
    throws AuthorizationException, ValidationException, ApplicationException
  {
    IArchiveFactory factory = PluggableInterfaceFactory.getArchiveFactory( props.getPluggableClass() );

    IArchiveAdmin admin = factory.getArchiveAdmin( props );
    return admin.isIndexReady();
  }

  public boolean isQueryReady( ArchiveProperties props ) 
    throws AuthorizationException, ValidationException, ApplicationException
  {
    IArchiveFactory factory = PluggableInterfaceFactory.getArchiveFactory( props.getPluggableClass() );

    IArchiveAdmin admin = factory.getArchiveAdmin( props );
    return admin.isQueryReady();
  }

  public List<String> getInstanceNames( ArchiveProperties props ) 
    throws AuthorizationException, ValidationException, ApplicationException
  {
    IArchiveFactory factory = PluggableInterfaceFactory.getArchiveFactory( props.getPluggableClass() );

    IArchiveAdmin admin = factory.getArchiveAdmin( props );
    // The admin's list reference is returned as is, not copied.
    return admin.getInstanceNames();
  }

  public IDiagnostic getDiagnostic( ArchiveProperties props ) 
    throws AuthorizationException, ValidationException, ApplicationException
  {

    IArchiveFactory factory = PluggableInterfaceFactory.getArchiveFactory( props.getPluggableClass() );

    IArchiveAdmin admin = factory.getArchiveAdmin( props );
    return admin.getDiagnostic();

  }

  public void upgradeDocType( ArchiveProperties props ) 
    throws AuthorizationException, ValidationException, ApplicationException
  {
    IArchiveFactory factory = PluggableInterfaceFactory.getArchiveFactory( props.getPluggableClass() );
    IArchiveAdmin admin = factory.getArchiveAdmin( props );
    // As with the other operations, a failed upgrade is reported only through the declared
    // exceptions.
    admin.upgradeDocType();
  }
}
