/*
 * Deploys and undeploys archives into directories under a working directory, chiefly jar and war
 * extensions of an exploded enterprise application. Paths are derived in a chain: bin directory,
 * then install directory (parent of bin), then a working directory read from a properties file,
 * then deployedApps and deployedExtns beneath it. Jar extensions go into the application's
 * APP-INF/lib. War extensions go into its root and get a module entry in META-INF/application.xml,
 * which is read and rewritten through DOM and XPath. Both kinds are also copied to a cache
 * directory so deployCachedExtensions can reinstall them later. Static methods wrap every failure,
 * their own validation errors included, into a ConfigException carrying a method-specific message.
 */
package com.garderen.config.csconfig;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.server.agent.FileOps;
import com.garderen.config.util.ConfigJarHelper;
import com.garderen.config.util.XMLModifier;
import com.garderen.install.api.InstallConstants;
import com.garderen.install.api.InstallException;
import com.garderen.install.api.InstallParameters;
import com.garderen.install.api.InstallUtil;
import com.garderen.install.api.VCSEarMods;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.bootstrap.DOMImplementationRegistry;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSOutput;
import org.w3c.dom.ls.LSSerializer;

public class RegisterExtn implements Serializable
	{
	private static final long serialVersionUID = 1;

	private static final ContextLogger log =
	LoggingManager.getContextLogger(RegisterExtn.class.getName());

	public static final String ADMINURL = "adminurl";
	
	public static final String EARFILE_PATH = "EarFilePath";
	public static final String SERVER_ADMINNAME = "ServerAdminName";
	public static final String SERVER_PASSWORD = "ServerAdminPassword";
	public static final String APPLICATION_NAME = "ApplicationName";
	/**
	 * Holds the path of the archive being deployed or undeployed, for jar, war and ear operations
	 * alike. removeNondefaultFilesourceWebApp overwrites it in the caller's Properties with
	 * contextName plus ".war".
	 */
	public static final String JARFILE_PATH = "ExtnJarPath";
	public static final String SKIP_REDEPLOY_EAR = "SkipRedeployEAR";
	public static final String SERVER_NAME = "ServerName";
	public static final String SERVER_CP = "ServerClasspath";
	public static final String APPINF_DIR = "APPINFLibDir";
	public static final String EXTSTORE_DIR = "ExtStoreDir";	
	public static final String JARFILE_NAME = "ExtnJarName";
	public static final String WARFILE_NAME = "ExtnWarName";
	public static final String WARSTORE_DIR = "WarStoreDir";

	public static final String FS_WAR_ROOT_DIR_PATH =
	"FilesourceRootDirectory";
	/**
	 * FS_WAR_CTX and FS_WAR_ROOT_DIR_PATH are the two keys read by
	 * createNondefaultFilesourceWebApp: the new webapp's context name and the directory its
	 * context.xml resource base is pointed at.
	 */
	public static final String FS_WAR_CTX = "FilesourceWebappCtx";

	public static final String CTSVCS_APP_NAME = "VgnContentSvcs";
	
	public static final String APPINF = "APP-INF";
	public static final String LIB = "lib";
	public static final String METAINF = "META-INF";
	public static final String WEBINF = "WEB-INF";
	public static final String APPLICATION_XML = "application.xml";
	/**
	 * Starts with a separator so it can be appended to a directory string by plain concatenation;
	 * for a deployedApps directory of /w/deployedApps this gives
	 * /w/deployedApps/VgnContentSvcs.ear.
	 */
	public static final String DEST_CTSVCS_EAR =  File.separatorChar + CTSVCS_APP_NAME + ".ear";

	/**
	 * The leading ** crosses directory boundaries, so these matchers accept a full path as well as
	 * a bare file name, as long as the whole string ends in the extension; deployExtension relies
	 * on this by matching full paths.
	 */
	public static PathMatcher EAR_MATCHER = FileSystems.getDefault().getPathMatcher("glob:**.ear");
	public static PathMatcher JAR_MATCHER = FileSystems.getDefault().getPathMatcher("glob:**.jar");
	public static PathMatcher WAR_MATCHER = FileSystems.getDefault().getPathMatcher("glob:**.war");

	/*************************** Current dir methods full path ***********************************/	

	private String mBinDir = null;

	/**
	 * File name of the template war that extractFromTemplate looks for in the adm/templates
	 * directory.
	 */
	private static final String VGNCMSFILESOURCE_WAR = "vgncmsfilesource.war";

	public static final String UTF8 = "UTF-8";

	public void setBinDirectory(String binDir)
		{
		mBinDir = binDir;
		}

	/**
	 * Defaults lazily to the user.dir system property and caches it, so a later setBinDirectory
	 * call still takes effect.
	 */
	public String getBinDirectory()
		{
		if (mBinDir == null)
			{	
			// Default to user.dir
			mBinDir = System.getProperty("user.dir");
			if (log.isDebugEnabled())
			log.debug("Scripts dir = " + mBinDir);			
			}
		return mBinDir;
		}			
	
	private String mInstallDir = null;

	public void setInstallDirectory(String installDir)
		{
		mInstallDir = installDir;
		}

	/**
	 * Derives the install directory as the parent of the bin directory, for example /opt/app/bin
	 * gives /opt/app. It is cached only when the bin directory exists; otherwise null is returned
	 * and the lookup is retried on the next call.
	 */
	public String getInstallDirectory()
		{
		if (mInstallDir == null)
			{
			// Default to parent of bin
			String binDirStr = getBinDirectory();
			if (binDirStr!=null)
				{
				File binDir = new File(binDirStr);
				if (binDir.exists())
				mInstallDir = binDir.getParent();
				}
			}
		return mInstallDir;
		}			

	/**
	 * Resolves to <install>/adm/templates, where extractFromTemplate expects the filesource war
	 * template.
	 */
	private String getTemplateDirectory()
		{
		return getInstallDirectory()
				+ File.separatorChar + "adm"
				+ File.separatorChar + "templates";
		}

	/**
	 * Resolves to <install>/temp, the parent of the per-call extraction folders made by
	 * extractFromTemplate.
	 */
	private String getTemporaryDirectory()
		{
		return getInstallDirectory()
				+ File.separatorChar + "temp";
		}

	private String mWorkingDir = null;

	public void setWorkingDirectory(String workingDir)
		{
		mWorkingDir = workingDir;
		}

	/**
	 * The working directory is read from com.garderen.workingDir in
	 * rtsvcs/vcmserver/conf/system.properties under the install directory. It stays null, and is
	 * looked up again on the next call, if the file cannot be read or lacks the key.
	 */
	public String getWorkingDirectory()
		{
		// Read from properties
		if (null == mWorkingDir)
			{		
			Path vcmServerDir = getVcmServerDirectory(Paths.get(getInstallDirectory()));
			// The vcmserver directory is null when rtsvcs cannot be listed or has no such
			// subdirectory; the working directory then stays unset.
			if (null != vcmServerDir && Files.exists(vcmServerDir))
				{
				Properties systemProperties = new Properties();
				Path systemPropertiesPath = vcmServerDir.resolve("conf").resolve("system.properties");
				// Try-with-resources closes the stream even when load fails. A failed load leaves
				// the Properties empty, so the getProperty call below yields null.
				try (InputStream fis = Files.newInputStream(systemPropertiesPath);) 
					{
					systemProperties.load(fis);
					}
				catch (IOException t)
					{
					// Ignore but log
					log.debug("Unable to load system.properties", t);
					}
				mWorkingDir = (systemProperties.getProperty("com.garderen.workingDir")); 
				}
			}
		return mWorkingDir;
		}			

	/**
	 * Scans <install>/rtsvcs for the first subdirectory whose name equals vcmserver ignoring case,
	 * so rtsvcs/VCMServer is accepted too. The result is null when none exists or when listing
	 * rtsvcs throws an IOException, which is logged at debug level only.
	 */
	public static Path getVcmServerDirectory(Path installDir)
		{
		Path vcmServerDir = null;
		Path rtsvcsDir = installDir.resolve("rtsvcs");

		// Only directories are yielded by the stream, so a plain file named vcmserver is never
		// returned.
		DirectoryStream.Filter<Path> directoryFilter = new DirectoryStream.Filter<Path>()
		{
		@Override
		public boolean accept(Path file) throws IOException
			{
			return Files.isDirectory(file);
			}
		};

		try (DirectoryStream<Path> directoryStream = Files.newDirectoryStream(rtsvcsDir, directoryFilter);)
			{
			for (Path subdir : directoryStream)
				{
				if (subdir.getFileName().toString().equalsIgnoreCase("vcmserver"))
					{
					vcmServerDir = subdir;
					break;
					}
				}
			}
		catch (IOException t)
			{
			// Ignore but log
			log.debug("Unable to determine the vcmserver directory", t);
			}
		return vcmServerDir;
		}

	/**
	 * Joins the working directory with deployedApps. With File(String, String), a null working
	 * directory makes the result the bare relative path deployedApps.
	 */
	public String getDeployedAppsDirectory()
		{
		return  new File(getWorkingDirectory(), "deployedApps").toString();	
		}

	public String getDeployedExtnsDirectory()
		{
		return new File(getWorkingDirectory(), "deployedExtns").toString();	
		}

	/**
	 * The standalone wars directory sits under deployedExtns, for example /w/deployedExtns/wars.
	 * It is used by deployWebApp, undeployWebApp and the EJB methods.
	 */
	public String getWarsDirectory()
		{
		File warsdir = new File(getDeployedExtnsDirectory(), "wars");
		return warsdir.getAbsolutePath();
		}

	// ejbs are stored in the deployedApps directory
	public String getEJBAppsDirectory()
		{
		File warsdir = new File(getDeployedAppsDirectory());
		return warsdir.getAbsolutePath();
		}

	// ears are stored in the deployedApps directory
	public String getEARAppsDirectory()
		{
		File earsdir = new File(getDeployedAppsDirectory());
		return earsdir.getAbsolutePath();
		}

	/**
	 * This is the extension cache: every jar or war deployed through the instance methods is also
	 * copied here, for example /w/deployedExtns/ctsvcsext.
	 */
	public String getCTSVCSExtnsDirectory()
		{
		File ctsvcsext = new File(getDeployedExtnsDirectory(), "ctsvcsext");
		return ctsvcsext.getAbsolutePath();
		}

	/**
	 * Builds deployedApps + DEST_CTSVCS_EAR + /APP-INF/lib, the same directory deployJarExtension
	 * copies jars into.
	 */
	public String getCTSVCSAppInfLibDirectory()
		{
		File vcmappinflib = new File(getDeployedAppsDirectory()
				+ DEST_CTSVCS_EAR
				+ File.separatorChar
				+ APPINF
				+ File.separatorChar
				+ LIB);
		return vcmappinflib.getAbsolutePath();
		}

	/**
	 * The exploded application directory, for example /w/deployedApps/VgnContentSvcs.ear. All
	 * extension deploy and undeploy instance methods use it as the ear root.
	 */
	public String getCTSVCSAppDirectory()
		{
		Path earDir = Paths.get(getDeployedAppsDirectory())
				.resolve(CTSVCS_APP_NAME + ".ear");
		return earDir.toString();
		}

	/**
	 * Copies a .war file into warDir, creating warDir first and replacing any file of the same
	 * name. A name that does not end in .war raises message 152, but the catch below rewraps it,
	 * so callers see message 65 with the 152 error as its cause.
	 */
	public static void deployWar(Path warDir, Path warFile) throws ConfigException
		{
		try
			{
			Path warName = warFile.getFileName();
			if (!WAR_MATCHER.matches(warName))
				throw new ConfigException(CSConfigMsg.getMsgObject("152", warName));
			if (log.isDebugEnabled())
				log.debug("Deploying standalone WebApp " + warFile);
			Files.createDirectories(warDir);
			Files.copy(warFile, warDir.resolve(warName),
					StandardCopyOption.REPLACE_EXISTING);	
			}
		catch (Throwable t)
			{
			MsgObject msg = CSConfigMsg.getMsgObject("65");
			if (log.isEnabledFor(Level.ERROR)) log.error(msg, t);
			throw new ConfigException(msg, t);
			}
		}

	// webapp is stored in the wars directory
	public void deployWebApp(Properties properties) throws ConfigException
		{
		deployWar(Paths.get(getWarsDirectory()),
				Paths.get(properties.getProperty(JARFILE_PATH)));
		}

	/**
	 * Deletes warDir/<name>.war if present; a missing file is not an error here, unlike
	 * undeployWarExtension. The name check's message 152 is rewrapped as message 66 by the catch.
	 */
	public static void undeployWar(Path warDir, Path warFile) throws ConfigException
		{
		try
			{
			Path warName = warFile.getFileName();
			if (!WAR_MATCHER.matches(warName))
				throw new ConfigException(CSConfigMsg.getMsgObject("152", warName));
			if (log.isDebugEnabled())
				log.debug("Undeploying standalone WebApp " + warFile);
			Files.deleteIfExists(warDir.resolve(warName));
			}
		catch (Throwable t)
			{
			MsgObject msg = CSConfigMsg.getMsgObject("66");
			if (log.isEnabledFor(Level.ERROR)) log.error(msg, t);
			throw new ConfigException(msg, t);
			}
		}

	// webapp is stored in the wars directory
	public void undeployWebApp(Properties properties) throws ConfigException
		{
		undeployWar(Paths.get(getWarsDirectory()),
				Paths.get(properties.getProperty(JARFILE_PATH)));
		}

	/**
	 * Acts only when appname equals CTSVCS_APP_NAME ignoring case; for any other name it just logs
	 * the start and end messages. The elapsed time is whole seconds by integer division, so 2500
	 * ms is reported as 2.
	 */
	public void doEarModifications(String appname, String srcearname, String username)
			throws ConfigException
		{
		long startMillis1 = System.currentTimeMillis();
		if (log.isInfoEnabled())
			{
			log.info(CSConfigMsg.getMsgObject("181"));
			}

		if (appname.equalsIgnoreCase(CTSVCS_APP_NAME))
			{
			try
				{
				// The destination is the exploded application directory under deployedApps, which
				// copyApplicationArchive backs up before modifying.
				String destArchiveDir = new File(getDeployedAppsDirectory() + DEST_CTSVCS_EAR).getAbsolutePath();
				copyApplicationArchive(srcearname, destArchiveDir, username);
				}
			catch (Throwable e)
				{
				MsgObject msgobj = CSConfigMsg.getMsgObject("53", CTSVCS_APP_NAME);
				if (log.isEnabledFor(Level.ERROR))
					{
					log.error(msgobj);
					}
				// Any failure in the copy, including a ConfigException, is reported as message 53
				// with the original as cause.
				throw new ConfigException(msgobj, e);
				}
			}
		if (log.isInfoEnabled())
			{
			long etSeconds = (System.currentTimeMillis()-startMillis1)/1000;
			log.info(CSConfigMsg.getMsgObject("182", Long.toString(etSeconds)));
			}
		}

	// Copy cached extensions from the store to the ctsvcs.ear file
	public void copyExtensions(String appname) throws ConfigException
		{
		// Reinstalls cached extensions into the exploded application only for the CTSVCS_APP_NAME
		// application. When the cache directory is missing or empty it returns early with only a
		// debug log.
		if (appname.equalsIgnoreCase(CTSVCS_APP_NAME))
			{
			// Deploy any extensions that currently exist in the cache directory
			Path extnsPath = Paths.get(getCTSVCSExtnsDirectory());
			File extnsDir = extnsPath.toFile();
			if (!extnsDir.exists() || (extnsDir.list().length == 0))
				{
				if (log.isDebugEnabled())
					{
					log.debug("Found no extensions to copy to the archive directory");
					}
				return;
				}
			// The cache directory is passed only as the source to scan; deployCachedExtensions
			// hands deployExtension a null cache, so files are not copied back onto themselves.
			deployCachedExtensions(Paths.get(getCTSVCSAppDirectory()),
					Paths.get(getCTSVCSExtnsDirectory()));
			}
		}

	// Reinstall the extensions found in the cache directory
	public static void deployCachedExtensions(Path earDir, Path cacheDir) throws ConfigException
		{
		// Deploy any extensions that currently exist in the cache directory
		try (DirectoryStream<Path> directoryStream = Files.newDirectoryStream(cacheDir, "**.{jar,war}");)
			{
			for (Path extension : directoryStream)
				{
				// A null cacheDir tells the deploy methods to skip the cache copy.
				deployExtension(earDir, null, extension);
				}
			}
		catch (Throwable t)
			{
			MsgObject msg = CSConfigMsg.getMsgObject("71");
			if (log.isEnabledFor(Level.ERROR)) log.error(msg, t);
			throw new ConfigException(msg, t);
			}
		}

	public void undeployExtn(Properties properties) throws ConfigException
		{
		Path appDir = Paths.get(getCTSVCSAppDirectory());
		Path cacheDir = Paths.get(getCTSVCSExtnsDirectory());
		Path jarFile = Paths.get(properties.getProperty(JARFILE_PATH));
		undeployJarExtension(appDir, cacheDir, jarFile);
		}

	public static void undeployJarExtension(String earDir, String cacheDir, String jarFile)
			throws ConfigException
		{
		undeployJarExtension(Paths.get(earDir), Paths.get(cacheDir), Paths.get(jarFile));
		}

	/**
	 * Order matters: the jar must exist in APP-INF/lib, or message 151 is raised before anything
	 * changes. Then it is deleted, the ear directory's modification time is set to now, and the
	 * cache copy is removed last. Every failure surfaces as message 64.
	 */
	public static void undeployJarExtension(Path earDir, Path cacheDir, Path jarFile) throws ConfigException
		{
		try
			{
			Path jarName = jarFile.getFileName();
			if (!JAR_MATCHER.matches(jarName))
				throw new ConfigException(CSConfigMsg.getMsgObject("153", jarName));
			if (log.isDebugEnabled())
				log.debug("Undeploying jar extension " + jarFile);
			Path appInfJar = earDir.resolve(APPINF).resolve(LIB).resolve(jarName);
			if (!Files.exists(appInfJar))
				throw new ConfigException(CSConfigMsg.getMsgObject("151", jarName));
			Files.delete(appInfJar);
			// Updates the ear directory's own timestamp after its contents change;
			// deployJarExtension does the same after adding a jar.
			Files.setLastModifiedTime(earDir, FileTime.fromMillis(System.currentTimeMillis()));
			Files.deleteIfExists(cacheDir.resolve(jarName));
			}
		catch (Throwable t)
			{
			MsgObject msg = CSConfigMsg.getMsgObject("64");
			if (log.isEnabledFor(Level.ERROR)) log.error(msg, t);
			throw new ConfigException(msg, t);
			}
		}

	public void undeployWARExtn(Properties properties) throws ConfigException
		{
		undeployWarExtension(getCTSVCSAppDirectory(),
				getCTSVCSExtnsDirectory(),
				properties.getProperty(JARFILE_PATH));
		}

	public static void undeployWarExtension(String earDir, String cacheDir, String warFile)
			throws ConfigException
		{
		undeployWarExtension(Paths.get(earDir), Paths.get(cacheDir), Paths.get(warFile));
		}

	/**
	 * The war must exist in the ear root, or message 151 is raised. It is then deleted, its cache
	 * copy removed, and finally its module entry dropped from META-INF/application.xml. As with
	 * jars, every failure surfaces as message 64.
	 */
	public static void undeployWarExtension(Path earDir, Path cacheDir, Path warFile) throws ConfigException
		{
		try
			{
			Path warName = warFile.getFileName();
			if (!WAR_MATCHER.matches(warName))
				throw new ConfigException(CSConfigMsg.getMsgObject("152", warName));
			if (log.isDebugEnabled())
				log.debug("Undeploying war extension " + warFile);	
			Path earWar = earDir.resolve(warName);
			if (!Files.exists(earWar))
				throw new ConfigException(CSConfigMsg.getMsgObject("151", warName));
			Files.delete(earWar);
			Files.deleteIfExists(cacheDir.resolve(warName));
			// Passes the original path, but only its file name is used to find the web-uri entry
			// to remove.
			removeWARFromApplicationXML(earDir, warFile);
			}
		catch (Throwable t)
			{
			MsgObject msg = CSConfigMsg.getMsgObject("64");
			if (log.isEnabledFor(Level.ERROR)) log.error(msg, t);
			throw new ConfigException(msg, t);
			}
		}

	public void deployMultipleExtensions(Properties properties, ArrayList<String> extensionList)
			throws ConfigException
		{
		// Deploys each listed path in order into the exploded application with caching. The first
		// failure stops the loop, leaving earlier extensions deployed.
		for (String extension : extensionList)
			{
			deployExtension(Paths.get(getCTSVCSAppDirectory()),
					Paths.get(getCTSVCSExtnsDirectory()),
					Paths.get(extension));
			}
		}

	/**
	 * Chooses the deploy method from the extension of the full path, checking .war before .jar;
	 * any other path raises message 123. This message is not rewrapped, since this method has no
	 * catch.
	 */
	public static void deployExtension(Path earDir, Path cacheDir, Path extensionFile) throws ConfigException
		{
		if (WAR_MATCHER.matches(extensionFile))
			{
			deployWarExtension(earDir, cacheDir, extensionFile);
			}
		else if (JAR_MATCHER.matches(extensionFile))
			{
			deployJarExtension(earDir, cacheDir, extensionFile);
			}
		else
			{
			throw new ConfigException(CSConfigMsg.getMsgObject("123", extensionFile));
			}
		}

	public void deployExtn(Properties properties) throws ConfigException
		{
		deployJarExtension(getCTSVCSAppDirectory(),
				getCTSVCSExtnsDirectory(),
				properties.getProperty(JARFILE_PATH));
		}

	public static void deployJarExtension(String earDir, String cacheDir, String jarFile)
			throws ConfigException
		{
		deployJarExtension(Paths.get(earDir), Paths.get(cacheDir), Paths.get(jarFile));
		}

	/**
	 * Copies the jar into <earDir>/APP-INF/lib, replacing any jar of the same name; that directory
	 * must already exist because only the cache directory is created here. Then it stamps the ear
	 * directory's modification time and, unless cacheDir is null, copies the jar into the cache.
	 * Every failure, including a bad name (message 153), surfaces as message 63.
	 */
	public static void deployJarExtension(Path earDir, Path cacheDir, Path jarFile) throws ConfigException
		{
		try
			{
			Path jarName = jarFile.getFileName();
			if (!JAR_MATCHER.matches(jarName))
				throw new ConfigException(CSConfigMsg.getMsgObject("153", jarName));
			if (log.isDebugEnabled())
				log.debug("Deploying jar extension " + jarFile);
			Path appInfDir = earDir.resolve(APPINF).resolve(LIB);
			Files.copy(jarFile, appInfDir.resolve(jarName), StandardCopyOption.REPLACE_EXISTING);
			Files.setLastModifiedTime(earDir, FileTime.fromMillis(System.currentTimeMillis()));
			if (null != cacheDir)
				{
				Files.createDirectories(cacheDir);
				Files.copy(jarFile, cacheDir.resolve(jarName), StandardCopyOption.REPLACE_EXISTING);
				}
			}
		catch (Throwable t)
			{
			MsgObject msg = CSConfigMsg.getMsgObject("63");
			if (log.isEnabledFor(Level.ERROR)) log.error(msg, t);
			throw new ConfigException(msg, t);
			}
		}

	/**
	 * Looks only in the extension cache for <contextName>.war, for example docs.war for context
	 * docs; it does not read application.xml.
	 */
	public boolean NDFSWebAppExists(String contextName) throws ConfigException
		{
		String warFilename = contextName + ".war";
		// Look in the cache dir
		File warPathname = new File(getCTSVCSExtnsDirectory(), warFilename);
		return warPathname.exists();
		}

	/*
	 * Checks whether ctsvcs.ear already registers a war file of the
	 * same name as the webapp's new context root, or already contains
	 * an extension whose context-root matches the context root of
	 * the new extension being registered.
	 */
	public boolean NDFSWebAppRegistered(String contextName) throws ConfigException
		{
		try
			{
			String warFilename = contextName + ".war";
			Path earDir = Paths.get(getCTSVCSAppDirectory());
			Path warFile = Paths.get(getCTSVCSExtnsDirectory()).resolve(warFilename);
			// Short-circuits: the context-root scan runs only when no entry for <contextName>.war
			// with a matching context root is found. Parse or XPath exceptions are wrapped into a
			// ConfigException without a message key.
			return isWarRegistered(earDir, warFile)
					|| isContextRootReserved(earDir, warFilename, contextName);
			}
		catch (Exception e)
			{
			throw new ConfigException(e);
			}
		}

	/**
	 * Both checks raise the same message 166, so callers cannot tell whether the cache file or the
	 * application.xml entry caused the rejection.
	 */
	private void checkContextName(String contextName) throws ConfigException
		{
		// Check if a war file of same name is already in the cache dir
		if (NDFSWebAppExists(contextName))
			throw new ConfigException(CSConfigMsg.getMsgObject("166", contextName));

		// Check if ctsvcs.ear already registers the war file or already contains
		// an extension whose context-root matches the context root of new extension being registered
		if (NDFSWebAppRegistered(contextName))
			throw new ConfigException(CSConfigMsg.getMsgObject("166", contextName));
		}

	/**
	 * Rejects a path that is missing or is a regular file, with message 167 naming the path as
	 * given.
	 */
	private void validateFilesourceRoot(String filesourceRoot) throws ConfigException
		{
		File fsRoot = new File(filesourceRoot);
		if (!fsRoot.exists() || !fsRoot.isDirectory())
			throw new ConfigException(CSConfigMsg.getMsgObject("167", filesourceRoot));
		}
	/*
	 * First check if the source file vgncmsfilesource.war exists
	 * in adm/templates folder and create a folder to extract it in.
	 * A leftover folder is not deleted if the extraction fails.
	 */
	private File extractFromTemplate(String contextName) throws ConfigException
		{
		File sourceTemplate = new File(getTemplateDirectory(), VGNCMSFILESOURCE_WAR);
		if (!sourceTemplate.exists() || !sourceTemplate.canRead())
			throw new ConfigException(CSConfigMsg.getMsgObject("168", sourceTemplate.getPath()));

		// The folder name joins the context name and the current millisecond count, for example
		// docs.<millis>. This keeps repeated runs apart; mkdirs returns false if the folder
		// already exists, which also yields message 169.
		File warDir = new File(getTemporaryDirectory(), contextName + '.' + System.currentTimeMillis());
		if (!warDir.mkdirs())
			{
			throw new ConfigException(CSConfigMsg.getMsgObject("169", warDir.getAbsolutePath()));
			}
		try
			{
			ConfigJarHelper.extractJar(sourceTemplate.getAbsolutePath(),
					warDir.getAbsolutePath());
			}
		catch (Exception e)
			{
			throw new ConfigException(e);
			} // catch
		return warDir;
		}

	/**
	 * Applies one XPath-addressed change, setting the node at xpath to val, in the file
	 * xmlFileName relative to the extracted war folder.
	 */
	private void initCustomWar(File tempCustomWarDir, String xmlFileName, String xpath, String val)
			throws ConfigException
		{
		try
			{
			XMLModifier.XMLModification[] mods = { new XMLModifier.XMLModification(xpath, val) };
			XMLModifier.XMLModificationList modList = new XMLModifier.XMLModificationList(xmlFileName, mods);
			XMLModifier.modifyXMLFile(tempCustomWarDir, modList, false);
			}
		catch (Exception e)
			{
			throw new ConfigException(e);
			} // catch
		}

	/**
	 * Produces the war in two places: it is first jarred from the temporary folder into the cache
	 * as <contextName>.war, then copied into the exploded application root. The temporary folder
	 * is removed afterwards, and the returned application-side path is what gets registered in
	 * application.xml.
	 */
	private String createWarForExtnDeploy(String contextName, File tempCustomWarDir)
			throws ConfigException
		{
		File ctsvcsExtnsDir = new File(getCTSVCSExtnsDirectory());
		String ctsvcsExtnsDirStr = ctsvcsExtnsDir.getAbsolutePath();
		// The cache directory may not exist before the first extension, so it is created here;
		// failure to create it raises message 169.
		if (!ctsvcsExtnsDir.exists())
			{
			if (log.isDebugEnabled())
				{
				log.debug("Creating " + ctsvcsExtnsDirStr);
				}
			if (!ctsvcsExtnsDir.mkdirs())
				{
				throw new ConfigException(CSConfigMsg.getMsgObject("169", ctsvcsExtnsDirStr));
				}
			}

		// Creating the custom war in the cache directory
		String customWarPathStr = ctsvcsExtnsDirStr + File.separatorChar + contextName + ".war";
		try
			{
			ConfigJarHelper.createJar(tempCustomWarDir.getAbsolutePath(),
					customWarPathStr);
			}
		catch (Exception e)
			{
			throw new ConfigException(e);
			} // catch

		// Copy war file into the ctsvcs application directory
		FileOps ops = new FileOps();
		String toBeDeployedWarPathStr = getCTSVCSAppDirectory() + File.separatorChar + contextName
				+ ".war";
		ops.copyFile(customWarPathStr, toBeDeployedWarPathStr, Boolean.TRUE);
		ops.removeDirectory(tempCustomWarDir.getAbsolutePath());

		return toBeDeployedWarPathStr;
		}

	/*
	 * createNondefaultFilesourceWebApp & removeNondefaultFilesourceWebApp
	 * install and uninstall nondefault filesource webapps
	 */

	public void createNondefaultFilesourceWebApp(Properties properties) throws ConfigException
		{
		// Steps run in a fixed order: validate the context name, reject a name already cached or
		// registered, and validate the filesource root. Only then does it extract the template,
		// point the PostResources base attribute in META-INF/context.xml at the root, build and
		// place the war, and add its module to application.xml. The finally block logs completion
		// even when a step fails.
		String contextName = properties.getProperty(FS_WAR_CTX);
		try
			{
			if (log.isInfoEnabled())
				log.info(CSConfigMsg.getMsgObject("170", contextName));

			// Argument validations
			if (contextName == null || contextName.isEmpty())
				throw new ConfigException(CSConfigMsg.getMsgObject("165"));

			// Check & validate arguments
			checkContextName(contextName);
			String filesourceRoot = properties.getProperty(FS_WAR_ROOT_DIR_PATH);
			if (filesourceRoot == null || filesourceRoot.isEmpty())
				throw new ConfigException(CSConfigMsg.getMsgObject("164"));
			validateFilesourceRoot(filesourceRoot);

			// Extracting from the template war
			File tempCustomWarDir = extractFromTemplate(contextName);

			// Initializing the war entries
			String contextXML = METAINF + File.separatorChar + "context.xml";
			// The attribute at /Context/Resources/PostResources/@base receives the filesource root
			// directory exactly as given in the properties.
			initCustomWar(tempCustomWarDir, contextXML,
					"/Context/Resources/PostResources/@base", filesourceRoot);

			String toBeDeployedWarPathStr = createWarForExtnDeploy(contextName, tempCustomWarDir);

			try
				{
				// Any Throwable from the XML update is wrapped without a message key; by this
				// point the war files already exist in the cache and the application root.
				addWARToApplicationXML(Paths.get(getCTSVCSAppDirectory()), Paths.get(toBeDeployedWarPathStr));
				}
			catch (Throwable t)
				{
				throw new ConfigException(t);
				}
			}
		finally
			{
			if (log.isInfoEnabled())
				log.info(CSConfigMsg.getMsgObject("171", contextName));
			}
		}

	public void removeNondefaultFilesourceWebApp(Properties properties) throws ConfigException
		{
		// Removal reuses the war-extension undeploy path: it stores <contextName>.war under
		// JARFILE_PATH in the caller's Properties, then undeploys it from the application root,
		// the cache and application.xml.
		String contextName = properties.getProperty(FS_WAR_CTX);
		try
			{
			if (log.isInfoEnabled())
				log.info(CSConfigMsg.getMsgObject("172", contextName));
			// Argument validations
			if (contextName == null || contextName.isEmpty())
				throw new ConfigException(CSConfigMsg.getMsgObject("165"));
			// Uninstall the war
			properties.setProperty(JARFILE_PATH, contextName + ".war");
			undeployWARExtn(properties);
			}
		finally
			{
			if (log.isInfoEnabled())
				log.info(CSConfigMsg.getMsgObject("173", contextName));
			}
		}

	public void deployWARExtn(Properties properties) throws ConfigException
		{
		deployWarExtension(getCTSVCSAppDirectory()
				,getCTSVCSExtnsDirectory()
				,properties.getProperty(JARFILE_PATH));
		}

	public static void deployWarExtension(String earDir, String cacheDir, String warFile)
			throws ConfigException
		{
		deployWarExtension(Paths.get(earDir), Paths.get(cacheDir), Paths.get(warFile));
		}

	/**
	 * The context root is the war name without its extension, for example reports.war gives
	 * reports. If application.xml lacks an entry for this war with that context root, and another
	 * module's web element already uses it, message 156 is raised. The war is then copied to the
	 * application root and, unless cacheDir is null, to the cache. An entry is added only when not
	 * already registered.
	 */
	public static void deployWarExtension(Path earDir, Path cacheDir, Path warFile) throws ConfigException
		{
		try
			{
			Path warName = warFile.getFileName();
			if (!WAR_MATCHER.matches(warName))
				throw new ConfigException(CSConfigMsg.getMsgObject("152", warName));
			
			// Check context root if war file not yet in application.xml
			if (!isWarRegistered(earDir, warFile) 
					&& isContextRootReserved(earDir, warFile.getFileName().toString(), getWarContextRoot(warFile)))
				throw new ConfigException(CSConfigMsg.getMsgObject("156", warFile));
			
			if (log.isDebugEnabled())
				log.debug("Deploying war extension " + warFile);	
			Files.copy(warFile, earDir.resolve(warName), StandardCopyOption.REPLACE_EXISTING);
			Files.setLastModifiedTime(earDir, FileTime.fromMillis(System.currentTimeMillis()));
			if (null != cacheDir)
				{
				Files.createDirectories(cacheDir);
				Files.copy(warFile, cacheDir.resolve(warName), StandardCopyOption.REPLACE_EXISTING);
				}
		
			// Checked again after copying; the copies do not touch application.xml, so this gives
			// the same answer as the first check. An entry whose context root differs from the
			// file name is replaced by addWARToApplicationXML.
			if ( !isWarRegistered(earDir, warFile) )
				{
				addWARToApplicationXML(earDir, warFile);
				}
			}
		catch (Throwable t)
			{
			MsgObject msg = CSConfigMsg.getMsgObject("63");
			if (log.isEnabledFor(Level.ERROR)) log.error(msg, t);
			throw new ConfigException(msg, t);
			}
		}

	/**
	 * Uses StringUtils.substringBeforeLast, so a.b.war gives a.b, and a name with no dot is
	 * returned whole.
	 */
	private static String getWarContextRoot(Path warFile) throws Exception
		{
		return StringUtils.substringBeforeLast(warFile.getFileName().toString(), ".");
		}

	/**
	 * First removes any existing module for the same web-uri, which rewrites the file if one was
	 * found, then parses application.xml again. A new module, web, web-uri and context-root tree
	 * is inserted right after the last existing module element. The whole document is then
	 * serialized back to the same file as UTF-8.
	 */
	@SuppressWarnings("null")
	private static void addWARToApplicationXML(Path earDir, Path warFile) throws Throwable
		{
		String webURI = warFile.getFileName().toString();
		String appxml = earDir.resolve(METAINF).resolve(APPLICATION_XML).toString();
		removeWARFromApplicationXML(earDir, warFile);
		if (log.isDebugEnabled())
			log.debug("Adding " + webURI + " to " + appxml);
		DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
		domFactory.setNamespaceAware(false);
		DocumentBuilder builder = domFactory.newDocumentBuilder();
		Document doc = builder.parse(appxml);
		XPath xPath = XPathFactory.newInstance().newXPath();
		Node appNode = (Node) xPath.evaluate("/application", doc, XPathConstants.NODE);
		NodeList modNodeList = (NodeList) xPath.evaluate("/application/module", doc,
				XPathConstants.NODESET);

		// The sibling after the last module may be whitespace text, another element or null;
		// insertBefore with null appends at the end, so the new module always lands right after
		// the last module.
		Node nodeAfterLastModNode = modNodeList.item(modNodeList.getLength() - 1).getNextSibling();
		Node module = doc.createElement("module");

		Node web = doc.createElement("web");

		Node webUri = doc.createElement("web-uri");
		Node webUriText = doc.createTextNode(webURI);

		Node contextRoot = doc.createElement("context-root");
		String warContextRoot = getWarContextRoot(warFile);
		Node contextRootText = doc.createTextNode(warContextRoot);

		appNode.insertBefore(module, nodeAfterLastModNode);
		module.appendChild(web);
		web.appendChild(webUri);
		webUri.appendChild(webUriText);
		web.appendChild(contextRoot);
		contextRoot.appendChild(contextRootText);

		DOMImplementationLS domImplementationLS = null;
		try
			{
			DOMImplementationRegistry registry = DOMImplementationRegistry.newInstance();
			domImplementationLS = (DOMImplementationLS) registry.getDOMImplementation("LS");
			}
		catch (IllegalAccessException e)
			{
			if (log.isErrorEnabled()) log.error("Unable to get DOM registry", e);
			}
		catch (ClassCastException e)
			{
			if (log.isErrorEnabled()) log.error("Unable to get DOM registry", e);
			}
		catch (ClassNotFoundException e)
			{
			if (log.isErrorEnabled()) log.error("Unable to get DOM registry", e);
			}
		catch (InstantiationException e)
			{
			if (log.isErrorEnabled()) log.error("Unable to get DOM registry", e);
			}

		// Files.newBufferedWriter truncates application.xml when it opens, so the file is
		// rewritten in place from the modified DOM.
		try (Writer writer = Files.newBufferedWriter(Paths.get(appxml), StandardCharsets.UTF_8);)
			{
			LSSerializer serializer = domImplementationLS.createLSSerializer();
			LSOutput output = domImplementationLS.createLSOutput();
			output.setEncoding("UTF-8");
			output.setCharacterStream(writer);
			serializer.write(doc, output);
			}
		}

	/**
	 * Finds the first module whose web/web-uri equals the war's file name and removes only that
	 * node. The file is rewritten only when a match was found, so a missing entry leaves
	 * application.xml untouched.
	 */
	private static void removeWARFromApplicationXML(Path earDir, Path warFile) throws Throwable
		{
		String applicationXml = earDir.resolve(METAINF).resolve(APPLICATION_XML).toString();
		String extnName = warFile.getFileName().toString();
		DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
		domFactory.setNamespaceAware(false);
		DocumentBuilder builder = domFactory.newDocumentBuilder();
		Document doc = builder.parse(applicationXml.toString());
		XPath xPath = XPathFactory.newInstance().newXPath();
		// The file name is placed between single quotes in the XPath expression, so a match needs
		// exact, case-sensitive equality with the web-uri text.
		Node warNode = (Node) xPath.evaluate("/application/module[web/web-uri='" + extnName + "']",
				doc, XPathConstants.NODE);
		if (warNode != null)
			{
			if (log.isDebugEnabled())
				log.debug("Removing " + warFile + " from " + applicationXml);
			Node parent = warNode.getParentNode();
			parent.removeChild(warNode);
			DOMImplementationLS domImplementationLS = null;
			try
				{
				DOMImplementationRegistry registry = DOMImplementationRegistry.newInstance();
				domImplementationLS = (DOMImplementationLS) registry.getDOMImplementation("LS");
				}
			catch (IllegalAccessException e)
				{
				if (log.isErrorEnabled()) log.error("Unable to get DOM registry", e);
				}
			catch (ClassCastException e)
				{
				if (log.isErrorEnabled()) log.error("Unable to get DOM registry", e);
				}
			catch (ClassNotFoundException e)
				{
				if (log.isErrorEnabled()) log.error("Unable to get DOM registry", e);
				}
			catch (InstantiationException e)
				{
				if (log.isErrorEnabled()) log.error("Unable to get DOM registry", e);
				}
			try (Writer writer = Files.newBufferedWriter(Paths.get(applicationXml), StandardCharsets.UTF_8);)
				{
				LSSerializer serializer = domImplementationLS.createLSSerializer();
				LSOutput output = domImplementationLS.createLSOutput();
				output.setEncoding("UTF-8");
				output.setCharacterStream(writer);
				serializer.write(doc, output);
				}
			}
		}

	/**
	 * Copies the current archive directory to a sibling backup named by appending the millisecond
	 * time to its path, for example <dir><millis>, before anything is modified; the backup is not
	 * removed here. It then fills InstallParameters with the source ear, the destination
	 * directory, the OS type, placeholder file and thumbnail source paths, single-user LDAP mode
	 * and the admin user name, and runs the content-services ear modifications.
	 */
	private void copyApplicationArchive
		(String srcEarFile, String destArchiveDir, String username)
			throws ConfigException
		{
		long startMillis1 = System.currentTimeMillis();
		if (log.isInfoEnabled())
			{
			log.info(CSConfigMsg.getMsgObject("179"));
			}

		String bakup_name = new Long(System.currentTimeMillis()).toString();
		FileOps ops = new FileOps();
		File destBackupDir = new File(destArchiveDir+bakup_name);
				
		if (log.isDebugEnabled())
			{
			log.debug("Creating backup archive directory as "
					+destBackupDir.getAbsolutePath());
			}
		ops.copyFiles(destArchiveDir, destBackupDir.getAbsolutePath());

		InstallParameters params = getInstallParameters();
		// Set the location of the earfile in InstallParameters
		params.setContentSvcsAppArchivePath(srcEarFile);
		// Set the destination archive folder in InstallParameters
		params.setContentSvcsAppDeployPath(destArchiveDir);
		try
			{
			// Set the ostype - unix or windows in InstallParameters
			params.setOSType(InstallUtil.getOSType());

			// Default file_source placeholder
			String fileSource = getWorkingDirectory() + File.separator
					+ "file_source";
			// Default thumbnail source placeholder
			String thumbnailSource = getWorkingDirectory() + File.separator
					+ "thumbnail_source";
			if (log.isDebugEnabled())
				{
				log.debug("VCM default File source: " + fileSource);
				log.debug("VCM thumbnail source: " + thumbnailSource);
				}
			params.getVcmInfo().setFileSource(fileSource);
			params.getVcmInfo().setThumbnailSource(thumbnailSource);
			params.setLdapType(InstallConstants.LDAP_TYPE_VAL_SINGLEUSERMODE);
			}
		catch (InstallException e)
			{
			// Only an InstallException from the OS type lookup or the VCM settings is wrapped
			// here; failures in the backup copy or the ear modification step propagate as thrown.
			throw new ConfigException(e);
			}
		
		// Set the username in the LDAP part of InstallParameters
		params.getLdap().setAdmin(username);

		// Modify the earfile
		VCSEarMods.doContentSvcsEarModifications(params);

		if (log.isInfoEnabled())
			{
			long etSeconds = (System.currentTimeMillis()-startMillis1)/1000;
			log.info(CSConfigMsg.getMsgObject("180", Long.toString(etSeconds)));
			}
		}

	/**
	 * Load the Install parameters
	 * @throws ConfigException
	 */
	private InstallParameters getInstallParameters() throws ConfigException
		{
		try
			{
			return InstallParameters.getInstance(getInstallDirectory());
			}
		catch (InstallException e)
			{
			MsgObject msg = CSConfigMsg.getMsgObject("65");
			throw new ConfigException(msg, e);
			}
		}

	/**
	 * An EJB app is deployed as a standalone war in the wars directory, the same as deployWebApp;
	 * undeployEJBApp likewise deletes from that directory.
	 */
	public void deployEJBApp(Properties properties) throws ConfigException
		{
		// ejb/webapp is stored in the wars directory
		deployWebApp(properties);
		}

	public void undeployEJBApp(Properties properties) throws ConfigException
		{
		undeployWar(Paths.get(getWarsDirectory()),
				Paths.get(properties.getProperty(JARFILE_PATH)));
		}

	/**
	 * Installs an .ear file as deployedApps/<name>. An existing exploded directory of that name is
	 * first moved aside to <name><millis>, then the file is copied in. The backup is deleted on
	 * success, a failed deletion only being logged. If the target is a regular file it is simply
	 * replaced, without a backup.
	 */
	public static void deployEar(Path earDir, Path earFile) throws ConfigException
		{
		try
			{
			Path earName = earFile.getFileName();
			if (!EAR_MATCHER.matches(earName))
				throw new ConfigException(CSConfigMsg.getMsgObject("150", earName));
			if (log.isDebugEnabled())
				log.debug("Deploying standalone ear " + earFile);
			Path target = earDir.resolve(earName);
			Path backup = null;
			if (Files.isDirectory(target))
				{
				backup = Files.move(target,
						earDir.resolve(earName.toString() + System.currentTimeMillis()));
				}
			try
				{
				Files.copy(earFile, target, StandardCopyOption.REPLACE_EXISTING);	
				if (null != backup)
					{
					try
						{
						FileUtils.deleteDirectory(backup.toFile());
						}
					catch (Exception e)
						{
						log.error("Unable to delete backup file " + backup, e);
						}
					}
				}
			finally
				{
				try
					{
					// Restores the moved-aside directory only when the copy left no target behind,
					// so a successful copy is never undone.
					if (!Files.exists(target) && (null != backup))
						{
						Files.move(backup, target);
						}
					}
				catch (Exception e)
					{
					log.error("Unable to restore backup file " + backup, e);
					}
				}
			}
		catch (Throwable t)
			{
			MsgObject msg = CSConfigMsg.getMsgObject("36");
			if (log.isEnabledFor(Level.ERROR)) log.error(msg, t);
			throw new ConfigException(msg, t);
		}
	}

	/**
	 * Files.deleteIfExists removes a file or an empty directory and is quiet when nothing exists.
	 * A non-empty exploded directory makes it throw, which surfaces as message 37.
	 */
	public static void undeployEar(Path earDir, Path earFile) throws ConfigException
		{
		try
			{
			Path earName = earFile.getFileName();
			if (!EAR_MATCHER.matches(earName))
				throw new ConfigException(CSConfigMsg.getMsgObject("150", earName));
			if (log.isDebugEnabled())
				log.debug("Uneploying standalone ear " + earFile);
			Files.deleteIfExists(earDir.resolve(earName));
			}
		catch (Throwable t)
			{
			MsgObject msg = CSConfigMsg.getMsgObject("37");
			if (log.isEnabledFor(Level.ERROR)) log.error(msg, t);
			throw new ConfigException(msg, t);
			}
		}

	// ear is stored in the deployedApps directory
	public void deployEARApp(Properties properties) throws ConfigException
		{
		deployEar(Paths.get(getDeployedAppsDirectory()),
				Paths.get(properties.getProperty(JARFILE_PATH)));
		}

	// ear is stored in the deployedApps directory
	public void undeployEARApp(Properties properties) throws ConfigException
		{
		undeployEar(Paths.get(getDeployedAppsDirectory()),
				Paths.get(properties.getProperty(JARFILE_PATH)));
		}

	public void undeployMultipleExtensions(Properties properties, ArrayList<String> extensionList)
			throws ConfigException
		{
		undeployMultipleExtensions(Paths.get(getCTSVCSAppDirectory()),
				Paths.get(getCTSVCSExtnsDirectory()),
				extensionList);
		}

	/**
	 * Unlike deployExtension, dispatch here uses a case-sensitive suffix test on the raw string,
	 * so FOO.WAR raises message 123. Processing stops at the first failure, leaving earlier
	 * extensions already undeployed.
	 */
	public static void undeployMultipleExtensions(Path earDir, Path cacheDir,
			ArrayList<String> extensionList) throws ConfigException
		{
		for (String extension : extensionList)
			{
			if (extension.endsWith(".war"))
				{
				undeployWarExtension(earDir, cacheDir, Paths.get(extension));
				}
			else if (extension.endsWith(".jar"))
				{
				undeployJarExtension(earDir, cacheDir, Paths.get(extension));
				}
			else
				{
				throw new ConfigException(CSConfigMsg.getMsgObject("123", extension));
				}
			}
		}

	/**
	 * Helper method to check whether the context root is already used by another module
	 */
	private static boolean isContextRootReserved(Path earDir, String webUri, String contextRoot)
			throws Exception
		{
		DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
		domFactory.setNamespaceAware(false);
		DocumentBuilder builder = domFactory.newDocumentBuilder();
		Document doc = builder.parse(earDir.resolve(METAINF).resolve(APPLICATION_XML).toString());

		XPath xPath = XPathFactory.newInstance().newXPath();

		Node webNode = (Node) xPath.evaluate(
				"/application/module/web[context-root='" + contextRoot + "']", doc,
				XPathConstants.NODE);

		if (webNode != null) // node for context root exists
			{
			NodeList webNodes = webNode.getChildNodes();
			for (int x = 0; x < webNodes.getLength(); x++)
				{
				if (webNodes.item(x).getNodeName().equals("web-uri"))
					{
					// A context root already owned by the same war is not a conflict; this lets a
					// redeploy of that war proceed.
					if (webUri.equals(webNodes.item(x).getTextContent()))
						{
						return false;
						}
					if (log.isInfoEnabled())
						{
						log.info(CSConfigMsg.getMsgObject("157", contextRoot, 
							webNodes.item(x).getTextContent()));
						}
					}
				}
			return true;
			}
		return false;
		}

	/**
	 * Returns true only when application.xml has a web entry for this war's file name and its
	 * context-root equals the name without extension. For example, docs.war registered under docs
	 * gives true, while docs.war registered under old gives false, which makes deployWarExtension
	 * rewrite the entry. Paths not ending in .war give false without reading the file.
	 */
	private static boolean isWarRegistered(Path earDir, Path warFile) throws Exception
		{
		if (!WAR_MATCHER.matches(warFile))
			return false;
		String extnName = warFile.getFileName().toString();
		if (log.isDebugEnabled())
			log.debug("Checking if '" + extnName + "' is registered in meta-inf/application.xml");

		// Get meta-inf/application.xml as DOM
		DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
		domFactory.setNamespaceAware(false);
		DocumentBuilder builder = domFactory.newDocumentBuilder();
		Document doc = builder.parse(earDir.resolve(METAINF).resolve(APPLICATION_XML).toString());

		XPath xPath = XPathFactory.newInstance().newXPath();

		// Retrieve node for this war file
		Node webNode = (Node) xPath.evaluate(
				"/application/module/web[web-uri='" + extnName + "']", doc,
				XPathConstants.NODE);

		// Check for match on context-root
		if (webNode != null)
			{
			String warContextRoot = getWarContextRoot(warFile);
			NodeList webNodes = webNode.getChildNodes();
			for (int x = 0; x < webNodes.getLength(); x++)
				{
				if (webNodes.item(x).getNodeName().equals("context-root"))
					{
					if (webNodes.item(x).getTextContent().equals(warContextRoot))
						{
						if (log.isDebugEnabled()) {
						log.debug("Matching entry and context-root found for '"
								+ extnName + "' in meta-inf/application.xml");
						}
						return true;
						}
					}
				}
			if (log.isDebugEnabled()) {
			log.debug("'" + extnName + "' was found in meta-inf/application.xml but "
					+ "context-root must be updated");
			}
			return false;
			}
		return false;
		}
	}
