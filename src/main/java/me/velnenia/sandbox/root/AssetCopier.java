package me.velnenia.sandbox.root;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetCopier
{

    /**
     * Returns false if the asset cannot be opened or the copy fails. FileOutputStream truncates an
     * existing target, and a failed copy can leave a partial file.
     */
    public static boolean copyAsset(Context context, String assetPath, String targetFile)
    {
        String fileName = assetPath;

        InputStream is = null;
        FileOutputStream fos = null;
        try
        {
            is = context.getAssets().open(fileName);
        }
        catch (IOException e1)
        {
            e1.printStackTrace();
            return false;
        }

        try
        {
            File f = new File(targetFile);
            if (!f.exists())
            {
                f.createNewFile();
            }
            fos = new FileOutputStream(targetFile);
            byte[] buffer_in = new byte[1024];

            int read;

            // read returns -1 at the end of the stream. It returns 0 only for an empty buffer, so
            // stopping at values of 0 or below ends the loop.
            while ((read = is.read(buffer_in)) > 0)
            {
                fos.write(buffer_in, 0, read);
            }

            is.close();
            fos.close();

            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            try
            {
                is.close();
                if (fos != null)
                {
                    fos.close();
                }
            }
            catch (Exception e2)
            {
                e2.printStackTrace();
            }
        }

        return false;

    }
}
