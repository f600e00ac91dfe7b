/*
 * Holds one scenario frame's header values. The constructor sizes its arrays from the counts: two
 * choice codes for each text, one slot for each target, and for each text a slot for its lines and
 * one for its answer lines.
 */
package unnamed;

/**
 * One frame of the scenario file; ScenarioLoader fills the arrays sized here.
 */
public final class ScenarioFrame {
    public int frame;
    public char status;
    public char type;
    public int textCount;
    public int targetCount;
    public int[] choiceCodes;
    public int[] targets;
    public int[][][] texts;
    public int[][][] answerTexts;

    public ScenarioFrame(int frame, char status, char type, int textCount, int targetCount) {
        this.frame = frame;
        this.status = status;
        this.type = type;
        this.textCount = textCount;
        this.targetCount = targetCount;
        choiceCodes = new int[textCount * 2];
        targets = new int[targetCount];
        texts = new int[textCount][][];
        answerTexts = new int[textCount][][];
    }
}
