/*
 * Groups resources into one unit of work that is committed or rolled back together. A new
 * transaction gets a fresh id, start time and creation stack; a nested one adopts these from its
 * parent in start and enlists itself there. Commit or rollback then forwards to every enlisted
 * resource and empties the list.
 */
package com.garderen.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Transaction implements ITransactional
{
	private static ContextLogger log = LoggingManager.getContextLogger(Transaction.class);

	public static final String TXID = "TXID";

	/** The transaction id. @return_none */
	private GUID id;
	private void setId(GUID id) {
		this.id = id;
	}
	public GUID getId() {
		return this.id;
	}

	/** The date when the transaction was started. @return_none */
	private Date startDate;
	protected void setStartDate(Date date) {
		this.startDate = date;
	}
	public Date getStartDate() {
		return this.startDate;
	}

	/** The stack when the transaction was started. @return_none */
	private Throwable startStack;
	protected void setStartStack(Throwable startStack) {
		this.startStack = startStack;
	}
	public Throwable getStartStack() {
		return this.startStack;
	}

	/** Set true when this transaction has been committed. @return_none */
	private boolean autoCommit = false;
	protected void setAutoCommit(boolean autoCommit) {
		this.autoCommit = autoCommit;
	}
	public boolean isAutoCommit() {
		return this.autoCommit;
	}

	public Transaction() {
		setId(newId());
		setStartDate(new Date());
		// The Throwable is created but never thrown, so it only records the call stack at the
		// point of creation.
		setStartStack(new Throwable());
		if (log.isDebugEnabled()) {
			log.debug(toString());
		}
	}

	public void start(Transaction parent)
	{
		log.debug(toString() + ".start(" + parent + ")");
		this.setId(parent.getId());
		this.setStartDate(parent.getStartDate());
		this.setStartStack(parent.getStartStack());
		this.setAutoCommit(parent.isAutoCommit());
		parent.enlist(this);
	}

	private List<ITransactional> resources = new ArrayList<ITransactional>();
	private List<ITransactional> getResources() {
		return this.resources;
	}

	/**
	 * The resource is added before its start is called, which ends the cycle when a child
	 * Transaction enlists itself: child.start(p) calls p.enlist(child), which adds child and calls
	 * child.start(p) again, whose p.enlist(child) now finds it present and returns.
	 */
	public void enlist(ITransactional resource)
	{
		if (log.isDebugEnabled()) {
			log.debug(toString() + ".enlist(" + resource + ")");
		}
		if (!getResources().contains(resource)) {
			getResources().add(resource);
			resource.start(this);
		}
	}

	public void commit()
	{
		if (log.isDebugEnabled()) {
			log.debug(toString() + ".commit()");
		}
		// autoCommit is set before any resource commits. If one commit throws, the later resources
		// are skipped, but the finally block still clears the list.
		setAutoCommit(true);
		try {
			for (ITransactional resource : getResources()) {
				resource.commit();
			}
		}
		finally {
			getResources().clear();
		}
	}

	public void rollback()
	{
		if (log.isDebugEnabled()) {
			log.debug(toString() + ".rollback()");
		}
		try {
			for (ITransactional resource : getResources()) {
				resource.rollback();
			}
		}
		finally {
			getResources().clear();
		}
	}

	@Override
	public String toString()
	{
		return getId().getId();
	}

	/**
	 * Make a new globally-unique transaction id.
	 * @return_none
	 */
	protected static GUID newId()
	{
		try {
			return new GUID(GUID.generateString(TXID));
		}
		catch (VgnException ignore) {
			// Reached only when GUID.generateString throws VgnException; the id then comes from
			// GUID's no-argument constructor.
			return new GUID();
		}
	}
}
