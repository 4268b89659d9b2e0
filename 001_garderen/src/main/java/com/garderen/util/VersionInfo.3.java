package com.garderen.util;

import java.io.Serializable;
import java.util.Date;

/**
 * Immutable description of one product version: four string components plus a build time, with the
 * display, directory and squeezed forms computed once in the constructor. Each getInstanceNNNN
 * accessor returns a shared object created when the class loads, so repeated calls give the same
 * reference. The free-form getInstance(String) builds a new one every call.
 */
public class VersionInfo implements IVersionInfo, Serializable {

  // 15.6.7
  private static VersionInfo instance1567 = new VersionInfo("15", "6", "7", "0", 1599175016650L);
  /**
   * Every tabled instance passes the same build time, so isIdentical tells tabled versions apart
   * only by their component strings. The method suffix is the components run together, which is
   * why 15.10.0 is named 15100.
   */
  public static VersionInfo getInstance1567 ()  { return instance1567; }

  // 15.6.8
  private static VersionInfo instance1568 = new VersionInfo("15", "6", "8", "0", 1599175016650L);
  public static VersionInfo getInstance1568 ()  { return instance1568; }

  // 15.6.9
  private static VersionInfo instance1569 = new VersionInfo("15", "6", "9", "0", 1599175016650L);
  public static VersionInfo getInstance1569 ()  { return instance1569; }

  // 15.7
  private static VersionInfo instance1570 = new VersionInfo("15", "7", "0", "0", 1599175016650L);
  public static VersionInfo getInstance1570 ()  { return instance1570; }

  // 15.7.1
  private static VersionInfo instance1571 = new VersionInfo("15", "7", "1", "0", 1599175016650L);
  public static VersionInfo getInstance1571 ()  { return instance1571; }

  // 15.7.2
  private static VersionInfo instance1572 = new VersionInfo("15", "7", "2", "0", 1599175016650L);
  public static VersionInfo getInstance1572 ()  { return instance1572; }

  // 15.7.3
  private static VersionInfo instance1573 = new VersionInfo("15", "7", "3", "0", 1599175016650L);
  public static VersionInfo getInstance1573 ()  { return instance1573; }

  // 15.7.4
  private static VersionInfo instance1574 = new VersionInfo("15", "7", "4", "0", 1599175016650L);
  public static VersionInfo getInstance1574 ()  { return instance1574; }

  // 15.7.5
  private static VersionInfo instance1575 = new VersionInfo("15", "7", "5", "0", 1599175016650L);
  public static VersionInfo getInstance1575 ()  { return instance1575; }

  // 15.7.6
  private static VersionInfo instance1576 = new VersionInfo("15", "7", "6", "0", 1599175016650L);
  public static VersionInfo getInstance1576 ()  { return instance1576; }

  // 15.7.7
  private static VersionInfo instance1577 = new VersionInfo("15", "7", "7", "0", 1599175016650L);
  public static VersionInfo getInstance1577 ()  { return instance1577; }

  // 15.7.8
  private static VersionInfo instance1578 = new VersionInfo("15", "7", "8", "0", 1599175016650L);
  public static VersionInfo getInstance1578 ()  { return instance1578; }

  // 15.7.9
  private static VersionInfo instance1579 = new VersionInfo("15", "7", "9", "0", 1599175016650L);
  public static VersionInfo getInstance1579 ()  { return instance1579; }

  // 15.8.0
  private static VersionInfo instance1580 = new VersionInfo("15", "8", "0", "0", 1599175016650L);
  public static VersionInfo getInstance1580 ()  { return instance1580; }

  // 15.8.1
  private static VersionInfo instance1581 = new VersionInfo("15", "8", "1", "0", 1599175016650L);
  public static VersionInfo getInstance1581 ()  { return instance1581; }

  // 15.8.2
  private static VersionInfo instance1582 = new VersionInfo("15", "8", "2", "0", 1599175016650L);
  public static VersionInfo getInstance1582 ()  { return instance1582; }

