/*
 * Runs either a network loop or a display loop on a GameCanvas, chosen by Code_13 when run()
 * starts, and encodes queued commands into request text. The network loop drains the Vector
 * Code_20 and encodes each entry with Code(c). It batches them into one UTF-8 POST to gc[4], under
 * 10 KB and at most ten commands, and tries each send up to five times. It then splits the reply
 * into a session id, a long value and subcommand records, which go to a dispatcher. The display
 * loop repaints at about fifteen frames a second whenever parseInt is non-zero, and the network
 * loop sets that flag at each send start and end; both loops stop once StackMap_2 is true and idle
 * while Code_3 is true. StackMap and gc undo percent and entity escapes, and size() measures glyph
 * extents of Code_9 into four font metrics.
 */
import com.nokia.mid.ui.DeviceControl;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * Nearly all state is in static fields shared by the network and display threads; the instance is
 * only reached through Code_5 to repaint.
 */
final class a extends GameCanvas implements Runnable {

	/* Static Properties */
	private static String[]          StackMap     = new String[8];
	/**
	 * Set at the start of every send attempt and cleared once all attempts of a pass end, whether
	 * or not one succeeded.
	 */
	private static volatile boolean  open;                            // true while sending
	static Display                   Code;                            // MIDlet display
	static MIDlet                    Code_2;                          // the MIDlet
	static boolean                   Code_3;                          // true while paused
	static boolean                   StackMap_2;                      // true once the application is exiting
	private static String[]          gc           = new String[16];   // contains URLs
	static a                         Code_5;                          // self-reference
	static int[]                     run;
	static String[]                  Code_8       = new String[256];  // string table
	private static String            StackMap_5   = "";
	static Font                      Code_9       = Font.getFont(0, 0, 0); // Default
	static Player[]                  Code_10;                         // sound players
	private static int               indexOf, insert, isAlive, lastIndexOf; // font metrics (see size())
	/**
	 * Any value from 1 to 256 makes run() return at once without looping.
	 */
	static int                       Code_13;                         // 0 = display loop, >= 257 = network loop
	/**
	 * The network loop ORs in 128 when a send starts and again when it ends; the display loop
	 * repaints on any non-zero value.
	 */
	private static int               parseInt;                        // repaint flags
	static int[]                     size         = new int[8];
	static String[][]                Code_16      = new String[7][];  // tables
	/**
	 * Holds a millisecond clock truncated to int; the display loop only compares differences,
	 * which stay correct across int wraparound.
	 */
	private static int               setColor     = (int)System.currentTimeMillis(); // last backlight refresh
	private static int[]             start        = { -6, 9, -7, 11, -8, 13 };
	static c[]                       gc_6         = new c[16];        // instances of classes
	static int                       size_2;                          // number of entries in gc_6
	static Vector                    Code_20      = new Vector();     // command queue
	static volatile String           Code_21      = "";               // session ID
	static volatile long             Code_22      = 0L;
	/**
	 * Code(c) embeds the current value and then increments it for most commands; code 1 resets it
	 * first, so its request carries 0, while 2002 and 2009 take their number from the first
	 * argument instead.
	 */
	static volatile int              sleep_2      = 0;                // request sequence number
	/**
	 * Counted from the start of a network pass. Example: with 5000 ms and a pass that took 1200 ms
	 * before waiting, the loop waits 38 steps of 100 ms, stopping early once a command is queued.
	 */
	static volatile int              start_2      = 5000;             // poll interval in milliseconds
	/**
	 * Cleared on every paused wait during a send and after all attempts finish; set afresh when an
	 * attempt begins.
	 */
	static int                       append       = -1;               // time the current send started, -1 if idle
	/**
	 * Filled byte by byte by the network loop; the byte count and the chunked flag go to
	 * Code(int,boolean) to produce the response text.
	 */
	private static byte[]            Code_23      = new byte[20*1024]; // buffer for response
	private static int               stringWidth;                     // 0 disables sending, 1 reports network failures
	private static int               a            = 16;
	/**
	 * Code 7 uses its third argument as an index into this map, and the mapped value as an index
	 * into start_3.
	 */
	private static int[]             charAt_2     = new int[256];     // index map
	/**
	 * Entry 0 supplies the target id for code 38 and the argument of the code 2006 queued after
	 * the last buffered write.
	 */
	private static String[]          close_4;
	private static String[]          start_3;
	/**
	 * Code 36 stores its first and then its second argument, each without the first character;
	 * code 37 clears the first pair whose second entry equals its second argument.
	 */
	private static String[]          append_3;                        // pairs of remembered event ids
	/**
	 * Codes 2 and 6 set it to the command while encoding; every other encoding clears it, and the
	 * held fields keep its value for a re-sent command.
	 */
	private static c                 sleep_4      = null;             // last command that expects a reply
	/**
	 * Advances by two per remembered event and wraps modulo 128, so once it wraps the oldest pairs
	 * are overwritten.
	 */
	private static int               c            = 0;                // next free slot in append_3
	private static String            paint_5;                         // paint target id
	/**
	 * Decremented by each code 5 encoding; reaching zero queues codes 2005 and 2006.
	 */
	private static int               d            = 0;                // remaining buffered writes
	/**
	 * Lets any number of queued Reads collapse into one, appended after the other commands of a
	 * request.
	 */
	private static boolean           read_7       = false;            // a Read is pending
	/**
	 * Set only while negative, on a code 5 encoding. Example: with sleep_2 at 7 and d at 3, it
	 * becomes 9.
	 */
	private static int               e            = -1;               // sequence number of the first buffered write
	/**
	 * Set when code 5 finds no file for its index and cleared by code 1; while set, later writes
	 * queue code 2006 instead of 2007.
	 */
	private static boolean           size_7       = false;
	/**
	 * Counts commands while a batch is built and is reset to 0 before sending; at 10 the batch
	 * stops and the pending Read is not appended.
	 */
	private static int               f            = 0;                // commands in the current request
	/**
	 * Set when the next command would push the request to 10 KB; that command stays at the head of
	 * the queue and goes first next pass.
	 */
	private static c                 held         = null;             // command encoded but not yet sent
	private static String            heldText;                        // request text of held
	/**
	 * Restored into sleep_4 when held is sent, since encoding again would repeat side effects and
	 * consume another sequence number.
	 */
	private static c                 heldReply;                       // sleep_4 as set when held was encoded

