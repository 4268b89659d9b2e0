package com.garderen.ext.templating.menu.renderer;

import static org.junit.Assert.assertEquals;

import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.MenuItem;

import org.junit.Test;

public class MenuRendererTest
{
  @Test
  public void aSecondMenuRenderedByTheSameRendererHoldsOnlyItsOwnMarkup() throws Exception
  {
    Menu first = new Menu("first", "First");
    first.addMenuElement(new MenuItem("edit", "row_edit", "Edit"));
    Menu second = new Menu("second", "Second");
    second.addMenuElement(new MenuItem("copy", "row_copy", "Copy"));

    String secondAlone = new FloateeSubMenuRenderer("page", 1, "parent", 100, 20).renderMenu(second);

    MenuRenderer renderer = new FloateeSubMenuRenderer("page", 1, "parent", 100, 20);
    renderer.renderMenu(first);
    assertEquals(secondAlone, renderer.renderMenu(second));
  }
}
