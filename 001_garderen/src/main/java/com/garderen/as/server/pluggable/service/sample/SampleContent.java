package com.garderen.as.server.pluggable.service.sample;

import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.pluggable.XmlDoc;
import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.as.server.pluggable.service.Validate;
import com.garderen.as.server.pluggable.service.content.Content;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.as.server.pluggable.service.content.Search;
import com.garderen.as.server.pluggable.service.content.Searchable;
import com.garderen.as.server.pluggable.service.content.Thumbnailable;
import com.garderen.as.server.pluggable.service.content.ecommerce.Ecommerce;
import com.garderen.as.server.pluggable.service.content.ecommerce.EcommerceProvider;
import com.garderen.config.client.component.JNDIComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.HttpClientHelper;
import com.garderen.util.IOUtil;
import com.garderen.util.VgnRuntimeException;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.w3c.dom.Element;

public class SampleContent {
  private static final ContextLogger log = LoggingManager.getContextLogger(SampleContent.class);
  private SampleContentProvider.Properties properties;

  private SampleContentProvider.Properties getProperties() {return properties;}
  private void setProperties(SampleContentProvider.Properties properties) {this.properties = properties;}

  private Locale locale;

  public Locale getLocale() {return locale;}
  public void setLocale(Locale language) {this.locale = language;}

  // Load sample catalog item XML files from files in the directory representing
  // the root catalog node.  The directory structure specifies the hierarchy
  // of catalog nodes in the catalog. Every directory not starting with an
  // underscore is a catalog node. The catalog nodes in a directory are assigned
  // the items described in every other XML file in same directory.  Every
  // directory contains an XML file with the same file name as the directory,
  // which specifies the catalog nodes of that directory.  Items may have names
  // in multiple languages. Catalog items are categorized per facets and types
  // defined in XML documents described by XML schema documents in the directory.

  private File rootFile;

  private File getRootFile() {return rootFile;}
  private void setRootFile(File rootFile) {this.rootFile = rootFile;}

  private static File sampleContentItemXsdFile = null;

  private static File getSampleContentItemXsdFile() {return sampleContentItemXsdFile;}
  private static void setSampleContentItemXsdFile(File file) {sampleContentItemXsdFile = file;}

  private static File sampleContentTypeXsdFile = null;

  private static File getSampleContentTypeXsdFile() {return sampleContentTypeXsdFile;}
  private static void setSampleContentTypeXsdFile(File file) {sampleContentTypeXsdFile = file;}

  private static File sampleContentTypeXmlFile = null;

  private static File getSampleContentTypeXmlFile() {return sampleContentTypeXmlFile;}
  private static void setSampleContentTypeXmlFile(File file) {sampleContentTypeXmlFile = file;}

  private static File sampleContentFacetXsdFile = null;

  private static File getSampleContentFacetXsdFile() {return sampleContentFacetXsdFile;}
  private static void setSampleContentFacetXsdFile(File file) {sampleContentFacetXsdFile = file;}

  private static File sampleContentFacetXmlFile = null;

  private static File getSampleContentFacetXmlFile() {return sampleContentFacetXmlFile;}
  private static void setSampleContentFacetXmlFile(File file) {sampleContentFacetXmlFile = file;}

  private static File sampleContentSortXsdFile = null;

  private static File getSampleContentSortXsdFile() {return sampleContentSortXsdFile;}
  private static void setSampleContentSortXsdFile(File file) {sampleContentSortXsdFile = file;}

  private static File sampleContentSortXmlFile = null;

  private static File getSampleContentSortXmlFile() {return sampleContentSortXmlFile;}
  private static void setSampleContentSortXmlFile(File file) {sampleContentSortXmlFile = file;}

  public static final String SAMPLE_CONTENT_TYPE = "sample-content-type";
  public static final String SAMPLE_CONTENT_TYPE_XSD = SAMPLE_CONTENT_TYPE + ".xsd";
  public static final String SAMPLE_CONTENT_TYPE_XML = SAMPLE_CONTENT_TYPE + ".xml";
  public static final String SAMPLE_CONTENT_FACET = "sample-content-facet";
  public static final String SAMPLE_CONTENT_FACET_XSD = SAMPLE_CONTENT_FACET + ".xsd";
  public static final String SAMPLE_CONTENT_FACET_XML = SAMPLE_CONTENT_FACET + ".xml";
  public static final String SAMPLE_CONTENT_SORT = "sample-content-sort";
  public static final String SAMPLE_CONTENT_SORT_XSD = SAMPLE_CONTENT_SORT + ".xsd";
  public static final String SAMPLE_CONTENT_SORT_XML = SAMPLE_CONTENT_SORT + ".xml";
  public static final String SAMPLE_CONTENT_ITEM = "sample-content-item";
  public static final String SAMPLE_CONTENT_ITEM_XSD = SAMPLE_CONTENT_ITEM + ".xsd";
  public static final String UNDERSCORE = "_";

  private static File getNodeXmlFile(final File nodeDirectory) {
    // Get the XML file whose name matches the node directory name.
    File nodeXmlFile = new File(nodeDirectory, nodeDirectory.getName() + ".xml");
    // All directories contain this file.
    Validate.exists(nodeXmlFile);
    return nodeXmlFile;
  }

