package com.garderen.as.server.pluggable.service.otmm;

import com.garderen.as.server.pluggable.service.otmm.model.bean.ResponseErrorBean;

/**
 * Unchecked error for failed server calls, carrying either a response error bean or a plain
 * message. When a bean is present, getMessage returns its toString and toString returns its detail
 * message; otherwise both return the stored message.
 */
public class OtmmServiceException extends RuntimeException {

	
	private ResponseErrorBean errorBean;
	private String message;
	
	/**
	 * @param errorBean
	 */
	public OtmmServiceException(final ResponseErrorBean errorBean) {
		// No message reaches the superclass; getMessage supplies it.
		super();
		this.errorBean = errorBean;
	}

	@Override
	public String getMessage(){
		if(this.errorBean!=null){
			return errorBean.toString();
		}
		return message;
	}
	
	/**
	 * @param message
	 */
	public OtmmServiceException(final String message) {
		super();
		this.message = message;
	}
	
	
	@Override
	public String toString(){
		if(this.errorBean!=null){
			return errorBean.getDetailMessage();
		}
		return message;
	}

}
