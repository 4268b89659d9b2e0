/*
 * Builds version descriptors from four version parts (major, minor, revision, patch) and a build
 * time in milliseconds, deriving several display strings once in the private constructor and
 * returning them through plain getters. Objects come either from a fixed table of static instances
 * created when the class initializes, each reached through its own static accessor, or from
 * parsing a compact string in getInstance(String). All table entries are built with the same
 * timestamp literal. Two comparisons are offered: equals and hashCode look only at the full
 * version, while isIdentical also requires the same patch-level string and the same build time.
 */
package com.garderen.util;

import java.io.Serializable;
import java.util.Date;

/**
 * Default serialization writes the four parts, the five derived strings and the Date as stored,
 * and does not run the constructor, so a deserialized object keeps its derived strings exactly as
 * they were first computed.
 */
public class VersionInfo implements IVersionInfo, Serializable {

	// The value the class had before hashCode was added, so earlier serialized forms stay readable.
	private static final long serialVersionUID = -5536701970959313546L;

	/**
	 * The four raw parts are kept exactly as passed in, including "0" values that the derived
	 * strings may drop.
	 */
	private String majorVersion;
	private String minorVersion;
	private String revision;
	private String patchLevel;
	private String fullPatchVersion;
	/**
	 * This is major.minor plus the revision only when the revision is significant. The patch level
	 * never appears here, which is why equals, based on this field, treats patch releases of one
	 * revision as equal.
	 */
	private String fullVersion;
	/**
	 * Always major.minor, e.g. "7.3", whatever the revision and patch are.
	 */
	private String shortVersion;
	/**
	 * Underscore-separated name whose form depends on the major/minor pair, as chosen at the end
	 * of the constructor.
	 */
	private String dirVersion;
	/**
	 * The parts are joined with no separators, with the revision added only when significant; e.g.
	 * 7,3,4 gives "734" and 8,1,0 gives "81".
	 */
	private String squeezedVersion;
	/**
	 * Built from a millisecond count with new Date(long); getInstance(String) passes 0 when no
	 * digits follow the version parts.
	 */
	private Date buildTime;

	/**
	 * Default descriptor returned by getInstance(). It has the same parts and time as instance810
	 * but is a separate object, so == between them is false while equals and isIdentical are both
	 * true.
	 */
	private static VersionInfo instance = new VersionInfo("8", "1", "0", "0", 1391628111357L);

