package com.briteria.financial.widget;

import android.widget.CompoundButton;

/**
 * Watches the RadioButtons of a RelativeRadioGroup: a button being checked unchecks the group's
 * previous one and becomes the checked id.
 */
class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    final RelativeRadioGroup group;

    CheckedChangeHandler(RelativeRadioGroup group) {
        this.group = group;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Changes the group makes itself, and buttons being unchecked, are not reported.
        if (group.suppressCallback || !isChecked) {
            return;
        }
        // Set while the old button is unchecked, so that change comes back here and is ignored.
        group.suppressCallback = true;
        // -1 means nothing was checked yet. Checking the already checked button again unchecks
        // nothing.
        if (group.checkedId != -1 && group.checkedId != button.getId()) {
            group.setChildChecked(group.checkedId, false);
        }
        group.suppressCallback = false;
        group.setCheckedId(button.getId());
    }
}