  private static List<File> getItemFiles(final File nodeDirectory) {
    // A null directory yields no files.
    if (nodeDirectory == null) return Collections.emptyList();
    // Get zero or more XML files that whose name does not start with node directory name.
    List<File> itemFiles = new ArrayList<File>();
    File[] files = nodeDirectory.listFiles();
    // listFiles returns null when the path is not a readable directory.
    if (files == null) return Collections.emptyList();
    for (File file : files) {
      // Skips every XML file whose name begins with the directory name, not only the exact node
      // file. For directory "shoes", both "shoes.xml" and "shoes-extra.xml" are left out, so item
      // files need other names.
      if (!file.getName().startsWith(nodeDirectory.getName()) && file.getName().endsWith(".xml"))
        itemFiles.add(file);
    }
    return itemFiles;
  }

  private static List<File> getSubNodeFiles(final File nodeDirectory) {
    if (nodeDirectory == null) return Collections.emptyList();
    // Get zero or more directories that whose name doesn't start with underscore.
    List<File> nodeDirectories = new ArrayList<File>();
    File[] files = nodeDirectory.listFiles();
    if (files == null) return Collections.emptyList();
    for (File file : files) {
      // Directories starting with an underscore are not catalog nodes, and plain files are
      // ignored.
      if (!file.getName().startsWith(UNDERSCORE) && file.isDirectory()) nodeDirectories.add(file);
    }
    return nodeDirectories;
  }

  // Next catalog facet value priority number.
  private static int nextPriority = 0;

  /**
   * The counter is shared by all facets and facet values and is never reset, so numbers keep
   * growing across loads and only their relative order means anything. A facet takes its number
   * before its values: facet A = 1, its values 2 and 3, facet B = 4.
   */
  private static int getNextPriority() {
    // One-based priorities.
    return ++nextPriority;
  }

  // Supported languages for all catalog items.
  private List<Locale> supportedLocales;
  // Catalog item types and bean factories for the item types.
  private TypeXml itemTypes;

  protected void setItemTypes(TypeXml types) {itemTypes = types;}
  protected TypeXml getItemTypes() {return itemTypes;}

  // Catalog item type coder/decoder.
  private Code.Codec<String> typeCodec;

  protected void setTypeCodec(Code.Codec<String> codec) {typeCodec = codec;}
  protected Code.Codec<String> getTypeCodec() {return typeCodec;}

  // Faceted navigation hierarchy for all catalog items.
  private FacetXml facetXml;

  private void setFacetXml(FacetXml facets) {facetXml = facets;}
  /**
   * The facet document is shared, and its names are resolved per call, so the current locale is
   * pushed in before each use.
   */
  protected FacetXml getFacetXml() {facetXml.setLocale(getLocale()); return facetXml;}

  // Catalog item sort order hierarchy for all catalog items.
  private SortXml sortXml;

  private void setSortXml(SortXml sorts) {sortXml = sorts;}
  /**
   * The current locale is pushed in before each use so sort names resolve in that language.
   */
  protected SortXml getSortXml() {sortXml.setLocale(getLocale()); return sortXml;}

  // Root catalog node ids.

  private final Set<ItemId> rootNodeSet = new HashSet<ItemId>();

  protected Set<ItemId> getRootNodeSet() {return rootNodeSet;}

  /**
   * Root nodes in the current language, in no defined order.
   */
  public List<ContentProvider.Node> getRootNodes() {return getItemList(new ArrayList<ItemId>(rootNodeSet), ContentProvider.Node.class);}

  /**
   *
   * The {@code TypeXml} class maps a bean factory to an item type.
   *
   */
  public class TypeXml extends XmlDoc {
    private static final String DEFAULT = "default";

    /**
     * EcommerceBean is used unless the type XML has a default element naming another class.
     */
    private BeanFactory<EcommerceBean, Element> defaultBeanFactory = new EcommerceBean();

    private BeanFactory<EcommerceBean, Element> getDefaultBeanFactory() {return defaultBeanFactory;}

    @SuppressWarnings("unchecked")
    private void setDefaultBeanFactory(String className) throws Exception {
      defaultBeanFactory = PluggableInterfaceFactory.newInstance(className, BeanFactory.class);
    }

    private Map<String, Type> types = new HashMap<String, Type>();

    public Map<String, Type> getTypes() {return types;}

    public TypeXml(File xsdFile, File xmlFile) throws Exception {
      parse(new FileInputSource(xsdFile, SAMPLE_CONTENT_TYPE), new FileInputSource(xmlFile));
      Element defaultBeanFactoryElement = getElement(DEFAULT);
      if (defaultBeanFactoryElement != null)
        setDefaultBeanFactory(defaultBeanFactoryElement.getAttribute(Type.CLASSNAME));
      for (Element typeElement : getElements(Type.TYPE)) {
        Type type = new Type(typeElement);
        // Type names are map keys, so a repeated name replaces the earlier type.
        getTypes().put(type.getName(), type);
      }
      new ArrayList<String>(getTypes().keySet());
    }

    /**
     *
     * The {@code Type} class maps a bean factory to an item type.
     *
     */
    public class Type {
      private static final String TYPE = "type";
      private static final String NAME = "name";
      private static final String CLASSNAME = "className";

