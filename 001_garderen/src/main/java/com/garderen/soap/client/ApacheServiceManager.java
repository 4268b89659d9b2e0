/*
 * Deploys, undeploys, lists and queries services on an Apache SOAP engine by calling its
 * management service at one router URL. Every public method funnels into invokeMethod, which
 * reuses a single Call and parameter Vector, sends one RPC and turns a returned fault into a
 * SOAPException that the caller wraps in a VgnSOAPException with a catalog message. Deployment
 * first validates the path with checkCreateFile, then parses each descriptor file with
 * readDescriptor before sending it.
 */
package com.garderen.soap.client;

import com.garderen.soap.VgnSOAPConstants;
import com.garderen.soap.VgnSOAPException;
import com.garderen.util.IOUtil;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.StringReader;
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
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class ApacheServiceManager implements ISOAPServiceManager {

  /**
   * Shared by every invocation: invokeMethod overwrites the target, method, encoding and params of
   * call_ each time, and refills params_ in place.
   */
  URL routerURL_;
  Call call_;
  Vector params_ = new Vector();

  ApacheServiceManager(URL soapEngineUrl) {

    call_= new Call();
    routerURL_ = soapEngineUrl;

    // Need to add Java mappings for the two invocation classes:

    Serializer bs = new BeanSerializer();
    // These mappings let deploy send a DeploymentDescriptor and query read one back; each
    // serializer object also serves as its own deserializer.
    SOAPMappingRegistry smr = call_.getSOAPMappingRegistry();
    smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/",
                 new QName("http://xml.apache.org/xml-soap","DeploymentDescriptor"),
                 DeploymentDescriptor.class, bs, (Deserializer) bs);

    bs = new TypeMappingSerializer();
    smr.mapTypes("http://schemas.xmlsoap.org/soap/encoding/",
                 new QName("http://xml.apache.org/xml-soap","TypeMapping"),
                 TypeMapping.class, bs, (Deserializer) bs);
  }


  /**
   * Deploy a single service descriptor.
   * @param ddPath Path to the descriptor file.
   * @see ServiceManager.deploy()
   */
  public void deploy(String ddPath) throws VgnSOAPException {
    File ddFile;

    // Throws before any parsing if the path is empty, missing, a directory or unreadable.
    ddFile = checkCreateFile(ddPath, false);

    deployDescriptor(readDescriptor(ddFile));
  }

  /**
   * Deploy a directory full of service descriptors
   * @param ddPath Path to the directory
   * @see ServiceManager.deploy()
   * @param ext Optional extension of descriptor files in directory
   */
  public void deploy(String ddPath, final String ext) throws VgnSOAPException {
    File ddDir;
    final String ddExt;

    ddDir = checkCreateFile(ddPath, true);

    // Build our own FilenameFilter, so we can filter
    // out files that don't match the supplied ext.
    // enclose ddExt in a final so we can access it from
    // an inner class

    ddExt = (ext == null) ? VgnSOAPConstants.SERVICE_DESCRIPTOR_EXT :
        ext;
    // A null ext falls back to SERVICE_DESCRIPTOR_EXT. The match is a plain, case-sensitive suffix
    // test, so with ".xml" the file "svc.xml" passes while "svc.XML" and "svc.xml.bak" do not.
    File[] ddFile  = ddDir.listFiles(new FilenameFilter(){
      public boolean accept(File dir, String name) {
        return name.endsWith(ddExt);
      }});

    // Loop through our files and deploy them:

    for (int i=0; i<ddFile.length; i++) {
      // Files are deployed one at a time; the first failure throws, the remaining files are not
      // sent, and earlier deployments are not undone here.
      deployDescriptor(readDescriptor(ddFile[i]));
    }
  }

  public void undeploy(String serviceName) throws VgnSOAPException {
    undeployService(serviceName);
  }

  public void undeployAll() throws VgnSOAPException {
    // Sends the literal name "ALL" to the engine's undeploy operation.
    undeployService("ALL");
  }

  public String[] getServiceNames() throws VgnSOAPException {
    String[] names;

      try {
        // A null param makes invokeMethod clear the parameter list; the result is cast straight to
        // String[].
        Response resp = invokeMethod("list", null);
        Parameter result = resp.getReturnValue();
        names = (String[]) result.getValue();
      } catch (SOAPException e) {
        MsgObject mo = CVgnSOAPMsg.getMsgObject(CVgnSOAPMsg.ERR_LIST_SERVICES, e.toString());
        throw new VgnSOAPException(mo);
      }

    return names;
  }

  public String query(String serviceName) throws VgnSOAPException {
    Parameter  p1, result;
    DeploymentDescriptor dd;

    try {
      p1 = new Parameter("name", String.class, serviceName, null);
      Response resp = invokeMethod("query", p1);
      result = resp.getReturnValue();
      dd = (DeploymentDescriptor) result.getValue();
    } catch (SOAPException e) {
      MsgObject mo = CVgnSOAPMsg.getMsgObject(CVgnSOAPMsg.ERR_QUERY_SERVICE, serviceName, e.toString());
      throw new VgnSOAPException(mo);
    }

    // Returns the descriptor's toString() text rather than the descriptor object.
    return dd.toString();

  }

  private Response invokeMethod(String methodName, Parameter param)
  throws SOAPException {

    Response resp;

    // The call is reset in full because call_ is reused and may still hold the previous method and
    // parameters.
    call_.setTargetObjectURI("urn:xml-soap-service-management-service");
    call_.setMethodName(methodName);
    call_.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");

    if (param != null) {
      params_.removeAllElements();
      params_.addElement(param);
      call_.setParams(params_);
    } else {
      // Clearing params stops a parameter from an earlier call being resent with a no-argument
      // method such as list.
      call_.setParams(null);
    }

    resp = call_.invoke(routerURL_, "");

    // A fault becomes a SOAPException with its code and string, so callers handle faults and
    // transport errors in one catch.
    if (resp.generatedFault()) {
      Fault fault = resp.getFault();
      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
    }

    return resp;
  }

  protected DeploymentDescriptor readDescriptor(File ddFile) throws VgnSOAPException {
    FileReader fr = null;
    Document doc;
    DocumentBuilder xdb;
    DeploymentDescriptor dd = null;

    try {
        fr = new FileReader(ddFile);
        xdb = XMLParserUtils.getXMLDocBuilder();
        // Resolve external entities to nothing so descriptors can't pull in outside content
        xdb.setEntityResolver(new EntityResolver() {
          public InputSource resolveEntity(String publicId, String systemId) {
            return new InputSource(new StringReader(""));
          }});
        doc = xdb.parse(new InputSource(fr));
        // Any failure, from opening the file to converting the DOM element, is reported with the
        // file name and the underlying error.
        dd = DeploymentDescriptor.fromXML(doc.getDocumentElement());
        return dd;
    } catch (Exception e) {
      MsgObject mo = CVgnSOAPMsg.getMsgObject(CVgnSOAPMsg.ERR_DD_READ, ddFile.getName(), e.toString());
      throw new VgnSOAPException(mo);
    } finally {
      // Runs on success and failure alike so the reader is released.
      IOUtil.closeQuietly(fr);
    }
  }

  private void deployDescriptor(DeploymentDescriptor dd) throws VgnSOAPException {
    Parameter p1;

    try {
        p1 = new Parameter("descriptor", DeploymentDescriptor.class, dd, null);
        invokeMethod("deploy", p1);
    } catch (SOAPException e) {
      // The descriptor's ID names the failed deployment in the message.
      MsgObject mo = CVgnSOAPMsg.getMsgObject(CVgnSOAPMsg.ERR_DEPLOY_SERVICE, dd.getID(), e.toString());
      throw new VgnSOAPException(mo);
    }
  }

  private void undeployService(String serviceName) throws VgnSOAPException {
    Parameter p1;

    try {
        p1 = new Parameter("name", String.class, serviceName, null);
        invokeMethod("undeploy", p1);
    } catch (SOAPException e) {
      MsgObject mo = CVgnSOAPMsg.getMsgObject(CVgnSOAPMsg.ERR_UNDEPLOY_SERVICE, serviceName, e.toString());
      throw new VgnSOAPException(mo);
    }
  }

  /**
   * @param bDir triggers either a directory or file check
   * @return a File object corresponding to the supplied path
   */
  private static final File checkCreateFile(String path, boolean bDir) throws VgnSOAPException {
    File f = null;
    String problem = null;

    // Checks run in order and only the first problem is kept; a path naming a directory with bDir
    // false yields the "should name a file" message, and an empty string is reported as null.
    if (path != null && path.length() > 0) {
      f = new File(path);

      if (!f.exists())
        problem = "path does not exist: " + f.getPath();
      else if (f.isDirectory() && !bDir)
        problem = "path should name a file, but names a directory: " + f.getPath();
      else if (!f.isDirectory() && bDir)
        problem = "path should name a directory, but names a file: " + f.getPath();
      else if (!f.canRead())
        problem = "cannot read file: " + f.getPath();
    } else
      problem = "path is null ";

    if (problem != null) {
      // The raw path, possibly null, goes into the message beside the problem text.
      MsgObject mo = CVgnSOAPMsg.getMsgObject(CVgnSOAPMsg.ERR_BAD_DEPLOY_PATH, path, problem);
      throw new VgnSOAPException(mo);
    }

    return f;
  }
}
