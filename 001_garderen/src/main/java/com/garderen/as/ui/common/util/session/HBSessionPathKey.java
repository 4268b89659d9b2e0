/*
 * Map key built from a service provider id, a root path and optional request parameters. The
 * provider id and the path must be non-null, which the setters called by the constructor enforce;
 * the parameters may be null. equals and hashCode treat null parameters and parameters without
 * filter criteria as interchangeable, so a lookup with either one finds the same entry.
 */
package com.garderen.as.ui.common.util.session;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.ui.spf.RequestParameters;

import java.io.Serializable;

public class HBSessionPathKey implements Serializable {

	private String rootPath;
	private String serviceProviderId;
	private RequestParameters requestParams;

	public HBSessionPathKey(String serviceProviderId, String rootPath, RequestParameters requestParams) {
		setServiceProviderId(serviceProviderId);
		setRootPath(rootPath);
		setRequestParams(requestParams);
	}

	public String getServiceProviderId() {
		return serviceProviderId;
	}

	public void setServiceProviderId(String serviceProviderId) {
		// A ValidationException from the check is rethrown unchecked, so the constructor and
		// setters throw IllegalArgumentException instead of declaring a checked exception.
		try {
			ArgumentValidator.checkNotNull(serviceProviderId, "serviceProviderId");
		} catch (ValidationException ve) {
			throw new IllegalArgumentException(ve.getMessage());
		}
		this.serviceProviderId = serviceProviderId;
	}

	public String getRootPath() {
		return rootPath;
	}

	public void setRootPath(String rootPath) {
		try {
			ArgumentValidator.checkNotNull(rootPath, "rootPath");
		} catch (ValidationException ve) {
			throw new IllegalArgumentException(ve.getMessage());
		}
		this.rootPath = rootPath;
	}

	public RequestParameters getRequestParams() {
		return requestParams;
	}

	public void setRequestParams(RequestParameters requestParams) {
		this.requestParams = requestParams;
	}

	public boolean equals(Object that) {
		if (that != null && that instanceof HBSessionPathKey) {
			HBSessionPathKey key = (HBSessionPathKey) that;

			// Need to differentiate between null request params and one without
			// any
			// filter data
			if (((requestParams == null) && hasFilterCriteria(key.requestParams))
					|| ((key.requestParams == null) && hasFilterCriteria(requestParams)))
				return false;

			// If both requestParams are not null, then they must match
			if ((requestParams != null) && (key.requestParams != null) && !requestParams.equals(key.requestParams))
				return false;

			// Reached when neither side has filter criteria, or when both parameter objects are
			// non-null and equal. For example, null against parameters with an empty criteria list
			// compares only the path and the provider.
			return (rootPath.equals(key.rootPath)) && (serviceProviderId.equals(key.serviceProviderId));

		}
		return false;
	}

	public int hashCode() {
		int hashCode = 0;
		if (serviceProviderId != null) {
			hashCode ^= serviceProviderId.hashCode();
		}
		if (rootPath != null) {
			hashCode ^= rootPath.hashCode();
		}
		// Parameters without criteria are left out of the hash, which matches equals letting them
		// equal a key with null parameters.
		if (hasFilterCriteria(requestParams)) {
			hashCode ^= requestParams.hashCode();
		}
		return hashCode;
	}

	/**
	 * Whether the parameters carry a filter with at least one criterion.
	 */
	private static boolean hasFilterCriteria(RequestParameters params) {
		return (params != null) && (params.getFilter() != null)
				&& (params.getFilter().getFilterCriteria() != null)
				&& (params.getFilter().getFilterCriteria().size() > 0);
	}

}
