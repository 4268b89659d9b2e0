// Stand-in for Vidavee's com.elementn.vidavee.api.rest.client.ClientManager, the client of the
// Vidavee video platform (a remote host program). It sends each operation over HTTP to
// http://<server>:<port><path><method identifier> as a form: the caller's parameters plus the API
// key and the login user and password; File values go as a multipart upload. It returns the reply
// body (the service's XML). The request signing of the real client (with the shared secret) is
// not known here, so the secret is kept but not sent.
package com.elementn.vidavee.api.rest.client;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ClientManager
{
    private final String apiKey;
    private final String sharedSecret;
    private final String baseUrl;
    private String username;
    private String password;

    public ClientManager(String apiKey, String sharedSecret, String apiServerName, String apiServerPath, int port)
    {
        this.apiKey = apiKey;
        this.sharedSecret = sharedSecret;
        this.baseUrl = "http://" + apiServerName + ":" + port + (apiServerPath == null ? "" : apiServerPath);
    }

    /** Keeps the account every later call is made for. */
    public void login(String username, String password) throws ClientException
    {
        if (username == null || password == null)
        {
            throw new ClientException("No user name or password");
        }
        this.username = username;
        this.password = password;
    }

    public String execute(RestClient operation, Map parameters) throws ClientException
    {
        if (!operation.validateParameters(parameters))
        {
            throw new ClientException(String.valueOf(operation.getValidationError()));
        }
        Map<Object, Object> all = new LinkedHashMap<Object, Object>();
        all.put("apiKey", apiKey);
        if (username != null)
        {
            all.put("username", username);
            all.put("password", password);
        }
        if (operation.getMethodSpecificParameters() != null)
        {
            all.putAll(operation.getMethodSpecificParameters());
        }
        if (parameters != null)
        {
            all.putAll(parameters);
        }
        try
        {
            boolean upload = false;
            for (Object value : all.values())
            {
                upload |= value instanceof File;
            }
            HttpURLConnection conn;
            if (upload)
            {
                conn = (HttpURLConnection) new URL(baseUrl + operation.getMethodIdentifier()).openConnection();
                String boundary = UUID.randomUUID().toString();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                OutputStream out = conn.getOutputStream();
                try
                {
                    writeMultipart(out, boundary, all);
                }
                finally
                {
                    out.close();
                }
            }
            else if (operation.isHttpMethodPOST())
            {
                conn = (HttpURLConnection) new URL(baseUrl + operation.getMethodIdentifier()).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                try
                {
                    out.write(formEncode(all).getBytes("UTF-8"));
                }
                finally
                {
                    out.close();
                }
            }
            else
            {
                conn = (HttpURLConnection) new URL(baseUrl + operation.getMethodIdentifier() + "?" + formEncode(all)).openConnection();
            }
            int status = conn.getResponseCode();
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            String body = in == null ? "" : readAll(in);
            if (status >= 400)
            {
                throw new ClientException("The video service answered " + status + " to " + operation.getMethodIdentifier());
            }
            return body;
        }
        catch (IOException e)
        {
            throw new ClientException("Call to " + operation.getMethodIdentifier() + " failed: " + e, e);
        }
    }

    private static String formEncode(Map<Object, Object> params) throws UnsupportedEncodingException
    {
        StringBuilder sb = new StringBuilder();
        for (Iterator<Map.Entry<Object, Object>> it = params.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry<Object, Object> e = it.next();
            sb.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
              .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            if (it.hasNext())
            {
                sb.append('&');
            }
        }
        return sb.toString();
    }

    private static void writeMultipart(OutputStream out, String boundary, Map<Object, Object> params) throws IOException
    {
        for (Map.Entry<Object, Object> e : params.entrySet())
        {
            out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
            if (e.getValue() instanceof File)
            {
                File f = (File) e.getValue();
                out.write(("Content-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\"" + f.getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                InputStream in = new FileInputStream(f);
                try
                {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0)
                    {
                        out.write(buf, 0, n);
                    }
                }
                finally
                {
                    in.close();
                }
            }
            else
            {
                out.write(("Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                        + e.getValue()).getBytes("UTF-8"));
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
    }

    private static String readAll(InputStream in) throws IOException
    {
        try
        {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0)
            {
                buf.write(b, 0, n);
            }
            return buf.toString("UTF-8");
        }
        finally
        {
            in.close();
        }
    }
}
