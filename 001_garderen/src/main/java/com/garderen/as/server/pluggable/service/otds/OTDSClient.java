package com.garderen.as.server.pluggable.service.otds;

import com.opentext.cem.otds.OtdsRestApiException;
import com.opentext.cem.otds.OtdsRestApiFacade;
import com.opentext.cem.otds.datamodel.AggregateUsersResponse;
import com.opentext.cem.otds.datamodel.AuthenticationResponse;
import com.opentext.cem.otds.datamodel.EmptyResponse;
import com.opentext.cem.otds.datamodel.ErrorResponse;
import com.opentext.cem.otds.datamodel.PasswordPolicyResponse;
import com.opentext.cem.otds.datamodel.Response;
import com.opentext.cem.otds.datamodel.TicketResponse;
import com.opentext.cem.otds.datamodel.User;
import com.opentext.cem.otds.datamodel.UserResponse;
import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.Provider;
import com.garderen.as.server.pluggable.service.SSLContextFactoryUtil;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.as.server.pluggable.service.ServicePropertiesMsg;
import com.garderen.as.server.pluggable.service.authentication.OTDSPersistenceImpl;
import com.garderen.as.server.pluggable.service.usermanagement.otds.OTDSPasswordPolicy;
import com.garderen.as.server.pluggable.service.usermanagement.otds.OTDSUserManagementProvider;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;
import com.garderen.util.VgnRuntimeException;

import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.Cookie;

public class OTDSClient {
	private static final ContextLogger log = LoggingManager.getContextLogger(OTDSClient.class);
	
	private OtdsRestApiFacade otdsRestApiFacade;
	private Properties otdsProperties;
	 
	private static final Map<Code, OTDSClient> clients = new ConcurrentHashMap<Code, OTDSClient>();
	
	private static Map<Code, OTDSClient> getClients() {
		return clients;
	}
	
	public static OTDSClient getInstance(Properties properties) {
		if (log.isTraceEnabled()) {
			log.trace("Entered OTDSClient#getInstance method");
		}
		
		OTDSClient client = getClients().get(properties.getCode());
		if (client == null) {

			synchronized (clients) {
				client = getClients().get(properties.getCode());
				if (client == null) {
					client = new OTDSClient(properties);
					getClients().put(properties.getCode(), client);
				}
			}
			
		}
		
		if (log.isTraceEnabled()) {
			log.trace("Exited OTDSClient#getInstance method");
		}
		
		return client;
	}	
	
	 public static void refresh (Provider.Properties properties) 
	    {
		if (getClients().containsKey(properties.getCode())) {
			synchronized (clients) {
				OTDSClient otdsClient = clients.get(properties.getCode());
				if (otdsClient != null && !otdsClient.getProperties().equals(properties)) {
					clients.remove(properties.getCode());
				}
			}
		}
	}
	

	
	public OTDSClient(Properties properties) {
		// Initialize secure socket layer 
		SSLContextFactoryUtil.getSSLContext(); 
		
		setProperties(properties);
		
		// initialize OTDS client facade -- this may throw an exception if OTDS is not accessible.  
		this.getOtdsRestApiFacade();
	}
	
	
	public Properties getProperties() {
		return this.otdsProperties;
	}

	public void setProperties(Properties properties) {
		this.otdsProperties = properties;
	}
	
	
	public String getSsoCookieName(){
		String cookieName = this.getProperties().getSsoCookieName();
		if(StringUtil.isEmpty(cookieName))
			cookieName = Properties.DEFAULT_OTDS_SSO_COOKIE_NAME;
		return cookieName;
	}

	public ResourceBundle getResourceBundle(Service.Context context) {
		
		if(this.getProperties() instanceof OTDSUserManagementProvider.Properties){
			OTDSUserManagementProvider.Properties props = (OTDSUserManagementProvider.Properties)this.getProperties();
			String rbName = props.getLocalizationBundle();
			if(!StringUtil.isEmpty(rbName)){
				try {
					return ResourceBundle.getBundle(rbName, context.getLocale());	
				} catch (Exception e) {
					log.error("Unable to get resource bundle", e);
				}							
			}
		}
		return null;
	}
	
