/*
 * A full-screen canvas that also runs as a thread. The shown code drains a queue of incoming
 * protocol messages and applies each one to static state: login status, two parallel contact lists
 * with group headers, chat windows, and popup or sound notifications. After the queue is empty it
 * recomputes per-group counts. It also turns the raw receive buffer into text by stripping an HTTP
 * response header and joining chunked bodies. All state is static and shared, and progress is
 * signalled through fields such as openOutputStream, close_2 and close_5, with repaint and
 * serviceRepaints forcing an immediate redraw.
 */
import com.nokia.mid.ui.FullCanvas;
import java.io.OutputStream;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Player;

final class a extends FullCanvas implements Runnable {
	private static int charAt;
	private static volatile boolean open;
	static Display Code;
	static boolean StackMap_2;
	private static int connection;
	static a Code_5;
	static int[] StackMap_4;
	private static int drawImage;
	private static String[] open_2 = new String[512];
	static String[] Code_8 = new String[256];
	private static String[] read = new String[39];
	static Font Code_9 = Font.getFont(0, 0, 0);
	static Player[] Code_10;
	private static int isAlive;
	private static OutputStream Code_11;
	private static int length;
	private static int openOutputStream;
	static int[] size = new int[8];
	private static int[] sleep = null;
	static Thread StackMap_7;
	static Graphics Code_17;
	private static int[] start = { -6, 9, -7, 11, -8, 13 };
	static c Code_18;
	static c[][] Code_19 = new c[8][];
	static int close_2;
	static int append = -1;
	/**
	 * Receive buffer decoded by Code(int, boolean); chunked decoding compacts the body into this
	 * same array starting at index 0.
	 */
	private static byte[] Code_23 = new byte[20480];
	private static int setRequestProperty;
	private static int toByteArray;
	private static int toString;
	private static int[] append_2 = new int[256];
	private static int toUpperCase;
	private static int write = 16;
	private static int[] compareTo_2 = new int[256];
	private static int[] connection_2 = new int[256];
	/**
	 * Pending notification; a new one is built only while Code_2 is false, so a queued popup is
	 * never overwritten.
	 */
	private static c gc_7 = new c();
	private static c[] open_5;
	private static c[] read_5 = new c[1024];
	private static c[] size_3 = new c[1024];
	private static int a;
	private static String read_7;
	private static String[] close_3;
	private static int c = 0;
	private static boolean close_5;