	/**
	 * Code_13 is read only on entry, so the loop a thread runs is fixed when it starts.
	 */
	public final void run(){

		/**************************************************************************
		 * Network thread: build requests from the command queue, send, and poll
		 **************************************************************************/
		if(Code_13 >= 257){
			// Each pass builds one request, sends it, handles the reply and waits out the poll
			// interval; an exception anywhere resets through start(0) and begins the next pass.
			while(!StackMap_2){
				try{
					/************************************************************************
					 * Wait here while paused
					 ************************************************************************/
					while(Code_3)
						open(20);

					// Taken before building the request, so the poll wait later counts from here.
					int             now         = (int)System.currentTimeMillis();
					// Stays -1 unless a code 2 command is batched or the final send attempt fails
					// without a session.
					int             suspended   = -1; // 1 = discard response, 0 = also reset via start(0)
					StringBuffer    sb          = new StringBuffer(); // build up commands here
					boolean         didCommands = false;
					StringBuffer    command;
					c               item;
					// Stops when sending is disabled, the queue empties, or a break below hits; an
					// item leaves the queue only once its text is in the buffer.
					while(stringWidth != 0 && Code_20.size() > 0){
						/************************************************************************
						 * Get next element on queue
						 ************************************************************************/
						command = new StringBuffer();
						item = (c)Code_20.elementAt(0);

						/************************************************************************
						 * A queued Read is sent once at the end of the request
						 ************************************************************************/
						if(item.Code == 4){
							read_7 = true;
							Code_20.removeElementAt(0);
							continue;
						}

						/******************************************************************
						 * Get the request text, if any
						 ******************************************************************/
						String s;
						// Reuses text held back by the last pass, because calling Code(c) again
						// would consume another sequence number and repeat its queued side
						// commands.
						if(item == held){
							s = heldText;
							sleep_4 = heldReply;
						}else
							s = Code(item);
						// Cleared in both cases; it is set again below only if this item also
						// overflows.
						held = null;
						// Commands that encode to null leave the queue unsent; a code 2 with no
						// session id is one of them.
						if(s == null){
							Code_20.removeElementAt(0);
							continue;
						}

						/******************************************************************
						 * Add request to pipeline
						 ******************************************************************/
						command.append(s);

						// A code 2 command discards the reply; if its second argument is "0" the
						// state is also reset through start(0).
						if(item.Code == 2){
							suspended = 1;
							if(item.StackMap > 1 &&
									item.Code_4[1].equals(new StringBuffer().append('0').toString()))// No Suspend
								suspended = 0;
						}

						/******************************************************************
						 * Set flag, and continue if buffer not full
						 ******************************************************************/
						if(command.length() > 0) didCommands = true;
						// Example: with 9000 characters batched, a 1500-character command would
						// reach 10500, so it is held for the next request.
						if((sb.length()+command.length()) >= 10*1024){
							held = item;
							heldText = s;
							heldReply = sleep_4;
							break;
						}
						sb.append(command);

						/******************************************************************
						 * Remove from top of queue, and append delimiter
						 ******************************************************************/
						Code_20.removeElementAt(0);
						// A delimiter from the string table follows each batched command,
						// including the last.
						sb.append(Code_8[178]);

						// Codes 2 and 6 end the batch, so a request carries at most one of them,
						// as its last queued command.
						if(item.Code == 2 || item.Code == 6) break;

						/******************************************************************
						 * Also limit commands per connection
						 ******************************************************************/
						if(++f >= 10) break;
					}

					/**********************************************************************
					 * Append the pending Read if there is a session
					 **********************************************************************/
					if(Code_21.length() > 0 && read_7 && f < 10){
						// The Read is encoded directly and never enters the queue.
						item = new c();
						item.StackMap = 0;
						item.Code = 4;
						sb.append(Code(item));
						read_7 = false;
						didCommands  = true;
					}

					/**********************************************************************
					 * Remove trailing delimiter
					 **********************************************************************/
					if(sb.length() > 0 && sb.charAt(sb.length() - 1) == ' ')
						sb.setLength(sb.length() - 3);

					/**********************************************************************
					 * Now send the request, receive response, and close, with retry
					 **********************************************************************/
					String response = null;
					// Reset here so the next pass counts afresh.
					f = 0;
					// Nothing is sent when sending is disabled or no command text was produced.
					if(stringWidth != 0 && didCommands){
						// t counts down from 4 to 0, giving five attempts; the first completed
						// exchange breaks out.
						for(int t = 5;--t >= 0;){
							/******************************************************************
							 * Wait here if sending is paused
							 ******************************************************************/
							while(Code_3){
								append = -1;
								open(1000);
							}

							/******************************************************************
							 * Set flags and timer functions
							 ******************************************************************/
							open          = true;
							// Bit 128 makes the display loop repaint.
							parseInt |= 128;
							append        = (int)System.currentTimeMillis();

							InputStream     is = null;
							OutputStream        os = null;
							HttpConnection      connection = null;
							try{
								// The third argument asks for timeout exceptions; the URL is entry
								// 4 of gc.
								connection = (HttpConnection)Connector.open(gc[4], Connector.READ_WRITE, true);
								connection.setRequestProperty("Content-Type","application/vnd.wv.csp.sms");
								connection.setRequestProperty("connection","close");
								connection.setRequestMethod("POST");
								os = connection.openOutputStream();
								// The whole batch goes out as UTF-8 bytes in one write.
								os.write(sb.toString().getBytes("UTF-8"));
								os.close();
								os = null;
								is = connection.openInputStream();
								// Reads until end of stream; an exception mid-read keeps the bytes
								// that arrived and still parses them.
								int length = 0;
								try{
									int ch;
									while((ch = is.read()) >= 0)
										Code_23[length++] = (byte)ch;
								}catch(Exception ignored){}
								// The Transfer-Encoding header tells Code(int,boolean) whether the
								// buffered bytes carry chunk framing.
								boolean chunked = "chunked".equals(connection.getHeaderField("Transfer-Encoding"));
								response    = Code(length, chunked);
								is.close();
								is = null;
								connection.close();
								break;

							}catch(Exception ex){
								/****************************************************************
								 * Close the connection and retry
								 ****************************************************************/
								try{
									// The closes run in turn; the first one that throws skips the
									// rest.
									if(connection != null) connection.close();
									if(is != null) is.close();
									if(os != null) os.close();
								}catch(Exception ignored){}

								/**********************************************************************
								 * If this was the last retry without a session, report network failure
								 **********************************************************************/
								if(t == 0){
									// Only the final failure with no session id resets state; with
									// stringWidth 1 it also hands a notice built from string table
									// entries 20 and 21 to StackMap. With a session the failure
									// stays silent and the next pass tries again.
									if(Code_21.compareTo("") == 0){
										suspended = 0;
										if(append != -1 && stringWidth == 1)
											StackMap(Code(16737792,new StringBuffer().append(Code_8[20]).append('|').append(Code_8[21]).toString(),512,0,0,null,Code_8[0],null));
									}
								}

								/**********************************************************************
								 * Wait a bit till retry
								 **********************************************************************/
								open(500);
							}
						}
					}
					// Runs after every pass, sent or not, so the display loop repaints and append
					// returns to idle.
					open = false;
					parseInt |= 128;
					append = -1;
					// A code 2 with argument "0", or a final failure without a session, resets
					// through start(0); both drop any response.
					if(suspended == 0){
						start(0);
						response = null;
					}else if(suspended == 1)
						response = null;

					/**********************************************************************
					 * Process the response, if any
					 **********************************************************************/
					String s;
					// The response, possibly null, goes through run(String); a non-empty result is
					// split by Code(String,false) into session id, a long value, then records of
					// code, argument count and arguments.
					if((s = run(response)) != null && s.length() > 0){
						String result[] = Code(s,false);
						String          sessionCheck = Code_21; // copy for compare
						// Empty fields leave the stored session id and Code_22 unchanged.
						if(result[0].length() > 0) Code_21 = result[0];
						if(result[1].length() > 0) Code_22 = Long.parseLong(result[1]);
						// Any change of session id, including the first one received, triggers
						// start(1).
						if(sessionCheck.compareTo(Code_21) != 0) start(1);
						int subcommandLength;
						// Example: fields [sid, 42, 12, 2, x, y, 7, 0] give code 12 with arguments
						// x and y at index 4, then code 7 with no arguments at index 6.
						for(int resultIndex = 2;resultIndex < result.length;resultIndex+=2+subcommandLength){
							subcommandLength = Integer.parseInt(result[resultIndex+1]);
							Code(Integer.parseInt(result[resultIndex]),result,resultIndex+2,subcommandLength);
						}
					}

					/**********************************************************************
					 * Wait out the poll interval unless new commands arrive
					 **********************************************************************/
					for(int t = 0,i = (int)System.currentTimeMillis();++t <= (start_2+now-i)/100 && Code_20.size() == 0;)
						open(100);

					/**********************************************************************
					 * Finally, if queue is still empty, queue a Read
					 **********************************************************************/
					if(Code_20.size() == 0 && stringWidth == 1)
						Code(4,"");

				}catch(Exception ex){
					// Any failure in a pass, including a non-numeric field in the reply, resets
					// through start(0) and starts a fresh pass.
					start(0);
					continue;
				}
			}
			return;
		}

		/**************************************************************************
		 * Display thread: repaint loop
		 **************************************************************************/
		if(Code_13 == 0){
			open();
			try{
				int now;
				while(!StackMap_2){
					/******************************************************************
					 * If paused, then wait
					 ******************************************************************/
					while(Code_3)
						open(20);

					now = (int)System.currentTimeMillis();
					gc();

					/******************************************************************
					 * Repaint if requested
					 ******************************************************************/
					if(parseInt != 0){
						// serviceRepaints waits for the pending paint to finish, so the frame time
						// below includes drawing.
						Code_5.repaint();
						Code_5.serviceRepaints();
					}

					/******************************************************************
					 * Reset the backlight timer every 10 seconds
					 ******************************************************************/
					if(now-setColor >= 10*1000){
						DeviceControl.setLights(0,100);
						setColor = now;
					}

					/******************************************************************
					 * Delay to a frame time of 66 milliseconds
					 ******************************************************************/
					now = 66 - ((int)System.currentTimeMillis() - now);
					// Example: a 20 ms frame sleeps 46 ms; an 80 ms frame still sleeps 1 ms, so
					// the thread always yields.
					if(now < 0)
						now = 1;
					open(now);
				}
				return;
			}catch(OutOfMemoryError oome){
				/**********************************************************************
				 * Close any open session
				 **********************************************************************/
				for(int index = size_2;--index >= 0;)
					if(gc_6[index] != null)
						gc_6[index].Code_2 = true;
				// String table entry 18 supplies the out-of-memory notice; other exceptions use
				// entry 19.
				StackMap(Code(16737792,Code_8[18],512,0,0,null,Code_8[0],null));
				// Setting StackMap_2 also ends the network loop at its next check.
				StackMap_2 = true;
				Code_2.notifyDestroyed();
				return;
			}catch(Exception ex){
				/**********************************************************************
				 * Close any open session
				 **********************************************************************/
				for(int index = size_2;--index >= 0;)
					if(gc_6[index] != null)
						gc_6[index].Code_2 = true;
				StackMap(Code(16737792,Code_8[19],512,0,0,null,Code_8[0],null));
				StackMap_2 = true;
				Code_2.notifyDestroyed();
				return;
			}
		}
	}

