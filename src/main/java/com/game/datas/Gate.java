package com.game.datas;

/** One gate of a scene, as the gate screen shows it. */
public class Gate {
	/** Stars won on the gate, 0 (not yet won) to 3. */
	public int starGet;
}
