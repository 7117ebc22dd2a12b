/*
 * Handles the buttons of the area picker dialog in AddAddressExActivity. The confirm button marks
 * the zone as changed and writes the chosen province, city and district names into tv_zone.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import com.briteria.financial.R;

class ZoneConfirmClickListener implements View.OnClickListener {

    final AddAddressExActivity activity;

    ZoneConfirmClickListener(AddAddressExActivity addAddressExActivity) {
        this.activity = addAddressExActivity;
    }

    @Override
    public void onClick(View v) {
        // The picker is closed before the id check, so either of its buttons closes it.
        activity.areaPicker.dismiss();
        int id = v.getId();
        switch (id) {
            case R.id.btn_confirm:
                // Only the confirm id sets zoneChanged, so the other button just closes the
                // picker.
                activity.zoneChanged=true;
                // Levels are joined with spaces, and a level whose name equals the one above it is
                // left out. For example, province X, city X and district Y give "X Y".
                StringBuffer buffer = new StringBuffer();
                buffer.append(activity.areaPicker.selectedProvince.getName());
                if(!activity.areaPicker.selectedProvince.getName().equals(activity.areaPicker.selectedCity.getName())){
                    buffer.append(" ").append(activity.areaPicker.selectedCity);
                }
                if(!activity.areaPicker.selectedCity.getName().equals(activity.areaPicker.selectedDistrict.getName())){
                    buffer.append(" ").append(activity.areaPicker.selectedDistrict.getName());
                }
                activity.tv_zone.setText(buffer.toString());
                break;
        }
    }
}
