/*
 * Draws small state icons into the shared Graphics and keeps one form row's cells in step. The
 * drawing helpers pick sprite regions from the static image arrays, using bits of the connection
 * word for the check marks. The update method matches the text after '@' in cell 1 against the
 * choices held in cell 0 and rewrites that text. For type 1 rows it also couples the toggle cells
 * 4 to 6, packs them into b_2 and then calls start(). All state is static, so Code_17 and the
 * image arrays must be set before any drawing.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

// Icon drawing, cell and flag handling, and the text update logic of the form cells.
final class a extends GameCanvas implements Runnable {

		static private String[] StackMap=new String[8];
	static Display Code;
	static Thread Code_4;
		static private String[] gc=new String[16];
	static private int connection;
	static Image[] Code_6;
	static Image[] StackMap_3;
	static int[] Code_7;
	static int[] StackMap_4;
		static private String[] open_2=new String[0x100];
		static String[] Code_8=new String[0x100];
	static private int equals;
	static private String gc_3;
	static private int indexOf;
	static private int length;
	static private int parseInt;
		static int[] size=new int[8];
	static boolean gc_5;
	static Graphics Code_17;
	static private int[] start = { -6, 9, -7, 11, -8, 13 };
		static c[][] Code_19=new c[8][];
		static c[] StackMap_8=new c[8];
		static int append=-1;
	static private int substring;
	static private int toString;
	static private int toUpperCase;
	static private int a=16;
	static private int b_2;
	static private String size_5="";
		static private String[] close_4;
	static private int c=0;

	final static private void Code(
		int kind,
		int value,
		int index,
		int x,
		int y,
		int height)                   	
	{
		// 97 is the code of 'a', so an index of 'a' becomes shift 0 into the byte table.
		index-=97;
		if (kind==3)
		{
			// byte table indexed by the option; the high nibble picks the 16 pixel sprite column
			int sx=((int)(18350025241268224L>>(index<<3))&0xFF)>>4;
			// The shift binds after the subtraction, so a 16 pixel sprite in a 20 pixel row is
			// drawn 2 pixels down.
			Code_17.drawRegion(Code_6[4],sx<<4,0,16,16,0,x,y+(height-StackMap_4[4]>>1), Graphics.TOP|Graphics.LEFT);
		}
		// Values 2 to 6 test bits 0 to 4 of connection. For example, value 3 tests bit 1 and draws
		// at x 9 when it is set or at x 0 when it is clear.
		if ((kind==4) && ((value>1) && (value<=6)))
			Code_17.drawRegion(Code_6[2],9*((connection&(1<<(value-2)))>>(value-2)),0,9,9,0,x,y+(height-StackMap_4[2]>>1), Graphics.TOP|Graphics.LEFT);
		if ((kind==8) && (((connection>>5)&1)==value))
			Code_17.drawRegion(Code_6[2],18,0,9,9,0,x,y+(height-StackMap_4[2]>>1), Graphics.TOP|Graphics.LEFT);
		if ((kind==9) && (((connection>>6)&1)==value))
			Code_17.drawRegion(Code_6[2],18,0,9,9,0,x,y+(height-StackMap_4[2]>>1), Graphics.TOP|Graphics.LEFT);
		// The tile number is 76-value, with the low four bits as column and the rest as row, each
		// tile being Code_7[11]/16 wide. For example, value 70 gives tile 6, column 6, row 0.
		if ((kind==54))
			Code_17.drawRegion(Code_6[11],
			(76-value&15)*(Code_7[11]>>4),
			(76-value>>4)*(Code_7[11]>>4),
			Code_7[11]>>4,
			Code_7[11]>>4,
			0,x,y+(height-(Code_7[11]>>4)>>1), Graphics.TOP|Graphics.LEFT);
	}

	final static private int StackMap(
		int index,
		int value,
		int x,
		int y)                   	
	{
		if (index<0)
			return 0;
		int type=StackMap_8[index].size;
		c cell=Code_19[index][value];
		// Only type 1 at value 3 and type 7 at value 2 draw an icon. The return value is the width
		// used, 16 or 0.
		if (((type==1)&&(value==3))||((type==7)&&(value==2)))
		{
			int sx=((int)(18350025241268224L>>(cell.size<<3))&0xFF)>>4;
			Code_17.drawRegion(Code_6[4],sx*16,0,16,16,0,x,y,Graphics.TOP|Graphics.LEFT);
return 16;
		}
		return 0;
	}

	final static private int Code_19(
		int index,
		int value,
		int state)
	{
		if (index<0)
			return state;
		if (value<0)
			return state;
		int type;
		// Java uses only the low five bits of the shift, so state 8 or 40 triggers the call.
		if (((type=StackMap_8[index].size)==1)&&(value==2))
			if (((1<<state)&0x100)!=0)
				StackMap(Code(0xff6600,open_2[88],512+0,0,0,null,Code_8[0],null));
		return state;
	}

	final static private void gc(
		int index,
		int value)
	{
		if (index<0)
			return;

		int type;
		if (((type=StackMap_8[index].size)==1)||(type==2))
		{
			gc_5=false;
			int position=Code_19[index][1].StackMap_3.indexOf('@');
			int option=-1;
			if (position>=0)
			{
				gc_5=Code_19[index][1].StackMap_3.substring(position).equals("@");
				// Scans the choices from last to first and compares them, ignoring case, with the
				// suffix including '@'. The loop ends at -1 when nothing matches.
				for (option=Code_19[index][0].Code_4.length;--option>=0;)
					if (Code_19[index][1].StackMap_3.substring(position).toUpperCase().equals(Code_19[index][0].Code_4[option].toUpperCase()))
					{
						gc_5=true;
						break;
					}
			}
			else
			{
				// Text without '@' keeps its full length as the prefix and counts as matched.
				position=Code_19[index][1].StackMap_3.length();
				gc_5=true;
			}

			// An unmatched suffix selects the last choice.
			if (option<0)
				option=Code_19[index][0].Code_4.length-1;

			if (value==-3)
			{
				// For an unmatched suffix, the text after '@' is kept in size_5.
				Code_19[index][0].size=option;
				if (!gc_5)
					size_5=Code_19[index][1].StackMap_3.substring(Code_19[index][1].StackMap_3.indexOf('@')+1);
			}

			if (value==0)
			{
				// Limits the kept prefix to 64 characters.
				if (position>64)
					position=64;
				if (Code_19[index][0].size>=Code_19[index][0].Code_4.length-1)
				{
					if (size_5.length()>0)
			Code_19[index][1].StackMap_3=Code_19[index][1].StackMap_3.substring(0,position)+'@'+size_5;
		else
			Code_19[index][1].StackMap_3=Code_19[index][1].StackMap_3.substring(0,position);
				}
				else
			Code_19[index][1].StackMap_3=Code_19[index][1].StackMap_3.substring(0,position)+Code_19[index][0].Code_4[Code_19[index][0].size];
			}

			// Rewrites plain text through value 0 and parses text containing '@' through value -3.
			if (value==1)
			if (Code_19[index][1].StackMap_3.indexOf('@')<0)
				gc(index,0);
			else
				gc(index,-3);
		}

		if (type==1)
		{

			if (value==1)
			{
			// Sets cell 4 to 0 and runs its handler, which also clears cell 5, then sets cell 4
			// back to 1.
			Code_19[index][2].StackMap_3="";
			Code_19[index][4].size=0;
			gc(index,4);
			Code_19[index][4].size=1;
			gc(index,4);
			}

			if ((Code_19[index][1].StackMap_3==null)||(Code_19[index][2].StackMap_3==null)||(Code_19[index][1].StackMap_3.length()==0)||(Code_19[index][2].StackMap_3.length()==0))
			{
				gc_3=null;
				parseInt|=0x80;
			}
			else
			{
				gc_3=open_2[33];
				parseInt|=0x80;
			}

			close_4[3]=Code_19[index][1].StackMap_3;
			close_4[1]=Code_19[index][2].StackMap_3;
			// Packs cells 4, 5 and 6 as bits 0 to 2. For example, 1, 0, 1 gives 5.
			b_2=(Code_19[index][4].size+(Code_19[index][5].size<<1)+(Code_19[index][6].size<<2));
			a=(int)(18350025241268224L>>(Code_19[index][3].size<<3))&0xFF;

			// Switching cell 4 off also switches cell 5 off.
			if ((value==4)&&(Code_19[index][4].size==0))
			{
				Code_19[index][5].size=0;
				gc(index,5);
			}

			if (value==5)
				if (Code_19[index][5].size==0)
			Code_19[index][6].size=0;
				else
				{
			Code_19[index][4].size=1;
			gc(index,4);

							StackMap(
				Code(0xff6600,open_2[80],512+0,0,0,null,Code_8[0],null));
			}

			if (value==6)
			{
				// Cell 6 forces cells 5 and 4 on before the optional call.
				Code_19[index][5].size=1;
				Code_19[index][4].size=1;
				gc(index,4);
				if (Code_19[index][6].size!=0)
							StackMap(
					Code(0xff6600,open_2[81],512+0,0,0,null,Code_8[0],null));
			}

			// Nested type 1 updates each reach this call too.
			start();
		}
	}

}
