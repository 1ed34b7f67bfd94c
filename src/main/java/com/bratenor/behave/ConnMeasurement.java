package com.bratenor.behave;

import com.bratenor.types.TConnMode;
import com.bratenor.types.hes.TConnType;
import com.bratenor.types.hes.TInetState;
import com.bratenor.types.hes.TSessType;

import welbefen.database.entity.behavior.BehaviorBaseEntity;
import welbefen.database.entity.behavior.ConnMeasurementEntity;
import wefi.cl.BaseSession;

/**
 * A session on a network: adds whether the engine ran, its connection mode and the internet state
 * found on the network.
 */
public abstract class ConnMeasurement extends MsrBase {
	public TSessType sessType;
	public TConnMode connMode;
	public byte inetState;

	@Override
	public void Initialize(TVirtualSession vs) {
		super.Initialize(vs);
		if (vs == TVirtualSession.VS_NON_VIRTUAL_SESSION) {
			sessType = TSessType.TST_RUNNING;
			connMode = null;
			inetState = TInetState.INS_UNKNOWN.FromEnumToByte();
		}
	}

	public ConnMeasurement Copy(final ConnMeasurement src) {
		super.Copy(src);
		sessType = src.sessType;
		connMode = src.connMode;
		inetState = src.inetState;
		return this;
	}

	public void ToHessian(BaseSession session, TConnType connType) {
		super.ToHessian(session);
		session.setConnType(connType.FromEnumToInt());
		session.setConnectionMode(connMode == null ? -1 : connMode.ordinal());
		session.setSessType(sessType == null ? -1 : sessType.FromEnumToInt());
	}

	@Override
	public void toEntity(BehaviorBaseEntity entity) {
		super.toEntity(entity);
		ConnMeasurementEntity e = (ConnMeasurementEntity) entity;
		e.setTInetState(TInetState.FromByteToEnum(inetState));
		e.setConnMode(connMode);
		e.setSessType(sessType);
	}

	@Override
	public void fromEntity(BehaviorBaseEntity entity) {
		super.fromEntity(entity);
		ConnMeasurementEntity e = (ConnMeasurementEntity) entity;
		TInetState state = e.getTInetState();
		inetState = (state == null ? TInetState.INS_UNKNOWN : state).FromEnumToByte();
		connMode = e.getConnMode();
		sessType = e.getSessType();
	}

	public String GetHeadersCsvString() {
		return "name,crTmLcl,duration,rx,tx,inetState";
	}

	public String ToCsvString() {
		return mMeasurementName + ',' + crTmLcl + ',' + duration + ',' + rx + ',' + tx + ',' + inetState;
	}
}
