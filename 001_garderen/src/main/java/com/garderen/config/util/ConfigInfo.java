/*
 * A JAXB-bound tree of configuration settings that is marshalled to and from XML under the root
 * element config-info. The nested static classes are Lombok data holders with public fields and
 * fluent accessors, and the top-level fields hang them together. Secret fields pass through
 * EncryptionAdapter and Properties through PropertiesAdapter whenever JAXB reads or writes them.
 * Generated toString methods leave those secrets out.
 */
package com.garderen.config.util;

import java.util.List;
import java.util.Properties;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Both password fields are left out of the generated toString, so printing a ConfigInfo does not
 * show them.
 */
@lombok.ToString(exclude = { "userAccountPassword", "adminUserPassword" })
@XmlRootElement(name = "config-info")
public class ConfigInfo {
  // Fluent setters return this, which lets clone chain them. The generated equals compares every
  // field, recursing into children.
  @lombok.Data @lombok.experimental.Accessors(fluent = true)
  @lombok.experimental.FieldDefaults(level = lombok.AccessLevel.PUBLIC)
  @lombok.EqualsAndHashCode
  @lombok.ToString(exclude = { "password" })
  public static class DataSource {
    
    // Nested data sources use the same type, so the XML can nest <children><child> elements to any
    // depth.
    @XmlElementWrapper(name = "children")
    @XmlElement(name = "child")
    List<DataSource> children;
    String driver;
    String jndiName;
    String name;
    // JAXB runs the value through EncryptionAdapter on every read and write, so the field holds
    // the adapter's unmarshalled form.
    @XmlJavaTypeAdapter(EncryptionAdapter.class)
    String password;
    // PropertiesAdapter converts between this Properties object and its XML form.
    @XmlJavaTypeAdapter(PropertiesAdapter.class)
    Properties properties;
     String url;
     String user;
    boolean xaEnabled;
    // The copy is shallow: the properties object and children list are the same references as in
    // the original, so changing them through the clone also changes the source.
    @SuppressWarnings("CloneDoesntCallSuperClone")
     @Override public DataSource clone() {
      return new DataSource()
          .driver(driver)
          .jndiName(jndiName)
          .name(name)
          .password(password)
          .properties(properties)
          .url(url)
          .user(user)
          .xaEnabled(xaEnabled)
          .children(children);
    }
  }
  
  @lombok.Data @lombok.experimental.Accessors(fluent = true) 
  @lombok.experimental.FieldDefaults(level = lombok.AccessLevel.PUBLIC)
  @lombok.EqualsAndHashCode
  public static class FileSource {
    String name;
    String path;
  }
  
  @lombok.Data @lombok.experimental.Accessors(fluent = true) 
  @lombok.EqualsAndHashCode
  @lombok.ToString(exclude = { "password", "privateKeyPassword" })
  @lombok.experimental.FieldDefaults(level = lombok.AccessLevel.PUBLIC)
  public static class IdentityStore {
    @XmlJavaTypeAdapter(EncryptionAdapter.class)
    String password;
     String path;
     String privateKeyAlias;
    @XmlJavaTypeAdapter(EncryptionAdapter.class)
     String privateKeyPassword;
  }
  
  @lombok.Data @lombok.experimental.Accessors(fluent = true) 
  @lombok.experimental.FieldDefaults(level = lombok.AccessLevel.PUBLIC)
  @lombok.EqualsAndHashCode
  @lombok.ToString(exclude = { "bindPassword" })
  public static class LDAP {
    String type;
    @XmlJavaTypeAdapter(EncryptionAdapter.class)
    String bindPassword;
    String bindUser;
     String groupBase;
     String groupFilter;
     String groupName;
     String groupSubtree;
     String groupObjectClass;
    String host;
    int port;
    boolean sslEnabled;
     String userBase;
     String userFilter;
     String userSubtree;
     String userName;
     String userObjectClass;
     String membershipFilter;
     String memberDNAttribute;
  }
  
  @lombok.Data @lombok.experimental.Accessors(fluent = true) 
  @lombok.EqualsAndHashCode
  @lombok.ToString(exclude = { "secretKey" })
  @lombok.experimental.FieldDefaults(level = lombok.AccessLevel.PUBLIC)
  public static class OTDS {
    String domain;
    String host;
    String partitionName;
    String resourceId;
    @XmlJavaTypeAdapter(EncryptionAdapter.class)
    String secretKey;
    int sslPort;
  }
  
