package com.garderen.as.server.persist;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ChannelInactiveFormatAssocData;
import com.garderen.as.client.common.ChannelLocalizedData;
import com.garderen.as.client.common.ChannelProp;
import com.garderen.as.client.common.ChannelQueryProp;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.util.ReflectionUtil;
import com.garderen.cms.server.dao.AsSiteContentTypeRow;
import com.garderen.util.IObjectProp;
import com.garderen.util.StringUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class does the work of querying the database for objects of type Channel.
 *
 */
public class ChannelSqlQuery extends ExtensibleObjectSqlQuery
{
  private String mChannelTable;
  private String mChannelLocalizedDataTable;
  private String mChannelInactiveFormatAssocDataTable;
  
  // result set names for multi-valued properties.
  private static final String mLocalizedDataRsName = 
    "ChannelLocalizedData";
  /**
   * These names are joined to column aliases to form the keys of multi-valued results. They must
   * match what getMultiValuedQueryCount registers.
   */
  private static final String mInactiveFormatDataRsName = 
    "ChannelInactiveFormatAssocData";

  // column aliases for multi-valued properties.
  private String mLocalizedDataChannelIdColumnAlias;
  /**
   * These aliases are captured in setReturns only in FULL mode and stay null otherwise. The
   * readers below depend on them to find each child column.
   */
  private String mLocalizedDataLocaleColumnAlias;
  private String mLocalizedDataActiveColumnAlias;
  private String mLocalizedDataNameColumnAlias;
  private String mLocalizedDataFurlNameColumnAlias;
  private String mLocalizedDataDescriptorColumnAlias;
  private String mInactiveFormatDataChannelIdColumnAlias;
  private String mInactiveFormatDataFormatIdColumnAlias;

  // set of props that are non-top-level
  private static Set mNonTopLevelProps = new HashSet();
  /**
   * Filled once at class load and shared by all instances. It lists the properties that live in
   * child tables rather than in the channel row.
   */
  static
  {
    // non-top-level props. 
    mNonTopLevelProps.add(ChannelProp.LOCALIZED_DATA_LOCALE);
    mNonTopLevelProps.add(ChannelProp.LOCALIZED_DATA_ACTIVE);
    mNonTopLevelProps.add(ChannelProp.LOCALIZED_DATA_NAME);
    mNonTopLevelProps.add(ChannelProp.LOCALIZED_DATA_FURL_NAME);
    mNonTopLevelProps.add(ChannelProp.LOCALIZED_DATA_DESCRIPTOR);
    mNonTopLevelProps.add(ChannelProp.INACTIVE_FORMAT_DATA_FORMATID);
  }

  /**
   * Adds the non-top-level properties of this query to the given set.
   *
   * @param set the set to add the properties to
   */
  protected void getNonTopLevelProps(Set set)
  {
    // The superclass adds its own non-top-level properties, so the set ends up as the union over
    // the class hierarchy.
    set.addAll(mNonTopLevelProps);
    super.getNonTopLevelProps(set);
  }

  /**
   * Creates a new instance of the ChannelSqlQuery class.
   *
   * @param query  a Query object that specifies the criteria for this query.
   * @param params the AsObjectRequestParameters object that specifies parameters
   *   for this query.
   * @return       an instance of this class.
   * @exception    ApplicationException if processing the instance fails.
   */
  protected static ChannelSqlQuery newInstance(Query query,
      AsObjectRequestParameters params) throws ApplicationException,
      ValidationException
  {
    // setObjectType runs before initialize, and both run before the instance is returned. Callers
    // always get an initialized query.
    ChannelSqlQuery q = new ChannelSqlQuery(query, params);
    q.setObjectType(Channel.getTypeObjectTypeRef());
    q.initialize(query, params);
    return q;
  }

  /**
   * Constructs a ChannelSqlQuery object with the specified
   * Query object and AsObjectRequestParameters object.
   *
   * @param query                   the criteria for this query.
   * @param params                  parameters for this query.
   */
  protected ChannelSqlQuery(Query query, AsObjectRequestParameters params)
  {
    super(query, params);
  }

  /**
   * Get the channel data table.
   *
   * @return String The channel data table.
   */
  protected String getChannelTable()
  {
    // The qualified name is built on first use and reused for the life of this query. The other
    // two table getters follow the same pattern.
    if (mChannelTable == null)
    {
      mChannelTable = getQualifiedTable("vgnAsChannel", getSystemSchema());
    }
    return mChannelTable;
  }

  /**
   * Get the channel localized data table.
   *
   * @return String The channel localized data table.
   */
  protected String getChannelLocalizationInfoTable()
  {
    if (mChannelLocalizedDataTable == null)
    {
      mChannelLocalizedDataTable = getQualifiedTable("vgnChannelLocalizationInfo", 
        getSystemSchema());
    }
    return mChannelLocalizedDataTable;
  }

  /**
   * Get the channel inactive format association data table.
   *
   * @return String The channel inactive format association data table.
   */
  protected String getChannelInactiveFormatAssocDataTable()
  {
    if (mChannelInactiveFormatAssocDataTable == null)
    {
      mChannelInactiveFormatAssocDataTable = getQualifiedTable("vgnChannelInactiveFormatAssoc", 
        getSystemSchema());
    }
    return mChannelInactiveFormatAssocDataTable;
  }

  /**
   * Can this be a homogeneous query?
   *
   * @return boolean Is this a homogeneous query?
   */
  protected boolean isHomogeneousQuery()
  {
    return true;
  }
  
