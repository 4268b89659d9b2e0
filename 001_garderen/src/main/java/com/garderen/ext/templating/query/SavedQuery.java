/*
 * Builds a repository query from an XML definition, runs it, and optionally records
 * cache-invalidation dependencies for it. createFromXML parses the item types, where condition,
 * order-by fields and paging settings into a SavedQuery. generateQuery then produces one of three
 * query shapes: all types, a single type, or a multi-type union. generateRequestParameters turns
 * paging settings into RequestParameters, and the run methods execute both through QueryManager,
 * returning full objects, raw lists or XML. When setGenerateCtxDeps(true) is used, query
 * generation also fills a DependencyInfo and adds rule-based dependency strings to the
 * QueryContext. The instance keeps state across runs: m_total, folded paging constants and several
 * lazily built caches.
 */
package com.garderen.ext.templating.query;

import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ExtensibleObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectAttributeProp;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.MultiTypesDBQuery;
import com.garderen.as.client.common.OrderByTricks;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.SystemRequest;
import com.garderen.as.client.common.WhereClause;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.common.util.ContentTypeCatalog;
import com.garderen.as.common.util.IContentTypeCatalog;
import com.garderen.ext.templating.cache.rules.IInvalidationRule;
import com.garderen.ext.templating.cache.rules.IRuleSet;
import com.garderen.ext.templating.cache.rules.IRulesManager;
import com.garderen.ext.templating.cache.rules.RulesManagerFactory;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.QueryRequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IObjectProp;
import com.garderen.util.ObjectQueryOp;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Instances change after parsing: a run can update m_total, fold constant paging values into
 * m_maxSize and m_startIndex, and fill the request-parameter, sensitivity and equi-term caches, so
 * one instance carries state from call to call.
 */
public class SavedQuery {

  /**
   * Root condition taken from the first where element; null means the definition adds no filter of
   * its own.
   */
  private SavedQueryCondition m_where;

  private List<OrderBy> m_orderByList = new ArrayList<OrderBy>();

  /**
   * -1 means no size limit; together with a start index of 0, generateRequestParameters returns
   * default parameters.
   */
  private int m_maxSize = -1;
  private int m_startIndex = 0;

  /**
   * Written only by runQueryInternal when returnTotal is true; it keeps the last such value and is
   * 0 before any counted run.
   */
  private int m_total = 0;

  /**
   * Paging values taken from max-size and start-index terms and evaluated per context; each is set
   * to null once found to be a ConditionValueConstant and folded into the plain int field.
   */
  private ConditionValue m_maxSizeValue = null;
  private ConditionValue m_startIndexValue = null;

  private static ContextLogger LOG = LoggingManager
      .getContextLogger(SavedQuery.class);

  private static String MANAGED_OBJECT = "ManagedObject";

  /**
   * Filled only once neither dynamic paging value remains, so later calls without explicit limits
   * reuse one instance.
   */
  private RequestParameters m_requestParametersCache = null;

  /**
   * Built lazily by getSensitivities from the where condition.
   */
  private String[] m_sensitivities = null;

  /**
   * Results are wrapped in a results element, with each object's XML on its own line.
   */
  public String runQueryXML(QueryContext context) {
    return runQueryXMLInternal(context, null);
  }

  public String runQueryXML(QueryContext context, int startIndex, int sizeLimit) {
    QueryLimits limits = new QueryLimits(startIndex, sizeLimit);
    return runQueryXMLInternal(context, limits);
  }

  /**
   * With no explicit limits, paging comes from the definition's own maxSize and startIndex, or
   * their dynamic terms.
   */
  public List runQuery(QueryContext context) {
    return runQueryInternal(context, (QueryLimits) null, false);
  }

  /**
   * Explicit limits replace the definition's paging; the range runs from startIndex to
   * startIndex+sizeLimit-1.
   */
  public List runQuery(QueryContext context, int startIndex, int sizeLimit) {
    QueryLimits limits = new QueryLimits(startIndex, sizeLimit);
    return runQueryInternal(context, limits, false);
  }

  /**
   * The total is collected when returnTotal is set.
   */
  public List runQuery(QueryContext context, int startIndex, int sizeLimit, boolean returnTotal) {
    QueryLimits limits = new QueryLimits(startIndex, sizeLimit);
    return runQueryInternal(context, limits, returnTotal);
  }

  /**
   * Returns the list from executeListQuery as is, without re-fetching each object; it can return
   * null when execution throws ASException.
   */
  public List runQueryList(QueryContext context) {
    return runQueryListInternal(context, (QueryLimits) null);
  }

  public List runQueryList(QueryContext context, int startIndex, int sizeLimit) {
    QueryLimits limits = new QueryLimits(startIndex, sizeLimit);
    return runQueryListInternal(context, limits);
  }

  private String runQueryXMLInternal(QueryContext context, QueryLimits limits) {
    // Objects that fail XML conversion are logged and left out, so the results element can hold
    // fewer entries than the query returned.
    List<ManagedObject> list = runQueryInternal(context, limits, false);
    StringBuilder retVal = new StringBuilder();
    retVal.append("<results>\n");

    for (ManagedObject managedObject : list) {
      try{
        managedObject.getAttributes();
        String xml = managedObject.toXML();
        // Removes any XML declaration so each fragment can nest inside the results element; for
        // example "<?xml version=\"1.0\"?>\n<obj/>" becomes "<obj/>" after the trim.
        if(xml.startsWith("<?")){
          int endHeader = xml.indexOf("?>");
          xml = xml.substring(endHeader+2);
        }
        xml = xml.trim();
        retVal.append(xml);
        retVal.append("\n");
      } catch(ApplicationException ex){
        LOG.error("Conversion to XML failed", ex);
      }  
    }
    retVal.append("</results>\n");
    return retVal.toString();
  }

  private List<ManagedObject> runQueryInternal(QueryContext context, QueryLimits limits, boolean returnTotal) {
    // Generates the query, executes it with request parameters, reads the requested range in
    // chunks, then re-loads each hit as a full ManagedObject.
    Query query = generateQuery(context);

    // A null query, from failed generation or from no usable item types, yields an empty list
    // rather than null.
    if (query == null) {
      return new ArrayList<ManagedObject>();
    }

    RequestParameters requestParameters = generateRequestParameters(context, limits);
    try {
      IPagingList pagingList = QueryManager.execute(query, requestParameters);
      if(returnTotal) {
        // The count is the size of the paging list and is taken before any range is read.
        m_total = pagingList.size();
      }
      List idObjects = new ArrayList();
      // These defaults are replaced by the request parameters' own range whenever parameters are
      // present.
      int startIndex = 0;
      int endIndex = Integer.MAX_VALUE;

      if (requestParameters != null) {
        startIndex = requestParameters.getBeginListIndex();
        endIndex = requestParameters.getEndListIndex();
      }

      // With returnTotal set and a total of 0, no range is read and idObjects stays empty.
      boolean getSubList = returnTotal ? m_total > 0 : true;
      if(getSubList)
      {
        // A bounded end index is read in chunks of at most 5000. Each subList call is given the
        // chunk's first position and first+size-1. For example, 0..11999 is read as (0,4999),
        // (5000,9999) and (10000,11999).
        if (requestParameters != null
          && requestParameters.getEndListIndex() != Integer.MAX_VALUE) {
          int tmpStartIndex = startIndex;
          int length = endIndex - startIndex + 1;
          int maxChunkSize = 5000;
          while (length > 0) {
            int thisChunkSize = Math.min(length, maxChunkSize);
            idObjects.addAll(pagingList.subList(tmpStartIndex, thisChunkSize
              + tmpStartIndex - 1));
            tmpStartIndex += thisChunkSize;
            length -= thisChunkSize;
          }
        } else {
          // An end of Integer.MAX_VALUE, as set for an unlimited max size, takes the whole list at
          // once.
          idObjects = pagingList.asList();
        }
      }

      List<ManagedObject> retVal = new ArrayList<ManagedObject>();
      // Each hit is reloaded by its content management id. Hits that reload as null are dropped,
      // so the result can be shorter than the requested range.
      for (Object idObject : idObjects) {
        ManagedObject lightManagedObject = (ManagedObject)idObject;
        ManagedObject populatedManagedObject = ContentUtil.getManagedObject(lightManagedObject.getContentManagementId());
        if (populatedManagedObject != null) {
          retVal.add(populatedManagedObject);
        }
      }
      return retVal;
    } catch (Exception ex) {
      LOG.error("Query execution failed", ex);
      if (LOG.isDebugEnabled()) {
        LOG.debug(" Query yielded no results ");
      }
      return new ArrayList<ManagedObject>();
    }
  }

