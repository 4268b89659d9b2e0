package com.garderen.config.util;

import java.io.BufferedReader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.python.util.InteractiveInterpreter;

import weblogic.management.scripting.utils.WLSTInterpreter;

/**
 * Utility to read WLST configuration from the server.
 */
public class WLSTConfigInfo
{

  private static final String FILE_NAME = "wlstConfigInfo.properties";


  private static String getRoleExpression()
  {
    StringBuilder builder = new StringBuilder();

    builder.append("cd('/SecurityConfiguration/vgndomain/Realms/VgnLDAPRealm/RoleMappers/DefaultRoleMapper')\n");
    builder.append("result=cmo.getRoleExpression('','Admin')\n");
    builder.append("print >>output, 'roleExpression=' + result\n");

    return builder.toString();
  }

  public final static String ROLE_EXPRESSION = "roleExpression";


  // Escapes a value for use inside a single-quoted Python string literal
  private static String escape(String value)
  {
    if (value == null)
    {
      return null;
    }
    return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
  }


  private void run()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("connect('" + escape(user) + "','" + escape(password) + "','" + escape(host) + "')\n");
    builder.append("output = open('" + FILE_NAME + "', 'w')\n");
    builder.append(getRoleExpression());
    builder.append("output.close()\n");
    interpreter.exec(builder.toString());
  }


  private InteractiveInterpreter interpreter = new WLSTInterpreter();

  private String user;

  private String password;

  private String host;

  private Properties properties;


  /**
   * Find the AdminGroup on the server.
   *
   * @param hostname
   * @param username
   * @param password
   * @throws Exception 
   */
  public WLSTConfigInfo(String hostname, String username, String password) throws Exception
  {
    this.host = hostname;
    this.user = username;
    this.password = password;

    properties = getProperties();
  }


  public String getAdminGroup()
  {
    String property = properties.getProperty(ROLE_EXPRESSION);
    // Keep everything before the first ')'
    return StringUtils.substringBetween(property, "", ")");
  }


  private Properties getProperties() throws Exception
  {
    // Load the file
    Path path = Paths.get(FILE_NAME);
    run();

    // This will be returned.
    Properties properties = new Properties();

    Charset charset = Charset.forName("UTF-8");

    // We will need a reader
    try (BufferedReader reader = Files.newBufferedReader(path, charset))
    {
      properties.load(reader);
      
      // The result of the delete is ignored.
      path.toFile().delete();
    }
    return properties;
  }

}
