/*
 * Stores and reads rows of a reference map table, each linking a referrer object to a referent
 * object under a reference name and a one-letter type code, with a record source, publish and
 * unpublish policies and metadata. Static sets sort the type codes into adhoc, computed, hidden,
 * indirect, forward and reverse groups, and the getters hand out copies of them. getTypeInClause
 * turns a set into a placeholder list that the insert, delete, update and select methods bind code
 * by code after their id parameters. Methods take their connection from the given environment and
 * close only their own statements and result sets, while the overloads without an environment open
 * one and close its connection. execQuery and getCount build SQL from a query's nested where
 * clause, with appendTerms writing the text and appendValues binding the values in the same order.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.persist.dao.MultiIdQuery;
import com.garderen.cms.client.common.CMSReferenceBundle;
import com.garderen.cms.client.common.CMSReferenceBundleFlags;
import com.garderen.cms.client.common.CMSReferenceProp;
import com.garderen.cms.client.common.CMSReferenceQuery;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.Query;
import com.garderen.cms.client.common.WhereClause;
import com.garderen.cms.client.common.WhereTerm;
import com.garderen.cms.server.env.Environ;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.StringQueryOp;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * getTableName is not declared here, so every statement names its table through the method
 * inherited from the superclass chain, for the given environment.
 */
public class ReferenceMapDao extends ReferenceMapBase
{
	/**
	 * One-letter codes stored in the type column; the static block below places each code in the
	 * groups it belongs to, for example X is computed, hidden and forward at once.
	 */
	public static final String TYPE_ADHOC_DIRECT = "A";
	public static final String TYPE_COMPUTED_DIRECT = "D";
	public static final String TYPE_COMPUTED_INDIRECT = "I";
	public static final String TYPE_COMPUTED_DIRECT_HIDDEN = "X";
	public static final String TYPE_COMPUTED_INDIRECT_HIDDEN = "Y";
	/**
	 * R is the only code in the reverse group and is also hidden, so any request that excludes
	 * hidden types gets an empty reverse set.
	 */
	public static final String TYPE_REVERSE_DIRECT_HIDDEN = "R";

	/**
	 * Group sets filled once in the static block and never handed out directly; the get methods
	 * return new copies built from them.
	 */
	private static final Set<String> adhocReferenceTypes = new HashSet<String>(1);
	private static final Set<String> computedReferenceTypes = new HashSet<String>(4);
	private static final Set<String> hiddenReferenceTypes = new HashSet<String>(2);

	private static final Set<String> indirectReferenceTypes = new HashSet<String>(2);

	/**
	 * Forward holds A, D, I, X and Y and reverse holds only R, so between them the two groups
	 * cover all six codes exactly once.
	 */
	private static final Set<String> forwardReferenceTypes = new HashSet<String>(1);
	private static final Set<String> reverseReferenceTypes = new HashSet<String>(1);

	static {
		// List of adhoc reference types
		adhocReferenceTypes.add(TYPE_ADHOC_DIRECT);
		// List of computed reference types
		computedReferenceTypes.add(TYPE_COMPUTED_DIRECT);
		computedReferenceTypes.add(TYPE_COMPUTED_INDIRECT);
		computedReferenceTypes.add(TYPE_COMPUTED_DIRECT_HIDDEN);
		computedReferenceTypes.add(TYPE_COMPUTED_INDIRECT_HIDDEN);
		// List of hidden reference types
		hiddenReferenceTypes.add(TYPE_COMPUTED_DIRECT_HIDDEN);
		hiddenReferenceTypes.add(TYPE_COMPUTED_INDIRECT_HIDDEN);
		hiddenReferenceTypes.add(TYPE_REVERSE_DIRECT_HIDDEN);
		// List of indirect reference types
		indirectReferenceTypes.add(TYPE_COMPUTED_INDIRECT);
		indirectReferenceTypes.add(TYPE_COMPUTED_INDIRECT_HIDDEN);
		// List of forward reference types
		forwardReferenceTypes.add(TYPE_ADHOC_DIRECT);
		forwardReferenceTypes.add(TYPE_COMPUTED_DIRECT);
		forwardReferenceTypes.add(TYPE_COMPUTED_INDIRECT);
		forwardReferenceTypes.add(TYPE_COMPUTED_DIRECT_HIDDEN);
		forwardReferenceTypes.add(TYPE_COMPUTED_INDIRECT_HIDDEN);
		// List of reverse reference types
		reverseReferenceTypes.add(TYPE_REVERSE_DIRECT_HIDDEN);
	}

	/**
	 * Each of these checks is a single set lookup; a null or unknown code returns false because
	 * HashSet.contains finds no match.
	 */
	public static boolean isAdhocReferenceType(String type) {
		return adhocReferenceTypes.contains(type);
	}

	public static boolean isComputedReferenceType(String type) {
		return computedReferenceTypes.contains(type);
	}

	public static boolean isHiddenReferenceType(String type) {
		return hiddenReferenceTypes.contains(type);
	}

	public static boolean isIndirectReferenceType(String type) {
		return indirectReferenceTypes.contains(type);
	}

	public static boolean isForwardReferenceType(String type) {
		return forwardReferenceTypes.contains(type);
	}

	public static boolean isReverseReferenceType(String type) {
		return reverseReferenceTypes.contains(type);
	}

	/**
	 * Returns a fresh set, so callers may add or remove codes without changing the shared static
	 * group.
	 */
	public static Set<String> getAdhocReferenceTypes() {
		final Set<String> types = new HashSet<String>();
		types.addAll(adhocReferenceTypes);
		return types;
	}

	/**
	 * Traced cases: (true, true) gives D, I, X, Y; (true, false) removes the hidden X and Y and
	 * gives D, I; (false, true) intersects hidden with computed and gives X, Y; (false, false)
	 * gives an empty set.
	 */
	public static Set<String> getComputedReferenceTypes(boolean includeVisible, boolean includeHidden) {
		final Set<String> types = new HashSet<String>();
		if (includeVisible) {
			types.addAll(computedReferenceTypes);
			if (!includeHidden) {
				types.removeAll(hiddenReferenceTypes);
			}
		} else {
			// Intersecting is needed because the hidden group also holds R, which is not a
			// computed code and must not come back here.
			if (includeHidden) {
				types.addAll(hiddenReferenceTypes);
				types.retainAll(computedReferenceTypes);
			}
		}
		return types;
	}

	/**
	 * With includeHidden false the result is A, D, I; with true it is A, D, I, X, Y. It never
	 * comes out empty, which the id and count queries rely on when they append the type clause
	 * without a guard.
	 */
	public static Set<String> getForwardReferenceTypes(boolean includeHidden) {
		final Set<String> types = new HashSet<String>();
		types.addAll(forwardReferenceTypes);
		if (!includeHidden) {
			types.removeAll(hiddenReferenceTypes);
		}
		return types;
	}

	/**
	 * Since R is hidden, includeHidden false empties this set; callers then either add no type
	 * filter at all or, as getReverseRefIdsTo does, return early.
	 */
	public static Set<String> getReverseReferenceTypes(boolean includeHidden) {
		final Set<String> types = new HashSet<String>();
		types.addAll(reverseReferenceTypes);
		if (!includeHidden) {
			types.removeAll(hiddenReferenceTypes);
		}
		return types;
	}

