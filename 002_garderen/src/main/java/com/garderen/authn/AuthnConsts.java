package com.garderen.authn;

// Specifies various constants used with the authentication mechanism.
public class AuthnConsts {

  // Specifies the use of the "https" protocol.
  static final String HTTPS = "https";
  
  // Specifies the security class,
  // i.e. the URL class-based mechanism for authentication.
  static final String SECURITY_CLASS = "com.garderen.authn.method";

  // Specifies the default security class.
  static final String SECURITY_CLASS_DEFAULT = "com.garderen.authn.method.default";

  // Socks proxy host name.
  static final String SOCKS_PROXY_HOST = "com.garderen.authn.socksProxyHost";

  // Socks proxy host port.
  static final String SOCKS_PROXY_PORT = "com.garderen.authn.socksProxyPort";

  // HTTP proxy host name.
  static final String HTTP_PROXY_HOST = "com.garderen.authn.http.proxyHost";

  // HTTP proxy host port.
  static final String HTTP_PROXY_PORT = "com.garderen.authn.http.proxyPort";

  // Whether to use proxy server or not.
  static final String PROXY_SET = "com.garderen.authn.proxySet";

  // Jndi properties file.
  static final String JNDI_PROPERTIES = "jndi.properties";

  // Authentication property file for default login.
  static final String AUTHN_PROPERTIES = "authn.properties";

  // Specifies the Weblogic context class.
  public static final String WEBLOGIC_CONTEXT = "com.garderen.authn.method.weblogic";
  
  // Specifies the JBoss context class
  public static final String JBOSS_CONTEXT = "com.garderen.authn.method.jboss";
  
  // Specifies the Weblogic JAAS context class.
  public static final String WEBLOGIC_JAAS = "com.garderen.authn.method.weblogic.jaas";
  
  // Specifies the Websphere CORBA context class.
  public static final String WEBSPHERE_CORBA = "com.garderen.authn.method.websphere";
  
  // Appended to BASE to retrieve transport protocol data. 
  // Other properties are appended to the transport protocol
  // prefix.
  static final String PROTOCOL = ".protocol";

  // Appended to BASE to retrieve secure transport protocol data. 
  // Other properties are appended to the transport protocol
  // prefix.
  static final String SSL_PROTOCOL = ".ssl.protocol";

  // Appended to the transport protocol data prefix  to retrieve 
  // the unsecure port number.
  static final String PORT = ".port";

  // Appended to the transport protocol data prefix  to retrieve 
  // the secure port number.
  static final String SSL_PORT = ".ssl.port";

  // Appended to the transport protocol data prefix to retrieve 
  // the host name.
  static final String HOST = ".host";

  // Appended to BASE to retrieve the context factory's 
  // class name.
  static final String FACTORY = ".factory";

  // Appended to the transport protocol data prefix to retrieve 
  // the user id.
  static final String USER_ID = ".userid";	

  // Appended to the transport protocol data prefix to retrieve 
  // the password.
  static final String PASSWORD = ".password";

  // Appended to BASE to retrieve a variety of class names.
  static final String CLASS = ".class";

  // Authentication package id
  static final int AUTHN_PACKAGE_ID = 3; 

}  // AuthnConsts