	/**
	 * One entry per release from 7.0.0 through 7.9.9, with 7.10 after them. Static fields
	 * initialize in textual order, but the constructor reads only its own arguments, so that order
	 * has no effect on any value.
	 */
	private static VersionInfo instance700 = new VersionInfo("7", "0", "0", "0", 1391628111357L);
	private static VersionInfo instance701 = new VersionInfo("7", "0", "1", "0", 1391628111357L);
	private static VersionInfo instance702 = new VersionInfo("7", "0", "2", "0", 1391628111357L);
	private static VersionInfo instance703 = new VersionInfo("7", "0", "3", "0", 1391628111357L);
	private static VersionInfo instance704 = new VersionInfo("7", "0", "4", "0", 1391628111357L);
	private static VersionInfo instance705 = new VersionInfo("7", "0", "5", "0", 1391628111357L);
	private static VersionInfo instance706 = new VersionInfo("7", "0", "6", "0", 1391628111357L);
	private static VersionInfo instance707 = new VersionInfo("7", "0", "7", "0", 1391628111357L);
	private static VersionInfo instance708 = new VersionInfo("7", "0", "8", "0", 1391628111357L);
	private static VersionInfo instance709 = new VersionInfo("7", "0", "9", "0", 1391628111357L);
	private static VersionInfo instance710 = new VersionInfo("7", "1", "0", "0", 1391628111357L);
	private static VersionInfo instance711 = new VersionInfo("7", "1", "1", "0", 1391628111357L);
	private static VersionInfo instance712 = new VersionInfo("7", "1", "2", "0", 1391628111357L);
	private static VersionInfo instance713 = new VersionInfo("7", "1", "3", "0", 1391628111357L);
	private static VersionInfo instance714 = new VersionInfo("7", "1", "4", "0", 1391628111357L);
	private static VersionInfo instance715 = new VersionInfo("7", "1", "5", "0", 1391628111357L);
	private static VersionInfo instance716 = new VersionInfo("7", "1", "6", "0", 1391628111357L);
	private static VersionInfo instance717 = new VersionInfo("7", "1", "7", "0", 1391628111357L);
	private static VersionInfo instance718 = new VersionInfo("7", "1", "8", "0", 1391628111357L);
	private static VersionInfo instance719 = new VersionInfo("7", "1", "9", "0", 1391628111357L);
	private static VersionInfo instance720 = new VersionInfo("7", "2", "0", "0", 1391628111357L);
	private static VersionInfo instance721 = new VersionInfo("7", "2", "1", "0", 1391628111357L);
	private static VersionInfo instance722 = new VersionInfo("7", "2", "2", "0", 1391628111357L);
	private static VersionInfo instance723 = new VersionInfo("7", "2", "3", "0", 1391628111357L);
	private static VersionInfo instance724 = new VersionInfo("7", "2", "4", "0", 1391628111357L);
	private static VersionInfo instance725 = new VersionInfo("7", "2", "5", "0", 1391628111357L);
	private static VersionInfo instance726 = new VersionInfo("7", "2", "6", "0", 1391628111357L);
	private static VersionInfo instance727 = new VersionInfo("7", "2", "7", "0", 1391628111357L);
	private static VersionInfo instance728 = new VersionInfo("7", "2", "8", "0", 1391628111357L);
	private static VersionInfo instance729 = new VersionInfo("7", "2", "9", "0", 1391628111357L);
	private static VersionInfo instance730 = new VersionInfo("7", "3", "0", "0", 1391628111357L);
	private static VersionInfo instance731 = new VersionInfo("7", "3", "1", "0", 1391628111357L);
	private static VersionInfo instance732 = new VersionInfo("7", "3", "2", "0", 1391628111357L);
	private static VersionInfo instance733 = new VersionInfo("7", "3", "3", "0", 1391628111357L);
	private static VersionInfo instance734 = new VersionInfo("7", "3", "4", "0", 1391628111357L);
	private static VersionInfo instance735 = new VersionInfo("7", "3", "5", "0", 1391628111357L);
	private static VersionInfo instance736 = new VersionInfo("7", "3", "6", "0", 1391628111357L);
	private static VersionInfo instance737 = new VersionInfo("7", "3", "7", "0", 1391628111357L);
	private static VersionInfo instance738 = new VersionInfo("7", "3", "8", "0", 1391628111357L);
	private static VersionInfo instance739 = new VersionInfo("7", "3", "9", "0", 1391628111357L);
	private static VersionInfo instance740 = new VersionInfo("7", "4", "0", "0", 1391628111357L);
	private static VersionInfo instance741 = new VersionInfo("7", "4", "1", "0", 1391628111357L);
	private static VersionInfo instance742 = new VersionInfo("7", "4", "2", "0", 1391628111357L);
	private static VersionInfo instance743 = new VersionInfo("7", "4", "3", "0", 1391628111357L);
	private static VersionInfo instance744 = new VersionInfo("7", "4", "4", "0", 1391628111357L);
	private static VersionInfo instance745 = new VersionInfo("7", "4", "5", "0", 1391628111357L);
	private static VersionInfo instance746 = new VersionInfo("7", "4", "6", "0", 1391628111357L);
	private static VersionInfo instance747 = new VersionInfo("7", "4", "7", "0", 1391628111357L);
	private static VersionInfo instance748 = new VersionInfo("7", "4", "8", "0", 1391628111357L);
	private static VersionInfo instance749 = new VersionInfo("7", "4", "9", "0", 1391628111357L);
	private static VersionInfo instance750 = new VersionInfo("7", "5", "0", "0", 1391628111357L);
	private static VersionInfo instance751 = new VersionInfo("7", "5", "1", "0", 1391628111357L);
	private static VersionInfo instance752 = new VersionInfo("7", "5", "2", "0", 1391628111357L);
	private static VersionInfo instance753 = new VersionInfo("7", "5", "3", "0", 1391628111357L);
	private static VersionInfo instance754 = new VersionInfo("7", "5", "4", "0", 1391628111357L);
	private static VersionInfo instance755 = new VersionInfo("7", "5", "5", "0", 1391628111357L);
	private static VersionInfo instance756 = new VersionInfo("7", "5", "6", "0", 1391628111357L);
	private static VersionInfo instance757 = new VersionInfo("7", "5", "7", "0", 1391628111357L);
	private static VersionInfo instance758 = new VersionInfo("7", "5", "8", "0", 1391628111357L);
	private static VersionInfo instance759 = new VersionInfo("7", "5", "9", "0", 1391628111357L);
	private static VersionInfo instance760 = new VersionInfo("7", "6", "0", "0", 1391628111357L);
	private static VersionInfo instance761 = new VersionInfo("7", "6", "1", "0", 1391628111357L);
	private static VersionInfo instance762 = new VersionInfo("7", "6", "2", "0", 1391628111357L);
	private static VersionInfo instance763 = new VersionInfo("7", "6", "3", "0", 1391628111357L);
	private static VersionInfo instance764 = new VersionInfo("7", "6", "4", "0", 1391628111357L);
	private static VersionInfo instance765 = new VersionInfo("7", "6", "5", "0", 1391628111357L);
	private static VersionInfo instance766 = new VersionInfo("7", "6", "6", "0", 1391628111357L);
	private static VersionInfo instance767 = new VersionInfo("7", "6", "7", "0", 1391628111357L);
	private static VersionInfo instance768 = new VersionInfo("7", "6", "8", "0", 1391628111357L);
	private static VersionInfo instance769 = new VersionInfo("7", "6", "9", "0", 1391628111357L);
	private static VersionInfo instance770 = new VersionInfo("7", "7", "0", "0", 1391628111357L);
	private static VersionInfo instance771 = new VersionInfo("7", "7", "1", "0", 1391628111357L);
	private static VersionInfo instance772 = new VersionInfo("7", "7", "2", "0", 1391628111357L);
	private static VersionInfo instance773 = new VersionInfo("7", "7", "3", "0", 1391628111357L);
	private static VersionInfo instance774 = new VersionInfo("7", "7", "4", "0", 1391628111357L);
	private static VersionInfo instance775 = new VersionInfo("7", "7", "5", "0", 1391628111357L);
	private static VersionInfo instance776 = new VersionInfo("7", "7", "6", "0", 1391628111357L);
	private static VersionInfo instance777 = new VersionInfo("7", "7", "7", "0", 1391628111357L);
	private static VersionInfo instance778 = new VersionInfo("7", "7", "8", "0", 1391628111357L);
	private static VersionInfo instance779 = new VersionInfo("7", "7", "9", "0", 1391628111357L);
	private static VersionInfo instance780 = new VersionInfo("7", "8", "0", "0", 1391628111357L);
	private static VersionInfo instance781 = new VersionInfo("7", "8", "1", "0", 1391628111357L);
	private static VersionInfo instance782 = new VersionInfo("7", "8", "2", "0", 1391628111357L);
	private static VersionInfo instance783 = new VersionInfo("7", "8", "3", "0", 1391628111357L);
	private static VersionInfo instance784 = new VersionInfo("7", "8", "4", "0", 1391628111357L);
	private static VersionInfo instance785 = new VersionInfo("7", "8", "5", "0", 1391628111357L);
	private static VersionInfo instance786 = new VersionInfo("7", "8", "6", "0", 1391628111357L);
	private static VersionInfo instance787 = new VersionInfo("7", "8", "7", "0", 1391628111357L);
	private static VersionInfo instance788 = new VersionInfo("7", "8", "8", "0", 1391628111357L);
	private static VersionInfo instance789 = new VersionInfo("7", "8", "9", "0", 1391628111357L);
	private static VersionInfo instance790 = new VersionInfo("7", "9", "0", "0", 1391628111357L);
	private static VersionInfo instance791 = new VersionInfo("7", "9", "1", "0", 1391628111357L);
	private static VersionInfo instance792 = new VersionInfo("7", "9", "2", "0", 1391628111357L);
	private static VersionInfo instance793 = new VersionInfo("7", "9", "3", "0", 1391628111357L);
	private static VersionInfo instance794 = new VersionInfo("7", "9", "4", "0", 1391628111357L);
	private static VersionInfo instance795 = new VersionInfo("7", "9", "5", "0", 1391628111357L);
	private static VersionInfo instance796 = new VersionInfo("7", "9", "6", "0", 1391628111357L);
	private static VersionInfo instance797 = new VersionInfo("7", "9", "7", "0", 1391628111357L);
	private static VersionInfo instance798 = new VersionInfo("7", "9", "8", "0", 1391628111357L);
	private static VersionInfo instance799 = new VersionInfo("7", "9", "9", "0", 1391628111357L);
	/**
	 * Minor "10" reaches the constructor as a two-character string; since 10 is not below 5, its
	 * directory name is "7_10", and its squeezed form is "710".
	 */
	private static VersionInfo instance7100 = new VersionInfo("7", "10", "0", "0", 1391628111357L);
	/**
	 * The 8.x entries take the else branch of the directory rule, so 8.0.3 gets "8_0" like every
	 * other 8.0 revision, while its squeezed form is "803".
	 */
	private static VersionInfo instance800 = new VersionInfo("8", "0", "0", "0", 1391628111357L);
	private static VersionInfo instance801 = new VersionInfo("8", "0", "1", "0", 1391628111357L);
	private static VersionInfo instance802 = new VersionInfo("8", "0", "2", "0", 1391628111357L);
	private static VersionInfo instance803 = new VersionInfo("8", "0", "3", "0", 1391628111357L);
	private static VersionInfo instance804 = new VersionInfo("8", "0", "4", "0", 1391628111357L);
	private static VersionInfo instance805 = new VersionInfo("8", "0", "5", "0", 1391628111357L);
	private static VersionInfo instance806 = new VersionInfo("8", "0", "6", "0", 1391628111357L);
	private static VersionInfo instance807 = new VersionInfo("8", "0", "7", "0", 1391628111357L);
	private static VersionInfo instance808 = new VersionInfo("8", "0", "8", "0", 1391628111357L);
	private static VersionInfo instance809 = new VersionInfo("8", "0", "9", "0", 1391628111357L);
	private static VersionInfo instance810 = new VersionInfo("8", "1", "0", "0", 1391628111357L);

