package com.garderen.as.client.common.labels.aspects;

import com.garderen.as.client.common.ObjectLabelDBQuery;
import com.garderen.as.client.common.ObjectLabelProp;
import com.garderen.as.client.common.ObjectLabelWhereClause;
import com.garderen.as.client.common.labels.ObjectLabelMsg;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.TranslationGroup;
import com.garderen.as.server.logic.mlc.TranslationGroupOpsLogic;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.SubqueryOp;

import java.sql.SQLException;
import java.util.List;

/**
 * Aspect used to record a VCMobj's translation stale status.
 * 
 */
public class TranslationStale extends AbstractObjectLabelAspect {

	/**
	 * Property Name which presents the ManagedObjectVCMRef which was used as the basis for the translation which is believed to be potentially stale. This
	 * is a Required property.
	 */
	public static final String PROPERTY_SOURCE_TRANSLATION_ID = "TranslationStale.sourceTranslationId";

	/**
	 * Private constructor; instances are created by the Factory.
	 * 
	 * @param label
	 *            The non-null ObjectLabel to associate the aspect with.
	 * 
	 * @see AbstractObjectLabelAspect#AbstractObjectLabelAspect(ObjectLabel)
	 */
	private TranslationStale(ObjectLabel label) {
		super(label);
		// Registered in every instance's constructor, so each TranslationStale carries this
		// property from creation.
		registerProperty(PROPERTY_SOURCE_TRANSLATION_ID, ObjectLabelMsg.getMsgObject("26").localize(), null, true);
	}

	/**
	 * Gets the assigned Source Translation ID.
	 * 
	 * @return The ManagedObjectVCMRef representing the source member of the translation group associated with this label, or null if property unset.
	 */
	public ManagedObjectVCMRef getSourceTranslationId() {
		String id = getPropertyValue(PROPERTY_SOURCE_TRANSLATION_ID);
		// An empty stored value is treated as unset, the same as null.
		return id != null && !id.isEmpty() ? new ManagedObjectVCMRef(id) : null;
	}

	/**
	 * Sets the assigned Source Translation ID.
	 * 
	 * @param id
	 *            The ManagedObjectVCMRef representing the source member of the translation group associated with this label, or null to unset the property.
	 */
	public void setSourceTranslationId(ManagedObjectVCMRef id) {
		// Passing null clears the stored value.
		setPropertyValue(PROPERTY_SOURCE_TRANSLATION_ID, id == null ? null : id.getId());
	}

	/**
	 * Returns the list of ManagedObjectVCMRefs which are believed to be potentially stale.
	 * 
	 * @see #prepareForPersistence
	 */
	public List<ManagedObjectVCMRef> getStaleTranslationIds() {
		return getObjectLabel().getData().getMemberIds();
	}

	/**
	 * Prepares the aspect for persistence by performing pre-save validity checking.
	 * 
	 * <ul>
	 * <li>The source translation must belong to a translation group.</li>
	 * <li>The ObjectLabel must have at least one member.</li>
	 * <li>The source translation must not be a member of the ObjectLabel.</li>
	 * <li>All members of the ObjectLabel must be members of the translation group of the source translation.</li>
	 * </ul>
	 * 
	 * @throws ValidationException
	 *             if any of the above conditions is not met.
	 * 
	 * @see AbstractObjectLabelAspect#prepareForPersistence
	 */
	@Override
	public void prepareForPersistence() throws ApplicationException, AuthorizationException, ValidationException {
		// Base checks run before the translation-specific ones.
		super.prepareForPersistence();
		// there must be a valid base-translated reference (source of translation).
		ManagedObjectVCMRef sourceId = getSourceTranslationId();
		// The group must be found first, because the final check compares label members against
		// this group's members.
		TranslationGroup tg = TranslationGroup.findByMember(sourceId);
		if (tg == null) {
			throw ValidationException.getOne(ASErrorCode.INVALID_STATE, TranslationStale.class,
					ObjectLabelMsg.getMsgObject("27", sourceId));
		}
		List<ManagedObjectVCMRef> labelMembers = getObjectLabel().getData().getMemberIds(false);
		if (labelMembers.isEmpty()) {
			throw ValidationException.getOne(ASErrorCode.INVALID_STATE, TranslationStale.class,
					ObjectLabelMsg.getMsgObject("28", sourceId));
		}
		// The translation the label was built from cannot itself be listed as stale.
		if (labelMembers.contains(sourceId)) {
			throw ValidationException.getOne(ASErrorCode.INVALID_STATE, TranslationStale.class,
					ObjectLabelMsg.getMsgObject("29", sourceId));
		}
		List<ManagedObjectVCMRef> tgMembers = tg.getMemberIds();
		// Fails on the first label member outside the group, and the message names that member.
		for (ManagedObjectVCMRef labelMember : labelMembers) {
			if (!tgMembers.contains(labelMember)) {
				throw ValidationException.getOne(ASErrorCode.INVALID_STATE, TranslationStale.class,
						ObjectLabelMsg.getMsgObject("30", labelMember, sourceId));
			}
		}
	}

