/*
 * Runs a full-screen canvas whose run method serves two thread roles chosen by Code_13: a render
 * loop that calls gc() and repaints about every 66 ms, and a network loop that drains the Code_20
 * queue into batched HTTP POSTs and passes parsed replies to Code(int, String[], int, int). The
 * loops share static flags: Code_3 pauses both, StackMap_2 stops both, and the network loop
 * records request progress in open, append and bit 0x80 of parseInt, which the render loop checks
 * each frame. Helpers decode percent escapes and a few HTML entities and read message values by
 * index. paint() measures font glyph extents in offscreen images.
 */
import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.FullCanvas;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

final class a extends FullCanvas implements Runnable {
  private static String[] StackMap = new String[8];
  private static volatile boolean open; // true while a request is in progress
  static Display Code;
  static MIDlet Code_2;
  static boolean Code_3; // worker threads wait while set
  static boolean StackMap_2; // worker threads stop once set
  /**
   * gc[14] is the URL every request is posted to.
   */
  private static String[] gc = new String[33];
  static a Code_5;
  static int[] run;
  /**
   * In the shown code Code_8 supplies the batch separator at 178 and message texts at 0 and 18 to
   * 21.
   */
  static String[] Code_8 = new String[256];
  static Font Code_9 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
  static Player[] Code_10;
  /**
   * This field and the next three are set only by paint() from measured glyph rows.
   */
  private static int indexOf;
  private static int insert;
  private static int isAlive;
  private static int lastIndexOf;
  private static OutputStream Code_11;
  /**
   * Selects the role run() plays: 257 or more runs the network loop, 0 runs the render loop, and
   * any other value returns at once.
   */
  static int Code_13;
  private static int parseInt; // repaint flags
  private static int[] paint = new int[16];
  private static int[] close = new int[16];
  private static int setColor = (int) System.currentTimeMillis(); // last backlight refresh
  /**
   * Only slots 0 to size_2 - 1 are read, on a fatal error, to set their Code_2 flag.
   */
  static b[] gc_6 = new b[16];
  static int size_2;
  static Vector Code_20 = new Vector(); // outgoing message queue
  /**
   * Replaced by a non-empty first reply field, and a change calls close(1). While it is empty, a
   * fifth failed try cancels the batch.
   */
  static volatile String Code_21 = "";
  static volatile long Code_22 = 0L;
  static volatile int start_2 = 5000; // poll interval in ms
  static int append = -1; // -1 when no request is in progress, otherwise its start time
  private static byte[] Code_23 = new byte[20480]; // 20 KB response buffer
  /**
   * While 0, nothing is taken from the queue or sent. When 1, a final failed request shows an
   * error, and an idle cycle calls Code(4, "").
   */
  private static int stringWidth;
  private static int a = 16;
  private static int b;
  /**
   * Set when a type 4 message is dropped from the queue, so one empty type 4 message is added to a
   * later request instead.
   */
  private static boolean size_7 = false;
  private static int f = 0; // messages batched into the current request

