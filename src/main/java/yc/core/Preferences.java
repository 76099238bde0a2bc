/*
 * Serializes save parts into one byte record. apply rebuilds part 3 (player data) or part 8
 * (purchase flags) and stores it in a static per-part cache. It then writes every cached part, in
 * index order, as an index byte, an int length and the payload into RecordStore.data.
 */
package yc.core;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

import app.billing.ItemData;

/**
 * 存档内容: 3 主角, 8 购买标识
 * 
 */
public final class Preferences {

	/**
	 * Static, so a part built once stays in every later record until it is rebuilt. A part number
	 * outside 0 to 8 throws.
	 */
	private static final byte[][] parts = new byte[9][];

	/**
	 * 将该部分写入 RecordStore.data, 保留其余部分
	 */
	public static void apply(final byte part) {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final DataOutputStream out = new DataOutputStream(bytes);
		try {
			if (part == 8) {
				for (final boolean[] row : ItemData.purchased) {
					for (final boolean bought : row) {
						out.writeBoolean(bought);
					}
				}
			}
			if (part == 3) {
				final Player player = GameState.player;
				// Part 3 is 19 ints (level, gold, crystals, 6 stats, 9 attributes, bag count) plus
				// 8 bytes per bag entry, so an empty bag gives 76 bytes.
				out.writeInt(player.level);
				out.writeInt(GameState.gold);
				out.writeInt(GameState.crystals);
				for (final int stat : player.stats) {
					out.writeInt(stat);
				}
				for (final int attribute : player.attributes) {
					out.writeInt(attribute);
				}
				out.writeInt(player.bag.size());
				for (final Map.Entry<Item, Integer> entry : player.bag.entrySet()) {
					out.writeShort(entry.getKey().kind());
					out.writeShort(entry.getKey().id());
					out.writeInt(entry.getValue());
				}
			}
			parts[part] = bytes.toByteArray();
			// Reuses the buffer for the framed record. Any other part number stores an empty
			// payload that still gets a header.
			bytes.reset();
			for (int i = 0; i < parts.length; i++) {
				if (parts[i] != null) {
					out.writeByte(i);
					out.writeInt(parts[i].length);
					out.write(parts[i]);
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		RecordStore.data = bytes.toByteArray();
	}
}
