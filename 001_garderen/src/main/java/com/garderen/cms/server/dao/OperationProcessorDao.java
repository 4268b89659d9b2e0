package com.garderen.cms.server.dao;

/**
 * All behaviour is inherited from OperationProcessorBase; table-specific queries belong here.
 */
public class OperationProcessorDao extends OperationProcessorBase {
	// additional static methods go here 
}
