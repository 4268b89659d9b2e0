/*
 * Builds and runs database queries for translation groups, reading each group's id and object type
 * from a metadata table and its members' content id, locale and sharable-translation flag through
 * a multi-valued pass over an aliased second reference to that same table. Before counting or
 * fetching, the caller's where clause is wrapped under a translation-group-id not-equal-to-null
 * term. Each result row map becomes either a read-only TranslationGroup bean or a property map,
 * chosen by a flag read from the request parameters at initialize. Multi-pass hooks copy the query
 * and parameters for the first pass and narrow later passes by group id.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.TranslationGroupDBQuery;
import com.garderen.as.client.common.TranslationGroupProp;
import com.garderen.as.client.common.TranslationGroupWhereClause;
import com.garderen.as.client.common.WhereClause;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.TranslationGroup;
import com.garderen.as.server.logic.mlc.TranslationGroupMemberSetter;
import com.garderen.as.server.logic.mlc.TranslationGroupSetter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IObjectProp;
import com.garderen.util.ObjectQueryOp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TranslationGroupSqlQuery extends AsObjectMultiPassSqlQueryBase {
    private static final ContextLogger logger = LoggingManager
            .getContextLogger(TranslationGroupSqlQuery.class);

    /**
     * Set only in initialize; getResultObjectClass, getInstanceFromResults and getResultId all
     * branch on it, so result objects, their class and id extraction stay in step.
     */
    private boolean mMappedDataReturnMode = false;

    /**
     * Qualified name of the metadata table, built once on first call to getMoMetaTable and reused
     * afterwards.
     */
    private String mMoMetaTable;
    private static final String mMoMetaTableAlias = "moMetaTableAlias";
    /**
     * Makes sure the alias is registered with addTableAlias at most once per instance, however
     * many callers ask for it.
     */
    private boolean mMoMetaTableAliasAdded = false;

    /**
     * Registered as the multi-valued result-set name in getMultiValuedQueryCount; member columns
     * are looked up in the results under this prefix followed by the column alias.
     */
    private static final String MEMBER_DATA = "memberData";
    /**
     * Filled by setReturns with the multi-valued column aliases; if read before that, the lookup
     * key would be "memberData" followed by "null".
     */
    private String mMemberContentMgmtId;
    private String mMemberLocale;
    private String mMemberSharableTranslation;

    /**
     * Member properties that come from the multi-valued rows, not the top-level row; handed to the
     * base class through getNonTopLevelProps.
     */
    private static Set mNonTopLevelProps;

    static {
        mNonTopLevelProps = new HashSet();
        mNonTopLevelProps.add(TranslationGroupProp.MEMBER_CONTENT_MGMT_ID);
        mNonTopLevelProps.add(TranslationGroupProp.MEMBER_LOCALE);
        mNonTopLevelProps.add(TranslationGroupProp.MEMBER_SHARABLE_TRANSLATION);
    }

    /**
     * Runs the constructor and then initialize, which reads the parameters and sets the
     * return-mode flag; building with the constructor alone leaves the flag false.
     */
    protected static TranslationGroupSqlQuery newInstance(Query query,
            AsObjectRequestParameters params) throws ApplicationException,
            ValidationException {
        TranslationGroupSqlQuery q = new TranslationGroupSqlQuery(query, params);
        q.initialize(query, params);
        return q;
    }

    protected TranslationGroupSqlQuery(Query query,
            AsObjectRequestParameters params) {
        super(query, params);
    }

    @Override
    protected void initialize(Query query, AsObjectRequestParameters params)
            throws ApplicationException, ValidationException {
        super.initialize(query, params);
        // Fixes the return mode for the life of this query: maps when the construct parameters ask
        // for data maps, beans otherwise.
        mMappedDataReturnMode = params.construct().handleDataMaps();
    }

    protected boolean isMappedDataReturnMode() {
        return mMappedDataReturnMode;
    }

    /*
     * fetchQueryCount() and fetchQueryResults() first wrap the Where Clause
     * in a TranslationGroupWhereClause.
     */
    @Override
    protected int fetchQueryCount() throws ApplicationException,
            ValidationException {
        // Each call wraps whatever clause the query holds at that moment, so a count followed by a
        // fetch nests one wrapper inside another.
        adjustWhereClause();
        return super.fetchQueryCount();
    }

    @Override
    protected List fetchQueryResults(int fromIndex, int toIndex)
            throws ApplicationException, ValidationException {
        adjustWhereClause();
        return super.fetchQueryResults(fromIndex, toIndex);
    }

    protected void adjustWhereClause() throws ApplicationException {
        // The resulting clause is the not-null group-id term combined with the caller's clause W
        // with match-any off; with no caller clause it is that single term with match-any left at
        // its default.
        TranslationGroupWhereClause tgwc = new TranslationGroupWhereClause();
        tgwc.checkTranslationGroupId(ObjectQueryOp.NOT_EQUAL, null);
        Query q = getQuery();
        WhereClause wc = q.getWhereClause();
        if (wc != null) {
            tgwc.addWhereClause(wc);
            tgwc.setMatchAny(false);
        }
        q.setWhereClause(tgwc);
    }

    // ---------------------------
    // Core query methods
    // ---------------------------

    protected String getMoMetaTable() {
        // Qualified with the system schema on first use and cached in mMoMetaTable.
        if (mMoMetaTable == null) {
            mMoMetaTable = getQualifiedTable("vgnAsMoMetaData",
                    getSystemSchema());
        }
        return mMoMetaTable;
    }

    /**
     * Returns the alias to use when referring to the MoMetaData table in the
     * multi-valued query, registering the alias on first use.
     */
    protected String getMoMetaTableAlias() {
        if (!mMoMetaTableAliasAdded) {
            addTableAlias(getMoMetaTable(), mMoMetaTableAlias);
            mMoMetaTableAliasAdded = true;
        }
        return mMoMetaTableAlias;
    }

    @Override
    protected void setReturns() throws ValidationException {
        setDistinct();

        // add required columns to the parent query
        // translationGroupId - to make the join with the multi-valued query
        // objectTypeId - from the metadata table
        String moMetaTable = getMoMetaTable();
        // translationGroupId is also the primary key column and the join key used by setJoins for
        // the multi-valued query.
        addColumn("translationGroupId", moMetaTable);
        addColumn("objectTypeId", moMetaTable);

        // get multi-valued metadata
        String moMetaTableAlias = getMoMetaTableAlias();
        // The alias stored here, prefixed with MEMBER_DATA, is the key that setInstanceFromResults
        // reads the member id array from.
        mMemberContentMgmtId = getMultiValuedColumnAlias("contentMgmtId",
                moMetaTableAlias);
        addMultiValuedColumn("contentMgmtId", moMetaTableAlias);
        // Marks the multi-valued query on the alias as distinct.
        setMultiValuedQueryDistinct(moMetaTableAlias);

        mMemberLocale = getMultiValuedColumnAlias("locale", moMetaTableAlias);
        addMultiValuedColumn("locale", moMetaTableAlias);

        mMemberSharableTranslation = getMultiValuedColumnAlias(
                "sharableTranslation", moMetaTableAlias);
        addMultiValuedColumn("sharableTranslation", moMetaTableAlias);
    }

    @Override
    protected int getMultiValuedQueryCount(boolean addRsNames) {
        // Reports one multi-valued query, the member data; the result-set name is registered only
        // when addRsNames is true, but the count is 1 either way.
        int numOneToMany = 0;

        numOneToMany++;
        if (addRsNames) {
            addMultiValuedRsName(MEMBER_DATA);
        }

        return numOneToMany;
    }

    @Override
    protected void setOrderBy(IObjectProp p) throws ValidationException {
        // Only group id and object type can order results; member properties and other property
        // types are ignored without error.
        if (p instanceof TranslationGroupProp) {
            TranslationGroupProp prop = (TranslationGroupProp) p;
            switch (prop.getValue()) {
            case TranslationGroupProp.TRANSLATION_GROUP_ID_VAL:
                addOrderByColumn("translationGroupId", getMoMetaTable());
                break;
            case TranslationGroupProp.OBJECT_TYPE_ID_VAL:
                addOrderByColumn("objectTypeId", getMoMetaTable());
                break;
            default:
                break;
            }
        }
    }

    @Override
    protected void setWhereTerm(WhereTerm term) throws ValidationException {
        // Top-level properties filter on the metadata table and member properties on its alias;
        // every matched case also marks the query distinct, and unknown properties add no term.
        IObjectProp p = term.getProp();
        if (p instanceof TranslationGroupProp) {
            TranslationGroupProp prop = (TranslationGroupProp) p;
            switch (prop.getValue()) {
            case TranslationGroupProp.TRANSLATION_GROUP_ID_VAL:
                addWhereTerm("translationGroupId", getMoMetaTable(), term);
                setDistinct();
                break;
            case TranslationGroupProp.OBJECT_TYPE_ID_VAL:
                addWhereTerm("objectTypeId", getMoMetaTable(), term);
                setDistinct();
                break;
            case TranslationGroupProp.MEMBER_CONTENT_MGMT_ID_VAL:
                addWhereTerm("contentMgmtId", getMoMetaTableAlias(), term);
                setDistinct();
                break;
            case TranslationGroupProp.MEMBER_LOCALE_VAL:
                addWhereTerm("locale", getMoMetaTableAlias(), term);
                setDistinct();
                break;
            case TranslationGroupProp.MEMBER_SHARABLE_TRANSLATION_VAL:
                addWhereTerm("sharableTranslation", getMoMetaTableAlias(), term);
                setDistinct();
                break;

            default:
                break;
            }
        }
    }

    @Override
    protected void setPrimaryKey() {
        // The same group id is what getResultId returns and addResultIdToWhereClause filters on.
        addPrimaryKeyColumn("translationGroupId", getMoMetaTable());
    }

    @Override
    protected void setJoins(HashSet allAttrs, boolean scalarJoin,
            boolean initialized) throws ApplicationException,
            ValidationException {
        // The multi-valued pass always joins the alias on translationGroupId and stops here.
        if (!scalarJoin) {
            // handle multivalued joins
            addMultiValuedJoin("translationGroupId", getMoMetaTableAlias());
            return;
        }

        // Handle row query joins
        if (allAttrs.contains(TranslationGroupProp.MEMBER_CONTENT_MGMT_ID)
                || allAttrs.contains(TranslationGroupProp.MEMBER_LOCALE)
                || allAttrs
                        .contains(TranslationGroupProp.MEMBER_SHARABLE_TRANSLATION)) {
            addJoin("translationGroupId", getMoMetaTableAlias());
            setDistinct();
        }
    }

    // ---- Methods for setting JavaBean results ---
    protected void setInstanceFromResults(TranslationGroupSetter item,
            HashMap results) throws ApplicationException {
        String moMetaTable = getMoMetaTable();

        // TranslationGroupId
        String resultCol = getColumnAlias("translationGroupId", moMetaTable);
        String tgid = (String) results.get(resultCol);
        TranslationGroupRef tgr = new TranslationGroupRef(tgid);
        item.setTranslationGroupId(tgr);

        // objectTypeId
        resultCol = getColumnAlias("objectTypeId", moMetaTable);
        String otid = (String) results.get(resultCol);
        // The object type id string is converted to a reference through AsObjectType.
        ObjectTypeRef otr = AsObjectType.asObjectTypeRef(otid);
        item.setObjectTypeRef(otr);

        // add members
        Object[] memberIdResults = (Object[]) results.get(MEMBER_DATA
                + mMemberContentMgmtId);
        Object[] memberLocaleResults = (Object[]) results.get(MEMBER_DATA
                + mMemberLocale);
        Object[] memberSharableTranslationResults = (Object[]) results
                .get(MEMBER_DATA + mMemberSharableTranslation);

        if (memberIdResults != null) {
            for (int i = 0; i < memberIdResults.length; i++) {
                TranslationGroupMemberSetter tgms = new TranslationGroupMemberSetter();

                // get content management ID; then set Member
                String memberId = (String) memberIdResults[i];
                // A null member id leaves the member's content management id unset, but the member
                // is still added.
                if (memberId != null) {
                    tgms.setContentManagementId(new ManagedObjectVCMRef(
                            memberId));
                }

                // get localeId; set it on the member
                String memberLocale = (String) memberLocaleResults[i];
                if (memberLocale != null) {
                    tgms.setLocale(new AsLocaleRef(memberLocale));
                }

                // get SharableTranslation; set it on the member
                Integer memberSharableTranslation = null;
                Object memberSharableTranslationObject = memberSharableTranslationResults[i];
                if (memberSharableTranslationObject != null) {
                    if (memberSharableTranslationObject instanceof Number)
                        memberSharableTranslation = ((Number) memberSharableTranslationObject)
                                .intValue();
                    else if (memberSharableTranslationObject instanceof Boolean)
                        memberSharableTranslation = ((Boolean) memberSharableTranslationObject) ? 1
                                : 0;

                }
                // The flag is true only for a non-zero value: 1 gives true, Boolean false gives 0
                // and so false, and null or a String gives false.
                tgms.setSharableTranslation((null != memberSharableTranslation && 0 != memberSharableTranslation
                        .intValue()));

                // member is set; add it to the translationgroup
                item.addMember(tgms);
            }
        }
    }

    // ---- Methods for setting MappedData results ---
    protected void setInstanceFromResults(Map<String, Object> map,
            HashMap results) throws ApplicationException, ValidationException {
        String moMetaTable = getMoMetaTable();

        // TranslationGroupId
        String resultCol = getColumnAlias("translationGroupId", moMetaTable);
        String tgid = (String) results.get(resultCol);
        TranslationGroupRef tgr = new TranslationGroupRef(tgid);
        map.put("translationGroupId", tgr);

        // objectTypeId
        resultCol = getColumnAlias("objectTypeId", moMetaTable);
        String otid = (String) results.get(resultCol);
        ObjectTypeRef otr = AsObjectType.asObjectTypeRef(otid);
        map.put("objectTypeId", otr);

        // add members
        Object[] memberIdResults = (Object[]) results.get(MEMBER_DATA
                + mMemberContentMgmtId);
        Object[] memberLocaleResults = (Object[]) results.get(MEMBER_DATA
                + mMemberLocale);
        Object[] memberSharableTranslationResults = (Object[]) results
                .get(MEMBER_DATA + mMemberSharableTranslation);

        if (memberIdResults != null) {
            List<Map<String, Object>> members = new ArrayList<Map<String, Object>>(
                    memberIdResults.length);

            for (int i = 0; i < memberIdResults.length; i++) {
                // Each member starts from the empty property map for the system
                // "translationGroupMembers" relation of a translation group.
                Map<String, Object> member = AsObjectMappingConstants
                        .getEmptyPropertyMap(AsObjectType.TRANSLATION_GROUP,
                                "translationGroupMembers",
                                AsObjectMappingConstants.RelationType.SYSTEM);

                // get content management ID; then set Member
                String memberId = (String) memberIdResults[i];
                if (memberId != null) {
                    member.put("contentManagementId",
                            new ManagedObjectVCMRef(memberId));
                }

                // get localeId; set it on the member
                String memberLocale = (String) memberLocaleResults[i];
                if (memberLocale != null) {
                    member.put("locale",
                            new AsLocaleRef(memberLocale));
                }

                // get SharableTranslation; set it on the member
                Integer memberSharableTranslation = null;
                Object memberSharableTranslationObject = memberSharableTranslationResults[i];
                if (memberSharableTranslationObject != null) {
                    if (memberSharableTranslationObject instanceof Number)
                        memberSharableTranslation = ((Number) memberSharableTranslationObject)
                                .intValue();
                    else if (memberSharableTranslationObject instanceof Boolean)
                        memberSharableTranslation = ((Boolean) memberSharableTranslationObject) ? 1
                                : 0;

                }
                // Same normalisation as the bean version: a non-zero Number, or Boolean true,
                // becomes true; null, zero or any other type becomes false.
                member.put(
                        "sharableTranslation",
                        (null != memberSharableTranslation && 0 != memberSharableTranslation
                                .intValue()));

                // member is set; add it to the members list
                members.add(member);
            }

            // The members were gathered; add them to the translationgroup
            map.put("translationGroupMembers", members);
        }
    }

    // ---------------------------
    // MultiPass query methods
    // ---------------------------

    @Override
    protected Class getResultObjectClass() {
        // Must match the object built by getInstanceFromResults for the same mode.
        if (isMappedDataReturnMode()) {
            return HashMap.class;
        } else {
            return TranslationGroup.class;
        }
    }

    @Override
    protected Object getInstanceFromResults(HashMap results)
            throws ApplicationException, ValidationException {
        Object returnVal = null;

        if (isMappedDataReturnMode()) {
            // Starts from the empty property map for a translation group, which the map overload
            // then fills.
            Map<String, Object> projectProperties = AsObjectMappingConstants
                    .getEmptyPropertyMap(AsObjectType.TRANSLATION_GROUP);
            setInstanceFromResults(projectProperties, results);
            returnVal = projectProperties;
        } else {
            TranslationGroupSetter item = new TranslationGroupSetter();
            setInstanceFromResults(item, results);
            // Callers receive a read-only clone, not the setter that was filled.
            returnVal = item.getReadOnlyClone();
        }

        return returnVal;
    }

    @Override
    protected Query getFirstPassQuery() throws ApplicationException,
            ValidationException {
        // The first pass runs on a clone of the query, so the clause wrapping done by
        // adjustWhereClause in that pass is applied to the clone.
        return (Query) getQuery().clone();
    }

    @Override
    protected AsObjectRequestParameters getFirstPassParameters()
            throws ApplicationException, ValidationException {
        // The first pass likewise gets its own clone of the request parameters.
        return (AsObjectRequestParameters) getParameters().clone();
    }

    @Override
    protected void addResultIdToWhereClause(WhereClause clause, Object rid) {
        // Adds an equality term only when the id is non-null and the clause is a
        // TranslationGroupWhereClause; otherwise the clause is left unchanged.
        if (rid != null && clause instanceof TranslationGroupWhereClause) {
            ((TranslationGroupWhereClause) clause).checkTranslationGroupId(
                    ObjectQueryOp.EQUAL, (TranslationGroupRef) rid);
        }
    }

    @Override
    protected Object getResultId(Object result) {
        if (isMappedDataReturnMode()) {
            // Both modes yield a TranslationGroupRef: the map version stores one under
            // "translationGroupId", which fits the cast in addResultIdToWhereClause.
            return ((Map) result).get("translationGroupId");
        } else {
            return ((TranslationGroup) result).getTranslationGroupId();
        }
    }

    @Override
    protected Object[] getResultIdArray(int numIds) {
        // Typed as TranslationGroupRef so the ids from getResultId can be stored in it.
        return new TranslationGroupRef[numIds];
    }

    @Override
    protected Object getResultType(Object result) throws ApplicationException {
        // Every result gets the same kind of type, a new empty TranslationGroupRef, whatever the
        // result holds.
        return new TranslationGroupRef();
    }

    @Override
    protected Query getResultTypeQuery(Object type) {
        // Queries for that type are new TranslationGroupDBQuery instances.
        return new TranslationGroupDBQuery();
    }

    @Override
    protected void getNonTopLevelProps(Set set) {
        // Adds the three member properties to the caller's set.
        set.addAll(mNonTopLevelProps);
    }

    /**
     * Leaves the set unchanged: no property is treated as a non-table column.
     */
    @Override
    protected void getNonTableColumnProps(Set set) {
    }

}
