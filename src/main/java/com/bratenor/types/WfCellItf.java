package com.bratenor.types;

import com.bratenor.util.lang.lang.WfUnknownItf;

/**
 * A cell the device is connected to.
 */
public interface WfCellItf extends WfUnknownItf
{
}