	public OtdsRestApiFacade getOtdsRestApiFacade() {
		
		if (this.otdsRestApiFacade == null) {
	        try {
	        	String baseUrl = this.getProperties().getProtocol() + "://" + this.getProperties().getHost()+":"+ this.getProperties().getPort()+"/otdsws";
	        	String resourceId = this.getProperties().getResourceId();
	        	
	        	OTDSPersistenceImpl persistence = new OTDSPersistenceImpl(this.getProperties());
	        	
	        	this.otdsRestApiFacade = OtdsRestApiFacade.getInstance(baseUrl, resourceId, persistence);
	    		
	    		if (this.otdsRestApiFacade == null) {
	    			throw new Exception ("Unable to get OtdsRestApiFacade");
	    		}
	        	
	        } catch (Exception ex) {
	        	throw new VgnRuntimeException (ex);
	        }
		}
		return otdsRestApiFacade;
	}
	
	
	//general response validation, throws exception if invalid
	protected <T extends Response> T validate(Response response, Class<T> responseClass)	throws Exception {
		if(response == null)
			throw new Exception ("Response is null");
				
		if (response.getHttpStatus() != 200) 
			throw new Exception ("Response status not ok: "+response.getHttpStatus());
		
		if (ErrorResponse.class.isInstance(response))  {
			ErrorResponse error = ErrorResponse.class.cast(response);
			throw new Exception(error.getError());
		}
		
		if (!responseClass.isInstance(response)) 
			throw new Exception ("Invalid response class "+response.getClass().getName());
		
		return responseClass.cast(response);
	}	
	
	public AuthenticationResponse authenticateAsUser(String username, String password) {
		try {
			Response response = getOtdsRestApiFacade().authenticateAsUser(username, password, getProperties().isEnableSSO());
			return validate(response, AuthenticationResponse.class);
		} catch (Exception e) {
			throw new VgnRuntimeException(e);
		} 
	}
	
	
	public boolean login(Service.Context context, String username, String password) {
		Properties properties = this.getProperties();
		
		try {
			OtdsRestApiFacade otdsRestApiFacade = getOtdsRestApiFacade();
			
			if (otdsRestApiFacade == null) {
				return false;
			}
			
			boolean enableSSO = properties.isEnableSSO();
			Response res = otdsRestApiFacade.authenticateAsUser(username, password, enableSSO);
			
			int status = res.getHttpStatus();
			
			if (log.isDebugEnabled()) {
				log.debug("HTTP Status code of OTDS rest api call to validate user :  " + username + " is "+ status);
			}
			
			if (status != 200 || !(res instanceof AuthenticationResponse)) {
				
				if (res instanceof ErrorResponse) {
					log.debug("Error:  " + ((ErrorResponse)res).getError());	
				}
				return false;
			}
			
			AuthenticationResponse authResponse = (AuthenticationResponse) res;
			String ticket = authResponse.getTicket();
			
			//verify that the user belongs to the resource id.
			Response TicketResponse = otdsRestApiFacade.validateUserTicket(ticket);
			int ticketStatus = TicketResponse.getHttpStatus();
			if(!(ticketStatus == 200) || !(TicketResponse instanceof com.opentext.cem.otds.datamodel.TicketResponse))
			{
				log.warn("User is not associated to Configured Resource");
				return false;
			}
			
			if(enableSSO){
				
				Cookie cookie = new Cookie(getSsoCookieName(), ticket);
				cookie.setPath("/");
				
				//clear the authentication cookies before adding the SSO cookie
				context.getCookies().clear();
				context.getCookies().add(cookie);
				
				if (log.isDebugEnabled()) {
					log.debug("set OTDS SSO cookie");
				}
			}
			
			return true;
			
		} catch (OtdsRestApiException ex) {
			log.error("Error in login.", ex);
		}
		
		return false;
	}

	
	public OTDSUser createUser(OTDSUser user, Service.Context context) {
		try {
			OtdsRestApiFacade otdsRestApiFacade = getOtdsRestApiFacade();
			
			if (otdsRestApiFacade == null) {
				return null;
			}
			
			boolean autoPassword = false;
			
			Response res = otdsRestApiFacade.createUser(user.getBean(), autoPassword);
			
			if (res instanceof UserResponse) {
				return new OTDSUser((UserResponse)res);
			}
			
			if (res instanceof ErrorResponse) {
				throw new OTDSException((ErrorResponse)res, getResourceBundle(context));
			}
			
		} catch (OtdsRestApiException ex) {
			log.error("Error in createUser.", ex);
			throw new VgnRuntimeException(ex);
		}
		
		return null;
	}
	
