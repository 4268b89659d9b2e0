package com.garderen.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Represents a transaction.
			<p>Resources are enlisted into the transaction and are committed
			or rolled back together with it.</p>
 */

public class Transaction
	implements ITransactional
{
	private static ContextLogger log = LoggingManager.getContextLogger(Transaction.class);
	
	// ------------------------------------------------------------------------
// Transaction property names:
	// ------------------------------------------------------------------------
	public static final String TXID = "TXID";

	// ------------------------------------------------------------------------
// Properties:
	// ------------------------------------------------------------------------
	private GUID id;
		private void setId(GUID id) { this.id = id; }
		public GUID getId() { return id; }
	
	private Date startDate;
		protected void setStartDate(Date startDate) { this.startDate = startDate; }
		public Date getStartDate() { return startDate; }

	private Throwable startStack;
		protected void setStartStack(Throwable startStack) { this.startStack = startStack; }
		public Throwable getStartStack() { return startStack; }
	
	private boolean autoCommit = false;
		protected void setAutoCommit(boolean autoCommit) { this.autoCommit = autoCommit; }
	/** Indicates whether or not the transaction is in auto-commit mode.
			*/
	public boolean isAutoCommit() { return autoCommit; }
	
	// ------------------------------------------------------------------------
// Constructors:
	// ------------------------------------------------------------------------
	/** Default constructor. 
			<p>Transaction ID is generated. Transaction start date is set.</p> 
			<p>Trace message is logged.</p>
			*/
	public Transaction() {
		setId(newId());
		setStartDate(new Date());
		// The Throwable is only created, never thrown. It records the stack at creation so it can
		// be inspected later through getStartStack.
		setStartStack(new Throwable());
		if ( log.isTraceEnabled() ) log.trace(this.toString());
	}

	/** Joins the given parent transaction.
			<p>Takes over the parent's ID, start date, start stack and auto-commit flag,
			then enlists itself in the parent.</p>
			@param parent the parent transaction.
			*/
	public void start(Transaction parent) {
		if ( log.isTraceEnabled() ) log.trace(this + ".start(" + parent + ")");

		// A joined transaction shares the parent's ID, so both print the same string from
		// toString.
		setId(parent.getId());
		setStartDate(parent.getStartDate());
		setStartStack(parent.getStartStack());
		
		setAutoCommit(parent.isAutoCommit());
		// enlist calls start on the new resource, so start runs a second time here. The contains
		// check in enlist ends that second round.
		parent.enlist(this);
	}

	// ------------------------------------------------------------------------
// Resource actions:
	// ------------------------------------------------------------------------
	
	// The resources enlisted in this transaction:
	private List<ITransactional> resources = new ArrayList<ITransactional>();
		private List<ITransactional> getResources() { return resources; }

	/** Enlists the given resource into the uncommitted transaction set.
			@param resource - enlistee.
			*/
	public void enlist(ITransactional resource) {
		if ( log.isTraceEnabled() ) log.trace(this + ".enlist(" + resource + ")");
		
		// Duplicates are detected with equals. Adding before calling start is what stops the
		// start/enlist recursion between parent and child.
		if (! getResources().contains(resource) ) { 
			getResources().add(resource); 
			resource.start(this); 
		}
	}
	
	/** Commits the resources in this transaction.
			*/
	public void commit() {
		if ( log.isTraceEnabled() ) log.trace(this + ".commit()");

		// The flag is set before any resource commits and stays true afterwards. rollback leaves
		// it unchanged.
		setAutoCommit(true);
		// If a resource throws, the resources after it are not committed. The list is still
		// cleared and the exception propagates. rollback behaves the same way.
		try { for (ITransactional resource : getResources()) { resource.commit(); } } 
		finally { getResources().clear(); }
	}
	
	/** Rolls back the resources in this transaction. */
	public void rollback() { 
		if ( log.isDebugEnabled() ) log.debug(this + ".rollback()");

		try { for (ITransactional resource : getResources()) { resource.rollback(); } } 
		finally { getResources().clear(); }
	}

	// ------------------------------------------------------------------------
// Object interface:
	// ------------------------------------------------------------------------
	public String toString() { return getId().getId(); }


	// ------------------------------------------------------------------------
// Class utils:
	// ------------------------------------------------------------------------
	/** Returns a new ID.
			@return new ID.
			*/
	protected static GUID newId() {
		// If ID generation fails, the transaction falls back to a GUID built with the no-argument
		// constructor.
		try { return new GUID(GUID.generateString(TXID)); }
		catch (VgnException ignore) { return new GUID(); }
	}

}
