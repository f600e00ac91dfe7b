package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Engine;
import unnamed.Sound;

/**
 * The MIDlet the host starts: creates the canvas, shows it and runs its thread.
 */
public class Main extends MIDlet {
    public static Main currentMidlet = null;

    public void startApp() {
        // Called again on resume: the canvas and its thread are made only once.
        if (Engine.canvas == null) {
            // Set before the canvas exists, since Sound.start and the menu's Exit item reach the
            // MIDlet through this field.
            currentMidlet = this;
            Engine.canvas = new Engine();
            Display.getDisplay(this).setCurrent(Engine.canvas);
            // The thread loads the game and then ticks, so startApp returns at once.
            new Thread(Engine.canvas).start();
        }
    }

    public void pauseApp() {
    }

    /**
     * Stops the music and the canvas thread, which runs while it is the canvas.
     */
    public void destroyApp(boolean unconditional) {
        Sound.stop();
        // Engine.run loops only while Engine.canvas is its own instance, so clearing it ends that
        // loop after the current tick.
        Engine.canvas = null;
    }
}