  private List<?> runQueryListInternal(QueryContext context, QueryLimits limits) {
    Query query = generateQuery(context);

    if (query == null) {
      return new ArrayList();
    }

    // Cloning keeps the carry settings below off the RequestParameters instance that
    // generateRequestParameters may have cached and will return again.
    RequestParameters requestParameters = generateRequestParameters(context, limits).clone();

    SystemRequest.SystemRequestConstruct construct = requestParameters.construct();
    construct.carryDataMaps();
    construct.carryObjectTypeDisplayName();
    construct.carryObjectTypeXmlName();
    try {
      List<?> list = QueryManager.executeListQuery(query, requestParameters);

      return list;
    } catch (ASException ex) {
      LOG.error("Query execution failed", ex);
      return null;
    }

  }

  /**
   * Only the first entry is compared with "ManagedObject"; a query of no types, an empty array or
   * a first entry of that name counts as all types.
   */
  public boolean isAllTypesQuery() {
    return m_itemTypes == null || m_itemTypes.length == 0
      || m_itemTypes[0].getTypeName().equals(MANAGED_OBJECT);
  }

  /**
   * Returns null for all-types queries; otherwise returns the type names in definition order.
   */
  public List<String> getItemTypes() {
    List<String> list = null;
    if (m_itemTypes == null || m_itemTypes.length == 0
      || m_itemTypes[0].getTypeName().equals(MANAGED_OBJECT)) {
    } else {
      list = new ArrayList<String>();
      int size = m_itemTypes.length;
      for (ItemType m_itemType : m_itemTypes) {
        list.add(m_itemType.getTypeName());
      }
    }
    return list;
  }

  /**
   * Expects m_itemTypes to be non-null; generateQuery calls it only after isAllTypesQuery returned
   * false.
   */
  private boolean isSingleTypeQuery() {
    return m_itemTypes.length == 1
      && !m_itemTypes[0].getTypeName().equals(MANAGED_OBJECT);
  }

  /**
   * Returns null when creation fails or no sub-query could be built. Errors are logged, not
   * thrown. Order-by entries are applied last to whichever query shape was built.
   */
  public Query generateQuery(QueryContext context) {
    try {
      Query query = null;

      // All-types branch: a plain ManagedObjectDBQuery that excludes system content types.
      if (isAllTypesQuery()) {
        // Default query
        DependencyInfo depInfo = new DependencyInfo(MANAGED_OBJECT);
        query = createNewQueryObject(null, context, depInfo);
        // DEBUG
        Iterator iter = depInfo.getContentFields().iterator();
        while (iter.hasNext()) {
          String fieldName = (String)iter.next();
          AttributeDefinitionData add = depInfo.getAttrDefData(fieldName);
          if (add != null) {
            LOG.debug("add found for " + fieldName + ".");
          }
        }
        // END DEBUG
        if (query == null) {
          return null;
        }

        // A null item type makes dependency generation use the all-types rules.
        addDependencies(null, depInfo, context);

        // Exclude certain types
        ManagedObjectWhereClause addClause = (ManagedObjectWhereClause)query
          .getWhereClause();

          IPagingList ctlist = ContentType.findAll();
        IContentTypeCatalog catalog = ContentTypeCatalog
          .getContentTypeCatalogInstance();
        // Each content type the catalog reports as a system type gets a NOT_EQUAL term. A failure
        // on one type is logged, and the loop goes on to the rest.
        for (Object obj : ctlist.asList()) {
          ContentType contentType = (ContentType)obj;
          try {
            if (catalog.isSystemContentType(contentType)) {
              addClause.checkObjectTypeId(ObjectQueryOp.NOT_EQUAL, new ObjectTypeRef(
                contentType));
            }
          } catch (ApplicationException ex) {
            LOG.error("Query creation failed ", ex);
          }
        }

      }

      else if (isSingleTypeQuery()) {

        // Single-type branch: the dependency info is keyed by that type's name.
        DependencyInfo depInfo = new DependencyInfo(m_itemTypes[0].getTypeName());
        query = createNewQueryObject(m_itemTypes[0], context, depInfo);
        addDependencies(m_itemTypes[0], depInfo, context);
      } else {

        // Multi-type query
        MultiTypesDBQuery mtQuery = new MultiTypesDBQuery();
        query = (Query)mtQuery;
        mtQuery.setMatchAllContents(false);

        boolean noQueries = true;

        for (ItemType m_itemType : m_itemTypes) {
          DependencyInfo depInfo = new DependencyInfo(m_itemType.getTypeName());
          ItemType itemType = m_itemType;
          Query newQuery = createNewQueryObject(itemType, context, depInfo);
          addDependencies(m_itemType, depInfo, context);
          // Only ExtensibleObjectDBQuery sub-queries are accepted; any other result, including
          // null, is logged and skipped.
          if (newQuery instanceof ExtensibleObjectDBQuery) {
            ExtensibleObjectDBQuery simpleQuery = (ExtensibleObjectDBQuery)newQuery;
            noQueries = false;
            mtQuery.addQuery(simpleQuery);
          } else {
            LOG.error("Query creation failed: "
              + "ManagedObjectDBQuery (or null Query) not allowed in MultiType queries");
          }
        }

        // When no sub-query was accepted, the whole query is null.
        if (noQueries) {
          return null;
        }

        // Add top level where
        if (m_where != null) {
          // The top-level condition is built with no item type. Terms on
          // ManagedObjectAttributeProp are then stripped out, and the clause is set only if any
          // terms remain.
          DependencyInfo depInfo = new DependencyInfo(MANAGED_OBJECT);
          WhereClause rootWhere = m_where.getRootWhereClause(query, context,
            null, depInfo);
          rootWhere = rootWhereWithoutManagedObjectAttribProps(rootWhere);
          if (rootWhere.getTermList().size() != 0) {
            query.setWhereClause(rootWhere);
          }
        }

        int itemTypeCount = m_itemTypes.length;

        // Match any of the item types
        ManagedObjectWhereClause addClause = (ManagedObjectWhereClause)query
          .createWhereClause();
        addClause.setMatchAny(true);

        for (ItemType m_itemType : m_itemTypes) {
          ObjectType otype = ContentUtil
            .getObjectTypeByName(m_itemType.getTypeName());
          if (otype != null) {
            addClause.checkObjectTypeId(ObjectQueryOp.EQUAL, new ObjectTypeRef(
              otype.getData().getId()));
          }
        }
        WhereClause rootClause = query.getWhereClause();

        // type filter
        try {
          // A root clause that matches any of its terms is first wrapped in an AND clause. This
          // ANDs the type filter with the whole OR group instead of adding it as one more
          // alternative. For example, (A OR B) becomes ((A OR B) AND typeFilter).
          if (rootClause != null) {
            if (rootClause.getMatchAny()) {
              WhereClause rootWhereClause = query.createWhereClause();
              rootWhereClause.setMatchAny(false);
              rootWhereClause.addWhereClause(rootClause);
              rootClause = rootWhereClause;
            }
            rootClause.addWhereClause(addClause);
          } else {
            rootClause = addClause;
          }
          query.setWhereClause(rootClause);

        } catch (ApplicationException ex) {
          LOG.error("Cannot add exclude clause", ex);
        }

      }

      // Order by
      for (OrderBy orderBy : m_orderByList) {
        orderBy.addOrderBy(query);
      }
      return query;
    } catch (ApplicationException ex) {
      LOG.error("Query creation failed", ex);
    } catch (ValidationException ex) {
      LOG.error("Query creation failed", ex);
    }
    return null;
  }