	// handles every queued incoming message
	private static void size() {
		StackMap_4();
		// Java masks int shift distances to five bits, so type 38 sets 1 << (38 & 31) = 0x40, the
		// same bit as type 6.
		int added = 0; // bitmask of the message types seen
		c msg;
		while ((msg = Code_8()) != null) {
			added |= 1 << msg.Code;
			if (msg.Code == 0) {
				int status;
				// Status 600 in state 2 resets the state and, if stored credentials pass the
				// checks, calls Code(false). For "ab@c", indexOf('@') is 2 and 4 - 2 = 2, so both
				// limits are met.
				if ((status = Code_10(msg, 0)) == 600 && setRequestProperty == 2) {
					setRequestProperty = 0;
					read();
					start();
					if (close_3[0] != null && close_3[1] != null && close_3[0].length() > 0
							&& close_3[1].length() > 0 && Code_19(close_3[0])
							&& close_3[0].indexOf('@') <= 64
							&& close_3[0].length() - close_3[0].indexOf('@') <= 63) {
						Code(false);
					}
					continue;
				}
				// Status 200 is ignored. The listed error codes also call charAt(), and every
				// other status shows the popup with close_2 set to -1.
				if (status == 200)
					continue;
				if (status == 400 || status == 402 || status == 403
						|| status == 500 || status == 503 || status == 604
						|| status == 601 || status == 409)
					charAt();
				close_2 = -1;
				StackMap_2(Code(0xFF6600, open_2[86] + Code_11(msg, 1).replace('\u00A6', '|'), 512, 0, 0, null,
						Code_8[0], null));
			}
			if (msg.Code == 1) {
				// Fields 1 and 2 form a 16-bit value; 3 and 4 give 3 * 256 + 4 = 772. Equal fields
				// with a non-empty list switch the state to 1.
				length = (Code_10(msg, 1) << 8) + Code_10(msg, 2);
				if (setRequestProperty != 1 && Code_10(msg, 1) == Code_10(msg, 2) && toByteArray > 0) {
					setRequestProperty = 1;
				}
				openOutputStream |= 2;
				Code_5.repaint();
				Code_5.serviceRepaints();
			}
			if (msg.Code == 2)
				charAt();
			if (msg.Code == 3) {
				// Fields form records of a type followed by a step. The next record starts that
				// step plus one further on, so a record whose second field is 2 spans three
				// fields.
				for (int i = 0; i < msg.StackMap; i += Code_10(msg, i + 1) + 1) {
					if (Code_10(msg, i) == 2 && setRequestProperty == 1) {
						open(Code_10(msg, i + 2));
					}
				}
			}

			if (msg.Code == 4)
				Code(4, null);
			if (msg.Code == 14) {
				StackMap_2(Code(0xFF6600, Code_11(msg, 0) + '|'
						+ Code_11(msg, 1), 512, 0, 0, null, Code_8[0],
						null));
			}

			if (msg.Code == 5) {
				// Fields after the first three come in pairs, a number at 3 + 2k and a name at 4 +
				// 2k. With StackMap 7, (7 - 3) >> 1 gives pairs at 3/4 and 5/6. Only names not
				// already found by Code_18 are appended to both lists.
				int k = msg.StackMap - 3 >> 1;
				while (--k >= 0) {
					c contact = Code_18(msg.Code_4[4 + (k << 1)]);
					if (contact == null) {
						(contact = new c()).Code_3 = msg.Code_4[4 + (k << 1)];
						contact.StackMap = Code_10(msg, 3 + (k << 1));
						contact.Code = 15;
						size_3[toUpperCase++] = contact;
						open_5 = size_3;
						toByteArray = toUpperCase;
						read_5[toString++] = contact;
					}
				}
			}

			if (msg.Code == 6) {
				// Triples of a name with a one-character prefix that substring(1) drops, a flag
				// and a number. Flag 0 adds a new contact and sets close_2 to 4.
				int k = msg.StackMap / 3;
				while (--k >= 0) {
					c contact = Code_18(msg.Code_4[k * 3].substring(1));
					int flags;
					if ((flags = Code_10(msg, k * 3 + 1)) == 0) {
						(contact = new c()).StackMap = Code_10(msg, k * 3 + 2);
						contact.Code_3 = msg.Code_4[k * 3].substring(1);
						size_3[toUpperCase++] = contact;
						open_5 = size_3;
						toByteArray = toUpperCase;
						read_5[toString++] = contact;
						close_2 = 4;
					}

					// Flag 8 is a request. A positive dialog answer sends a type-6 reply with 4,
					// otherwise 5. The second prompt needs (flags & 3) == 0, which holds for 4 (4
					// & 3 = 0) but not for 5 (5 & 3 = 1).
					if (flags == 8) {
						flags = 5;
						if (StackMap_2(Code(0xFF6600,
								open_2[70] + msg.Code_4[k * 3].substring(1) + open_2[71], 514, 0, 0,
								Code_8[6], Code_8[7], null)) > 0)
							flags = 4;
						Code(6, '0' + msg.Code_4[k * 3].substring(1) + '|' + flags
								+ '|' + '0');
						if (contact == null && (flags & 3) == 0 && StackMap_2(Code(0xFF6600,
								open_2[70] + Code_8[175] + msg.Code_4[k * 3].substring(1) + Code_8[176],
								514, 0, 0, Code_8[6], Code_8[7], null)) > 0) {
							Code(6, '0' + msg.Code_4[k * 3].substring(1) + '|'
									+ '0' + '|' + '0');
						}
					}
					if (contact != null) {
						// Removal nulls every slot in both lists that refers to this contact,
						// without compacting either list.
						if (flags == 1) {
							int idx = toUpperCase;
							while (--idx >= 0)
								if (size_3[idx] == contact)
									size_3[idx] = null;
							idx = toString;
							while (--idx >= 0)
								if (read_5[idx] == contact)
									read_5[idx] = null;
							read(1);
							close_2 = 2;
						}
						if (flags == 2) {
							contact.StackMap_2 = true;
						}
						if (flags == 3) {
							contact.StackMap_2 = false;
						}
					}
				}
			}

			if (msg.Code == 43) {
				c contact = Code_18(msg.Code_4[0].substring(1));
				if (contact != null) {
					openOutputStream = 159;
					Code_5.repaint();
					Code_5.serviceRepaints();
				}
			}
			if (msg.Code == 7) {
				int k = msg.StackMap / 3;
				while (--k >= 0) {
					// A name longer than its prefix character is another user; a bare prefix means
					// the user's own entry, handled after the continue.
					if (msg.Code_4[k * 3].length() > 1) {
						c contact;
						if ((contact = Code_18(msg.Code_4[k * 3].substring(1))) != null) {
							if (!Code_11(msg, k * 3 + 1).equals("\u00A6")) {
								contact.StackMap_3 = Code_11(msg, k * 3 + 1);
								if (contact.StackMap_3.length() == 0)
									contact.StackMap_3 = null;

								c chat;
								if ((chat = Code_17(0, contact.Code_3)) != null) {
									chat.Code_3 = Code(contact, true);
									sleep();
								}
							}
							if (Code_9(msg, k * 3 + 2)) {
								int cs = Code_10(msg, k * 3 + 2);
								// A nonzero low-12-bit status on a contact whose stored Code is 0
								// counts as coming online, which triggers sound 2 and the popup.
								// The status is then stored: cs = 0x10001 gives Code 1 and gc_2
								// true.
								if ((connection & 4) != 0
										&& (cs & 0xFFF) != 0
										&& contact.Code == 0
										&& setRequestProperty == 1) {
									try {
										Code_10[2].start();
									} catch (Exception ignore) {
									}
								}

								if ((connection & 2) != 0
										&& (cs & 0xFFF) != 0
										&& contact.Code == 0
										&& !gc_7.Code_2) {
									(gc_7 = new c()).gc = 3;
									gc_7.Code_3 = contact.Code_3;
									gc_7.StackMap = isAlive + 2 + 4 + 4 + 16;
									gc_7.Code = 75;
									gc_7.Code_2 = true;
								}
								contact.Code = cs & 0xFF;
								contact.gc_2 = (cs >> 16 & 1) != 0;
							}
						}
						continue;
					}
					if (!Code_11(msg, k * 3 + 1).equals("\u00A6")) {
						// The user's own text and status byte go to close_3[2], read_7 and write
						// rather than to a contact.
						close_3[2] = append(Code_11(msg, k * 3 + 1));
						read_7 = start(close_3[2]);
						start();
					}
					if (Code_9(msg, k * 3 + 2)) {
						int cs = Code_10(msg, k * 3 + 2);
						write = cs & 0xFF;
					}
				}
			}

			if (msg.Code == 17) {
				// A full reload discards both lists. Field 0 is skipped, and fields 1 to
				// StackMap-1 become headers numbered k - 1, added in reverse field order, with a
				// type-5 request sent for each.
				toUpperCase = 0;
				toString = 0;
				toByteArray = 0;
				open_5 = new c[1024];
				read_5 = new c[1024];
				size_3 = new c[1024];

				int k = msg.StackMap;
				while (--k >= 1) {
					c group;
					(group = new c()).Code_2 = true;
					group.StackMap_2 = false;
					group.Code_3 = msg.Code_4[k];
					group.StackMap = k - 1;
					Code(5, "||" + group.StackMap);
					connection_2[k - 1] = 0;
					compareTo_2[k - 1] = 0;
					size_3[toUpperCase++] = group;
				}
				open_5 = size_3;
				toByteArray = toUpperCase;

				int j = 2;
				while (--j >= 0) {
					c group;
					(group = new c()).Code_2 = true;
					group.StackMap_2 = false;
					group.Code_3 = open_2[j + 24];
					group.StackMap = j;
					// Shift binds looser than minus, so this is (1 - j) << 4: 0 for j = 1 and 16
					// for j = 0.
					group.Code = 1 - j << 4;
					append_2[j] = 0;
					read_5[toString++] = group;
				}
			}
			if (msg.Code == 36) {
				// Fields from index 3 onward are the participants, so the array has StackMap - 3
				// entries.
				String[] agents = new String[msg.StackMap - 3];
				int k = msg.StackMap;
				while (--k >= 3) {
					agents[k - 3] = msg.Code_4[k];
				}

				// Unless bit 0x20 is set, a two-party invitation from someone not in the list is
				// answered with type 37 and skipped.
				if ((connection & 0x20) == 0 && agents.length == 2 && Code_18(agents[0]) == null) {
					Code(37, "0|" + Code_10(msg, 2));
					continue;
				}

				c chat;
				// A chat is created only if id field 1 is unknown, non-negative, and either more
				// than two people take part or no one-to-one chat with agents[0] exists. That last
				// lookup also assigns an existing chat.
				if ((chat = Code_17(Code_10(msg, 1), null)) == null && Code_10(msg, 1) >= 0
						&& (agents.length > 2 || (chat = Code_17(0, agents[0])) == null)) {
					chat = Code(2, null, agents, false, Code_10(msg, 2));
					if ((connection & 4) != 0 && setRequestProperty == 1) {
						try {
							Code_10[0].start();
						} catch (Exception ignore) {
						}
					}
				}
				if (chat == null)
					continue;
				chat.size = Code_10(msg, 2);
			}
			c chat;
			if (msg.Code == 38 && (chat = Code_17(Code_10(msg, 1), null)) != null) {
				if ((connection & 4) != 0 && setRequestProperty == 1) {
					try {
						Code_10[1].start();
					} catch (Exception ignore) {
					}
				}
				if ((connection & 0x10) != 0 && setRequestProperty == 1) {
					Code.vibrate(100);
				}
				// The popup shows the line in quotes. If it is wider than drawImage - 32 minus the
				// width of the quotes, it is cut at the index Code returns, leaving room for an
				// ellipsis.
				if (chat.Code_2 && (connection & 2) != 0
						&& !Code_11(msg, 5).equals("1") && !gc_7.Code_2) {
					(gc_7 = new c()).gc = 2;
					gc_7.Code_3 = Code_11(msg, 2);
					String line = Code_11(msg, 4).replace('\n', ' ');
					String text = line.replace('\r', ' ');
					if (Code(text, 0, text.length(), drawImage - (32 + Code_9.stringWidth("\"\""))) < text.length()) {
						int cut = Code(text, 0, text.length(),
								drawImage - (32 + Code_9.stringWidth("\"\"\u2026")));
						text = text.substring(0, cut) + '\u2026';
					}
					gc_7.StackMap_3 = '"' + text + '"';
					gc_7.StackMap = isAlive + 2 + 4 + 4 + 16;
					gc_7.Code = 75;
					gc_7.Code_2 = true;
				}
				// Field 5 equal to "1" marks an action line with the prefix '!'. Other lines get
				// '<' and the sender, shortened with an ellipsis if too wide, followed by two
				// non-breaking spaces.
				if (Code_11(msg, 5).equals("1")) {
					Code(chat, '!' + Code_11(msg, 4), drawImage - 8 - 6);
				} else {
					int width = drawImage - 8 - 6 - 6;
					String from = '<' + Code_11(msg, 3);
					if (StackMap_7(from + open_2[12]) >= width) {
						int cut = Code(from, 0, from.length(),
								width - Code_9.stringWidth("\u2026" + open_2[12]));
						from = from.substring(0, cut) + '\u2026';
					}
					String head = from + open_2[12];
					Code(chat, head + '|' + '\u00A0' + '\u00A0' + Code_11(msg, 4), drawImage - 8 - 6 - 6);
				}
				chat.Code_2 = false;
				chat.StackMap_2 = false;
				openOutputStream |= 3;
			}
			if (msg.Code == 39 && (chat = Code_17(Code_10(msg, 1), null)) != null) {
				String name = Code_11(msg, 3);
				// At most ten members are remembered in the parallel arrays StackMap_4 and gc_3;
				// later joins are only announced.
				if (chat.close < 10) {
					chat.StackMap_4[chat.close] = Code_11(msg, 2);
					chat.gc_3[chat.close] = name;
					chat.close++;
				}
				if (name == null) {
					name = Code_11(msg, 2);
				}
				Code(chat, '?' + name + open_2[21], drawImage - 8 - 6);
				read(2);
			}
			if (msg.Code == 40 && (chat = Code_17(Code_10(msg, 1), null)) != null) {
				String name = Code_11(msg, 2);
				// A leaving member is removed by moving the last entry into its slot, and the
				// stored display name replaces the raw field. If the member is not found, field 2
				// is shown.
				int idx = chat.close;
				while (--idx >= 0) {
					if (!chat.StackMap_4[idx].equals(name)) {
						continue;
					}
					chat.StackMap_4[idx] = chat.StackMap_4[chat.close - 1];
					name = chat.gc_3[idx];
					chat.gc_3[idx] = chat.gc_3[chat.close - 1];
					chat.close--;
					break;
				}
				if (name == null) {
					name = Code_11(msg, 2);
				}
				Code(chat, '!' + name + open_2[22], drawImage - 8 - 6);
				read(2);
			}
		}
		// Any handled message replaces the bits set above with 159.
		if (added != 0)
			openOutputStream = 159;
		// Types 5, 6, 7 and 17 (mask 0x200e0) rebuild the per-group counts. Each header's StackMap
		// selects the group for the entries after it. For a header with StackMap 2 followed by
		// contacts with Code 1 and 17, compareTo_2[2] becomes 2 and connection_2[2] becomes 1,
		// since only 17 >> 4 is nonzero.
		if ((added & 0x200e0) != 0) {
			read(1);
			for (int k = 0; k < compareTo_2.length; k++) {
				connection_2[k] = 0;
				compareTo_2[k] = 0;
				append_2[k] = 0;
			}

			int group = 0;
			for (int k = 0; k < toUpperCase; k++) {
				c contact;
				if ((contact = size_3[k]).Code_2) {
					group = contact.StackMap;
				} else {
					compareTo_2[group]++;
					if (contact.Code >> 4 != 0)
						connection_2[group]++;
				}
			}
			int listGroup = 0;
			for (int k = 0; k < toString; k++) {
				c contact;
				if ((contact = read_5[k]).Code_2) {
					listGroup = contact.StackMap;
				} else {
					append_2[listGroup]++;
				}
			}
			close_5 = true;
		}
	}

