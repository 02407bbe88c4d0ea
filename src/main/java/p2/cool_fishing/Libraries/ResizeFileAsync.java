/*
 * Runs an image resize off the main thread while a modal progress dialog is on screen, then hands
 * the resulting file paths to the caller's callback. The dialog is built in the constructor, shown
 * in onPreExecute and dismissed in onPostExecute. A normal photo yields a 960x540 copy plus a
 * 380x214 copy made from it. An avatar yields only the 380x214 copy.
 */
package p2.cool_fishing.Libraries;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;

public class ResizeFileAsync extends AsyncTask<String, String, String[]> {

    private Context mContext;
    private OnResizePath onResizePath;
    public SweetAlertDialog dialog;

    /**
     * Read in doInBackground, so it must be set before execute.
     */
    private boolean isAvatar = false;

    public ResizeFileAsync(Context mContext, OnResizePath onResizePath){
        super();
        this.mContext = mContext;
        this.onResizePath = onResizePath;

        dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(this.mContext.getString(R.string.alert));
        dialog.setContentText(this.mContext.getString(R.string.upload_edit_photo));
        dialog.setCancelable(false);
    }

    public void setIsAvatar(boolean isAvatar){
        this.isAvatar = isAvatar;
    }

    @Override
    protected void onPreExecute(){
        dialog.show();
    }

    @Override
    protected String[] doInBackground(String... urlPhoto) {
        // Slot 0 holds the large copy and slot 1 the small copy. For an avatar, slot 0 stays null.
        String[] filesPath = new String[2];

        // Any exception is printed and leaves the unfilled slots null, so onPostExecute reports it
        // as a failed photo.
        try {
            if (!this.isAvatar) {
                filesPath[0] = new ImageProcessor().getResizeFilePath(urlPhoto[0], 960, 540);

                if (filesPath[0] != null)
                    filesPath[1] = new ImageProcessor().getResizeFilePath(filesPath[0], 380, 214);
                else
                    filesPath[1] = null;
            }else{
                // avatars only need the small version
                filesPath[1] = new ImageProcessor().getResizeFilePath(urlPhoto[0], 380, 214);
            }
        }catch (Exception e){e.printStackTrace();}

        return filesPath;
    }

    @Override
    protected void onPostExecute(String[] filesPath){
        dialog.dismiss();

        // Success is judged by slot 1 alone, so an avatar result with a null slot 0 still reaches
        // the callback.
        if (filesPath[1] == null)
            Toast.makeText(mContext, mContext.getString(R.string.error_insert_photo), Toast.LENGTH_SHORT).show();
        else
            onResizePath.getFilesPath(filesPath);
    }

    public interface OnResizePath {
        void getFilesPath(String[] path);
    }
}
