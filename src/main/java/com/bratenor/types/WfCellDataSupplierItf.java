package com.bratenor.types;

/**
 * Supplies the serving cell's data and quality (WfBehaveMeta).
 */
public interface WfCellDataSupplierItf
{
	/** The serving cell, or null when there is none. */
	WfCellItf GetCellData();

	int GetCellQuality();
}
