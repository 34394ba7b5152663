package unnamed;

public class ErrorMessages {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