	// decodes the receive buffer, dropping HTTP headers and undoing chunked transfer encoding
	private static String Code(int length, boolean chunked) {
		if (length == 0)
			return "";
		String s = null;
		try {
			int start = 0;
			s = new String(Code_23, 0, length, "UTF-8");
			// start is a character index in the decoded string but is reused as a byte index into
			// Code_23, so it matches only when the header is single-byte text.
			if (length > 4 && s.substring(0, 4).equals("HTTP")) {
				chunked |= s.indexOf("Transfer-Encoding: chunked") >= 0;
				s = s.substring(start = s.indexOf("\r\n\r\n") + 4);
			}
			if (chunked) {
				int end = 0;
				while (true) {
					// read in the length up until next CR
					int begin = start;
					// Scans to the CR ending the hex size line; without a CR the loop stops and
					// returns what has been joined so far.
					for (; start < length && Code_23[start] != '\r'; start++) {
					}
					if (start >= length)
						break;
					int size;
					if ((size = Integer.parseInt(new String(Code_23, begin, start - begin, "UTF-8"), 16)) == 0)
						return new String(Code_23, 0, end, "UTF-8");
					// A size larger than the remaining bytes, less the CRLF, stops decoding
					// instead of reading past length.
					if (size < 0 || size > length - start - 2)
						break;
					// Copies from just after the CRLF down to end, which never passes the read
					// position. For "5\r\nhello\r\n0\r\n\r\n", bytes 3–7 move to 0–4, start
					// becomes 6, and the next step sets it to 10, the "0".
					while (--size >= 0)
						Code_23[end++] = Code_23[2 + start++];
					start += 4;
				}
				return new String(Code_23, 0, end, "UTF-8");
			}
		} catch (Exception ignore) {
		}
		// Without chunking, or when parsing throws, the header-stripped string is returned.
		return s;
	}
}
