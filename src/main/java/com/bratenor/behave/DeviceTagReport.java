package com.bratenor.behave;

import welbefen.database.entity.behavior.BehaviorBaseEntity;
import welbefen.database.entity.behavior.DeviceTagReportEntity;
import wefi.cl.DeviceTag;

/**
 * A device tag (name and value) to report to the server, keyed by the time it was first set.
 */
public class DeviceTagReport extends BehaviorBase {
	public long firstSet;
	public String name;
	public String value;

	public static DeviceTagReport Create() {
		DeviceTagReport report = new DeviceTagReport();
		report.firstSet = System.currentTimeMillis();
		return report;
	}

	private DeviceTagReport() {
	}

	@Override
	public DeviceTag ToHessian() {
		DeviceTag tag = new DeviceTag();
		tag.setFirstSet(firstSet);
		tag.setName(name);
		tag.setValue(value);
		return tag;
	}

	@Override
	public void toEntity(BehaviorBaseEntity entity) {
		DeviceTagReportEntity e = (DeviceTagReportEntity) entity;
		e.setFirstSet(firstSet);
		e.setName(name);
		e.setValue(value);
	}

	@Override
	public void fromEntity(BehaviorBaseEntity entity) {
		DeviceTagReportEntity e = (DeviceTagReportEntity) entity;
		firstSet = e.getFirstSet();
		name = e.getName();
		value = e.getValue();
	}

	@Override
	public int GetStorageItemType() {
		return TStorageItemType.SIT_DEVICE_TAG.getValue();
	}

	@Override
	public TStorageItemType getStorageItemType() {
		return TStorageItemType.SIT_DEVICE_TAG;
	}
}
