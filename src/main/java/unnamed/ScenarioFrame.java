package unnamed;

/**
 * One frame of the scenario file; ScenarioLoader fills the arrays sized here.
 */
public final class ScenarioFrame {
    public int frame;
    public char status;
    public char sound;
    public int textCount;
    public int soundLength;
    public int[] choiceCodes;
    public int[] targets;
    public int[][][] texts;
    public int[][][] answerTexts;

    public ScenarioFrame(int frame, char status, char sound, int textCount, int soundLength) {
        this.frame = frame;
        this.status = status;
        this.sound = sound;
        this.textCount = textCount;
        this.soundLength = soundLength;
        choiceCodes = new int[textCount * 2];
        targets = new int[soundLength];
        texts = new int[textCount][][];
        answerTexts = new int[textCount][][];
    }
}
