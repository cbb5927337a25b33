package sk.minotra.radicals.text;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

import sk.minotra.radicals.X;

/**
 * The strings of one language file: UTF-8 lines "id=text", where "\n" in a text stands for a
 * line break. A null path gives an empty bundle.
 */
public class ResourceBundle {

	private final Hashtable strings = new Hashtable();

	public ResourceBundle(X midlet, String path) {
		if (path == null) {
			return;
		}
		try (InputStream in = ResourceBundle.class.getResourceAsStream(path)) {
			if (in == null) {
				System.out.println("ERROR: " + path);
				return;
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			for (String line; (line = reader.readLine()) != null;) {
				int eq = line.indexOf('=');
				if (eq > 0) {
					strings.put(Integer.valueOf(line.substring(0, eq).trim()), line.substring(eq + 1).replace("\\n", "\n"));
				}
			}
		} catch (IOException e) {
			System.out.println("ERROR: " + path);
		}
	}

	/**
	 * The text of the id, or an empty string when the file has none.
	 */
	public String getHashedString(int id) {
		String text = (String) strings.get(Integer.valueOf(id));
		return text != null ? text : "";
	}
}