      private String name;

      private void setName(String name) {this.name = name;}
      private String getName() {return name;}

      private String className;

      private void setClassName(String className) {this.className = className;}
      private String getClassName() {return className;}

      private BeanFactory<EcommerceBean, Element> beanFactory;

      private void setBeanFactory(BeanFactory<EcommerceBean, Element> beanFactory) {this.beanFactory = beanFactory;}
      private BeanFactory<EcommerceBean, Element> getBeanFactory() {return beanFactory;}

      @SuppressWarnings("unchecked")
      private Type(Element typeElement) throws Exception {
        setName(typeElement.getAttribute(NAME));
        setClassName(typeElement.getAttribute(CLASSNAME));
        // The factory is created while parsing, so an unloadable class name fails the whole load.
        setBeanFactory(PluggableInterfaceFactory.newInstance(getClassName(), BeanFactory.class));
      }
    }

    public BeanFactory<EcommerceBean, Element> getBeanFactory(String type) {
      // Unknown types fall back to the default bean factory.
      if (getTypes().containsKey(type)) return getTypes().get(type).getBeanFactory();
      return getDefaultBeanFactory();
    }

  }

  /**
   *
   * The {@code FacetXml} class defines the facets, supporting a priority
   * based sort order for facet values as well as an alphabetical and
   * counting sort order.
   *
   */
  public static class FacetXml extends XmlDoc implements Serializable {
    private Locale locale;

    protected void setLocale(Locale locale) {this.locale = locale;}
    public Locale getLocale() {return locale;}

    private List<Facet> facets = new ArrayList<Facet>();

    public List<Facet> getFacets() {return facets;}

    public Facet getFacet(String facetId) {
      for (Facet facet : getFacets()) {
        if (facet.getId().equals(facetId)) return facet;
      }
      return null;
    }

    public FacetXml(File xsdFile, File xmlFile) throws Exception {
      parse(new FileInputSource(xsdFile, SAMPLE_CONTENT_FACET), new FileInputSource(xmlFile));
      for (Element facetElement : getElements(Facet.FACET)) {
        getFacets().add(new Facet(facetElement));
      }
    }

    /**
     *
     * The {@code Facet} class maps a facet to its values and its language names.
     *
     */
    public class Facet extends Search.Facet {
      private static final long serialVersionUID = -4491061469884430634L;
      private static final String FACET = "facet";
      private static final String ID = "id";
      private static final String NAMES = "names";
      private static final String LOCALE = "locale";
      private static final String TAG = "tag";
      private static final String NAME = "name";
      private static final String SORT = "sort";
      private static final String SORT_NAME = "name";
      private static final String SORT_COUNT = "count";
      private static final String SORT_FIXED = "fixed";
      private static final String MULTISELECT = "multiSelect";
      private static final String NAVIGATION = "navigation";

      private int priority;

      private void setPriority(int priority) {this.priority = priority;}
      private int getPriority() {return priority;}

      private String sort;

      private void setSort(String sort) {this.sort = sort;}
      private String getSort() {return sort;}

      // Language names for this facet.
      private final Map<String, String> names;

      public Map<String, String> getNames() {return names;}

      public Facet(Element facetElement) throws Exception {
        names = new HashMap<String, String>();
        setId(facetElement.getAttribute(ID));
        setName(facetElement.getAttribute(ID));
        setSort(facetElement.getAttribute(SORT));
        setMultiSelect(Boolean.parseBoolean(facetElement.getAttribute(MULTISELECT)));
        setNavigation(Boolean.parseBoolean(facetElement.getAttribute(NAVIGATION)));
        setPriority(getNextPriority());
        for (Element nameElement : getElements(getElement(facetElement, NAMES), LOCALE)) {
          String lang = getAttribute(nameElement, TAG);
          String name = getAttribute(nameElement, NAME);
          // Keyed by language only, so "en-US" and "en-GB" share the key "en" and the later
          // element wins.
          getNames().put(Service.forLanguageTag(lang).getLanguage(), name);
        }
        // The sort attribute selects how the facet values are compared.
        for (Element valueElement : getElements(facetElement, "value")) {
          // Any sort attribute other than name or fixed, including a missing one, gives count
          // order. All values of one facet therefore share one subclass, which
          // FixedSortValue.compareTo relies on.
          if (getSort().equals(SORT_NAME))
            getValues().add(new NameSortValue(valueElement));
          else if (getSort().equals(SORT_FIXED))
            getValues().add(new FixedSortValue(valueElement));
          else
            getValues().add(new CountSortValue(valueElement));
        }
      }

      @Override
      public String getName() {
        // The name may be specified for a language or just the facet identifier may be used.
        String localeName = getNames().get(FacetXml.this.getLocale().getLanguage());
        // Falls back to the facet id when no name exists for the current language.
        if (localeName == null) localeName = super.getName();
        return localeName;
      }

      public Search.Facet.Value getValue(String valueId) {
        for (Search.Facet.Value value : getValues()) {
          if (value.getId().equals(valueId)) return value;
        }
        return null;
      }

