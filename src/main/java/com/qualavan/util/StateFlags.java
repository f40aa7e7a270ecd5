package com.qualavan.util;

// holds a set of boolean state flags
public class StateFlags {
    /**
     * All seven flags start false and are independent: each setter changes only its own flag and
     * accepts any value without checks.
     */
    private boolean autoSave = false;
    private boolean readOnly = false;
    private boolean dirty = false;
    private boolean locked = false;
    private boolean hidden = false;
    private boolean modified = false;
    private boolean selected = false;

    // saves a copy of the flag passed to it
    public void setAutoSave(boolean flag) {
        // Only the last value is kept and no listener is told of a change, so code that needs the
        // state has to read the getter.
        autoSave = flag;
    }

    // saves a copy of the flag passed to it
    public void setReadOnly(boolean flag) {
        readOnly = flag;
    }

    // saves a copy of the flag passed to it
    public void setDirty(boolean flag) {
        dirty = flag;
    }

    // saves a copy of the flag passed to it
    public void setLocked(boolean flag) {
        locked = flag;
    }

    // saves a copy of the flag passed to it
    public void setHidden(boolean flag) {
        hidden = flag;
    }

    // saves a copy of the flag passed to it
    public void setModified(boolean flag) {
        modified = flag;
    }

    // saves a copy of the flag passed to it
    public void setSelected(boolean flag) {
        selected = flag;
    }

    // returns the value of the flag
    public boolean getAutoSave() {
        return autoSave;
    }

    // returns the value of the flag
    public boolean getReadOnly() {
        return readOnly;
    }

    // returns the value of the flag
    public boolean getDirty() {
        return dirty;
    }

    // returns the value of the flag
    public boolean getLocked() {
        return locked;
    }

    // returns the value of the flag
    public boolean getHidden() {
        return hidden;
    }

    // returns the value of the flag
    public boolean getModified() {
        return modified;
    }

    // returns the value of the flag
    public boolean getSelected() {
        return selected;
    }
}