  public final void run() {
    if (Code_13 >= 257) {
      while (!StackMap_2) {
        try {
          while (Code_3) {
            try {
              Thread.sleep(20);
            } catch (Exception e) {
            }
          }

          // Milliseconds are truncated to int; differences such as now - start stay correct across
          // wraparound because int subtraction wraps the same way.
          int start = (int) System.currentTimeMillis();
          int flushMode = -1;
          StringBuffer request = new StringBuffer();
          boolean hasContent = false;

          while (stringWidth != 0 && Code_20.size() > 0) {
            StringBuffer item = new StringBuffer();
            b message = (b) Code_20.elementAt(0);
            if (message.Code == 4) {
              size_7 = true;
              Code_20.removeElementAt(0);
              continue;
            }
            String text = Code(message);
            if (text == null) {
              Code_20.removeElementAt(0);
              continue;
            }

            item.append(text);
            if (message.Code == 2) {
              flushMode = 1;
              // A type 2 message makes the reply be discarded. When its second value is "0" the
              // mode is 0, which also calls close(0) afterwards.
              if (message.StackMap > 1 && message.Code_4[1].equals((new StringBuffer()).append('0').toString())) {
                flushMode = 0;
              }
            }

            if (item.length() > 0) {
              hasContent = true;
            }

            // The message that would reach 10240 characters stays at the head of the queue and
            // starts the next request, unless it is the first one, which is then sent alone.
            if (request.length() > 0 && request.length() + item.length() >= 10240) { // split at 10 KB limit
              break;
            }

            request.append(item);
            Code_20.removeElementAt(0); // remove after adding to send buffer
            request.append(Code_8[178]);
            if (message.Code == 2 || message.Code == 6 || ++f >= 10) { // flush on these types or when batch is full
              break;
            }
          }

          // Skipped once the batch holds 10 counted messages, so size_7 stays set for a later
          // cycle.
          if (Code_21.length() > 0 && size_7 && f < 10) { // piggyback a type 4 message
            b extra = new b();
            extra.StackMap = 0;
            extra.Code = 4;
            request.append(Code(extra));
            size_7 = false;
            hasContent = true;
          }

          // drop the trailing separator
          if (request.length() > 0 && request.charAt(request.length() - 1) == ' ') {
            request.setLength(request.length() - 3);
          }

          f = 0;
          String response = null;
          if (stringWidth != 0 && hasContent) {
            int attempts = 5;
            // attempts runs 4, 3, 2, 1, 0, so there are five tries and only the last one sees
            // attempts == 0.
            while (--attempts >= 0) {
              while (Code_3) {
                // Clears append to mark that no request is in progress while paused.
                append = -1;
                try {
                  Thread.sleep(1000);
                } catch (Exception e) {
                }
              }

              open = true;
              // The render loop repaints whenever parseInt is non-zero, so setting this bit forces
              // a redraw.
              parseInt |= 0x80;
              append = (int) System.currentTimeMillis();
              HttpConnection connection = null;
              OutputStream out = null;
              InputStream in = null;

              // The third argument to Connector.open asks for timeout exceptions, which land in
              // the catch below and count as a failed try.
              try {
                (connection = (HttpConnection) Connector.open(gc[14], Connector.READ_WRITE, true))
                        .setRequestProperty("Content-Type", "application/vnd.wv.csp.sms");
                connection.setRequestProperty("connection", "close");
                connection.setRequestMethod("POST");
                (out = connection.openOutputStream()).write(request.toString().getBytes("UTF-8"));
                out.close();
                out = null;
                in = connection.openInputStream();

                int received = 0;
                try {
                  int value;
                  // At most 20480 bytes are kept. A read error ends the copy but keeps what
                  // arrived, so a cut-off reply is still passed on.
                  while (received < Code_23.length && (value = in.read()) >= 0) {
                    Code_23[received++] = (byte) value;
                  }
                } catch (Exception e) {
                }

                // Code(int, boolean) is given the received byte count and whether
                // Transfer-Encoding is chunked.
                response = Code(received,
                        "chunked".equals(connection.getHeaderField("Transfer-Encoding")));
                in.close();
                in = null;
                connection.close();
                break;
              } catch (Exception e) {
                try {
                  if (connection != null) {
                    connection.close();
                  }

                  if (in != null) {
                    in.close();
                  }

                  if (out != null) {
                    out.close();
                  }
                } catch (Exception e2) {
                }

                // Only the fifth failure, and only while Code_21 is empty, cancels the batch. The
                // error text is shown only when append is still set and stringWidth is 1.
                if (attempts == 0 && Code_21.compareTo("") == 0) {
                  flushMode = 0;
                  if (append != -1 && stringWidth == 1) {
                    StackMap_2(Code(16737792,
                            (new StringBuffer()).append(Code_8[20]).append('|').append(Code_8[21]).toString(), 512,
                            0, 0, null, Code_8[0], null));
                  }
                }

                try {
                  Thread.sleep(500);
                } catch (Exception e2) {
                }
              }
            }
          }

          open = false;
          parseInt |= 0x80;
          append = -1;
          // A reply to a batch holding a type 2 message is never parsed.
          if (flushMode == 0) {
            close(0);
            response = null;
          } else if (flushMode == 1) {
            response = null;
          }

          String body;
          if ((body = run(response)) != null && body.length() > 0) {
            String[] fields = Code(body, false);
            String previous = Code_21;
            if (fields[0].length() > 0) {
              Code_21 = fields[0];
            }

            if (fields[1].length() > 0) {
              Code_22 = Long.parseLong(fields[1]);
            }

            if (previous.compareTo(Code_21) != 0) {
              close(1);
            }

            // each record: type, value count, values
            int count;
            // Example: fields [a, b, 3, 2, x, y, 5, 0] give record type 3 with values x and y
            // starting at index 4, then type 5 with no values at index 6. A count running past the
            // array ends parsing, and a non-numeric count throws to the outer catch.
            for (int index = 2; index + 1 < fields.length; index += count + 2) {
              count = Integer.parseInt(fields[index + 1]);
              if (count < 0 || count > fields.length - (index + 2)) {
                break;
              }
              Code(Integer.parseInt(fields[index]), fields, index + 2, count);
            }
          }

          // wait out the rest of the poll interval unless new messages arrive
          int ticks = 0;
          int now = (int) System.currentTimeMillis();
          while (true) {
            ticks++;
            // Example: with start_2 at 5000 and 1200 ms already spent, (5000 - 1200) / 100 is 38,
            // so about 38 sleeps of 100 ms finish the interval. A non-empty queue ends the wait
            // early.
            if (ticks > (start_2 + start - now) / 100 || Code_20.size() != 0) {
              break;
            }

            try {
              Thread.sleep(100);
            } catch (Exception e) {
            }
          }

          if (Code_20.size() == 0 && stringWidth == 1) {
            Code(4, "");
          }
        } catch (Exception e) {
          // Any failure in a cycle, including a reply parse error, calls close(0), and the loop
          // starts its next cycle.
          close(0);
        }
      }
      return;
    }

    if (Code_13 == 0) {
      // open() runs once, before the first frame.
      open();

      try {
        while (!StackMap_2) {
          while (Code_3) {
            try {
              Thread.sleep(20);
            } catch (Exception e) {
            }
          }

          int frameStart = (int) System.currentTimeMillis();
          gc();
          if (parseInt != 0) {
            // serviceRepaints blocks until painting is done, so each frame is drawn before the
            // next gc() step.
            Code_5.repaint();
            Code_5.serviceRepaints();
          }

          if (frameStart - setColor >= 10000) { // keep the backlight on
            DeviceControl.setLights(0, 100);
            setColor = frameStart;
          }

          int delay;
          // Frames aim at 66 ms: a 20 ms frame sleeps 46 ms, and an 80 ms frame still sleeps 1 ms
          // to yield.
          if ((delay = 66 - ((int) System.currentTimeMillis() - frameStart)) < 0) {
            delay = 1;
          }

          try {
            Thread.sleep(delay);
          } catch (Exception e) {
          }
        }
        return;
      } catch (OutOfMemoryError e) {
        // Flags every entry of gc_6 in use, shows Code_8[18], then sets StackMap_2 so the network
        // loop also exits, and ends the MIDlet.
        int index = size_2;
        while (--index >= 0) {
          if (gc_6[index] != null) {
            gc_6[index].Code_2 = true;
          }
        }

        StackMap_2(Code(16737792, Code_8[18], 512, 0, 0, null, Code_8[0], null));
        StackMap_2 = true;
        Code_2.notifyDestroyed();
        return;
      } catch (Exception e) {
        // Same shutdown as for running out of memory, with Code_8[19] for any other exception.
        int index = size_2;
        while (--index >= 0) {
          if (gc_6[index] != null) {
            gc_6[index].Code_2 = true;
          }
        }

        StackMap_2(Code(16737792, Code_8[19], 512, 0, 0, null, Code_8[0], null));
        StackMap_2 = true;
        Code_2.notifyDestroyed();
        return;
      }
    }
  }

