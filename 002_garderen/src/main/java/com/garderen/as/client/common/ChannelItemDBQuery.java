package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;

/**
 * Describes the basic behavior for a query with a container (usually a Channel)
 * and its associated children (usually ManagedObjects).
 */
public class ChannelItemDBQuery extends ContainerItemDBQuery {

	/**
         * Construct a new SubContainerQuery.
         *
         * @return the new SubContainerQuery.
         */
	protected ChannelDBQuery getNewSubContainerQuery() {
		return (new ChannelDBQuery());
	}

	/**
         * Construct a new LeafItemQuery.
         *
         * @return the new LeafItemQuery.
         */
	protected ManagedObjectDBQuery getNewLeafItemQuery() {
		return (new ManagedObjectDBQuery());
	}

	/**
         * Returns the SubContainerQuery.
         *
         * @return the SubContainerQuery
         */
	public ChannelDBQuery getSubContainerQuery() {
		// Narrows the inherited return type. The cast throws ClassCastException unless the stored
		// sub-container query is a ChannelDBQuery, so it has to be the one built by
		// getNewSubContainerQuery.
		return ((ChannelDBQuery)super.getSubContainerQuery());
	}

	/**
         * Returns the LeafItemQuery.
         *
         * @return the LeafItemQuery
         */
	public ManagedObjectDBQuery getLeafItemQuery() {
		// Narrows the inherited return type. The cast throws ClassCastException unless the stored
		// leaf query is a ManagedObjectDBQuery, which is what getNewLeafItemQuery builds.
		return ((ManagedObjectDBQuery)super.getLeafItemQuery());
	}

	/**
         * Retrieves this DBQuery's QueryType.
         *
         * @return this DBQuery's QueryType.
         */
	public Query.QueryType getQueryType() {
		// The type is fixed, so this query always reports itself as a channel-plus-items query,
		// whatever its where clause holds.
		return (Query.QueryType.ChannelItem);
	}

	/**
         * Returns the class for the WhereClause.
         *
         * @return the class for the WhereClause.
         */
	public Class getWhereClauseClass() {
		// A where clause for this query must be a ChannelItemWhereClause, which passes each check
		// to both the channel half and the item half.
		return (ChannelItemWhereClause.class);
	}

	/**
         * Construct a new ChannelItemWhereClause.
         *
         * @return the new ChannelItemWhereClause.
         */
	public ChannelItemWhereClause createWhereClause() {
		return (new ChannelItemWhereClause());
	}

	/**
         * Sets the WhereClause.
         *
         * @param whereClause the WhereClause to set.
         * @exception ApplicationException is thrown if any errors occur during processing.
         */
	public void setWhereClause(WhereClause whereClause)
		throws ApplicationException {

		super.setWhereClause(whereClause);
	}

	/**
         * Adds a WhereClause.
         *
         * @param whereClause the WhereClause to add.
         * @exception ApplicationException is thrown if any errors occur during processing.
         */
	public void addWhereClause(WhereClause whereClause)
		throws ApplicationException {

		super.addWhereClause(whereClause);
	}

	/**
	 * Every ordering method below passes the same key to the channel query first and then to the
	 * managed-object query, so both halves of the result sort on the same property.
	 */
	public void addOrderById() {
		this.getSubContainerQuery().addOrderById();
		this.getLeafItemQuery().addOrderById();
	}

	/**
	 * orderAsc goes unchanged to both halves, so channels and items always sort in the same
	 * direction.
	 */
	public void addOrderById(boolean orderAsc) {
		this.getSubContainerQuery().addOrderById(orderAsc);
		this.getLeafItemQuery().addOrderById(orderAsc);
	}

	public void addOrderByManagedObjectStatus() {
		this.getSubContainerQuery().addOrderByManagedObjectStatus();
		this.getLeafItemQuery().addOrderByManagedObjectStatus();
	}

	public void addOrderByManagedObjectStatus(boolean orderAsc) {
		this.getSubContainerQuery().addOrderByManagedObjectStatus(orderAsc);
		this.getLeafItemQuery().addOrderByManagedObjectStatus(orderAsc);
	}

	public void addOrderByPublishStatus() {
		this.getSubContainerQuery().addOrderByPublishStatus();
		this.getLeafItemQuery().addOrderByPublishStatus();
	}

	public void addOrderByPublishStatus(boolean orderAsc) {
		this.getSubContainerQuery().addOrderByPublishStatus(orderAsc);
		this.getLeafItemQuery().addOrderByPublishStatus(orderAsc);
	}

	public void addOrderByPublishDate() {
		this.getSubContainerQuery().addOrderByPublishDate();
		this.getLeafItemQuery().addOrderByPublishDate();
	}

	public void addOrderByPublishDate(boolean orderAsc) {
		this.getSubContainerQuery().addOrderByPublishDate(orderAsc);
		this.getLeafItemQuery().addOrderByPublishDate(orderAsc);
	}

	public void addOrderByUnpublishDate() {
		this.getSubContainerQuery().addOrderByUnpublishDate();
		this.getLeafItemQuery().addOrderByUnpublishDate();
	}

	public void addOrderByUnpublishDate(boolean orderAsc) {
		this.getSubContainerQuery().addOrderByUnpublishDate(orderAsc);
		this.getLeafItemQuery().addOrderByUnpublishDate(orderAsc);
	}
}
