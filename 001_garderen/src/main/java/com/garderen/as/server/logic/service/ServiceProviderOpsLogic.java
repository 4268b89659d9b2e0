package com.garderen.as.server.logic.service;

import com.garderen.as.client.ejb.IServiceProviderOps;
import com.garderen.as.client.ejb.IServiceProviderOpsLocal;
import com.garderen.as.client.ejb.IServiceProviderOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.as.server.pluggable.service.Provider;
import com.garderen.cms.server.ejb.CMSSessionBean;
import com.garderen.config.client.common.PropertyMetadata;

import java.util.Map;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;

/**
 * OpsLogic class for the IServiceProviderOps interface: the configured service providers (and
 * those of a preview scope), found and built by ServiceProviderUtil.
 */
@Stateless(name = IServiceProviderOps.MAPPED_NAME)
@Remote(IServiceProviderOpsRemote.class)
@Local(IServiceProviderOpsLocal.class)
@RolesAllowed(CMSSessionBean.USER_ROLE)
public class ServiceProviderOpsLogic extends OpsLogic
	implements IServiceProviderOps, IServiceProviderOpsLocal, IServiceProviderOpsRemote
{
	public boolean isServiceProvider(String name)
		throws AuthorizationException, ApplicationException, ValidationException
	{
		return ServiceProviderUtil.isServiceProvider(name);
	}

	public Map<String, PropertyMetadata> getPropertyMetadata(String name)
		throws AuthorizationException, ApplicationException, ValidationException
	{
		return ServiceProviderUtil.getPropertyMetadata(name);
	}

	public <T extends Provider> Map<String, T> getProviders(Class<T> providerClass)
		throws AuthorizationException, ApplicationException, ValidationException
	{
		return ServiceProviderUtil.getProviders(providerClass);
	}

	public <T extends Provider> T getProvider(String name, Class<T> providerClass)
		throws AuthorizationException, ApplicationException, ValidationException
	{
		return ServiceProviderUtil.getProvider(name, providerClass);
	}

	public <T extends Provider> Map<String, T> getPreviewProviders(String scope, Class<T> providerClass)
		throws AuthorizationException, ApplicationException, ValidationException
	{
		return ServiceProviderUtil.getPreviewProviders(scope, providerClass);
	}

	public <T extends Provider> T getPreviewProvider(String scope, String name, Class<T> providerClass)
		throws AuthorizationException, ApplicationException, ValidationException
	{
		return ServiceProviderUtil.getPreviewProvider(scope, name, providerClass);
	}
}
