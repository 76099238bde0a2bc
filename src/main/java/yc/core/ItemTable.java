/*
 * Builds a fixed 2×5 grid in which items[type][index] has kind type+1, so items[0][2] is Item(1,
 * 2).
 */
package yc.core;

/**
 * 装备表: 0 枪, 1 甲
 * 
 */
public final class ItemTable {

	public static final Item[][] items = new Item[2][5];

	static {
		for (short type = 0; type < 2; type++) {
			for (short index = 0; index < 5; index++) {
				items[type][index] = Item.create((short) (type + 1), index);
			}
		}
	}
}
