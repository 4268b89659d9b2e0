/*
 * Manages extension archives and standalone web and EJB applications for the VgnContentSvcs
 * application, keeping three places in step: an extension store under deployedExtns, the exploded
 * VgnContentSvcs.ear under deployedApps, and that archive's META-INF/application.xml. The public
 * deploy and undeploy methods take a Properties object carrying the admin URL, credentials, server
 * name, application name and an archive path or name. They copy or delete files, add or drop WAR
 * modules in application.xml, and then have DeployerUtil deploy, stop, start or redeploy on the
 * server. Every path the getters build starts at the parent of the bin directory, and the install
 * and working directories must be set before doEarModifications. Failures are logged and rethrown
 * as ConfigException carrying a message id.
 */
package com.garderen.config.csconfig;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.server.agent.FileOps;
import com.garderen.install.api.InstallConstants;
import com.garderen.install.api.InstallException;
import com.garderen.install.api.InstallParameters;
import com.garderen.install.api.InstallUtil;
import com.garderen.install.api.VCSEarMods;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Level;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds only the bin, install and working directory settings, so one instance can be configured
 * once and reused for a series of operations; the static logger is not part of the serialized
 * state.
 */
public class RegisterExtn implements Serializable {
   private static final ContextLogger log = LoggingManager.getContextLogger(RegisterExtn.class.getName());

   /**
    * Keys of the Properties passed to the deploy and undeploy methods. Callers supply the admin
    * URL, credentials, application and server names and the archive path, while the methods write
    * JARFILE_NAME, WARFILE_NAME, EXTSTORE_DIR, APPINF_DIR and WARSTORE_DIR back into the same
    * object, so the caller can read them after the call.
    */
   public static final String ADMINURL = "adminurl";
   public static final String EARFILE_PATH = "EarFilePath";
   public static final String SERVER_ADMINNAME = "ServerAdminName";
   public static final String SERVER_PASSWORD = "ServerAdminPassword";
   public static final String APPLICATION_NAME = "ApplicationName";
   public static final String JARFILE_PATH = "ExtnJarPath";
   public static final String SERVER_NAME = "ServerName";
   public static final String SERVER_CP = "ServerClasspath";
   public static final String APPINF_DIR = "APPINFLibDir";
   public static final String EXTSTORE_DIR = "ExtStoreDir";
   public static final String JARFILE_NAME = "ExtnJarName";
   public static final String WARFILE_NAME = "ExtnWarName";
   public static final String WARSTORE_DIR = "WarStoreDir";

   /**
    * The application name that turns on extension handling, always compared ignoring case, plus
    * the names of folders and descriptors inside the exploded archive or a WAR.
    */
   public static final String CTSVCS_APP_NAME = "VgnContentSvcs";
   public static final String APPINF = "APP-INF";
   public static final String METAINF = "META-INF";
   public static final String WEBINF = "WEB-INF";
   public static final String APPLICATION_XML = "application.xml";
   public static final String WEBLOGIC_XML = "weblogic.xml";

   /**
    * Starts with the separator so it can be appended straight onto a directory path; on Unix it is
    * /VgnContentSvcs.ear.
    */
   public static final String DEST_CTSVCS_EAR
         = File.separatorChar + CTSVCS_APP_NAME + ".ear";

   /**
    * Filled lazily from user.dir by getBinDirectory when no value was set.
    */
   private String mBinDir = null;

   public void setBinDirectory(String binDir) {
      mBinDir = binDir;
   }

   /**
    * The first call without a prior setBinDirectory fixes the value to the JVM's current directory
    * and later calls reuse it; a later setBinDirectory still replaces it.
    */
   public String getBinDirectory() {
      if (mBinDir == null) {
         mBinDir = System.getProperty("user.dir");
         if (log.isDebugEnabled())
            log.debug("Scripts dir = " + mBinDir);
      }
      return mBinDir;
   }

   /**
    * Handed to InstallParameters.getInstance when the archive is rebuilt, so it must be set before
    * doEarModifications.
    */
   private String mInstallDir = null;

   public void setInstallDirectory(String installDir) {
      mInstallDir = installDir;
   }

   public String getInstallDirectory() {
      return mInstallDir;
   }

   /**
    * Must be set before doEarModifications, because the file and thumbnail source paths are built
    * under it by plain string concatenation.
    */
   private String mWorkingDir = null;

   public void setWorkingDirectory(String workingDir) {
      mWorkingDir = workingDir;
   }

   public String getWorkingDirectory() {
      return mWorkingDir;
   }

   /**
    * A sibling of the bin directory: a bin directory of /opt/app/bin gives /opt/app/deployedApps.
    */
   public String getDeployedAppsDirectory() {
      File bindir = new File(getBinDirectory());
      File parent = new File(bindir.getParent(), "deployedApps");
      return parent.getAbsolutePath();
   }

   /**
    * Root of the extension store, e.g. /opt/app/deployedExtns; the wars, ejbs and ctsvcsext
    * getters below all return children of it.
    */
   public String getDeployedExtnsDirectory() {
      File bindir = new File(getBinDirectory());
      File parent = new File(bindir.getParent(), "deployedExtns");
      return parent.getAbsolutePath();
   }

   /**
    * Holds the copies of standalone web applications made by deployWebApp and removed by
    * undeployWebApp.
    */
   public String getWarsDirectory() {
      File warsdir = new File(getDeployedExtnsDirectory(), "wars");
      return warsdir.getAbsolutePath();
   }

   /**
    * Holds the copies of archives made by deployEJBApp and removed by undeployEJBApp.
    */
   public String getEJBAppsDirectory() {
      File warsdir = new File(getDeployedExtnsDirectory(), "ejbs");
      return warsdir.getAbsolutePath();
   }

   /**
    * Store of the JAR and WAR extensions added to VgnContentSvcs; copyExtensions reads it to put
    * them back into a rebuilt archive.
    */
   public String getCTSVCSExtnsDirectory() {
      File ctsvcsext = new File(getDeployedExtnsDirectory(), "ctsvcsext");
      return ctsvcsext.getAbsolutePath();
   }

   /**
    * Example: a bin directory of /opt/app/bin gives
    * /opt/app/deployedApps/VgnContentSvcs.ear/APP-INF/lib, the library folder that receives JAR
    * extensions.
    */
   public String getCTSVCSAppInfLibDirectory() {
      File vcmappinflib = new File(getDeployedAppsDirectory()
                                   + DEST_CTSVCS_EAR
                                   + File.separatorChar
                                   + APPINF
                                   + File.separatorChar
                                   + "lib");
      return vcmappinflib.getAbsolutePath();
   }

   /**
    * The exploded application directory; WAR extensions are copied straight into it, beside its
    * META-INF folder.
    */
   public String getCTSVCSAppDirectory() {
      File ear = new File(getDeployedAppsDirectory()
                                   + DEST_CTSVCS_EAR);
      return ear.getAbsolutePath();
   }

