package app.composition;

/**
 * The frame range of an animation composition: keyframes measure their progress against it.
 */
public class Composition {

    private final float startFrame;
    private final float endFrame;

    public Composition(float startFrame, float endFrame) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /** The first frame of the composition. */
    public float getStartFrame() {
        return startFrame;
    }

    /** How many frames the composition runs, from its first frame to its last. */
    public float getDurationFrames() {
        // For example, start 10 and end 70 give 60. Nothing checks that end is not before start.
        return endFrame - startFrame;
    }
}
