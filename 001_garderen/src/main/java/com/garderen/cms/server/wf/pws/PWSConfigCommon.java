/*
 * Supplies the process engine's common configuration by reading the local CMS component on every
 * call. The values are host, port, system user and password, and database type, URL and driver
 * properties. Every getter wraps any exception, runtime ones included, in a RemoteException built
 * from the message alone, so the original cause and its stack trace are dropped. The class
 * declares no fields, so a serialized instance carries no data.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.pws.client.processengine.IConfigCommon;

import java.io.Serializable;
import java.rmi.RemoteException;

public class PWSConfigCommon implements IConfigCommon, Serializable{

	/*
	 * @see com.garderen.pws.client.processengine.IConfigCommon#getHost()
	 */
	public String getHost() throws RemoteException {
		try	{
			// The component is fetched on each call rather than cached in this object.
			CMSComponent cmsComp = CMSLocalData.getCMSComp();
			String host = cmsComp.getHost();
			return host;
		} catch (Exception e) {
			// Only the message survives; if the original exception had none, the RemoteException
			// message is null.
			throw new RemoteException(e.getMessage());
		}
	}
	
	/*
	 * @see com.garderen.pws.client.processengine.IConfigCommon#getPort()
	 */
	public int getPort() throws RemoteException {
		try	{
			CMSComponent cmsComp = CMSLocalData.getCMSComp();
			int port = cmsComp.getPort();
			return port;
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}
	
	/*
	 * @see com.garderen.pws.client.processengine.IConfigCommon#getSystemUser()
	 */
	public String getSystemUser() throws RemoteException {
		try	{
			CMSComponent cmsComp = CMSLocalData.getCMSComp();
			String systemUser = cmsComp.getSystemUser();
			return systemUser;
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}
	
	/*
	 * @see com.garderen.pws.client.processengine.IConfigCommon#getSystemPassword()
	 */
	public String getSystemPassword() throws RemoteException {
		try	{
			CMSComponent cmsComp = CMSLocalData.getCMSComp();
			String systemPassword = cmsComp.getSystemPassword();
			return systemPassword;
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}


	@Override
	public String getDatabaseProps() throws RemoteException {
		try	{
			// The JDBC component's DRIVER_PROPERTIES with their substitution variables (user,
			// password, database) filled in, in the stored form key=value|key=value.
			StringBuilder props = new StringBuilder();
			for (java.util.Map.Entry<Object, Object> e : CMSLocalData.getCMSComp().getJDBCComponent().getDriverProperties().entrySet()) {
				// The separator goes before every entry but the first, so entries a=1 and b=2 give
				// "a=1|b=2". An empty property set gives "". Entry order follows the map's
				// iteration order.
				if (props.length() > 0)
					props.append('|');
				props.append(e.getKey()).append('=').append(e.getValue());
			}
			return props.toString();
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}


	@Override
	public String getDatabaseType() throws RemoteException {
		try	{
			// If any step in this chain throws, including a null JDBC component, the caller sees a
			// RemoteException.
			return CMSLocalData.getCMSComp().getJDBCComponent().getDatabaseType();
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}


	@Override
	public String getDatabaseUrl() throws RemoteException {
		try	{
			// The JDBC component's DRIVER_URL with its substitution variables filled in.
			return CMSLocalData.getCMSComp().getJDBCComponent().getDriverURL();
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
	}
}
