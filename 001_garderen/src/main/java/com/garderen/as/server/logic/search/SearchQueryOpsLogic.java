package com.garderen.as.server.logic.search;

import com.garderen.as.client.common.AppObjIdComparator;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ClientInfo;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.FQAttributeDefinitionData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.ejb.ISearchQueryOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.server.logic.common.UnmanagedObjectOpsLogic;
import com.garderen.as.server.logic.event.EventOpsLogic;
import com.garderen.as.server.pluggable.search.ISearchQuery;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * Class SearchQueryOpsLogic implements search query operations from ISearchQueryOps.
 * 
 */
public class SearchQueryOpsLogic extends UnmanagedObjectOpsLogic implements ISearchQueryOps {

  private static final ContextLogger log = LoggingManager.getContextLogger(SearchQueryOpsLogic.class);

  /**
   * Constructor for SearchQueryOpsLogic.
   */
  public SearchQueryOpsLogic() {

  }

  /**
   * Determines the logging context.
   * 
   * @return String
   */
  @Override
  protected String getLoggingContext() {
    // All operations in this class log under this context. Each public method pushes it on entry
    // and pops it in a finally block, so nested calls such as execute(query) into execute(query,
    // parms) push it twice and still unwind evenly.
    return "vcm.search";
  }

  /**
   * Creates an IPagingList for the given SearchQuery. Executes the logic.
   * 
   * @param query SearchQuery
   * @throws ApplicationException if there is a problem.
   * @throws ValidationException if there is a problem.
   * @return the results.
   */
  @Override
  public IPagingList execute(SearchQuery query) throws ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled()) {
      log.trace("execute(SearchQuery query)");
      DebugUtil.logParam(log, "execute", "query", query);
    }
    try {
      // A null RequestParameters is accepted here because SearchResultPagingList substitutes a
      // fresh default set.
      return execute(query, null);
    }
    catch (ApplicationException e) {
      // Every failure marks the current transaction rollback-only before leaving. Checked types
      // are rethrown unchanged and anything else is wrapped in an ApplicationException.
      enableInTransactionRollbackOnlyMode();
      throw e;
    }
    catch (ValidationException e) {
      enableInTransactionRollbackOnlyMode();
      throw e;
    }
    catch (Exception e) {
      enableInTransactionRollbackOnlyMode();
      throw applicationException(e);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Creates an IPagingList for the given SearchQuery using the supplied RequestParameters.
   * Executes the logic.
   * 
   * @param query SearchQuery
   * @param parms RequestParameters
   * @throws ApplicationException if there is a problem.
   * @throws ValidationException if there is a problem.
   * @return the results.
   */
  @Override
  public IPagingList execute(SearchQuery query, RequestParameters parms)
      throws ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());
    // BEGIN DEBUG
    if (log.isTraceEnabled()) {
      log.trace("execute(SearchQuery query,RequestParameters parms)");
      DebugUtil.logParam(log, "execute", "query", query);
      DebugUtil.logParam(log, "execute", "parms", parms);
    }
    // END DEBUG

    try {
      // No search runs here. The list queries lazily on its first size(), subList() or asList()
      // call, so engine errors surface from those calls rather than from this method.
      return new SearchResultPagingList(query, parms);
    }
    catch (Exception e) {
      enableInTransactionRollbackOnlyMode();
      throw applicationException(e);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Returns the results of a query.
   * 
   * @param query SearchQuery
   * @param parms RequestParameters
   * @throws ApplicationException if there is a problem.
   * @throws ValidationException if there is a problem.
   * @return the results.
   */
  @Override
  public SearchResults executeQuery(SearchQuery query, RequestParameters parms)
      throws ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());

    try {
      // The engine is looked up on every call through getSearchEngine, which subclasses can
      // override.
      ISearchQuery searchQuery = getSearchEngine();
      return searchQuery.execute(query, parms);
    }
    catch (ApplicationException e) {
      enableInTransactionRollbackOnlyMode();
      throw e;
    }
    catch (ValidationException e) {
      enableInTransactionRollbackOnlyMode();
      throw e;
    }
    catch (Exception e) {
      enableInTransactionRollbackOnlyMode();
      throw applicationException(e);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Operation that tracks the given SearchQuery and then executes the logic.
   * 
   * @param query SearchQuery
   * @param info ClientInfo
   * @throws ApplicationException if there is a problem.
   * @throws ValidationException if there is a problem.
   * @return the results.
   */
  @Override
  public IPagingList trackAndExecute(SearchQuery query, ClientInfo info)
      throws ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());
    // BEGIN DEBUG
    if (log.isTraceEnabled()) {
      log.trace("trackAndExecute(SearchQuery query,ClientInfo info)");
      DebugUtil.logParam(log, "trackAndExecute", "query", query);
      DebugUtil.logParam(log, "trackAndExecute", "info", info);
    }
    // END DEBUG
    try {
      return trackAndExecute(query, null, info);
    }
    catch (ApplicationException e) {
      enableInTransactionRollbackOnlyMode();
      throw e;
    }
    catch (ValidationException e) {
      enableInTransactionRollbackOnlyMode();
      throw e;
    }
    catch (Exception e) {
      enableInTransactionRollbackOnlyMode();
      throw applicationException(e);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Operation that tracks the given SearchQuery and then executes the logic using the supplied
   * RequestParameters.
   * 
   * @param query SearchQuery
   * @param parms RequestParameters
   * @param info ClientInfo
   * @throws ApplicationException if there is a problem.
   * @throws ValidationException if there is a problem.
   * @return the results.
   */
  @Override
  public IPagingList trackAndExecute(SearchQuery query, RequestParameters parms, ClientInfo info)
      throws ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());

    // BEGIN DEBUG
    if (log.isTraceEnabled()) {
      log.trace("trackAndExecute(SearchQuery query,RequestParameters parms,ClientInfo info)");
      DebugUtil.logParam(log, "trackAndExecute", "query", query);
      DebugUtil.logParam(log, "trackAndExecute", "parms", parms);
      DebugUtil.logParam(log, "trackAndExecute", "info", info);
    }
    // END DEBUG
    try {
      // Recording the search term is skipped when either argument is null, when events are
      // disabled, or when the query text is null or empty; the search itself still runs.
      if (query != null && info != null) {
        try {
          EventOpsLogic event = new EventOpsLogic();
          if (event.isEnabled()) {
            String searchTerm = query.getData().getQueryText();
            if (searchTerm != null && searchTerm.length() > 0) {
              event.searchTermEvent(info, "WEB", searchTerm);
            }
          }
        }
        catch (ApplicationException e) {
          // An ApplicationException from event recording is logged at debug level and dropped, so
          // tracking never stops the search. Other exceptions reach the outer handlers and abort
          // the call.
          if (log.isDebugEnabled())
            log.debug("", e);
        }
      }
      return execute(query, parms);
    }
    catch (ApplicationException e) {
      enableInTransactionRollbackOnlyMode();
      throw e;
    }
    catch (ValidationException e) {
      enableInTransactionRollbackOnlyMode();
      throw e;
    }
    catch (Exception e) {
      enableInTransactionRollbackOnlyMode();
      throw applicationException(e);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Returns attrDefs user can search for for CT.
   * 
   * @param contentType ContentType
   * @throws ApplicationException if there is a problem.
   * @throws ValidationException if there is a problem.
   * @return FQAttributeDefinitionData[]
   */
  @Override
  public FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions(ContentType contentType)
      throws ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());
    // BEGIN DEBUG
    if (log.isTraceEnabled()) {
      log.trace("getUserSearchableAttributeDefinitions(ContentType contentType)");
      DebugUtil.logParam(log, "getUserSearchableAttributeDefinitions", "contentType", contentType);
    }
    // END DEBUG

    try {
      RelationData topRelation = contentType.getData().getTopRelation();
      // The walk starts at the type's top relation with an empty breadcrumb and keeps only
      // attributes marked searchable.
      return getUserAttributeDefinitions(new ApplicationObjectData[0], topRelation, true);
    }
    catch (RemoteException e) {
      throw ApplicationException.getOne(SearchQueryOpsLogic.class, e);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  /*
   * The key of the Hashtable is the fully qualified name of the FQAttributeDefinitionData and the
   * value is the actual FQAttributeDefinitionData
   *
   * @param contentType ContentType
   * 
   * @throws ApplicationException if there is a problem;
   * 
   * @throws ValidationException if there is a problem
   * 
   * @return Hashtable
   */
  @Override
  public Hashtable getUserSearchableAttributeDefinitionHashtable(ContentType contentType) throws ApplicationException,
      ValidationException {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("getUserSearchableAttributeDefinitionHashtable(ContentType contentType)");
      DebugUtil.logParam(log, "getUserSearchableAttributeDefinitionHashtable", "contentType",
          contentType);
    }

    try {
      FQAttributeDefinitionData attrDefs[] = getUserSearchableAttributeDefinitions(contentType);
      // Each definition can add two keys: its full name path and, for attributes directly on the
      // top relation, its bare name. The table is sized to twice the count, so 10 definitions give
      // an initial capacity of 20.
      Hashtable hashtbl = new Hashtable(attrDefs.length << 1);
      for (int i = 0; i < attrDefs.length; i++) {
        hashtbl.put(attrDefs[i].getNamePath(), attrDefs[i]);

        String names[] = attrDefs[i].getNames();
        // A two-element name such as [top, title] marks an attribute held directly by the top
        // relation, and it is also stored under "title" alone. put replaces, so a later definition
        // with an equal key wins.
        if (names.length == 2 && names[0].equals(contentType.getData().getTopRelation().getName()))
          hashtbl.put(names[1], attrDefs[i]);
      }

      return hashtbl;
    }
    finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Returns all attrDef for the object type. The algorithm to obtain list of fqATtrDefs is to walk
   * through relation def and (recursively) obtain list of attrDefs for the type.
   * 
   * @param objectType ObjectType
   * @throws ApplicationException if there is a problem.
   * @throws ValidationException if there is a problem.
   * @return FQAttributeDefinitionData[]
   */
  @Override
  public FQAttributeDefinitionData[] getAllUserAttributeDefinitions(ObjectType objectType)
      throws ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());
    // BEGIN DEBUG
    if (log.isTraceEnabled()) {
      log.trace("getAllUserAttributeDefinitions(ObjectType objectType)");
      DebugUtil.logParam(log, "getAllUserAttributeDefinitions", "objectType", objectType);
    }
    // END DEBUG

    try {
      RelationData topRelation = objectType.getData().getTopRelation();
      // false also admits attributes flagged as default label, but only on the top relation. Child
      // relations are walked through getUserSearchableAttributeDefinitions, which always passes
      // true.
      return getUserAttributeDefinitions(new ApplicationObjectData[0], topRelation, false);
    }
    catch (RemoteException e) {
      throw ApplicationException.getOne(SearchQueryOpsLogic.class, e);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Returns attrDefs user can search for for the object type.
   * 
   * @param objectType ObjectType
   * @throws ApplicationException if there is a problem.
   * @throws ValidationException if there is a problem.
   * @return FQAttributeDefinitionData[]
   */
  @Override
  public FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions(ObjectType objectType)
      throws ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());
    // BEGIN DEBUG
    if (log.isTraceEnabled()) {
      log.trace("getUserSearchableAttributeDefinitions(ObjectType objectType)");
      DebugUtil.logParam(log, "getUserSearchableAttributeDefinitions", "objectType", objectType);
    }
    // END DEBUG

    try {
      // only content types and the static file type are searched for attributes
      if (objectType != null
          && (objectType instanceof ContentType || objectType.getName().equals(
              StaticFile.getTypeObjectTypeRef().getObjectType().getName()))) {
        RelationData topRelation = objectType.getData().getTopRelation();
        return getUserAttributeDefinitions(new ApplicationObjectData[0], topRelation, true);
      }
      else {
        // A null type, or any type that is neither a content type nor the static file type
        // (matched by name), yields an empty array rather than an exception.
        return new FQAttributeDefinitionData[0];
      }
    }
    catch (RemoteException e) {
      throw ApplicationException.getOne(SearchQueryOpsLogic.class, e);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  /*
   * The key of the Hashtable is the fully qualified name of the FQAttributeDefinitionData and the
   * value is the actual FQAttributeDefinitionData
   * 
   * @param objectType ObjectType
   * 
   * @throws ApplicationException if there is a problem;
   * 
   * @throws ValidationException if there is a problem
   * 
   * @return Hashtable
   */
  @Override
  public Hashtable getUserSearchableAttributeDefinitionHashtable(ObjectType objectType)
      throws ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("getUserSearchableAttributeDefinitionHashtable(ObjectType objectType)");
      DebugUtil.logParam(log, "getUserSearchableAttributeDefinitionHashtable", "objectType",
          objectType);
    }

    try {
      FQAttributeDefinitionData attrDefs[] = getUserSearchableAttributeDefinitions(objectType);
      // Same keying as the ContentType overload: the full name path, plus the bare name for
      // attributes directly on the top relation.
      Hashtable hashtbl = new Hashtable(attrDefs.length << 1);
      for (int i = 0; i < attrDefs.length; i++) {
        hashtbl.put(attrDefs[i].getNamePath(), attrDefs[i]);

        String names[] = attrDefs[i].getNames();
        if (names.length == 2 && names[0].equals(objectType.getData().getTopRelation().getName()))
          hashtbl.put(names[1], attrDefs[i]);
      }

      return hashtbl;
    }
    finally {
      ContextLogger.popContext();
    }
  }

  /**
   * @param breadCrumbPath ApplicationObjectData[]
   * @param relation RelationData
   * @throws ApplicationException if there is a problem.
   * @throws ValidationException if there is a problem.
   * @throws RemoteException if there is a problem.
   * @return FQAttributeDefinitionData[]
   */
  protected FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions(
      ApplicationObjectData breadCrumbPath[], RelationData relation) throws ApplicationException,
      ValidationException, RemoteException {
    // Always searchable-only. getUserAttributeDefinitions recurses through this method, so child
    // relations never contribute default-label fields.
    return getUserAttributeDefinitions(breadCrumbPath, relation, true);
  }

  /**
   * @param breadCrumbPath ApplicationObjectData[]
   * @param relation RelationData
   * @param searchableFieldsOnly true if we should return only the searchable fields, false if we
   *        should return all fields that are marked either searchable or on default label
   * @throws ApplicationException if there is a problem.
   * @throws ValidationException if there is a problem.
   * @throws RemoteException if there is a problem.
   * @return FQAttributeDefinitionData[]
   */
  protected FQAttributeDefinitionData[] getUserAttributeDefinitions(
      ApplicationObjectData breadCrumbPath[], RelationData relation, boolean searchableFieldsOnly)
      throws ApplicationException, ValidationException, RemoteException {
    // Result order is depth-first: this relation's qualifying attributes sorted by id, then each
    // child relation's subtree in id order. Example: top relation T with attribute a and child C
    // with attribute b yields breadcrumbs [T, a] then [T, C, b].
    AttributeDefinitionData attrDefs[] = relation.getAttributeDefinition();

    List searchAttrDefList = new ArrayList(attrDefs.length);

    // Sorts the array returned by the relation in place.
    Arrays.sort(attrDefs, new AppObjIdComparator());

    for (int i = 0; i < attrDefs.length; i++) {
      if (attrDefs[i].getSearchable()
          || (!searchableFieldsOnly && attrDefs[i].getDefaultLabel())) {
        // Each entry gets a fresh breadcrumb list, so no FQAttributeDefinitionData shares its path
        // array with another.
        ArrayList breadCrumbList = new ArrayList(Arrays.asList(breadCrumbPath));
        breadCrumbList.add(relation);
        breadCrumbList.add(attrDefs[i]);
        FQAttributeDefinitionData searchAttrDef = new FQAttributeDefinitionData(
            (ApplicationObjectData[]) breadCrumbList
                .toArray(new ApplicationObjectData[breadCrumbList.size()]), attrDefs[i]);
        searchAttrDefList.add(searchAttrDef);
      }
    }

    RelationData childRelations[] = relation.getChildren();
    Arrays.sort(childRelations, new AppObjIdComparator());

    for (int i = 0; i < childRelations.length; i++) {
      // The child's breadcrumb ends at this relation; the recursive call appends the child
      // relation itself.
      List breadCrumbList = new ArrayList(Arrays.asList(breadCrumbPath));
      breadCrumbList.add(relation);
      FQAttributeDefinitionData childRelationSearchAttrDefs[] = getUserSearchableAttributeDefinitions(
          (ApplicationObjectData[]) breadCrumbList
              .toArray(new ApplicationObjectData[breadCrumbList.size()]), childRelations[i]);
      searchAttrDefList.addAll(Arrays.asList(childRelationSearchAttrDefs));
    }

    return (FQAttributeDefinitionData[]) searchAttrDefList
        .toArray(new FQAttributeDefinitionData[searchAttrDefList.size()]);
  }

  /**
   * Establishes the search engine.
   * 
   * @throws ApplicationException if there is a problem.
   * @return ISearchQuery
   */
  protected ISearchQuery getSearchEngine() throws ApplicationException {
    // Protected hook. The engine comes from the pluggable factory on each call and is not held by
    // this class.
    return PluggableInterfaceFactory.getSearchQuery();
  }
}
