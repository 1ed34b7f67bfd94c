package com.bratenor.behave;

import welbefen.database.entity.MsrBaseEntity;
import welbefen.database.entity.behavior.BehaviorBaseEntity;
import wefi.cl.BaseSession;
import wefi.cl.LocationAndAccuracy;

/**
 * A measured session: when it was created (local and UTC time), how long it ran, the traffic it
 * carried (bytes, and throughput in bit/s), the signal at its start and on average, and where.
 * crTmLcl is the key the server's answer is matched by.
 */
public abstract class MsrBase extends BehaviorBase {
	protected String mMeasurementName;
	public long crTmLcl;
	public long crTmUtc;
	public long duration;
	public long rx;
	public long tx;
	public long startRssi, avgRssi;
	public long maxRxThrpt, maxTxThrpt, wAvgRxThrpt, wAvgTxThrpt;
	public boolean mVirtual;
	public LocationAndAccuracy location;

	/** A real session starts now with no traffic; a virtual one keeps the running session's data. */
	public void Initialize(TVirtualSession vs) {
		mVirtual = vs != TVirtualSession.VS_NON_VIRTUAL_SESSION;
		if (!mVirtual) {
			crTmLcl = System.currentTimeMillis();
			crTmUtc = crTmLcl;
			duration = 0;
			rx = 0;
			tx = 0;
			location = null;
		}
	}

	public MsrBase Copy(final MsrBase src) {
		mMeasurementName = src.mMeasurementName;
		crTmLcl = src.crTmLcl;
		crTmUtc = src.crTmUtc;
		duration = src.duration;
		rx = src.rx;
		tx = src.tx;
		startRssi = src.startRssi;
		avgRssi = src.avgRssi;
		maxRxThrpt = src.maxRxThrpt;
		maxTxThrpt = src.maxTxThrpt;
		wAvgRxThrpt = src.wAvgRxThrpt;
		wAvgTxThrpt = src.wAvgTxThrpt;
		mVirtual = src.mVirtual;
		location = src.location;
		return this;
	}

	public void ToHessian(BaseSession session) {
		session.setCrTmLcl(crTmLcl);
		session.setCrTmUtc(crTmUtc);
		session.setDuration(duration);
		session.setRx(rx);
		session.setTx(tx);
		session.setLocation(location);
	}

	@Override
	public void toEntity(BehaviorBaseEntity entity) {
		MsrBaseEntity e = (MsrBaseEntity) entity;
		e.setMMeasurementName(mMeasurementName);
		e.setCrTmLcl(crTmLcl);
		e.setCrTmUtc(crTmUtc);
		e.setDuration(duration);
		e.setRx(rx);
		e.setTx(tx);
		e.setStartRssi(startRssi);
		e.setAvgRssi(avgRssi);
		e.setMaxRxThrpt(maxRxThrpt);
		e.setMaxTxThrpt(maxTxThrpt);
		e.setWAvgRxThrpt(wAvgRxThrpt);
		e.setWAvgTxThrpt(wAvgTxThrpt);
		e.setMVirtual(mVirtual);
		e.setLocation(location);
	}

	@Override
	public void fromEntity(BehaviorBaseEntity entity) {
		MsrBaseEntity e = (MsrBaseEntity) entity;
		mMeasurementName = e.getMMeasurementName();
		crTmLcl = e.getCrTmLcl();
		crTmUtc = e.getCrTmUtc();
		duration = e.getDuration();
		rx = e.getRx();
		tx = e.getTx();
		startRssi = e.getStartRssi();
		avgRssi = e.getAvgRssi();
		maxRxThrpt = e.getMaxRxThrpt();
		maxTxThrpt = e.getMaxTxThrpt();
		wAvgRxThrpt = e.getWAvgRxThrpt();
		wAvgTxThrpt = e.getWAvgTxThrpt();
		mVirtual = e.getMVirtual();
		location = e.getLocation();
	}
}
