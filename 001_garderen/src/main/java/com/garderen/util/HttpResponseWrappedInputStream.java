/*
 * Exposes the body of an HTTP response as an InputStream. read returns -1 when there is no
 * response or no entity. close shuts the content stream and, for a CloseableHttpResponse, the
 * response itself, swallowing any errors, and may open the content just to close it.
 */
package com.garderen.util;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.CloseableHttpResponse;

public class HttpResponseWrappedInputStream extends InputStream {
	private HttpResponse httpResponse = null;

	public HttpResponseWrappedInputStream(HttpResponse httpResponse) {
		if (httpResponse != null) {
			this.httpResponse = httpResponse;
		}
	}

	/**
	 * Only the single-byte read is overridden, so bulk reads fall back to InputStream's loop over
	 * this method.
	 */
	@Override
	public int read()
		throws IOException
	{
		if (getStream() != null){
			return getStream().read();
		}else{
			return -1;
		}
	}

	@Override
	public void close()
	{
		try{
			if (getStream() != null){
				getStream().close();
			}
		}catch (Exception ignored) {}

		if (httpResponse != null){
			if (httpResponse instanceof CloseableHttpResponse){
				try{
					((CloseableHttpResponse)httpResponse).close();
				}catch(IOException ignore){}
			}
		}
	}

	private InputStream stream = null;

	// the entity content is opened lazily on first use
	private InputStream getStream()
		throws IOException
	{
		if ((stream == null) && (httpResponse != null)){
			
			HttpEntity entity = httpResponse.getEntity();
			if (entity != null){
				stream = entity.getContent();
			}
		}
		return stream;
	}
}
