package cn.zenbedex.android.bind;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PayloadCollector {
    private List<CollectEntry> entries = new ArrayList<>();
    private boolean hasIdentified = false;

    /**
     * Returns null with no entries and an empty object when nothing qualifies. Once any identified
     * entry was added, only an entry with first set qualifies; otherwise an entry with fifth set
     * qualifies.
     */
    public JSONObject buildJson() {
        if (this.entries.isEmpty()) {
            return null;
        }
        CollectEntry selected = null;
        for (CollectEntry candidate : this.entries) {
            if (candidate != null && ((hasAny() && candidate.first != null) || (!hasAny() && candidate.fifth != null))) {
                selected = candidate;
                break;
            }
        }
        if (selected != null) {
            return selected.toJson();
        }
        return new JSONObject();
    }

    public boolean hasAny() {
        return this.hasIdentified;
    }

    /**
     * Null and empty entries are dropped. Identified entries go to the front so buildJson meets
     * them first. The flag never clears.
     */
    public void add(CollectEntry entry) {
        if (entry != null && !entry.isEmpty()) {
            if (entry.hasAny()) {
                this.entries.add(0, entry);
            } else {
                this.entries.add(entry);
            }
            this.hasIdentified |= entry.hasAny();
        }
    }
}