	/**
	 * Returns the shared default object rather than building a new one, so every caller receives
	 * the same reference.
	 */
	public static VersionInfo getInstance() {
		return instance;
	}

	/**
	 * This accessor and each one after it returns its matching pre-built static object, so
	 * repeated calls give the same reference and == holds between them.
	 */
	public static VersionInfo getInstance700() {
		return instance700;
	}
	public static VersionInfo getInstance701() {
		return instance701;
	}
	public static VersionInfo getInstance702() {
		return instance702;
	}
	public static VersionInfo getInstance703() {
		return instance703;
	}
	public static VersionInfo getInstance704() {
		return instance704;
	}
	public static VersionInfo getInstance705() {
		return instance705;
	}
	public static VersionInfo getInstance706() {
		return instance706;
	}
	public static VersionInfo getInstance707() {
		return instance707;
	}
	public static VersionInfo getInstance708() {
		return instance708;
	}
	public static VersionInfo getInstance709() {
		return instance709;
	}
	public static VersionInfo getInstance710() {
		return instance710;
	}
	public static VersionInfo getInstance711() {
		return instance711;
	}
	public static VersionInfo getInstance712() {
		return instance712;
	}
	public static VersionInfo getInstance713() {
		return instance713;
	}
	public static VersionInfo getInstance714() {
		return instance714;
	}
	public static VersionInfo getInstance715() {
		return instance715;
	}
	public static VersionInfo getInstance716() {
		return instance716;
	}
	public static VersionInfo getInstance717() {
		return instance717;
	}
	public static VersionInfo getInstance718() {
		return instance718;
	}
	public static VersionInfo getInstance719() {
		return instance719;
	}
	public static VersionInfo getInstance720() {
		return instance720;
	}
	public static VersionInfo getInstance721() {
		return instance721;
	}
	public static VersionInfo getInstance722() {
		return instance722;
	}
	public static VersionInfo getInstance723() {
		return instance723;
	}
	public static VersionInfo getInstance724() {
		return instance724;
	}
	public static VersionInfo getInstance725() {
		return instance725;
	}
	public static VersionInfo getInstance726() {
		return instance726;
	}
	public static VersionInfo getInstance727() {
		return instance727;
	}
	public static VersionInfo getInstance728() {
		return instance728;
	}
	public static VersionInfo getInstance729() {
		return instance729;
	}
	public static VersionInfo getInstance730() {
		return instance730;
	}
	public static VersionInfo getInstance731() {
		return instance731;
	}
	public static VersionInfo getInstance732() {
		return instance732;
	}
	public static VersionInfo getInstance733() {
		return instance733;
	}
	public static VersionInfo getInstance734() {
		return instance734;
	}
	public static VersionInfo getInstance735() {
		return instance735;
	}
	public static VersionInfo getInstance736() {
		return instance736;
	}
	public static VersionInfo getInstance737() {
		return instance737;
	}
	public static VersionInfo getInstance738() {
		return instance738;
	}
	public static VersionInfo getInstance739() {
		return instance739;
	}
	public static VersionInfo getInstance740() {
		return instance740;
	}
	public static VersionInfo getInstance741() {
		return instance741;
	}
	public static VersionInfo getInstance742() {
		return instance742;
	}
	public static VersionInfo getInstance743() {
		return instance743;
	}
	public static VersionInfo getInstance744() {
		return instance744;
	}
	public static VersionInfo getInstance745() {
		return instance745;
	}
	public static VersionInfo getInstance746() {
		return instance746;
	}
	public static VersionInfo getInstance747() {
		return instance747;
	}
	public static VersionInfo getInstance748() {
		return instance748;
	}
	public static VersionInfo getInstance749() {
		return instance749;
	}
	public static VersionInfo getInstance750() {
		return instance750;
	}
	public static VersionInfo getInstance751() {
		return instance751;
	}
	public static VersionInfo getInstance752() {
		return instance752;
	}
	public static VersionInfo getInstance753() {
		return instance753;
	}
	public static VersionInfo getInstance754() {
		return instance754;
	}
	public static VersionInfo getInstance755() {
		return instance755;
	}
	public static VersionInfo getInstance756() {
		return instance756;
	}
	public static VersionInfo getInstance757() {
		return instance757;
	}
	public static VersionInfo getInstance758() {
		return instance758;
	}
	public static VersionInfo getInstance759() {
		return instance759;
	}
	public static VersionInfo getInstance760() {
		return instance760;
	}
	public static VersionInfo getInstance761() {
		return instance761;
	}
	public static VersionInfo getInstance762() {
		return instance762;
	}
	public static VersionInfo getInstance763() {
		return instance763;
	}
	public static VersionInfo getInstance764() {
		return instance764;
	}
	public static VersionInfo getInstance765() {
		return instance765;
	}
	public static VersionInfo getInstance766() {
		return instance766;
	}
	public static VersionInfo getInstance767() {
		return instance767;
	}
	public static VersionInfo getInstance768() {
		return instance768;
	}
	public static VersionInfo getInstance769() {
		return instance769;
	}
	public static VersionInfo getInstance770() {
		return instance770;
	}
	public static VersionInfo getInstance771() {
		return instance771;
	}
	public static VersionInfo getInstance772() {
		return instance772;
	}
	public static VersionInfo getInstance773() {
		return instance773;
	}
	public static VersionInfo getInstance774() {
		return instance774;
	}
	public static VersionInfo getInstance775() {
		return instance775;
	}
	public static VersionInfo getInstance776() {
		return instance776;
	}
	public static VersionInfo getInstance777() {
		return instance777;
	}
	public static VersionInfo getInstance778() {
		return instance778;
	}
	public static VersionInfo getInstance779() {
		return instance779;
	}
	public static VersionInfo getInstance780() {
		return instance780;
	}
	public static VersionInfo getInstance781() {
		return instance781;
	}
	public static VersionInfo getInstance782() {
		return instance782;
	}
	public static VersionInfo getInstance783() {
		return instance783;
	}
	public static VersionInfo getInstance784() {
		return instance784;
	}
	public static VersionInfo getInstance785() {
		return instance785;
	}
	public static VersionInfo getInstance786() {
		return instance786;
	}
	public static VersionInfo getInstance787() {
		return instance787;
	}
	public static VersionInfo getInstance788() {
		return instance788;
	}
	public static VersionInfo getInstance789() {
		return instance789;
	}
	public static VersionInfo getInstance790() {
		return instance790;
	}
	public static VersionInfo getInstance791() {
		return instance791;
	}
	public static VersionInfo getInstance792() {
		return instance792;
	}
	public static VersionInfo getInstance793() {
		return instance793;
	}
	public static VersionInfo getInstance794() {
		return instance794;
	}
	public static VersionInfo getInstance795() {
		return instance795;
	}
	public static VersionInfo getInstance796() {
		return instance796;
	}
	public static VersionInfo getInstance797() {
		return instance797;
	}
	public static VersionInfo getInstance798() {
		return instance798;
	}
	public static VersionInfo getInstance799() {
		return instance799;
	}
	public static VersionInfo getInstance7100() {
		return instance7100;
	}
	public static VersionInfo getInstance800() {
		return instance800;
	}
	public static VersionInfo getInstance801() {
		return instance801;
	}
	public static VersionInfo getInstance802() {
		return instance802;
	}
	public static VersionInfo getInstance803() {
		return instance803;
	}
	public static VersionInfo getInstance804() {
		return instance804;
	}
	public static VersionInfo getInstance805() {
		return instance805;
	}
	public static VersionInfo getInstance806() {
		return instance806;
	}
	public static VersionInfo getInstance807() {
		return instance807;
	}
	public static VersionInfo getInstance808() {
		return instance808;
	}
	public static VersionInfo getInstance809() {
		return instance809;
	}
	public static VersionInfo getInstance810() {
		return instance810;
	}

