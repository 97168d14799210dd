/*
 * Client-side proxy for IPrivacyTool that turns each interface call into one synchronous binder
 * transaction on the wrapped IBinder. Every method obtains a request and a reply Parcel, writes
 * the interface token and its arguments, and calls transact with that method's fixed code from 1
 * to 14. It lets readException rethrow a service-side failure, decodes the result and recycles
 * both Parcels in finally. Booleans come back as ints, where any nonzero value means true. Codes
 * and write order must stay in step with IPrivacyTool$Stub.onTransact.
 */
package com.ralralia.privacy;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

class IPrivacyTool$Stub$Proxy implements IPrivacyTool {
	/**
	 * Remote end of every transaction; asBinder hands it back unchanged.
	 */
	private IBinder remote;

	IPrivacyTool$Stub$Proxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return this.remote;
	}

	@Override
	public String getAppSetting(String pkg) throws RemoteException {
		String _result;

		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();

		try {
			_data.writeInterfaceToken("com.ralralia.privacy.IPrivacyTool");

			_data.writeString(pkg);

			// Code 1 is getAppSetting on the service side; the reply holds the single String the
			// stub wrote, which may be null.
			this.remote.transact(1, _data, _reply, 0);

			_reply.readException();

			_result = _reply.readString();
		} finally {
			_reply.recycle();
			_data.recycle();
		}

		return _result;
	}

	/**
	 * 获取隐护系统的开启状态
	 */
	@Override
	public boolean isServiceEnabled() throws RemoteException {
		boolean _result = false;

		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();

		try {
			_data.writeInterfaceToken("com.ralralia.privacy.IPrivacyTool");

			this.remote.transact(2, _data, _reply, 0);

			_reply.readException();

			// The stub writes 1 or 0, so comparing with 0 restores the boolean.
			_result = _reply.readInt() != 0;
		} finally {
			_reply.recycle();
			_data.recycle();
		}

		return _result;
	}

	@Override
	public boolean isAppProtected(int uid) throws RemoteException {
		boolean _result = false;

		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();

		try {
			_data.writeInterfaceToken("com.ralralia.privacy.IPrivacyTool");

			_data.writeInt(uid);

			// Codes do not follow declaration order: isAppProtected uses 5 and checkPermission
			// uses 4, matching the stub's cases.
			this.remote.transact(5, _data, _reply, 0);

			_reply.readException();

			_result = _reply.readInt() != 0;
		} finally {
			_reply.recycle();
			_data.recycle();
		}

		return _result;
	}

	@Override
	public boolean checkPermission(int uid, int method) throws RemoteException {
		boolean _result = false;

		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();

		try {
			_data.writeInterfaceToken("com.ralralia.privacy.IPrivacyTool");

			// uid goes first and method second; the stub reads them back in that order as uid and
			// requested permission.
			_data.writeInt(uid);

			_data.writeInt(method);

			this.remote.transact(4, _data, _reply, 0);

			_reply.readException();

			_result = _reply.readInt() != 0;
		} finally {
			_reply.recycle();
			_data.recycle();
		}

		return _result;
	}

	@Override
	public int getVersion() throws RemoteException {

		int version = 0;

		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.ralralia.privacy.IPrivacyTool");

			// Only the token is sent, with no arguments, under code 13.
			this.remote.transact(13, _data, _reply, 0);

			_reply.readException();

			version = _reply.readInt();
		} finally {
			_reply.recycle();

			_data.recycle();
		}

		return version;
	}

	@Override
	public List<PApp> getApps(int controlVersion) throws RemoteException {

		List<PApp> _result = null;

		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.ralralia.privacy.IPrivacyTool");

			_data.writeInt(controlVersion);

			this.remote.transact(6, _data, _reply, 0);

			_reply.readException();

			// Rebuilds the list element by element with PApp.CREATOR; a null list written by the
			// stub comes back as null rather than empty.
			_result = _reply.createTypedArrayList(PApp.CREATOR);
		} finally {
			_reply.recycle();

			_data.recycle();
		}
		return _result;
	}

	@Override
	public boolean addApp(PApp appInfo) throws RemoteException {
		boolean result = false;

		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.ralralia.privacy.IPrivacyTool");

			// A single Parcelable is prefixed with a presence flag: 1 followed by its fields, or
			// just 0 for null, so the stub can pass null on to addApp. For example, addApp(null)
			// sends the token plus int 0 and nothing else.
			if (appInfo != null) {
				_data.writeInt(1);

				appInfo.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}

			this.remote.transact(8, _data, _reply, 0);

			_reply.readException();

			result = _reply.readInt() != 0;
		} finally {
			_reply.recycle();

			_data.recycle();
		}
		return result;
	}

	@Override
	public boolean addApps(List<PApp> appInfos) throws RemoteException {
		boolean result = false;

		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.ralralia.privacy.IPrivacyTool");

			// writeTypedList writes the element count and then each PApp; a null list is written
			// as count -1 and reaches the stub as null.
			_data.writeTypedList(appInfos);

			this.remote.transact(7, _data, _reply, 0);

			_reply.readException();

			result = _reply.readInt() != 0;
		} finally {
			_reply.recycle();

			_data.recycle();
		}
		return result;
	}

	@Override
	public boolean removeApp(String pkgName) throws RemoteException {
		boolean _result = false;

		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();

		try {
			_data.writeInterfaceToken("com.ralralia.privacy.IPrivacyTool");

			_data.writeString(pkgName);

			// removeApp uses code 3, and the package name String is its only argument.
			this.remote.transact(3, _data, _reply, 0);

			_reply.readException();

			_result = _reply.readInt() != 0;
		} finally {
			_reply.recycle();

			_data.recycle();
		}
		return _result;
	}

	@Override
	public boolean addVmConfigs(List<PVmConfig> appInfos) throws RemoteException {
		boolean result = false;

		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.ralralia.privacy.IPrivacyTool");

			// Same typed-list encoding as addApps, but the stub decodes it with PVmConfig.CREATOR
			// under code 9.
			_data.writeTypedList(appInfos);

			this.remote.transact(9, _data, _reply, 0);

			_reply.readException();

			result = _reply.readInt() != 0;
		} finally {
			_reply.recycle();

			_data.recycle();
		}
		return result;
	}

	@Override
	public boolean addVmConfig(PVmConfig appInfo) throws RemoteException {
		boolean result = false;

		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.ralralia.privacy.IPrivacyTool");

			// Same presence-flag scheme as addApp, decoded by case 10 in the stub.
			if (appInfo != null) {
				_data.writeInt(1);

				appInfo.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}

			this.remote.transact(10, _data, _reply, 0);

			_reply.readException();

			result = _reply.readInt() != 0;
		} finally {
			_reply.recycle();

			_data.recycle();
		}
		return result;
	}

	@Override
	public List<PVmConfig> getVmConfigs(int controlVersion) throws RemoteException {

		List<PVmConfig> _result = null;

		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.ralralia.privacy.IPrivacyTool");

			_data.writeInt(controlVersion);

			this.remote.transact(11, _data, _reply, 0);

			_reply.readException();

			// Decoded with PVmConfig.CREATOR; this must match the writeTypedList in the stub's
			// case 11.
			_result = _reply.createTypedArrayList(PVmConfig.CREATOR);
		} finally {
			_reply.recycle();

			_data.recycle();
		}
		return _result;
	}

	
	@Override
	public boolean addLogs(List<PLog> _logs) throws RemoteException {
		boolean _result = false;

		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.ralralia.privacy.IPrivacyTool");

			// Logs are sent as a typed list and rebuilt with PLog.CREATOR in the stub's case 12.
			_data.writeTypedList(_logs);

			this.remote.transact(12, _data, _reply, 0);

			_reply.readException();

			_result = _reply.readInt() != 0;
		} finally {
			_reply.recycle();

			_data.recycle();
		}
		return _result;
	}

	

	@Override
	public boolean isAppLogged(String pkg) throws RemoteException {
		boolean _result = false;

		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();

		try {
			_data.writeInterfaceToken("com.ralralia.privacy.IPrivacyTool");

			_data.writeString(pkg);

			// Code 14 is the highest in use, so a new call needs an unused code added on both
			// sides.
			this.remote.transact(14, _data, _reply, 0);

			_reply.readException();

			_result = _reply.readInt() != 0;
		} finally {
			_reply.recycle();

			_data.recycle();
		}

		return _result;
	}
}
