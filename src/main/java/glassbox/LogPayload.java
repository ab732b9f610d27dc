package glassbox;

import java.util.List;

/**
 * The events of one upload; each is one JSON object, sent together as a JSON array.
 */
public class LogPayload {
    private final List<String> lines;

    public LogPayload(List<String> lines) {
        this.lines = lines;
    }

    /**
     * The JSON array of the events, or null when there is nothing to send.
     */
    public String toJson() {
        if (lines == null || lines.isEmpty()) {
            return null;
        }
        return "[" + String.join(",", lines) + "]";
    }
}
