/*
 * A MIDlet that hands its lifecycle to the static state in Code. The constructor sets that state
 * to fixed starting values, and startApp then passes this MIDlet to Code.Code. pauseApp only
 * raises a flag. destroyApp raises a stop flag, waits for three worker threads to end, and then
 * drops Code.Code_5.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

public class WLiveMessengerOrange extends MIDlet
{
	public void startApp()
	{
		Code.Code(this);
	}

	public void pauseApp()
	{
		Code.Code_3=true;
	}

	public void destroyApp(boolean unconditional)
	{
		// The flag is set before the waits below. Each wait spins without sleeping until its
		// thread is null or no longer alive.
		Code.StackMap_3=true;
		// wait for the worker threads to finish
		while((Code.Code_4!=null) && Code.Code_4.isAlive());
		while((Code.StackMap_7!=null) && Code.StackMap_7.isAlive());
		while((Code.gc_6!=null) && Code.gc_6.isAlive());
		// This is cleared only after all three threads have ended.
		Code.Code_5=null;
	}

	public WLiveMessengerOrange()
	{
		// Static fields can outlive a MIDlet instance, so each one is reset here before startApp
		// uses them.
		Code.Code=null;
		Code.Code_2=null;
		Code.Code_4=null;
		Code.Code_5=null;
		Code.StackMap_7=null;
		Code.Code_17=null;
		Code.Code_18=null;
		Code.StackMap_4=null;
		Code.Code_6=null;
		Code.Code_10=null;
		Code.StackMap_5=null;
		Code.Code_7=null;
		Code.run=null;
		Code.gc_2=null;
		Code.Code_9=Font.getDefaultFont();
		Code.size_3=0;
		Code.StackMap_6=0;
		Code.close_2=0;
		Code.paint_2=0;
		Code.Code_13=0;
		Code.read_5=-1;
		Code.Code_21="";
		Code.sleep_3=0;

		Code.Code_22=0;
		Code.run_5=false;
		Code.gc_5=false;
		Code.StackMap_3=false;
		Code.Code_3=false;
		Code.gc_4=-1;
		Code.open_4=new int[8];
		Code.read_2=new int[8];
		Code.size=new int[8];
		Code.Code_14=new int[7][];
		Code.Code_16=new String[7][];
		Code.Code_15=new c[8];
		Code.Code_19=new c[8][];
		Code.StackMap_9=new c[8];
		Code.gc_7=new c[16];
		Code.Code_20=new Vector();
		Code.StackMap_10=new Vector();

		Code.start_3=5000;
		Code.append=-1;
		// This is called last, after every field above has its starting value.
		Code.Code_21();
	}
}
