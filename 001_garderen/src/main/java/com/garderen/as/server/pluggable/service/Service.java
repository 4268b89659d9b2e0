/*
 * Groups the support types that pluggable service providers build on, plus a few static helpers.
 * ProviderBean keeps its data either as a JSON string or as a typed bean, converting lazily
 * between the two through one shared Jackson mapper. Properties declares the configuration
 * metadata, Options and Results carry paging input and output, and Context holds per-session
 * state: locale, user, logout flag, registered clients, cookies and a modified flag with its
 * timestamp. User is identified by its name, and Menu and Button widgets can produce localized
 * copies of themselves from a ResourceBundle.
 */
package com.garderen.as.server.pluggable.service;

import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.common.util.FastClone;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.config.client.common.PropertyValidator;
import com.garderen.config.server.agent.FileOps;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.util.VgnRuntimeException;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.Cookie;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.codehaus.jackson.type.JavaType;
import org.springframework.util.SerializationUtils;

public class Service {

  /**
   * Either form can be supplied: setJSON or setBean. The other form is derived on first read and
   * then cached. Neither setter clears the other field, so once both are present the getters
   * return each value as stored, without converting again.
   */
  @SuppressWarnings("serial")
  public static class ProviderBean<T> implements Provider.Data {

    /**
     * Volatile is required for the double-checked locking in getObjectMapper. One mapper is shared
     * by every ProviderBean instance and subclass.
     */
    private static volatile ObjectMapper objectMapper;

    /**
     * The volatile field is read once into a local variable, and the class lock is taken only
     * while it is null. The recheck inside the lock makes sure a single mapper is created. The
     * mapper is fully configured before being assigned to the field, so other threads never see it
     * half-configured.
     */
    protected ObjectMapper getObjectMapper() {
      ObjectMapper mapper = objectMapper;
      if (mapper == null) {
        synchronized (ProviderBean.class) {
          mapper = objectMapper;
          if (mapper == null) {
            mapper = new ObjectMapper();
            // Unknown JSON properties are ignored on read, and a bean with no properties
            // serializes to {} instead of raising an error.
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            objectMapper = mapper;
          }
        }
      }
      return mapper;
    }

    /**
     * When getBean calls this, the bean is still null, so JSON is always read into this object's
     * own runtime class rather than the declared T.
     */
    protected JavaType getJavaType() {
      return getObjectMapper().constructType(bean != null ? getBean().getClass() : getClass());
    }

    //  json field
    private String json;

    public void setJSON(String json) {
      this.json = json;
    }

    /**
     * JsonIgnore keeps JSON and bean out of the serialized form. This matters because the bean is
     * often the object itself, and including them would recurse.
     */
    public @Override
    @JsonIgnore
    String getJSON() {
      // The result is computed once and cached. Later changes to the bean are not reflected until
      // setJSON(null) forces a fresh serialization.
      if (json == null) {
        try {
          if (bean == null) {
            bean = (T) this;
          }
          json = getObjectMapper().writeValueAsString(bean);
        } catch (Exception e) {
          // Checked Jackson exceptions are rethrown unchecked, so callers of getJSON and getBean
          // need no throws clause.
          throw new ServiceException(e);
        }
      }
      return json;
    }

    // bean field
    private T bean;

    public void setBean(T bean) {
      this.bean = bean;
    }

    @SuppressWarnings("unchecked")
    public @Override
    @JsonIgnore
    T getBean() {
      // The JSON is parsed if present; otherwise the object stands in as its own bean. A parsed
      // bean is a new instance, distinct from this, and is cached for later calls.
      if (bean == null) {
        try {
          if (json != null) {
            bean = getObjectMapper().readValue(json, getJavaType());
          } else {
            bean = (T) this;
          }
        } catch (Exception e) {
          throw new ServiceException(e);
        }
      }
      return bean;
    }

  }

  /**
   * Each PropertyMetadata is built from a property name, two message objects looked up by key in
   * ServicePropertiesMsg and, for some, a default value, a validator and a PropertyMetadata.Type.
   * The *_PROPERTY strings repeat the names used in these descriptors.
   */
  public static class Properties {

    public static PropertyMetadata CLASSNAME = new PropertyMetadata("CLASSNAME", ServicePropertiesMsg.getMsgObject("3"), ServicePropertiesMsg.getMsgObject("4"));

