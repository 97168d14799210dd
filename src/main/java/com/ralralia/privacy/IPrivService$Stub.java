/*
 * Service-side base for IPrivService. A subclass supplies the four methods, and onTransact decodes
 * each incoming Parcel by transaction code and calls the matching method. It then writes the
 * no-exception marker that the proxy's readException expects, followed by the int result.
 */
package com.ralralia.privacy;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IPrivService$Stub extends Binder implements IPrivService {
	public IPrivService$Stub() {
		attachInterface(this, "com.ralralia.privacy.IPrivService");
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

		boolean success = true;
		switch (code) {
		case INTERFACE_TRANSACTION:
			reply.writeString("com.ralralia.privacy.IPrivService");
			break;

		case 1:
			data.enforceInterface("com.ralralia.privacy.IPrivService");

			int mode = getMode(data.readInt());

			reply.writeNoException();

			reply.writeInt(mode);
			break;

		case 2:
			data.enforceInterface("com.ralralia.privacy.IPrivService");

			// Java evaluates arguments left to right, so the first readInt is the uid and the
			// second the mode, matching the proxy's write order.
			int access = checkAccess(data.readInt(),  data.readInt());

			reply.writeNoException();

			reply.writeInt(access);
			break;

		case 3:
			data.enforceInterface("com.ralralia.privacy.IPrivService");

			int rule = applyRule(data.readInt(), data.readInt());

			reply.writeNoException();

			reply.writeInt(rule);
			break;

		case 4:
			data.enforceInterface("com.ralralia.privacy.IPrivService");

			int queriedRule = queryRule(data.readInt(), data.readInt());

			reply.writeNoException();

			reply.writeInt(queriedRule);
			break;

		default:
			// Unknown codes go to Binder.onTransact, and its answer becomes the return value.
			success = super.onTransact(code, data, reply, flags);
		}

		return success;
	}
}