      /**
       *
       * The {@code Value} class defines a facet value with its language names,
       * including the priority given by its position in the facet XML document.
       *
       */
      public abstract class Value extends Search.Facet.Value {
        private static final long serialVersionUID = 969925475385702063L;
        private static final String VALUE = "value";
        private static final String ID = "id";
        private static final String NAMES = "names";
        private static final String LOCALE = "locale";
        private static final String TAG = "tag";
        private static final String NAME = "name";

        private int priority;

        private void setPriority(int priority) {this.priority = priority;}
        protected int getPriority() {return priority;}

        private Map<String, String> names = new HashMap<String, String>();

        private Map<String, String> getNames() {return names;}

        public Value(Element valueElement) throws Exception {
          setId(valueElement.getAttribute(ID));
          setName(valueElement.getAttribute(ID));
          setPriority(getNextPriority());
          for (Element nameElement : getElements(getElement(valueElement, NAMES), LOCALE)) {
            String lang = getAttribute(nameElement, TAG);
            String name = getAttribute(nameElement, NAME);
            getNames().put(Service.forLanguageTag(lang).getLanguage(), name);
          }
        }

        @Override
        public String getName() {
          // The name may be specified for a language or just the value identifier may be used.
          String localeName = getNames().get(FacetXml.this.getLocale().getLanguage());
          if (localeName == null) localeName = super.getName();
          return localeName;
        }
      }

      /**
       *
       * The {@code NameSortValue} class defines an alphabetically sortable facet value for a single language.
       *
       */
      public class NameSortValue extends Value {
        public NameSortValue(Element valueElement) throws Exception {super(valueElement);}

        @Override
        public int compareTo(Search.Facet.Value that) {
          // Compares the names in the current language with String.compareTo, which is
          // case-sensitive, so "Zebra" sorts before "apple".
          return this.getName().compareTo(that.getName());
        }
      }

      /**
       *
       * The {@code CountSortValue} class defines a count sortable facet value for a single language.
       *
       */
      public class CountSortValue extends Value {
        public CountSortValue(Element valueElement) throws Exception {super(valueElement);}
        @Override

        public int compareTo(Search.Facet.Value that) {
          // Descending by count. With this = 3 and that = 5 the result is 2, so this sorts after
          // that.
          return that.getCount() - this.getCount();
        }
      }

      /**
       *
       * The {@code FixedSortValue} class defines a facet value sorted by its priority.
       *
       */
      public class FixedSortValue extends Value {
        public FixedSortValue(Element valueElement) throws Exception {super(valueElement);}

        @Override
        public int compareTo(Search.Facet.Value that) {
          // Ascending by file position. The cast holds because a facet's values are all
          // FixedSortValue when its sort is fixed.
          return this.getPriority() - ((FixedSortValue) that).getPriority();
        }
      }

      // Facets are ordered by their priority.
      @Override
      public int compareTo(Search.Facet that) {
        // Facets keep their order in the facet XML, since each one takes a higher priority than
        // the one before.
        return this.getPriority() - ((Facet) that).getPriority();
      }
    }
  }

  /**
   *
   * The {@code SortXml} class maps the available sort orders and bean sorters.
   *
   */
  public static class SortXml extends XmlDoc implements Serializable {
    private Locale locale;

    protected void setLocale(Locale locale) {this.locale = locale;}
    public Locale getLocale() {return locale;}

    private List<Sort> sorts = new ArrayList<Sort>();

    public List<Sort> getSorts() {return sorts;}

    public SortXml(File xsdFile, File xmlFile) throws Exception {
      parse(new FileInputSource(xsdFile, SAMPLE_CONTENT_SORT), new FileInputSource(xmlFile));
      for (Element sortElement : getElements(Sort.SORT)) {
        getSorts().add(new Sort(sortElement));
      }
    }

    /**
     *
     * The {@code Sort} class maps an {@code item} based {@code sorter} to a sort id and its language names.
     *
     */
    public class Sort extends Search.Sort {
      private static final long serialVersionUID = -4491061469884430634L;
      private static final String SORT = "sort";
      private static final String ID = "id";
      private static final String CLASSNAME = "className";
      private static final String NAMES = "names";
      private static final String LOCALE = "locale";
      private static final String TAG = "tag";
      private static final String NAME = "name";

      private String className;

      private void setClassName(String className) {this.className = className;}
      private String getClassName() {return className;}

      private Sorter<ItemXml.Item> sorter;

      private void setSorter(Sorter<ItemXml.Item> sorter) {this.sorter = sorter;}
      private Sorter<ItemXml.Item> getSorter() {return sorter;}

      // Language names for this sort.
      private final Map<String, String> names;

      public Map<String, String> getNames() {return names;}

      @SuppressWarnings("unchecked")
      public Sort(Element sortElement) throws Exception {
        names = new HashMap<String, String>();
        setId(sortElement.getAttribute(ID));
        setName(sortElement.getAttribute(ID));
        setClassName(sortElement.getAttribute(CLASSNAME));
        // The sorter is created while parsing, so an unloadable class name fails the whole load.
        setSorter(PluggableInterfaceFactory.newInstance(getClassName(), Sorter.class));
        for (Element nameElement : getElements(getElement(sortElement, NAMES), LOCALE)) {
          String lang = getAttribute(nameElement, TAG);
          String name = getAttribute(nameElement, NAME);
          getNames().put(Service.forLanguageTag(lang).getLanguage(), name);
        }
      }

