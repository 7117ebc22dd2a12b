/*
 * Shows a bottom popup with three linked wheels for province, city and district, filled from the
 * area.json asset. The constructor inflates the layout, binds the views, loads the areas into the
 * provinces array and two maps keyed by area name, and primes the wheels. Wheel changes cascade
 * through onChanged, updateCities and updateDistricts, which keep selectedProvince, selectedCity
 * and selectedDistrict in step. show dims the host window, and the dismiss listener restores it
 * and calls the callback, so setCallback must come before the popup can close. The context must be
 * an Activity.
 */
package com.briteria.financial.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.briteria.financial.R;
import com.briteria.financial.net.response.Area;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.Logger;
import com.briteria.financial.widget.wheel.WheelChangeListener;
import com.briteria.financial.widget.wheel.WheelView;
import com.briteria.financial.widget.wheel.adapter.ArrayItemWheelAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressSelector implements WheelChangeListener {
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;
	private Button cancelButton;
	private Button confirmButton;
	private PopupWindow popup;
	private Context context;
	/**
	 * Top-level areas in file order, so an index on the province wheel is an index into this
	 * array. It stays null if area.json cannot be opened.
	 */
	public Area[] provinces;

	/**
	 * Cities keyed by province name, with entries only for provinces that have at least one city.
	 * Because the keys are names, a later province with the same name replaces the earlier one's
	 * array.
	 */
	public Map<String, Area[]> cityMap = new HashMap<String, Area[]>();
	/**
	 * Districts keyed by city name and filled the same way, so cities with equal names in
	 * different provinces end up sharing the last-loaded array.
	 */
	public Map<String, Area[]> districtMap = new HashMap<String, Area[]>();
	public Area selectedProvince;
	/**
	 * Set to the province itself when that province has no cities.
	 */
	public Area selectedCity;
	/**
	 * Set to the city itself when the city has no districts, so it never keeps a district from an
	 * earlier city.
	 */
	public Area selectedDistrict;
	/**
	 * Package-visible so AddressDismissListener can call it. It is dereferenced on every dismiss.
	 */
	AddressCallback callback;
	/**
	 * Created in a field initializer, which runs before the constructor body, so it exists when
	 * initPopup registers it.
	 */
	private PopupWindow.OnDismissListener dismissListener = new AddressDismissListener(this);

	public AddressSelector(Context context) {
		this.context = context;
		initPopup();
	}

	private void bindViews(View contentView) {
		provinceWheel = (WheelView) contentView.findViewById(R.id.id_province);
		cityWheel = (WheelView) contentView.findViewById(R.id.id_city);
		districtWheel = (WheelView) contentView.findViewById(R.id.id_district);
		cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
		confirmButton = (Button) contentView.findViewById(R.id.btn_confirm);
	}

	/**
	 * Order matters: the views are bound before listeners are attached and the wheels filled, and
	 * the popup is then built around the already-prepared content view.
	 */
	private void initPopup() {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.layout_select_address, null);
		bindViews(contentView);
		bindWheelListeners();
		setupWheels();
		popup = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		// 设置PopupWindow可触摸
		popup.setTouchable(true);
		// 设置PopupWindow外部区域是否可触摸
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);
		// The empty background drawable is paired with outside-touchable so that a tap outside the
		// popup can dismiss it.
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popup.setOnDismissListener(dismissListener);
	}

	private void bindWheelListeners() {
		provinceWheel.addChangeListener(this);
		cityWheel.addChangeListener(this);
		districtWheel.addChangeListener(this);
	}

	/**
	 * loadAreas must fill provinces and both maps before the province adapter is built. The update
	 * calls then derive the first selection from item 0 of each wheel.
	 */
	private void setupWheels() {
		loadAreas();
		provinceWheel.setViewAdapter(new ArrayItemWheelAdapter<Area>(context, provinces));
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);
		updateCities();
		updateDistricts();
	}

	/**
	 * A province without cities stands for its own city, and a city without districts for its own
	 * district.
	 */
	private void updateDistricts() {
		// The city index only fits the current city list because updateCities resets the city
		// wheel before calling here.
		int pCurrent = cityWheel.getCurrentItem();
		Area[] cities = cityMap.get(selectedProvince.getName());
		// Example: a province with no cityMap entry becomes selectedCity, and districtMap is then
		// looked up under the province's own name.
		selectedCity = cities == null ? selectedProvince : cities[pCurrent];
		Area areas[] = districtMap.get(selectedCity.getName());
		// With no districts, the district wheel is emptied so no stale district can be picked.
		if (areas == null || 0 == areas.length) {
			districtWheel.setViewAdapter(new ArrayItemWheelAdapter<Area>(context, new Area[0]));
			selectedDistrict = selectedCity;
			return;
		}

		districtWheel.setViewAdapter(new ArrayItemWheelAdapter<Area>(
				context, areas));
		districtWheel.setCurrentItem(0);
		try {
			selectedDistrict = districtMap.get(selectedCity.getName())[0];
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes the province at the province wheel's index, swaps in that province's cities and always
	 * ends in updateDistricts, so all three selected fields change together.
	 */
	private void updateCities() {
		int pCurrent = provinceWheel.getCurrentItem();
		selectedProvince = provinces[pCurrent];
		Area[] areas = cityMap.get(selectedProvince.getName());
		// With no cities, the city wheel is emptied so no stale city can be picked.
		if (areas == null || 0 == areas.length) {
			cityWheel.setViewAdapter(new ArrayItemWheelAdapter<Area>(context, new Area[0]));
			updateDistricts();
			return;
		}
		cityWheel.setViewAdapter(new ArrayItemWheelAdapter<Area>(
				context, areas));
		// Reset before updateDistricts reads the city index, so a stale index from a longer list
		// (say 5 when the new province has 3 cities) is not used.
		cityWheel.setCurrentItem(0);
		updateDistricts();
	}

	/**
	 * Appends a newline after every line, so text without a final newline gains one. On
	 * IOException it returns whatever was read so far, and the stream is closed in either case.
	 */
	public String readStream(InputStream inStream) {
		BufferedReader bff = new BufferedReader(new InputStreamReader(inStream));
		String line = "";
		StringBuilder buffer = new StringBuilder();
		try {
			while ((line = bff.readLine()) != null) {
				buffer.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			AppUtils.getInstance().closeQuietly(inStream);
		}
		return buffer.toString();
	}

	protected void loadAreas() {
		AssetManager assetManager = context.getAssets();
		InputStream inputStream;
		// If the asset is missing, the method returns quietly, leaving provinces null and the maps
		// empty.
		try {
			inputStream = assetManager.open("area.json");
		} catch (IOException e) {
			return;
		}
		String json = readStream(inputStream);
		Gson gson = new Gson();
		// The TypeToken subclass carries the List<Area> element type, which Gson needs to build
		// Area objects rather than generic maps.
		List<Area> regions = gson.fromJson(json,
				new AreaListTypeToken(this).getType());
		provinces = new Area[regions.size()];
		for (int i = 0; i < regions.size(); i++) {
			provinces[i] = regions.get(i);
			// Two levels of children are read: a province's children are its cities and each
			// city's children are its districts. Deeper levels are ignored.
			List<Area> cityList = regions.get(i).getChildren();
			if (cityList != null && !cityList.isEmpty()) {
				Area[] cities = new Area[cityList.size()];
				for (int p = 0; p < cityList.size(); p++) {
					cities[p] = cityList.get(p);
					List<Area> districtList = cityList.get(p).getChildren();
					if (districtList != null && !districtList.isEmpty()) {
						Area[] districts = new Area[districtList.size()];
						int[] ids = new int[districtList.size()];
						for (int j = 0; j < districtList.size(); j++) {
							districts[j] = districtList.get(j);
							ids[j] = districtList.get(j).getKid();
						}
						districtMap.put(cityList.get(p).getName(), districts);
					}
				}
				// Only provinces with a non-empty child list get an entry, which matches the
				// null-or-empty checks in updateCities.
				cityMap.put(regions.get(i).getName(), cities);
			}
		}
		Logger.logDebug(provinces.toString());
		Logger.logDebug(cityMap.toString());
		Logger.logDebug(districtMap.toString());
	}

	/**
	 * Dims or undims the whole host window by setting its alpha together with the dim-behind flag.
	 * show passes 0.4 and the dismiss listener passes 1. A context that is not an Activity makes
	 * the cast throw ClassCastException.
	 */
	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = alpha;
		((Activity) context).getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		((Activity) context).getWindow().setAttributes(lp);
	}

	public void setProvinceIndex(int i) {
		provinceWheel.setCurrentItem(i);
	}

	public void setCityIndex(int i) {
		cityWheel.setCurrentItem(i);
	}

	public void setDistrictIndex(int i) {
		districtWheel.setCurrentItem(i);
	}

	/**
	 * Both buttons share one listener, so the caller tells cancel from confirm by the clicked
	 * view's id.
	 */
	public void setButtonListener(View.OnClickListener listener) {
		cancelButton.setOnClickListener(listener);
		confirmButton.setOnClickListener(listener);
	}

	/**
	 * Does nothing while the popup is already showing, so the window is not dimmed twice.
	 * Otherwise it dims the window to 0.4 and anchors the popup to the bottom of the given view's
	 * window.
	 */
	public void show(View view) {
		if (!popup.isShowing()) {
			setWindowAlpha(0.4f);
			popup.setAnimationStyle(R.style.DialogAnimation);
			popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
			popup.update();
		}
	}

	public void setCallback(AddressCallback callback) {
		this.callback = callback;
	}

	/**
	 * Routes by wheel identity: a province change rebuilds both cities and districts, a city
	 * change rebuilds districts, and a district change only reads the chosen district.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceWheel) {
			updateCities();
		} else if (wheel == cityWheel) {
			updateDistricts();
		} else if (wheel == districtWheel) {
			// newValue indexes the current city's district array. The district wheel has rows only
			// when that array exists and is non-empty.
			selectedDistrict = districtMap.get(selectedCity.getName())[newValue];
		}

	}

	/**
	 * Closing the popup fires the dismiss listener, which undims the window and calls the
	 * callback.
	 */
	public void dismiss() {
		if (popup != null) {
			popup.dismiss();
		}
	}

}