	public OTDSUser updateUser(OTDSUser user, Service.Context context) {
		try {
			OtdsRestApiFacade otdsRestApiFacade = getOtdsRestApiFacade();
			
			if (otdsRestApiFacade == null) {
				return null;
			}
			
			Response res = otdsRestApiFacade.updateUser(user.getBean());
			
			if (res instanceof UserResponse) {
				return new OTDSUser((UserResponse)res);
			}
			
			if (res instanceof ErrorResponse) {
				throw new OTDSException((ErrorResponse)res, getResourceBundle(context));
			}
			
		} catch (OtdsRestApiException ex) {
			log.error("Error in updateUser.", ex);
			throw new VgnRuntimeException(ex);
		}
		
		return null;
	}
	
	
	public OTDSUser patchUser(OTDSUser user, Service.Context context) {
		try {
			OtdsRestApiFacade otdsRestApiFacade = getOtdsRestApiFacade();
			
			if (otdsRestApiFacade == null) {
				return null;
			}
			
			Response res = otdsRestApiFacade.patchUser(user.getBean());
			
			if (res instanceof UserResponse) {
				return new OTDSUser((UserResponse)res);
			}
			
			if (res instanceof ErrorResponse) {
				throw new OTDSException((ErrorResponse)res, getResourceBundle(context));
			}
			
		} catch (OtdsRestApiException ex) {
			log.error("Error in patch.", ex);
			throw new VgnRuntimeException(ex);
		}
		
		return null;
	}
	
	public void updateUserPassword(String userId, String oldPassword, String newPassword, Service.Context context) {
		try {
			OtdsRestApiFacade otdsRestApiFacade = getOtdsRestApiFacade();
			
			if (otdsRestApiFacade == null) {
				return;
			}
			
			Response res = otdsRestApiFacade.changeUserPassword(userId, oldPassword, newPassword);
			
			if (res instanceof ErrorResponse) {
				throw new OTDSException((ErrorResponse)res, getResourceBundle(context));
			}
			
		} catch (OtdsRestApiException ex) {
			log.error("Error in updateUserPassword.", ex);
			throw new VgnRuntimeException(ex);
		}
	}
	
	public void resetUserPassword(String userId, String newPassword, Service.Context context) {
		try {
			OtdsRestApiFacade otdsRestApiFacade = getOtdsRestApiFacade();
			
			if (otdsRestApiFacade == null) {
				return;
			}
			
			Response res = otdsRestApiFacade.resetUserPassword(userId, newPassword);
			
			if (res instanceof ErrorResponse) {
				throw new OTDSException((ErrorResponse)res, getResourceBundle(context));
			}
			
		} catch (OtdsRestApiException ex) {
			log.error("Error in resetUserPassword.", ex);
			throw new VgnRuntimeException(ex);
		}
	}
	
	public void deleteUser(String userId, Service.Context context) {
		try {
			OtdsRestApiFacade otdsRestApiFacade = getOtdsRestApiFacade();
			
			if (otdsRestApiFacade == null) {
				return;
			}
			
			Response res = otdsRestApiFacade.deleteUser(userId);
			
			if (log.isDebugEnabled()) {
				log.debug("HTTP Status code of OTDS rest api call to delete user :  " + userId + " is "+ res.getHttpStatus());
			}
			
			if (res instanceof ErrorResponse) {
				
				log.debug("Error:  " + ((ErrorResponse)res).getError());
				throw new OTDSException((ErrorResponse)res, getResourceBundle(context));
				
			}
			
		} catch (OtdsRestApiException ex) {
			log.error("Error in deleteUser.", ex);
			throw new VgnRuntimeException(ex);
		}
	}
	
