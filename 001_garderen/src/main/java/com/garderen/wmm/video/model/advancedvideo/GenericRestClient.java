/*
 * Lets the RestClient base class call any remote method named at construction: it reports that
 * identifier and the POST flag, adds no method-specific parameters, accepts every parameter map
 * and reports no validation error.
 */
package com.garderen.wmm.video.model.advancedvideo;

import com.elementn.vidavee.api.rest.client.RestClient;

import java.util.Map;

/**
 * Generic class to call any Vidavee Rest Api.
 */
public class GenericRestClient extends RestClient {
	  private String methodIdentifier;
	  /**
	   * Stays false with the one-argument constructor, so isHttpMethodPOST then answers false.
	   */
	  boolean usePost = false;
	  
	  public GenericRestClient(String methodIdentifier) {
	    this.methodIdentifier = methodIdentifier;
	  }
	  
	  public GenericRestClient(String methodIdentifier, boolean usePost) {
		    this.methodIdentifier = methodIdentifier;
		    this.usePost = usePost;
		  }

	  public String getMethodIdentifier() {
	    return this.methodIdentifier;
	  }

	  public boolean isHttpMethodPOST() {
		    return usePost;
		  }
	  
	  public Map getMethodSpecificParameters() {
	    return null;
	  }

	  public boolean validateParameters( Map parameters ) {
	    return true;
	  }
    
	  public String getValidationError() {
	    return null;
	  }
	}