  // Decodes %XX escapes and interprets the resulting bytes as UTF-8.
  private static String StackMap(String s) {
    StringBuffer buffer = new StringBuffer();

    for (int i = 0; i < s.length(); i++) {
      char current;
      if ((current = s.charAt(i)) == '%') {
        char high;
        // A '%' must be followed by two characters, or charAt throws. Upper-case hex letters are
        // lowered by adding 32.
        if ((high = s.charAt(i + 1)) >= 'A' && high <= 'Z') {
          high += 32;
        }

        char highBits;
        if (high >= '0' && high <= '9') {
          // '0' to '9' give 0 to 9 and 'a' to 'f' give 10 to 15, so "%C3%A9" yields the chars 0xC3
          // and 0xA9.
          highBits = (char) ((char) (high - 48) << 4);
        } else {
          highBits = (char) ((char) (high - 97 + 10) << 4);
        }

        char low;
        if ((low = s.charAt(i + 2)) >= 'A' && low <= 'Z') {
          low += 32;
        }

        char lowBits;
        if (low >= '0' && low <= '9') {
          lowBits = (char) (low - 48);
        } else {
          lowBits = (char) (low - 97 + 10);
        }

        current = (char) (highBits | lowBits);
        i += 2;
      }

      buffer.append(current);
    }

    // Each char is narrowed to its low byte, so non-ASCII text must arrive as escapes. The bytes
    // C3 A9 then decode as UTF-8 to é.
    byte[] bytes = new byte[buffer.length()];
    int length = buffer.length();
    while (--length >= 0) {
      bytes[length] = (byte) buffer.charAt(length);
    }

    try {
      return new String(bytes, "UTF-8");
    } catch (Exception e) {
      // If UTF-8 decoding fails, the byte-per-char text is returned undecoded.
      return buffer.toString();
    }
  }

