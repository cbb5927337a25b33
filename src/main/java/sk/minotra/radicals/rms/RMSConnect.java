package sk.minotra.radicals.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import sk.minotra.radicals.X;

/**
 * Keeps one handler's bytes in a record store, a file of that name in the app's files folder.
 */
public class RMSConnect {

	private final String rmsName;
	private final RMSHandler handler;

	public RMSConnect(String rmsName, RMSHandler handler) {
		this.rmsName = rmsName;
		this.handler = handler;
	}

	private File store() {
		return new File(X.singleton.getFilesDir(), rmsName);
	}

	public boolean isExist() {
		return store().exists();
	}

	/**
	 * False when nothing is stored or it cannot be read.
	 */
	public boolean load() {
		if (!isExist()) {
			return false;
		}
		try (DataInputStream dis = new DataInputStream(new FileInputStream(store()))) {
			handler.load(dis, rmsName);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Stores the handler's default state.
	 */
	public boolean create() {
		return write(true);
	}

	public boolean save() {
		return write(false);
	}

	private boolean write(boolean defaults) {
		try (DataOutputStream dos = new DataOutputStream(new FileOutputStream(store()))) {
			if (defaults) {
				handler.setDefault(dos, rmsName);
			} else {
				handler.save(dos, rmsName);
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