   /**
    * Parent of the application.xml that the WAR registration helpers read and rewrite.
    */
   public String getCTSVCSMetaInfDirectory() {
      File metainf = new File(getCTSVCSAppDirectory()
                                   + File.separatorChar
                                   + METAINF);
      return metainf.getAbsolutePath();
   }

   /**
    * Deploys a standalone web application. The archive is first copied into the wars directory,
    * and DeployerUtil deploys that copy, not the original path. The suffix check sits outside the
    * try, so a path not ending in .war throws message 152 directly, while any later failure is
    * wrapped under message 65.
    */
   public void deployWebApp(Properties properties)
            throws ConfigException {
      if (!properties.getProperty(JARFILE_PATH).endsWith(".war")) {
         throw new ConfigException(CSConfigMsg.getMsgObject("152",
                  properties.getProperty(JARFILE_PATH)));
      }
      try{
         if (log.isInfoEnabled())
            log.info(CSConfigMsg.getMsgObject("69"));

         File jarpath = new File(properties.getProperty(JARFILE_PATH));
         if (log.isDebugEnabled())
            log.debug("Deploying " + jarpath.getAbsolutePath());

         // Created on demand with its parents, so the first deployment works on a fresh
         // installation.
         File wardir = new File(getWarsDirectory());
         if (!wardir.exists()) {
            if (log.isDebugEnabled())
               log.debug("Creating web-app archive directory as "
                        + wardir.getAbsolutePath());
            wardir.mkdirs();
         }
         FileOps ops = new FileOps();
         ops.copyFile(properties.getProperty(JARFILE_PATH),
                      wardir.getAbsolutePath()
                      + File.separatorChar
                      + jarpath.getName(),
                      Boolean.TRUE);
         // Records the store directory in the caller's properties, where it stays after the call.
         properties.setProperty(WARSTORE_DIR, wardir.getAbsolutePath());

         String pass = properties.getProperty(SERVER_PASSWORD);
         String admin = properties.getProperty(SERVER_ADMINNAME);
         String url = properties.getProperty(ADMINURL);
         String appname = properties.getProperty(APPLICATION_NAME);
         String servername = properties.getProperty(SERVER_NAME);
         // The archive argument is the copy, e.g. an input of /tmp/foo.war is deployed from
         // /opt/app/deployedExtns/wars/foo.war.
         DeployerUtil util = new DeployerUtil(url,
                  admin,
                  pass,
                  appname,
                  wardir.getAbsolutePath()
                  + File.separatorChar
                  + jarpath.getName(),
                  servername, 100);
         util.deploy();
         if (log.isInfoEnabled())
            log.info(CSConfigMsg.getMsgObject("70"));
      } catch(Throwable t){
            // Catching Throwable also wraps Errors, so after the suffix check callers only ever
            // see ConfigException from this method.
            MsgObject msg = CSConfigMsg.getMsgObject("65");
            if (log.isEnabledFor(Level.ERROR))
               log.error(msg,t);
            throw new ConfigException(msg, t);
      }
   }

   /**
    * Undeploys a standalone web application. JARFILE_PATH is taken as a bare name and serves both
    * as the application name given to DeployerUtil and as the file name looked up in the wars
    * directory; this fits deployMultipleWebApp, which sets the application name to the file name.
    */
   public void undeployWebApp(Properties properties)
            throws ConfigException {
      try{
         if (log.isInfoEnabled())
            log.info(CSConfigMsg.getMsgObject("67"));

         String jarname = properties.getProperty(JARFILE_PATH);
         properties.setProperty(JARFILE_NAME, jarname);

         String pass = properties.getProperty(SERVER_PASSWORD);
         String admin = properties.getProperty(SERVER_ADMINNAME);
         String url = properties.getProperty(ADMINURL);
         String servername = properties.getProperty(SERVER_NAME);
         DeployerUtil util = new DeployerUtil(url, admin, pass, jarname,
                  servername);
         // The server-side undeploy runs before the local copy is removed, so if it throws, the
         // copy stays in the wars directory.
         util.undeploy();

         // A missing copy is not an error; only an existing file is deleted.
         File webapp = new File(getWarsDirectory(), jarname);
         if (webapp.exists()) {
            if (log.isDebugEnabled())
               log.debug("Removing webapp from repository as "
                        + webapp.getAbsolutePath());
            webapp.delete();
         }
         if (log.isInfoEnabled())
            log.info(CSConfigMsg.getMsgObject("68"));
      } catch(Throwable t){
            MsgObject msg = CSConfigMsg.getMsgObject("66");
            if (log.isEnabledFor(Level.ERROR))
               log.error(msg,t);
            throw new ConfigException(msg, t);
      }
   }

   /**
    * Redeploys the named application in place, using the admin URL, credentials and server name
    * from the properties. The other methods call it after changing files so the server takes up
    * the new archive contents. Its failures surface as message 38, and a caller that also catches
    * Throwable wraps that exception once more.
    */
   public void redeployEar(Properties properties)
            throws ConfigException {
      try{
         if (log.isInfoEnabled())
            log.info(CSConfigMsg.getMsgObject("43"));

         String pass = properties.getProperty(SERVER_PASSWORD);
         String admin = properties.getProperty(SERVER_ADMINNAME);
         String url = properties.getProperty(ADMINURL);
         String appname = properties.getProperty(APPLICATION_NAME);
         String severname = properties.getProperty(SERVER_NAME);
         DeployerUtil deployclass = new DeployerUtil(
                  url, admin, pass, appname, severname);
         deployclass.redeploy(null, false);

         if (log.isInfoEnabled())
            log.info(CSConfigMsg.getMsgObject("44"));
      } catch(Throwable t){
            MsgObject msg = CSConfigMsg.getMsgObject("38");
            if (log.isEnabledFor(Level.ERROR))
               log.error(msg,t);
            throw new ConfigException(msg, t);
      }
   }

   /**
    * Rebuilds the exploded archive from a source EAR only when appname is VgnContentSvcs, ignoring
    * case; for any other name it just logs the start, the elapsed time and the end. The
    * destination is the same directory getCTSVCSAppDirectory returns.
    */
   public void doEarModifications(String appname, String srcearname,
         String username) throws ConfigException {
      long startMillis1 = System.currentTimeMillis();
      if (log.isInfoEnabled())
          log.info(CSConfigMsg.getMsgObject("54"));
      if (appname.equalsIgnoreCase(CTSVCS_APP_NAME))
         try{
            String destArchiveDir = new File(getDeployedAppsDirectory()
                                             + DEST_CTSVCS_EAR).getAbsolutePath();
            copyApplicationArchive(srcearname, destArchiveDir, username);
         } catch (Throwable e){
            MsgObject msgobj = CSConfigMsg.getMsgObject("53",
                              CTSVCS_APP_NAME);
            if (log.isEnabledFor(Level.ERROR))
               log.error(msgobj);
            throw new ConfigException(msgobj, e);
         }
      // Whole seconds by integer division: 2500 ms is logged as 2.
      long etSeconds = (System.currentTimeMillis() - startMillis1) / 1000;
      if (log.isInfoEnabled()) {
          log.info(CSConfigMsg.getMsgObject("46", Long.toString(etSeconds)));
          log.info(CSConfigMsg.getMsgObject("55"));
      }
   }

