/*
 * Loads product, service pack and fix data from a bundled XML resource once, when the class
 * initialises, into a map keyed by product id. Each Product keeps an array of ServicePack entries
 * indexed by service pack number, and each ServicePack keeps its Fix entries in document order.
 * Callers look products up by id and format them with getFullVersion or getDetails. If the
 * resource is absent, or loading throws, only the entries read before that point are kept, so
 * getProduct may return null.
 */
package com.garderen.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
* Singleton holding Service Pack information, populated from
* a bundled resource.
*/
public class ServicePackProperties
{
	/**
	 * Shared formatters guarded by formatDate, which locks each one around its use.
	 */
	private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
	private static final SimpleDateFormat sdffull = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss zzz");
	/**
	 * Must follow the two formatters: static fields initialise in textual order, and the
	 * constructor sets their time zones.
	 */
	private static final ServicePackProperties instance = new ServicePackProperties();

	public static ServicePackProperties getInstance()
	{
		return instance;
	}

	private static String formatDate(SimpleDateFormat format, Date date)
	{
		synchronized(format)
		{
			return format.format(date);
		}
	}

	private final HashMap products;

	private ServicePackProperties()
	{
		// Both formats then print and parse times in GMT.
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		sdffull.setTimeZone(TimeZone.getTimeZone("GMT"));

		this.products = new HashMap();

		loadFromResource();
	}

