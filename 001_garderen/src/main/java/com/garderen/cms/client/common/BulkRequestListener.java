package com.garderen.cms.client.common;

/**
 * Used to monitor the progress of a bulk 
 * request as it is communicated back from the server.
 *
 */
public interface BulkRequestListener 
{
  /**
   * Receives the number of items that have completed.
   * 
   * @param request The bulk request
   * @param pCurCount Item count that
   * has completed
   */
  void itemsCompleted(BulkRequest request, int pCurCount);
  
  /**
   * Receives the number of items that are to be processed.
   * 
   * @param request The bulk request
   * @param pTotal Total count
   */
  void updateItemCount(BulkRequest request, int pTotal);
  
  /**
   * Communicates that an error occurred during the bulk request call.
   * 
   * @param request The bulk request
   * @param pEx Exception that occurred. 
   */
  void error(BulkRequest request, Exception pEx);
  
  /**
   * Resets the listener.
   */ 
  void reset();  

}
