package com.garderen.soap;

public class VgnSOAPConstants {

//	--------------------------------
    //  Temp
//	--------------------------------

  //  Flag whether we're a client or server since they have to share
  //  some classes but construct them a bit differently
  public static final int VGN_CLIENT_SOAP = 1;
  public static final int VGN_SERVER_SOAP = 2;

//	--------------------------------
    //  Params used for authentication on the SOAP Server
//	--------------------------------

  public static final String AUTH_WRAPPER_SUFFIX = "Auth", HOME_FACTORY="soap.http.ejb.HomeService.Factory";

//	--------------------------------
    //  Params for locating servers and clarifying the target proxy
//	--------------------------------

  public static final String DEFAULT_HOST = "localhost";
  public static final String DEFAULT_PORT = "7021";

  /**
   * Read as a classpath resource from the root, and only when the host or port system property is
   * missing.
   */
  public static final String PROPERTY_FILE = "vgnsoapclient.properties";
  public static final String
          HOST_PROPNAME = "vgn.soap.host",
          PORT_PROPNAME = "vgn.soap.port";
  /**
   * Session attribute key under which the computed engine URL is cached.
   */
  public static final String SOAP_URL_KEY = "soapEngineUrl";
  public static final String SOAP_ENGINE_CONTEXT = "/soapEngine/rpcrouter";

//	--------------------------------
    //  Params for deploying services
//	--------------------------------

  public static final String SERVICE_DESCRIPTOR_EXT = ".xml";

//	--------------------------------
    //  Params for session
//	--------------------------------

  public static final String USERNAME = "vgn.soap.username";
  public static final String PASSWORD = "vgn.soap.password";
  public static final String AUTH_HEADER = "vgn.soap.authHeader";

}
