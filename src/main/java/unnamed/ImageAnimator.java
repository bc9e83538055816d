/*
 * Animates a sequence of images on its own thread. Each pass clears a mutable buffer image to
 * white, draws the next frame at its top-left corner, asks the canvas to repaint, then waits
 * frameDelay milliseconds. The loop ends when the static running flag is cleared or requestStop is
 * called.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageAnimator extends Thread {

    public static boolean running = true;
    private boolean stopped = false;
    private Canvas canvas;
    public Image[] frames;
    public Image buffer;
    public long frameDelay = 300L;
    private int currentFrame = -1;

    public ImageAnimator(Canvas canvas, Image buffer, Image theFrames[], long frameDelay) {
        this.canvas = canvas;
        this.buffer = buffer;
        frames = theFrames;
        // Delays under 100 ms are ignored, which keeps the 300 ms default.
        if (frameDelay >= 100L)
            this.frameDelay = frameDelay;
    }

    public final void run() {
        int height = buffer.getHeight();
        int width = buffer.getWidth();

        while (running && !stopped) {
            currentFrame++;
            if (currentFrame == frames.length) {
                currentFrame = 0;
            }
            if (frames[currentFrame] == null || !buffer.isMutable()) {
                continue;
            }

            Graphics graphics;
            (graphics = buffer.getGraphics()).setColor(0xffffff);
            graphics.fillRect(0, 0, width, height);
            // Anchor 20 is Graphics.TOP | Graphics.LEFT, so the frame's top-left corner sits at
            // the buffer's origin.
            graphics.drawImage(frames[currentFrame], 0, 0, 20);
            canvas.repaint();

            synchronized (this) {
                try {
                    wait(frameDelay);
                } catch (InterruptedException e) {
                }
            }

        }

        // After stopping, the last frame shown is drawn once more, without clearing first.
        if (currentFrame >= 0 && buffer.isMutable()) {
            Graphics graphics;
            (graphics = buffer.getGraphics()).drawImage(frames[currentFrame], 0, 0, 20);
        }
        canvas.repaint();
    }

    /**
     * Sets the flag under the same monitor that run waits on, so notifyAll ends a pending wait at
     * once.
     */
    public final synchronized void requestStop() {
        stopped = true;
        notifyAll();
    }
}
