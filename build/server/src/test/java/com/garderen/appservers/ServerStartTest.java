package com.garderen.appservers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeTrue;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.ejb.IAlarmOps;
import com.garderen.as.client.ejb.IAlarmOpsLocal;
import com.garderen.as.client.ejb.IAlarmOpsRemote;
import com.garderen.as.client.ejb.IOmnibusOpHandlerOps;
import com.garderen.as.client.ejb.IOmnibusOpHandlerOpsRemote;
import com.garderen.as.client.ejb.IRunAsPrincipalProxy;
import com.garderen.as.client.ejb.IStreamOpsRemote;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.ejb.ThumbnailOpsBean;
import com.garderen.cms.server.bm.VirtualActionSequenceHandler;
import com.garderen.config.client.common.IConfigOpsRemote;
import com.garderen.resourceinfo.IResourceFactory;
import com.garderen.resourceinfo.VgnCommonResources;
import com.garderen.resourceinfo.VgnVcmResources;
import com.garderen.search.solr.SolrClient;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.util.Properties;
import java.util.stream.Stream;

import javax.jms.Topic;
import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.openejb.BeanContext;
import org.apache.openejb.core.transaction.TransactionType;
import org.apache.openejb.loader.SystemInstance;
import org.apache.openejb.spi.ContainerSystem;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.request.AbstractUpdateRequest;
import org.apache.solr.client.solrj.request.UpdateRequest;
import org.apache.solr.common.params.ModifiableSolrParams;
import org.apache.tomee.embedded.Configuration;
import org.apache.tomee.embedded.Container;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the server as bin/startserver.sh does (the installation that the build assembles, the archive
 * deployedApps/vgn-contentsvcs.ear and the search engine deployedApps/solr.war) in a copy of its home,
 * the working directory, on free ports, and looks its beans up by the names the code uses.
 */
public class ServerStartTest
{
   private static File home;
   private static int httpPort;
   private static Container container;

   @BeforeClass
   public static void startServer() throws Exception
   {
      Path installation = new File(System.getProperty("garderen.server.home")).toPath();
      home = new File(".").getCanonicalFile();
      for (String name : new String[] { "conf", "config", "adm", "thumbnails", "vgncfg.properties", "solr" })
      {
         copy(installation.resolve(name), home.toPath().resolve(name));
      }
      httpPort = freePort();
      int stopPort = freePort();
      int jmsPort = freePort();
      int ldapPort = freePort();
      Path serverXml = home.toPath().resolve("conf/server.xml");
      write(serverXml, read(serverXml).replace("\"18180\"", "\"" + httpPort + "\"").replace("\"18105\"", "\"" + stopPort + "\"")
            .replace("18141", Integer.toString(ldapPort)));
      Path systemProperties = home.toPath().resolve("conf/system.properties");
      String settings = read(systemProperties).replaceAll("(?m)^garderen.jms.port=.*$", "garderen.jms.port=" + jmsPort);
      String jdbcUrl = System.getProperty("garderen.test.jdbc.url", "");
      if (!jdbcUrl.isEmpty())
      {
         settings = settings.replaceAll("(?m)^garderen.jdbc.url=.*$", "garderen.jdbc.url=" + jdbcUrl.replace("\\", "\\\\"));
      }
      write(systemProperties, settings);

      // the system properties of bin/startserver.sh
      System.setProperty("com.garderen.installDir", home.getPath());
      System.setProperty("com.garderen.workingDir", home.getPath());
      System.setProperty("com.garderen.jvmid", "test-vcm");
      System.setProperty("com.garderen.processid", "mgmt.vcm");
      System.setProperty("com.garderen.logProperties", new File(home, "conf/vgnlog.properties").getPath());
      System.setProperty("activemq.jms.url", "tcp://localhost:" + jmsPort);
      System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
      System.setProperty("javax.xml.parsers.SAXParserFactory", "org.apache.xerces.jaxp.SAXParserFactoryImpl");
      System.setProperty("org.apache.tomcat.util.digester.PROPERTY_SOURCE", TomEEPropertySource.class.getName());

      Configuration configuration = new Configuration();
      configuration.loadFrom(new File(home, "conf/tomee-embedded.properties").getPath());
      configuration.setDir(home.getPath());
      configuration.setServerXml(serverXml.toString());
      container = new Container(configuration);
      container.deploy("vgn-contentsvcs", installation.resolve("deployedApps/vgn-contentsvcs.ear").toFile(), true);
      container.deploy("solr", installation.resolve("deployedApps/solr.war").toFile());
   }

