/*
 * Key type for bag entries: two items with equal kind and id are equal.
 */
package yc.core;

/**
 * 道具: 种类与编号
 * 
 */
public record Item(short kind, short id) {

	public static Item create(final short kind, final short id) {
		return new Item(kind, id);
	}
}
