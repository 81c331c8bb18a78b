/*
 * Shared static helpers: image loading from the jar's /res/ folder, random draws, a shuffled index
 * array, a sleep that swallows interruption, and greedy word wrapping of text to a pixel width.
 */
package com.torsato.app;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class App {

	public static final int SCREEN_WITDH = 240;
	public static final int SCREEN_HEIGHT = 320;
	public static int SLEEP_TIME = 10;
	public static boolean THREAD_STATUS = true;
	// One generator for every draw: new ones seeded in the same millisecond repeat their values.
	private static Random mRandom = new Random();
	public static Font small = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);

	public static Font medium = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_PLAIN, 0);

	/**
	 * Yields null instead of throwing when the resource can't be read.
	 */
	public static Image createImage(String path) {
		Image temp = null;
		try {
			temp = Image.createImage("/res/" + path);
		} catch (IOException ex) {
		}
		return temp;
	}

	/**
	 * Fills the array with 0..limit-1 in random order: each slot redraws until its number isn't
	 * among the Temp values already taken, so with limit 3 a result might be {2,0,1}.
	 */
	public static int[] getUniqueNo(int limit) {
		int arr[] = new int[limit];
		int Temp = 0;
		Random mRandom = new Random();
		arr[Temp] = mRandom.nextInt(limit);
		Temp++;
		for (int i = 0; i < limit; i++) {
			while (Temp == i) {
				int num = mRandom.nextInt(limit);
				int j = 0;
				// look for num among the values already taken
				for (j = 0; j < Temp && arr[j] != num; j++) {

				}
				if (j == Temp)
					arr[i] = num;
				else
					continue;
				Temp++;
			}
		}
		return arr;

	}

	public static int getRandom(int limit) {

		return mRandom.nextInt(limit);

	}

	/**
	 * Redraws from 0..end-1 until the value is at least start, so the result lies in start..end-1
	 * and start must be below end.
	 */
	public static int getRandom(int start, int end) {
		int random = getRandom(end);
		while (random < start) {
			random = getRandom(end);
		}
		return random;
	}

	public static void sleepThread(int millisecond) {
		try {
			Thread.sleep(millisecond);
		} catch (InterruptedException ex) {

		}
	}

	/**
	 * Greedy wrap: words between spaces join the current line until its width passes aTextWidth,
	 * then the last fitting line is stored and the word starts the next one; empty words are
	 * skipped and an over-wide word stays whole.
	 */
	public static String[] drawStringVector(String text, Font font,
			int aTextWidth) {
		int prevSpace = 0;
		int nextSpace = text.indexOf(' ');
		Vector vector = new Vector();
		StringBuffer stringbuffer = new StringBuffer();
		String line = "";
		while (prevSpace != -1) {
			int wordStart = prevSpace == 0 ? prevSpace : prevSpace + 1;
			String word;
			if (nextSpace != -1) {
				word = text.substring(wordStart, nextSpace);
			} else {
				word = text.substring(wordStart);
			}
			prevSpace = nextSpace;
			nextSpace = text.indexOf(' ', prevSpace + 1);
			if (word.length() != 0) {
				if (stringbuffer.length() > 0) {
					stringbuffer.append(' ');
				}
				stringbuffer.append(word);
				if (font.stringWidth(stringbuffer.toString()) > aTextWidth) {
					if (line.length() > 0) {
						vector.addElement(line);
					}
					stringbuffer.setLength(0);
					stringbuffer.append(word);
				}
				line = stringbuffer.toString();
			}
		}
		if (line.length() > 0) {
			vector.addElement(line);
		}
		String[] lines = new String[vector.size()];
		vector.copyInto(lines);
		return lines;

	}

}