   @AfterClass
   public static void stopServer() throws Exception
   {
      if (container != null)
      {
         container.close();
      }
   }

   @Test
   public void beansAreBoundUnderTheNamesTheCodeLooksUp() throws Exception
   {
      InitialContext context = new InitialContext();
      // a stateless bean of the descriptor, both views
      assertTrue(context.lookup(IAlarmOpsRemote.JNDI) instanceof IAlarmOps);
      assertTrue(context.lookup(IAlarmOps.MAPPED_NAME + "#" + IAlarmOpsLocal.class.getName()) instanceof IAlarmOpsLocal);
      // a stateful bean of the descriptor, an annotated stateful bean with a mappedName
      assertNotNull(context.lookup(IStreamOpsRemote.JNDI));
      assertNotNull(context.lookup(IConfigOpsRemote.JNDI));
      // a bean bound under its interface's JNDI constant (openejb-jar.xml)
      assertTrue(context.lookup(IRunAsPrincipalProxy.JNDI) instanceof IRunAsPrincipalProxy);
      // a no-interface view by its mappedName, as ThumbnailFilter looks it up
      assertTrue(context.lookup("ThumbnailOpsLocalBean") instanceof ThumbnailOpsBean);
   }

   @Test
   public void resourcesAreFoundByTheirResourceinfoNames() throws Exception
   {
      InitialContext context = new InitialContext();
      IResourceFactory factory = (IResourceFactory) context.lookup(IResourceFactory.JNDI);
      assertTrue(factory.<Object>lookup(VgnVcmResources.getTxDataSource()) instanceof DataSource);
      assertTrue(factory.<Object>lookup(VgnCommonResources.getGobalCacheTopic()) instanceof Topic);
      // the name the program's messaging code hands on (VgnJMSDataMgr, the timer's destinations)
      assertTrue(factory.<Object>lookup(VgnCommonResources.getGobalCacheTopic().getENCLookupName()) instanceof Topic);
      // the bare name, as ConfigUtil looks the data source up outside transactions
      assertTrue(context.lookup(VgnVcmResources.getNonTxDataSource().getJNDIName()) instanceof DataSource);
   }

   @Test
   public void descriptorGivesTheOpsBeansTheirTransactionAttributes() throws Exception
   {
      BeanContext alarmOps = SystemInstance.get().getComponent(ContainerSystem.class).getBeanContext("AlarmOps");
      assertEquals(TransactionType.Required, alarmOps.getTransactionType(alarmOps.getBeanClass().getMethod("issue", Alarm.class)));
      assertEquals(TransactionType.Supports, alarmOps.getTransactionType(alarmOps.getBeanClass().getMethod("exists", Alarm.class)));
   }

   @Test
   public void theCacheMessageBeanListensOnTheGlobalCacheTopic()
   {
      BeanContext cacheOps = SystemInstance.get().getComponent(ContainerSystem.class).getBeanContext("CacheOps");
      assertEquals("javax.jms.Topic", cacheOps.getActivationProperties().get("destinationType"));
      assertEquals(VgnCommonResources.getGobalCacheTopic().getJNDIName(), cacheOps.getActivationProperties().get("destination"));
   }

   @Test
   public void configurationSpaceLeadsFromTheServerToItsConsoleAndAgent() throws Exception
   {
      // as -> CDS -> stage -> delivery services -> product -> management services -> console
      assertEquals("/mgmt/cds/vmc", ConfigUtil.getVMCComponent().getConfigId());
      // as -> its content delivery agent -> the CDS five levels up
      assertEquals("/mgmt/cds", ConfigUtil.getASComponent().getDAComponent().getCDSComponent().getConfigId());
   }

   @Test
   public void startupServletHasStartedTheServersLog()
   {
      assertTrue(new File(home, "logs/test-vcm-vcm.log").isFile());
   }

