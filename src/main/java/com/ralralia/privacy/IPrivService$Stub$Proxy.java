/*
 * Client-side proxy for IPrivService. Each of the four calls packs its int arguments into a Parcel
 * after the interface token and sends them through the wrapped IBinder under a fixed transaction
 * code from 1 to 4. It then reads one int back. The codes and argument order must match the switch
 * in IPrivService$Stub.onTransact, which unpacks the same Parcel.
 */
package com.ralralia.privacy;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IPrivService$Stub$Proxy implements IPrivService {
	private IBinder remote;

	IPrivService$Stub$Proxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return this.remote;
	}

	@Override
	public int getMode(int uid) throws RemoteException {

		int mode = 0;

		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		try {
			data.writeInterfaceToken("com.ralralia.privacy.IPrivService");

			data.writeInt(uid);

			// Flag 0 makes this a synchronous call that blocks until the reply arrives, and code 1
			// selects getMode on the service side.
			this.remote.transact(1, data, reply, 0);

			// Rethrows any exception the service recorded in the reply, so a failure surfaces here
			// instead of being read as the int result.
			reply.readException();

			mode = reply.readInt();
		} finally {
			// Both Parcels come from a shared pool and go back to it in finally, even when
			// transact or readException throws.
			reply.recycle();
			data.recycle();
		}

		return mode;
	}

	@Override
	public int checkAccess(int uid, int mode) throws RemoteException {
		
		int permission = 0;

		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		try {
			data.writeInterfaceToken("com.ralralia.privacy.IPrivService");

			data.writeInt(uid);

			data.writeInt(mode);

			this.remote.transact(2, data, reply, 0);

			reply.readException();

			permission = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}

		return permission;
	}

	@Override
	public int applyRule(int uid, int mUse) throws RemoteException {
		
		int rule = 0;

		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		try {
			data.writeInterfaceToken("com.ralralia.privacy.IPrivService");

			data.writeInt(uid);

			data.writeInt(mUse);

			this.remote.transact(3, data, reply, 0);

			reply.readException();

			rule = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}

		return rule;
	}

	@Override
	public int queryRule(int uid, int mUse) throws RemoteException {
		
		int mode = 0;

		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		try {
			data.writeInterfaceToken("com.ralralia.privacy.IPrivService");

			data.writeInt(uid);

			data.writeInt(mUse);

			this.remote.transact(4, data, reply, 0);

			reply.readException();

			mode = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}

		return mode;
	}
}