   /**
    * Puts every stored extension back into the exploded VgnContentSvcs archive. JARs go to
    * APP-INF/lib, WARs go to the application root and are added to application.xml unless already
    * listed with their current context root, and other files are skipped. For any other
    * application name the method returns without doing anything.
    */
   public void copyExtensions(String appname) throws ConfigException {
      try{
         FileOps ops = new FileOps();
         if (!appname.equalsIgnoreCase(CTSVCS_APP_NAME))
            return;
         File vcmappinf = new File(getCTSVCSAppInfLibDirectory());
         File vcmapp = new File(getCTSVCSAppDirectory());
         // A rebuilt archive may lack APP-INF/lib, so it is created before any JAR is copied.
         if (!vcmappinf.exists()) {
            vcmappinf.mkdirs();
         }
         if (log.isDebugEnabled())
            log.debug("Copying existing extension to the archive directory");

         File extnDir = new File(getCTSVCSExtnsDirectory());
         // Returns quietly when the store is missing or empty; thanks to the short-circuit the
         // listing is only taken when the directory exists.
         if (!extnDir.exists() || extnDir.list().length == 0) {
            log.debug("Found no extensions to copy to the archive directory");
            return;
         }

         String files[] = extnDir.list();
         for (int x = 0; x < files.length; x++) {
            if (files[x].endsWith(".jar")) {
               if (log.isDebugEnabled())
                  log.debug("Copying "
                        + files[x]
                        + " to "
                        + vcmappinf.getAbsolutePath());

               ops.copyFile(getCTSVCSExtnsDirectory()
                                          + File.separatorChar
                                          + files[x],
                             vcmappinf.getAbsolutePath()
                                     + File.separatorChar
                                     + files[x],
                             Boolean.TRUE);
            }
            else if (files[x].endsWith(".war")) {

               if (log.isDebugEnabled())
                  log.debug("Copying "
                        + files[x]
                        + " to "
                        + vcmapp.getAbsolutePath()
                        + " and updated meta-inf/application.xml");

               ops.copyFile(getCTSVCSExtnsDirectory()
                            + File.separatorChar
                            + files[x],
                            vcmapp.getAbsolutePath()
                            + File.separatorChar
                            + files[x],
                            Boolean.TRUE);

               // The check is made on the stored WAR; a WAR listed under an old context root is
               // removed and added again by addWARToApplicationXML.
               if (!isWARRegistered(getCTSVCSExtnsDirectory()
                                    + File.separatorChar
                                    + files[x])) {
                  addWARToApplicationXML(getCTSVCSExtnsDirectory()
                                         + File.separatorChar
                                         + files[x]);
               }
            }
         }
      }catch(Throwable t){
         MsgObject msg = CSConfigMsg.getMsgObject("71");
         if (log.isEnabledFor(Level.ERROR))
            log.error(msg, t);
         throw new ConfigException(msg, t);
      }
   }

   /**
    * Removes one JAR extension from VgnContentSvcs. JARFILE_PATH must hold a bare .jar name, which
    * is resolved against the staging APP-INF/lib, the archive's APP-INF/lib and the store. Since
    * the checks sit inside the try, a wrong suffix (153) or a JAR absent from staging (151)
    * reaches the caller wrapped under message 64.
    */
   public void undeployExtn(Properties properties) throws ConfigException {
      try{
         if (log.isInfoEnabled())
            log.info(CSConfigMsg.getMsgObject("74"));

         String appname = properties.getProperty(APPLICATION_NAME);
         String jarname = properties.getProperty(JARFILE_PATH);
         if (!jarname.endsWith(".jar")) {
            throw new ConfigException(CSConfigMsg.getMsgObject("153", jarname));
         }
         properties.setProperty(JARFILE_NAME, jarname);

         File extInStagingDir = new File(getVCMServerAppInfStagingDirectory(),
               jarname);
         if (log.isDebugEnabled())
            log.debug("appname=" + appname + "; jarname=" + jarname +
                  "; extInStagingDir=" + extInStagingDir.getPath());

         // Nothing is stopped or deleted unless the JAR is present in staging, so an unknown name
         // leaves the server and all files untouched.
         if (!extInStagingDir.exists()) {
            throw new ConfigException(
                CSConfigMsg.getMsgObject("151", jarname));
         }

         String pass = properties.getProperty(SERVER_PASSWORD);
         String admin = properties.getProperty(SERVER_ADMINNAME);
         String url = properties.getProperty(ADMINURL);
         String servername = properties.getProperty(SERVER_NAME);
         DeployerUtil deployclass = new DeployerUtil(url, admin, pass,
                                                     appname, servername);
         if (log.isDebugEnabled())
            log.debug("stopping " + appname);
         // The application is stopped before any file is removed and started again only after
         // redeployEar returns; if a step in between throws, it is left stopped.
         deployclass.stop();

         if (log.isDebugEnabled())
            log.debug("Remove extension from VCM staging APP-INF/lib directory as " +
                      extInStagingDir.getAbsolutePath());
         extInStagingDir.delete();

         // The archive and store copies are removed only if they exist, so a JAR present in
         // staging alone still succeeds.
         File appInfLib = new File(getCTSVCSAppInfLibDirectory(),
                                   jarname);
         if (log.isDebugEnabled())
            log.debug("Check extension in respository APP-INF as " + appInfLib.getAbsolutePath());
         if (appInfLib.exists()) {
            if (log.isDebugEnabled())
               log.debug("Removing extension from respository APP-INF as "
                     + appInfLib.getAbsolutePath());
            appInfLib.delete();
         }
         File appext = new File(getCTSVCSExtnsDirectory(),
                                jarname);
         if (log.isDebugEnabled())
            log.debug("Check extension in repository extns as "
                  + appext.getAbsolutePath());
         if (appext.exists()) {
            if (log.isDebugEnabled())
               log.debug("Removing extension from repository extns as "
                     + appext.getAbsolutePath());
            appext.delete();
         }
         // Runs only after the staging, archive and store copies are all gone.
         redeployEar(properties);
         if (log.isDebugEnabled())
            log.debug("starting " + appname);
         deployclass.start();

         if (log.isInfoEnabled())
            log.info(CSConfigMsg.getMsgObject("75"));
      } catch(Throwable t){
            MsgObject msg = CSConfigMsg.getMsgObject("64");
            if (log.isEnabledFor(Level.ERROR))
               log.error(msg,t);
            throw new ConfigException(msg, t);
      }
   }

