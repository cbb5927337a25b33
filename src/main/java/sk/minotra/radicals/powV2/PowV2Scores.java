/*
 * Keeps the score items of every game in one list that an RMSConnect writes and reads back in the
 * same order. Items from several games share the list, and getScoresForGame filters them by game
 * id.
 */
package sk.minotra.radicals.powV2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import sk.minotra.radicals.rms.RMSHandler;

/**
 * A list of score items, kept in order of insertion position, stored through an RMSConnect.
 */
public class PowV2Scores implements RMSHandler {

	public String userName = "";

	private final Vector items = new Vector();

	/**
	 * The items of the game, in list order.
	 */
	public Vector getScoresForGame(int gameId) {
		Vector scores = new Vector();
		for (int i = 0; i < items.size(); i++) {
			if (((PowV2ScoreItem) items.elementAt(i)).powGameId == gameId) {
				scores.addElement(items.elementAt(i));
			}
		}
		return scores;
	}

	public void insertScoreItem(PowV2ScoreItem item, int pos) {
		// A position past the end appends: with 2 items, pos 7 inserts at 2. Inserting each item
		// at 0 puts the newest first.
		items.insertElementAt(item, Math.min(pos, items.size()));
	}

	public void save(DataOutputStream dos, String rmsName) throws IOException {
		// The format is a count, then for each item its game id, position, name in modified UTF-8
		// and value; load reads fields in this order.
		dos.writeInt(items.size());
		for (int i = 0; i < items.size(); i++) {
			PowV2ScoreItem item = (PowV2ScoreItem) items.elementAt(i);
			dos.writeInt(item.powGameId);
			dos.writeInt(item.scorePos);
			dos.writeUTF(item.userName);
			dos.writeInt(item.scoreValue);
		}
	}

	public void load(DataInputStream dis, String rmsName) throws IOException {
		// Clearing first makes a reload replace the list instead of adding to it.
		items.removeAllElements();
		for (int i = dis.readInt(); i > 0; i--) {
			PowV2ScoreItem item = new PowV2ScoreItem();
			item.powGameId = dis.readInt();
			item.scorePos = dis.readInt();
			item.userName = dis.readUTF();
			item.scoreValue = dis.readInt();
			items.addElement(item);
		}
	}

	public void setDefault(DataOutputStream dos, String rmsName) throws IOException {
		// A new store holds only a zero count, which load reads as an empty list.
		dos.writeInt(0);
	}
}
