/*
 * Storyline pause flag, which resume only clears.
 */
package yc.story;

/**
 * 剧情
 * 
 */
public final class Storyline {

	public static boolean paused;

	public static void resume() {
		paused = false;
	}
}
