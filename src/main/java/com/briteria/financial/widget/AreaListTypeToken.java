/*
 * Captures List<Area> as a generic type so that Gson's fromJson can build a list of Area objects.
 */
package com.briteria.financial.widget;

import com.google.gson.reflect.TypeToken;
import com.briteria.financial.net.response.Area;

import java.util.List;

class AreaListTypeToken extends TypeToken<List<Area>> {
	final AddressSelector owner;

	AreaListTypeToken(AddressSelector owner) {
		this.owner = owner;
	}

}
