/*
 * Shares a drawn picture to VK, to Instagram or to any app that accepts an image, and saves
 * pictures to the public Pictures directory. Callers first run startLogin, which stores folderName
 * and hands sessionListener to the VK SDK; VkSessionListener later posts showDialogRunnable
 * through handler, and that runnable calls showVkShareDialog. prepareVkShare fills shareBitmap,
 * dialogText and attachmentTitle before it opens the dialog, so a delayed retry uses whatever
 * those fields hold at that moment. Each save-and-share method writes the bitmap as a JPEG under
 * Pictures/folderName and passes a file Uri to an ACTION_SEND intent.
 */
package com.jallevan.nazdak;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.vk.sdk.api.photo.VKImageParameters;
import com.vk.sdk.api.photo.VKUploadImage;
import com.vk.sdk.dialogs.VKShareDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ShareActivity extends android.support.v4.app.o {
    /**
     * Scope names passed to com.vk.sdk.l.a, both here and from VkSessionListener.
     */
    static final String[] vkScopes = new String[]{"wall", "photos", "nohttps"};
    String attachmentTitle;
    String attachmentLink;
    /**
     * Post text built by prepareVkShare from text, hash and url joined by single spaces.
     */
    String dialogText;
    // Drawable resource shared to VK when no bitmap was supplied
    int defaultImageRes;
    /**
     * Image attached to the VK post; while null, showVkShareDialog decodes defaultImageRes
     * instead.
     */
    Bitmap shareBitmap = null;
    /**
     * Subfolder of Pictures used by every save method; it stays empty until startLogin sets it.
     */
    String folderName = "";
    private final com.vk.sdk.n sessionListener = new VkSessionListener(this);
    /**
     * Created with the activity on the main thread; VkSessionListener uses it to delay the share
     * dialog.
     */
    Handler handler = new Handler();
    Runnable showDialogRunnable = new ShareRetryRunnable(this);

    /**
     * Targets the first handling activity whose lowercased package name starts with
     * com.instagram.android. If no such activity is found, it shows a system chooser titled "Share
     * to" instead.
     */
    private void shareToInstagram(Uri bmpUri, String content) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        boolean hasInstagram = false;
        for (ResolveInfo resInfo : getPackageManager().queryIntentActivities(shareIntent, 0)) {
            if (resInfo.activityInfo.packageName.toLowerCase().startsWith("com.instagram.android")) {
                hasInstagram = true;
                shareIntent.setPackage(resInfo.activityInfo.packageName);
                break;
            }
        }
        if (!hasInstagram) {
            startActivity(Intent.createChooser(shareIntent, "Share to"));
        } else {
            startActivity(shareIntent);
        }
    }

    /**
     * Starts the intent without a chooser or target package, so the system decides which app
     * handles it.
     */
    private void shareImage(Uri bmpUri, String content) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(shareIntent);
    }

    /**
     * When com.vk.sdk.l.e() returns true, it builds a VKShareDialog from shareBitmap (or the
     * decoded defaultImageRes), dialogText, attachmentTitle and attachmentLink, and ends the call
     * chain with the tag VK_SHARE_DIALOG. Otherwise it passes vkScopes to com.vk.sdk.l.a and opens
     * no dialog.
     */
    void showVkShareDialog() {
        if (com.vk.sdk.l.e()) {
            VKShareDialog shareDialog = new VKShareDialog();
            if (this.shareBitmap != null) {
                shareDialog.a(new VKUploadImage[]{new VKUploadImage(this.shareBitmap, VKImageParameters.b())});
            } else {
                shareDialog.a(new VKUploadImage[]{new VKUploadImage(BitmapFactory.decodeResource(getResources(), this.defaultImageRes), VKImageParameters.b())});
            }
            shareDialog.a(this.dialogText).a(this.attachmentTitle, this.attachmentLink).a(new VkShareDialogListener(this)).a(f(), "VK_SHARE_DIALOG");
            return;
        }
        com.vk.sdk.l.a(vkScopes);
    }

    /**
     * Writes a non-null bitmap to Pictures/folderName as s_ plus the current milliseconds plus
     * .jpg, at JPEG quality 80. It then broadcasts a media-scan request for the file and shows a
     * cancelable dialog with R.string.saved. A null bitmap does nothing; on file errors the stack
     * trace is printed and no dialog appears.
     */
    protected void saveBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            File outputFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + this.folderName + "/");
            // The result of mkdirs is ignored; if the folder cannot be created, opening the stream
            // throws FileNotFoundException, which is caught below.
            outputFolder.mkdirs();
            String name = "s_" + System.currentTimeMillis() + ".jpg";
            File imageFile = new File(outputFolder, name);
            try {
                OutputStream fOut = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
                fOut.flush();
                fOut.close();
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(Uri.fromFile(imageFile));
                sendBroadcast(mediaScanIntent);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setMessage(getString(R.string.saved));
                dialogBuilder.setCancelable(true);
                dialogBuilder.setPositiveButton("OK", new DismissClickListener(this));
                dialogBuilder.create().show();
            } catch (FileNotFoundException exc) {
                exc.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Must run before sharing so that folderName is set. It calls com.vk.sdk.o.a with this
     * activity, then com.vk.sdk.l.a with sessionListener and the VK app id string.
     */
    public void startLogin(String vkApiIdString, String folderName) {
        this.folderName = folderName;
        com.vk.sdk.o.a(this);
        com.vk.sdk.l.a(this.sessionListener, vkApiIdString);
    }

    /**
     * A null bitmap is ignored entirely and earlier share fields stay unchanged. Example: text
     * "Hi", hash "#tag" and url "u" give dialogText "Hi #tag u".
     */
    public void prepareVkShare(String title, String text, String hash, String url, Bitmap bitmap) {
        if (bitmap != null) {
            this.shareBitmap = bitmap;
            this.dialogText = text + " " + hash + " " + url;
            this.attachmentTitle = title;
            showVkShareDialog();
        }
    }

    /**
     * Writes the file the same way saveBitmap does, but with no media scan and no dialog. The
     * share text is title, text, hash and url joined by spaces.
     */
    public void saveAndShareToInstagram(String title, String text, String hash, String url, Bitmap bitmap) {
        if (bitmap != null) {
            File outputFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + this.folderName + "/");
            outputFolder.mkdirs();
            String name = "s_" + System.currentTimeMillis() + ".jpg";
            File imageFile = new File(outputFolder, name);
            try {
                OutputStream fOut = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
                fOut.flush();
                fOut.close();
                Uri bmpUri = Uri.fromFile(imageFile);
                String content = title + " " + text + " " + hash + " " + url;
                shareToInstagram(bmpUri, content);
            } catch (FileNotFoundException exc) {
                exc.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as saveAndShareToInstagram, except that shareImage sends the intent without targeting
     * any package.
     */
    public void saveAndShareGeneric(String title, String text, String hash, String url, Bitmap bitmap) {
        if (bitmap != null) {
            File outputFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + this.folderName + "/");
            outputFolder.mkdirs();
            String name = "s_" + System.currentTimeMillis() + ".jpg";
            File imageFile = new File(outputFolder, name);
            try {
                OutputStream fOut = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
                fOut.flush();
                fOut.close();
                Uri bmpUri = Uri.fromFile(imageFile);
                String content = title + " " + text + " " + hash + " " + url;
                shareImage(bmpUri, content);
            } catch (FileNotFoundException exc) {
                exc.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards every result to com.vk.sdk.o.a after the superclass has handled it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        com.vk.sdk.o.a(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.vk.sdk.o.c(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.vk.sdk.o.b(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.vk.sdk.o.b(this);
    }
}
