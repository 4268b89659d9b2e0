package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.DateQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.util.Date;

/**
 * Pairs a ChannelWhereClause for channels with a ManagedObjectWhereClause for items. Each check
 * method adds a term to both, so one condition filters both kinds of children.
 */
public class ChannelItemWhereClause extends ContainerItemWhereClause implements ITranslatableJavaBean {

	/**
         * Construct a new ChannelWhereClause.
         *
         * @return the new ChannelWhereClause.
         */
	protected ChannelWhereClause getNewSubContainerWhereClause() {
		return (new ChannelWhereClause());
	}

	/**
         * Construct a new ManagedObjectWhereClause.
         *
         * @return the new ManagedObjectWhereClause.
         */
	protected ManagedObjectWhereClause getNewLeafItemWhereClause() {
		return (new ManagedObjectWhereClause());
	}

	/**
         * Returns the ChannelWhereClause.
         *
         * @return the ChannelWhereClause.
         */
	public ChannelWhereClause getSubContainerWhereClause() {
		// The cast throws ClassCastException unless the stored clause is a ChannelWhereClause,
		// which getNewSubContainerWhereClause supplies.
		return ((ChannelWhereClause)super.getSubContainerWhereClause());
	}

	/**
         * Returns the ManagedObjectWhereClause.
         *
         * @return the ManagedObjectWhereClause.
         */
	public ManagedObjectWhereClause getLeafItemWhereClause() {
		// The cast throws ClassCastException unless the stored clause is a
		// ManagedObjectWhereClause, which getNewLeafItemWhereClause supplies.
		return ((ManagedObjectWhereClause)super.getLeafItemWhereClause());
	}

	/**
         * Add a WhereClause to this WhereClause.
         *
         * @param whereClause the WhereClause to add.
         * @exception ApplicationException is thrown if any errors occur during processing.
         */
	public void addWhereClause(WhereClause whereClause)
		throws ApplicationException {

		super.addWhereClause(whereClause);
	}

	/**
         * Adds a WhereTerm to check the id property.
         *
         * @param oqop the ObjectQueryOp to use.
         * @param id the id to check.
         */
	public void checkId(ObjectQueryOp oqop, ManagedObjectRef id) {
		// The same op and id go to both halves, so each half gets an identical term.
		this.getSubContainerWhereClause().checkId(oqop, id);
		this.getLeafItemWhereClause().checkId(oqop, id);
	}

	/**
         * Adds a WhereTerm to check the managedObjectStatus property.
         *
         * @param nqop the StringQueryOp to use.
         * @param mos the ManagedObjectStatus to check.
         */
	public void checkManagedObjectStatus(StringQueryOp nqop, ManagedObjectStatus mos) {
		this.getSubContainerWhereClause().checkManagedObjectStatus(nqop, mos);
		this.getLeafItemWhereClause().checkManagedObjectStatus(nqop, mos);

	}

	/**
         * Adds a WhereTerm to check the publishDate property.
         *
         * @param dateQueryOp the DateQueryOp to use.
         * @param publishDate the publishDate to check.
         */
	public void checkPublishDate(DateQueryOp dateQueryOp, Date publishDate) {
		// The date checks apply to channels and items alike, and the date value is passed through
		// as given.
		this.getSubContainerWhereClause().checkPublishDate(dateQueryOp, publishDate);
		this.getLeafItemWhereClause().checkPublishDate(dateQueryOp, publishDate);
	}

	/**
         * Adds a WhereTerm to check the unpublishDate property.
         *
         * @param dateQueryOp the DateQueryOp to use.
         * @param unpublishDate the unpublishDate to check.
         */
	public void checkUnpublishDate(DateQueryOp dateQueryOp, Date unpublishDate) {
		this.getSubContainerWhereClause().checkUnpublishDate(dateQueryOp, unpublishDate);
		this.getLeafItemWhereClause().checkUnpublishDate(dateQueryOp, unpublishDate);
	}

	/**
         * Adds a WhereTerm to check the lastPublishDate property.
         *
         * @param dateQueryOp the DateQueryOp to use.
         * @param lastPublishDate the lastPublishDate to check.
         */
	public void checkLastPublishDate(DateQueryOp dateQueryOp, Date lastPublishDate) {
		this.getSubContainerWhereClause().checkLastPublishDate(dateQueryOp, lastPublishDate);
		this.getLeafItemWhereClause().checkLastPublishDate(dateQueryOp, lastPublishDate);
	}

	/**
         * Adds a WhereTerm to check the lastUnpublishDate property.
         *
         * @param dateQueryOp the DateQueryOp to use.
         * @param lastUnpublishDate the lastUnpublishDate to check.
         */
	public void checkLastUnpublishDate(DateQueryOp dateQueryOp, Date lastUnpublishDate) {
		this.getSubContainerWhereClause().checkLastUnpublishDate(dateQueryOp, lastUnpublishDate);
		this.getLeafItemWhereClause().checkLastUnpublishDate(dateQueryOp, lastUnpublishDate);
	}

	/**
         * Adds a WhereTerm to check the parentChannelRef property.
         *
         * @param oqop the ObjectQueryOp to use.
         * @param parentChannelRef the parentChannelRef to check.
         */
	public void checkParentChannelRef(ObjectQueryOp oqop, ChannelRef parentChannelRef) {
		this.getSubContainerWhereClause().checkParentChannelRef(oqop, parentChannelRef);
		// On the item side the same ref goes to checkChannel, the managed-object counterpart of
		// the channel's parent check. Renaming either method breaks only one half of the filter.
		this.getLeafItemWhereClause().checkChannel(oqop, parentChannelRef);
	}
}
