package com.garderen.as.server.logic.render.link;

import static org.junit.Assert.assertEquals;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;

import java.util.Locale;

import org.junit.Test;

/**
 * The render link of a file: its name, then its extension after a dot when it has one.
 */
public class DefaultResourceIdentifierPrinterImplTest
{
	private static IRenderLinkSpec file(final String extension)
	{
		return new IRenderLinkSpec()
		{
			public String getExtension() { return extension; }
			public String getFormat() { return null; }
			public Channel getChannelContext() { return null; }
			public ManagedObject getTarget() { return null; }
			public Locale getLocale() { return Locale.US; }
			public String getSiteName() { return null; }
			public Channel[] getChannelAncestry() { return new Channel[0]; }
			public String getFileName() { return "taxes"; }
			public void addDependency(ManagedObjectVCMRef ref) { }
			public boolean isDirectory() { return false; }
			public String[] getDirectories() { return new String[] { "stories" }; }
		};
	}

	@Test
	public void aFileWithoutAnExtensionHasNoDot() throws Exception
	{
		DefaultResourceIdentifierPrinterImpl printer = new DefaultResourceIdentifierPrinterImpl();
		assertEquals("/en_us/stories/taxes.xml", printer.buildRenderLink(file("xml")));
		assertEquals("/en_us/stories/taxes", printer.buildRenderLink(file(null)));
		assertEquals("/en_us/stories/taxes", printer.buildRenderLink(file("")));
	}
}