	private synchronized void loadFromResource()
	{
		InputStream is = null;
		try
		{
			is = getClass().getResourceAsStream("vgn-servicepack-info.xml");

			// Without the resource the map stays empty and every lookup returns null.
			if(is == null)
			{
				return;
			}

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document spidoc = db.parse(is);

			Element spinfo = spidoc.getDocumentElement();

			NodeList prodnodes = spinfo.getChildNodes();

			for(int p = 0; p < prodnodes.getLength(); ++p)
			{
				Node prodnode = prodnodes.item(p);
				if(prodnode.getNodeType() == Node.ELEMENT_NODE && prodnode.getNodeName().equals("product"))
				{
					NamedNodeMap nnm = prodnode.getAttributes();
					// An absent attribute makes getNamedItem return null, and the resulting
					// exception ends the whole load in the catch block below.
					String prodid = nnm.getNamedItem("id").getNodeValue();
					// Keyed by the id attribute, while the name field is then overwritten by the
					// name attribute; repeated ids merge into one Product.
					Product prod = getProduct(prodid, true);
					prod.name = nnm.getNamedItem("name").getNodeValue();
					prod.major = new Integer(nnm.getNamedItem("major").getNodeValue()).intValue();
					prod.minor = new Integer(nnm.getNamedItem("minor").getNodeValue()).intValue();
					prod.revision = new Integer(nnm.getNamedItem("revision").getNodeValue()).intValue();
					prod.patch = new Integer(nnm.getNamedItem("patch").getNodeValue()).intValue();

					NodeList spnodes = prodnode.getChildNodes();
					for(int s = 0; s < spnodes.getLength(); ++s)
					{
						Node spnode = spnodes.item(s);
						if(spnode.getNodeType() == Node.ELEMENT_NODE && spnode.getNodeName().equals("servicepack"))
						{
							nnm = spnode.getAttributes();
							// The number attribute is used directly as the array index, so numbers
							// need not be contiguous.
							int spnum = new Integer(nnm.getNamedItem("number").getNodeValue()).intValue();
							ServicePack sp = prod.getServicePack(spnum);
							String spbuildtime = nnm.getNamedItem("buildtime").getNodeValue();
							// An empty buildtime falls back to the build time from VersionInfo.
							if(spbuildtime != null && spbuildtime.length() > 0)
							{
								sp.buildtime = sdffull.parse(spbuildtime);
							}
							else
							{
								sp.buildtime = VersionInfo.getInstance().getBuildTime();
							}

							NodeList fixnodes = spnode.getChildNodes();
							for(int f = 0; f < fixnodes.getLength(); ++f)
							{
								Node fixnode = fixnodes.item(f);
								if(fixnode.getNodeType() == Node.ELEMENT_NODE && fixnode.getNodeName().equals("fix"))
								{
									nnm = fixnode.getAttributes();
									String fixid = nnm.getNamedItem("id").getNodeValue();
									Fix fix = sp.getFix(fixid);
									String fixlastmodtime = nnm.getNamedItem("lastmodtime").getNodeValue();
									fix.lastModified = sdffull.parse(fixlastmodtime);

									NodeList descnodes = fixnode.getChildNodes();
									for(int d = 0; d < descnodes.getLength(); ++d)
									{
										Node descnode = descnodes.item(d);
										if(descnode.getNodeType() == Node.ELEMENT_NODE && descnode.getNodeName().equals("description"))
										{
											// Only the first child node is read, so the
											// description must be a single text node.
											Node descvaluenode = descnode.getChildNodes().item(0);
											if(descvaluenode != null)
											{
												fix.description = descvaluenode.getNodeValue();
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			System.err.println("Unable to load servicepack properties!");
			e.printStackTrace(System.err);
		}
		finally
		{
			try
			{
				if(is != null)
				{
					is.close();
				}
			}
			catch(IOException ioe)
			{
			}
		}
	}

	public IProduct getProduct(String name)
	{
		return getProduct(name, false);
	}

	private Product getProduct(String name, boolean create)
	{
		Product result = (Product)this.products.get(name);
		if(result == null && create)
		{
			result = new Product();
			result.name = name;
			this.products.put(name, result);
		}
		return result;
	}

	public class Product implements IProduct
	{
		private String name;
		private int major = 0;
		private int minor = 0;
		private int revision = 0;
		private int patch = 0;
		private ServicePack[] sps = new ServicePack[0];

		public Product()
		{
		}

		/**
		 * Grows the array to index + 1, keeping earlier slots; from length 0, index 3 gives length
		 * 4, with slots 0 to 2 null and slot 3 created.
		 */
		private ServicePack getServicePack(int index)
		{
			if(index >= this.sps.length)
			{
				ServicePack[] newarray = new ServicePack[index + 1];
				if(this.sps.length > 0)
				{
					System.arraycopy(this.sps, 0, newarray, 0, this.sps.length);
				}
				this.sps = newarray;
			}
			if(this.sps[index] == null)
			{
				this.sps[index] = new ServicePack();
			}
			return this.sps[index];
		}

		public int getMajorVersion()
		{
			return this.major;
		}

		public int getMinorVersion()
		{
			return this.minor;
		}

		public int getPatch()
		{
			return this.patch;
		}

		public int getRevision()
		{
			return this.revision;
		}

		public int getServicePack()
		{
			// The highest service pack number read, or -1 when there are none.
			return this.sps.length - 1;
		}

		/**
		 * False when there are no service packs. Cumulative means the last entry holds fixes.
		 */
		public boolean isCumulative()
		{
			// The last slot is never null, since the array only grows to a requested index, and
			// that slot is then filled.
			return (this.sps.length > 0 && this.sps[this.sps.length - 1].fixes.length != 0);
		}

		public String getFullVersion()
		{
			String mm = this.major + "." + this.minor;
			String patchpart = this.patch == 0 ? "" : "." + this.patch;
			String revisionpart = !patchpart.equals("") ? "." + this.revision : (this.revision == 0 ? "" : "." + this.revision);
			String sppart = getServicePack() <= 0 ? "" : (" SP" + getServicePack());
			// Uses the VersionInfo build time, not a service pack build time.
			String datepart = " (" + formatDate(sdffull, VersionInfo.getInstance().getBuildTime()) + ")";

			return this.name + " " + mm + revisionpart + patchpart + sppart + (isCumulative() ? "+Cumulative" : "") + datepart;
		}

		public String getDetails()
		{
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);

			pw.println(getFullVersion());
			// Fixes in slot s are printed as belonging to SP s+1, dated by slot s+1's build time;
			// the last slot prints as the cumulative block only when it holds fixes, and null gaps
			// are skipped.
			for(int s = isCumulative() ? this.sps.length - 1 : this.sps.length - 2; s >= 0; --s)
			{
				ServicePack sp = this.sps[s];
				if(sp == null)
				{
					continue;
				}
				pw.println();

				if(s >= getServicePack())
				{
					pw.println("Fixes included in this Cumulative");
				}
				else
				{
					ServicePack next = this.sps[s+1];
					pw.println("Fixes included in SP" + (s+1) + (next == null || next.buildtime == null ? ":" : " (" + formatDate(sdffull, next.buildtime) + "):"));
				}

				pw.println();

				// Newest-added fixes first, printed with the date-only format.
				for(int f = sp.fixes.length - 1; f >= 0; --f)
				{
					Fix fix = sp.fixes[f];
					pw.println(fix.id + " (" + formatDate(sdf, fix.lastModified) + "): " + fix.description);
				}
			}

			return sw.toString();
		}
	}

	private class ServicePack
	{
		private Fix[] fixes = new Fix[0];
		private Date buildtime = null;

		private ServicePack()
		{
		}

		/**
		 * Linear search by id, returning an existing Fix for a repeated id; otherwise the array
		 * grows by one and the new Fix is appended.
		 */
		private Fix getFix(String id)
		{
			Fix result = null;
			for(int i = 0; i < this.fixes.length; ++i)
			{
				if(this.fixes[i].id.equals(id))
				{
					result = this.fixes[i];
				}
			}
			if(result == null)
			{
				Fix[] newarray = new Fix[this.fixes.length + 1];
				if(this.fixes.length > 0)
				{
					System.arraycopy(this.fixes, 0, newarray, 0, this.fixes.length);
				}
				this.fixes = newarray;
				this.fixes[this.fixes.length-1] = result = new Fix();
				result.id = id;
			}
			return result;
		}
	}

	private class Fix implements Comparable
	{
		private String id;
		private String description;
		private Date lastModified;

		private Fix()
		{
		}

		public int compareTo(Object o)
		{
			if(!(o instanceof Fix))
			{
				return -1;
			}
			Fix that = (Fix)o;
			// Negated so that later lastModified dates sort first; comparing with a non-Fix
			// returns -1.
			return -this.lastModified.compareTo(that.lastModified);
		}
	}

	public static void main(String[] args) throws IOException
	{
		ServicePackProperties props = ServicePackProperties.getInstance();

		// Prints the report for the product with id "content" if it was loaded.
		IProduct content = props.getProduct("content");
		if(content != null)
		{
			System.out.println(content.getDetails());
		}

	}
}