  private WhereClause rootWhereWithoutManagedObjectAttribProps(
    WhereClause rootWhere) {
    // Recursively removes terms whose prop is a ManagedObjectAttributeProp. i walks the original
    // list and j tracks the same element's place in the copy after removals. Nested clauses are
    // taken out, cleaned, and appended at the end, so they move after the plain terms. For
    // example, [attrTerm, clause, t2] becomes [t2, cleanedClause].
    ArrayList termList = rootWhere.getTermList();
    ArrayList tempTermList = new ArrayList(termList);
    for (int i = 0, j = 0; i < termList.size(); i++, j++) {
      Object term = termList.get(i);
      if (term instanceof WhereTerm) {
        IObjectProp iop = ((WhereTerm)termList.get(i)).getProp();
        if (iop instanceof ManagedObjectAttributeProp) {
          tempTermList.remove(j);
          j--;
        }
      } else if (term instanceof WhereClause) {
        WhereClause rootWhereTemp = null;
        tempTermList.remove(j);
        j--;
        WhereClause termWhereClause = (WhereClause)term;
        rootWhereTemp = rootWhereWithoutManagedObjectAttribProps(termWhereClause);
        if (rootWhereTemp.getTermList().size() > 1) {
          rootWhereTemp.setMatchAny(termWhereClause.getMatchAny());
        }
        tempTermList.add(rootWhereTemp);
      }
    }
    rootWhere.setTermList(tempTermList);
    return rootWhere;
  }

  /**
   * Picks the query class from the type name. A null, empty or "ManagedObject" name gives
   * ManagedObjectDBQuery, and names that are not special are resolved as a ContentType by
   * ContentUtil, then by findByName. Returns null if that lookup fails or the where condition
   * yields no clause.
   */
  private Query createNewQueryObject(ItemType itemType, QueryContext context, DependencyInfo depInfo)
    throws ApplicationException {
    ManagedObjectDBQuery query = null;
    if (itemType == null || itemType.getTypeName().length() == 0
      || itemType.getTypeName().equals(MANAGED_OBJECT)) {
      query = new ManagedObjectDBQuery();
    } else if ("StaticFile".equals(itemType.getTypeName())) {
      query = new StaticFileDBQuery();
    } else if ("Channel".equals(itemType.getTypeName())) {
      query = new ChannelDBQuery();
    } else {
      ContentType ctype = null;
      try {
        try {
          ObjectType otype = ContentUtil.getObjectTypeByName(itemType
            .getTypeName());
          if (otype instanceof ContentType) {
            ctype = (ContentType)otype;
          }
        } catch (Exception ex) {
          LOG.error("Cannot find type: " + itemType, ex);
        }
        if (ctype == null) {
          ctype = ContentType.findByName(itemType.getTypeName());
        }
        if (ctype == null) {
          // Thrown inside the surrounding try, so an unknown type is logged there, and the method
          // returns null rather than propagating the exception.
          throw new RuntimeException(SysUtil.getMessage("202",
            itemType));
        }
        query = new ContentInstanceDBQuery(new ContentTypeRef(ctype.getId()));

      } catch (Exception ex) {
        LOG.error("Cannot create Query for type: " + itemType, ex);
      }
    }

    if (query == null)
      return null;

    // Clears the clause so only the condition from m_where, and the exclusions in adjustQuery, end
    // up on the query.
    query.setWhereClause(null);

    // Add top level where
    if (m_where != null) {
      WhereClause rootWhere = m_where.getRootWhereClause(query, context,
        itemType, depInfo);
      // A null root clause from the condition discards the whole query for this item type.
      if (rootWhere != null) {
        query.setWhereClause(rootWhere);
      } else {
        query = null;
      }
    }

    // Need to exclude Site, Channels etc for generic query
    adjustQuery(query);

    // Order-by fields are recorded as system or content fields even when the query is null, so the
    // dependency rules chosen later account for fields used in sorting.
    for (OrderBy orderBy : m_orderByList) {
      String fieldName = orderBy.getFieldName();
      ConditionField conditionField = new ConditionField(fieldName);
      if (conditionField.isExplicitSystemAttr()) {
        depInfo.addSystemField(fieldName);
      } else {
        depInfo.addContentField(fieldName);
      }
    }

    return query;
  }

  private void adjustQuery(ManagedObjectDBQuery query) {
    // Only a plain ManagedObjectDBQuery gets the system object types excluded
    if (query == null || !query.getClass().equals(ManagedObjectDBQuery.class))
      return;

    // Builds an AND clause of NOT_EQUAL object-type terms and nests any existing root clause
    // inside it. The result is (type exclusions AND original condition).
    ManagedObjectWhereClause addClause = query.createWhereClause();
    addClause.setMatchAny(false);
    addClause.checkObjectTypeId(ObjectQueryOp.NOT_EQUAL, Site
      .getTypeObjectTypeRef());
    addClause.checkObjectTypeId(ObjectQueryOp.NOT_EQUAL, Channel
      .getTypeObjectTypeRef());
    addClause.checkObjectTypeId(ObjectQueryOp.NOT_EQUAL, ContentType
      .getTypeObjectTypeRef());
    addClause.checkObjectTypeId(ObjectQueryOp.NOT_EQUAL, SiteContentType
      .getTypeObjectTypeRef());
    addClause.checkObjectTypeId(ObjectQueryOp.NOT_EQUAL, AsLocale
      .getTypeObjectTypeRef());
    addClause.checkObjectTypeId(ObjectQueryOp.NOT_EQUAL, ObjectLabel
      .getTypeObjectTypeRef());
    addClause.checkObjectTypeId(ObjectQueryOp.NOT_EQUAL, null);

    WhereClause rootClause = query.getWhereClause();
    try {
      if (rootClause != null) {
        addClause.addWhereClause(rootClause);
      }
      query.setWhereClause(addClause);
    } catch (ApplicationException ex) {
      LOG.error("Cannot add exclude clause", ex);
    }
  }

