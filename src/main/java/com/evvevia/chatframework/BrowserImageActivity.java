/*
 * Full-screen picture viewer built in code: a horizontal RecyclerView that snaps one page at a
 * time, with one ImageView per path, loaded through Glide. pathList drives the page count and
 * images, while idList is used only to find the starting page.
 */
package com.evvevia.chatframework;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.evvevia.R;

import java.util.ArrayList;

/**
 * Swipes through pictures: pathList and idList are parallel lists, msgId picks the one shown
 * first. Tapping a picture closes the screen.
 */
@Route(path = "/chat/BrowserImageActivity", name = "看大图")
public class BrowserImageActivity extends Activity {
    public RecyclerView pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> paths = getIntent().getStringArrayListExtra("pathList");
        ArrayList<String> ids = getIntent().getStringArrayListExtra("idList");
        // A missing pathList becomes an empty list, so the adapter shows no pages instead of
        // failing on size.
        ArrayList<String> pathList = paths == null ? new ArrayList<>() : paths;
        pager = new RecyclerView(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Makes each swipe settle on exactly one picture.
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(BrowserImageActivity.this);
                // MATCH_PARENT in both directions, so each page fills the whole list and one
                // picture shows at a time.
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> finish());
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The placeholder drawable shows while the picture loads.
                Glide.with(holder.itemView).load(pathList.get(position))
                        .placeholder(R.drawable.aurora_picture_not_found).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return pathList.size();
            }
        });
        setContentView(pager);
        // indexOf gives -1 when msgId is absent or not in idList. The position found in idList is
        // used as a position in pathList, so the two lists must line up.
        int index = ids == null ? -1 : ids.indexOf(getIntent().getStringExtra("msgId"));
        // Index 0 needs no scroll, since the list already starts there, and -1 is skipped. For
        // example, msgId at index 3 of idList opens on the fourth picture.
        if (index > 0) {
            pager.scrollToPosition(index);
        }
    }
}
