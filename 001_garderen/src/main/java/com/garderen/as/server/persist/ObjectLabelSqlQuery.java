/*
 * Builds and runs the SQL query for object labels, then turns each result row into either an
 * ObjectLabel bean or a property map. The factory sets the object type, then initializes.
 * setReturns picks the columns for the data return mode and, in FULL mode, records the alias of
 * each multi-valued column in instance fields. Later, both setInstanceFromResults overloads and
 * getMultilingual read those aliases to find the child-row arrays in the result map. Where terms,
 * order-by props and subqueries are mapped from ObjectLabelProp values to columns of the label
 * table or its four child tables. setJoins and setWhereTermJoins add only the joins those columns
 * need.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ObjectLabelAspectData;
import com.garderen.as.client.common.ObjectLabelData;
import com.garderen.as.client.common.ObjectLabelLocalizedData;
import com.garderen.as.client.common.ObjectLabelMemberData;
import com.garderen.as.client.common.ObjectLabelProp;
import com.garderen.as.client.common.ObjectLabelPropertyData;
import com.garderen.as.client.common.ObjectLabelWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.WhereClause;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.util.ReflectionUtil;
import com.garderen.util.IObjectProp;
import com.garderen.util.SubqueryOp;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Query for one object type: the label table plus member, property, localization-info and aspect
 * child tables, each joined back on objectLabelId. Props that are not ObjectLabelProp are handed
 * to the superclass at each step.
 */
