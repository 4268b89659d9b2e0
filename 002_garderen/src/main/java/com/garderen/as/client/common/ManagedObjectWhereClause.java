/*
 * Builds the filter conditions for a managed-object search by adding terms to the inherited
 * termList, one property, operator and value per call. Each case-insensitive overload builds a
 * StringNoCaseQueryOp from the numeric value of the given string operator before adding the term.
 * Date checks and reference checks may add a nested clause with match-any turned off, which pairs
 * the comparison with a second condition. Reference checks ask ReferenceMapDao for the allowed
 * reference types on every call, so each term reflects the set the DAO returns at that moment.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.VCMObjectRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.server.dao.ReferenceMapDao;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.DateQueryOp;
import com.garderen.util.IObjectProp;
import com.garderen.util.IQueryOp;
import com.garderen.util.InQueryOp;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringNoCaseQueryOp;
import com.garderen.util.StringQueryOp;

import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

/**
 * Calls only add terms: nothing here removes or replaces one, so repeating a check puts a second
 * condition on the same property.
 */
public class ManagedObjectWhereClause extends VCMObjectWhereClause implements
		ITranslatableJavaBean, Cloneable {
	/**
	 * Shared filler reference that checkContentManagementIds appends when the id count is not a
	 * multiple of five. It is static, so every clause pads with the same instance.
	 */
	private static final ManagedObjectVCMRef dummyMOVCMRef = new ManagedObjectVCMRef(
			"------------------------------------NULL");

	/**
	 * Only delegates to the parent and passes on any ApplicationException it throws.
	 */
	public void addWhereClause(WhereClause whereClause)
			throws ApplicationException {
		super.addWhereClause(whereClause);
	}

	/**
	 * Compares directly with the DateQueryOp. Unlike the publish-date checks below, it does no
	 * number conversion and no handling of unset dates.
	 */
	public void checkCreationTime(DateQueryOp op, Date value) {
		termList.add(new WhereTerm(ManagedObjectProp.CREATION_TIME, op, value));
	}

	public void checkCreator(StringQueryOp op, String value) {
		termList.add(new WhereTerm(ManagedObjectProp.CREATOR, op, value));
	}

	/**
	 * With caseSensitive true this matches the two-argument form. Otherwise the op's numeric value
	 * selects the no-case operator, so op must not be null. The three-argument overloads of
	 * checkLastModComment, checkLastModifier, checkLockOwner, checkParentProjectPath and checkName
	 * work the same way.
	 */
	public void checkCreator(StringQueryOp op, String value,
			boolean caseSensitive) {
		if (caseSensitive) {
			checkCreator(op, value);
			return;
		}
		StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op
				.getValue());
		termList.add(new WhereTerm(ManagedObjectProp.CREATOR, noCaseOp, value));
	}

	public void checkLastModComment(StringQueryOp op, String value) {
		termList.add(new WhereTerm(ManagedObjectProp.LAST_MOD_COMMENT, op,
				value));
	}

	public void checkLastModComment(StringQueryOp op, String value,
			boolean caseSensitive) {
		if (caseSensitive) {
			checkLastModComment(op, value);
			return;
		}
		StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op
				.getValue());
		termList.add(new WhereTerm(ManagedObjectProp.LAST_MOD_COMMENT,
				noCaseOp, value));
	}

	public void checkLastModifier(StringQueryOp op, String value) {
		termList.add(new WhereTerm(ManagedObjectProp.LAST_MODIFIER, op, value));
	}

	public void checkLastModifier(StringQueryOp op, String value,
			boolean caseSensitive) {
		if (caseSensitive) {
			checkLastModifier(op, value);
			return;
		}
		StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op
				.getValue());
		termList.add(new WhereTerm(ManagedObjectProp.LAST_MODIFIER, noCaseOp,
				value));
	}

	public void checkLastModTime(DateQueryOp op, Date value) {
		termList.add(new WhereTerm(ManagedObjectProp.LAST_MOD_TIME, op, value));
	}

	public void checkLockCount(StringQueryOp op, String value) {
		termList.add(new WhereTerm(ManagedObjectProp.LOCK_COUNT, op, value));
	}

	public void checkLockOwner(StringQueryOp op, String value) {
		termList.add(new WhereTerm(ManagedObjectProp.LOCK_OWNER, op, value));
	}

	public void checkLockOwner(StringQueryOp op, String value,
			boolean caseSensitive) {
		if (caseSensitive) {
			checkLockOwner(op, value);
			return;
		}
		StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op
				.getValue());
		termList.add(new WhereTerm(ManagedObjectProp.LOCK_OWNER, noCaseOp,
				value));
	}

	public void checkLockTime(DateQueryOp op, Date value) {
		termList.add(new WhereTerm(ManagedObjectProp.LOCK_TIME, op, value));
	}

	/**
	 * Alias: the term is stored under PARENT_PROJECT_PATH, so it cannot be told apart from one
	 * added by checkParentProjectPath.
	 */
	public void checkProjectPath(StringQueryOp op, String value) {
		checkParentProjectPath(op, value);
	}

	public void checkParentProjectPath(StringQueryOp op, String value) {
		termList.add(new WhereTerm(ManagedObjectProp.PARENT_PROJECT_PATH, op,
				value));
	}

	public void checkParentProjectPath(StringQueryOp op, String value,
			boolean caseSensitive) {
		if (caseSensitive) {
			checkParentProjectPath(op, value);
			return;
		}
		StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op
				.getValue());
		termList.add(new WhereTerm(ManagedObjectProp.PARENT_PROJECT_PATH,
				noCaseOp, value));
	}

	public void checkParentProjectId(ObjectQueryOp op,
			ManagedObjectVCMRef value) {
		termList.add(new WhereTerm(ManagedObjectProp.PARENT_PROJECT_ID, op,
				value));
	}

	/**
	 * Converts the string with ManagedObjectStatus.getInstance before building the term. The term
	 * stores the status's toString form, not the raw input.
	 */
	public void checkStatus(StringQueryOp op, String value) {
		checkManagedObjectStatus(op, ManagedObjectStatus.getInstance(value));
	}

	public void checkStatus(StringQueryOp op, String value,
			boolean caseSensitive) {
		checkManagedObjectStatus(op, ManagedObjectStatus.getInstance(value));
	}

	/**
	 * A null status falls back to UNAPPROVED instead of failing on toString, so passing null
	 * filters for unapproved objects.
	 */
	public void checkManagedObjectStatus(StringQueryOp op,
			ManagedObjectStatus value) {
		if (value == null)
			value = ManagedObjectStatus.UNAPPROVED;
		termList.add(new WhereTerm(ManagedObjectProp.STATUS, op, value
				.toString()));
	}

	/**
	 * Taxonomy and channel terms use ManagedObjectQueryProp properties rather than
	 * ManagedObjectProp.
	 */
	public void checkTaxonomy(StringQueryOp op, String value) {
		termList.add(new WhereTerm(ManagedObjectQueryProp.TAXONOMY, op, value));
	}

	public void checkChannel(ObjectQueryOp op, ChannelRef value) {
		termList.add(new WhereTerm(ManagedObjectQueryProp.CHANNEL, op, value));
	}

	public void checkObjectTypeId(ObjectQueryOp op, ObjectTypeRef value) {
		termList.add(new WhereTerm(ManagedObjectProp.OBJECT_TYPE_ID, op, value));
	}

	public void checkId(ObjectQueryOp op, ManagedObjectRef value) {
		termList.add(new WhereTerm(ManagedObjectProp.ID, op, value));
	}

	public void checkContentManagementId(ObjectQueryOp op,
			ManagedObjectVCMRef value) {
		termList.add(new WhereTerm(ManagedObjectProp.CONTENT_MGMT_ID, op,
				value));
	}

	// Pads the id list with dummy references up to a multiple of five.
	public void checkContentManagementIds(InQueryOp op,
			ManagedObjectVCMRef[] values) {
		int multiple = 5;
		// Example: 7 values give remainder 2. The list is sized 7 - 2 + 5 = 10, and the second
		// loop adds 3 dummies (i = 2, 3, 4), so the term gets 10 ids.
		int remainder = values.length % 5;

		if (remainder != 0) {
			ArrayList list = new ArrayList(values.length - remainder + 5);

			for (int i = 0; i < values.length; i++) {
				list.add(values[i]);
			}
			for (int i = remainder; i < 5; i++) {
				list.add(dummyMOVCMRef);
			}
			// toArray with the exact size returns a typed array. The padded copy leaves the
			// caller's array untouched.
			ManagedObjectVCMRef[] patchVals = (ManagedObjectVCMRef[]) (ManagedObjectVCMRef[]) list
					.toArray(new ManagedObjectVCMRef[list.size()]);
			termList.add(new WhereTerm(ManagedObjectProp.CONTENT_MGMT_IDS, op,
					patchVals));
		} else {
			termList.add(new WhereTerm(ManagedObjectProp.CONTENT_MGMT_IDS, op,
					values));
		}
	}

	public void checkName(StringQueryOp op, String value) {
		termList.add(new WhereTerm(ManagedObjectProp.NAME, op, value));
	}

	public void checkName(StringQueryOp op, String value, boolean caseSensitive) {
		if (caseSensitive) {
			checkName(op, value);
			return;
		}
		StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op
				.getValue());
		termList.add(new WhereTerm(ManagedObjectProp.NAME, noCaseOp, value));
	}

	/**
	 * Publish and unpublish dates go through checkDate, which stores millisecond values and may
	 * add a term excluding unset (0) dates.
	 */
	public void checkPublishDate(DateQueryOp op, Date value) {
		checkDate(this, ManagedObjectProp.PUBLISH_DATE, op, value);
	}

	public void checkUnpublishDate(DateQueryOp op, Date value) {
		checkDate(this, ManagedObjectProp.UNPUBLISH_DATE, op, value);
	}

	public void checkLastPublishDate(DateQueryOp op, Date value) {
		checkDate(this, ManagedObjectProp.LAST_PUBLISH_DATE, op, value);
	}

	public void checkLastUnpublishDate(DateQueryOp op, Date value) {
		checkDate(this, ManagedObjectProp.LAST_UNPUBLISH_DATE, op, value);
	}

	/**
	 * A term that also carries the set of reference types it was built for. It keeps the reference
	 * to the set it is given. Because it is an inner class, each instance belongs to an enclosing
	 * clause.
	 */
	public class ReferenceFieldWhereTerm extends WhereTerm {
		private Set<String> _referenceTypes = null;

		public ReferenceFieldWhereTerm(IObjectProp attr, IQueryOp op,
				Object value, Set<String> referenceTypes) {
			super(attr, op, value);
			this._referenceTypes = referenceTypes;
		}

		public Set<String> getReferenceTypes() {
			return this._referenceTypes;
		}
	}

	/**
	 * Referrer terms go straight into termList as a ReferenceFieldWhereTerm with no REFERENCE_TYPE
	 * companion term, even when the type set is empty or null. Referent and name checks work
	 * differently. The adhoc and computed referrer checks do the same as this one.
	 */
	public void checkReferrerId(ObjectQueryOp op, ManagedObjectVCMRef value) {
		Set referenceTypes = ReferenceMapDao.getReferenceTypes(false);
		termList.add(new ReferenceFieldWhereTerm(
				ManagedObjectQueryProp.REFERENCE_REFERRER_ID, op, value,
				referenceTypes));
	}

	/**
	 * Regular reference types come from getReferenceTypes(false). The adhoc variants use
	 * getAdhocReferenceTypes, and the computed ones use getComputedReferenceTypes(true, false).
	 */
	public void checkReferentId(ObjectQueryOp op, VCMObjectRef value) {
		Set referenceTypes = ReferenceMapDao.getReferenceTypes(false);
		checkReferenceField(ManagedObjectQueryProp.REFERENCE_REFERENT_ID, op,
				value, referenceTypes);
	}

	public void checkReferenceName(StringQueryOp op, String value) {
		Set referenceTypes = ReferenceMapDao.getReferenceTypes(false);
		checkReferenceField(ManagedObjectQueryProp.REFERENCE_NAME, op, value,
				referenceTypes);
	}

	/**
	 * The no-case branch fetches the type set itself rather than delegating, because
	 * checkReferenceName would keep the case-sensitive op.
	 */
	public void checkReferenceName(StringQueryOp op, String value,
			boolean caseSensitive) {
		if (caseSensitive) {
			checkReferenceName(op, value);
		} else {
			Set referenceTypes = ReferenceMapDao.getReferenceTypes(false);
			checkReferenceField(ManagedObjectQueryProp.REFERENCE_NAME,
					StringNoCaseQueryOp.getInstance(op.getValue()), value,
					referenceTypes);
		}
	}

	public void checkAdhocReferrerId(ObjectQueryOp op, VCMObjectRef value) {
		Set referenceTypes = ReferenceMapDao.getAdhocReferenceTypes();
		termList.add(new ReferenceFieldWhereTerm(
				ManagedObjectQueryProp.REFERENCE_REFERRER_ID, op, value,
				referenceTypes));
	}

	public void checkAdhocReferentId(ObjectQueryOp op, VCMObjectRef value) {
		Set referenceTypes = ReferenceMapDao.getAdhocReferenceTypes();
		checkReferenceField(ManagedObjectQueryProp.REFERENCE_REFERENT_ID, op,
				value, referenceTypes);
	}

	public void checkAdhocReferenceName(StringQueryOp op, String value) {
		Set referenceTypes = ReferenceMapDao.getAdhocReferenceTypes();
		checkReferenceField(ManagedObjectQueryProp.REFERENCE_NAME, op, value,
				referenceTypes);
	}

	public void checkAdhocReferenceName(StringQueryOp op, String value,
			boolean caseSensitive) {
		if (caseSensitive) {
			checkAdhocReferenceName(op, value);
		} else {
			Set referenceTypes = ReferenceMapDao.getAdhocReferenceTypes();
			checkReferenceField(ManagedObjectQueryProp.REFERENCE_NAME,
					StringNoCaseQueryOp.getInstance(op.getValue()), value,
					referenceTypes);
		}
	}

	public void checkComputedReferrerId(ObjectQueryOp op, VCMObjectRef value) {
		Set referenceTypes = ReferenceMapDao.getComputedReferenceTypes(true,
				false);
		termList.add(new ReferenceFieldWhereTerm(
				ManagedObjectQueryProp.REFERENCE_REFERRER_ID, op, value,
				referenceTypes));
	}

	public void checkComputedReferentId(ObjectQueryOp op, VCMObjectRef value) {
		Set referenceTypes = ReferenceMapDao.getComputedReferenceTypes(true,
				false);
		checkReferenceField(ManagedObjectQueryProp.REFERENCE_REFERENT_ID, op,
				value, referenceTypes);
	}

	public void checkComputedReferenceName(StringQueryOp op, String value) {
		Set referenceTypes = ReferenceMapDao.getComputedReferenceTypes(true,
				false);
		checkReferenceField(ManagedObjectQueryProp.REFERENCE_NAME, op, value,
				referenceTypes);
	}

	public void checkComputedReferenceName(StringQueryOp op, String value,
			boolean caseSensitive) {
		if (caseSensitive) {
			checkComputedReferenceName(op, value);
		} else {
			Set referenceTypes = ReferenceMapDao.getComputedReferenceTypes(
					true, false);
			checkReferenceField(ManagedObjectQueryProp.REFERENCE_NAME,
					StringNoCaseQueryOp.getInstance(op.getValue()), value,
					referenceTypes);
		}
	}

	/**
	 * Example: with types {a, b}, a referent check adds one nested clause holding the field term
	 * and REFERENCE_TYPE IN [a, b], and both terms carry the set. With null or empty types it adds
	 * a plain WhereTerm and no type restriction.
	 */
	private void checkReferenceField(IObjectProp prop, IQueryOp op,
			Object value, Set<String> referenceTypes) {
		if ((referenceTypes == null) || (referenceTypes.isEmpty())) {
			termList.add(new WhereTerm(prop, op, value));
		} else {
			WhereClause orChild = addEmptyNestedWhereClause();
			// Match-any is turned off in the nested clause, so the field test and the type test
			// are not treated as alternatives.
			orChild.setMatchAny(false);
			orChild.termList.add(new ReferenceFieldWhereTerm(prop, op, value,
					referenceTypes));
			orChild.termList.add(new ReferenceFieldWhereTerm(
					ManagedObjectQueryProp.REFERENCE_TYPE, InQueryOp.IN,
					referenceTypes.toArray(new String[referenceTypes.size()]),
					referenceTypes));
		}
	}

	// Unset dates are stored as 0; where the comparison could match them, an
	// extra "not equal 0" term is combined with it in a nested clause.
	protected static void checkDate(WhereClause clause, IObjectProp prop,
			DateQueryOp op, Date val) {
		// A null date becomes 0, the same value as an unset stored date.
		long date = val != null ? val.getTime() : 0L;

		boolean addExcludeNullDateTerm = true;

		// Traced by op code: 0 and 1 never get the extra term. Code 2 gets it only when date < 0,
		// 3 when date <= 0, 4 when date > 0 and 5 when date >= 0, and any other code keeps the
		// default true. Example: code 4 with a date of 1000 ms adds the nested pair, but code 4
		// with a null date (0) adds one plain term.
		switch (op.getValue()) {
		case 0:
		case 1:
			addExcludeNullDateTerm = false;

			break;
		case 2:
			if (date < 0L)
				break;
			addExcludeNullDateTerm = false;
			break;
		case 3:
			if (date <= 0L)
				break;
			addExcludeNullDateTerm = false;
			break;
		case 4:
			if (date > 0L)
				break;
			addExcludeNullDateTerm = false;
			break;
		case 5:
			if (date >= 0L)
				break;
			addExcludeNullDateTerm = false;
		}

		if (!addExcludeNullDateTerm) {
			checkDate(clause, prop, dateToNumberQueryOp(op), date);
		} else {
			// The comparison and the NOT_EQUAL 0 term share one nested clause with match-any off.
			// This groups the exclusion with that comparison instead of placing it among the outer
			// clause's terms.
			WhereClause inner = clause.addEmptyNestedWhereClause();
			checkDate(inner, prop, dateToNumberQueryOp(op), date);
			checkDate(inner, prop,
					dateToNumberQueryOp(DateQueryOp.NOT_EQUAL), 0L);
			inner.setMatchAny(false);
		}
	}

	/**
	 * Dates reach the term list as Long milliseconds, under a NumberQueryOp obtained through
	 * dateToNumberQueryOp.
	 */
	private static void checkDate(WhereClause clause, IObjectProp prop,
			NumberQueryOp op, long val) {
		clause.termList.add(new WhereTerm(prop, op, new Long(val)));
	}

	/**
	 * Public override that returns whatever the parent's clone gives, so what gets copied depends
	 * on the parent.
	 */
	public Object clone() {
		return super.clone();
	}
}
