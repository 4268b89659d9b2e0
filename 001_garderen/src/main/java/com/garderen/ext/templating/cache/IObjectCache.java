package com.garderen.ext.templating.cache;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.caching.IManagedObjectCache;

/**
 * The templating object cache: managed objects by id, and simple objects (rendered fragments,
 * lookups, dependency lists) by key, each with a time to live. The implementation is named by
 * the templating property objectcache.impl.
 */
public interface IObjectCache extends IManagedObjectCache
{
  void initialize() throws ApplicationException;

  void removeAll() throws ApplicationException;

  Object getSimpleObject(String key) throws ApplicationException;

  void putSimpleObject(String key, Object object) throws ApplicationException;

  /** Keeps the object for ttl milliseconds. */
  void putSimpleObject(String key, Object object, long ttl) throws ApplicationException;

  void removeSimpleObject(String key) throws ApplicationException;

  /** The rendered fragment cached for the key (object and variation), or null. */
  String getRenderedManagedObject(RenderedManagedObjectCacheKey key) throws ApplicationException;

  void putRenderedManagedObject(RenderedManagedObjectCacheKey key, String renderedManagedObject) throws ApplicationException;

  void removeRenderedManagedObject(RenderedManagedObjectCacheKey key) throws ApplicationException;
}