   /**
    * Removes one WAR extension. JARFILE_PATH holds the bare .war name, which must exist in the
    * staging application directory; the WAR is then deleted from staging, from the exploded
    * archive and from the store, its module is dropped from application.xml, and the application
    * is redeployed. Errors are wrapped under message 64 as in undeployExtn.
    */
   public void undeployWARExtn(Properties properties)
         throws ConfigException {

      try{
         if (log.isInfoEnabled())
            log.info(CSConfigMsg.getMsgObject("74"));

         String appname = properties.getProperty(APPLICATION_NAME);
         String warname = properties.getProperty(JARFILE_PATH);
         if (!warname.endsWith(".war")) {
            throw new ConfigException(CSConfigMsg.getMsgObject("152", warname));
         }
         properties.setProperty(WARFILE_NAME, warname);

         // WARs sit at the root of the staged application, not under APP-INF/lib like JARs.
         File extInStagingDir = new File(getVCMServerStagingDirectory(),
                 warname);
         if (log.isDebugEnabled())
            log.debug("appname=" + appname + "; warname=" + warname +
                  "; extInStagingDir=" + extInStagingDir.getPath());
         if (!extInStagingDir.exists()) {
            throw new ConfigException(
                CSConfigMsg.getMsgObject("151", warname));
         }

         String pass = properties.getProperty(SERVER_PASSWORD);
         String admin = properties.getProperty(SERVER_ADMINNAME);
         String url = properties.getProperty(ADMINURL);
         String servername = properties.getProperty(SERVER_NAME);
         DeployerUtil deployclass = new DeployerUtil(url, admin, pass,
                 appname, servername);
         if (log.isDebugEnabled())
            log.debug("stopping " + appname);
         deployclass.stop();

         if (log.isDebugEnabled())
            log.debug("Removing WAR extension from VCM staging directory: "
                  + extInStagingDir.getAbsolutePath());
         extInStagingDir.delete();

         // The same bare name locates the copy in the exploded archive and in the store.
         File appDir = new File(getCTSVCSAppDirectory(), warname);
         if (appDir.exists()) {
            if (log.isDebugEnabled())
               log.debug("Removing WAR extension from respository: "
                     + appDir.getAbsolutePath());
            appDir.delete();
         }
         File appext = new File(getCTSVCSExtnsDirectory(), warname);
         if (appext.exists()) {
            if (log.isDebugEnabled())
               log.debug("Removing WAR extension from repository extns: "
                     + appext.getAbsolutePath());
            appext.delete();
         }
         // Drops the module whose web-uri equals the bare name; if none matches, application.xml
         // is left as it is.
         removeWARFromApplicationXML(properties.getProperty(WARFILE_NAME));
         redeployEar(properties);

         if (log.isInfoEnabled())
            log.info(CSConfigMsg.getMsgObject("75"));

      } catch(Throwable t){
            MsgObject msg = CSConfigMsg.getMsgObject("64");
            if (log.isEnabledFor(Level.ERROR))
               log.error(msg,t);
            throw new ConfigException(msg, t);
      }
   }

   /**
    * Deploys each listed WAR as a standalone web application, one at a time. The shared properties
    * object is rewritten for each entry: the application name becomes the file name, e.g.
    * /tmp/a/foo.war gives foo.war, and JARFILE_PATH the absolute path. A failure ends the loop,
    * leaving earlier entries deployed.
    */
   public void deployMultipleWebApp(Properties cpf, ArrayList warList)
            throws ConfigException {
      for (int count = 0; count < warList.size(); count++) {
         // Entries are turned into strings and trimmed, so surrounding blanks are dropped before
         // the path is used.
         final String WARFILE_PATH = warList.get(count).toString().trim();

         File newwar = new File(WARFILE_PATH);

         cpf.setProperty(APPLICATION_NAME, newwar.getName());
         cpf.setProperty(JARFILE_PATH, newwar.getAbsolutePath());
         if (log.isDebugEnabled()) {
            log.debug("Extn type = webapp, app name = "
                  + cpf.getProperty(APPLICATION_NAME) + ", operation = deploy");
            log.debug("Deploying web application " + WARFILE_PATH);
         }
         deployWebApp(cpf);

         if (log.isDebugEnabled())
            log.debug("Done deploying web-app " + WARFILE_PATH);
      }
   }

   /**
    * Adds many JAR and WAR extensions to VgnContentSvcs and redeploys once at the end rather than
    * once per archive.
    */
   public void deployMultipleExtensions(Properties cpf, ArrayList jarList)
            throws ConfigException {
      if (log.isDebugEnabled())
         log.debug("Starting to copy extensions to archive folders");
      try{
         FileOps ops = new FileOps();
         // check to see if any wars are trying to use a context-root already registered. If so
         // then this update must stop.
         for (int count = 0; count < jarList.size(); count++) {
            String fileName = jarList.get(count).toString().trim();
            // Validating every WAR before the copy loop means a clash aborts before any file is
            // touched; a WAR already listed with its own context root passes.
            if (fileName.endsWith(".war") && !isWARRegistered(fileName) && isContextRootRegistered(fileName)) {
               throw new ConfigException(CSConfigMsg.getMsgObject("156", fileName));
            }
         }

         // The directories are checked inside the loop, so they exist before the first copy. JARs
         // go to APP-INF/lib, WARs to the application root, and every archive is also copied into
         // the store.
         for (int count = 0; count < jarList.size(); count++) {
            String fileName = jarList.get(count).toString().trim();
            File jarpath = new File(fileName);
            if (log.isDebugEnabled())
               log.debug("Handling extension: " + jarpath);

            File ctsvcsext = new File(getCTSVCSExtnsDirectory());
            if (!ctsvcsext.exists()) {
               if (log.isDebugEnabled())
                  log.debug("Creating extensions repository as "
                        + ctsvcsext.getAbsolutePath());
               ctsvcsext.mkdirs();
            }

            File ctsvcsappinf = new File(getCTSVCSAppInfLibDirectory());
            File ctsvcsapp = new File(getCTSVCSAppDirectory());
            if (!ctsvcsappinf.exists()) {
               if (log.isDebugEnabled())
                  log.debug("Creating extensions as "
                        + ctsvcsappinf.getAbsolutePath());
               ctsvcsappinf.mkdirs();
            }

            if (fileName.endsWith(".jar")) {
               ops.copyFile(fileName, ctsvcsappinf.getAbsolutePath()
                     + File.separatorChar + jarpath.getName(), Boolean.TRUE);
            }
            else if (fileName.endsWith(".war")) {
               ops.copyFile(fileName, ctsvcsapp.getAbsolutePath()
                     + File.separatorChar + jarpath.getName(), Boolean.TRUE);
            }

            ops.copyFile(fileName, ctsvcsext.getAbsolutePath()
                  + File.separatorChar + jarpath.getName(), Boolean.TRUE);
            // check to see if application.xml has already been updated.
            if (fileName.endsWith(".war") && !isWARRegistered(fileName)) {
               addWARToApplicationXML(fileName);
            }
         }
      } catch(Throwable t){
            // A clash reported as message 156 by the first loop reaches the caller wrapped under
            // 71.
            MsgObject msg = CSConfigMsg.getMsgObject("71");
            if (log.isEnabledFor(Level.ERROR))
               log.error(msg,t);
            throw new ConfigException(msg, t);
      }
      if (log.isDebugEnabled()) {
         log.debug("Returned from copy extensions to archive folders");
         log.debug("Starting redeployment of application: " +
             cpf.getProperty(APPLICATION_NAME));
      }
      // Outside the try, so a redeploy failure reaches the caller as redeployEar's own
      // ConfigException rather than wrapped under 71.
      redeployEar(cpf);
      if (log.isDebugEnabled())
         log.debug("Returned from redeployment of Application");
   }