	/**************************************************************************
	 * Decode Percent-encoded strings
	 **************************************************************************/
	private static  String StackMap(String s){
		StringBuffer sb  = new StringBuffer(); // translate one at a time
		for(int c = -1;++c < s.length();){
			char ch  = s.charAt(c);
			if(ch == '%'){
				char ch1 = s.charAt(c+1);
				if(ch1 >= 'A' && ch1 <= 'Z') ch1+= 'a' - 'A';
				// The first digit becomes the high nibble, so 'c' gives 12 shifted left by 4, that
				// is 0xC0.
				if(ch1 >= '0' && ch1 <= '9') ch1 = (char)((ch1-'0')<<4);
				else ch1 = (char)((ch1-'a'+ 10)<<4);
				ch = s.charAt(c+2);
				if(ch >= 'A' && ch <= 'Z') ch+= 'a' - 'A';
				if(ch >= '0' && ch <= '9') ch = (char)(ch-'0');
				else ch = (char)(ch-'a'+ 10);
				ch  = (char)(ch1|ch);
				c += 2;
			}
			sb.append(ch);
		}

		/**************************************************************************
		 * Treat the decoded bytes as UTF-8
		 **************************************************************************/
		byte buffer[] = new byte[sb.length()];
		// Each char becomes one byte holding its low eight bits, so the decoded values form the
		// byte sequence.
		for(int c = sb.length();--c >= 0;)
			buffer[c] = (byte)sb.charAt(c);
		String rc;
		try{
			rc = new String(buffer,"UTF-8");
		}catch(Exception ex){
			// If UTF-8 decoding throws, the one-char-per-byte text is returned as is.
			rc = sb.toString();
		}
		return rc;
	}

