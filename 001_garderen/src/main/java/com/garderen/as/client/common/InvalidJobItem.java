/*
 * Serializable record of one item reported for a job: descendent, ancestor, referrer and referent
 * ids, a relation, a primary flag, a status, a level and a name. All three constructors funnel
 * into init, which assigns all nine fields, and no method changes them afterwards.
 */
package com.garderen.as.client.common;

import com.garderen.as.server.persist.dao.JobItemRejectRow;
import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;

public class InvalidJobItem implements java.io.Serializable {
	private ObjectId mDescendent;

	private ObjectId mAncestor;

	private ObjectId mReferrer;

	private ObjectId mReferent;

	private String mRelation;

	private boolean mPrimaryItem;

	private String mStatus;

	private int mlvl;
	
	private String mName;

	public InvalidJobItem(ObjectId descendent, ObjectId ancestor,
			ObjectId referrer, ObjectId referent, String relation,
			boolean primaryItem, String status, int lvl) {
		init(descendent, ancestor, referrer, referent, relation, primaryItem,
				status, lvl, null);
	}

	/**
	 * Copies each column of a reject row; the name stays null because the row supplies none.
	 */
	public InvalidJobItem(JobItemRejectRow row) {
		init(row.getDescendent(), row.getAncestor(), row.getReferrer(),
				row.getReferent(), row.getRelation(), row.getPrimaryItem(),
				row.getStatus(), row.getlvl(), null);
	}
	
	/**
	 * Name-only form: every id but the referent is null, the flag false and the level 0.
	 */
	public InvalidJobItem(ObjectId referent, String name) {
		init(null, null, null, referent, null, false, null, 0, name);
	}

	private void init(ObjectId descendent, ObjectId ancestor,
			ObjectId referrer, ObjectId referent, String relation,
			boolean primaryItem, String status, int lvl, String name) {
		mDescendent = descendent;
		mAncestor = ancestor;
		mReferrer = referrer;
		mReferent = referent;
		mRelation = relation;
		mPrimaryItem = primaryItem;
		mStatus = status;
		mlvl = lvl;
		mName = name;
	}

	/**
	 * Same value as getReferent; the referent serves as the item.
	 */
	public ObjectId getItem() {
		return mReferent;
	}

	public ObjectId getAncestor() {
		return mAncestor;
	}

	public ObjectId getDescendent() {
		return mDescendent;
	}

	public ObjectId getReferrer() {
		return mReferrer;
	}

	public ObjectId getReferent() {
		return mReferent;
	}

	public String getRelation() {
		return mRelation;
	}

	public boolean getPrimaryItem() {
		return mPrimaryItem;
	}

	public String getStatus() {
		return mStatus;
	}

	public int getLvl() {
		return mlvl;
	}
	
	public String getName() {
		return mName;
	}
}
