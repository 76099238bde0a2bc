/*
 * Holds the hero's data for a run: a level capped at MAX_LEVEL, stat and attribute arrays, flag
 * bits, an action code, and a bag that counts items. addItem adds one item and may show a toast
 * through GameState.
 */
package yc.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 主角
 * 
 */
public final class Player {

	public static final int MAX_LEVEL = 99;

	public int level = 1;
	/**
	 * 2 怒气, 3 怒气上限, 4 生命, 5 生命上限
	 */
	public final int[] stats = { 0, 0, 0, 100, 100, 100 };
	public final int[] attributes = new int[9];
	public int flags;
	public short action;
	/**
	 * 背包: 道具及其数量
	 */
	public final Map<Item, Integer> bag = new LinkedHashMap<Item, Integer>();

	public boolean isMaxLevel() {
		return level >= MAX_LEVEL;
	}

	public void levelUp(final int levels) {
		// Clamps the result, so level 97 plus 5 gives min(102, 99) = 99.
		level = Math.min(level + levels, MAX_LEVEL);
	}

	public void clearFlag(final int flag) {
		// Clears only the given bits, so 0x6001 with flag 0x6000 leaves 1.
		flags &= ~flag;
	}

	public void setAction(final short in_action) {
		action = in_action;
	}

	/**
	 * 放入一个道具
	 * 
	 * @param notify
	 *            是否提示玩家
	 * @param text
	 *            提示文字
	 */
	public void addItem(final Item item, final boolean notify, final String text) {
		addItems(item, 1);
		if (notify) {
			GameState.showMessage(text);
		}
	}

	public void addItems(final Item item, final int count) {
		// Adds to an existing count or starts a new one. The map keeps insertion order, which sets
		// the order of entries in the save.
		bag.merge(item, count, Integer::sum);
	}
}
