/*
 * Builds and reads back the SQL for querying the instances of one content type whose user data is
 * spread over a tree of relation tables. The relation tree is grouped once into logical lists. A
 * relation that occurs exactly once is folded into its parent's list and read through scalar
 * joins, while a relation that can repeat starts its own list, read by a multi-valued query named
 * after the list's first relation. setOrderBy, setWhereTerm, setReturns and setJoins map attribute
 * props onto columns and joins of those lists; setOrderBy must run before setReturns for child
 * ordering to take effect. Result maps keyed by column alias, or by result-set name plus alias for
 * repeated rows, are turned by setUserData into either a ContentInstance with attribute objects or
 * nested property maps, depending on the mapped return mode.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.ContentInstanceProp;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.LOBAttributeData;
import com.garderen.as.client.common.ManagedObjectAttributeProp;
import com.garderen.as.client.common.ManagedObjectProp;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ExtensibleObjectDBQuery;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StreamOpsInputStream;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentInstanceStreamOps;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IObjectProp;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContentInstanceSqlQuery extends ContentItemSqlQuery {
	private static final ContextLogger logger = LoggingManager.getContextLogger(ContentInstanceSqlQuery.class.getName());

	/**
	 * Result-set name of the multi-valued channel association query; prefixed to
	 * mChannelColumnAlias, it is the key of the channel id array in a result map.
	 */
	private final static String CI_CHANNEL_ASSOC = "ciChannelAssoc";
	/**
	 * Set by setReturns only when system data is returned in FULL mode, which is also the only
	 * mode in which it is read.
	 */
	private String mChannelColumnAlias;

	/**
	 * Result-set name of the multi-valued taxonomy category query; prefixed to
	 * mCategoryColumnAlias, it is the key of the category path array in a result map.
	 */
	private final static String TAXONOMY_CATEGORY = "taxonomyCategory";
	private String mCategoryColumnAlias;

	/**
	 * True when the object type has no user table; setJoins then adds only the secondary-level and
	 * superclass joins.
	 */
	private boolean mExtensibleOnly = false;
	/**
	 * Column alias to attribute definition for the top relation only (the first relation of the
	 * first logical list); setUserData reads each alias here as one scalar value.
	 */
	private HashMap mReturns = new HashMap();
	/**
	 * Relation name to its own alias-to-definition map for every other relation with returned
	 * attributes; a relation without user attributes gets no entry, and setUserData skips it.
	 */
	private HashMap mChildReturns = new HashMap();
	/**
	 * Built lazily by enumerateLogicalRelationLists; its first list always starts with the top
	 * relation, and every later list stands for one multi-valued query.
	 */
	private ArrayList mLogicalRelationDataLists = null;
	/**
	 * Relation name to relation data for every relation in the tree; getRelationJoinPairs uses it
	 * to climb from a child to its parent by name.
	 */
	private HashMap mRelationDataMap = null;
	/**
	 * Created on first use and then reused for every result row, with its instance data reset per
	 * row.
	 */
	private ManagedObjectCollator mMOCollator = null;

	/**
	 * Filled by setOrderBy for attributes of multi-valued lists; setReturns turns each matching
	 * column into an order-by on that list's multi-valued query.
	 */
	private HashMap mChildOrderBy; // (relation, HashSet(colName))
	/**
	 * Aliases of BLOB and CLOB columns returned as streams; these columns are never selected, and
	 * setUserData builds stream ops from the row's key values instead.
	 */
	private HashSet mStreamLobReturns = new HashSet();
	/**
	 * Computed once by getNonTopLevelProps and then reused on later calls.
	 */
	private Set mNonTopLevelProps = null;
	/**
	 * Caches each relation's key attribute definitions by relation name, so setRelationIdentity
	 * looks them up only once per relation.
	 */
	private HashMap<String, AttributeDefinitionData[]> relationKeyAttrsMap = new HashMap<>();

	/**
	 * The query of a content type's instances (AsObjectQueryImplBase), with the content type as its
	 * object type, set before initialize as ExtensibleObjectSqlQuery.newInstance does.
	 */
	protected static ContentInstanceSqlQuery newInstance(Query query, AsObjectRequestParameters params)
			throws ApplicationException, ValidationException {
		// The cast requires the query to be an ExtensibleObjectDBQuery; any other Query fails here
		// with a ClassCastException.
		ContentInstanceSqlQuery q = new ContentInstanceSqlQuery(query, params);
		q.setObjectType(((ExtensibleObjectDBQuery) query).getObjectTypeRef());
		q.initialize(query, params);
		return q;
	}

	protected ContentInstanceSqlQuery(Query query, AsObjectRequestParameters params) {
		super(query, params);
	}

	/**
	 * mExtensibleOnly is recorded before the superclass takes the type, so it is already in place
	 * when later joins are built.
	 */
	protected void setObjectType(ObjectTypeRef objectTypeRef) throws ApplicationException {
		mExtensibleOnly = !(objectTypeRef.getObjectType().getData().hasUserTable());
		super.setObjectType(objectTypeRef);
	}

	/**
	 * Groups the relation tree breadth-first into logical lists, once per query. For example, a
	 * top T with children A (1..1) and B (0..n), where B has a child C (1..1), gives the lists [T,
	 * A] and [B, C]. Within a list, each relation comes after its parent.
	 */
	protected void enumerateLogicalRelationLists() {
		if (mLogicalRelationDataLists != null) {
			return;
		}

		ObjectType ot = getObjectType();
		ObjectTypeData otData = ot.getData();

		mLogicalRelationDataLists = new ArrayList();
		HashMap logicalRelationDataMap = new HashMap();
		mRelationDataMap = new HashMap();
		ArrayList relationQueue = new ArrayList();

		RelationData topRelation = otData.getTopRelation();

		List logicalList = new ArrayList();
		logicalList.add(topRelation);

		logicalRelationDataMap.put(topRelation.getName(), logicalList);
		mRelationDataMap.put(topRelation.getName(), topRelation);
		mLogicalRelationDataLists.add(logicalList);
		relationQueue.add(topRelation);

		while (relationQueue.size() > 0) {
			RelationData parentRelationData = (RelationData) relationQueue.remove(0);
			String parentRelationName = parentRelationData.getName();
			RelationData[] children = parentRelationData.getChildren();

			for (int index = 0; index < children.length; index++) {
				RelationData childRelationData = children[index];
				String childRelationName = childRelationData.getName();

				// A relation required exactly once adds one row per parent row, so it can be
				// joined into the parent's list. Any other cardinality can repeat and needs its
				// own multi-valued query.
				if (childRelationData.getMinimum() == 1 && childRelationData.getMaximum() == 1) {
					logicalList = (List) logicalRelationDataMap.get(parentRelationName);
					logicalList.add(childRelationData);
				} else {
					logicalList = new ArrayList();
					logicalList.add(childRelationData);
					mLogicalRelationDataLists.add(logicalList);
				}

				// The child is mapped to the list it landed in, so that its own 1..1 children join
				// that same list rather than the parent's.
				logicalRelationDataMap.put(childRelationName, logicalList);
				mRelationDataMap.put(childRelationName, childRelationData);

				relationQueue.add(childRelationData);
			}
		}
	}

	/**
	 * The collator type is chosen from the mapped return mode on the first call; later calls
	 * return the same collator even if the mode were to change.
	 */
	protected ManagedObjectCollator getManagedObjectCollator() {
		if (mMOCollator != null) {
			return mMOCollator;
		}

		mMOCollator = isMappedDataReturnMode() ? new MappedManagedObjectCollator() : new ManagedObjectCollator();
		mMOCollator.setObjectType(getObjectType());

		return mMOCollator;
	}

	/**
	 * Registers the columns to select and records in mReturns and mChildReturns which alias feeds
	 * which attribute definition. The first logical list is selected through scalar columns, and
	 * every later list through multi-valued columns. The logical lists must be built before any of
	 * this, so enumerateLogicalRelationLists runs first.
	 */
	protected void setReturns() throws SQLException, ApplicationException, ValidationException {
		enumerateLogicalRelationLists();

		ObjectType ot = getObjectType();
		String dataSourceLabel = ot.getData().getDataSourceLabel();
		String dbSchema = getDbResourceSchema(dataSourceLabel);

		// IDENTITY mode selects only the top relation's key columns, in the else branch below.
		if (!getUserDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY)) {
			AttributeType[] attrTypes = { AttributeType.USER };

			// inTopRelation turns false after the first relation is done, and inLogicalTopRelation
			// after the first list, which is what routes aliases into mReturns or mChildReturns
			// and into scalar or multi-valued columns.
			boolean inTopRelation = true;
			boolean inLogicalTopRelation = true;

			Iterator itLists = mLogicalRelationDataLists.iterator();
			while (itLists.hasNext()) {
				List relationDataList = (List) itLists.next();
				Iterator itRelations = relationDataList.iterator();

				String mvTable = null;

				// Columns of a multi-valued list are aliased against the table of the list's last
				// relation; setUserData derives the same mvTable to look the same aliases up
				// again.
				if (!inLogicalTopRelation) {
					RelationData youngestRelation = (RelationData) relationDataList
							.get(relationDataList.size() - 1);
					mvTable = getQualifiedTable(youngestRelation.getTable(), dbSchema);
				}

				while (itRelations.hasNext()) {
					RelationData relationData = (RelationData) itRelations.next();
					String relationDataName = relationData.getName();

					String col;
					String table;
					String colAlias;

					boolean keyNeededForStreamLob = false;
					HashMap childReturns = null;
					HashMap returnsTarget = null;

					HashSet childOrderByCols = null;
					// Order-by columns exist only if setOrderBy ran before this method, because
					// entries added to mChildOrderBy later are never read here.
					if (!inTopRelation && (mChildOrderBy != null)) {
						childOrderByCols = (HashSet) mChildOrderBy.get(relationDataName);
					}

					AttributeDefinitionData[] attrDefs = relationData.getAttributeDefinition(attrTypes);
					for (int index = 0; index < attrDefs.length; index++) {
						AttributeDefinitionData attrDef = attrDefs[index];

						// The child map is created only once a relation has an attribute, which
						// keeps relations without user attributes out of mChildReturns.
						if ((!inTopRelation) && (null == childReturns)) {
							childReturns = new HashMap();
							mChildReturns.put(relationDataName, childReturns);
						}
						returnsTarget = inTopRelation ? mReturns : childReturns;

						DataType dbType = attrDef.getDataType();

						boolean isStreamLob = false;
						// In stream-LOB mode a BLOB or CLOB is not fetched with the row; the
						// relation's key columns are fetched instead, so that the value can be
						// streamed later.
						if (isStreamLobReturnMode()
								&& (dbType.equals(DataType.BLOB) || dbType.equals(DataType.CLOB))) {
							isStreamLob = true;
							keyNeededForStreamLob = true;
						}

						col = attrDef.getColumn();
						table = getQualifiedTable(attrDef.getTable(), dbSchema);

						if (inLogicalTopRelation) {
							colAlias = getColumnAlias(col, table);
						} else {
							colAlias = getMultiValuedColumnAlias(col, table, mvTable);
						}

						// The alias is still put in the returns map below, so setUserData visits
						// the attribute but treats it as a stream because of mStreamLobReturns.
						if (isStreamLob) {
							mStreamLobReturns.add(colAlias);
						} else {
							if (inLogicalTopRelation) {
								addColumn(col, table);
							} else {
								addMultiValuedColumn(col, table, mvTable);
							}
						}

						returnsTarget.put(colAlias, attrDef);

						// Only multi-valued lists use childOrderByCols; ordering on the first list
						// is added directly by setOrderBy.
						if (!inLogicalTopRelation && (childOrderByCols != null)) {
							if (childOrderByCols.contains(col)) {
								addMultiValuedOrderByColumn(colAlias, mvTable);
							}
						}
					}

					// The key columns go into the same returns target, and none of them is a
					// stream LOB. So every relation holding a stream LOB still has a regular alias
					// from which setUserData can count rows.
					if (keyNeededForStreamLob) {
						attrDefs = relationData.getKeyAttributeDefinitions();

						for (int index = 0; index < attrDefs.length; index++) {
							AttributeDefinitionData attrDef = attrDefs[index];
							col = attrDef.getColumn();
							table = getQualifiedTable(attrDef.getTable(), dbSchema);

							if (inLogicalTopRelation) {
								colAlias = getColumnAlias(col, table);
							} else {
								colAlias = getMultiValuedColumnAlias(col, table, mvTable);
							}

							if (inLogicalTopRelation) {
								addColumn(col, table);
							} else {
								addMultiValuedColumn(col, table, mvTable);
							}

							returnsTarget.put(colAlias, attrDef);
						}
					}

					// BASE mode stops after the top relation: both breaks leave the outer and
					// inner loops, so only mReturns is filled.
					if (getUserDataReturnMode().equals(RequestParameters.DataReturnMode.BASE)) {
						break;
					} else {
						inTopRelation = false;
					}
				}
				if (getUserDataReturnMode().equals(RequestParameters.DataReturnMode.BASE)) {
					break;
				} else {
					inLogicalTopRelation = false;
				}
			}
		} else {
			// Only the key columns are selected, which is enough to identify each instance.
			RelationData relationData = getObjectType().getData().getTopRelation();
			AttributeDefinitionData[] attrDefs = relationData.getKeyAttributeDefinitions();

			for (int index = 0; index < attrDefs.length; index++) {
				AttributeDefinitionData attrDef = attrDefs[index];
				String col = attrDef.getColumn();
				String table = getQualifiedTable(attrDef.getTable(), dbSchema);

				addColumn(col, table);
				mReturns.put(getColumnAlias(col, table), attrDef);
			}
		}

		// Channel ids and taxonomy category paths are fetched as two more multi-valued columns;
		// getMultiValuedQueryCount counts these two queries under the same condition.
		if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)) {
			mChannelColumnAlias = getMultiValuedColumnAlias("channelId", getChannelAssociationTable());
			addMultiValuedColumn("channelId", getChannelAssociationTable());

			mCategoryColumnAlias = getMultiValuedColumnAlias(getTaxonomyCategoryPathColumn(),
					getTaxonomyCategoryTable(), getTaxonomyAssociationTable());
			addMultiValuedColumn(getTaxonomyCategoryPathColumn(), getTaxonomyCategoryTable(),
					getTaxonomyAssociationTable());
		}

		// The superclass adds its own returned columns after this class's columns.
		super.setReturns();
	}

	/**
	 * Counts the multi-valued queries and, when asked, registers their result-set names. With the
	 * lists [T, A], [B, C] and [D] and both modes FULL, it counts 2 user queries named "B" and
	 * "D", plus 2 for channels and categories, giving 4 plus the superclass count.
	 */
	protected int getMultiValuedQueryCount(boolean addRsNames) {
		int numMVQueries = 0;

		if (getUserDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)) {
			enumerateLogicalRelationLists();

			Iterator itLists = mLogicalRelationDataLists.iterator();

			// skip the first one as we handle it separately
			List relationDataList = (List) itLists.next();

			while (itLists.hasNext()) {
				numMVQueries++;

				relationDataList = (List) itLists.next();
				// The list's first relation names the result set; setUserData prefixes aliases
				// with the same name to read that list's rows.
				RelationData firstRelation = (RelationData) relationDataList.get(0);

				if (addRsNames) {
					addMultiValuedRsName(firstRelation.getName());
				}
			}
		}

		// These two queries correspond to the channel and category columns that setReturns adds in
		// system FULL mode.
		if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)) {
			numMVQueries++;
			if (addRsNames) {
				addMultiValuedRsName(CI_CHANNEL_ASSOC);
			}

			numMVQueries++;
			if (addRsNames) {
				addMultiValuedRsName(TAXONOMY_CATEGORY);
			}
		}

		return numMVQueries + super.getMultiValuedQueryCount(addRsNames);
	}

	/**
	 * Non-attribute props go to the superclass. An attribute found in the top relation that is
	 * extensible also goes there. One found in the first list gets a direct order-by column. One
	 * in a later list is only recorded for setReturns, which then orders that list's multi-valued
	 * query.
	 */
	protected void setOrderBy(IObjectProp p) throws ValidationException {
		if (!(p instanceof ManagedObjectAttributeProp)) {
			super.setOrderBy(p);
			return;
		}

		ManagedObjectAttributeProp prop = (ManagedObjectAttributeProp) p;
		String attrName = prop.toString();

		enumerateLogicalRelationLists();

		String dataSourceLabel = getObjectType().getData().getDataSourceLabel();
		String dbSchema = getDbResourceSchema(dataSourceLabel);

		boolean inTopRelation = true;
		boolean inLogicalTopRelation = true;

		Iterator itLists = mLogicalRelationDataLists.iterator();
		while (itLists.hasNext()) {
			List relationDataList = (List) itLists.next();
			Iterator itRelations = relationDataList.iterator();

			while (itRelations.hasNext()) {
				RelationData relationData = (RelationData) itRelations.next();
				String relationDataName = relationData.getName();

				AttributeDefinitionData attrDef = relationData.getAttributeDefinition(attrName);
				if (attrDef != null) {
					// The first relation defining the name wins; the lists are searched in the
					// order in which enumerateLogicalRelationLists built them.
					if ((inTopRelation) && (attrDef.isExtensible())) {
						super.setOrderBy(p);
						return;
					} else if (inLogicalTopRelation) {
						String table = getQualifiedTable(attrDef.getTable(), dbSchema);
						addOrderByColumn(attrDef.getColumn(), table);
						return;
					} else {
						// This is deferred rather than applied, because the multi-valued alias
						// exists only once setReturns knows the list's mvTable.
						if (mChildOrderBy == null) {
							mChildOrderBy = new HashMap();
						}

						HashSet childOrderByCols = (HashSet) mChildOrderBy.get(relationDataName);
						if (childOrderByCols == null) {
							childOrderByCols = new HashSet();
							mChildOrderBy.put(relationDataName, childOrderByCols);
						}

						childOrderByCols.add(attrDef.getColumn());
						return;
					}
				}

				inTopRelation = false;
			}

			inLogicalTopRelation = false;
		}

		// No relation of the type defines the attribute, so the prop is rejected as an invalid
		// parameter.
		throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
				ServerPersistMsg.getMsgObject("54", attrName));
	}

	/**
	 * Adds scalar joins from the relations that define attributes used in where terms back to the
	 * top relation, so that their columns can be filtered in the main query. Only
	 * ManagedObjectAttributeProp terms count; with none, no join is added.
	 */
	private void setWhereTermJoins(List whereTerms) {
		// Collect the attribute names referred to by the where terms.
		HashSet propSet = new HashSet();

		Iterator it = whereTerms.iterator();
		while (it.hasNext()) {
			WhereTerm term = (WhereTerm) it.next();
			IObjectProp p = term.getProp();

			if (p instanceof ManagedObjectAttributeProp) {
				propSet.add(p.toString());
			}
		}

		if (propSet.isEmpty()) {
			return;
		}

		AttributeType[] attrTypes = AttributeType.ALL;

		enumerateLogicalRelationLists();

		String dataSourceLabel = getObjectType().getData().getDataSourceLabel();
		String dbSchema = getDbResourceSchema(dataSourceLabel);

		RelationData topRelationData = getObjectType().getData().getTopRelation();

		List relationsToJoin = new ArrayList();

		Iterator itLists = mLogicalRelationDataLists.iterator();
		boolean inTopRelation = true;

		// The walk stops as soon as every named attribute has been found, so lists after the last
		// match are never inspected.
		while ((propSet.size() > 0) && (itLists.hasNext())) {
			RelationData youngestLogicalRelation = null;
			List relationDataList = (List) itLists.next();
			Iterator itRelations = relationDataList.iterator();

			while (itRelations.hasNext()) {
				RelationData relationData = (RelationData) itRelations.next();

				AttributeDefinitionData[] attrDefs = relationData.getAttributeDefinition(attrTypes);
				for (int index = 0; index < attrDefs.length; index++) {
					AttributeDefinitionData attrDef = attrDefs[index];
					String attrName = attrDef.getName();

					if (propSet.contains(attrName)) {
						propSet.remove(attrName);

						// A match in the top relation needs no join, since the top relation is
						// already in the main query.
						if (!inTopRelation) {
							youngestLogicalRelation = relationData;
						}
					}
				}

				inTopRelation = false;
			}

			// One relation per list is joined, the last matching one in list order; its join chain
			// up to the top relation is added pair by pair.
			if (youngestLogicalRelation != null) {
				relationsToJoin.add(youngestLogicalRelation);
			}
		}

		it = relationsToJoin.iterator();
		while (it.hasNext()) {
			RelationData relationData = (RelationData) it.next();

			ArrayList parentCols = new ArrayList();
			ArrayList parentTables = new ArrayList();
			ArrayList childCols = new ArrayList();
			ArrayList childTables = new ArrayList();

			getRelationJoinPairs(relationData, topRelationData, dbSchema, parentCols, parentTables, childCols,
					childTables);

			// The four lists are parallel, so removing index 0 from each one keeps each parent
			// column matched with its child column.
			while (parentTables.size() > 0) {
				addJoin((String) parentCols.remove(0), (String) parentTables.remove(0),
						(String) childCols.remove(0), (String) childTables.remove(0));
			}
		}
	}

	// Maps an attribute where term onto the column of the relation that defines the attribute
	protected void setWhereTerm(WhereTerm term) throws ValidationException {
		// An attribute defined in the top relation as extensible goes to the superclass. One in
		// the first logical list filters on its column. One in a later list is allowed only when
		// neither return mode is FULL, and then turns on DISTINCT.
		IObjectProp p = term.getProp();

		if (!(p instanceof ManagedObjectAttributeProp)) {
			// The object type id term is replaced by an always-true condition instead of being
			// passed to the superclass.
			if ((p instanceof ManagedObjectProp) && (p.equals(ManagedObjectProp.OBJECT_TYPE_ID))) {
				addWhereTerm("1=1");
				return;
			}
			super.setWhereTerm(term);
			return;
		}

		ManagedObjectAttributeProp prop = (ManagedObjectAttributeProp) p;
		String attrName = prop.toString();

		enumerateLogicalRelationLists();

		String dataSourceLabel = getObjectType().getData().getDataSourceLabel();
		String dbSchema = getDbResourceSchema(dataSourceLabel);

		boolean inTopRelation = true;
		boolean inLogicalTopRelation = true;

		HashMap relationDataMap = new HashMap();

		Iterator itLists = mLogicalRelationDataLists.iterator();
		while (itLists.hasNext()) {
			List relationDataList = (List) itLists.next();
			Iterator itRelations = relationDataList.iterator();

			while (itRelations.hasNext()) {
				RelationData relationData = (RelationData) itRelations.next();
				String relationDataName = relationData.getName();
				relationDataMap.put(relationDataName, relationData);

				AttributeDefinitionData attrDef = relationData.getAttributeDefinition(attrName);

				if (attrDef != null) {
					if ((inTopRelation) && (attrDef.isExtensible())) {
						super.setWhereTerm(term);
						return;
					} else if (!inLogicalTopRelation
							&& ((getSystemDataReturnMode()
									.equals(RequestParameters.DataReturnMode.FULL)) || (getUserDataReturnMode()
									.equals(RequestParameters.DataReturnMode.FULL)))) {
						// Filtering on an attribute of a multi-valued relation is rejected
						// whenever either the system or the user return mode is FULL.
						throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
								ServerPersistMsg.getMsgObject("68"));
					} else {
						// Joining a repeatable relation can return the same parent row once per
						// child row; DISTINCT removes those repeats.
						if (!inLogicalTopRelation) {
							setDistinct();
						}

						String table = getQualifiedTable(attrDef.getTable(), dbSchema);
						addWhereTerm(attrDef.getColumn(), table, term);

						return;
					}
				}

				inTopRelation = false;
			}

			inLogicalTopRelation = false;
		}

		throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
				ServerPersistMsg.getMsgObject("54", attrName));
	}

	/**
	 * When scalarJoin is set, it joins the top relation to the mo map table and adds the joins
	 * needed by the first list. Otherwise it skips the first list and adds one multi-valued join
	 * chain for each later list that needs one. The secondary-level joins come next, then the
	 * superclass joins, which are passed initialized as true.
	 */
	protected void setJoins(HashSet allAttrs, boolean scalarJoin, boolean initialized)
			throws ApplicationException, ValidationException {
		// A type without a user table has no relation tables to join, so only the secondary-level
		// and superclass joins are added, and the caller's initialized flag is passed through
		// unchanged.
		if (mExtensibleOnly) {
			setSecondaryLevelJoins(allAttrs, scalarJoin);
			super.setJoins(allAttrs, scalarJoin, initialized);
			return;
		}

		enumerateLogicalRelationLists();

		String dataSourceLabel = getObjectType().getData().getDataSourceLabel();
		String dbSchema = getDbResourceSchema(dataSourceLabel);

		AttributeType[] attrTypes = { AttributeType.USER };

		boolean inTopRelation = true;

		RelationData topRelationData = getObjectType().getData().getTopRelation();

		Iterator itLists = mLogicalRelationDataLists.iterator();
		// For multi-valued joins the first list, read by the main query, is skipped, and no
		// relation after it counts as the top relation.
		if (!scalarJoin) {
			List relationDataList = (List) itLists.next();
			inTopRelation = false;
		}

		while (itLists.hasNext()) {
			RelationData youngestChildRelationData = null;
			List relationDataList = (List) itLists.next();
			Iterator itRelations = relationDataList.iterator();

			while (itRelations.hasNext()) {
				RelationData relationData = (RelationData) itRelations.next();

				String col = null;
				String table = null;
				boolean needsJoin = false;

				if (!inTopRelation) {
					AttributeDefinitionData[] attrDefs = relationData.getAttributeDefinition(attrTypes);
					for (int index = 0; index < attrDefs.length; index++) {
						AttributeDefinitionData attrDef = attrDefs[index];
						String attrName = attrDef.getName();

						ManagedObjectAttributeProp prop = new ManagedObjectAttributeProp(attrName);

						// In user FULL mode every relation with a user attribute is joined;
						// otherwise only relations with an attribute named in allAttrs are joined.
						if ((getUserDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
								|| (allAttrs.contains(prop))) {
							needsJoin = true;
							break;
						}
					}

					if (needsJoin) {
						youngestChildRelationData = relationData;
					}
				} else {
					// The top relation always has at least one key; a second key, when present, is
					// joined as well, and any keys beyond two are not joined.
					AttributeDefinitionData[] keyAttrDefs = relationData.getKeyAttributeDefinitions();

					col = keyAttrDefs[0].getColumn();
					table = getQualifiedTable(keyAttrDefs[0].getTable(), dbSchema);

					DataType dbType = keyAttrDefs[0].getDataType();

					// A key is joined to the string key column or the integer key column of the mo
					// map table, depending on whether its data type is numerical.
					if (!dbType.isNumerical()) {
						addJoin("keyString1", getMoMapTable(), col, table);
					} else {
						addJoin("keyInt1", getMoMapTable(), col, table);
					}

					if (keyAttrDefs.length == 2) {
						col = keyAttrDefs[1].getColumn();
						table = getQualifiedTable(keyAttrDefs[1].getTable(), dbSchema);

						dbType = keyAttrDefs[1].getDataType();

						if (!dbType.isNumerical()) {
							addJoin("keyString2", getMoMapTable(), col, table);
						} else {
							addJoin("keyInt2", getMoMapTable(), col, table);
						}
					}

					// The object type id join and the where-term joins are added exactly once,
					// together with the top relation's key join.
					setObjectTypeIdJoin();
					setWhereTermJoins(mWhereTerms);
				}

				inTopRelation = false;
			}

			// Only the last relation in the list that needs a join gets a join chain, built by
			// getRelationJoinPairs up to the top relation.
			if (youngestChildRelationData != null) {
				ArrayList parentCols = new ArrayList();
				ArrayList parentTables = new ArrayList();
				ArrayList childCols = new ArrayList();
				ArrayList childTables = new ArrayList();

				getRelationJoinPairs(youngestChildRelationData, topRelationData, dbSchema, parentCols,
						parentTables, childCols, childTables);

				if (scalarJoin) {
					while (parentTables.size() > 0) {
						addJoin((String) parentCols.remove(0), (String) parentTables.remove(0),
								(String) childCols.remove(0), (String) childTables.remove(0));
					}
				} else {
					addMultiValuedJoin((String[]) parentCols.toArray(new String[0]),
							(String[]) parentTables.toArray(new String[0]),
							(String[]) childCols.toArray(new String[0]),
							(String[]) childTables.toArray(new String[0]));
				}
			}

			// A scalar join covers only the first logical list; later lists are left to the
			// multi-valued pass.
			if (scalarJoin) {
				break;
			}
		}

		setSecondaryLevelJoins(allAttrs, scalarJoin);

		super.setJoins(allAttrs, scalarJoin, true);
	}

	/**
	 * Adds the channel and taxonomy joins, for multi-valued queries only. Each is added when
	 * system data is FULL or its association prop is requested.
	 */
	private void setSecondaryLevelJoins(HashSet allAttrs, boolean scalarJoin) throws ApplicationException {
		if (!scalarJoin) {
			if ((getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
					|| (allAttrs.contains(ContentInstanceProp.CHANNEL_ASSOCIATIONS))) {
				addMultiValuedJoin("vcmObjectId", getChannelAssociationTable());
			}

			if ((getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
					|| (allAttrs.contains(ContentInstanceProp.CATEGORY_ASSOCIATIONS))) {
				// The category join runs in two steps: mo map recordId to the association's object
				// id column, then the association's category id column to the category table's id
				// column.
				String firstColumns[] = { "recordId", getTaxonomyAssociationCategoryIdColumn() };
				String firstTables[] = { getMoMapTable(), getTaxonomyAssociationTable() };

				String secondColumns[] = { getTaxonomyAssociationCMSObjectIdColumn(),
						getTaxonomyCategoryIdColumn() };
				String secondTables[] = { getTaxonomyAssociationTable(), getTaxonomyCategoryTable() };

				addMultiValuedJoin(firstColumns, firstTables, secondColumns, secondTables);
			}
		}
	}

	/**
	 * Fills four parallel lists with the join pairs linking relationData up to ancestor, one level
	 * at a time. For each child attribute that references a parent attribute found in the parent
	 * relation, it adds the parent's column and table and the child's column and table. The walk
	 * ends when it reaches the ancestor object itself, so ancestor must lie on the parent chain.
	 */
	protected void getRelationJoinPairs(RelationData relationData, RelationData ancestor, String dbSchema,
			ArrayList parentCols, ArrayList parentTables, ArrayList childCols, ArrayList childTables) {
		HashMap relationDataMap = mRelationDataMap;

		AttributeType[] attrTypes = { AttributeType.USER };

		RelationData parentRelationData;
		RelationData childRelationData = relationData;

		if (logger.isDebugEnabled()) {
			logger.debug("getRelationJoinPairs: child(" + relationData.getName() + ")->ancestor("
					+ ancestor.getName() + ")");
		}

		while (childRelationData != ancestor) {
			parentRelationData = (RelationData) relationDataMap.get(childRelationData.getParentRelation());

			AttributeDefinitionData[] attrDefs = childRelationData.getAttributeDefinition(attrTypes);

			for (int index = 0; index < attrDefs.length; index++) {
				String ref = attrDefs[index].getReferencedAttributeDefinition();

				// Attributes without a reference, or whose reference the parent does not define,
				// give no join pair.
				if (ref != null) {
					AttributeDefinitionData parentAttrDef = parentRelationData.getAttributeDefinition(ref);

					if (parentAttrDef != null) {
						String col = parentAttrDef.getColumn();
						String table = getQualifiedTable(parentAttrDef.getTable(), dbSchema);

						String joinCol = attrDefs[index].getColumn();
						String joinTable = getQualifiedTable(attrDefs[index].getTable(), dbSchema);

						if (logger.isDebugEnabled()) {
							logger.debug("child(" + childRelationData.getName() + ")->" + "parent("
									+ parentRelationData.getName() + "): " + joinTable + "." + joinCol + "->"
									+ table + "." + col);
						}

						parentCols.add(col);
						parentTables.add(table);
						childCols.add(joinCol);
						childTables.add(joinTable);
					}
				}
			}

			childRelationData = parentRelationData;
		}
	}

	/**
	 * The mo argument is not read; the answer depends only on both return modes being FULL.
	 */
	protected boolean isResultObjectFullyLoaded(ManagedObject mo) {
		return (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
				&& (getUserDataReturnMode().equals(RequestParameters.DataReturnMode.FULL));
	}

	/**
	 * User data is filled first, then channel and category associations in system FULL mode, and
	 * finally the superclass properties.
	 */
	protected void setInstanceFromResults(ContentInstance ci, HashMap results) throws ApplicationException,
			ValidationException {
		setUserData(ci, results);

		if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)) {
			// The channel ids come back as an array under the result-set name plus the alias, one
			// entry per association row.
			Object[] idResults = (Object[]) results.get(CI_CHANNEL_ASSOC + mChannelColumnAlias);

			if (idResults != null) {
				for (int i = 0; i < idResults.length; ++i) {
					try {
						ci.addChannelAssociation(new ChannelRef((String) idResults[i]));
					} catch (AuthorizationException e) {
						// An authorization failure while adding a channel reference is rethrown as
						// an ApplicationException.
						throw ApplicationException.getOne(this, e);
					}
				}
			}

			Object[] pathResults = (Object[]) results.get(TAXONOMY_CATEGORY + mCategoryColumnAlias);

			if (pathResults != null) {
				for (int i = 0; i < pathResults.length; ++i) {
					String path = (String) pathResults[i];
					ci.addTaxonomyClassification(path);
				}
			}
		}

		super.setInstanceFromResults(ci, results);
	}

	protected void setInstanceFromResults(Map<String, Object> map, HashMap results)
			throws ApplicationException, ValidationException {

		// In the map form the superclass runs first, the reverse of the ContentInstance form, so
		// that the user data and association lists are written over the base property map.
		super.setInstanceFromResults(map, results);// maps ct base class props

		// set UserData collected from each table
		setUserData(map, results);

		if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)) {

			// set channel associations
			Object[] idResults = (Object[]) results.get(CI_CHANNEL_ASSOC + mChannelColumnAlias);
			if (idResults != null) {
				// Each channel id becomes its own association map, built from the empty template
				// for the system relation "channelAssociations", with the reference stored under
				// "channelRef".
				ArrayList<Map<String, Object>> assocs = new ArrayList<>(idResults.length);
				for (Object idResult : idResults) {
					Map<String, Object> assocMap = AsObjectMappingConstants
							.getEmptyPropertyMap(this.getObjectType(), "channelAssociations",
									AsObjectMappingConstants.RelationType.SYSTEM);

					ChannelRef channelRef = new ChannelRef((String) idResult);
					assocMap.put("channelRef", channelRef);
					assocs.add(assocMap);
				}
				map.put("channelAssociations", assocs);
			}

			// set category associations
			Object[] pathResults = (Object[]) results.get(TAXONOMY_CATEGORY + mCategoryColumnAlias);
			if (pathResults != null) {
				ArrayList<Map<String, Object>> assocs = new ArrayList<>(pathResults.length);
				for (Object pathResult : pathResults) {
					Map<String, Object> assocMap = AsObjectMappingConstants
							.getEmptyPropertyMap(this.getObjectType(), "taxonomyAssociations",
									AsObjectMappingConstants.RelationType.SYSTEM);
					String path = (String) pathResult;

					assocMap.put("category", path);
					assocs.add(assocMap);
				}
				map.put("taxonomyAssociations", assocs);
			}
		}
	}

	/**
	 * Fills one result row's user data into data, which is a ContentInstance or a property map.
	 * The top relation's aliases hold scalar values. A relation in a later list reads the Object[]
	 * found under its list's result-set name plus alias, one element per child row. For example,
	 * list [B, C] with alias x is read from results under "B" plus x. Every row object goes to the
	 * collator, which links children to parents at the end.
	 */
	protected void setUserData(Object data, HashMap results) throws ApplicationException,
			ValidationException {
		ContentType ct = (ContentType) getObjectType();
		ObjectTypeRef otRef = new ObjectTypeRef(ct.getId());
		ObjectTypeData otData = ct.getData();

		String dataSourceLabel = otData.getDataSourceLabel();
		String dbSchema = getDbResourceSchema(dataSourceLabel);

		// Returns the managed object collator responsible to collate related descriptor and value
		// objects
		ManagedObjectCollator moCollator = getManagedObjectCollator();
		// The shared collator still holds the previous row's objects, so it is cleared before this
		// row.
		moCollator.resetInstanceData();

		HashMap returnsMap = null;
		AttributeDefinitionData[] keyAttrDefs;

		boolean inTopRelation = true;
		boolean inLogicalTopRelation = true;

		Iterator itLists = mLogicalRelationDataLists.iterator();

		while (itLists.hasNext()) {
			List relationDataList = (List) itLists.next();
			Iterator itRelations = relationDataList.iterator();

			RelationData youngestRelationData = (RelationData) relationDataList.get(relationDataList.size() - 1);
			String mvTable = null;
			String multiValuedRSName = null;

			// These values must match setReturns and getMultiValuedQueryCount: the table of the
			// list's last relation, and the name of its first relation.
			if (!inLogicalTopRelation) {
				mvTable = getQualifiedTable(youngestRelationData.getTable(), dbSchema);
				multiValuedRSName = ((RelationData) relationDataList.get(0)).getName();
			}

			while (itRelations.hasNext()) {
				RelationData relationData = (RelationData) itRelations.next();
				String relationDataName = relationData.getName();
				Object attrDataObjs;// either AttributeData[] or Map
				Object attrDataObj;// either AttributedObject or Map

				if (inTopRelation) {
					returnsMap = mReturns;
				} else {
					returnsMap = (HashMap) mChildReturns.get(relationDataName);

					if (returnsMap == null) { // no attributes in returns
						continue;
					}
				}

				Object[] colAliasEntries = returnsMap.entrySet().toArray();
				int numResults = 0;

				// The row count is taken from the first alias that is not a stream LOB, since
				// stream LOBs have no array in the results.
				if (!inLogicalTopRelation) {
					for (int colAliasIndex = 0; colAliasIndex < colAliasEntries.length; colAliasIndex++) {
						Map.Entry entry = (Map.Entry) colAliasEntries[colAliasIndex];
						String resultCol = (String) entry.getKey();
						String mvResultCol = multiValuedRSName + resultCol;

						if (!mStreamLobReturns.contains(resultCol)) {
							Object[] attrResults = (Object[]) results.get(mvResultCol);
							numResults = attrResults.length;
							break;
						}
					}

					// With no rows, only a direct child of the top relation is set to an empty
					// relation; deeper relations are just skipped.
					if (numResults == 0) {
						if (relationData.getParentRelation().equals(otData.getTopRelation().getName())) {
							setEmptyRelation(data, relationDataName);
						}

						continue;
					}
				} else {
					// A relation in the first list has exactly one value per alias, which gives
					// one pass.
					numResults = 1;
				}

				keyAttrDefs = relationData.getKeyAttributeDefinitions();

				attrDataObjs = getNewAttrCollection(colAliasEntries.length);

				// For a top relation, attrDataObj is the "userData" map in mapped mode and null
				// otherwise. For a child relation, a new map or ContentRelationInstance is made
				// for each row.
				for (int childIndex = 0; childIndex < numResults; childIndex++) {
					attrDataObj = inTopRelation ? getTopAttrObject(ct, data)
							: getChildAttrObject(ct, relationDataName);
					// When there is no separate attribute object, the row's attributes land on
					// data itself, which is also what the collator gets.
					Object relationObject = (attrDataObj == null) ? data : attrDataObj;

					for (int colAliasIndex = 0; colAliasIndex < colAliasEntries.length; colAliasIndex++) {
						Map.Entry entry = (Map.Entry) colAliasEntries[colAliasIndex];

						String resultCol = (String) entry.getKey();
						String mvResultCol = multiValuedRSName + resultCol;
						AttributeDefinitionData attrDef = (AttributeDefinitionData) entry.getValue();

						// A stream LOB value is replaced by stream ops that locate it by table,
						// column and the row's key values. Each key is read as a scalar in the
						// first list, and as the childIndex element of its multi-valued array
						// otherwise.
						if (mStreamLobReturns.contains(resultCol)) {
							ContentInstanceStreamOps strOps = new ContentInstanceStreamOps();
							strOps.setDataType(attrDef.getDataType());
							strOps.setColumn(attrDef.getColumn());
							strOps.setTable(getQualifiedTable(attrDef.getTable(), dbSchema));
							strOps.setObjectTypeRef(otRef);

							for (int l = 0; l < keyAttrDefs.length; l++) {
								String keyCol = keyAttrDefs[l].getColumn();
								String keyTable = getQualifiedTable(keyAttrDefs[l].getTable(), dbSchema);
								Object keyColValue;

								if (inLogicalTopRelation) {
									String keyColAlias = getColumnAlias(keyCol, keyTable);
									keyColValue = results.get(keyColAlias);
								} else {
									String keyColAlias = getMultiValuedColumnAlias(keyCol, keyTable, mvTable);
									String mvKeyColAlias = multiValuedRSName + keyColAlias;

									Object[] keyAttrResults = (Object[]) results.get(mvKeyColAlias);
									keyColValue = keyAttrResults[childIndex];
								}

								strOps.addKey(keyTable + "." + keyCol, keyColValue);
							}

							putChildAttrInCollection(attrDataObjs, getAttrId(colAliasIndex, attrDef),
									getLOBAttrValue(otRef, attrDef, strOps));
						} else if (inLogicalTopRelation) {
							putChildAttrInCollection(attrDataObjs, getAttrId(colAliasIndex, attrDef),
									getAttrValue(otRef, attrDef, ContentConverter.convertObjectToDataType(
											results.get(resultCol), attrDef.getDataType())));
						} else {
							Object[] attrResults = (Object[]) results.get(mvResultCol);
							putChildAttrInCollection(attrDataObjs, getAttrId(colAliasIndex, attrDef),
									getAttrValue(otRef, attrDef, ContentConverter.convertObjectToDataType(
											attrResults[childIndex], attrDef.getDataType())));
						}
					} // reading the attributes for a single row

					// Attributes are stored before setRelationIdentity, which reads the key values
					// from the map just filled.
					setAttrCollection(data, attrDataObj, attrDataObjs);
					setRelationIdentity(relationData, attrDataObj);
					addToCollator(moCollator, relationDataName, attrDataObj, relationObject);
				} // iterating multivalued rows

				inTopRelation = false;
			} // relationDatas ...

			inLogicalTopRelation = false;
		} // relationData lists

		// Children can be stored before their parents; linking runs once every relation of the row
		// has been stored.
		moCollator.linkChildrenToParents();
	}

	/**
	 * Mapped mode sets nothing here, so an empty relation simply has no entry in the map.
	 */
	protected void setEmptyRelation(Object data, String relationName) throws ApplicationException {
		if (!isMappedDataReturnMode()) {
			((ContentInstance) data).setRelations(relationName, new AttributedObject[] {});
		}
	}

	/**
	 * The array size equals the number of aliases, because getAttrId uses the alias index as the
	 * array slot in unmapped mode.
	 */
	protected Object getNewAttrCollection(int numAttrs) {
		Object childAttrDataCollection;

		if (isMappedDataReturnMode()) {
			childAttrDataCollection = new HashMap();
		} else {
			childAttrDataCollection = new AttributeData[numAttrs];
		}

		return childAttrDataCollection;
	}

	/**
	 * Mapped mode reuses or creates the "userData" map inside the instance map. Unmapped mode
	 * returns null, which makes setAttrCollection put the attributes on the ContentInstance
	 * itself.
	 */
	protected Object getTopAttrObject(ContentType ct, Object dataObject) throws ApplicationException,
			ValidationException {
		Object topAttrDataObject;

		if (isMappedDataReturnMode()) {
			topAttrDataObject = ((Map) dataObject).get("userData");
			if (topAttrDataObject == null) {
				topAttrDataObject = (Map) AsObjectMappingConstants.getEmptyPropertyMap(ct,
						"userData", AsObjectMappingConstants.RelationType.SYSTEM);
				((Map) dataObject).put("userData", topAttrDataObject);
			}
		} else {
			topAttrDataObject = null;
		}
		return topAttrDataObject;
	}

	/**
	 * A new, empty child object is made for each row; in mapped mode it comes from the template
	 * for the named user relation.
	 */
	protected Object getChildAttrObject(ContentType ct, String relationDataName)
			throws ApplicationException, ValidationException {
		Object childAttrDataObject;

		if (isMappedDataReturnMode()) {
			childAttrDataObject = (Map) AsObjectMappingConstants.getEmptyPropertyMap(ct, relationDataName,
					AsObjectMappingConstants.RelationType.USER);
		} else {
			childAttrDataObject = new ContentRelationInstance(new ObjectTypeRef(ct));
		}
		return childAttrDataObject;
	}

	/**
	 * attrId must come from getAttrId in the same mode: a String key for maps, an Integer slot for
	 * arrays.
	 */
	protected void putChildAttrInCollection(Object collection, Object attrId, Object attrValue) {
		if (isMappedDataReturnMode()) {
			((Map) collection).put((String) attrId, attrValue);
		} else {
			((AttributeData[]) collection)[((Integer) attrId).intValue()] = (AttributeData) attrValue;
		}
	}

	/**
	 * Mapped mode keys values by attribute name; unmapped mode uses the alias position, which
	 * matches the array made by getNewAttrCollection.
	 */
	protected Object getAttrId(int colAliasIndex, AttributeDefinitionData attrDef) {
		Object attrId;
		if (isMappedDataReturnMode()) {
			attrId = attrDef.getName();
		} else {
			attrId = Integer.valueOf(colAliasIndex);
		}
		return attrId;
	}

	/**
	 * Mapped mode exposes the LOB as an input stream over the stream ops; unmapped mode wraps it
	 * in a LOBAttributeData.
	 */
	protected Object getLOBAttrValue(ObjectTypeRef otRef, AttributeDefinitionData attrDef, StreamOps strOps)
			throws ApplicationException {
		Object attrValue;
		if (isMappedDataReturnMode()) {
			attrValue = new StreamOpsInputStream(strOps);
		} else {
			attrValue = new LOBAttributeData(attrDef, strOps, otRef);
		}
		return attrValue;
	}

	/**
	 * Mapped mode keeps the converted raw value; unmapped mode wraps it with its definition and
	 * type reference.
	 */
	protected Object getAttrValue(ObjectTypeRef otRef, AttributeDefinitionData attrDef, Object attrValue)
			throws ApplicationException {
		if (isMappedDataReturnMode()) {
			return attrValue;
		} else {
			return new AttributeData(attrDef, attrValue, otRef);
		}
	}

	/**
	 * A null attrObject means the target is the data object itself: the instance map, or the
	 * ContentInstance's own attributes.
	 */
	protected void setAttrCollection(Object dataObject, Object attrObject, Object attrCollection)
			throws ApplicationException {
		if (isMappedDataReturnMode()) {
			if (attrObject == null) {
				((Map) dataObject).putAll((Map) attrCollection);
			} else {
				((Map) attrObject).putAll((Map) attrCollection);
			}
		} else {
			if (attrObject == null) {
				((ContentInstance) dataObject).setAttributes((AttributeData[]) attrCollection);
			} else {
				((com.garderen.as.client.javabean.AttributedObject) attrObject)
						.setAttributes((AttributeData[]) attrCollection);
			}
		}
	}

	/**
	 * In mapped mode, stores under "relationIdentity" an identity made from the relation name and
	 * the relation's key values as read from the row map. A relation with no key definitions gets
	 * no identity.
	 */
	protected void setRelationIdentity(RelationData relationData, Object attrObject) {

		if (relationData.isTopRelation()) {

			return; // we never set UserData identity

		} else if (isMappedDataReturnMode() && attrObject != null) {

			Map<String, Object> relation = (Map<String, Object>) attrObject;
			String relationName = relationData.getName();
			// Key definitions are fetched once per relation name and then served from
			// relationKeyAttrsMap for later rows.
			AttributeDefinitionData[] keyAttrs = relationKeyAttrsMap.get(relationName);

			if (keyAttrs == null) {
				keyAttrs = relationData.getKeyAttributeDefinitions();
				relationKeyAttrsMap.put(relationName, keyAttrs);
			}

			if (keyAttrs == null || keyAttrs.length == 0) {
				return;
			}

			Object[] keyValues = new Object[keyAttrs.length];

			for (int i = 0; i < keyAttrs.length; i++) {
				if (keyAttrs[i] == null) {
					keyValues[i] = null;
				} else {
					// A key without a definition contributes null; otherwise the value must
					// already be in the map, which setAttrCollection has put there.
					keyValues[i] = relation.get(keyAttrs[i].getName());
				}
			}

			relation.put("relationIdentity",
					ContentRelationInstance.formatRelationIdentity(relationData.getName(), keyValues));
		}

	}

	/**
	 * Both modes make the same call; the collator itself was chosen by mode in
	 * getManagedObjectCollator.
	 */
	protected void addToCollator(ManagedObjectCollator moCollator, String relationDataName,
			Object attrObject, Object relationObject) throws ApplicationException {
		if (isMappedDataReturnMode()) {
			moCollator.storeAttributedObject(relationDataName, attrObject, relationObject);
		} else {
			moCollator.storeAttributedObject(relationDataName, attrObject, relationObject);
		}
	}

	/**
	 * Builds one result object from a row: a property map in mapped mode, or a new ContentInstance
	 * of the content type otherwise.
	 */
	protected Object getInstanceFromResults(HashMap results) throws ApplicationException, ValidationException {

		Object returnVal = null; // either UnMapped CI impl instance or Map

		if (isMappedDataReturnMode()) {
			Map<String, Object> moProperties = AsObjectMappingConstants.getEmptyPropertyMap(this.getObjectType());
			setInstanceFromResults(moProperties, results);
			returnVal = moProperties;
		} else {
			ContentType contentType = (ContentType) getObjectType();
			// The type is set on the new instance before it is filled, and init is called only
			// after every value is in place.
			ContentInstance ci = (ContentInstance) contentType.newInstance();
			ObjectOpener.setObjectType(ci, contentType);
			setInstanceFromResults(ci, results);
			// A loaded instance is not new, and its populated values are not reported as pending
			// changes (init).
			ci.init();
			returnVal = ci;
		}

		return returnVal;
	}

	/**
	 * Gathers once the props that cannot be read from the main query: the channel and category
	 * associations, plus every user attribute of the relations in lists after the first. Later
	 * calls reuse that set and add it to the caller's set before the superclass adds its own.
	 */
	protected void getNonTopLevelProps(Set set) {
		if (mNonTopLevelProps == null) {
			mNonTopLevelProps = new HashSet();

			mNonTopLevelProps.add(ContentInstanceProp.CHANNEL_ASSOCIATIONS);
			mNonTopLevelProps.add(ContentInstanceProp.CATEGORY_ASSOCIATIONS);

			enumerateLogicalRelationLists();

			AttributeType[] attrTypes = { AttributeType.USER };

			List relationLists = mLogicalRelationDataLists;

			Iterator itLists = relationLists.iterator();
			// The first logical list is read by the main query, so its attributes count as top
			// level and are left out.
			if (itLists.hasNext()) {
				itLists.next(); // skip top level list
			}

			while (itLists.hasNext()) {
				List relationDataList = (List) itLists.next();
				Iterator itRelations = relationDataList.iterator();

				while (itRelations.hasNext()) {
					RelationData relationData = (RelationData) itRelations.next();

					AttributeDefinitionData[] attrDefs = relationData.getAttributeDefinition(attrTypes);

					for (int index = 0; index < attrDefs.length; index++) {
						mNonTopLevelProps.add(new ManagedObjectAttributeProp(attrDefs[index].getName()));
					}
				}
			}
		}

		set.addAll(mNonTopLevelProps);

		super.getNonTopLevelProps(set);
	}
}