      @Override
      public String getName() {
        // The name may be specified for a language or just the sort identifier may be used.
        String localeName = getNames().get(SortXml.this.getLocale().getLanguage());
        if (localeName == null) localeName = super.getName();
        return localeName;
      }

      // Sorts the items with the configured sorter in the requested direction.
      public void sort(List<ItemXml.Item> items) {getSorter().sort(items, this.isAscending());}
    }
  }

  /**
   *
   * The {@code ItemXml} class maps one bean for each specified locale for the item, with references to custom facet values.
   *
   */
  public class ItemXml<S extends ItemXml.Item> extends XmlDoc {
    // The root element defines the item type and id, its facet elements the facet values and
    // its locale elements one bean per language.
    public static final String TYPE = "type";
    public static final String ID = "id";
    public static final String FACET = "facet";
    public static final String LOCALE = "locale";
    public static final String TAG = "tag";
    public static final String BEAN = "bean";
    public static final String NAME = "name";
    public static final String VALUE = "value";

    public ItemXml(File itemXmlFile) {
      // Uses the static item schema, which the constructor sets before any item file is parsed.
      parse(new FileInputSource(getSampleContentItemXsdFile(), SAMPLE_CONTENT_ITEM), new FileInputSource(itemXmlFile));
      setId(getAttribute(ID));
      setType(getAttribute(TYPE));
      for (Element facetElement : getElements(FACET)) {
        String facetId = facetElement.getAttribute(NAME);
        String valueId = facetElement.getAttribute(VALUE);
        Search.Options.FacetValue facetValueOption = new Search.Options.FacetValue(facetId, valueId);
        getFacetValues().add(facetValueOption);
      }
    }

    private String id;

    private void setId(String id) {this.id = id;}
    protected String getId() {return id;}

    private String type;

    private void setType(String type) {this.type = type;}
    protected String getType() {return type;}

    private final List<Search.Options.FacetValue> facetValues = new ArrayList<Search.Options.FacetValue>();

    public List<Search.Options.FacetValue> getFacetValues() {return facetValues;}

    public List<S> getItems() {
      List<S> items = new ArrayList<S>();
      // Each call builds new items, and each one registers itself in the cache, replacing the
      // entry for the same id and language.
      for (Element localeElement : getElements(LOCALE)) items.add(newItem(localeElement));
      return items;
    }

    @SuppressWarnings("unchecked")
    protected S newItem(Element localeElement) {return (S) new Item(localeElement);}

    /**
     *
     * The {@code Item} class maps a locale dependent bean to an item type and id.
     *
     */
    public class Item extends Ecommerce.Item<EcommerceBean> implements EcommerceProvider.Item, Thumbnailable {
      protected Item() {
        // For subclasses that set up the item themselves.
      }

      public Item(Element localeElement) {
        // Build the item for one locale element of the item XML document.
        setItemId(new ItemId(getProperties().getCode(), getTypeCodec().encode(ItemXml.this.getAttribute(TYPE)), ItemXml.this.getAttribute(ID)));
        setLocale(Service.forLanguageTag(localeElement.getAttribute(TAG)));
        setBean(getItemTypes().getBeanFactory(ItemXml.this.getAttribute(TYPE)).getBean(getElement(localeElement, BEAN)));
        setName(getBean().getName());
        setType(ItemXml.this.getType());
        // The bean's price string is parsed as a BigDecimal: "12.50" becomes 12.50 with code
        // "USD", whatever the item's locale. A non-numeric price throws NumberFormatException.
        setPrice(new Ecommerce.Price<BigDecimal>(new BigDecimal(getBean().getPrice()), Currency.getInstance(Locale.US).getCurrencyCode()));
        setThumbnail(getThumbnailPrefix() + getBean().getThumbnail());

        // Save this catalog item generated from an XML document element by this component.
        setItem(this);
      }

      // Ids of the catalog nodes containing this item.
      private final Set <ItemId> assocNodeIds = new HashSet<ItemId>();

      protected Set<ItemId> getAssocNodeIds() {return assocNodeIds;}

      public boolean matches(String search) {
        Locale locale = getLocale() != null ? getLocale() : Locale.US;
        // Case-insensitive substring match on the bean's text in the item's language, or US
        // English when none is set. The search string must not be null.
        return getBean().toString().toLowerCase(locale).contains(search.toLowerCase(locale));
      }

      public boolean matches(Searchable.Options.FacetValueOption facetValueOption) {
        for (Searchable.Options.FacetValueOption itemFacetValueOption : getFacetValues()) {
          if (itemFacetValueOption.equals(facetValueOption)) return true;
        }
        return false;
      }

      public List<Search.Options.FacetValue> getFacetValues() {
        // Catalog items include the facet value ids assigned by catalog node for the item.
        List<Search.Options.FacetValue> facetValueOptions = new ArrayList<Search.Options.FacetValue>(ItemXml.this.getFacetValues());
        // Each containing node is resolved in the current language.
        for (ItemId nodeId : getAssocNodeIds()) {
          // Inherit the facet values of the catalog nodes containing this catalog item.
          NodeXml.Node node = getItem(nodeId, NodeXml.Node.class);
          if (node != null) facetValueOptions.addAll(node.getFacetValues());
        }
        return facetValueOptions;
      }

