/*
 * Runs a background loop that switches the main window to idle mode once no activity has been
 * recorded for idleTimeout ms, with all state kept in shared static fields. The loop sleeps on the
 * monitor of the last constructed instance, and resetIdleTimer, exitIdleMode and poll notify that
 * monitor to wake it early.
 */
package unnamed;

import ui.Main;

/**
 * Stand-by monitor.
 * Switches the main window to idle mode after a period without activity.
 */
public final class IdleMonitor 
extends BackgroundTask {

	public static long lastActivityTime = 0;
	public static long idleTimeout = 1000 * 50;
	public static boolean idle = false;
	
	public static IdleMonitor instance = null;
	
	public static boolean tcpStopped = false;
    
	public static Main mainWindow;
	
	public IdleMonitor(Main main) {
    	lastActivityTime = System.currentTimeMillis();
    	instance = this;
    	mainWindow = main;
    	// Read in milliseconds; the fallback 1000*60*15 is 900000 ms and replaces the field's
    	// initial 50 seconds.
    	idleTimeout = AppConfig.getLongProperty("IdleModeTimeOut", 1000L*60*15);
    	tcpStopped = AppConfig.propertyEquals("StopTCPCIR", "1");
	}

	public final void execute() {
        while (!stopping) {
        	try   {
        		synchronized (instance) {
        			// While idle, only a notify wakes the thread; otherwise it also wakes by
        			// itself after idleTimeout ms.
        			if( idle )
        				instance.wait( );
        			else
        				instance.wait( idleTimeout );
        			
                    // A notify also ends the wait early, so the elapsed time is checked again
                    // here; after a recent reset it stays under the timeout and the loop simply
                    // waits another round.
                    if (!stopping && !idle && (System.currentTimeMillis() - lastActivityTime > idleTimeout))    {
                    	mainWindow.setIdleMode() ;
                    	idle = true;
                    }
        		}
        	} catch (Exception e) {
        	}
        }
	}
	
	public final void poll( )
	{
		if( instance!=null )
		{
			synchronized (instance) {
                instance.notify();
			}
		}
	}

	
	/**
	 * Records activity now, leaves the idle state and wakes the monitor.
	 */
    public static void resetIdleTimer() {
        if (instance != null) {
            lastActivityTime = System.currentTimeMillis();
            idle = false;
            synchronized (instance) {
                instance.notify();
            }
        }
    }
    
	/** 
	 * Leaves idle mode due to user activity.
	 */    
    public static void exitIdleMode( ) 
    {
        if( instance!=null && idle ) 
        {
        	mainWindow.stopIdleMode( );
        	resetIdleTimer();
        }
    }
}