   /**
    * Adds one JAR extension and redeploys. For VgnContentSvcs the store and APP-INF/lib
    * directories are created and recorded in the properties; for any other application the caller
    * must already have set APPINF_DIR and EXTSTORE_DIR, because both copies below read them. The
    * JAR keeps its file name in both places.
    */
   public void deployExtn(Properties properties) throws ConfigException {
      try{
         if (log.isInfoEnabled())
            log.info(CSConfigMsg.getMsgObject("72"));
         if (!properties.getProperty(JARFILE_PATH).endsWith(".jar")) {
            throw new ConfigException(CSConfigMsg.getMsgObject("153",
               properties.getProperty(JARFILE_PATH)));
         }
         String appname = properties.getProperty(APPLICATION_NAME);
         if (log.isDebugEnabled())
            log.debug("appname " + appname);
         File jarpath = new File(properties.getProperty(JARFILE_PATH));
         // Only the file name is stored, e.g. /tmp/ext/foo.jar gives foo.jar.
         properties.setProperty(JARFILE_NAME, jarpath.getName());
         if (log.isDebugEnabled())
            log.debug("Deploying Extn " + jarpath + " for application "
                     + appname);
         if (appname.equalsIgnoreCase(CTSVCS_APP_NAME)) {
            File ctsvcsext = new File(getCTSVCSExtnsDirectory());
            if (!ctsvcsext.exists()) {
               if (log.isDebugEnabled())
                  log.debug("Creating extensions repository as "
                        + ctsvcsext.getAbsolutePath());
               ctsvcsext.mkdirs();
            }
            properties.setProperty(EXTSTORE_DIR,
                     ctsvcsext.getAbsolutePath());

            File ctsvcsappinf = new File(getCTSVCSAppInfLibDirectory());
            if (!ctsvcsappinf.exists()) {
               if (log.isDebugEnabled())
                  log.debug("Creating extensions as "
                        + ctsvcsappinf.getAbsolutePath());
               ctsvcsappinf.mkdirs();
            }
            properties.setProperty(APPINF_DIR,
                     ctsvcsappinf.getAbsolutePath());
         }

         FileOps ops = new FileOps();
         // The copy into APP-INF/lib is what the application loads; the store copy lets
         // copyExtensions restore it after a rebuild.
         ops.copyFile(properties.getProperty(JARFILE_PATH), properties
                  .getProperty(APPINF_DIR)
                  + File.separatorChar + jarpath.getName(), Boolean.TRUE);
         ops.copyFile(properties.getProperty(JARFILE_PATH),
                  properties.getProperty(EXTSTORE_DIR)
                  + File.separatorChar + jarpath.getName(), Boolean.TRUE);

         redeployEar(properties);
         if (log.isInfoEnabled())
            log.info(CSConfigMsg.getMsgObject("73"));
      } catch(Throwable t){
            MsgObject msg = CSConfigMsg.getMsgObject("63");
            if (log.isEnabledFor(Level.ERROR))
               log.error(msg,t);
            throw new ConfigException(msg, t);
      }
   }

   /**
    * Adds one WAR extension to VgnContentSvcs: rejects a context-root clash, copies the WAR into
    * the exploded application and the store, lists it in application.xml if needed and redeploys.
    * Unlike deployExtn it always uses the VgnContentSvcs directories, whatever APPLICATION_NAME
    * holds.
    */
   public void deployWARExtn(Properties properties) throws ConfigException {
      try{
         if (log.isInfoEnabled())
            log.info(CSConfigMsg.getMsgObject("72"));
         if (!properties.getProperty(JARFILE_PATH).endsWith(".war")) {
            throw new ConfigException(CSConfigMsg.getMsgObject("152",
               properties.getProperty(JARFILE_PATH)));
         }
         String appname = properties.getProperty(APPLICATION_NAME);
         if (log.isDebugEnabled())
            log.debug("Application name: " + appname);
         File jarpath = new File(properties.getProperty(JARFILE_PATH));
         properties.setProperty(JARFILE_NAME, jarpath.getName());
         if (log.isDebugEnabled()) {
            log.debug("Deploying WAR extension " + jarpath + " for application "
                  + appname);
         }

         // Check if context-root is already defined in application.xml.
         // Don't fail if it is the WAR being updated
         if (!isWARRegistered(properties.getProperty(JARFILE_PATH)) &&
                 isContextRootRegistered(properties.getProperty(JARFILE_PATH))) {
             throw new ConfigException(CSConfigMsg.getMsgObject("156",
                     properties.getProperty(JARFILE_PATH)));
         }

         // Reached only after the clash check, so a rejected WAR leaves no copy and no directory
         // behind.
         File ctsvcsext = new File(getCTSVCSExtnsDirectory());
         if (!ctsvcsext.exists()) {
            if (log.isDebugEnabled())
               log.debug("Creating extensions repository as "
                     + ctsvcsext.getAbsolutePath());
            ctsvcsext.mkdirs();
         }
         properties.setProperty(EXTSTORE_DIR,
              ctsvcsext.getAbsolutePath());

         File ctsvcsapp = new File(getCTSVCSAppDirectory());
         if (!ctsvcsapp.exists()) {
            if (log.isDebugEnabled())
               log.debug("Creating extensions as "
                     + ctsvcsapp.getAbsolutePath());
            ctsvcsapp.mkdirs();
         }

         FileOps ops = new FileOps();
         ops.copyFile(properties.getProperty(JARFILE_PATH),
                      ctsvcsapp.getAbsolutePath() +
                      File.separatorChar +
                      jarpath.getName(),
                      Boolean.TRUE);

         ops.copyFile(properties.getProperty(JARFILE_PATH),
                      properties.getProperty(EXTSTORE_DIR) +
                      File.separatorChar +
                      jarpath.getName(),
                      Boolean.TRUE);

         // check to see if application.xml has already been updated.
         if (!isWARRegistered(properties.getProperty(JARFILE_PATH))) {
            addWARToApplicationXML(properties.getProperty(JARFILE_PATH));
         }

         redeployEar(properties);
         if (log.isInfoEnabled())
            log.info(CSConfigMsg.getMsgObject("73"));
      } catch(Throwable t){
            MsgObject msg = CSConfigMsg.getMsgObject("63");
            if (log.isEnabledFor(Level.ERROR))
               log.error(msg,t);
            throw new ConfigException(msg, t);
      }
   }