      @Override
      @JsonIgnore
      public InputStream getThumbnailInputStream() {
        CloseableHttpResponse closeableHttpResponse = null;
        try {
          JNDIComponent jndiComponent = ConfigUtil.getASComponent().getCDSComponent()
              .getCMSComponent().getJNDIComponent();
          URL url = new URL("http",
              jndiComponent.getHost(),
              Integer.valueOf(jndiComponent.getPort()).intValue(),
              getThumbnail());
          HttpGet get = new HttpGet(url.toString());
          closeableHttpResponse = HttpClientHelper.getHttpClient().execute(get);
          // The response is closed here only on failure. On success it stays open behind the
          // returned stream, which the caller must close.
          InputStream inputStream = HttpClientHelper.getInputStream(closeableHttpResponse);
          return inputStream;
        } catch (Exception e) {
          IOUtil.closeQuietly(closeableHttpResponse);
          throw new VgnRuntimeException(e);
        }
      }
    }
  }

  public class NodeXml extends ItemXml<NodeXml.Node> {
    // The root element defines the node type and id, its facet elements the facet values and
    // its locale elements one bean per language.
    public NodeXml(File nodeDirectory) throws Exception {
      super(getNodeXmlFile(nodeDirectory));
      // The same id that every Node built from this file receives.
      ItemId nodeId = new ItemId(getProperties().getCode(), getTypeCodec().encode(getAttribute(TYPE)), getAttribute(ID));
      // Associate all facet value definitions with this node.
      for (Search.Options.FacetValue facetValueOption : getFacetValues()) {
        // Every facet element of a node XML file must name a facet and a value that exist in the
        // facet XML.
        FacetXml.Facet facet = getFacetXml().getFacet(facetValueOption.getFacetId());
        // The facet value definition is shared, so after its id is rewritten a lookup by the
        // original value id from the facet XML no longer finds it; later lookups must use the node
        // id string.
        Search.Facet.Value facetValue = facet.getValue(facetValueOption.getValueId());
        // Use the node identifier as the facet value identifier.
        facetValue.setId(nodeId.toString());
        facetValueOption.setValueId(nodeId.toString());
      }

      // Obtain catalog item definitions associated with this catalog node.
      List<ItemXml<Node>.Item> containedItems = new ArrayList<ItemXml<Node>.Item>();
      for (File containedItemFile : getItemFiles(nodeDirectory)) {
        // Each item file yields one item per locale element, and every one of them is already
        // registered in the cache.
        containedItems.addAll(new ItemXml(containedItemFile).getItems());
      }

      // Map sub catalog node of hierarchy.
      List<Node> subNodes = new ArrayList<Node>();
      for (File subNodeDirectory : getSubNodeFiles(nodeDirectory)) {
        // Recursion builds and registers the sub nodes before this node; the depth equals the
        // directory nesting depth.
        subNodes.addAll((new NodeXml(subNodeDirectory)).getNodes());
      }

      // One node per locale element, all sharing the type and id attributes.
      setNodes(getItems());
      // Cross-reference node, containedItems and subNodes.
      for (Node node : getNodes()) {
        // This node includes the specified contained items.
        for (ItemXml<Node>.Item item : containedItems) {
          // Locale variants share one ItemId, so these sets hold one entry per item or node, not
          // one per language.
          node.getItemSet().add(item.getItemId());
          item.getAssocNodeIds().add(node.getItemId());
        }
        // This node includes the specified sub nodes.
        for (Node subNode : subNodes) {
          node.getSubNodeSet().add(subNode.getItemId());
          // Every locale variant of this node sets the same parent id.
          subNode.setSuperNodeId(node.getItemId());
        }
      }
    }

    private List<Node> nodes;

    private void setNodes(List<Node> nodes) {this.nodes = nodes;}
    public List<Node> getNodes() {return nodes;}

    @Override
    protected Node newItem(Element localeElement) {return new Node(localeElement);}

    /**
     *
     * The {@code Node} class maps a locale dependent bean to a category type and id.
     *
     */
    public class Node extends ItemXml<Node>.Item implements Searchable.Node {
      public Node(Element localeElement) {
        // The no-argument constructor skips the price and thumbnail setup that plain items get.
        super();
        // Build the catalog node for one locale element of the node XML document.
        setItemId(new ItemId(getProperties().getCode(), getTypeCodec().encode(NodeXml.this.getAttribute(TYPE)), NodeXml.this.getAttribute(ID)));
        setLocale(Service.forLanguageTag(localeElement.getAttribute(TAG)));
        setBean(getItemTypes().getBeanFactory(NodeXml.this.getAttribute(TYPE)).getBean(getElement(localeElement, BEAN)));
        setName(getBean().getName());
        setType(NodeXml.this.getType());

        // Save this catalog node generated from an XML document element by this component.
        setItem(this);
      }

      private ItemId superNodeId;

      private void setSuperNodeId(ItemId superNodeId) {this.superNodeId = superNodeId;}

      /**
       * Root nodes have no super node id, so getItem returns null for them.
       */
      public Node getSuperNode() {return NodeXml.Node.class.cast(getItem(superNodeId));}