	/**************************************************************************
	 * Unescape &lt; &gt; and &amp;
	 **************************************************************************/
	private static String gc(String s){
		StringBuffer sb = new StringBuffer();
		for(int c = -1;++c < s.length();){

			/**************************************************************************
			 * Get character, and check to see if unescape required
			 **************************************************************************/
			char ch  = s.charAt(c);
			if(ch == '&'){
				if((ch = s.charAt(c+1)) == 'l') ch = '<';
				else if(ch == 'g') ch = '>';
				else{
					ch = '&';  // restore the ampersand
					c++;       // &amp; is one character longer
				}
				// Example: at the '&' of &lt;, c moves 3 to the ';' and the loop's ++c passes it;
				// for &amp; the extra c++ lands on its ';' too.
				c   += 3;           // jump past for next iteration
			}

			/**************************************************************************
			 * Append the original, or decoded
			 **************************************************************************/
			sb.append(ch);

		}

		return sb.toString();
	}

	/**************************************************************************
	 * Argument access helpers
	 **************************************************************************/
	private static boolean Code_8(c command,int p){
		if(p >= command.StackMap || command.Code_4[p].length() == 0) return false;
		return true;
	}
	private static int Code_9(c command,int p){
		if(p >= command.StackMap || command.Code_4[p].length() == 0) return 0;
		return Integer.parseInt(command.Code_4[p]);
	}
	private static String Code_10(c command,int p){
		if(p >= command.StackMap) return "";
		return command.Code_4[p];
	}