    public static PropertyMetadata NAME = new PropertyMetadata("NAME", ServicePropertiesMsg.getMsgObject("1"), ServicePropertiesMsg.getMsgObject("2"));

    public static PropertyMetadata CODE = new PropertyMetadata("CODE", ServicePropertiesMsg.getMsgObject("5"), ServicePropertiesMsg.getMsgObject("6"), Code.getValidator());

    public static enum Protocol {

      Http, Https, Both;

      public boolean isHttp() {
        return equals(Http);
      }

      public boolean isHttps() {
        return equals(Https);
      }

      public boolean isBoth() {
        return equals(Both);
      }

      /**
       * Matching ignores case, unlike Enum.valueOf: "HTTPS" and "https" both return Https. A null
       * name is rejected by Validate. An unknown name throws IllegalArgumentException, worded like
       * the one from valueOf.
       */
      public static Protocol getInstance(String name) {
        Validate.notNull("name", name);
        for (Protocol protocol : values()) {
          if (protocol.name().equalsIgnoreCase(name)) {
            return protocol;
          }
        }
        throw new IllegalArgumentException("No enum constant " + Protocol.class.getCanonicalName() + "." + name);
      }

    }

    /**
     * These lowercase forms match the enum constant names case-insensitively, so
     * getInstance(PROTOCOL_HTTP) yields Http.
     */
    public static final String PROTOCOL_HTTP = "http";

    public static final String PROTOCOL_HTTPS = "https";

    public static final String PROTOCOL_BOTH = "both";

    public static final String PROTOCOL_PROPERTY = "PROTOCOL";

    public static final String PROTOCOL_DEFAULT = PROTOCOL_HTTP;

    public static PropertyMetadata PROTOCOL = new PropertyMetadata("PROTOCOL", ServicePropertiesMsg.getMsgObject("7"), ServicePropertiesMsg.getMsgObject("8"), PROTOCOL_DEFAULT, PropertyMetadata.Type.OPTIONAL);

    public static final String HOST_PROPERTY = "HOST";

    public static final String HOST_DEFAULT = "localhost";

    public static PropertyMetadata HOST = new PropertyMetadata("HOST", ServicePropertiesMsg.getMsgObject("9"), ServicePropertiesMsg.getMsgObject("10"), HOST_DEFAULT, PropertyMetadata.Type.OPTIONAL);

    /**
     * Ports are kept as strings because PropertyMetadata defaults are strings. The default is 80
     * for PORT and 443 for SSLPORT.
     */
    public static final String PORT_80 = "80", PORT_443 = "443";

    public static final String PORT_PROPERTY = "PORT";

    public static final String PORT_DEFAULT = PORT_80;

    public static PropertyMetadata PORT = new PropertyMetadata("PORT", ServicePropertiesMsg.getMsgObject("11"), ServicePropertiesMsg.getMsgObject("12"), PORT_DEFAULT, PropertyMetadata.Type.OPTIONAL);

    public static final String SSL_PORT_PROPERTY = "SSLPORT";

    public static final String SSL_PORT_DEFAULT = PORT_443;

    public static PropertyMetadata SSLPORT = new PropertyMetadata("SSLPORT", ServicePropertiesMsg.getMsgObject("13"), ServicePropertiesMsg.getMsgObject("14"), SSL_PORT_DEFAULT, PropertyMetadata.Type.OPTIONAL);

    public static final String CONTEXT_PROPERTY = "CONTEXT";

    public static final String CONTEXT_DEFAULT = "";

    public static PropertyMetadata CONTEXT = new PropertyMetadata("CONTEXT", ServicePropertiesMsg.getMsgObject("37"), ServicePropertiesMsg.getMsgObject("38"), CONTEXT_DEFAULT, PropertyMetadata.Type.OPTIONAL);

    public static final String USERNAME_PROPERTY = "USERNAME";

    public static PropertyMetadata USERNAME = new PropertyMetadata("USERNAME", ServicePropertiesMsg.getMsgObject("15"), ServicePropertiesMsg.getMsgObject("16"), PropertyMetadata.Type.OPTIONAL);

    public static final String PASSWORD_PROPERTY = "PASSWORD";

