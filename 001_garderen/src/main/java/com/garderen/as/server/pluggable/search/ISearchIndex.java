/*
 * Indexing contract for a search provider: paired register and unregister calls for static files,
 * object types, content instances and object labels, two channel association syncs, and bulk
 * replace, remove and delete calls. Each register call receives the full bean, while its
 * unregister partner receives only a ManagedObjectVCMRef and a bundle. An implementation therefore
 * has to remove an entry knowing just that reference. The interface fixes no call order.
 */
package com.garderen.as.server.pluggable.search;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.config.client.common.ConfigException;

import java.rmi.RemoteException;
import java.util.List;

public interface ISearchIndex {
  /**
   * Both file calls also take a path, unlike the record-based calls below; registering takes two
   * StaticFileBundle arguments where unregistering takes one.
   */
  public void registerFile(StaticFile staticFile, String path,
      StaticFileBundle fileBundle1, StaticFileBundle fileBundle2)
          throws ApplicationException, ValidationException, AuthorizationException, RemoteException,
          ConfigException;

  public void unregisterFile(ManagedObjectVCMRef ref, String path,
      StaticFileBundle fileBundle) throws ApplicationException, ValidationException,
          AuthorizationException, RemoteException, ConfigException;

  /**
   * Object types, content instances and object labels share one shape: register with the bean and
   * a RecordItemBundle, unregister with a reference and a RecordItemBundle.
   */
  public void registerObjectType(ObjectType objectType,
      RecordItemBundle recordBundle)
          throws ApplicationException, ValidationException, AuthorizationException,
          RemoteException, ConfigException;

  public void unregisterObjectType(ManagedObjectVCMRef ref,
      RecordItemBundle recordBundle) throws ApplicationException, ValidationException,
          AuthorizationException, RemoteException, ConfigException;

  public void registerContentInstance(ContentInstance contentInstance,
      RecordItemBundle recordBundle)
          throws ApplicationException, ValidationException, AuthorizationException,
          RemoteException, ConfigException;

  public void unregisterContentInstance(ManagedObjectVCMRef ref,
      RecordItemBundle recordBundle) throws ApplicationException, ValidationException,
          AuthorizationException, RemoteException, ConfigException;

  /**
   * Only a Channel is passed, so which content instances or files to update must come from the
   * channel and the implementation's own state.
   */
  public void syncContentInstanceChannelAssociations(Channel channel)
      throws ApplicationException, ValidationException, AuthorizationException, RemoteException,
      ConfigException;

  public void syncFileChannelAssociations(Channel channel) throws ApplicationException,
      ValidationException, AuthorizationException, RemoteException, ConfigException;

  /**
   * Takes a raw List, so element types go unchecked at compile time; unlike the register calls it
   * cannot throw AuthorizationException or RemoteException.
   */
  public void replaceItems(List items)
      throws ApplicationException, ConfigException, ValidationException;

  /**
   * Declares no checked exceptions, so a failure can only surface as an unchecked exception or in
   * the returned map.
   */
  public AutonomyContentTypeMap generateNewObjectTypeAutonomyMap(ObjectType objectType);

  public boolean removeItems(List<String> items)
      throws ApplicationException, ConfigException, ValidationException;

  /**
   * Neither delete call declares checked exceptions; this one addresses the item by reference and
   * ObjectId, deleteItemFromAllIndexes by a string id alone.
   */
  public void deleteItemFromEngine(ManagedObjectVCMRef ref, ObjectId objectId);

  public void deleteItemFromAllIndexes(String id);

  public void registerObjectLabel(ObjectLabel objectLabel, RecordItemBundle recordBundle)
      throws ApplicationException, ValidationException, AuthorizationException, RemoteException,
      ConfigException;

  public void unregisterObjectLabel(ManagedObjectVCMRef ref,
      RecordItemBundle recordBundle) throws ApplicationException, ValidationException,
          AuthorizationException, RemoteException, ConfigException;
}
