package com.donkingliang.groupedadapter.holder;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for the grouped-adapter library's view holder (served only from JitPack): finds a
 * row's views by id and sets them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View get(int id) {
        return itemView.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) get(id)).setText(text);
    }

    public void setVisible(int id, int visibility) {
        get(id).setVisibility(visibility);
    }

    public void setImageBitmap(int id, Bitmap bitmap) {
        ((ImageView) get(id)).setImageBitmap(bitmap);
    }
}