	public static Set<String> getReferenceTypes(boolean includeHidden) {
		final Set<String> types = new HashSet<String>();
		types.addAll(forwardReferenceTypes);
		types.addAll(reverseReferenceTypes);
		if (!includeHidden) {
			types.removeAll(hiddenReferenceTypes);
		}
		return types;
	}

	/**
	 * Builds a condition with one placeholder per code, e.g. three codes give " type in (?, ?, ?)
	 * ". Callers bind the codes by iterating the same set, and since every placeholder compares
	 * the same column, iteration order does not matter. Null or empty input yields an empty
	 * string, which is why callers guard the " and " they put before it.
	 */
	public static String getTypeInClause(Set<String> types) {
		if ((types == null) || (types.size() == 0)) {
			return "";
		} else {
			final StringBuffer sb = new StringBuffer(" type in (");
			sb.append("?");
			// Starts at 1 because the first placeholder was appended before the loop, so size
			// placeholders are written in total.
			for (int i=1, size=types.size(); i<size; i++) {
				sb.append(", ?");
			}
			sb.append(") ");
			return sb.toString();
		}
	}

	public static final String DELIVERY_CREATION_RECORD_SOURCE_ID = "DELIVERY-CREATED-ITEM-00000000000000RCSR";
	/**
	 * Alias given to the referent's record source column when execQuery joins the record table, so
	 * callers can read that column by this name.
	 */
	public static final String COL_REFERENTRECORDSOURCEID = "referentRsId";

	/**
	 * Copies each bundle into a row field by field, then inserts through the row overload, which
	 * keeps one row per key and does not delete stored copies first.
	 */
	public static void insertRows(EnvironBase env, CMSReferenceBundle[] references) throws SQLException {
		final ReferenceMapRow[] rows = new ReferenceMapRow[references.length];
		for (int i=0; i<references.length; i++) {
			final CMSReferenceBundle reference = references[i];
			final ReferenceMapRow row = new ReferenceMapRow();
			row.setMetadata(reference.getMetadata());
			row.setPublishPolicy(reference.getPublishPolicy());
			row.setRecordSourceId(reference.getRecordSourceId());
			row.setReferenceName(reference.getReferenceName());
			row.setReferentId(reference.getReferentId());
			row.setReferrerId(reference.getReferrerId());
			row.setType(reference.getType());
			row.setUnpublishPolicy(reference.getUnpublishPolicy());
			rows[i] = row;
		}
		insertRows(env, rows);
	}

	public static void insertRows(EnvironBase env, ReferenceMapRow[] rows) throws SQLException {
		insertRows(env, rows, true, false);
	}