	/**
	 * Factory for managing the lifecycle of TranslationStale state information.
	 * 
	 */
	protected static class Factory extends AbstractObjectLabelAspectFactory<TranslationStale> {

		/**
		 * Default constructor, required for use with the Class&lt;T&gt;.newInstance() technique.
		 * 
		 * @see AbstractObjectLabelAspectFactory#AbstractObjectLabelAspectFactory()
		 */
		public Factory() {}

		/**
		 * Creates a new instance of the aspect.
		 * 
		 * @param label
		 *            The non-null object label for which a new aspect should be created.
		 */
		@Override
		protected TranslationStale getNewAspectInstance(ObjectLabel label) throws ApplicationException, AuthorizationException, ValidationException {
			// The only path to the private constructor.
			return new TranslationStale(label);
		}
	}

	/**
	 * Utilities for managing TranslationStale state information.
	 * 
	 */
	protected static class Utilities extends AbstractObjectLabelAspectUtilities<TranslationStale> {

		/**
		 * Default constructor, required for use with the Class&lt;T&gt;.newInstance() technique.
		 * 
		 * @see AbstractObjectLabelAspectUtilities#AbstractObjectLabelAspectUtilities()
		 */
		public Utilities() {}

		/**
		 * Returns a query for every TranslationStale label which has no members or whose name matches no existing translation group.
		 */
		@Override
		protected ObjectLabelDBQuery getObsoleteObjectLabelsQuery() throws ApplicationException, AuthorizationException, ValidationException {
			// Selects labels WHERE aspect = TranslationStale AND (memberCount = 0 OR name NOT IN
			// sub-query). The inner clause matches any, the outer matches all.
			ObjectLabelWhereClause inner = new ObjectLabelWhereClause();
			inner.setMatchAny(true);
			inner.checkMemberCount(NumberQueryOp.EQUAL, 0);
			inner.checkSubquery(ObjectLabelProp.NAME, SubqueryOp.NOT_IN, getTranslationPendingLabelNameSubQuery(), null);
			ObjectLabelWhereClause outer = new ObjectLabelWhereClause();
			outer.setMatchAny(false);
			outer.checkAspect(ObjectQueryOp.EQUAL, TranslationStale.class);
			outer.addWhereClause(inner);
			ObjectLabelDBQuery q = new ObjectLabelDBQuery();
			q.setWhereClause(outer);
			return q;
		}

		/**
		 * Builds the sub-query which returns the stale label names of all existing translation groups, for use as inputs to IN/NOT IN conditions.
		 * 
		 * @return the sub-query text.
		 * 
		 * @throws ApplicationException
		 *             if a database-level problem is encountered.
		 */
		private String getTranslationPendingLabelNameSubQuery() throws ApplicationException {
			// SQL Server concatenates strings with '+', other databases with '||'
			String concatOp = getDatabaseType() == Dbms.Type.SQLSERVER ? " + " : " || ";
			StringBuilder sb = new StringBuilder(256);
			// Produces, for example, "select ('<prefix>' || mm.translationGroupId) from
			// vgnAsMoMetaData mm where mm.translationGroupId is not null". Label names are thus
			// expected to be the prefix followed by the group id.
			sb.append("select ('");
			sb.append(TranslationGroupOpsLogic.TRANSLATION_STALE_LABEL_NAME_PREFIX);
			sb.append("'");
			sb.append(concatOp);
			sb.append(" mm.");
			sb.append("translationGroupId");
			sb.append(") from ");
			sb.append("vgnAsMoMetaData");
			sb.append(" mm where mm.");
			sb.append("translationGroupId");
			// A NULL row from the sub-query would make NOT IN match no label at all, so rows
			// without a group are excluded.
			sb.append(" is not null");
			return sb.toString();
		}

		private Dbms.Type getDatabaseType() throws ApplicationException {
			DbConnection conn = null;
			try {
				// A connection is opened on each call just to read the database type, and it is
				// always closed in the finally block.
				conn = DaoUtil.getDbConnection();
				return conn.getDbms().getType();
			} catch (SQLException e) {
				throw ApplicationException.getOne(this, e);
			} finally {
				if (conn != null) {
					try {
						// A failure on close is ignored so it cannot replace the returned type or
						// the wrapped SQLException.
						conn.closeConnection();
					} catch (Exception ignore) {
					}
				}
			}
		}
	}
}
