/*
 * Service-side base for IPrivacyTool. A subclass implements the fourteen calls, and asInterface
 * gives clients either that local object or a proxy. onTransact decodes each incoming transaction
 * by code: it checks the interface token, reads arguments in the order the proxy wrote them and
 * invokes the method. It then writes the no-exception marker and the result, with booleans as 1 or
 * 0. The order of the cases does not matter; only each code's pairing with its proxy method does.
 */
package com.ralralia.privacy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class IPrivacyTool$Stub extends Binder implements IPrivacyTool {
	public IPrivacyTool$Stub() {
		// Registering the descriptor here is what lets queryLocalInterface in asInterface return
		// this object within the same process.
		attachInterface(this, "com.ralralia.privacy.IPrivacyTool");
	}

	public static IPrivacyTool asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		// A non-null result means the binder lives in this process, so calls go straight to the
		// object without parceling; otherwise a proxy wraps the binder.
		IInterface iin = obj.queryLocalInterface("com.ralralia.privacy.IPrivacyTool");
		if ((iin != null) && ((iin instanceof IPrivacyTool))) {
			return (IPrivacyTool) iin;
		}
		return new IPrivacyTool$Stub$Proxy(obj);
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		boolean result = true;
		switch (code) {
		// Answers the framework's descriptor query with the same string that enforceInterface
		// checks.
		case INTERFACE_TRANSACTION:
			reply.writeString("com.ralralia.privacy.IPrivacyTool");
			break;
		case 9:
			// enforceInterface throws if the token the proxy wrote differs, so no arguments are
			// read from a Parcel meant for another interface.
			data.enforceInterface("com.ralralia.privacy.IPrivacyTool");

			// A count of -1 from a null list yields null, so addVmConfigs may receive a null
			// argument.
			List<PVmConfig> _apps = data.createTypedArrayList(PVmConfig.CREATOR);

			boolean _result = addVmConfigs(_apps);

			reply.writeNoException();

			reply.writeInt(_result ? 1 : 0);
			break;
		case 7:
			data.enforceInterface("com.ralralia.privacy.IPrivacyTool");

			List<PApp> _apps2 = data.createTypedArrayList(PApp.CREATOR);

			boolean _result2 = addApps(_apps2);

			reply.writeNoException();

			reply.writeInt(_result2 ? 1 : 0);

			break;
		case 6:
			data.enforceInterface("com.ralralia.privacy.IPrivacyTool");

			int controlVersion = data.readInt();

			List<PApp> _result3 = getApps(controlVersion);

			reply.writeNoException();

			reply.writeTypedList(_result3);

			break;
		case 3:
			data.enforceInterface("com.ralralia.privacy.IPrivacyTool");

			String pkgName = data.readString();

			boolean _result4 = removeApp(pkgName);

			reply.writeNoException();

			reply.writeInt(_result4 ? 1 : 0);

			break;
		case 11:
			data.enforceInterface("com.ralralia.privacy.IPrivacyTool");

			// Reuses the controlVersion local declared in case 6; switch cases share one scope,
			// and the variable is assigned here before use.
			controlVersion = data.readInt();

			List<PVmConfig> _result5 = getVmConfigs(controlVersion);

			reply.writeNoException();

			reply.writeTypedList(_result5);

			break;
		case 10:
			data.enforceInterface("com.ralralia.privacy.IPrivacyTool");

			int configFlag = data.readInt();

			PVmConfig config = null;
			// Matches the proxy's presence flag: 0 means the client passed null, so no object is
			// read.
			if (configFlag != 0) {
				config = PVmConfig.CREATOR.createFromParcel(data);
			}

			boolean _result6 = addVmConfig(config);

			reply.writeNoException();

			reply.writeInt(_result6 ? 1 : 0);

			break;
		case 13:
			data.enforceInterface("com.ralralia.privacy.IPrivacyTool");

			// getVersion takes no arguments, so nothing is read after the token.
			int _result7 = getVersion();

			reply.writeNoException();

			reply.writeInt(_result7);

			break;
		case 12:
			data.enforceInterface("com.ralralia.privacy.IPrivacyTool");

			List<PLog> _list = data.createTypedArrayList(PLog.CREATOR);

			boolean _result8 = addLogs(_list);

			reply.writeNoException();

			reply.writeInt(_result8 ? 1 : 0);

			break;
		case 14:
			data.enforceInterface("com.ralralia.privacy.IPrivacyTool");

			String _pkgName = data.readString();

			boolean _result9 = isAppLogged(_pkgName);

			reply.writeNoException();

			reply.writeInt(_result9 ? 1 : 0);

			break;
		case 8:
			data.enforceInterface("com.ralralia.privacy.IPrivacyTool");

			int temp = data.readInt();

			PApp appInfo = null;
			if (temp != 0) {
				appInfo = PApp.CREATOR.createFromParcel(data);
			} else {
				appInfo = null;
			}

			boolean _result10 = addApp(appInfo);

			reply.writeNoException();

			reply.writeInt(_result10 ? 1 : 0);

			break;
		case 1:
			data.enforceInterface("com.ralralia.privacy.IPrivacyTool");

			String _in = data.readString();

			String _result11 = getAppSetting(_in);

			reply.writeNoException();

			reply.writeString(_result11);

			break;
		case 5:
			data.enforceInterface("com.ralralia.privacy.IPrivacyTool");

			int _in2 = data.readInt();

			boolean _result12 = isAppProtected(_in2);

			reply.writeNoException();

			reply.writeInt(_result12 ? 1 : 0);

			break;
		case 4:
			data.enforceInterface("com.ralralia.privacy.IPrivacyTool");

			int uid = data.readInt();

			int reqPermission = data.readInt();

			// uid is read before the requested permission, the order in which checkPermission's
			// proxy writes them.
			boolean isPermitted = checkPermission(uid, reqPermission);

			reply.writeNoException();

			reply.writeInt(isPermitted ? 1 : 0);

			break;
		case 2:
			data.enforceInterface("com.ralralia.privacy.IPrivacyTool");

			boolean _result13 = isServiceEnabled();

			reply.writeNoException();

			reply.writeInt(_result13 ? 1 : 0);

			break;
		default:
			// Unknown codes fall through to Binder.onTransact, whose return value tells the caller
			// whether the code was handled.
			result = super.onTransact(code, data, reply, flags);
		}

		return result;
	}
}
