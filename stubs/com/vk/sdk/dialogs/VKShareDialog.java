// Stand-in for the VK SDK's share dialog: VK can't be reached here, so it shows the text, the link
// title and the first image, and Post only tells the listener a post id.
package com.vk.sdk.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vk.sdk.api.photo.VKUploadImage;

public class VKShareDialog extends DialogFragment {
    /**
     * Shared by every dialog in the process, so the post ids passed to listeners rise from 1 and
     * never come from VK, as real ones do.
     */
    private static int lastPostId;
    private VKUploadImage[] images;
    private String text;
    private String linkTitle;
    private String link;
    private i listener;

    public VKShareDialog a(VKUploadImage[] images) {
        this.images = images;
        return this;
    }

    public VKShareDialog a(String text) {
        this.text = text;
        return this;
    }

    public VKShareDialog a(String linkTitle, String link) {
        this.linkTitle = linkTitle;
        this.link = link;
        return this;
    }

    public VKShareDialog a(i listener) {
        this.listener = listener;
        return this;
    }

    public void a(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(getActivity());
        textView.setText(text);
        content.addView(textView);
        TextView titleView = new TextView(getActivity());
        titleView.setText(link == null ? linkTitle : linkTitle + " " + link);
        content.addView(titleView);
        if (images != null && images.length > 0) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageBitmap(images[0].bitmap);
            content.addView(imageView);
        }
        return new AlertDialog.Builder(getActivity()).setView(content)
                .setPositiveButton("Post", (d, w) -> listener.a(++lastPostId))
                .setNegativeButton("Cancel", (d, w) -> listener.a())
                .create();
    }
}
