/*
 * A full-screen Nokia canvas that loads its assets from the packed "/S" resource and keeps the
 * state its worker thread and painting rely on. Code(MIDlet) creates the single instance, shows it
 * and starts a thread on it. open() runs the loading steps in order: texts, sound and image offset
 * tables, then the data block that becomes images and audio players. It then picks a font and
 * moves on through StackMap(int, int). Two synchronized Vectors queue work: Code_20 takes commands
 * and StackMap_10 takes events, which Code_8() removes in FIFO order.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Vector;
import java.io.InputStream;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

final class a extends FullCanvas implements Runnable {
	
	private static String[] StackMap = new String[8];
	private static int compareTo;
	private static volatile boolean open;
	static Display Code;
	static MIDlet Code_2;
	static boolean Code_3;
	static boolean StackMap_2;
	static Thread Code_4;
	private static String[] gc = new String[37];
	private static int connection;
	static a Code_5;
	
	// Number of images in the resource file
	private static int currentTimeMillis;
	
	// Number of sound clips in the resource file
	private static int delete;
	
	static Image[] Code_6;
	static Image[] StackMap_3;
	static int[] Code_7;
	static int[] StackMap_4;
	static int[] gc_2;
	static int[] run;
	
	// Screen width
	private static int drawImage;
	
	private static String[] run_2;
	private static String[] open_2 = new String[512];
	static String[] Code_8 = new String[256];
	private static int equals;
	private static int getDisplay;
	private static String StackMap_5 = "";
	private static String[] read = new String[39];
	static Font Code_9 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	static Player[] Code_10;
	private static String gc_3;
	private static String run_3;
	private static int getHeight;
	private static volatile int getWidth;
	private static int indexOf;
	private static int insert;
	private static int isAlive;
	private static InputStream Code_12;
	
	// Number of resources loaded so far
	private static int length;
	
	private static int openInputStream;
	static int Code_13;
	static int gc_4 = -1;
	private static int openOutputStream;
	private static int parseInt;
	private static int repaint;
	private static int[] close = new int[16];
	private static boolean read_3 = false;
	static Graphics Code_17;
	private static int[] start = {-6, 9, -7, 11, -8, 13};
	private static c StackMap_8 = null;
	static c[][] Code_19 = new c[8][];
	static c[] gc_6 = new c[16];
	static int size_2;
	static boolean run_5;
	/**
	 * Commands added by Code(int, String); each one holds the command number and, if text was
	 * given, its split strings.
	 */
	static Vector Code_20 = new Vector();
	/**
	 * Events added by Code(int, String[], int, int) and taken from the head by Code_8(), so the
	 * order in which they were queued is kept.
	 */
	static Vector StackMap_10 = new Vector();
	static volatile String Code_21 = "";
	static volatile long Code_22 = 0L;
	static volatile int sleep_2 = 0;
	/**
	 * Timeout in milliseconds; the default of 5000 is 5 seconds, and open(int) replaces it.
	 */
	static volatile int start_2 = 5000;
	static int append = -1;
	private static int setCurrent;
	private static int setRequestProperty;
	private static int toString;
	private static int a;
	private static String[] close_3;
	private static String[] start_3;
	private static String paint_5;
	private static int c = 0;
	private static int[] currentTimeMillis_2;
	private static String[] charAt_3;
	
	// Draws a vertical scroll indicator for the list in lc; z anchors the thumb at the bottom
	private static void Code(int x, int y, int width, int height, c list, boolean fromBottom) {
		
		// Nothing is drawn unless list.gc is non-zero and larger than list.run, so the zero check
		// also keeps the divisions below from dividing by zero.
		if (list.gc != 0 && list.gc > list.run) {
			
			Code_17.setColor(14540253);
			Code_17.fillRect(x, y, width, height);
			
			int thumbSize;
			// The thumb is scaled to the track inside a 1-pixel border, e.g. height 52, list.run
			// 25, list.gc 100 gives 25*50/100 = 12; integer division can give 0, so it is raised
			// to 1.
			if ((thumbSize = list.run * (height - 2) / list.gc) == 0) {
				
				thumbSize = 1;
			}
			
			// With list.StackMap 50 in the same example the offset is 50*50/100 = 25 pixels.
			int thumbOffset = list.StackMap * (height - 2) / list.gc;
			Code_17.setColor(15890977);
			
			if (fromBottom) {
				
				// Counts up from the bottom border instead: the thumb ends offset pixels above
				// y+height-1.
				Code_17.fillRect(x + 1, y + height - 1 - thumbOffset - thumbSize, width - 2, thumbSize);
				return;
			}
			
			Code_17.fillRect(x + 1, y + 1 + thumbOffset, width - 2, thumbSize);
			return;
		}
	}
	
	// Draws the outline of a rectangle with cut corners
	private static void Code(int x, int y, int width, int height, int color) {
		
		Code_17.setColor(color);
		// The four edges stop 2 pixels short of each corner, and the single-pixel lines below
		// (equal endpoints) fill the diagonal corner steps at 1 pixel inset.
		Code_17.drawLine(x + 2, y + height - 1, x + width - 3, y + height - 1);
		Code_17.drawLine(x + width - 1, y + 2, x + width - 1, y + height - 3);
		Code_17.drawLine(x, y + 2, x, y + height - 3);
		Code_17.drawLine(x + 2, y, x + width - 3, y);
		Code_17.drawLine(x + 1, y + 1, x + 1, y + 1);
		Code_17.drawLine(x + width - 2, y + height - 2, x + width - 2, y + height - 2);
		Code_17.drawLine(x + 1, y + height - 2, x + 1, y + height - 2);
		Code_17.drawLine(x + width - 2, y + 1, x + width - 2, y + 1);
	}
	
	// Parses lines of the form "NNN text" into the array at index NNN
	private static void Code(String[] target, String data) {
		
		// Each line must begin with a three-digit index and a separator, and the index must fit
		// target. Data must not end with a line feed, because the empty remainder would then be
		// parsed as a line and substring would throw.
		while (data != null) {
			
			String line;
			if (data.indexOf(10) >= 0) {
				
				// Drops the character before the line feed as well
				line = data.substring(0, data.indexOf(10) - 1);
				data = data.substring(data.indexOf(10) + 1);
			} else {
				
				// The last line has no line feed, so it keeps all of its characters.
				line = data;
				data = null;
			}
			
			// Skips the separator at position 3, e.g. "012 Hello" stores "Hello" at target[12].
			target[Integer.parseInt(line.substring(0, 3))] = line.substring(4);
		}
	}
	
	// Load game assets from the "/S" resource, then set up texts and fonts
	private static void open() {
		
		length = 0;
		Code_5.setFullScreenMode(true);
		// drawImage is passed as the width, so the layout is computed before anything is loaded.
		Code_5.sizeChanged(drawImage, Code_5.getHeight());
		
		StackMap(256, 0);
		
		try {
			
			// A true result from Code_5() ends startup before any resource is read.
			if (Code_5()) {
				
				return;
			}
			
		} catch (Exception e) {
			
			// On failure, every queued entry of gc_6 up to size_2 gets Code_2 set to true before
			// the error message is shown and the MIDlet is destroyed.
			int taskIndex = size_2;
			while (--taskIndex >= 0) {
				
				if (gc_6[taskIndex] != null) {
					
					gc_6[taskIndex].Code_2 = true;
				}
			}
			
			StackMap_2(Code(16737792, Code_8[22], 512, 0, 0, null, Code_8[0], null));
			StackMap_2 = true;
			Code_2.notifyDestroyed();
			return;
		}
		
		StackMap(256, 0);
		
		try {
			
			length = 0;
			StackMap(257, 0);
			
			// Read header
			(Code_12 = Code_5.getClass()
					.getResourceAsStream(new StringBuffer().append("").append("/S").toString())).read(new byte[13]);
			
			// Read resource counts
			delete = Code_12.read() + (Code_12.read() << 8);
			// Both counts are 16-bit little-endian: the sound count is read first, then the image
			// count.
			currentTimeMillis = Code_12.read() + (Code_12.read() << 8);
			openInputStream = delete + currentTimeMillis;
			
			Code_10 = new Player[16];
			Code_6 = new Image[264];
			Code_7 = new int[264];
			StackMap_4 = new int[264];
			// One offset per resource: sounds first, then images at index delete + i.
			gc_2 = new int[delete + currentTimeMillis];
			
			// Read table positions
			int soundTable = Code_12.read() + (Code_12.read() << 8) + (Code_12.read() << 16);
			int imageTable = Code_12.read() + (Code_12.read() << 8) + (Code_12.read() << 16);
			
			Code_12.read(new byte[4]);
			// Unlike the counts, the text length is big-endian, with the high byte read first.
			byte[] textData = new byte[(Code_12.read() << 8) + Code_12.read()];
			Code_12.read(textData);
			
			// Parse strings
			Code(open_2, new String(textData, "UTF-8"));
			Code_12.close();
			Code_12 = null;
			
			// Read sound offsets
			(Code_12 = Code_5.getClass()
					.getResourceAsStream(new StringBuffer().append("").append("/S").toString())).read(new byte[soundTable + 3]);
			
			// Data starts after the table of 2-byte lengths.
			int offset = soundTable + (delete << 1);
			int index = 0;
			while (index < delete) {
				
				// Each start is the running sum of the earlier lengths plus the entry's index. For
				// example, with soundTable 100, two sounds and lengths 50 and 30: offset 104, so
				// gc_2[0]=104, then offset 154 and gc_2[1]=155.
				gc_2[index] = offset + index++;
				offset += Code_12.read() + (Code_12.read() << 8);
			}
			
			Code_12.close();
			Code_12 = null;
			
			// Read image offsets
			(Code_12 = Code_5.getClass()
					.getResourceAsStream(new StringBuffer().append("").append("/S").toString())).read(new byte[imageTable + 3]);
			
			int imageOffset = imageTable + (currentTimeMillis << 1);
			int imageIndex = 0;
			while (imageIndex < currentTimeMillis) {
				
				gc_2[delete + imageIndex] = imageOffset + imageIndex++;
				imageOffset += Code_12.read() + (Code_12.read() << 8);
			}
			
			Code_12.close();
			Code_12 = null;
			
			// Read resource data block
			getHeight = gc_2[0];
			int dataEnd = (Code_12 = Code_5.getClass()
					.getResourceAsStream(new StringBuffer().append("").append("/S").toString())).read()
					+ (Code_12.read() << 8) + (Code_12.read() << 16);
			Code_12.read(new byte[getHeight]);
			byte[] resData = new byte[dataEnd - getHeight];
			Code_12.read(resData);
			Code_12.close();
			Code_12 = null;
			
			// Calculate sizes
			run = new int[delete + currentTimeMillis];
			int entry = currentTimeMillis + delete;
			while (--entry >= 0) {
				
				// Rebases every offset so that it indexes resData directly.
				gc_2[entry] -= getHeight;
			}
			
			for (int k = 0; k < delete + currentTimeMillis - 1; k++) {
				
				// Sizes are the gaps between consecutive starts; the last entry runs to the end of
				// resData minus one byte.
				run[k] = gc_2[k + 1] - gc_2[k];
			}
			
			run[currentTimeMillis + delete - 1] = resData.length - gc_2[currentTimeMillis + delete - 1] - 1;
			
			// Load images
			int image = currentTimeMillis;
			while (--image >= 0) {
				
				// A result of 9 from Code() sets StackMap_2 and asks the MIDlet to end.
				if (Code() == 9) {
					
					StackMap_2 = true;
					Code_2.notifyDestroyed();
				}
				
				// The first byte of each entry selects the Code_6 slot, and the image bytes follow
				// it; its width and height are cached in Code_7 and StackMap_4.
				byte slot = resData[gc_2[delete + image]];
				Code_6[slot] = Image.createImage(resData, gc_2[delete + image] + 1, run[delete + image]);
				StackMap_4[slot] = Code_6[slot].getHeight();
				Code_7[slot] = Code_6[slot].getWidth();
				
				length++;
				
				// The canvas is repainted only on even indices while length counts each loaded
				// resource.
				if ((image & 1) == 0) {
					
					Code_5.repaint();
					Code_5.serviceRepaints();
				}
				
				System.gc();
			}
			
			// Load sound clips
			int sound = delete;
			while (--sound >= 0) {
				
				if (Code() == 9) {
					
					StackMap_2 = true;
					Code_2.notifyDestroyed();
				}
				
				try {
					
					(Code_12 = new ByteArrayInputStream(resData)).read(new byte[gc_2[sound]]);
					int slot = Code_12.read();
					
					byte[] clip = new byte[run[sound]];
					for (int k = 0; k < run[sound]; k++) {
						
						clip[k] = (byte) Code_12.read();
					}
					
					ByteArrayInputStream stream = new ByteArrayInputStream(clip);
					Code_10[slot] = Manager.createPlayer(stream, "audio/mpeg");
					
					Code_12.close();
					Code_12 = null;
					stream.close();
					
				} catch (Exception e) {}
				
				length++;
				
				if ((sound & 1) == 0) {
					
					Code_5.repaint();
					Code_5.serviceRepaints();
				}
				
				System.gc();
			}
			
		} catch (SecurityException e) {
			
			int taskIndex = size_2;
			while (--taskIndex >= 0) {
				
				if (gc_6[taskIndex] != null) {
					
					gc_6[taskIndex].Code_2 = true;
				}
			}
			
			StackMap_2(Code(16737792, Code_8[16], 512, 0, 0, null, Code_8[0], null));
			StackMap_2 = true;
			Code_2.notifyDestroyed();
			return;
		} catch (IOException e) {
			
			int taskIndex = size_2;
			while (--taskIndex >= 0) {
				
				if (gc_6[taskIndex] != null) {
					
					gc_6[taskIndex].Code_2 = true;
				}
			}
			
			StackMap_2(Code(16737792, Code_8[17], 512, 0, 0, null, Code_8[0], null));
			StackMap_2 = true;
			Code_2.notifyDestroyed();
			return;
		} catch (Exception e) {
			
			int taskIndex = size_2;
			while (--taskIndex >= 0) {
				
				if (gc_6[taskIndex] != null) {
					
					gc_6[taskIndex].Code_2 = true;
				}
			}
			
			StackMap_2(Code(16737792, Code_8[16], 512, 0, 0, null, Code_8[0], null));
			StackMap_2 = true;
			Code_2.notifyDestroyed();
			return;
		}
		
		// Initialize game data
		Code(Code_8[158], true);
		start_3 = Code(Code_8[177], true);
		currentTimeMillis_2 = new int[(charAt_3 = Code(Code_8[183], true)).length];
		
		// Entries of run_2 are parsed as integers into an array sized by charAt_3, so run_2 must
		// not have more entries than charAt_3.
		int count = (run_2 = Code(Code_8[182], true)).length;
		while (--count >= 0) {
			
			currentTimeMillis_2[count] = Integer.parseInt(run_2[count]);
		}
		
		// getAppProperty returns null when the application descriptor has no such property.
		paint_5 = Code_2.getAppProperty("ClientID");
		
		// Pick the font whose height is closest to the target height
		int targetHeight = 12;
		int[] differences = new int[3];
		if (drawImage > 176) {
			
			targetHeight = 16;
		}
		
		differences[1] = Code_9.getHeight() - targetHeight;
		Code_9 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		differences[0] = Code_9.getHeight() - targetHeight;
		Code_9 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
		differences[2] = Code_9.getHeight() - targetHeight;
		
		int fontIndex = 3;
		while (--fontIndex >= 0) {
			
			if (differences[fontIndex] < 0) {
				
				differences[fontIndex] = -differences[fontIndex];
			}
		}
		
		int best;
		// Ties go to the smaller size, e.g. heights 11, 14 and 17 against 12 give differences 1, 2
		// and 5, so small wins. Large is never reassigned because Code_9 already holds it after
		// the probes.
		if (differences[2] < differences[1]) {
			
			best = 2;
		} else {
			
			best = 1;
		}
		
		if (differences[best] >= differences[0]) {
			
			best = 0;
		}
		
		if (best == 0) {
			
			Code_9 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		}
		
		if (best == 1) {
			
			Code_9 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		}
		
		isAlive = Code_9.getHeight();
		indexOf = Code_9.getBaselinePosition();
		// The part of the font height below the baseline.
		insert = isAlive - indexOf;
		
		append();
		
		if (connection == -1) {
			
			connection = 822;
		}
		
		Code_5.sizeChanged(drawImage, Code_5.getHeight());
		currentTimeMillis();
		StackMap_3();
		
		// platformRequest returning true means the MIDlet must exit before the request can be
		// handled, so it is destroyed.
		if (read_3 && StackMap_2(Code(16737792, open_2[220], 513, 0, 0, open_2[224], open_2[223], null)) > 0) {
			
			try {
				
				if (Code_2.platformRequest(open_2[225])) {
					
					StackMap_2 = true;
					Code_2.notifyDestroyed();
				}
			} catch (Exception e) {}
		}
		
		// && binds tighter than ||, so a non-empty Code_21 is enough on its own. Otherwise bit 4
		// of a, two non-empty close_3 entries, Code_19 on the first entry and the position checks
		// on character code 64 must all pass.
		if ((a & 4) != 0 && close_3[0] != null && close_3[1] != null && close_3[0].length() > 0
				&& close_3[1].length() > 0 && Code_19(close_3[0]) && close_3[0].indexOf(64) <= 64
				&& close_3[0].length() - close_3[0].indexOf(64) <= 63 || Code_21.compareTo("") != 0) {
			
			Code(Code_21.compareTo("") != 0);
		}
		
		// If nothing has moved the state past the loading states, state 1282 is entered.
		if (Code_13 <= 257) {
			
			StackMap(1282, 0);
		}
		
		System.gc();
	}
	
	// Show status and switch to the new state
	private static void StackMap(int newState, int flag) {
		
		openInputStream = 0;
		gc_3 = null;
		openOutputStream |= 0x80;
		run_3 = null;
		openOutputStream |= 0x80;
		gc_4 = -1;
		
		// Only when equals is 1 are texts set in gc_3 and run_3; Code_8[8] replaces run_3 when
		// StackMap_5 is empty.
		if (equals == 1) {
			
			gc_3 = Code_8[25];
			openOutputStream |= 0x80;
			run_3 = Code_8[26];
			openOutputStream |= 0x80;
			
			if (StackMap_5.length() <= 0) {
				
				run_3 = Code_8[8];
				openOutputStream |= 0x80;
			}
		}
		
		// The state becomes whatever StackMap_8 returns. The synchronous repaint after it draws
		// the new state before the caller continues.
		Code_13 = StackMap_8(newState, flag);
		run_5 = true;
		
		Code_5.repaint();
		Code_5.serviceRepaints();
	}
	
	// Start or resume
	static void Code(MIDlet midlet) {
		
		// A second call while Code_3 is set only resumes: no canvas or thread is created, and
		// command 4 is queued when setRequestProperty is 1.
		if (Code_3) {
			
			Code_3 = false;
			if (setRequestProperty == 1) {
				
				Code(4, null);
			}
			openOutputStream = 159;
			return;
		}
		
		if (Code_5 == null) {
			
			// The canvas is created once and reused on later starts.
			Code_5 = new a();
		}
		
		(Code = Display.getDisplay(midlet)).setCurrent(Code_5);
		Code_2 = midlet;
		(Code_4 = new Thread(Code_5)).start();
	}
	
	// Clear pending text
	private static void read() {
		
		Code_21 = "";
		// Code_22 is set to -1 here, while its initial value is 0.
		Code_22 = -1;
		sleep_2 = 0;
	}
	
	// Set the timeout in seconds
	private static void open(int seconds) {
		
		// For example, 5 seconds gives 5000.
		start_2 = seconds * 1000;
	}
	
	// Queue a command with optional text
	private static synchronized void Code(int command, String text) {
		
		// Without text the entry carries a count of zero and no strings.
		c pendingTask;
		(pendingTask = new c()).Code = command;
		pendingTask.StackMap = 0;
		
		if (text != null) {
			
			pendingTask.Code_4 = Code(text, false);
			pendingTask.StackMap = pendingTask.Code_4.length;
		}
		
		Code_20.addElement(pendingTask);
	}
	
	// Queue an event with count strings taken from values starting at first
	private static synchronized void Code(int command, String[] values, int first, int count) {
		
		c pendingTask;
		(pendingTask = new c()).Code = command;
		pendingTask.StackMap = count;
		pendingTask.Code_4 = new String[count];
		
		// Positions past the end of values are filled with "", e.g. values of length 3, first 2
		// and count 3 give values[2], "" and "".
		while (--count >= 0) {
			
			pendingTask.Code_4[count] = "";
			if (first + count < values.length) {
				
				pendingTask.Code_4[count] = values[first + count];
			}
		}
		
		StackMap_10.addElement(pendingTask);
	}
	
	// Next event
	private static synchronized c Code_8() {
		
		// Returns null on an empty queue. It is static synchronized like the producers, so it
		// holds the same class lock while removing the head.
		if (0 < StackMap_10.size()) {
			
			c pendingTask = (c) StackMap_10.elementAt(0);
			StackMap_10.removeElementAt(0);
			return pendingTask;
		}
		
		return null;
	}
	
	// Walks the event queue without taking anything; always returns null
	private static synchronized c StackMap_4() {
		
		for (int i = 0; i < StackMap_10.size(); i++) {
			
			StackMap_10.elementAt(i);
		}
		
		return null;
	}
}
