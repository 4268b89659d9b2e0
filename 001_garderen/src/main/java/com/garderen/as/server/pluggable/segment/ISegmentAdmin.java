package com.garderen.as.server.pluggable.segment;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.monitor.IDiagnostic;

import java.util.List;

/**
 * 
 * A pluggable Segment provider 
 * 
 * Admin should be provided for deployment window and generic management operations
 *
 */
public interface ISegmentAdmin extends ISegmentProvider
{
	/**
	 * Validate that the provider instance is usable
	 * 
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	public void validateInstance() throws AuthorizationException, ValidationException, ApplicationException;

	/**
	 * Check if Admin is Ready to manage provider
	 * 
	 * @return boolean isAdminReady
	 * @throws AuthorizationException
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	public boolean isAdminReady() throws AuthorizationException, ApplicationException, ValidationException;

	/**
	 * Check if the provider is ready to answer queries
	 * 
	 * @return boolean
	 * @throws AuthorizationException
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	public boolean isQueryReady() throws AuthorizationException, ApplicationException, ValidationException;

	/**
	 * AbstractSegmentAdmin fills this from isAdminReady and isQueryReady and names it after the
	 * segment provider.
	 */
	public IDiagnostic getDiagnostic() throws AuthorizationException, ApplicationException, ValidationException;

	/**
	 * AbstractSegmentAdmin reads this straight from the properties.
	 */
	public String getDefinitionType() throws AuthorizationException, ApplicationException, ValidationException;

	/**
	 * AbstractSegmentAdmin reads this straight from the properties.
	 */
	public List<String> getResolutionType() throws AuthorizationException, ApplicationException, ValidationException;

	/**
	 * Neither AbstractSegmentAdmin nor RemoteSegmentAdmin implements this, so each concrete
	 * provider must supply it.
	 */
	public List<String> getAllSegments() throws AuthorizationException, ValidationException, ApplicationException;

	/**
	 * AbstractSegmentBase returns the id unchanged as the name.
	 */
	public String getSegmentName(String segmentId) throws AuthorizationException, ValidationException, ApplicationException;
}
