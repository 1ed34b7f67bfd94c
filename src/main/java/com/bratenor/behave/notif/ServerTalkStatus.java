package com.bratenor.behave.notif;

import com.bratenor.types.hes.TServerTalkStatus;

/**
 * How far the server conversation got, at a local time.
 */
public class ServerTalkStatus extends BaseNotif {
	private final TServerTalkStatus mStatus;

	public ServerTalkStatus(long localTimeMsSince1970, TServerTalkStatus status) {
		super(TCode.EServerTalkStatus);
		DoSet(localTimeMsSince1970);
		mStatus = status;
	}

	public TServerTalkStatus Status() {
		return mStatus;
	}
}
