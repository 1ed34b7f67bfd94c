package com.bratenor.behave;

import com.bratenor.types.hes.TCellSubTech;
import com.bratenor.types.hes.TCellTech;
import com.bratenor.types.hes.TConnType;

import welbefen.database.entity.behavior.BehaviorBaseEntity;
import welbefen.database.entity.behavior.CellMeasurementEntity;
import wefi.cl.CellSession;

/**
 * A session on a cellular network.
 */
public class CellMeasurement extends ConnMeasurement {
	public TCellTech cellTech = TCellTech.CTC_UNKNOWN;
	public TCellSubTech cellSubTech = TCellSubTech.CST_UNKNOWN;

	public static CellMeasurement Create() {
		CellMeasurement crt = new CellMeasurement();
		crt.Initialize(TVirtualSession.VS_NON_VIRTUAL_SESSION);
		return crt;
	}

	private CellMeasurement() {
		mMeasurementName = "cell";
	}

	@Override
	public CellSession ToHessian() {
		CellSession cellSession = new CellSession();
		super.ToHessian(cellSession, TConnType.CNT_CELL);
		return cellSession;
	}

	@Override
	public void toEntity(BehaviorBaseEntity entity) {
		super.toEntity(entity);
		CellMeasurementEntity e = (CellMeasurementEntity) entity;
		e.setCellTech(cellTech);
		e.setCellSubTech(cellSubTech);
	}

	@Override
	public void fromEntity(BehaviorBaseEntity entity) {
		super.fromEntity(entity);
		CellMeasurementEntity e = (CellMeasurementEntity) entity;
		cellTech = e.getCellTech();
		cellSubTech = e.getCellSubTech();
	}

	@Override
	public int GetStorageItemType() {
		return TStorageItemType.SIT_CELL_MEASUREMENT.getValue();
	}

	@Override
	public TStorageItemType getStorageItemType() {
		return TStorageItemType.SIT_CELL_MEASUREMENT;
	}
}
