/*
 * Draws per-field icons and reacts to edits on forms kept in static arrays shared by the whole
 * canvas. drawItemIcon and drawFieldIcon cut cells out of sprite strips in images, using
 * checkFlags bits for check and choice marks. updateForm keeps the text after '@' in field 1 in
 * step with the domain list in field 0. For form kind 1 it also copies fields into settings, packs
 * three toggles into optionBits, enforces how they depend on each other and sets the action label.
 * checkOption and updateForm report through showMessage.
 */
import com.nokia.mid.ui.FullCanvas;
import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class GameCanvas extends FullCanvas implements Runnable
{
	private static String names[] = new String[8];
	static Display display;
	static boolean running;
	static Thread thread;
	private static String labels[] = new String[33];
	// bit mask of the check box states
	private static int checkFlags;
	static Image images[];
	static Image smallImages[];
	static int imageWidths[];
	static int imageHeights[];
	private static String texts[] = new String[256];
	static String strings[] = new String[256];
	private static int valueA;
	private static String actionLabel;
	private static int valueB;
	private static int valueC;
	private static int dirtyFlags;
	static int sizes[] = new int[8];
	static boolean domainMatched;
	static Graphics graphics;
	static b formItems[][] = new b[8][];
	static b forms[] = new b[8];
	static Vector queue = new Vector();
	static int currentId = -1;
	private static int valueD;
	private static int valueE;
	private static int valueF;
	private static int styleCode = 16;
	private static int optionBits;
	// domain typed by the user after '@' when it is not one of the listed ones
	private static String domain = "";
	private static String settings[];

	private static void drawItemIcon(int type, int value, int ch, int x, int y, int height)
	{
		// ch becomes 0-based from 'a' and picks byte ch of the packed constant by shifting ch*8
		// bits, so 'c' reads the third byte; only type 3 uses it.
		ch -= 'a';
		if (type == 3)
		{
			// one packed byte per entry, its high nibble selects the 16 pixel wide icon
			graphics.drawRegion(images[4], ((int) (18350025241268224L >> (ch << 3)) & 0xff) >> 4 << 4, 0, 16, 16, 0, x,
					y + (height - imageHeights[4] >> 1), 20);
		}
		if (type == 4 && value > 1 && value <= 6)
		{
			// For values 2 to 6, bit value-2 of checkFlags picks the clear or set 9-pixel cell, so
			// value 4 with bit 2 set draws from x=9; height minus image height is halved because
			// minus binds tighter than shift, which centres the icon vertically.
			graphics.drawRegion(images[2], ((checkFlags & 1 << value - 2) >> value - 2) * 9, 0, 9, 9, 0, x,
					y + (height - imageHeights[2] >> 1), 20);
		}
		// Types 8 and 9 are one-bit choices held in bits 5 and 6, and the filled cell at x=18 is
		// drawn only on the entry whose value equals that bit.
		if (type == 8 && (checkFlags >> 5 & 1) == value)
		{
			graphics.drawRegion(images[2], 18, 0, 9, 9, 0, x, y + (height - imageHeights[2] >> 1), 20);
		}
		if (type == 9 && (checkFlags >> 6 & 1) == value)
		{
			graphics.drawRegion(images[2], 18, 0, 9, 9, 0, x, y + (height - imageHeights[2] >> 1), 20);
		}
		// The cell index is 76 minus value, with the low nibble as column and the high nibble as
		// row, so value 60 gives index 16, row 1, column 0.
		if (type == 54)
		{
			// the image is a 16 x 16 grid of cells
			graphics.drawRegion(images[11], (76 - value & 0xf) * (imageWidths[11] >> 4), (76 - value >> 4) * (imageWidths[11] >> 4),
					imageWidths[11] >> 4, imageWidths[11] >> 4, 0, x, y + (height - (imageWidths[11] >> 4) >> 1), 20);
		}
	}

	// returns the width taken by the drawn icon
	private static int drawFieldIcon(int form, int field, int x, int y)
	{
		if (form < 0)
		{
			return 0;
		}
		int formType = forms[form].size;
		b item = formItems[form][field];
		// Only field 3 of kind 1 and field 2 of kind 7 carry an icon, read through the same packed
		// table; the returned 16 lets the caller shift what follows.
		if (formType == 1 && field == 3 || formType == 7 && field == 2)
		{
			int icon = ((int) (18350025241268224L >> (item.size << 3)) & 0xff) >> 4;
			graphics.drawRegion(images[4], icon << 4, 0, 16, 16, 0, x, y, 20);
			return 16;
		}
		return 0;
	}

	private static int checkOption(int form, int field, int value)
	{
		if (form < 0)
		{
			return value;
		}
		if (field < 0)
		{
			return value;
		}
		// value always comes back unchanged; 1 << value uses only the low five bits of value, so
		// values 8 and 40 hit 0x100 and show texts[88].
		if (forms[form].size == 1 && field == 2 && (1 << value & 0x100) != 0)
		{
			showMessage(createMessage(16737792, texts[88], 512, 0, 0, null, strings[0], null));
		}
		return value;
	}

	private static void updateForm(int form, int action)
	{
		if (form < 0)
		{
			return;
		}
		int formType;
		if ((formType = forms[form].size) == 1 || formType == 2)
		{
			domainMatched = false;
			int atIndex = formItems[form][1].StackMap_3.indexOf('@');
			int domainIndex = -1;
			if (atIndex >= 0)
			{
				domainMatched = formItems[form][1].StackMap_3.substring(atIndex).equals("@");
				// look the typed domain up in the list, ignoring case
				domainIndex = formItems[form][0].Code_4.length;
				while (--domainIndex >= 0)
				{
					// The compared substring keeps its '@', so list entries must include it to
					// match.
					if (formItems[form][1].StackMap_3.substring(atIndex).toUpperCase()
							.equals(formItems[form][0].Code_4[domainIndex].toUpperCase()))
					{
						domainMatched = true;
						break;
					}
				}
			}
			else
			{
				atIndex = formItems[form][1].StackMap_3.length();
				domainMatched = true;
			}
			// Text without '@', or with an unlisted domain, selects the last list entry.
			if (domainIndex < 0)
			{
				domainIndex = formItems[form][0].Code_4.length - 1;
			}
			// Action -3 reads the text into the list selection and stores an unlisted domain,
			// without its '@', in domain.
			if (action == -3)
			{
				formItems[form][0].size = domainIndex;
				if (!domainMatched)
				{
					domain = formItems[form][1].StackMap_3.substring(formItems[form][1].StackMap_3.indexOf('@') + 1);
				}
			}
			// Action 0 rebuilds the text from the list selection, keeping at most 64 characters
			// before the '@'.
			if (action == 0)
			{
				if (atIndex > 64)
				{
					atIndex = 64;
				}
				// the last list entry stands for the user's own domain
				if (formItems[form][0].size >= formItems[form][0].Code_4.length - 1)
				{
					if (domain.length() > 0)
					{
						formItems[form][1].StackMap_3 = formItems[form][1].StackMap_3.substring(0, atIndex) + '@' + domain;
					}
					else
					{
						formItems[form][1].StackMap_3 = formItems[form][1].StackMap_3.substring(0, atIndex);
					}
				}
				else
				{
					formItems[form][1].StackMap_3 = formItems[form][1].StackMap_3.substring(0, atIndex)
							+ formItems[form][0].Code_4[formItems[form][0].size];
				}
			}
			// Action 1 syncs in whichever direction fits: no '@' means append from the list,
			// otherwise take the selection from the text.
			if (action == 1)
			{
				if (formItems[form][1].StackMap_3.indexOf('@') < 0)
				{
					updateForm(form, 0);
				}
				else
				{
					updateForm(form, -3);
				}
			}
		}
		if (formType == 1)
		{
			// Setting field 4 to 0 first runs the action-4 rule, which clears field 5 and through
			// action 5 field 6, then field 4 ends at 1, leaving 1, 0, 0.
			if (action == 1)
			{
				formItems[form][2].StackMap_3 = "";
				formItems[form][4].size = 0;
				updateForm(form, 4);
				formItems[form][4].size = 1;
				updateForm(form, 4);
			}
			if (formItems[form][1].StackMap_3 != null && formItems[form][2].StackMap_3 != null
					&& formItems[form][1].StackMap_3.length() != 0 && formItems[form][2].StackMap_3.length() != 0)
			{
				actionLabel = texts[33];
				// Bit 0x80 is set either way so the label is redrawn.
				dirtyFlags |= 0x80;
			}
			else
			{
				actionLabel = null;
				dirtyFlags |= 0x80;
			}
			settings[3] = formItems[form][1].StackMap_3;
			settings[1] = formItems[form][2].StackMap_3;
			// Fields 4, 5 and 6 fill bits 0, 1 and 2, so 1, 1, 0 gives 3.
			optionBits = formItems[form][4].size + (formItems[form][5].size << 1) + (formItems[form][6].size << 2);
			styleCode = (int) (18350025241268224L >> (formItems[form][3].size << 3)) & 0xff;
			if (action == 4 && formItems[form][4].size == 0)
			{
				formItems[form][5].size = 0;
				updateForm(form, 5);
			}
			// Turning field 5 on forces field 4 on, turning it off clears field 6, and action 6
			// forces both 5 and 4 on.
			if (action == 5)
			{
				if (formItems[form][5].size == 0)
				{
					formItems[form][6].size = 0;
					optionBits = formItems[form][4].size + (formItems[form][5].size << 1) + (formItems[form][6].size << 2);
				}
				else
				{
					formItems[form][4].size = 1;
					updateForm(form, 4);
					showMessage(createMessage(16737792, texts[80], 512, 0, 0, null, strings[0], null));
				}
			}
			if (action == 6)
			{
				formItems[form][5].size = 1;
				formItems[form][4].size = 1;
				updateForm(form, 4);
				if (formItems[form][6].size != 0)
				{
					showMessage(createMessage(16737792, texts[81], 512, 0, 0, null, strings[0], null));
				}
			}
			refresh();
		}
	}
}
