/*
 * Reads and writes files in two places: image bytes go under the device's external DCIM or
 * Pictures folders, and text goes in the app's private files directory. The writers that take a
 * folder or a path build their target first (getRootPath makes the folders), then write the bytes
 * and close the stream in finally. Failures are logged or printed rather than thrown, except in
 * createFileJpeg. The boolean variants report success, and the path-returning one reports the path
 * whatever the outcome.
 */
package p2.cool_fishing.Libraries;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Locale;

public class FileProcessor
{
    // Returns DCIM/<rootFolderName>, creating the folders if missing
    public  String getRootPath(final String rootFolderName)
    {
        String dcimFolder =Environment.getExternalStorageDirectory()+"/"+ Environment.DIRECTORY_DCIM;

        String rootFolderPath = dcimFolder +"/"+rootFolderName;

        // mkdir creates only one level, so DCIM is made before the named subfolder. Neither return
        // value is checked, so a folder that could not be made surfaces later as a write error.
        File dcimDir = new File(dcimFolder);
        if (!dcimDir.exists()) {
            dcimDir.mkdir();
        }

        File rootDir = new File(rootFolderPath);
        if (!rootDir.exists()) {
            rootDir.mkdir();
        }

        return rootFolderPath;
    }


    public  String writeFile(String fileName, final String rootFolder, final byte[] bytes)
    {
        String rootFolderPath = getRootPath(rootFolder);

        // The millisecond timestamp keeps names unique per call; for example fileName "catch" in
        // folder "Fish" at 1700000000000 gives .../DCIM/Fish/catch_1700000000000.jpg.
        String fullPath = String.format(Locale.getDefault(),"%s/%s_%d.jpg",rootFolderPath,fileName,System.currentTimeMillis());

        FileOutputStream f = null;
        try {
            f = new FileOutputStream(fullPath);

            f.write(bytes);
            f.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (f != null) {
                try {
                    f.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Returned even when the write threw, so callers cannot tell from the result whether the
        // file exists.
        return fullPath;
    }





    /**
     * Writes to a File the caller supplies, such as one from createFileJpeg, replacing any
     * existing content; errors are only printed.
     */
    public  void writeFile(File file,final byte[] bytes)
    {
        FileOutputStream fos = null;

        try {

            fos = new FileOutputStream(file);
            fos.write(bytes);

        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(fos!=null)
            {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public  File createFileJpeg() throws IOException
    {
        String imageFileName = String.format(Locale.getDefault(),"IMG_%d", System.currentTimeMillis());

        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);

        // createTempFile inserts generated characters between the IMG_<millis> prefix and the .jpg
        // suffix, so the final name differs from imageFileName. Unlike the writers, any failure is
        // thrown to the caller.
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        return  image;
    }


    public  boolean writeFile(final String path,final byte[] bytes)
    {
        // A null or empty path skips the write and returns false; true is returned only after
        // write and close succeed.
        if(path != null)
            if(!path.equals(""))
            {
                FileOutputStream f = null;
                try
                {
                    f = new FileOutputStream (path);

                    f.write(bytes);
                    f.flush();
                    f.close();
                    f.flush();

                    return true;
                }
                catch (IOException ioe)
                {
                    Log.e("Exception", "File write failed: "+ioe.toString());
                }
                finally
                {
                    if (f != null) {
                        try {
                            f.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }//end if

        return false;
    }



    public  boolean writeFile(Context context,String fileName, String fileData)
    {
        if(fileName != null)
            if(!fileName.equals(""))
            {
                OutputStreamWriter ow = null;
                try
                {
                    // MODE_PRIVATE replaces any existing file of that name in app storage rather
                    // than appending to it.
                    ow = new OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_PRIVATE));
                    ow.write(fileData);
                    ow.close();

                    return true;
                }
                catch (IOException ioe)
                {
                    Log.e("Exception", "File write failed: "+ioe.toString());
                }
                finally
                {
                    if (ow != null) {
                        try {
                            ow.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }//end if

        return false;
    }


    public  String readFile(Context context, String fileName)
    {
        String content = "";

        InputStream inputStream = null;
        try
        {
            String fullPath = context.getFileStreamPath(fileName)+"";

            File fProfile = new File(fullPath);
            // A missing file yields the empty string, the same as an empty file, rather than an
            // exception.
            if(!fProfile.exists())
                return content;

            inputStream = context.openFileInput(fileName);

            if ( inputStream != null ) {

                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                // readLine strips line terminators and they are not added back, so "a\nb" comes
                // back as "ab".
                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    stringBuilder.append(receiveString);
                }

                inputStream.close();
                content = stringBuilder.toString();
            }
        }
        catch (FileNotFoundException e) {
            Log.e("login activity", "File not found: " + e.toString());
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("login activity", "Can not read file: " + e.toString());
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return content;
    }





    public  void deleteFile(Context context, String fileName)
    {
        try
        {
            File file = new File(context.getFileStreamPath(fileName)+"");

            if(file.exists())
            {
                // The boolean result of delete is ignored, so a failed delete goes unreported.
                file.delete();
            }

        }
        catch (Exception e)
        {
            Log.e("login activity", "File not found: " + e.toString());
        }
    }


}//end class
