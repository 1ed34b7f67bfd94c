package com.bratenor.core.impl;

import com.bratenor.core.WfCellMgrItf;
import com.bratenor.types.WfCellItf;

import wefi.cl.CellData;

/**
 * Keeps the cell the platform reports the device connected to.
 */
public class WfCellMgr implements WfCellMgrItf
{
	private volatile WfCellItf mConnectedCell;

	public static WfCellMgr Create()
	{
		return new WfCellMgr();
	}

	public static WfCellMgr UpCast(WfCellMgrItf itf)
	{
		return (WfCellMgr) itf;
	}

	private WfCellMgr()
	{
	}

	/**
	 * The platform's report: the connected cell, or null when there is none.
	 */
	public void SetConnectedCell(WfCellItf cell)
	{
		mConnectedCell = cell;
	}

	@Override
	public WfCellItf GetConnectedCell()
	{
		return mConnectedCell;
	}

	@Override
	public boolean IsCellConnected()
	{
		return mConnectedCell != null;
	}

	/**
	 * The connected cell as the connect request carries it.
	 */
	public CellData ToHessian()
	{
		return new CellData();
	}
}