   /**
    * Finds the context root of a WAR: the text of context-root in WEB-INF/weblogic.xml when
    * present and non-empty, otherwise the extension name minus its last four characters, e.g.
    * orders.war gives orders. Entry names are compared ignoring case, and an empty context-root
    * falls through to the default.
    */
   private String getWARContextRoot(String warFile) throws Exception {
      JarFile war = new JarFile(warFile);
      String wlXML = WEBINF + "/" + WEBLOGIC_XML;
      Enumeration e = war.entries();
      while (e.hasMoreElements()) {
         JarEntry je = (JarEntry) e.nextElement();
         String name = je.getName();
         if (name.equalsIgnoreCase(wlXML)) {
            InputStream in = war.getInputStream(je);
            DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
            domFactory.setNamespaceAware(false);
            // the descriptor comes from the archive, so external entities are not resolved
            domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            domFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder builder = domFactory.newDocumentBuilder();
            Document doc = builder.parse(in);
            XPath xpath = XPathFactory.newInstance().newXPath();
            // The absolute path is evaluated from the root element; a missing element gives an
            // empty string, which fails the test below.
            String contextRoot = xpath.evaluate("/weblogic-web-app/context-root/text()",
                                                doc.getDocumentElement());
            if (!contextRoot.equals("")) {
               if (log.isDebugEnabled())
                  log.debug((warFile + " contains " + WEBLOGIC_XML +
                         " with the context-root: " + contextRoot));
               return contextRoot;
            }
         }
      }
      String extnName = NewUpdateCSActionMgr.getExtensionName(warFile);
      String contextRoot = extnName.substring(0, extnName.length() - 4);
      if (log.isDebugEnabled())
         log.debug(("No context-root defined in " + WEBLOGIC_XML + " for " + warFile + ". " +
                    "Using default context-root: " + contextRoot));

      return contextRoot;
   }

   /**
    * Lists a WAR as a web module in application.xml with its web-uri and context root. Any module
    * with the same web-uri is removed first, which rewrites the file, and only then is the file
    * parsed, so registering again replaces the entry instead of duplicating it.
    */
   private void addWARToApplicationXML(String warFile) throws Throwable {

      String webURI = NewUpdateCSActionMgr.getExtensionName(warFile);
      String appxml = new File(getCTSVCSMetaInfDirectory() + File.separatorChar +
                               APPLICATION_XML).getAbsolutePath();
      removeWARFromApplicationXML(webURI);
      if (log.isDebugEnabled())
         log.debug("Adding " + webURI + " to " + appxml);
      DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
      domFactory.setNamespaceAware(false);
      DocumentBuilder builder = domFactory.newDocumentBuilder();
      Document doc = builder.parse(appxml);
      XPath xPath =  XPathFactory.newInstance().newXPath();
      // The new module is appended after the existing children of the application root.
      Node appNode = (Node) xPath.evaluate("/application", doc, XPathConstants.NODE);
      Node module = doc.createElement("module");
      Node web = doc.createElement("web");
      Node webUri = doc.createElement("web-uri");
      Node webUriText = doc.createTextNode(webURI);
      Node contextRoot = doc.createElement("context-root");
      // Reading the context root opens the WAR, so the argument must be a path to a readable
      // archive, not only a name.
      String warContextRoot = getWARContextRoot(warFile);
      Node contextRootText = doc.createTextNode(warContextRoot);
      appNode.appendChild(module);
      module.appendChild(web);
      web.appendChild(webUri);
      webUri.appendChild(webUriText);
      web.appendChild(contextRoot);
      contextRoot.appendChild(contextRootText);
      // The whole document is written back with four-space indentation at a line width of 80, the
      // same format removeWARFromApplicationXML uses.
      OutputFormat format = new OutputFormat(doc);
      format.setLineWidth(80);
      format.setIndenting(true);
      format.setIndent(4);
      Writer out = new FileWriter(appxml);
      XMLSerializer serializer = new XMLSerializer(out, format);
      serializer.serialize(doc);
   }

   /**
    * Deletes the first module whose web/web-uri equals the given name and rewrites
    * application.xml; when no module matches, the file is not written at all.
    */
   private void removeWARFromApplicationXML(String warFile) throws Throwable {

      String appxml = new File(getCTSVCSMetaInfDirectory() + File.separatorChar +
                               APPLICATION_XML).getAbsolutePath();
      DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
      domFactory.setNamespaceAware(false);
      DocumentBuilder builder = domFactory.newDocumentBuilder();
      Document doc = builder.parse(appxml);
      XPath xPath =  XPathFactory.newInstance().newXPath();
      // The name is placed inside single quotes in the expression, so the web-uri text must match
      // it in full.
      Node warNode = (Node) xPath.evaluate("/application/module[web/web-uri='" + warFile + "']", doc, XPathConstants.NODE);
      if (warNode != null) {
         if (log.isDebugEnabled())
            log.debug("Removing " + warFile + " from " + appxml);
         Node parent = warNode.getParentNode();
         parent.removeChild(warNode);
         OutputFormat format = new OutputFormat(doc);
         format.setLineWidth(80);
         format.setIndenting(true);
         format.setIndent(4);
         Writer out = new FileWriter(appxml);
         XMLSerializer serializer = new XMLSerializer(out, format);
         serializer.serialize(doc);
      }
   }

   /**
    * Backs up the current exploded archive, then rebuilds it from the source EAR through
    * VCSEarMods using install parameters that point at both. The backup is a sibling whose name is
    * the destination path with the current time in milliseconds appended, with no separator, so
    * each run makes a new one.
    */
   private void copyApplicationArchive(String srcEarFile, String destArchiveDir, String username)
      throws ConfigException {
      long startMillis1 = System.currentTimeMillis();
      if(log.isInfoEnabled())
          log.info(CSConfigMsg.getMsgObject("54"));
      String bakup_name = (new Long(System.currentTimeMillis())).toString();
      FileOps ops = new FileOps();
      File destBackupDir = new File(destArchiveDir
                                    + bakup_name);
      if (log.isDebugEnabled())
         log.debug("Creating backup archive directory as "
                  + destBackupDir.getAbsolutePath());
      ops.copyFiles(destArchiveDir, destBackupDir.getAbsolutePath());
      // Needs the install directory to be set; a lookup failure is reported as message 65.
      InstallParameters params = getInstallParameters();
      params.setContentSvcsAppArchivePath(srcEarFile);
      params.setContentSvcsAppDeployPath(destArchiveDir);

      try {
         // Only the calls that throw InstallException are inside this try; the LDAP admin and the
         // modification step below run outside it.
         params.setOSType(InstallUtil.getOSType());

         String fileSource = getWorkingDirectory() + File.separator + "file_source";
         String thumbnailSource = getWorkingDirectory() + File.separator + "thumbnail_source";

         if (log.isDebugEnabled()) {
            log.debug("VCM default File source: " + fileSource);
            log.debug("VCM thumbnail source: " + thumbnailSource);
         }

         params.getVcmInfo().setFileSource(fileSource);
         params.getVcmInfo().setThumbnailSource(thumbnailSource);
         // The embedded LDAP type is fixed here, and the admin set below is the username passed to
         // doEarModifications.
         params.setLdapType(InstallConstants.LDAP_TYPE_VAL_EMBEDDED);
      } catch (InstallException e) {
         throw new ConfigException(e);
      }
      params.getLdap().setAdmin(username);
      VCSEarMods.doContentSvcsEarModifications(params);
      long etSeconds = (System.currentTimeMillis() - startMillis1)/1000;
      if(log.isInfoEnabled()) {
          log.info(CSConfigMsg.getMsgObject("46", Long.toString(etSeconds)));
          log.info(CSConfigMsg.getMsgObject("55"));
      }
   }

