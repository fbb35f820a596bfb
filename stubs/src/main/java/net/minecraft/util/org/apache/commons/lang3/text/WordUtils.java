// Stand-in for the server's shaded commons-lang3 WordUtils: hands on to commons-lang3.
package net.minecraft.util.org.apache.commons.lang3.text;

@SuppressWarnings("deprecation")
public class WordUtils {

	public static String capitalizeFully(String text) {
		return org.apache.commons.lang3.text.WordUtils.capitalizeFully(text);
	}
}