    public static PropertyMetadata PASSWORD = new PropertyMetadata("PASSWORD", ServicePropertiesMsg.getMsgObject("17"), ServicePropertiesMsg.getMsgObject("18"), PropertyMetadata.Type.OPTIONAL, true);

    public static final String MAX_CONNECTIONS_PROPERTY = "MAX_CONNECTIONS";

    public static final String MAX_CONNECTIONS_DEFAULT = "32";

    /**
     * MAX_CONNECTIONS, CONNECTION_TIMEOUT and SOCKET_TIMEOUT are declared as Type.INTERNAL, with
     * their defaults given as strings.
     */
    public static PropertyMetadata MAX_CONNECTIONS = new PropertyMetadata("MAX_CONNECTIONS", ServicePropertiesMsg.getMsgObject("19"), ServicePropertiesMsg.getMsgObject("20"), MAX_CONNECTIONS_DEFAULT, PropertyMetadata.Type.INTERNAL);

    public static final String CONNECTION_TIMEOUT_PROPERTY = "CONNECTION_TIMEOUT";

    public static final String CONNECTION_TIMEOUT_DEFAULT = "10000";

    public static PropertyMetadata CONNECTION_TIMEOUT = new PropertyMetadata("CONNECTION_TIMEOUT", ServicePropertiesMsg.getMsgObject("21"), ServicePropertiesMsg.getMsgObject("22"), CONNECTION_TIMEOUT_DEFAULT, PropertyMetadata.Type.INTERNAL);

    public static final String SOCKET_TIMEOUT_PROPERTY = "SOCKET_TIMEOUT";

    public static final String SOCKET_TIMEOUT_DEFAULT = "10000";

    public static PropertyMetadata SOCKET_TIMEOUT = new PropertyMetadata("SOCKET_TIMEOUT", ServicePropertiesMsg.getMsgObject("23"), ServicePropertiesMsg.getMsgObject("24"), SOCKET_TIMEOUT_DEFAULT, PropertyMetadata.Type.INTERNAL);

    // session oriented properties
    public static final String COOKIES_ENABLED_PROPERTY = "COOKIES_ENABLED";

    public static final String COOKIES_ENABLED_DEFAULT = Boolean.TRUE.toString();

    public static PropertyMetadata COOKIES_ENABLED = new PropertyMetadata("COOKIES_ENABLED", ServicePropertiesMsg.getMsgObject("29"), ServicePropertiesMsg.getMsgObject("30"), COOKIES_ENABLED_DEFAULT, PropertyValidator.getBooleanValidator(), PropertyMetadata.Type.INTERNAL);

    /**
     * The key constant and the metadata name use the same literal. Both must stay identical, or
     * the stored value and its descriptor will no longer match.
     */
    public static final String COOKIES_NAMESPACE_PROPERTY = "COOKIES_NAMEPSACE";

    public static final String COOKIES_NAMESPACE_DEFAULT = "vgn";

    public static PropertyMetadata COOKIES_NAMESPACE = new PropertyMetadata("COOKIES_NAMEPSACE", ServicePropertiesMsg.getMsgObject("35"), ServicePropertiesMsg.getMsgObject("36"), COOKIES_NAMESPACE_DEFAULT, PropertyMetadata.Type.INTERNAL);

    public static final String COOKIES_PATH_PROPERTY = "COOKIES_PATH";

    public static final String COOKIES_PATH_DEFAULT = "/";

    public static PropertyMetadata COOKIES_PATH = new PropertyMetadata("COOKIES_PATH", ServicePropertiesMsg.getMsgObject("33"), ServicePropertiesMsg.getMsgObject("34"), COOKIES_PATH_DEFAULT, PropertyMetadata.Type.INTERNAL);

    public static final String COOKIES_MAXAGE_PROPERTY = "COOKIES_MAXAGE";

    /**
     * 365 * 24 * 60 * 60 = 31,536,000 seconds, which is one 365-day year. Servlet cookie max ages
     * are counted in seconds, and the value is checked by the integer validator.
     */
    public static final String COOKIES_MAXAGE_DEFAULT = Integer.toString(365 * 24 * 60 * 60);

    public static PropertyMetadata COOKIES_MAXAGE = new PropertyMetadata("COOKIES_MAXAGE", ServicePropertiesMsg.getMsgObject("31"), ServicePropertiesMsg.getMsgObject("32"), COOKIES_MAXAGE_DEFAULT, PropertyValidator.getIntegerValidator(), PropertyMetadata.Type.INTERNAL);

