// Stand-in for the server's shaded commons-lang3 StringUtils: hands on to commons-lang3.
package net.minecraft.util.org.apache.commons.lang3;

public class StringUtils {

	public static boolean containsIgnoreCase(CharSequence text, CharSequence search) {
		return org.apache.commons.lang3.StringUtils.containsIgnoreCase(text, search);
	}
}
