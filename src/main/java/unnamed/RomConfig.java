package unnamed;

import java.util.List;

/**
 * The settings pages known for this ROM, one per permission id.
 */
public class RomConfig {
    private List<RomConfigItem> items;

    public List<RomConfigItem> getItems() {
        return items;
    }
}
