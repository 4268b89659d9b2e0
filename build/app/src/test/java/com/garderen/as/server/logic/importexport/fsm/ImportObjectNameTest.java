package com.garderen.as.server.logic.importexport.fsm;

import static org.junit.Assert.assertEquals;

import org.gjt.xpp.impl.tag.EndTag;
import org.gjt.xpp.impl.tag.StartTag;
import org.junit.Test;

/**
 * A package names an object by the text of its name element (a static file by its placement path). The parser
 * hands that text over decoded, and the import looks the object up and reports it by the same text: an object
 * named "R&D" is imported as "R&D", not as "R&amp;D".
 */
public class ImportObjectNameTest
{
	private static String nameRead(AsoIState state, ImportAutomaton idfa, String element) throws Exception
	{
		StartTag object = new StartTag();
		object.modifyTag(null, "object", "object");
		StartTag name = new StartTag();
		name.modifyTag(null, element, element);
		EndTag nameEnd = new EndTag();
		nameEnd.modifyTag(null, element, element);
		state.genericMsg(object);
		state.genericMsg(name);
		state.genericMsg("R&D <Sales>");
		state.genericMsg(nameEnd);
		return idfa.getCurrentObjectName();
	}

	@Test
	public void namesWithMarkupCharactersAreReadAsWritten() throws Exception
	{
		ImportAutomaton idfa = new ImportAutomaton(null, null, null);
		assertEquals("R&D <Sales>", nameRead(new ObjectLabelIState(idfa), idfa, "name"));
		assertEquals("R&D <Sales>", nameRead(new ContentInstanceIState(idfa), idfa, "name"));
		assertEquals("R&D <Sales>", nameRead(new ChannelIState(idfa), idfa, "name"));
		assertEquals("R&D <Sales>", nameRead(new StaticFileIState(idfa), idfa, "placementPath"));
	}
}
