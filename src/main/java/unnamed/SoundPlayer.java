/*
 * Plays queued sounds one after another on a single background thread. play adds a SoundRequest
 * from a short-lived thread that locks the shared instance. run takes the head request's bytes
 * from AppConfig.audioCache, waits on lock while the previous sound still plays, then releases the
 * old player and starts a new one. playerUpdate releases a finished player and wakes run.
 * clearQueue only sets a flag that run acts on.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer
        extends Thread implements PlayerListener {

    public static SoundPlayer instance = null;
    private Object lock = new Object();

    public boolean playing = false;
    public Player player = null;
    /**
     * Pending requests; the head stays queued while its sound starts. Guarded by the instance
     * monitor.
     */
    private static Vector queue = new Vector();
    /**
     * Content type passed to Manager.createPlayer for every sound.
     */
    public static String mimeType = "";
    /**
     * Checked only at the top of run's loop, so requests queued before that pass are dropped too.
     */
    private static boolean clearPending = false;

    public final void play(String resource, int volume) {
        try {
            Thread thread;
            (thread = new Thread() {
                public final void run() {
                    synchronized (SoundPlayer.instance) {
                        // at most three sounds wait in the queue
                        if (getQueue().size() < 3) {
                            getQueue().addElement(new SoundRequest(SoundPlayer.this, resource, volume));
                            instance.notifyAll();
                        }
                    }
                }
            }).start();
            return;
        } catch (Throwable _ex) {
            return;
        }
    }

    /**
     * Registers itself as the shared instance and starts the playback loop; this must happen
     * before play, which locks the instance.
     */
    public SoundPlayer() {
        instance = this;
        start();
    }

    public final void run() {
        do {
            SoundRequest head = null;
            try {
                synchronized (instance) {
                    if (clearPending) {
                        queue.removeAllElements();
                        clearPending = false;
                    }
                    // Waits once. If the queue is still empty after waking, elementAt throws, and
                    // the catch below, with head null, simply loops.
                    if (queue.size() < 1) instance.wait();
                    head = (SoundRequest) queue.elementAt(0);
                    ByteArrayInputStream stream;
                    // Sound data is looked up in AppConfig.audioCache by the request's resource
                    // name.
                    stream = new ByteArrayInputStream((byte[]) AppConfig.audioCache.get(((SoundRequest) queue.elementAt(0)).resource));

                    VolumeControl control;
                    // wait until the sound currently playing has ended
                    synchronized (lock) {
                        // lock.wait releases only lock, not the instance monitor. playerUpdate
                        // wakes it when the sound ends, stops or fails.
                        if (playing)
                            try {
                                lock.wait();
                            } catch (Throwable _ex) {
                            }
                    }

                    // The previous player is released before a new one is created.
                    if (player != null) {
                        try {
                            player.deallocate();
                            player.close();
                        } catch (Throwable _ex) {
                        }

                    }

                    player = Manager.createPlayer(stream, mimeType);
                    player.addPlayerListener(this);
                    player.realize();
                    (control = (VolumeControl) player.getControl("VolumeControl")).setLevel(((SoundRequest) queue.elementAt(0)).volume);
                    player.prefetch();
                    // Set before start so that a quick end event, which clears the flag, is not
                    // overwritten afterwards.
                    playing = true;
                    try {
                        player.start();
                    } catch (Exception e) {
                        playing = false;
                        throw e;
                    }
                    // Removed only after playback started. A failure above drops the request in
                    // the catch below.
                    queue.removeElementAt(0);
                }
            } catch (Exception e) {
                // A request that failed to load or start is dropped so the loop can move on.
                if (head != null) {
                    synchronized (instance) {
                        queue.removeElement(head);
                    }
                }
            }
        } while (true);
    }

    /**
     * Reacts only to end, error and stop events, compared by reference with the PlayerListener
     * constants. It releases the player, pauses 200 ms and wakes run.
     */
    public final void playerUpdate(Player player, String event, Object eventData) {
        if (event != PlayerListener.END_OF_MEDIA && event != PlayerListener.ERROR
                && event != PlayerListener.STOPPED) {
            return;
        }

        synchronized (lock) {
            try {
                player.deallocate();
                player.close();
            } catch (Throwable _ex) {
            }

            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
            }
            lock.notifyAll();
            playing = false;
        }

    }

    public static void clearQueue() {
        clearPending = true;
    }

    public static Vector getQueue() {
        return queue;
    }
}
