/*
 * Holds one queued sound: its audio cache key and the volume level used to play it.
 */
package unnamed;

public final class SoundRequest {

    public String resource = "";
    public int volume = 0;

    public SoundRequest(SoundPlayer soundplayer, String resource, int volume) {
        this.resource = resource;
        this.volume = volume;
    }
}