  // 15.8.3
  private static VersionInfo instance1583 = new VersionInfo("15", "8", "3", "0", 1599175016650L);
  public static VersionInfo getInstance1583 ()  { return instance1583; }

  // 15.8.4
  private static VersionInfo instance1584 = new VersionInfo("15", "8", "4", "0", 1599175016650L);
  public static VersionInfo getInstance1584 ()  { return instance1584; }

  // 15.8.5
  private static VersionInfo instance1585 = new VersionInfo("15", "8", "5", "0", 1599175016650L);
  public static VersionInfo getInstance1585 ()  { return instance1585; }

  // 15.8.6
  private static VersionInfo instance1586 = new VersionInfo("15", "8", "6", "0", 1599175016650L);
  public static VersionInfo getInstance1586 ()  { return instance1586; }

  // 15.8.7
  private static VersionInfo instance1587 = new VersionInfo("15", "8", "7", "0", 1599175016650L);
  public static VersionInfo getInstance1587 ()  { return instance1587; }

  // 15.8.8
  private static VersionInfo instance1588 = new VersionInfo("15", "8", "8", "0", 1599175016650L);
  public static VersionInfo getInstance1588 ()  { return instance1588; }

  // 15.8.9
  private static VersionInfo instance1589 = new VersionInfo("15", "8", "9", "0", 1599175016650L);
  public static VersionInfo getInstance1589 ()  { return instance1589; }

  // 15.9.0
  private static VersionInfo instance1590 = new VersionInfo("15", "9", "0", "0", 1599175016650L);
  public static VersionInfo getInstance1590 ()  { return instance1590; }

  // 15.9.1
  private static VersionInfo instance1591 = new VersionInfo("15", "9", "1", "0", 1599175016650L);
  public static VersionInfo getInstance1591 ()  { return instance1591; }

  // 15.9.2
  private static VersionInfo instance1592 = new VersionInfo("15", "9", "2", "0", 1599175016650L);
  public static VersionInfo getInstance1592 ()  { return instance1592; }

  // 15.9.3
  private static VersionInfo instance1593 = new VersionInfo("15", "9", "3", "0", 1599175016650L);
  public static VersionInfo getInstance1593 ()  { return instance1593; }

  // 15.9.4
  private static VersionInfo instance1594 = new VersionInfo("15", "9", "4", "0", 1599175016650L);
  public static VersionInfo getInstance1594 ()  { return instance1594; }

  // 15.9.5
  private static VersionInfo instance1595 = new VersionInfo("15", "9", "5", "0", 1599175016650L);
  public static VersionInfo getInstance1595 ()  { return instance1595; }

  // 15.9.6
  private static VersionInfo instance1596 = new VersionInfo("15", "9", "6", "0", 1599175016650L);
  public static VersionInfo getInstance1596 ()  { return instance1596; }

  // 15.9.7
  private static VersionInfo instance1597 = new VersionInfo("15", "9", "7", "0", 1599175016650L);
  public static VersionInfo getInstance1597 ()  { return instance1597; }

  // 15.9.8
  private static VersionInfo instance1598 = new VersionInfo("15", "9", "8", "0", 1599175016650L);
  public static VersionInfo getInstance1598 ()  { return instance1598; }

  // 15.9.9
  private static VersionInfo instance1599 = new VersionInfo("15", "9", "9", "0", 1599175016650L);
  public static VersionInfo getInstance1599 ()  { return instance1599; }

  // 15.10.0
  private static VersionInfo instance15100 = new VersionInfo("15", "10", "0", "0", 1599175016650L);
  public static VersionInfo getInstance15100 ()  { return instance15100; }

  // 16.0
  private static VersionInfo instance1600 = new VersionInfo("16", "0", "0", "0", 1599175016650L);
  public static VersionInfo getInstance1600 ()  { return instance1600; }

  // 16.0.1
  private static VersionInfo instance1601 = new VersionInfo("16", "0", "1", "0", 1599175016650L);
  public static VersionInfo getInstance1601 ()  { return instance1601; }

