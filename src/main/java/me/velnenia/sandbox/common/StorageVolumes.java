/*
 * Lists storage volume paths by calling StorageManager's getVolumePaths through reflection. The
 * constructor looks the method up once, and each getVolumePaths call invokes it again.
 */
package me.velnenia.sandbox.common;

import android.content.Context;
import android.os.storage.StorageManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StorageVolumes {
	private Context context;
	private StorageManager storageManager;
	private Method volumePathsMethod;
	public StorageVolumes(Context context) {
		this.context=context;
		// With a null context, neither the manager nor the method is set.
		if(this.context!=null){
			storageManager=(StorageManager) this.context.getSystemService(Context.STORAGE_SERVICE);
			try {
				volumePathsMethod=storageManager.getClass().getMethod("getVolumePaths");
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
	}
	public String[] getVolumePaths(){
		String[] result=null;
		try {
			// Returns null if the invocation throws one of the caught reflection exceptions; the
			// exception is printed.
			result=(String[]) volumePathsMethod.invoke(storageManager);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return result;
	}
	
}
