/*
 * A text-entry screen for a string held by a c object, built with that object's title, current
 * text and maximum length. On OK, a changed string is written back to the object, cut to that
 * maximum and with '|' swapped for a broken bar. On Cancel the text is left as it was. Either way
 * the display returns to the screen in Code.Code_5.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

final class TextEditor extends TextBox implements CommandListener
{
	private static c owner;

	static boolean finished;

	TextEditor(c jb)
	{
		super(jb.Code_3, jb.StackMap_3, jb.run, TextField.ANY);

		Code.open_5=0;
		Code.run_4=0;

		owner=jb;

		// A value of 2 switches the box from free text to password entry.
		if(owner.Code==2)
			setConstraints(TextField.PASSWORD);

		addCommand(new Command(Code.Code_8[0], Command.OK, 1));
		addCommand(new Command(Code.Code_8[4], Command.CANCEL, 1));
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d)
	{
		// This is true after Cancel and false after OK, so it records how the last edit ended.
		finished=c.getCommandType()==Command.CANCEL;
		if(!finished)
			if(!owner.StackMap_3.equals(getString()))
			{
				// store the text truncated to the maximum size, with '|' replaced by a broken bar
				if(getString().length()<=owner.run)
				owner.StackMap_3=getString().replace('|', '\u00a6');
				else
				owner.StackMap_3=getString().substring(0, owner.run).replace('|', '\u00a6');
			}
		// This runs for both commands, so the screen is closed whichever one was chosen.
		Code.Code.setCurrent(Code.Code_5);
	}
}