  /**
   * Can this query be used for retrieving translation group objects?
   * 
   * @return boolean Can this query be used for retrieving translation group 
   *                 objects?
   */
  protected boolean canSupportTranslationGroups()
  {
    return false;
  }

  /**
   * Sets the columns in the query to be returned.  Multi-valued properties
   * have their tables processed also.
   *
   * @exception SQLException if a database access error occurs
   * @exception ApplicationException if processing the return columns fails
   * @exception ValidationException if table aliases are not unique
   */
  protected void setReturns()
    throws SQLException, ApplicationException, ValidationException
  {
    // FIELDS
    if (!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY))
    {
      // get tables
      String channelTable = getChannelTable();
      String channelLocalizedDataTable = getChannelLocalizationInfoTable();
      String channelInactiveFormatDataTable = getChannelInactiveFormatAssocDataTable();

      // set basic props
      addColumn("name", channelTable);
      addColumn("description", channelTable);
      addColumn("isActive", channelTable);
      addColumn("parentChannelId", channelTable);
      addColumn("orderAsSibling", channelTable);
      addColumn("pageId", channelTable);
      addColumn("siteId", channelTable);
      addColumn("wrapperSpec", channelTable);
      addColumn("hideMissingLocales", channelTable);
      addColumn("hideMissingFormats", channelTable);
      addColumn("descriptor", channelTable);

      // Child table columns are requested only in FULL mode. Each alias is recorded before its
      // column is added, so the alias can later be used to find that column's array in the
      // results.
      if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
      {
        mLocalizedDataChannelIdColumnAlias = 
          getMultiValuedColumnAlias("channelId", channelLocalizedDataTable);
        addMultiValuedColumn("channelId", channelLocalizedDataTable);

        mLocalizedDataLocaleColumnAlias = 
          getMultiValuedColumnAlias("locale", channelLocalizedDataTable);
        addMultiValuedColumn("locale", channelLocalizedDataTable);

        mLocalizedDataActiveColumnAlias = 
          getMultiValuedColumnAlias("active", channelLocalizedDataTable);
        addMultiValuedColumn("active", channelLocalizedDataTable);

        mLocalizedDataNameColumnAlias = 
          getMultiValuedColumnAlias("name", channelLocalizedDataTable);
        addMultiValuedColumn("name", channelLocalizedDataTable);

        mLocalizedDataFurlNameColumnAlias = 
          getMultiValuedColumnAlias("furlName", channelLocalizedDataTable);
        addMultiValuedColumn("furlName", channelLocalizedDataTable);

        mLocalizedDataDescriptorColumnAlias = 
         getMultiValuedColumnAlias("descriptor", channelLocalizedDataTable);
        addMultiValuedColumn("descriptor", channelLocalizedDataTable);
        
        mInactiveFormatDataChannelIdColumnAlias = 
          getMultiValuedColumnAlias("channelId", 
              channelInactiveFormatDataTable);
        addMultiValuedColumn("channelId", 
            channelInactiveFormatDataTable);
        
        mInactiveFormatDataFormatIdColumnAlias = 
          getMultiValuedColumnAlias("formatId", 
              channelInactiveFormatDataTable);
        addMultiValuedColumn("formatId", 
            channelInactiveFormatDataTable);
      }
    }

