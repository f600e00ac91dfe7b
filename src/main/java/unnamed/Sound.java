package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import main.Main;

/**
 * The music: /music.mid played in a loop while sound is on.
 */
public final class Sound {
    public static boolean enabled = true;
    public static int maxVolume = 10;
    public static int volume = 5;
    private static Player player = null;

    public static void start() {
        try {
            // The player is made once and then reused by every later start, since stop only stops
            // it.
            if (player == null) {
                player = Manager.createPlayer(Main.currentMidlet.getClass().getResourceAsStream("/music.mid"), "audio/midi");
                // A loop count of -1 repeats the music until it is stopped.
                player.setLoopCount(-1);
                player.realize();
                player.prefetch();
            }
            // The volume is applied on each start, because the options may have changed it while
            // the music was stopped.
            setVolume(volume);
            player.start();
        } catch (Exception e) {
            // The game goes on without music where the device cannot play it.
            e.printStackTrace();
        }
    }

    public static void stop() {
        try {
            if (player != null) {
                player.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the player's level to the share of maxVolume that level is, 0..100.
     */
    public static void setVolume(int level) {
        if (player != null) {
            VolumeControl control = (VolumeControl) player.getControl("VolumeControl");
            if (control != null) {
                // Level 5 of 10 gives 50. The division truncates, so 3 of 7 gives 42.
                control.setLevel(level * 100 / maxVolume);
            }
        }
    }
}
