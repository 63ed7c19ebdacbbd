/*
 * Twelve ordered steps in OFF/ON pairs, where each index equals its slot in STEPS and the ON
 * steps, at odd indexes, are terminal.
 */
package app.state;

public class Step {

    public static final Step
        STEP_0_OFF = new Step(0, false), STEP_0_ON = new Step(1, true),
        STEP_1_OFF = new Step(2, false), STEP_1_ON = new Step(3, true),
        STEP_2_OFF = new Step(4, false), STEP_2_ON = new Step(5, true),
        STEP_3_OFF = new Step(6, false), STEP_3_ON = new Step(7, true),
        STEP_4_OFF = new Step(8, false), STEP_4_ON = new Step(9, true),
        STEP_5_OFF = new Step(10, false), STEP_5_ON = new Step(11, true);

    public static final Step[] STEPS = {
        STEP_0_OFF, STEP_0_ON,
        STEP_1_OFF, STEP_1_ON,
        STEP_2_OFF, STEP_2_ON,
        STEP_3_OFF, STEP_3_ON,
        STEP_4_OFF, STEP_4_ON,
        STEP_5_OFF, STEP_5_ON
    };

    public final int index;
    public final boolean terminal;

    public Step(int index, boolean terminal) {
        this.index = index;
        this.terminal = terminal;
    }

    public Step next() {
        // An OFF step moves to its pair's ON step (STEP_2_OFF at 4 gives STEPS[5]), and a terminal
        // step returns itself, so the lookup never passes index 11.
        return terminal ? this : STEPS[index + 1];
    }

    public Step previous() {
        // Only ON steps move back, to their pair's OFF step at index - 1.
        if (terminal) {
            Step t = STEPS[index - 1];
            // For STEP_5_ON, STEPS[10] is not terminal, so this returns STEP_5_OFF.
            return t.terminal ? STEP_0_OFF : t;
        }
        return this;
    }

    public boolean isAtOrBefore(Step s) {
        // && binds before ||, so this is true when strictly earlier, or at the same index when
        // this is an OFF step or STEP_4_ON; STEP_1_ON is thus not at-or-before itself.
        return index < s.index
            || (!terminal || STEP_4_ON == this)
            && index == s.index;
    }
}
