/*
 * Declares the index-maintenance operations of a pluggable search backend. Static files, object
 * types and content instances each have a register method that takes the full object and an
 * unregister method that takes only a ManagedObjectVCMRef, both with a bundle. File operations
 * also carry a path. Channel association syncing, bulk replacement and removal of items, and
 * building an AutonomyContentTypeMap for a new object type complete the set.
 */
package com.garderen.as.server.pluggable.search;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.config.client.common.ConfigException;

import java.rmi.RemoteException;
import java.util.List;

public abstract interface ISearchIndex
{
  public abstract void registerFile(StaticFile file, String path, StaticFileBundle bundle)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException;

  /**
   * Only the reference, path and bundle are given, so an implementation removing a file cannot
   * rely on the file's other data.
   */
  public abstract void unregisterFile(ManagedObjectVCMRef ref, String path, StaticFileBundle bundle)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException;

  public abstract void registerObjectType(ObjectType objectType, RecordItemBundle bundle)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException;

  public abstract void unregisterObjectType(ManagedObjectVCMRef ref, RecordItemBundle bundle)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException;

  public abstract void registerContentInstance(ContentInstance contentInstance, RecordItemBundle bundle)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException;

  public abstract void unregisterContentInstance(ManagedObjectVCMRef ref, RecordItemBundle bundle)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException;

  /**
   * Content instances and files are synced per channel through two separate methods, one for each
   * kind.
   */
  public abstract void syncContentInstanceChannelAssociations(Channel channel)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException;

  public abstract void syncFileChannelAssociations(Channel channel)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException;

  /**
   * The raw List leaves the element type unchecked by the compiler, and unlike the register
   * methods this one declares no authorization or remote exceptions.
   */
  public abstract void replaceItems(List items)
    throws ApplicationException, ConfigException, ValidationException;

  /**
   * The only method here that declares no checked exceptions.
   */
  public abstract AutonomyContentTypeMap generateNewObjectTypeAutonomyMap(ObjectType objectType);

  /**
   * Takes ids as strings and reports a boolean, unlike the other update methods, which return
   * void.
   */
  public abstract boolean removeItems(List<String> ids)
    throws ApplicationException, ConfigException, ValidationException;
}