   /**
    * Wraps the install parameter lookup so callers only have to deal with ConfigException.
    */
   private InstallParameters getInstallParameters()
      throws ConfigException {
      try {
         return InstallParameters.getInstance(getInstallDirectory());
      } catch (InstallException ex){
         MsgObject msg = CSConfigMsg.getMsgObject("65");
         throw new ConfigException(msg, ex);
      }
   }

   /**
    * Same flow as deployWebApp but with the ejbs directory as store and no suffix check, so any
    * archive type is accepted; WARSTORE_DIR is set to the ejbs directory, and failures reuse
    * message 65.
    */
   public void deployEJBApp(Properties properties)
            throws ConfigException {
      try{
         if (log.isInfoEnabled())
            log.info(CSConfigMsg.getMsgObject("69"));

         File jarpath = new File(properties.getProperty(JARFILE_PATH));
         if (log.isDebugEnabled())
            log.debug("Deploying " + jarpath.getAbsolutePath());

         File wardir = new File(getEJBAppsDirectory());
         if (!wardir.exists()) {
            if (log.isDebugEnabled())
               log.debug("Creating EJB-app archive directory as "
                        + wardir.getAbsolutePath());
            wardir.mkdirs();
         }

         FileOps ops = new FileOps();
         ops.copyFile(properties.getProperty(JARFILE_PATH),
                      wardir.getAbsolutePath()
                      + File.separatorChar
                      + jarpath.getName(),
                      Boolean.TRUE);
         properties.setProperty(WARSTORE_DIR, wardir.getAbsolutePath());

         String pass = properties.getProperty(SERVER_PASSWORD);
         String admin = properties.getProperty(SERVER_ADMINNAME);
         String url = properties.getProperty(ADMINURL);
         String appname = properties.getProperty(APPLICATION_NAME);
         String servername = properties.getProperty(SERVER_NAME);
         DeployerUtil util = new DeployerUtil(url,
                  admin,
                  pass,
                  appname,
                  wardir.getAbsolutePath()
                  + File.separatorChar
                  + jarpath.getName(),
                  servername, 100);
         util.deploy();
         if (log.isInfoEnabled())
            log.info(CSConfigMsg.getMsgObject("70"));
      } catch(Throwable t){
            MsgObject msg = CSConfigMsg.getMsgObject("65");
            if (log.isEnabledFor(Level.ERROR))
               log.error(msg,t);
            throw new ConfigException(msg, t);
      }
   }

   /**
    * Mirror of undeployWebApp for the ejbs directory: JARFILE_PATH is the bare name used both as
    * application name and as file name.
    */
   public void undeployEJBApp(Properties properties)
            throws ConfigException {
      try{
         if (log.isInfoEnabled())
            log.info(CSConfigMsg.getMsgObject("67"));

         String jarname = properties.getProperty(JARFILE_PATH);
         properties.setProperty(JARFILE_NAME, jarname);

         String pass = properties.getProperty(SERVER_PASSWORD);
         String admin = properties.getProperty(SERVER_ADMINNAME);
         String url = properties.getProperty(ADMINURL);
         String servername = properties.getProperty(SERVER_NAME);
         DeployerUtil util = new DeployerUtil(url, admin, pass, jarname,
                  servername);
         util.undeploy();

         File webapp = new File(getEJBAppsDirectory(), jarname);
         if (webapp.exists()) {
            if (log.isDebugEnabled())
               log.debug("Removing EJB app from repository as "
                        + webapp.getAbsolutePath());
            webapp.delete();
         }
         if (log.isInfoEnabled())
            log.info(CSConfigMsg.getMsgObject("68"));
      } catch(Throwable t){
            MsgObject msg = CSConfigMsg.getMsgObject("66");
            if (log.isEnabledFor(Level.ERROR))
               log.error(msg,t);
            throw new ConfigException(msg, t);
      }
   }

   /**
    * Remove multiple extensions (JAR or WAR) from CSApp
    *
    * @param properties Properties containing server name, login/pwd, URL of
    * admin console and name of the CSApp application
    * @param extensionsNamesList List of extension jars and wars to remove
    * @throws ConfigException
    */
   public void undeployMultipleExtensions(Properties properties,
                                          ArrayList extensionsNamesList)
      throws ConfigException {
      try{
         if (log.isInfoEnabled())
            log.info(CSConfigMsg.getMsgObject("74"));

         String pass = properties.getProperty(SERVER_PASSWORD);
         String admin = properties.getProperty(SERVER_ADMINNAME);
         String url = properties.getProperty(ADMINURL);
         String servername = properties.getProperty(SERVER_NAME);
         String appname = properties.getProperty(APPLICATION_NAME);

         // One DeployerUtil serves every entry; the application is stopped at most once, at the
         // first extension found in staging, and this method does not start it again.
         DeployerUtil deployclass = new DeployerUtil(url, admin, pass,
                                                     appname, servername);

         boolean earNeedsRedeployment = false;
         boolean earStopped = false;
         // Go through all jars and wars passed to undeploy, find them and undeploy them
         for (int i=0; i< extensionsNamesList.size(); i++) {
            String extnName = extensionsNamesList.get(i).toString();
            if (log.isDebugEnabled()) log.debug("Checking extension '" + extnName + "' and undeploying if currently deployed");

            // Entries ending in neither .jar nor .war are ignored.
            if (extnName.endsWith(".jar")) {
               File extInStagingDir = new File(getVCMServerAppInfStagingDirectory(),
                     extnName);
               // Only a JAR found in staging stops the application, so names that were never
               // deployed cause no server call.
               if (extInStagingDir.exists()) {

                  if (!earStopped) {
                     deployclass.stop();
                     earStopped = true;
                  }

                  if (log.isDebugEnabled()) log.debug("Removing extension from VCM staging APP-INF/lib directory as " +
                                                    extInStagingDir.getAbsolutePath());
                  extInStagingDir.delete();
                  earNeedsRedeployment = true;
               }

               // Delete from application if redeployment is needed
               if (earNeedsRedeployment) {
                  File appInfLib = new File(getCTSVCSAppInfLibDirectory(), extnName);
                  if (appInfLib.exists()) {
                     if (log.isDebugEnabled()) log.debug("Removing extensions from respository APP-INF " + appInfLib.getAbsolutePath());
                     appInfLib.delete();
                  }
                  File appext = new File(getCTSVCSExtnsDirectory(), extnName);
                  if (appext.exists()) {
                     if (log.isDebugEnabled()) log.debug("Removing extension from repository extns as " + appext.getAbsolutePath());
                     appext.delete();
                  }
               }
            } else if (extnName.endsWith(".war")) {
               File extInStagingDir = new File(getVCMServerStagingDirectory(), extnName);
               // All WAR handling sits inside the staging check, so a WAR missing from staging
               // leaves the exploded archive, the store and application.xml as they are.
               if (extInStagingDir.exists()) {

                  if (!earStopped) {
                     deployclass.stop();
                     earStopped = true;
                  }

                  File appDir = new File(getCTSVCSAppDirectory(), extnName);
                  if (appDir.exists()) {
                     if (log.isDebugEnabled()) log.debug("Removing WAR extension from respository: "
                           + appDir.getAbsolutePath());
                     appDir.delete();
                  }
                  if (log.isDebugEnabled()) log.debug("Removing WAR extension from VCM staging directory: "
                        + extInStagingDir.getAbsolutePath());
                  extInStagingDir.delete();
                  File appext = new File(getCTSVCSExtnsDirectory(), extnName);
                  if (appext.exists()) {
                     if (log.isDebugEnabled()) log.debug("Removing WAR extension from repository extns: "
                           + appext.getAbsolutePath());
                     appext.delete();
                  }
                  // Unlike the JAR branch, the WAR's module is dropped from application.xml here,
                  // with the bare name as web-uri.
                  removeWARFromApplicationXML(extnName);
                  earNeedsRedeployment = true;
               }
            }
         }

         // One redeploy covers all removals; if nothing was found in staging, the server is
         // neither stopped nor redeployed.
         if (earNeedsRedeployment) {
            redeployEar(properties);
         }

         if (log.isInfoEnabled()) log.info(CSConfigMsg.getMsgObject("75"));
      } catch (Throwable t) {
         MsgObject msg = CSConfigMsg.getMsgObject("64");
         if (log.isEnabledFor(Level.ERROR)){
             log.error(msg,t);
         }
         throw new ConfigException(msg, t);
      }

   }

