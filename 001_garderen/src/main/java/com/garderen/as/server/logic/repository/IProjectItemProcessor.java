package com.garderen.as.server.logic.repository;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

/**
 * An interface for client code to implement to process items in a project
 * structure.
 */
public interface IProjectItemProcessor
{
  /**
   * Prepares the processor for use; call this method prior to processing
   * a project.
   *
   * @param context A context if one is needed by the processor.
   *
   * @exception ApplicationException on general errors.
   * @exception ValidationException if errors occur during external validation.
   * @exception AuthorizationException if authorization fails.
   */
  public void prepare(Object context)
  throws ApplicationException, ValidationException, AuthorizationException;

  /**
   * Called when processing finishes so that the processor can perform its
   * final work.
   *
   * @param context A context if one is needed by the processor.
   *
   * @exception ApplicationException on general errors.
   * @exception ValidationException if errors occur during external validation.
   * @exception AuthorizationException if authorization fails.
   */
  public void finish(Object context)
  throws ApplicationException, ValidationException, AuthorizationException;

  /**
   * Processes a CRProject proxy.
   *
   * @param project A CRProject proxy.
   * @param context A context if one is needed by the processor.
   *
   * @exception ApplicationException on general errors.
   * @exception ValidationException if errors occur during external validation.
   * @exception AuthorizationException if authorization fails.
   */
  public void processProject(CRProject project, Object context)
  throws ApplicationException, ValidationException, AuthorizationException;

  /**
   * Processes a CRStaticFile proxy.
   *
   * @param staticFile A CRStaticFile proxy.
   * @param context A context if one is needed by the processor.
   *
   * @exception ApplicationException on general errors.
   * @exception ValidationException if errors occur during external validation.
   * @exception AuthorizationException if authorization fails.
   */
  public void processStaticFile(CRStaticFile staticFile, Object context)
  throws ApplicationException, ValidationException, AuthorizationException;

  /**
   * Processes a CRManagedObject.
   *
   * @param managedObject A CRManagedObject proxy.
   * @param context A context if one is needed by the processor.
   *
   * @exception ApplicationException on general errors.
   * @exception ValidationException if errors occur during external validation.
   * @exception AuthorizationException if authorization fails.
   */
  public void processManagedObject(CRManagedObject managedObject, Object context)
  throws ApplicationException, ValidationException, AuthorizationException;
}