    // The superclass adds its columns in every mode, including IDENTITY, where this class adds no
    // channel fields.
    super.setReturns();
  }
  
  /**
   * Set the order by clause for this query.
   *
   * @param p the property to order by
   * @exception ValidationException if an error occurs.
   */
  protected void setOrderBy(IObjectProp p) throws ValidationException
  {
    if (!(p instanceof ChannelProp))
    {
      super.setOrderBy(p);
      return;
    }
    ChannelProp prop = (ChannelProp) p;
    // Only these property values add an ORDER BY. Any other value, including the localized data
    // and inactive format properties, is silently ignored.
    switch (prop.getValue())
    {
      case ChannelProp.NAME_VAL: // name
        addOrderByColumn("name", getChannelTable());
        break;
      case ChannelProp.DESCRIPTION_VAL: // description
        addOrderByColumn("description", getChannelTable());
        break;
      case ChannelProp.ACTIVE_VAL: // active
        addOrderByColumn("isActive", getChannelTable());
        break;
      case ChannelProp.PARENT_CHANNEL_REF_VAL: // parent channel
        addOrderByColumn("parentChannelId", getChannelTable());
        break;
      case ChannelProp.ORDER_AS_SIBLING_VAL: // channel order
        addOrderByColumn("orderAsSibling", getChannelTable());
        break;
      case ChannelProp.PAGE_REF_VAL: // page
        addOrderByColumn("pageId", getChannelTable());
        break;
      case ChannelProp.SITE_REF_VAL: // site
        addOrderByColumn("siteId", getChannelTable());
        break;
      case ChannelProp.WRAPPER_SPEC_VAL: // wrapper spec
        addOrderByColumn("wrapperSpec", getChannelTable());
        break;
      case ChannelProp.HIDE_MISSING_LOCALES_VAL: // hide missing locales
        addOrderByColumn("hideMissingLocales", getChannelTable());
        break;
      case ChannelProp.HIDE_MISSING_FORMATS_VAL: // hide missing formats
        addOrderByColumn("hideMissingFormats", getChannelTable());
        break;
    }
  }
  
  /**
   * Set the where clause term for this query.
   * 
   * @param term the where clause term to add
   * @exception ValidationException if an error occurs
   */
  protected void setWhereTerm(WhereTerm term) throws ValidationException
  {
    IObjectProp p = term.getProp();
    if (p instanceof ChannelProp)
    {
      ChannelProp prop = (ChannelProp) p;
      
      // Values not listed add no condition for the term.
      switch (prop.getValue())
      {
        case ChannelProp.NAME_VAL: // name
          addWhereTerm("name", getChannelTable(), term);
          break;
        case ChannelProp.DESCRIPTION_VAL: // description
          addWhereTerm("description", getChannelTable(), term);
          break;
        case ChannelProp.ACTIVE_VAL: // active
          addWhereTerm("isActive", getChannelTable(), term);
          break;
        case ChannelProp.PARENT_CHANNEL_REF_VAL: // parent channel
          addWhereTerm("parentChannelId", getChannelTable(), term);
          break;
        case ChannelProp.ORDER_AS_SIBLING_VAL: // channel order
          addWhereTerm("orderAsSibling", getChannelTable(), term);
          break;
        case ChannelProp.PAGE_REF_VAL: // page
          addWhereTerm("pageId", getChannelTable(), term);
          break;
        case ChannelProp.SITE_REF_VAL: // site
          addWhereTerm("siteId", getChannelTable(), term);
          break;
        case ChannelProp.WRAPPER_SPEC_VAL: // wrapper spec
          addWhereTerm("wrapperSpec", getChannelTable(), term);
          break;
        case ChannelProp.LOCALIZED_DATA_LOCALE_VAL: // localized data locale
          addWhereTerm("locale", getChannelLocalizationInfoTable(), term);
          // Joining the localization table yields one row per channel and locale, so distinct
          // keeps a channel from appearing once per matching child row.
          setDistinct();
          break;
        case ChannelProp.LOCALIZED_DATA_ACTIVE_VAL: // localized data active
          addWhereTerm("active", getChannelLocalizationInfoTable(), term);
          setDistinct();
          break;
        case ChannelProp.LOCALIZED_DATA_NAME_VAL: // localized data name
          addWhereTerm("name", getChannelLocalizationInfoTable(), term);
          setDistinct();
          break;
        case ChannelProp.LOCALIZED_DATA_FURL_NAME_VAL: // localized data furl name
          addWhereTerm("furlName", getChannelLocalizationInfoTable(), term);
          setDistinct();
          break;
        case ChannelProp.LOCALIZED_DATA_DESCRIPTOR_VAL: // localized data descriptor
          addWhereTerm("descriptor", getChannelLocalizationInfoTable(), term);
          setDistinct();
          break;
        case ChannelProp.HIDE_MISSING_LOCALES_VAL: // hide missing locales
          addWhereTerm("hideMissingLocales", getChannelTable(), term);
          break;
        case ChannelProp.HIDE_MISSING_FORMATS_VAL: // hide missing formats
          addWhereTerm("hideMissingFormats", getChannelTable(), term);
          break;
        case ChannelProp.INACTIVE_FORMAT_DATA_FORMATID_VAL: // inactive format id
          addWhereTerm("formatId", getChannelInactiveFormatAssocDataTable(), 
              term);
          // The inactive format table is one-to-many as well, so distinct is needed here for the
          // same reason.
          setDistinct();
          break;
      }
    }
    else if (p instanceof ChannelQueryProp)
    {
      // handle ChannelQueryProp.CONTENT_INSTANCE_REFS
      ChannelQueryProp prop = (ChannelQueryProp) p;
      switch (prop.getValue())
      {
        case ChannelQueryProp.CONTENT_ASSOCIATION_VAL:
          // single vs multi-valued query
          if (mMultiValuedFlag)
          {
            // construct sub-query
            StringBuffer sb = new StringBuffer(256);
            sb.append(" in ");
            sb.append("(");
            sb.append("select ");
            sb.append("channelId");
            sb.append(" from ");
            sb.append(getChannelAssociationTable());
            sb.append(" where ");
            sb.append("vcmObjectId");
            // This overload receives the fragment " in (select channelId from <association table>
            // where vcmObjectId", left open after vcmObjectId with no closing parenthesis. Without
            // mMultiValuedFlag, the term is applied directly to the association table's
            // vcmObjectId column instead.
            addWhereTerm("channelId", sb.toString(), 
              getChannelAssociationTable(), term);
          }
          else
          {
            addWhereTerm("vcmObjectId", getChannelAssociationTable(), 
              term);
          }
          break;
      }
    }
    else
    {
      super.setWhereTerm(term);
    }
  }

  /**
   * Get the number of multi-valued queries -- one for each table that
   * is accessed, not per property.
   *
   * @param addRsNames boolean flag indicating whether some internal bookkeeping
   * 	 should be done
   * @return the number of multi-valued property queries this query contains
   */
  protected int getMultiValuedQueryCount(boolean addRsNames)
  {
    // there will be one query for localized data and one for
    // inactive format association data
    int numOneToMany = 0;
    // One multi-valued query is counted per child table, not per property. In FULL mode this adds
    // 2, so a superclass count of 1 gives 3. The result set names registered here are the prefixes
    // that setInstanceFromResults uses to look up the arrays.
    if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
    {
      // localized data
      numOneToMany++;
      if (addRsNames)
      {
        addMultiValuedRsName(mLocalizedDataRsName);
      }
      // inactive format association data
      numOneToMany++;
      if (addRsNames)
      {
        addMultiValuedRsName(mInactiveFormatDataRsName);
      }
    }
    return (numOneToMany + super.getMultiValuedQueryCount(addRsNames));
  }

  /**
   * Set the primary key.
   */
  protected void setPrimaryKey()
  {
    super.setPrimaryKey();
  }

  /**
   * Set the joins for this query from all of the accessed tables.
   *
   * @param allAttrs 		Set of all properties in the query
   * @param scalarJoin  boolean indicating whether we're doing a scalar
   *   join instead of a left join
   * @param initialized boolean indicating if we're at the end of the
   *   recursive superclass calls
   * @exception ValidationException will be thrown if improper foreign keys
   *   are used in join criteria
   * @exception ApplicationException will be thrown if processing instances fails
   */
  protected void setJoins(HashSet allAttrs, boolean scalarJoin,
    boolean initialized) throws ApplicationException, ValidationException
  {
    // do some work if this is the last class and we aren't already initialized
    if (!initialized)
    {
      // The first call, from the most derived class, links the managed object map's keyString1 to
      // the channel id. The call to super passes initialized as true, so this join is added only
      // once per query.
      addJoin("keyString1", getMoMapTable(),
              "id", getChannelTable());
    }
    // A scalar join adds only the tables that where terms use. Otherwise the child tables are
    // attached as multi-valued joins so their rows can be returned.
    if (scalarJoin)
    {
      // join the tables the where clause needs
      setWhereTermJoins(mWhereTerms);
    }
    else
    {
      // The localization table is joined in FULL mode, or whenever any localized data property
      // appears among the query's properties.
      if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL) ||
          allAttrs.contains(ChannelProp.LOCALIZED_DATA_LOCALE) || 
          allAttrs.contains(ChannelProp.LOCALIZED_DATA_ACTIVE) || 
          allAttrs.contains(ChannelProp.LOCALIZED_DATA_NAME) || 
          allAttrs.contains(ChannelProp.LOCALIZED_DATA_FURL_NAME) || 
          allAttrs.contains(ChannelProp.LOCALIZED_DATA_DESCRIPTOR))
      {
        addMultiValuedJoin("id", 
            getChannelTable(), "channelId", 
            getChannelLocalizationInfoTable());
      }
      if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL) || 
          allAttrs.contains(ChannelProp.INACTIVE_FORMAT_DATA_FORMATID))
      {
        addMultiValuedJoin("id", getChannelTable(), "channelId", 
            getChannelInactiveFormatAssocDataTable());
      }
    }
    super.setJoins(allAttrs, scalarJoin, true);
  }

  /**
   * Set the table joins based on the terms in the where clause.
   * 
   * @param whereTerms the list of where clause terms
   * @exception ValidationException will be thrown if improper foreign keys
   *   are used in join criteria
   */
  private void setWhereTermJoins(List whereTerms) throws ValidationException
  {
    // find out which tables the where terms need
    boolean joinChannelContentAssociation = false;
    boolean joinChannelLocalizationInfo = false;
    boolean joinChannelInactiveFormatData = false;
    // Each child table is joined at most once, however many where terms refer to it. Three locale
    // terms still give one join.
    for (Iterator it = whereTerms.iterator(); it.hasNext();)
    {
      IObjectProp p = ((WhereTerm) it.next()).getProp();
      if (p instanceof ChannelProp)
      {
        switch (((ChannelProp) p).getValue())
        {
          case ChannelProp.LOCALIZED_DATA_LOCALE_VAL: // localized data locale
            joinChannelLocalizationInfo = true;
            break;
          case ChannelProp.LOCALIZED_DATA_ACTIVE_VAL: // localized data active
            joinChannelLocalizationInfo = true;
            break;
          case ChannelProp.LOCALIZED_DATA_NAME_VAL: // localized data name
            joinChannelLocalizationInfo = true;
            break;
          case ChannelProp.LOCALIZED_DATA_FURL_NAME_VAL: // localized data furl name
            joinChannelLocalizationInfo = true;
            break;
          case ChannelProp.LOCALIZED_DATA_DESCRIPTOR_VAL: // localized data descriptor
            joinChannelLocalizationInfo = true;
            break;
          case ChannelProp.INACTIVE_FORMAT_DATA_FORMATID_VAL: // inactive format id
            joinChannelInactiveFormatData = true;
            break;
        }
      }
      else if (p instanceof ChannelQueryProp) 
      {
        // ChannelQueryProp.CONTENT_INSTANCE_REFS
        switch (((ChannelQueryProp) p).getValue())
        {
          case ChannelQueryProp.CONTENT_ASSOCIATION_VAL:
            joinChannelContentAssociation = true;
            break;
        }
      }
    }
    
    // add joins if necessary
    if (joinChannelContentAssociation)
    {
      // The content association table is joined on the managed object map's keyString1 rather than
      // on the channel table's id.
      addJoin("keyString1", getMoMapTable(), "channelId", 
        getChannelAssociationTable());
      setDistinct();
    }
    if (joinChannelLocalizationInfo)
    {
      addJoin("id", getChannelTable(), "channelId", 
          getChannelLocalizationInfoTable());
      setDistinct();
    }
    if (joinChannelInactiveFormatData)
    {
      addJoin("id", getChannelTable(), "channelId", 
          getChannelInactiveFormatAssocDataTable());
      setDistinct();
    }
  }

  /**
   * Is the result object fully loaded based on system and user data return modes, respectively?
   * 
   * @param mo a ManagedObject instance
   * @return boolean Is the result object fully loaded?
   */
  protected boolean isResultObjectFullyLoaded(ManagedObject mo)
  {
    // The object passed in is not examined. Only the system and user return modes, both of which
    // must be FULL, decide the result.
    return (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL) &&
        getUserDataReturnMode().equals(RequestParameters.DataReturnMode.FULL));
  }
  
  /**
   * Set the values from the results specified
   *
   * @param ch Channel to set the instance in
   * @param results map to retrieve values from
   * @exception ApplicationException will be thrown if processing instances fails
   * @exception ValidationException will be thrown if table aliases are not unique
   */
  protected void setInstanceFromResults(Channel ch, HashMap results)
    throws ApplicationException, ValidationException
  {
    ChannelData channelData = ch.getData();

    // keyString
    String resultCol = getColumnAlias("keyString1", getMoMapTable());
    channelData.setId(new AppObjectId((String) results.get(resultCol)));

    // FIELDS
    if (!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY))
    {
      String channelTable = getChannelTable();

      // name
      resultCol = getColumnAlias("name", channelTable);
      channelData.setName((String) results.get(resultCol));
      
      // description
      resultCol = getColumnAlias("description", channelTable);
      channelData.setDescription((String) results.get(resultCol));

      // active
      resultCol = getColumnAlias("isActive", channelTable);
      // The flag may arrive as a Number or as a Boolean. A nonzero number or true becomes active;
      // null or any other type becomes inactive.
      Integer isActive = null; 
      Object isActiveObject = results.get(resultCol);
      if (isActiveObject != null)
      {
        if (isActiveObject instanceof Number)
        {
          isActive = ((Number) isActiveObject).intValue();
        }
        else if (isActiveObject instanceof Boolean)
        {
          isActive = ((Boolean) isActiveObject).booleanValue() ? 1 : 0;
        }
      }
      channelData.setActive(isActive != null &&
          isActive.intValue() != 0);

      // parent channel
      resultCol = getColumnAlias("parentChannelId", channelTable);
      String parentChannelId = (String) results.get(resultCol);
      channelData.setParentChannelRef(parentChannelId == null ? null : 
          new ChannelRef(parentChannelId));

      // channel order
      resultCol = getColumnAlias("orderAsSibling", channelTable);
      // A null sibling order becomes 0.
      Number orderAsSibling = ((Number) results.get(resultCol));
      channelData.setOrderAsSibling(orderAsSibling == null ? 
          0 : orderAsSibling.intValue());

      // page
      resultCol = getColumnAlias("pageId", channelTable);
      String pageRef = (String) results.get(resultCol);
      // A page id that is empty or only whitespace is stored as null. For example, "   " becomes
      // null.
      if (pageRef != null)
      {
        pageRef = pageRef.trim();
        if (pageRef.length() == 0)
        {
          pageRef = null;
        }
      }
      channelData.setPageRef(pageRef);

      // site
      resultCol = getColumnAlias("siteId", channelTable);
      String siteId = (String) results.get(resultCol);
      // A null site id leaves the site ref null. The content type lookup below is then done with a
      // null site ref.
      channelData.setSiteRef(siteId == null ? null : new SiteRef(siteId));

      // wrapper spec
      resultCol = getColumnAlias("wrapperSpec", channelTable);
      channelData.setWrapperSpec((String) results.get(resultCol));

      // hide missing locales
      resultCol = getColumnAlias("hideMissingLocales", channelTable);
      Integer hideMissingLocales = null; 
      Object hideMissingLocalesObject = results.get(resultCol);
      if (hideMissingLocalesObject != null)
      {
        if (hideMissingLocalesObject instanceof Number)
        {
          hideMissingLocales = ((Number) hideMissingLocalesObject).intValue();
        }
        else if (hideMissingLocalesObject instanceof Boolean)
        {
          hideMissingLocales = ((Boolean) hideMissingLocalesObject).booleanValue() ? 1 : 0;
        }
      }
      channelData.setHideMissingLocales(hideMissingLocales != null &&
          hideMissingLocales.intValue() != 0);
      
      // hide missing formats
      resultCol = getColumnAlias("hideMissingFormats", channelTable);
      Integer hideMissingFormats = null;
      Object hideMissingFormatsObject = results.get(resultCol);
      if (hideMissingFormatsObject != null)
      {
        if (hideMissingFormatsObject instanceof Number)
        {
          hideMissingFormats = ((Number) hideMissingFormatsObject).intValue();
        }
        else if (hideMissingFormatsObject instanceof Boolean)
        {
          hideMissingFormats = ((Boolean) hideMissingFormatsObject).booleanValue() ? 1 : 0;
        }
      }
      channelData.setHideMissingFormats(hideMissingFormats != null &&
          hideMissingFormats.intValue() != 0);
      
      // descriptor
      resultCol = getColumnAlias("descriptor", channelTable);
      channelData.setDescriptorXml((String) results.get(resultCol));
      
      // set the descriptor content type ref
      AsSiteContentTypeRow siteCtRow = getSiteContentTypeRow(channelData.getSiteRef());
      if (siteCtRow != null && siteCtRow.getChannelDescriptorId() != null)
      {
        // The descriptor content type is written into the declared field named descriptorCtRef
        // through ReflectionUtil, so renaming that field in ChannelData breaks this at run time,
        // not at compile time. It is set only when the site's content type row names a channel
        // descriptor type.
        ReflectionUtil.setDeclaredField(ChannelData.class, "descriptorCtRef", channelData, 
          new ContentTypeRef(siteCtRow.getChannelDescriptorId().getId()));
      }

      // MULTI-VALUED
      if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
      {
        // localized data
        resultCol = mLocalizedDataRsName + mLocalizedDataChannelIdColumnAlias;
        // Multi-valued results are keyed by result set name plus column alias, and each value is
        // an array with one entry per child row. The channelId array fixes the row count, and
        // every later column array is read with the same index. A shorter array throws
        // ArrayIndexOutOfBoundsException.
        Object[] objResults = (Object[]) results.get(resultCol);
        if (objResults != null && objResults.length > 0)
        {
          // initialize array
          int localizedDataCount = objResults.length;
          ChannelLocalizedData[] localizedData = new ChannelLocalizedData[localizedDataCount];

          // channel ref
          for (int index = 0; index < objResults.length; ++index)
          {
            localizedData[index] = new ChannelLocalizedData();
            String cid = (String) objResults[index];
            localizedData[index].setChannelRef(new ChannelRef(cid));
          }

          // locale
          resultCol = mLocalizedDataRsName + mLocalizedDataLocaleColumnAlias;
          objResults = (Object[]) results.get(resultCol);
          for (int index = 0; index < localizedDataCount; ++index)
          {
            localizedData[index].setLocale(new AsLocaleRef((String) objResults[index]));
          }

          // active
          resultCol = mLocalizedDataRsName + mLocalizedDataActiveColumnAlias;
          objResults = (Object[]) results.get(resultCol);
          for (int index = 0; index < localizedDataCount; ++index)
          {
            String active = (String) objResults[index];
            // Only the exact text "T" marks a localized entry active. "t", null or any other value
            // gives false.
            localizedData[index].setActive("T".equals(active));
          }

          // name
          resultCol = mLocalizedDataRsName + mLocalizedDataNameColumnAlias;
          objResults = (Object[]) results.get(resultCol);
          for (int index = 0; index < localizedDataCount; ++index)
          {
            localizedData[index].setName((String) objResults[index]);
          }

          // furlname
          resultCol = mLocalizedDataRsName + mLocalizedDataFurlNameColumnAlias;
          objResults = (Object[]) results.get(resultCol);
          for (int index = 0; index < localizedDataCount; ++index)
          {
            localizedData[index].setFurlName((String) objResults[index]);
          }

          // descriptor
          resultCol = mLocalizedDataRsName + mLocalizedDataDescriptorColumnAlias;
          objResults = (Object[]) results.get(resultCol);
          // The lookup repeats with the same site ref as above. The locale descriptor type is
          // applied to every localized entry, or to none.
          siteCtRow = getSiteContentTypeRow(channelData.getSiteRef());
          ContentTypeRef channelLocaleDescriptorRef = (siteCtRow != null && siteCtRow.getChannelLocaleDescriptorId() != null) ?
              new ContentTypeRef(siteCtRow.getChannelLocaleDescriptorId().getId()) : null;
          for (int index = 0; index < localizedDataCount; ++index)
          {
            localizedData[index].setDescriptorXml((String) objResults[index]);
            if (channelLocaleDescriptorRef != null)
            {
              ReflectionUtil.setDeclaredField(ChannelLocalizedData.class, "descriptorCtRef", 
                  localizedData[index], channelLocaleDescriptorRef);
            }
          }
          
          // add all localized data
          for (ChannelLocalizedData data : localizedData)
          {
            channelData.addLocalizedData(data);
          }
        }
        
        // inactive format association data
        resultCol = mInactiveFormatDataRsName + mInactiveFormatDataChannelIdColumnAlias;
        objResults = (Object[]) results.get(resultCol);
        // The format id array is read with the channelId array's row count, in the same way as the
        // localized data columns.
        if (objResults != null && objResults.length > 0)
        {
          // initialize array
          int formatDataCount = objResults.length;
          ChannelInactiveFormatAssocData[] formatDataArray = 
            new ChannelInactiveFormatAssocData[formatDataCount];

          // channel ref
          for (int index = 0; index < objResults.length; ++index)
          {
            formatDataArray[index] = new ChannelInactiveFormatAssocData();
            String cid = (String) objResults[index];
            formatDataArray[index].setChannelRef(new ChannelRef(cid));
          }

          // format id
          resultCol = mInactiveFormatDataRsName + mInactiveFormatDataFormatIdColumnAlias;
          objResults = (Object[]) results.get(resultCol);
          for (int index = 0; index < formatDataCount; ++index)
          {
            formatDataArray[index].setFormatId(new ManagedObjectVCMRef((String) objResults[index]));
          }

          // add all inactive format data
          for (ChannelInactiveFormatAssocData formatData : formatDataArray)
          {
            channelData.addInactiveFormatData(formatData);
          }             
        }
      }
    }

    // The superclass fills its fields only after the channel-specific fields are set.
    super.setInstanceFromResults(ch, results);
  }
  
  /**
   * Set the values from the result map specified.
   * 
   * @param map an empty property map to process
   * @param results the set of results to use
   * @exception ApplicationException will be thrown if processing instances fails
   * @exception ValidationException will be thrown if table aliases are not unique
   */
  protected void setInstanceFromResults(Map<String, Object> map, HashMap results) 
      throws ApplicationException, ValidationException
  {
    // Here the superclass runs first, the reverse of the Channel overload. Map keys differ from
    // the bean's: active, parentChannel, channelOrder and parentSite.
    super.setInstanceFromResults(map, results);

    // appsvcsId
    String resultCol = getColumnAlias("keyString1", getMoMapTable());
    map.put("appsvcsId", new AppObjectId((String) results.get(resultCol)));

    // FIELDS
    if (!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY))
    {
      String channelTable = getChannelTable();

      // name
      resultCol = getColumnAlias("name", channelTable);
      map.put("name", results.get(resultCol));
      
      // description
      resultCol = getColumnAlias("description", channelTable);
      map.put("description", results.get(resultCol));

      // active
      resultCol = getColumnAlias("isActive", channelTable);
      Integer isActive = null; 
      Object isActiveObject = results.get(resultCol);
      if (isActiveObject != null)
      {
        if (isActiveObject instanceof Number)
        {
          isActive = ((Number) isActiveObject).intValue();
        }
        else if (isActiveObject instanceof Boolean)
        {
          isActive = ((Boolean) isActiveObject).booleanValue() ? 1 : 0;
        }
      }
      map.put("active", isActive != null &&
          isActive.intValue() != 0);

      // parent channel
      resultCol = getColumnAlias("parentChannelId", channelTable);
      String parentChannelId = (String) results.get(resultCol);
      map.put("parentChannel", parentChannelId == null ? null : 
          new ChannelRef(parentChannelId));

      // channel order
      resultCol = getColumnAlias("orderAsSibling", channelTable);
      Number orderAsSibling = ((Number) results.get(resultCol));
      map.put("channelOrder", orderAsSibling == null ? 
          0 : orderAsSibling.intValue());

      // page
      resultCol = getColumnAlias("pageId", channelTable);
      String pageRef = (String) results.get(resultCol);
      if (pageRef != null)
      {
        pageRef = pageRef.trim();
        if (pageRef.length() == 0)
        {
          pageRef = null;
        }
      }
      map.put("pageRef", pageRef);

      // site
      resultCol = getColumnAlias("siteId", channelTable);
      String siteId = (String) results.get(resultCol);
      SiteRef siteRef = siteId == null ? null : new SiteRef(siteId);
      map.put("parentSite", siteRef);

      // wrapper spec
      resultCol = getColumnAlias("wrapperSpec", channelTable);
      map.put("wrapperSpec", results.get(resultCol));

      // multilingual
      setMultilingual(map, results);

      // hide missing locales
      resultCol = getColumnAlias("hideMissingLocales", channelTable);
      Integer hideMissingLocales = null; 
      Object hideMissingLocalesObject = results.get(resultCol);
      if (hideMissingLocalesObject != null)
      {
        if (hideMissingLocalesObject instanceof Number)
        {
          hideMissingLocales = ((Number) hideMissingLocalesObject).intValue();
        }
        else if (hideMissingLocalesObject instanceof Boolean)
        {
          hideMissingLocales = ((Boolean) hideMissingLocalesObject).booleanValue() ? 1 : 0;
        }
      }
      map.put("hideMissingLocales", hideMissingLocales != null &&
          hideMissingLocales.intValue() != 0);
      
      // hide missing formats
      resultCol = getColumnAlias("hideMissingFormats", channelTable);
      Integer hideMissingFormats = null;
      Object hideMissingFormatsObject = results.get(resultCol);
      if (hideMissingFormatsObject != null)
      {
        if (hideMissingFormatsObject instanceof Number)
        {
          hideMissingFormats = ((Number) hideMissingFormatsObject).intValue();
        }
        else if (hideMissingFormatsObject instanceof Boolean)
        {
          hideMissingFormats = ((Boolean) hideMissingFormatsObject).booleanValue() ? 1 : 0;
        }
      }
      map.put("hideMissingFormats", hideMissingFormats != null &&
          hideMissingFormats.intValue() != 0);
      
      // descriptor
      resultCol = getColumnAlias("descriptor", channelTable);
      String descriptorXml = (String) results.get(resultCol);
      map.put("descriptorXml", descriptorXml);
      // The descriptor is parsed only when its XML is not empty and the site defines a descriptor
      // type. If import fails, "descriptorXml" is kept and the "descriptor" key is left out.
      if (!StringUtil.isEmpty(descriptorXml))
      {
        AsSiteContentTypeRow siteCtRow = getSiteContentTypeRow(siteRef);
        if (siteCtRow != null && siteCtRow.getChannelDescriptorId() != null)
        {
          try
          {
            ContentInstance descriptor = (ContentInstance) ManagedObject.importXML(
                new ContentTypeRef(siteCtRow.getChannelDescriptorId().getId()), descriptorXml, false);
            map.put("descriptor", AsObjectMappingConstants.convertToPropertyMap(descriptor));
          }
          catch (ASException e)
          {
            // continue with null descriptor
          }
        }
      }

      // MULTI-VALUED
      if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
      {
        // localized data
        resultCol = mLocalizedDataRsName + mLocalizedDataChannelIdColumnAlias;
        Object[] mvResults = (Object[]) results.get(resultCol);
        // With no localized rows, the "localizedData" key is left out entirely rather than set to
        // an empty list. The same holds for "inactiveFormatData".
        if (mvResults != null && mvResults.length > 0)
        {
          // initialize list
          int localizedDataCount = mvResults.length;
          ArrayList<Map<String, Object>> localizedData = new ArrayList<Map<String,Object>>(localizedDataCount);

          // channel ref
          for (int index = 0; index < mvResults.length; ++index)
          {
            Map<String, Object> assoc = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType(), 
              "localizedData", AsObjectMappingConstants.RelationType.SYSTEM);
            assoc.put("channelId", new ChannelRef((String) mvResults[index]));
            localizedData.add(assoc);
          }

          // locale
          resultCol = mLocalizedDataRsName + mLocalizedDataLocaleColumnAlias;
          mvResults = (Object[]) results.get(resultCol);
          for (int index = 0; index < localizedDataCount; ++index)
          {
            localizedData.get(index).put("locale", new AsLocaleRef((String) mvResults[index]));
          }

          // active
          resultCol = mLocalizedDataRsName + mLocalizedDataActiveColumnAlias;
          mvResults = (Object[]) results.get(resultCol);
          for (int index = 0; index < localizedDataCount; ++index)
          {
            // The raw value is compared to "T", so a non-string value always maps to false.
            localizedData.get(index).put("active", "T".equals(mvResults[index]));
          }

          // name
          resultCol = mLocalizedDataRsName + mLocalizedDataNameColumnAlias;
          mvResults = (Object[]) results.get(resultCol);
          for (int index = 0; index < localizedDataCount; ++index)
          {
            localizedData.get(index).put("name", mvResults[index]);
          }

          // furlname
          resultCol = mLocalizedDataRsName + mLocalizedDataFurlNameColumnAlias;
          mvResults = (Object[]) results.get(resultCol);
          for (int index = 0; index < localizedDataCount; ++index)
          {
            localizedData.get(index).put("furlName", mvResults[index]);
          }

          // descriptor
          resultCol = mLocalizedDataRsName + mLocalizedDataDescriptorColumnAlias;
          mvResults = (Object[]) results.get(resultCol);
          ContentTypeRef channelLocaleDescriptorRef = null;
          for (int index = 0; index < localizedDataCount; ++index)
          {
            String localeDescriptorXml = (String) mvResults[index];
            localizedData.get(index).put("descriptorXml", localeDescriptorXml);
            if (!StringUtil.isEmpty(localeDescriptorXml))
            {
              // The locale descriptor type is looked up at the first non-empty descriptor. If the
              // lookup yields null, it is repeated for each later non-empty descriptor.
              if (channelLocaleDescriptorRef == null)
              {
                AsSiteContentTypeRow siteCtRow = getSiteContentTypeRow(siteRef);
                channelLocaleDescriptorRef = (siteCtRow != null && siteCtRow.getChannelLocaleDescriptorId() != null) ?
                    new ContentTypeRef(siteCtRow.getChannelLocaleDescriptorId().getId()) : null;
              }
              if (channelLocaleDescriptorRef != null)
              {
                try
                {
                  ContentInstance descriptor = (ContentInstance) ManagedObject.importXML(
                      channelLocaleDescriptorRef, localeDescriptorXml, false);
                  localizedData.get(index).put("descriptor", AsObjectMappingConstants.convertToPropertyMap(descriptor));
                }
                catch (ASException e)
                {
                  // continue without descriptor
                }
              }
            }
          }
          
          // add all localized data
          map.put("localizedData", localizedData);
        }
        
        // inactive format data
        resultCol = mInactiveFormatDataRsName + mInactiveFormatDataChannelIdColumnAlias;
        mvResults = (Object[]) results.get(resultCol);
        if (mvResults != null && mvResults.length > 0)
        {
          // initialize list
          int formatDataCount = mvResults.length;
          ArrayList<Map<String, Object>> inactiveFormatData = 
            new ArrayList<Map<String,Object>>(formatDataCount);

          // channel ref
          for (Object mvResult : mvResults)
          {
            Map<String, Object> assoc = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType(), 
              "inactiveFormatData", AsObjectMappingConstants.RelationType.SYSTEM);
            assoc.put("channelId", new ChannelRef((String) mvResult));
            inactiveFormatData.add(assoc);
          }

          // format id
          resultCol = mInactiveFormatDataRsName + mInactiveFormatDataFormatIdColumnAlias;
          mvResults = (Object[]) results.get(resultCol);
          for (int index = 0; index < formatDataCount; ++index)
          {
            // The format id is stored as the raw result value, not wrapped in a
            // ManagedObjectVCMRef as in the Channel overload.
            inactiveFormatData.get(index).put("formatId", mvResults[index]);
          }

          // add all inactive format data
          map.put("inactiveFormatData", inactiveFormatData);
        }
      }
    }
  }

  /**
   * Set the values from the results specified.
   *
   * @param results map to retrieve values from
   * @return Object Newly constructed Channel object
   * @exception ApplicationException will be thrown if processing instances fails
   * @exception ValidationException will be thrown if table aliases are not unique
   */
  protected Object getInstanceFromResults(HashMap results)
    throws ApplicationException, ValidationException
  {
    Object returnVal = null;

    // In mapped mode the result is a property map. Otherwise it is a Channel whose object type is
    // set before population and whose init runs after all fields are filled.
    if (isMappedDataReturnMode())
    {
      Map<String, Object> moProperties = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType());
      setInstanceFromResults(moProperties, results);
      returnVal = moProperties;
    }
    else
    {
      ObjectType objectType = getObjectType();
      Channel ch = (Channel) objectType.newInstance();
      ObjectOpener.setObjectType(ch, objectType);
      setInstanceFromResults(ch, results);
      // init runs only after both this class and the superclass have populated the channel.
      ch.init();
      returnVal = ch;
    }

    return returnVal;
  }

  /**
   * Set the multi-lingual flag in the instance.
   *
   * @param map properties map to use in object creation
   * @param results map to retrieve values from
   * @exception ApplicationException will be thrown
   * @exception ValidationException will be thrown
   */
  protected void setMultilingual(Map<String, Object> map, HashMap results)
    throws ApplicationException, ValidationException
  {
    // Stored as a Boolean under "multilingual". It is derived from the localized data rows, not
    // read from a column.
    map.put("multilingual", Boolean.valueOf(getMultilingual(results)));
  }

  /**
   * Gets the multilingual flag.
   *
   * @param results map to retrieve values from
   * @return whether or not multilingual
   */
  private boolean getMultilingual(HashMap results)
  {
    // multilingual if the multi-valued query returned any localized data
    String resultCol = mLocalizedDataRsName + mLocalizedDataChannelIdColumnAlias;
    Object[] mvResults = (Object[]) results.get(resultCol);
    return (mvResults != null && mvResults.length > 0);
  }  
}
