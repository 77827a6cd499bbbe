// Stand-in for Minecraft's Window.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1041 {
	/**
	 * Fixed size here, whereas the game's window size follows resizing.
	 */
	public final int width = 427;
	public final int height = 240;
	public final Set<Integer> pressedKeys = new HashSet<>();
}