  // 16.0.2
  private static VersionInfo instance1602 = new VersionInfo("16", "0", "2", "0", 1599175016650L);
  public static VersionInfo getInstance1602 ()  { return instance1602; }

  // 16.0.3
  private static VersionInfo instance1603 = new VersionInfo("16", "0", "3", "0", 1599175016650L);
  public static VersionInfo getInstance1603 ()  { return instance1603; }

  // 16.0.4
  private static VersionInfo instance1604 = new VersionInfo("16", "0", "4", "0", 1599175016650L);
  public static VersionInfo getInstance1604 ()  { return instance1604; }

  // 16.0.5
  private static VersionInfo instance1605 = new VersionInfo("16", "0", "5", "0", 1599175016650L);
  public static VersionInfo getInstance1605 ()  { return instance1605; }

  // 16.0.6
  private static VersionInfo instance1606 = new VersionInfo("16", "0", "6", "0", 1599175016650L);
  public static VersionInfo getInstance1606 ()  { return instance1606; }

  // 16.0.7
  private static VersionInfo instance1607 = new VersionInfo("16", "0", "7", "0", 1599175016650L);
  public static VersionInfo getInstance1607 ()  { return instance1607; }

  // 16.0.8
  private static VersionInfo instance1608 = new VersionInfo("16", "0", "8", "0", 1599175016650L);
  public static VersionInfo getInstance1608 ()  { return instance1608; }

  // 16.0.9
  private static VersionInfo instance1609 = new VersionInfo("16", "0", "9", "0", 1599175016650L);
  public static VersionInfo getInstance1609 ()  { return instance1609; }

  // 16.1.0
  private static VersionInfo instance1610 = new VersionInfo("16", "1", "0", "0", 1599175016650L);
  public static VersionInfo getInstance1610 ()  { return instance1610; }

  // 16.1.1
  private static VersionInfo instance1611 = new VersionInfo("16", "1", "1", "0", 1599175016650L);
  public static VersionInfo getInstance1611 ()  { return instance1611; }

  // 16.1.2
  private static VersionInfo instance1612 = new VersionInfo("16", "1", "2", "0", 1599175016650L);
  public static VersionInfo getInstance1612 ()  { return instance1612; }

  // 16.1.3
  private static VersionInfo instance1613 = new VersionInfo("16", "1", "3", "0", 1599175016650L);
  public static VersionInfo getInstance1613 ()  { return instance1613; }

  // 16.1.4
  private static VersionInfo instance1614 = new VersionInfo("16", "1", "4", "0", 1599175016650L);
  public static VersionInfo getInstance1614 ()  { return instance1614; }

  // 16.1.5
  private static VersionInfo instance1615 = new VersionInfo("16", "1", "5", "0", 1599175016650L);
  public static VersionInfo getInstance1615 ()  { return instance1615; }

  // 16.1.6
  private static VersionInfo instance1616 = new VersionInfo("16", "1", "6", "0", 1599175016650L);
  public static VersionInfo getInstance1616 ()  { return instance1616; }

  // 16.1.7
  private static VersionInfo instance1617 = new VersionInfo("16", "1", "7", "0", 1599175016650L);
  public static VersionInfo getInstance1617 ()  { return instance1617; }

  // 16.1.8
  private static VersionInfo instance1618 = new VersionInfo("16", "1", "8", "0", 1599175016650L);
  public static VersionInfo getInstance1618 ()  { return instance1618; }

  // 16.1.9
  private static VersionInfo instance1619 = new VersionInfo("16", "1", "9", "0", 1599175016650L);
  public static VersionInfo getInstance1619 ()  { return instance1619; }

  // 16.2.0
  private static VersionInfo instance1620 = new VersionInfo("16", "2", "0", "0", 1599175016650L);
  public static VersionInfo getInstance1620 ()  { return instance1620; }

  // 16.2.1
  private static VersionInfo instance1621 = new VersionInfo("16", "2", "1", "0", 1599175016650L);
  public static VersionInfo getInstance1621 ()  { return instance1621; }

