/*
 * Declares the persistence operations for application object data: create, update and delete,
 * lookups by id, id list, query or placement path, counts and field maximums, and cache expiry.
 * Every one of the eleven methods takes a context string and declares PersistorConnectException.
 * Beyond that, each method declares an exception type specific to its kind of operation, and only
 * create and update also declare PersistorBookkeepingException.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileData;
import com.garderen.as.common.exception.PersistorBookkeepingException;
import com.garderen.as.common.exception.PersistorConnectException;
import com.garderen.as.common.exception.PersistorCreateException;
import com.garderen.as.common.exception.PersistorDeleteException;
import com.garderen.as.common.exception.PersistorFinderException;
import com.garderen.as.common.exception.PersistorUpdateException;
import com.garderen.cms.client.common.ObjectId;

public abstract interface IDAOPersistor
{
  public abstract ApplicationObjectData create(ApplicationObjectData data, String context)
    throws PersistorCreateException, PersistorConnectException, PersistorBookkeepingException;

  /**
   * Most operations name the target class and an AppObjectId; create takes only the data and
   * returns an ApplicationObjectData.
   */
  public abstract void update(Class type, AppObjectId id, ApplicationObjectData data, String context)
    throws PersistorUpdateException, PersistorConnectException, PersistorBookkeepingException;

  public abstract void delete(Class type, AppObjectId id, String context)
    throws PersistorDeleteException, PersistorConnectException;

  public abstract ApplicationObjectData findById(Class type, AppObjectId id, String context)
    throws PersistorFinderException, PersistorConnectException;

  public abstract ApplicationObjectData[] findByIds(Class type, AppObjectId[] ids, String context)
    throws PersistorFinderException, PersistorConnectException;

  public abstract ApplicationObjectData[] findByQuery(Class type, String query, Object[] args, RequestParameters params, String context)
    throws PersistorFinderException, PersistorConnectException;

  /**
   * The count and maximum finders take a field name plus a query with its args; the count returns
   * an int and the maximum an untyped Object.
   */
  public abstract int findObjectCount(Class type, String fieldName, String query, Object[] args, String context)
    throws PersistorFinderException, PersistorConnectException;

  public abstract Object findFieldMax(Class type, String fieldName, String query, Object[] args, String context)
    throws PersistorFinderException, PersistorConnectException;

  public abstract StaticFileData[] findStaticFileRefsByIds(ObjectId[] ids, String context)
    throws PersistorFinderException, PersistorConnectException;

  public abstract StaticFileData[] findStaticFileRefsByPlacementPaths(String[] paths, String context)
    throws PersistorFinderException, PersistorConnectException;

  /**
   * Unlike the other operations, cache expiry declares PersistorUpdateException rather than a
   * finder or delete exception.
   */
  public abstract void expireFromCache(Class[] types, Object[] ids, String context)
    throws PersistorConnectException, PersistorUpdateException;
}