    // config
    public static final String CONFIGURATION_PROPERTY = "CONFIGURATION";

    /**
     * CONFIGURATION is the only property in this class declared with Type.REQUIRED.
     */
    public static PropertyMetadata CONFIGURATION = new PropertyMetadata("CONFIGURATION", ServicePropertiesMsg.getMsgObject("39"), ServicePropertiesMsg.getMsgObject("40"), PropertyMetadata.Type.REQUIRED);

    // localization
    public static final String LOCALIZATION_BUNDLE_PROPERTY = "LOCALIZATION_BUNDLE";

    public static PropertyMetadata LOCALIZATION_BUNDLE = new PropertyMetadata("LOCALIZATION_BUNDLE", ServicePropertiesMsg.getMsgObject("41"), ServicePropertiesMsg.getMsgObject("42"), PropertyMetadata.Type.OPTIONAL);

    // shared session properties
    public static final String SHARED_SESSION_PROPERTY = "SHARED_SESSION";

    public static final String SHARED_SESSION_DEFAULT = Boolean.FALSE.toString();

    /**
     * Defaults to the string "false", and the boolean validator checks whatever value is
     * configured.
     */
    public static PropertyMetadata SHARED_SESSION = new PropertyMetadata("SHARED_SESSION", ServicePropertiesMsg.getMsgObject("73"), ServicePropertiesMsg.getMsgObject("74"), SHARED_SESSION_DEFAULT, PropertyValidator.getBooleanValidator(), PropertyMetadata.Type.OPTIONAL);

    // authentication provider properties
    public static final String AUTHENTICATION_PROVIDER_PROPERTY = "AUTHENTICATION_PROVIDER";

    public static PropertyMetadata AUTHENTICATION_PROVIDER = new PropertyMetadata("AUTHENTICATION_PROVIDER", ServicePropertiesMsg.getMsgObject("83"), ServicePropertiesMsg.getMsgObject("84"), PropertyMetadata.Type.OPTIONAL);

  }

  /**
   * Arbitrary string options ride in the map itself, while paging lives in two fields. The
   * defaults are 20 items per page starting at offset 0.
   */
  public static class Options extends HashMap<String, String> implements Provider.Options {

    private int pageSize = 20;

    public @Override
    int getPageSize() {
      return pageSize;
    }

    public @Override
    void setPageSize(int pageSize) {
      // Zero is accepted and negative values are rejected by Validate.parameter. The same rule
      // applies to pageStart.
      Validate.parameter("pageSize", pageSize, pageSize >= 0);
      this.pageSize = pageSize;
    }

    private int pageStart = 0;

    public @Override
    int getPageStart() {
      return pageStart;
    }

    public @Override
    void setPageStart(int pageStart) {
      Validate.parameter("pageStart", pageStart, pageStart >= 0);
      this.pageStart = pageStart;
    }

  }

  /**
   * Holds one page of items together with the total size across all pages. With the no-argument
   * constructor, items stays null until setItems is called.
   */
  public static class Results<I extends Provider.Data> implements Provider.Results<I> {

    private List<I> items;

    public @Override
    List<I> getItems() {
      return items;
    }

    public void setItems(List<I> items) {
      this.items = items;
    }

    private int totalResultsSize;

    public @Override
    int getTotalResultsSize() {
      return totalResultsSize;
    }

    public void setTotalResultsSize(int totalResultsSize) {
      this.totalResultsSize = totalResultsSize;
    }

    public Results() {
      super();
    }

    public Results(List<I> items, int totalResultsSize) {
      setItems(items);
      setTotalResultsSize(totalResultsSize);
    }

  }

  /**
   * T must be both SessionOriented and Provider. Extending the raw ProviderBean means getBean
   * returns the context itself unless JSON was set. Provider and cookies are transient, so a
   * Java-deserialized context has a null provider, and init fails until setProvider is called.
   */
  public static class Context<T extends SessionOriented<?> & Provider<?>> extends ProviderBean implements SessionOriented.Context, Authentication.Context, Optimization.Context {

    private static final long serialVersionUID = 3750716492129182179L;