  // 16.2.2
  private static VersionInfo instance1622 = new VersionInfo("16", "2", "2", "0", 1599175016650L);
  public static VersionInfo getInstance1622 ()  { return instance1622; }

  // 16.2.3
  private static VersionInfo instance1623 = new VersionInfo("16", "2", "3", "0", 1599175016650L);
  public static VersionInfo getInstance1623 ()  { return instance1623; }

  // 16.2.4
  private static VersionInfo instance1624 = new VersionInfo("16", "2", "4", "0", 1599175016650L);
  public static VersionInfo getInstance1624 ()  { return instance1624; }

  // 16.2.5
  private static VersionInfo instance1625 = new VersionInfo("16", "2", "5", "0", 1599175016650L);
  public static VersionInfo getInstance1625 ()  { return instance1625; }

  // 16.2.6
  private static VersionInfo instance1626 = new VersionInfo("16", "2", "6", "0", 1599175016650L);
  public static VersionInfo getInstance1626 ()  { return instance1626; }

  // 16.2.7
  private static VersionInfo instance1627 = new VersionInfo("16", "2", "7", "0", 1599175016650L);
  public static VersionInfo getInstance1627 ()  { return instance1627; }

  // 16.2.8
  private static VersionInfo instance1628 = new VersionInfo("16", "2", "8", "0", 1599175016650L);
  public static VersionInfo getInstance1628 ()  { return instance1628; }

  // 16.2.9
  private static VersionInfo instance1629 = new VersionInfo("16", "2", "9", "0", 1599175016650L);
  public static VersionInfo getInstance1629 ()  { return instance1629; }

  // 16.3.0
  private static VersionInfo instance1630 = new VersionInfo("16", "3", "0", "0", 1599175016650L);
  public static VersionInfo getInstance1630 ()  { return instance1630; }

  // 16.3.1
  private static VersionInfo instance1631 = new VersionInfo("16", "3", "1", "0", 1599175016650L);
  public static VersionInfo getInstance1631 ()  { return instance1631; }

  // 16.3.2
  private static VersionInfo instance1632 = new VersionInfo("16", "3", "2", "0", 1599175016650L);
  public static VersionInfo getInstance1632 ()  { return instance1632; }

  // 16.3.3
  private static VersionInfo instance1633 = new VersionInfo("16", "3", "3", "0", 1599175016650L);
  public static VersionInfo getInstance1633 ()  { return instance1633; }

  // 16.3.4
  private static VersionInfo instance1634 = new VersionInfo("16", "3", "4", "0", 1599175016650L);
  public static VersionInfo getInstance1634 ()  { return instance1634; }

  // 16.3.5
  private static VersionInfo instance1635 = new VersionInfo("16", "3", "5", "0", 1599175016650L);
  public static VersionInfo getInstance1635 ()  { return instance1635; }

  // 16.3.6
  private static VersionInfo instance1636 = new VersionInfo("16", "3", "6", "0", 1599175016650L);
  public static VersionInfo getInstance1636 ()  { return instance1636; }

  // 16.3.7
  private static VersionInfo instance1637 = new VersionInfo("16", "3", "7", "0", 1599175016650L);
  public static VersionInfo getInstance1637 ()  { return instance1637; }

  // 16.3.8
  private static VersionInfo instance1638 = new VersionInfo("16", "3", "8", "0", 1599175016650L);
  public static VersionInfo getInstance1638 ()  { return instance1638; }

  // 16.3.9
  private static VersionInfo instance1639 = new VersionInfo("16", "3", "9", "0", 1599175016650L);
  public static VersionInfo getInstance1639 ()  { return instance1639; }

  // 16.4.0
  private static VersionInfo instance1640 = new VersionInfo("16", "4", "0", "0", 1599175016650L);
  public static VersionInfo getInstance1640 ()  { return instance1640; }

  // 16.4.1
  private static VersionInfo instance1641 = new VersionInfo("16", "4", "1", "0", 1599175016650L);
  public static VersionInfo getInstance1641 ()  { return instance1641; }