  public RequestParameters generateRequestParameters(QueryContext context, QueryLimits limits) {
    // If RequestParameters have not yet been cached, generate them
    if (limits != null) {
      int startIndex = limits.m_startIndex;
      int sizeLimit = limits.m_sizeLimit;

      // Built before the try so that a ValidationException from the ranged constructor leaves this
      // default to be returned.
      RequestParameters requestParameters = new RequestParameters(true);

      try {
        requestParameters = new RequestParameters(startIndex, startIndex + sizeLimit - 1);
        requestParameters.setTopRelationOnly(true);
      } catch (ValidationException ex) {
        LOG.error("Wrong limits: " + limits, ex);
      }

      return requestParameters;
    }

    // Cached parameters exist only when both paging values are fixed, so returning them skips all
    // evaluation.
    if (m_requestParametersCache != null) {
      return m_requestParametersCache;
    }

    int maxSize = m_maxSize;

    // An Integer value is used directly, and any other non-null value is parsed from its string
    // form. A failure is logged and keeps the earlier maxSize.
    if (m_maxSizeValue != null) {
      try {
        Object value = m_maxSizeValue.getValue(context);
        if (value instanceof Integer) {
          maxSize = ((Integer)value).intValue();
        } else if (value != null) {
          String s = value.toString();
          maxSize = Integer.parseInt(s);
        }
      } catch (Exception ex) {
        LOG.error("Cannot create value", ex);
      }

      // Since ConditionValueConstant will always return the same value
      // we can cache it now
      if (m_maxSizeValue instanceof ConditionValueConstant) {
        m_maxSize = maxSize;
        m_maxSizeValue = null;
      }
    }

    int startIndex = m_startIndex;

    // Same evaluation and folding as for max size, applied to the start index.
    if (m_startIndexValue != null) {
      try {
        Object value = m_startIndexValue.getValue(context);
        if (value instanceof Integer) {
          startIndex = ((Integer)value).intValue();
        } else if (value != null) {
          String s = value.toString();
          startIndex = Integer.parseInt(s);
        }
      } catch (Exception ex) {
        LOG.error("Cannot create value", ex);
      }

      // Since ConditionValueConstant will always return the same value
      // we can cache it now
      if (m_startIndexValue instanceof ConditionValueConstant) {
        m_startIndex = startIndex;
        m_startIndexValue = null;
      }
    }

    RequestParameters requestParameters = new RequestParameters(true);
    // No limit from index 0 returns default parameters; this path returns before the cache is
    // filled.
    if (maxSize == -1 && startIndex == 0) {
      return requestParameters;
      // No need to set it
    }
    try {
      // A max size of -1 with a non-zero start gives an end of Integer.MAX_VALUE, which
      // runQueryInternal reads through asList. For example, start 5 and maxSize 10 give 5..14.
      requestParameters = new RequestParameters(startIndex, maxSize == -1 ? Integer.MAX_VALUE : startIndex + maxSize - 1);
      requestParameters.setTopRelationOnly(true);

    } catch (ValidationException ex) {
      LOG.error("Limits error", ex);
    }

    // Cached only when neither dynamic value remains, either because none was defined or because
    // both were constants folded above.
    if (m_maxSizeValue == null && m_startIndexValue == null) {

      // Nothing cached - our params are cachable
      m_requestParametersCache = requestParameters;
    }

    return requestParameters;
  }

  static public SavedQuery createFromXML(Reader xml) {
    return createFromXML(xml, null);
  }

  static public SavedQuery createFromXML(Reader xml, QueryRequestContext queryRequestContext) {
    // A null document from the parser gives a null SavedQuery.
    Document document = (new DOMParser()).parse(xml);
    if (document == null) {
      return null;
    }
    Element rootElem = document.getDocumentElement();
    return createFromDOMNode(rootElem, queryRequestContext);
  }

  static private SavedQuery createFromDOMNode(Element elem, QueryRequestContext queryRequestContext) {
    SavedQuery query = new SavedQuery();
    // A version other than "1.0" is only logged at debug level, and parsing goes on.
    String version = elem.getAttribute("version");
    if (!version.equals("1.0")) {
      if (LOG.isDebugEnabled()) {
        LOG.debug("Incorrect version: " + version);
      }
    }

    String itemTypes = elem.getAttribute("itemType");
    // The itemType attribute is split on commas and semicolons. For example, "A,B;C" gives three
    // ItemTypes with no return fields.
    StringTokenizer stringTokenizer = new StringTokenizer(itemTypes, ",;");
    int numItemTypes = stringTokenizer.countTokens();
    if (numItemTypes > 0) {
      query.m_itemTypes = new ItemType[numItemTypes];
      for (int i = 0; i < numItemTypes; i++) {
        String itemType = stringTokenizer.nextToken();
        query.m_itemTypes[i] = new ItemType(itemType, 0);
      }
    }

    String maxSizeStr = elem.getAttribute("maxSize");
    // getAttribute gives an empty string for a missing attribute, so the length check skips it. A
    // non-numeric value is logged, and the default is kept.
    if (maxSizeStr != null && maxSizeStr.length() > 0) {
      try {
        query.m_maxSize = Integer.parseInt(maxSizeStr);
      } catch (NumberFormatException ex) {
        LOG.error("Cannot create maxSize from " + maxSizeStr, ex);
      }
    }

    String startIdxStr = elem.getAttribute("startIndex");
    if (startIdxStr != null && startIdxStr.length() > 0) {
      try {
        query.m_startIndex = Integer.parseInt(startIdxStr);
      } catch (NumberFormatException ex) {
        LOG.error("Cannot create startIndex from " + startIdxStr, ex);
      }
    }

    // getElementsByTagName searches all descendants, and only the first where element is used.
    NodeList whereNodes = elem.getElementsByTagName("where");
    if (whereNodes.getLength() > 0) {
      Element whereElem = (Element)whereNodes.item(0);
      query.m_where = SavedQueryCondition.createFromWhereElem(whereElem, queryRequestContext);
    }

    NodeList orderByNodes = elem.getElementsByTagName("order-by");
    for (int i = 0; i < orderByNodes.getLength(); i++) {
      Element orderByElem = (Element)orderByNodes.item(i);
      String propName = orderByElem.getAttribute("propName");
      String ascStr = orderByElem.getAttribute("direction");
      boolean asc = true;
      // Any direction other than "descending", ignoring case and including a missing attribute,
      // sorts ascending. Entries with an empty propName are skipped.
      if (ascStr != null) {
        asc = !ascStr.equalsIgnoreCase("descending");
      }
      if (propName != null && propName.length() > 0) {
        query.addOrderBy(new OrderBy(propName, asc));
      }
    }

    NodeList maxSizeNodes = elem.getElementsByTagName("max-size");
    // Only the first term under the first max-size element is read, and it must be a
    // ConditionValue, or a RuntimeException is thrown. At run time it takes precedence over the
    // maxSize attribute.
    if (maxSizeNodes.getLength() > 0) {
      Element maxSizeElem = (Element)maxSizeNodes.item(0);
      NodeList termNodes = maxSizeElem.getElementsByTagName("term");
      if (termNodes.getLength() > 0) {
        Element termElem = (Element)termNodes.item(0);
        ConditionTerm term = ConditionTerm.createFromTermNode(termElem);
        if (!(term instanceof ConditionValue)) {
          throw new RuntimeException(SysUtil.getMessage("203"));
        }
        ConditionValue conditionValue = (ConditionValue)term;
        query.m_maxSizeValue = conditionValue;
      }
    }

    NodeList startIdxNodes = elem.getElementsByTagName("start-index");
    // Same rules as max-size; the resulting value takes precedence over the startIndex attribute.
    if (startIdxNodes.getLength() > 0) {
      Element startIdxElem = (Element)startIdxNodes.item(0);
      NodeList termNodes = startIdxElem.getElementsByTagName("term");
      if (termNodes.getLength() > 0) {
        Element termElem = (Element)termNodes.item(0);
        ConditionTerm term = ConditionTerm.createFromTermNode(termElem);
        if (!(term instanceof ConditionValue)) {
          throw new RuntimeException(SysUtil.getMessage("203"));
        }
        ConditionValue conditionValue = (ConditionValue)term;
        query.m_startIndexValue = conditionValue;
      }
    }

    // NB this overrides any item types given in the itemType attribute
    NodeList itemTypeNodes = elem.getElementsByTagName("item-type");
    int itemTypesNum = itemTypeNodes.getLength();
    // Each item-type element carries its returnField names in document order. A missing typeName
    // gives an empty name, which createNewQueryObject treats like ManagedObject.
    if (itemTypesNum > 0) {
      query.m_itemTypes = new ItemType[itemTypesNum];
      for (int i = 0; i < itemTypesNum; i++) {
        Element itemTypeElem = (Element)itemTypeNodes.item(i);
        String itemType = itemTypeElem.getAttribute("typeName");
        NodeList returnNodes = itemTypeElem.getElementsByTagName("returnField");
        int numReturns = returnNodes.getLength();
        query.m_itemTypes[i] = new ItemType(itemType, numReturns);
        for (int j = 0; j < numReturns; j++) {
          Element returnElem = (Element)returnNodes.item(j);
          String returnName = returnElem.getAttribute("propName");
          query.m_itemTypes[i].m_returnFieldNames[j] = returnName;
        }
      }
    }

    return query;

  }