    /**
     * The provider is checked and set before init runs, because init validates it again.
     */
    public Context(T provider, RequestContext requestContext) {
      super();
      Validate.notNull("provider", provider);
      setProvider(provider);
      setRequestContext(requestContext);
      init();
    }

    // provider (transient, not serialized with the context)
    private transient T provider;

    public @Override
    void init() {
      Validate.notNull("provider", getProvider());
    }

    public T getProvider() {
      return provider;
    }

    public void setProvider(T provider) {
      this.provider = provider;
    }

    private Map<String, Object> map;

    protected Map<String, Object> getMap() {
      if (map == null) {
        map = new HashMap<String, Object>();
      }
      return map;
    }

    // modified

    private boolean modified = false;

    /**
     * The date starts at construction time and advances only when setModified(true) is called.
     * setModified(false) clears the flag but leaves the date in place.
     */
    private Date modifiedDate = new Date();

    public @Override
    void setModified(boolean modified) {
      this.modified = modified;
      if (modified) {
        modifiedDate = new Date();
      }
    }

    public @Override
    boolean isModified() {
      return modified;
    }

    public @Override
    Date getModifiedDate() {
      return modifiedDate;
    }

    // locale

    private Locale locale = null;

    /**
     * The null-safe equality check makes this a no-op when the locale is unchanged, so the
     * modified flag is raised only by a real change.
     */
    @SuppressWarnings("deprecation")
    public @Override
    void setLocale(Locale locale) {
      if (equals(this.locale, locale)) {
        return;
      }
      this.locale = locale;
      setModified(true);
    }

    /**
     * Resolution order is the explicit locale, then the request context's locale, then the JVM
     * default. After invalidate clears the locale, for example, the request's locale is used
     * again.
     */
    public @Override
    Locale getLocale() {
      if (locale != null) {
        return locale;
      }
      if (getRequestContext() != null && getRequestContext().getLocale() != null) {
        return getRequestContext().getLocale();
      }
      return getDefaultLocale();
    }

    @SuppressWarnings("deprecation")
    protected Locale getDefaultLocale() {
      return Locale.getDefault();
    }

    // user

    private Authentication.User user;

    /**
     * The user is looked up lazily through findUser unless a logout is pending, which stops a
     * logged-out session from being repopulated within the same request. The base findUser only
     * returns the field, so subclasses override it to supply a user.
     */
    public @Override
    Authentication.User getUser() {
      if (user == null && !isLogoutPending()) {
        setUser(findUser());
      }
      return user;
    }

    protected Authentication.User findUser() {
      return user;
    }

    /**
     * Service.User compares by name, so passing a different object with the same name returns
     * early and keeps the old login date. Any real change stamps a Service.User with the current
     * time as its login date and marks the context modified.
     */
    public void setUser(Authentication.User user) {
      if (equals(this.user, user)) {
        return;
      }
      if (user != null && user instanceof Service.User) {
        Service.User.class.cast(user).setLoginDate(new Date());
      }
      this.user = user;
      setModified(true);
    }

    /**
     * Skips both the equality check and the login-date stamp, and always marks the context
     * modified. Use it to swap in a same-name user that carries new data.
     */
    public void updateUser(Authentication.User user){
        this.user = user;
        setModified(true);
    }
    
    public String getUserName() {
      return getUser() != null ? getUser().getName() : null;
    }

    /**
     * Both getUserName and this method go through getUser, which may trigger findUser. A non-null
     * name creates a fresh Service.User, and a null name clears the user.
     */
    public @Override
    void setUserName(String userName) {
      String currentUserName = getUserName();
      if (equals(currentUserName, userName)) {
        return;
      }
      Service.User user = userName != null ? new Service.User(userName) : null;
      setUser(user);
    }

    // logout

    private boolean logoutPending = false;

    public boolean isLogoutPending() {
      return logoutPending;
    }

    public void setLogoutPending(boolean logoutPending) {
      this.logoutPending = logoutPending;
    }

    /**
     * The pending flag blocks getUser from calling findUser again until unsetRequestContext clears
     * it.
     */
    public @Override
    void logout() {
      setUser(null);
      setLogoutPending(true);
    }

    //session oriented

    private final Set<Authentication.Client> clients = Collections.newSetFromMap(new ConcurrentHashMap<Authentication.Client, Boolean>());

