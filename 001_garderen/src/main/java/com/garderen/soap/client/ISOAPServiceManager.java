package com.garderen.soap.client;

import com.garderen.soap.VgnSOAPException;

/**
 * This interface is an analog to the old style ServiceManagers,
 * allowing users to query registered SOAP services, deploy and undeploy
 * them to whatever SOAP RPC 1.1 compliant engine supports our services
 */
public interface ISOAPServiceManager {

  /**
   * Deploy a single service descriptor.
   * @param ddPath Path to the descriptor file.
   * @see ServiceManager.deploy()
   */
  void deploy(String ddPath) throws VgnSOAPException;

  /**
   * Deploy a directory full of service descriptors
   * @param ddPath Path to the directory
   * @see ServiceManager.deploy()
   * @param ext Optional extension of descriptor files in directory
   */
  void deploy(String ddPath, String ext) throws VgnSOAPException;

  /**
   * Remove a deployed service by name.
   * @param serviceName the name of the service
   */
  void undeploy(String serviceName) throws VgnSOAPException;

  /**
   * Remove all deployed services
   */
  void undeployAll() throws VgnSOAPException;

  /**
   * Fetch the names of all deployed services.
   * @return an array containing the names of deployed services
   */
  String[] getServiceNames() throws VgnSOAPException;

  /**
   * Fetch information about a deployed service
   * @param serviceName the name of the service
   * @return information about the service in descriptor format
   */
  String query(String serviceName) throws VgnSOAPException;
}