  private void addOrderBy(OrderBy orderBy) {
    m_orderByList.add(orderBy);
  }

  /**
   * Computed once from the where condition and then reused; without a where condition the result
   * is an empty array.
   */
  public String[] getSensitivities() {
    if (m_sensitivities == null) {
      if (m_where != null) {
        Set sensitivitiesSet = m_where.getSensitivities();
        m_sensitivities = new String[sensitivitiesSet.size()];
        int i = 0;
        Iterator iterator = sensitivitiesSet.iterator();
        while (iterator.hasNext()) {
          String s = (String)iterator.next();
          m_sensitivities[i] = s;
          i++;
        }
      } else {
        m_sensitivities = new String[0];
      }
    }
    return m_sensitivities;
  }

  // /////////////////////////////////
  // INNER CLASSES
  // /////////////////////////////////
  public static class OrderBy {

    private String m_propName;
    private boolean m_asc;

    public OrderBy(String propName, boolean asc) {
      m_propName = propName;
      m_asc = asc;
    }

    public String getFieldName() {
      return m_propName;
    }

    public void addOrderBy(Query query) {
      if (query == null)
        return;
      ConditionField conditionField = new ConditionField(m_propName);
      IObjectProp prop = conditionField.getObjectProp(query);
      if (prop != null) {
        OrderByTricks.addOrderBy(query, prop, m_asc, m_propName);
      } else {
        LOG.error("Cannot sort by field: " + m_propName);
      }
    }
  }

  /**
   * Explicit paging passed by callers; sizeLimit is a count, not an end index, and
   * generateRequestParameters reads the fields directly.
   */
  public static class QueryLimits {
    public int m_startIndex;
    public int m_sizeLimit;

    public QueryLimits(int startIndex, int sizeLimit) {
      m_startIndex = startIndex;
      m_sizeLimit = sizeLimit;
    }
  }

  /**
   * A type named by the definition; m_returnFieldNames stays null when no returnField elements
   * were given and is filled directly by createFromDOMNode.
   */
  public static class ItemType {
    private String m_typeName;
    public String[] m_returnFieldNames = null;

    public String getTypeName() {
      return m_typeName;
    }

    public ItemType(String typeName, int fieldNum) {
      m_typeName = typeName;
      if (fieldNum > 0) {
        m_returnFieldNames = new String[fieldNum];
      }
    }
  }

  /**
   * Null when the definition names no type, which makes isAllTypesQuery true.
   */
  private ItemType[] m_itemTypes = null;

  private transient HashMap m_cachedEquiTermsMap = null;

  /**
   * Built once under the instance lock from the where condition; an instance without a where
   * condition gets an empty map.
   */
  private synchronized HashMap getEquiTermsMap() {
    if (m_cachedEquiTermsMap == null) {
      m_cachedEquiTermsMap = new HashMap();
      if (m_where != null) {
        m_where.constructEquiTermMap(m_cachedEquiTermsMap);
      }
    }
    return m_cachedEquiTermsMap;
  }

  /**
   * Keys of the result are prop.toString(). For typed queries, the type must be one of this
   * query's types and resolve to an ObjectType, or the map is empty. Attribute props are kept only
   * when that type defines them on its top relation. Other props are always kept. All-types
   * queries keep every entry.
   */
  public HashMap getEquiTermsMap(String typeName) {
    HashMap allEquiTermsMap = getEquiTermsMap();
    HashMap result = new HashMap();

    if (!isAllTypesQuery()) {
      ObjectType ot = null;
      for (ItemType m_itemType : m_itemTypes) {
        if (m_itemType.getTypeName().equals(typeName)) {
          try {
            ot = ContentUtil.getObjectTypeByName(typeName);
          } catch (Exception ex) {
            LOG.debug("Failed to find object type: " + typeName, ex);
          }
          break;
        }
      }
      if (ot != null) {
        for (Object obj : allEquiTermsMap.entrySet()) {
          Map.Entry e = (Map.Entry)obj;
          IObjectProp prop = (IObjectProp)e.getKey();
          String attrName = prop.toString();
          if (prop instanceof ManagedObjectAttributeProp) {
            AttributeDefinitionData add = ot.getData().getAttributeDefinition(attrName);
            // Only attributes of the top level relation are included
            if (add != null) {
              // The parent data is cast to RelationData without a check before the top-relation
              // test.
              RelationData rd = (RelationData)add.getParentData();
              if (rd.isTopRelation()) {
                result.put(attrName, e.getValue());
              }
            }
          } else {
            result.put(attrName, e.getValue());
          }
        }
      }
      return result;
    } else {
      for (Object obj : allEquiTermsMap.entrySet()) {
        Map.Entry e = (Map.Entry)obj;
        IObjectProp prop = (IObjectProp)e.getKey();
        String attrName = prop.toString();
        result.put(attrName, e.getValue());
      }
      return result;
    }
  }

