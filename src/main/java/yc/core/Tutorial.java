/*
 * Tutorial progress counter; reset returns it to step 0.
 */
package yc.core;

/**
 * 新手引导
 * 
 */
public final class Tutorial {

	public static int step;

	public static void reset() {
		step = 0;
	}
}