    /**
     * Returns a snapshot copy, so callers can iterate while other threads register or unregister
     * clients on the concurrent set.
     */
    public @Override
    List<Authentication.Client> getClients() {
      return new ArrayList<Authentication.Client>(clients);
    }

    public @Override
    void register(Authentication.Client client) {
      // Null clients are ignored, so the set holds only non-null entries.
      if (client != null) {
        clients.add(client);
      }
    }

    public @Override
    void unregister(Authentication.Client client) {
      clients.remove(client);
    }

    // cookies
    private transient List<Cookie> cookies;

    /**
     * The list is created lazily and returned directly, so callers add cookies to it in place.
     * Being transient, it is dropped by Java serialization.
     */
    public @Override
    List<Cookie> getCookies() {
      if (cookies == null) {
        cookies = new LinkedList<Cookie>();
      }
      return cookies;
    }

    // valid

    private boolean valid = true;

    private RequestContext rc;

    public @Override
    boolean isValid() {
      return valid;
    }

    /**
     * The user and locale are cleared first; each raises the modified flag only if it had a value.
     * The valid flag is then set false, and nothing in this class sets it back to true.
     */
    public @Override
    void invalidate() {
      setUser(null);
      setLocale(null);
      valid = false;
    }

    //rc
    public RequestContext getRequestContext() {
      return rc;
    }

    public @Override
    void setRequestContext(RequestContext rc) {
      this.rc = rc;
    }

    /**
     * Ends a request by dropping the request context and clearing logoutPending, so the next
     * request may look up a user again.
     */
    public @Override
    void unsetRequestContext() {
      setRequestContext(null);
      setLogoutPending(false);
    }

    /**
     * Null-safe comparison: two nulls are equal, and otherwise the first object's equals decides.
     * This two-argument overload does not replace equals(Object).
     */
    protected boolean equals(Object o1, Object o2) {
      if (o1 == null) {
        return o2 == null;
      }
      return o1.equals(o2);
    }

  }

  /**
   * Identity is the name: getId returns it, and equals and hashCode use it alone.
   */
  public static class User<T> extends ProviderBean<T> implements Authentication.User {

    private static final long serialVersionUID = -8391912563930449576L;

    private String name;

    // name

    public @Override
    String getName() {
      return name;
    }

    public @Override
    String getId() {
      return getName();
    }

    public void setName(String name) {
      this.name = name;
    }

    // login date

    private Date loginDate;

    public @Override
    Date getLoginDate() {
      return loginDate;
    }

    public void setLoginDate(Date loginDate) {
      this.loginDate = loginDate;
    }

    // constructor

    public User(String name) {
      // The one-argument form always stamps the login date with the current time. The two-argument
      // form stamps it only when login is true and otherwise leaves it null.
      super();
      Validate.notNull("name", name);
      setName(name);
      setLoginDate(new Date());
    }

    // login

    public User(String name, boolean login) {
      Validate.notNull("name", name);
      setName(name);
      if (login) {
        setLoginDate(new Date());
      }
    }

    // equals

    public @Override
    boolean equals(Object o) {
      // Any User matches regardless of its type argument, as long as the names are equal. Both
      // constructors reject a null name, so only setName(null) can leave it unset.
      if (o == null) {
        return false;
      }
      if (this == o) {
        return true;
      }
      if (!User.class.isInstance(o)) {
        return false;
      }
      return User.class.cast(o).getName().equals(getName());
    }

    public @Override
    int hashCode() {
      // Returns 0 for a null name, so hashCode never throws even when equals would.
      if (getName() == null) {
        return 0;
      }
      return getName().hashCode();
    }

  }

  /**
   * Shared base for widgets: a name, an icon URI and a Properties object that getProperties
   * creates on demand, so that getter never returns null.
   */
  public static abstract class Widget implements Integration.Widget {

    private String name;

    public @Override
    String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    private URI iconUri;

    public @Override
    URI getIconUri() {
      return iconUri;
    }

    public void setIconUri(URI iconUri) {
      this.iconUri = iconUri;
    }

    private java.util.Properties properties;

    public void setProperties(java.util.Properties properties) {
      this.properties = properties;
    }

    public @Override
    java.util.Properties getProperties() {
      if (properties == null) {
        properties = new java.util.Properties();
      }
      return properties;
    }

  }