   /**
    * Example: a staging directory S gives S/APP-INF/lib, where staged JAR extensions live.
    */
   public String getVCMServerAppInfStagingDirectory() {
      return getVCMServerStagingDirectory() + File.separatorChar + APPINF
         + File.separatorChar + "lib";
   }

   /**
    * Server staging copy of the application. A bin directory of /opt/app/bin gives
    * /opt/app/rtsvcs/domains/vgndomain/servers/VgnVCMServer/stage/VgnContentSvcs/VgnContentSvcs.ear,
    * since DEST_CTSVCS_EAR brings its own leading separator.
    */
   public String getVCMServerStagingDirectory() {
      File bindir = new File(getBinDirectory());
      return bindir.getParent() + File.separatorChar
         + "rtsvcs" + File.separatorChar
         + "domains" + File.separatorChar
         + "vgndomain" + File.separatorChar
         + "servers" + File.separatorChar
         + "VgnVCMServer" + File.separatorChar
         + "stage" + File.separatorChar
         + CTSVCS_APP_NAME + DEST_CTSVCS_EAR;
   }

   /**
    * Location of the shipped EAR under the parent of the bin directory, e.g.
    * /opt/app/lib/weblogic/vgn-contentsvcs.ear.
    */
   public String getContentSvcsAppArchivePath() {
      File bindir = new File(getBinDirectory());
      return bindir.getParent() + File.separatorChar
      + "lib"         + File.separatorChar
      + "weblogic"    + File.separatorChar
      + "vgn-contentsvcs.ear";
   }

   /**
    * Tells whether application.xml already uses this WAR's context root. It takes the first web
    * element whose text contains that root, returns false if one of its web-uri children equals
    * warFile exactly, and otherwise logs message 157 and returns true. Example: root orders and a
    * module with web-uri a.war and context-root orders give true for b.war.
    */
   private boolean isContextRootRegistered(String warFile) throws Exception {
      String warContextRoot = getWARContextRoot(warFile);
      String appxml = new File(getCTSVCSMetaInfDirectory() + File.separatorChar +
                               APPLICATION_XML).getAbsolutePath();
      DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
      domFactory.setNamespaceAware(false);
      DocumentBuilder builder = domFactory.newDocumentBuilder();
      Document doc = builder.parse(appxml);
      XPath xPath =  XPathFactory.newInstance().newXPath();
      Node webNode = (Node) xPath.evaluate("/application/module/web[contains(., '" + warContextRoot + "')]", doc, XPathConstants.NODE);
      if (webNode != null) {
         NodeList webNodes = webNode.getChildNodes();
         for(int x = 0; x<webNodes.getLength(); x++) {
            if (webNodes.item(x).getNodeName().equals("web-uri")) {
                // Don't fail if the warFile being checked is the actual war being updated.
                // Must compare warFile with extension name stored in application.xml
                if (warFile.equals(webNodes.item(x).getTextContent())) {
                    return false;
                }
                if (log.isInfoEnabled())
                    log.info(CSConfigMsg.getMsgObject("157", warContextRoot, webNodes.item(x).getTextContent()));
            }
         }
         return true;
      }
      return false;
   }

   /**
    * Tells whether application.xml already lists this WAR under its current context root. Names
    * not ending in .war give false before any file is read. The first web element containing the
    * extension name must have a context-root child equal to the WAR's root; a listed WAR whose
    * root changed gives false, which makes callers add it again.
    */
   private boolean isWARRegistered(String warFile) throws Exception {
      // Check if it is even a war
      if (!warFile.endsWith(".war")) {
        return false;
      }

      String extnName = NewUpdateCSActionMgr.getExtensionName(warFile);
      if (log.isDebugEnabled())
          log.debug("Checking if '" + extnName + "' is registered in meta-inf/application.xml");
      String appxml = new File(getCTSVCSMetaInfDirectory() + File.separatorChar +
                               APPLICATION_XML).getAbsolutePath();
      DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
      domFactory.setNamespaceAware(false);
      DocumentBuilder builder = domFactory.newDocumentBuilder();
      Document doc = builder.parse(appxml);
      XPath xPath =  XPathFactory.newInstance().newXPath();
      Node webNode = (Node) xPath.evaluate("/application/module/web[contains(., '"
              + extnName + "')]", doc, XPathConstants.NODE);
      if (webNode != null) {
          // now check to make sure context-root is correct
          String warContextRoot = getWARContextRoot(warFile);
          NodeList webNodes = webNode.getChildNodes();
          for(int x = 0; x<webNodes.getLength(); x++) {
              if (webNodes.item(x).getNodeName().equals("context-root") &&
                          webNodes.item(x).getTextContent().equals(warContextRoot)) {
                  if (log.isDebugEnabled())
                      log.debug("Matching entry and context-root found for '" + extnName + "' in meta-inf/application.xml");
                  return true;
              }
          }
          if (log.isDebugEnabled())
              log.debug("'" + extnName + "' was found in meta-inf/application.xml but context-root must be updated");
          return false;
      }
      return false;
   }
}
