// Stand-in for the community (collaboration) server's client library, com.garderen.community.client.services.dataservice.Response:
// the HTTP-style answer of the community server: status code, headers and data (XML).
package com.garderen.community.client.services.dataservice;

import com.garderen.community.client.services.util.HeaderData;

public class Response
{
  private final int responseCode;
  private final HeaderData[] headers;
  private final String data;

  public Response(int responseCode, HeaderData[] headers, String data)
  {
    this.responseCode = responseCode;
    this.headers = headers;
    this.data = data;
  }

  public int getResponseCode() { return responseCode; }
  public String getData() { return data; }
  public HeaderData[] getResponseHeaders() { return headers; }

  /** The first value of the named header (case-insensitive), or null. */
  public String getHeader(String name)
  {
    for (HeaderData h : headers)
      if (h.getName().equalsIgnoreCase(name) && !h.getValues().isEmpty())
        return h.getValues().get(0);
    return null;
  }
}
