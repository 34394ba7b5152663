package unnamed;

public class ErrorMessages {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Moves x towards the centre by the share of the distance between centre and edge given by progress. */
    public static float offsetPosition(float center, float radius, float progress, float x) {
        return x + (center - radius) * progress;
    }
}