	/**
	 * Inserts rows with one prepared statement on the environment's connection.
	 * filterDuplicateRows keeps one row per referrer, type, name and referent key;
	 * removeDuplicateRows first deletes any stored row with the same four values, so inserting a
	 * reference again replaces it. Metadata that the Dbms marks as special is written in a second
	 * step after each insert.
	 */
	public static void insertRows(EnvironBase env, ReferenceMapRow[] rows, boolean filterDuplicateRows, boolean removeDuplicateRows) throws SQLException {
		boolean special_Metadata = false;
		// One special metadata value switches the whole batch to the clob path, because the
		// statement text is prepared once for all rows.
		for (ReferenceMapRow row : rows) {
			if (env.getDbms().isClobSpecial(row.getMetadata())) {
				special_Metadata = true;
				break;
			}
		}
		// Later rows overwrite earlier ones with the same key, so the last duplicate in the array
		// wins; the rebuilt array follows HashMap order, not input order.
		if (filterDuplicateRows) {
			final HashMap<String, ReferenceMapRow> rowMap = new HashMap<String, ReferenceMapRow>(rows.length);
			for (ReferenceMapRow row : rows) {
				final StringBuffer key = new StringBuffer();
				// A null id contributes an empty string so the key can still be built for that
				// row.
				key.append(row.getReferrerId() == null ? "" : row.getReferrerId().getId());
				key.append(row.getType());
				key.append(row.getReferenceName());
				key.append(row.getReferentId() == null ? "" : row.getReferentId().getId());
				rowMap.put(key.toString(), row);
			}
			rows = rowMap.values().toArray(new ReferenceMapRow[rowMap.size()]);
		}

		Connection conn = env.getConnection();

		// In the special case the metadata column takes the Dbms clob initializer instead of a
		// placeholder, so seven parameters are bound per row rather than eight.
		final PreparedStatement stmt = conn.prepareStatement(
			"insert into " + getTableName(env)
			+ " (referrerId, referentId, recordSourceId, referenceName, type, publishPolicy, unpublishPolicy, metadata)"
			+ "values (?, ?, ?, ?, ?, ?, ?, " + (special_Metadata ? env.getDbms().getClobInitializer() : "?") + ")"
		);

		try {
			for (ReferenceMapRow row : rows) {
				// Deletes through a separate statement on the same connection before each insert,
				// so the insert does not add a second copy of a stored reference.
				if (removeDuplicateRows) {
					removeRowsForReferrer(env, row.getReferrerId(), row.getType(), row.getReferenceName(), row.getReferentId());
				}
				// Parameter order must match the column list in the insert text: three ids, four
				// strings, then metadata when it is a placeholder.
				int n = 1;
				ServerObjectId.setParameter(stmt, n++, row.getReferrerId());
				ServerObjectId.setParameter(stmt, n++, row.getReferentId());
				ServerObjectId.setParameter(stmt, n++, row.getRecordSourceId());
				stmt.setString(n++, row.getReferenceName());
				stmt.setString(n++, row.getType());
				stmt.setString(n++, row.getPublishPolicy());
				stmt.setString(n++, row.getUnpublishPolicy());
				if (!special_Metadata) {
					stmt.setString(n++, row.getMetadata());
				}
				stmt.executeUpdate();
				// The row was inserted with the initializer, so the real metadata is written
				// afterwards by locating the row with the same four key columns used for duplicate
				// checks.
				if (special_Metadata) {
					Object[] params = {row.getReferrerId().toString(), row.getType(), row.getReferenceName(), row.getReferentId().toString()};
					env.getDbms().updateClobColumn(conn, getTableName(env), "metadata",
							                           "where referrerId = ? and type = ? and referenceName = ? and referentId = ? ", params, row.getMetadata());
				}
			}
		} finally {
			// Close errors are swallowed so they cannot hide an exception from the inserts; the
			// connection itself stays open for the environment that owns it.
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Deletes every row the referrer owns, of all six types including hidden and reverse ones.
	 */
	public static void removeRowsForReferrer(EnvironBase env, ObjectId referrerId) throws SQLException {
		Connection conn = env.getConnection();
		final PreparedStatement stmt = conn.prepareStatement(
			"delete from " + getTableName(env) + " where referrerId = ? "
		);
		try {
			ServerObjectId.setParameter(stmt, 1, referrerId);
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Deletes only the referrer's adhoc rows, type A. The adhoc set always holds that one code, so
	 * the guarded type clause is always added here.
	 */
	public static void removeAdhocRowsForReferrer(EnvironBase env, ObjectId referrerId) throws SQLException {
		Connection conn = env.getConnection();
		final Set<String> types = getAdhocReferenceTypes();
		final PreparedStatement stmt = conn.prepareStatement(
			"delete from " + getTableName(env)
				+ " where referrerId = ? "
				+ ((types == null) || (types.size() == 0) ? "" : " and " + getTypeInClause(types))
		);
		try {
			// The referrer id is parameter 1 and the codes follow from 2, matching the order of
			// the placeholders in the text.
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, referrerId);
			if ((types != null) && (types.size() > 0)) {
				for (String type : types) {
					stmt.setString(n++, type);
				}
			}
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Deletes the referrer's computed rows of types D, I, X and Y, leaving adhoc and reverse rows
	 * in place.
	 */
	public static void removeComputedRowsForReferrer(EnvironBase env, ObjectId referrerId) throws SQLException {
		Connection conn = env.getConnection();
		final Set<String> types = getComputedReferenceTypes(true, true);
		final PreparedStatement stmt = conn.prepareStatement(
			"delete from " + getTableName(env)
				+ " where referrerId = ? "
				+ ((types == null) || (types.size() == 0) ? "" : " and " + getTypeInClause(types))
		);
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, referrerId);
			if ((types != null) && (types.size() > 0)) {
				for (String type : types) {
					stmt.setString(n++, type);
				}
			}
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Deletes the referrer's forward rows: A, D and I, plus X and Y when includeHidden is true.
	 */
	public static void removeForwardRowsForReferrer(EnvironBase env, ObjectId referrerId, boolean includeHidden) throws SQLException {
		Connection conn = env.getConnection();
		final Set<String> types = getForwardReferenceTypes(includeHidden);
		final PreparedStatement stmt = conn.prepareStatement(
			"delete from " + getTableName(env)
				+ " where referrerId = ? "
				+ ((types == null) || (types.size() == 0) ? "" : " and " + getTypeInClause(types))
		);
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, referrerId);
			if ((types != null) && (types.size() > 0)) {
				for (String type : types) {
					stmt.setString(n++, type);
				}
			}
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Matches on referentId rather than referrerId. When includeHidden is false the reverse set is
	 * empty, the type clause is left out, and every row pointing at the referent is deleted
	 * whatever its type.
	 */
	public static void removeReverseRowsForReferent(EnvironBase env, ObjectId referentId, boolean includeHidden) throws SQLException {
		Connection conn = env.getConnection();
		final Set<String> types = getReverseReferenceTypes(includeHidden);
		final PreparedStatement stmt = conn.prepareStatement(
			"delete from " + getTableName(env)
				+ " where referentId = ? "
				+ ((types == null) || (types.size() == 0) ? "" : " and " + getTypeInClause(types))
		);
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, referentId);
			if ((types != null) && (types.size() > 0)) {
				for (String type : types) {
					stmt.setString(n++, type);
				}
			}
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Like the overload above but narrowed to one reference name; the same empty-set case leaves
	 * out the type filter.
	 */
	public static void removeReverseRowsForReferent(EnvironBase env, ObjectId referentId, String referenceName, boolean includeHidden) throws SQLException {
		Connection conn = env.getConnection();
		final Set<String> types = getReverseReferenceTypes(includeHidden);
		final PreparedStatement stmt = conn.prepareStatement(
			"delete from " + getTableName(env)
				+ " where referentId = ? and referenceName = ? "
				+ ((types == null) || (types.size() == 0) ? "" : " and " + getTypeInClause(types))
		);
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, referentId);
			stmt.setString(n++, referenceName);
			if ((types != null) && (types.size() > 0)) {
				for (String type : types) {
					stmt.setString(n++, type);
				}
			}
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * The condition keeps rows whose name matches or whose referrer is listed as a member of the
	 * label in vgnObjectLabelMember. The label id is bound both as the referentId and as the
	 * subquery's objectLabelId, with the name between them and the type codes last.
	 */
	public static void removeReverseRowsForObjectLabel(EnvironBase env, ObjectId objectLabelId, String referenceName, boolean includeHidden) throws SQLException {
		Connection conn = env.getConnection();
		final Set<String> types = getReverseReferenceTypes(includeHidden);
		final PreparedStatement stmt = conn.prepareStatement(
			"delete from " + getTableName(env)
				+ " where referentId = ? and "
				+ "(referenceName = ? or referrerId in (select "+"memberId"
				+ " from "+"vgnObjectLabelMember"+" where "+"objectLabelId"+" = ?))"
				+ ((types == null) || (types.size() == 0) ? "" : " and " + getTypeInClause(types))
		);
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, objectLabelId);
			stmt.setString(n++, referenceName);
			ServerObjectId.setParameter(stmt, n++, objectLabelId);
			if ((types != null) && (types.size() > 0)) {
				for (String type : types) {
					stmt.setString(n++, type);
				}
			}
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Deletes the referrer's rows under one reference name, of every type.
	 */
	public static void removeRowsForReferrer(EnvironBase env, ObjectId referrerId, String refName) throws SQLException {
		Connection conn = env.getConnection();
		final PreparedStatement stmt = conn.prepareStatement(
			"delete from " + getTableName(env) + " where referrerId = ? and referenceName = ? "
		);
		try {
			ServerObjectId.setParameter(stmt, 1, referrerId);
			stmt.setString(2, refName);
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Same as the computed delete for a referrer, limited to one reference name.
	 */
	public static void removeComputedRowsForReferrer(EnvironBase env, ObjectId referrerId, String refName) throws SQLException {
		Connection conn = env.getConnection();
		final Set<String> types = getComputedReferenceTypes(true, true);
		final PreparedStatement stmt = conn.prepareStatement(
			"delete from " + getTableName(env)
				+ " where referrerId = ? and referenceName = ? "
				+ ((types == null) || (types.size() == 0) ? "" : " and " + getTypeInClause(types))
		);
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, referrerId);
			stmt.setString(n++, refName);
			if ((types != null) && (types.size() > 0)) {
				for (String type : types) {
					stmt.setString(n++, type);
				}
			}
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Deletes the rows equal on all four key columns; insertRows calls this before each insert
	 * when removeDuplicateRows is true.
	 */
	public static void removeRowsForReferrer(EnvironBase env, ObjectId referrerId, String refType, String refName, ObjectId referentId) throws SQLException {
		Connection conn = env.getConnection();
		final PreparedStatement stmt = conn.prepareStatement(
			"delete from " + getTableName(env) + " where referrerId = ? and type = ? and referenceName = ? and referentId = ? "
		);
		try {
			ServerObjectId.setParameter(stmt, 1, referrerId);
			stmt.setString(2, refType);
			stmt.setString(3, refName);
			ServerObjectId.setParameter(stmt, 4, referentId);
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Deletes every row pointing at the referent, whatever its type or referrer.
	 */
	public static void removeRowsForReferent(EnvironBase env, ObjectId referentId) throws SQLException {
		Connection conn = env.getConnection();
		final PreparedStatement stmt = conn.prepareStatement(
			"delete from " + getTableName(env) + " where referentId = ? "
		);
		try {
			ServerObjectId.setParameter(stmt, 1, referentId);
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Deletes computed rows of types D, I, X and Y that point at the referent, keeping adhoc and
	 * reverse ones.
	 */
	public static void removeComputedRowsForReferent(EnvironBase env, ObjectId referentId) throws SQLException {
		Connection conn = env.getConnection();
		final Set<String> types = getComputedReferenceTypes(true, true);
		final PreparedStatement stmt = conn.prepareStatement(
			"delete from " + getTableName(env)
				+ " where referentId = ? "
				+ ((types == null) || (types.size() == 0) ? "" : " and " + getTypeInClause(types))
		);
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, referentId);
			if ((types != null) && (types.size() > 0)) {
				for (String type : types) {
					stmt.setString(n++, type);
				}
			}
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Repoints the referrer's computed rows under refName from oldReferentId to newReferentId;
	 * rows of other types keep their old referent.
	 */
	public static void updateComputedRefs(EnvironBase env, ObjectId referrerId, String refName, ObjectId oldReferentId, ObjectId newReferentId) throws SQLException {
		Connection conn = env.getConnection();
		final Set<String> types = getComputedReferenceTypes(true, true);
		final PreparedStatement stmt = conn.prepareStatement(
			"update " + getTableName(env)
				+ " set referentId = ?"
				+ " where referrerId = ? and referenceName = ? and referentId = ? "
				+ ((types == null) || (types.size() == 0) ? "" : " and " + getTypeInClause(types))
		);
		try {
			int n = 1;
			// The new id goes first because the SET placeholder comes before those of the where
			// clause.
			ServerObjectId.setParameter(stmt, n++, newReferentId);
			ServerObjectId.setParameter(stmt, n++, referrerId);
			stmt.setString(n++, refName);
			ServerObjectId.setParameter(stmt, n++, oldReferentId);
			if ((types != null) && (types.size() > 0)) {
				for (String type : types) {
					stmt.setString(n++, type);
				}
			}
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Reads all of the referrer's rows, of every type, sorted by reference name then referent. The
	 * referrer id is not selected; each row gets the argument instead.
	 */
	public static ReferenceMapRow[] getRefsFrom(EnvironBase env, ObjectId referrerId) throws SQLException {
		Connection conn = env.getConnection();
		final PreparedStatement stmt = conn.prepareStatement(
			"select referentId, recordSourceId, referenceName, type, publishPolicy, unpublishPolicy, metadata from "
				+ getTableName(env) + " where referrerId = ? "
				+ "order by referenceName, referentId"
		);
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, referrerId);

			rs = stmt.executeQuery();
			final List<ReferenceMapRow> list = new ArrayList<ReferenceMapRow>();
			final Dbms dbms = env.getDbms();
			while (rs.next()) {
				final ReferenceMapRow row = new ReferenceMapRow();
				// Columns are read by position, so these reads must stay in the order of the
				// select list.
				n = 1;
				row.setReferrerId(referrerId);
				row.setReferentId(ServerObjectId.fromResultSet(rs, n++));
				row.setRecordSourceId(ServerObjectId.fromResultSet(rs, n++));
				row.setReferenceName(dbms.getString(rs, n++));
				row.setType(dbms.getString(rs, n++));
				row.setPublishPolicy(dbms.getString(rs, n++));
				row.setUnpublishPolicy(dbms.getString(rs, n++));
				// Metadata goes through the Dbms clob reader, the counterpart of the clob handling
				// used on insert.
				row.setMetadata(dbms.getClobParameter(rs, n++));
				list.add(row);
			}
			return list.toArray(new ReferenceMapRow[list.size()]);
		} finally {
			// The result set is closed before its statement, and both closes swallow errors so the
			// original exception, if any, is the one that leaves.
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Wraps getRefsFrom, copying each row into a bundle and keeping the query's order.
	 */
	public static CMSReferenceBundle[] getRefsFromBundles(EnvironBase env, ObjectId referrerId) throws SQLException {
		final ArrayList<CMSReferenceBundle> refList = new ArrayList<CMSReferenceBundle>();
		ReferenceMapRow[] rows = getRefsFrom(env, referrerId);
		for (ReferenceMapRow row : rows) {
			CMSReferenceBundle bundle = new CMSReferenceBundle();
			bundle.setMetadata(row.getMetadata());
			bundle.setPublishPolicy(row.getPublishPolicy());
			bundle.setRecordSourceId(row.getRecordSourceId());
			bundle.setReferenceName(row.getReferenceName());
			bundle.setReferentId(row.getReferentId());
			bundle.setReferrerId(row.getReferrerId());
			bundle.setType(row.getType());
			bundle.setUnpublishPolicy(row.getUnpublishPolicy());
			refList.add(bundle);
		}
		return refList.toArray(new CMSReferenceBundle[refList.size()]);
	}

	/**
	 * Reads the referrer's forward rows with hidden codes included, which means every type except
	 * R.
	 */
	public static ReferenceMapRow[] getForwardRefsFrom(EnvironBase env, ObjectId referrerId) throws SQLException {
		Connection conn = env.getConnection();
		final Set<String> types = getForwardReferenceTypes(true);
		final PreparedStatement stmt = conn.prepareStatement(
			"select referentId, recordSourceId, referenceName, type, publishPolicy, unpublishPolicy, metadata from "
				+ getTableName(env) + " where referrerId = ? "
				+ ((types == null) || (types.size() == 0) ? "" : " and " + getTypeInClause(types))
				+ " order by referenceName, referentId"
		);
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, referrerId);
			if ((types != null) && (types.size() > 0)) {
				for (String type : types) {
					stmt.setString(n++, type);
				}
			}

			rs = stmt.executeQuery();
			final List<ReferenceMapRow> list = new ArrayList<ReferenceMapRow>();
			final Dbms dbms = env.getDbms();
			while (rs.next()) {
				final ReferenceMapRow row = new ReferenceMapRow();
				n = 1;
				row.setReferrerId(referrerId);
				row.setReferentId(ServerObjectId.fromResultSet(rs, n++));
				row.setRecordSourceId(ServerObjectId.fromResultSet(rs, n++));
				row.setReferenceName(dbms.getString(rs, n++));
				row.setType(dbms.getString(rs, n++));
				row.setPublishPolicy(dbms.getString(rs, n++));
				row.setUnpublishPolicy(dbms.getString(rs, n++));
				row.setMetadata(dbms.getClobParameter(rs, n++));
				list.add(row);
			}
			return list.toArray(new ReferenceMapRow[list.size()]);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Bundle form of getForwardRefsFrom, one bundle per row in the same order.
	 */
	public static CMSReferenceBundle[] getForwardRefsFromBundles(EnvironBase env, ObjectId referrerId) throws SQLException {
		final ArrayList<CMSReferenceBundle> refList = new ArrayList<CMSReferenceBundle>();
		ReferenceMapRow[] rows = getForwardRefsFrom(env, referrerId);
		for (ReferenceMapRow row : rows) {
			CMSReferenceBundle bundle = new CMSReferenceBundle();
			bundle.setMetadata(row.getMetadata());
			bundle.setPublishPolicy(row.getPublishPolicy());
			bundle.setRecordSourceId(row.getRecordSourceId());
			bundle.setReferenceName(row.getReferenceName());
			bundle.setReferentId(row.getReferentId());
			bundle.setReferrerId(row.getReferrerId());
			bundle.setType(row.getType());
			bundle.setUnpublishPolicy(row.getUnpublishPolicy());
			refList.add(bundle);
		}
		return refList.toArray(new CMSReferenceBundle[refList.size()]);
	}

	/**
	 * Reads only the referrer's adhoc rows, ordered by name then referent.
	 */
	public static ReferenceMapRow[] getAdhocRefsFrom(EnvironBase env, ObjectId referrerId) throws SQLException {
		Connection conn = env.getConnection();
		final Set<String> types = getAdhocReferenceTypes();
		final PreparedStatement stmt = conn.prepareStatement(
			"select referentId, recordSourceId, referenceName, type, publishPolicy, unpublishPolicy, metadata from "
				+ getTableName(env) + " where referrerId = ? "
				+ ((types == null) || (types.size() == 0) ? "" : " and " + getTypeInClause(types))
				+ " order by referenceName, referentId"
		);
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, referrerId);
			if ((types != null) && (types.size() > 0)) {
				for (String type : types) {
					stmt.setString(n++, type);
				}
			}

			rs = stmt.executeQuery();
			final List<ReferenceMapRow> list = new ArrayList<ReferenceMapRow>();
			final Dbms dbms = env.getDbms();
			while (rs.next()) {
				final ReferenceMapRow row = new ReferenceMapRow();
				n = 1;
				row.setReferrerId(referrerId);
				row.setReferentId(ServerObjectId.fromResultSet(rs, n++));
				row.setRecordSourceId(ServerObjectId.fromResultSet(rs, n++));
				row.setReferenceName(dbms.getString(rs, n++));
				row.setType(dbms.getString(rs, n++));
				row.setPublishPolicy(dbms.getString(rs, n++));
				row.setUnpublishPolicy(dbms.getString(rs, n++));
				row.setMetadata(dbms.getClobParameter(rs, n++));
				list.add(row);
			}
			return list.toArray(new ReferenceMapRow[list.size()]);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Bundle form of getAdhocRefsFrom, one bundle per row in the same order.
	 */
	public static CMSReferenceBundle[] getAdhocRefsFromBundles(EnvironBase env, ObjectId referrerId) throws SQLException {
		final ArrayList<CMSReferenceBundle> refList = new ArrayList<CMSReferenceBundle>();
		ReferenceMapRow[] rows = getAdhocRefsFrom(env, referrerId);
		for (ReferenceMapRow row : rows) {
			CMSReferenceBundle bundle = new CMSReferenceBundle();
			bundle.setMetadata(row.getMetadata());
			bundle.setPublishPolicy(row.getPublishPolicy());
			bundle.setRecordSourceId(row.getRecordSourceId());
			bundle.setReferenceName(row.getReferenceName());
			bundle.setReferentId(row.getReferentId());
			bundle.setReferrerId(row.getReferrerId());
			bundle.setType(row.getType());
			bundle.setUnpublishPolicy(row.getUnpublishPolicy());
			refList.add(bundle);
		}
		return refList.toArray(new CMSReferenceBundle[refList.size()]);
	}

	/**
	 * Reads the referrer's computed rows with the visibility chosen by the flags; with both flags
	 * false the set is empty, no type filter is added, and rows of every type are returned.
	 */
	public static ReferenceMapRow[] getComputedRefsFrom(EnvironBase env, ObjectId referrerId, boolean includeVisible, boolean includeHidden) throws SQLException {
		Connection conn = env.getConnection();
		final Set<String> types = getComputedReferenceTypes(includeVisible, includeHidden);
		final PreparedStatement stmt = conn.prepareStatement(
			"select referentId, recordSourceId, referenceName, type, publishPolicy, unpublishPolicy, metadata from "
				+ getTableName(env) + " where referrerId = ? "
				+ ((types == null) || (types.size() == 0) ? "" : " and " + getTypeInClause(types))
				+ " order by referenceName, referentId"
		);
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, referrerId);
			if ((types != null) && (types.size() > 0)) {
				for (String type : types) {
					stmt.setString(n++, type);
				}
			}

			rs = stmt.executeQuery();
			final List<ReferenceMapRow> list = new ArrayList<ReferenceMapRow>();
			final Dbms dbms = env.getDbms();
			while (rs.next()) {
				final ReferenceMapRow row = new ReferenceMapRow();
				n = 1;
				row.setReferrerId(referrerId);
				row.setReferentId(ServerObjectId.fromResultSet(rs, n++));
				row.setRecordSourceId(ServerObjectId.fromResultSet(rs, n++));
				row.setReferenceName(dbms.getString(rs, n++));
				row.setType(dbms.getString(rs, n++));
				row.setPublishPolicy(dbms.getString(rs, n++));
				row.setUnpublishPolicy(dbms.getString(rs, n++));
				row.setMetadata(dbms.getClobParameter(rs, n++));
				list.add(row);
			}
			return list.toArray(new ReferenceMapRow[list.size()]);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Bundle form of the flag-driven computed read.
	 */
	public static CMSReferenceBundle[] getComputedRefsFromBundles(EnvironBase env, ObjectId referrerId, boolean includeVisible, boolean includeHidden) throws SQLException {
		final ArrayList<CMSReferenceBundle> refList = new ArrayList<CMSReferenceBundle>();
		ReferenceMapRow[] rows = getComputedRefsFrom(env, referrerId, includeVisible, includeHidden);
		for (ReferenceMapRow row : rows) {
			CMSReferenceBundle bundle = new CMSReferenceBundle();
			bundle.setMetadata(row.getMetadata());
			bundle.setPublishPolicy(row.getPublishPolicy());
			bundle.setRecordSourceId(row.getRecordSourceId());
			bundle.setReferenceName(row.getReferenceName());
			bundle.setReferentId(row.getReferentId());
			bundle.setReferrerId(row.getReferrerId());
			bundle.setType(row.getType());
			bundle.setUnpublishPolicy(row.getUnpublishPolicy());
			refList.add(bundle);
		}
		return refList.toArray(new CMSReferenceBundle[refList.size()]);
	}

	/**
	 * Narrowed to one reference name, so that column is not selected and only six columns are read
	 * per row. Rows are ordered by record source, referent, then type.
	 */
	public static ReferenceMapRow[] getComputedRefsFrom(EnvironBase env, ObjectId referrerId, String refName, boolean includeVisible, boolean includeHidden) throws SQLException {
		Connection conn = env.getConnection();
		final Set<String> types = getComputedReferenceTypes(includeVisible, includeHidden);
		final PreparedStatement stmt = conn.prepareStatement(
			"select referentId, recordSourceId, type, publishPolicy, unpublishPolicy, metadata from "
				+ getTableName(env) + " where referrerId = ? and referenceName = ? "
				+ ((types == null) || (types.size() == 0) ? "" : " and " + getTypeInClause(types))
				+ " order by recordSourceId, referentId, type"
		);
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, referrerId);
			stmt.setString(n++, refName);
			if ((types != null) && (types.size() > 0)) {
				for (String type : types) {
					stmt.setString(n++, type);
				}
			}

			rs = stmt.executeQuery();
			final List<ReferenceMapRow> list = new ArrayList<ReferenceMapRow>();
			final Dbms dbms = env.getDbms();
			while (rs.next()) {
				final ReferenceMapRow row = new ReferenceMapRow();
				n = 1;
				row.setReferrerId(referrerId);
				row.setReferentId(ServerObjectId.fromResultSet(rs, n++));
				row.setRecordSourceId(ServerObjectId.fromResultSet(rs, n++));
				// Set from the argument because the select list leaves the name out.
				row.setReferenceName(refName);
				row.setType(dbms.getString(rs, n++));
				row.setPublishPolicy(dbms.getString(rs, n++));
				row.setUnpublishPolicy(dbms.getString(rs, n++));
				row.setMetadata(dbms.getClobParameter(rs, n++));
				list.add(row);
			}
			return list.toArray(new ReferenceMapRow[list.size()]);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Reverse lookup of computed rows: selects the referrer column for a given referent, ordered
	 * by record source, name, referrer and type.
	 */
	public static ReferenceMapRow[] getComputedRefsTo(EnvironBase env, ObjectId referentId, boolean includeVisible, boolean includeHidden) throws SQLException {
		Connection conn = env.getConnection();
		final Set<String> types = getComputedReferenceTypes(includeVisible, includeHidden);
		final PreparedStatement stmt = conn.prepareStatement(
			"select referrerId, recordSourceId, referenceName, type, publishPolicy, unpublishPolicy, metadata from "
				+ getTableName(env) + " where referentId = ? "
				+ ((types == null) || (types.size() == 0) ? "" : " and " + getTypeInClause(types))
				+ " order by recordSourceId, referenceName, referrerId, type"
		);
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, referentId);
			if ((types != null) && (types.size() > 0)) {
				for (String type : types) {
					stmt.setString(n++, type);
				}
			}

			rs = stmt.executeQuery();
			final List<ReferenceMapRow> list = new ArrayList<ReferenceMapRow>();
			final Dbms dbms = env.getDbms();
			while (rs.next()) {
				final ReferenceMapRow row = new ReferenceMapRow();
				n = 1;
				// The referrer comes from column 1 here, unlike the referrer-side reads, which
				// select referentId first.
				row.setReferrerId(ServerObjectId.fromResultSet(rs, n++));
				row.setReferentId(referentId);
				row.setRecordSourceId(ServerObjectId.fromResultSet(rs, n++));
				row.setReferenceName(dbms.getString(rs, n++));
				row.setType(dbms.getString(rs, n++));
				row.setPublishPolicy(dbms.getString(rs, n++));
				row.setUnpublishPolicy(dbms.getString(rs, n++));
				row.setMetadata(dbms.getClobParameter(rs, n++));
				list.add(row);
			}
			return list.toArray(new ReferenceMapRow[list.size()]);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Returns each distinct referent the referrer points at through a forward type. The type
	 * clause is appended without a guard because the forward set always holds at least A, D and I.
	 */
	public static ObjectId[] getForwardRefIdsFrom(EnvironBase env, ObjectId referrerId, boolean includeHidden) throws SQLException {
		Connection conn = env.getConnection();
		final Set<String> types = getForwardReferenceTypes(includeHidden);
		final PreparedStatement stmt = conn.prepareStatement(
			"select distinct referentId from "
				+ getTableName(env) + " where referrerId = ? and " + getTypeInClause(types)
		);
		ResultSet rs = null;
		try {
			int n=1;
			ServerObjectId.setParameter(stmt, n++, referrerId);
			for (String type : types) {
				stmt.setString(n++, type);
			}
			rs = stmt.executeQuery();
			final List<ObjectId> list = new ArrayList<ObjectId>();
			while (rs.next()) {
				list.add(ServerObjectId.fromResultSet(rs, 1));
			}
			return list.toArray(new ObjectId[list.size()]);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Opens its own environment, delegates, and closes the connection in finally even when the
	 * query throws; close failures are ignored.
	 */
	public static ObjectId[] getForwardRefIdsFrom(ObjectId referrerId, boolean includeHidden) throws ApplicationException, SQLException {
		EnvironBase env = null;
		try {
			env = DaoUtil.createASEnviron();
			return getForwardRefIdsFrom(env, referrerId, includeHidden);
		} finally {
			if (env != null) {
				try {
					env.closeConnection();
				} catch (Exception ignore) {
				}
			}
		}
	}

	/**
	 * count(*) counts rows, not distinct referents, so two rows to one referent under different
	 * names or types count twice and the result can exceed the length of getForwardRefIdsFrom's
	 * array.
	 */
	public static int getForwardRefIdsFromCount(EnvironBase env, ObjectId referrerId, boolean includeHidden) throws SQLException {
		Connection conn = env.getConnection();
		final Set<String> types = getForwardReferenceTypes(includeHidden);
		final PreparedStatement stmt = conn.prepareStatement(
			"select count(*) from "
				+ getTableName(env) + " where referrerId = ? and " + getTypeInClause(types)
		);
		ResultSet rs = null;
		try {
			int n=1;
			ServerObjectId.setParameter(stmt, n++, referrerId);
			for (String type : types) {
				stmt.setString(n++, type);
			}
			rs = stmt.executeQuery();
			// An empty result gives 0, though a count query normally returns exactly one row.
			return rs.next() ? rs.getInt(1) : 0;
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Self-contained count that opens its own environment and closes its connection in finally.
	 */
	public static int getForwardRefIdsFromCount(ObjectId referrerId, boolean includeHidden) throws ApplicationException, SQLException {
		EnvironBase env = null;
		try {
			env = DaoUtil.createASEnviron();
			return getForwardRefIdsFromCount(env, referrerId, includeHidden);
		} finally {
			if (env != null) {
				try {
					env.closeConnection();
				} catch (Exception ignore) {
				}
			}
		}
	}

	/**
	 * Returns the distinct referrers holding a forward reference to the referent.
	 */
	public static ObjectId[] getForwardRefIdsTo(EnvironBase env, ObjectId referentId, boolean includeHidden) throws SQLException {
		Connection conn = env.getConnection();
		final Set<String> types = getForwardReferenceTypes(includeHidden);
		final PreparedStatement stmt = conn.prepareStatement(
			"select distinct referrerId from "
				+ getTableName(env) + " where referentId = ? and " + getTypeInClause(types)
		);
		ResultSet rs = null;
		try {
			int n=1;
			ServerObjectId.setParameter(stmt, n++, referentId);
			for (String type : types) {
				stmt.setString(n++, type);
			}
			rs = stmt.executeQuery();
			final List<ObjectId> list = new ArrayList<ObjectId>();
			while (rs.next()) {
				list.add(ServerObjectId.fromResultSet(rs, 1));
			}
			return list.toArray(new ObjectId[list.size()]);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Self-contained form that opens and closes its own environment around the query.
	 */
	public static ObjectId[] getForwardRefIdsTo(ObjectId referentId, boolean includeHidden) throws ApplicationException, SQLException {
		EnvironBase env = null;
		try {
			env = DaoUtil.createASEnviron();
			return getForwardRefIdsTo(env, referentId, includeHidden);
		} finally {
			if (env != null) {
				try {
					env.closeConnection();
				} catch (Exception ignore) {
				}
			}
		}
	}

	/**
	 * Takes its environment from Environ.getASInstance rather than DaoUtil, and closes its
	 * connection in finally.
	 */
	public static ObjectId[] getForwardRefIdsTo(ObjectId referentId, boolean includeHidden, ObjectId[] recordSourceIds) throws ApplicationException, SQLException {
		EnvironBase env = null;
		try {
			env = Environ.getASInstance();
			return getForwardRefIdsTo(env, referentId, includeHidden, recordSourceIds);
		} finally {
			if (env != null) {
				try {
					env.closeConnection();
				} catch (Exception ignore) {
				}
			}
		}
	}

	/**
	 * Finds referrers of the referent limited to the given record sources, running the query in
	 * batches through MultiIdQuery. DISTINCT applies within each batch only, so a referrer found
	 * under record sources in different batches can appear more than once in the result.
	 */
	public static ObjectId[] getForwardRefIdsTo(EnvironBase env, ObjectId referentId, boolean includeHidden, ObjectId[] recordSourceIds) throws SQLException {
		Connection conn = env.getConnection();
		final Set<String> types = getForwardReferenceTypes(includeHidden);
		// The text stops after the recordSourceId column; the condition on it is left to
		// MultiIdQuery, which also receives the fixed parameters below.
		final String sql = "select distinct referrerId from "
				+ getTableName(env) + " where referentId = ? and " + getTypeInClause(types)
                + " and "+"recordSourceId"+" ";

		// Fixed parameters in placeholder order: the referent id first, then one entry per type
		// code, taken from the same set that built the clause.
		Object[] parameters = new Object[types.size() + 1];
		parameters[0] = referentId;
		int i = 1;
		for (String type : types) {
			parameters[i++] = type;
		}
		int[] listSizes = { 1, 5, 10, 20, 30, 40, 50, 100 };
		final MultiIdQuery miq = new MultiIdQuery(sql, parameters, listSizes);
		MultiIdQuery.MultiIdQueryInstance stmt = null;
		ResultSet rs = null;
		final List<ObjectId> list = new ArrayList<ObjectId>();
		try {
			stmt = miq.getInstance(conn);
			i = 0;
			// An empty recordSourceIds array skips the loop, so no query runs and an empty array
			// is returned; a null array throws.
			while (i < recordSourceIds.length) {
				// fill the statement with as many record source ids as it takes per batch
				while (i < recordSourceIds.length && stmt.canTakeMore()) {
					// Null ids are skipped but still advance the index, so the outer loop always
					// ends.
					ObjectId id = recordSourceIds[i++];
					if (id != null)
						stmt.setId(id);
				}
				// run the batch and collect the referrer ids
				rs = stmt.execute();
                while (rs.next()) {
					list.add(ServerObjectId.fromResultSet(rs, 1));
                }

				// Each batch's result set is closed before the next batch so only one is open at a
				// time; setting it to null keeps the finally block from closing it again.
				try { if (rs != null) rs.close(); } catch (SQLException ignore) {}
				rs = null;
			}
			return list.toArray(new ObjectId[list.size()]);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (stmt != null) {
				stmt.close();
			}
		}
    }
	public static int getForwardRefIdsToCount(EnvironBase env, ObjectId referentId, boolean includeHidden) throws SQLException {
		Connection conn = env.getConnection();
		final Set<String> types = getForwardReferenceTypes(includeHidden);
		final PreparedStatement stmt = conn.prepareStatement(
			"select count(*) from "
				+ getTableName(env) + " where referentId = ? and " + getTypeInClause(types)
		);
		ResultSet rs = null;
		try {
			int n=1;
			ServerObjectId.setParameter(stmt, n++, referentId);
			for (String type : types) {
				stmt.setString(n++, type);
			}
			rs = stmt.executeQuery();
			return rs.next() ? rs.getInt(1) : 0;
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Self-contained count that opens and closes its own environment.
	 */
	public static int getForwardRefIdsToCount(ObjectId referentId, boolean includeHidden) throws ApplicationException, SQLException {
		EnvironBase env = null;
		try {
			env = DaoUtil.createASEnviron();
			return getForwardRefIdsToCount(env, referentId, includeHidden);
		} finally {
			if (env != null) {
				try {
					env.closeConnection();
				} catch (Exception ignore) {
				}
			}
		}
	}

	/**
	 * Returns the distinct referrers of reverse rows to the referent under one reference name.
	 */
	public static ObjectId[] getReverseRefIdsTo(EnvironBase env, ObjectId referentId, String referenceName, boolean includeHidden) throws SQLException {
		Connection conn = env.getConnection();
		final Set<String> types = getReverseReferenceTypes(includeHidden);
		// The only reverse type is hidden, so without hidden types no row can match.
		if (types.size() == 0) {
			return new ObjectId[0];
		}
		final PreparedStatement stmt = conn.prepareStatement(
			"select distinct referrerId from "
				+ getTableName(env) + " where referentId = ? and referenceName = ? and " + getTypeInClause(types)
		);
		ResultSet rs = null;
		try {
			int n=1;
			ServerObjectId.setParameter(stmt, n++, referentId);
			stmt.setString(n++, referenceName);
			for (String type : types) {
				stmt.setString(n++, type);
			}
			rs = stmt.executeQuery();
			final List<ObjectId> list = new ArrayList<ObjectId>();
			while (rs.next()) {
				list.add(ServerObjectId.fromResultSet(rs, 1));
			}
			return list.toArray(new ObjectId[list.size()]);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

    /**
     * Counts rows matching the query's where clause; appendTerms writes the placeholders and
     * appendValues binds them from index 1 in the same walk order.
     */
    public static int getCount(EnvironBase env, CMSReferenceQuery query) throws SQLException {
        Connection conn    = env.getConnection();
        StringBuffer buf   = new StringBuffer();
        buf.append("select count(*)");
        buf.append(" from ");
        buf.append(getTableName(env));
        buf.append(" where ");
        WhereClause clause = query.getWhereClause();
        appendTerms(buf, clause);

        PreparedStatement stmt = conn.prepareStatement(buf.toString());
        ResultSet rs           = null;
        try {
            appendValues(stmt, 1, clause);
            rs = stmt.executeQuery();
            return rs.next() ? rs.getInt(1) : 0;
        }
        finally {
            if (rs != null)
                try { rs.close(); } catch (SQLException ignore) {}
            if (stmt != null)
                try { stmt.close(); } catch (SQLException ignore) {}
        }
    }

    /**
     * Builds, prepares and runs a select from the query's return flags, where clause and ordering,
     * then hands back the executed statement; the caller owns it and must read its result set and
     * close it. If binding or execution throws, the statement is closed here before the exception
     * leaves.
     */
    public static Statement execQuery(EnvironBase env, Connection conn, CMSReferenceQuery query) throws SQLException {
        StringBuffer buf     = new StringBuffer();
        boolean needComma    = false;
        boolean needsOuterJoin = false;
        String recTableName  = RecordDao.getTableName(env);
        String recColId      = "id";
        String refMapTableName = getTableName(env);

        buf.append("select ");
        CMSReferenceBundleFlags flags = (CMSReferenceBundleFlags)query.getReturns();
        // needComma records whether a column is already listed so each later one gets a comma
        // before it; columns appear in this fixed order whatever order the flags were set in.
        if (flags.hasReferrerId()) {
            buf.append("referrerId");
            needComma = true;
        }
        if (flags.hasReferentId()) {
            if (needComma) buf.append(",");
            buf.append("referentId");
            needComma = true;
        }
        if (flags.hasRecordSourceId()) {
            if (needComma) buf.append(",");
            buf.append("recordSourceId");
            needComma = true;
        }
        if (flags.hasReferenceName()) {
            if (needComma) buf.append(",");
            buf.append("referenceName");
            needComma = true;
        }
        // The referent's record source lives in the record table, so requesting it switches the
        // query to an outer join of record id to referentId and names the column with the alias
        // constant.
        if (flags.hasReferentRecordSourceId()) {
            if (needComma) buf.append(",");
            needsOuterJoin = true;
            buf.append(recTableName+"."+"recordSource"+" as "+COL_REFERENTRECORDSOURCEID);
            needComma = true;
        }
        if (flags.hasType()) {
            if (needComma) buf.append(",");
            buf.append("type");
            needComma = true;
        }
        if (flags.hasPublishPolicy()) {
            if (needComma) buf.append(",");
            buf.append("publishPolicy");
            needComma = true;
        }
        if (flags.hasUnpublishPolicy()) {
            if (needComma) buf.append(",");
            buf.append("unpublishPolicy");
            needComma = true;
        }
        if (flags.hasMetadata()) {
            if (needComma) buf.append(",");
            buf.append("metadata");
            needComma = true;
        }

        buf.append(" from ");
        // The Dbms supplies the join syntax for both the from part and the where part.
        if (needsOuterJoin) {
            buf.append(env.getDbms().getOuterJoinFrom(recTableName, refMapTableName, recColId, "referentId"));
        }
        else {
            buf.append(refMapTableName);
        }
        buf.append(" where ");

        WhereClause clause = query.getWhereClause();
        int numTerms = clause.getTermList().size();
        // The join condition is ANDed ahead of the query's terms, which are wrapped in parentheses
        // so that a match-any clause such as a or b cannot bind looser than the join condition.
        if (needsOuterJoin) {
            buf.append(env.getDbms().getOuterJoinWhere(recTableName, refMapTableName, recColId, "referentId"));
            buf.append(" and ");
            if (numTerms > 0) buf.append("(");
        }
        appendTerms(buf, clause);
        if (needsOuterJoin && numTerms > 0) buf.append(")");

        // Each order entry maps its property to a column through getColumnName and adds ASC or
        // DESC from its direction.
        ArrayList orderByList = query.getOrderByList();
        if (orderByList.size()>0) {
            needComma = false;
            buf.append(" order by ");
            Iterator iter = orderByList.iterator();
            while (iter.hasNext()) {
                Query.OrderByEntry obe = (Query.OrderByEntry)iter.next();
                CMSReferenceProp prop = (CMSReferenceProp)obe.getProperty();
                String colName = getColumnName(prop);
                if (needComma) buf.append(",");
                buf.append(colName);
                buf.append(obe.isAscending() ? " ASC" : " DESC");
                needComma = true;
            }
        }

        PreparedStatement stmt = conn.prepareStatement(buf.toString());
        // done stays false if binding or execution throws, letting the finally block close the
        // statement; on success the statement stays open for the caller.
        boolean done = false;
        try {
            appendValues(stmt, 1, clause);
            stmt.execute();
            done = true;
        } finally {
            if (!done)
                try { stmt.close(); } catch (SQLException ignore) {}
        }

        return stmt;
    }

    // Maps a property id to its column; ids without a column give null
    private static String getColumnName(IObjectProp prop) {
        // The switch reads the numeric value of the property enum to pick the column.
        int propId = ((CMSReferenceProp)prop).getValue();
        switch(propId) {
            case   0 : return "referrerId";
            case   1 : return "referentId";
            case   2 : return "recordSourceId";
            case   4 : return "referenceName";
            case   5 : return "type";
            case   6 : return "publishPolicy";
            case   7 : return "unpublishPolicy";
            case   8 : return "metadata";
        }
        return null;
    }

    /**
     * Writes the clause as text: terms joined by or when it matches any and by and otherwise,
     * nested clauses in parentheses, each term as column, operator text and one placeholder. For
     * example, a match-all clause with a name term and a nested match-any clause of two id terms
     * gives one name placeholder, then two placeholders inside parentheses.
     */
    private static void appendTerms(StringBuffer buf, WhereClause clause) {
        String op = (clause.getMatchAny() ? " or " : " and ");
        boolean needOp = false;
        ArrayList list = clause.getTermList();
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            Object obj = iter.next();
            if (needOp) buf.append(op);
            if (obj instanceof WhereClause) {
                buf.append("(");
                appendTerms(buf, (WhereClause)obj);
                buf.append(")");
            }
            else {
                WhereTerm term = (WhereTerm)obj;
                buf.append(getColumnName(term.getProp()));
				// The operator object is appended through its string form, so that form must be
				// valid SQL between the column and the placeholder.
				buf.append(term.getOp());
                buf.append("?");
            }
            needOp = true;
        }
    }

    /**
     * Binds values in the same depth-first order appendTerms used for placeholders and returns the
     * next free index, so a nested clause continues the numbering: a clause of one term plus a
     * nested two-term clause binds 1, 2 and 3, then returns 4.
     */
    private static int appendValues(PreparedStatement stmt, int n, WhereClause clause) throws SQLException {
        ArrayList list = clause.getTermList();
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            Object obj = iter.next();
            if (obj instanceof WhereClause) {
                n = appendValues(stmt, n, (WhereClause)obj);
            }
            else {
                WhereTerm term = (WhereTerm)obj;
                EnumObject op = (EnumObject) term.getOp();
                Object val  = term.getValue();
                // String operators bind the value with % wildcards chosen by match kind; any other
                // operator binds the value as an object id.
                if (op instanceof StringQueryOp) {
                    switch(op.getValue()) {
                        // exact match
                        case  0 :
                        case  1 :
                        case  8 :
                        case  9 :
                            stmt.setString(n++, (String)val);
                            break;
                        // contains
                        case  2 :
                        case  3 :
                            // For the value abc this binds %abc%, matching abc anywhere in the
                            // column.
                            stmt.setString(n++, "%"+val+"%");
                            break;
                        // begins with
                        case  4 :
                        case  5 :
                            stmt.setString(n++, val+"%");
                            break;
                        // ends with
                        case  6 :
                        case  7 :
                            stmt.setString(n++, "%"+val);
                            break;
                    }
                }
                else {
                    ServerObjectId.setParameter(stmt, n++, (ObjectId)val);
                }
            }
        }
        return n;
    }

	/**
	 * Deletes the reference rows named staleLabel. followed by the stage id whose referent is
	 * listed in the stage manifest for the given job and stage, and returns the number of rows
	 * deleted.
	 */
	public static int removeStaleReferences(Environ env, ObjectId jobId, ObjectId stageId) throws SQLException {
		final String SQL = "delete from vgnReferenceMap where referenceName=? and referentId in ( select objId from vgnStageManifest where jobId=? and stageId=?)";
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement(
				"delete from vgnReferenceMap where referenceName=? and referentId in ( select objId from vgnStageManifest where jobId=? and stageId=?)"
			);

			int n = 1;
			// For a stage id of S1 the name bound is staleLabel.S1.
			stmt.setString(n++, "staleLabel."+stageId.getId());
			ServerObjectId.setParameter(stmt, n++, jobId);
			ServerObjectId.setParameter(stmt, n++, stageId);

			return stmt.executeUpdate();
		} finally{
			// Close errors are ignored so they do not replace the delete's result or its
			// exception.
			try{stmt.close();}
			catch(Exception ignore) {}
		}
	}

}