  // 16.4.2
  private static VersionInfo instance1642 = new VersionInfo("16", "4", "2", "0", 1599175016650L);
  public static VersionInfo getInstance1642 ()  { return instance1642; }

  // 16.4.3
  private static VersionInfo instance1643 = new VersionInfo("16", "4", "3", "0", 1599175016650L);
  public static VersionInfo getInstance1643 ()  { return instance1643; }

  // 16.4.4
  private static VersionInfo instance1644 = new VersionInfo("16", "4", "4", "0", 1599175016650L);
  public static VersionInfo getInstance1644 ()  { return instance1644; }

  // 16.4.5
  private static VersionInfo instance1645 = new VersionInfo("16", "4", "5", "0", 1599175016650L);
  public static VersionInfo getInstance1645 ()  { return instance1645; }

  // 16.4.6
  private static VersionInfo instance1646 = new VersionInfo("16", "4", "6", "0", 1599175016650L);
  public static VersionInfo getInstance1646 ()  { return instance1646; }

  // 16.4.7
  private static VersionInfo instance1647 = new VersionInfo("16", "4", "7", "0", 1599175016650L);
  public static VersionInfo getInstance1647 ()  { return instance1647; }

  // 16.4.8
  private static VersionInfo instance1648 = new VersionInfo("16", "4", "8", "0", 1599175016650L);
  public static VersionInfo getInstance1648 ()  { return instance1648; }

  // 16.4.9
  private static VersionInfo instance1649 = new VersionInfo("16", "4", "9", "0", 1599175016650L);
  public static VersionInfo getInstance1649 ()  { return instance1649; }

  // 16.5.0
  private static VersionInfo instance1650 = new VersionInfo("16", "5", "0", "0", 1599175016650L);
  public static VersionInfo getInstance1650 ()  { return instance1650; }

  // 16.5.1
  private static VersionInfo instance1651 = new VersionInfo("16", "5", "1", "0", 1599175016650L);
  public static VersionInfo getInstance1651 ()  { return instance1651; }

  // 16.5.2
  private static VersionInfo instance1652 = new VersionInfo("16", "5", "2", "0", 1599175016650L);
  public static VersionInfo getInstance1652 ()  { return instance1652; }

  // 16.5.3
  private static VersionInfo instance1653 = new VersionInfo("16", "5", "3", "0", 1599175016650L);
  public static VersionInfo getInstance1653 ()  { return instance1653; }

  // 16.5.4
  private static VersionInfo instance1654 = new VersionInfo("16", "5", "4", "0", 1599175016650L);
  public static VersionInfo getInstance1654 ()  { return instance1654; }

  // 16.5.5
  private static VersionInfo instance1655 = new VersionInfo("16", "5", "5", "0", 1599175016650L);
  public static VersionInfo getInstance1655 ()  { return instance1655; }

  // 16.5.6
  private static VersionInfo instance1656 = new VersionInfo("16", "5", "6", "0", 1599175016650L);
  public static VersionInfo getInstance1656 ()  { return instance1656; }

  // 16.5.7
  private static VersionInfo instance1657 = new VersionInfo("16", "5", "7", "0", 1599175016650L);
  public static VersionInfo getInstance1657 ()  { return instance1657; }

  // 16.5.8
  private static VersionInfo instance1658 = new VersionInfo("16", "5", "8", "0", 1599175016650L);
  public static VersionInfo getInstance1658 ()  { return instance1658; }

  // 16.5.9
  private static VersionInfo instance1659 = new VersionInfo("16", "5", "9", "0", 1599175016650L);
  public static VersionInfo getInstance1659 ()  { return instance1659; }

  // 16.6.0
  private static VersionInfo instance1660 = new VersionInfo("16", "6", "0", "0", 1599175016650L);
  public static VersionInfo getInstance1660 ()  { return instance1660; }

  // 16.6.1
  private static VersionInfo instance1661 = new VersionInfo("16", "6", "1", "0", 1599175016650L);
  public static VersionInfo getInstance1661 ()  { return instance1661; }

