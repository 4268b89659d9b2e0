package com.garderen.config.client.cachefile;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 *  Class indicating the interface for all components of a cache file.
 */
class VgnConfigComponent
{
  /**
   * Base behaviour is inert: setters ignore their input and getters return an empty string, zero
   * or null. Subclasses override only what applies to them.
   */
  public String Name()                          	{ return m_name; }
  public String value()                        	  { return new String(); }
  public String defaultValue()                  	{ return new String(); }
  public int flags()                            	{ return 0; }
  public void value(String  v )            	{  }
  public void defaultValue(String  dv )     { }
  public void flags(int  f )               	{ }
  public void addComponent(VgnConfigComponent  dummy ) { }
  public void removeComponent(VgnConfigComponent  dummy ) { }
  public VgnConfigComponent getComponent(String  name ) { return null; }
  public Iterator getChildren()                 { return null; }
  public int numberChildren()							      { return 0; }
  /**
   * Leaf lookup. A path containing any '/' yields null, and only an exact match with this
   * component's name returns this.
   */
  public VgnConfigComponent findComponent(String path) {
    int i;

		i = path.lastIndexOf('/');
		if (i != -1 ) return null;
		if (path.equals(Name())) return this;
		return null;
	}
  public VgnConfigComponent findComponent(StringTokenizer  pathToken ) { return null; }
	
  protected VgnConfigComponent(String name)
  {
    m_name = name; 
		m_parent = null; 
	}
  
		// Returns this node's path
	public String getPath() {
		// Requires a parent whose path is non-empty. The path is built once and reused afterwards.
		// Example: parent "/a" with name "b" gives "/a/b", and parent "/" gives "/b" without a
		// doubled separator.
		if (m_path == null) {
			// the path is built lazily on first request
			StringBuffer tbuf;
			tbuf = new StringBuffer();
			tbuf.append(getParent().getPath());

			// cater for parents who left the pathpart separator on the end
			if (tbuf.charAt(tbuf.length() - 1) != '/') tbuf.append('/');
		
			tbuf.append(Name());

			m_path = tbuf.toString();
		}
		return m_path;
	}
	
  void serialize(Writer  theWriter , int  depth ) throws IOException { return; }
	
	public int getVariableCount() { return 0; }
	public int getNodeCount() { return 0; }
	/**
	 * Each component counts itself once.
	 */
	public int getComponentCount() { return 1; }
	public int getRelationshipCount() { return 0; }

	public boolean isVariable() { return false; }
	public boolean isRelationship() { return false; }
	public boolean isNode() { return false; }
	public boolean isCachefile() { return false; }
	
	public VgnConfigComponent getParent()					{ return m_parent; }
	public void setParent(VgnConfigComponent par) { m_parent = par; }
	
	// caching the path within this object so that we don't have to keep
	//  recreating it
	private String m_name;                      //  the Name of this component  
	private String m_path;											//  the complete path, as a string, of this node, for quick referencing	
	private VgnConfigComponent m_parent;        //  reference to the parent component	

}
