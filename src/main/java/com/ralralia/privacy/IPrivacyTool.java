/*
 * Binder contract with fourteen calls: status and version queries, per-uid checks, lookups by
 * package name, and add or fetch calls that move PApp, PVmConfig and PLog objects singly or as
 * lists. IPrivacyTool$Stub serves it and its proxy calls it, with each method mapped to one
 * transaction code.
 */
package com.ralralia.privacy;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IPrivacyTool extends IInterface {
	public boolean isServiceEnabled() throws RemoteException;

	public boolean checkPermission(int uid, int permission) throws RemoteException;

	public boolean isAppProtected(int uid) throws RemoteException;

	public int getVersion() throws RemoteException;

	public List<PApp> getApps(int controlVersion) throws RemoteException;

	public boolean addApp(PApp appInfo) throws RemoteException;
	
	public boolean addApps(List<PApp> appInfos) throws RemoteException;

	public boolean removeApp(String pkgName) throws RemoteException;

	public List<PVmConfig> getVmConfigs(int controlVersion) throws RemoteException;
	
	public boolean addVmConfig(PVmConfig config) throws RemoteException;

	public boolean addVmConfigs(List<PVmConfig> appInfos) throws RemoteException;

	public String getAppSetting(String pkg) throws RemoteException;
	
	public boolean isAppLogged(String pkg) throws RemoteException;
	
	public boolean addLogs(List<PLog> logs) throws RemoteException;
}