  @lombok.Data @lombok.experimental.Accessors(fluent = true) 
  @lombok.experimental.FieldDefaults(level = lombok.AccessLevel.PUBLIC)
  @lombok.EqualsAndHashCode
  public static class Authenticators {
    @XmlElement(name = "ldap")
    List<LDAP> ldaps;
    @XmlElement(name = "otds")
    OTDS otds;
  }
  
  @lombok.Data @lombok.experimental.Accessors(fluent = true)
  @lombok.EqualsAndHashCode
  @lombok.experimental.FieldDefaults(level = lombok.AccessLevel.PUBLIC)
  public static class JTA {
    /**
     * The timeout is kept as the raw element text, and nothing here parses it as a number.
     */
    @XmlElement(name = "timeout-seconds")
     String timeout;
  }
  
  @lombok.Data @lombok.experimental.Accessors(fluent = true)
  @lombok.EqualsAndHashCode
  @lombok.experimental.FieldDefaults(level = lombok.AccessLevel.PUBLIC)
  public static class Server {
     String host;
     IdentityStore identityStore;
     String name;
    int port;
    boolean sslEnabled;
    int sslPort;
     TrustStore trustStore;
     ServerStart serverStart;
  }
  
  @lombok.Data @lombok.experimental.Accessors(fluent = true) 
  @lombok.EqualsAndHashCode
  @lombok.experimental.FieldDefaults(level = lombok.AccessLevel.PUBLIC)
  public static class ServerStart {
     String classPath;
     String arguments;
  }
  
  @lombok.Data @lombok.experimental.Accessors(fluent = true)
  @lombok.EqualsAndHashCode
  @lombok.ToString(exclude = { "password" })
  @lombok.experimental.FieldDefaults(level = lombok.AccessLevel.PUBLIC)
  public static class TrustStore {
    @XmlJavaTypeAdapter(EncryptionAdapter.class)
     String password;
     String path;
  }
  
  @lombok.Data @lombok.experimental.Accessors(fluent = true) @lombok.EqualsAndHashCode
  @lombok.ToString(exclude = { "sharedSecret" })
  @lombok.experimental.FieldDefaults(level = lombok.AccessLevel.PUBLIC)
  public static class IdentityAsserter {
    @XmlJavaTypeAdapter(EncryptionAdapter.class)
     String sharedSecret;
  }
  
  // This field is static, so JAXB does not bind it, and it is not final, so code can reassign it.
  public static String FILE_NAME = "config-info.xml";
  @XmlElement(name = "admin-server")
  public Server adminServer;
  // Data sources are read from <data-sources><datasource> elements.
  @XmlElementWrapper(name = "data-sources")
  @XmlElement(name = "datasource")
  public List<DataSource> datasources;
  @XmlElementWrapper(name = "filesources")
  @XmlElement(name = "filesource")
  public List<FileSource> filesources;
  @XmlElement(name = "authenticators")
  public Authenticators authenticators;
  @XmlElement(name = "identityAsserter")
  public IdentityAsserter identityAsserter;
  @XmlElement(name = "jta")
  public JTA jta;
  // Members are read from <server> elements inside a <cluster> wrapper, using the same Server type
  // as admin-server.
  @XmlElementWrapper(name = "cluster")
  @XmlElement(name = "server")
  public List<Server> servers;
  @XmlElement(name = "admin-role")
  public String adminRole;
  @XmlElement(name = "working-dir")
  public String workingDir;
  @XmlElement(name = "userAccount")
  public String userAccount;
  // The account password is converted by EncryptionAdapter in both directions, like the other
  // secrets.
  @XmlElement(name = "userAccountPassword")
  @XmlJavaTypeAdapter(EncryptionAdapter.class)
  public String userAccountPassword;
  @XmlElement(name = "adminUserName")
  public String adminUserName;
  // The admin password uses the same adapter and is left out of toString by the class-level
  // exclude.
  @XmlElement(name = "adminUserPassword")
  @XmlJavaTypeAdapter(EncryptionAdapter.class)
  public String adminUserPassword;

}