  // 16.6.2
  private static VersionInfo instance1662 = new VersionInfo("16", "6", "2", "0", 1599175016650L);
  public static VersionInfo getInstance1662 ()  { return instance1662; }

  // 16.6.3
  private static VersionInfo instance1663 = new VersionInfo("16", "6", "3", "0", 1599175016650L);
  public static VersionInfo getInstance1663 ()  { return instance1663; }

  // 16.6.4
  private static VersionInfo instance1664 = new VersionInfo("16", "6", "4", "0", 1599175016650L);
  public static VersionInfo getInstance1664 ()  { return instance1664; }

  // 16.6.5
  private static VersionInfo instance1665 = new VersionInfo("16", "6", "5", "0", 1599175016650L);
  public static VersionInfo getInstance1665 ()  { return instance1665; }

  // 16.6.6
  private static VersionInfo instance1666 = new VersionInfo("16", "6", "6", "0", 1599175016650L);
  public static VersionInfo getInstance1666 ()  { return instance1666; }

  // 16.6.7
  private static VersionInfo instance1667 = new VersionInfo("16", "6", "7", "0", 1599175016650L);
  public static VersionInfo getInstance1667 ()  { return instance1667; }

  // 16.6.8
  private static VersionInfo instance1668 = new VersionInfo("16", "6", "8", "0", 1599175016650L);
  public static VersionInfo getInstance1668 ()  { return instance1668; }

  // 16.6.9
  private static VersionInfo instance1669 = new VersionInfo("16", "6", "9", "0", 1599175016650L);
  public static VersionInfo getInstance1669 ()  { return instance1669; }

  // 16.7
  private static VersionInfo instance1670 = new VersionInfo("16", "7", "0", "0", 1599175016650L);
  public static VersionInfo getInstance1670 ()  { return instance1670; }

  /**
   * Holds the same values as instance1670 but is a separate object. getInstance() ==
   * getInstance1670() is false, while equals and isIdentical both return true. The current version
   * is changed here, not by editing the table.
   */
  private static VersionInfo instance = new VersionInfo("16", "7", "0", "0", 1599175016650L);

  /**
   * Component strings are kept exactly as given and never parsed, except major and, when major is
   * 7, minor in the constructor. Leading zeros and empty strings therefore survive into every
   * derived form.
   */
  private String majorVersion;
  private String minorVersion;
  private String revision;
  private String patchLevel;
  private String fullPatchVersion;
  private String fullVersion;
  private String shortVersion;
  private String dirVersion;
  private String squeezedVersion;
  private Date   buildTime;

  /**
   * Returns the current-version singleton; it is created once and never replaced.
   */
  public static VersionInfo getInstance () { return instance; }

  /**
   * Parses "major[.minor[.revision[.patch[.buildTime]]]]", with missing parts defaulting to "0".
   * For example " 16.7.2 " gives 16, 7, 2, 0 with build time 0, and its full version is "16.7.2".
   * A null argument throws NullPointerException.
   */
  public static VersionInfo getInstance (String version) 
  {
    version = version.trim();
    // The dot is escaped because split takes a regular expression, and an unescaped "." would
    // match every character. Trailing empty parts are dropped by split, so "16.7." yields two
    // components. Components past the fifth are ignored.
    String[]        components = version.split("\\.");
    // split always returns at least one element, so this index never fails. For an empty or
    // all-blank input maj is "", which the constructor's Integer.parseInt rejects with
    // NumberFormatException.
    String          maj        = components [0] ;
    String          min        = components.length >= 2 ? components [1] : "0" ;
    String          rev        = components.length >= 3 ? components [2] : "0" ;
    String          patch      = components.length >= 4 ? components [3] : "0" ;
    // The fifth part becomes the build time in milliseconds, as Date(long) expects. It must fit in
    // a long or Long.parseLong throws NumberFormatException. Leaving it out gives 0, the Date
    // epoch.
    String          buildTime  = components.length >= 5 ? components [4] : "0" ;
    return new VersionInfo(maj, min, rev, patch, Long.parseLong(buildTime));
  }
  
