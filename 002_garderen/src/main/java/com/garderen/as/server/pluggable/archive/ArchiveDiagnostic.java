/*
 * Reports an archive's readiness as three boolean metrics tied to the archive alarm source and an
 * index string given to the base diagnostic. Callers push values through the setters, which
 * forward to each metric's setValue. getMetrics hands back those same metric objects, so a later
 * set shows in a list already returned.
 */
package com.garderen.as.server.pluggable.archive;

import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.monitor.BooleanMetric;
import com.garderen.as.server.monitor.Diagnostic;
import com.garderen.as.server.monitor.IMetric;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;

public class ArchiveDiagnostic extends Diagnostic
{

	private static final ContextLogger log = LoggingManager.getContextLogger(ArchiveDiagnostic.class);
	private String index = null;
	
	public void setIndex(String index)
	{
		this.index = index;
	}
	
	public String getIndex()
	{
		return index;
	}

	/**
	 * The index is handed to the base Diagnostic together with the archive alarm source.
	 */
	public ArchiveDiagnostic(String index)
	{
		super(AlarmSource.ARCHIVE, index);
	}
	
	/**
	 * @return the adminReady
	 */
	public BooleanMetric getAdminReady()
	{
		return adminReady;
	}

	/**
	 * @param value the adminReady value to set
	 */
	public void setAdminReady(Object value)
	{
		// The value is passed on as an Object; turning it into a boolean is left to BooleanMetric.
		adminReady.setValue(value);
	}

	private final BooleanMetric adminReady = new BooleanMetric("AdminReady", ArchiveDiagnosticMsg.getMsgObject("1"), ArchiveDiagnosticMsg.getMsgObject("2"), true);

	/**
	 * @return the indexReady
	 */
	public BooleanMetric getIndexReady()
	{
		return indexReady;
	}

	/**
	 * @param value the indexReady value to set
	 */
	public void setIndexReady(Object value)
	{
		indexReady.setValue(value);
	}

	private final BooleanMetric indexReady = new BooleanMetric("IndexReady", ArchiveDiagnosticMsg.getMsgObject("5"), ArchiveDiagnosticMsg.getMsgObject("6"), true);

	/**
	 * @return the queryReady
	 */
	public BooleanMetric getQueryReady()
	{
		return queryReady;
	}

	/**
	 * @param value the queryReady value to set
	 */
	public void setQueryReady(Object value)
	{
		queryReady.setValue(value);
	}

	private final BooleanMetric queryReady = new BooleanMetric("QueryReady", ArchiveDiagnosticMsg.getMsgObject("3"), ArchiveDiagnosticMsg.getMsgObject("4"), true);

	public List<IMetric> getMetrics() throws AuthorizationException,
			ApplicationException, ValidationException
	{
		// A fresh list is built on each call, always in the order admin, index, query. Its entries
		// are the shared final fields, not copies.
		List<IMetric> metrics = new ArrayList<IMetric>();
		
		metrics.add(getAdminReady());
		metrics.add(getIndexReady());
		metrics.add(getQueryReady());
		
		return metrics;
	}

}
