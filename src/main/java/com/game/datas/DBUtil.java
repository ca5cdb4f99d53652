/*
 * Keeps the save in an SQLite database of three tables. main holds name/value pairs for the scalar
 * fields of GameDatas. prop holds one level per store page and slot. gate holds the best stars per
 * scene and gate. readAll resets GameDatas, then overwrites it with whatever rows exist. The save
 * methods write the same static fields back, and readScene and saveGate move star counts between
 * the gate table and Gate objects.
 */
package com.game.datas;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The save: the main values by name, the store levels and each gate's stars. */
public class DBUtil extends SQLiteOpenHelper {
	private static final String[] SCHEMA = {
			"CREATE TABLE main (name TEXT PRIMARY KEY, value INTEGER NOT NULL)",
			"CREATE TABLE prop (page INTEGER, slot INTEGER, level INTEGER NOT NULL, PRIMARY KEY (page, slot))",
			"CREATE TABLE gate (scene INTEGER, gate INTEGER, stars INTEGER NOT NULL, PRIMARY KEY (scene, gate))" };
	/**
	 * The position of each name must match the value at the same index in saveMain's array;
	 * saveTotalGold relies on index 0 being "gold".
	 */
	private static final String[] MAIN = { "gold", "level_girl", "level_boy", "hp", "mp", "atk", "dodge", "speed",
			"passed", "challenge", "bought" };

	public DBUtil(Context context) {
		// Schema version 1; onUpgrade does nothing, so a changed SCHEMA only reaches databases
		// created afresh.
		super(context, "game.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String sql : SCHEMA) {
			db.execSQL(sql);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Reads the save into GameDatas; what was never saved keeps a new game's value. */
	public void readAll() {
		// Resetting first means any row missing from the tables leaves that field at its new-game
		// value.
		GameDatas.reset();
		SQLiteDatabase db = getReadableDatabase();
		try (Cursor c = db.rawQuery("SELECT name, value FROM main", null)) {
			while (c.moveToNext()) {
				setMain(c.getString(0), c.getInt(1));
			}
		}
		try (Cursor c = db.rawQuery("SELECT page, slot, level FROM prop", null)) {
			while (c.moveToNext()) {
				// page and slot are used directly as indexes, so a stored pair outside 3×6 would
				// throw. The level is narrowed to a byte.
				GameDatas.PropLevel[c.getInt(0)][c.getInt(1)][0] = (byte) c.getInt(2);
			}
		}
	}

	private static void setMain(String name, int v) {
		switch (name) {
		case "gold": GameDatas.TOTAL_GOLD = v; break;
		case "level_girl": GameDatas.LEVEL_GIRL = v; break;
		case "level_boy": GameDatas.LEVEL_BOY = v; break;
		case "hp": GameDatas.HP_FULL = v; break;
		case "mp": GameDatas.MP_FULL = v; break;
		case "atk": GameDatas.ATK_BASE = v; break;
		case "dodge": GameDatas.DODGE = v; break;
		case "speed": GameDatas.ARROW_SPEED = v; break;
		case "passed": GameDatas.GATE_PASSED = v; break;
		case "challenge": GameDatas.challengeModeOpen = v != 0; break;
		case "bought": GameDatas.gameBought = v != 0; break;
		// Unknown names are skipped, so extra rows in main do no harm.
		default:
		}
	}

	private void put(SQLiteDatabase db, String name, int value) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("value", value);
		// CONFLICT_REPLACE overwrites the row that has the same primary key name, making each put
		// an upsert.
		db.insertWithOnConflict("main", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void saveTotalGold(int gold) {
		put(getWritableDatabase(), MAIN[0], gold);
	}

	public void saveMain() {
		int[] v = { GameDatas.TOTAL_GOLD, GameDatas.LEVEL_GIRL, GameDatas.LEVEL_BOY, GameDatas.HP_FULL,
				GameDatas.MP_FULL, GameDatas.ATK_BASE, GameDatas.DODGE, GameDatas.ARROW_SPEED, GameDatas.GATE_PASSED,
				GameDatas.challengeModeOpen ? 1 : 0, GameDatas.gameBought ? 1 : 0 };
		SQLiteDatabase db = getWritableDatabase();
		// All eleven rows are committed together; if any put throws, endTransaction runs without
		// setTransactionSuccessful and nothing is kept.
		db.beginTransaction();
		try {
			for (int i = 0; i < MAIN.length; i++) {
				put(db, MAIN[i], v[i]);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public void saveProp() {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			for (int page = 0; page < GameDatas.PropLevel.length; page++) {
				for (int slot = 0; slot < GameDatas.PropLevel[page].length; slot++) {
					ContentValues values = new ContentValues();
					values.put("page", page);
					values.put("slot", slot);
					values.put("level", GameDatas.PropLevel[page][slot][0]);
					db.insertWithOnConflict("prop", null, values, SQLiteDatabase.CONFLICT_REPLACE);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** Fills the scene's gates (1..9) with their stars. */
	public void readScene(int scene, Gate[] gates) {
		for (Gate g : gates) {
			// Cleared first so gates with no stored row show 0 stars.
			g.starGet = 0;
		}
		try (Cursor c = getReadableDatabase().rawQuery("SELECT gate, stars FROM gate WHERE scene = ?",
				new String[] { String.valueOf(scene) })) {
			while (c.moveToNext()) {
				// Gates are stored as 1..9 while the array is 0-based, hence the -1.
				gates[c.getInt(0) - 1].starGet = c.getInt(1);
			}
		}
	}

	/** Keeps the best stars won on the gate. */
	public void saveGate(int scene, int gate, int stars) {
		// The stored value is the larger of the new stars and the existing ones, with IFNULL
		// turning "no row" into 0. Stored 3 and new 2 keeps 3; no row and new 2 stores 2.
		getWritableDatabase().execSQL("INSERT OR REPLACE INTO gate (scene, gate, stars) VALUES (?, ?, "
				+ "MAX(?, IFNULL((SELECT stars FROM gate WHERE scene = ? AND gate = ?), 0)))",
				new Object[] { scene, gate, stars, scene, gate });
	}
}