  /**
   * Returns a Map of attribute names mapping to DBQuery's Term's value.
   *
   * @return Map containing the attribute names
   */
  public Map getCIAttributesEquiTermsMap() {
    Map allEquiTermsMap = getEquiTermsMap();
    Map result = new HashMap();
    Iterator it = allEquiTermsMap.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry e = (Map.Entry)it.next();
      IObjectProp prop = (IObjectProp)e.getKey();
      String attrName = prop.toString();
      if (prop instanceof ManagedObjectAttributeProp) {
        result.put(attrName, e.getValue());
      }
    }
    return result;
  }

  /**
   * Does nothing unless setGenerateCtxDeps(true) was called; the context receives the list only
   * when it is non-empty.
   */
  private void addDependencies(ItemType itemType, DependencyInfo depInfo,
    QueryContext context) {
    if (!m_generateCtxDeps) {
      return;
    }
    ArrayList deps = generateDependencies(itemType, depInfo);
    if (deps != null && deps.size() > 0) {
      context.addRegionDependencies(deps);
    }
  }

  /**
   * Candidate-type list used for all-types rule lookups; it is static and shared by all instances.
   */
  public static final ArrayList<String> QUERY_ALLTYPES_CANDTYPES_LIST = new ArrayList<String>();
  static
  {
    QUERY_ALLTYPES_CANDTYPES_LIST.add("ALL_CT");
  }
  
  public static final String QUERY_RULESET_ALLTYPES = "Query.AllTypes";
  public static final String QUERY_RULESET_EXPLICITTYPE = "Query.SingleType";
  public static final String QUERY_POPSET_CONTENT = "ChanContent";

  // Whether contextual dependencies are added to the query context
  private boolean m_generateCtxDeps = false;


  
  // Name may be provided by a user; otherwise either QUERY_RULESET_ALLTYPES or
  // QUERY_RULESET_EXPLICITTYPE is used depending on whether this instance of
  // the query is all-types or single-type.
  private String m_ruleSetName = null;
  public void setRuleSetName(String ruleSetName) { m_ruleSetName = ruleSetName; }
  /**
   * Never returns null. A user-set name is used unless it equals, ignoring case, the literal
   * tested below. Otherwise the name follows whether the query is all-types.
   */
  public String getRuleSetName() {
    String result = null;
    if (m_ruleSetName != null && !"VGN_DEFAULT_RULESET".equalsIgnoreCase(m_ruleSetName))
    {
      result = m_ruleSetName;
    }
    else
    {
      if (isAllTypesQuery()) {
        result = QUERY_RULESET_ALLTYPES;
      } else
      {
        result = QUERY_RULESET_EXPLICITTYPE;
      }
    }
    return result;
  }
  
  /**
   * A null item type, as passed in the all-types branch, selects the all-types rules.
   */
  private ArrayList generateDependencies(ItemType itemType,
    DependencyInfo depInfo) {
    ArrayList result = null;
    String ruleSetName = getRuleSetName();
    if (depInfo != null && ruleSetName != null) {
      String typeName = itemType == null ? null : itemType.getTypeName();
      result = generateContextualDependencies(typeName, depInfo, ruleSetName);
    }
    return result;
  }

  /**
   * Returns null when no rules manager is available. Otherwise it returns a list, possibly empty,
   * of dependency strings from the named rule set.
   */
  public static ArrayList generateContextualDependencies(String typeName,
    DependencyInfo depInfo, String ruleSetName) {
    ArrayList result = null;
    IRulesManager rulesMgr = RulesManagerFactory.getRulesManager();
    if (rulesMgr != null) {
      result = new ArrayList();
      if (typeName == null) {
        generateAllTypesDependencies(rulesMgr, depInfo, ruleSetName, result);
      } else {
        generateSingleTypeDependencies(rulesMgr, typeName, depInfo, ruleSetName,
          result);
      }
            // Label dependencies are appended after the type-based ones, whichever branch ran.
            if(depInfo.hasLabelIds()){
                generateLabelDependencies( rulesMgr, depInfo,result);
            }
    }
    return result;
  }

    /**
     * For each label id, walks up the parent chain and adds dependencies for category "U" and "D"
     * on each label. It stops at a missing parent, a null label or a domain label, which itself
     * gets none. Any exception is logged and printed, and entries already added stay.
     */
    private static void generateLabelDependencies(IRulesManager rulesManager, DependencyInfo depInfo, List<String> result) {
        try{
            IRuleSet ruleSet =  rulesManager.getRuleSet("ObjectLabel.breadcrumb");
            if(ruleSet != null){
                Iterator<String> labelIds = depInfo.getLabelIds().iterator();
                while(labelIds.hasNext()){
                    String labelId  =  labelIds.next();
                    ObjectLabel label = (ObjectLabel)ContentUtil.getManagedObject(new ManagedObjectVCMRef(labelId));
                    // Walk up the label hierarchy up to the domain label
                    while(labelId != null){
                        String eventCategory = "U";
                        addViewDependencies(ruleSet,eventCategory,"Inst",labelId,result);

                        eventCategory = "D";
                        addViewDependencies(ruleSet,eventCategory,"Inst",labelId,result);

                        // For example, L3 under L2 under domain label D yields dependencies for L3
                        // and L2 only.
                        ObjectLabelRef labelRef = label.getData().getParentLabel();
                        if(labelRef != null){
                            label = labelRef.getLabel();
                            if(label == null || label.isDomainObjectLabel()){
                                labelId = null;
                            }else{
                                labelId = label.getContentManagementId().getId();

                            }
                        }else{
                            labelId =null;
                        }
                    }
                }
            }
        }catch(Exception e){
            if(LOG.isErrorEnabled()){
                LOG.error(e);
            }
            e.printStackTrace();
        }
    }
    /**
     * The candidate list holds only "ObjectLabel". For "U" the filter "breadcrumbAttrs" is tried
     * first and then no filter; other categories use no filter. At most one entry is added, keyed
     * by ownerId.
     */
    private static void addViewDependencies(IRuleSet ruleSet, String eventCategory,String popSetName,String ownerId, List<String> result) throws Exception {
        IInvalidationRule invRule = null;
        ArrayList<String> data = new ArrayList<String>(1);
        data.add("ObjectLabel");
        if(!"U".equals(eventCategory)){
            invRule = ruleSet.findMatchingRule(eventCategory,popSetName,data,null);
        }else{
            invRule = ruleSet.findMatchingRule(eventCategory,popSetName,data,"breadcrumbAttrs");
            if(invRule == null){
                invRule = ruleSet.findMatchingRule(eventCategory,popSetName,data,null);
            }
        }
        if(invRule != null){
           result.add(invRule.getDependency(null,ownerId));
        }
    }

    private static void generateAllTypesDependencies(IRulesManager rulesMgr,
    DependencyInfo depInfo, String ruleSetName, ArrayList result) {
    IRuleSet ruleSet = rulesMgr.getRuleSet(ruleSetName);
    if (ruleSet == null) {
      return;
    }
    // The population set becomes QUERY_POPSET_CONTENT when the query is tied to channels,
    // otherwise "ALL".
    String popSetName = "ALL";
    if (depInfo.hasChannelIds()) {
      popSetName = QUERY_POPSET_CONTENT;
    }
    IInvalidationRule existsRule = null;
    IInvalidationRule updateRule = null;
    existsRule = ruleSet.findMatchingRule("E", popSetName,
      QUERY_ALLTYPES_CANDTYPES_LIST, null);
    // An update rule is looked up only when system fields were used, trying the "moAttrs" filter
    // before an unfiltered match.
    if (depInfo.hasSystemFields()) {
      updateRule = ruleSet.findMatchingRule("U", popSetName,
        QUERY_ALLTYPES_CANDTYPES_LIST, "moAttrs");
      if (updateRule == null) {
        updateRule = ruleSet.findMatchingRule("U", popSetName,
          QUERY_ALLTYPES_CANDTYPES_LIST, null);
      }
    }

    // Emits one entry per matched rule per channel id, or one per rule with a null owner when no
    // channels. For example, two channels with both rules give four entries.
    if (depInfo.hasChannelIds()) {
      Iterator chanIter = depInfo.getChannelIds().iterator();
      while (chanIter.hasNext()) {
        String chanASId = (String)chanIter.next();
        if (existsRule != null) {
          result.add(existsRule.getDependency(null, chanASId));
        }
        if (updateRule != null) {
          result.add(updateRule.getDependency(null, chanASId));
        }
      }
    } else {
      if (existsRule != null) {
        result.add(existsRule.getDependency(null, null));
      }
      if (updateRule != null) {
        result.add(updateRule.getDependency(null, null));
      }
    }
  }

  private static void generateSingleTypeDependencies(IRulesManager rulesMgr,
    String typeName, DependencyInfo depInfo, String ruleSetName, ArrayList result) {
    IRuleSet ruleSet = rulesMgr.getRuleSet(ruleSetName);
    if (ruleSet == null) {
      return;
    }
    String popSetName = "ALL";
    if (depInfo.hasChannelIds()) {
      popSetName = QUERY_POPSET_CONTENT;
    }
    IInvalidationRule existsRule = null;
    IInvalidationRule updateRule = null;

    // Rules may match the exact type, "ANY_CT" or "ALL_CT".
    ArrayList<String> candTypesList = new ArrayList<String>(3);
    candTypesList.add(typeName);
    candTypesList.add("ANY_CT");
    candTypesList.add("ALL_CT");
    existsRule = ruleSet.findMatchingRule("E", popSetName,
      candTypesList, null);

    boolean skipUpdateRule = false;
    // A filter name supplied by the rule set, or the use of secondary attributes, skips the
    // inference below and leaves the filter as it is.
    String attrFilterName = ruleSet.getUpdateAttrFilterName();
    // True when channel ids exist and exactly one system field is recorded.
    boolean onlyChannelSysAttr = depInfo.hasChannelIds() &&
                          depInfo.getSystemFields().size() == 1;

    if (attrFilterName == null && !depInfo.usesSecondaryAttrs()) {
      // With system fields: if no content attributes are used, the filter is "moAttrs". Otherwise
      // a filter is set only in the single-channel-field case: primary-only gives "primary",
      // extensible-only gives "extAttrs", and both leave it null.
      if (depInfo.hasSystemFields()) {
        if (depInfo.usesPrimaryAttrs() || depInfo.usesExtensibleAttrs()) {
          if (onlyChannelSysAttr) {
            if (depInfo.usesPrimaryAttrs() && !depInfo.usesExtensibleAttrs()) {
              attrFilterName = "primary";
            }  else if (!depInfo.usesPrimaryAttrs() && depInfo.usesExtensibleAttrs() && onlyChannelSysAttr) {
              attrFilterName = "extAttrs";
            }
          }
        } else {
          attrFilterName = "moAttrs";
        }

      } else {
        // Without system fields: primary-only gives "primary", extensible-only gives "extAttrs",
        // neither skips the update rule, and both leave the filter null.
        if (depInfo.usesPrimaryAttrs() && !depInfo.usesExtensibleAttrs()) {
          attrFilterName = "primary";
        } else if (!depInfo.usesPrimaryAttrs() && depInfo.usesExtensibleAttrs()) {
          attrFilterName = "extAttrs";
        } else if (!depInfo.usesPrimaryAttrs()
          && !depInfo.usesExtensibleAttrs()) {
          skipUpdateRule = true;
        }
      }
    }

    if (!skipUpdateRule) {
      updateRule = ruleSet.findMatchingRule("U", popSetName,
        candTypesList, attrFilterName);
      // A filtered lookup that finds nothing falls back to an unfiltered one.
      if (updateRule == null && attrFilterName != null) {
        updateRule = ruleSet.findMatchingRule("U", popSetName,
          candTypesList, null);
      }
    }

    // Same emission as the all-types case, but each dependency is keyed with the type name.
    if (depInfo.hasChannelIds()) {
      Iterator chanIter = depInfo.getChannelIds().iterator();
      while (chanIter.hasNext()) {
        String chanASId = (String)chanIter.next();
        if (existsRule != null) {
          result.add(existsRule.getDependency(typeName, chanASId));
        }
        if (updateRule != null) {
          result.add(updateRule.getDependency(typeName, chanASId));
        }
      }
    } else {
      if (existsRule != null) {
        result.add(existsRule.getDependency(typeName, null));
      }
      if (updateRule != null) {
        result.add(updateRule.getDependency(typeName, null));
      }
    }

  }

  /**
   * Collects what one query touches: channel ids, label ids, content and system field names, and
   * three attribute-kind flags. For the flags, null means not yet known.
   */
  public static class DependencyInfo {
    private String mTypeName;
    private HashSet<String> mChannelIds;
    private Set<String> labelIds ;

    private HashSet<String> mContentFields;

    // Flags for contained top-level attribute types
    private Boolean mHasPrimaryAttrs;
    private Boolean mHasExtensibleAttrs;

    private Boolean mHasSecondaryAttrs;

    private HashSet<String> mSystemFields;

    public DependencyInfo(String typeName) {
      mChannelIds = new HashSet<String>();
        labelIds = new HashSet<String>();
      mContentFields = new HashSet<String>();
      mSystemFields = new HashSet<String>();
      mHasPrimaryAttrs = null;
      mHasExtensibleAttrs = null;
      mHasSecondaryAttrs = null;

      mTypeName = typeName;
    }

    /**
     * Only the first call sets the flag. determineAttrTypesInUse assigns all three flags, so a
     * uses* getter called while another flag is null replaces values set here.
     */
    public void setHasPrimaryAttrs(boolean value) {
      if (mHasPrimaryAttrs == null) {
        mHasPrimaryAttrs = (value ? Boolean.TRUE : Boolean.FALSE);
      }
    }

    public void setHasExtensibleAttrs(boolean value) {
      if (mHasExtensibleAttrs == null) {
        mHasExtensibleAttrs = (value ? Boolean.TRUE : Boolean.FALSE);
      }
    }

    public void setHasSecondaryAttrs(boolean value) {
      if (mHasSecondaryAttrs == null) {
        mHasSecondaryAttrs = (value ? Boolean.TRUE : Boolean.FALSE);
      }
    }

    /**
     * Null ids are ignored, and duplicates collapse in the set.
     */
    public void addChannelId(String chanASId) {
      if (chanASId != null) {
        mChannelIds.add(chanASId);
      }
    }

      public void addLabelId(String labelId) {
        if (labelId != null) {
          labelIds.add(labelId);
        }
      }

    public void addContentField(String fieldName) {
      if (fieldName != null) {
        mContentFields.add(fieldName);
      }
    }

    public void addSystemField(String fieldName) {
      if (fieldName != null) {
        mSystemFields.add(fieldName);
      }
    }

    /**
     * These getters return the live sets, so callers' changes affect this instance.
     */
    public HashSet<String> getChannelIds() {
      return mChannelIds;
    }
      public Set<String> getLabelIds() {
          return labelIds;
      }

    public HashSet<String> getContentFields() {
      return mContentFields;
    }

    public HashSet<String> getSystemFields() {
      return mSystemFields;
    }

    public boolean hasChannelIds() {
      boolean result = false;
      if (mChannelIds != null) {
        if (mChannelIds.size() > 0) {
          result = true;
        }
      }
      return result;
    }
      public boolean hasLabelIds() {
          return labelIds != null && labelIds.size() > 0;
      }

    public boolean hasSystemFields() {
      boolean result = false;
      if (mSystemFields != null) {
        if (mSystemFields.size() > 0) {
          result = true;
        }
      }
      return result;
    }

    /**
     * Returns null when there is no type name, when the type cannot be resolved (the exception is
     * swallowed) or when the type does not define the field.
     */
    public AttributeDefinitionData getAttrDefData(String fieldName) {
      if (mTypeName == null) {
        return null;
      }
      ObjectType ot = null;
      try {
        ot = ContentUtil.getObjectTypeByName(mTypeName);
      } catch (Exception e) {
        // Unknown type: no attribute definition
      }
      AttributeDefinitionData add = null;

      if (ot != null) {
        add = ot.getData().getAttributeDefinition(fieldName);
      }

      return add;
    }

    /**
     * Flags are computed on first use from the content fields collected so far; fields added later
     * do not change an already computed flag.
     */
    public boolean usesPrimaryAttrs() {
      if (mHasPrimaryAttrs == null) {
        // Need to walk through content fields to check for use of primary
        // attributes...
        determineAttrTypesInUse();
      }
      return mHasPrimaryAttrs.booleanValue();
    }

    public boolean usesExtensibleAttrs() {
      if (mHasExtensibleAttrs == null) {
        // Need to walk through content fields to check for use of extensible
        // attributes...
        determineAttrTypesInUse();
      }
      return mHasExtensibleAttrs.booleanValue();
    }

    public boolean usesSecondaryAttrs() {
      if (mHasSecondaryAttrs == null) {
        // Need to walk through content fields to check for use of secondary
        // (i.e. non-root relation) attributes...
        determineAttrTypesInUse();
      }
      return mHasSecondaryAttrs.booleanValue();
    }

    /**
     * A field whose definition belongs to a RelationData with no parent relation counts as
     * extensible when its extensible ordinal is at least 0, otherwise as primary. A field in a
     * nested relation counts as secondary. For example, a top-level field with ordinal -1 plus one
     * with ordinal 2 set primary and extensible, but not secondary.
     */
    public void determineAttrTypesInUse() {
      boolean hasPrimaryAttrs = false;
      boolean hasSecondaryAttrs = false;
      boolean hasExtensibleAttrs = false;

      if (mContentFields != null) {
        if (mContentFields.size() > 0) {
          Iterator iterator = mContentFields.iterator();
          while (iterator.hasNext()) {
            String fieldName = (String)iterator.next();
            AttributeDefinitionData add = getAttrDefData(fieldName);
            if (add != null) {
              ApplicationObjectData aod = add.getParentData();
              if (aod != null && aod instanceof RelationData) {
                RelationData rd = (RelationData)aod;
                if (rd.getParentRelation() == null) {
                  if (add.getExtensibleOrdinal() >= 0) {
                    hasExtensibleAttrs = true;
                  } else {
                    hasPrimaryAttrs = true;
                  }
                } else {
                  hasSecondaryAttrs = true;
                }
              }
            }
            // The scan stops early once all three kinds have been seen.
            if (hasPrimaryAttrs && hasExtensibleAttrs && hasSecondaryAttrs) {
              break;
            }
          }
        }
      }
      mHasPrimaryAttrs = hasPrimaryAttrs;
      mHasExtensibleAttrs = hasExtensibleAttrs;
      mHasSecondaryAttrs = hasSecondaryAttrs;
    }
  } // end DependencyInfo

  public int getTotal() {
    return m_total;
  }

  public void setGenerateCtxDeps(boolean generateCtxDeps) {
    m_generateCtxDeps = generateCtxDeps;
  }

  /**
   * Builds dependencies from explicit flags instead of a parsed query. It validates the type name,
   * resolves the optional channel id to a Channel and defaults a blank rule set name to
   * QUERY_RULESET_EXPLICITTYPE. Failures throw RuntimeException, with ASException wrapped.
   */
  public static ArrayList generateQueryContextualDependencies(String ruleSetName,
    String contentTypeName, String channelId, boolean usesName,
    boolean usesPrimaryAttrs, boolean usesExtensibleAttrs, boolean usesSecondaryAttrs) {
    try {

      // CHECK PARAMATERS

      // contentTypeName (mandatory)
      if (contentTypeName == null) {
        String msg = SysUtil.getMessage("202", "");
        throw new RuntimeException(msg);
      }
      ObjectType otype = ContentUtil.getObjectTypeByName(contentTypeName);
      if (otype == null) {
        String msg = SysUtil.getMessage("202", contentTypeName);
        throw new RuntimeException(msg);
      }
      // ruleSetName
      if (ruleSetName == null || ruleSetName.trim().length() == 0) {
        ruleSetName = QUERY_RULESET_EXPLICITTYPE;
      }
      DependencyInfo depInfo = new DependencyInfo(contentTypeName);
      if (channelId != null && channelId.trim().length() > 0) {
          ChannelRef chRef = new ChannelRef(channelId);
          ManagedObject mo = ContentUtil.getManagedObject(chRef);
        if (mo == null || ! (mo instanceof Channel)) {
          String msg = SysUtil.getMessage("73");
          throw new RuntimeException(msg);
        }
        // The channel adds the system field "Channel". Without usesName it is the only system
        // field, so with primary-only flags and no rule set filter the update filter becomes
        // "primary".
        depInfo.addChannelId(channelId);
        depInfo.addSystemField("Channel");
      }

      // Setting all three flags here means determineAttrTypesInUse never runs for this info, which
      // holds no content fields anyway.
      depInfo.setHasPrimaryAttrs(usesPrimaryAttrs);
      depInfo.setHasExtensibleAttrs(usesExtensibleAttrs);
      depInfo.setHasSecondaryAttrs(usesSecondaryAttrs);

      if (usesName) {
        depInfo.addSystemField("Name");
      }

      return generateContextualDependencies(contentTypeName, depInfo,
        ruleSetName);

    } catch (ASException ase) {
      throw new RuntimeException(ase);
    }
  }

}