      // Ids of the items contained in this node.
      private final Set<ItemId> itemIds = new HashSet<ItemId>();

      private Set<ItemId> getItemSet() {return itemIds;}

      public ContentProvider.Results<ItemXml.Item> getItems(ContentProvider.Options options) {
        // Order follows the HashSet and is not defined. The total is the full count before
        // pagination.
        List<ItemXml.Item> items = getItemList(new ArrayList<ItemId>(itemIds), ItemXml.Item.class);
        return new Content.Results<ItemXml.Item>(Content.paginate(items, options), items.size());
      }

      // Ids of the sub nodes of this node.
      private final Set<ItemId> subNodeIds = new HashSet<ItemId>();

      private Set<ItemId> getSubNodeSet() {return subNodeIds;}

      public boolean isSuperNode(Node that) {
        if (that == null) return false;
        // True only for proper ancestors; a node is not its own super node. The walk stops at a
        // root, whose super node resolves to null.
        Node super_ = that.getSuperNode();
        while (super_ != null) {
          if (super_.getItemId().equals(this.getItemId())) {
            return true;
          }
          super_ = super_.getSuperNode();
        }
        return false;
      }

      public ContentProvider.Results<ContentProvider.Node> getSubNodes(ContentProvider.Options options) {
        List<ContentProvider.Node> nodes = getItemList(new ArrayList<ItemId>(subNodeIds), ContentProvider.Node.class);
        return new Content.Results<ContentProvider.Node>(Content.paginate(nodes, options), nodes.size());
      }

      @Override
      public Search.Options.FacetValue getFacetValueOption() {
        // The first facet value of the node itself, without those of its super nodes.
        List<Search.Options.FacetValue> facetValueOptions = super.getFacetValues();
        // super.getFacetValues returns only the node's own values, because nodes are never given
        // associated node ids. This takes the first in file order, or null when there are none.
        if (!facetValueOptions.isEmpty()) return facetValueOptions.iterator().next();
        return null;
      }

      @Override
      public List<Search.Options.FacetValue> getFacetValues() {
        // Catalog nodes include the facet values of their super nodes.
        List<Search.Options.FacetValue> facetValueOptions = super.getFacetValues();
        Node superNode = getSuperNode();
        if (superNode != null) {
          // Appends values recursively up to the root: own values first, then the parent's, then
          // the grandparent's.
          facetValueOptions.addAll(superNode.getFacetValues());
        }
        return facetValueOptions;
      }
    }
  }

  // Resolve the requested facet values, skipping unknown facets and values.

  public List<Search.Results.FacetValue> getResultOptions(Searchable.Options options) {
    List<Searchable.Options.FacetValueOption> requestOptions = options.getFacetValueOptions();
    List<Search.Results.FacetValue> resultOptions = new ArrayList<Search.Results.FacetValue>(requestOptions.size());
    for (Searchable.Options.FacetValueOption requestOption : requestOptions) {
      FacetXml.Facet facet = getFacetXml().getFacet(requestOption.getFacetId());
      if (facet == null) continue;
      Search.Facet.Value value = facet.getValue(requestOption.getValueId());
      if (value == null) continue;
      // Uses the value's current id, which for values assigned by a node is that node's id.
      Search.Results.FacetValue resultOption = new Search.Results.FacetValue(facet.getId(), value.getId());
      resultOption.setFacetName(facet.getName());
      resultOption.setValueName(value.getName());
      resultOptions.add(resultOption);
    }
    return resultOptions;
  }

  protected static Locale getDefaultLocale() {return Locale.US;}

  private static String thumbnailPrefix = null;

  protected String getThumbnailPrefix() {
    if (thumbnailPrefix == null) {
      try {
        // The prefix is static, so the first call fixes it for every instance.
        if (ConfigUtil.StandaloneMode.isExternalMode())
          thumbnailPrefix = "/file_source";
        else if (ConfigUtil.inMgmtCDS())
          thumbnailPrefix = "/file_source";
        else
          thumbnailPrefix = ConfigUtil.getURLPathPrefix("static_file");
      } catch (Exception exception) {
        throw new VgnRuntimeException(exception);
      }
    }
    return thumbnailPrefix;
  }

