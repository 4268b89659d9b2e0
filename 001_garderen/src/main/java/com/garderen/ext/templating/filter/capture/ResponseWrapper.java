package com.garderen.ext.templating.filter.capture;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Response wrapper that captures the output written through its writer or output stream into a
 * buffer, so that the rendered page can be processed before it is sent on to the wrapped response
 * with {@link #sendBody()}.
 * 
 */
public class ResponseWrapper extends HttpServletResponseWrapper {

  /**
   * The logger for the current class
   */
  private static final Logger log = Logger.getLogger(ResponseWrapper.class);

  /**
   * Logged when the output stream of the wrapped response cannot be obtained.
   */
  private static final String BYPASS_ERROR = "ResponseWrapper was bypassed by a downchain filter";

  private ServletOutputStream outputStream;
  private PrintWriter writer;
  private ResponseWrapperOutputStream wrapperStream;
  /**
   * Not read from the wrapped response; it sizes the capture stream only when that stream is first
   * created.
   */
  private int localBufferSize = 8192;
  /**
   * Filled on the first getGeneratedPage call and returned unchanged after that.
   */
  private byte[] page = null;
  /**
   * Assumes 200 until setStatus or sendError records otherwise; getStatus reads this field, not
   * the wrapped response.
   */
  private int status = HttpServletResponse.SC_OK;

  /**
   * Creates a new response wrapper object for an http response.
   * 
   * @param request - not actually used but present in the constructor to remind the programmer that
   *          a response wrapper is expected to wrapper responses according to the request.
   * @param response - the http response object for the response wrapper to wrap.
   */
  public ResponseWrapper(HttpServletRequest request, HttpServletResponse response) {
    super(response);
  }

  /**
   * Sets the current servlet response for the wrapper in the event <code>setResponse</code> is
   * invoked on the wrapped entity.
   * 
   * @param servletResponse the servlet response if a request dispatcher forward or include were to
   *          set the response on this wrapper
   */
  public void setResponse(ServletResponse servletResponse) {
    if (log.isTraceEnabled()) {
      log.trace("setResponse (" + servletResponse.getClass().getName() + ")");
    }
    super.setResponse(servletResponse);
  }

  /**
   * Created once and shared, so whichever of the writer or output stream is used feeds the same
   * buffer.
   */
  private ResponseWrapperOutputStream getWrapperStream() {
    if (wrapperStream == null) {
      wrapperStream = new ResponseWrapperOutputStream(getBufferSize());
    }
    return wrapperStream;
  }

  /**
   * Gets the writer for the current response buffer.
   * 
   * @return the print writer for the current buffer
   */
  public PrintWriter getWriter() throws IOException {
    log.trace("getWriter");
    // As with a servlet response, only one of writer or output stream may be used.
    if (outputStream != null) {
      throw new IllegalStateException("getOutputStream already called");
    }
    if (writer == null) {
      // The charset is fixed from the wrapped response at the first call; later encoding changes
      // do not affect this writer.
      writer = new PrintWriter(new OutputStreamWriter(getWrapperStream(), getResponse().getCharacterEncoding()));
    }
    return writer;
  }

  /**
   * Gets the servlet output stream for the current response buffer.
   * 
   * @return the servlet output stream for the current buffer
   */
  public ServletOutputStream getOutputStream() throws IOException {
    log.trace("getOutputStream");
    if (writer != null) {
      throw new IllegalStateException("getWriter() already called");
    }
    if (outputStream == null) {
      outputStream = getWrapperStream();
    }
    return outputStream;
  }

  /**
   * Gets whether this response has a configured output stream or not.
   * 
   * @return whether the response has an output stream
   */
  public boolean hasOutputStream() {
    return outputStream != null;
  }

  /**
   * Sends a response error with the error code and message. This method is invoked on the raw
   * response as well.
   * 
   * @param statusCode the http status code to send back to the client
   * @param msg the message describing the reason for the error
   * @throws IOException any io error which occurs
   */
  public void sendError(int statusCode, String msg) throws IOException {
    log.debug("sendError");
    // Recorded before delegating, so CaptureFilter sees the error status and skips the
    // interceptors.
    status = statusCode;
    super.sendError(statusCode, msg);
  }

  /**
   * Sends a response error with the error code only. This method is invoked on the raw response as
   * well.
   * 
   * @param statusCode the http status code to send back to the client
   * @throws IOException any io error which occurs
   */
  public void sendError(int statusCode) throws IOException {
    log.debug("sendError");
    status = statusCode;
    super.sendError(statusCode);
  }

  /**
   * Sets the http status code for the current response.
   * 
   * @param statusCode the http status code to set
   */
  public void setStatus(int statusCode) {
    log.trace("setStatus");
    status = statusCode;
    super.setStatus(statusCode);
  }

  /**
   * Gets the current http status code.
   * 
   * @return the current http status code
   */
  public int getStatus() {
    return status;
  }

  /**
   * Gets the current buffer size for the response.
   * 
   * @return the current buffer size
   */
  public int getBufferSize() {
    log.trace("getBufferSize");
    return localBufferSize;
  }

  /**
   * Flushing the buffer does nothing; the captured output is only sent by {@link #sendBody()}.
   */
  public void flushBuffer() throws IOException {
    // Not delegated, so a flush from down the chain does not commit the wrapped response before
    // interceptors run.
    log.trace("flushBuffer");
  }

  /**
   * Returns whether the wrapped response has been committed.
   * 
   * @return whether the wrapped response has been committed
   */
  public boolean isCommitted() {
    log.trace("isCommitted");
    return super.isCommitted();
  }

  /**
   * Closes the writer or output stream handed out by this wrapper, if any.
   * 
   * @throws IOException any io error which occurs
   */
  public void finish() throws IOException {
    log.trace("finish");
    // At most one of these is set. Closing the writer flushes its encoder into the capture stream.
    if (writer != null) {
      writer.close();
    }
    else if (outputStream != null) {
      outputStream.close();
    }
  }

  /**
   * Set the buffer size for the response. This is also set on the wrapped response.
   * 
   * @param len the new buffer size for the current response
   */
  public void setBufferSize(int len) {
    log.trace("setBufferSize");
    // since there can only be 1 buffer, then pay attention to the last call
    localBufferSize = len;
    super.setBufferSize(len);
  }

  /**
   * Retrieves the bytes that have been captured into the buffer.
   * 
   * @return a byte array containing the final contents for the buffer
   */
  public byte[] getGeneratedPage() throws IOException {
    // The first call closes the capture stream and caches its bytes; later calls return the same
    // array.
    if (page == null) {
      ResponseWrapperOutputStream wrapperStream = getWrapperStream();
      wrapperStream.close();
      page = wrapperStream.getBytes();
    }
    return page;
  }

  /**
   * Sends the body (captured bytes into the current buffer) out to the choosen stream.
   * 
   * @throws IOException any io error which occurs
   */
  public void sendBody() throws IOException {
    log.debug("sendBody");
    ServletResponse response = getResponse();
    ServletOutputStream os = null;

    try {
      // Obtained before reading the page: if the wrapped response already gave out a writer, this
      // throws IllegalStateException, which is logged and leaves the body unsent.
      os = response.getOutputStream();
      byte[] bytes = getGeneratedPage();
      // Set before writing so the header goes out with the body, e.g. 1024 captured bytes give a
      // content length of 1024.
      setContentLength(bytes.length);
      os.write(bytes);
    }
    catch (IllegalStateException e) {
      if (log.isEnabledFor(Level.ERROR)) {
        log.error(BYPASS_ERROR, e);
      }
    }
    finally {
      if (os != null) {
        // Closing the wrapped stream ends the response; nothing more can be written after
        // sendBody.
        os.close();
      }
    }
  }

}
