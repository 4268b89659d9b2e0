/*
 * Supplies default admin behaviour on top of AbstractSegmentBase: definition and resolution types
 * are read straight from the configured properties, validation does nothing and both readiness
 * checks report true. getDiagnostic combines the provider name with whatever isAdminReady and
 * isQueryReady return, so a subclass that overrides those checks changes the diagnostic as well.
 */
package com.garderen.as.server.pluggable.segment;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.monitor.IDiagnostic;

import java.util.List;

public abstract class AbstractSegmentAdmin<T extends SegmentProperties> extends AbstractSegmentBase<T> implements ISegmentAdmin
{
	public AbstractSegmentAdmin(T properties)
	{
		super(properties);
	}

	public String getDefinitionType() throws AuthorizationException, ApplicationException, ValidationException
	{
		return getProperties().getDefinionType();
	}

	public List<String> getResolutionType() throws AuthorizationException, ApplicationException, ValidationException
	{
		return getProperties().getResolutionType();
	}

	public void validateInstance() throws AuthorizationException, ValidationException, ApplicationException
	{
	}

	public boolean isAdminReady() throws AuthorizationException, ApplicationException, ValidationException
	{
		return true;
	}

	public boolean isQueryReady() throws AuthorizationException, ApplicationException, ValidationException
	{
		return true;
	}

	public IDiagnostic getDiagnostic() throws AuthorizationException, ApplicationException, ValidationException
	{
		// Readiness is evaluated each time a diagnostic is built, and any exception from the
		// checks propagates out of getDiagnostic.
		SegmentDiagnostic diagnostic = new SegmentDiagnostic(getProperties().getSegmentProviderName());
		diagnostic.setAdminReady(isAdminReady());
		diagnostic.setQueryReady(isQueryReady());
		return diagnostic;
	}
}