	/**
	 * Measures the font by drawing into mutable images, which start white, and scanning for pixels
	 * whose three channels all have zero high nibbles; a row is the pixel index divided by
	 * cellSize.
	 */
	private static void size(){

		/**************************************************************************
		 * Draw '\u00c2' and 'g' at mid height and find the lowest and highest
		 * dark rows
		 **************************************************************************/
		int cellSize = Code_9.getHeight()*3;
		Image img = Image.createImage(cellSize,cellSize);
		Graphics g = img.getGraphics();
		g.setColor(0);
		g.setFont(Code_9);
		// Anchor 20 is TOP|LEFT, so y is the top of the character cell.
		g.drawChar('\u00c2',0,cellSize>>1,20);
		g.drawChar('g',0,cellSize>>1,20);
		int rgb[] = new int[cellSize*cellSize];
		img.getRGB(rgb,0,cellSize,0,0,cellSize,cellSize);
		int bottom = cellSize*cellSize;
		while(--bottom >= 0){
			int mc = rgb[bottom];
			if((mc & 0xF0F0F0) == 0) break;
		}
		int top;
		// The top row comes from this first image, holding both glyphs, and is reused by the
		// second measurement.
		for(top = 0;top < cellSize*cellSize;++top){
			int mc = rgb[top];
			if((mc & 0xF0F0F0) == 0) break;
		}

		int delta = (bottom/cellSize) - (top/cellSize);
		delta+= 1;
		isAlive = delta + 2;

		/**************************************************************************
		 * Same without the descender
		 **************************************************************************/
		img = Image.createImage(cellSize,cellSize);
		g = img.getGraphics();
		g.setColor(0);
		g.setFont(Code_9);
		g.drawChar('\u00c2',0,cellSize>>1,20);
		img.getRGB(rgb,0,cellSize,0,0,cellSize,cellSize);
		bottom = cellSize*cellSize;
		while(--bottom >= 0){
			int mc = rgb[bottom];
			if((mc & 0xF0F0F0) == 0) break;
		}
		delta = (bottom/cellSize) - (top/cellSize);
		delta+= 1;
		indexOf = delta + 1;
		insert = isAlive - indexOf;

		/**************************************************************************
		 * Draw '\u00c2' at the top to find its lowest dark row
		 **************************************************************************/
		img = Image.createImage(cellSize,cellSize);
		g   = img.getGraphics();
		g.setColor(0);
		g.setFont(Code_9);
		g.drawChar('\u00c2',0,0,20);
		img.getRGB(rgb,0,cellSize,0,0,cellSize,cellSize);
		bottom = cellSize*cellSize;
		while(--bottom >= 0){
			int mc = rgb[bottom];
			if((mc & 0xF0F0F0) == 0) break;
		}
		delta = (bottom/cellSize)+1;
		lastIndexOf = indexOf - delta;

	}