	public OTDSPasswordPolicy getPasswordPolicy(String partition, Service.Context context) {
		try {
			OtdsRestApiFacade otdsRestApiFacade = getOtdsRestApiFacade();
			
			if (otdsRestApiFacade == null) {
				return null;
			}
			
			Response res = otdsRestApiFacade.getPartitionPasswordPolicy(partition);
			if (log.isDebugEnabled()) {
				log.debug("HTTP Status code of OTDS rest api call to get password policy for partition :  " + partition + " is "+ res.getHttpStatus());
			}
			if (res instanceof PasswordPolicyResponse) {
				
				return new OTDSPasswordPolicy((PasswordPolicyResponse)res);
				
			} else if (res instanceof ErrorResponse) {
				
				log.debug("Error:  " + ((ErrorResponse)res).getError());
				if (res.getHttpStatus() == 404) {
					
					res = otdsRestApiFacade.getSystemPasswordPolicy();
					if (log.isDebugEnabled()) {
						log.debug("HTTP Status code of OTDS rest api call to get global password policy is "+ res.getHttpStatus());
					}
					
					if (res instanceof PasswordPolicyResponse) {
						return new OTDSPasswordPolicy((PasswordPolicyResponse)res);
					}
					
					if (res instanceof ErrorResponse) {
						throw new OTDSException((ErrorResponse)res, getResourceBundle(context));
					}
					
					return null;
				}
				throw new OTDSException((ErrorResponse)res, getResourceBundle(context));
				
			}
		} catch (OtdsRestApiException ex) {
			log.error("Error in getPasswordPolicy.", ex);
			throw new VgnRuntimeException(ex);
		}
		
		return null;
	}
	
