/*
 * Declares the indexing hooks a pluggable search implementation supplies. Static files, content
 * types and content instances each have a register and unregister pair. Registration receives the
 * full object, while unregistration receives only a ManagedObjectVCMRef. Channel associations for
 * content instances and for files are kept in step with a full Channel and cleared with only a
 * ChannelRef. Every method returns nothing and declares the same five checked exceptions, so
 * callers handle failures the same way whichever operation they call.
 */
package com.garderen.as.server.pluggable;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.config.client.common.ConfigException;

import java.rmi.RemoteException;

public abstract interface ISearchContentReg
{
  /**
   * Only the file pair takes a String and a StaticFileBundle besides the object; the content type
   * and instance pairs take a RecordItemBundle instead.
   */
  public abstract void registerFile(StaticFile staticFile, String string, StaticFileBundle staticFileBundle)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException;

  /**
   * Receives only a reference, not the StaticFile, so an implementation must find what
   * registerFile recorded from the reference and the bundle alone.
   */
  public abstract void unregisterFile(ManagedObjectVCMRef managedObjectRef, String string, StaticFileBundle staticFileBundle)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException;

  public abstract void registerContentType(ContentType contentType, RecordItemBundle recordItemBundle)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException;

  /**
   * Like the other unregister methods, this gets a ManagedObjectVCMRef rather than the ContentType
   * that registerContentType was given.
   */
  public abstract void unregisterContentType(ManagedObjectVCMRef managedObjectRef, RecordItemBundle recordItemBundle)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException;

  public abstract void registerContentInstance(ContentInstance contentInstance, RecordItemBundle recordItemBundle)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException;

  public abstract void unregisterContentInstance(ManagedObjectVCMRef managedObjectRef, RecordItemBundle recordItemBundle)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException;

  /**
   * Takes the whole Channel, while the matching removal below takes only a ChannelRef.
   */
  public abstract void syncContentInstanceChannelAssociations(Channel channel)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException;

  public abstract void removeContentInstanceChannelAssociations(ChannelRef channelRef)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException;

  /**
   * Mirrors the content instance association methods above for static files.
   */
  public abstract void syncFileChannelAssociations(Channel channel)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException;

  public abstract void removeFileChannelAssociations(ChannelRef channelRef)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException, ConfigException;
}