  public static class Menu extends Widget implements Integration.Menu, Analytics.Menu, Localizable<Menu> {

    private List<Item> items;

    public @Override
    List<Item> getItems() {
      if (items == null) {
        items = new LinkedList<Item>();
      }
      return items;
    }

    /**
     * Works on a FastClone copy so the receiver keeps its names. Each name that appears as a key
     * in the bundle is replaced by its value, and names not in the bundle stay as they are. For
     * example, a menu named "menu.tools" with the entry menu.tools=Tools becomes "Tools".
     */
    public @Override
    Menu localize(ResourceBundle bundle) {
      Menu menu = FastClone.object(this);
      if (bundle.containsKey(getName())) {
        menu.setName(bundle.getString(getName()));
      }
      for (Item item : menu.getItems()) {
        if (bundle.containsKey(item.getName())) {
          item.setName(bundle.getString(item.getName()));
        }
      }
      return menu;
    }

    public @Override
    String toString() {
      // super.getClass() still returns the runtime class, so subclasses print their own simple
      // name, e.g. "Menu( name=Tools Item( name=Open url=... properties={} ) )".
      StringBuilder sb = new StringBuilder(super.getClass().getSimpleName()).append('(').append(' ');
      sb.append("name=").append(getName() != null ? getName() : "(null)").append(' ');
      for (Item item : getItems()) {
        sb.append(item).append(' ');
      }
      sb.append(')');
      return sb.toString();
    }

    public static class Item extends Widget implements Integration.Menu.Item {

      private URL url;

      public void setUrl(URL url) {
        this.url = url;
      }

      public @Override
      URL getUrl() {
        return url;
      }

      public @Override
      String toString() {
        StringBuilder sb = new StringBuilder(super.getClass().getSimpleName()).append('(').append(' ');
        sb.append("name=").append(getName() != null ? getName() : "(null)").append(' ');
        sb.append("url=").append(getUrl() != null ? getUrl() : "(null)").append(' ');
        sb.append("properties=").append(getProperties() != null ? getProperties() : "(null)").append(' ');
        sb.append(')');
        return sb.toString();
      }

    }

  }

  public static class Button extends Widget implements Integration.Button, Localizable<Button> {

    public @Override
    Button localize(ResourceBundle bundle) {
      // Same cloning rule as Menu.localize, applied to the button's name only.
      Button button = FastClone.object(this);
      if (bundle.containsKey(getName())) {
        button.setName(bundle.getString(getName()));
      }
      return button;
    }

    public @Override
    String toString() {
      StringBuilder sb = new StringBuilder(super.getClass().getSimpleName()).append('(').append(' ');
      sb.append("name=").append(getName() != null ? getName() : "(null)").append(' ');
      sb.append("properties=").append(getProperties() != null ? getProperties() : "(null)").append(' ');
      sb.append(')');
      return sb.toString();
    }

  }

  public static Locale forLanguageTag(String tag) {
    return AsLocale.forLanguageTag(tag);
  }

  /**
   * Returns true only if source is assignable to target and to every extra class. For example,
   * ArrayList with List and RandomAccess gives true, while adding Set gives false. With no extras,
   * only target is checked.
   */
  public static boolean isAssignable(Class<?> source, Class<?> target, Class<?>... others) {
    if (!target.isAssignableFrom(source)) {
      return false;
    }
    for (Class<?> other : others) {
      if (!other.isAssignableFrom(source)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Uses Java serialization through Spring's SerializationUtils, so the object graph must be
   * Serializable. Transient fields such as Context's provider and cookies are not written.
   */
  public static byte[] serialize(Object o) {
    return SerializationUtils.serialize(o);
  }

  @SuppressWarnings("unchecked")
  public static <T> T deserialize(byte[] serialization) {
    // The cast is unchecked, so a type mismatch surfaces as a ClassCastException where the caller
    // assigns the result.
    return (T)SerializationUtils.deserialize(serialization);
  }

  public static String getFileContents(File file) {
    // Validate.exists checks the file before it is read by its absolute path, and a
    // ConfigException from FileOps is rethrown as an unchecked VgnRuntimeException.
    Validate.exists(file);
    try {
      return new FileOps().getFileContents(file.getAbsolutePath());
    } catch (ConfigException e) {
      throw new VgnRuntimeException(e);
    }
  }

}
