/*
 * Builds one gallery page from the arguments set in newInstance and loads its photo through an
 * AssetImageLoader. Caption visibility can be toggled from outside through setCaptionVisible. The
 * loader is handed over as a field rather than through the arguments, so only the arguments
 * survive when the framework restores a page.
 */
package com.mivorio.dev623844.app693372;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the gallery: the photo, its title and its caption. A long press on the photo opens
 * the activity's context menu.
 */
public class PhotoViewerFragment extends Fragment {

    private static final String ASSET_PATH = "assetPath";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTION_VISIBLE = "captionVisible";

    /**
     * Not kept in the arguments, so it is null in a page the framework restores, until
     * onCreateView makes one.
     */
    private AssetImageLoader loader;
    /**
     * Null until onCreateView runs; before that, setCaptionVisible only records the state.
     */
    private TextView captionView;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
            boolean captionVisible, AssetImageLoader loader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ASSET_PATH, assetPath);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTION_VISIBLE, captionVisible);
        fragment.setArguments(args);
        fragment.loader = loader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_page, container, false);
        final ImageView photo = view.findViewById(R.id.photo);
        // The activity, not the fragment, registers the photo, so the activity's context menu
        // serves the long press.
        getActivity().registerForContextMenu(photo);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        captionView = view.findViewById(R.id.caption);
        captionView.setText(args.getString(CAPTION));
        // No animation on first show, so a restored page starts in its final state.
        setCaptionVisible(args.getBoolean(CAPTION_VISIBLE), false);
        // A page that the pager restores after recreation comes without the activity's loader.
        if (loader == null) {
            loader = AssetImageLoader.create(getActivity());
        }
        BitmapDrawable cached = loader.loadBitmap(args.getString(ASSET_PATH), new AssetImageLoader.LoadCallback() {
            @Override
            public void onLoaded(BitmapDrawable bitmapDrawable) {
                photo.setImageDrawable(bitmapDrawable);
            }
        });
        // A non-null return is shown at once; otherwise the photo is set only when the callback
        // delivers it.
        if (cached != null) {
            photo.setImageDrawable(cached);
        }
        return view;
    }

    /**
     * Shows or hides the caption, fading it when animate is true. The state is kept in the
     * arguments too, for a page whose view is not made yet and for a restored page.
     */
    public void setCaptionVisible(boolean visible, boolean animate) {
        getArguments().putBoolean(CAPTION_VISIBLE, visible);
        if (captionView == null) {
            return;
        }
        captionView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (animate) {
            // Showing fades from 0 to 1 and hiding fades from 1 to 0, over 300 ms.
            AlphaAnimation fade = new AlphaAnimation(visible ? 0f : 1f, visible ? 1f : 0f);
            fade.setDuration(300);
            captionView.startAnimation(fade);
        }
    }
}