  // Load the XML files describing items provided by this service.
  public SampleContent(SampleContentProvider.Properties properties) {
    if (log.isDebugEnabled()) {
      log.debug("loading repository");
    }
    try {
      // Properties must come first, because every ItemId is built from getProperties().getCode().
      setProperties(properties);

      // The locale must be set before facet or sort names are resolved.
      setLocale(properties.getDefaultLocale());

      // Load the directory structure representing the catalog node nesting and
      // the item types, the faceted navigation hierarchy and the sort orders
      // for the items that are also defined in the node directory structure.
      setRootFile(new File(properties.getRoot()));
      Validate.exists(getRootFile());

      // These schema and document files are static, so the most recently constructed instance
      // decides them for all instances.
      setSampleContentTypeXsdFile(new File(properties.getRoot(), SAMPLE_CONTENT_TYPE_XSD));
      Validate.exists(getSampleContentTypeXsdFile());
      setSampleContentTypeXmlFile(new File(properties.getRoot(), SAMPLE_CONTENT_TYPE_XML));
      Validate.exists(getSampleContentTypeXmlFile());

      setSampleContentFacetXsdFile(new File(properties.getRoot(), SAMPLE_CONTENT_FACET_XSD));
      Validate.exists(getSampleContentFacetXsdFile());
      setSampleContentFacetXmlFile(new File(properties.getRoot(), SAMPLE_CONTENT_FACET_XML));
      Validate.exists(getSampleContentFacetXmlFile());

      setSampleContentSortXsdFile(new File(properties.getRoot(), SAMPLE_CONTENT_SORT_XSD));
      Validate.exists(getSampleContentSortXsdFile());
      setSampleContentSortXmlFile(new File(properties.getRoot(), SAMPLE_CONTENT_SORT_XML));
      Validate.exists(getSampleContentSortXmlFile());

      setSampleContentItemXsdFile(new File(properties.getRoot(), SAMPLE_CONTENT_ITEM_XSD));
      Validate.exists(getSampleContentItemXsdFile());

      // Note: The type XML file must be parsed before the node XML files,
      // which need the item types and the type codec.

      setItemTypes(new TypeXml(getSampleContentTypeXsdFile(), getSampleContentTypeXmlFile()));

      // Facets must be loaded before the nodes, because NodeXml rewrites facet value ids.
      setFacetXml(new FacetXml(getSampleContentFacetXsdFile(), getSampleContentFacetXmlFile()));

      setSortXml(new SortXml(getSampleContentSortXsdFile(), getSampleContentSortXmlFile()));

      // Code type identifiers from the sorted type names.
      setTypeCodec(new Code.SortedCodec<String>(new ArrayList<String>(getItemTypes().getTypes().keySet())));

      // Load the "catalog" node item files and associated catalog item files within the directory structure.

      for (File subNodeFile : getSubNodeFiles(getRootFile())) {
        // Each top-level directory is a root node. Its locale variants share one id, so the set
        // holds one entry per directory.
        NodeXml nodeXml = new NodeXml(subNodeFile);
        for (Searchable.Node node : nodeXml.getNodes()) getRootNodeSet().add(node.getItemId());
      }

    } catch (Exception exception) {
      // Logged here, then rethrown as an unchecked exception.
      log.error(SampleContent.this, exception);
      throw new VgnRuntimeException(exception);
    }
  }

  // Supported languages for all catalog nodes and leaf items managed by this component.
  public List<Locale> getSupportedLocales() {
    // Computed once on first call, so later changes to the cache are not reflected. Order follows
    // ItemId order, then language order; entries carry a language only, such as "en".
    if (supportedLocales == null) {
      List<String> locales = new LinkedList<String>();
      List<Locale> supportedLocales = new LinkedList<Locale>();
      for (ItemId itemId : getItems().keySet()) {
        for (String locale : getItems().get(itemId).keySet()) {
          if (!locales.contains(locale)) {
            locales.add(locale);
            supportedLocales.add(Service.forLanguageTag(locale));
          }
        }
      }
      this.supportedLocales = supportedLocales;
    }
    return supportedLocales;
  }

  // The item cache contains catalog nodes and leaf items generated from XML documents managed by this component.
  private final Map<ItemId, Map<String, ItemXml.Item>> items = new TreeMap<ItemId, Map<String, ItemXml.Item>>();

  protected Map<ItemId, Map<String, ItemXml.Item>> getItems() {return items;}

  private void setItem(ItemXml.Item item) {
    // Keyed by language. A second element with the same language replaces the first.
    String localeId = item.getLocale().getLanguage();
    if (getItems().get(item.getItemId()) == null) {
      // The item does not yet exist in any language.
      getItems().put(item.getItemId(), new TreeMap<String, ItemXml.Item>());
    }
    // Save the locale specific information for the item generated from an XML document element by this component.
    getItems().get(item.getItemId()).put(localeId, item);
  }

  @SuppressWarnings("unchecked")
  public <I extends ContentProvider.Item> I getItem(ItemId itemId) {
    if (itemId == null || getItems() == null || getItems().get(itemId) == null) return null;
    Map<String, ItemXml.Item> localeItems = getItems().get(itemId);
    // Tries the current language, then US English, and returns null when neither exists.
    ItemXml.Item item = localeItems.get(getLocale().getLanguage());
    if (item ==  null) item = localeItems.get(getDefaultLocale().getLanguage());
    return (I) item;
  }

  private <I extends ContentProvider.Item> I getItem(ItemId itemId, Class<I> type) {
    ContentProvider.Item item = getItem(itemId);
    // Returns null when the cached item is not of the requested type.
    if (item != null && type.isAssignableFrom(item.getClass())) return type.cast(item);
    return null;
  }

  private <T extends ContentProvider.Item> List<T> getItemList(List<ItemId> itemIds, Class<T> type) {
    if (itemIds == null || getItems() == null) return Collections.emptyList();
    List<T> items = new ArrayList<T>();
    for (ItemId itemId : itemIds) {
      T item = this.getItem(itemId, type);
      // Ids whose item is missing or of another type are skipped, so the list may be shorter than
      // the ids.
      if (item != null) items.add(item);
    }
    return items;
  }
}