	/**************************************************************************
	 * Encode a queued command as request text, or null if nothing to send
	 **************************************************************************/
	private static String Code(c command){

		if(command != null){
			int code = command.Code;
			sleep_4   = null;

			if(code == 1){
				sleep_2=0;
				size_7 = false;
				// substring(1) drops the first character of the argument, as several branches
				// below also do.
				return new StringBuffer().append(Code_8[100]).append(Code_8[102]).append(sleep_2++).append(Code_8[104]).append(command.Code_4[0].substring(1)).append(Code_8[105]).append(paint_5).append(Code_8[106]).append(command.Code_4[1]).append(Code_8[103]).toString();
			}

			/************************************************************************
			 * Remember Events
			 ************************************************************************/
			if(code == 36)
				Code(36,Code(new StringBuffer().append(0).append('|').append(command.Code_4[1]).append('|').append(command.Code_4[1].substring(1)).append('|').append(command.Code_4[0].substring(1)).append('|').append(command.Code_4[0].substring(1)).toString(),false),0,5);
			// Codes 36 and 37 match no branch below, so they only update the table and return
			// null.
			if(code == 36){
				append_3[c++] = command.Code_4[0].substring(1);
				append_3[c++] = command.Code_4[1].substring(1);
				c%= 128;
			}
			if(code == 37)
				for(int cid=0;cid < 128;cid+= 2)
					if(append_3[cid] != null && append_3[cid+1].equals(command.Code_4[1])){
						append_3[cid]= null;
						append_3[cid+1]= null;
						break;
					}

			if(code == 2000)
				return new StringBuffer().append(Code_8[100]).append(Code_8[109]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(Code_8[110]).toString();
			else if(code == 2001)
				return new StringBuffer().append(Code_8[100]).append(Code_8[107]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(Code_8[108]).toString();
			if(code == 2004)
				return new StringBuffer().append(Code_8[100]).append(Code_8[116]).append(sleep_2++).append(Code_8[101]).append(Code_21).toString();
			else if(code == 7){
				String s = new StringBuffer().append(Code_8[100]).append(Code_8[111]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(Code_8[112]).toString();
				// A missing third argument reads as 0 and so passes this test, using charAt_2
				// entry 0.
				if(Code_9(command,2) >= 0)
					s=s+Code_8[114]+size(start_3[charAt_2[Code_9(command,2)]])+')'+',';
				if(command.Code_4[1].length() > 0)
					s+=Code_8[115]+size(command.Code_4[1])+')'+',';
				// replace the trailing comma with the closing bracket
				return new StringBuffer().append(s.substring(0,s.length()-1)).append(')').toString();
			}else if(code == 4){
				return new StringBuffer().append(Code_8[100]).append(Code_8[118]).append(sleep_2++).append(Code_8[101]).append(Code_21).toString();
			}else if(code == 2){
				// Set before the session check, so a code 2 dropped for lack of a session still
				// leaves sleep_4 pointing at it.
				sleep_4 = command;
				if(Code_21 == null || Code_21.compareTo("") == 0)
					return null;
				return new StringBuffer().append(Code_8[100]).append(Code_8[117]).append(sleep_2++).append(Code_8[101]).append(Code_21).toString();
			}else if(code == 5){
				String file;
				// StackMap_5 maps the third argument to a file name; a null result sets size_7,
				// queues 2004 and sends nothing.
				if((file = StackMap_5(Code_9(command,2))) == null){
					size_7 = true;
					Code(2004,"");
					return null;
				}
				if(!size_7)
					Code(2007,file+'|'+1);
				else
					Code(2006,file+'|'+1);

				if(e < 0)
					e = sleep_2+d-1;
				// When the last expected write is encoded, 2005 and then 2006 on close_4[0] are
				// queued behind it.
				if(--d == 0){
					Code(2005,"");
					Code(2006,close_4[0]);
				}
				return new StringBuffer().append(Code_8[100]).append(Code_8[119]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(' ').append(Code_8[120]).append('=').append(Code_8[169]).append(file).append(Code_8[121]).append('T').toString();
			}else if(code == 6){
				sleep_4 = command;
				// The second argument picks the form: 4 or more, 2 or 3, else 0 or 1, and bit 0
				// picks the variant. Example: 4 ends in 'T' and entry 130, 5 in 'F', 3 uses entry
				// 126.
				if(Code_9(command,1)>>2 != 0){
					String s = new StringBuffer().append(Code_8[100]).append(Code_8[128]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(Code_8[104]).append(command.Code_4[0].substring(1)).append(Code_8[129]).toString();
					if((Code_9(command,1)&1)==0)
						s+='T'+Code_8[130];
					else
						s+='F';
					return s;
				}else if(Code_9(command,1)>>1 != 0)
					return new StringBuffer().append(Code_8[100]).append(Code_8[124]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(Code_8[125+(Code_9(command,1)&1)]).append(command.Code_4[0].substring(1)).append(Code_8[127]).toString();
				int refId = Code_9(command,2);
				// For value 1 the reference id comes from what Code_16 returns for the trimmed
				// name rather than from the third argument.
				if(Code_9(command,1) != 0){
					c variable = Code_16(command.Code_4[0].substring(1));
					refId = variable.StackMap;
				}
				if(Code_9(command,1) == 0)
					return new StringBuffer().append(Code_8[100]).append(Code_8[119]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(' ').append(Code_8[120]).append('=').append(Code_8[169]).append(StackMap_5(refId)).append(" AN=((,wv:").append(command.Code_4[0].substring(1)).append("))").append(Code_8[121]).append('F').toString();
				return new StringBuffer().append(Code_8[100]).append(Code_8[119]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(' ').append(Code_8[120]).append('=').append(Code_8[169]).append(StackMap_5(refId)).append(" RN=((,wv:").append(command.Code_4[0].substring(1)).append("))").append(Code_8[121]).append('F').toString();
			}else if(code == 38){
				String className = open(command.Code_4[1]);
				return new StringBuffer().append(Code_8[100]).append(Code_8[131]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(' ').append(Code_8[132]).append('=').append(Code_8[169]).append(close_4[0]).append(Code_8[133]).append(Code_8[134]).append(className).append(' ').append(Code_8[135]).append('=').append(size(command.Code_4[2]).replace('\u00a6','|')).toString();
			}else if(code == 2002){
				// Codes 2002 and 2009 take their id from the first argument, leave sleep_2
				// unchanged, and queue a Read at most once through read_7.
				if(!read_7){ // make sure a Read follows
					Code(4,"");
					read_7 = true;
				}
				return new StringBuffer().append(Code_8[100]).append(Code_8[136]).append(command.Code_4[0]).append(Code_8[101]).append(Code_21).append(Code_8[137]).append('(').append(command.Code_4[1]).append(',').append(size(command.Code_4[2])).append(')').toString();
			}else if(code == 2005){
				return new StringBuffer().append(Code_8[100]).append(Code_8[140]).append(sleep_2++).append(Code_8[101]).append(Code_21).toString();
			}else if(code == 2006){
				// Exactly two arguments select the form using entries 120 and 169; any other count
				// uses the entry 104 form.
				if(command.StackMap == 2)
					return new StringBuffer().append(Code_8[100]).append(Code_8[141]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(' ').append(Code_8[120]).append('=').append(Code_8[169]).append(command.Code_4[0]).append(Code_8[130]).toString();
				return new StringBuffer().append(Code_8[100]).append(Code_8[141]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(Code_8[104]).append(command.Code_4[0]).append(' ').append(Code_8[144]).append('=').append(Code_8[172]).toString();
			}else if(code == 2007){
				// A zero or missing second argument selects the entry 104 form.
				if(Code_9(command,1) == 0)
					return new StringBuffer().append(Code_8[100]).append(Code_8[142]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(Code_8[104]).append(command.Code_4[0]).append(Code_8[130]).append(Code_8[143]).toString();
				return new StringBuffer().append(Code_8[100]).append(Code_8[142]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(' ').append(Code_8[120]).append('=').append(Code_8[169]).append(command.Code_4[0]).append(Code_8[130]).append(Code_8[143]).toString();
			}else if(code == 2008){
				return new StringBuffer().append(Code_8[100]).append(Code_8[144]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(Code_8[104]).append(command.Code_4[0]).toString();
			}else if(code == 2009){
				if(!read_7){ // make sure a Read follows
					Code(4,"");
					read_7 = true;
				}
				return new StringBuffer().append(Code_8[100]).append(Code_8[145]).append(command.Code_4[0]).append(Code_8[101]).append(Code_21).append(' ').append(Code_8[146]).append('=').append(command.Code_4[1]).toString();
			}

		}

		// Reached for a null command, codes 36 and 37, and any code without a branch.
		return null;

	}
}
