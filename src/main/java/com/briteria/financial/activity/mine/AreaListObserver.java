/*
 * Restores the area picker's selection in AddAddressExActivity from a server list of one to three
 * Area entries. The first entry is searched among the provinces. Each later entry is searched in a
 * child array looked up by name in the picker's cityMap or districtMap, and every index found is
 * set on the picker. A failed response, an empty onError, or a list of any other size leaves the
 * picker unchanged.
 */
package com.briteria.financial.activity.mine;

import com.briteria.financial.net.response.Area;
import com.briteria.financial.net.response.Response;

import java.util.Arrays;
import java.util.List;

import rx.Observer;

class AreaListObserver implements Observer {

    final AddAddressExActivity activity;

    AreaListObserver(AddAddressExActivity addAddressExActivity) {
        this.activity = addAddressExActivity;
    }

    @Override
    public void onNext(Object response) {
        bindAreas((Response<List<Area>>) response);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    public void bindAreas(Response<List<Area>> response) {
        if (response.isSuccess()) {
            List<Area> areas = response.getData();
            switch (areas.size()) {
                case 1:
                    // Arrays.binarySearch needs provinces sorted in the order Area compares. With
                    // one entry only the province is chosen, and the city and district reset to
                    // their first items.
                    int index = Arrays.binarySearch(activity.areaPicker.provinces, areas.get(0));
                    activity.areaPicker.setProvinceIndex(index);
                    activity.areaPicker.setCityIndex(0);
                    activity.areaPicker.setDistrictIndex(0);
                    break;
                case 2:
                    // With two entries the second is treated as a district. The city index is
                    // reset to 0, and the district array is taken from districtMap under the first
                    // entry's name.
                    index = Arrays.binarySearch(activity.areaPicker.provinces, areas.get(0));
                    activity.areaPicker.setProvinceIndex(index);
                    activity.areaPicker.setCityIndex(0);

                    String district = areas.get(0).getName();
                    Area[] districtArray = activity.areaPicker.districtMap.get(district);
                    index = Arrays.binarySearch(districtArray, areas.get(1));
                    activity.areaPicker.setDistrictIndex(index);
                    break;
                case 3:
                    index = Arrays.binarySearch(activity.areaPicker.provinces, areas.get(0));
                    activity.areaPicker.setProvinceIndex(index);

                    // With three entries the city array comes from cityMap keyed by the province
                    // name. The district array comes from districtMap keyed by the city name, and
                    // each array is searched for the next entry.
                    String city = areas.get(0).getName();
                    Area[] cityArray = activity.areaPicker.cityMap.get(city);
                    index = Arrays.binarySearch(cityArray, areas.get(1));
                    activity.areaPicker.setCityIndex(index);

                    district = areas.get(1).getName();
                    districtArray = activity.areaPicker.districtMap.get(district);
                    index = Arrays.binarySearch(districtArray, areas.get(2));
                    activity.areaPicker.setDistrictIndex(index);
                    break;
            }
        }
    }

}
