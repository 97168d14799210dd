/*
 * Binder interface of four int-valued calls keyed by a uid, served by IPrivService$Stub and called
 * through its proxy.
 */
package com.ralralia.privacy;

import android.os.IInterface;
import android.os.RemoteException;

public interface IPrivService extends IInterface {
	public int getMode(int uid) throws RemoteException;

	public int checkAccess(int uid, int perm) throws RemoteException;

	public int applyRule(int uid, int perm) throws RemoteException;

	public int queryRule(int uid, int perm) throws RemoteException;
}
