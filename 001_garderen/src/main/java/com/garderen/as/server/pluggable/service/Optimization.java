package com.garderen.as.server.pluggable.service;

/**
 * An integration that is also site-scoped and session-oriented, and adds global and page include
 * strings.
 */
public interface Optimization<T extends Optimization.Context> extends Integration, SiteScopable, SessionOriented<T>
{

	public String getGlobalInclude();

	public String getPageInclude();

	//***************************************************************************
	public interface Context extends SessionOriented.Context
	{

	}
}
