/*
 * Full-screen pager over the hidden items: ImagePagerAdapter inflates one page per item and one
 * shared VideoView lies over the pager for playback. Scrolling stops and hides that video and
 * retitles the toolbar with the current item's name. A touch on the pager toggles the toolbar. The
 * back key and the up arrow both run onBackPressed, so playback is always stopped and
 * ExitHelper.onExit called before the screen closes.
 */
package com.veldaren.hidephotoandvideo.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.vault.gallery.model.MediaItem;
import com.bumptech.glide.Glide;

import com.veldaren.hidephotoandvideo.R;

import java.util.ArrayList;

/**
 * Pages through HideItemActivity.mediaItemArrayList, starting at the "position" extra. Any video is stopped
 * before the screen closes.
 */
public class ViewImageActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public Toolbar toolbar;
    /**
     * Index of the page shown. It comes from the intent and is then updated by every scroll
     * callback.
     */
    public int position;
    /**
     * Replaced in onCreate by the list held in HideItemActivity.
     */
    public ArrayList<MediaItem> mItems = new ArrayList<>();
    public ImagePagerAdapter mAdapter;
    public VideoView videoView;
    /**
     * Created in onCreate but only attached to the video view once a video reports its size.
     */
    public MediaController mediaController;


    @Override
    public void onBackPressed() {
        videoView.stopPlayback();
        ExitHelper.onExit();
        finish();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        viewPager = findViewById(R.id.viewPager);
        toolbar = findViewById(R.id.toolbar);
        videoView = findViewById(R.id.video_view);

        Intent intent = getIntent();
        // Defaults to 0, and it must be a valid index because mItems.get(position) is called for
        // the title at once.
        position = intent.getIntExtra("position", 0);

        mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Plain assignment, so mItems is the same list object as
        // HideItemActivity.mediaItemArrayList, and getCount reads its current size.
        mItems = HideItemActivity.mediaItemArrayList;
        toolbar.setTitle(mItems.get(position).name);

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
                // Fires on any pager movement, even a small drag, so a playing video stops as soon
                // as the user starts to swipe. The argument is the leftmost visible page: while
                // swiping from page 3 to page 4 the title shows item 3 until page 4 settles.
                if (videoView.isPlaying()) {
                    videoView.stopPlayback();
                }
                videoView.setVisibility(View.GONE);
                position = i;
                toolbar.setTitle(mItems.get(i).name);
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        mAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(position);

        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Every ACTION_DOWN, including the start of a swipe, toggles the toolbar.
                // Returning false lets the pager still handle the gesture.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (toolbar.getVisibility() == View.VISIBLE) {
                        toolbar.setVisibility(View.GONE);
                    } else {
                        toolbar.setVisibility(View.VISIBLE);
                    }

                }
                return false;
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The controller is attached in the size-change callback, so it appears only after
                // the video has a known size.
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        videoView.setMediaController(mediaController);
                        mediaController.setAnchorView(videoView);
                    }
                });
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false reports the error as not handled, so the player's default error
                // handling runs.
                return false;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here; other keys, such as volume, go on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            finish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass runs first, then up is treated as back, and true is returned for every
        // item.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    public class ImagePagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object returned by instantiateItem is the page view itself, so identity is
            // enough.
            return view == object;
        }

        /**
         * A page shows the item's image, or a video's frame with the play mark; a tap on a video
         * page plays it in video_view.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final MediaItem item = mItems.get(position);
            // Inflated without attaching, then added to the container once it is set up.
            View page = getLayoutInflater().inflate(R.layout.hide_item, container, false);
            ImageView image = page.findViewById(R.id.image);
            // Forcing match-parent height with FIT_CENTER fills the page height while keeping the
            // image's aspect ratio.
            image.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(ViewImageActivity.this).load(item.path).into(image);
            // Only paths containing ".mp4" count as videos. The check is case-sensitive, so
            // "clip.MP4" shows as an image with no play mark or tap action.
            if (item.path.contains(".mp4")) {
                page.findViewById(R.id.video_play).setVisibility(View.VISIBLE);
                page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoView.setVisibility(View.VISIBLE);
                        // Every video page uses the same VideoView, so tapping one replaces any
                        // video already set.
                        videoView.setVideoPath(item.path);
                        videoView.start();
                    }
                });
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added, since that view is the key object.
            container.removeView((View) object);
        }
    }
}
