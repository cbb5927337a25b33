package sk.minotra.radicals.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Something whose state an RMSConnect stores: it writes and reads its own bytes.
 */
public interface RMSHandler {

	public void save(DataOutputStream dos, String rmsName) throws IOException;

	public void load(DataInputStream dis, String rmsName) throws IOException;

	/**
	 * Writes the state a new store starts with.
	 */
	public void setDefault(DataOutputStream dos, String rmsName) throws IOException;
}
