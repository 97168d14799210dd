package me.velnenia.sandbox.root;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PrivKitInstaller
{
    private static boolean filesReady = false;
    private static boolean databasesReady = false;

    private static String cachedPath = "";
    private static int retryCount = 0;
    private static long lastModified = 0;

    /**
     * Copy essential files from assets to files folder
     * 
     * @param ctx
     * @return
     */
    public static boolean copyPrivFiles(Context ctx)
    {
        String pkg = ctx.getApplicationContext().getPackageName();
        // The path is built by hand rather than from getFilesDir.
        String dataDir = String.format("/data/data/%s/files", pkg);

        // firstly, create the directory for the files
        File filesDir = new File(dataDir);
        if (!filesDir.exists())
        {
            filesDir.mkdirs();
        }

        String dest = null;

        dest = dataDir + "/privkit.jar";
        AssetCopier.copyAsset(ctx, "privkit.jar", dest);

        dest = dataDir + "/privremote.so";
        AssetCopier.copyAsset(ctx, "privremote.so", dest);

        dest = dataDir + "/clientkit.jar";
        AssetCopier.copyAsset(ctx, "clientkit.jar", dest);

        dest = dataDir + "/privload";
        AssetCopier.copyAsset(ctx, "privload", dest);

        dest = dataDir + "/serverkit.jar";
        AssetCopier.copyAsset(ctx, "serverkit.jar", dest);

        dest = dataDir + "/PrivServer";
        AssetCopier.copyAsset(ctx, "PrivServer", dest);

        return true;
    }

    /**
     * Install priv kit
     * 
     * @param c
     */
    public static boolean installFiles(Context c, boolean force)
    {
        boolean result = false;
        if (copyPrivFiles(c))
        {
            result = false;
            String pkg = c.getApplicationContext().getPackageName();
            // These paths must end with '/' because copyFile appends the file name directly.
            String dataDir = String.format("/data/data/%s/files/", pkg);
            String dbsDir = String.format("/data/data/%s/databases/", pkg);

            // The files are copied in this fixed order, and the method returns false at the first
            // copy that fails. Files after the failure are not attempted.
            result = copyFile(dataDir, dbsDir, "privkit.jar", force);
            if (result)
            {
                result = copyFile(dataDir, dbsDir, "privremote.so", force);
            }
            else
            {
                return false;
            }

            if (result)
            {
                result = copyFile(dataDir, dbsDir, "clientkit.jar", force);
            }
            else
            {
                return false;
            }

            if (result)
            {
                result = copyFile(dataDir, dbsDir, "privload", force);
            }
            else
            {
                return false;
            }

            if (result)
            {
                result = copyFile(dataDir, dbsDir, "serverkit.jar", force);
            }
            else
            {
                return false;
            }

            if (result)
            {
                result = copyFile(dataDir, dbsDir, "PrivServer", force);
            }
            else
            {
                return false;
            }

        }

        return result;
    }

    /**
     * Returns false if the source in dataDir is missing. The copy is skipped when the target
     * already exists with the same length, unless force is set. Only the length is compared, so a
     * same-size file with other content is kept. If the destination directory is missing,
     * FileOutputStream throws FileNotFoundException and the method returns false.
     */
    private static boolean copyFile(String dataDir, String dest, String filename, boolean force)
    {

        boolean result = false;

        File file = new File(dataDir + filename);
        if (file != null && file.exists())
        {

            long sourceFileLen = file.length();

            File copiedFile = new File(dest + filename);
            if (copiedFile != null && copiedFile.exists() && (sourceFileLen == copiedFile.length()) && !force)
            {
                return true;
            }
        }
        else
        {
            return false;
        }

        byte[] buffer = new byte[1024];
        int bytesRead;
        InputStream input;
        try
        {
            input = new FileInputStream(file);

            // Create the destination
            // stream
            FileOutputStream output = new FileOutputStream(dest + filename);

            // Once the file is created
            // copy the file...
            while ((bytesRead = input.read(buffer)) != -1)
            {
                output.write(buffer, 0, bytesRead);
            }
            output.flush();

            // close the streams
            output.close();
            input.close();
            Log.e("tooken-file", filename);
            result = true;
        }
        catch (FileNotFoundException e)
        {
            result = false;
            e.printStackTrace();
        }
        catch (IOException e)
        {
            result = false;
            e.printStackTrace();
        }

        return result;
    }
}