  /**
   * Derived forms for major 15, minor 6, rev 7, patch 0: shortVersion "15.6", fullVersion
   * "15.6.7", fullPatchVersion "15.6.7", squeezedVersion "1567", dirVersion "15_6". For 16, 7, 0,
   * 0 they are "16.7", "16.7", "16.7", "167" and "16_7".
   */
  private VersionInfo (String major,
		       String minor,
		       String rev,
		       String patch,
		       long   time) 
  { 
    majorVersion  = major;
    minorVersion  = minor;
    revision      = rev;
    patchLevel    = patch;
    buildTime     = new Date(time) ;
    // A revision or patch that is null, empty or exactly "0" counts as absent and is left out of
    // the dotted forms. "00" is not "0", so it still counts.
    boolean sigRev   = (rev != null && rev.length() > 0 && !"0".equals(rev));
    boolean sigPatch = (patch != null && patch.length() > 0 && !"0".equals(patch));
    shortVersion     = major + '.' + minor;
    // '.' is a char, but adding a String makes it string concatenation, so this yields ".7" rather
    // than a numeric sum.
    fullVersion      = shortVersion + (sigRev   ? '.' + rev                                  : "");
    fullPatchVersion = shortVersion + (sigRev || sigPatch ? '.' + rev + (sigPatch ? '.' + patch : "") : "");
    // Separators are dropped, so the result depends on how digits split across components. Both
    // 15.10.0 and 151.0.0 squeeze to "1510".
    squeezedVersion  = major + minor + (sigRev ? rev                                        : "");
    // Major must be a decimal integer or this throws NumberFormatException, even though no other
    // form needs it to be numeric. Minor is parsed only when major is 7. Under major 7 with minor
    // below 5, the directory name keeps the revision, for example 7.4.2 gives "7_4_2". Otherwise
    // only major and minor are used, for example 7.5.2 gives "7_5".
    if(Integer.parseInt(major) == 7 && Integer.parseInt(minor) < 5)
    dirVersion       = major + '_' + minor + '_' + rev;
    else
    dirVersion       = major + '_' + minor;
  }

  public String                   getMajorVersion  () { return majorVersion; }
  public String                   getMinorVersion  () { return minorVersion; }
  public String                   getRevision      () { return revision; }
  public String                   getPatchLevel    () { return patchLevel; }
  public String                   getFullPatchVersion() { return fullPatchVersion;    }
  public String                   getFullVersion   () { return fullVersion; }
  public String                   getShortVersion  () { return shortVersion; }
  public String                   getDirVersion    () { return dirVersion; }
  public String                   getSqueezedVersion() { return squeezedVersion; }
  public Date                     getBuildTime     () { return buildTime; }
  /**
   * Uses Date.toString for the build time, so the text depends on the JVM default time zone.
   */
  public String                   toString         () { return fullPatchVersion + " (" + buildTime + ")"; }

  public boolean equals     (Object obj) 
  {
    if (!(obj instanceof VersionInfo))
      return false;

    VersionInfo that = (VersionInfo) obj;

    if (this == that)
      return true;

    return fullVersion.equals(that.fullVersion);
  }
  
  /**
   * Stricter than equals: the patch-including form and the build time must both match. Two
   * versions parsed from text without a build part both get time 0 and compare only on their
   * components.
   */
  public boolean isIdentical(Object obj) 
  {
      if (!(obj instanceof VersionInfo))
        return false;

      VersionInfo that = (VersionInfo) obj;

      if (this == that)
        return true;

      // buildTime is always set by the constructor, so neither side can be null here.
      return fullPatchVersion.equals(that.fullPatchVersion) && buildTime.equals(that.buildTime);
  }

  /**
   * Prints the directory name of the current version, "16_7" for the values above.
   */
  public static void main(String[] args)
  {
    System.out.println(getInstance().getDirVersion());
  }

}
