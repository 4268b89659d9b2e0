/*
 * Plain holder for the parts of an HTTP request that the monitor adaptor reads. Callers such as
 * VgnMonitorServlet fill its public fields directly. equals compares every field by value,
 * treating two nulls as equal, and toString prints each field in quotes.
 */
package com.garderen.monitor.framework;

public class VgnHttpHeader
{
        public String request = null;
        public String acceptTypes = null;
        public String acceptLanguages = null;
        public String userAgent = null;
        public String host = null;
        public String contentType = null;
        /**
         * An int, so it defaults to 0 and needs no null handling in equals.
         */
        public int contentLength = 0;
        public String content = null;

		/**
		 * Fields are checked in declaration order, and the first mismatch returns false.
		 */
		public boolean equals( Object obj )
		{
	        if( this == obj ) return true;
    	    if( !(obj instanceof VgnHttpHeader )) return false;

        	VgnHttpHeader that = (VgnHttpHeader)obj;

			// if there is a null mismatch, the objects are not equal.
			if( (null == that.request && null != this.request) 						||
				(null != that.request && null == this.request) 						||
				(null != that.request &&
				 null != this.request && false == that.request.equals(this.request)) 		) return false;

			// Same three-way test as for request: unequal when exactly one side is null, or when
			// both are set and differ. For example, null against "text/html" returns false, while
			// null against null passes.
			if( (null == that.acceptTypes && null != this.acceptTypes) 						||
				(null != that.acceptTypes && null == this.acceptTypes) 						||
				(null != that.acceptTypes &&
				 null != this.acceptTypes && false == that.acceptTypes.equals(this.acceptTypes)) 	) return false;

			if( (null == that.acceptLanguages && null != this.acceptLanguages) 						||
				(null != that.acceptLanguages && null == this.acceptLanguages) 						||
				(null != that.acceptLanguages &&
				 null != this.acceptLanguages && false == that.acceptLanguages.equals(this.acceptLanguages)) 	) return false;

			if( (null == that.userAgent && null != this.userAgent) 						||
				(null != that.userAgent && null == this.userAgent) 						||
				(null != that.userAgent &&
				 null != this.userAgent && false == that.userAgent.equals(this.userAgent)) 		) return false;

			if( (null == that.host && null != this.host) 								||
				(null != that.host && null == this.host) 									||
				(null != that.host &&
				 null != this.host && false == that.host.equals(this.host)) 					) return false;

			if( (null == that.contentType && null != this.contentType) 								||
				(null != that.contentType && null == this.contentType) 									||
				(null != that.contentType &&
				 null != this.contentType && false == that.contentType.equals(this.contentType)) 				) return false;

			// The conditional turns the comparison into 1 or 0, so lengths 10 and 12 give 0 and
			// the method returns false.
			if( 0 == ((that.contentLength == this.contentLength)?1:0)) return false;

			if( (null == that.content && null != this.content) 								||
				(null != that.content && null == this.content) 									||
				(null != that.content &&
				 null != this.content && false == that.content.equals(this.content)) 				) return false;

			return true;
		}

        /**
         * Null fields print as the text null inside the quotes, e.g. host='null'.
         */
        public String toString() {
        	return "request='"+request+"' acceptTypes='"+acceptTypes+"' acceptLanguages='"+acceptLanguages+"' userAgent='"+userAgent+"' host='"+host+"' contentType='"+contentType+"' contentLength='"+contentLength+"' content='"+content+"'";
        }

};