   @Test
   public void remoteClientsLogInAndFindTheBeansOverHttp() throws Exception
   {
      // a user of the directory the server's realm reads (stubs/com/garderen/stubs/directory/directory.ldif)
      assertTrue(new InitialContext(remoteEnvironment("admin", "admin-pw")).lookup(IAlarmOpsRemote.JNDI) instanceof IAlarmOpsRemote);
      try
      {
         new InitialContext(remoteEnvironment("admin", "wrong")).lookup(IAlarmOpsRemote.JNDI);
         fail("logged in with a wrong password");
      }
      catch (AuthenticationException expected)
      {
      }
   }

   @Test
   public void eachOmnibusHandlerClientKeepsTheHandlerItsInitLoaded() throws Exception
   {
      InitialContext context = new InitialContext(remoteEnvironment("admin", "admin-pw"));
      IOmnibusOpHandlerOps first = (IOmnibusOpHandlerOps) context.lookup(IOmnibusOpHandlerOpsRemote.JNDI);
      IOmnibusOpHandlerOps second = (IOmnibusOpHandlerOps) context.lookup(IOmnibusOpHandlerOpsRemote.JNDI);
      assertTrue(first.init(VirtualActionSequenceHandler.class.getName()));
      assertFalse(second.init("no.such.Handler"));
      assertArrayEquals(new String[] { "VirtualActionSequenceProcessor" }, first.getSupportedOpNames());
   }

   @Test
   public void theDataSourcesReachTheDatabase() throws Exception
   {
      assumeTrue(!System.getProperty("garderen.test.jdbc.url", "").isEmpty());
      InitialContext context = new InitialContext();
      IResourceFactory factory = (IResourceFactory) context.lookup(IResourceFactory.JNDI);
      DataSource[] dataSources = { factory.lookup(VgnVcmResources.getTxDataSource()),
            (DataSource) context.lookup(VgnVcmResources.getNonTxDataSource().getJNDIName()) };
      for (DataSource dataSource : dataSources)
      {
         try (Connection connection = dataSource.getConnection())
         {
            assertTrue(connection.isValid(5));
         }
      }
   }

   @Test
   public void theSearchEngineIndexesTheWordsOfTheFileItIsNamed() throws Exception
   {
      // a static file as SolrIndex sends it: /update/extract with the file's path and the item's id
      File file = new File(home, "quince.txt");
      write(file.toPath(), "The quince hedge flowers late.");
      Properties settings = new Properties();
      settings.setProperty(SolrClient.PORT, Integer.toString(httpPort));
      SolrClient client = new SolrClient(settings);
      UpdateRequest extract = new UpdateRequest("/update/extract");
      ModifiableSolrParams params = new ModifiableSolrParams();
      params.add("stream.file", file.getPath());
      params.add("literal.wem_id", "quinceSTFL");
      extract.setParams(params);
      extract.setAction(AbstractUpdateRequest.ACTION.COMMIT, true, true);
      client.processUpdateRequest(SolrClient.DEFAULT_CORE, extract);
      assertEquals("quinceSTFL", client.query(SolrClient.DEFAULT_CORE, new SolrQuery("hedge")).getResults().get(0).getFieldValue("wem_id"));
   }

   private static Properties remoteEnvironment(String user, String password)
   {
      Properties env = new Properties();
      env.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.client.RemoteInitialContextFactory");
      env.setProperty(Context.PROVIDER_URL, "http://localhost:" + httpPort + "/tomee/ejb");
      env.setProperty(Context.SECURITY_PRINCIPAL, user);
      env.setProperty(Context.SECURITY_CREDENTIALS, password);
      return env;
   }

   private static void copy(Path from, Path to) throws Exception
   {
      try (Stream<Path> paths = Files.walk(from))
      {
         for (Path path : (Iterable<Path>) paths::iterator)
         {
            Path target = to.resolve(from.relativize(path).toString());
            if (Files.isDirectory(path))
            {
               Files.createDirectories(target);
            }
            else
            {
               Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
            }
         }
      }
   }

   private static int freePort() throws Exception
   {
      try (ServerSocket socket = new ServerSocket(0))
      {
         return socket.getLocalPort();
      }
   }

   private static String read(Path file) throws Exception
   {
      return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
   }

   private static void write(Path file, String text) throws Exception
   {
      Files.write(file, text.getBytes(StandardCharsets.UTF_8));
   }
}
