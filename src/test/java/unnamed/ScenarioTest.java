/*
 * Checks ScenarioLoader against the test scenario files: frames found by their number with their
 * texts, answers and targets, a frame's duration, and the messages shown for bad files. Name order
 * runs framesLoadByNumber first, on the scenario the game loaded, because the error cases replace
 * its frames.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The error paths replace the loaded frames, so they run last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScenarioTest extends GameTest {
    static int[] codes(String text) {
        return Fonts.encoder.encode(text);
    }

    @Test
    public void framesLoadByNumber() {
        assertEquals(5, ScenarioLoader.getFrameCount());
        ScenarioFrame choice = ScenarioLoader.getFrame(1);
        assertEquals('D', choice.type);
        // Frame 1 holds two texts, so it has four choice codes.
        assertArrayEquals(new int[]{0, 1, 2, 3}, choice.choiceCodes);
        assertArrayEquals(new int[]{2, 3}, choice.targets);
        assertArrayEquals(codes("Stay"), choice.texts[1][0]);
        assertArrayEquals(codes("You wait, but nothing happens."), choice.answerTexts[1][0]);
        ScenarioFrame answers = ScenarioLoader.getFrame(2);
        assertEquals(3, answers.texts.length);
        // Frame 2 holds three texts and six targets.
        assertArrayEquals(new int[]{1, 3, 4, 1, 3, 4}, answers.targets);
        assertArrayEquals(codes("Go east"), answers.texts[2][0]);
        assertArrayEquals(codes("A path leads east."), answers.answerTexts[2][0]);
        // The duration is stored under the frame's number.
        ScenarioLoader.setFrameDuration(4, 100);
        assertEquals(100, ScenarioLoader.frameDurations[4]);
    }

    @Test
    public void parseErrorsShowOnTheErrorScreen() throws Exception {
        ScenarioLoader.loadScenario("/missing.txt");
        assertEquals("Scenario file missing!", Engine.errorLines[0]);
        ScenarioLoader.loadScenario("/duplicate.txt");
        assertEquals("Frame 1 already exists!", Engine.errorLines[0]);
        ScenarioLoader.loadScenario("/bad_number.txt");
        // Each message is split at '\' into the reason and the line it failed on, which is
        // prefixed with '>'.
        assertArrayEquals(new String[]{"Can't parse some numbers at", ">0x2 NI 1 AA 001"}, Engine.errorLines);
        ScenarioLoader.loadScenario("/short_header.txt");
        assertArrayEquals(new String[]{"Can't parse header at", ">002 NI"}, Engine.errorLines);
        assertEquals(Engine.ERROR_SCREEN, Engine.currentScreen);
        press(Canvas.FIRE);
        // The first error was raised while the game was still on the splash, and the later ones
        // kept that return screen.
        assertEquals(Engine.SPLASH_SCREEN, Engine.currentScreen);
    }
}