public class ObjectLabelSqlQuery
  extends ManagedObjectSqlQuery
{
  /**
   * Cached qualified name of the localization-info table. It stays null until
   * getObjectLabelLocalizationInfoTable first runs.
   */
  private String mObjectLabelLocalizationInfoTable;
  private static final String mObjectLabelMemberRsName = "ObjectLabelMemberData";
  private static final String mObjectLabelPropertyRsName = "ObjectLabelPropertyData";
  private static final String mObjectLabelLocalizationInfoRsName = "ObjectLabelLocalizationInfoData";
  private static final String mObjectLabelAspectRsName = "ObjectLabelAspectData";
  /**
   * Aliases of the multi-valued columns. They are assigned only by setReturns in FULL mode and
   * stay null otherwise. Result lookups build their keys by prefixing one of these aliases with
   * its result-set name, so setReturns must run before any FULL-mode result conversion.
   */
  private String mObjectLabelMemberLabelIdColumnAlias;
  private String mObjectLabelMemberMemberIdColumnAlias;
  private String mObjectLabelPropertyLabelIdColumnAlias;
  private String mObjectLabelPropertyNameColumnAlias;
  private String mObjectLabelPropertyValueColumnAlias;
  private String mObjectLabelLocalizationInfoLabelIdColumnAlias;
  private String mObjectLabelLocalizationInfoLocaleColumnAlias;
  private String mObjectLabelLocalizationInfoNameColumnAlias;
  private String mObjectLabelAspectLabelIdColumnAlias;
  private String mObjectLabelAspectNameColumnAlias;
  /**
   * Props whose columns live in a child table rather than the label table. The static block fills
   * the set once, and getNonTopLevelProps reports it to the superclass.
   */
  private static Set<IObjectProp> mNonTopLevelProps = new HashSet();
  
  static
  {
    mNonTopLevelProps.add(ObjectLabelProp.MEMBER_DATA_ID);
    mNonTopLevelProps.add(ObjectLabelProp.PROPERTY_DATA);
    mNonTopLevelProps.add(ObjectLabelProp.PROPERTY_DATA_NAME);
    mNonTopLevelProps.add(ObjectLabelProp.PROPERTY_DATA_VALUE);
    mNonTopLevelProps.add(ObjectLabelProp.LOCALIZED_DATA_LOCALE);
    mNonTopLevelProps.add(ObjectLabelProp.LOCALIZED_DATA_NAME);
    mNonTopLevelProps.add(ObjectLabelProp.ASPECT_DATA_NAME);
  }
  
  /**
   * The object type is set before initialize runs, so it is already in place for anything
   * initialize does with it.
   */
  protected static ObjectLabelSqlQuery newInstance(Query query, AsObjectRequestParameters params)
    throws ApplicationException, ValidationException
  {
    ObjectLabelSqlQuery q = new ObjectLabelSqlQuery(query, params);
    q.setObjectType(ObjectLabel.getTypeObjectTypeRef());
    q.initialize(query, params);
    return q;
  }
  
  protected ObjectLabelSqlQuery(Query query, AsObjectRequestParameters params)
  {
    super(query, params);
  }
  
  /**
   * Adds this class's child-table props to the caller's set, then lets the superclass add its own.
   * The set passed in is mutated rather than a new one returned.
   */
  protected void getNonTopLevelProps(Set set)
  {
    set.addAll(mNonTopLevelProps);
    super.getNonTopLevelProps(set);
  }
  
  /**
   * Resolves the table against the system schema on the first call and returns the cached name
   * after that.
   */
  protected String getObjectLabelLocalizationInfoTable()
  {
    if (mObjectLabelLocalizationInfoTable == null) {
      mObjectLabelLocalizationInfoTable = getQualifiedTable("vgnObjectLabelLocalizationInfo", getSystemSchema());
    }
    return mObjectLabelLocalizationInfoTable;
  }
  
  /**
   * Reports the query as covering a single object type.
   */
  protected boolean isHomogeneousQuery()
  {
    return true;
  }
  
  /**
   * Reports that translation groups are not supported for labels.
   */
  protected boolean canSupportTranslationGroups()
  {
    return false;
  }
  
  /**
   * Chooses columns by return mode. IDENTITY adds only objectLabelId. Any other mode also adds the
   * five scalar label columns. FULL further adds the child-table columns as multi-valued columns.
   * For example, a mode that is neither IDENTITY nor FULL yields six label columns plus whatever
   * the superclass adds.
   */
  protected void setReturns()
    throws SQLException, ApplicationException, ValidationException
  {
    String labelTable = getObjectLabelTable();
    addColumn("objectLabelId", labelTable);
    if (!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY))
    {
      addColumn("name", labelTable);
      addColumn("parentLabelId", labelTable);
      addColumn("domainLabelId", labelTable);
      addColumn("description", labelTable);
      addColumn("publishable", labelTable);
      // FULL mode only. For each child column, the alias is read first and then the column is
      // added, and the alias is kept for the result lookups in setInstanceFromResults.
      if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
      {
        // Member table: the owning label id and the member id, read back as two parallel arrays.
        String objectLabelMemberTable = getObjectLabelMemberTable();
        mObjectLabelMemberLabelIdColumnAlias = getMultiValuedColumnAlias("objectLabelId", objectLabelMemberTable);
        addMultiValuedColumn("objectLabelId", objectLabelMemberTable);
        mObjectLabelMemberMemberIdColumnAlias = getMultiValuedColumnAlias("memberId", objectLabelMemberTable);
        addMultiValuedColumn("memberId", objectLabelMemberTable);
        
        // Property table: label id, property name and property value, three parallel arrays.
        String objectLabelPropertyTable = getObjectLabelPropertyTable();
        mObjectLabelPropertyLabelIdColumnAlias = getMultiValuedColumnAlias("objectLabelId", objectLabelPropertyTable);
        addMultiValuedColumn("objectLabelId", objectLabelPropertyTable);
        mObjectLabelPropertyNameColumnAlias = getMultiValuedColumnAlias("propertyName", objectLabelPropertyTable);
        addMultiValuedColumn("propertyName", objectLabelPropertyTable);
        mObjectLabelPropertyValueColumnAlias = getMultiValuedColumnAlias("propertyValue", objectLabelPropertyTable);
        addMultiValuedColumn("propertyValue", objectLabelPropertyTable);
        
        // Localization-info table: label id, locale and localized name. Its label-id array also
        // drives getMultilingual.
        String objectLabelLocalizationInfoTable = getObjectLabelLocalizationInfoTable();
        mObjectLabelLocalizationInfoLabelIdColumnAlias = getMultiValuedColumnAlias("objectLabelId", objectLabelLocalizationInfoTable);
        addMultiValuedColumn("objectLabelId", objectLabelLocalizationInfoTable);
        mObjectLabelLocalizationInfoLocaleColumnAlias = getMultiValuedColumnAlias("locale", objectLabelLocalizationInfoTable);
        addMultiValuedColumn("locale", objectLabelLocalizationInfoTable);
        mObjectLabelLocalizationInfoNameColumnAlias = getMultiValuedColumnAlias("name", objectLabelLocalizationInfoTable);
        addMultiValuedColumn("name", objectLabelLocalizationInfoTable);
        
        // Aspect table: label id and aspect name.
        String objectLabelAspectTable = getObjectLabelAspectTable();
        mObjectLabelAspectLabelIdColumnAlias = getMultiValuedColumnAlias("objectLabelId", objectLabelAspectTable);
        addMultiValuedColumn("objectLabelId", objectLabelAspectTable);
        mObjectLabelAspectNameColumnAlias = getMultiValuedColumnAlias("aspectName", objectLabelAspectTable);
        addMultiValuedColumn("aspectName", objectLabelAspectTable);
      }
    }
    // The superclass adds its columns after this class's columns.
    super.setReturns();
  }
  
  /**
   * Maps a sort prop to a column of the label table. Props of other types go to the superclass. Of
   * the ObjectLabelProp values, only the six scalar label fields match a case, so child-table
   * props add no ordering here.
   */
  protected void setOrderBy(IObjectProp p)
    throws ValidationException
  {
    if (!(p instanceof ObjectLabelProp))
    {
      super.setOrderBy(p);
      return;
    }
    ObjectLabelProp prop = (ObjectLabelProp)p;
    switch (prop.getValue())
    {
    case ObjectLabelProp.OBJECT_LABEL_ID_VAL: 
      addOrderByColumn("objectLabelId", getObjectLabelTable());
      break;
    case ObjectLabelProp.NAME_VAL: 
      addOrderByColumn("name", getObjectLabelTable());
      break;
    case ObjectLabelProp.PARENT_LABEL_ID_VAL: 
      addOrderByColumn("parentLabelId", getObjectLabelTable());
      break;
    case ObjectLabelProp.DOMAIN_LABEL_ID_VAL: 
      addOrderByColumn("domainLabelId", getObjectLabelTable());
      break;
    case ObjectLabelProp.DESCRIPTION_VAL: 
      addOrderByColumn("description", getObjectLabelTable());
      break;
    case ObjectLabelProp.PUBLISHABLE_VAL: 
      addOrderByColumn("publishable", getObjectLabelTable());
      break;
    }
  }
  
  /**
   * Maps a filter prop to a column. Scalar props use the label table. Child-table props use their
   * own tables, which setWhereTermJoins then joins in. Count and property-pair props become
   * subqueries.
   */
  protected void setWhereTerm(WhereTerm term)
    throws ValidationException
  {
    IObjectProp p = term.getProp();
    if (!(p instanceof ObjectLabelProp))
    {
      super.setWhereTerm(term);
      return;
    }
    ObjectLabelProp prop = (ObjectLabelProp)p;
    switch (prop.getValue())
    {
    case ObjectLabelProp.OBJECT_LABEL_ID_VAL: 
      addWhereTerm("objectLabelId", getObjectLabelTable(), term);
      break;
    case ObjectLabelProp.NAME_VAL: 
      addWhereTerm("name", getObjectLabelTable(), term);
      break;
    case ObjectLabelProp.PARENT_LABEL_ID_VAL: 
      addWhereTerm("parentLabelId", getObjectLabelTable(), term);
      break;
    case ObjectLabelProp.DOMAIN_LABEL_ID_VAL: 
      addWhereTerm("domainLabelId", getObjectLabelTable(), term);
      break;
    case ObjectLabelProp.DESCRIPTION_VAL: 
      addWhereTerm("description", getObjectLabelTable(), term);
      break;
    case ObjectLabelProp.PUBLISHABLE_VAL: 
      addWhereTerm("publishable", getObjectLabelTable(), term);
      break;
    // Filters on the member table. setWhereTermJoins joins that table and turns on DISTINCT for
    // this prop.
    case ObjectLabelProp.MEMBER_DATA_ID_VAL: 
      addWhereTerm("memberId", getObjectLabelMemberTable(), term);
      break;
    // Wraps the correlated count subquery in parentheses so the term's operator and value apply to
    // the member count of each outer label row.
    case ObjectLabelProp.MEMBER_DATA_COUNT_VAL: 
      StringBuilder sb = new StringBuilder();
      sb.append("(");
      sb.append(getMemberCountSubQuery());
      sb.append(")");
      addWhereTerm(sb.toString(), term);
      break;
    // Turns a name/value pair into "objectLabelId IN (subquery)". The subquery is built only when
    // the term is an ObjectLabelPropertyWhereTerm. Its bind values are gathered into params in the
    // same order as their placeholders.
    case ObjectLabelProp.PROPERTY_DATA_VAL: 
      if ((term instanceof ObjectLabelWhereClause.ObjectLabelPropertyWhereTerm))
      {
        List<Object> params = new ArrayList();
        String subQuery = getLabelsWithPropertySubQuery((ObjectLabelWhereClause.ObjectLabelPropertyWhereTerm)term, params);
        addSubqueryWhereTerm("objectLabelId", getObjectLabelTable(), new WhereClause.SubqueryWhereTerm(ObjectLabelProp.OBJECT_LABEL_ID, SubqueryOp.IN, subQuery, params)); 
      }
      break;
    // Property name and value terms filter the joined property table directly, unlike
    // PROPERTY_DATA above, which matches name and value as a pair.
    case ObjectLabelProp.PROPERTY_DATA_NAME_VAL: 
      addWhereTerm("propertyName", getObjectLabelPropertyTable(), term);
      break;
    case ObjectLabelProp.PROPERTY_DATA_VALUE_VAL: 
      addWhereTerm("propertyValue", getObjectLabelPropertyTable(), term);
      break;
    // Locale and localized-name terms filter the joined localization-info table.
    case ObjectLabelProp.LOCALIZED_DATA_LOCALE_VAL: 
      addWhereTerm("locale", getObjectLabelLocalizationInfoTable(), term);
      break;
    case ObjectLabelProp.LOCALIZED_DATA_NAME_VAL: 
      addWhereTerm("name", getObjectLabelLocalizationInfoTable(), term);
      break;
    // Aspect-name terms filter the joined aspect table.
    case ObjectLabelProp.ASPECT_DATA_NAME_VAL: 
      addWhereTerm("aspectName", getObjectLabelAspectTable(), term);
    }
  }
  
  /**
   * Handles subquery terms on the label id or name column of the label table. Props that are not
   * ObjectLabelProp go to the superclass.
   */
  protected void setSubquery(WhereClause.SubqueryWhereTerm term)
    throws ValidationException
  {
    IObjectProp p = term.getProp();
    if ((p instanceof ObjectLabelProp))
    {
      ObjectLabelProp prop = (ObjectLabelProp)p;
      switch (prop.getValue())
      {
      case ObjectLabelProp.OBJECT_LABEL_ID_VAL: 
        addSubqueryWhereTerm("objectLabelId", getObjectLabelTable(), term);
        break;
      case ObjectLabelProp.NAME_VAL: 
        addSubqueryWhereTerm("name", getObjectLabelTable(), term);
        break;
      }
    }
    else
    {
      super.setSubquery(term);
    }
  }
  
  /**
   * Appends two bind values to params, the property name and then the term's value. They match the
   * "propertyName = ?" comparison and the value condition that follows it in the SQL text. The
   * subquery joins label and property tables under the aliases ol and olp and returns matching
   * label ids.
   */
  protected String getLabelsWithPropertySubQuery(ObjectLabelWhereClause.ObjectLabelPropertyWhereTerm propertyTerm, List<Object> params)
  {
    params.add(propertyTerm.getPropertyName());
    params.add(propertyTerm.getValue());
    return "select ol.objectLabelId from " + getObjectLabelTable() + " ol, " + getObjectLabelPropertyTable() + " olp " + " where " + "ol" + "." + "objectLabelId" + " = olp." + "objectLabelId" + " and " + "olp" + "." + "propertyName" + " = ?" + " and " + formatWhereTerm("olp.propertyValue", propertyTerm);
  }
  
  /**
   * Correlated subquery. It compares the member rows' label id with the outer query's qualified
   * label-table column, so it is valid only inside a query that has the label table in its FROM
   * clause.
   */
  protected String getMemberCountSubQuery()
  {
    return "select count(*)  from " + getObjectLabelMemberTable() + " olm " + " where " + " olm" + "." + "objectLabelId" + " = " + getQualifiedColumn("objectLabelId", getObjectLabelTable());
  }
  
  /**
   * Counts the one-to-many result sets. In FULL mode it adds four: member, property, localization
   * info and aspect, in the same order as setReturns and setJoins. When addRsNames is false it
   * only counts and registers no names. For example, in FULL mode with a superclass count of 1, it
   * returns 5.
   */
  protected int getMultiValuedQueryCount(boolean addRsNames)
  {
    int numOneToMany = 0;
    if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
    {
      numOneToMany++;
      if (addRsNames) {
        addMultiValuedRsName("ObjectLabelMemberData");
      }
      numOneToMany++;
      if (addRsNames) {
        addMultiValuedRsName("ObjectLabelPropertyData");
      }
      numOneToMany++;
      if (addRsNames) {
        addMultiValuedRsName("ObjectLabelLocalizationInfoData");
      }
      numOneToMany++;
      if (addRsNames) {
        addMultiValuedRsName("ObjectLabelAspectData");
      }
    }
    return numOneToMany + super.getMultiValuedQueryCount(addRsNames);
  }
  
  /**
   * Uses the superclass primary key unchanged.
   */
  protected void setPrimaryKey()
  {
    super.setPrimaryKey();
  }
  
  /**
   * When initialized is false, this call adds the base join on the label table's objectLabelId. It
   * then passes true upward so the superclass call does not receive false. A scalar join adds only
   * the child tables that where terms need. A non-scalar call in FULL mode adds a multi-valued
   * join for each of the four child tables.
   */
  protected void setJoins(HashSet allAttrs, boolean scalarJoin, boolean initialized)
    throws ApplicationException, ValidationException
  {
    if (!initialized) {
      addJoin("objectLabelId", getObjectLabelTable());
    }
    if (scalarJoin) {
      // mWhereTerms is the inherited list of the query's where terms.
      setWhereTermJoins(mWhereTerms);
    } else if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
    {
      addMultiValuedJoin("objectLabelId", getObjectLabelTable(), "objectLabelId", getObjectLabelMemberTable());
      
      addMultiValuedJoin("objectLabelId", getObjectLabelTable(), "objectLabelId", getObjectLabelPropertyTable());
      
      addMultiValuedJoin("objectLabelId", getObjectLabelTable(), "objectLabelId", getObjectLabelLocalizationInfoTable());
      
      addMultiValuedJoin("objectLabelId", getObjectLabelTable(), "objectLabelId", getObjectLabelAspectTable());
    }
    super.setJoins(allAttrs, scalarJoin, true);
  }
  
  /**
   * Scans the where terms and sets one flag per child table, so several terms on the same table
   * still produce a single join. Props that are not ObjectLabelProp, and the scalar, count and
   * PROPERTY_DATA props, set no flag.
   */
  private void setWhereTermJoins(List<WhereTerm> whereTerms)
    throws ValidationException
  {
    boolean joinLabelMember = false;
    boolean joinLabelProperty = false;
    boolean joinLabelLocalizationInfo = false;
    boolean joinLabelAspect = false;
    for (WhereTerm whereTerm : whereTerms)
    {
      IObjectProp p = whereTerm.getProp();
      if ((p instanceof ObjectLabelProp)) {
        switch (((ObjectLabelProp)p).getValue())
        {
        case ObjectLabelProp.MEMBER_DATA_ID_VAL: 
          joinLabelMember = true;
          break;
        case ObjectLabelProp.PROPERTY_DATA_NAME_VAL: 
        case ObjectLabelProp.PROPERTY_DATA_VALUE_VAL: 
          joinLabelProperty = true;
          break;
        case ObjectLabelProp.LOCALIZED_DATA_LOCALE_VAL: 
        case ObjectLabelProp.LOCALIZED_DATA_NAME_VAL: 
          joinLabelLocalizationInfo = true;
          break;
        case ObjectLabelProp.ASPECT_DATA_NAME_VAL: 
          joinLabelAspect = true;
          break;
        }
      }
    }
    if (joinLabelMember)
    {
      addJoin("objectLabelId", getObjectLabelTable(), "objectLabelId", getObjectLabelMemberTable());
      
      // A child table has many rows per label, so the join can repeat a label. For example, a
      // label with properties a and b, filtered on propertyName in (a, b), yields two rows.
      // DISTINCT collapses them to one.
      setDistinct();
    }
    if (joinLabelProperty)
    {
      addJoin("objectLabelId", getObjectLabelTable(), "objectLabelId", getObjectLabelPropertyTable());
      
      setDistinct();
    }
    if (joinLabelLocalizationInfo)
    {
      addJoin("objectLabelId", getObjectLabelTable(), "objectLabelId", getObjectLabelLocalizationInfoTable());
      
      setDistinct();
    }
    if (joinLabelAspect)
    {
      addJoin("objectLabelId", getObjectLabelTable(), "objectLabelId", getObjectLabelAspectTable());
      
      setDistinct();
    }
  }
  
  /**
   * Ignores the given object. The result counts as fully loaded only when both the system and the
   * user return modes are FULL.
   */
  protected boolean isResultObjectFullyLoaded(ManagedObject mo)
  {
    return (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)) && (getUserDataReturnMode().equals(RequestParameters.DataReturnMode.FULL));
  }
  
  /**
   * Fills a bean from one result row. The ref fields objectLabelRef, parentLabel and domainLabel
   * are written reflectively into ObjectLabelData. A null id leaves the field null. The superclass
   * fills its part last.
   */
  protected void setInstanceFromResults(ObjectLabel objectLabel, HashMap results)
    throws ApplicationException, ValidationException
  {
    ObjectLabelData objectLabelData = objectLabel.getData();
    String resultCol = getColumnAlias("objectLabelId", getObjectLabelTable());
    String objectLabelId = (String)results.get(resultCol);
    
    ReflectionUtil.setDeclaredField(ObjectLabelData.class, "objectLabelRef", objectLabelData, objectLabelId == null ? null : new ObjectLabelRef(objectLabelId));
    if (!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY))
    {
      resultCol = getColumnAlias("name", getObjectLabelTable());
      objectLabelData.setName((String)results.get(resultCol));
      
      resultCol = getColumnAlias("parentLabelId", getObjectLabelTable());
      String parentLabelId = (String)results.get(resultCol);
      
      ReflectionUtil.setDeclaredField(ObjectLabelData.class, "parentLabel", objectLabelData, parentLabelId == null ? null : new ObjectLabelRef(parentLabelId));
      
      resultCol = getColumnAlias("domainLabelId", getObjectLabelTable());
      String domainLabelId = (String)results.get(resultCol);
      
      ReflectionUtil.setDeclaredField(ObjectLabelData.class, "domainLabel", objectLabelData, domainLabelId == null ? null : new ObjectLabelRef(domainLabelId));
      
      resultCol = getColumnAlias("description", getObjectLabelTable());
      objectLabelData.setDescription((String)results.get(resultCol));
      
      resultCol = getColumnAlias("publishable", getObjectLabelTable());
      String publishable = (String)results.get(resultCol);
      // Only the string "T" means publishable. Any other value, including null, gives false.
      objectLabelData.setPublishable("T".equals(publishable));
      if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
      {
        // The key is the result-set name followed by the alias saved in setReturns. If setReturns
        // never ran in FULL mode, the alias is null and the key ends in "null", so the lookup
        // finds nothing.
        resultCol = "ObjectLabelMemberData" + mObjectLabelMemberLabelIdColumnAlias;
        Object[] objResults = (Object[])results.get(resultCol);
        // A null or empty array leaves member data unset rather than setting an empty array. The
        // same rule applies to the other three child result sets.
        if ((objResults != null) && (objResults.length > 0))
        {
          int memberDataCount = objResults.length;
          ObjectLabelMemberData[] memberData = new ObjectLabelMemberData[memberDataCount];
          for (int index = 0; index < objResults.length; index++)
          {
            memberData[index] = new ObjectLabelMemberData();
            String labelId = (String)objResults[index];
            memberData[index].setObjectLabelRef(labelId == null ? null : new ObjectLabelRef(labelId));
          }
          // Assumes the member-id array is parallel to the label-id array and at least as long, so
          // index i in both belongs to the same child row.
          resultCol = "ObjectLabelMemberData" + mObjectLabelMemberMemberIdColumnAlias;
          objResults = (Object[])results.get(resultCol);
          for (int index = 0; index < memberDataCount; index++)
          {
            String memberId = (String)objResults[index];
            memberData[index].setMemberId(memberId == null ? null : new ManagedObjectVCMRef(memberId));
          }
          objectLabelData.setMemberData(memberData);
        }
        resultCol = "ObjectLabelPropertyData" + mObjectLabelPropertyLabelIdColumnAlias;
        objResults = (Object[])results.get(resultCol);
        if ((objResults != null) && (objResults.length > 0))
        {
          int propertyDataCount = objResults.length;
          ObjectLabelPropertyData[] propertyData = new ObjectLabelPropertyData[propertyDataCount];
          for (int index = 0; index < objResults.length; index++)
          {
            propertyData[index] = new ObjectLabelPropertyData();
            String labelId = (String)objResults[index];
            propertyData[index].setObjectLabelRef(labelId == null ? null : new ObjectLabelRef(labelId));
          }
          // Name and value arrays are read at the same indices as the label-id array. Entry i of
          // each forms one property.
          resultCol = "ObjectLabelPropertyData" + mObjectLabelPropertyNameColumnAlias;
          objResults = (Object[])results.get(resultCol);
          for (int index = 0; index < propertyDataCount; index++) {
            propertyData[index].setPropertyName((String)objResults[index]);
          }
          resultCol = "ObjectLabelPropertyData" + mObjectLabelPropertyValueColumnAlias;
          objResults = (Object[])results.get(resultCol);
          for (int index = 0; index < propertyDataCount; index++) {
            propertyData[index].setPropertyValue((String)objResults[index]);
          }
          objectLabelData.setPropertyData(propertyData);
        }
        resultCol = "ObjectLabelLocalizationInfoData" + mObjectLabelLocalizationInfoLabelIdColumnAlias;
        objResults = (Object[])results.get(resultCol);
        if ((objResults != null) && (objResults.length > 0))
        {
          int localizedDataCount = objResults.length;
          ObjectLabelLocalizedData[] localizedData = new ObjectLabelLocalizedData[localizedDataCount];
          for (int index = 0; index < objResults.length; index++)
          {
            localizedData[index] = new ObjectLabelLocalizedData();
            String labelId = (String)objResults[index];
            localizedData[index].setObjectLabelRef(labelId == null ? null : new ObjectLabelRef(labelId));
          }
          // Locale ids are wrapped in AsLocaleRef. A null locale stays null.
          resultCol = "ObjectLabelLocalizationInfoData" + mObjectLabelLocalizationInfoLocaleColumnAlias;
          objResults = (Object[])results.get(resultCol);
          for (int index = 0; index < localizedDataCount; index++)
          {
            String localeId = (String)objResults[index];
            localizedData[index].setLocale(localeId == null ? null : new AsLocaleRef(localeId));
          }
          resultCol = "ObjectLabelLocalizationInfoData" + mObjectLabelLocalizationInfoNameColumnAlias;
          objResults = (Object[])results.get(resultCol);
          for (int index = 0; index < localizedDataCount; index++) {
            localizedData[index].setName((String)objResults[index]);
          }
          objectLabelData.setLocalizedData(localizedData);
        }
        resultCol = "ObjectLabelAspectData" + mObjectLabelAspectLabelIdColumnAlias;
        objResults = (Object[])results.get(resultCol);
        if ((objResults != null) && (objResults.length > 0))
        {
          int aspectDataCount = objResults.length;
          ObjectLabelAspectData[] aspectData = new ObjectLabelAspectData[aspectDataCount];
          for (int index = 0; index < objResults.length; index++)
          {
            aspectData[index] = new ObjectLabelAspectData();
            String labelId = (String)objResults[index];
            aspectData[index].setObjectLabelRef(labelId == null ? null : new ObjectLabelRef(labelId));
          }
          resultCol = "ObjectLabelAspectData" + mObjectLabelAspectNameColumnAlias;
          objResults = (Object[])results.get(resultCol);
          for (int index = 0; index < aspectDataCount; index++) {
            aspectData[index].setAspectName((String)objResults[index]);
          }
          // Aspect data is not set directly on ObjectLabelData. It goes through the
          // aspectDataBridge field, which is read reflectively.
          ObjectLabelData.ObjectLabelAspectDataBridge aspectDataBridge = (ObjectLabelData.ObjectLabelAspectDataBridge)ReflectionUtil.getDeclaredField(ObjectLabelData.class, "aspectDataBridge", objectLabelData);
          
          aspectDataBridge.setAspectData(aspectData);
        }
      }
    }
    super.setInstanceFromResults(objectLabel, results);
  }
  
  /**
   * Map form of the row conversion. The superclass runs first here, so any key it stored under the
   * same names is replaced by the label values written below. Child rows become lists of maps
   * under the keys objectLabelMemberData, objectLabelPropertyData, localizedData and
   * objectLabelAspectData.
   */
  protected void setInstanceFromResults(Map<String, Object> map, HashMap results)
    throws ApplicationException, ValidationException
  {
    super.setInstanceFromResults(map, results);
    
    String resultCol = getColumnAlias("objectLabelId", getObjectLabelTable());
    String labelId = (String)results.get(resultCol);
    map.put("objectLabelId", labelId == null ? null : new ObjectLabelRef(labelId));
    if (!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY))
    {
      resultCol = getColumnAlias("name", getObjectLabelTable());
      map.put("name", results.get(resultCol));
      
      resultCol = getColumnAlias("parentLabelId", getObjectLabelTable());
      String parentLabelId = (String)results.get(resultCol);
      map.put("parentLabelId", parentLabelId == null ? null : new ObjectLabelRef(parentLabelId));
      
      resultCol = getColumnAlias("domainLabelId", getObjectLabelTable());
      String domainLabelId = (String)results.get(resultCol);
      map.put("domainLabelId", domainLabelId == null ? null : new ObjectLabelRef(domainLabelId));
      
      resultCol = getColumnAlias("description", getObjectLabelTable());
      map.put("description", results.get(resultCol));
      
      resultCol = getColumnAlias("publishable", getObjectLabelTable());
      String publishable = (String)results.get(resultCol);
      // Stored as a Boolean. Only "T" maps to true.
      map.put("publishable", Boolean.valueOf("T".equals(publishable)));
      
      // The multilingual flag is set only outside IDENTITY mode, after the scalar fields.
      setMultilingual(map, results);
      if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
      {
        resultCol = "ObjectLabelMemberData" + mObjectLabelMemberLabelIdColumnAlias;
        Object[] objResults = (Object[])results.get(resultCol);
        ArrayList<Map<String, Object>> memberData; if ((objResults != null) && (objResults.length > 0))
        {
          int memberDataCount = objResults.length;
          memberData = new ArrayList(memberDataCount);
          for (int index = 0; index < memberDataCount; index++)
          {
            // Each child entry starts as the empty property map for its SYSTEM relation. Its label
            // id is filled here, and the other fields are filled by index in the loops that
            // follow.
            Map<String, Object> member = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType(), "objectLabelMemberData", AsObjectMappingConstants.RelationType.SYSTEM);
            
            labelId = (String)objResults[index];
            member.put("objectLabelId", labelId == null ? null : new ObjectLabelRef(labelId));
            
            memberData.add(member);
          }
          resultCol = "ObjectLabelMemberData" + mObjectLabelMemberMemberIdColumnAlias;
          objResults = (Object[])results.get(resultCol);
          // Relies on the same parallel-array rule as the bean form: position index in the
          // member-id array belongs to the map at the same position in the list.
          for (int index = 0; index < memberDataCount; index++)
          {
            String memberId = (String)objResults[index];
            ((Map)memberData.get(index)).put("memberId", memberId == null ? null : new ManagedObjectVCMRef(memberId));
          }
          map.put("objectLabelMemberData", memberData);
        }
        resultCol = "ObjectLabelPropertyData" + mObjectLabelPropertyLabelIdColumnAlias;
        objResults = (Object[])results.get(resultCol);
        ArrayList<Map<String, Object>> propertyData; if ((objResults != null) && (objResults.length > 0))
        {
          int propertyDataCount = objResults.length;
          propertyData = new ArrayList(propertyDataCount);
          for (int index = 0; index < propertyDataCount; index++)
          {
            Map<String, Object> property = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType(), "objectLabelPropertyData", AsObjectMappingConstants.RelationType.SYSTEM);
            
            labelId = (String)objResults[index];
            property.put("objectLabelId", labelId == null ? null : new ObjectLabelRef(labelId));
            
            propertyData.add(property);
          }
          resultCol = "ObjectLabelPropertyData" + mObjectLabelPropertyNameColumnAlias;
          objResults = (Object[])results.get(resultCol);
          for (int index = 0; index < propertyDataCount; index++) {
            ((Map)propertyData.get(index)).put("propertyName", objResults[index]);
          }
          resultCol = "ObjectLabelPropertyData" + mObjectLabelPropertyValueColumnAlias;
          objResults = (Object[])results.get(resultCol);
          for (int index = 0; index < propertyDataCount; index++) {
            ((Map)propertyData.get(index)).put("propertyValue", objResults[index]);
          }
          // The property list is added to the map only when at least one property row came back.
          // The other child lists follow the same rule.
          map.put("objectLabelPropertyData", propertyData);
        }
        resultCol = "ObjectLabelLocalizationInfoData" + mObjectLabelLocalizationInfoLabelIdColumnAlias;
        objResults = (Object[])results.get(resultCol);
        ArrayList<Map<String, Object>> localizedData; if ((objResults != null) && (objResults.length > 0))
        {
          int localizedDataCount = objResults.length;
          localizedData = new ArrayList(localizedDataCount);
          for (int index = 0; index < localizedDataCount; index++)
          {
            Map<String, Object> data = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType(), "localizedData", AsObjectMappingConstants.RelationType.SYSTEM);
            
            labelId = (String)objResults[index];
            data.put("objectLabelId", labelId == null ? null : new ObjectLabelRef(labelId));
            
            localizedData.add(data);
          }
          resultCol = "ObjectLabelLocalizationInfoData" + mObjectLabelLocalizationInfoLocaleColumnAlias;
          objResults = (Object[])results.get(resultCol);
          for (int index = 0; index < localizedDataCount; index++)
          {
            String localeId = (String)objResults[index];
            ((Map)localizedData.get(index)).put("locale", localeId == null ? null : new AsLocaleRef(localeId));
          }
          resultCol = "ObjectLabelLocalizationInfoData" + mObjectLabelLocalizationInfoNameColumnAlias;
          objResults = (Object[])results.get(resultCol);
          for (int index = 0; index < localizedDataCount; index++) {
            ((Map)localizedData.get(index)).put("name", objResults[index]);
          }
          map.put("localizedData", localizedData);
        }
        resultCol = "ObjectLabelAspectData" + mObjectLabelAspectLabelIdColumnAlias;
        objResults = (Object[])results.get(resultCol);
        ArrayList<Map<String, Object>> aspectData; if ((objResults != null) && (objResults.length > 0))
        {
          int aspectDataCount = objResults.length;
          aspectData = new ArrayList(aspectDataCount);
          for (int index = 0; index < aspectDataCount; index++)
          {
            Map<String, Object> aspect = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType(), "objectLabelAspectData", AsObjectMappingConstants.RelationType.SYSTEM);
            
            labelId = (String)objResults[index];
            aspect.put("objectLabelId", labelId == null ? null : new ObjectLabelRef(labelId));
            
            aspectData.add(aspect);
          }
          resultCol = "ObjectLabelAspectData" + mObjectLabelAspectNameColumnAlias;
          objResults = (Object[])results.get(resultCol);
          for (int index = 0; index < aspectDataCount; index++) {
            ((Map)aspectData.get(index)).put("aspectName", objResults[index]);
          }
          map.put("objectLabelAspectData", aspectData);
        }
      }
    }
  }
  
  /**
   * Mapped return mode yields a property map. Otherwise a new ObjectLabel is created, its type is
   * set, and it is filled from the row. init() runs only after every field is populated.
   */
  protected Object getInstanceFromResults(HashMap results)
    throws ApplicationException, ValidationException
  {
    Object returnVal = null;
    if (isMappedDataReturnMode())
    {
      Map<String, Object> moProperties = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType());
      
      setInstanceFromResults(moProperties, results);
      returnVal = moProperties;
    }
    else
    {
      ObjectType objectType = getObjectType();
      ObjectLabel objectLabel = (ObjectLabel)objectType.newInstance();
      ObjectOpener.setObjectType(objectLabel, objectType);
      
      setInstanceFromResults(objectLabel, results);
      objectLabel.init();
      returnVal = objectLabel;
    }
    return returnVal;
  }
  
  /**
   * Stores the multilingual flag as a Boolean in the map.
   */
  protected void setMultilingual(Map<String, Object> map, HashMap results)
    throws ApplicationException, ValidationException
  {
    map.put("multilingual", Boolean.valueOf(getMultilingual(results)));
  }
  
  /**
   * True when the localization-info result set has at least one label-id entry for the row. A
   * missing array or a zero-length array gives false. This depends on the alias that setReturns
   * records in FULL mode.
   */
  private boolean getMultilingual(HashMap results)
  {
    boolean multilingual = false;
    String resultCol = "ObjectLabelLocalizationInfoData" + mObjectLabelLocalizationInfoLabelIdColumnAlias;
    
    Object[] mvResults = (Object[])results.get(resultCol);
    if ((mvResults != null) && (mvResults.length > 0)) {
      multilingual = true;
    }
    return multilingual;
  }
}
