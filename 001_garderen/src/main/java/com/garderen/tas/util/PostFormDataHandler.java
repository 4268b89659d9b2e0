package com.garderen.tas.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;

/**
 * This class handles the Post Form data retrieved from
 * the response. It handles the InputStream and writes 
 * its contents into a given OutputStream
 * 
 */
public class PostFormDataHandler
{
	private InputStream input = null;
	private String strInput = null;
	
	String contentType = null;
	
	public PostFormDataHandler(InputStream input, String contentType)
	{
		this.input = input;
		this.contentType = contentType;
	}
	
	public PostFormDataHandler(String input, String contentType)
	{
		strInput = input;
		this.contentType = contentType;
	}
	
	
	public String getContentType()
	{
		return contentType;
	}
	
	/**
	 * Write the contents of input stream to the 
	 * provided output stream
	 */
	public void writeContents(OutputStream out)
	throws IOException
	{
		if(strInput != null)
		{
			writeContentsFromString(out);
		}
		else
		{
			writeContentsFromStream(out);
		}
	}
	
/**
	 * Write the contents of input stream to the 
	 * provided writer
	 */
	public void writeContents(PrintWriter out)
	throws IOException
	{
		if(strInput != null)
		{
			writeContentsFromString(out);
		}
		else
		{
			writeContentsFromStream(out);
		}
	}

	/**
	 * Write the contents of input stream to the 
	 * provided output stream
	 */
	private void writeContentsFromStream(OutputStream out)
		throws IOException
	{
		byte data[] = null;
		int read_len = 1024;
		int data_len = 0;
		
		data = new byte[read_len];
		do
		{
			data_len = input.read(data, 0, read_len);
			if(data_len > -1)
			{
				out.write(trimCapacity(data, data_len));
			}
		}
		while(data_len > -1);
	}
	
		/**
	 * Write the string contents to the 
	 * provided output stream
	 */
	private void writeContentsFromString(OutputStream out)
		throws IOException
	{
		if(strInput!=null)
		out.write(strInput.getBytes("UTF8"));
	}
	
		/**
	 * Write the string contents to the 
	 * provided writer
	 */
	private void writeContentsFromString(PrintWriter out)
	{
		if(strInput!=null)
		out.print(strInput);
	}
	
	/**
	 * Write the contents of input stream, decoded as UTF-8, to the 
	 * provided writer
	 */
	private void writeContentsFromStream(PrintWriter out)
		throws IOException
	{
		char data[] = null;
		int read_len = 1024;
		int data_len = 0;
		
		// decode through a reader so multi-byte characters are not split between reads
		Reader reader = new InputStreamReader(input, "UTF8");
		data = new char[read_len];
		do
		{
			data_len = reader.read(data, 0, read_len);
			if(data_len > -1)
			{
				out.write(data, 0, data_len);
			}
		}
		while(data_len > -1);
	}
	
	
	private byte[] trimCapacity(byte data[], int len)
	{
		if (data != null)
		{
			if(len == -1)
			{
				return data;
			}
			
            int maxCapacity = data.length;
        
			if (maxCapacity > len) 
			{
				// means some of the bytes in data_byte
				// is still unclaimed and 
				// hence need resizing
				byte new_data[] = new byte[len];
				System.arraycopy(data, 0, new_data, 0, len);
				data = new_data;
			}
		}
		return data;
	}
}