    // Expects single-digit parts at fixed positions ("M.m.r.p"), followed directly by the build time in milliseconds
    public static VersionInfo getInstance(String version) {
        String maj, min, rev, patch, buildTime;

        // Trimming first keeps leading or trailing blanks from shifting the fixed character
        // positions used below; a null argument fails here with NullPointerException.
        version = version.trim();

        // Characters at indexes 1, 3 and 5 are skipped without being checked, so any separator
        // character is accepted. An empty string throws StringIndexOutOfBoundsException here,
        // because end index 1 is past its length.
        maj = version.substring(0, 1);
        min = version.length() > 2 ? version.substring(2, 3) : "0";
        rev = version.length() > 4 ? version.substring(4, 5) : "0";
        patch = version.length() > 6 ? version.substring(6, 7) : "0";
        buildTime = version.length() > 7 ? version.substring(7) : "0";

        // Returns a new object on every call, never one of the static table entries, so callers
        // compare results with equals or isIdentical rather than ==. A non-numeric major or minor
        // also throws here, from the Integer.parseInt calls in the constructor.
        return new VersionInfo(maj, min, rev, patch, Long.parseLong(buildTime));
    }


	/**
	 * Private, so objects come only from the static table or getInstance(String). Every derived
	 * string is computed here once and never recomputed. The directory rule at the end parses
	 * major and minor with Integer.parseInt: 7.4.9 gives "7_4_9", 7.5.2 gives "7_5", and 8.0.1
	 * gives "8_0".
	 */
	private VersionInfo(String major, String minor, String rev, String patch, long time) {
		majorVersion = major;
		minorVersion = minor;
		revision = rev;
		patchLevel = patch;
		// The long is read as milliseconds since the epoch, which is what java.util.Date takes.
		buildTime = new Date(time);

		// A part counts as significant only if it is non-null, non-empty and not exactly "0". By
		// this test, "00" would still count as significant.
		boolean sigRev = rev != null && rev.length() > 0 && !"0".equals(rev);
		boolean sigPatch = patch != null && patch.length() > 0 && !"0".equals(patch);

		// The '.' char is appended to a String here and joined to rev as text in the next lines,
		// so it never adds numerically.
		shortVersion = major + '.' + minor;
		// Parts 7,2,3,0 give short "7.2" and full "7.2.3". Parts 7,2,0,4 give full "7.2", because
		// only the revision is considered for this field.
		fullVersion = shortVersion + (sigRev ? '.' + rev : "");
		fullPatchVersion = shortVersion + ((sigRev || sigPatch) ? '.' + rev + (sigPatch ? '.' + patch : "") : "");

		// Major and minor are always included and the revision only when significant, so 7,4,5
		// gives "745" and 7,4,0 gives "74".
		squeezedVersion = major + minor + (sigRev ? rev : "");

		// Releases before 7.5 include the revision in the directory name
		if (Integer.parseInt(major) == 7 && Integer.parseInt(minor) < 5)
			dirVersion = major + '_' + minor + '_' + rev;
		else
			dirVersion = major + '_' + minor;
	}

