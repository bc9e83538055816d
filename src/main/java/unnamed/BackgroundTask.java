/*
 * Runs subclasses as threads that join a shared static list while execute() runs, and lets a
 * caller stop them all by polling each one repeatedly. A static state value controls start-up:
 * run() goes ahead unless state is 3000, which stop() sets so that new threads return before they
 * join the list. stopAll() works on a snapshot of the list, and reset() puts state back so tasks
 * can start again.
 */
package unnamed;

import java.util.Vector;

public abstract class BackgroundTask extends Thread {
	public static int waitMillis = 1000;
	private static int state = 1000;
	public static boolean stopping = false;
	public static Vector threads = new Vector();

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (Exception e) {
		}
	}

	public abstract void execute();

	public abstract void poll();

	/**
	 * The state check and the add share the threads lock, so a thread started after stop() never
	 * joins the list; the removal after execute() still runs if execute() throws.
	 */
	public final void run() {
		synchronized (threads) {
			if (state == 3000)
				return;
			state = 2000;
			threads.addElement(this);
		}
		try {
			execute();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		threads.removeElement(this);
	}

	public static void stopAll() {
		stopping = true;
		Vector snapshot = new Vector();
		synchronized (threads) {
			for (int i = 0; i < threads.size(); i++) {
				snapshot.addElement(threads
						.elementAt(i));
			}
		}
		waitMillis = 1000;
		int i = 0;
		BackgroundTask task;
		try {
			// There are at most 8 polling rounds, with a 500 ms sleep after each round that leaves
			// tasks in the list, so stopAll sleeps about 4 seconds at most before it gives up on
			// tasks that stay alive.
			while (threads.size() > 0 && i < 8) {
				try {
					for (int j = 0; j < snapshot.size(); j++) {
						task = (BackgroundTask) snapshot
						.elementAt(j);
						try {
							task.poll();
						} catch (Throwable t) {
							t.printStackTrace();
						}
						if (!task.isAlive()) {
							threads.removeElement(task);
						}
					}
				} catch (Throwable t) {

				}
				for (int j = snapshot.size() - 1; j >= 0; j--) {
					if (threads.indexOf(snapshot.elementAt(j)) == -1) {
						snapshot.removeElement(snapshot
								.elementAt(j));
					}
				}
				if (threads.size() > 0) {
					sleep(500);
				}
				i++;
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		state = 1000;
		waitMillis = 2000;
		return;
	}

	public static void stop(boolean background) {
		synchronized (threads) {
			state = 3000;
		}
		if (background) {
			new Thread() {
				public final void run() {
					BackgroundTask.stopAll();
				}
			}.start();
		} else {
			stopAll();
		}
	}

	public static void reset() {
		waitMillis = 1000;
		state = 1000;
	}

}
