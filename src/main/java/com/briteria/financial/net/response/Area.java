/*
 * Administrative area node with an index kid, a parent kid, a name and child areas, so areas form
 * a tree; it extends Response typed to a list of areas.
 */
package com.briteria.financial.net.response;

import java.util.List;

public class Area extends Response<List<Area>> implements Comparable {
	//	索引
	private Integer kid;

	//	上级行政区划kid
	private Integer parent;

	//	区域名称
	private String name;

	//	子区域
	private List<Area> children;

	/**
	 * Orders by kid, subtracting the other area's kid: kid 3 against 7 gives -4, so 3 sorts first.
	 */
	@Override
	public int compareTo(Object another) {
		return kid - ((Area)another).getKid();
	}
	/**
	 * Two areas are equal when their kids match, both null included; hashCode uses the same kid.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		Area areaResponse = (Area) o;

		return kid != null ? kid.equals(areaResponse.kid) : areaResponse.kid == null;
	}

	public List<Area> getChildren() {
		return children;
	}

	public Integer getKid() {
		return kid;
	}

	public String getName() {
		return name;
	}

	public Integer getParent() {
		return parent;
	}

	@Override
	public int hashCode() {
		return kid != null ? kid.hashCode() : 0;
	}

	public void setChildren(List<Area> children) {
		this.children = children;
	}

	public void setKid(Integer kid) {
		this.kid = kid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParent(Integer parent) {
		this.parent = parent;
	}
	/**
	 * Renders as the name alone.
	 */
	@Override
	public String toString() {
		return name;
	}
}