	public String getMajorVersion() {
		return majorVersion;
	}

	public String getMinorVersion() {
		return minorVersion;
	}

	public String getRevision() {
		return revision;
	}

	public String getPatchLevel() {
		return patchLevel;
	}

	/**
	 * Since zero parts are dropped, this string alone cannot tell an explicit ".0" revision from
	 * an omitted one; that is why isIdentical also checks the build time.
	 */
	public String getFullPatchVersion() {
		return fullPatchVersion;
	}

	public String getFullVersion() {
		return fullVersion;
	}

	public String getShortVersion() {
		return shortVersion;
	}

	/**
	 * Returns "8_1" for the default instance, which is the value main prints.
	 */
	public String getDirVersion() {
		return dirVersion;
	}

	public String getSqueezedVersion() {
		return squeezedVersion;
	}

	/**
	 * Returns the stored Date itself rather than a copy, so a caller that modifies it changes what
	 * toString and isIdentical later see for this object.
	 */
	public Date getBuildTime() {
		return buildTime;
	}

	/**
	 * Date.toString formats the time in the JVM's default time zone, so the same build time can
	 * print differently on different machines.
	 */
	public String toString() {
		return fullPatchVersion + " (" + buildTime + ")";
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof VersionInfo))
			return false;

		VersionInfo that = (VersionInfo) obj;

		// Shortcut for the same reference. The result would be the same without it, since
		// fullVersion always equals itself.
		if (this == that)
			return true;

		return fullVersion.equals(that.fullVersion);
	}

	/**
	 * Hashes the same field that equals compares, so equal objects always hash alike, which keeps
	 * hash-based collections consistent.
	 */
	public int hashCode() {
		return fullVersion.hashCode();
	}

	/**
	 * Stricter than equals: it needs the same fullPatchVersion and the same build time in
	 * milliseconds. A parsed "8.1", whose time is 0, equals the default instance but is not
	 * identical to it.
	 */
	public boolean isIdentical(Object obj) {
		if (!(obj instanceof VersionInfo))
			return false;

		VersionInfo that = (VersionInfo) obj;

		if (this == that)
			return true;

		// Date.equals compares the millisecond values, so two separately built Date objects with
		// the same time match here.
		return fullPatchVersion.equals(that.fullPatchVersion)
			&& buildTime.equals(that.buildTime);
	}

	/**
	 * Prints the directory name of the default instance, "8_1", since 8 is not a 7.x release and
	 * takes the major_minor form.
	 */
	public static void main(String args[]){
		System.out.println(VersionInfo.getInstance().getDirVersion());
	}

}
