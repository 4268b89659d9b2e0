/*
 * Manages services on a SOAP engine by sending RPCs to its service-management service at the
 * router URL. Descriptors are read from XML files and deployed, and services can be undeployed,
 * listed or queried. Every request goes through invokeMethod, which reuses one Call and one
 * parameter Vector, so requests through one instance must not overlap. SOAP faults and transport
 * failures both surface as SOAPException and become VgnSOAPException.
 */
package com.garderen.soap.client;

import com.garderen.soap.VgnSOAPException;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;

import org.apache.soap.Fault;
import org.apache.soap.SOAPException;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.encoding.soapenc.BeanSerializer;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.apache.soap.server.DeploymentDescriptor;
import org.apache.soap.server.TypeMapping;
import org.apache.soap.server.TypeMappingSerializer;
import org.apache.soap.util.xml.Deserializer;
import org.apache.soap.util.xml.QName;
import org.apache.soap.util.xml.Serializer;
import org.apache.soap.util.xml.XMLParserUtils;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class ApacheServiceManager implements ISOAPServiceManager
{
	URL routerURL_;
	Vector params_ = new Vector();
	Call   call_   = new Call();

	/**
	 * Registers serializers for DeploymentDescriptor and TypeMapping in the shared Call's mapping
	 * registry, which deploy and query need to send and receive descriptors.
	 */
	ApacheServiceManager(URL soapEngineUrl)
	{
		// cache routerURL
		routerURL_ = soapEngineUrl;

		// setup serialization for service management service
        Serializer bs = (Serializer) (new BeanSerializer());
		SOAPMappingRegistry smr = call_.getSOAPMappingRegistry();

	    // One BeanSerializer instance serves as both serializer and deserializer for
	    // DeploymentDescriptor; TypeMapping below follows the same pattern.
	    smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/",
                     new QName("http://xml.apache.org/xml-soap",
                               "DeploymentDescriptor"),
                     DeploymentDescriptor.class,
                     bs,
                     (Deserializer) bs);

       bs = (Serializer) (new TypeMappingSerializer());
       smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/",
                    new QName("http://xml.apache.org/xml-soap",
                              "TypeMapping"),
                    TypeMapping.class,
                    bs,
                    (Deserializer) bs);

	}

	public void deploy(String ddPath) throws VgnSOAPException
    {
	   // Requires an existing, readable path that is not a directory; otherwise checkCreateFile
	   // throws.
	   File ddFile = checkCreateFile(ddPath, false);

	   DeploymentDescriptor dd = readDescriptor( ddFile   );
	   deployDescriptor( dd );
	}

	public void deploy(String ddPath, final String ext) throws VgnSOAPException
    {

	   File     ddDir = checkCreateFile(ddPath, true );
	   File[] ddFile = ddDir.listFiles( new FilenameFilter() {

		   // A null extension means ".xml"; matching is a case-sensitive suffix test, so "svc.XML"
		   // is skipped.
		   String ddExt = (ext == null) ? ".xml" : ext;

		   public boolean accept( File dir, String name ) {
			   return name.endsWith( ddExt );
		   } } );

	   // Files are deployed one at a time in listFiles order; the first failure throws and stops
	   // the loop, leaving earlier ones deployed.
	   for ( int i = 0; i < ddFile.length; i++ )
	   {
		   DeploymentDescriptor dd = readDescriptor ( ddFile[i]   );
		   deployDescriptor( dd );
	   }
	}

    public void undeploy(String serviceName) throws VgnSOAPException
	{
		undeployService( serviceName );
    }

	public void undeployAll() throws VgnSOAPException
	{
		// Sends the literal name "ALL" to the undeploy method; what it removes is decided by the
		// service.
		undeployService( "ALL" );
    }


	public String[] getServiceNames() throws VgnSOAPException
	{
		try
		{
			Response resp = invokeMethod( "list", null);

			Parameter result = resp.getReturnValue();
            // The return value is cast directly to String[]; only SOAPException is converted into
            // VgnSOAPException.
            return (String[]) result.getValue();
		}
		catch ( SOAPException e )
		{
			MsgObject mo = CVgnSOAPMsg.getMsgObject("2", e.toString());

            throw new VgnSOAPException(mo);
		}
    }

    public String query(String serviceName) throws VgnSOAPException
	{
		DeploymentDescriptor dd = null;

		try
		{
			Parameter p1 = new Parameter("name",
										 String.class,
										 serviceName,
										 null);
			Response resp = invokeMethod("query", p1);
			Parameter result = resp.getReturnValue();

			dd = (DeploymentDescriptor) result.getValue();
		}
		catch ( SOAPException e )
		{
			MsgObject mo = CVgnSOAPMsg.getMsgObject("3", serviceName, e.toString());

			throw new VgnSOAPException(mo);
		}

		// Returns the descriptor's toString text rather than the object.
		return dd.toString();
	}


	/* ----------------------- private/protected methods ----------------------*/

	private Response invokeMethod(String methodName, Parameter param)
										throws SOAPException
	{
		// Target, method and encoding are set on every request because call_ is shared by all
		// operations.
		call_.setTargetObjectURI("urn:xml-soap-service-management-service");
		call_.setMethodName(methodName);
		call_.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");

		if ( param != null )
		{
			// The shared Vector is emptied first, so each request carries exactly the one
			// parameter given.
			params_.removeAllElements();
			params_.addElement(param);
			call_.setParams(params_);

		}
		else
		{
			// Clears parameters so an earlier request's parameter is not resent with list.
			call_.setParams(null);
		}

		Response resp = call_.invoke(routerURL_, "");

		// Turns a fault response into a SOAPException carrying the fault code and string, so
		// callers handle faults and transport errors in one catch.
		if (resp.generatedFault())
		{
			Fault fault = resp.getFault();
			throw new SOAPException( fault.getFaultCode(),
									 fault.getFaultString() );
		}

		return resp;
	}

	protected DeploymentDescriptor readDescriptor(File ddFile)
						throws VgnSOAPException
    {
		DeploymentDescriptor dd = null;
		FileReader fr = null;

		try
		{
			fr = new FileReader( ddFile );
			DocumentBuilder xdb = XMLParserUtils.getXMLDocBuilder();
			Document doc = xdb.parse( new InputSource( fr ) );
			// Builds the descriptor from the root element of the parsed file; any read or parse
			// error becomes a VgnSOAPException naming the file.
			dd = DeploymentDescriptor.fromXML( doc.getDocumentElement() );
		}
		catch (Exception e)
		{
			MsgObject mo = CVgnSOAPMsg.getMsgObject("4", ddFile.getName(), e.toString());

			throw new VgnSOAPException(mo);
		}
		finally
		{
			// Closed in finally on both paths; a close error is ignored so it cannot replace the
			// result or the earlier exception.
			if ( fr != null )
			{
				try
				{
					fr.close();
				}
				catch ( IOException e )
				{
				}
			}
		}

    	return dd;
    }

	private void deployDescriptor(DeploymentDescriptor dd)
						throws VgnSOAPException
	{
		try
		{
			Parameter p1 = new Parameter( "descriptor",
										   DeploymentDescriptor.class,
										   dd,
										   null );
			invokeMethod("deploy", p1);
		}
		catch ( SOAPException e)
		{
			MsgObject mo = CVgnSOAPMsg.getMsgObject("5", dd.getID(), e.toString());

			throw new VgnSOAPException(mo);
		}
	}

	private void undeployService(String serviceName)
					throws VgnSOAPException
	{
		try
		{
			Parameter p1 = new Parameter("name", String.class, serviceName, null);
			invokeMethod("undeploy", p1);
		}
		catch ( SOAPException e )
		{
			MsgObject mo = CVgnSOAPMsg.getMsgObject("6", serviceName, e.toString());

			throw new VgnSOAPException(mo);
		}
	}

	private static final File checkCreateFile(String path, boolean bDir)
														   throws VgnSOAPException
	{
		File f = null;
		String problem = null;

		// An empty string is treated like null. Checks run in order and the first failing one sets
		// the message; a directory path with bDir false, for example, fails the second check with
		// the "should name a file" text.
		if (path != null && path.length() > 0)
		{
		   f = new File( path );
		   if (!f.exists())
			   problem = "path does not exist: " + f.getPath();
		   else if (f.isDirectory() && !bDir)
			   problem = "path should name a file, but names a directory: " + f.getPath();
		   else if (!f.isDirectory() && bDir)
			   problem = "path should name a directory, but names a file: " + f.getPath();
		   else if (!f.canRead())
			   problem = "cannot read file: " + f.getPath();
		}
		else
		{
		   problem = "path is null ";
		}

		if(problem != null)
		{
	        MsgObject mo = CVgnSOAPMsg.getMsgObject("7", path, problem);

			throw new VgnSOAPException(mo);

		}

		return f;
  }
}