  // Decodes the &lt; &gt; and &amp; entities.
  private static String gc(String s) {
    StringBuffer buffer = new StringBuffer();

    for (int i = 0; i < s.length(); i++) {
      char current;
      // An '&' needs at least one following character. "&lt;" and "&gt;" skip three more
      // characters, and any other '&' is taken as "&amp;" and skips four.
      if ((current = s.charAt(i)) == '&') {
        char next;
        if ((next = s.charAt(i + 1)) == 'l') {
          current = '<';
        } else if (next == 'g') {
          current = '>';
        } else {
          current = '&';
          i++;
        }

        i += 3;
      }

      buffer.append(current);
    }

    return buffer.toString();
  }

  private static boolean Code_9(b message, int index) {
    // True only when index is below the value count StackMap and that value is non-empty.
    if (index < message.StackMap && message.Code_4[index].length() > 0) {
      return true;
    } else {
      return false;
    }
  }

  private static int Code_10(b message, int index) {
    // Returns 0 for a missing or empty value; a non-numeric value throws NumberFormatException to
    // the caller.
    if (index < message.StackMap && message.Code_4[index].length() > 0) {
      return Integer.parseInt(message.Code_4[index]);
    } else {
      return 0;
    }
  }

  private static String Code_11(b message, int index) {
    // Returns "" past the value count, otherwise the stored value, which may itself be empty.
    if (index < message.StackMap) {
      return message.Code_4[index];
    } else {
      return "";
    }
  }

  // Measures the glyph extents of the font by drawing into offscreen images.
  private static void paint() {
    // The image is three line heights square, so glyphs drawn from its middle row fit.
    int size = Code_9.getHeight() * 3;

    Image image;
    Graphics graphics;
    (graphics = (image = Image.createImage(size, size)).getGraphics()).setColor(0);
    graphics.setFont(Code_9);
    graphics.drawChar('\u00c2', 0, size >> 1, 20);
    graphics.drawChar('g', 0, size >> 1, 20);
    int[] pixels = new int[size * size];
    image.getRGB(pixels, 0, size, 0, 0, size, size);

    int last = size * size;
    // last and first become the indexes of the lowest and highest ink pixels, and dividing by size
    // gives their rows.
    while (--last >= 0 && (pixels[last] & 0xf0f0f0) != 0) {
    }

    int first;
    for (first = 0; first < size * size && (pixels[first] & 0xf0f0f0) != 0; first++) {
    }

    // Example: with size 48 and ink in rows 25 to 40, isAlive is 40 - 25 + 1 + 2 = 18, the rows of
    // Â and g together plus two.
    isAlive = last / size - first / size + 1 + 2;

    Image capitalImage;
    Graphics capitalGraphics;
    (capitalGraphics = (capitalImage = Image.createImage(size, size)).getGraphics()).setColor(0);
    capitalGraphics.setFont(Code_9);
    capitalGraphics.drawChar('\u00c2', 0, size >> 1, 20);
    capitalImage.getRGB(pixels, 0, size, 0, 0, size, size);

    int capitalLast = size * size;
    while (--capitalLast >= 0 && (pixels[capitalLast] & 0xf0f0f0) != 0) {
    }

    // Reuses first from the combined drawing as the top of Â. With Â's lowest ink at row 36,
    // indexOf is 36 - 25 + 2 = 13 and insert is 18 - 13 = 5, the rows g reaches below Â.
    indexOf = capitalLast / size - first / size + 1 + 1;
    insert = isAlive - indexOf;

    Image topImage;
    Graphics topGraphics;
    (topGraphics = (topImage = Image.createImage(size, size)).getGraphics()).setColor(0);
    topGraphics.setFont(Code_9);
    topGraphics.drawChar('\u00c2', 0, 0, 20);
    topImage.getRGB(pixels, 0, size, 0, 0, size, size);

    int topLast = size * size;
    while (--topLast >= 0 && (pixels[topLast] & 0xf0f0f0) != 0) {
    }

    // With Â drawn at y 0, topLast / size + 1 counts the rows from the anchor to Â's lowest ink,
    // and lastIndexOf is indexOf minus that count.
    lastIndexOf = indexOf - (topLast / size + 1);
  }
}