	public boolean validatePassword(String partition, String password, Service.Context context) {
		try {
			OtdsRestApiFacade otdsRestApiFacade = getOtdsRestApiFacade();
			
			if (otdsRestApiFacade == null) {
				return false;
			}
			
			Response res = otdsRestApiFacade.verifyPassword(partition, password);
			
			int status = res.getHttpStatus();
			
			if (log.isDebugEnabled()) {
				log.debug("HTTP Status code of OTDS rest api call to validate password for partition :  " + partition + " is "+ status);
			}
			if (res instanceof EmptyResponse) {
				return true;
			}
			
			if (res instanceof ErrorResponse) {
				log.debug("Error:  " + ((ErrorResponse)res).getError());
				throw new OTDSException((ErrorResponse)res, getResourceBundle(context));
			}
		} catch (OtdsRestApiException ex) {
			log.error("Error in verifyPassword.", ex);
			throw new VgnRuntimeException(ex);
		}
		
		return false;
	}
	
	
	public OTDSUser findUser(String partition, String identifier, String field, Service.Context context) {
		
		try {
			OtdsRestApiFacade otdsRestApiFacade = getOtdsRestApiFacade();
			
			if (otdsRestApiFacade == null) {
				return null;
			}
			
			String filter = "("+field+"="+escapeFilterValue(identifier)+")";
			
			final Response response = otdsRestApiFacade.getUsers(partition, filter, 10);
			
			if (response instanceof AggregateUsersResponse) {					
				final AggregateUsersResponse userResponse = AggregateUsersResponse.class.cast(response);
				
				List<User> users = userResponse.getValues();
				if (users != null && users.size() == 1) {
					OTDSUser user = new OTDSUser(users.get(0));
					return user;
					
				} else {
					return null;
				}

			} else if (response instanceof ErrorResponse) {
				ErrorResponse errorResponse = ErrorResponse.class.cast(response);
				log.warn("Error while finding the User : " + identifier+" : "+errorResponse.getError());
				throw new OTDSException(errorResponse, getResourceBundle(context));
			}
		} catch (OtdsRestApiException ex) {
			log.error("Error in findUser.", ex);   
			throw new VgnRuntimeException(ex);
		}
		
		return null;
	}
	
	
	private static String escapeFilterValue(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			switch (c) {
				case '\\': sb.append("\\5c"); break;
				case '*': sb.append("\\2a"); break;
				case '(': sb.append("\\28"); break;
				case ')': sb.append("\\29"); break;
				case '\u0000': sb.append("\\00"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	public OTDSUser getUser(String username, Service.Context context) {


		try {
			OtdsRestApiFacade otdsRestApiFacade = getOtdsRestApiFacade();
			
			if (otdsRestApiFacade == null) {
				return null;
			}
			
			final Response response = otdsRestApiFacade.getUser(username);
			if (response instanceof UserResponse) {					
				final UserResponse userResponse = UserResponse.class.cast(response);
				
				OTDSUser user = new OTDSUser (userResponse);
				
				return user;
			}
			if (response instanceof ErrorResponse) {
				ErrorResponse errorResponse = ErrorResponse.class.cast(response);
				log.warn("Error while retrieving the User : " + username+" : "+errorResponse.getError());
				throw new OTDSException(errorResponse, getResourceBundle(context));
			}
		} catch (OtdsRestApiException ex) {
			log.error("Error in getUser.", ex);   
			throw new VgnRuntimeException(ex);
		}
		
		return null;
	}
	
	
	public OTDSUser getSSOUser(Service.Context context) {
		
		String ticket = null;
		try {
			String cookieName = getSsoCookieName();
			final Cookie[] cookies = context.getRequestContext().getRequest().getCookies();
			if (cookies == null) {
				return null;
			}
			
			for (Cookie cookie : cookies) {
				if (cookieName.equals(cookie.getName())) {
					ticket = cookie.getValue();	
					break;
				}
			}
			
			if (!StringUtil.isEmpty(ticket)) {
				OtdsRestApiFacade otdsRestApiFacade = getOtdsRestApiFacade();
				
				if (otdsRestApiFacade == null) {
					return null;
				}
			    	final Response response = otdsRestApiFacade.validateUserTicket(ticket);
			    	if (response instanceof TicketResponse && response.getHttpStatus() == 200) {					
					final TicketResponse ticketResponse = TicketResponse.class.cast(response);
					
					return getUser(ticketResponse.getUserId(), context);
				} else if (response instanceof ErrorResponse) {
					ErrorResponse errorResponse = ErrorResponse.class.cast(response);
					log.warn("Logging out since there was an error while retrieving the user: "+errorResponse.getError());
					logout(context);
				}
			}
		} catch (OtdsRestApiException ex) {
			log.error("Error in getSSOUser.", ex);   
		}
		
		return null;
	}
	
	
	public void logout(Service.Context context) {
		if (this.getProperties().isEnableSSO()) {
			String cookieName = getSsoCookieName();
			Cookie cookie = new Cookie(cookieName, "");
			cookie.setPath("/");
			cookie.setMaxAge(0);
						
			//clear the authentication cookies before adding the expired SSO cookie
			context.getCookies().clear();
			context.getCookies().add(cookie);
		}

	}
	
	public boolean testConnection()
	{
		try {
			OtdsRestApiFacade otdsRestApiFacade = getOtdsRestApiFacade();
			
			Response res = otdsRestApiFacade.getUsers(null, 1);
			
			if (log.isDebugEnabled()) {
				log.debug("testConnection: HTTP Status code of OTDS rest api call to test the connection is "+ res.getHttpStatus());
			}
			
			return (res.getHttpStatus() == 200);
			
		} catch(Exception ex)
		{ 
			log.error("Error in testConnection", ex);
		}
		
		return false;
	}


	public java.util.Properties activate(java.util.Properties properties) {
		if (log.isTraceEnabled()) {
			log.trace("Entered OTDSClient#activate() method");
		}
		
		if (StringUtil.isEmpty(properties.getProperty("SECRET_KEY"))) {
			
			if (log.isDebugEnabled()) {
				log.debug("OTDSClient#activate() secret key is empty.  Will get it from OtdsRestApiFacade.");
			}
										
			try {
				OtdsRestApiFacade otdsRestApiFacade = getOtdsRestApiFacade();
				
				
				if (otdsRestApiFacade == null) {
					String msg = "Error in activate.  Unable to get OtdsRestApiFacade. Check that the host, port, resource id are correct and the correct certificate is installed.";
					log.error(msg);	
					throw new Exception();
				}
				String  secretKey = otdsRestApiFacade.getSecret();
				properties.setProperty("SECRET_KEY", secretKey);
				
			} catch (Exception e) {
				MsgObject mo = ServicePropertiesMsg.getMsgObject("87");
				throw new RuntimeException(mo.localize());
			}
			
			
		}
		
		if (log.isTraceEnabled()) {
			log.trace("Exited OTDSClient#activate() method");
		}
		
		return properties;
	}

	public interface Properties extends Provider.Properties {
		
		static final String DEFAULT_OTDS_SSO_COOKIE_NAME = "otdsticket";
		
		String getProtocol();
		String getHost();
		String getPort();
		boolean isEnableSSO();		
		String getResourceId();
		String getSsoCookieName();
		
		
		
		//SECRET_KEY can be null until it's initially retrieved
		String getSecretKey();
		public void setSecretKey(String secretKey);
	}



}
