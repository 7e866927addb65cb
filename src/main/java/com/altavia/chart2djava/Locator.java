package com.altavia.chart2djava;

import java.io.File;
import java.net.URISyntaxException;
import java.security.CodeSource;

/**
 * Locator finds where the classes of the library were loaded from.
 */
public class Locator extends ChartObj {

	/**
	 * Returns the jar file or the class folder that the class was loaded from, read from the code
	 * source of the class's protection domain.
	 * @param c the class to locate
	 * @return the jar file or class folder, or null if the class has no code source (classes of
	 * the Java runtime have none)
	 */
	public static File getClassSource(Class<?> c) {
		File result = null;
		CodeSource source = c.getProtectionDomain().getCodeSource();
		if (source != null && source.getLocation() != null) {
			try {
				// toURI decodes escaped characters such as %20 in the location. When the URL is
				// not a valid URI, the raw URL path is used, which stays undecoded.
				result = new File(source.getLocation().toURI());
			} catch (URISyntaxException e) {
				result = new File(source.getLocation().getPath());
			}
		}
		return result;
	}
}
