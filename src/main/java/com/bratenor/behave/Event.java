package com.bratenor.behave;

import welbefen.database.entity.behavior.BehaviorBaseEntity;
import welbefen.database.entity.behavior.EventEntity;
import wefi.cl.EventReq;

/**
 * An engine event to report to the server, keyed by its local time.
 */
public class Event extends BehaviorBase {
	public long evTmLcl;
	public int evType;
	public String ssid;

	public static Event Create() {
		Event event = new Event();
		event.evTmLcl = System.currentTimeMillis();
		return event;
	}

	private Event() {
	}

	@Override
	public EventReq ToHessian() {
		EventReq req = new EventReq();
		req.setEvTmLcl(evTmLcl);
		req.setEvType(evType);
		req.setSsid(ssid);
		return req;
	}

	@Override
	public void toEntity(BehaviorBaseEntity entity) {
		EventEntity e = (EventEntity) entity;
		e.setEvTmLcl(evTmLcl);
		e.setEvType(evType);
		e.setSsid(ssid);
	}

	@Override
	public void fromEntity(BehaviorBaseEntity entity) {
		EventEntity e = (EventEntity) entity;
		evTmLcl = e.getEvTmLcl();
		evType = e.getEvType();
		ssid = e.getSsid();
	}

	@Override
	public int GetStorageItemType() {
		return TStorageItemType.SIT_EVENT.getValue();
	}

	@Override
	public TStorageItemType getStorageItemType() {
		return TStorageItemType.SIT_EVENT;
	}
}
