/*
 * Extends ComponentKey, whose fields name the first receiver, and gathers an app's boot receivers
 * around it. addReceiver keeps every key it is given, duplicates included, and each distinct
 * action once, in order of first arrival. getActions joins the actions with commas, and
 * getActionName gives the first of them. enabled is a plain flag, set at construction or through
 * setEnabled.
 */
package me.velnenia.sandbox.scan.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An app's start-at-boot receivers: the first one's names, all of them as keys, the actions they
 * listen for (comma-separated) and whether they are enabled.
 */
public class ReceiverInfo extends ComponentKey {
    private final String label;
    private final List<ComponentKey> keys = new ArrayList<ComponentKey>();
    private final List<String> actions = new ArrayList<String>();
    private boolean enabled;

    public ReceiverInfo(String packageName, String className, String label, boolean enabled) {
        super(packageName, className);
        this.label = label;
        this.enabled = enabled;
    }

    public void addReceiver(ComponentKey key, String action) {
        keys.add(key);
        // Actions are deduplicated here; keys are not, so one receiver added for two actions
        // appears twice in keys.
        if (!actions.contains(action)) {
            actions.add(action);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getLabel() {
        return label;
    }

    public String getActions() {
        StringBuilder sb = new StringBuilder();
        for (String action : actions) {
            // A comma goes before every action but the first: [A, B] gives "A,B", and no actions
            // give "".
            sb.append(sb.length() > 0 ? "," : "").append(action);
        }
        return sb.toString();
    }

    public String getActionName() {
        // Null when addReceiver has never been called.
        return actions.isEmpty() ? null : actions.get(0);
    }

    public List<ComponentKey> getKeys() {
        return keys;
    }
}
